/*
 * Handles MarketplaceActivity callbacks by kind. Kind 0 passes an incoming list with the bottom
 * navigation view to f_2.r, kind 1 asks the user to confirm buying a listing, kind 2 asks to
 * confirm cancelling one, and any other kind asks to confirm selling. Buying and selling first
 * check the stored isVerified flag and otherwise offer a redirect to ProfileActivity. Each confirm
 * button hands the listing to a ListingDialogClickListener whose kind picks the task.
 */
package app.ui3;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimeno.MarketplaceActivity;
import com.mimeno.models.MarketplaceListing;

import java.util.List;

import databinding.ActivityMarketplaceBinding;

public final class MarketplaceActionHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MarketplaceActivity activity;

    public MarketplaceActionHandler(MarketplaceActivity marketplaceActivity, int kind) {
        this.kind = kind;
        this.activity = marketplaceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MarketplaceActivity marketplaceActivity = this.activity;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                ActivityMarketplaceBinding binding = marketplaceActivity.binding;
                // The activity sets binding; using this branch before that throws the
                // uninitialized-property error.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BottomNavigationView bottomNavigation = binding.bottomNavigation;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomNavigation, "bottomNavigation");
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                com.bumptech.glide.f_2.r(marketplaceActivity, bottomNavigation, list);
                return unit;
            case 1:
                MarketplaceListing marketplaceListing = (MarketplaceListing) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketplaceListing, "listing");
                // Mode 0 is MODE_PRIVATE, the same file the other handlers read login and referral
                // data from.
                SharedPreferences sharedPreferences = marketplaceActivity.getSharedPreferences("KenAppPrefs", 0);
                // isVerified defaults to false, so a missing flag counts as unverified and shows
                // the verification dialog instead.
                if (sharedPreferences.getBoolean("isVerified", false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(marketplaceActivity);

                    builder.setTitle("Confirm Purchase");
                    // For a listing of 50 coins priced at 100, the message reads "Are you sure you
                    // want to buy 50 coins for Ksh 100?".
                    builder.setMessage("Are you sure you want to buy " + marketplaceListing.getCoins() + " coins for Ksh " + marketplaceListing.getPrice() + "?");
                    // Kind 1 makes the Buy button start BuyListingTask, after the login and
                    // network checks.
                    builder.setPositiveButton("Buy", new ListingDialogClickListener(marketplaceActivity, marketplaceListing, 1));
                    // A null listener still shows the button; pressing it only dismisses the
                    // dialog.
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                } else {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(marketplaceActivity);

                    builder2.setTitle("Verification Required");
                    builder2.setMessage("Your account must be verified for you to buy or sell anything in the marketplace.");
                    // Kind 0 marks this redirect as coming from the buy path; both kinds open
                    // ProfileActivity.
                    builder2.setPositiveButton("Verify Now", new LoginRedirectClickListener(marketplaceActivity, 0));
                    builder2.setNegativeButton("Cancel", null);
                    builder2.show();
                }
                return unit;
            case 2:
                // Cancelling shows its confirmation without the verification check, and Yes sends
                // kind 2, which starts CancelListingTask.
                MarketplaceListing marketplaceListing2 = (MarketplaceListing) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketplaceListing2, "listing");
                AlertDialog.Builder builder3 = new AlertDialog.Builder(marketplaceActivity);

                builder3.setTitle("Cancel Listing");
                builder3.setMessage("Are you sure you want to cancel this listing of " + marketplaceListing2.getCoins() + " coins?");
                builder3.setPositiveButton("Yes", new ListingDialogClickListener(marketplaceActivity, marketplaceListing2, 2));
                builder3.setNegativeButton("No", null);
                builder3.show();
                return unit;
            default:
                MarketplaceListing marketplaceListing3 = (MarketplaceListing) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketplaceListing3, "listing");
                SharedPreferences sharedPreferences2 = marketplaceActivity.getSharedPreferences("KenAppPrefs", 0);
                // This is the same verification gate as buying; the Sell button uses kind 0, which
                // starts SellListingTask, and the redirect uses kind 1.
                if (sharedPreferences2.getBoolean("isVerified", false)) {
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(marketplaceActivity);

                    builder4.setTitle("Confirm Sells");
                    // The wording mirrors the buy dialog: 20 coins at 40 gives "Are you sure you
                    // want to sell 20 coins for Ksh 40?".
                    builder4.setMessage("Are you sure you want to sell " + marketplaceListing3.getCoins() + " coins for Ksh " + marketplaceListing3.getPrice() + "?");
                    builder4.setPositiveButton("sell", new ListingDialogClickListener(marketplaceActivity, marketplaceListing3, 0));
                    builder4.setNegativeButton("Cancel", null);
                    builder4.show();
                } else {
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(marketplaceActivity);

                    builder5.setTitle("Verification Required");
                    builder5.setMessage("Your account must be verified for you to buy or sell anything in the marketplace.");
                    builder5.setPositiveButton("Verify Now", new LoginRedirectClickListener(marketplaceActivity, 1));
                    builder5.setNegativeButton("Cancel", null);
                    builder5.show();
                }
                return unit;
        }
    }
}
