/*
 * Holds the JSON media type that request bodies share, and posts a Function0 to an activity's UI
 * thread wrapped in a DelegatingRunnable of kind 1.
 */
package app.account;

import com.mimeno.AccountActivity;

import app.ui3.DelegatingRunnable;
import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;

public final class UiHelper {
    public static final MediaType jsonMediaType;

    static {
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
    }

    public static final void postToUi(AccountActivity accountActivity, Function0 action) {
        accountActivity.runOnUiThread(new DelegatingRunnable(1, action));
    }
}
