/*
 * Tells Room how to build, tear down and check the SQLite schema for nine app tables at schema
 * version 8. Room calls createAllTables on a new database file, dropAllTables when it discards the
 * schema, the two migrate hooks around migrations, and onValidateSchema to compare each live table
 * with the column list held here. The CREATE statements, the column maps in onValidateSchema and
 * the identity hash passed to the superclass and written to room_master_table all describe one
 * schema, so a change to one of them must be made in all of them.
 */
package app.ui3;

import androidx.sqlite.SQLite;

import com.mimeno.AppDatabase_Impl;

import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Generated database instance whose invalidation tracking is set up from onOpen; it is set
     * once in the constructor and never replaced.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // Passes schema version 8 and two hashes; the first hash is the same string that
        // createAllTables writes into room_master_table, and the two must be kept equal.
        super(8, "434abc7a94985124ff2b630fd4c58cf5", "68caf6b051c422e35b13f1d3e7fcf063");
        this.database = database;
    }

    @Override // RoomOpenDelegate
    public final void createAllTables(SQLiteConnection _connection) {
        // Fails at once with a Kotlin null-parameter exception when no connection is passed,
        // before any SQL runs; every hook below starts with the same guard.
        Intrinsics.checkNotNullParameter(_connection, "connection");
        // IF NOT EXISTS turns each statement into a no-op for a table that already exists, so
        // running this again does not fail. AUTOINCREMENT lets SQLite assign ids and stops it from
        // reusing the id of a deleted row. Columns without NOT NULL, such as serverId,
        // expirationDate and the two attachment fields, may hold null.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `senderId` INTEGER NOT NULL, `receiverId` INTEGER NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sentAt` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` TEXT NOT NULL, `expirationDate` INTEGER, `attachmentPath` TEXT, `attachmentType` TEXT)");
        // users and groups are keyed by a TEXT id, so callers must supply a unique string;
        // inserting a second row with the same id breaks the primary key.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `profilePictureUrl` TEXT, `isVerified` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isFollowed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Like messages, pending_read_receipts and withdrawals get their ids from AUTOINCREMENT;
        // the remaining tables declare an INTEGER id through a separate PRIMARY KEY clause.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `pending_read_receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // groups stores created_at and updated_at as TEXT, while group_messages stores its
        // created_at as INTEGER, so the same column name holds a different type in the two tables.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `member_count` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `profile_image` TEXT, `whatsapp_link` TEXT, `telegram_link` TEXT, `created_at` TEXT, `created_by` INTEGER NOT NULL, `private_group_fee` REAL, `updated_at` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `group_messages` (`id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `content` TEXT, `created_at` INTEGER, `fileSize` TEXT, `attachment_path` TEXT, `attachment_type` TEXT, `attachment_name` TEXT, `status` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `local_file_path` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER NOT NULL, `amount` REAL NOT NULL, `status` TEXT NOT NULL, `description` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `withdrawals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `status` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL)");
        // videos is the only table here whose created_at column is NOT NULL.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `platform` TEXT NOT NULL, `reward` REAL NOT NULL, `created_at` TEXT NOT NULL, `watched` INTEGER NOT NULL, `watched_at` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `mediaUrl` TEXT, `isActive` INTEGER NOT NULL, `createdAt` TEXT, `localMediaPath` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 overwrites that single row on each run instead of
        // adding a new one, so the stored hash always matches the string in this statement.
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '434abc7a94985124ff2b630fd4c58cf5')");
    }

    @Override // RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "connection");
        // Drops the nine app tables in the order they were created; IF EXISTS makes an already
        // missing table harmless. room_master_table is left in place, and no table is recreated
        // here.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `users`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `pending_read_receipts`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `groups`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `group_messages`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `transactions`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `withdrawals`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `videos`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `stories`");
    }

    @Override // RoomOpenDelegate
    public final void onCreate(SQLiteConnection _connection) {
        // No extra setup follows table creation; the null guard is the whole body.
        Intrinsics.checkNotNullParameter(_connection, "connection");
    }

    @Override // RoomOpenDelegate
    public final void onOpen(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "connection");
        // Hands each opened connection to the database instance's invalidation-tracker setup.
        this.database.initInvalidationTracker(_connection);
    }

    @Override // RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection _connection) {
        // Nothing is done after a migration; only the null guard runs.
        Intrinsics.checkNotNullParameter(_connection, "connection");
    }

    @Override // RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "connection");
        // Clears Room's full-text-search sync triggers from the connection before migration steps
        // run.
        DBUtil.dropFtsSyncTriggers(_connection);
    }

    @Override // RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "connection");
        // Builds the expected shape of each table and compares it with what SQLite reports, one
        // table at a time in creation order. The first mismatch ends the check, so the tables
        // after it are not examined.
        Map messagesColumns = new LinkedHashMap();
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key and
        // default value. id has position 1; every other column has 0, meaning it is not part of
        // the key, and no column expects a default.
        messagesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The notNull flag is false here because serverId is declared without NOT NULL; each flag
        // must match its CREATE statement.
        messagesColumns.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        messagesColumns.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, 1));
        messagesColumns.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", true, 0, null, 1));
        messagesColumns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        messagesColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        messagesColumns.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", true, 0, null, 1));
        messagesColumns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        messagesColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        messagesColumns.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, 1));
        messagesColumns.put("attachmentPath", new TableInfo.Column("attachmentPath", "TEXT", false, 0, null, 1));
        messagesColumns.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, 1));
        // The two empty sets say the table is expected to have no foreign keys and no indices;
        // adding either to the CREATE SQL needs a matching entry here.
        TableInfo expectedMessages = new TableInfo("messages", messagesColumns, new LinkedHashSet(), new LinkedHashSet());
        // Reads the live table's columns, foreign keys and indices from this connection for the
        // comparison.
        TableInfo foundMessages = TableInfo.read(_connection, "messages");
        // For example, a messages table that lacks attachmentType, or that has a nullable status,
        // is unequal, and validation fails.
        if (!expectedMessages.equals(foundMessages)) {
            // The failure message names the table and its model class and prints both
            // descriptions, so the differing column can be found; returning here skips every table
            // after messages.
            return new RoomOpenDelegate.ValidationResult(false, "messages(com.mimeno.models.Message).\n Expected:\n" + expectedMessages + "\n Found:\n" + foundMessages);
        }
        // In users only id is in the primary key, and profilePictureUrl is the one nullable
        // column.
        Map usersColumns = new LinkedHashMap();
        usersColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        usersColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        usersColumns.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        usersColumns.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0, null, 1));
        usersColumns.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        usersColumns.put("lastSeenTimestamp", new TableInfo.Column("lastSeenTimestamp", "INTEGER", true, 0, null, 1));
        usersColumns.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        usersColumns.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", true, 0, null, 1));
        TableInfo expectedUsers = new TableInfo("users", usersColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundUsers = TableInfo.read(_connection, "users");
        if (!expectedUsers.equals(foundUsers)) {
            return new RoomOpenDelegate.ValidationResult(false, "users(com.mimeno.models.User).\n Expected:\n" + expectedUsers + "\n Found:\n" + foundUsers);
        }
        // pending_read_receipts pairs an INTEGER messageId with a TEXT userId, as in its CREATE
        // statement; all four of its columns are NOT NULL.
        Map receiptsColumns = new LinkedHashMap();
        receiptsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        receiptsColumns.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, 1));
        receiptsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        receiptsColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        TableInfo expectedReceipts = new TableInfo("pending_read_receipts", receiptsColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundReceipts = TableInfo.read(_connection, "pending_read_receipts");
        if (!expectedReceipts.equals(foundReceipts)) {
            return new RoomOpenDelegate.ValidationResult(false, "pending_read_receipts(com.mimeno.models.PendingReadReceipt).\n Expected:\n" + expectedReceipts + "\n Found:\n" + foundReceipts);
        }
        Map groupsColumns = new LinkedHashMap();
        // The groups id is TEXT here, as in its CREATE statement; a different declared type, such
        // as INTEGER, would make the comparison fail.
        groupsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        groupsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        groupsColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        groupsColumns.put("member_count", new TableInfo.Column("member_count", "INTEGER", true, 0, null, 1));
        groupsColumns.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
        groupsColumns.put("is_joined", new TableInfo.Column("is_joined", "INTEGER", true, 0, null, 1));
        groupsColumns.put("profile_image", new TableInfo.Column("profile_image", "TEXT", false, 0, null, 1));
        groupsColumns.put("whatsapp_link", new TableInfo.Column("whatsapp_link", "TEXT", false, 0, null, 1));
        groupsColumns.put("telegram_link", new TableInfo.Column("telegram_link", "TEXT", false, 0, null, 1));
        groupsColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        groupsColumns.put("created_by", new TableInfo.Column("created_by", "INTEGER", true, 0, null, 1));
        // REAL with notNull false, because private_group_fee may be null in the table.
        groupsColumns.put("private_group_fee", new TableInfo.Column("private_group_fee", "REAL", false, 0, null, 1));
        groupsColumns.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        TableInfo expectedGroups = new TableInfo("groups", groupsColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundGroups = TableInfo.read(_connection, "groups");
        if (!expectedGroups.equals(foundGroups)) {
            return new RoomOpenDelegate.ValidationResult(false, "groups(com.mimeno.models.Group).\n Expected:\n" + expectedGroups + "\n Found:\n" + foundGroups);
        }
        // Seven of the fourteen group_messages columns are NOT NULL: id, group_id, sender_id,
        // status, is_read, retry_count and isDownloaded.
        Map groupMessagesColumns = new LinkedHashMap();
        groupMessagesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        groupMessagesColumns.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        groupMessagesColumns.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, 1));
        groupMessagesColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        groupMessagesColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        groupMessagesColumns.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
        groupMessagesColumns.put("attachment_path", new TableInfo.Column("attachment_path", "TEXT", false, 0, null, 1));
        groupMessagesColumns.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, 1));
        groupMessagesColumns.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0, null, 1));
        groupMessagesColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        groupMessagesColumns.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
        groupMessagesColumns.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1));
        groupMessagesColumns.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
        groupMessagesColumns.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", false, 0, null, 1));
        TableInfo expectedGroupMessages = new TableInfo("group_messages", groupMessagesColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundGroupMessages = TableInfo.read(_connection, "group_messages");
        if (!expectedGroupMessages.equals(foundGroupMessages)) {
            return new RoomOpenDelegate.ValidationResult(false, "group_messages(com.mimeno.models.GroupMessage).\n Expected:\n" + expectedGroupMessages + "\n Found:\n" + foundGroupMessages);
        }
        // transactions and withdrawals both hold amount as a non-null REAL; description in
        // transactions is the only nullable column of the two tables.
        Map transactionsColumns = new LinkedHashMap();
        transactionsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        transactionsColumns.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        transactionsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        transactionsColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        transactionsColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        TableInfo expectedTransactions = new TableInfo("transactions", transactionsColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundTransactions = TableInfo.read(_connection, "transactions");
        if (!expectedTransactions.equals(foundTransactions)) {
            return new RoomOpenDelegate.ValidationResult(false, "transactions(com.mimeno.models.TransactionEntity).\n Expected:\n" + expectedTransactions + "\n Found:\n" + foundTransactions);
        }
        Map withdrawalsColumns = new LinkedHashMap();
        withdrawalsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        withdrawalsColumns.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        withdrawalsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        withdrawalsColumns.put("requestedAt", new TableInfo.Column("requestedAt", "INTEGER", true, 0, null, 1));
        TableInfo expectedWithdrawals = new TableInfo("withdrawals", withdrawalsColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundWithdrawals = TableInfo.read(_connection, "withdrawals");
        if (!expectedWithdrawals.equals(foundWithdrawals)) {
            return new RoomOpenDelegate.ValidationResult(false, "withdrawals(com.mimeno.models.Withdrawal).\n Expected:\n" + expectedWithdrawals + "\n Found:\n" + foundWithdrawals);
        }
        // In videos, watched_at is the only nullable column.
        Map videosColumns = new LinkedHashMap();
        videosColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        videosColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        videosColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        videosColumns.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        videosColumns.put("reward", new TableInfo.Column("reward", "REAL", true, 0, null, 1));
        videosColumns.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        videosColumns.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        videosColumns.put("watched_at", new TableInfo.Column("watched_at", "TEXT", false, 0, null, 1));
        TableInfo expectedVideos = new TableInfo("videos", videosColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundVideos = TableInfo.read(_connection, "videos");
        if (!expectedVideos.equals(foundVideos)) {
            return new RoomOpenDelegate.ValidationResult(false, "videos(com.mimeno.models.Video).\n Expected:\n" + expectedVideos + "\n Found:\n" + foundVideos);
        }
        // In stories only id, userId and isActive are non-null; the text fields may be absent.
        Map storiesColumns = new LinkedHashMap();
        storiesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        storiesColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        storiesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        storiesColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        storiesColumns.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, 1));
        storiesColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        storiesColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        storiesColumns.put("localMediaPath", new TableInfo.Column("localMediaPath", "TEXT", false, 0, null, 1));
        TableInfo expectedStories = new TableInfo("stories", storiesColumns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo foundStories = TableInfo.read(_connection, "stories");
        if (!expectedStories.equals(foundStories)) {
            return new RoomOpenDelegate.ValidationResult(false, "stories(com.mimeno.models.Story).\n Expected:\n" + expectedStories + "\n Found:\n" + foundStories);
        }
        // Reached only when all nine tables match; the null means there is no error message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
