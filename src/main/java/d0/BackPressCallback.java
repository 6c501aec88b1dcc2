package d0;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** The back callback of the video viewer: a system back closes the screen. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;

    public BackPressCallback(Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
