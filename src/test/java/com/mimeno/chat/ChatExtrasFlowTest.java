/*
 * Covers the chat screen's toolbar menu for blocking and unblocking, and image attachments.
 * Blocking goes to the server through the UsersApi module, and the tests check the outcome both
 * with a Retrofit call (blockedOnServer) and in the screen's input bar and banner. Attachments go
 * through the attach dialog and the system picker with a content Uri served by Robolectric's
 * content resolver. The upload then runs, followed by a ChatApi message whose text is a JSON body
 * naming the uploaded file. Streams handed out for a picked Uri record the threads that read them
 * in readers, so a test can tell where the file was read.
 */
package com.mimeno.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.mimeno.*;
import com.mimeno.models.BlockedUsersResponse;
import com.mimeno.models.Message;
import com.mimeno.network.RetrofitClient;


import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.*;

/** The chat screen's menu (block/unblock, against UsersApi) and image attachments (MediaApi upload, then ChatApi). */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasFlowTest extends ChatTestBase {
    private static void blockFromMenu(ChatBoxActivity chat) {
        // performIdentifierAction returns true only when the menu handled the item. The
        // confirmation dialog it opens is then accepted with its positive button.
        assertTrue(((Toolbar) chat.findViewById(R.id.chatToolbar)).getMenu().performIdentifierAction(R.id.action_block, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void blockFromTheMenuHidesTheInputAndUnblockBringsItBack() throws Exception {
        ChatBoxActivity chat = openChat(peer.id);
        blockFromMenu(chat);
        assertEquals("User blocked", nextToast());
        // The server's own block list, fetched fresh, must contain just the peer's id as text.
        assertEquals(List.of(String.valueOf(peer.id)), blockedOnServer().getBlockedByMe());
        assertEquals(View.GONE, chat.bottomInputBar.getVisibility());
        assertEquals(chat.getString(R.string.you_blocked_this_person), ((TextView) chat.findViewById(R.id.blocked_message)).getText().toString());
        // A newly opened chat with the same peer also hides the input, so the block outlives this
        // activity instance.
        assertEquals(View.GONE, openChat(peer.id).bottomInputBar.getVisibility());

        click(chat, R.id.btn_unblock_action);
        assertEquals("User unblocked", nextToast());
        assertTrue(blockedOnServer().getBlockedByMe().isEmpty());
        assertEquals(View.VISIBLE, chat.bottomInputBar.getVisibility());
        assertEquals(View.GONE, chat.blockedBanner.getVisibility());
    }

    @Test
    public void aBlockTheServerRefusesChangesNothing() {
        // The server refuses to block id 9999, so neither the stored set nor the input bar may
        // change.
        ChatBoxActivity chat = openChat(9999);
        blockFromMenu(chat);
        assertEquals("Failed to block user", nextToast());
        // The empty default covers the case where the key was never written.
        assertTrue(chat.prefs.getStringSet("blockedByMe", Set.of()).isEmpty());
        assertEquals(View.VISIBLE, chat.bottomInputBar.getVisibility());
    }

    @Test
    public void aUserWhoBlockedMeCanNeitherBeRepliedToNorUnblocked() {
        // commit writes synchronously, so the blockedMe set is stored before the chat screen reads
        // it on creation.
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit()
                .putStringSet("blockedMe", Set.of(String.valueOf(peer.id))).commit();
        ChatBoxActivity chat = openChat(peer.id);
        assertEquals(View.GONE, chat.bottomInputBar.getVisibility());
        assertEquals(chat.getString(R.string.you_are_blocked_by_this_user), ((TextView) chat.findViewById(R.id.blocked_message)).getText().toString());
        // When the peer blocked me, the unblock button is hidden as well as the input.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_unblock_action).getVisibility());
    }

    /** The threads that read a picked file once it is sent. */
    private final List<Thread> readers = new CopyOnWriteArrayList<>();

    /** Picks the bytes (a gallery's content Uri) as an image through the attach dialog and taps send. */
    private void sendPicked(String name, byte[] bytes) {
        // Each picked name gets its own content Uri. Every open of it yields a fresh stream over
        // the same bytes.
        Uri picked = Uri.parse("content://media.example/images/" + name);
        // Both read methods are overridden because a reader may use either one. Each call records
        // the calling thread before delegating, and keeps the synchronized modifier of
        // ByteArrayInputStream's own methods.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                readers.add(Thread.currentThread());
                return super.read(b, off, len);
            }

            @Override
            public synchronized byte[] readAllBytes() {
                readers.add(Thread.currentThread());
                return super.readAllBytes();
            }
        });
        ChatBoxActivity chat = openChat(peer.id);
        click(chat, R.id.attachmentButton);
        // The first entry of the attach dialog's list is the one that starts an image picker, as
        // the type check below confirms.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        // receiveResult hands the picked Uri back to the chat as if the picker had returned it.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The picked file's name shows in the attachment bar before sending.
        assertEquals(name, chat.attachmentFileName.getText().toString());
        readers.clear(); // the preview has read it
        click(chat, R.id.sendButton);
    }

    @Test
    public void aPickedImageIsUploadedAndSentWithItsUrl() throws Exception {
        // Seed 7 makes the 20,000 random bytes the same on every run, so the upload can be
        // compared byte for byte.
        byte[] bytes = new byte[20_000];
        new Random(7).nextBytes(bytes);
        sendPicked("photo.jpg", bytes);

        idleUntil("the server's ack", () -> !stored().isEmpty() && "sent".equals(stored().get(0).getStatus()));
        Message sent = stored().get(0);
        // After the ack, the stored attachment path is the uploaded file's URL, which MediaApi
        // uses to look up the upload.
        MediaApi.Upload upload = module(MediaApi.class).upload(sent.getAttachmentPath());
        assertArrayEquals(bytes, upload.data);
        assertEquals("photo.jpg", upload.filename);
        ChatApi.Message onServer = module(ChatApi.class).messages().stream().filter(m -> m.senderId == me.id).findFirst().get();
        // An image message carries no plain text: its text is a JSON object holding attachment_url
        // and attachment_type.
        JSONObject body = new JSONObject(onServer.text);
        assertEquals(sent.getAttachmentPath(), body.getString("attachment_url"));
        assertEquals("image", body.getString("attachment_type"));
        assertEquals(String.valueOf(onServer.serverId), sent.getServerId());
        // the sent file is copied and uploaded off the main thread
        assertFalse(readers.isEmpty());
        // Reads recorded after the preview must come only from threads other than the main
        // looper's.
        assertFalse(readers.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void anUploadTheServerRefusesIsTriedThriceThenMarkedFailed() {
        // The request log grows across the test, so only requests made after this point are
        // counted.
        int before = backend.rest().requests().size();
        // An empty file is what this test expects the server to refuse.
        sendPicked("empty.jpg", new byte[0]);
        idleUntil("the failure", () -> !stored().isEmpty() && "failed".equals(stored().get(0).getStatus()));
        // Exactly three POSTs to the upload endpoint: one try and two retries, after which the
        // message is marked failed and nothing is sent to ChatApi.
        assertEquals(3, backend.rest().requests().stream().skip(before).filter("POST media.app-backend.example/upload"::equals).count());
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
    }

    @SuppressWarnings("unchecked")
    private static BlockedUsersResponse blockedOnServer() throws InterruptedException {
        // getBlockedUsers is a suspend call, and runBlocking waits for its Response so that body()
        // can be read in the test.
        return ((retrofit2.Response<BlockedUsersResponse>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> RetrofitClient.INSTANCE.getChatService().getBlockedUsers(c))).body();
    }
}
