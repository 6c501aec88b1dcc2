package units;

import kotlin.Unit;

/**
 * kotlin.Unit under an app name.
 */
public final class VoidResult {
    public static final Unit VALUE = Unit.INSTANCE;

    private VoidResult() {
    }
}
