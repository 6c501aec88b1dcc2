/*
 * Stores a current user and one known peer, delivers three messages through the user repository,
 * then reads the recent-chats LiveData and checks its grouping, order, names, unread counts and
 * presence.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.mimeno.models.ChatType;
import com.mimeno.models.RecentChat;
import com.mimeno.models.User;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.UserRepository;

/** The main screen's recent chats, read from Room: one row per peer, newest first, with unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recentChatsHaveOneRowPerPeerNewestFirstWithUnreadCounts() throws Exception {
        // getRecentChats below is given the same id, 7.
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().putInt("userId", 7).commit();
        UserRepository users = new UserRepository(context);
        run(continuation -> users.save(new User("8", "Brian", "0700000008", null, true, 1_000L, true, false), continuation));
        // messages delivered to user 7: two from Brian, then one from 9 (not a stored user)
        receive(users, "8", "hi", 1_000L);
        receive(users, "8", "are you there?", 2_000L);
        receive(users, "9", "hello", 3_000L);

        LiveData<List<RecentChat>> live = new ChatRepository(context).getRecentChats(7);
        // A Room LiveData runs its query only while it has an active observer; this empty observer
        // starts it.
        live.observeForever(chats -> { });
        // The result is posted to the main thread, so the loop idles the main looper and sleeps,
        // giving up after 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<RecentChat> chats = live.getValue();
        assertNotNull(chats);
        assertEquals(2, chats.size());
        // Peer 9's message at 3000 is newer than Brian's latest at 2000, so it comes first, and
        // with no stored user its name is empty.
        assertEquals("9", chats.get(0).getChatId());
        assertEquals("", chats.get(0).getName());
        RecentChat brian = chats.get(1);
        assertEquals(ChatType.USER, brian.getType());
        assertEquals("Brian", brian.getName());
        assertEquals("are you there?", brian.getLastMessage());
        // Brian's two messages merge into one row that carries the later text and counts both as
        // unread.
        assertEquals(2, brian.getUnreadCount());
        assertEquals(true, brian.isOnline());
    }

    private void receive(UserRepository users, String sender, String text, long time) throws InterruptedException {
        // Blocks until the message is stored, so later calls and the query see it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> users.receiveWave(null, sender, text, time, continuation));
    }

    private void run(java.util.function.Function<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.apply(continuation));
    }
}
