/*
 * Downloads the current user's withdrawals for DataSyncWorker, converts them into local Withdrawal
 * records and writes them to the database inside a suspending Room transaction.
 */
package app.ui3

import android.util.Log
import com.mimeno.DataSyncWorker
import com.mimeno.models.Withdrawal
import androidx.room.util.performSuspending

class SyncWithdrawalsTask(private val worker: DataSyncWorker) {
    suspend fun sync(): Boolean {
        return try {
            val response = worker.chatService.getWithdrawalsForUser()
            val body = response.body()
            // A missing body or withdrawals list returns true without storing anything; a thrown
            // exception returns false instead.
            val dtos = body?.withdrawals ?: return true
            val withdrawals = dtos.map { 
                Withdrawal(
                    id = it.id,
                    amount = it.amount,
                    status = it.status,
                    requestedAt = DataSyncWorker.parseTimestamp(worker, it.requestedAt)
                )
            }
            // Store the synced withdrawals in the local database
            performSuspending(worker.pendingDao.database, false, true, DatabaseTransaction(10, worker.pendingDao, withdrawals))
            // Reaching this line means the transaction call returned without throwing; the count
            // is the number of records passed to it.
            Log.d("DataSyncWorker", "Synced ${withdrawals.size} withdrawals")
            true
        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Failed to sync withdrawals", e)
            false
        }
    }
}
