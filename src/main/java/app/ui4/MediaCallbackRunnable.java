package app.ui4;

/**
 * Hands a download's outcome to its MediaCallback on the UI thread: kind 0 succeeded, kind 1
 * failed.
 */
public final class MediaCallbackRunnable implements Runnable {
    public final MediaCallback callback;
    public final int kind;

    public MediaCallbackRunnable(MediaCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.j(kind == 0);
    }
}
