package app.ui3;

import app.chats.MessageHelper;
import app.chats.UiRunnable;
import app.ui4.GroupChatAdapter;
import com.mimeno.models.GroupMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Called with the downloaded attachment's local path (or null): keeps it on the message and has
 * the group repository store it (kind 11 of DatabaseTransaction before, split off so the database
 * code does not wait on the chat screen's classes).
 */
public final class AttachmentDownloadCallback implements Function1 {
    public final GroupMessage message;
    public final GroupChatAdapter adapter;

    public AttachmentDownloadCallback(GroupMessage message, GroupChatAdapter adapter) {
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        GroupMessage downloadedMessage = this.message;
        GroupChatAdapter groupChatAdapter = this.adapter;
        String localPath = (String) obj;
        // A null path leaves the message untouched and writes nothing.
        if (localPath != null) {
            // The in-memory message gets the path at once, before the executor persists
            // it. The adapter can then use it without waiting on the database.
            downloadedMessage.setLocalFilePath(localPath);
            MessageHelper messageHelper = groupChatAdapter.repository;
            int messageId = downloadedMessage.getId();
            messageHelper.executor.execute(new UiRunnable(messageId, 0, messageHelper, localPath));
        }
        return Unit.INSTANCE;
    }
}
