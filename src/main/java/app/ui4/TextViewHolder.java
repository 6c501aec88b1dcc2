/*
 * Holder whose whole item view is a TextView, kept typed for direct setText calls.
 */
package app.ui4;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {

        super(textView);
        this.textView = textView;

    }
}
