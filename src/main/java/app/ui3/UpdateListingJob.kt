/*
 * Sends an edited listing to the group API with the progress bar shown. On success it shows a
 * toast and reloads the listings. Otherwise it shows the server's "message" or a network error,
 * and it always hides the bar in finally.
 */
package app.ui3

import android.util.Log
import android.view.View
import android.widget.Toast
import org.json.JSONObject as JsonObject
import com.mimeno.MarketplaceActivity
import com.mimeno.models.UpdateListingRequest
import com.mimeno.network.ApiClient

class UpdateListingJob(
    private val activity: MarketplaceActivity,
    private val request: UpdateListingRequest
) {
    suspend fun run() {
        try {
            activity.binding.progressBar.visibility = View.VISIBLE
            Log.d("MarketplaceActivity", "Updating listing: $request")

            val response = ApiClient.INSTANCE.groupApiService.updateMarketplaceListing(request)

            // A null body or a false success flag is treated as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, "✅ Listing updated successfully!", Toast.LENGTH_SHORT).show()
                // The list is reloaded only after a confirmed update.
                activity.loadListings()
            } else {
                val error = try { JsonObject(response.errorBody()?.string() ?: "").optString("message", "Unknown error") } catch (e: Exception) { "Unknown error" }
                Toast.makeText(activity, "❌ Failed: $error", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
