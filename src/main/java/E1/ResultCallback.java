package E1;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback of several screens, told apart by kind. Kind 20: the permission answer
 * of RequestResetActivity's launcher, only logged.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        Log.d("ResultCallback", "result " + kind + ": " + result);
    }
}
