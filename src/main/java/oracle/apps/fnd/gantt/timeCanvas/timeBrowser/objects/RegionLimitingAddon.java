/*
 * Routes each mouse and motion event of a region to one of two addons by whether the event point
 * lies inside a limiting rectangle built from the owner's bounds: inside events go to the
 * passthrough addon, outside events to the default one. An inside flag and a dragging flag carry
 * over between calls. A press freezes the inside or outside choice until the matching release, so
 * a drag that starts inside keeps reaching the passthrough. When the pointer crosses the rectangle
 * edge outside a drag, synthetic exited and entered events go to both addons so each sees its own
 * enter and exit.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public class RegionLimitingAddon extends Object implements MouseEventAddon
{
  public static final String RCS_ID = "$Header: RegionLimitingAddon.java 115.9 2003/10/29 08:08:43 dev1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RegionLimitingAddon.java 115.9 2003/10/29 08:08:43 dev1 ship $","oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  /**
   * Margin mode: x1 and y1 are left and top insets, and x2 and y2 are right and bottom insets. The
   * two-argument constructor leaves this mode with zero margins, so the rectangle is the owner's
   * width plus its right overhang, by its height.
   */
  public static final int INSETS = 0;
  /**
   * All four values are fractions of the owner's size; _isInside handles any mode other than
   * INSETS, RELATIVE_CORNER and LEFT_CORNER the same way.
   */
  public static final int RELATIVE_LOCATED = 1;
  /**
   * Like RELATIVE_LOCATED, except that the "x2" and "y2" parameters
   * are treated as relative offsets from the corner determined by "x1" and
   * "y1".
   */
  public static final int RELATIVE_CORNER = 2;
   // Same to RELATIVE_CORNER except the offset starts from the left
   // corner of the interval band, even though the object located in another corner.
  public static final int LEFT_CORNER = 3;

  public RegionLimitingAddon(
      MouseEventAddon passthrough,
      MouseEventAddon defaultAddon
  )
  {
    super();
    _passthrough = passthrough;
    _default = defaultAddon;
  }

  public RegionLimitingAddon(
      MouseEventAddon passthrough,
      MouseEventAddon defaultAddon,
      int mode,
      double x1,
      double y1,
      double x2,
      double y2
  )
  {
    super();
    _passthrough = passthrough;
    _default = defaultAddon;
    _mode = mode;
    setLimitingRectangle(x1, y1, x2, y2);
  }

  /**
   * Returns the chosen addon's result, false when that addon is null, or true when the event is
   * itself the enter or exit that was just synthesized for the crossing.
   */
  public boolean processMouseEvent(
      TimeBrowserMouseEvent event,
      TimeBrowserAttache attache
  ) throws ReferenceException
  {
    /* mouse dragging mode */
    if (_dragging)
    {
      // No hit test is made during a drag, so the side chosen at the press receives every event,
      // even after the pointer leaves the rectangle.
      boolean used = false;
      /* dragging inside */
      if (_contains)
      {
        if (_passthrough != null)
          used = _passthrough.processMouseEvent(event, attache);
      }
      /* dragging outside */
      else
      {
        if (_default != null)
          used = _default.processMouseEvent(event, attache);
      }
      /* switch to mouse release mode */
      if (event.getID() == MouseEvent.MOUSE_RELEASED)
      {
        // The release ends the drag, so the inside flag is refreshed here; an exit fires only when
        // the drag began inside and the release lands outside.
        boolean oldIn = _contains;
        _contains = _isInside(event, attache);
        /* edge case */
        if (oldIn && (_contains == false))
          _fireExitedEvent(event, attache);
        _dragging = false;
      }
      return used;
    }
    /* not dragging yet */
    else
    {
      boolean oldIn = _contains;
      // The hit test runs before the press check below, so the press itself decides which addon
      // owns the coming drag.
      _contains = _isInside(event, attache);
      /* ENTER, EXIT events */
      if (oldIn && (_contains == false))
      {
        // The synthesized copy already carried MOUSE_EXITED, so a real exit event is consumed here
        // instead of being delivered a second time.
        _fireExitedEvent(event, attache);
        if (event.getID() == MouseEvent.MOUSE_EXITED)
          return true;  // consumed event
      }
      else
      {
        if (_contains && (oldIn == false))
        {
          _fireEnteredEvent(event, attache);
          if (event.getID() == MouseEvent.MOUSE_ENTERED)
            return true;  // consumed event
        }
      }
      /* check dragging status */
      if (event.getID() == MouseEvent.MOUSE_PRESSED)
        _dragging = true;
      /* process mouse events */
      if (_contains)
      {
        if (_passthrough != null)
          return _passthrough.processMouseEvent(event, attache);
        else
          return false;
      }
      else
      {
        if (_default != null)
          return _default.processMouseEvent(event, attache);
        else
          return false;
      }
    }
  }

  /**
   * Uses the same enter and exit handling as processMouseEvent, but motion never starts or ends a
   * drag; only processMouseEvent changes the dragging flag.
   */
  public boolean processMouseMotionEvent(
      TimeBrowserMouseEvent event,
      TimeBrowserAttache attache
  ) throws ReferenceException
  {
    /* mouse dragging mode */
    if (_dragging)
    {
      /* dragging inside */
      if (_contains)
      {
        if (_passthrough != null)
          return _passthrough.processMouseMotionEvent(event, attache);
        else
          return false;
      }
      /* dragging outside */
      else
      {
        if (_default != null)
          return _default.processMouseMotionEvent(event, attache);
        else
          return false;
      }
    }
    /* not dragging yet */
    else
    {
      boolean oldIn = _contains;
      _contains = _isInside(event, attache);
      /* ENTER, EXIT events */
      if (oldIn && (_contains == false))
      {
        _fireExitedEvent(event, attache);
        if (event.getID() == MouseEvent.MOUSE_EXITED)
          return true;  // consumed event
      }
      else
      {
        if (_contains && (oldIn == false))
        {
          _fireEnteredEvent(event, attache);
          if (event.getID() == MouseEvent.MOUSE_ENTERED)
            return true;  // consumed event
        }
      }
      /* process mouse motion events */
      if (_contains)
      {
        if (_passthrough != null)
          return _passthrough.processMouseMotionEvent(event, attache);
        else
          return false;
      }
      else
      {
        if (_default != null)
          return _default.processMouseMotionEvent(event, attache);
        else
          return false;
      }
    }
  }

  /**
   * Sends a copy of the event, relabelled MOUSE_EXITED, to the passthrough addon. If the canvas
   * mouse point lies within the container's complete bounds, the same copy relabelled
   * MOUSE_ENTERED then goes to the default addon. Both results are ignored.
   */
  private void _fireExitedEvent(
      TimeBrowserMouseEvent event,
      TimeBrowserAttache attache
  ) throws ReferenceException
  {
    // A copy is used so the caller's event keeps its own ID for the normal routing that follows.
    TimeBrowserMouseEvent evt = new TimeBrowserMouseEvent(event);
    evt.setID(MouseEvent.MOUSE_EXITED);
    if (_passthrough != null)
      _passthrough.processMouseEvent(evt, attache);
    // If the point is inside of the canvas, 
    // process a MOUSE_ENTERED event to keep consistent with the object below it
    if (attache.getContainer().getCompleteBounds().contains(
             attache.getCanvasMouseEventPoint())
    ) {
      evt.setID(MouseEvent.MOUSE_ENTERED);
      if (_default != null)
        _default.processMouseEvent(evt, attache);
    }
  }

  /**
   * Mirrors _fireExitedEvent: the passthrough addon gets MOUSE_ENTERED and, when the point is
   * within the container's complete bounds, the default addon gets MOUSE_EXITED.
   */
  private void _fireEnteredEvent(
      TimeBrowserMouseEvent event,
      TimeBrowserAttache attache
  ) throws ReferenceException
  {
    TimeBrowserMouseEvent evt = new TimeBrowserMouseEvent(event);
    evt.setID(MouseEvent.MOUSE_ENTERED);
    if (_passthrough != null)
      _passthrough.processMouseEvent(evt, attache);
    // If the point is inside of the canvas, 
    // process a MOUSE_EXITED event to keep consistent with the object below it
    if (attache.getContainer().getCompleteBounds().contains(
             attache.getCanvasMouseEventPoint())
    ) {
      evt.setID(MouseEvent.MOUSE_EXITED);
      if (_default != null)
        _default.processMouseEvent(evt, attache);
    }
  }

  /**
   * Builds the limiting rectangle from the owner's bounds, the region's overhangs, the mode and x1
   * through y2, then tests the event point against it.
   */
  private boolean _isInside(
      TimeBrowserMouseEvent event,
      TimeBrowserAttache attache
  )
  {
    Rectangle2D bounds;
    bounds = attache.getRegion().getOwner().getBounds();
    double leftOH = attache.getRegion().getLeftOverhang();
    double rightOH = attache.getRegion().getRightOverhang();
    /* case 1: margins specified in pixels */
    if (_mode == INSETS)
    {
      double left = getX1();
      double top = getY1();
      // Example: with owner width 100, right overhang 10, height 20 and margins x1=2, y1=3, x2=4,
      // y2=5, the rectangle is left 2, top 3, width 104, height 12.
      double right = bounds.getWidth() + rightOH - getX2();
      double bottom = bounds.getHeight() - getY2();
      Rectangle2D rect = new Rectangle2D.Double(
          left,
          top,
          right-left,
          bottom-top
      );
      return rect.contains(event.getPoint());
    }
    /* case 2: relative coords with left corner */
    else if(_mode == LEFT_CORNER)
    {
       // Left is the owner's x position minus the left overhang, scaled by x1; top is y1 times the
       // owner height. x2 and y2 are a width and height measured from that corner.
       double left = (bounds.getX()-leftOH)
                                    * getX1();
       double top = bounds.getHeight()
                                    * getY1();
       // A negative width or height is normalized so the rectangle extends back from the corner.
       double width = getX2(); // could be negative here
       double height = getY2();
       if (width < 0)
       {
         left += width;
         width = -width;
       }
       if (height < 0)
       {
         top += height;
         height = -height;
       }
       Rectangle2D rect = new Rectangle2D.Double(
           left,
           top,
           width,
           height
       );
       return rect.contains(event.getPoint());

    } 
    /* case 3: relative coords - corner relative */
    else if (_mode == RELATIVE_CORNER)
    {
      // Example: with owner width 100, no right overhang, x1=1, y1=0, x2=-8 and y2=6, the corner
      // is at (100, 0); the negative width moves left to 92, giving an 8-by-6 rectangle that ends
      // at the right edge.
      double left = (bounds.getWidth()+rightOH)
                                    * getX1();
      double top = bounds.getHeight()
                                    * getY1();
      double width = getX2(); // could be negative here
      double height = getY2();
      // adjust hotspot
      if (width < 0)
      {
        left += width;
        width = -width;
      } 
      if (height < 0)
      {
        top += height;
        height = -height;
      }

      Rectangle2D rect = new Rectangle2D.Double(
          left,
          top,
          width,
          height
      );
      return rect.contains(event.getPoint());
    }
    /* case 4: relative coords - normal */
    else
    {
      // Example: with width 100 and no overhang, x1=0.25 and x2=0.75 give a rectangle from 25 to
      // 75 horizontally.
      double left = (bounds.getWidth()+rightOH) * getX1();
      double top = bounds.getHeight() * getY1();
      double right =  (bounds.getWidth()+rightOH) * getX2();
      double bottom = bounds.getHeight() * getY2();

      Rectangle2D rect = new Rectangle2D.Double(
          left,
          top,
          right-left,
          bottom-top
      );
      return rect.contains(event.getPoint());
    }
  }

  public int getMode()
  {
    return _mode;
  }

  public void setMode(int mode)
  {
    _mode = mode;
  }

  public double getX1()
  {
    return _x1;
  }

  public double getY1()
  {
    return _y1;
  }

  public double getX2()
  {
    return _x2;
  }

  public double getY2()
  {
    return _y2;
  }

  /**
   * No validation or ordering is applied; every hit test reads these values again, so a change
   * takes effect on the next event.
   */
  public void setLimitingRectangle(double x1, double y1, double x2, double y2)
  {
    _x1 = x1;
    _x2 = x2;
    _y1 = y1;
    _y2 = y2;
  }

  // private data
  private MouseEventAddon _passthrough;
  private MouseEventAddon _default;
  /**
   * Last hit-test result; it starts false, so the first event found inside fires an enter.
   */
  private boolean _contains;
  /**
   * Set by a mouse press and cleared only by a mouse release in processMouseEvent.
   */
  private boolean _dragging;
  private int _mode;
  private double _x1;
  private double _y1;
  private double _x2;
  private double _y2;

}  /* class */
