/*
 * Forwards a tap on a marketplace row to one of the holder's three listing callbacks, passing
 * along the listing that was bound.
 */
package app.ui4;

import android.view.View;

import com.mimeno.models.MarketplaceListing;

public final class ListingClickListener implements View.OnClickListener {
    public final MarketplaceViewHolder holder;
    public final MarketplaceListing listing;
    public final int kind;

    public ListingClickListener(MarketplaceViewHolder holder, MarketplaceListing listing, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listing = listing;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 cancels and 1 sells, while every other value buys, so an unexpected kind still
        // fires the buy callback.
        switch (kind) {
            case 0:
                // Cancel the listing
                holder.onCancelClick.invoke(listing);
                break;
            case 1:
                // Sell the listing
                holder.onSellClick.invoke(listing);
                break;
            default:
                // Buy the listing
                holder.onBuyClick.invoke(listing);
                break;
        }
    }
}
