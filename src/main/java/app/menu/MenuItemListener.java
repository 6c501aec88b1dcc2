package app.menu;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/** A menu-item handler that serves as the bottom navigation's item-selected listener. */
public interface MenuItemListener extends NavigationBarView.OnItemSelectedListener {
    boolean onMenuItemSelected(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return onMenuItemSelected(item);
    }
}
