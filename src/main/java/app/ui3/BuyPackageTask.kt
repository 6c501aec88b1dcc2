/*
 * Buys one marketplace listing through the chat service and reports the outcome with toasts. buy()
 * shows the activity's progress bar and sends a request built from the listing's user_id, price
 * and coins. On a confirmed success it records the sale through MarketplaceActivity.markAsSold
 * with the stored user name. The finally block hides the bar again on every path.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.widget.Toast
import com.mimeno.MarketplaceActivity
import com.mimeno.models.BuyPackageRequest
import com.mimeno.models.MarketplaceListing
import com.mimeno.network.RetrofitClient
import org.json.JSONObject as JsonObject

class BuyPackageTask(
    private val activity: MarketplaceActivity,
    private val listing: MarketplaceListing
) {
    suspend fun buy() {
        try {
            activity.binding.progressBar.visibility = View.VISIBLE

            val request = BuyPackageRequest(listing.user_id, listing.price, listing.coins)
            val response = RetrofitClient.INSTANCE.chatService.buyPackage(request)

            // Success needs both an HTTP success code and success == true in the body; a null body
            // counts as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, "✅ Purchase successful!", Toast.LENGTH_SHORT).show()
                val prefs = activity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
                // Falls back to an empty name when none is stored.
                val myUsername = prefs.getString("name", "") ?: ""
                MarketplaceActivity.markAsSold(activity, listing, myUsername)
            } else {
                val errorBody =
                    response.errorBody()?.string() ?: ""
                // A missing or non-JSON error body, or one without a message field, yields
                // "Unknown error".
                val msg = try {
                    JsonObject(errorBody).optString("message", "Unknown error")
                } catch (_: Exception) {
                    "Unknown error"
                }
                Toast.makeText(activity, "❌ Purchase failed: $msg", Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
