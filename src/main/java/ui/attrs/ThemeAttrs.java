/*
 * Holds two attribute id arrays built once at class load, where each id's position is its index.
 * layoutParamsAttrs runs from layout_gravity at 0 to layout_keyline at 6, and coordinatorAttrs
 * holds keylines at 0 and statusBarBackground at 1.
 */
package ui.attrs;

public abstract class ThemeAttrs {
  public static final int[] layoutParamsAttrs;
  public static final int[] coordinatorAttrs;

  static {
    int[] attrs = new int[7];
    attrs[0] = android.R.attr.layout_gravity;
    attrs[1] = com.mimeno.R.attr.layout_anchor;
    attrs[2] = com.mimeno.R.attr.layout_anchorGravity;
    attrs[3] = com.mimeno.R.attr.layout_behavior;
    attrs[4] = com.mimeno.R.attr.layout_dodgeInsetEdges;
    attrs[5] = com.mimeno.R.attr.layout_insetEdge;
    attrs[6] = com.mimeno.R.attr.layout_keyline;
    layoutParamsAttrs = attrs;
    coordinatorAttrs = new int[]{com.mimeno.R.attr.keylines, com.mimeno.R.attr.statusBarBackground};
  }
}
