/*
 * Posts a text-only story and reports the outcome as a (success, message) pair. uploadTextStory
 * sends the user id and text as plain-text parts through the same createStorySuspend call used for
 * media stories, with null in place of the file part, and writes any returned story to the story
 * DAO. TextStoryUploader keeps the arguments in a different order from the function's and forwards
 * them when invoked.
 */
package app.chats

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import repository.StoryRepository
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

internal suspend fun uploadTextStory(
    userId: Int,
    text: String,
    repository: StoryRepository
): Pair<Boolean, String> {
    // Failures are returned as (false, message) and are not thrown; a cancellation is.
    return try {
        val userIdBody = userId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val textBody = text.toRequestBody("text/plain".toMediaTypeOrNull())
        val response = repository.userService.createStorySuspend(userIdBody, textBody, null)
        if (response.success) {
            response.story?.let { story ->
                repository.storyDao.insertCoin(story)
                repository.storyDao.clearCoins()
            }
            Pair(true, "Text story uploaded successfully")
        } else Pair(false, response.message)
    } catch (e: HttpException) {
        // A non-2xx reply lands here with its status code, so a 404 becomes "Error 404: " followed
        // by parseError's reading of the body, or of null when there is no body.
        val errorBody = e.response()?.errorBody()?.string()
        Pair(false, "Error ${e.code()}: ${repository.parseError(errorBody)}")
    } catch (e: IOException) {
        Pair(false, "Network error: ${e.localizedMessage}")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Pair(false, e.localizedMessage ?: "Unexpected error")
    }
}

/** The call form of StoryPostCoroutine: `TextStoryUploader(userId, repository, text)()`. */
internal class TextStoryUploader(val userId: Int, val repository: StoryRepository, val text: String) {
    suspend operator fun invoke(): Pair<Boolean, String> = uploadTextStory(userId, text, repository)
}
