/*
 * Holds a row with description, amount, status and date texts. The caller inflates the
 * LinearLayout and passes in its TextViews.
 */
package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StatsViewHolder extends RecyclerView.ViewHolder {

    public final TextView descriptionText;

    public final TextView amountText;

    public final TextView statusText;

    public final TextView dateText;

    public StatsViewHolder(LinearLayout linearLayout, TextView descriptionText, TextView amountText, TextView statusText, TextView dateText) {
        super(linearLayout);
        this.descriptionText = descriptionText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.dateText = dateText;
    }
}
