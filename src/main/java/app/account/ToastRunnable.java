/*
 * Shows the given text as a long toast, using the chat RecyclerView's context.
 */
package app.account;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ChatViews;

public final class ToastRunnable implements Runnable {
    /**
     * Chooses the branch in run; 0 and every other value produce the same long toast.
     */
    public final int kind;
    public final ChatViews holder;
    public final String text;

    public ToastRunnable(ChatViews holder, String text, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.text = text;
    }

    /**
     * Meant to run on a Looper thread such as the UI thread, because it creates a Toast.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Toast.makeText(((RecyclerView) this.holder.recyclerView).getContext(), this.text, Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(((RecyclerView) this.holder.recyclerView).getContext(), this.text, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
