/*
 * Streams the messages between the current user and the open chat partner from the Room database,
 * and redraws the chat screen each time the messages table changes.
 */
package app.ui3

import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import com.mimeno.ChatBoxActivity
import com.mimeno.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.loadChatMessages(activity: ChatBoxActivity) {
    val repo = activity.messageRepository
    val myId = activity.currentUserId.toInt()
    val chatUserId = activity.chatUserId.toInt()
    // Throws ClassCastException unless the secondary repository is a MessageDao.
    val db = (repo.secondary as MessageDao).database
    // Observes the "messages" table; a newer emission cancels the previous handling
    @Suppress("UNCHECKED_CAST")
    createFlow(
        db,
        false,
        arrayOf("messages"),
        MessageListQuery(
            myId,
            chatUserId,
            1
        ) as (SQLiteConnection) -> List<Message>
    ).collectLatest {
        // Views may only be changed on the main thread, so each emitted list is passed to
        // UpdateMessagesCoroutine there.
        withContext(Dispatchers.Main) { UpdateMessagesCoroutine(activity, it).execute() }
    }
}
