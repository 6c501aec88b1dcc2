/*
 * Sends a block request for one user through the activity's repository. On success it adds that
 * user id to the "blockedByMe" preference set, shows a toast and refreshes the activity's blocked
 * state. Failures and exceptions show an error toast instead.
 */
package app.ui3

import android.widget.Toast
import androidx.core.content.edit
import com.mimeno.ChatBoxActivity

suspend fun blockUserAction(userId: String, activity: ChatBoxActivity) {
    try {

        // Make API call
        val requestBody = mapOf("blockedUserId" to userId)
        val response = activity.userRepository.blockUser(requestBody)

        if (response.isSuccessful) {
            // Update SharedPreferences
            val currentSet =
                activity.prefs.getStringSet("blockedByMe", emptySet())?.toMutableSet()
                    ?: mutableSetOf()

            currentSet.add(userId)

            activity.prefs.edit {
                putStringSet("blockedByMe", currentSet)
            }

            Toast.makeText(activity, "User blocked", Toast.LENGTH_SHORT).show()

            // Update UI state
            activity.updateBlockedState()

        } else {
            Toast.makeText(activity, "Failed to block user", Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
    }


}
