package observers

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.queries.SessionStore
import com.mimeno.network.SocketManager

/**
 * The process's foreground state: in the foreground the signed-in user is online on the socket,
 * in the background offline.
 */
class AppLifecycleObserver(private val app: Application) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SessionStore.getCurrentUserId()?.let { SocketManager.connect(it.toString()) }
    }

    override fun onStop(owner: LifecycleOwner) {
        SessionStore.getCurrentUserId()?.let { SocketManager.disconnect(it.toString()) }
    }
}
