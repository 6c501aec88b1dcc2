package c4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.EmptyList: {@code b} is the empty list itself. */
public final class r_2 {
    public static final List b = CollectionsKt.emptyList();

    private r_2() {
    }
}
