package navigation;

import com.google.android.material.navigation.NavigationBarView;

/** Stands for material's NavigationBarView.OnItemSelectedListener (bottom navigation). */
public interface MenuItemListener extends NavigationBarView.OnItemSelectedListener {
}
