package ui.checkbox;

import R0.f_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import m.F_2;

public final class MaterialCheckBox extends F_2 {
  /**
   * Each row lines up with the color at the same index, and ColorStateList picks the first row
   * that matches.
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

  /**
   * The list is built on first use and reused afterwards.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.materialTintList == null) {
      int[] newChecked = new int[4];
      int mc_onsurface = f_2.n(this, com.mimeno.R.attr.colorControlActivated);
      int mc_deselect_tint = f_2.n(this, com.mimeno.R.attr.colorOnSurface);
      int mc_select_tint = f_2.n(this, com.mimeno.R.attr.colorSurface);

      // The last argument per state is 1.0 for enabled checked, 0.54 for enabled unchecked, and
      // 0.38 for both disabled rows.
      newChecked[0] = f_2.v(mc_select_tint, mc_onsurface, 1.0f);
      newChecked[1] = f_2.v(mc_select_tint, mc_deselect_tint, 0.54f);
      newChecked[2] = f_2.v(mc_select_tint, mc_deselect_tint, 0.38f);
      newChecked[3] = f_2.v(mc_select_tint, mc_deselect_tint, 0.38f);
      this.materialTintList = new ColorStateList(TINT_STATES, newChecked);
    }

    return this.materialTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The theme tint is reapplied on attach only if no tint list has been set meanwhile.
    if (this.useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean z) {
    this.useMaterialThemeColors = z;
    if (z) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      setButtonTintList(null);
    }
  }
}
