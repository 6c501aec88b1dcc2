package app.ui3;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.mimeno.GroupActivity;
import com.mimeno.R;

/**
 * Buttons of the groups screen, by kind: 0 and 1 pick the group image (the result reaches
 * GroupMenuHandler through the activity's launcher), 2 goes back, 3 (the empty state's "create
 * group" button) takes the toolbar's create-group path, fee check included.
 */
public final class GroupActionClickListener implements View.OnClickListener {
    public final GroupActivity activity;
    public final int kind;

    public GroupActionClickListener(GroupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.activityLauncher.launch(Intent.createChooser(intent, "Select group image"));
                return;
            }
            case 2:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default: {
                Toolbar toolbar = activity.findViewById(R.id.toolbar);
                MenuItem item = toolbar.getMenu().findItem(R.id.action_create_group);
                new GroupMenuHandler(activity).onMenuItemClick(item);
            }
        }
    }
}
