package app.ui3

import android.widget.Toast
import com.mimeno.StoryCreateActivity
import app.chats.TextStoryUploader
import app.ui2.AppContainer
import kotlinx.coroutines.withContext

/** Posts a text story and closes the screen when the upload succeeds. */
class StoryPostCoroutine(val activity: StoryCreateActivity, val userId: Int, val text: String) {
    suspend operator fun invoke() {
        val appContainer = AppContainer(activity)
        // With no catch here, an exception from the upload goes to the launching coroutine. The
        // message is shown either way, and the screen closes only on success.
        val result = withContext(app.coroutines.G_2.b) {
            TextStoryUploader(userId, appContainer, text)()
        }
        Toast.makeText(activity, result.second, Toast.LENGTH_SHORT).show()
        if (result.first) {
            activity.finish()
        }
    }
}
