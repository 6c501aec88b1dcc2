/*
 * Saves a read copy of each given message, then reports the read over the socket; messages without
 * a server id are saved but not reported.
 */
package app.account

import app.ui2.ReadReceiptHelper
import com.mimeno.models.Message
import com.mimeno.network.SocketManager

suspend fun markReadCoroutine(unreadIncoming: ArrayList<Message>, receipts: ReadReceiptHelper) {
    for (message in unreadIncoming) {
        val readMessage = message.copy(isRead = true)
        receipts.repository.saveMessageAsync(readMessage)

        val serverId = readMessage.serverId ?: continue
        SocketManager.sendMessageRead(serverId, readMessage.senderId.toString(), readMessage.receiverId.toString())
    }
}
