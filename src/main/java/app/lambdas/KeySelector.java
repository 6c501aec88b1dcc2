package app.lambdas;

import com.mimeno.models.MarketplaceListing;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import java.util.Comparator;

/**
 * The primary sort key of the marketplace list (kind 11 of the merged selector lambdas): listings
 * still open come before closed ones (completed, cancelled, sold). Ties are left to the caller.
 */
public final class KeySelector implements Comparator {
    private static final List<String> CLOSED = Arrays.asList("completed", "cancelled", "sold");

    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Boolean.compare(isClosed((MarketplaceListing) a), isClosed((MarketplaceListing) b));
    }

    private static boolean isClosed(MarketplaceListing listing) {
        String status = listing.getStatus();
        return status != null && CLOSED.contains(status.toLowerCase(Locale.ROOT));
    }
}
