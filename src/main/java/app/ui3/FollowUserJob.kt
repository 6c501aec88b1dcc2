/*
 * Sends a follow request for one user and reports every outcome as a toast on the given activity.
 * The user is marked as followed locally only after the server replies with success. A server
 * refusal, an HTTP error carrying a JSON message, and any other failure each get their own toast.
 */
package app.ui3

import android.widget.Toast
import com.mimeno.MainActivity
import com.mimeno.models.User
import com.mimeno.network.ApiClient
import com.mimeno.network.FollowRequest
import kotlinx.coroutines.CancellationException
import repository.UserRepository
import retrofit2.HttpException
import org.json.JSONObject

class FollowUserJob(
    private val request: FollowRequest,
    private val activity: MainActivity,
    private val user: User
) {

    /**
     * Every outcome is reported as a toast. Nothing is returned, and only a cancellation is
     * rethrown to the caller.
     */
    suspend fun run() {
        try {
             val userService = ApiClient.INSTANCE.userService
             val response = userService.followUser(request)
 
             if (response.success) {
                 try {
                     // This step runs only after the server has accepted the follow. If it fails,
                     // the follow stays recorded on the server but not locally, and this gets a
                     // separate toast.
                     val userRepository = UserRepository(activity)
                     userRepository.setFollowing(user.id, true)
                     Toast.makeText(activity, "Followed successfully", Toast.LENGTH_SHORT).show()
                 } catch (e: Exception) {
                    Toast.makeText(activity, "Failed to update follow status locally", Toast.LENGTH_SHORT).show()
                 }
             } else {
                 Toast.makeText(activity, "Failed to follow: ${response.message}", Toast.LENGTH_SHORT).show()
             }
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            try {
                // A missing error body becomes an empty object, so optString returns its default.
                // A body that is not JSON makes the constructor throw into the catch below.
                val json = JSONObject(errorBody ?: "{}")
                val message = json.optString("message", "An unknown error occurred")
                Toast.makeText(activity, "Error: $message", Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
                Toast.makeText(activity, "Error parsing server message", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
