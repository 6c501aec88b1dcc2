/*
 * Handles the reply to the update check: a successful response with a body gives the latest
 * version and download URL, which are compared part by part as numbers with the installed
 * versionName. Only when the server's version is newer and the activity is still alive does a
 * dialog appear, and its Download button hands the URL to an ACTION_VIEW intent. HTTP errors,
 * empty bodies and network failures are only logged.
 */
package updates;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.mimeno.network.UpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of GET check-update.php (kind 4: the main screen). When the server's latest_version is
 * newer than the installed versionName, a dialog offers the download_url.
 */
public final class UpdateCheckCallback implements Callback<UpdateResponse> {
    public final int kind;
    public final Activity activity;

    public UpdateCheckCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
        UpdateResponse body = response.body();
        // isSuccessful is false for any non-2xx code, and a 2xx reply can still have a null body;
        // either case logs the status code and stops.
        if (!response.isSuccessful() || body == null) {
            Log.w("UpdateCheck", "Update check failed: HTTP " + response.code());
            return;
        }
        String latest = body.getLatestVersion();
        String url = body.getDownloadUrl();
        String current = currentVersion();
        // A missing value, an equal version or an older one ends quietly: "1.10" against "1.9"
        // gives 1 and shows the dialog, while "2.0" against "2.0.0" gives 0 and does not.
        if (latest == null || url == null || current == null || compareVersions(latest, current) <= 0) {
            return;
        }
        // The reply arrives after the network call, so the activity may already be closing; no
        // dialog is built for it then.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + latest + " is available. You have " + current + ".")
                .setPositiveButton("Download", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton("Later", null)
                .show();
    }

    @Override
    public void onFailure(Call<UpdateResponse> call, Throwable t) {
        Log.w("UpdateCheck", "Update check failed", t);
    }

    private String currentVersion() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        // The shorter version is padded with 0: for "1.2" against "1.2.1" the third parts are 0
        // and 1, so the result is -1.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped, so "3-beta" counts as 3; a part with no digits left, or too
            // many digits for an int, throws NumberFormatException and counts as 0.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
