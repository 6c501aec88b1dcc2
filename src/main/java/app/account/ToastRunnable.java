package app.account;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ChatViews;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final ChatViews holder;
    public final String text;

    public ToastRunnable(ChatViews chatViews, String str, int i) {
        this.kind = i;
        this.holder = chatViews;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Toast.makeText(((RecyclerView) this.holder.recyclerView).getContext(), this.text, 1).show();
                return;
            default:
                Toast.makeText(((RecyclerView) this.holder.recyclerView).getContext(), this.text, 1).show();
                return;
        }
    }
}
