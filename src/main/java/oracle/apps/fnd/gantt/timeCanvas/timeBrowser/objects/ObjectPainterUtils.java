/*
 * Collects static color helpers for painters in this package: five methods hand their Color
 * straight to ColorUtils and return its result, and fifteen constants give three shades for each
 * of five named bar colors. The class keeps no state of its own.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.ColorUtils;

public class ObjectPainterUtils
{
  /**
   * Every member is static, so an instance carries nothing and the constructor only runs Object's.
   */
  public ObjectPainterUtils()
  {
    super();
  }

  public static final String RCS_ID = "$Header: ObjectPainterUtils.java 115.6 2002/11/24 00:13:39 devuser ship $";
  /**
   * Evaluated during class initialization, which a call to any static method below triggers;
   * reading RCS_ID alone does not, because it is a compile-time constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  public static Color getDimmedColor(Color orig)
  {
    return ColorUtils.getDimmedColor(orig);
  }

  public static Color getDisabledColor(Color orig)
  {
    return ColorUtils.getDisabledColor(orig);
  }

  public static Color getThreeDHighlightColor(Color orig)
  {
    return ColorUtils.getThreeDHighlightColor(orig);
  }

  public static Color getHintedColor(Color orig)
  {
    return ColorUtils.getHintedColor(orig);
  }

  public static float getIntensity(Color orig)
  {
    return ColorUtils.getIntensity(orig);
  }

  /**
   * Within each group level 0 is the darkest and level 2 the lightest: every channel rises or
   * stays equal as the level grows, e.g. the green group's red channel goes 57, 123, 165 while the
   * blue group keeps 222 in its blue channel.
   */
  public final static Color GREEN_LEVEL0_BAR_COLOR =      new Color( 57, 156, 65);// "green"
  public final static Color GREEN_LEVEL1_BAR_COLOR =      new Color(123, 181, 132);// "green"
  public final static Color GREEN_LEVEL2_BAR_COLOR =      new Color(165, 214, 165);// "green"
  public final static Color BLUE_LEVEL0_BAR_COLOR =       new Color( 82, 115, 222);// "blue"
  public final static Color BLUE_LEVEL1_BAR_COLOR =       new Color( 123, 148, 222);// "blue"
  public final static Color BLUE_LEVEL2_BAR_COLOR =       new Color( 156, 181, 222);// "blue"
  public final static Color ORANGE_LEVEL0_BAR_COLOR =     new Color(181, 148, 82);// "yellow"
  public final static Color ORANGE_LEVEL1_BAR_COLOR =     new Color(214, 173, 107);// "yellow"
  public final static Color ORANGE_LEVEL2_BAR_COLOR =     new Color(247, 206, 132);// "yellow"
  public final static Color MAGENTA_LEVEL0_BAR_COLOR =    new Color( 173, 82, 189);// "magenta"
  public final static Color MAGENTA_LEVEL1_BAR_COLOR =    new Color( 198, 107, 222);// "magenta"
  public final static Color MAGENTA_LEVEL2_BAR_COLOR =    new Color( 239, 165, 255);// "magenta"
  public final static Color CYAN_LEVEL0_BAR_COLOR =     new Color( 57, 156, 65);// "green"
  public final static Color CYAN_LEVEL1_BAR_COLOR =     new Color(123, 181, 132);// "green"
  public final static Color CYAN_LEVEL2_BAR_COLOR =     new Color(165, 214, 165);// "green"
}
