package clicks;

import android.app.Activity;
import android.view.View;

/** Click on the full-size image (kind 5): closes the viewer. */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ImageClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
