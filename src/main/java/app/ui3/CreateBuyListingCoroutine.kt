/*
 * Sends a buy request for coins from CoinExchangeActivity and, once the server accepts it, starts
 * a fresh background data sync and moves the user to MarketplaceActivity. The request is built
 * positionally with status "active" and type "buy" and goes through the shared ApiClient service.
 * A rejected response or any thrown exception only shows a toast, so the user stays on the
 * exchange screen to try again.
 */
package app.ui3

import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.mimeno.CoinExchangeActivity
import com.mimeno.DataSyncWorker
import com.mimeno.MarketplaceActivity
import com.mimeno.models.CoinSaleListingRequest
import com.mimeno.network.ApiClient

/**
 * Posts the user's coin buy request. The buy card is disabled during the call and re-enabled in
 * every outcome, even after finish() on success.
 */
suspend fun CoinExchangeActivity.createBuyListing(
    userId:Int,
    name:String,
    isVerified:Boolean,
    profilePicture:String,
    coins:Int,
    price:Double
) {
    try {

        binding.balanceCard.isEnabled = false

        val request = CoinSaleListingRequest(
            userId,
            name,
            isVerified,
            profilePicture,
            coins,
            price,
            null,
            "active",
            "buy"
        )
        val response = ApiClient.INSTANCE.groupApiService.createCoinSaleListing(request)
        val responseBody = response.body()
        // Both the HTTP status and the body's success flag must pass; a null body makes the safe
        // call yield null, which is not true, so it takes the error branch.
        if (response.isSuccessful && responseBody?.success == true) {
            showToast("✅ Requested to buy $coins coins for KSH $price")
            // Trigger a one-off unique data sync
            val syncRequest = OneTimeWorkRequestBuilder<DataSyncWorker>().build()
            // REPLACE cancels any uncompleted work under this unique name, so repeated requests
            // leave a single pending sync; the sell flow uses the same name, so each flow replaces
            // the other's pending sync too.
            WorkManager.getInstance(this@createBuyListing).enqueueUniqueWork(
                "ImmediateDataSync",
                ExistingWorkPolicy.REPLACE,
                syncRequest
            )
            Log.d("DataSyncWorker", "Immediate data sync triggered (unique)")
            val intent = Intent(this@createBuyListing, MarketplaceActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            showToast("❌ ${responseBody?.message ?: "Failed to create buy request"}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showToast("Network error: ${e.message}")
    } finally {
        binding.balanceCard.isEnabled = true
    }
}
