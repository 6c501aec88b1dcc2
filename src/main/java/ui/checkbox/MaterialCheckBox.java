/*
 * Checkbox that can tint its button from theme colors. The tint list is built once from three
 * theme attributes and then cached. setUseMaterialThemeColors applies or clears it, and
 * onAttachedToWindow reapplies it only when the flag is on and no other tint list is set.
 */
package ui.checkbox;

import R0.f_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import m.F_2;

public final class MaterialCheckBox extends F_2 {
  /**
   * ColorStateList uses the first spec that matches, so these four rows pair with tintColors by
   * index: enabled and checked, enabled and unchecked, then the two disabled states.
   */
  public static final int[][] TINT_STATES = {
      {android.R.attr.state_enabled, android.R.attr.state_checked},
      {android.R.attr.state_enabled, -android.R.attr.state_checked},
      {-android.R.attr.state_enabled, android.R.attr.state_checked},
      {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };
  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.materialTintList == null) {
      int[] tintColors = new int[4];
      int colorControlActivated = f_2.n(this, com.mimeno.R.attr.colorControlActivated);
      int colorOnSurface = f_2.n(this, com.mimeno.R.attr.colorOnSurface);
      int colorSurface = f_2.n(this, com.mimeno.R.attr.colorSurface);

      // Factors: 1.0 with the activated color when checked and enabled, 0.54 with the on-surface
      // color when unchecked and enabled, and 0.38 for both disabled states.
      tintColors[0] = f_2.v(colorSurface, colorControlActivated, 1.0f);
      tintColors[1] = f_2.v(colorSurface, colorOnSurface, 0.54f);
      tintColors[2] = f_2.v(colorSurface, colorOnSurface, 0.38f);
      tintColors[3] = f_2.v(colorSurface, colorOnSurface, 0.38f);
      this.materialTintList = new ColorStateList(TINT_STATES, tintColors);
    }

    return this.materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (this.useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean enabled) {
    this.useMaterialThemeColors = enabled;
    if (enabled) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Passing false clears the tint to null rather than restoring any earlier tint list.
      setButtonTintList(null);
    }
  }
}
