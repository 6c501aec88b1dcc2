package app.dialogs;

import app.ui4.UiActionRunnable;

/**
 * The delayed step after a payment prompt, under the name TaskRunner uses: the same work as
 * UiActionRunnable of the same kind (kind 1: close the dialog and tell the account screen).
 */
public final class DialogAction implements Runnable {
    public final int kind;
    public final Object dialog;
    public final Object activity;

    public DialogAction(int kind, Object dialog, Object activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        new UiActionRunnable(kind, dialog, activity).run();
    }
}
