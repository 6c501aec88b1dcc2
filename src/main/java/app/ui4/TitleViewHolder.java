/*
 * Caches one row's title TextView; the cast throws ClassCastException if a different widget type
 * sits at that id.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131230947);
        this.title = (TextView) findViewById;
    }
}
