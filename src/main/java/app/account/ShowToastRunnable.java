/*
 * Shows one of two fixed long toasts, using the chat list's context. When allUsers is true it
 * shows a notice that sending to all users is coming soon; otherwise it asks the user to verify
 * the account before sending.
 */
package app.account;

import android.widget.Toast;

import app.views.ChatViews;

public final class ShowToastRunnable implements Runnable {
    public final boolean allUsers;
    public final ChatViews holder;

    public ShowToastRunnable(boolean allUsers, ChatViews holder) {
        this.allUsers = allUsers;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.allUsers) {
            Toast.makeText(this.holder.recyclerView.getContext(), "Sending messages for all users coming soon", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.holder.recyclerView.getContext(), "Verify your account first so that you can send messages", Toast.LENGTH_LONG).show();
        }
    }
}
