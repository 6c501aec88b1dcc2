/*
 * Records a send's outcome: saves the message as sent or failed, keeping its old server id when
 * none is given, then resumes the waiting caller with success.
 */
package app.account

import app.chats.MessageHelper
import com.mimeno.models.Message
import kotlin.coroutines.resume

suspend fun MessageHelper.sendMessageCoroutine(message: Message, serverId: String?, callback: kotlinx.coroutines.CancellableContinuation<Boolean>, success: Boolean) {
    val updatedMessage = message.copy(
        status = if (success) "sent" else "failed",
        serverId = serverId ?: message.serverId
    )
    repository.saveMessageAsync(updatedMessage)

    callback.resume(success)
}
