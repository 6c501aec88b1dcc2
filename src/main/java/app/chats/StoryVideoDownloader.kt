package app.chats

import android.util.Log
import com.mimeno.models.Story
import repository.StoryRepository
import java.io.File
import java.io.FileOutputStream
import java.net.URL

// Caches a video story in the app's files directory and points the story at the local copy
internal suspend fun downloadVideo(story: Story, repository: StoryRepository): Story {
    val url = story.mediaUrl
    // Stories without a URL pass through unchanged, so they keep a null or empty mediaUrl.
    if (url.isNullOrEmpty()) return story
    val filename = "story_${story.id}.mp4"
    val file = File(repository.context.filesDir, filename)
    // The cache key is only the story id, so an existing file is reused without checking its
    // content.
    if (file.exists()) return story.copy(mediaUrl = file.absolutePath)
    return try {
        URL(story.mediaUrl).openConnection().getInputStream().use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        story.copy(mediaUrl = file.absolutePath)
    } catch (e: Exception) {
        Log.e("StoryRepository", "Video download failed", e)
        // A partly written file would pass for the cached video on the next sync.
        file.delete()
        story
    }
}
