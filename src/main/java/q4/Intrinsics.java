package q4;

/**
 * Stands for kotlin.jvm.internal.Intrinsics under the package q4 (app.internal.Intrinsics) with the
 * short names the code writes.
 */
public final class Intrinsics extends app.internal.Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void k(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void b(Object value) {
        checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }
}
