package base;

/**
 * Stands for kotlin.Unit under the name the app.ui kind switches use: INSTANCE is kotlin's own
 * Unit.INSTANCE.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
