package app.widget;

import android.view.View;

/** The views of the coins screen that its result handlers update. */
public final class ViewRefs {
    public View listView;
    public View emptyView;
    public View balanceView;
    public View messageView;
}
