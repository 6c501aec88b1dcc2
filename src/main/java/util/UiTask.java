package util;

import android.view.View;

import app.ui4.MessageViewHolder;

/**
 * A small UI step run on the main thread, by kind: 22 shows a chat row's download spinner when
 * its attachment download starts.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        View progressBar = ((MessageViewHolder) target).progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
