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
 * TimeBrowserFadeAwayHeader provides a fade away header.  The
 * header is specifically of the "Fade away" variety.  It is usually
 * placed against a footer to provide a fade for a scrolling effect.
 *
 * In most cases, the header and footer should be the same size otherwise
 * the visual effect will be lost.  The height for this container is
 * taken from the minimum size of its fade painter.
 *
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserHeader
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayFooter
 */

public class TimeBrowserFadeAwayHeader extends TimeBrowserHeader
{
  /**
   * <code>RCS_ID</code> - The RCS ID
   */

   public static final String RCS_ID =
    "$Header: TimeBrowserFadeAwayHeader.java 115.7 2002/11/24 00:09:01 buser ship $";

  /**
   * <code>RCS_ID_RECORDED</code> - A boolean flag indicating the version status
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor.  Constructs a region hooked to a header.
   * This region will be the sole owner of the header states.
   * @param parent The owner container for the region
   * @param browser The parent browser
   */

  public TimeBrowserFadeAwayHeader(
    TimeBrowserContainer parent,
    TimeBrowser          browser)
  {
    super(parent, browser);
    // Height is the painter's minimum height plus one, the same rule as the fade footer so the
    // pair matches.
    height = _painter.getMinimumSize(null).height + 1;
  }

  /**
   * A direct (redirectable) entry point for the painting
   * algorithm.
   * @param g The graphics layer to paint to
   * @param dispatcher The event dispatcher supplying the paint context
   * @exception ReferenceException If an unrecoverable event occurs
   */

  public void paint(
    Graphics                g,
    TimeBrowserEventDispatcher dispatcher)
    throws ReferenceException
  {
    PaintContext context = dispatcher.getPaintContext(this);
    Painter painter = _painter;
    if (painter == null)
    {
      return;
    }
    // Header properties, not footer ones, configure the context.
    PainterProperties properties = getObject().getHeaderProperties();
    context = properties == null ? context: properties.getConfiguredPaintContext(context);
    Rectangle2D bounds = getBounds();
    // Scaled to pixels; for example, x 10 and width 5 at a scale of 1.5 give x 15, and w int(22.5)
    // minus 15, which is 7.
    int x = (int) (bounds.getX() * ((TimelineDisplay) getBrowser()).getHorizontalScale());
    int y = (int) (bounds.getY() * getBrowser().getVerticalScale());
    int w = (int) ((bounds.getX() + bounds.getWidth())
                   * ((TimelineDisplay) getBrowser()).getHorizontalScale()) - x;
    int h = (int) ((bounds.getY() + bounds.getHeight())
                   * getBrowser().getVerticalScale()) - y;
    g.setColor(Color.gray);
    painter.paint(context, g, x, y, w, h);
  }

  /**
   * Handle a mouse event targeted at this region.
   * @param event The event handler (in region coordinates)
   */

  public boolean handleMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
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
    return new StringBuffer("TimeBrowserFadeAwayHeader [").
      append(getObject()).append("]").toString();
  }

  /**
   * Constructed with 0, where the fade footer uses 1.
   */
  private FadeAwayPainter _painter = new FadeAwayPainter(0);
}
