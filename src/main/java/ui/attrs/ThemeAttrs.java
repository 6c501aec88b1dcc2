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
    iArr[1] = 2130903742;
    iArr[2] = 2130903743;
    iArr[3] = 2130903744;
    iArr[4] = 2130903793;
    iArr[5] = 2130903803;
    iArr[6] = 2130903804;
    materialAttrIds = iArr;
    compatAttrIds = new int[]{2130903727, 2130904163};
  }
}
