/*
 * Builds the top-level container of a time browser, backed by a linear spatial store named "Root",
 * whose body paints the child containers that overlap the clip. The constructor creates an
 * OurBody, which attaches itself through the private _setBody. That path is needed because the
 * public setBody and the header and footer setters are overridden to do nothing. OurBody takes its
 * bounds from the owner and converts the pixel clip to model units with the browser's scales. It
 * then sorts the overlapping containers by x, paints them in that order and declines every mouse
 * event.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LinearStorageSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public class TimeBrowserRootContainer extends TimeBrowserContainer
{
  public static final String RCS_ID = "$Header: TimeBrowserRootContainer.java 115.9 2003/01/03 19:46:55 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  // ARGUMENT CONSTRUCTORS
  public TimeBrowserRootContainer(TimeBrowser browser, double xx, double yy, double width, double height)
  {
    // The model is null. The storage created here is the one OurBody later queries through
    // owner.storage.
    super(null, new LinearStorageSpatialAccessMethod("Root"), browser);
    // The body is not kept here; its own constructor passes it to _setBody, so setBounds runs
    // after the body is attached.
    new OurBody(this, browser);
    setBounds(xx, yy, width, height);
  }
  /**
   * Delegates to the four-argument constructor with the rectangle's x, y, width and height.
   */
  public TimeBrowserRootContainer(TimeBrowser browser, Rectangle2D bounds)
  {
    this(browser, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  }

  /**
    * This is a positively evil incident of ``helper'' inner classes.
    * The problem is that TimeBrowserBody needs to use methods from the
    * root container and the root container needs a body to paint what
    * would normally be its own body.  So, there can be no separation.
    * Damn.
    */
  protected static class OurBody extends TimeBrowserBody
  {
    /**
     * Holds the concrete root type so the bounds methods and paint can read its geometry and
     * storage.
     */
    private TimeBrowserRootContainer owner;

    public OurBody(TimeBrowserRootContainer aCont, TimeBrowser aBrows)
    {
      super(aCont, aBrows);
      owner = aCont;
      aCont._setBody(this);
    }

    /**
     * Each bounds getter forwards to the owner, so the body always covers the whole root
     * container.
     */
    public double getX()
    {
      return owner.getX();
    }

    public double getY()
    {
      return owner.getY();
    }

    public double getWidth()
    {
      return owner.getWidth();
    }

    public double getHeight()
    {
      return owner.getHeight();
    }

    public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher) throws ReferenceException
    {
      // Dividing by the scales maps the pixel clip to model coordinates; for example, clip.x 200
      // with horizontal scale 2 gives clipX 100. The browser must be a TimelineDisplay here, or
      // the cast throws ClassCastException.
      Rectangle clip = g.getClipBounds();
      double clipX      = clip.x      / ((TimelineDisplay) browser).getHorizontalScale();
      double clipY      = clip.y      / browser.getVerticalScale();
      double clipWidth  = clip.width  / ((TimelineDisplay) browser).getHorizontalScale();
      double clipHeight = clip.height / browser.getVerticalScale();

      Enumeration overlaps = owner.storage.getRectangleOverlaps(clipX, clipY, clipWidth, clipHeight);

      // Order the overlapping containers by their x position before painting.
      Vector productive = new Vector();
      int index;
      while (overlaps.hasMoreElements())
      {
        TimeBrowserContainer cont = (TimeBrowserContainer) overlaps.nextElement();
        for (index = 0; index < productive.size(); ++index)
        {
          if (((TimeBrowserContainer) productive.elementAt(index)).getX() > cont.getX()) break;
        }
        if (index < productive.size())
        {
          productive.insertElementAt(cont, index);
        }
        else productive.addElement(cont);
      }

      // Containers paint in ascending x, so one further right draws over its left neighbour where
      // they overlap.
      for (index = 0; index < productive.size(); ++index)
      {
        TimeBrowserContainer cont = (TimeBrowserContainer) productive.elementAt(index);
        cont.paint(g, dispatcher);
      }
    }

    /**
     * Returning false here and from both handlers means the root body never claims a mouse event.
     */
    public boolean isLowestRecipient(TimeBrowserMouseEvent mouseEvent) throws ReferenceException
    {
      return false;
    }

    public boolean handleMouseEvent(TimeBrowserMouseEvent mouseEvent) throws ReferenceException
    {
      return false;
    }

    public boolean handleMouseMotionEvent(TimeBrowserMouseEvent mouseEvent) throws ReferenceException
    {
      return false;
    }

    public String toString() { return "TimeBrowserRootContainer.OurBody for container@"+Integer.toHexString(owner.hashCode()); }
  }

  // OVERRIDDEN METHODS
  public void   setHeader(TimeBrowserHeader head) {}
  /**
   * The root has no header or footer: the getters return null and the setters discard their
   * argument.
   */
  public TimeBrowserHeader getHeader() { return null; }
  public void setFooter(TimeBrowserFooter foot) {}
  public TimeBrowserFooter getFooter() { return null; }
  /**
   * Public setBody ignores its argument, so callers cannot replace OurBody. Only _setBody, called
   * from OurBody's constructor, reaches super.setBody.
   */
  public void   setBody(TimeBrowserBody aBody) {}
  private void _setBody(TimeBrowserBody aBody)
  {
    super.setBody(aBody);
  }

  public String toString() { return "TimeBrowserRootContainer@"+Integer.toHexString(super.hashCode()); }
}
