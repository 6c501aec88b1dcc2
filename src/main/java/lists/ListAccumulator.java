package lists;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * kotlin's buildSet builder under an obfuscated name: add collects, build gives the read-only set.
 */
public final class ListAccumulator extends LinkedHashSet<Object> {
    public Set<Object> build() {
        return Collections.unmodifiableSet(this);
    }
}
