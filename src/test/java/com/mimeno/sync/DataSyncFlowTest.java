package com.mimeno.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import app.ui3.MessageRepository2;

import com.mimeno.AppDatabase;
import com.mimeno.MainActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.Message;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Account;
import standin.ChatApi;

/** The background sync (DataSyncWorker) as Main's pull-to-refresh runs it, against the sync and chat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncFlowTest extends SignInTestBase {
    private Context context;
    private Account me;
    private Account peer;
    private MessageRepository2 messages;
    private MainActivity main;

    @Before
    public void signedInAndOnline() {
        context = RuntimeEnvironment.getApplication();
        online();
        me = newAccount("secret1");
        peer = newAccount("secret2");
        signInAs(me, "secret1");
        messages = (MessageRepository2) AppDatabase.Companion.getDatabase(context).messageDao();
    }

    /** Main's pull-to-refresh, then waits for the unique "ImmediateDataSync" work to finish and returns its state. */
    private WorkInfo.State pullToRefresh() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
    }

    @SuppressWarnings("unchecked")
    private List<Message> roomMessages() throws InterruptedException {
        return (List<Message>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> messages.getMessagesForUser(me.id, continuation));
    }

    private void pending(int receiverId, String text) throws InterruptedException {
        long now = System.currentTimeMillis();
        Message m = new Message(0, null, me.id, receiverId, text, now, now, false, "pending", null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> messages.insert(m, continuation));
    }

    @Test
    public void missedMessagesReachRoomAndAreAcknowledged() throws Exception {
        ChatApi chat = module(ChatApi.class);
        ChatApi.Message first = chat.write(peer.id, me.id, "Are you there?");
        ChatApi.Message second = chat.write(peer.id, me.id, "Call me back");

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());

        // Both reach Room: as missed messages (receiveWave) and again from api/messages with their server ids.
        List<Message> stored = roomMessages();
        assertEquals(new HashSet<>(Arrays.asList("Are you there?", "Call me back")),
                stored.stream().map(Message::getMessage).collect(Collectors.toSet()));
        assertTrue(stored.stream().anyMatch(m -> m.getSenderId() == peer.id && "Call me back".equals(m.getMessage())
                && String.valueOf(second.serverId).equals(m.getServerId())));
        // the ack: the server counts them delivered and stops keeping them as missed
        assertTrue(first.delivered && second.delivered);
        assertEquals(second.serverId, context.getSharedPreferences("KenAppPrefs", 0).getLong("last_message_id", 0));
    }

    @Test
    public void aBanTheSyncReadsShowsTheBanner() throws Exception {
        accounts().ban(me.id, true);

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());
        View banner = main.findViewById(R.id.groups_included_layout);
        idleUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingTextsAreSentAndARefusedOneIsMarkedFailed() throws Exception {
        pending(peer.id, "Sent while offline");
        pending(999999, "To nobody");

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());

        ChatApi.Message sent = module(ChatApi.class).messages().stream()
                .filter(m -> m.senderId == me.id).findFirst().orElseThrow(AssertionError::new);
        assertEquals(peer.id, sent.receiverId);
        assertEquals("Sent while offline", sent.text);
        List<Message> stored = roomMessages();
        assertEquals("sent", stored.get(0).getStatus());
        assertEquals(String.valueOf(sent.serverId), stored.get(0).getServerId());
        assertEquals("failed", stored.get(1).getStatus());
    }

    @Test
    public void withoutInternetTheSyncIsRetriedAndTheOutboxKept() throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        pending(peer.id, "Waiting for a network");

        assertEquals(WorkInfo.State.ENQUEUED, pullToRefresh());

        assertEquals("pending", roomMessages().get(0).getStatus());
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
    }
}
