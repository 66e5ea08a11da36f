package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties.ConfiguredContext;
import oracle.ewt.painter.PaintContext;

/**
 * Painter properties for group bars.
 */

public interface GroupBarProperties
  extends ContinuousBarProperties
{

  /**
   * Return the ratio of the tooth height to the bar height. This is just
   * teeth height, no gap, extra border, or other details.
   *
   * @return The ratio of the teeth height to the bar height.
   */
  public double getToothFractionalHeight();

  /**
   * This is true if the teeth are drawn below the upper bar bit and false if
   * they are drawn above it.
   */
  public boolean areTeethDown();

  /**
   * Context that takes its foreground from the bar's default color and folds the bar's disabled or
   * dimmed flag into the paint state.
   */
  public static class ConfiguredGBContext
    extends ConfiguredContext
  {
    public ConfiguredGBContext(GroupBarProperties properties,
                                PaintContext base)
    {
      super(properties, base);
    }

    public Color getPaintForeground()
    {
      return ((GroupBarProperties) getProperties()).getDefaultBarColor();
    }

    /**
     * Disabled takes precedence: when a bar is both disabled and dimmed, only bit 1 is set. These
     * bits are the ones the bar painters test.
     */
    public int getPaintState()
    {
      ContinuousBarProperties properties =
        (GroupBarProperties) getProperties();
      int result = super.getPaintState();
      // 1 marks the disabled state, 4 the dimmed state
      if (properties.isDisabled())
        result |= 1;
      else
      if (properties.isDimmed())
        result |= 4;

      return result;
    }
  }


  public static final String RCS_ID = "$Header: GroupBarProperties.java 115.7 2002/11/24 00:12:42 jdoe ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
