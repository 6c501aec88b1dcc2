/*
 * Fetches all users from the server and saves them one at a time, returning true only if every
 * save completes.
 */
package app.ui3

import android.util.Log
import com.mimeno.DataSyncWorker

class UsersSyncJob(
    private val worker: DataSyncWorker
) {

    suspend fun run(): Boolean {
        return try {
            val response = worker.chatService.getUsers()

            // Unlike the transactions sync, a missing body here counts as failure.
            val users = response.body()?.users
                ?: run {
                    Log.w("DataSyncWorker", "No users fetched from server")
                    return false
                }

            Log.d("DataSyncWorker", "Fetched ${users.size} users from server")

            var count = 0
            for (user in users) {
                // A save that throws stops the loop. Users saved before it stay saved, and the job
                // returns false.
                worker.notifier.save(user)
                count++
            }

            Log.d("DataSyncWorker", "Inserted/Updated $count users successfully")

            true
        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Exception syncing users", e)
            false
        }
    }
}
