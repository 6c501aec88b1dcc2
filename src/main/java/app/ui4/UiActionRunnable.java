/*
 * Runnable that performs one small UI step picked by kind, casting its two captured objects to the
 * types that kind expects. Kind 0 hands a file's absolute path to an AttachmentDownloadCallback,
 * and kind 1 closes a dialog on the account screen and schedules a follow-up. Kind 2 reports a
 * message send error, and any other kind reports an upload error on the profile screen.
 * Toast.makeText needs a thread with a Looper, normally the main one.
 */
package app.ui4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.AccountActivity;
import com.mimeno.ProfileActivity;

import java.io.File;

import app.chats.MessageHelper;
import helpers.ActivityHolder;
import app.tasks.UiTask;
import app.ui3.DatabaseTransaction;
import app.ui3.AttachmentDownloadCallback;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                ((AttachmentDownloadCallback) first).invoke(((File) second).getAbsolutePath());
                return;
            case 1:
                AlertDialog alertDialog = (AlertDialog) first;
                AccountActivity accountActivity = (AccountActivity) second;
                alertDialog.dismiss();
                Toast.makeText(accountActivity, "If payment is completed, your deposit will be reflected in your balance.", Toast.LENGTH_LONG).show();
                // Follow-up action on the account screen after 15 seconds
                new Handler(Looper.getMainLooper()).postDelayed(new UiTask(25, accountActivity), 15000L);
                return;
            case 2:
                MessageHelper messageHelper = (MessageHelper) first;
                Exception e = (Exception) second;
                // The toast context comes from the helper's RecyclerView; a null localized message
                // appears in the text as null.
                Toast.makeText(((RecyclerView) messageHelper.recyclerView).getContext(), "Error sending message: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return;
            default:
                ActivityHolder activityHolder = (ActivityHolder) first;
                Exception e2 = (Exception) second;
                // Uses getMessage rather than getLocalizedMessage as case 2 does, and shows a
                // short toast.
                Toast.makeText((ProfileActivity) activityHolder.activity, "Upload error: " + e2.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
