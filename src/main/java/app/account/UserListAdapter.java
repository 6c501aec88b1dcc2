/*
 * Feeds a ListView from the users list: count, item and id all come from that list and the
 * position, and getView builds a three-column row with equal weights. UserSearchWatcher swaps
 * users for a filtered list, after which positions refer to the filtered entries.
 */
package app.account;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeno.AccountActivity;
import com.mimeno.models.User;

import java.util.List;

/** BaseAdapter that renders each user as a row of name, phone and verification status. */
public final class UserListAdapter extends BaseAdapter {
    public final AccountActivity activity;
    /**
     * Not final, because UserSearchWatcher replaces it and then calls notifyDataSetChanged.
     */
    public List<User> users;

    public UserListAdapter(AccountActivity activity, List<User> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final int getCount() {
        return this.users.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it changes when filtering removes rows.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row and three TextViews are created on every call.
        AccountActivity accountActivity = this.activity;
        LinearLayout layout = new LinearLayout(accountActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(10, 20, 10, 20);

        User user = this.users.get(position);

        TextView name = new TextView(accountActivity);
        name.setText(user.getName());
        name.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));

        TextView phone = new TextView(accountActivity);
        phone.setText(user.getPhone());
        phone.setGravity(Gravity.CENTER);
        phone.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));

        TextView status = new TextView(accountActivity);
        // A single isVerified flag picks between the two labels.
        status.setText(user.isVerified() ? "✅ Verified" : "❌ Unverified");
        status.setGravity(Gravity.END);
        status.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));

        layout.addView(name);
        layout.addView(phone);
        layout.addView(status);
        return layout;
    }
}
