/*
 * Maps one input object to a result through a single Kotlin Function1, choosing its role by an
 * index fixed at construction. Indexes 0 and 1 consume an SQLiteStatement the caller has already
 * prepared, and 2 and 3 read one property from a Message or User. Every other index treats the
 * argument as an SQLiteConnection: it prepares its own SQL, then either maps the rows into model
 * objects or runs a write, and it closes the statement before returning. Each branch casts without
 * checking, so the caller must pass the object type its index expects. Instances hold no mutable
 * state, so one can be invoked repeatedly.
 */
package app.data.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.mimeno.models.Group;
import com.mimeno.models.Message;
import com.mimeno.models.Story;
import com.mimeno.models.TransactionEntity;
import com.mimeno.models.User;
import com.mimeno.models.Video;
import com.mimeno.models.Withdrawal;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lists.ListAccumulator;

/**
 * Query and mapping lambdas, selected by {@code queryIndex}.
 */
public class QueryDispatcher implements Function1 {
    /**
     * Values 0 through 16 each select a case, with 4 and 5 sharing one. Any other value, negatives
     * included, runs the all-withdrawals query in the default branch.
     */
    public final int queryIndex;

    public QueryDispatcher(int queryIndex) {
        this.queryIndex = queryIndex;
    }

    /**
     * Index 0 returns a Boolean and index 1 returns whatever ListAccumulator.build gives. Indexes
     * 2 and 3 return Strings, the read queries return an ArrayList of models, and the writes
     * return Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (queryIndex) {
            case 0:
                SQLiteStatement statement = (SQLiteStatement) obj;
                // Advances the caller's statement once; true means it produced a row, so this
                // answers whether the query has any result. The statement is not closed here.
                return Boolean.valueOf(statement.step());
            case 1:
                SQLiteStatement idStatement = (SQLiteStatement) obj;
                ListAccumulator ids = new ListAccumulator();
                // Reads only column 0 of each row and casts the long to int, which keeps the low
                // 32 bits, so 4294967297 becomes 1. With no rows, nothing is added before build is
                // called, and the statement stays open for the caller.
                while (idStatement.step()) {
                    ids.add((int) idStatement.getLong(0));
                }
                return ids.build();
            case 2:
                Message message = (Message) obj;
                // Hands the passed model to one of its getters; a null argument throws
                // NullPointerException.
                return message.getMessage();
            case 3:
                User user = (User) obj;
                return user.getPhone();
            case 4:
            // Index 4 has no body and falls through, so 4 and 5 run the same groups query.
            case 5:
                SQLiteConnection it5 = (SQLiteConnection) obj;
                SQLiteStatement stmt = it5.prepare("SELECT * FROM 'groups'");
                try {
                    // Each column name is passed to com.bumptech.glide.f_2.j once, before the
                    // loop. The int it returns then serves as the column position for that
                    // column's getter on every row.
                    int _columnIndexOfId = com.bumptech.glide.f_2.j(stmt, "id");
                    int _columnIndexOfName = com.bumptech.glide.f_2.j(stmt, "name");
                    int _columnIndexOfDescription = com.bumptech.glide.f_2.j(stmt, "description");
                    int _columnIndexOfMemberCount = com.bumptech.glide.f_2.j(stmt, "member_count");
                    int _columnIndexOfIsPublic = com.bumptech.glide.f_2.j(stmt, "is_public");
                    int _columnIndexOfIsJoined = com.bumptech.glide.f_2.j(stmt, "is_joined");
                    int _columnIndexOfProfileImage = com.bumptech.glide.f_2.j(stmt, "profile_image");
                    int _columnIndexOfWhatsappLink = com.bumptech.glide.f_2.j(stmt, "whatsapp_link");
                    int _columnIndexOfTelegramLink = com.bumptech.glide.f_2.j(stmt, "telegram_link");
                    int _columnIndexOfCreatedAt = com.bumptech.glide.f_2.j(stmt, "created_at");
                    int _columnIndexOfCreatedBy = com.bumptech.glide.f_2.j(stmt, "created_by");
                    int _columnIndexOfPrivateGroupFee = com.bumptech.glide.f_2.j(stmt, "private_group_fee");
                    int _columnIndexOfUpdatedAt = com.bumptech.glide.f_2.j(stmt, "updated_at");
                    ArrayList _result = new ArrayList();
                    // Builds one Group per row, in whatever order SQLite yields, because the query
                    // has no ORDER BY. Columns guarded by isNull become Java null, and the rest
                    // are read without a check. is_public and is_joined become true when the low
                    // 32 bits are nonzero, so 1 gives true and 0 false. private_group_fee is boxed
                    // as a Double so it can carry null.
                    while (stmt.step()) {
                        Group _item = new Group(stmt.getText(_columnIndexOfId), stmt.getText(_columnIndexOfName), stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription), (int) stmt.getLong(_columnIndexOfMemberCount), ((int) stmt.getLong(_columnIndexOfIsPublic)) != 0, ((int) stmt.getLong(_columnIndexOfIsJoined)) != 0, stmt.isNull(_columnIndexOfProfileImage) ? null : stmt.getText(_columnIndexOfProfileImage), stmt.isNull(_columnIndexOfWhatsappLink) ? null : stmt.getText(_columnIndexOfWhatsappLink), stmt.isNull(_columnIndexOfTelegramLink) ? null : stmt.getText(_columnIndexOfTelegramLink), stmt.isNull(_columnIndexOfCreatedAt) ? null : stmt.getText(_columnIndexOfCreatedAt), (int) stmt.getLong(_columnIndexOfCreatedBy), stmt.isNull(_columnIndexOfPrivateGroupFee) ? null : Double.valueOf(stmt.getDouble(_columnIndexOfPrivateGroupFee)), stmt.isNull(_columnIndexOfUpdatedAt) ? null : stmt.getText(_columnIndexOfUpdatedAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt.close();
                }
            case 6:
                SQLiteConnection it6 = (SQLiteConnection) obj;
                SQLiteStatement stmt2 = it6.prepare("DELETE FROM `groups`");
                try {
                    // A single step runs the DELETE, and with no WHERE clause it removes every
                    // group row; Unit serves as the Function1 result.
                    stmt2.step();
                    return Unit.INSTANCE;
                } finally {
                    stmt2.close();
                }
            case 7:
                SQLiteConnection it7 = (SQLiteConnection) obj;
                // Compares status with plain = and no LOWER, unlike index 16. Matching rows come
                // back oldest timestamp first.
                SQLiteStatement stmt3 = it7.prepare("SELECT * FROM messages WHERE status = 'pending' ORDER BY timestamp ASC");
                try {
                    int _columnIndexOfId2 = com.bumptech.glide.f_2.j(stmt3, "id");
                    int _columnIndexOfServerId = com.bumptech.glide.f_2.j(stmt3, "serverId");
                    int _columnIndexOfSenderId = com.bumptech.glide.f_2.j(stmt3, "senderId");
                    int _columnIndexOfReceiverId = com.bumptech.glide.f_2.j(stmt3, "receiverId");
                    int _columnIndexOfMessage = com.bumptech.glide.f_2.j(stmt3, "message");
                    int _columnIndexOfTimestamp = com.bumptech.glide.f_2.j(stmt3, "timestamp");
                    int _columnIndexOfSentAt = com.bumptech.glide.f_2.j(stmt3, "sentAt");
                    int _columnIndexOfIsRead = com.bumptech.glide.f_2.j(stmt3, "isRead");
                    int _columnIndexOfStatus = com.bumptech.glide.f_2.j(stmt3, "status");
                    int _columnIndexOfExpirationDate = com.bumptech.glide.f_2.j(stmt3, "expirationDate");
                    int _columnIndexOfAttachmentPath = com.bumptech.glide.f_2.j(stmt3, "attachmentPath");
                    int _columnIndexOfAttachmentType = com.bumptech.glide.f_2.j(stmt3, "attachmentType");
                    ArrayList _result2 = new ArrayList();
                    while (stmt3.step()) {
                        // timestamp and sentAt are read as raw longs with no null check.
                        // expirationDate is boxed to Long only when not NULL, and isRead is true
                        // when nonzero.
                        Message _item2 = new Message((int) stmt3.getLong(_columnIndexOfId2), stmt3.isNull(_columnIndexOfServerId) ? null : stmt3.getText(_columnIndexOfServerId), (int) stmt3.getLong(_columnIndexOfSenderId), (int) stmt3.getLong(_columnIndexOfReceiverId), stmt3.getText(_columnIndexOfMessage), stmt3.getLong(_columnIndexOfTimestamp), stmt3.getLong(_columnIndexOfSentAt), ((int) stmt3.getLong(_columnIndexOfIsRead)) != 0, stmt3.getText(_columnIndexOfStatus), stmt3.isNull(_columnIndexOfExpirationDate) ? null : Long.valueOf(stmt3.getLong(_columnIndexOfExpirationDate)), stmt3.isNull(_columnIndexOfAttachmentPath) ? null : stmt3.getText(_columnIndexOfAttachmentPath), stmt3.isNull(_columnIndexOfAttachmentType) ? null : stmt3.getText(_columnIndexOfAttachmentType));
                        _result2.add(_item2);
                    }
                    return _result2;
                } finally {
                    stmt3.close();
                }
            case 8:
                SQLiteConnection it8 = (SQLiteConnection) obj;
                // datetime() normalizes both sides to SQLite's text form in UTC, so a story whose
                // createdAt is 23 hours before now is kept and one from 25 hours ago is not. If
                // datetime cannot parse createdAt it returns NULL, and the row is excluded.
                // Results come newest id first.
                SQLiteStatement stmt4 = it8.prepare("\n    SELECT * FROM stories \n    WHERE datetime(createdAt) >= datetime('now', '-1 day') \n    ORDER BY id DESC\n");
                try {
                    int _columnIndexOfId3 = com.bumptech.glide.f_2.j(stmt4, "id");
                    int _columnIndexOfUserId = com.bumptech.glide.f_2.j(stmt4, "userId");
                    int _columnIndexOfType = com.bumptech.glide.f_2.j(stmt4, "type");
                    int _columnIndexOfContent = com.bumptech.glide.f_2.j(stmt4, "content");
                    int _columnIndexOfMediaUrl = com.bumptech.glide.f_2.j(stmt4, "mediaUrl");
                    int _columnIndexOfIsActive = com.bumptech.glide.f_2.j(stmt4, "isActive");
                    int _columnIndexOfCreatedAt2 = com.bumptech.glide.f_2.j(stmt4, "createdAt");
                    int _columnIndexOfLocalMediaPath = com.bumptech.glide.f_2.j(stmt4, "localMediaPath");
                    ArrayList _result3 = new ArrayList();
                    while (stmt4.step()) {
                        // isActive stays an int here, taken from the low 32 bits of the stored
                        // value, rather than being turned into a boolean.
                        Story _item3 = new Story((int) stmt4.getLong(_columnIndexOfId3), (int) stmt4.getLong(_columnIndexOfUserId), stmt4.isNull(_columnIndexOfType) ? null : stmt4.getText(_columnIndexOfType), stmt4.isNull(_columnIndexOfContent) ? null : stmt4.getText(_columnIndexOfContent), stmt4.isNull(_columnIndexOfMediaUrl) ? null : stmt4.getText(_columnIndexOfMediaUrl), (int) stmt4.getLong(_columnIndexOfIsActive), stmt4.isNull(_columnIndexOfCreatedAt2) ? null : stmt4.getText(_columnIndexOfCreatedAt2), stmt4.isNull(_columnIndexOfLocalMediaPath) ? null : stmt4.getText(_columnIndexOfLocalMediaPath));
                        _result3.add(_item3);
                    }
                    return _result3;
                } finally {
                    stmt4.close();
                }
            case 9:
                SQLiteConnection it9 = (SQLiteConnection) obj;
                // Deletes exactly the complement of index 8's filter; because of the strict <, a
                // story stamped exactly at the cutoff is listed by 8 and kept here. Rows whose
                // createdAt is NULL or unparsable compare as NULL, so they are neither listed nor
                // deleted. 'now' is evaluated on each run, so calls made moments apart use
                // slightly different cutoffs.
                SQLiteStatement stmt5 = it9.prepare("\n    DELETE FROM stories\n    WHERE datetime(createdAt) < datetime('now', '-1 day')\n");
                try {
                    stmt5.step();
                    return Unit.INSTANCE;
                } finally {
                    stmt5.close();
                }
            case 10:
                SQLiteConnection it10 = (SQLiteConnection) obj;
                // Orders newest first by createdAt, which is read as a long. The transaction id
                // also stays a full long, with no int cast.
                SQLiteStatement stmt6 = it10.prepare("SELECT * FROM transactions ORDER BY createdAt DESC");
                try {
                    int _columnIndexOfId4 = com.bumptech.glide.f_2.j(stmt6, "id");
                    int _columnIndexOfAmount = com.bumptech.glide.f_2.j(stmt6, "amount");
                    int _columnIndexOfStatus2 = com.bumptech.glide.f_2.j(stmt6, "status");
                    int _columnIndexOfDescription2 = com.bumptech.glide.f_2.j(stmt6, "description");
                    int _columnIndexOfCreatedAt3 = com.bumptech.glide.f_2.j(stmt6, "createdAt");
                    ArrayList _result4 = new ArrayList();
                    while (stmt6.step()) {
                        TransactionEntity _item4 = new TransactionEntity(stmt6.getLong(_columnIndexOfId4), stmt6.getDouble(_columnIndexOfAmount), stmt6.getText(_columnIndexOfStatus2), stmt6.isNull(_columnIndexOfDescription2) ? null : stmt6.getText(_columnIndexOfDescription2), stmt6.getLong(_columnIndexOfCreatedAt3));
                        _result4.add(_item4);
                    }
                    return _result4;
                } finally {
                    stmt6.close();
                }
            case 11:
                SQLiteConnection it11 = (SQLiteConnection) obj;
                // isOnline DESC puts online users (1) before offline ones (0). Within each group,
                // the largest lastSeenTimestamp comes first.
                SQLiteStatement stmt7 = it11.prepare("SELECT * FROM users ORDER BY isOnline DESC, lastSeenTimestamp DESC");
                try {
                    int _columnIndexOfId5 = com.bumptech.glide.f_2.j(stmt7, "id");
                    int _columnIndexOfName2 = com.bumptech.glide.f_2.j(stmt7, "name");
                    int _columnIndexOfPhone = com.bumptech.glide.f_2.j(stmt7, "phone");
                    int _columnIndexOfProfilePictureUrl = com.bumptech.glide.f_2.j(stmt7, "profilePictureUrl");
                    int _columnIndexOfIsVerified = com.bumptech.glide.f_2.j(stmt7, "isVerified");
                    int _columnIndexOfLastSeenTimestamp = com.bumptech.glide.f_2.j(stmt7, "lastSeenTimestamp");
                    int _columnIndexOfIsOnline = com.bumptech.glide.f_2.j(stmt7, "isOnline");
                    int _columnIndexOfIsFollowed = com.bumptech.glide.f_2.j(stmt7, "isFollowed");
                    ArrayList _result5 = new ArrayList();
                    while (stmt7.step()) {
                        // id, name and phone are read as text without null checks, and only
                        // profilePictureUrl may become null. Each of the three flags is true when
                        // its low 32 bits are nonzero.
                        User _item5 = new User(stmt7.getText(_columnIndexOfId5), stmt7.getText(_columnIndexOfName2), stmt7.getText(_columnIndexOfPhone), stmt7.isNull(_columnIndexOfProfilePictureUrl) ? null : stmt7.getText(_columnIndexOfProfilePictureUrl), ((int) stmt7.getLong(_columnIndexOfIsVerified)) != 0, stmt7.getLong(_columnIndexOfLastSeenTimestamp), ((int) stmt7.getLong(_columnIndexOfIsOnline)) != 0, ((int) stmt7.getLong(_columnIndexOfIsFollowed)) != 0);
                        _result5.add(_item5);
                    }
                    return _result5;
                } finally {
                    stmt7.close();
                }
            case 12:
                SQLiteConnection it12 = (SQLiteConnection) obj;
                // Maps rows the same way as index 11 but has no ORDER BY, so row order is whatever
                // SQLite produces.
                SQLiteStatement stmt8 = it12.prepare("SELECT * FROM users");
                try {
                    int _columnIndexOfId6 = com.bumptech.glide.f_2.j(stmt8, "id");
                    int _columnIndexOfName3 = com.bumptech.glide.f_2.j(stmt8, "name");
                    int _columnIndexOfPhone2 = com.bumptech.glide.f_2.j(stmt8, "phone");
                    int _columnIndexOfProfilePictureUrl2 = com.bumptech.glide.f_2.j(stmt8, "profilePictureUrl");
                    int _columnIndexOfIsVerified2 = com.bumptech.glide.f_2.j(stmt8, "isVerified");
                    int _columnIndexOfLastSeenTimestamp2 = com.bumptech.glide.f_2.j(stmt8, "lastSeenTimestamp");
                    int _columnIndexOfIsOnline2 = com.bumptech.glide.f_2.j(stmt8, "isOnline");
                    int _columnIndexOfIsFollowed2 = com.bumptech.glide.f_2.j(stmt8, "isFollowed");
                    ArrayList _result6 = new ArrayList();
                    while (stmt8.step()) {
                        User _item6 = new User(stmt8.getText(_columnIndexOfId6), stmt8.getText(_columnIndexOfName3), stmt8.getText(_columnIndexOfPhone2), stmt8.isNull(_columnIndexOfProfilePictureUrl2) ? null : stmt8.getText(_columnIndexOfProfilePictureUrl2), ((int) stmt8.getLong(_columnIndexOfIsVerified2)) != 0, stmt8.getLong(_columnIndexOfLastSeenTimestamp2), ((int) stmt8.getLong(_columnIndexOfIsOnline2)) != 0, ((int) stmt8.getLong(_columnIndexOfIsFollowed2)) != 0);
                        _result6.add(_item6);
                    }
                    return _result6;
                } finally {
                    stmt8.close();
                }
            case 13:
                SQLiteConnection it13 = (SQLiteConnection) obj;
                // Clears isOnline on every user row in one statement. Afterwards, index 11's
                // ordering depends on lastSeenTimestamp alone.
                SQLiteStatement stmt9 = it13.prepare("UPDATE users SET isOnline = 0");
                try {
                    stmt9.step();
                    return Unit.INSTANCE;
                } finally {
                    stmt9.close();
                }
            case 14:
                SQLiteConnection it14 = (SQLiteConnection) obj;
                // Only rows with isVerified stored as exactly 1 match, so a different nonzero
                // value, which the mapping would still read as true, is filtered out. name ASC
                // uses the column's collation; under SQLite's default binary collation, 'Zoe'
                // sorts before 'adam'.
                SQLiteStatement stmt10 = it14.prepare("SELECT * FROM users WHERE isVerified = 1 ORDER BY name ASC");
                try {
                    int _columnIndexOfId7 = com.bumptech.glide.f_2.j(stmt10, "id");
                    int _columnIndexOfName4 = com.bumptech.glide.f_2.j(stmt10, "name");
                    int _columnIndexOfPhone3 = com.bumptech.glide.f_2.j(stmt10, "phone");
                    int _columnIndexOfProfilePictureUrl3 = com.bumptech.glide.f_2.j(stmt10, "profilePictureUrl");
                    int _columnIndexOfIsVerified3 = com.bumptech.glide.f_2.j(stmt10, "isVerified");
                    int _columnIndexOfLastSeenTimestamp3 = com.bumptech.glide.f_2.j(stmt10, "lastSeenTimestamp");
                    int _columnIndexOfIsOnline3 = com.bumptech.glide.f_2.j(stmt10, "isOnline");
                    int _columnIndexOfIsFollowed3 = com.bumptech.glide.f_2.j(stmt10, "isFollowed");
                    ArrayList _result7 = new ArrayList();
                    while (stmt10.step()) {
                        User _item7 = new User(stmt10.getText(_columnIndexOfId7), stmt10.getText(_columnIndexOfName4), stmt10.getText(_columnIndexOfPhone3), stmt10.isNull(_columnIndexOfProfilePictureUrl3) ? null : stmt10.getText(_columnIndexOfProfilePictureUrl3), ((int) stmt10.getLong(_columnIndexOfIsVerified3)) != 0, stmt10.getLong(_columnIndexOfLastSeenTimestamp3), ((int) stmt10.getLong(_columnIndexOfIsOnline3)) != 0, ((int) stmt10.getLong(_columnIndexOfIsFollowed3)) != 0);
                        _result7.add(_item7);
                    }
                    return _result7;
                } finally {
                    stmt10.close();
                }
            case 15:
                SQLiteConnection it15 = (SQLiteConnection) obj;
                // watched ASC lists unwatched videos (0) before watched ones (1). Within each
                // group, higher ids come first.
                SQLiteStatement stmt11 = it15.prepare("SELECT * FROM videos ORDER BY watched ASC, id DESC");
                try {
                    int _columnIndexOfId8 = com.bumptech.glide.f_2.j(stmt11, "id");
                    int _columnIndexOfTitle = com.bumptech.glide.f_2.j(stmt11, "title");
                    int _columnIndexOfUrl = com.bumptech.glide.f_2.j(stmt11, "url");
                    int _columnIndexOfPlatform = com.bumptech.glide.f_2.j(stmt11, "platform");
                    int _columnIndexOfReward = com.bumptech.glide.f_2.j(stmt11, "reward");
                    int _columnIndexOfCreatedAt4 = com.bumptech.glide.f_2.j(stmt11, "created_at");
                    int _columnIndexOfWatched = com.bumptech.glide.f_2.j(stmt11, "watched");
                    int _columnIndexOfWatchedAt = com.bumptech.glide.f_2.j(stmt11, "watched_at");
                    ArrayList _result8 = new ArrayList();
                    while (stmt11.step()) {
                        // title, url, platform and created_at are read without null checks, and
                        // reward is read as a double. Only watched_at may become null.
                        Video _item8 = new Video((int) stmt11.getLong(_columnIndexOfId8), stmt11.getText(_columnIndexOfTitle), stmt11.getText(_columnIndexOfUrl), stmt11.getText(_columnIndexOfPlatform), stmt11.getDouble(_columnIndexOfReward), stmt11.getText(_columnIndexOfCreatedAt4), ((int) stmt11.getLong(_columnIndexOfWatched)) != 0, stmt11.isNull(_columnIndexOfWatchedAt) ? null : stmt11.getText(_columnIndexOfWatchedAt));
                        _result8.add(_item8);
                    }
                    return _result8;
                } finally {
                    stmt11.close();
                }
            case 16:
                SQLiteConnection it16 = (SQLiteConnection) obj;
                // LOWER(status) matches 'pending', 'Pending' and 'PENDING' alike. Results come
                // newest requestedAt first.
                SQLiteStatement stmt12 = it16.prepare("SELECT * FROM withdrawals WHERE LOWER(status) = 'pending' ORDER BY requestedAt DESC");
                try {
                    int _columnIndexOfId9 = com.bumptech.glide.f_2.j(stmt12, "id");
                    int _columnIndexOfAmount2 = com.bumptech.glide.f_2.j(stmt12, "amount");
                    int _columnIndexOfStatus3 = com.bumptech.glide.f_2.j(stmt12, "status");
                    int _columnIndexOfRequestedAt = com.bumptech.glide.f_2.j(stmt12, "requestedAt");
                    ArrayList _result9 = new ArrayList();
                    while (stmt12.step()) {
                        // id is cast to int, amount is read as a double, status as text and
                        // requestedAt as a raw long. None of these columns is null-checked.
                        Withdrawal _item9 = new Withdrawal((int) stmt12.getLong(_columnIndexOfId9), stmt12.getDouble(_columnIndexOfAmount2), stmt12.getText(_columnIndexOfStatus3), stmt12.getLong(_columnIndexOfRequestedAt));
                        _result9.add(_item9);
                    }
                    return _result9;
                } finally {
                    stmt12.close();
                }
            default:
                // Runs for 17 and for every value outside 0 to 16. It returns all withdrawals
                // whatever their status, newest requestedAt first.
                SQLiteConnection it17 = (SQLiteConnection) obj;
                SQLiteStatement stmt13 = it17.prepare("SELECT * FROM withdrawals ORDER BY requestedAt DESC");
                try {
                    int _columnIndexOfId10 = com.bumptech.glide.f_2.j(stmt13, "id");
                    int _columnIndexOfAmount3 = com.bumptech.glide.f_2.j(stmt13, "amount");
                    int _columnIndexOfStatus4 = com.bumptech.glide.f_2.j(stmt13, "status");
                    int _columnIndexOfRequestedAt2 = com.bumptech.glide.f_2.j(stmt13, "requestedAt");
                    ArrayList _result10 = new ArrayList();
                    while (stmt13.step()) {
                        Withdrawal _item10 = new Withdrawal((int) stmt13.getLong(_columnIndexOfId10), stmt13.getDouble(_columnIndexOfAmount3), stmt13.getText(_columnIndexOfStatus4), stmt13.getLong(_columnIndexOfRequestedAt2));
                        _result10.add(_item10);
                    }
                    return _result10;
                } finally {
                    stmt13.close();
                }
        }
    }
}
