package app.navigation;

import android.view.MenuItem;

import app.menu.MenuItemListener;

import com.google.android.material.navigation.NavigationView;

/** The same menu-item handler serving as the drawer's (NavigationView) item-selected listener. */
public interface GroupMenuListener extends MenuItemListener, NavigationView.OnNavigationItemSelectedListener {
    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return onMenuItemSelected(item);
    }
}
