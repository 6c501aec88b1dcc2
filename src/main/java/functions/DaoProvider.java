package functions;

import java.util.concurrent.Callable;

/**
 * A provider of one value: kotlin's Function0 under the app's name (whose invoke() hands on to
 * provide()), and also a Callable so it can be posted to the UI thread (DelegatingRunnable)
 * or run as a background job. Implementers write either {@code provide()} (MultiTask) or
 * {@code call()} (BackgroundAction, ServiceProvider); the other name hands on to it.
 */
public interface DaoProvider extends kotlin.jvm.functions.Function0<Object>, Callable<Object> {
    default Object provide() {
        return call();
    }

    @Override
    default Object call() {
        return provide();
    }

    @Override
    default Object invoke() {
        return provide();
    }
}
