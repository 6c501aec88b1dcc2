/*
 * After nine seconds, clears the typing flag for one key on the recent-chat adapter and drops that
 * key's collector entry.
 */
package app.ui3

import com.mimeno.MainActivity
import kotlinx.coroutines.delay

class ClearPendingAfterDelay (private val activity: MainActivity, private val pendingKey: String) {

    suspend fun run() {
        delay(9000L) // 9 seconds

        activity.recentChatAdapter?.setTyping(pendingKey,false)

        // Clean up map
        activity.activeCollectors.remove(pendingKey)

    }

}
