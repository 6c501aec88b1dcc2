/*
 * Runs one of two actions chosen by kind. Kind 0 takes a MessageHelper and a path, then runs a
 * blocking RoomUpdate with that path and code on the database of its GroupMessageDao. Any other
 * kind treats the target as a RequestResetActivity and the payload as a JSON response. It hides
 * the progress bar, re-enables the send button and shows the response message in a toast. When the
 * code is 200, it also opens ResetPasswordActivity and finishes the current screen.
 */
package app.chats;

import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import app.ui3.GroupMessageDao;
import app.ui3.RoomUpdate;

import com.mimeno.RequestResetActivity;
import com.mimeno.ResetPasswordActivity;


import androidx.room.util.DBUtil;

import org.json.JSONObject;




import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    /**
     * The parameter order differs from the field order, with code passed first.
     */
    public UiRunnable(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageHelper messageHelper = (MessageHelper) this.target;
                String path = (String) this.payload;
                GroupMessageDao groupMessageDao = messageHelper.messageDao;
                // getClass is called only for its implicit null check: a null messageDao throws
                // here before the path is checked.
                groupMessageDao.getClass();
                Intrinsics.checkNotNullParameter(path, "path");
                DBUtil.performBlocking(groupMessageDao.database, false, true, new RoomUpdate(path, this.code, 0));
                break;
            default:
                RequestResetActivity requestResetActivity = (RequestResetActivity) this.target;
                JSONObject response = (JSONObject) this.payload;
                View progressBar = requestResetActivity.progressBar;
                if (progressBar == null) {
                    // throwUninitializedPropertyAccessException always throws, so the following
                    // throw null only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);
                View sendTokenButton = requestResetActivity.sendTokenButton;
                if (sendTokenButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendTokenButton");
                    throw null;
                }
                sendTokenButton.setEnabled(true);
                // A response without "message" shows an empty
                // toast.
                Toast.makeText(requestResetActivity, response.optString("message", ""), Toast.LENGTH_LONG).show();
                // Any other status, such as 400, leaves the user on the request screen with the
                // button enabled again.
                if (this.code == 200) {
                    requestResetActivity.startActivity(new Intent(requestResetActivity, ResetPasswordActivity.class));
                    requestResetActivity.finish();
                    break;
                }
                break;
        }
    }

    public UiRunnable(RequestResetActivity requestResetActivity, JSONObject response, int code) {
        // Kind 4 has no case of its own in run, so it goes through the default branch, which
        // handles the reset response.
        this.kind = 4;
        this.target = requestResetActivity;
        this.payload = response;
        this.code = code;
    }
}
