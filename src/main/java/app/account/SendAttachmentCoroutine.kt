/*
 * Saves the message to get its local id, appends it on the main thread, and uploads the attachment
 * through runWithRetry(3). A null upload result stores the message as failed and stops; otherwise
 * the uploaded copy, marked sending, is saved and the request is sent, again through
 * runWithRetry(3).
 */
package app.account

import android.net.Uri
import app.chats.MessageHelper
import com.mimeno.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun MessageHelper.sendAttachmentCoroutine(message: Message,text: String,attachmentType: String?,attachmentUri: Uri?,senderId: String,receiverId: String,createdAt: Long,
    scope: CoroutineScope
) {
    var currentMessage = message
    val messageId = repository.saveMessage(currentMessage)
    currentMessage = currentMessage.copy(id = messageId.toInt())
    scope.launch(Dispatchers.Main) { appendMessageCoroutine(currentMessage) }
    val attachmentUrl = runWithRetry(3) {
        uploadAttachmentCoroutine(attachmentUri!!, attachmentType, scope, currentMessage)
    }

    if (attachmentUrl == null) { repository.saveMessageAsync(currentMessage.copy(status = "failed")); return }

    val uploadedMessage = currentMessage.copy(
        message = text.ifEmpty { "[Attachment]" },
        attachmentPath = attachmentUrl,
        status = "sending"
    )

    repository.saveMessageAsync(uploadedMessage)

    // With a type, the body is JSON holding the quoted text (or the placeholder), the URL and the
    // type; with no type, the plain text is sent.
    val secureBody = if (attachmentType != null) """{
                "text": ${JSONObject.quote(text.ifEmpty { "[Attachment]" })},
                "attachment_url": "$attachmentUrl",
                "attachment_type": "$attachmentType"
            }"""
    else text

    runWithRetry(3) { sendMessageRequest(senderId, receiverId, secureBody, createdAt, uploadedMessage)}
}
