package app.account

import app.chats.MessageHelper
import com.mimeno.models.Message

suspend fun MessageHelper.sendMessageCoroutine(message: Message, serverId: String?, callback: z4.m_2<Boolean>, success: Boolean) {
    // A null serverId keeps the message's earlier server id, so a failed send does not clear it.
    val updatedMessage = message.copy(
        status = if (success) "sent" else "failed",
        serverId = serverId ?: message.serverId
    )
    repository.saveMessageAsync(updatedMessage)

    callback.O(success)
}
