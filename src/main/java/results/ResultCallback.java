package results;

import androidx.activity.result.ActivityResultCallback;

/** Stands for androidx.activity's ActivityResultCallback, here the contacts permission result. */
public interface ResultCallback extends ActivityResultCallback<Boolean> {
    void onContactsPermissionResult(Object result);

    @Override
    default void onActivityResult(Boolean result) {
        onContactsPermissionResult(result);
    }
}
