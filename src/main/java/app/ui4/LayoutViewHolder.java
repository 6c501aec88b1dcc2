package app.ui4;

import android.widget.LinearLayout;

import m0.ItemViewHolder;

/**
 * Holder whose item view is the LinearLayout itself, so the container and the root are the same
 * object.
 */
public final class LayoutViewHolder extends ItemViewHolder {

    public final LinearLayout container;

    public LayoutViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        this.container = linearLayout;
    }
}
