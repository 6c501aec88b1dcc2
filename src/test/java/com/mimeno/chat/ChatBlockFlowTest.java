package com.mimeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.mimeno.ChatBoxActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.BlockedUsersResponse;
import com.mimeno.network.RetrofitClient;

import app.data.queries.SessionStore;

import java.util.Collections;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

import standin.Account;

/** Blocking and unblocking the chat user from the chat screen's menu, against the UsersApi stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatBlockFlowTest extends SignInTestBase {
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
    }

    private ChatBoxActivity openChat(int chatUserId) {
        Intent intent = new Intent(context, ChatBoxActivity.class)
                .putExtra("chatUserId", String.valueOf(chatUserId))
                .putExtra("chatUserName", peer.fullname)
                .putExtra("chatUserImage", "")
                .putExtra("chatUserVerified", false);
        return launch(ChatBoxActivity.class, intent);
    }

    /** Taps "Block" in the toolbar's menu and confirms the dialog. */
    private static void blockFromMenu(ChatBoxActivity chat) {
        Toolbar toolbar = chat.findViewById(R.id.chatToolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_block, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void blockFromTheMenuHidesTheInputAndUnblockBringsItBack() {
        ChatBoxActivity chat = openChat(peer.id);
        blockFromMenu(chat);

        assertEquals("User blocked", nextToast());
        assertEquals(Collections.singletonList(String.valueOf(peer.id)), blockedUsers().getBlockedByMe());
        assertEquals(View.GONE, chat.bottomInputBar.getVisibility());
        assertEquals(View.VISIBLE, chat.blockedBanner.getVisibility());
        assertEquals(chat.getString(R.string.you_blocked_this_person),
                ((TextView) chat.findViewById(R.id.blocked_message)).getText().toString());
        // The block is kept: the chat opened again stays closed to typing.
        assertEquals(View.GONE, openChat(peer.id).bottomInputBar.getVisibility());

        click(chat, R.id.btn_unblock_action);
        assertEquals("User unblocked", nextToast());
        assertTrue(blockedUsers().getBlockedByMe().isEmpty());
        assertEquals(View.VISIBLE, chat.bottomInputBar.getVisibility());
        assertEquals(View.GONE, chat.blockedBanner.getVisibility());
    }

    @Test
    public void aBlockTheServerRefusesChangesNothing() {
        ChatBoxActivity chat = openChat(9999);
        blockFromMenu(chat);

        assertEquals("Failed to block user", nextToast());
        Set<String> stored = chat.prefs.getStringSet("blockedByMe", Collections.emptySet());
        assertTrue(stored.isEmpty());
        assertEquals(View.VISIBLE, chat.bottomInputBar.getVisibility());
    }

    @Test
    public void aUserWhoBlockedMeCannotBeRepliedToNorUnblocked() {
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit()
                .putStringSet("blockedMe", Collections.singleton(String.valueOf(peer.id))).commit();
        ChatBoxActivity chat = openChat(peer.id);

        assertEquals(View.GONE, chat.bottomInputBar.getVisibility());
        assertEquals(chat.getString(R.string.you_are_blocked_by_this_user),
                ((TextView) chat.findViewById(R.id.blocked_message)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.btn_unblock_action).getVisibility());
    }

    /** What the server keeps for this user (GET api/blocked-users, as the data sync reads it). */
    @SuppressWarnings("unchecked")
    private static BlockedUsersResponse blockedUsers() {
        try {
            Response<BlockedUsersResponse> r = (Response<BlockedUsersResponse>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> RetrofitClient.INSTANCE.getChatService().getBlockedUsers(c));
            return r.body();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
