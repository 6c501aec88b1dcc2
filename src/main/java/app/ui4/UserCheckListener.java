/*
 * Keeps the owner adapter's selected-user set in step with a row's checkbox: checking adds the
 * user and unchecking removes them.
 */
package app.ui4;

import android.widget.CompoundButton;

import com.mimeno.models.User;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UserCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final InviteStoryAdapter owner;
    public final User user;

    public UserCheckListener(InviteStoryAdapter inviteStoryAdapter, User user) {
        this.owner = inviteStoryAdapter;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The set is shared through the adapter, so every row's listener writes to the same
        // selection.
        Set set = (LinkedHashSet) this.owner.activeView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        User user = this.user;
        if (isChecked) {
            // Adding a user who is already selected changes nothing, and the LinkedHashSet keeps
            // users in the order they were first checked.
            set.add(user);
        } else {
            set.remove(user);
        }
    }
}
