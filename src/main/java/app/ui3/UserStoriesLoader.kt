package app.ui3

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mimeno.AppDatabase
import com.mimeno.StoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.InviteStoryAdapter

suspend fun StoryActivity.loadUserStories(
    currentUserId: String,
    storyGroupId: String
) {
    val users = userRepository.userDao.getAllUsers()
        .associateBy {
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
        .observe(this, this::onStoriesChanged)

    lifecycleScope.launch(Dispatchers.IO) {
        refreshStories()
    }
}
