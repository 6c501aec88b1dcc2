package tasks

import android.util.Log
import com.mimeno.MyApplication
import com.mimeno.network.SocketManager

/**
 * Start-up work posted to the main looper once onCreate has returned. Kind 4 (the application):
 * asks the socket server who is online.
 */
class DeferredTask(private val kind: Int, private val app: MyApplication) : Runnable {

    override fun run() {
        SocketManager.requestOnlineUsers { users ->
            Log.d("MyApplication", "Online users: $users")
        }
    }
}
