package E1;

import com.google.android.gms.tasks.OnSuccessListener;
import com.mimeno.RequestResetActivity;

import app.tasks.TaskRunner;

/**
 * Receives the push token; kind 10 (reset request) sends it with the username on a new thread
 * (TaskRunner type 14).
 */
public final class TokenSuccessListener implements OnSuccessListener<String> {
    public final int kind;
    public final RequestResetActivity activity;
    public final String username;

    public TokenSuccessListener(int kind, RequestResetActivity activity, String username) {
        this.kind = kind;
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onSuccess(String token) {
        new Thread(new TaskRunner(activity, username, token, 14)).start();
    }
}
