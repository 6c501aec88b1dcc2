package d;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Stands for androidx.activity's ActivityResultCallback (of an ActivityResult) whose onActivityResult is written {@code b}. */
public interface b_2 extends ActivityResultCallback<ActivityResult> {
    void b(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        b(result);
    }
}
