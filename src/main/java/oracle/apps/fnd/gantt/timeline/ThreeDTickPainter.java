package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * A painter that will draw horizontal or vertical
 * lines whose color is based on the given color or the
 * foreground color of the paint context.
 *
 * @see Painter
 */
public class ThreeDTickPainter extends AbstractPainter
{
  public static final String RCS_ID =
    "$Header: ThreeDTickPainter.java 115.6 2002/11/24 00:16:58 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  public ThreeDTickPainter()
  {
  }

  /**
   * Creates a tick painter using the given color.
   */
  public ThreeDTickPainter( Color color )
  {
    _color = color;
  }

  /**
   * Creates a tick painter using the given color and shadow color.
   */
  public ThreeDTickPainter( Color color, Color shadow )
  {
    _color = color;
    _shadow = shadow;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    TickPainterProperties paintData = (TickPainterProperties) context.getPaintData( "Painter Properties" );
    int timelineOrientation = TickPainterProperties.LEFT_TO_RIGHT;
    int i;
    Range currentRange = null;

    // Get the colors.
    Color color = _color == null ? context.getPaintForeground() : _color;
    // With an explicit shadow, the highlight is the given color itself rather than a derived one.
    Color highlight = _shadow == null ? ColorUtils.getThreeDHighlightColor(color) : _color;
    Color shadow = _shadow == null ? color.darker() : _shadow;
    Color customHighlight = null;
    Color customShadow = null;

    if(paintData != null)
    {
      timelineOrientation = paintData.getTimelineOrientation();
      currentRange = paintData.getRange();
    }

   	int sl, el;
   	if (timelineOrientation == TickPainterProperties.LEFT_TO_RIGHT)
    {
        sl = x;
        el = x + width;
    }
   	else if (timelineOrientation == TickPainterProperties.RIGHT_TO_LEFT)
    {
        // For RIGHT_TO_LEFT, x is the end point, so the run spans x-width to x; BOTTOM_TO_TOP does
        // the same with y.
        el = x;
        sl = el - width;
    }
   	else if (timelineOrientation == TickPainterProperties.TOP_TO_BOTTOM)
    {
        sl = y;
        el = y + height;
    }
   	else if (timelineOrientation == TickPainterProperties.BOTTOM_TO_TOP)
    {
        el = y;
        sl = el - height;
    }
    else
    {
        // An unknown orientation gives an empty run, so nothing is drawn.
        sl = 0;
        el = 0;
    }

    int rangeBegin = 0;
    int rangeEnd = 0;
    if(currentRange != null && currentRange.isVisible())
    {
      rangeBegin = (int)currentRange.getManager().getPosition(currentRange.getStartingTime());
      rangeEnd = (int)currentRange.getManager().getPosition(currentRange.getEndingTime());
      customHighlight = currentRange.getRangeColor(highlight);
      customShadow = currentRange.getRangeColor(shadow);
    }
    else
    {
      customHighlight = null;
      customShadow = null;
      // With no visible range the bounds are set before sl, so no pixel tests inside a range.
      rangeBegin = sl - 1;
      rangeEnd = sl - 1;
    }


    // Handle a disabled state (bit 1 of the paint state).
    boolean disabled = ((context.getPaintState() & 1) != 0);
    if(disabled)
    {
        highlight = ColorUtils.getDisabledColor(highlight);
        shadow = ColorUtils.getDisabledColor(shadow);
        if(customHighlight != null)
        {
          customHighlight = ColorUtils.getDisabledColor(customHighlight);
          customShadow = ColorUtils.getDisabledColor(customShadow);
        }
    }

    // One line per pixel across the tick: the first half in the highlight
    // color, the rest in the shadow color. Horizontal timelines get vertical
    // lines, vertical timelines get horizontal ones.
    for(i = 0; i < (el-sl); i++)
    {
      // The first half of the run uses the highlight, the rest the shadow; e.g. for 5 pixels, i 0
      // to 2 get highlight and 3 to 4 get shadow.
      boolean useLo = ( (i*2) >= (el-sl) ? false : true );
      // Range bounds are inclusive at both ends, unlike the exclusive end of the run.
      if((currentRange != null) && ((sl+i >= rangeBegin) && (sl+i <= rangeEnd)))
          g.setColor(useLo  ? customHighlight : customShadow);
      else
          g.setColor(useLo  ? highlight : shadow);
      if (timelineOrientation == TickPainterProperties.LEFT_TO_RIGHT
          || timelineOrientation == TickPainterProperties.RIGHT_TO_LEFT)
          	g.drawLine( sl + i, y, sl + i, (y + height - 1) );
      else
          	g.drawLine( x, sl + i, (x + width - 1), sl + i );
    }
  }

  /** Returns the minimum size for this component */
  public Dimension getMinimumSize(PaintContext context)
  {
	   return( new Dimension( 0, 0 ) );
  }

  // Class variables.
  private Color _color;
  private Color _shadow;
}
