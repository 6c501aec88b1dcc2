/*
 * Applies the server's reply to a profile picture upload. A successful reply with a body may carry
 * a url, which is saved under profilePicture in the holder's preferences; a toast is then shown
 * and the callback is run. Any other outcome only shows a failure toast. The response and its
 * already-read body are captured when the object is built, so run does no network reading.
 */
package I0;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

import app.chats.MultiTask;
import helpers.ActivityHolder;
import okhttp3.Response;

/**
 * Result of a profile picture upload, run on the main thread (kind 1): a successful answer's
 * {@code url} becomes the stored profile picture and the profile screen refreshes; otherwise the
 * failure is shown.
 */
public final class C_2 implements Runnable {
    public final Response response;
    public final String body;
    public final Uri uri;
    public final ActivityHolder holder;
    public final MultiTask callback;
    public final int kind;

    public C_2(Response response, String body, Uri uri, ActivityHolder holder, MultiTask callback, int kind) {
        this.response = response;
        this.body = body;
        this.uri = uri;
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Success needs both a 2xx status and a body. A 2xx reply with a null body falls to
            // the failure branch and shows "Upload failed: null".
            if (this.response.isSuccessful() && this.body != null) {
                // optString gives "" when url is absent, so the stored picture is only replaced by
                // a non-empty value. Malformed JSON throws and lands in the catch toast.
                String url = new JSONObject(this.body).optString("url", "");
                if (!url.isEmpty()) {
                    ((SharedPreferences) this.holder.prefs).edit().putString("profilePicture", url).apply();
                }
                // The success toast and the callback run even when no url came back.
                Toast.makeText(this.holder.activity, "Profile picture updated", Toast.LENGTH_SHORT).show();
                this.callback.provide();
            } else {
                Toast.makeText(this.holder.activity, "Upload failed: " + this.body, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from parsing, saving or the callback is shown with its message instead
            // of leaving run.
            Toast.makeText(this.holder.activity, "Upload failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
