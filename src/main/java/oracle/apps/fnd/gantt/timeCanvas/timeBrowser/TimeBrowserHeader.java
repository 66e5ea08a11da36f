/*
 * Represents the header strip of a time-browser container as a linkable region. Its X, Y, width,
 * complete bounds and overhangs are read from the owning container on every call, while its height
 * is held locally. Painting scales these browser coordinates into pixels and hands them to the
 * object's header painter. Mouse events are shifted into header-relative coordinates and passed,
 * with an attache from the browser, to the object's header handlers. It also caches vectors of
 * laid-out link layouts for hashable browsers.
 */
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

/*
	Header region of a container: delegates its geometry to the
	 owning container and forwards painting and mouse events
	 to the object's header painter and header event handlers.
 */

public class TimeBrowserHeader implements TimeBrowserLinkableRegion {

	public static final String	RCS_ID = 
		"$Header: TimeBrowserHeader.java 115.12 2005/08/09 03:26:17 asmith ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	// local copies
	protected double height;
 /**
  * Set once by the constructor and cleared by destroy; most geometry getters dereference it, so
  * they must not be called after destroy.
  */
 private TimeBrowserContainer owner;
 /**
  * Taken from owner.getObject() at construction and not re-read, so a later change of the owner's
  * object is not reflected here.
  */
 private TimeBrowserObjectProperties object;
 private TimeBrowser browser;

	 // cached layout information for links
	 private Vector outwardLinks, inwardLinks;

 /**
  * Registers this header with its owner through owner.setHeader, so building a header is enough to
  * attach it; height stays 0.0 unless the other constructor or a subclass sets it.
  */
 protected TimeBrowserHeader (TimeBrowserContainer owner,TimeBrowser browser){


  this.owner = owner;
  this.object = owner.getObject();
  this.browser = browser;

  owner.setHeader(this);

 }

 public TimeBrowserHeader (TimeBrowserContainer owner,TimeBrowser browser,double height){

  this(owner,browser);
  this.height = height;
 }

 /**
  * Empties the cached link vectors before dropping them, so any other holder of those same vectors
  * sees them empty afterwards.
  */
 public void destroy () {

  browser = null;
        object = null;
        owner = null;
  
        if (inwardLinks != null) {
 
				inwardLinks.removeAllElements ();
				inwardLinks = null;
			}
  
        if (outwardLinks != null) {

				outwardLinks.removeAllElements ();
				outwardLinks = null;
			}

    }
 
 public TimeBrowserObjectProperties getObject () { return object; }
 public TimeBrowserContainer getParent ()        { return owner.getParent (); }
 public TimeBrowser getBrowser ()                { return browser; }
 public TimeBrowserContainer getOwner ()         { return owner; }

    // link-layout information accessor methods
    public Vector getOutwardLinks ()                       {
         // Lazily creates an empty vector on first use, or after a setter stored null; for a
         // non-hashable browser it throws instead, matching the layout engine, which does no link
         // work for such browsers.
         if (!browser.isObjectHashable ())
					throw new IllegalStateException ("Can not access laid-out links for non-hashable objects.");
			if (outwardLinks == null) outwardLinks = new Vector ();

			return outwardLinks;
		}
    public void   setOutwardLinks (Vector outwardLinks)    {
			// Replaces the cached vector outright with no hashability check; storing null makes
			// the next get create a fresh empty one.
			this.outwardLinks = outwardLinks;
		}
    public Vector getInwardLinks  ()                       {
			if (!browser.isObjectHashable ())
				throw new IllegalStateException ("Can not access laid-out links for non-hashable objects.");
			if (inwardLinks == null) inwardLinks = new Vector ();

			return inwardLinks;
		}
    public void   setInwardLinks  (Vector inwardLinks)     {
			this.inwardLinks = inwardLinks;
		}

 // Dimension and dimension-accessor methods
 public Rectangle2D  getBounds   () { return new Rectangle2D.Double (getX (), getY (), getWidth (), getHeight ()); }
 public Point2D      getPosition () { return new Point2D.Double     (getX (), getY ()); }
 public Dimension2D    getSize     () { return new Dimension2D.Double   (getWidth (), getHeight ()); }
	/**
	 * X, Y and width all come from the owner, so the header spans the owner's width at the owner's
	 * top; only the height is the header's own.
	 */
	public double       getX        () { return owner.getX (); }
	public double       getY        () { return owner.getY (); }
 public double       getWidth    () { return owner.getWidth (); }
	public double       getHeight   () { return height; }

 // complete-bounds dimension calculation methods
	public Rectangle2D    getCompleteBounds   () { return new Rectangle2D.Double (getCompleteX (), getY (),
																									getCompleteWidth (), getHeight ()); }
	public Point2D      getCompletePosition () { return new Point2D.Double (getCompleteX (), getY ()); }
	public Dimension2D    getCompleteSize     () { return new Dimension2D.Double (getCompleteWidth (), getHeight ()); }
	public double       getCompleteX        () { return owner.getCompleteX (); }
	public double       getCompleteWidth    () { return owner.getCompleteWidth (); }

    // overhang-calculation methods:
	public double       getLeftOverhang  () { return owner.getLeftOverhang (); }
	public double       getRightOverhang () { return owner.getRightOverhang (); }

    public void paint(Graphics g, TimeBrowserEventDispatcher eventDispatcher)
		throws ReferenceException {
   PaintContext pc = eventDispatcher.getPaintContext(this);

        // With no header painter nothing is drawn, and neither the properties nor the bounds are
        // computed.
        Painter painter = object.getHeaderPainter();

        // abort if no painter:
        if (painter == null)
            return;

   PainterProperties headerProperties =
            object.getHeaderProperties();

        // use the pc as is for the properties if none specified:
        PaintContext configured = (headerProperties == null) ?
				pc :
				headerProperties.getConfiguredPaintContext(pc);

  Rectangle2D headerBounds = getCompleteBounds();

  // The browser must also be a TimelineDisplay or this cast throws ClassCastException; the left
  // edge uses getX rather than the complete X held in headerBounds.
  int x =
            (int) (getX() * ((TimelineDisplay)browser).getHorizontalScale());
        int y =
            (int) (headerBounds.getY() * browser.getVerticalScale());

  // Width and height are differences of truncated scaled edges, not scaled sizes, so adjacent
  // regions meet without gaps: X 10.4, width 20.3 and scale 2 give x 20, right edge (int) 61.4 =
  // 61, width 41.
  int width =
            ((int) ((getX() + getWidth()) * ((TimelineDisplay)browser).getHorizontalScale())) - x;
        int height =
            ((int) (((headerBounds.getY() + headerBounds.getHeight())) * browser.getVerticalScale())) - y;

        painter.paint(configured, g, x, y, width, height);

    }

    // event-processing methods:
 public boolean isLowestRecipient (TimeBrowserMouseEvent tbme) { return true; }

    // events are translated into header-relative coordinates before being handed on
 public boolean handleMouseEvent (TimeBrowserMouseEvent tbme) throws ReferenceException {

  // The translation below is applied to a new event built from tbme, not to tbme itself.
  tbme = new TimeBrowserMouseEvent (tbme);

  Point2D position =  getPosition ();

  // The origin becomes the header's X minus the left overhang, and its Y: with X 100, left
  // overhang 20 and Y 40, a point at (130, 50) becomes (50, 10).
  tbme.translatePoint ( 
                          -(position.getX () - owner.getLeftOverhang ()),                           -position.getY ());


  // The attache is looked up with the translated event, and the header handler's answer becomes
  // this method's result.
  TimeBrowserAttache attache = browser.getAttache (this, tbme);

  return object.processHeaderMouseEvent (tbme, attache );
	}

    public boolean handleMouseMotionEvent (TimeBrowserMouseEvent tbme) throws ReferenceException {

	tbme = new TimeBrowserMouseEvent (tbme);

	Point2D position =  getPosition ();
	
    // Same translation as handleMouseEvent, but the event goes to the object's header motion
    // handler.
    tbme.translatePoint (
                            - (position.getX () - owner.getLeftOverhang ()),                          - position.getY ());

	TimeBrowserAttache attache = browser.getAttache (this, tbme);
	

	return object.processHeaderMouseMotionEvent (tbme, attache);
	}

 public String toString () { return "TimeBrowserHeader [" + object + "]"; }
}
