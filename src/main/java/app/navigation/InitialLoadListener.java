package app.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh listener: a refresh gesture starts the initial load. */
public interface InitialLoadListener extends SwipeRefreshLayout.OnRefreshListener {
    void launchInitialLoad();

    @Override
    default void onRefresh() {
        launchInitialLoad();
    }
}
