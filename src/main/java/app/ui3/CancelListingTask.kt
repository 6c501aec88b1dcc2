/*
 * Cancels a marketplace listing through the group API and reloads the listings once the server
 * confirms it. cancel() uses the same progress-bar, toast and finally pattern as the other
 * marketplace tasks. The class also implements a two-argument function type, so an instance can be
 * run as a coroutine body through invoke, which runs cancel() in the caller's continuation.
 */
package app.ui3

import android.view.View
import android.widget.Toast
import com.mimeno.MarketplaceActivity
import com.mimeno.models.CancelListingRequest
import com.mimeno.network.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject as JsonObject

class CancelListingTask(
    private val activity: MarketplaceActivity,
    private val listingId: Int,
    private val userId: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend fun cancel() {
        try {
            activity.binding.progressBar.visibility = View.VISIBLE

            val request = CancelListingRequest(listingId = listingId, userId = userId)
            val response = ApiClient.INSTANCE.groupApiService.cancelMarketplaceListing(request)

            // An HTTP success can still carry success == false; the body's own message is then
            // shown, or "Unknown error" when the body or message is null.
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.success == true) {
                    Toast.makeText(activity, "✅ Listing cancelled", Toast.LENGTH_SHORT).show()
                    activity.loadListings()
                } else {
                    Toast.makeText(activity, "❌ ${body?.message ?: "Unknown error"}", Toast.LENGTH_LONG).show()
                }
            } else {
                // For an error status the message comes from the JSON error body, falling back to
                // "Unknown error" when it cannot be parsed.
                val errorMsg = try {
                    JsonObject(response.errorBody()?.string() ?: "").optString("message", "Unknown error")
                } catch (_: Exception) { "Unknown error" }
                Toast.makeText(activity, "❌ $errorMsg", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            activity.binding.progressBar.visibility = View.GONE
        }
    }

    /** The Java form used by the cancel dialog: the trailing continuation argument is unused. */
    constructor(activity: MarketplaceActivity, listingId: Int, userId: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(activity, listingId, userId)

    /** Run as a coroutine block: `launch { cancel() }`. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { cancel() }
        // Starts the block without a dispatcher hop and returns either the finished result or the
        // suspension marker; the scope argument is not used.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
