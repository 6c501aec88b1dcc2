package contexts;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** Stands for appcompat's ContextThemeWrapper, keeping the overlay's theme id in {@code themeResId}. */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
