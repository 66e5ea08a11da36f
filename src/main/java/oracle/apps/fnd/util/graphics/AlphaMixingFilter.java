package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

//**************************************************************************
/**
 * This class implements the ColorFilter interface and creates a color filter
 * which is based on a different color filter but uses alpha mixing to affect
 * the output colors
 */
public class AlphaMixingFilter implements ColorFilter
{
  public static final String RCS_ID =
    "$Header: AlphaMixingFilter.java 115.6 2002/11/24 03:48:29 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");
  private double    alpha;
  private ColorFilter filter;

  /**
   * Constructor
   *
   *@param  filter  child filter
   *@param  alpha   amount this filter should alpha mix
   */
  public AlphaMixingFilter(ColorFilter filter, double alpha)
  {
    this.filter = filter;
    this.alpha    = alpha;
  }


    /**
     * Filters the input Color to create the output color
     *
     *@param   c    input Color
     *@return       output Color
     */
  public Color getColor(Color c)
  {
    Color filtered = filter.getColor(c);

    // Each channel is a weighted average of the filtered and input colors, scaled to 0..1. Alpha 1
    // gives the filtered color and 0 the input. For example, alpha 0.25 with filtered red 255 and
    // input red 0 gives 0.25, about 64.
    double red = alpha * (filtered.getRed() / 255.0)
               + (1.0f - alpha) * (c.getRed() / 255.0);
    double green = alpha * (filtered.getGreen() / 255.0)
                 + (1.0f - alpha) * (c.getGreen() / 255.0);
    double blue = alpha * (filtered.getBlue() / 255.0)
                + (1.0f - alpha) * (c.getBlue() / 255.0);

    // The float Color constructor throws if a channel leaves 0..1, which alpha outside 0..1 can
    // cause. The result is always opaque.
    return new Color((float) red, (float) green, (float) blue);
  }
}
