/*
 * Fetches all marketplace listings, hands them to the activity's adapter and switches between the
 * list and the empty-state view. Both failure paths show the same short toast. The finally block
 * clears the progress bar and the swipe-to-refresh spinner whatever the outcome, so it also ends a
 * refresh or a progress display started elsewhere.
 */
package app.ui3

import android.view.View
import android.widget.Toast
import com.mimeno.MarketplaceActivity
import com.mimeno.network.ApiClient

class LoadListingsTask(private val activity: MarketplaceActivity) {
    suspend fun load() {
        try {
            val response = ApiClient.INSTANCE.groupApiService.getMarketplaceListings()
            
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null && result.success) {
                    // A null listings field is treated as empty, which shows the empty state
                    // rather than an error.
                    val listings = result.listings ?: emptyList()
                    activity.adapter.submitList(listings)
                    
                    if (listings.isEmpty()) {
                        activity.binding.emptyState.visibility = View.VISIBLE
                        activity.binding.recyclerView.visibility = View.GONE
                    } else {
                        activity.binding.emptyState.visibility = View.GONE
                        activity.binding.recyclerView.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(activity, "Failed to load listings", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "Failed to load listings", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
