package com.mimeno.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.mimeno.AppDatabase;
import com.mimeno.ChatBoxActivity;
import com.mimeno.MyApplication;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.Message;

import app.data.queries.SessionStore;
import app.ui3.MessageRepository2;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Random;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;
import standin.ChatApi;
import standin.MediaApi;

/** Sending a picked image in the one-to-one chat: upload to the media server, then the message with its URL. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentFlowTest extends SignInTestBase {
    private Context context;
    private Account me;
    private Account peer;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        me = newAccount("secret1");
        peer = newAccount("secret2");
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit()
                .putInt("userId", me.id).putString("name", me.fullname).putBoolean("isBanned", false).commit();
        SessionStore.saveUser(context, me.id);
        ((MyApplication) context).onCreate();
        idleUntil("the socket to say userOnline", () -> backend.sockets().isOnline(me.id));
    }

    /** Opens the chat, picks the bytes (a gallery's content Uri) as an image through the attach dialog and taps send. */
    private void sendPicked(String name, byte[] bytes) {
        Uri picked = Uri.parse("content://media.example/images/" + name);
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        ChatBoxActivity chat = launch(ChatBoxActivity.class, new Intent(context, ChatBoxActivity.class)
                .putExtra("chatUserId", String.valueOf(peer.id)).putExtra("chatUserName", peer.fullname)
                .putExtra("chatUserImage", "").putExtra("chatUserVerified", false));
        click(chat, R.id.attachmentButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(0);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, chat.attachmentFileName.getText().toString());
        click(chat, R.id.sendButton);
    }

    @Test
    public void aPickedImageIsUploadedAndSentWithItsUrl() throws Exception {
        byte[] bytes = new byte[20_000];
        new Random(7).nextBytes(bytes);
        sendPicked("photo.jpg", bytes);

        idleUntil("the server's ack", () -> !stored().isEmpty() && "sent".equals(stored().get(0).getStatus()));
        Message sent = stored().get(0);
        MediaApi.Upload upload = module(MediaApi.class).upload(sent.getAttachmentPath());
        assertArrayEquals(bytes, upload.data);
        assertEquals("photo.jpg", upload.filename);
        assertEquals("image", sent.getAttachmentType());
        ChatApi.Message onServer = module(ChatApi.class).messages().stream().filter(m -> m.senderId == me.id).findFirst().get();
        JSONObject body = new JSONObject(onServer.text);
        assertEquals(sent.getAttachmentPath(), body.getString("attachment_url"));
        assertEquals("image", body.getString("attachment_type"));
        assertEquals("[Attachment]", body.getString("text"));
        assertEquals(String.valueOf(onServer.serverId), sent.getServerId());
    }

    @Test
    public void anUploadTheServerRefusesMarksTheMessageFailedAndSendsNothing() throws Exception {
        int before = backend.rest().requests().size();
        sendPicked("empty.jpg", new byte[0]);

        idleUntil("the failure", () -> !stored().isEmpty() && "failed".equals(stored().get(0).getStatus()));
        // The refused upload was tried three times.
        assertEquals(3, backend.rest().requests().stream().skip(before).filter("POST media.app-backend.example/upload"::equals).count());
        assertTrue(module(ChatApi.class).messages().stream().noneMatch(m -> m.senderId == me.id));
    }

    @SuppressWarnings("unchecked")
    private List<Message> stored() {
        try {
            MessageRepository2 dao = (MessageRepository2) AppDatabase.Companion.getDatabase(context).messageDao();
            return (List<Message>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> dao.getMessagesForUser(me.id, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
