package helpers

import android.content.Context
import app.ui3.resetOnlineStatus
import com.mimeno.AppDatabase
import kotlinx.coroutines.flow.flowOn

/**
 * Start-up helper bound to a context. [resetOnlineStatus] marks every stored user offline (their
 * presence comes again over the socket).
 */
class ContextHelper(private val context: Context, private val kind: Int) {

    suspend fun resetOnlineStatus() {
        resetOnlineStatus(AppDatabase.getDatabase(context).userDao())
    }

    /** The pending read receipts DAO (what the sync's PendingReadReceiptsSyncJob reads and clears). */
    val store: Any
        get() = AppDatabase.getDatabase(context).pendingReceiptDao()

    /**
     * Downloads the attachment of local message [messageId] into cacheDir/attachments and points
     * the message at the local file, emitting a status line per step.
     */
    fun downloadAndRecoverMedia(messageId: Number): kotlinx.coroutines.flow.Flow<String> = kotlinx.coroutines.flow.flow {
        val db = AppDatabase.getDatabase(context)
        val url = androidx.room.util.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT attachmentPath FROM messages WHERE id = ?").use { st ->
                st.bindLong(1, messageId.toLong())
                if (st.step() && !st.isNull(0)) st.getText(0) else null
            }
        }
        if (url == null || !url.startsWith("http")) {
            emit("No remote media for message $messageId")
            return@flow
        }
        emit("Downloading media for message $messageId")
        val dir = java.io.File(context.cacheDir, "attachments").apply { mkdirs() }
        val file = java.io.File(dir, url.substringAfterLast('/').ifEmpty { "attachment_$messageId" })
        java.net.URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        androidx.room.util.performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE messages SET attachmentPath = ? WHERE id = ?").use { st ->
                st.bindText(1, file.absolutePath)
                st.bindLong(2, messageId.toLong())
                st.step()
            }
        }
        emit("Recovered media for message $messageId")
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)
}
