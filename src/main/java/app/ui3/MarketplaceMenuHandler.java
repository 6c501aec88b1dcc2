/*
 * Handles two inputs on the marketplace screen: a pull-to-refresh gesture reloads the listings,
 * and a bottom-navigation selection opens another screen. One instance serves both listener
 * interfaces and holds only the activity.
 */
package app.ui3;

import android.content.Intent;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;

import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.StoryActivity;

public final class MarketplaceMenuHandler implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener {
    public final MarketplaceActivity activity;

    public MarketplaceMenuHandler(MarketplaceActivity marketplaceActivity) {
        this.activity = marketplaceActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Throws at once if the framework passes a null item.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        MarketplaceActivity marketplaceActivity = this.activity;
        // Item ids are compared as raw resource integers, one branch each, and returning true lets
        // the bar show the item as selected.
        if (itemId == 2131231191) {
            // Each branch starts a new activity without finishing this one, so the marketplace
            // stays on the back stack.
            marketplaceActivity.startActivity(new Intent(marketplaceActivity, MainActivity.class));
            return true;
        }
        if (itemId == 2131231194) {
            marketplaceActivity.startActivity(new Intent(marketplaceActivity, FriendsActivity.class));
            return true;
        }
        if (itemId == 2131231202) {
            marketplaceActivity.startActivity(new Intent(marketplaceActivity, StoryActivity.class));
            return true;
        }
        // Already on the marketplace screen
        if (itemId == 2131231198) {
            return true;
        }
        // Any id other than the five handled returns false, so the bar keeps its current
        // selection.
        if (itemId != 2131231195) {
            return false;
        }
        marketplaceActivity.startActivity(new Intent(marketplaceActivity, GroupActivity.class));
        return true;
    }

    @Override
    public void onRefresh() {
        // The activity's loadListings does the reload, and this handler does not stop the refresh
        // indicator itself.
        this.activity.loadListings();
    }
}
