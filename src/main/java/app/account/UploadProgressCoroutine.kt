/*
 * Saves the message with its status set to the upload percentage, such as "uploading (40%)" for
 * progress 40; the class wraps that call as a coroutine block.
 */
package app.account

import app.chats.MessageHelper
import com.mimeno.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun MessageHelper.uploadProgressCoroutine(message: Message, progress: Int) {
    repository.saveMessageAsync(message.copy(status = "uploading ($progress%)"))
}

/** The progress update as a coroutine block, the form the upload's progress callback launches. */
class UploadProgressCoroutine(
    private val message: Message,
    private val progress: Int,
    private val helper: MessageHelper,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts the save without a dispatcher, returning its result at once or the suspension marker
     * if the save suspends.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { helper.uploadProgressCoroutine(message, progress) }).startCoroutineUninterceptedOrReturn(completion)
}
