package runtime;

/** kotlin.jvm.internal.Intrinsics under this package's name: app.internal.Intrinsics, with throwUninitialized. */
public final class Intrinsics extends app.internal.Intrinsics {
    private Intrinsics() {
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
