/*
 * Fetches videos newer than a stored ID cursor, writes them, and then advances the cursor to the
 * highest ID received.
 */
package app.ui3

import android.content.Context
import android.util.Log
import androidx.room.util.performSuspending
import com.mimeno.DataSyncWorker

class VideosSyncJob(
    private val worker: DataSyncWorker
) {

    suspend fun run(): Boolean {
        return try {
            Log.d("DataSyncWorker", "Fetching latest videos from server...")
            val prefs = worker.applicationContext.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
            // Defaults to 0 on the first run, so the server is asked for videos from the start.
            val lastId = prefs.getLong("last_video_id", 0L)
            
            val response = worker.chatService.getVideosSince(lastId)
            // A null body leaves the cursor unchanged; it counts as success only when the call
            // itself succeeded, so an error status is retried.
            val videos = response.body()
                ?: return response.isSuccessful
            
            if (videos.isNotEmpty()) {
                val syncDao = worker.syncDao
                // The cursor moves only after this write, so a failed write leaves it unchanged
                // and the same videos are fetched again.
                performSuspending(syncDao.database, false, true, DatabaseTransaction(9, syncDao, videos))
                Log.d("DataSyncWorker", "Synced ${videos.size} new videos successfully")
                
                // Update last synced ID
                val maxId = videos.maxOfOrNull { it.id.toLong() } ?: lastId
                // apply() writes the preference asynchronously.
                prefs.edit().putLong("last_video_id", maxId).apply()
            } else {
                Log.d("DataSyncWorker", "No new videos found on server.")
            }
            true
        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Failed to sync videos", e)
            false
        }
    }
}
