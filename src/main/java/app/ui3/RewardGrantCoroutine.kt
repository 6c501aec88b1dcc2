/*
 * Calls the reward endpoint once, shows one of three messages and, on success, queues a background
 * data sync. Only an HTTP success whose body is non-null with success set counts as granted.
 * Anything else falls through to the failure message, and any thrown exception gets the network
 * message instead.
 */
package app.ui3

import android.util.Log
import com.mimeno.CoinsActivity
import com.mimeno.DataSyncWorker
import com.mimeno.models.RewardVideoRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/** Asks the server to grant the reward for a watched video and reports the outcome. */
class RewardGrantCoroutine(val activity: CoinsActivity, val request: RewardVideoRequest, val coins: Int) {
    suspend operator fun invoke() {
        try {
            val response = activity.chatService.rewardVideo(request)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    activity.showMessage(
                        "\uD83C\uDF89 Congratulations! You have earned $coins coins. Continue watching videos to earn more!"
                    )
                    // Enqueue a one-off DataSyncWorker run as unique work
                    val syncRequest = OneTimeWorkRequest.Builder(DataSyncWorker::class.java).build()
                    val workManager = WorkManager.getInstance(activity)
                    val requests = listOf(syncRequest)
                    // REPLACE cancels any still-pending ImmediateDataSync work and queues this
                    // request in its place, so repeated rewards do not stack syncs.
                    workManager.beginUniqueWork("ImmediateDataSync", ExistingWorkPolicy.REPLACE, requests).enqueue()
                    Log.d("DataSyncWorker", "Immediate data sync triggered (unique)")
                    // Returning here keeps the failure message below from also showing.
                    return
                }
            }
            activity.showMessage("Failed to grant reward. Please try again.")
            println("Reward API error: " + response.errorBody()?.string())
        } catch (e: Exception) {
            activity.showMessage("Network error while granting reward.")
            e.printStackTrace()
        }
    }
}
