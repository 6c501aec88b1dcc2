/*
 * Runs one SQLite statement per call to runQuery against the Connection passed in, with entityId
 * bound as the parameter value and queryType choosing the SQL. Types 0 and 1 read one group row
 * into a Group, type 2 gathers every message the id sent or received, type 3 deletes a message,
 * and any other value reads one Message. In each reading branch, every column's index comes from
 * calling com.bumptech.glide.f_2.j with the column name before the first step, and values are then
 * read at those indexes. The object keeps only its two final fields, so nothing carries over
 * between calls.
 */
package app.ui3;

import com.mimeno.models.Group;
import com.mimeno.models.Message;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.functions.SuccessCallback;
import kotlin.Unit;
import app.sqlite.Connection;
import app.sqlite.Statement;

// Runs one of several fixed queries, chosen by queryType, for the row with entityId.
public final class DaoQueryCallable implements SuccessCallback {
    /**
     * Chooses the branch in runQuery; 0 to 3 are matched explicitly, and every other value,
     * negative ones included, takes the single-message lookup.
     */
    public final int queryType;
    /**
     * Widened to long and bound as the statement parameter; it is a group id for types 0 and 1, a
     * user id for type 2 and a message id otherwise.
     */
    public final int entityId;


    /**
     * Takes entityId first and queryType second, the reverse of the field order, so swapping the
     * arguments silently runs a different query on a different id.
     */
    public DaoQueryCallable(int entityId, int queryType) {
        this.queryType = queryType;
        this.entityId = entityId;
    }

    /**
     * Each branch prepares its own statement and closes it in finally, so it is released both on
     * return and when reading a column throws. Cases 0, 1 and the default return null when no row
     * matches, case 2 returns a list and case 3 returns Unit.INSTANCE.
     */
    @Override
    public final Object runQuery(Object connectionObject) {
        // Each case repeats the cast, null check, prepare and close itself, so a statement never
        // outlives one call.
        switch (this.queryType) {
            case 0: {
                // The untyped argument is cast to Connection, so any other type fails with
                // ClassCastException, and a null connection is rejected before any SQL is
                // prepared.
                Connection _connection = (Connection)connectionObject;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                String _sql = "SELECT * FROM `groups` WHERE id = ? LIMIT 1";
                // Prepared outside the try, so a failure in prepare leaves nothing to close; from
                // here on the finally releases the statement.
                Statement _stmt = _connection.prepare(_sql);
                long groupId = (long)this.entityId;

                try {
                    // The second argument is the 1-based placeholder position and the first is the
                    // value bound to it.
                    _stmt.bindLong(groupId, 1);
                    // Indexes are resolved once, before stepping, and reused for the row read
                    // below.
                    int idIndex = com.bumptech.glide.f_2.j(_stmt, "id");
                    int nameIndex = com.bumptech.glide.f_2.j(_stmt, "name");
                    int descriptionIndex = com.bumptech.glide.f_2.j(_stmt, "description");
                    int memberCountIndex = com.bumptech.glide.f_2.j(_stmt, "member_count");
                    int isPublicIndex = com.bumptech.glide.f_2.j(_stmt, "is_public");
                    int isJoinedIndex = com.bumptech.glide.f_2.j(_stmt, "is_joined");
                    int profileImageIndex = com.bumptech.glide.f_2.j(_stmt, "profile_image");
                    int whatsappLinkIndex = com.bumptech.glide.f_2.j(_stmt, "whatsapp_link");
                    int telegramLinkIndex = com.bumptech.glide.f_2.j(_stmt, "telegram_link");
                    int createdAtIndex = com.bumptech.glide.f_2.j(_stmt, "created_at");
                    int createdByIndex = com.bumptech.glide.f_2.j(_stmt, "created_by");
                    int privateGroupFeeIndex = com.bumptech.glide.f_2.j(_stmt, "private_group_fee");
                    int updatedAtIndex = com.bumptech.glide.f_2.j(_stmt, "updated_at");
                    Object result;
                    // step is false when no group has this id; LIMIT 1 keeps the result to at most
                    // one row.
                    if (!_stmt.step()) {
                        result = null;
                    } else {
                        // id and name are read without an isNull check, while each nullable column
                        // is tested first so that SQL NULL becomes Java null.
                        String id = _stmt.getString(idIndex);
                        String name = _stmt.getString(nameIndex);
                        String description = _stmt.isNull(descriptionIndex) ? null : _stmt.getString(descriptionIndex);
                        // Narrowing cast: a stored 2147483648 would come back as -2147483648.
                        int memberCount = (int)_stmt.getLong(memberCountIndex);
                        // The long is cut to int before the zero test, so 1 or -1 gives true, but
                        // a stored 4294967296 casts to 0 and gives false.
                        boolean isPublic = (int)_stmt.getLong(isPublicIndex) != 0;
                        boolean isJoined = (int)_stmt.getLong(isJoinedIndex) != 0;
                        String profileImage = _stmt.isNull(profileImageIndex) ? null : _stmt.getString(profileImageIndex);
                        String whatsappLink = _stmt.isNull(whatsappLinkIndex) ? null : _stmt.getString(whatsappLinkIndex);
                        String telegramLink = _stmt.isNull(telegramLinkIndex) ? null : _stmt.getString(telegramLinkIndex);
                        String createdAt = _stmt.isNull(createdAtIndex) ? null : _stmt.getString(createdAtIndex);
                        int createdBy = (int)_stmt.getLong(createdByIndex);
                        // Boxed so that a NULL fee stays null instead of reading as 0.0.
                        Double privateGroupFee = _stmt.isNull(privateGroupFeeIndex) ? null : Double.valueOf(_stmt.getDouble(privateGroupFeeIndex));
                        String updatedAt = _stmt.isNull(updatedAtIndex) ? null : _stmt.getString(updatedAtIndex);
                        // Arguments are positional, so their order must match the Group
                        // constructor exactly.
                        Group group = new Group(id, name, description, memberCount, isPublic, isJoined, profileImage, whatsappLink, telegramLink, createdAt, createdBy, privateGroupFee, updatedAt);
                        result = group;
                    }
                    return result;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                Connection _connection = (Connection)connectionObject;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Same lookup and Group mapping as case 0; only the quoting of the table name
                // differs.
                String _sql = "SELECT * FROM 'groups' WHERE id = ? LIMIT 1";
                Statement _stmt = _connection.prepare(_sql);
                long groupId = (long)this.entityId;

                try {
                    _stmt.bindLong(groupId, 1);
                    int idIndex = com.bumptech.glide.f_2.j(_stmt, "id");
                    int nameIndex = com.bumptech.glide.f_2.j(_stmt, "name");
                    int descriptionIndex = com.bumptech.glide.f_2.j(_stmt, "description");
                    int memberCountIndex = com.bumptech.glide.f_2.j(_stmt, "member_count");
                    int isPublicIndex = com.bumptech.glide.f_2.j(_stmt, "is_public");
                    int isJoinedIndex = com.bumptech.glide.f_2.j(_stmt, "is_joined");
                    int profileImageIndex = com.bumptech.glide.f_2.j(_stmt, "profile_image");
                    int whatsappLinkIndex = com.bumptech.glide.f_2.j(_stmt, "whatsapp_link");
                    int telegramLinkIndex = com.bumptech.glide.f_2.j(_stmt, "telegram_link");
                    int createdAtIndex = com.bumptech.glide.f_2.j(_stmt, "created_at");
                    int createdByIndex = com.bumptech.glide.f_2.j(_stmt, "created_by");
                    int privateGroupFeeIndex = com.bumptech.glide.f_2.j(_stmt, "private_group_fee");
                    int updatedAtIndex = com.bumptech.glide.f_2.j(_stmt, "updated_at");
                    Object result;
                    if (!_stmt.step()) {
                        result = null;
                    } else {
                        String id = _stmt.getString(idIndex);
                        String name = _stmt.getString(nameIndex);
                        String description = _stmt.isNull(descriptionIndex) ? null : _stmt.getString(descriptionIndex);
                        int memberCount = (int)_stmt.getLong(memberCountIndex);
                        boolean isPublic = (int)_stmt.getLong(isPublicIndex) != 0;
                        boolean isJoined = (int)_stmt.getLong(isJoinedIndex) != 0;
                        String profileImage = _stmt.isNull(profileImageIndex) ? null : _stmt.getString(profileImageIndex);
                        String whatsappLink = _stmt.isNull(whatsappLinkIndex) ? null : _stmt.getString(whatsappLinkIndex);
                        String telegramLink = _stmt.isNull(telegramLinkIndex) ? null : _stmt.getString(telegramLinkIndex);
                        String createdAt = _stmt.isNull(createdAtIndex) ? null : _stmt.getString(createdAtIndex);
                        int createdBy = (int)_stmt.getLong(createdByIndex);
                        Double privateGroupFee = _stmt.isNull(privateGroupFeeIndex) ? null : Double.valueOf(_stmt.getDouble(privateGroupFeeIndex));
                        String updatedAt = _stmt.isNull(updatedAtIndex) ? null : _stmt.getString(updatedAtIndex);
                        Group group = new Group(id, name, description, memberCount, isPublic, isJoined, profileImage, whatsappLink, telegramLink, createdAt, createdBy, privateGroupFee, updatedAt);
                        result = group;
                    }
                    return result;
                } finally {
                    _stmt.close();
                }
            }
            case 2: {
                Connection _connection = (Connection)connectionObject;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // The same id fills both placeholders, so a message matches whether the id sent or
                // received it; with no ORDER BY, list order is not set by this query.
                String _sql = "SELECT * FROM messages WHERE senderId = ? OR receiverId = ?";
                Statement _stmt = _connection.prepare(_sql);
                long userId = (long)this.entityId;

                try {
                    _stmt.bindLong(userId, 1);
                    // An unbound placeholder is NULL in SQLite, so leaving position 2 unbound
                    // would drop every message the id received.
                    _stmt.bindLong(userId, 2);
                    int idIndex = com.bumptech.glide.f_2.j(_stmt, "id");
                    int serverIdIndex = com.bumptech.glide.f_2.j(_stmt, "serverId");
                    int senderIdIndex = com.bumptech.glide.f_2.j(_stmt, "senderId");
                    int receiverIdIndex = com.bumptech.glide.f_2.j(_stmt, "receiverId");
                    int messageIndex = com.bumptech.glide.f_2.j(_stmt, "message");
                    int timestampIndex = com.bumptech.glide.f_2.j(_stmt, "timestamp");
                    int sentAtIndex = com.bumptech.glide.f_2.j(_stmt, "sentAt");
                    int isReadIndex = com.bumptech.glide.f_2.j(_stmt, "isRead");
                    int statusIndex = com.bumptech.glide.f_2.j(_stmt, "status");
                    int expirationDateIndex = com.bumptech.glide.f_2.j(_stmt, "expirationDate");
                    int attachmentPathIndex = com.bumptech.glide.f_2.j(_stmt, "attachmentPath");
                    int attachmentTypeIndex = com.bumptech.glide.f_2.j(_stmt, "attachmentType");
                    // Starts empty and is returned as is when no row matches, so callers get an
                    // empty list rather than null.
                    ArrayList<Message> messages = new ArrayList<>();

                    // Each step moves to the next row, and the loop ends when step returns false.
                    while(_stmt.step()) {
                        int id = (int)_stmt.getLong(idIndex);
                        String serverId = _stmt.isNull(serverIdIndex) ? null : _stmt.getString(serverIdIndex);
                        int senderId = (int)_stmt.getLong(senderIdIndex);
                        int receiverId = (int)_stmt.getLong(receiverIdIndex);
                        // message and status are read without an isNull check, unlike the columns
                        // treated as nullable.
                        String message = _stmt.getString(messageIndex);
                        // timestamp and sentAt stay long, unlike the id columns, which are
                        // narrowed to int.
                        long timestamp = _stmt.getLong(timestampIndex);
                        long sentAt = _stmt.getLong(sentAtIndex);
                        boolean isRead = (int)_stmt.getLong(isReadIndex) != 0;
                        String status = _stmt.getString(statusIndex);
                        // Boxed Long so that a missing expiration date stays null rather than 0.
                        Long expirationDate = _stmt.isNull(expirationDateIndex) ? null : Long.valueOf(_stmt.getLong(expirationDateIndex));
                        String attachmentPath = _stmt.isNull(attachmentPathIndex) ? null : _stmt.getString(attachmentPathIndex);
                        String attachmentType = _stmt.isNull(attachmentTypeIndex) ? null : _stmt.getString(attachmentTypeIndex);
                        Message item = new Message(id, serverId, senderId, receiverId, message, timestamp, sentAt, isRead, status, expirationDate, attachmentPath, attachmentType);
                        messages.add(item);
                    }
                    // The finally below still closes the statement after the list is handed back.
                    return messages;
                } finally {
                    _stmt.close();
                }
            }
            case 3: {
                Connection _connection = (Connection)connectionObject;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                String _sql = "DELETE FROM messages WHERE id = ?";
                Statement _stmt = _connection.prepare(_sql);
                long messageId = (long)this.entityId;

                try {
                    _stmt.bindLong(messageId, 1);
                    // One step runs the delete; its result is not checked, so deleting an id that
                    // has no row still returns Unit.INSTANCE.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            }
            default: {
                Connection _connection = (Connection)connectionObject;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // There is no LIMIT here, but only the first step is read, so at most one Message
                // is built even if several rows share the id.
                String _sql = "SELECT * FROM messages WHERE id = ?";
                Statement _stmt = _connection.prepare(_sql);
                long messageId = (long)this.entityId;

                try {
                    _stmt.bindLong(messageId, 1);
                    int idIndex = com.bumptech.glide.f_2.j(_stmt, "id");
                    int serverIdIndex = com.bumptech.glide.f_2.j(_stmt, "serverId");
                    int senderIdIndex = com.bumptech.glide.f_2.j(_stmt, "senderId");
                    int receiverIdIndex = com.bumptech.glide.f_2.j(_stmt, "receiverId");
                    int messageIndex = com.bumptech.glide.f_2.j(_stmt, "message");
                    int timestampIndex = com.bumptech.glide.f_2.j(_stmt, "timestamp");
                    int sentAtIndex = com.bumptech.glide.f_2.j(_stmt, "sentAt");
                    int isReadIndex = com.bumptech.glide.f_2.j(_stmt, "isRead");
                    int statusIndex = com.bumptech.glide.f_2.j(_stmt, "status");
                    int expirationDateIndex = com.bumptech.glide.f_2.j(_stmt, "expirationDate");
                    int attachmentPathIndex = com.bumptech.glide.f_2.j(_stmt, "attachmentPath");
                    int attachmentTypeIndex = com.bumptech.glide.f_2.j(_stmt, "attachmentType");
                    Object result;
                    if (!_stmt.step()) {
                        result = null;
                    } else {
                        // This mapping matches the loop in case 2 column for column; change both
                        // together if the messages columns change.
                        int id = (int)_stmt.getLong(idIndex);
                        String serverId = _stmt.isNull(serverIdIndex) ? null : _stmt.getString(serverIdIndex);
                        int senderId = (int)_stmt.getLong(senderIdIndex);
                        int receiverId = (int)_stmt.getLong(receiverIdIndex);
                        String messageText = _stmt.getString(messageIndex);
                        long timestamp = _stmt.getLong(timestampIndex);
                        long sentAt = _stmt.getLong(sentAtIndex);
                        boolean isRead = (int)_stmt.getLong(isReadIndex) != 0;
                        String status = _stmt.getString(statusIndex);
                        Long expirationDate = _stmt.isNull(expirationDateIndex) ? null : Long.valueOf(_stmt.getLong(expirationDateIndex));
                        String attachmentPath = _stmt.isNull(attachmentPathIndex) ? null : _stmt.getString(attachmentPathIndex);
                        String attachmentType = _stmt.isNull(attachmentTypeIndex) ? null : _stmt.getString(attachmentTypeIndex);

                        Message message = new Message(id, serverId, senderId, receiverId, messageText, timestamp, sentAt, isRead, status, expirationDate, attachmentPath, attachmentType);
                        result = message;
                    }
                    return result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }

}
