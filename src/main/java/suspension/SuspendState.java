package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * kotlin's COROUTINE_SUSPENDED marker under an app name (the same object).
 */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
