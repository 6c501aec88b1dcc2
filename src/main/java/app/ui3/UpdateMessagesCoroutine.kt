/*
 * Applies a batch of messages to the chat screen. A message already shown with the same id gets
 * its status updated in place, and any other message is added through the adapter. The list is
 * scrolled to the bottom if it was there before. Unread messages addressed to the current user are
 * then marked read in the background.
 */
package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui4.MessageItem
import com.mimeno.ChatBoxActivity
import com.mimeno.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateMessagesCoroutine(
    private val activity: ChatBoxActivity,
    private val messages: List<Message>,
) {

    suspend fun execute(): Unit {
        val adapter = activity.messageAdapter
        val list = activity.chatMessagesList
        val currentItems = adapter.messages
        val manager = list.layoutManager as? LinearLayoutManager
        // This is decided before any change. The view counts as at the bottom only when the last
        // visible position is the last index, for example 9 for 10 items.
        val shouldScroll = manager != null && manager.findLastVisibleItemPosition() == currentItems.size - 1

        for (msg in this.messages) {
            // Find the item holding this message
            val index = currentItems.indexOfFirst {
                it is MessageItem && it.message.id == msg.id
            }
            if (index != -1) {
                // Update status for matching message
                (currentItems[index] as MessageItem).message.status = msg.status
                adapter.notifyItemChanged(index)
            } else {
                adapter.addMessage(msg)
            }
        }

        if (shouldScroll) list.scrollToPosition(currentItems.size - 1)

        // Mark as read
        val helper = activity.readReceiptHelper
        val myId = activity.currentUserId.toInt()
        val chatId = activity.chatUserId.toInt()
        val unread = messages.filter { it.receiverId == myId && !it.isRead }

        if (unread.isNotEmpty()) {
            helper.lifecycleOwner.launch(Dispatchers.IO) { helper.markAsRead(unread) }
        }
    }
}
