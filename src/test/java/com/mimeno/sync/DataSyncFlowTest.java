/*
 * Runs DataSyncWorker end to end. Each test writes rows into the app's Room message table or
 * messages on the ChatApi module, signs in, then opens MainActivity and pulls to refresh. That
 * enqueues the unique "ImmediateDataSync" work and returns its final state. The assertions compare
 * the Room rows (status, server id, row id) with what ChatApi holds, including whether missed
 * messages were acknowledged. The @Before method sets the fields fresh for every test, the helpers
 * share them, and main is set only once pullToRefresh has run.
 */
package com.mimeno.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.ui3.MessageDao;

import com.mimeno.AppDatabase;
import com.mimeno.MainActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.Message;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Account;
import standin.ChatApi;
import standin.Response;

/** The background sync (DataSyncWorker) as Main's pull-to-refresh runs it, against the sync and chat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncFlowTest extends SignInTestBase {
    private Context context;
    private Account me;
    private Account peer;
    /**
     * The DAO of the same Room database the worker writes to, so the test reads exactly what the
     * sync stored.
     */
    private MessageDao messages;
    /**
     * Set by pullToRefresh; aBanTheSyncReadsShowsTheBanner reads its views afterwards.
     */
    private MainActivity main;

    @Before
    public void accountsAndOnline() {
        context = RuntimeEnvironment.getApplication();
        // Every test starts online; withoutInternetTheSyncIsRetriedAndTheOutboxKept removes the
        // capabilities later on its own.
        online();
        me = newAccount("secret1");
        peer = newAccount("secret2");
        messages = (MessageDao) AppDatabase.Companion.getDatabase(context).messageDao();
    }

    /** Main's pull-to-refresh, then waits for the unique "ImmediateDataSync" work to finish and returns its state. */
    private WorkInfo.State pullToRefresh() throws Exception {
        // A fresh Main is built on every call, so the refresh runs against a newly set up
        // activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
    }

    @SuppressWarnings("unchecked")
    private List<Message> roomMessages() {
        try {
            // runBlocking waits for the suspend query; its checked InterruptedException becomes an
            // AssertionError so the method can be called inside idleUntil lambdas.
            return (List<Message>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> messages.getMessagesForUser(me.id, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void pending(int receiverId, String text) throws InterruptedException {
        long now = System.currentTimeMillis();
        // A row with no server id and status "pending" is what the sync treats as outbox; both
        // timestamps are set to the same moment.
        Message m = new Message(0, null, me.id, receiverId, text, now, now, false, "pending", null, null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> messages.insert(m, continuation));
    }

    /** Two other users talk first, long enough that the server's ids run past any row id of the app's. */
    private void othersTalk() {
        Account baraka = newAccount("secret3");
        Account chebet = newAccount("secret4");
        // 20 rounds of 2 messages put 40 messages on the server first, so a server id cannot match
        // one of the app's row ids by chance.
        for (int i = 0; i < 20; i++) {
            module(ChatApi.class).write(baraka.id, chebet.id, "Habari");
            module(ChatApi.class).write(chebet.id, baraka.id, "Nzuri");
        }
    }

    @Test
    public void missedMessagesReachRoomOnceAndAreAcknowledged() throws Exception {
        othersTalk();
        ChatApi chat = module(ChatApi.class);
        // written while the user's device is not connected
        ChatApi.Message first = chat.write(peer.id, me.id, "Are you there?");
        ChatApi.Message second = chat.write(peer.id, me.id, "Call me back");
        // Signing in only after both writes makes them messages the user missed, which the sync
        // must fetch.
        signInAs(me, "secret1");

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());

        // Each is one row: the missed message's server id lets api/messages find it again.
        List<Message> stored = roomMessages();
        // Exactly these two rows, in this order: each missed message is stored once.
        assertEquals(Arrays.asList("Are you there?", "Call me back"),
                stored.stream().map(Message::getMessage).collect(Collectors.toList()));
        assertEquals(Arrays.asList(String.valueOf(first.serverId), String.valueOf(second.serverId)),
                stored.stream().map(Message::getServerId).collect(Collectors.toList()));
        // the ack: the server counts them delivered and stops keeping them as missed
        assertTrue(first.delivered && second.delivered);
        // The highest acknowledged server id, here the second message's, is kept in the
        // preferences.
        assertEquals(second.serverId, context.getSharedPreferences("KenAppPrefs", 0).getLong("last_message_id", 0));
    }

    @Test
    public void missedMessagesAreNotAcknowledgedWhileOneCannotBeStored() throws Exception {
        ChatApi chat = module(ChatApi.class);
        ChatApi.Message readable = chat.write(peer.id, me.id, "Are you there?");
        // Content null makes this message one the app cannot store.
        ChatApi.Message unreadable = chat.write(peer.id, me.id, null); // the server sends no content
        signInAs(me, "secret1");

        // The work's state is not asserted here, only what was stored and acknowledged.
        pullToRefresh();

        // The readable message is still stored even though nothing is acknowledged.
        assertTrue(roomMessages().stream().anyMatch(m -> m.getMessage().equals("Are you there?")));
        // no ack: the server keeps both for the next sync rather than counting the unstored one delivered
        assertFalse(readable.delivered || unreadable.delivered);
    }

    @Test
    public void aMessageSentBeforeTheSyncIsStoppedIsKeptAsSent() throws Exception {
        signInAs(me, "secret1");
        // Three outbox rows sent in this order, so the first POST carries "One".
        for (String text : Arrays.asList("One", "Two", "Three")) pending(peer.id, text);
        AtomicInteger sends = new AtomicInteger();
        // The intercept returns a Runnable that puts the normal server back; it runs in the
        // finally block so later tests are not affected.
        Runnable serverAsBefore = backend.rest().intercept("POST", "www.datasync.backend.example/api/messages", r -> {
            // Returning null lets the request through to the server as usual.
            if (sends.incrementAndGet() == 1) return null; // "One" is sent
            // the sync is stopped while "Two" is on its way
            WorkManager.getInstance(context).cancelUniqueWork("ImmediateDataSync");
            // Holding the request open gives the cancellation time to take effect before the 503
            // arrives.
            Thread.sleep(3000);
            return Response.message(503, "Service unavailable");
        });
        try {
            // The cancelled work ends as CANCELLED instead of SUCCEEDED.
            assertEquals(WorkInfo.State.CANCELLED, pullToRefresh());
            // "One" is stored as sent with its server id, so no later sync sends it again
            idleUntil("One kept as sent", () -> roomMessages().stream()
                    .anyMatch(m -> m.getMessage().equals("One") && m.getStatus().equals("sent") && m.getServerId() != null));
        } finally {
            serverAsBefore.run();
        }
        // The server holds "One" exactly once, so cancelling did not cause it to be sent again.
        assertEquals(1, module(ChatApi.class).messages().stream().filter(m -> m.text.equals("One")).count());
    }

    @Test
    public void messagesReceivedOverTheSocketStayOneRowEachAfterTheSync() throws Exception {
        othersTalk();
        signInAs(me, "secret1");
        // An outbox row that must keep its position and row id next to the messages received over
        // the socket.
        pending(peer.id, "Mine, not sent yet");
        ChatApi chat = module(ChatApi.class);
        chat.write(peer.id, me.id, "Habari ya asubuhi");
        chat.write(peer.id, me.id, "Tukutane saa tano");
        // Waits until the socket has added both incoming messages next to the outbox row: 3 rows.
        idleUntil("both over the socket", () -> roomMessages().size() == 3);
        List<Message> before = roomMessages();

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());

        List<Message> after = roomMessages();
        // Unchanged row ids show the sync updated the existing rows and did not insert duplicates.
        assertEquals(before.stream().map(Message::getId).collect(Collectors.toList()),
                after.stream().map(Message::getId).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Mine, not sent yet", "Habari ya asubuhi", "Tukutane saa tano"),
                after.stream().map(Message::getMessage).collect(Collectors.toList()));
        // the outbox's text stays out of the system log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Mine, not sent yet")));
    }

    @Test
    public void aBanTheSyncReadsShowsTheBanner() throws Exception {
        signInAs(me, "secret1");
        // The ban is set on the server after sign-in, so only the sync can bring it to the app.
        accounts().ban(me.id, true);

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());
        View banner = main.findViewById(R.id.groups_included_layout);
        idleUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingTextsAreSentAndARefusedOneIsMarkedFailed() throws Exception {
        signInAs(me, "secret1");
        pending(peer.id, "Sent while offline");
        // No account has this id, so the server refuses the message.
        pending(999999, "To nobody");

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh());

        ChatApi.Message sent = module(ChatApi.class).messages().stream()
                .filter(m -> m.senderId == me.id).findFirst().orElseThrow(AssertionError::new);
        assertEquals(peer.id, sent.receiverId);
        assertEquals("Sent while offline", sent.text);
        List<Message> stored = roomMessages();
        // Rows come back in insertion order: the first is sent and carries the server id as a
        // string, and the second is failed.
        assertEquals("sent", stored.get(0).getStatus());
        assertEquals(String.valueOf(sent.serverId), stored.get(0).getServerId());
        // One refused message does not fail the whole work, which still SUCCEEDED.
        assertEquals("failed", stored.get(1).getStatus());
    }

    @Test
    public void withoutInternetTheSyncIsRetriedAndTheOutboxKept() throws Exception {
        signInAs(me, "secret1");
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Empty capabilities on the active network mean no internet for the worker's check.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        pending(peer.id, "Waiting for a network");

        // ENQUEUED: the worker asked to be retried, so WorkManager queued it again instead of
        // finishing it.
        assertEquals(WorkInfo.State.ENQUEUED, pullToRefresh());

        // The outbox row stays pending, and nothing from this user reached the server.
        assertEquals("pending", roomMessages().get(0).getStatus());
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
    }
}
