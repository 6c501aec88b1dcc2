package app.ui4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a user row with invite, reject and select controls.
 */
public final class FriendViewHolder extends RecyclerView.ViewHolder {

    /**
     * Its enabled state decides whether an invite tap is acted on.
     */
    public final Button inviteButton;
    public final ImageView badge;
    public final CircleImageView avatar;

    public final TextView nameText;
    public final TextView phoneText;
    public final Button rejectButton;
    public final CheckBox selectBox;

    public final InviteStoryAdapter owner;

    /**
     * Lookups here are unchecked. A missing ID leaves that field null instead of failing, and a
     * widget of another type throws ClassCastException.
     */
    public FriendViewHolder(InviteStoryAdapter ownerAdapter, View itemView) {
        super(itemView);
        this.owner = ownerAdapter;
        View v;
        // Avatar
        v = itemView.findViewById(2131231035);
        this.avatar = (CircleImageView) v;
        // Name
        v = itemView.findViewById(2131231034);
        this.nameText = (TextView) v;
        // Phone
        v = itemView.findViewById(2131231036);
        this.phoneText = (TextView) v;
        // Badge
        v = itemView.findViewById(2131231037);
        this.badge = (ImageView) v;
        // Invite button
        v = itemView.findViewById(2131231088);
        this.inviteButton = (Button) v;
        // Reject button
        v = itemView.findViewById(2131230895);
        this.rejectButton = (Button) v;
        // Select checkbox
        v = itemView.findViewById(2131230908);
        this.selectBox = (CheckBox) v;

    }

}
