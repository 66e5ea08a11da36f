package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;

/**
 * <p>
 * A GreedyEventAddon which handles MouseEvents indicating a user intends to
 * move the owner of this MouseEventAddon.
 * <p>
 * By default, this processor will move the containing container with the user's
 * intent. The move intent needs to be performed using a combination of modifiers
 * and the mouse buttons -- for instance, by holding the SHIFT key while pressing
 * mouse button 1 and dragging the mouse, the object will be moved.
 *
 * @see TimeBrowserMouseEvent
 * @see GreedyEventAddon 
 */



public class MovingAddon implements GreedyEventAddon
{
  public static final String RCS_ID =
   "$Header: MovingAddon.java 115.8 2002/11/24 00:13:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects" );

  private int     _modifiers;
  private int     _mouseButton;
  private boolean _autoscrollable;
  private boolean _liftToDragPlane;

  /**
   * The parent's right edge, x plus width, recorded at the start of a drag.
   */
  protected double oldParentContainerRightLimit;



  /*------------------------------------------------------------------------------/
   * Constructor
   * _modifiers should be a combination of modifier flags which need be present to
   * trigger a move operation -- except for mouse buttons, see mouseButton
   * _mouseButton should be one of MouseEvent.BUTTON1_MASK, MouseEvent.BUTTON2_MASK,
   *   or MouseEvent.BUTTON3_MASK to indicate how to trigger move operation
   */
  public MovingAddon
      (int     modifiers,
       int     mouseButton,
       boolean autoscrollable,
       boolean liftToDragPlane)
  {
    // Mouse-button bits are removed here so that modifiers and buttons are tested as separate
    // masks.
    _modifiers    = modifiers & ~(MouseEvent.BUTTON1_MASK
                                  | MouseEvent.BUTTON2_MASK
                                  | MouseEvent.BUTTON3_MASK);

    // Only the BUTTON1 to BUTTON3 masks are kept; any other bits that are passed in are discarded.
    _mouseButton  = mouseButton & (MouseEvent.BUTTON1_MASK
                                   | MouseEvent.BUTTON2_MASK
                                   | MouseEvent.BUTTON3_MASK);

    _autoscrollable = autoscrollable;
    _liftToDragPlane = liftToDragPlane;
  }


  /*------------------------------------------------------------------------------/
   * processMouseEvent
   *   Sets the cursor according to the mouse event. When the mouse is released
   *   during a drag, the drag is stopped and, if autoscrolling, autoscrolling is
   *   ended.
   *
   * @param  e  A TimeBrowserMouseEvent
   * @param  a  TimeBrowserAttache which owns this condition
   * @return    Boolean; true if event was consumed, false otherwise
   */
  public boolean
    processMouseEvent (TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    /*------------------------------------------------------------------------------/
     * Set Custom Cursor
     */
    if (e.getID() == MouseEvent.MOUSE_EXITED)
      ((Container) a.getBrowser()).setCursor (Cursor.getDefaultCursor());
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      ((Container) a.getBrowser()).setCursor (getMouseOverCursor());
    else if (e.getID() == MouseEvent.MOUSE_PRESSED)
      ((Container) a.getBrowser()).setCursor (getDraggingCursor());

    /*------------------------------------------------------------------------------/
     * Stop Moving
     */
    if (e.getID() == MouseEvent.MOUSE_RELEASED)
      if (dragging) stopDrag (e, a);

    // Every mouse event is reported as consumed, including those that arrive when no drag is in
    // progress.
    return true;
  }


  /*------------------------------------------------------------------------------/
   * stopDrag
   *   Undoes the start dragging operation. Also sets the custom cursor back to
   *   the platform default. Update and alter autoscrollable operations are done
   *   as appropriate.
   */
  protected void stopDrag (TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    dragging = false;

    // Applies any autoscroll change that is still pending before deciding whether autoscrolling
    // has to end.
    alterAutoscrollable (e, a);
    if (_autoscrollable)
    {
      // _hotSpot is set whenever a drag starts, so it is not null here.
      a.endAutoscroll (_hotSpot.getX(), _hotSpot.getY());
    }

    a.stopDrag();

    // Runs after stopDrag on the attache, so the browser manager recalculates once the move is
    // final.
    update (_hotSpot.getX(), _hotSpot.getY(), a);

    ((Container) a.getBrowser()).setCursor (Cursor.getDefaultCursor());
  }


  /*------------------------------------------------------------------------------/
   * processMouseMotionEvent
   *   Performs initial and ongoing tasks of a drag. A drag starts on a drag event
   *   carrying all of the specified modifiers and a specified button; while dragging, the object
   *   is moved with the hot spot and, if autoscrolling, updateAutoscroll() is called
   *   so autoscrolling will make the object follow the mouse cursor.
   *
   * @param  e  A TimeBrowserMouseEvent
   * @param  a  TimeBrowserAttache which owns this condition
   * @return    Boolean; true if event has been processed by this addon
   */
  public boolean
    processMouseMotionEvent (TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    /*------------------------------------------------------------------------------/
     * Set Cursor
     */
    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
        ((Container) a.getBrowser()).setCursor (getDraggingCursor());
    else ((Container) a.getBrowser()).setCursor (getMouseOverCursor());



    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      /*--------------------------------------------------------------------------/
       * Start Dragging
       */
      if ((e.getModifiers() & _modifiers) == _modifiers
          && (e.getModifiers() & _mouseButton) != 0 && !dragging)
      {
        _mouseStart = a.getCanvasMouseEventPoint();

        dragging = true;
        a.startDrag();

        TimeBrowserContainer container = _getDragContainer (a);
        // The parent must exist here; the limit is recorded before dragStarted so that subclasses
        // can read it.
        oldParentContainerRightLimit = container.getParent().getX() + container.getParent().getWidth();

        dragStarted (e, a);

        if (_autoscrollable)
        {
          a.startAutoscroll();
        }

        // At the start both arguments are the same point, so the default hot spot is the press
        // point.
        _hotSpot = getHotSpotPosition (
          a.getCanvasMouseEventPoint(),
          a.getCanvasMouseEventPoint(),
          a.getBrowser());
      }

      /*--------------------------------------------------------------------------/
       * Continue Dragging
       */
      else if (dragging)
      {
        Point2D point = getHotSpotPosition (
          a.getCanvasMouseEventPoint(),
          _mouseStart,
          a.getBrowser());

        // Moves by the change since the last hot spot, so steps accumulate and the start offset is
        // not applied again.
        moveWithHotSpot (
          a,
          point.getX() - _hotSpot.getX(),
          point.getY() - _hotSpot.getY());

        _hotSpot = point;

        a.repaintAlteredDamage();

        alterAutoscrollable (e, a);


        if (_autoscrollable)
        {
          a.updateAutoscroll (_hotSpot.getX(), _hotSpot.getY());
        }
      }

      // Drag events are consumed even when no drag starts; other motion events return false.
      return true;
    }

    return false;
  }


  /*------------------------------------------------------------------------------/
   * getOldParentContainerRightLimit
   * Gets the right limit of the dragged container's parent, recorded when the
   * drag started.
   */
  protected double getOldParentContainerRightLimit ()
  {
    return oldParentContainerRightLimit;
  }


  /*------------------------------------------------------------------------------/
   * _getDragContainer
   * In order to support multiple container dragging, this provides the final drag
   * container given an attache.  This should only be called when the existence of
   * the drag container is guaranteed.
   */
  protected TimeBrowserContainer _getDragContainer (TimeBrowserAttache a)
  {
    return a.getContainer();
  }


  public boolean isDragging () { return dragging; }

  /**
   * A drag in progress marks the addon as critical.
   */
  public boolean isCritical () { return isDragging(); }

  /*------------------------------------------------------------------------------/
   * Methods you can override
   */
  protected Cursor getMouseOverCursor ()
    { return Cursor.getPredefinedCursor (Cursor.HAND_CURSOR); }

  protected Cursor getDraggingCursor ()
    { return Cursor.getPredefinedCursor (Cursor.MOVE_CURSOR); }

  protected void dragStarted (TimeBrowserMouseEvent e, TimeBrowserAttache a) {}

  protected Point2D getHotSpotPosition (Point2D p1, Point2D p2, TimeBrowser b)
  { return p1; }

  protected void moveWithHotSpot (TimeBrowserAttache a, double dx, double dy)
  { a.getContainer().translateAll (dx, dy); }

  protected void update (double x, double y, TimeBrowserAttache a)
  { a.getBrowser().getBrowserManager().recalculateAndUnfreeze(); }

  /*------------------------------------------------------------------------------/
   * Private state variables
   */
  private boolean   dragging = false;
  private Point2D   _mouseStart; // in canvas coordinates
  private Point2D   _hotSpot;

  private boolean _alterAutoscrollable;
  private boolean _alterAutoscrollableToThis;
  /**
   * Only records the request; the change takes effect at the next alterAutoscrollable call during
   * or at the end of a drag.
   */
  protected void setAutoscrollable (boolean autoscrollable)
  {
    if (_autoscrollable == autoscrollable)
    {
      _alterAutoscrollable = false;
      return;
    }

    _alterAutoscrollable = true;
    _alterAutoscrollableToThis = autoscrollable;
  }

  private void alterAutoscrollable (TimeBrowserMouseEvent e, TimeBrowserAttache a)
  {
    if (!_alterAutoscrollable) return;
    _alterAutoscrollable = false;

    // The request is dropped if autoscrolling already has the requested state.
    if (_alterAutoscrollableToThis == _autoscrollable)  return;
    _autoscrollable = _alterAutoscrollableToThis;

    if (_autoscrollable)
    {
      // Switching autoscrolling on or off in the middle of a drag starts or ends it on the attache
      // at once.
      a.startAutoscroll();
    }
    else a.endAutoscroll (_hotSpot.getX(), _hotSpot.getY());
  }

}
