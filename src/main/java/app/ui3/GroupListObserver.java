/*
 * Applies each new group list from an observed source to the GroupActivity screen: it stops the
 * refresh spinner, toggles the empty view and create button, and updates the adapter's list
 * through DiffUtil so only changed rows are redrawn.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimeno.GroupActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui4.GroupAdapter;
import app.ui4.GroupDiffCallback;

public final class GroupListObserver implements Observer {
    public final GroupActivity activity;
    public final Button createButton;
    public final TextView emptyView;

    public GroupListObserver(GroupActivity groupActivity, TextView emptyView, Button createButton) {
        this.activity = groupActivity;
        this.emptyView = emptyView;
        this.createButton = createButton;
    }

    @Override
    public final void onChanged(Object obj) {
        Collection groups = (List) obj;
        GroupActivity groupActivity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = groupActivity.swipeRefreshLayout;
        // 0 and 8 are View.VISIBLE and View.GONE; with an empty list both the empty text and the
        // create button show, otherwise both are hidden.
        int createButtonVisibility = 0;
        if (swipeRefreshLayout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        // A null list is treated as empty.
        boolean isEmpty = groups == null || groups.isEmpty();
        View emptyView = this.emptyView;
        kotlin.jvm.internal.Intrinsics.checkNotNull(emptyView);
        emptyView.setVisibility(isEmpty ? 0 : 8);
        if (!isEmpty) {
            createButtonVisibility = 8;
        }
        this.createButton.setVisibility(createButtonVisibility);
        if (isEmpty) {
            // The rows shown before go too.
            groups = new ArrayList();
        }
        GroupAdapter groupAdapter = groupActivity.groupAdapter;
        if (groupAdapter != null) {
            ArrayList groupList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(groups);
            // The diff is computed against the adapter's current list before it is replaced, so
            // the dispatched updates describe old to new; swapping first would compare the new
            // list with itself and report no change.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GroupDiffCallback(groupAdapter.groups, groupList, 0));
            groupAdapter.groups = groupList;
            diffResult.dispatchUpdatesTo(groupAdapter);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
        throw null;
    }
}
