package app.ui2

import android.content.Context
import androidx.room.util.performSuspending
import app.ui3.MessageRepository2
import com.mimeno.AppDatabase
import com.mimeno.models.Message

/**
 * The local store of one-to-one messages (Room table messages), used by the chat screen and the
 * sync. secondary is the messages DAO (MessageRepository2); kind is kept as the callers give it.
 */
class GenericWrapper(context: Context, @JvmField val kind: Int) {

    private val db: AppDatabase = AppDatabase.getDatabase(context.applicationContext)

    @JvmField val secondary: Any = db.messageDao()

    /** Inserts the message as a new row; returns the row id Room gave it. */
    suspend fun saveMessage(message: Message): Long =
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT INTO messages (serverId, senderId, receiverId, message, timestamp, sentAt, isRead, status, expirationDate, attachmentPath, attachmentType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                message.serverId.let { if (it == null) st.bindNull(1) else st.bindText(1, it) }
                st.bindLong(2, message.senderId.toLong())
                st.bindLong(3, message.receiverId.toLong())
                st.bindText(4, message.message)
                st.bindLong(5, message.timestamp)
                st.bindLong(6, message.sentAt)
                st.bindLong(7, if (message.isRead) 1L else 0L)
                st.bindText(8, message.status)
                message.expirationDate.let { if (it == null) st.bindNull(9) else st.bindLong(9, it) }
                message.attachmentPath.let { if (it == null) st.bindNull(10) else st.bindText(10, it) }
                message.attachmentType.let { if (it == null) st.bindNull(11) else st.bindText(11, it) }
                st.step()
            }
            connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
        }

    /** Writes the message over its stored row (same id). */
    suspend fun saveMessageAsync(message: Message) {
        (secondary as MessageRepository2).saveMessage(message)
    }

    /** The stored message with this server id, or null. */
    suspend fun loadMessageByServerId(serverId: String): Message? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT id FROM messages WHERE serverId = ? LIMIT 1").use { st ->
                st.bindText(1, serverId)
                if (st.step()) st.getLong(0) else null
            }
        }?.let { id -> loadMessage(id) }

    private suspend fun loadMessage(id: Long): Message? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM messages WHERE id = ?").use { st ->
                st.bindLong(1, id)
                if (!st.step()) return@use null
                val names = st.getColumnNames()
                fun col(name: String) = names.indexOf(name)
                Message(
                    st.getLong(col("id")).toInt(),
                    if (st.isNull(col("serverId"))) null else st.getText(col("serverId")),
                    st.getLong(col("senderId")).toInt(),
                    st.getLong(col("receiverId")).toInt(),
                    st.getText(col("message")),
                    st.getLong(col("timestamp")),
                    st.getLong(col("sentAt")),
                    st.getLong(col("isRead")) != 0L,
                    st.getText(col("status")),
                    if (st.isNull(col("expirationDate"))) null else st.getLong(col("expirationDate")),
                    if (st.isNull(col("attachmentPath"))) null else st.getText(col("attachmentPath")),
                    if (st.isNull(col("attachmentType"))) null else st.getText(col("attachmentType")),
                )
            }
        }

    /** The database itself (the sync wraps its batch writes in a transaction on it). */
    @JvmField val primary: Any = db
}
