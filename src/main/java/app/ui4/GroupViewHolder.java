/*
 * Holds the eleven views of one group card, looked up once when the card is inflated so
 * GroupAdapter.onBindViewHolder can fill them on every bind without searching again. Each cast
 * throws ClassCastException if the layout puts a different widget type at that id. An id missing
 * from the layout leaves its field null, which fails later when the adapter calls a method on it.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final TextView description;
    public final TextView memberCount;
    public final TextView createdDate;
    /**
     * joinButton gets its text, icon, enabled state and listener from the adapter on every bind.
     */
    public final MaterialButton joinButton;
    public final MaterialButton whatsappButton;
    public final MaterialButton telegramButton;
    public final Chip visibilityChip;
    /**
     * editButton and deleteButton are shown only for the group's creator; the adapter sets their
     * visibility on each bind.
     */
    public final ImageView editButton;
    public final ImageView deleteButton;

    public GroupViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131231052);
        this.avatar = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131231055);
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131231050);
        this.description = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131231143);
        this.memberCount = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131231048);
        this.createdDate = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131230768);
        this.joinButton = (MaterialButton) findViewById6;
        View findViewById7 = view.findViewById(2131231536);
        this.whatsappButton = (MaterialButton) findViewById7;
        View findViewById8 = view.findViewById(2131231432);
        this.telegramButton = (MaterialButton) findViewById8;
        View findViewById9 = view.findViewById(2131231278);
        this.visibilityChip = (Chip) findViewById9;
        View findViewById10 = view.findViewById(2131230989);
        this.editButton = (ImageView) findViewById10;
        View findViewById11 = view.findViewById(2131230953);
        this.deleteButton = (ImageView) findViewById11;
    }
}
