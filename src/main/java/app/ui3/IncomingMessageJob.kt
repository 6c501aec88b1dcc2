/*
 * Turns one incoming message into a stored Message and then acknowledges it over the socket. The
 * raw content may be plain text or a JSON object whose fields replace the attachment values given
 * to the constructor. Every failure is caught and logged, so the caller never sees an exception.
 */
package app.ui3

import android.util.Log
import org.json.JSONObject
import app.ui2.GenericWrapper
import com.mimeno.models.Message
import com.mimeno.network.SocketManager

/**
 * Parses an incoming message (plain text or a JSON object with text and
 * attachment fields), stores it and acknowledges its delivery.
 */
class IncomingMessageJob(
    private val senderId: String,
    private val attachmentUrlInit: String?,
    private val attachmentTypeInit: String?,
    private val rawContent: String?,
    private val serverId: String,
    private val receiverId: Int,
    private val timestamp: Long,
    private val messageStore: GenericWrapper
) {
    suspend fun run() {
        try {
            // A sender id that is not an integer ends the job silently, before anything is stored
            // or acknowledged.
            val senderIdNumber = senderId.toIntOrNull() ?: run {
                return
            }

            var text: String? = null
            var attachmentUrl = attachmentUrlInit
            var attachmentType = attachmentTypeInit

                if (!rawContent.isNullOrBlank()) {
                    val trimmed = rawContent.trim()
                    // Braced content is parsed as JSON and overrides the constructor's attachment
                    // fields. Absent or non-string keys become null, and a blank "text" becomes
                    // null. For example, {"text":"hi"} yields text "hi" and no attachment, even if
                    // one was passed in.
                    if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                        try {
                            val json = JSONObject(trimmed)
                            text = json.optString("text", "").ifBlank { null }
                            attachmentUrl = json.opt("attachment_url") as? String
                            attachmentType = json.opt("attachment_type") as? String
                        } catch (e: Exception) {
                            // When parsing fails, the trimmed raw string becomes the body, and the
                            // constructor's attachment values are kept.
                            Log.w("MyApplication", "⚠️ Malformed JSON message: ${e.message}")
                            text = trimmed
                        }
                    } else {
                        text = trimmed
                    }
                }

                // An empty body becomes "[Attachment]" when a URL is present, otherwise an empty
                // string.
                if (text.isNullOrBlank()) {
                    text = if (attachmentUrl.isNullOrBlank()) "" else "[Attachment]"
                }

                val message = Message(
                    0,
                    serverId,
                    senderIdNumber,
                    receiverId,
                    text,
                    timestamp,
                    timestamp,
                    false,
                    "received",
                    null,
                    attachmentUrl,
                    attachmentType
                )

                messageStore.saveMessage(message)

                // The delivery ack is sent only after saveMessage returns, so a failed save sends
                // no ack.
                val ackUserId = receiverId.toString()
                SocketManager.sendMessageDelivered(serverId, senderId, ackUserId)

                Log.d(
                    "MyApplication",
                    "💬 Message saved: text='$text', attachment=$attachmentUrl, type=$attachmentType"
            )
        } catch (e: Exception) {
            Log.e("MyApplication", "❌ Error inserting message: ${e.message}", e)
        }
    }
}
