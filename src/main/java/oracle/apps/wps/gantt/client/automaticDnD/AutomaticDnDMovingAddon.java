package oracle.apps.wps.gantt.client.automaticDnD;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;

/**
 * The class that handles the moving gesture associated with
 * the automatic rescheduling operation.  This class handles
 * all mouse events and moves the appropriate item along
 * the TimeBrowser as the mouse moves.
 * <p>
 */
class AutomaticDnDMovingAddon
  implements GreedyEventAddon
{
   public static final String RCS_ID = "$Header: AutomaticDnDMovingAddon.java 120.0 2005/05/24 18:00:32 appldev noship $";
   
  private int _modifiers;
  private int _mouseButton;
  private AutomaticDnDPaletteUserInterface palette;
  private boolean _autoscrollable;

  public AutomaticDnDMovingAddon(AutomaticDnDPaletteUserInterface addpui,
                                 int modifiers, int mouseButton, boolean autoscrollable)
  {
    palette = addpui;
    // Button bits are separated out: _modifiers keeps only non-button modifiers, while
    // _mouseButton keeps only button bits.
    _modifiers = modifiers & ~(MouseEvent.BUTTON1_MASK | MouseEvent.BUTTON2_MASK |
                         MouseEvent.BUTTON3_MASK);
    _mouseButton = mouseButton & (MouseEvent.BUTTON1_MASK |
                          MouseEvent.BUTTON2_MASK | MouseEvent.BUTTON3_MASK);
                          
    _autoscrollable = autoscrollable;
  }

  /**
   * Implemented in order to add behavior to the drawable when
   * it is dragged to the <code>TimeBrowser</code>.  Any mouse
   * events passed to the <code>TimeBrowserDraw</code>'s container 
   * (its <code>TimeBrowserSlice</code> and its <code>TimeBrowserLine</code>'s)
   * will also be passed to this method.
   * 
   * @param mouseEvent the mouse event to be processed.
   * @param attache the <code>TimeBrowserAttache</code> of the 
   *                <code>TimeBrowser</code> upon which the 
   *                <code>TimeBrowserDraw</code> is being drawn
   * @return true iff the order modified the state of the data model
   */
  public boolean processMouseEvent(TimeBrowserMouseEvent mouseEvent,
                                   TimeBrowserAttache attache)
  {
    // Moves the bar only on drag events. Other mouse events just set the cursor, except a release
    // during a drag, which ends the drag.
    if (mouseEvent.getID() == MouseEvent.MOUSE_EXITED)
    {
      attache.getBrowser().setCursor(Cursor.getDefaultCursor());
    }
    else if (!dragging)
    {
      attache.getBrowser().setCursor(getMouseOverCursor());
    }
    else
    {
      // dragging is true
      attache.getBrowser().setCursor(getDraggingCursor());
    }

    if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && dragging)
    {
      stopDrag(mouseEvent, attache);
    }
    
    return true;
  }

  protected void stopDrag(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache)
  {
    dragging = false;

    alterAutoscrollable(mouseEvent, attache);
    if (_autoscrollable)
    {
      attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());
    }

    // The drop position reaches update, which does nothing here and is left for subclasses to
    // override.
    update(_hotSpot.getX(), _hotSpot.getY(), attache);
    attache.getBrowser().setCursor(getMouseOverCursor());
  }
  
  public boolean processMouseMotionEvent(TimeBrowserMouseEvent mouseEvent,
                                         TimeBrowserAttache attache)
  {
    if (!dragging)
    {
      attache.getBrowser().setCursor(getMouseOverCursor());
    }
    else
    {
      attache.getBrowser().setCursor(getDraggingCursor());
    }

    if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      // The first drag event with all the modifiers and a matching button starts the drag: it
      // records the start point and begins autoscroll.
      if ((mouseEvent.getModifiers() & _modifiers) == _modifiers &&
          (mouseEvent.getModifiers() & _mouseButton) != 0 && !dragging)
      {
        // _mouseStart is the starting point of the dragging.
        _mouseStart = attache.getCanvasMouseEventPoint();
        dragging = true;
        if (_autoscrollable)
        {
          attache.startAutoscroll();
        }

        // _hotSpot is where we are getting dragged from.
        _hotSpot = getHotSpotPosition(attache.getCanvasMouseEventPoint(),
                                      attache.getCanvasMouseEventPoint(),
                                      attache.getBrowser());
      }
      else if (dragging)
      {
        // The hot spot keeps the starting y, so the bar moves only horizontally and dY is always
        // 0.
        Point2D hs = getHotSpotPosition(attache.getCanvasMouseEventPoint(),
                                        _mouseStart,
                                        attache.getBrowser());
        
        // Moves by the change since the last hot spot, not since the start. For example, going
        // from x=120 to x=135 translates the bar by 15.
        moveWithHotSpot(attache,
                        hs.getX() - _hotSpot.getX(),
                        hs.getY() - _hotSpot.getY());
        _hotSpot = hs;
        
        attache.repaintAlteredDamage();

        alterAutoscrollable(mouseEvent, attache);
        if (_autoscrollable)
          attache.updateAutoscroll(_hotSpot.getX(), _hotSpot.getY());
      }

      return true;
    }
    else
    {
      return false;
    }
  }
  
  private boolean dragging = false;
  private Point2D _mouseStart;
  private Point2D _hotSpot;
  
  public boolean isDragging()
  {
    return dragging;
  }

  protected void _reset()
  {
    dragging = false;
  }
  
   /**
    * Indicate whether the Scheduler should accept any events at the
    * same time.  By default, this is the same as
    * {@link #isDragging} This handler cannot cope with
    * transitions to other modes (such as zooming) while dragging is
    * active.
    * @return true iff the addon is scheduling.
    */
   public boolean isCritical()
   {
      return isDragging();
   }
   
  private boolean _alterAutoscrollable;
  private boolean _alterAutoscrollableToThis;

  /**
   * Only records the requested change; alterAutoscrollable applies it on the next drag update or
   * on drop.
   */
  protected void setAutoscrollable(boolean autoscrollable)
  {
    if (_autoscrollable == autoscrollable)
    {
      _alterAutoscrollable = false;
      return;
    }
    _alterAutoscrollable = true;
    _alterAutoscrollableToThis = autoscrollable;

  }

  private void alterAutoscrollable(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache)
  {
    if (_alterAutoscrollable)
    {
      _alterAutoscrollable = false;
      if (_alterAutoscrollableToThis == _autoscrollable)
        return;

      _autoscrollable = _alterAutoscrollableToThis;
      if (_autoscrollable)
      {
        attache.startAutoscroll();
      }
      else
      {
        attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());
      }
    }
  }

  protected Cursor getMouseOverCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  }

  protected Cursor getDraggingCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  }

  /**
   * Combines the current mouse x with the starting y.
   */
  protected Point2D getHotSpotPosition(Point2D currentMousePosition,
                                       Point2D mouseStart,
                                       TimeBrowser browser)
  {
    return new Point2D.Double(currentMousePosition.getX(),
                              mouseStart.getY());
  }

  /**
   * Moves the container by the given offset and updates the
   * dates shown in the palette.
   */
  protected void moveWithHotSpot(TimeBrowserAttache attache, 
                                 double dX,  double dY)
  {
    attache.getContainer().translateAll(dX, dY);
    TimelineManager mngr = attache.getBrowser().getManager();
    palette.setDates(mngr.getTime(attache.getContainer().getPosition().getX()),
                           mngr.getTime(attache.getContainer().getBounds().getRight()));
  }

  protected void update(double x, double y, TimeBrowserAttache attache)
  {  }
}
