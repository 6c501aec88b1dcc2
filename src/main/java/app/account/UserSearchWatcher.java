/*
 * Filters on every keystroke. It lowercases the query, keeps each user whose lowercased name or
 * phone contains it, and hands the result to the adapter.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.mimeno.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** TextWatcher that filters the user list adapter by name or phone. */
public final class UserSearchWatcher implements TextWatcher {
    public final List<User> users;
    public final UserListAdapter adapter;

    public UserSearchWatcher(List<User> users, UserListAdapter adapter) {
        this.users = users;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = String.valueOf(s).toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
        ArrayList result = new ArrayList();
        // Scans the full list held here, not the adapter's current list. An empty query is
        // contained in every string, so it restores all users.
        for (Object obj : users) {
            User user = (User) obj;
            String name = user.getName().toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
            // Only the name is lowercased and phone numbers are matched as stored, so a query such
            // as "0712" matches any phone that contains those digits.
            if (kotlin.text.StringsKt.contains(name, query, false) || kotlin.text.StringsKt.contains(user.getPhone(), query, false)) {
                result.add(obj);
            }
        }
        adapter.users = result;
        adapter.notifyDataSetChanged();
    }
}
