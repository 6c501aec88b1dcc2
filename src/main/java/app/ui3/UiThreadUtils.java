/*
 * Holds a shared JSON media type, and posts a DelegatingRunnable built with 0 and the given
 * provider to an Activity's UI thread; other contexts get nothing posted.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;

import okhttp3.MediaType;
import functions.DaoProvider;

public final class UiThreadUtils {
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    }

    public static final void postToUiThread(Context context, DaoProvider daoProvider) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new DelegatingRunnable(0, daoProvider));
        }
    }
}
