package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Stands for SwipeRefreshLayout.OnRefreshListener: a pull reloads the contacts. */
public interface ActivityResultListener extends SwipeRefreshLayout.OnRefreshListener {
    void loadContacts();

    @Override
    default void onRefresh() {
        loadContacts();
    }
}
