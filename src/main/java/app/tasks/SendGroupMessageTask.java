/*
 * Builds a multipart request from the group id, the sender's user id, the text and an optional
 * attachment, and runs it synchronously. Only when the server sets its success flag is the
 * returned message stored and a confirmation posted. An unsuccessful response, a false success
 * flag or a thrown exception each end as a short toast posted through the sender's handler.
 */
package app.tasks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import app.account.ChatFeedbackRunnable;
import app.messaging.GroupMessageSender;

import com.mimeno.models.GroupMessageResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends one group message on the sender's executor: POST send-message (group_id, sender_id,
 * content and the attachment as the file part), stores the message the server returns in Room
 * (TaskRunnable 3), then tells the user on the main thread.
 */
public final class SendGroupMessageTask implements Runnable {
    public final int groupId;
    public final GroupMessageSender sender;
    public final String content;
    public final Uri attachment;

    public SendGroupMessageTask(int groupId, GroupMessageSender sender, String content, Uri attachment) {
        this.groupId = groupId;
        this.sender = sender;
        this.content = content;
        this.attachment = attachment;
    }

    @Override
    public void run() {
        MediaType text = MediaType.parse("text/plain");
        try {
            // With no attachment the file part is null; otherwise the whole file is read before
            // the request starts.
            MultipartBody.Part file = attachment != null ? filePart() : null;
            // execute() blocks this thread until the response arrives, so run must stay off the
            // main thread.
            Response<GroupMessageResponse> response = sender.apiService.sendMessage(
                    RequestBody.create(String.valueOf(groupId), text),
                    RequestBody.create(String.valueOf(sender.userId), text),
                    RequestBody.create(content, text),
                    file).execute();
            GroupMessageResponse body = response.body();
            if (response.isSuccessful() && body != null && body.getSuccess()) {
                // A success without data stores nothing but still shows the confirmation.
                if (body.getData() != null) {
                    new TaskRunnable(3, sender.repository, body.getData()).run();
                }
                sender.handler.post(new ChatFeedbackRunnable(sender, 3));
            } else {
                // With no body the reason is the status code, so a 500 gives the toast text
                // "Failed to send: HTTP 500".
                String reason = body != null ? body.getMessage() : "HTTP " + response.code();
                sender.handler.post(() -> Toast.makeText(sender.recyclerView.getContext(), "Failed to send: " + reason, Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            sender.handler.post(() -> Toast.makeText(sender.recyclerView.getContext(), "Failed to send: " + e.getMessage(), Toast.LENGTH_SHORT).show());
        }
    }

    private MultipartBody.Part filePart() throws Exception {
        ContentResolver resolver = sender.recyclerView.getContext().getContentResolver();
        String type = resolver.getType(attachment);
        // The part name starts as the URI's last path segment and is replaced by the provider's
        // display name when one is given. A URI whose path ends in /42 and has no display name
        // gives a part named 42.
        String name = attachment.getLastPathSegment();
        try (Cursor cursor = resolver.query(attachment, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream input = resolver.openInputStream(attachment)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the copy.
            while ((read = input.read(buffer)) >= 0) {
                bytes.write(buffer, 0, read);
            }
        }
        // An unknown MIME type is sent as application/octet-stream.
        RequestBody body = RequestBody.create(bytes.toByteArray(), MediaType.parse(type != null ? type : "application/octet-stream"));
        return MultipartBody.Part.createFormData("file", name != null ? name : "attachment", body);
    }
}
