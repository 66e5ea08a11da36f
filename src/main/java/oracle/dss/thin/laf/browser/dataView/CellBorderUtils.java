package oracle.dss.thin.laf.browser.dataView;

import java.awt.Color;

import oracle.cabo.style.CSSStyle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;

/**
 * The cell borders a view style sets, as CSS. The sides are 1 top, 2 left, 4 bottom, 8 right;
 * the styles 1 solid, 2 dashed, 3 to 5 dotted, 6 double, others none.
 */
public class CellBorderUtils
{
  private static final int[] SIDES = { 1, 2, 4, 8 };
  private static final String[] SIDE_NAMES = { "top", "left", "bottom", "right" };

  private CellBorderUtils()
  {
  }

  public static boolean isAnyBorderOverridden(ViewStyle vs)
  {
    if (vs == null)
      return false;
    for (int i = 0; i < SIDES.length; i++)
      if (vs.isBorderStyleUsed(SIDES[i]))
        return true;
    return false;
  }

  /** The border properties of the style, or null when it sets no border. */
  public static CSSStyle getInlineStyle(ViewStyle vs)
  {
    if (!isAnyBorderOverridden(vs))
      return null;
    CSSStyle style = new CSSStyle();
    for (int i = 0; i < SIDES.length; i++)
    {
      int side = SIDES[i];
      if (!vs.isBorderStyleUsed(side))
        continue;
      StringBuffer spec = new StringBuffer();
      if (vs.isBorderWidthUsed(side))
        spec.append(Math.max(0, Math.round(vs.getBorderWidth(side)))).append("px ");
      spec.append(getBorderStyle(vs.getBorderStyle(side)));
      Color color = vs.isBorderColorUsed(side) ? vs.getBorderColor(side) : null;
      if (color != null)
        spec.append(' ').append(CaboUtils.getColorValue(color));
      style.setProperty("border-" + SIDE_NAMES[i], spec.toString());
    }
    return style;
  }

  static String getBorderStyle(int borderStyle)
  {
    switch (borderStyle)
    {
      case 1: return "solid";
      case 2: return "dashed";
      case 3:
      case 4:
      case 5: return "dotted";
      case 6: return "double";
      default: return "none";
    }
  }
}
