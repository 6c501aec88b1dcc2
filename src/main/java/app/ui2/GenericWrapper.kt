package app.ui2

import android.content.Context
import app.ui3.MessageDao
import com.mimeno.AppDatabase
import com.mimeno.models.Message

/**
 * The local store of one-to-one messages (Room table messages), used by the chat screen and the
 * sync. secondary is the messages DAO (MessageDao); kind is kept as the callers give it.
 */
class GenericWrapper(context: Context, @JvmField val kind: Int) {

    @JvmField val secondary: Any = AppDatabase.getDatabase(context.applicationContext).messageDao()

    private val dao: MessageDao get() = secondary as MessageDao

    /** Stores the message as a new row; returns the row id it got. */
    suspend fun saveMessage(message: Message): Long = dao.insertMessageReturningId(message) as Long

    /** Writes the message over its stored row (same id). */
    suspend fun saveMessageAsync(message: Message) {
        dao.saveMessage(message)
    }

    /** The stored message with this server id, or null. */
    suspend fun loadMessageByServerId(serverId: String): Message? = dao.getMessageByServerId(serverId) as Message?
}
