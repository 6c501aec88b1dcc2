/*
 * Pulls both blocked-user lists from the chat service into the KenAppPrefs preferences, and the
 * Boolean tells the caller whether that worked.
 */
package app.ui3

import android.content.Context
import android.util.Log
import com.mimeno.DataSyncWorker

suspend fun syncBlockedUsers(worker: DataSyncWorker): Boolean = try {
    worker.chatService.getBlockedUsers().let { response ->
        if (response.body() == null) {
            Log.w("DataSyncWorker", "No blocked users response")
            return false
        }

        response.body()!!.let { blockedUsersResponse ->
            worker.applicationContext.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().apply {
                putStringSet("blockedByMe", blockedUsersResponse.blockedByMe.toSet())
                putStringSet("blockedMe", blockedUsersResponse.blockedMe.toSet())
                apply()
            }

            // These sizes are of the lists as received, while the stored sets drop duplicate ids
            // and so may hold fewer.
            Log.d("DataSyncWorker", "Blocked users updated: blockedByMe=${blockedUsersResponse.blockedByMe.size}, blockedMe=${blockedUsersResponse.blockedMe.size}")
            true
        }
    }
} catch (e: Exception) {
    Log.e("DataSyncWorker", "Failed to sync blocked users", e)
    false
}
