package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * TimeBrowserFooter represents the base class for footer collections.
 * The general collection functionality provides a region-based
 * entity.  Most of the collection semantic is performed by the
 * TimeBrowserContainer itself.
 *
 *
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer
 * @see oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserHeader
 */

public class TimeBrowserFooter
       implements TimeBrowserLinkableRegion
{
  /**
   * <code>RCS_ID</code> - The RCS ID
   */

   public static final String RCS_ID =
    "$Header: TimeBrowserFooter.java 115.8 2002/11/24 00:09:08 buser ship $";

  /**
   * <code>RCS_ID_RECORDED</code> - A boolean flag indicating the version status
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Constructor.  Constructs a region hooked to a footer.
   * This region will be the sole owner of the footer states.
   * @param owner The new owner for the region
   * @param browser The parent browser
   * @param height The height for the footer
   */

  public TimeBrowserFooter(
    TimeBrowserContainer owner,
    TimeBrowser          browser,
    double               height)
  {
    this(owner, browser);
    this.height = height;
  }

  /**
   * Internal constructor.  This allows subclasses to initialize
   * the footer and set its height themselves.
   * @param owner The new owner for the region
   * @param browser The parent browser
   */

  protected TimeBrowserFooter(
    TimeBrowserContainer owner,
    TimeBrowser          browser)
  {
    this.owner = owner;
    // The footer shares the owner's object and has no object of its own.
    object = owner.getObject();
    this.browser = browser;
    // Registers itself with the owner during construction, before a subclass has set its height.
    owner.setFooter(this);
  }

  /**
   * Access the encapsulated object
   */

  public TimeBrowserObjectProperties getObject()
  {
    return object;
  }

  /**
   * Retrieve the parent container.
   */

  public TimeBrowserContainer getParent()
  {
    // The footer's parent is the owner's parent, not the owner itself.
    return owner.getParent();
  }

  /**
   * Retrieve the parent browser
   */

  public TimeBrowser getBrowser()
  {
    return browser;
  }

  /**
   * Retrieve the owner
   */

  public TimeBrowserContainer getOwner()
  {
    return owner;
  }

  /**
   * Retrieves the outward links, creating an empty list on first use.
   */

  public Vector getOutwardLinks()
  {
    // Links only exist for hashable objects; access otherwise is a state error.
    if (!browser.isObjectHashable())
    {
      throw new IllegalStateException("Can not access laid-out links for non-hashable objects.");
    }
    if (outwardLinks == null)
    {
      outwardLinks = new Vector();
    }
    return outwardLinks;
  }

  /**
   * Set the outward links (as computed for a LayoutLinkSet)
   */

  public void setOutwardLinks(
    Vector outwardLinks)
  {
    // Null is accepted here and is replaced by an empty list on the next get.
    this.outwardLinks = outwardLinks;
  }

  /**
   * Retrieves the inward links, creating an empty list on first use.
   */

  public Vector getInwardLinks()
  {
    if (!browser.isObjectHashable())
    {
      throw new IllegalStateException("Can not access laid-out links for non-hashable objects.");
    }
    if (inwardLinks == null)
    {
      inwardLinks = new Vector();
    }
    return inwardLinks;
  }

  /**
   * Set the inward links (as computed for a LayoutLinkSet)
   */

  public void setInwardLinks(
    Vector inwardLinks)
  {
    this.inwardLinks = inwardLinks;
  }

  /**
   * Retrieve the allocated bounds
   */

  public Rectangle2D getBounds()
  {
    return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  /**
   * Retrieve the allocated position
   */

  public Point2D getPosition()
  {
    return new Point2D.Double(getX(), getY());
  }

  /**
   * Retrieve the allocated size
   */

  public Dimension2D getSize()
  {
    return new Dimension2D.Double(getWidth(), getHeight());
  }

  /**
   * Retrieve X
   */

  public double getX()
  {
    return owner.getX();
  }

  /**
   * Retrieve Y
   */

  public double getY()
  {
    // The footer sits at the bottom of the owner; for example, an owner at y 100 with height 40
    // and a footer height of 8 places the footer at y 132.
    return owner.getY() + owner.getHeight() - height;
  }

  /**
   * Retrieve width
   */

  public double getWidth()
  {
    return owner.getWidth();
  }

  /**
   * Retrieve height
   */

  public double getHeight()
  {
    return height;
  }

  /**
   * Access complete bounds
   */

  public Rectangle2D getCompleteBounds()
  {
    return new Rectangle2D.Double(getCompleteX(),
                                  getY(),
                                  getCompleteWidth(),
                                  getHeight());
  }

  /**
   * Access complete position
   */

  public Point2D getCompletePosition()
  {
    return new Point2D.Double(getCompleteX(), getY());
  }

  /**
   * Access complete size
   */

  public Dimension2D getCompleteSize()
  {
    return new Dimension2D.Double(getCompleteWidth(), getHeight());
  }

  /**
   * Access complete X origin
   */

  public double getCompleteX()
  {
    return owner.getCompleteX();
  }

  /**
   * Access complete width
   */

  public double getCompleteWidth()
  {
    return owner.getCompleteWidth();
  }

  /**
   * Access left overhang
   */

  public double getLeftOverhang()
  {
    return owner.getLeftOverhang();
  }

  /**
   * Access right overhang
   */

  public double getRightOverhang()
  {
    return owner.getRightOverhang();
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
    Painter painter = object.getFooterPainter();
    if (painter == null)
    {
      return;
    }
    PainterProperties properties = object.getFooterProperties();
    context = properties == null ? context: properties.getConfiguredPaintContext(context);
    // Complete bounds include the overhangs, so the painter may draw beyond the owner's width.
    Rectangle2D bounds = getCompleteBounds();
    int x = (int) (bounds.getX() * ((TimelineDisplay) browser).getHorizontalScale());
    int y = (int) (bounds.getY() * browser.getVerticalScale());
    // Width is computed as the scaled end minus the scaled start, so rounding does not leave gaps
    // between neighbours.
    int w = (int) ((bounds.getX() + bounds.getWidth())
                   * ((TimelineDisplay) browser).getHorizontalScale()) - x;
    int h = (int) ((bounds.getY() + bounds.getHeight())
                   * browser.getVerticalScale()) - y;
    painter.paint(context, graphics, x, y, w, h);
  }

  /**
   * Tests to see of this is a lowest level recipient.
   * @param event The event handler (in region coordinates)
   */

  public boolean isLowestRecipient(
    TimeBrowserMouseEvent event)
  {
    // A footer has no children, so it is always the final recipient.
    return true;
  }

  /**
   * Handle a mouse event targeted at this region.
   * @param event The event handler (in region coordinates)
   */

  public boolean handleMouseEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    TimeBrowserMouseEvent newEvent = new TimeBrowserMouseEvent(event);
    Point2D point = getCompletePosition();
    // The copy is moved into footer-local coordinates with the origin at the complete X, and the
    // caller's event is left untouched.
    newEvent.translatePoint(-point.getX(), -point.getY());
    TimeBrowserAttache attache = browser.getAttache(this, newEvent);
    return object.processFooterMouseEvent(newEvent, attache);
  }

  /**
   * Handle a mouseMotion event targeted at this region.
   * @param event The event handler (in region coordinates)
   */

  public boolean handleMouseMotionEvent(
    TimeBrowserMouseEvent event)
    throws ReferenceException
  {
    TimeBrowserMouseEvent newEvent = new TimeBrowserMouseEvent(event);
    Point2D point = getCompletePosition();
    newEvent.translatePoint(-point.getX(), -point.getY());
    TimeBrowserAttache attache = browser.getAttache(this, newEvent);
    return object.processFooterMouseMotionEvent(newEvent, attache);
  }

  /**
   * Debug handler
   */

  public String toString()
  {
    return new StringBuffer("TimeBrowserFooter [").
      append(object).
      append("]").toString();
  }

  protected double               height;
  private TimeBrowserContainer      owner;
  private TimeBrowserObjectProperties object;
  private TimeBrowser               browser;
  private Vector                     outwardLinks;
  private Vector                     inwardLinks;
}
