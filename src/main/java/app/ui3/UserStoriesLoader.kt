package app.ui3

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mimeno.AppDatabase
import com.mimeno.StoryActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.InviteStoryAdapter

suspend fun StoryActivity.loadUserStories(
    currentUserId: String,
    storyGroupId: String
) {
    val users = (userRepository.userDao.getAllUsers() as List<com.mimeno.models.User>)
        .associateByTo(LinkedHashMap()) {
            it.id
        }
    // The adapter gets a snapshot of users keyed by id.
    storyAdapter = InviteStoryAdapter(users, currentUserId, storyGroupId)
    recyclerView.adapter = storyAdapter

    swipeRefreshLayout.isRefreshing = true
    progressBar.visibility = View.VISIBLE

    // The observer is registered before the refresh launches, so synced stories reach
    // onStoriesChanged.
    AppDatabase.getDatabase(this@loadUserStories)
        .storyDao()
        .getAllStories()
        .observe(this) { StoryListCallback(this, 1).invoke(it) }

    lifecycleScope.launch(Dispatchers.IO) {
        refreshStories()
    }
}

/**
 * The Java form of `launch { loadUserStories(currentUserId, storyGroupId) }` used by StoryActivity:
 * a coroutine block; the trailing continuation argument of the compiled form is unused.
 */
class UserStoriesLoader(
    private val activity: StoryActivity,
    private val currentUserId: String,
    private val storyGroupId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // StoryActivity launches this in onCreate before it finds its views, on Main.immediate: yielding first lets
        // onCreate finish, else a fast user query (open database) would reach recyclerView while it is still null.
        val block: suspend () -> Unit = { kotlinx.coroutines.yield(); activity.loadUserStories(currentUserId, storyGroupId) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
