/*
 * Binds entity fields to prepared SQLite statements and supplies the matching SQL, with the mode
 * choosing the table: mode 0 updates a messages row, mode 1 updates a users row, and any other
 * mode deletes a pending read receipt. createQuery and bind must use the same mode, because the
 * positions bound in bind follow the placeholder order of that query. Each bind call takes the
 * value first and the 1-based parameter index second. Nullable fields are bound as SQL NULL and
 * booleans as 1 or 0.
 */
package app.ui3;

import app.sqlite.Statement;
import app.ui2.EntityAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.mimeno.models.Message;
import com.mimeno.models.PendingReadReceipt;
import com.mimeno.models.User;

public final class EntityWriteAdapter extends EntityAdapter {
    public final int mode;

    public EntityWriteAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void bind(Statement cursor, Object obj) {
        switch (this.mode) {
            case 0:
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(cursor, "statement");
                Intrinsics.checkNotNullParameter(message, "entity");
                // Positions 1 to 12 fill the SET list in column order, and position 13 is the
                // WHERE id.
                cursor.bindLong(message.getId(), 1);
                String serverId = message.getServerId();
                if (serverId == null) {
                    cursor.bindNull(2);
                } else {
                    cursor.bindText(serverId, 2);
                }
                cursor.bindLong(message.getSenderId(), 3);
                cursor.bindLong(message.getReceiverId(), 4);
                cursor.bindText(message.getMessage(), 5);
                cursor.bindLong(message.getTimestamp(), 6);
                cursor.bindLong(message.getSentAt(), 7);
                cursor.bindLong(message.isRead() ? 1L : 0L, 8);
                cursor.bindText(message.getStatus(), 9);
                Long expirationDate = message.getExpirationDate();
                if (expirationDate == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindLong(expirationDate.longValue(), 10);
                }
                String attachmentPath = message.getAttachmentPath();
                if (attachmentPath == null) {
                    cursor.bindNull(11);
                } else {
                    cursor.bindText(attachmentPath, 11);
                }
                String attachmentType = message.getAttachmentType();
                if (attachmentType == null) {
                    cursor.bindNull(12);
                } else {
                    cursor.bindText(attachmentType, 12);
                }
                // Binding the same id again matches the row by its current id, so setting id in
                // the SET list leaves it unchanged.
                cursor.bindLong(message.getId(), 13);
                return;
            case 1:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(cursor, "statement");
                Intrinsics.checkNotNullParameter(user, "entity");
                cursor.bindText(user.getId(), 1);
                cursor.bindText(user.getName(), 2);
                cursor.bindText(user.getPhone(), 3);
                String profilePictureUrl = user.getProfilePictureUrl();
                if (profilePictureUrl == null) {
                    cursor.bindNull(4);
                } else {
                    cursor.bindText(profilePictureUrl, 4);
                }
                cursor.bindLong(user.isVerified() ? 1L : 0L, 5);
                cursor.bindLong(user.getLastSeenTimestamp(), 6);
                cursor.bindLong(user.isOnline() ? 1L : 0L, 7);
                cursor.bindLong(user.isFollowed() ? 1L : 0L, 8);
                // Position 9 is the WHERE key, which is the user's text id.
                cursor.bindText(user.getId(), 9);
                return;
            default:
                PendingReadReceipt pendingReadReceipt = (PendingReadReceipt) obj;
                Intrinsics.checkNotNullParameter(cursor, "statement");
                Intrinsics.checkNotNullParameter(pendingReadReceipt, "entity");
                // The receipt id is the only parameter of the DELETE.
                cursor.bindLong(pendingReadReceipt.getId(), 1);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                // OR ABORT makes a constraint violation fail this one statement and undo its own
                // changes, while earlier statements in the transaction stay in place.
                return "UPDATE OR ABORT `messages` SET `id` = ?,`serverId` = ?,`senderId` = ?,`receiverId` = ?,`message` = ?,`timestamp` = ?,`sentAt` = ?,`isRead` = ?,`status` = ?,`expirationDate` = ?,`attachmentPath` = ?,`attachmentType` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `users` SET `id` = ?,`name` = ?,`phone` = ?,`profilePictureUrl` = ?,`isVerified` = ?,`lastSeenTimestamp` = ?,`isOnline` = ?,`isFollowed` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `pending_read_receipts` WHERE `id` = ?";
        }
    }
}
