/*
 * Takes a Glide bitmap for a chat image and queues it, with the target file and callback, as a
 * BackgroundTask on the adapter's single-thread executor. On failure, it calls the callback with
 * null on the UI thread.
 */
package app.ui4

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.tasks2.BackgroundTask
import app.ui3.AttachmentDownloadCallback
import app.ui3.DatabaseTransaction
import com.bumptech.glide.request.target.CustomTarget
import java.io.File

class ImageLoadTarget(
    val adapter: GroupChatAdapter,
    val file: File,
    val callback: AttachmentDownloadCallback

) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        adapter.executor.execute(BackgroundTask(file, adapter, resource, callback, 3))
    }

    /**
     * The bitmap is never stored in a field, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        adapter.activity.runOnUiThread { callback(null) }
    }
}
