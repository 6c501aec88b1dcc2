package repository

import android.content.Context
import com.google.gson.JsonParser
import com.mimeno.AppDatabase
import com.mimeno.network.ApiClient
import com.mimeno.network.UserService

/**
 * What the story sync and upload helpers of app.chats work with: the app context (for the video
 * cache), the stories table and the stories endpoints.
 */
open class StoryRepository(context: Context) {
    val context: Context = context.applicationContext
    val storyDao = AppDatabase.getDatabase(this.context).storyDao()
    val userService: UserService = ApiClient.INSTANCE.userService

    /** Fetches the stories, caches video files and replaces the stored stories. */
    suspend fun syncStories(): Int = app.chats.syncStories(this)

    /** The "message" of a JSON error body, else the body itself, else a generic text. */
    fun parseError(errorBody: String?): String {
        if (errorBody.isNullOrBlank()) return "Unknown error"
        return try {
            val json = JsonParser.parseString(errorBody)
            if (json.isJsonObject && json.asJsonObject.has("message")) json.asJsonObject.get("message").asString
            else errorBody
        } catch (e: Exception) {
            errorBody
        }
    }
}
