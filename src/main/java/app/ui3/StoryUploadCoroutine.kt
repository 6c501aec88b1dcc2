/*
 * Copies the media behind a picked content Uri into a cache file, uploads it with the caption,
 * shows the returned message and closes the screen on success. The copy runs on the caller's
 * dispatcher, and only the upload moves to the IO dispatcher. Any exception from opening, copying
 * or uploading ends in one long toast carrying its message.
 */
package app.ui3

import android.net.Uri
import android.widget.Toast
import com.mimeno.StoryCreateActivity
import app.chats.uploadMediaStory
import repository.StoryRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/** Copies the picked media into a temporary file and uploads it as a story. */
class StoryUploadCoroutine(val activity: StoryCreateActivity, val uri: Uri, val userId: Int, val caption: String) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend operator fun invoke() {
        try {
            val input = activity.contentResolver.openInputStream(uri)
            // The provider can return null, and then nothing is written or uploaded.
            if (input == null) {
                Toast.makeText(activity, "Cannot read file", Toast.LENGTH_SHORT).show()
                return
            }
            val file = File.createTempFile(
                "upload",
                if (activity.mediaType == "image") ".jpg" else ".mp4",
                activity.cacheDir
            )
            input.use { source ->
                FileOutputStream(file).use { output -> source.copyTo(output) }
            }
            val storyRepository = StoryRepository(activity)
            val mediaType = activity.mediaType
            val result = withContext(Dispatchers.IO) {
                uploadMediaStory(userId, caption, mediaType, file, storyRepository)
            }
            Toast.makeText(activity, result.second, Toast.LENGTH_SHORT).show()
            // result.first is the success flag, and result.second is the message shown in either
            // case.
            if (result.first) {
                activity.finish()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Upload failed: " + e.message, Toast.LENGTH_LONG).show()
        }
    }

    /** The Java form used by the story composer: the trailing continuation argument is unused. */
    constructor(activity: StoryCreateActivity, uri: Uri, userId: Int, caption: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(activity, uri, userId, caption)

    /** Run as a coroutine block: `launch { invoke() }`. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        // Starts the block directly in the given continuation and returns COROUTINE_SUSPENDED if
        // it suspends, or its result otherwise; the scope argument is not used.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
