package app.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A step posted to a view (kind 21): once a group-chat bubble's image is set, the row is laid out
 * again so the bubble takes the image's size.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((RecyclerView.ViewHolder) target).itemView.requestLayout();
    }
}
