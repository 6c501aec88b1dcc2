/*
 * Runnable that shows a toast built from a JSON response. The constructor's argument order selects
 * the mode. (response, activity) shows the "message" field as a long toast. (activity, response)
 * shows the "error" field as a short toast. When the field is missing, fixed fallback text is
 * shown instead.
 */
package app.ui3;

import android.widget.Toast;

import org.json.JSONObject;

import com.mimeno.LoginActivity;

public final class LoginToastTask implements Runnable {
    public final int mode;
    public final JSONObject response;
    public final LoginActivity activity;

    public LoginToastTask(JSONObject jsonObject, LoginActivity loginActivity) {
        this.mode = 0;
        this.response = jsonObject;
        this.activity = loginActivity;
    }

    public LoginToastTask(LoginActivity loginActivity, JSONObject jsonObject) {
        this.mode = 1;
        this.activity = loginActivity;
        this.response = jsonObject;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        JSONObject jsonObject = this.response;
        LoginActivity loginActivity = this.activity;
        switch (mode) {
            case 0:
                Toast.makeText(loginActivity, jsonObject.optString("message", "This account is registered on another device."), Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(loginActivity, jsonObject.optString("error", "Unknown error"), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
