package widgets;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.TargetHolder;

/**
 * The one-to-one chat screen's header: the peer's name, status line, avatar and verified icon.
 * Its target is the status line, which ChatUserStatusHandler sets to "Online" or "Last seen ...".
 */
public final class ChatHeader extends TargetHolder {
    public final Activity activity;
    public final TextView nameView;
    public final TextView statusView;
    public final ImageView avatarView;
    public final ImageView verifiedIcon;

    public ChatHeader(Activity activity, TextView nameView, TextView statusView, ImageView avatarView, ImageView verifiedIcon) {
        super(0, statusView);
        this.activity = activity;
        this.nameView = nameView;
        this.statusView = statusView;
        this.avatarView = avatarView;
        this.verifiedIcon = verifiedIcon;
    }
}
