package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Stands for kotlinx.coroutines.BuildersKt / CoroutineScopeKt statics under descriptive names:
 * launch and launchTask = launch with defaults (as z4.z_2.n), createScope and scopeOf =
 * CoroutineScope(context) (as z4.z_2.b).
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return z4.z_2.n(scope, context, start, block, mask);
    }

    public static Job launchTask(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return z4.z_2.b(context);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return z4.z_2.b(context);
    }
}
