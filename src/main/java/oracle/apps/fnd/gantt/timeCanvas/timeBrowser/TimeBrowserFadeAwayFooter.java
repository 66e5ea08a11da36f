package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.FadeAwayPainter;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * TimeBrowserFadeAwayFooter provides a fade away footer.  The
 * footer is specifically of the "Fade away" variety.  It is usually
 * placed against a header to provide a fade for a scrolling effect.
 *
 * In most cases, the header and footer should be the same size otherwise
 * the visual effect will be lost.  The height for this container is
 * taken from the minimum size of its fade painter.
 *
 *
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFooter
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayHeader
 */

public class TimeBrowserFadeAwayFooter extends TimeBrowserFooter
{
  /**
   * <code>RCS_ID</code> - The RCS ID
   */

   public static final String RCS_ID =
    "$Header: TimeBrowserFadeAwayFooter.java 115.7 2002/11/24 00:08:54 buser ship $";

  /**
   * <code>RCS_ID_RECORDED</code> - A boolean flag indicating the version status
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor.  Constructs a region hooked to a footer.
   * This region will be the sole owner of the footer states.
   * @param parent The owner container for the region
   * @param browser The parent browser
   */

  public TimeBrowserFadeAwayFooter(
    TimeBrowserContainer parent,
    TimeBrowser          browser)
  {
    super(parent, browser);
    // One pixel is added to the painter's minimum height; the painter is asked for its size with a
    // null context.
    height = _painter.getMinimumSize(null).height + 1;
  }

  /**
   * A direct (redirectable) entry point for the painting
   * algorithm.
   * @param graphics The graphics layer to paint to
   * @param dispatcher The event dispatcher supplying the paint context
   * @exception ReferenceException If an unrecoverable event occurs
   */

  public void paint(
    Graphics                graphics,
    TimeBrowserEventDispatcher dispatcher)
    throws ReferenceException
  {
    PaintContext context = dispatcher.getPaintContext(this);
    // _painter is assigned at construction, so the null check only matters if the field is
    // cleared.
    Painter painter = _painter;
    if (painter == null)
    {
      return;
    }
    // Only the styling comes from the object's footer properties; the painter used is always this
    // class's own fade painter.
    PainterProperties properties = getObject().getFooterProperties();
    context = properties == null ? context: properties.getConfiguredPaintContext(context);
    // Uses the owner's own bounds, not the complete bounds with overhangs used by the base footer.
    Rectangle2D bounds = getBounds();
    // Coordinates are scaled from layout to pixels; width is end minus start after rounding so
    // adjacent regions meet without gaps.
    int x = (int) (bounds.getX() * ((TimelineDisplay) getBrowser()).getHorizontalScale());
    int y = (int) (bounds.getY() * getBrowser().getVerticalScale());
    int w = (int) ((bounds.getX() + bounds.getWidth())
                   * ((TimelineDisplay) getBrowser()).getHorizontalScale()) - x;
    int h = (int) ((bounds.getY() + bounds.getHeight())
                   * getBrowser().getVerticalScale()) - y;
    // Gray is set as the drawing color in case the painter uses the current graphics color.
    graphics.setColor(Color.gray);
    painter.paint(context, graphics, x, y, w, h);
  }

  /**
   * Handle a mouse event targeted at this region.
   * @param event The event handler (in region coordinates)
   */

  public boolean handleMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    // The fade footer takes no mouse input, so events are never consumed here.
    return false;
  }

  /**
   * Handle a mouseMotion event targeted at this region.
   * @param event The event handler (in region coordinates)
   */

  public boolean handleMouseMotionEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    return false;
  }

  /**
   * Debug handler
   */

  public String toString()
  {
    return new StringBuffer("TimeBrowserFadeAwayFooter [").
      append(getObject()).
      append("]").toString();
  }

  /**
   * Constructed with 1, where the fade header uses 0.
   */
  private FadeAwayPainter _painter = new FadeAwayPainter(1);
}
