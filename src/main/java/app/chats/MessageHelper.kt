package app.chats

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import androidx.recyclerview.widget.RecyclerView
import app.account.AppendMessageCoroutine
import app.account.UploadAttachmentCoroutine
import app.account.markReadCoroutine
import app.account.sendAttachmentCoroutine
import app.account.sendMessageCoroutine
import app.account.uploadProgressCoroutine
import app.ui2.GenericWrapper
import app.ui2.ReadReceiptHelper
import app.ui3.GroupDao
import app.ui3.GroupMessageDao
import app.ui4.MessageAdapter
import com.mimeno.models.Message
import com.mimeno.network.GroupApiService
import com.mimeno.network.SocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume

/**
 * Two roles stand under this one name.
 * - The one-to-one chat session (no-arg constructor; ChatBoxActivity sets repository, socketManager,
 *   adapter, scope, recyclerView and httpClient): stores, shows, uploads and sends the user's
 *   messages.
 * - The group-message repository (constructor with the activity, the DAOs and the group API):
 *   the group-message DAO, the groups DAO, the API, the lazy KenAppPrefs and a single background
 *   executor.
 */
class MessageHelper() {

    // ---------- one-to-one chat session ----------
    lateinit var repository: GenericWrapper
    lateinit var socketManager: SocketManager
    lateinit var adapter: MessageAdapter
    lateinit var scope: CoroutineScope
    lateinit var recyclerView: RecyclerView
    lateinit var httpClient: OkHttpClient

    // ---------- group-message repository ----------
    @JvmField var host: Activity? = null
    @JvmField var messageDao: GroupMessageDao? = null
    @JvmField var groupDao: GroupDao? = null
    @JvmField var apiService: GroupApiService? = null
    @JvmField var preferences: Lazy<SharedPreferences>? = null
    @JvmField var executor: ExecutorService? = null

    constructor(host: Activity, messageDao: GroupMessageDao, groupDao: GroupDao, apiService: GroupApiService) : this() {
        this.host = host
        this.messageDao = messageDao
        this.groupDao = groupDao
        this.apiService = apiService
        this.preferences = lazy { host.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE) }
        this.executor = Executors.newSingleThreadExecutor()
    }

    /** The display name of a picked content Uri, or its last path segment; null when neither is known. */
    fun getFileName(uri: Uri): String? {
        var name: String? = null
        if (uri.scheme == "content") {
            recyclerView.context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) name = cursor.getString(index)
            }
        }
        return name ?: uri.lastPathSegment
    }

    /** Runs [block] up to [times] times until it gives a non-null result; null when every try failed. */
    suspend fun <T> runWithRetry(times: Int, block: suspend () -> T?): T? {
        repeat(times) {
            val result = try { block() } catch (e: Exception) { e.printStackTrace(); null }
            if (result != null) return result
        }
        return null
    }

    /** Adds the message to the list and scrolls to it (on the main thread). */
    @Suppress("UNCHECKED_CAST")
    suspend fun appendMessageCoroutine(message: Message) {
        withContext(Dispatchers.Main, AppendMessageCoroutine(this, message, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Uploads the attachment; the URL the upload server gives, or null. */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadAttachmentCoroutine(uri: Uri, attachmentType: String?, scope: CoroutineScope, message: Message): String? =
        withContext(Dispatchers.IO) {
            (UploadAttachmentCoroutine(this@MessageHelper, uri, attachmentType, scope, message, null) as Function1<Any?, Any?>)
                .invoke(null) as String?
        }

    /**
     * Sends the body over the socket (event chatMessage) and waits for the server's ack, which
     * sendMessageCoroutine applies (status sent/failed, server id). True when the server took it.
     */
    suspend fun sendMessageRequest(senderId: String, receiverId: String, body: String, createdAt: Long, message: Message): Boolean? =
        suspendCancellableCoroutine { cont ->
            socketManager.sendMessage(senderId, receiverId, body, createdAt, message.id) { success, serverId ->
                scope.launch(Dispatchers.IO) {
                    sendMessageCoroutine(message, serverId.ifEmpty { null }, cont, success)
                }
            }
        }.takeIf { it }

    /** Stores a new text message, shows it, then sends it (ChatBoxClickListener's send button). */
    fun sendTextMessage(message: Message, senderId: String, receiverId: String, text: String, sentAt: Long): Job =
        scope.launch(Dispatchers.IO) {
            val stored = message.copy(id = repository.saveMessage(message).toInt())
            appendMessageCoroutine(stored)
            sendMessageRequest(senderId, receiverId, text, sentAt, stored)
        }

    /** Stores, shows, uploads and sends a message with an attachment. */
    fun sendAttachment(message: Message, text: String, attachmentType: String?, uri: Uri?, senderId: String, receiverId: String, createdAt: Long): Job =
        scope.launch(Dispatchers.IO) {
            sendAttachmentCoroutine(message, text, attachmentType, uri, senderId, receiverId, createdAt, scope)
        }

    /** Marks one message read in Room and sends its read receipt. */
    suspend fun markAsRead(message: Message) {
        markReadCoroutine(arrayListOf(message), ReadReceiptHelper(recyclerView.context, repository, scope))
    }

    /** Shows the upload's progress on the message (status "uploading (n%)"), on the main thread. */
    fun reportUploadProgress(scope: CoroutineScope, message: Message, progress: Int): Job =
        scope.launch(Dispatchers.Main) { uploadProgressCoroutine(message, progress) }
}
