/*
 * Shows marketplace listings in a RecyclerView. submitList sorts a copy before ListAdapter diffs
 * it, and onCreateViewHolder builds a MarketplaceViewHolder that carries the viewer's user id and
 * the three action handlers. onBindViewHolder fills each row's texts, avatar, status color and
 * buttons from one MarketplaceListing, and uses isBlank to swap missing fields for fallback text
 * or images. Which action button appears depends on ownership, whether the status is closed, and
 * the transaction type. Each button gets a ListingClickListener tied to that holder and listing.
 */
package app.ui4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMarketplaceListingBinding;
import app.lambdas.KeySelector;
import app.ui3.MarketplaceActionHandler;

import com.mimeno.R;
import com.mimeno.models.MarketplaceListing;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ListingAdapter extends ListAdapter {

    /**
     * A single static callback shared by every instance and handed to ListAdapter, which uses it
     * to compare the old and new sorted lists.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);
    public final int currentUserId;
    public final MarketplaceActionHandler onBuyClick;
    public final MarketplaceActionHandler onCancelClick;
    public final MarketplaceActionHandler onSellClick;

    public ListingAdapter(int currentUserId, MarketplaceActionHandler onBuyClick, MarketplaceActionHandler onCancelClick, MarketplaceActionHandler onSellClick) {
        super(DIFF_CALLBACK);
        this.currentUserId = currentUserId;
        this.onBuyClick = onBuyClick;
        this.onCancelClick = onCancelClick;
        this.onSellClick = onSellClick;
    }

    @Override
    public final void submitList(List list) {
        // Submit a sorted copy of the list
        List sorted = new ArrayList(list);
        // Sorting a copy leaves the caller's list in its own order. Sorting before
        // super.submitList means the diff runs against the order that is displayed. A null list
        // makes the ArrayList copy throw NullPointerException.
        Collections.sort(sorted, new ListingComparator(new KeySelector(11)));
        super.submitList(sorted);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Handlers go in as buy, sell, cancel, which differs from the order of this
        // adapter's constructor.
        return new MarketplaceViewHolder(
                ItemMarketplaceListingBinding.inflate(inflater, parent, false),
                currentUserId, onBuyClick, onSellClick, onCancelClick);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketplaceViewHolder listingHolder = (MarketplaceViewHolder) holder;
        Object item = getItem(position);
        MarketplaceListing listing = (MarketplaceListing) item;
        int currentUserId = listingHolder.currentUserId;
        // US integer formatting groups thousands with commas whatever the device locale, so 1500
        // coins reads "1,500" in the summary. The coins and price texts and every price shown are
        // formatted without it.
        NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.US);
        ItemMarketplaceListingBinding binding = listingHolder.binding;
        binding.coinsText.setText(binding.getRoot().getContext().getString(R.string.marketplace_coins_value, listing.getCoins()));
        binding.priceText.setText(binding.getRoot().getContext().getString(R.string.marketplace_price_per_coin, String.valueOf(listing.getPrice())));
        String sellerName = listing.getName();
        // isBlank makes whitespace-only names count as missing, so "  " also shows "Unknown
        // seller".
        if (sellerName == null || isBlank(sellerName)) {
            sellerName = "Unknown seller";
        }
        binding.sellerName.setText(sellerName);
        binding.verifiedBadge.setVisibility( listing.is_verified() ? View.VISIBLE : View.GONE);
        String profile_picture = listing.getProfile_picture();
        if (profile_picture == null || isBlank(profile_picture)) {
            binding.sellerAvatar.setImageResource(R.drawable.avatar_placeholder);
        } else {
            // Glide shows the placeholder while loading and again if the load fails, so a broken
            // URL still ends on the placeholder avatar.
            com.bumptech.glide.Glide.with(binding.getRoot().getContext())
                    .load(listing.getProfile_picture())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(binding.sellerAvatar);
        }
        // Stays empty when the timestamp is missing, blank or unparseable, because the exception
        // below is swallowed.
        String timeAgo = "";
        String timestamp = listing.getCreated_at();
        if (timestamp != null && !isBlank(timestamp)) {
            try {
                // The pattern needs milliseconds and a literal Z, and reads the time as UTC. A
                // timestamp without the millisecond part throws ParseException and leaves the time
                // text empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date messageDate = sdf.parse(timestamp);
                if (messageDate != null) {
                    long diff = System.currentTimeMillis() - messageDate.getTime();
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                    long hours = TimeUnit.MILLISECONDS.toHours(diff);
                    long days = TimeUnit.MILLISECONDS.toDays(diff);

                    // Units are truncated. A 90-minute gap gives seconds 5400, minutes 90 and
                    // hours 1, so the text is "1 hour ago". A 30-hour gap gives days 1, so
                    // "Yesterday". Gaps of 2 to 7 days give "N days ago", and 8 days or more show
                    // the date. A future timestamp makes diff negative and lands on "Just now".
                    if (seconds < 60)
                        timeAgo = "Just now";
                    else if (minutes < 60)
                        timeAgo = minutes + " minute" + (minutes == 1 ? "" : "s") + " ago";
                    else if (hours < 24)
                        timeAgo = hours + " hour" + (hours == 1 ? "" : "s") + " ago";
                    else if (days == 1)
                        timeAgo = "Yesterday";
                    else if (days >= 2 && days < 8)
                        timeAgo = days + " days ago";
                    else
                        timeAgo =
                                new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                        .format(messageDate);
                }
            } catch (Exception ignored) {
            }
        }
        binding.timeText.setText(timeAgo);

        String status=listing.getStatus();
        if (status == null || isBlank(status)) {
            status = "Unknown";
        }
        binding.statusText.setText(binding.getRoot().getContext().getString(R.string.marketplace_status_label, status));
        int statusColor;
        Context ctx = binding.getRoot().getContext();
        // Matching uses the lower-cased status, so "SOLD" and "sold" share a color. The "Unknown"
        // fallback becomes "unknown" and takes the muted default.
        switch (status.toLowerCase(Locale.ROOT)) {
            case "sold":
                statusColor = ctx.getColor(R.color.status_completed);
                break;
            case "available":
                statusColor = ctx.getColor(R.color.status_verified);
                break;
            case "active":
                statusColor = ctx.getColor(R.color.status_verified);
                break;
            case "completed":
                statusColor = ctx.getColor(R.color.status_completed);
                break;
            case "cancelled":
                statusColor = ctx.getColor(R.color.status_completed);
                break;
            default:
                statusColor = ctx.getColor(R.color.text_muted);
                break;
        }
        binding.statusText.setTextColor(statusColor);


        String transactionType = listing.getTransaction_type();
        if (transactionType == null || isBlank(transactionType)) {
            transactionType = binding.getRoot().getContext().getString(R.string.marketplace_type_unknown);
        }
        binding.transactionTypeText.setText(binding.getRoot().getContext().getString(R.string.marketplace_action_type, transactionType));
        // Only the label depends on the type: an exact "buy" gives "Seller: " and anything else
        // gives "Buyer: ". Either way the name shown is getBuyer_name(), or "None" when it is
        // blank.
        binding.counterpartText.setText("buy".equals(listing.getTransaction_type()) ?
                "Seller: " + (listing.getBuyer_name() == null || isBlank(listing.getBuyer_name()) ? "None" : listing.getBuyer_name()) :
                "Buyer: " + (listing.getBuyer_name() == null || isBlank(listing.getBuyer_name()) ? "None" : listing.getBuyer_name())
        );

        // The cases are checked in order: the viewer's own sell, the viewer's own buy, someone
        // else's buy, then everything else, which covers other sellers and null or unrecognised
        // types. Type matching here is exact and case-sensitive.
        String summary = listing.getUser_id() == currentUserId && "sell".equals(listing.getTransaction_type())
                ? "You are selling " + formatter.format(listing.getCoins()) + " coins for KSH " + listing.getPrice() + "."
                : listing.getUser_id() == currentUserId && "buy".equals(listing.getTransaction_type())
                ? "You are offering to buy " + formatter.format(listing.getCoins()) + " coins for KSH " + listing.getPrice() + "."
                :"buy".equals(listing.getTransaction_type())
                ?sellerName + " wants to buy " + formatter.format(listing.getCoins()) + " coins for KSH " + listing.getPrice() + "."
                : sellerName + " is selling " + formatter.format(listing.getCoins()) + " coins for KSH " + listing.getPrice() + ".";
        binding.summaryText.setText(summary);

        // All three buttons are hidden first because holders are recycled, so a button shown for
        // an earlier listing would otherwise stay visible.
        binding.buyButton.setVisibility(View.GONE);
        binding.sellButton.setVisibility(View.GONE);
        binding.ownerActionButton.setVisibility(View.GONE);
        // Closed means a lower-cased status of completed, cancelled or sold. The "Unknown"
        // fallback counts as open.
        boolean isClosed = Arrays.asList(new String[]{"completed", "cancelled", "sold"})
                .contains(
                        status != null ? status.toLowerCase(Locale.ROOT) : null);
        // A listing counts as the viewer's own when its user id equals the holder's currentUserId.
        // Owners get the owner button, disabled once the listing is closed.
        if (listing.getUser_id() == currentUserId) {
            binding.ownerActionButton.setVisibility(View.VISIBLE);
            binding.ownerActionButton.setEnabled(!isClosed);
            binding.ownerActionButton.setOnClickListener(new ListingClickListener(listingHolder,listing, 0));
        } else if (!isClosed) {
            // Unlike the summary, button choice ignores case, so "BUY" still shows the sell
            // button.
            String type = listing.getTransaction_type();
            if (type != null)
                type = type.toLowerCase(Locale.ROOT);
            if ("buy".equals(type)) {
                binding.sellButton.setVisibility(View.VISIBLE);
                binding.sellButton.setOnClickListener(new ListingClickListener(listingHolder, listing, 1));
            } else if ("sell".equals(type) || type == null) {
                binding.buyButton.setVisibility(View.VISIBLE);
                binding.buyButton.setOnClickListener(new ListingClickListener(listingHolder, listing, 2));
            }
        } else {
            // Other users' closed listings keep every action button hidden after the reset above.
            binding.buyButton.setVisibility(View.GONE);
            binding.sellButton.setVisibility(View.GONE);
        }
    }

    // True when the text is empty or consists only of whitespace characters
    private static boolean isBlank(String text) {
        // Checking isSpaceChar as well as isWhitespace means text made only of no-break spaces
        // (U+00A0), which isWhitespace rejects, still counts as blank.
        for (int index = 0; index < text.length(); index++) {
            char character = text.charAt(index);
            if (!Character.isWhitespace(character) && !Character.isSpaceChar(character)) {
                return false;
            }
        }
        return true;
    }
}
