/*
 * Opens the chat screen for a contact chosen by id, after a short delay, using MainActivity's
 * already loaded contact list.
 */
package app.ui3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.content.Intent
import android.widget.Toast
import com.mimeno.ChatBoxActivity
import com.mimeno.MainActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.openChatAfterDelay(userId: String) {
    delay(400L)

    // The id must parse as an integer. For example, "42" passes, while "abc" shows a toast and
    // stops.
    val idInt = userId.toIntOrNull() ?: run {
        Toast.makeText(this, "Invalid user ID", Toast.LENGTH_SHORT).show()
        return
    }

    // Only the in-memory contactList is searched, matching the id string as given, so an unknown
    // contact ends with a toast.
    val contact = contactList.find { it.id == userId } ?: run {
        Toast.makeText(this, "User not found locally, please refresh", Toast.LENGTH_SHORT).show()
        return
    }

    startActivity(Intent(this, ChatBoxActivity::class.java).apply {
        putExtra("chatUserId", contact.id)
        putExtra("chatUserName", contact.name)
        putExtra("chatUserImage", contact.profilePictureUrl)
        putExtra("chatUserVerified", contact.isVerified)
        putExtra("chatUserLastSeen", contact.lastSeenTimestamp)
        putExtra("chatUserIsOnline", contact.isOnline)
    })
}

/** Launches [openChatAfterDelay] on the activity's lifecycle scope (the deep-link path of MainActivity). */
fun MainActivity.openChat(userId: String) {
    // This returns at once, and lifecycleScope cancels the pending delay if the activity is
    // destroyed, so no chat opens then.
    lifecycleScope.launch { openChatAfterDelay(userId) }
}
