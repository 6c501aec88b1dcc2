package app.ui4;

import androidx.recyclerview.widget.DiffUtil;

import com.mimeno.models.MarketplaceListing;
import com.mimeno.models.RecentChat;
import com.mimeno.models.User;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item callback for three item kinds: 0 = User, 1 = MarketplaceListing, any other = RecentChat.
 * Items are the same when their ids match; contents are the same when equals() holds.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * kind must match the list's item type, or the first comparison throws ClassCastException.
     */
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    // Same item: ids match
    @Override
    public boolean areItemsTheSame(Object a, Object b) {
        switch (kind) {
            case 0: {
                User oldUser = (User) a;
                User newUser = (User) b;
                return Intrinsics.areEqual(oldUser.getId(), newUser.getId());
            }
            case 1: {
                MarketplaceListing oldListing = (MarketplaceListing) a;
                MarketplaceListing newListing = (MarketplaceListing) b;
                // Listing ids are compared with ==, while user and chat ids go through areEqual.
                return oldListing.getId() == newListing.getId();
            }
            default: {
                RecentChat oldChat = (RecentChat) a;
                RecentChat newChat = (RecentChat) b;
                return Intrinsics.areEqual(oldChat.getChatId(), newChat.getChatId());
            }
        }
    }

    // Same contents: equals() holds
    @Override
    public boolean areContentsTheSame(Object a, Object b) {
        switch (kind) {
            case 0:
                return ((User) a).equals((User) b);
            case 1:
                return ((MarketplaceListing) a).equals((MarketplaceListing) b);
            default:
                return ((RecentChat) a).equals((RecentChat) b);
        }
    }
}
