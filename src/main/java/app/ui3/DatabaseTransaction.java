/*
 * Runs one unit of database work on the SQLiteConnection passed to invoke. The kind field picks
 * the branch, and target and argument hold that branch's two inputs, so each kind expects its own
 * pair of types and a mismatch fails with ClassCastException at the cast. Kinds 0, 2 to 6, 9 and
 * 10 pass a list or a single entity to the insert adapter of the object in target. Kinds 1 and 7
 * prepare a query, bind parameters, build model objects from the rows and close the statement.
 * Kind 8 runs caller-supplied SQL once, and any other kind deletes pending read receipts one id at
 * a time; GroupDao builds kind 0 with itself as target and its group list as argument.
 */
package app.ui3;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.bumptech.glide.f_2;
import com.mimeno.models.GroupMessage;
import com.mimeno.models.Story;
import com.mimeno.models.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import receipts.PendingReceiptDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Database work, selected by kind.
public final class DatabaseTransaction implements Function1 {
    /**
     * Branch selector read by invoke; the values 0 to 10 have their own cases, and every other
     * value runs the receipt delete in the default branch.
     */
    public final int kind;
    /**
     * First input of the branch: the DAO or repository for the insert kinds and the receipt
     * delete, the group id for kind 1, and the SQL text for kinds 7 and 8.
     */
    public final Object target;
    /**
     * Second input: the entity or list to write, the GroupMessageDao whose timestamp converter
     * kind 1 uses, or the String bind values for kinds 7 and 8.
     */
    public final Object argument;

    public DatabaseTransaction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Returns Unit for every write branch, a GroupMessage or null for kind 1, and an ArrayList of
     * User for kind 7; in every branch a null connection is rejected by checkNotNullParameter
     * before any statement is prepared.
     */
    @Override
    public final Object invoke(Object obj) {
        // The parameter is the SQLiteConnection the work runs on.
        switch (this.kind) {
            case 0:
                GroupDao groupDao = (GroupDao) this.target;
                Object groups = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                groupDao.insertAdapter.w((SQLiteConnection) obj, (List) groups);
                return Unit.INSTANCE;
            case 1:
                String groupId = (String) this.target;
                GroupMessageDao groupMessageDao = (GroupMessageDao) this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                // Picks the group's newest message: rows are sorted by created_at descending and
                // capped at one, so at most one step is needed.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM group_messages WHERE group_id = ? ORDER BY created_at DESC LIMIT 1");
                try {
                    // SQLite parameter positions start at 1, and this query has only the one
                    // placeholder.
                    statement.bindText(1, groupId);
                    // Each index below is taken once from the prepared statement and a column
                    // name, before any row is stepped, and is reused for the single row read.
                    int idIndex = f_2.j(statement, "id");
                    int groupIdIndex = f_2.j(statement, "group_id");
                    int senderIdIndex = f_2.j(statement, "sender_id");
                    int contentIndex = f_2.j(statement, "content");
                    int createdAtIndex = f_2.j(statement, "created_at");
                    int fileSizeIndex = f_2.j(statement, "fileSize");
                    int attachmentPathIndex = f_2.j(statement, "attachment_path");
                    int attachmentTypeIndex = f_2.j(statement, "attachment_type");
                    int attachmentNameIndex = f_2.j(statement, "attachment_name");
                    int statusIndex = f_2.j(statement, "status");
                    int isReadIndex = f_2.j(statement, "is_read");
                    int retryCountIndex = f_2.j(statement, "retry_count");
                    int isDownloadedIndex = f_2.j(statement, "isDownloaded");
                    int localFilePathIndex = f_2.j(statement, "local_file_path");
                    GroupMessage groupMessage = null;
                    // step returns false when the group has no messages, which leaves groupMessage
                    // null as the result.
                    if (statement.step()) {
                        // Integer columns are read as long and narrowed to int; a stored value
                        // outside the int range keeps only its low 32 bits.
                        int id = (int) statement.getLong(idIndex);
                        int messageGroupId = (int) statement.getLong(groupIdIndex);
                        int senderId = (int) statement.getLong(senderIdIndex);
                        String content = statement.isNull(contentIndex) ? null : statement.getText(contentIndex);
                        // A NULL created_at reaches the converter as a null Long rather than 0, so
                        // the converter decides which Date, if any, that becomes.
                        Long createdAtValue = statement.isNull(createdAtIndex) ? null : Long.valueOf(statement.getLong(createdAtIndex));
                        Date createdAt = groupMessageDao.timestampConverter.fromTimestamp(createdAtValue);
                        String fileSize = statement.isNull(fileSizeIndex) ? null : statement.getText(fileSizeIndex);
                        String attachmentPath = statement.isNull(attachmentPathIndex) ? null : statement.getText(attachmentPathIndex);
                        String attachmentType = statement.isNull(attachmentTypeIndex) ? null : statement.getText(attachmentTypeIndex);
                        String attachmentName = statement.isNull(attachmentNameIndex) ? null : statement.getText(attachmentNameIndex);
                        // status and the numeric columns are read without NULL checks; is_read and
                        // isDownloaded become true for any nonzero value, for example 2.
                        String status = statement.getText(statusIndex);
                        boolean isRead = ((int) statement.getLong(isReadIndex)) != 0;
                        int retryCount = (int) statement.getLong(retryCountIndex);
                        boolean isDownloaded = ((int) statement.getLong(isDownloadedIndex)) != 0;
                        String localFilePath = null;
                        if (!statement.isNull(localFilePathIndex)) {
                            localFilePath = statement.getText(localFilePathIndex);
                        }
                        groupMessage = new GroupMessage(id, messageGroupId, senderId, content, createdAt, fileSize, attachmentPath, attachmentType, attachmentName, status, isRead, retryCount, isDownloaded, localFilePath);
                    }
                    return groupMessage;
                } finally {
                    statement.close();
                }
            case 2:
                GroupMessageDao messageListDao = (GroupMessageDao) this.target;
                Object messages = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                messageListDao.insertAdapter.w((SQLiteConnection) obj, (List) messages);
                return Unit.INSTANCE;
            case 3:
                GroupMessageDao singleMessageDao = (GroupMessageDao) this.target;
                Object message = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                singleMessageDao.insertAdapter.x((SQLiteConnection) obj, (GroupMessage) message);
                return Unit.INSTANCE;
            case 4:
                CoinRepository singleStoryDao = (CoinRepository) this.target;
                Object story = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                singleStoryDao.insertAdapter.x((SQLiteConnection) obj, (Story) story);
                return Unit.INSTANCE;
            case 5:
                CoinRepository storyListDao = (CoinRepository) this.target;
                Object stories = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                storyListDao.insertAdapter.w((SQLiteConnection) obj, (List) stories);
                return Unit.INSTANCE;
            case 6:
                TransactionDao transactionDao = (TransactionDao) this.target;
                Object transactions = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                transactionDao.insertAdapter.w((SQLiteConnection) obj, (ArrayList) transactions);
                return Unit.INSTANCE;
            case 7:
                // The caller builds this SQL, and it must hold one placeholder for each String in
                // the list, because the values are bound in order at positions 1, 2, 3 and so on.
                String usersQuery = (String) this.target;
                ArrayList queryArgs = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                SQLiteConnection connection = (SQLiteConnection) obj;
                int argIndex = 1;
                SQLiteStatement usersStatement = connection.prepare(usersQuery);
                try {
                    Iterator it = queryArgs.iterator();
                    while (it.hasNext()) {
                        // Every argument is bound as text; with three arguments, argIndex ends at
                        // 4.
                        usersStatement.bindText(argIndex, (String) it.next());
                        argIndex++;
                    }
                    int userIdIndex = f_2.j(usersStatement, "id");
                    int nameIndex = f_2.j(usersStatement, "name");
                    int phoneIndex = f_2.j(usersStatement, "phone");
                    int profilePictureUrlIndex = f_2.j(usersStatement, "profilePictureUrl");
                    int isVerifiedIndex = f_2.j(usersStatement, "isVerified");
                    int lastSeenTimestampIndex = f_2.j(usersStatement, "lastSeenTimestamp");
                    int isOnlineIndex = f_2.j(usersStatement, "isOnline");
                    int isFollowedIndex = f_2.j(usersStatement, "isFollowed");
                    ArrayList userList = new ArrayList();
                    // Every matching row becomes a User, and a query with no matching rows returns
                    // an empty list, not null.
                    while (usersStatement.step()) {
                        // Only profilePictureUrl is checked for NULL; the three integer flags map
                        // to true when nonzero.
                        userList.add(new User(usersStatement.getText(userIdIndex), usersStatement.getText(nameIndex), usersStatement.getText(phoneIndex), usersStatement.isNull(profilePictureUrlIndex) ? null : usersStatement.getText(profilePictureUrlIndex), ((int) usersStatement.getLong(isVerifiedIndex)) != 0, usersStatement.getLong(lastSeenTimestampIndex), ((int) usersStatement.getLong(isOnlineIndex)) != 0, ((int) usersStatement.getLong(isFollowedIndex)) != 0));
                    }
                    return userList;
                } finally {
                    usersStatement.close();
                }
            case 8:
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                SQLiteConnection updateConnection = (SQLiteConnection) obj;
                // As in kind 7, the SQL and its string arguments come from the caller, but here no
                // result columns are read.
                String sql = (String) this.target;
                List updateArgs = (List) this.argument;
                int updateArgIndex = 1;
                SQLiteStatement updateStatement = updateConnection.prepare(sql);
                try {
                    Iterator argIterator = updateArgs.iterator();
                    while (argIterator.hasNext()) {
                        updateStatement.bindText(updateArgIndex, (String) argIterator.next());
                        updateArgIndex++;
                    }
                    // A single step runs the statement and its result is not examined, so the call
                    // returns Unit whether or not any row changed.
                    updateStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    updateStatement.close();
                }
            case 9:
                VideoDao videoDao = (VideoDao) this.target;
                Object videos = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                videoDao.insertAdapter.w((SQLiteConnection) obj, (List) videos);
                return Unit.INSTANCE;
            case 10:
                WithdrawalDao withdrawalDao = (WithdrawalDao) this.target;
                Object withdrawals = this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                withdrawalDao.insertAdapter.w((SQLiteConnection) obj, (ArrayList) withdrawals);
                return Unit.INSTANCE;
            default:
                PendingReceiptDao pendingReceiptDao = (PendingReceiptDao) this.target;
                Iterable receipts = (List) this.argument;
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                EntityWriteAdapter deleteAdapter = pendingReceiptDao.writeAdapter;
                // One prepared DELETE is reused for every receipt, so each pass binds, steps and
                // then resets it before the next bind.
                SQLiteStatement deleteStatement = ((SQLiteConnection) obj).prepare("DELETE FROM `pending_read_receipts` WHERE `id` = ?");
                Throwable failure = null;
                try {
                    Iterator receiptIterator = receipts.iterator();
                    while (receiptIterator.hasNext()) {
                        Object receipt = receiptIterator.next();
                        // Null entries in the list are skipped rather than bound.
                        if (receipt != null) {
                            deleteAdapter.bind(deleteStatement, receipt);
                            deleteStatement.step();
                            deleteStatement.reset();
                            SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
                        }
                    }
                } catch (Throwable error) {
                    // Any error is stored in failure and rethrown, so the call in finally receives
                    // that error, or null when every delete succeeded.
                    failure = error;
                    throw error;
                } finally {
                    f_2.d(deleteStatement, failure);
                }
                return Unit.INSTANCE;
        }
    }

    /** Function1's invoke as the callers write it. */
    public final Object j(Object value) {
        return invoke(value);
    }
}
