/*
 * Uploads an image or video story as a multipart request and reports the outcome as a (success,
 * message) pair. uploadMediaStory wraps the user id and caption as plain-text parts and the file
 * as a part named attachment. It sends them through the repository's user service and writes any
 * story the server returns to the story DAO. MediaStoryUploader stores the same arguments and
 * forwards them when invoked.
 */
package app.chats

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.StoryRepository
import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

internal suspend fun uploadMediaStory(
    userId: Int,
    caption: String,
    type: String,
    file: java.io.File,
    repository: StoryRepository
): Pair<Boolean, String> {
    // Every outcome is returned as a (success, message) pair; only a cancellation leaves this function.
    return try {
        val userIdBody = userId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val captionBody = caption.toRequestBody("text/plain".toMediaTypeOrNull())
        val mediaType = if (type.lowercase() == "video") "video/*".toMediaTypeOrNull() else "image/*".toMediaTypeOrNull()
        val mediaPart = MultipartBody.Part.createFormData("attachment", file.name, file.asRequestBody(mediaType))
        val response = repository.userService.createStorySuspend(userIdBody, captionBody, mediaPart)
        if (response.success) {
            response.story?.let { story ->
                repository.storyDao.insertCoin(story)
                repository.storyDao.clearCoins()
            }
            Pair(true, "$type story uploaded successfully")
        } else Pair(false, response.message)
    } catch (e: HttpException) {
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

/** The call form of StoryUploadCoroutine: `MediaStoryUploader(userId, caption, type, file, repository)()`. */
internal class MediaStoryUploader(
    val userId: Int,
    val caption: String,
    val type: String,
    val file: java.io.File,
    val repository: StoryRepository
) {
    suspend operator fun invoke(): Pair<Boolean, String> = uploadMediaStory(userId, caption, type, file, repository)
}
