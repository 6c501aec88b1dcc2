/*
 * Rebuilds the group chat list whenever a new list of GroupMessage objects arrives. Messages are
 * sorted by creation time and grouped by day under a "Today", "Yesterday" or full-date header. The
 * adapter's own list is then replaced with this mix of header strings and messages, and the
 * changes are animated through DiffUtil. If the last row was visible before the update, the list
 * then scrolls to the new last row.
 */
package app.ui3;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.GroupChatActivity;
import com.mimeno.models.GroupMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui4.GroupChatAdapter;
import app.ui4.GroupDiffCallback;
import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class GroupMessagesObserver implements Observer {
    public final LinearLayoutManager layoutManager;
    public final GroupChatActivity activity;

    public GroupMessagesObserver(LinearLayoutManager linearLayoutManager, GroupChatActivity groupChatActivity) {
        this.layoutManager = linearLayoutManager;
        this.activity = groupChatActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        GroupChatActivity groupChatActivity = this.activity;
        GroupChatAdapter groupChatAdapter = groupChatActivity.chatAdapter;
        if (groupChatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Measured against the old list before it is rebuilt. A position of -1 means no row is
        // visible, as with an empty list, and counts as being at the bottom.
        boolean wasAtBottom = lastVisibleItemPosition == groupChatAdapter.getMessages().size() - 1 || lastVisibleItemPosition == -1;
        groupChatAdapter = groupChatActivity.chatAdapter;
        if (groupChatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List items = groupChatAdapter.getMessages();
        ArrayList displayItems = new ArrayList();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String formattedToday = simpleDateFormat.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this steps back one calendar day to build the key for
        // "Yesterday".
        calendar.add(5, -1);
        String formattedYesterday = simpleDateFormat.format(calendar.getTime());
        String lastKey = null;
        // A date header goes before the first message of each day
        for (GroupMessage message : (List<GroupMessage>) kotlin.collections.CollectionsKt.sortedWith(list, Comparator.comparing(GroupMessage::getCreated_at, Comparator.nullsFirst(Comparator.naturalOrder())))) {
            Date createdAt = message.getCreated_at();
            if (createdAt != null) {
                // The yyyyMMdd key compares whole days in the device's default time zone, so all
                // messages from the same day share one header.
                String formattedDate = simpleDateFormat.format(createdAt);
                if (!Intrinsics.areEqual(formattedDate, lastKey)) {
                    String headerLabel = Intrinsics.areEqual(formattedDate, formattedToday) ? "Today" : Intrinsics.areEqual(formattedDate, formattedYesterday) ? "Yesterday" : new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(createdAt);
                    displayItems.add(headerLabel);
                    lastKey = formattedDate;
                }
                displayItems.add(message);
            }
        }
        // The diff must be worked out while items still holds the old rows. items is the adapter's
        // own list, which is then emptied and refilled in place before the updates are dispatched.
        DiffUtil.DiffResult outcome = DiffUtil.calculateDiff(new GroupDiffCallback((ArrayList) items, displayItems, 1));
        items.clear();
        items.addAll(displayItems);
        outcome.dispatchUpdatesTo(groupChatAdapter);
        if (wasAtBottom) {
            RecyclerView recyclerView = groupChatActivity.chatRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                throw null;
            }
            GroupChatAdapter currentAdapter = groupChatActivity.chatAdapter;
            if (currentAdapter != null) {
                recyclerView.scrollToPosition(currentAdapter.getMessages().size() - 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
