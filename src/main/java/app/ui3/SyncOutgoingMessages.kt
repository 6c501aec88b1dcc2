/*
 * Sends each locally unsynced message through the chat service and marks it sent, with its server
 * id, or failed. Every tried message is then written back. The write runs under NonCancellable, so
 * statuses set before a cancel are still stored. Returns true when there was nothing to send or
 * the loop ended with the scope still active. Returns false after a cancel or any exception
 * outside the per-message handling.
 */
package app.ui3

import android.util.Log
import androidx.room.withTransaction
import com.mimeno.AppDatabase
import com.mimeno.DataSyncWorker
import com.mimeno.models.Message
import com.mimeno.network.SendMessageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive

class SyncOutgoingMessages(private val worker: DataSyncWorker) {

    suspend fun run(coroutineScope: CoroutineScope): Boolean {
        return try {
            val repo = (worker.fileHelper.secondary as MessageDao)
            // The same message objects are changed in place (status, serverId) and written back,
            // not copies.
            val unsyncedMessages = repo.getUnsyncedMessages() as List<Message>

            if (unsyncedMessages.isEmpty()) {
                Log.d("DataSyncWorker", "No outgoing messages to sync")
                return true
            }

            // All results are written in one transaction after every send has been tried, or after
            // a cancel stops the loop (then the run returns false). If that write throws, the run
            // returns false.
            var syncedCount = 0
            var failedCount = 0
            val messagesToSave = mutableListOf<Message>()

            Log.d("DataSyncWorker", "Attempting to sync ${unsyncedMessages.size} outgoing messages")

            // Messages go out one at a time in the order the DAO returns them, and a failure of
            // one does not stop the rest.
            for (msg in unsyncedMessages) {
                // Stopping here still writes the status changes made earlier in this run.
                if (coroutineScope?.isActive == false) {
                    break
                }

                try {
                    val request = SendMessageRequest(
                        receiverId = msg.receiverId.toString(),
                        message = msg.message
                    )

                    Log.d("DataSyncWorker", "Sending message id=${msg.id} to ${request.receiverId}")

                    val bodyResult = worker.chatService.sendMessage(request)
                    val body = bodyResult.body()

                    // Sent needs both a success flag and a non-null server id; a success without
                    // an id is marked failed.
                    if (body?.success == true && body.serverId != null) {
                        msg.status = "sent"
                        msg.serverId = body.serverId
                        syncedCount++
                        Log.d("DataSyncWorker", "Message id=${msg.id} sent successfully with serverId=${body.serverId}")
                    } else {
                        msg.status = "failed"
                        failedCount++
                        Log.w("DataSyncWorker", "Message id=${msg.id} failed: ${body?.message ?: "No response body"}")
                    }

                } catch (e: Exception) {
                    // A send that throws, such as on a network error, is handled like a refused
                    // one and the loop continues.
                    Log.e("DataSyncWorker", "Failed to send message id=${msg.id}", e)
                    msg.status = "failed"
                    failedCount++
                } finally {
                    messagesToSave.add(msg) // failed messages also updated in DB
                }
            }

            // Update Room in a transaction
            val fileHelper = worker.fileHelper
            // Without NonCancellable, a cancelled scope would make the suspending transaction
            // throw, and the statuses just set would be lost.
            withContext(NonCancellable) {
            AppDatabase.getDatabase(worker.context).withTransaction {
                (fileHelper.secondary as MessageDao).insertMessages(messagesToSave)
            }
            }

            Log.d("DataSyncWorker", "Outgoing messages sync completed: Sent=$syncedCount, Failed=$failedCount")
            // Returns false if the scope went inactive at any point before here, even though the
            // results were saved, for example when a cancel arrives after the last send.
            coroutineScope?.isActive != false

        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Error syncing outgoing messages", e)
            false
        }
    }
}
