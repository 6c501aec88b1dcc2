/*
 * Wraps the activity_marketplace layout and holds its six named child views plus the root. The two
 * inflate methods build the layout and hand its root to bind. bind looks each required view up by
 * id in a fixed order and stops at the first one it cannot find. A binding is therefore only ever
 * made when every one of the six views exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimeno.R;

/** View binding of layout activity_marketplace, written as the generator would write it. */
public final class ActivityMarketplaceBinding {
    /**
     * Kept private and handed out only through getRoot, as the layout's root CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final View emptyState;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;

    private ActivityMarketplaceBinding(CoordinatorLayout rootView, BottomNavigationView bottomNavigation, View emptyState,
            ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the full inflate with no parent and attachToParent false, so the root comes back
     * detached.
     */
    public static ActivityMarketplaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMarketplaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent is used only for layout params. The
        // root is then added by hand when asked, and that branch needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_marketplace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMarketplaceBinding bind(View rootView) {
        // id always holds the id being looked up, so after any failed lookup it still names the
        // missing view. For example, if progressBar is absent, id is R.id.progressBar when control
        // reaches the throw.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = rootView.findViewById(id);
        if (bottomNavigation != null) {
            id = R.id.emptyState;
            View emptyState = rootView.findViewById(id);
            if (emptyState != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = rootView.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                        if (swipeRefreshLayout != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                // Reached only when all six lookups succeeded. The cast means
                                // rootView must itself be a CoordinatorLayout, or this throws
                                // ClassCastException.
                                return new ActivityMarketplaceBinding((CoordinatorLayout) rootView, bottomNavigation, emptyState,
                                        progressBar, recyclerView, swipeRefreshLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // The error names the first missing view in lookup order, by its resource name, even when
        // later views are missing as well.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
