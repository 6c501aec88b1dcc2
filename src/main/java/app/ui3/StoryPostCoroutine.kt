package app.ui3

import android.widget.Toast
import com.mimeno.StoryCreateActivity
import app.chats.uploadTextStory
import repository.StoryRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Posts a text story and closes the screen when the upload succeeds. */
class StoryPostCoroutine(val activity: StoryCreateActivity, val userId: Int, val text: String) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend operator fun invoke() {
        val storyRepository = StoryRepository(activity)
        // With no catch here, an exception from the upload goes to the launching coroutine. The
        // message is shown either way, and the screen closes only on success.
        val result = withContext(Dispatchers.IO) {
            uploadTextStory(userId, text, storyRepository)
        }
        Toast.makeText(activity, result.second, Toast.LENGTH_SHORT).show()
        if (result.first) {
            activity.finish()
        }
    }

    /** The Java form used by the story composer: the trailing continuation argument is unused. */
    constructor(activity: StoryCreateActivity, userId: Int, text: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(activity, userId, text)

    /** Run as a coroutine block: `launch { invoke() }`. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
