package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for a group message row, with views looked up once per inflated row. Each cast throws
 * ClassCastException if the layout puts a different widget type at that id. UserHeaderBinder fills
 * avatar and nameText and makes profileRow the click target.
 */
public final class GroupMessageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView timeText;
    public final TextView attachmentNameText;
    public final ImageView attachmentImage;
    public final LinearLayout bubble;
    public final TextView messageText;
    public final LinearLayout fileRow;
    public final TextView nameText;
    public final LinearLayout profileRow;

    public GroupMessageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131231155);
        this.messageText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131231358);
        this.nameText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131231148);
        this.attachmentImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131231150);
        ImageView fileIcon = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(2131231149);
        this.attachmentNameText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(2131231157);
        this.timeText = (TextView) findViewById6;
        View findViewById7 = view.findViewById(2131231151);
        this.bubble = (LinearLayout) findViewById7;
        View findViewById8 = view.findViewById(2131231267);
        this.fileRow = (LinearLayout) findViewById8;
        View findViewById9 = view.findViewById(2131231356);
        this.profileRow = (LinearLayout) findViewById9;
        View findViewById10 = view.findViewById(2131231357);
        this.avatar = (ImageView) findViewById10;
    }

    /** Shows the sender's name, avatar and badge in this row (called on the main thread). */
    public void bindSender(com.mimeno.models.User user, GroupChatAdapter adapter) {
        new UserHeaderBinder(user, adapter, this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
