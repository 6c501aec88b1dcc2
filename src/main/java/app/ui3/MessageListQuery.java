/*
 * Runs one of two fixed statements on a database connection, chosen by kind. Kind 0 marks a
 * group's unread messages as read, except those sent by the given user, and returns Unit. Any
 * other kind loads the whole two-way conversation between two users as Message objects, oldest
 * first. invoke wraps the raw connection before j runs, and each statement is closed in a finally
 * block whether it returns or throws.
 */
package app.ui3;

import com.mimeno.models.Message;

import java.util.ArrayList;

public final class MessageListQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Group id for kind 0; first user id for any other kind.
     */
    public final int firstId;
    public final int kind;
    /**
     * Sender to exclude for kind 0; second user id for any other kind.
     */
    public final int secondId;

    public MessageListQuery(int firstId, int secondId, int kind) {
        this.kind = kind;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public final Object j(Object obj) {
        try {
            switch (kind) {
                case 0 : {
                    // The is_read = 0 condition keeps rows that are already read out of the
                    // update, and sender_id != ? leaves the user's own messages untouched. For
                    // group 7 and sender 3, unread rows in group 7 from any sender except 3 become
                    // 1.
                    String _sql = "UPDATE group_messages SET is_read = 1 WHERE group_id = ? AND is_read = 0 AND sender_id != ?";
                    final int groupId = firstId;
                    final int senderId = secondId;
                    v0.a_2 connection = (v0.a_2) obj;
                    final v0.c_2 _stmt = connection.W(_sql);
                    try {
                        // Positions 1 and 2 follow the order of the two ? marks: group first, then
                        // sender.
                        _stmt.e((long) groupId, 1);
                        _stmt.e((long) senderId, 2);
                        _stmt.O();
                    } finally {
                        _stmt.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default : {
                    v0.a_2 connection = (v0.a_2) obj;
                    String _sql = "SELECT * FROM messages WHERE (senderId = ? AND receiverId = ?) OR " + "(senderId = ? AND receiverId = ?) " + "ORDER BY timestamp ASC";
                    int firstUser = firstId;
                    int secondUser = secondId;
                    final v0.c_2 _stmt = connection.W(_sql);
                    try {
                        // The ids go in the order first, second, second, first to fill both halves
                        // of the OR, so for users 5 and 9, messages sent from 5 to 9 and from 9 to
                        // 5 both match.
                        _stmt.e((long) firstUser, 1);
                        _stmt.e((long) secondUser, 2);
                        _stmt.e((long) secondUser, 3);
                        _stmt.e((long) firstUser, 4);
                        int _cursorIndexOfId = com.bumptech.glide.f_2.j(_stmt, "id");
                        int _cursorIndexOfServerId = com.bumptech.glide.f_2.j(_stmt, "serverId");
                        int _cursorIndexOfSenderId = com.bumptech.glide.f_2.j(_stmt, "senderId");
                        int _cursorIndexOfReceiverId = com.bumptech.glide.f_2.j(_stmt, "receiverId");
                        int _cursorIndexOfMessage = com.bumptech.glide.f_2.j(_stmt, "message");
                        int _cursorIndexOfTimestamp = com.bumptech.glide.f_2.j(_stmt, "timestamp");
                        int _cursorIndexOfSentAt = com.bumptech.glide.f_2.j(_stmt, "sentAt");
                        int _cursorIndexOfIsRead = com.bumptech.glide.f_2.j(_stmt, "isRead");
                        int _cursorIndexOfStatus = com.bumptech.glide.f_2.j(_stmt, "status");
                        int _cursorIndexOfExpirationDate = com.bumptech.glide.f_2.j(_stmt, "expirationDate");
                        int _cursorIndexOfAttachmentPath = com.bumptech.glide.f_2.j(_stmt, "attachmentPath");
                        int _cursorIndexOfAttachmentType = com.bumptech.glide.f_2.j(_stmt, "attachmentType");
                        ArrayList<Message> _result = new ArrayList<>();
                        // Each pass of this loop adds one Message, so a pair with no messages
                        // yields an empty list rather than null.
                        while (_stmt.O()) {
                            boolean _tmpIsRead;
                            // Ids are read as long and narrowed to int, so a value beyond int
                            // range would wrap.
                            int _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                            // Nullable columns (serverId, expirationDate, attachmentPath,
                            // attachmentType) are checked with isNull first and become Java null;
                            // message and status are read without that check.
                            String _tmpServerId = _stmt.isNull(_cursorIndexOfServerId) ? null : _stmt.l(_cursorIndexOfServerId);
                            int _tmpSenderId = (int) _stmt.getLong(_cursorIndexOfSenderId);
                            int _tmpReceiverId = (int) _stmt.getLong(_cursorIndexOfReceiverId);
                            String _tmpMessage = _stmt.l(_cursorIndexOfMessage);
                            long _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
                            long _tmpSentAt = _stmt.getLong(_cursorIndexOfSentAt);
                            // Any non-zero isRead value, not only 1, counts as read.
                            if (((int) _stmt.getLong(_cursorIndexOfIsRead)) != 0) {
                                _tmpIsRead = true;
                            } else {
                                _tmpIsRead = false;
                            }
                            String _tmpStatus = _stmt.l(_cursorIndexOfStatus);
                            Long _tmpExpirationDate = _stmt.isNull(_cursorIndexOfExpirationDate) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfExpirationDate));
                            String _tmpAttachmentPath = _stmt.isNull(_cursorIndexOfAttachmentPath) ? null : _stmt.l(_cursorIndexOfAttachmentPath);
                            String _tmpAttachmentType = _stmt.isNull(_cursorIndexOfAttachmentType) ? null : _stmt.l(_cursorIndexOfAttachmentType);
                            _result.add(new Message(_tmpId, _tmpServerId, _tmpSenderId, _tmpReceiverId, _tmpMessage, _tmpTimestamp, _tmpSentAt, _tmpIsRead, _tmpStatus, _tmpExpirationDate, _tmpAttachmentPath, _tmpAttachmentType));
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs; it only tells the compiler that the
            // catch block ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Room hands its own connection: give it to j under the app's names, whoever calls this.
    @Override
    public final Object invoke(Object obj) {
        return j(app.sqlite.ConnectionWrapper.of(obj));
    }
}
