package app.ui3

import com.mimeno.ChatBoxActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Throws NumberFormatException if either id is not numeric.
 */
suspend fun CoroutineScope.loadChatMessages(activity: ChatBoxActivity) {
    val repo = activity.messageRepository
    val myId = activity.currentUserId.toInt()
    val chatUserId = activity.chatUserId.toInt()
    // Throws ClassCastException unless the secondary repository is a MessageRepository2.
    val db = (repo.secondary as MessageRepository2).database
    // Observes the "messages" table; a newer emission cancels the previous handling
    J0.u_2.g(
        db,
        arrayOf("messages"),
        MessageListQuery(
            myId,
            chatUserId,
            1
        )
    ).collectLatest {
        chatListLoader(it, activity)
    }
}
