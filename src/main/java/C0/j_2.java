package C0;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Stands for SwipeRefreshLayout.OnRefreshListener whose onRefresh is written {@code c}. */
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void c();

    @Override
    default void onRefresh() {
        c();
    }
}
