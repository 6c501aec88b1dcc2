package app.ui3

import android.util.Log
import app.ui2.GenericWrapper
import com.mimeno.models.Message

/**
 * Updates the status of the stored message with the given serverId
 * @param serverId Message serverId
 * @param status New status; "read" also marks the message as read
 */
suspend fun updateMessageStatus(wrapper: GenericWrapper, serverId: String, status: String)
{
    try {
        // An unknown serverId is logged and skipped rather than treated as an error.
        val msg = wrapper.loadMessageByServerId(serverId) ?: run {
            Log.w("MyApplication", "⚠️ No message for serverId=$serverId")
            return
        }

        // isRead is derived from status, so any status other than "read" clears it.
        val updated = msg.copy(
            status = status,
            isRead = status == "read"
        )

        wrapper.saveMessageAsync(updated)
        Log.d("MyApplication", "✅ Updated message ${msg.id} → $status")
    } catch (e: Exception) {
        // Failures are logged and swallowed, so callers get no signal that the update failed.
        Log.e("MyApplication", "❌ Error updating status: ${e.message}", e)
    }
}
