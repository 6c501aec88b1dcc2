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

    public UserSearchWatcher(List<User> list, UserListAdapter userListAdapter) {
        this.users = list;
        this.adapter = userListAdapter;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Rebuilds the adapter list on every change, always filtering from the original users list, so
     * that list is never modified.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = String.valueOf(s).toLowerCase(Locale.ROOT);
        q4.i_2.d(query, "toLowerCase(...)");
        List<User> list = this.users;
        ArrayList result = new ArrayList();
        for (Object obj : list) {
            User userItem = (User) obj;
            // Names are lowercased with Locale.ROOT like the query, while phone numbers are
            // compared as stored.
            String name = userItem.getName().toLowerCase(Locale.ROOT);
            q4.i_2.d(name, "toLowerCase(...)");
            if (x4.h.R(name, query, false) || x4.h.R(userItem.getPhone(), query, false)) {
                result.add(obj);
            }
        }
        UserListAdapter userListAdapter = this.adapter;
        // A new list object replaces the old one before the adapter is told to redraw.
        userListAdapter.users = result;
        userListAdapter.notifyDataSetChanged();
    }
}
