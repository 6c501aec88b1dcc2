/*
 * Holds a listing row's view binding, the current user's id and the buy, sell and cancel
 * callbacks. ListingClickListener reads those callbacks and invokes one on each tap.
 */
package app.ui4;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMarketplaceListingBinding;
import app.ui3.MarketplaceActionHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MarketplaceViewHolder extends RecyclerView.ViewHolder {
    public final ItemMarketplaceListingBinding binding;
    public final int currentUserId;
    /**
     * Stored as Function1, so a click handler only calls invoke(listing) and does not need to know
     * the handler's concrete type.
     */
    public final Function1 onBuyClick;
    public final Function1 onSellClick;
    public final Function1 onCancelClick;

    /**
     * Only the three callbacks are null-checked, so a constructed holder never has a null
     * callback. binding and currentUserId are stored unchecked.
     */
    public MarketplaceViewHolder(ItemMarketplaceListingBinding binding, int currentUserId, MarketplaceActionHandler onBuyClick, MarketplaceActionHandler onSellClick, MarketplaceActionHandler onCancelClick) {
        // binding.getRoot() runs before any callback check, so a null binding throws here first,
        // and its root becomes itemView.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(onBuyClick, "onBuyClick");
        Intrinsics.checkNotNullParameter(onSellClick, "onSellClick");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
        this.binding = binding;
        this.currentUserId = currentUserId;
        this.onBuyClick = onBuyClick;
        this.onSellClick = onSellClick;
        this.onCancelClick = onCancelClick;
    }
}
