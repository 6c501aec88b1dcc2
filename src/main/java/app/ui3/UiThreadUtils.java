package app.ui3;

import android.app.Activity;
import android.content.Context;

import app.http.MediaType;
import app.functions.DaoProvider;
import app.text.MediaTypeCompanion;

import com.bumptech.glide.e;

public final class UiThreadUtils {
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        MediaTypeCompanion companion = MediaType.COMPANION;
        // Built once when the class loads. It is JSON with an explicit UTF-8 charset.
        JSON_MEDIA_TYPE = e.h("application/json; charset=utf-8");
    }

    public static final void postToUiThread(Context context, DaoProvider daoProvider) {
        // A context that is not an Activity is ignored, and the provider never runs.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new DelegatingRunnable(0, daoProvider));
        }
    }
}
