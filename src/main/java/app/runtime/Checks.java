package app.runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands for kotlin-stdlib's kotlin.jvm.internal.Intrinsics under a renamed name:
 * throwUninitialized = throwUninitializedPropertyAccessException, areEqual = areEqual.
 */
public final class Checks {
    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
