/*
 * Downloads the user's transactions, converts each one into a local entity with a parsed
 * timestamp, and writes them all in one database transaction.
 */
package app.ui3

import android.util.Log
import androidx.room.util.performSuspending
import com.mimeno.DataSyncWorker
import com.mimeno.models.TransactionEntity

class TransactionsSyncJob(
    private val worker: DataSyncWorker
) {

    suspend fun run(): Boolean {
        return try {
            val response = worker.chatService.getTransactionsForUser()

            // A missing body or list counts as success with nothing written.
            val transactions = response.body()?.transactions
                ?: return true

            val entities = transactions.map { dto ->
                TransactionEntity(
                    dto.id,
                    dto.amount,
                    dto.status,
                    dto.description,
                    worker.parseTimestamp(dto.createdAt)
                )
            }

            val cacheDao = worker.cacheDao
            // The flags request a writable call inside a transaction, so the entities are stored
            // together.
            performSuspending(cacheDao.database, false, true, DatabaseTransaction(6, cacheDao, entities))

            android.util.Log.d(
                "DataSyncWorker",
                "Synced ${entities.size} transactions"
            )

            true
        } catch (e: Exception) {
            android.util.Log.e(
                "DataSyncWorker",
                "Failed to sync transactions",
                e
            )
            false
        }
    }
}
