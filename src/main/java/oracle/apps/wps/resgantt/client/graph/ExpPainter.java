package oracle.apps.wps.resgantt.client.graph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class ExpPainter extends Continuous2DBarPainter
{

  public static final String RCS_ID =
    "$Header: ExpPainter.java 120.0 2005/05/24 17:30:37 appldev noship $";


  /**
   * Paints the required object referred to by the painter according to the
   * specified attributes:
   *
   *
   * @param context The painter paint context.
   * @param g The graphics object.
   * @param x x-position to paint to.
   * @param y y-position to paint to.
   * @param width object width to paint.
   * @param height the object height to paint.
   *
   */

  public void paint(PaintContext context,
                    Graphics g,
                    int x,
                    int y,
                    int width,
                    int height)

  {
  // Save the current color
    int xPos = x;
    int yPos = y;
    int saveWidth = width;
    int saveHeight = height;
    Color origColor = g.getColor();

    Color defaultColor = context.getPaintForeground();
    if (defaultColor == null) defaultColor = origColor;

    // Set size constraints
    Shape clipShape = null;
    // Bars under 4 pixels in either direction are clipped to their box.
    if ( (width < 4) || (height < 4) )
    {
      clipShape = g.getClip();

      g.clipRect(x, y, width, height);
    }

    int state = context.getPaintState();

    // A null value is tolerated here, but the BarProperties casts below throw on null, so
    // ExpPainter requires a BarProperties.
    ContinuousBarProperties bProps = (ContinuousBarProperties)
                                     context.getPaintData("Painter Properties");

    boolean useHinting = bProps == null ? false : bProps.isHintable();

    // Obtain the bar height
    int bHeight = bProps == null
                  ? height
                  : bProps.getHeight();

    // Integer.MIN_VALUE means no height was set, and the painted height is used instead.
    bHeight = bHeight == Integer.MIN_VALUE
              ? height
              : bHeight;

    // Obtain the bar frame thickness
    int thickness = bProps == null
                    ? 0
                    : bProps.getFrameThickness();

    // Obtain the bar frame color
    Color frameClr = bProps == null
                     ? Color.black
                     : bProps.getFrameColor();

    // Obtain the completed bar percentage
    float percentage = bProps == null
                       ? 0.5f
                       : bProps.getCompletedBarFraction();

    // Obtain the completed bar height
    int cHeight = bProps == null
                  ? 0
                  : bProps.getCompletedBarHeight();

    // Obtain the completed bar fill color
    Color completedColor = bProps == null
                           ? Color.black
                           : bProps.getCompletedBarColor();

    // Unlike BarPainter, this shifts by one pixel but shrinks only by one and draws no black
    // outline, so the fill reaches the right and bottom edges.
    xPos++;
    yPos++;
    width--;
    bHeight--;

    // The context foreground (defaultColor) is not used; the fill comes from the properties.
    Color fillColor;

    // Working time uses the workday color, other time the bar's default color
    if(((BarProperties)bProps).isWorkingTime())
    {
        fillColor = workdayColor;
    }
    else
    {
        // Read through the BarProperties interface method, so it works without a cast.
        fillColor = bProps.getDefaultBarColor();
    }

        // state bit 1: disabled
        if ( (state & 1) != 0)
        {
            // Get the disabled bar fill color
            fillColor = ObjectPainterUtils.getDisabledColor(fillColor);

            // Get the disabled frame color
            frameClr  = frameClr  == null
                        ? null
                        : ObjectPainterUtils.getDisabledColor(frameClr);

            // Get the disabled completed bar fill color
            completedColor = completedColor == null
                             ? null
                             : ObjectPainterUtils.getDisabledColor(completedColor);
    }
    else
    {
            // state bit 0x10: hinted
            if ( (state & 0x10) != 0  && useHinting)
            {
                fillColor = ObjectPainterUtils.getHintedColor(fillColor);

                // Get the hinted frame color
                frameClr  = frameClr  == null
                            ? null
                            : ObjectPainterUtils.getHintedColor(frameClr);

                // Get the hinted completed bar fill color
                completedColor = completedColor == null
                                 ? null
                                 : ObjectPainterUtils.getHintedColor(
                                   completedColor);
            }

            // state bit 4: dimmed
            if( (state & 4) != 0)
            {
                // Obtain the color for a dimmed background
                fillColor = ObjectPainterUtils.getDimmedColor(
                            fillColor);

                // Get the dimmed frame color
                frameClr  = frameClr  == null
                            ? null
                            : ObjectPainterUtils.getDimmedColor(frameClr);

                // Get the dimmed completed bar fill color
                completedColor = completedColor == null
                                 ? null
                                 : ObjectPainterUtils.getDimmedColor(
                                   completedColor);
            }
    }

    // Fill the top level bounding box
    g.setColor(fillColor);
    g.fillRect(xPos, yPos, width, bHeight);

    if(thickness > 0)
    {
      g.setColor(frameClr);
      for(int i = 0; i < thickness; ++i)
        g.drawRect(xPos + i, yPos + i, width - (i << 1) - 1,
                   bHeight - (i << 1) - 1);
    }

    // Compute rectangle of the inner part
    int innerX = xPos + thickness;
    int innerY = yPos + thickness;
    int innerWidth = width - (thickness << 1);
    int innerHeight = bHeight - (thickness << 1);



    // Paint the completed bar if requested
    if(cHeight > 0)
    {
      // Obtain the completed bar width
      int cWidth = (int)((innerWidth - 4) * percentage);

      // Draw the completed bar with a 2 pixel left and right margin
      g.setColor(completedColor);
      // Same centering as BarPainter: an odd leftover height adds one pixel to the strip.
      g.fillRect(innerX + 2,
                 innerY + (innerHeight - cHeight) / 2,
                 cWidth,
                 cHeight + ((innerHeight - cHeight) % 2));
    }

    // Restore the original color and shape clipping
    g.setColor(origColor);
    if ( (saveWidth < 4) || (saveHeight < 4) )
      g.setClip(clipShape);

  }

  /** Returns a painter instance. */
  public static Painter getInstance()
  {
    if (_instance == null)
      _instance = new ExpPainter();
    return _instance;
  }

  /** No construction -- singleton. */
  protected ExpPainter()
  {
  }

  /**
   * barColor is not read by paint.
   */
  public void setBarColor(Color color)
  {
    barColor = color;
  }
  
  private Color textColor = Color.black;

  private Color workdayColor = TimeBrowser.DEFAULT_BACKGROUND;

  private Color weekendColor = TimeBrowser.OFFTIME_BACKGROUND;

  private Color nonNegotiable = new Color(212, 24, 24);

  private Color barColor = weekendColor;

  /** Stored singleton instance. */
  private static ExpPainter  _instance = null;

}
