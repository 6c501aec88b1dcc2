/*
 * Asks the server to unblock a user. On success it removes that id from the locally stored
 * blockedByMe set, shows a toast and refreshes the chat's blocked state.
 */
package app.ui3

import android.widget.Toast
import com.mimeno.ChatBoxActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.unblockUser(activity: ChatBoxActivity, blockedUserId: String) {
    try {
        val request = mapOf("blockedUserId" to blockedUserId)
        val response = activity.userRepository.service.unblockUser(request)
        if (response.isSuccessful) {
            // The stored set is copied before removal because a set returned by SharedPreferences
            // must not be modified in place.
            val blockedSet = activity.prefs.getStringSet("blockedByMe", emptySet())?.toMutableSet() ?: mutableSetOf()
            blockedSet.remove(blockedUserId)
            activity.prefs.edit().putStringSet("blockedByMe", blockedSet).apply()

            Toast.makeText(activity, "User unblocked", Toast.LENGTH_SHORT).show()
            activity.updateBlockedState()
        } else {
            Toast.makeText(activity, "Failed to unblock user", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
