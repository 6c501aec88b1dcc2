/*
 * Sells a listing's package. It shows the progress bar, sends a request built from the listing's
 * user id, price and coins, then on success shows a toast and marks the listing sold under the
 * stored user name. Otherwise it reports the server's message. The bar is hidden in finally
 * whatever happens.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.widget.Toast
import org.json.JSONObject as JsonObject
import com.mimeno.MarketplaceActivity
import com.mimeno.models.MarketplaceListing
import com.mimeno.models.SellPackageRequest
import com.mimeno.network.RetrofitClient

/**
 * Sells a marketplace package and reports the result to the user.
 */
class SellPackageJob(
    private val activity: MarketplaceActivity,
    private val listing: MarketplaceListing
) {
    suspend fun run() {
        try {
            activity.binding.progressBar.visibility = View.VISIBLE
            val request = SellPackageRequest(listing.user_id, listing.price, listing.coins)

            val response = RetrofitClient.INSTANCE.chatService.sellPackage(request)

            // Success needs both an HTTP success code and a body flag of true. A null body counts
            // as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, "✅ Sold successful!", Toast.LENGTH_SHORT).show()
                val userName = activity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).getString("name", "")
                MarketplaceActivity.markAsSold(activity, listing, userName ?: "")
            } else {
                // With no error body, parsing "" throws, so the message falls back to "Unknown
                // error".
                val error = try { JsonObject(response.errorBody()?.string() ?: "").optString("message", "Unknown error") } catch (e: Exception) { "Unknown error" }
                Toast.makeText(activity, "❌ Selling failed: $error", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
