/*
 * Holds typed references to the views of one marketplace listing row, each found once by its id.
 * inflate creates the layout without attaching it, optionally adds it to the parent, and hands the
 * root to bind. bind looks up each required child, stops at the first missing one, and casts the
 * results into the constructor in a fixed order. getRoot returns the card view, which the layout's
 * root must be.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mimeno.R;

/** View binding of layout item_marketplace_listing, written as the generator would write it. */
public final class ItemMarketplaceListingBinding {
    /**
     * Exposed through getRoot. bind casts its argument to MaterialCardView, so a root of another
     * type throws ClassCastException.
     */
    private final MaterialCardView rootView;
    public final MaterialButton buyButton;
    public final TextView coinsText;
    public final TextView counterpartText;
    public final MaterialButton ownerActionButton;
    public final TextView priceText;
    public final ImageView sellerAvatar;
    public final TextView sellerName;
    public final MaterialButton sellButton;
    public final TextView statusText;
    public final TextView summaryText;
    public final TextView timeText;
    public final TextView transactionTypeText;
    public final ImageView verifiedBadge;

    /**
     * Private, so instances come only from bind or inflate, which check that every field is
     * non-null.
     */
    private ItemMarketplaceListingBinding(MaterialCardView rootView, MaterialButton buyButton, TextView coinsText,
            TextView counterpartText, MaterialButton ownerActionButton, TextView priceText, ImageView sellerAvatar,
            TextView sellerName, MaterialButton sellButton, TextView statusText, TextView summaryText, TextView timeText,
            TextView transactionTypeText, ImageView verifiedBadge) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.coinsText = coinsText;
        this.counterpartText = counterpartText;
        this.ownerActionButton = ownerActionButton;
        this.priceText = priceText;
        this.sellerAvatar = sellerAvatar;
        this.sellerName = sellerName;
        this.sellButton = sellButton;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.transactionTypeText = transactionTypeText;
        this.verifiedBadge = verifiedBadge;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemMarketplaceListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root rather than the parent,
        // which bind needs; attaching is then done by hand. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_marketplace_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMarketplaceListingBinding bind(View rootView) {
        // Order matters. Each index here must match the position read and cast in the constructor
        // call below; for example, index 4 is priceText and is cast to TextView.
        int[] ids = {R.id.buyButton, R.id.coinsText, R.id.counterpartText, R.id.ownerActionButton, R.id.priceText,
                R.id.sellerAvatar, R.id.sellerName, R.id.sellButton, R.id.statusText, R.id.summaryText, R.id.timeText,
                R.id.transactionTypeText, R.id.verifiedBadge};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // Every id is required. The first one missing throws a NullPointerException naming
            // that id's full resource name.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // These casts are not checked at compile time; a view of the wrong class for its id throws
        // ClassCastException here.
        return new ItemMarketplaceListingBinding((MaterialCardView) rootView, (MaterialButton) views[0], (TextView) views[1],
                (TextView) views[2], (MaterialButton) views[3], (TextView) views[4], (ImageView) views[5],
                (TextView) views[6], (MaterialButton) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11], (ImageView) views[12]);
    }
}
