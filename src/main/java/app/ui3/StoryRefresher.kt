package app.ui3

import com.mimeno.StoryActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.refreshStories() {
    val repository = storyRepository
    // The sync runs on IO whatever dispatcher the caller uses.
    withContext(Dispatchers.IO) { repository.syncStories() }
}

/**
 * The Java form of `launch(Dispatchers.IO) { refreshStories() }` used by the pull-to-refresh of
 * StoryActivity: a coroutine block; the trailing continuation argument of the compiled form is unused.
 */
class StoryRefresher(
    private val activity: StoryActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { activity.refreshStories() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
