package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Utility methods to apply theme overlays to a {@link Context}. */
public abstract class ThemeOverlayUtils {

  // android:theme, then the app-level theme attribute
  public static final int[] themeAttrs = new int[] {android.R.attr.theme, com.mimeno.R.attr.theme};
  // Theme overlay attribute read from the view
  public static final int[] styleAttrs = new int[] {com.mimeno.R.attr.materialThemeOverlay};

  public static Context wrap(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    return wrapWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
  }

  public static Context wrapWithStyles(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      int[] customStyleableAttributes) {
    // First read the theme overlay attribute from the View.
    int themeResId = 0;
    TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    themeResId = ta.getResourceId(0, 0);
    ta.recycle();

    // Nothing will change if the context already carries this theme
    boolean wrapped =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeResId;

    if (themeResId != 0 && !wrapped) {
      // Create and wrap
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);

      int[] styleIds = new int[customStyleableAttributes.length];
      if (customStyleableAttributes.length > 0) {
        ta = context.obtainStyledAttributes(attrs, customStyleableAttributes, defStyleAttr, defStyleRes);
        for (int i = 0; i < customStyleableAttributes.length; i++) {
          styleIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
      }
      for (int i = 0; i < styleIds.length; i++) {
        int styleId = styleIds[i];
        if (styleId != 0) {
          themedContext.getTheme().applyStyle(styleId, true);
        }
      }

      // Check the read theme overlay attributes
      ta = context.obtainStyledAttributes(attrs, themeAttrs);
      int androidThemeId = ta.getResourceId(0, 0);
      int appCompatThemeId = ta.getResourceId(1, 0);
      ta.recycle();

      int themeOverlayId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;

      // And apply them
      if (themeOverlayId != 0) {
        themedContext.getTheme().applyStyle(themeOverlayId, true);
      }
      return themedContext;
    }
    return context;
  }
}
