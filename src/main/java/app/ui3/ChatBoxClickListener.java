/*
 * Handles every click on the one-to-one chat screen, and actionId chooses the action: restoring
 * the action bar, going back, unblocking the chat partner, opening the attachment dialog,
 * discarding a chosen attachment, or, for any other id, sending. Sending reads the activity's
 * input text, attachmentUri, attachmentType and user ids, and hands a new Message to the
 * activity's MessageHelper. It then clears the input and the attachment fields so the next send
 * starts empty. Any Throwable raised along the way leaves onClick unchanged through rethrow.
 */
package app.ui3;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mimeno.ChatBoxActivity;
import com.mimeno.models.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.chats.MessageHelper;
import app.ui4.MessageAdapter;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import app.util.UrlBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBoxClickListener implements View.OnClickListener {
    /**
     * Set once at construction; ids 0 to 5 have their own branches, and every other value reaches
     * the send branch.
     */
    public final int actionId;
    public final ChatBoxActivity activity;

    public ChatBoxClickListener(ChatBoxActivity chatBoxActivity, int actionId) {
        this.actionId = actionId;
        this.activity = chatBoxActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChatBoxActivity chatBoxActivity = this.activity;
            switch (this.actionId) {
                case 0:
                    chatBoxActivity.resetActionBar();
                    return;
                // Ids 1 and 2 behave the same: each passes a back press to the activity's
                // dispatcher, so any enabled back callback runs instead of the default back
                // action.
                case 1:
                    chatBoxActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                case 2:
                    chatBoxActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                case 3:
                    // chatUserId must be set before this button is used; if it is null, the click
                    // throws instead of calling ChatLaunch.unblock.
                    String chatUserId = chatBoxActivity.chatUserId;
                    if (chatUserId != null) {
                        ChatLaunch.unblock(chatBoxActivity, chatUserId);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatUserId");
                        throw null;
                    }
                case 4:
                    // The position picked in the dialog (0 for Image, 1 for Video, 2 for Document)
                    // is passed to the ChatAttachmentDialogListener built with id 0.
                    String[] options = {"Image", "Video", "Document"};
                    new AlertDialog.Builder(chatBoxActivity).setTitle("Attach File")
                            .setItems(options, new ChatAttachmentDialogListener(chatBoxActivity, 0)).show();
                    return;
                case 5:
                    // Both attachment fields are cleared here, so a later send in the default
                    // branch takes the plain text path.
                    View previewView = chatBoxActivity.attachmentPreviewContainer;
                    if (previewView != null) {
                        previewView.setVisibility(View.GONE);
                        chatBoxActivity.attachmentUri = null;
                        chatBoxActivity.attachmentType = null;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                        throw null;
                    }
                default:
                    EditText editText = chatBoxActivity.messageInput;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                        throw null;
                    }
                    String text = UrlBuilder.textOf(editText);
                    MessageAdapter messageAdapter = chatBoxActivity.messageAdapter;
                    if (messageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                        throw null;
                    }
                    // removeSelectedMessages runs before any send is tried, even when the text is
                    // empty and nothing is sent.
                    messageAdapter.removeSelectedMessages();
                    Uri uri = chatBoxActivity.attachmentUri;
                    // The attachment path runs only when both attachmentUri and attachmentType are
                    // set; a URI without a type falls through to the text path below.
                    if (uri != null) {
                        String attachmentType = chatBoxActivity.attachmentType;
                        if (attachmentType != null) {
                            MessageHelper messageHelper = chatBoxActivity.messageHelper;
                            if (messageHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("messageHelper");
                                throw null;
                            }
                            String currentUserId = chatBoxActivity.currentUserId;
                            if (currentUserId == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("currentUserId");
                                throw null;
                            }
                            String receiverUserId = chatBoxActivity.chatUserId;
                            if (receiverUserId != null) {
                                Context context = messageHelper.recyclerView.getContext();
                                long currentTimeMillis = System.currentTimeMillis();
                                // Both ids must be decimal integers. A NumberFormatException here
                                // is outside the inner try, so it leaves onClick through rethrow.
                                int senderId = Integer.parseInt(currentUserId);
                                int receiverId = Integer.parseInt(receiverUserId);
                                String absolutePath = null;
                                // Copy the attachment into the cache so the pending message has a local path
                                try {
                                    File attachmentsDir = new File(context.getCacheDir(), "attachments");
                                    if (!attachmentsDir.exists()) {
                                        attachmentsDir.mkdirs();
                                    }
                                    // Only the last path segment of the reported name is kept, so
                                    // a name such as "docs/report.pdf" becomes "report.pdf" and
                                    // the file stays inside the attachments folder. A missing,
                                    // empty, "." or ".." name becomes "attachment_" followed by
                                    // the current milliseconds.
                                    String fileName = messageHelper.getFileName(uri);
                                    if (fileName != null) {
                                        fileName = new File(fileName).getName();
                                    }
                                    if (fileName == null || fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                                        fileName = "attachment_" + System.currentTimeMillis();
                                    }
                                    File cachedFile = new File(attachmentsDir, fileName);
                                    InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                                    if (openInputStream != null) {
                                        // The copy runs off the main thread, so a large file does not
                                        // hold up the screen. Both streams are closed even if the copy
                                        // throws, and a failed copy leaves no partial file.
                                        new Thread(() -> {
                                        try (InputStream inputStream = openInputStream;
                                             FileOutputStream fileOutputStream = new FileOutputStream(cachedFile)) {
                                            ByteStreamsKt.copyTo(inputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            cachedFile.delete();
                                        }
                                        }).start();
                                    }
                                    // The path is taken at once, while the background copy may
                                    // still be writing the file. absolutePath stays null only when
                                    // an exception is thrown earlier in this try, for example by
                                    // openInputStream.
                                    absolutePath = cachedFile.getAbsolutePath();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    absolutePath = null;
                                }
                                // The locally shown message reads "[Attachment]" when the input is
                                // empty, while sendAttachment still receives the raw text, which
                                // may be empty.
                                String messageText = text.length() == 0 ? "[Attachment]" : text;
                                // When the cache copy could not be set up, the message's local
                                // path falls back to the content URI string.
                                if (absolutePath == null) {
                                    absolutePath = uri.toString();
                                }
                                // The attachment message starts with status "uploading", while a
                                // text message starts as "pending"; both pass the same
                                // currentTimeMillis value twice.
                                Message message = new Message(0, null, senderId, receiverId, messageText, currentTimeMillis,
                                        currentTimeMillis, false, "uploading", null, absolutePath, attachmentType);
                                messageHelper.sendAttachment(message, text, attachmentType, uri, currentUserId, receiverUserId, currentTimeMillis);
                                // After the hand-off, the input, the preview and both attachment
                                // fields are reset. A second tap then sends nothing unless new
                                // text or a new attachment is added.
                                TextView textView = chatBoxActivity.messageInput;
                                if (textView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                                    throw null;
                                }
                                textView.setText("");
                                View hiddenPreview = chatBoxActivity.attachmentPreviewContainer;
                                if (hiddenPreview == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                    throw null;
                                }
                                hiddenPreview.setVisibility(View.GONE);
                                chatBoxActivity.attachmentUri = null;
                                chatBoxActivity.attachmentType = null;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chatUserId");
                            throw null;
                        }
                    }
                    // With empty text and no attachment, nothing is sent. A lone space still
                    // counts as text here, because only the length is checked.
                    if (text.length() > 0) {
                        MessageHelper textMessageHelper = chatBoxActivity.messageHelper;
                        if (textMessageHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageHelper");
                            throw null;
                        }
                        String senderUserId = chatBoxActivity.currentUserId;
                        if (senderUserId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentUserId");
                            throw null;
                        }
                        String targetUserId = chatBoxActivity.chatUserId;
                        if (targetUserId != null) {
                            long sentAt = System.currentTimeMillis();
                            int textSenderId = Integer.parseInt(senderUserId);
                            int textReceiverId = Integer.parseInt(targetUserId);
                            Message textMessage = new Message(0, null, textSenderId, textReceiverId, text, sentAt,
                                    sentAt, false, "pending", null, null, null);
                            textMessageHelper.sendTextMessage(textMessage, senderUserId, targetUserId, text, sentAt);
                            TextView inputView = chatBoxActivity.messageInput;
                            if (inputView != null) {
                                inputView.setText("");
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("chatUserId");
                        throw null;
                    }
                    return;
            }
        } catch (Throwable th) {
            // The generic helper lets any Throwable, checked or not, leave onClick as the same
            // object, without being wrapped.
            throw rethrow(th);
        }
    }
        /**
         * T is inferred as RuntimeException at the call site, so no throws clause is needed, and
         * the unchecked cast does nothing at run time. The RuntimeException return type only lets
         * the call be written as "throw rethrow(th)"; the method never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
            throw (T)e;
        }
}
