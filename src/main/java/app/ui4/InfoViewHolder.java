package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import m0.ItemViewHolder;

/**
 * The three labels are supplied by the caller, and the holder does not look them up or verify
 * them.
 */
public final class InfoViewHolder extends ItemViewHolder {

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public InfoViewHolder(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(linearLayout);
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
    }
}
