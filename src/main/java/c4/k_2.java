package c4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands for kotlin-stdlib's kotlin.collections.CollectionsKt under its obfuscated name:
 * V = toMutableList, U = toList.
 */
public final class k_2 {
    private k_2() {
    }

    public static ArrayList V(Collection collection) {
        return new ArrayList(collection);
    }

    public static List U(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
