/*
 * Paints a tick band by drawing one-pixel lines across the cell, one line for each pixel along the
 * timeline axis. Orientation and an optional Range come from the TickPainterProperties stored in
 * the paint context under "Painter Properties". Without them it paints along x in the plain tick
 * color. Pixels inside a visible range take the range's darker color, and a disabled context dims
 * both colors.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class FlatTickPainter extends AbstractPainter
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: FlatTickPainter.java 115.6 2002/11/24 00:16:03 ajones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public FlatTickPainter()
  {
  }


  public FlatTickPainter(Color color)
  {
    _color = color;
  }


  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    TickPainterProperties data = (TickPainterProperties)context.
                                   getPaintData("Painter Properties");
    // orientations 0 and 1 run along x, 2 and 3 along y
    int timelineOrientation = 0;
    Color tickColor = null;
    // A color given to the constructor takes priority over the context foreground.
    tickColor = (_color == null) ? context.getPaintForeground() : _color;
    Range range = null;

    if(data != null)
    {
      timelineOrientation = data.getTimelineOrientation();
      range = data.getRange();
    }

    int starting = 0;
    int ending = 0;

    // Orientations 1 and 3 measure the span backwards from x or y. For example, x=10 and width=5
    // give starting 5 and ending 10. An orientation outside 0 to 3 leaves both at 0, so nothing is
    // drawn.
    if(timelineOrientation == 0)
    {
      starting = x;
      ending = starting + width;
    }
    else if(timelineOrientation == 1)
    {
      ending = x;
      starting = ending - width;
    }
    else if(timelineOrientation == 2)
    {
      starting = y;
      ending = starting + height;
    }
    else if(timelineOrientation == 3)
    {
      ending = y;
      starting = ending - height;
    }


    int[] rangePositions = null;
    Color cRange = null;

    if((range != null) && range.isVisible())
    {
      rangePositions = new int[2];
      // The manager maps the range's start and end times to pixel positions, truncated to int, on
      // the same axis as starting.
      rangePositions[0] = (int)range.getManager().
                          getPosition(range.getStartingTime());
      rangePositions[1] = (int)range.getManager().
                          getPosition(range.getEndingTime());
      cRange = range.getRangeColor(tickColor);
    }


    // the lowest bit of the paint state marks a disabled context
    boolean disabled = (context.getPaintState() & 1) != 0;

    if(disabled)
    {
      tickColor = ColorUtils.getDisabledColor(tickColor);

      // cRange is only set when a visible range exists, so it is dimmed only in that case.
      if(rangePositions != null)
      {
        cRange = ColorUtils.getDisabledColor(cRange);
      }
    }


    // Runs width or height times. A zero or negative span draws nothing.
    for(int loop = 0; loop < (ending - starting); loop++)
    {
      // Both range ends are inclusive. A range from 20 to 22 colors three lines.
      if((rangePositions != null) &&
         ((starting + loop) >= rangePositions[0]) &&
         ((starting + loop) <= rangePositions[1]))
      {
        g.setColor(cRange);
      }
      else
      {
        g.setColor(tickColor);
      }

      if((timelineOrientation == 0) ||
         (timelineOrientation == 1))
      {
        // y + height - 1 is the last row inside the cell, so each line covers the full height.
        g.drawLine(starting + loop, y,
           starting + loop, y + height - 1);
      }
      else
      {
        g.drawLine(x, starting + loop,
           x + width - 1, starting + loop);
      }
    }
  }


  public Dimension getMinimumSize(PaintContext context)
  {
    // Zero in both directions, so layout may shrink the band away entirely.
    return new Dimension(0, 0);
  }


  /**
   * Null means the tick color follows the context foreground.
   */
  private Color _color;
}
