package c4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stands for kotlin.collections.CollectionsKt statics under their obfuscated names: V = toMutableList
 * (a new ArrayList), U = toList.
 */
public final class k_2 {
    private k_2() {
    }

    public static ArrayList V(Iterable items) {
        if (items instanceof Collection) {
            return new ArrayList((Collection) items);
        }
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static List U(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
