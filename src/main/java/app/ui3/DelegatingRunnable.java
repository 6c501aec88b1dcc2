package app.ui3;

import java.util.concurrent.Callable;

/** Runs the given work (a Callable or a Runnable) when posted to the UI thread; kind 0 is the only kind. */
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
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
