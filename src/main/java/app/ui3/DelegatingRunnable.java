package app.ui3;

import java.util.concurrent.Callable;

/** Runs the given work (a Callable, a Runnable or a Function0) when posted to the UI thread; kind 0 (UiThreadUtils) and kind 1 (UiHelper) run it alike. */
public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelegatingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            if (target instanceof Callable) {
                ((Callable) target).call();
            } else if (target instanceof Runnable) {
                ((Runnable) target).run();
            } else if (target instanceof kotlin.jvm.functions.Function0) {
                ((kotlin.jvm.functions.Function0) target).invoke();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
