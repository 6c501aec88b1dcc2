/*
 * Holds a row showing an amount, a status and a request time. The TextViews are found by the
 * caller and passed in rather than looked up here.
 */
package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InfoViewHolder extends RecyclerView.ViewHolder {

    public final TextView amountText;

    public final TextView statusText;

    public final TextView requestedAtText;

    public InfoViewHolder(LinearLayout linearLayout, TextView amountText, TextView statusText, TextView requestedAtText) {
        super(linearLayout);
        this.amountText = amountText;
        this.statusText = statusText;
        this.requestedAtText = requestedAtText;
    }
}
