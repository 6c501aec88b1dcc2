/*
 * Binds a group chat list where String items become date header rows (view type 0) and
 * GroupMessage items become bubbles (view type 1). Bubbles from currentUserId sit at the end with
 * the own background. Other bubbles sit at the start, and their sender is looked up on the IO
 * dispatcher and bound back on the main thread. Image attachments load through Glide from a local
 * file when one exists. Otherwise they load from baseUrl plus the path, while a second bitmap load
 * goes to ImageLoadTarget with a cache file. For other attachments, a name row is shown and a
 * BackgroundTask for the URL and target file is queued only when that file is missing.
 */
package app.ui4

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chats.MessageHelper
import app.common.TaskRunnable
import users.UserRepository
import app.tasks2.BackgroundTask
import app.ui3.AttachmentDownloadCallback
import app.ui3.DatabaseTransaction
import com.bumptech.glide.Glide
import com.mimeno.AppDatabase
import com.mimeno.GroupChatActivity
import com.mimeno.R
import com.mimeno.models.GroupMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

/**
 * activity supplies the resources, cache and files folders and the Glide context; currentUserId is
 * compared with each message's sender_id to pick the bubble side.
 */
class GroupChatAdapter(
    @JvmField val activity: GroupChatActivity,
    @JvmField val repository: MessageHelper,
    val userRepository: UserRepository,
    val currentUserId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any element that is not a String reports view type 1, so it must be a GroupMessage or the
     * cast in onBindViewHolder throws.
     */
    val messages = mutableListOf<Any>() // header strings and GroupMessage items
    /**
     * One worker thread is shared with ImageLoadTarget, so queued downloads and cache writes run
     * one at a time in the order they were submitted.
     */
    val executor = Executors.newSingleThreadExecutor()

    /**
     * attachment_path is appended with no separator added, so the path is expected without a
     * leading slash.
     */
    val baseUrl = "https://files.example/"

    /**
     * onCreateViewHolder relies on these same numbers: 0 inflates the date row and 1 inflates the
     * bubble.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messages[position] is String) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.date_row2, parent, false)
            TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.group_message_bubble, parent, false)
            GroupMessageViewHolder(view)
        }
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> holder.title.text = messages[position] as String
            is GroupMessageViewHolder -> {
                val message = messages[position] as GroupMessage
                // The row's message: a sender looked up for an earlier message of a reused row is dropped.
                holder.itemView.tag = message
                val isOwnMessage = message.sender_id == currentUserId
                val bubble = holder.bubble
                val senderLayout = holder.profileRow
                val fileLayout = holder.fileRow
                val attachmentImage = holder.attachmentImage
                val messageText = holder.messageText
                val params = bubble.layoutParams as LinearLayout.LayoutParams
                if (isOwnMessage) {
                    params.gravity = Gravity.END
                    bubble.setBackgroundResource(R.drawable.bg_bubble_own)
                    senderLayout.visibility = View.GONE
                } else {
                    params.gravity = Gravity.START
                    bubble.setBackgroundResource(R.drawable.bg_bubble_other)
                    senderLayout.visibility = View.VISIBLE
                    // look up the sender off the main thread, then show it on the main thread
                    CoroutineScope(Dispatchers.IO).launch {
                        // The sender id is turned into a string for the lookup, so sender 42 is
                        // looked up as "42".
                        val user = (userRepository.database as AppDatabase).userDao()
                            .getUserById(message.sender_id.toString())
                        withContext(Dispatchers.Main) {
                            if (holder.itemView.tag === message) holder.bindSender(user, this@GroupChatAdapter)
                        }
                    }
                }
                // The params are assigned back so the gravity change takes effect; editing the
                // object in place alone does not request a new layout.
                bubble.layoutParams = params
                messageText.text = message.content
                // Caps text at 80% of the screen width, so a 1080 px wide screen allows 864 px.
                messageText.maxWidth = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
                messageText.linksClickable = true
                messageText.isClickable = true
                messageText.isFocusable = true
                messageText.movementMethod = LinkMovementMethod.getInstance()
                // Linkify scans the text already set, so it must follow the content assignment;
                // LinkMovementMethod above makes the resulting spans respond to taps.
                Linkify.addLinks(messageText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                // Gives 12-hour time with a marker, so 14:05 shows as 02:05 PM in an English
                // locale; a null created_at writes an empty string so a reused row drops its old
                // time.
                val format: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                holder.timeText.text = message.created_at?.let { format.format(it) } ?: ""
                val attachmentPath = message.attachment_path
                // With a null or empty path, neither branch runs and both attachment views are
                // hidden at the end.
                if (!attachmentPath.isNullOrEmpty()) {
                    val url = baseUrl + message.attachment_path
                    val attachmentType = message.attachment_type
                    // Only the MIME prefix decides; a null type is handled as a plain file.
                    if (attachmentType != null && attachmentType.startsWith("image/")) {
                        attachmentImage.visibility = View.VISIBLE
                        fileLayout.visibility = View.GONE
                        val localFile = message.localFilePath?.let { File(it) }
                        // A stored local copy that still exists is shown from disk with no network
                        // load.
                        if (localFile != null && localFile.exists()) {
                            Glide.with(activity).load(localFile).into(attachmentImage)
                        } else {
                            Glide.with(activity).load(url).into(attachmentImage)
                            val cacheDir = File(activity.cacheDir, "group_images")
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs()
                            }
                            // The name joins the current time and message id, so every bind that
                            // reaches this line creates a new file name.
                            val cacheFile = File(cacheDir, "${System.currentTimeMillis()}_${message.id}.jpg")
                            val callback = AttachmentDownloadCallback(message, this)
                            Glide.with(activity).asBitmap().load(url)
                                .into(ImageLoadTarget(this, cacheFile, callback))
                        }
                        // Every row gets a fresh listener, so a recycled view never keeps the
                        // previous message's handler.
                        attachmentImage.setOnClickListener(ActionClickListener(this, message, url, 3))
                        attachmentImage.post(TaskRunnable(21, holder))
                        // Returning here skips the file branch and the final lines that hide both
                        // attachment views.
                        return
                    }
                    attachmentImage.visibility = View.GONE
                    fileLayout.visibility = View.VISIBLE
                    // Falls back to a fixed name when none is given; that name also builds the
                    // target file below.
                    val attachmentName = message.attachment_name ?: "unknown_file"
                    holder.attachmentNameText.text = attachmentName
                    val attachmentsDir = File(activity.filesDir, "attachments")
                    if (!attachmentsDir.exists()) {
                        attachmentsDir.mkdirs()
                    }
                    // keep only the last path segment so a received name cannot leave the attachments folder
                    val localFile = message.localFilePath?.let { File(it) }
                        ?: File(attachmentsDir, File(attachmentName).name)
                    // A file that already exists is reused; the download task is queued only when
                    // it is missing.
                    if (!localFile.exists()) {
                        val callback = MediaCallback(message, localFile, this, 0)
                        executor.execute(BackgroundTask(url, this, localFile, callback, 2))
                    }
                    val mimeType = message.attachment_type ?: "*/*"
                    fileLayout.setOnClickListener(ActionClickListener(this, mimeType, localFile, 2))
                    return
                }
                // Hides both views so a recycled row does not show an attachment from an earlier
                // message.
                attachmentImage.visibility = View.GONE
                fileLayout.visibility = View.GONE
            }
        }
    }
}
