package z2;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/** Stands for NavigationBarView.OnItemSelectedListener whose onNavigationItemSelected is written {@code a}. */
public interface o_2 extends NavigationBarView.OnItemSelectedListener {
    boolean a(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return a(item);
    }
}
