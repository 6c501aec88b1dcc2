/*
 * Asks the chat service to turn coins into KSH and reports the result in a toast; a successful
 * conversion also queues a one-off DataSyncWorker run, and the coins card is re-enabled whatever
 * the outcome.
 */
package app.ui3

import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.card.MaterialCardView
import com.mimeno.CoinExchangeActivity
import com.mimeno.DataSyncWorker
import com.mimeno.models.CoinConversionRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.convertCoins(activity: CoinExchangeActivity, coins: Int) {
    try {
        val request = CoinConversionRequest(coins)
        val response = activity.chatService.convertCoinsToKsh(request)
        val body = response.body()
        // All three checks must pass, so a 2xx reply that has no body or reports success as false
        // counts as a failure.
        if (response.isSuccessful && body != null && body.success) {
            activity.showToast("✅ Successfully converted $coins coins to KSH")

            val workRequest = OneTimeWorkRequestBuilder<DataSyncWorker>().build()
            // REPLACE under the unique name ImmediateDataSync cancels any unfinished sync with
            // that name, so repeated conversions leave only the newest sync request.
            WorkManager.getInstance(activity)
                .beginUniqueWork(
                    "ImmediateDataSync",
                    ExistingWorkPolicy.REPLACE,
                    listOf(workRequest)
                ).enqueue()

            Log.d("DataSyncWorker", "Immediate data sync triggered (unique)")
        } else {
            activity.showToast("❌ Failed to convert coins: ${body?.message ?: "Conversion failed"}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        activity.showToast("Network error: ${e.message}")
    } finally {
        (activity.binding.coinsCard as MaterialCardView).isEnabled = true
    }
}
