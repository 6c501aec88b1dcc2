package checks;

/** kotlin.jvm.internal.Intrinsics under the name the app.ui files use: app.internal.Intrinsics. */
public final class Intrinsics extends app.internal.Intrinsics {
    private Intrinsics() {
    }
}
