/*
 * Drives the one-to-one chat end to end through MainActivity and ChatBoxActivity, with the ChatApi
 * module and backend.sockets() acting as the server side. Each test signs in as me (set up in
 * ChatTestBase), acts through the UI or the server model, and waits with idleUntil until Room
 * (read through stored() or raw SQL) and the screen show the outcome. The covered cases are
 * sending with an ack, chat links and notification taps, presence, incoming messages with delivery
 * and read receipts, typing, a server refusal and an offline send. saveContact writes the peer
 * into Room before screens that list contacts are launched, and shown reduces the adapter's mixed
 * list to message texts.
 */
package com.mimeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.mimeno.AppDatabase;
import com.mimeno.ChatBoxActivity;
import com.mimeno.MainActivity;
import com.mimeno.R;
import com.mimeno.models.Message;
import com.mimeno.models.User;
import com.mimeno.network.SocketManager;

import app.ui4.MessageItem;
import app.ui4.TypingIndicator;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.UserRepository;

import standin.Account;
import standin.ChatApi;

/** The one-to-one chat screen against the stand-in socket server: sending, and receiving while the chat is open. */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxFlowTest extends ChatTestBase {
    @Test
    public void contactTapOpensTheChatAndASentTextIsMarkedSentWithTheServerId() throws Exception {
        saveContact(peer);
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        // findViewHolderForAdapterPosition stays null until the contact strip has bound its first
        // row, so clicking before this wait would throw.
        idleUntil("the contact strip", () -> main.horizontalUserList.findViewHolderForAdapterPosition(0) != null);
        main.horizontalUserList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatBoxActivity chat = follow(nextStarted(main), ChatBoxActivity.class);
        assertEquals(peer.fullname, ((TextView) chat.findViewById(R.id.chatUserName)).getText().toString());

        type(chat, R.id.messageInput, "Hello there");
        click(chat, R.id.sendButton);

        // The row appears in Room before the server answers, so the wait is on the "sent" status
        // rather than on the row existing.
        idleUntil("the server's ack", () -> stored().stream().anyMatch(m -> "sent".equals(m.getStatus())));
        // Only one message exists in this test, so index 0 is the one just sent.
        Message sent = stored().get(0);
        // The server may hold other messages, so the one this user wrote is found by sender id.
        ChatApi.Message onServer = module(ChatApi.class).messages().stream().filter(m -> m.senderId == me.id).findFirst().get();
        assertEquals("Hello there", onServer.text);
        assertEquals(me.id, onServer.senderId);
        assertEquals(peer.id, onServer.receiverId);
        // The server keeps a numeric id, and Room stores it as text, hence the String.valueOf
        // comparison.
        assertEquals(String.valueOf(onServer.serverId), sent.getServerId());
        // A successful send also clears the input box.
        assertEquals("", chat.messageInput.getText().toString());
        idleUntil("the message on screen", () -> shown(chat).contains("Hello there"));
        // Exactly one item must be shown: the sent text must not appear a second time, for example
        // once locally and once again from the server's answer.
        assertEquals(1, shown(chat).size());
    }

    @Test
    public void chatLinkFromOutsideAndTheMessageNotificationOpenTheChatOfAKnownContactOnly() throws Exception {
        saveContact(peer);
        // Another app opens a chat link: the system finds the screen through the manifest's filter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/home/chat/" + peer.id))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity matches the link against the intent filters the manifest declares, which
        // is how an outside app's link reaches MainActivity.
        ResolveInfo handler = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        // setClassName turns the link into an explicit launch of the activity that resolveActivity
        // picked.
        MainActivity main = launch(MainActivity.class, link.setClassName(context, handler.activityInfo.name));
        idleUntil("the contacts", () -> !main.contactList.isEmpty());
        // The main looper's clock is advanced 400 ms so that work posted with a delay of up to
        // that long runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = nextStarted(main);
        // The chat screen receives the contact's id as a string extra and its name from the saved
        // contact.
        assertEquals(String.valueOf(peer.id), started.getStringExtra("chatUserId"));
        assertEquals(peer.fullname, started.getStringExtra("chatUserName"));

        // A message arrives and its notification is tapped: the same screen opens the sender's chat.
        module(ChatApi.class).write(peer.id, me.id, "Ping");
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        idleUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(peer.fullname, shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());
        // getSavedIntent exposes the intent inside the notification's PendingIntent without
        // sending it.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // MainActivity is already running, so the tap is delivered through onNewIntent, as a
        // running singleton screen would receive it.
        main.onNewIntent(tap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(String.valueOf(peer.id), nextStarted(main).getStringExtra("chatUserId"));

        // Id 9999 is not a saved contact, so instead of a chat start the screen shows the toast
        // below.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/home/chat/9999")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("User not found locally, please refresh", nextToast());
    }

    @Test
    public void thePeersPresenceFromTheServerReachesRoomAndTheOpenChatsHeader() throws Exception {
        saveContact(peer);
        ChatBoxActivity chat = openChat(peer.id);
        TextView status = chat.findViewById(R.id.chatUserStatus);

        backend.sockets().setOnline(peer.id, true);
        // The server's presence event has to be written to the users table in Room before the
        // header reflects it.
        idleUntil("online in Room", () -> peerOnlineInRoom() == 1);
        idleUntil("the header", () -> "Online".equals(status.getText().toString()));

        backend.sockets().setOnline(peer.id, false);
        idleUntil("offline in Room", () -> peerOnlineInRoom() == 0);
        // Going offline replaces the status with a "Last seen: " line rather than a fixed text.
        idleUntil("the header", () -> status.getText().toString().startsWith("Last seen: "));
    }

    /**
     * Reads the peer's isOnline column straight from Room's users table. It returns -1 when the
     * peer has no row, so a missing contact is never mistaken for offline (0).
     */
    private int peerOnlineInRoom() {
        try (Cursor c = AppDatabase.Companion.getDatabase(context).getOpenHelper().getReadableDatabase()
                .query("SELECT isOnline FROM users WHERE id = ?", new Object[]{String.valueOf(peer.id)})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void incomingMessageLandsInRoomAndShowsInTheOpenChat() throws Exception {
        ChatBoxActivity chat = openChat(peer.id);
        // The server writes a message from the peer to me, as if the peer's device had sent it.
        // The returned record's delivered and read flags then show which receipts the app sent
        // back.
        ChatApi.Message written = module(ChatApi.class).write(peer.id, me.id, "Are you there?");

        idleUntil("the message on screen", () -> shown(chat).contains("Are you there?"));
        // No message was sent in this test, so the only stored row is the received one.
        Message received = stored().get(0);
        assertEquals(String.valueOf(written.serverId), received.getServerId());
        assertEquals(peer.id, received.getSenderId());
        assertEquals(me.id, received.getReceiverId());
        // The app acknowledges the delivery and, with the chat open, reads it.
        idleUntil("the delivery receipt", () -> written.delivered);
        idleUntil("the read receipt", () -> written.read);
    }

    @Test
    public void thePeersReadReceiptMarksTheSentTextRead() {
        ChatBoxActivity chat = openChat(peer.id);
        type(chat, R.id.messageInput, "Seen this?");
        click(chat, R.id.sendButton);
        // The receipt must name the server's id, so the wait is for the ack that fills
        // getServerId.
        idleUntil("the server's ack", () -> stored().stream().anyMatch(m -> m.getServerId() != null));

        // The peer's device reads it: the server tells this one (messageStatusUpdate).
        module(ChatApi.class).receipt(peer.id, stored().get(0).getServerId(), "read");

        idleUntil("the status in Room", () -> "read".equals(stored().get(0).getStatus()));
        assertTrue(stored().get(0).isRead());
        // The cast assumes position 1 of the adapter's list is the sent MessageItem. The list also
        // holds other item types, as shown() filters them out.
        idleUntil("the status on screen", () -> "read".equals(((MessageItem) chat.messageAdapter.messages.get(1)).message.getStatus()));
    }

    @Test
    public void typingIsSentAndThePeersTypingShows() {
        ChatBoxActivity chat = openChat(peer.id);
        ChatApi chatApi = module(ChatApi.class);
        type(chat, R.id.messageInput, "Hel");
        // Typing into the input, without sending, should make the server see me as typing to the
        // peer.
        idleUntil("typing on the server", () -> chatApi.isTyping(me.id, peer.id));
        // Two quiet seconds end the typing status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil("typing stopped on the server", () -> !chatApi.isTyping(me.id, peer.id));

        // Now the peer types: TypingIndicator.INSTANCE is one shared object, so contains checks
        // for that exact bubble in the adapter's list.
        chatApi.typing(peer.id, me.id, true);
        idleUntil("the typing bubble", () -> chat.messageAdapter.messages.contains(TypingIndicator.INSTANCE));
        chatApi.typing(peer.id, me.id, false);
        idleUntil("the bubble gone", () -> !chat.messageAdapter.messages.contains(TypingIndicator.INSTANCE));
    }

    @Test
    public void textTheServerRefusesIsMarkedFailed() {
        // The chat is opened with id 9999, which the server refuses to deliver to. The local row
        // is kept but marked failed and never gets a server id.
        ChatBoxActivity chat = openChat(9999);
        type(chat, R.id.messageInput, "Anyone?");
        click(chat, R.id.sendButton);

        idleUntil("the refusal", () -> stored().stream().anyMatch(m -> "failed".equals(m.getStatus())));
        Message failed = stored().get(0);
        assertEquals("Anyone?", failed.getMessage());
        assertEquals(null, failed.getServerId());
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
    }

    @Test
    public void textTypedOfflineStaysPendingInRoom() throws Exception {
        ChatBoxActivity chat = openChat(peer.id);
        // Dropping the socket for my id makes the server see me offline before anything is typed.
        SocketManager.INSTANCE.disconnect(String.valueOf(me.id));
        idleUntil("the user offline", () -> !backend.sockets().isOnline(me.id));
        type(chat, R.id.messageInput, "Later");
        click(chat, R.id.sendButton);

        idleUntil("the message in Room", () -> !stored().isEmpty());
        // The send runs off the main thread in real time while the main looper is paused, so the
        // test sleeps and then idles. A status still "pending" afterwards means no later step
        // changed it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pending", stored().get(0).getStatus());
        // Nothing from me reached the server while the socket was down.
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
        idleUntil("the message on screen", () -> shown(chat).contains("Later"));
    }

    private void saveContact(Account a) throws InterruptedException {
        // UserRepository.save is a suspend function, and runBlocking bridges it into this test
        // thread, so the contact is in Room before the next screen starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new UserRepository(context)
                .save(new User(String.valueOf(a.id), a.fullname, a.phone, null, false, 0L, true, false), c));
    }

    private static List<String> shown(ChatBoxActivity chat) {
        List<String> out = new ArrayList<>();
        // The adapter list mixes message items with other entries such as the typing bubble. Only
        // MessageItem entries contribute their text, in list order.
        for (Object item : chat.messageAdapter.messages) {
            if (item instanceof MessageItem) out.add(((MessageItem) item).message.getMessage());
        }
        return out;
    }
}
