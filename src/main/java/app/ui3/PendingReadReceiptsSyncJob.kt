/*
 * Uploads the message IDs of the current user's stored pending read receipts, and returns true
 * when nothing is left to do. Receipts are deleted locally only after the server reports success,
 * so every failure path keeps them for the next run. Any exception is logged and turned into
 * false.
 */
package app.ui3

import android.util.Log
import com.mimeno.DataSyncWorker
import com.mimeno.MyApplication
import com.mimeno.models.PendingReadReceipt
import com.mimeno.network.PendingReadReceiptsRequest
import dao.PendingReceiptStore
import app.data.queries.SessionStore

class PendingReadReceiptsSyncJob(
    private val worker: DataSyncWorker
) {

    suspend fun run(): Boolean {
        return try {
            val prefs = MyApplication.prefs
            // With no signed-in user the job reports failure without touching the store or the
            // network.
            val currentUserId = SessionStore.getCurrentUserId()
                ?: return false
            val userId = currentUserId.toString()
            
            // Get all pending read receipts for this user
            val store = worker.networkHelper.store as PendingReceiptStore
            val pendingReceipts = a.a_2.x(store.db, true, false, RoomQuery(userId, 3)) as List<PendingReadReceipt>
            
            // An empty list counts as success and skips the network call.
            if (pendingReceipts.isEmpty()) {
                android.util.Log.d("DataSyncWorker", "No pending read receipts to sync")
                return true
            }

            android.util.Log.d("DataSyncWorker", "Syncing ${pendingReceipts.size} pending read receipts")

            // Prepare the request
            val receiptIds = pendingReceipts.map { it.messageId }
            // Only message IDs are sent. For example, three stored receipts give a request holding
            // three IDs.
            val request = PendingReadReceiptsRequest(receiptIds)

            // Send to server
            val response = worker.chatService.syncPendingReadReceipts(request)

            val body = response.body()
            // A missing body returns false and keeps the receipts, so the next run sends them
            // again.
            if (body == null) {
                android.util.Log.w("DataSyncWorker", "Failed to sync read receipts: empty response")
                return false
            }
            
            if (body.success) {
                // Delete all synced receipts
                val syncedStore = worker.networkHelper.store as PendingReceiptStore
                // Deletes exactly the list read before the request. Any receipts stored while the
                // request was in flight stay queued.
                a.a_2.x(syncedStore.db, false, true, DatabaseTransaction(12, syncedStore, pendingReceipts))
                android.util.Log.d("DataSyncWorker", "Successfully synced and deleted ${pendingReceipts.size} read receipts")
                return true
            } else {
                android.util.Log.w("DataSyncWorker", "Failed to sync read receipts: server returned failure")
                return false
            }
        } catch (e: Exception) {
            android.util.Log.e("DataSyncWorker", "Exception syncing read receipts", e)
            return false
        }
    }
}
