/*
 * Pulls messages newer than a stored cursor from the chat service, unpacks any JSON payload into
 * text and attachment fields, and writes the batch to the message table. The cursor lives in
 * shared preferences and moves to the highest id seen only after the write succeeds. A null body
 * or any thrown exception returns false and leaves the cursor unchanged; an empty batch returns
 * true.
 */
package app.ui3

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.mimeno.AppDatabase
import com.mimeno.DataSyncWorker
import org.json.JSONObject
import kotlin.math.max

class SyncIncomingMessages(private val worker: DataSyncWorker) {

    suspend fun run(): Boolean {
        return try {
            val prefs = worker.context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
            // The first run starts from 0.
            val lastMessageId = prefs.getLong("last_message_id", 0L)

            Log.d("DataSyncWorker", "Fetching messages after lastMessageId=$lastMessageId")

            val result = worker.chatService.getMessagesForUserSince(lastMessageId)
            val response = result.body()
            // A null body, as from an error response, counts as failure; an empty list counts as
            // success with nothing to save.
            if (response == null ) {
                Log.w("DataSyncWorker", "No new messages fetched")
                return false
            }

            if (response.isEmpty()) {
                Log.d("DataSyncWorker", "No new messages from server")
                return true
            }
            Log.d("DataSyncWorker", "Fetched ${response.size} new messages from server")

            var maxIdProcessed = lastMessageId
            // The cursor follows the largest id in the batch, not the last one: ids 7, 12, 9 after
            // cursor 5 leave it at 12.
            val messagesToSave = response.mapNotNull { msg ->
                maxIdProcessed = max(maxIdProcessed, msg.id.toLong())
                // A message the app already holds (the same server id) is written over its own row;
                // any other gets a new row, as the server's id is no row id here.
                val held = msg.serverId?.let { worker.fileHelper.loadMessageByServerId(it) }

                var parsedText = msg.message
                var attUrl: String? = msg.attachmentPath
                var attTypeStr: String? = msg.attachmentType

                try {
                    // When the message parses as a JSON object, text comes from its "text" field
                    // (empty if absent) and each attachment field becomes its string value or
                    // null. Anything else keeps the raw message and the original attachment
                    // fields.
                    val json = JSONObject(msg.message)
                    parsedText = json.optString("text", "")
                    attUrl = json.opt("attachment_url") as? String
                    attTypeStr = json.opt("attachment_type") as? String
                } catch (e: Exception) {
                    // if not json, use as is
                }

                msg.copy(
                    id = held?.id ?: 0,
                    serverId = msg.serverId ?: "unknown",
                    message = parsedText ?: "",
                    // Convert seconds → milliseconds
                    timestamp = msg.timestamp * 1000L,
                    sentAt = msg.sentAt * 1000L,
                    attachmentPath = attUrl,
                    attachmentType = attTypeStr
                )
            }

            // Wrap database operation in transaction
            val fileHelper = worker.fileHelper
            // One transaction means a failed write saves nothing, and because the exception skips
            // the preferences update, the same range is fetched again on the next run.
            AppDatabase.getDatabase(worker.context).withTransaction {
                (fileHelper.secondary as MessageDao).insertMessages(messagesToSave)
            }

            // Update lastMessageId in prefs
            prefs.edit().putLong("last_message_id", maxIdProcessed).apply()
            Log.d("DataSyncWorker", "Inserted/Updated ${messagesToSave.size} messages, lastMessageId updated to $maxIdProcessed")

            true

        } catch (e: Exception) {
            Log.e("DataSyncWorker", "Exception syncing messages", e)
            false
        }
    }
}
