package app.status

import androidx.lifecycle.lifecycleScope
import app.ui3.ClearPendingAfterDelay
import com.mimeno.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows a peer's typing flag in the recent chats. A "typing" flag also (re)starts the 9 s reset
 * for that peer, kept in activeCollectors under the sender id; the previous reset is cancelled.
 */
class StatusUpdateTask(
    private val activity: MainActivity,
    private val senderId: String,
    private val isTyping: Boolean
) : Runnable {
    override fun run() {
        activity.recentChatAdapter?.setTyping(senderId, isTyping)
        (activity.activeCollectors.remove(senderId) as? Job)?.cancel(null)
        if (isTyping) {
            val job = activity.lifecycleScope.launch { ClearPendingAfterDelay(activity, senderId).run() }
            activity.activeCollectors[senderId] = job
        }
    }
}
