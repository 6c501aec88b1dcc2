package R0;

import android.app.AlertDialog;

import java.io.IOException;

import app.ui.BackgroundAction;
import com.mimeno.AccountActivity;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answer of the M-Pesa deposit request (kind 18): the response is handed to the account screen on
 * the main thread (BackgroundAction kind 3); a failed call closes the progress dialog with the
 * error.
 */
public final class l_2 implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public l_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        AccountActivity activity = (AccountActivity) this.first;
        AlertDialog dialog = (AlertDialog) this.second;
        ResponseBody responseBody = response.body();
        String body = responseBody != null ? responseBody.string() : null;
        activity.runOnUiThread(() -> new BackgroundAction(response, body, activity, dialog, 3).call());
    }

    @Override
    public void onFailure(Call call, IOException error) {
        AccountActivity activity = (AccountActivity) this.first;
        Object dialog = this.second;
        activity.runOnUiThread(() -> new M4.c_2(dialog, activity, error, 3).invoke());
    }
}
