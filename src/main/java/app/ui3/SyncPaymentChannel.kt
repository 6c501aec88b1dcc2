/*
 * Fetches the current payment channel from the chat service. Only when the HTTP call succeeded,
 * the body reports success and it carries a non-empty channel id does it store the channel id and
 * payment auth in shared preferences and return true. Any other outcome or exception returns false
 * and leaves the stored values as they were.
 */
package app.ui3

import android.content.Context
import android.util.Log
import com.mimeno.DataSyncWorker

class SyncPaymentChannel(private val worker: DataSyncWorker) {

    suspend fun run(): Boolean {
        return try {
            Log.d("DataSyncWorker", "Fetching latest payment channel ID...")
            val resultBody = worker.chatService.getChannelId()
            val response = resultBody.body()

            if (response != null && resultBody.isSuccessful && response.success && !(response.channel_id.isNullOrEmpty())) {
                worker.context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
                    .edit().putString("channel_id", response.channel_id).putString("payment_auth", response.payment_auth).apply()

                Log.d("DataSyncWorker", "Payment channel ID synced successfully: ${response.channel_id}")
                true
            } else {
                Log.w("DataSyncWorker", "Failed to sync payment channel ID: ${resultBody.message()}" +  " ${resultBody.code()}")
                false
            }

        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Error syncing payment channel ID", e)
            false
        }
    }
}
