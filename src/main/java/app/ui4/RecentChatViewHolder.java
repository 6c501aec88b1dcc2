/*
 * Looks up each child view of a recent-chat row once, when the holder is created, and keeps it in
 * a field so binding can set it without another search by id.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecentChatViewHolder extends RecyclerView.ViewHolder {
    public final CircleImageView avatar;
    public final TextView nameText;
    public final TextView lastMessageText;
    public final TextView timeText;
    public final View verifiedIcon;
    public final TextView unreadText;
    public final View onlineIndicator;

    public RecentChatViewHolder(View itemView) {
        super(itemView);
        View vView = itemView.findViewById(2131230902);

        // The avatar view must be a CircleImageView and the text slots TextViews, or these casts
        // throw when the holder is created.
        this.avatar = (CircleImageView) vView;
        View vView2 = itemView.findViewById(2131230903);

        this.nameText = (TextView) vView2;
        View vView3 = itemView.findViewById(2131230897);

        this.lastMessageText = (TextView) vView3;
        View vView4 = itemView.findViewById(2131230900);

        this.timeText = (TextView) vView4;
        View vView5 = itemView.findViewById(2131230905);

        this.verifiedIcon = vView5;
        View vView6 = itemView.findViewById(2131230901);

        this.unreadText = (TextView) vView6;
        View vView7 = itemView.findViewById(2131231234);

        this.onlineIndicator =  vView7;
    }
}
