/*
 * Handles clicks on the group chat screen, and actionId chooses the action: closing the screen,
 * opening a file chooser, discarding the pending attachment, or, for any other id, sending.
 * Sending first checks the attachment's MIME type and that the group has loaded, then lets the
 * activity's GroupMessageSender decide the outcome. An empty message or a missing user gets
 * feedback on the handler, the group's creator gets a background SendGroupMessageTask, and other
 * members get a toast. The input and pending attachment are cleared after each of these four
 * outcomes.
 */
package app.ui3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mimeno.GroupChatActivity;
import com.mimeno.models.Group;

import androidx.activity.result.ActivityResultLauncher;
import app.messaging.GroupMessageSender;
import app.tasks.SendGroupMessageTask;
import app.util.UrlBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.chats.MessageHelper;
import app.account.ChatFeedbackRunnable;
import app.account.ShowToastRunnable;

public final class GroupChatClickListener implements View.OnClickListener {
    public final int actionId;
    public final GroupChatActivity activity;

    public GroupChatClickListener(GroupChatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        GroupChatActivity groupChatActivity = this.activity;
        switch (actionId) {
            case 0:
                groupChatActivity.finish();
                return;
            case 1:
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "application/pdf"});
                ActivityResultLauncher<Intent> launcher = groupChatActivity.attachmentLauncher;
                if (launcher != null) {
                    launcher.launch(Intent.createChooser(intent, "Select Attachment"));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pickFileLauncher");
                throw null;
            case 2:
                groupChatActivity.pendingAttachmentUri = null;
                View previewView = groupChatActivity.attachmentPreviewContainer;
                if (previewView != null) {
                    previewView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewLayout");
                    throw null;
                }
            default:
                EditText editText = groupChatActivity.messageInput;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                    throw null;
                }
                String content = UrlBuilder.textOf(editText);
                Uri uri = groupChatActivity.pendingAttachmentUri;
                if (uri != null) {
                    // The resolver may report no type. The empty string then fails both tests, so
                    // the file is refused with the toast, and the input and attachment are kept
                    // for the user to change.
                    String type = groupChatActivity.getContentResolver().getType(uri);
                    if (type == null) {
                        type = "";
                    }
                    if (!type.startsWith("image/") && !type.equals("application/pdf")) {
                        Toast.makeText(groupChatActivity, "Only images and PDFs are allowed", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Group group = groupChatActivity.group;
                // Until the group is loaded, the click only shows a toast and clears nothing.
                if (group == null) {
                    Toast.makeText(groupChatActivity, "Group info not loaded yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Creator status compares created_by with the activity's userId, while the
                // sender's own userId is used below for the missing-user check.
                boolean isCreator = group.getCreated_by() == groupChatActivity.userId;
                MessageHelper messageHelper = groupChatActivity.repository;
                if (messageHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
                // The stored isVerified flag, false when absent, is used only in the notice shown
                // to members who are not the creator.
                boolean isVerified = ((SharedPreferences) messageHelper.preferences.getValue()).getBoolean("isVerified", false);
                GroupMessageSender sender = groupChatActivity.messageSender;
                if (sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageSender");
                    throw null;
                }
                int groupId = groupChatActivity.groupId;
                Uri attachment = groupChatActivity.pendingAttachmentUri;
                Handler handler = sender.handler;
                // The checks run in this order: blank text with no attachment, then a sender user
                // id of zero or less, then creator status. Whitespace-only text counts as blank,
                // so it goes out only with an attachment.
                if (kotlin.text.StringsKt.isBlank(content) && attachment == null) {
                    handler.post(new ChatFeedbackRunnable(sender, 0));
                } else if (sender.userId <= 0) {
                    handler.post(new ChatFeedbackRunnable(sender, 1));
                } else if (isCreator) {
                    // The send runs on the sender's executor, off the click thread. The group id,
                    // text and attachment URI are read before the fields are cleared below.
                    sender.executor.execute(new SendGroupMessageTask(groupId, sender, content, attachment));
                } else {
                    // Only the group's creator sends; everyone else gets a notice
                    handler.post(new ShowToastRunnable(isVerified, sender));
                }
                // Clearing happens on every path that gets this far, including when nothing was
                // sent, so a blank or refused message still empties the box.
                TextView textView = groupChatActivity.messageInput;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                    throw null;
                }
                textView.setText("");
                groupChatActivity.pendingAttachmentUri = null;
                View hiddenPreview = groupChatActivity.attachmentPreviewContainer;
                if (hiddenPreview != null) {
                    hiddenPreview.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewLayout");
                    throw null;
                }
        }
    }
}
