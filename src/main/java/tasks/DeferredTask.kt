package tasks

import app.presence.UserPresenceStore
import app.ui.ResultCallback
import app.ui2.GenericWrapper
import app.ui3.EventCallbackRouter
import app.ui3.GroupMessageSender
import chat.ChatService
import com.mimeno.MyApplication
import com.mimeno.network.SocketManager

/**
 * Start-up work posted to the main looper once onCreate has returned. Kind 4 (the application):
 * asks the socket server who is online; ResultCallback 8 logs the answer and marks those users
 * online in the local users table. With a signed-in user it also registers the socket's message, message-status
 * and presence listeners.
 */
class DeferredTask(private val kind: Int, private val app: MyApplication) : Runnable {

    override fun run() {
        SocketManager.requestOnlineUsers { users ->
            ResultCallback(8, ChatService(app)).invoke(users)
        }
        // The signed-in user's incoming one-to-one messages are stored (and acknowledged as delivered), and the
        // delivered/read receipts of the messages the user sent update their status.
        @Suppress("UNCHECKED_CAST")
        MyApplication.currentUserId?.let { userId ->
            SocketManager.listenForMessages(app, GroupMessageSender(userId, GenericWrapper(app, 1))
                    as (String, String?, String?, String?, String, Long) -> Unit)
            SocketManager.listenForMessageStatus(EventCallbackRouter(1, GenericWrapper(app, 1)) as (String, String) -> Unit)
            // Another user's presence (userStatusChanged) is written to the local users table, which the screens observe.
            SocketManager.listenForUserStatus(EventCallbackRouter(0, UserPresenceStore(app)) as (String, Boolean) -> Unit)
        }
    }
}
