package app.ui3

import com.mimeno.StoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.refreshStories() {
    val repository = storyRepository
    // The sync runs on IO whatever dispatcher the caller uses.
    withContext(Dispatchers.IO) { repository.syncStories() }
}
