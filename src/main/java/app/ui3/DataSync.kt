/*
 * Drives one background sync pass. If the active network offers internet, it runs every sync step
 * in a fixed order on the IO dispatcher and maps the combined outcome to a WorkManager result.
 * Success needs every step to return true. No network, any false step, an exception or an inactive
 * job all yield retry, so a later run repeats the whole pass.
 */
package app.ui3

import android.net.NetworkCapabilities
import android.util.Log
import androidx.work.ListenableWorker.Result
import com.mimeno.DataSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

suspend fun runDataSync(worker: DataSyncWorker): Result {
    Log.d("DataSyncWorker", "Starting data sync worker")

    // Check network availability
    val activeNetwork = worker.connectivityManager.activeNetwork
    // A null network, or one lacking the internet capability, falls through to the retry at the
    // end.
    if (activeNetwork != null) {
        val capabilities = worker.connectivityManager.getNetworkCapabilities(activeNetwork)
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            try {
                // Execute sync operations sequentially
                val currentUserSynced = withContext(Dispatchers.IO) { syncCurrentUser(worker) }
                val adminSynced = withContext(Dispatchers.IO) { worker.syncCurrentAdmin() }
                val authSynced = withContext(Dispatchers.IO) { worker.syncAuthenticationStatus() }
                val messagesSynced = withContext(Dispatchers.IO) { worker.syncChatMessages() }
                val videosSynced = withContext(Dispatchers.IO) { worker.syncVideos() }
                val usersSynced = withContext(Dispatchers.IO) { worker.syncUsers() }
                val adsSynced = withContext(Dispatchers.IO) { worker.syncAds() }
                val transactionsSynced = withContext(Dispatchers.IO) { worker.syncTransactions() }
                val blockedUsersSynced = withContext(Dispatchers.IO) { syncBlockedUsers(worker) }
                val receiptsSynced= withContext(Dispatchers.IO) { worker.syncPendingReadReceipts() }

                // Check if job is still active
                if (coroutineContext[Job]?.isActive == false) {
                    return Result.retry()
                }

                // Evaluate success
                if (currentUserSynced && adminSynced && authSynced && messagesSynced &&
                    videosSynced && usersSynced && adsSynced && transactionsSynced && blockedUsersSynced && receiptsSynced) {
                    Log.d("DataSyncWorker", "All sync operations completed successfully")
                    return Result.success()
                } else {
                    Log.w("DataSyncWorker", "Some sync operations failed - will retry")
                    return Result.retry()
                }

            } catch (e: Exception) {
                Log.e("DataSyncWorker", "Error during sync", e)
                return Result.retry()
            }
        }
    }

    Log.w("DataSyncWorker", "No network available - will retry later")
    return Result.retry()
}
