/*
 * Applies system-bar insets as top padding, in a way chosen by kind, and returns the insets
 * unchanged so they still reach other views.
 */
package app.ui3;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.appbar.MaterialToolbar;
import com.mimeno.MainActivity;
import com.mimeno.R;
import com.mimeno.VideoViewerActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public WindowInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowInsets, "insets");
                // Kind 0 replaces only the view's own top padding with the top inset of type 1
                // from the compat wrapper, and keeps the left, right and bottom paddings.
                view.setPadding(view.getPaddingLeft(), androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(windowInsets).getInsets(1).top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsets;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowInsets, "insets");
                // Any other kind reads the system-bar insets from the platform API and pads the
                // toolbar found inside the view by their top, setting its other three paddings to
                // 0.
                Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                ((MaterialToolbar) view.findViewById(R.id.toolbar)).setPadding(0, insets.top, 0, 0);
                return windowInsets;
        }
    }
}
