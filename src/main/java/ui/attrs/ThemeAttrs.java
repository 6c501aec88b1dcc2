package ui.attrs;

/**
 * Both arrays are read by index, so the entry order must stay fixed.
 */
public abstract class ThemeAttrs {
  public static final int[] materialAttrIds;
  public static final int[] compatAttrIds;

  static {
    int[] iArr = new int[7];
    iArr[0] = 16842931;
    iArr[1] = com.mimeno.R.attr.layout_anchor;
    iArr[2] = com.mimeno.R.attr.layout_anchorGravity;
    iArr[3] = com.mimeno.R.attr.layout_behavior;
    iArr[4] = com.mimeno.R.attr.layout_dodgeInsetEdges;
    iArr[5] = com.mimeno.R.attr.layout_insetEdge;
    iArr[6] = com.mimeno.R.attr.layout_keyline;
    materialAttrIds = iArr;
    compatAttrIds = new int[]{com.mimeno.R.attr.keylines, com.mimeno.R.attr.statusBarBackground};
  }
}
