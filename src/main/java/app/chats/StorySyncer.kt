/*
 * Refreshes the local story table: syncStories clears the DAO and fetches stories from the server.
 * On the IO dispatcher, downloadVideo then points each story typed exactly "video" at a local
 * file. Finally the list is stored and its size returned.
 */
package app.chats

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.StoryRepository

internal suspend fun syncStories(repository: StoryRepository): Int {
    val storyDao = repository.storyDao
    return try {
        storyDao.clearCoins()
        val stories = repository.userService.getStoriesSuspend()
        val processedStories = stories.map { story ->
            if (story.type == "video") withContext(Dispatchers.IO) { downloadVideo(story, repository) }
            else story
        }
        storyDao.insertCoins(processedStories)
        storyDao.clearCoins()
        Log.d("StoryRepository", "Sync complete. ${processedStories.size} stories updated.")
        // The number of stories fetched, or -1 when the sync failed.
        processedStories.size
    } catch (e: Exception) {
        Log.e("StoryRepository", "Sync failed", e)
        -1
    }
}
