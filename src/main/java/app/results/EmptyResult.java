package app.results;

import kotlin.Unit;

/**
 * kotlin.Unit under an app name.
 */
public final class EmptyResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private EmptyResult() {
    }
}
