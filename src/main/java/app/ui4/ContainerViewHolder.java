/*
 * Wraps a RecyclerView row and looks up its message_container LinearLayout once, so binds reuse it
 * without calling findViewById again.
 */
package app.ui4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.R;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;

    public ContainerViewHolder(View view) {
        super(view);
        View containerView = view.findViewById(R.id.message_container);
        this.container = (LinearLayout) containerView;

    }
}
