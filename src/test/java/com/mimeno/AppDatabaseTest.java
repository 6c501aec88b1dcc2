/*
 * Runs the app's Room database under Robolectric through AppDatabase.getDatabase: one test checks
 * the fresh schema and version 8, four write through the DAOs and read back, and one opens a
 * hand-built version 6 file to check the migration. Every test uses the same singleton, which the
 * @After step closes and clears so that the next call to getDatabase opens the database again. The
 * helpers cover the three kinds of DAO call: suspend runs a suspend call to completion, blocking
 * moves a plain Room call off the main thread, and awaitMain pumps the main looper until LiveData
 * has delivered.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import com.mimeno.models.Group;
import com.mimeno.models.GroupMessage;
import com.mimeno.models.Message;
import com.mimeno.models.PendingReadReceipt;
import com.mimeno.models.Story;
import com.mimeno.models.TransactionEntity;
import com.mimeno.models.User;
import com.mimeno.models.Video;
import com.mimeno.models.Withdrawal;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui3.AppDatabaseOpenDelegate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's Room database through AppDatabase.getDatabase, as the app opens it: the schema the open
 * delegate creates and checks, each table written and read back through the given DAO code, and a
 * migration from an older version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * A single worker thread for the blocking helper; it is shut down after each test.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() throws Exception {
        // The singleton lives in the private static field "instance"; closing it and setting it to
        // null makes the next getDatabase build a new instance, which the migration test needs so
        // that it opens the file it prepared.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
        background.shutdownNow();
    }

    @Test
    public void freshDatabasePassesSchemaCheck() throws Exception {
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        // The open delegate's schema check runs against a live connection; isValid must be true,
        // and expectedFoundMsg becomes the failure message.
        RoomOpenDelegate.ValidationResult result = blocking(() -> (RoomOpenDelegate.ValidationResult) a.a_2.x(db, true, false,
                connection -> new AppDatabaseOpenDelegate((AppDatabase_Impl) db).onValidateSchema((SQLiteConnection) connection)));
        assertTrue(result.expectedFoundMsg, result.isValid);
        assertEquals(8, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void messagesInsertUpdateAndObservedConversation() throws Exception {
        app.ui3.MessageDao dao = AppDatabase.Companion.getDatabase(context).messageDao();
        // FlowKt.first takes the current result of the conversation query for users 1 and 2, which
        // starts empty.
        Flow conversation = dao.getConversation(1, 2);
        assertEquals(0, ((List) suspend(c -> FlowKt.first(conversation, c))).size());

        // Id 0 lets Room assign the key, and the returned row id must be positive.
        Message sent = new Message(0, null, 1, 2, "hello", 1000L, 1000L, false, "pending", null, null, null);
        long id = (Long) suspend(c -> dao.insertMessageReturningId(sent, c));
        assertTrue(id > 0);
        suspend(c -> dao.insert(new Message(0, "s9", 2, 1, "hi back", 2000L, 2000L, false, "sent", null, null, null), c));

        // The conversation lists "hello" (timestamp 1000) before "hi back" (2000).
        List<Message> both = (List<Message>) suspend(c -> FlowKt.first(conversation, c));
        assertEquals(Arrays.asList("hello", "hi back"), Arrays.asList(both.get(0).getMessage(), both.get(1).getMessage()));
        // Of the two rows, only the one in "pending" status is counted as unsynced.
        assertEquals(1, ((List) suspend(c -> dao.getUnsyncedMessages(c))).size());

        // saveMessage is the UPDATE by id: the pending message becomes sent with its server id.
        Message acked = new Message((int) id, "s1", 1, 2, "hello", 1000L, 1000L, false, "sent", null, null, null);
        // After this update the unsynced list is empty and the row can be found by its new server
        // id "s1".
        suspend(c -> dao.saveMessage(acked, c));
        assertEquals(0, ((List) suspend(c -> dao.getUnsyncedMessages(c))).size());
        assertEquals("hello", ((Message) suspend(c -> dao.getMessageByServerId("s1", c))).getMessage());
    }

    @Test
    public void usersAndPendingReadReceipts() throws Exception {
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        app.ui3.UserDaoImpl users = db.userRepository();
        List<User> list = Arrays.asList(new User("7", "Ann", "0700", null, true, 5L, true, false),
                new User("8", "Bob", "0800", null, false, 6L, true, true));
        // insertUsers returns one entry per row written, so two here.
        assertEquals(2, ((List) suspend(c -> users.insertUsers(list, c))).size());

        // Both users were inserted online; afterwards Ann reads back with isOnline false.
        suspend(c -> users.setAllUsersOffline(c));
        User ann = blocking(() -> db.userDao().getUserById("7"));
        assertEquals("Ann", ann.getName());
        assertFalse(ann.isOnline());
        // An unknown id gives null, not an exception.
        assertNull(blocking(() -> db.userDao().getUserById("9")));
        // Only Ann was inserted with isVerified true.
        assertEquals(1, ((List) suspend(c -> users.getVerifiedUsers(c))).size());
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("8"));
        assertEquals("Bob", ((List<User>) suspend(c -> users.getUsersByIds(ids, c))).get(0).getName());

        app.ui3.RecordDao receipts = db.pendingReceiptDao();
        // Two receipts for user "7"; deleting the first of them leaves only the one for message
        // 42.
        suspend(c -> receipts.insert(new PendingReadReceipt(0, 41, "7", 10L), c));
        suspend(c -> receipts.insert(new PendingReadReceipt(0, 42, "7", 11L), c));
        List<PendingReadReceipt> pending = (List<PendingReadReceipt>) suspend(c -> receipts.getForUser("7", c));
        assertEquals(2, pending.size());
        suspend(c -> receipts.delete(pending.subList(0, 1), c));
        assertEquals(42, ((List<PendingReadReceipt>) suspend(c -> receipts.getForUser("7", c))).get(0).getMessageId());
    }

    @Test
    public void groupsAndGroupMessagesWithLiveData() throws Exception {
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        app.ui3.GroupDao groups = db.groupDao();
        LiveData live = groups.getAllGroups();
        List<Object> seen = new ArrayList<>();
        Observer observer = seen::add;
        live.observeForever(observer);
        // The LiveData first emits the empty table; the wait pumps the main looper until the
        // observer has run once.
        awaitMain(() -> seen.size() == 1);
        assertEquals(0, ((List) seen.get(0)).size());

        suspend(c -> groups.insertGroups(Arrays.asList(new Group("5", "Readers", null, 3, true, true, null, null, null, null, 1, 20.0, null)), c));
        // The insert invalidates the groups table, which triggers a second emission holding the
        // new group.
        awaitMain(() -> seen.size() == 2);
        Group group = (Group) ((List) seen.get(1)).get(0);
        assertEquals("Readers", group.getName());
        assertEquals(20.0, group.getPrivateGroupFee(), 0.0);
        assertEquals("Readers", ((Group) suspend(c -> groups.getGroupById(5, c))).getName());
        live.removeObserver(observer);

        app.ui3.GroupMessageDao messages = db.groupMessageDao();
        Date at = new Date(1700000000000L);
        suspend(c -> messages.insertMessages(Arrays.asList(
                new GroupMessage(1, 5, 2, "first", at, null, null, null, null, "SENT", false, 0, false, null),
                new GroupMessage(2, 5, 3, "second", new Date(at.getTime() + 1000), null, null, null, null, "SENT", false, 0, false, null)), c));
        // Both messages of group 5 start unread; after markMessagesAsRead(5, 3) one remains
        // unread.
        assertEquals(2, suspend(c -> messages.getUnreadCount(5, c)));
        suspend(c -> messages.markMessagesAsRead(5, 3, c));
        assertEquals(1, suspend(c -> messages.getUnreadCount(5, c)));
        suspend(c -> messages.updateLocalFilePath(2, "/files/a.jpg", c));
        GroupMessage latest = (GroupMessage) suspend(c -> messages.getLatestMessage(5, c));
        assertEquals("second", latest.getContent());
        // created_at is stored as millis and read back equal, and the latest message is the one a
        // second later.
        assertEquals(at.getTime() + 1000, latest.getCreated_at().getTime());
        assertEquals("/files/a.jpg", latest.getLocalFilePath());
    }

    @Test
    public void storiesVideosTransactionsAndWithdrawals() throws Exception {
        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Both timestamps use the same UTC pattern; the second is three days before now.
        String now = format.format(new Date());
        String old = format.format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        app.ui3.CoinRepository stories = db.storyDao();
        suspend(c -> stories.insertCoins(Arrays.asList(new Story(1, 7, "text", "new", null, 1, now, null),
                new Story(2, 7, "text", "old", null, 1, old, null)), c));
        // After clearCoins only the story stamped now is left, as the LiveData read below shows.
        suspend(c -> stories.clearCoins(c));
        LiveData live = stories.getAllStories();
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        awaitMain(() -> !seen.isEmpty());
        List<Story> left = (List<Story>) seen.get(0);
        assertEquals(1, left.size());
        assertEquals("new", left.get(0).getContent());

        app.ui3.VideoDao videos = db.syncDao();
        suspend(c -> videos.insertVideos(Arrays.asList(new Video(3, "Clip", "u", "youtube", 0.5, "2024-01-01", false, null)), c));
        // markWatched sets both the watched flag and watched_at.
        suspend(c -> videos.markWatched(3, "2024-01-02", c));
        Video video = ((List<Video>) suspend(c -> videos.getAllVideos(c))).get(0);
        assertTrue(video.getWatched());
        assertEquals("2024-01-02", video.getWatched_at());

        app.ui3.TransactionDao transactions = db.cacheDao();
        ArrayList<TransactionEntity> entities = new ArrayList<>(Arrays.asList(new TransactionEntity(11L, 250.0, "completed", null, 1L)));
        suspend(c -> transactions.insertTransactions(entities, c));
        assertEquals(250.0, ((List<TransactionEntity>) suspend(c -> transactions.getAllTransactions(c))).get(0).getAmount(), 0.0);

        app.ui3.WithdrawalDao withdrawals = db.pendingDao();
        ArrayList<Withdrawal> requests = new ArrayList<>(Arrays.asList(new Withdrawal(0, 100.0, "Pending", 1L), new Withdrawal(0, 50.0, "paid", 2L)));
        suspend(c -> withdrawals.insertWithdrawals(requests, c));
        assertEquals(2, ((List) suspend(c -> withdrawals.getAllWithdrawals(c))).size());
        // Of the "Pending" and "paid" rows, the pending query returns only the 100.0 withdrawal.
        assertEquals(100.0, ((List<Withdrawal>) suspend(c -> withdrawals.getPendingWithdrawals(c))).get(0).getAmount(), 0.0);
    }

    @Test
    public void migratesVersion6DatabaseToVersion8() throws Exception {
        // Version 6: every table but stories, and users without isFollowed.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(AppDatabase.NAME).getPath(), null);
        // These statements build the version 6 tables by hand, including users without the
        // isFollowed column.
        old.execSQL("CREATE TABLE `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `senderId` INTEGER NOT NULL, `receiverId` INTEGER NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sentAt` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` TEXT NOT NULL, `expirationDate` INTEGER, `attachmentPath` TEXT, `attachmentType` TEXT)");
        old.execSQL("CREATE TABLE `users` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `profilePictureUrl` TEXT, `isVerified` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `pending_read_receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `groups` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `member_count` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `profile_image` TEXT, `whatsapp_link` TEXT, `telegram_link` TEXT, `created_at` TEXT, `created_by` INTEGER NOT NULL, `private_group_fee` REAL, `updated_at` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `group_messages` (`id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `sender_id` INTEGER NOT NULL, `content` TEXT, `created_at` INTEGER, `fileSize` TEXT, `attachment_path` TEXT, `attachment_type` TEXT, `attachment_name` TEXT, `status` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `local_file_path` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `transactions` (`id` INTEGER NOT NULL, `amount` REAL NOT NULL, `status` TEXT NOT NULL, `description` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `withdrawals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `status` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `videos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `platform` TEXT NOT NULL, `reward` REAL NOT NULL, `created_at` TEXT NOT NULL, `watched` INTEGER NOT NULL, `watched_at` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO users VALUES ('7', 'Ann', '0700', NULL, 1, 5, 1)");
        // With the version set to 6, opening the file through getDatabase has to migrate it to 8.
        old.setVersion(6);
        old.close();

        AppDatabase db = AppDatabase.Companion.getDatabase(context);
        User ann = blocking(() -> db.userDao().getUserById("7"));
        assertEquals("Ann", ann.getName());
        // The migrated row keeps its data, and isFollowed reads as false.
        assertFalse(ann.isFollowed());
        // The insert works only if the migration created the stories table.
        suspend(c -> db.storyDao().insertCoin(new Story(1, 7, "text", "hi", null, 1, "2024-01-01 00:00:00", null), c));
        assertEquals(8, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    private interface Body {
        Object run(Continuation<Object> continuation);
    }

    private static Object suspend(Body body) throws InterruptedException {
        // runBlocking passes its continuation to the DAO call and returns the call's result on the
        // test thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> body.run((Continuation<Object>) continuation));
    }

    // Room's blocking calls refuse the main thread, which is the test's thread under Robolectric.
    private <T> T blocking(Callable<T> call) throws Exception {
        return background.submit(call).get();
    }

    private static void awaitMain(Callable<Boolean> done) throws Exception {
        // The deadline is five seconds. Each pass idles the main looper so that LiveData values
        // posted there are delivered, then sleeps 10 ms to give Room's background query time to
        // finish.
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
