/*
 * Positive-button handler for the marketplace confirmation dialogs: kind 0 starts SellListingTask,
 * kind 1 starts BuyListingTask, and any other kind starts CancelListingTask for the bound listing.
 * Each task is handed to z4.z_2.n together with the activity's lifecycle scope.
 * MarketplaceActionHandler creates kind 0 from the sell dialog, kind 1 from the buy dialog and
 * kind 2 from the cancel dialog.
 */
package app.ui3;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mimeno.MarketplaceActivity;
import com.mimeno.models.MarketplaceListing;

public final class ListingDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MarketplaceActivity activity;
    public final MarketplaceListing listing;

    public ListingDialogClickListener(MarketplaceActivity marketplaceActivity, MarketplaceListing marketplaceListing, int kind) {
        this.kind = kind;
        this.activity = marketplaceActivity;
        this.listing = marketplaceListing;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        MarketplaceListing marketplaceListing = listing;
        MarketplaceActivity marketplaceActivity = activity;
        switch (kind) {
            case 0:
                {
                    // A userId of -1, the default when none is stored, means nobody is logged in.
                    // The network is checked only after that, so a logged-out user sees the login
                    // toast even when offline.
                    if (marketplaceActivity.getSharedPreferences("KenAppPrefs", 0).getInt("userId", -1) == -1) {
                        Toast.makeText(marketplaceActivity, "User not logged in", 0).show();
                    } else if (!marketplaceActivity.hasInternetConnection()) {
                        Toast.makeText(marketplaceActivity, "No internet connection", 0).show();
                    } else {
                        z4.z_2.n(LifecycleOwnerKt.getLifecycleScope(marketplaceActivity), null, null, new SellListingTask(marketplaceActivity, marketplaceListing, null), 3);
                    }
                    return;
                }
            case 1:
                {
                    // This is the same gate as the sell branch, and the buy task also receives the
                    // whole listing.
                    if (marketplaceActivity.getSharedPreferences("KenAppPrefs", 0).getInt("userId", -1) == -1) {
                        Toast.makeText(marketplaceActivity, "User not logged in", 0).show();
                    } else if (!marketplaceActivity.hasInternetConnection()) {
                        Toast.makeText(marketplaceActivity, "No internet connection", 0).show();
                    } else {
                        z4.z_2.n(LifecycleOwnerKt.getLifecycleScope(marketplaceActivity), null, null, new BuyListingTask(marketplaceActivity, marketplaceListing, null), 3);
                    }
                    return;
                }
            default:
                {
                    // Cancelling skips the login and connection checks and passes only the listing
                    // id and its owner id, not the listing itself.
                    int id = marketplaceListing.getId();
                    int ownerId = marketplaceListing.getUser_id();
                    z4.z_2.n(LifecycleOwnerKt.getLifecycleScope(marketplaceActivity), null, null, new CancelListingTask(marketplaceActivity, id, ownerId, null), 3);
                    return;
                }
        }
    }
}
