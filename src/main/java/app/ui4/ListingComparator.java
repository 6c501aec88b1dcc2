package app.ui4;

import com.mimeno.models.MarketplaceListing;

import java.util.Comparator;

/**
 * Compares with the given comparator first and breaks ties by created_at, newest first.
 */
public final class ListingComparator implements Comparator {
    public final Comparator delegate;

    public ListingComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        // A nonzero result from the delegate is returned unchanged.
        int result = delegate.compare(a, b);
        if (result != 0) return result;
        // Reached only on a delegate tie. a and b are swapped here, which puts the later
        // created_at first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((MarketplaceListing) b).getCreated_at(),
                               ((MarketplaceListing) a).getCreated_at());
    }
}
