/*
 * Runs one of two MarketplaceActivity actions as a Runnable: mode 0 shows the empty state and any
 * other mode loads the listings.
 */
package app.ui3;

import com.mimeno.MarketplaceActivity;

public final class MarketplaceTask implements Runnable {
    public final int mode;
    public final MarketplaceActivity activity;

    public MarketplaceTask(MarketplaceActivity marketplaceActivity, int mode) {
        this.mode = mode;
        this.activity = marketplaceActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.showEmptyState();
                return;
            default:
                this.activity.loadListings();
                return;
        }
    }
}
