package app.ui4;

import android.widget.TextView;

import m0.j0_2;

/**
 * Holder whose whole item view is the TextView itself.
 */
public final class TextViewHolder extends j0_2 {
    public final TextView textView;

    public TextViewHolder(TextView textView) {

        super(textView);
        this.textView = textView;

    }
}
