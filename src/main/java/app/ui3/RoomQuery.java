/*
 * Serves four read-only lookups against the app database, all keyed by one string. Type 0 counts a
 * group's unread group messages, type 1 loads one message by its server id, type 2 loads one user
 * by id, and type 3 lists a user's pending read receipts. The single-row lookups return null when
 * nothing matches. invoke wraps the raw connection before j runs, each statement is closed in a
 * finally block, and any other type ends in an IllegalArgumentException.
 */
package app.ui3;

import com.mimeno.models.Message;
import com.mimeno.models.PendingReadReceipt;
import com.mimeno.models.User;

import java.util.ArrayList;

/**
 * Runs one fixed query on the given connection, picked by queryType, with argument bound to the
 * single placeholder.
 */
public final class RoomQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Passed as text for all four queries, including the group id of type 0.
     */
    public final String argument;
    public final int queryType;

    public RoomQuery(String argument, int queryType) {
        this.queryType = queryType;
        this.argument = argument;
    }

    public final Object j(Object obj) {
        try {
            switch (queryType) {
                case 0: {
                    int count;
                    String groupId = argument;
                    v0.a_2 connection = (v0.a_2) obj;
                    // Only rows still at is_read = 0 are counted, so rows set to 1 by the kind 0
                    // update in MessageListQuery drop out of this count.
                    v0.c_2 _stmt = connection.W("SELECT COUNT(*) FROM group_messages WHERE group_id = ? AND is_read = 0");
                    try {
                        _stmt.k(groupId, 1);
                        // When O() reports false, the count falls back to 0; otherwise column 0 of
                        // the row holds COUNT(*), so a group with three unread messages returns 3.
                        count = _stmt.O() ? (int) _stmt.getLong(0) : 0;
                        return Integer.valueOf(count);
                    } finally {
                        _stmt.close();
                    }
                }
                case 1: {
                    Message result = null;
                    // Declared before the read so that it stays null when the row's attachmentType
                    // column is null.
                    String _tmpAttachmentType = null;
                    v0.a_2 connection = (v0.a_2) obj;
                    final String serverId = this.argument;
                    // With LIMIT 1, at most one row comes back; if two messages share a serverId,
                    // the query does not fix which one is returned.
                    v0.c_2 _stmt = connection.W("SELECT * FROM messages WHERE serverId = ? LIMIT 1");
                    try {
                        _stmt.k(serverId, 1);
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
                        // A single if rather than a loop reads at most one row, and with no match
                        // result keeps its initial null.
                        if (_stmt.O()) {
                            boolean _tmpIsRead;
                            // id is read as long and narrowed to int, so values beyond int range
                            // would wrap.
                            int _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                            String _tmpServerId = _stmt.isNull(_cursorIndexOfServerId) ? null : _stmt.l(_cursorIndexOfServerId);
                            int _tmpSenderId = (int) _stmt.getLong(_cursorIndexOfSenderId);
                            int _tmpReceiverId = (int) _stmt.getLong(_cursorIndexOfReceiverId);
                            String _tmpMessage = _stmt.l(_cursorIndexOfMessage);
                            long _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp);
                            long _tmpSentAt = _stmt.getLong(_cursorIndexOfSentAt);
                            if (((int) _stmt.getLong(_cursorIndexOfIsRead)) != 0) {
                                _tmpIsRead = true;
                            } else {
                                _tmpIsRead = false;
                            }
                            String _tmpStatus = _stmt.l(_cursorIndexOfStatus);
                            // serverId, expirationDate, attachmentPath and attachmentType may be
                            // null and are checked first; message and status are read directly.
                            Long _tmpExpirationDate = _stmt.isNull(_cursorIndexOfExpirationDate) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfExpirationDate));
                            String _tmpAttachmentPath = _stmt.isNull(_cursorIndexOfAttachmentPath) ? null : _stmt.l(_cursorIndexOfAttachmentPath);
                            if (!_stmt.isNull(_cursorIndexOfAttachmentType)) {
                                _tmpAttachmentType = _stmt.l(_cursorIndexOfAttachmentType);
                            }
                            result = new Message(_tmpId, _tmpServerId, _tmpSenderId, _tmpReceiverId, _tmpMessage, _tmpTimestamp, _tmpSentAt, _tmpIsRead, _tmpStatus, _tmpExpirationDate, _tmpAttachmentPath, _tmpAttachmentType);
                        }
                        return result;
                    } finally {
                        _stmt.close();
                    }
                }
                case 2: {
                    User user = null;
                    String _tmpProfilePictureUrl = null;
                    v0.a_2 connection = (v0.a_2) obj;
                    final String userId = this.argument;
                    // This query has no LIMIT, but only the first row is read, and null is
                    // returned when there is none.
                    v0.c_2 _stmt = connection.W("SELECT * FROM users WHERE id = ?");
                    try {
                        _stmt.k(userId, 1);
                        int _cursorIndexOfId = com.bumptech.glide.f_2.j(_stmt, "id");
                        int _cursorIndexOfName = com.bumptech.glide.f_2.j(_stmt, "name");
                        int _cursorIndexOfPhone = com.bumptech.glide.f_2.j(_stmt, "phone");
                        int _cursorIndexOfProfilePictureUrl = com.bumptech.glide.f_2.j(_stmt, "profilePictureUrl");
                        int _cursorIndexOfIsVerified = com.bumptech.glide.f_2.j(_stmt, "isVerified");
                        int _cursorIndexOfLastSeenTimestamp = com.bumptech.glide.f_2.j(_stmt, "lastSeenTimestamp");
                        int _cursorIndexOfIsOnline = com.bumptech.glide.f_2.j(_stmt, "isOnline");
                        int _cursorIndexOfIsFollowed = com.bumptech.glide.f_2.j(_stmt, "isFollowed");
                        if (_stmt.O()) {
                            boolean _tmpIsVerified;
                            boolean _tmpIsOnline;
                            // Unlike message ids, the user id is text and is read as a string.
                            String _tmpId = _stmt.l(_cursorIndexOfId);
                            String _tmpName = _stmt.l(_cursorIndexOfName);
                            String _tmpPhone = _stmt.l(_cursorIndexOfPhone);
                            // profilePictureUrl is the only user column checked for null, and it
                            // stays null when that column is null.
                            if (!_stmt.isNull(_cursorIndexOfProfilePictureUrl)) {
                                _tmpProfilePictureUrl = _stmt.l(_cursorIndexOfProfilePictureUrl);
                            }
                            // Flags are stored as numbers: 0 gives false and any other value, such
                            // as 1 or 2, gives true. isFollowed follows the same rule inline in
                            // the constructor call.
                            if (((int) _stmt.getLong(_cursorIndexOfIsVerified)) != 0) {
                                _tmpIsVerified = true;
                            } else {
                                _tmpIsVerified = false;
                            }
                            long _tmpLastSeenTimestamp = _stmt.getLong(_cursorIndexOfLastSeenTimestamp);
                            if (((int) _stmt.getLong(_cursorIndexOfIsOnline)) != 0) {
                                _tmpIsOnline = true;
                            } else {
                                _tmpIsOnline = false;
                            }
                            user = new User(_tmpId, _tmpName, _tmpPhone, _tmpProfilePictureUrl, _tmpIsVerified, _tmpLastSeenTimestamp, _tmpIsOnline, ((int) _stmt.getLong(_cursorIndexOfIsFollowed)) != 0);
                        }
                        return user;
                    } finally {
                        _stmt.close();
                    }
                }
                case 3: {
                    v0.a_2 connection = (v0.a_2) obj;
                    String userId = this.argument;
                    final v0.c_2 _stmt = connection.W("SELECT * FROM pending_read_receipts WHERE userId = ?");
                    try {
                        _stmt.k(userId, 1);
                        int _cursorIndexOfId = com.bumptech.glide.f_2.j(_stmt, "id");
                        int _cursorIndexOfMessageId = com.bumptech.glide.f_2.j(_stmt, "messageId");
                        int _cursorIndexOfUserId = com.bumptech.glide.f_2.j(_stmt, "userId");
                        int _cursorIndexOfTimestamp = com.bumptech.glide.f_2.j(_stmt, "timestamp");
                        // One PendingReadReceipt is added per row, so a user with no pending
                        // receipts gets an empty list, not null.
                        ArrayList<PendingReadReceipt> _result = new ArrayList<>();
                        while (_stmt.O()) {
                            // Arguments go in column order id, messageId, userId, timestamp, with
                            // both ids narrowed from long to int.
                            _result.add(new PendingReadReceipt((int) _stmt.getLong(_cursorIndexOfId), (int) _stmt.getLong(_cursorIndexOfMessageId), _stmt.l(_cursorIndexOfUserId), _stmt.getLong(_cursorIndexOfTimestamp)));
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }
                default: {
                    // This exception is thrown inside the try, so the catch below receives it and
                    // passes it on unchanged through rethrow; queryType 4 gives the message
                    // queryType 4.
                    throw new IllegalArgumentException("queryType " + queryType);
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only marks the end of the catch block for the
            // compiler.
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
