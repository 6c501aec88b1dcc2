package tasks

import app.ui.ResultCallback
import chat.ChatService
import com.mimeno.MyApplication
import com.mimeno.network.SocketManager

/**
 * Start-up work posted to the main looper once onCreate has returned. Kind 4 (the application):
 * asks the socket server who is online; ResultCallback 8 logs the answer and marks those users
 * online in the local users table.
 */
class DeferredTask(private val kind: Int, private val app: MyApplication) : Runnable {

    override fun run() {
        SocketManager.requestOnlineUsers { users ->
            ResultCallback(8, ChatService(app)).invoke(users)
        }
    }
}
