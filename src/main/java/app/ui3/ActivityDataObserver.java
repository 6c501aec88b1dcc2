package app.ui3;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mimeno.GroupChatActivity;
import com.mimeno.models.Group;

/**
 * Receives the open group's row of the groups table (kind 1): keeps it as the activity's group
 * (the send button reads its creator) and shows its member count and created time; with no row
 * yet, the loading state stays until it arrives.
 */
public final class ActivityDataObserver implements Observer<Object> {
    public final GroupChatActivity activity;
    public final int kind;

    public ActivityDataObserver(GroupChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Group group = (Group) value;
        if (group == null) {
            return;
        }
        activity.group = group;
        activity.memberCountText.setText(group.getMemberCountString());
        activity.timeText.setText(group.getFormattedCreatedDate());
        activity.statusText.setText(group.is_public() ? "Public group" : "Private group");
        activity.loadingContainer.setVisibility(View.GONE);
    }
}
