package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import m0.ItemViewHolder;

/**
 * The four labels come from the caller rather than from lookups here. Nothing checks that they are
 * children of the layout.
 */
public final class StatsViewHolder extends ItemViewHolder {

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public StatsViewHolder(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(linearLayout);
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
    }
}
