/*
 * Shared setup for the one-to-one chat tests, built on SignInTestBase. Before each test it creates
 * two accounts and signs in as me, leaving peer as the other side. openChat starts ChatBoxActivity
 * with the extras the screen reads. stored() reads my messages from Room through the DAO's suspend
 * query.
 */
package com.mimeno.chat;

import android.content.Context;
import android.content.Intent;

import com.mimeno.AppDatabase;
import com.mimeno.ChatBoxActivity;
import com.mimeno.SignInTestBase;
import com.mimeno.models.Message;

import app.ui3.MessageDao;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.Account;

/** Helpers of the one-to-one chat tests: a signed-in user, a peer, the peer's chat and the messages Room holds. */
public abstract class ChatTestBase extends SignInTestBase {
    protected Context context;
    protected Account me;
    protected Account peer;

    @Before
    public void signedIn() {
        context = RuntimeEnvironment.getApplication();
        // Each account gets its own password, and only me is signed in, so peer exists on the
        // server but not in this app session.
        me = newAccount("secret1");
        peer = newAccount("secret2");
        signInAs(me, "secret1");
    }

    /**
     * The id may be one the server doesn't know (tests pass 9999), but the display name is always
     * peer's. The id travels as a string extra.
     */
    protected ChatBoxActivity openChat(int chatUserId) {
        return launch(ChatBoxActivity.class, new Intent(context, ChatBoxActivity.class)
                .putExtra("chatUserId", String.valueOf(chatUserId)).putExtra("chatUserName", peer.fullname)
                .putExtra("chatUserImage", "").putExtra("chatUserVerified", false));
    }

    /** The signed-in user's messages in Room. */
    @SuppressWarnings("unchecked")
    protected List<Message> stored() {
        try {
            MessageDao dao = (MessageDao) AppDatabase.Companion.getDatabase(context).messageDao();
            // The DAO query is a suspend function, and runBlocking waits for its list. An
            // interrupt becomes an AssertionError so the test fails instead of needing a throws
            // clause.
            return (List<Message>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> dao.getMessagesForUser(me.id, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
