/*
 * Runnable that delivers a fixed Boolean to a MediaCallback: kind 0 passes TRUE and any other kind
 * passes FALSE, so the outcome is fixed when the object is built.
 */
package app.ui4;

public final class BooleanDispatcher implements Runnable {
    public final MediaCallback callback;
    public final int kind;

    public BooleanDispatcher(MediaCallback mediaCallback, int kind) {
        this.kind = kind;
        this.callback = mediaCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return;
            default:
                this.callback.invoke(Boolean.FALSE);
                return;
        }
    }
}
