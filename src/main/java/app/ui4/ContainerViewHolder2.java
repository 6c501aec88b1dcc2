/*
 * Holds a row whose whole view is a LinearLayout, kept as `container` for binding code to fill.
 */
package app.ui4;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder2 extends RecyclerView.ViewHolder {

    public final LinearLayout container;

    public ContainerViewHolder2(LinearLayout linearLayout) {
        super(linearLayout);
        this.container = linearLayout;
    }
}
