/*
 * Holds a row whose root is a LinearLayout, kept as `container` for the adapter to fill.
 */
package app.ui4;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;

    public LayoutViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        this.container = linearLayout;
    }
}
