/*
 * Handles mouse dragging of schedule bars on a time browser canvas and writes each drop back to
 * the cache and the backend. processMouseEvent and processMouseMotionEvent set cursors and refuse
 * events while the auto-schedule window is scheduling a different entity. The first qualifying
 * drag event starts a drag, and later drag events move the container by the change in the hot
 * spot, with the direction fixed by the first move. On release, stopDrag ends autoscrolling and
 * calls update, which locks the job and then either moves the bar to another row (vertical) or
 * changes its times (horizontal). The direction and vertical-bound flags hold state for one drag
 * and are cleared when it is committed or abandoned.
 */
package oracle.apps.wps.resgantt.client.graph;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.backend.BackendUtils;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.DirtyData;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.service.ErrorReply;
import oracle.apps.wps.resgantt.common.service.WriteDataReply;
import oracle.apps.wps.resgantt.common.service.WriteDataRequest;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * One instance keeps all drag state in fields, so it tracks a single drag at a time.
 */
public class ResObjectMovingAddon implements GreedyEventAddon
{

  public static final String RCS_ID =
    "$Header: ResObjectMovingAddon.java 120.0 2005/05/24 17:35:24 appldev noship $";

  public ResObjectMovingAddon(
                        int modifiers,
                        int mouseButton,
                        boolean autoscrollable,
                        boolean liftToDragPlane)
  {
    // Button bits are stripped so that the modifier test in processMouseMotionEvent checks only
    // keys. For example, CTRL_MASK | BUTTON1_MASK becomes CTRL_MASK.
    _modifiers = modifiers & ~(InputEvent.BUTTON1_MASK | InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK);
    // Only button bits are kept, and a drag starts when the event carries any one of them.
    _mouseButton = mouseButton & (InputEvent.BUTTON1_MASK | InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK);
    _autoscrollable = autoscrollable;
    _liftToDragPlane = liftToDragPlane;
  }

  /**
   * Sets the cursor for exit, release and press events. On a release during a drag it hands off to
   * stopDrag. It returns false only when the auto-schedule window is visible and the pressed bar
   * is not its scheduled entity, so the event is left unconsumed.
   */
  public boolean processMouseEvent(TimeBrowserMouseEvent e,
                                   TimeBrowserAttache attache)
  {
    // Not dragging
    if(e.getID() == MouseEvent.MOUSE_EXITED)
    {
       attache.getBrowser().setCursor(Cursor.getDefaultCursor());
    }
    else
    if(e.getID() == MouseEvent.MOUSE_RELEASED)
    {
       attache.getBrowser().setCursor(ResObjectMovingAddon.getMouseOverCursor());
    }
    else
    if(e.getID() == MouseEvent.MOUSE_PRESSED)
    {
       // The region's object must be a BarObject, because any other type throws a
       // ClassCastException here.
       BarObject bar = (BarObject)(attache.getRegion().getObject());
       // While the auto-schedule palette is open, only the bar it is scheduling may be pressed.
       if (bar.getWorkbench().getAutoScheduleWindow().isVisible() &&
           !bar.getAbstractPrimaryKey().equals(bar.getWorkbench()
                     .getAutoScheduleWindow().getPaletteUI().getScheduledEntity()))
       {
         return false;
       }

       if(bar.isDraggable())
       {
        attache.getBrowser().setCursor(ResObjectMovingAddon.getDraggingCursor());
       }
    }

    // Finish the drag when the mouse is released.
    if (e.getID() == MouseEvent.MOUSE_RELEASED && dragging)
    {
     // stopDrag runs only for draggable bars, and its default-cursor reset overrides the hand
     // cursor set above.
     if(((BarObject)(attache.getRegion().getObject())).isDraggable())
     {
      stopDrag(e,attache);
     }
    }
    return true;
  }

  /**
   * Clears the dragging flag, applies any pending autoscroll change, ends autoscrolling at the
   * last hot spot and then commits the drop through update.
   */
  protected void stopDrag(TimeBrowserMouseEvent e, TimeBrowserAttache attache)
  {
    dragging = false;

    //transfer the values from "_alterAutoscrollable" and
    //"_alterAutoscrollableToThis" to "_autoscrollable" before "dragStopping".
    alterAutoscrollable(e,attache);

    // This runs after alterAutoscrollable, so an autoscroll switched off mid-drag has already
    // ended, and one switched on there is ended here.
    if(_autoscrollable) attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());

    // The browser-side drag ends before update reads the region's dropped position.
    attache.stopDrag();

    // update takes its positions from the attache's region rather than from these coordinates.
    update(_hotSpot.getX(), _hotSpot.getY(), attache);
    attache.getBrowser().setCursor(Cursor.getDefaultCursor());
  }

  /**
   * On a drag event, the first call that meets the modifier and button rules starts the drag.
   * Later calls move the bar, while other motion events only reset the cursor to the hand and
   * return false.
   */
  public boolean processMouseMotionEvent(TimeBrowserMouseEvent e,
                                         TimeBrowserAttache attache)
  {
    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      // The same auto-schedule gate as in processMouseEvent applies to each drag event.
      BarObject bar = (BarObject)(attache.getRegion().getObject());
      if (bar.getWorkbench().getAutoScheduleWindow().isVisible() &&
          !bar.getAbstractPrimaryKey().equals(bar.getWorkbench()
                    .getAutoScheduleWindow().getPaletteUI().getScheduledEntity()) )
      {
        return false;
      }

      if(bar.isDraggable())
      {
       attache.getBrowser().setCursor(ResObjectMovingAddon.getDraggingCursor());
      }
    }
    else
    {
      attache.getBrowser().setCursor(ResObjectMovingAddon.getMouseOverCursor());
    }

    if(e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      // Not draggable
      if(!((BarObject)(attache.getRegion().getObject())).isDraggable())return false;

      // All of the modifiers and one of the button bits are needed to start a drag.
      if((e.getModifiers() & _modifiers) == _modifiers
         && (e.getModifiers() & _mouseButton) != 0 && !dragging)
      {
        // The mouse start is the origin for the direction test and the hot-spot clamps. The
        // container start is the origin for the row count in update.
        _mouseStart = attache.getCanvasMouseEventPoint();
        _containerStart = attache.getRegion().getPosition();
        dragging = true;

        attache.startDrag();
        // A null container skips both the parent-limit capture and the move to the drag plane.
        TimeBrowserContainer container = _getDragContainer(attache);

        // Remember the right limit of the original parent container.
        if (container != null)
        oldParentContainerRightLimit = container.getParent().getX()+
          container.getParent().getWidth();

        // Note that the drag has started.
        dragStarted(e, attache);

        // Move the container to the drag plane.
        if (container != null)
        {
          // A lift moves the container itself onto the drag plane, while a copy places a copy
          // there.
          if (_liftToDragPlane)
            attache.liftToDragPlane(container);
          else
            attache.copyToDragPlane(container);
        }

        // Start autoscrolling.
        if(_autoscrollable)
        {
          // The autoscroll started here is ended in stopDrag or alterAutoscrollable.
          attache.startAutoscroll();
        }

        // The initial hot spot is the mouse point, because the default getHotSpotPosition returns
        // it unchanged.
        _hotSpot = getHotSpotPosition(
          attache.getCanvasMouseEventPoint(),
          attache.getCanvasMouseEventPoint(),
          attache.getBrowser()
        );
      }
      else if(dragging)
      {

       // The direction is decided once, by the first drag event after the start, and stays fixed
       // until update or an abandoned move clears movingHorizontallySet. For example, a move of 12
       // px in x and 3 px in y makes the whole drag horizontal.
       if (!movingHorizontallySet)
       {
        movingHorizontally = isMovingHorizontally(
                                                  attache.getCanvasMouseEventPoint(),
                                                  _mouseStart,
                                                  attache.getBrowser()
        );
        movingHorizontallySet = true;
       }

       Point2D hotSpot;
       if (movingHorizontally)
       {
        // The y value is pinned to the start, so the bar slides only along its row.
        hotSpot = getHotSpotPositionHorizontally(
          attache.getCanvasMouseEventPoint(),
          _mouseStart,
          attache.getBrowser()
        );
       }
       else
       {
        if (!_verticalPosSet)
        {
         // The row bounds are counted once per vertical drag, on its first move.
         setVerticalPos(attache);
         _verticalPosSet = true;
        }
        // The y value is clamped to the rows counted by setVerticalPos.
        hotSpot = getHotSpotPositionVertically(
          attache.getCanvasMouseEventPoint(),
          _mouseStart,
          attache.getBrowser()
        );
       }

        // Move the object.
        moveWithHotSpot(attache,
                        hotSpot.getX() - _hotSpot.getX(),
                        hotSpot.getY() - _hotSpot.getY());
        // The stored hot spot advances only after the move, so each delta is relative to the
        // previous event. For example, a hot spot going from 100 to 110 moves the container by 10.
        _hotSpot = hotSpot;
        // Only the areas changed by the move are repainted.
        attache.repaintAlteredDamage();

        //transfer the values from "_alterAutoscrollable" and
        //"_alterAutoscrollableToThis" to "_autoscrollable" during "dragging".
        alterAutoscrollable(e,attache);

        // Update the current autoscroll rate.
        if(_autoscrollable)attache.updateAutoscroll(_hotSpot.getX(), _hotSpot.getY());
      }
      // Any drag event on a draggable bar is consumed, including one without the required
      // modifiers.
      return true;
    }
    // Non-drag motion events are never consumed.
    return false;
  }

 /**
  * Returns the right edge of the container's parent, recorded when the last drag started with a
  * non-null container.
  */
 protected double getOldParentContainerRightLimit()
 {
   return oldParentContainerRightLimit;
 }

  /**
   * Returning null from an override makes the drag move nothing onto the drag plane.
   */
  protected TimeBrowserContainer _getDragContainer(TimeBrowserAttache attache)
  {
    return attache.getContainer();
  }

  public boolean isDragging()
  {
    return dragging;
  }


  /** Return true if scheduling done for the dragged object. **/
  private boolean _schedulingDone = true;
  /**
   * Holds the bar last handed to the auto-schedule palette, and is cleared when scheduling is
   * marked done.
   */
  private BarObject currentObj;

  public boolean isSchedulingDone()
  {
    return _schedulingDone;
  }

  public void setSchedulingDone(boolean done)
  {
    _schedulingDone = done;
    // Only marking scheduling done releases the held bar; marking it not done keeps the reference.
    if(done)
    {
      currentObj = null;
    }
  }

  /**
   * An addon reports itself critical for exactly the span of a drag.
   */
  public boolean isCritical()
  {
    return isDragging();
  }


  /**
   * Only records a pending change, which takes effect at the next drag event or at stopDrag. For
   * example, with autoscroll on, calling this with false leaves autoscroll running until then.
   * Passing the current value cancels any pending change.
   */
  protected void setAutoscrollable(boolean autoscrollable)
  {
    if (_autoscrollable == autoscrollable)
    {
      _alterAutoscrollable = false;
    }
    else
    {
      _alterAutoscrollable = true;
      _alterAutoscrollableToThis = autoscrollable;
    }
  }

  // transfer the values from "_alterAutoscrollable" and
  // "_alterAutoscrollableToThis" to "_autoscrollable".
  private void alterAutoscrollable(TimeBrowserMouseEvent e,
                                          TimeBrowserAttache attache)
  {
    if (_alterAutoscrollable)
    {
      // The pending flag is consumed even when the value turns out to be unchanged.
      _alterAutoscrollable = false;

      if (_alterAutoscrollableToThis == _autoscrollable)
      {
        return;
      }
      else
      {
        _autoscrollable = _alterAutoscrollableToThis;
        // When the new value is true this starts autoscroll, and when it is false it ends
        // autoscroll.
        if (_autoscrollable == true) //originally false, now true
        {
          // Autoscroll starts mid-drag, so the calls that follow update the scroll rate from the
          // hot spot.
          attache.startAutoscroll();
        }
        else //originally true, now false
        {
          // The last hot spot is used as the end point of the scroll.
          attache.endAutoscroll(_hotSpot.getX(), _hotSpot.getY());
        }
      }
    }
  }

// Customization
//---------------

  /**
   * The cursor for showing that an object can be dragged.
   **/
  protected static Cursor getMouseOverCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  /**
   * The cursor for showing that an object is being dragged.
   **/
  protected static Cursor getDraggingCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  }

  /**
   * Do any additional initialization when the drag first begins.
   **/
  protected void dragStarted(TimeBrowserMouseEvent e,
                             TimeBrowserAttache attache)
  { // Does nothing.
  }

  /**
   * Determine the position of the hot spot based on the location of the
   * mouse on the canvas (mouse event), the current position of the hot
   * spot, and the browser.
   **/
  protected Point2D getHotSpotPosition(Point2D mouseCanvas,
                                       Point2D oldHotSpot,
                                       TimeBrowser browser)
  {
    // By default the hot spot is the mouse point itself.
    return mouseCanvas;
  }

  protected Point2D getHotSpotPositionHorizontally(Point2D mouseCanvas,
                                       Point2D oldHotSpot,
                                       TimeBrowser browser)
  {
    // The x value follows the mouse, and the y value is that of the point passed in, which is the
    // drag's mouse start.
    return new Point2D.Double(mouseCanvas.getX(), oldHotSpot.getY());
  }

  /**
   * The x value stays at the start. The y value follows the mouse but is limited to verticalDown
   * rows below and verticalUp rows above the start. For example, with rowHeight 20, verticalDown 2
   * and a start y of 100, a mouse y of 170 gives 140, while a mouse y of 90 gives 90 if verticalUp
   * is at least 1.
   */
  protected Point2D getHotSpotPositionVertically(Point2D mouseCanvas,
                                       Point2D oldHotSpot,
                                       TimeBrowser browser)
  {
    double newXPos;
    double newYPos;
    double newHotX = oldHotSpot.getX();
    double newHotY = oldHotSpot.getY();

    newXPos = newHotX ;

    if(((mouseCanvas.getY() - newHotY) > (verticalDown*rowHeight)))
    {
      // The bar stops at the lowest counted row instead of following the mouse past it.
      newYPos = newHotY + (verticalDown*rowHeight);
    }
    else if (( (newHotY - mouseCanvas.getY()) > (verticalUp*rowHeight)))
    {
      // With verticalUp at 0, any upward move snaps back to the start row.
      newYPos = newHotY - (verticalUp*rowHeight);
    }
    else
    {
      newYPos = mouseCanvas.getY();
    }
    return new Point2D.Double(newXPos, newYPos);
  }

  /**
   * Compares the absolute x and y displacement from the start. A tie, such as 5 and 5, counts as
   * vertical.
   */
  protected boolean isMovingHorizontally(Point2D mouseCanvas,
                                       Point2D oldHotSpot,
                                       TimeBrowser browser)
  {
    if (Math.abs(mouseCanvas.getX() - oldHotSpot.getX()) >
                  Math.abs(mouseCanvas.getY() - oldHotSpot.getY()))
        return true;
    else
        return false;
  }

  /**
   * Move the object representing the container so that the hotspot
   * moves by the specified amount.
   **/
  protected void moveWithHotSpot(TimeBrowserAttache attache,
                                 double dx, double dy)
  {
    // Moves the whole drag container, so everything in it shifts together.
    attache.getContainer().translateAll(dx, dy);
  }

  /**
   * The mouse has moved by the specified amount from the initial mouse
   * position. Make any changes to the model if necessary.
   **/
  protected  void update(double x, double y, TimeBrowserAttache attache)
  {
   // Commits a drop. It locks the job first and reports lock results 1, 3 and 4 without moving
   // anything. Otherwise it either reassigns the bar to the row it was dropped on or gives it the
   // times under its new horizontal position. It reads positions from the region, not from the x
   // and y arguments.
   int index;
   BarObject bar = (BarObject)(attache.getRegion().getObject());

   // 1 = modified in the database, 3 = locked by another user, 4 = error
   int lockSuccess=3;

   // lockSuccess starts at 3, so if lockJob throws, the user is told the job is locked by someone
   // else.
   try
   {

    lockSuccess = bar.getWorkbench().getBackend().getTransaction()
         .lockJob(bar.getAbstractPrimaryKey());
   }
   catch(Exception e1)
   {}

   // The database copy changed, so the graph is rebuilt and the dragged position is discarded.
   if (lockSuccess == 1)
   {
     popupAlert(bar.getWorkbench(), "job has been modified by somebody else in the Database, updated");
     bar.getWorkbench().getGraph().resetGraph();
     bar.getWorkbench().getBrowserManager().setStartingPoint( bar.getWorkbench().getGraph().getStartingPoint(bar.getWorkbench().getTreeBrowser().getVisibleRows(),null) );
     bar.getWorkbench().getBrowserManager().setStartingTop( bar.getWorkbench().getRowHeight() + (49-bar.getWorkbench().getTimeline().getPreferredSize().height) );
     // The current scrollbar value is reapplied so that the rebuilt graph shows the same rows.
     int old=bar.getWorkbench().getVerticalScrollbar().getValue();
     bar.getWorkbench().getBrowserManager().scroll(old);
     bar.getWorkbench().getBrowserManager().recalculate();
   }
   else if (lockSuccess == 3)
   {
     popupAlert(bar.getWorkbench(), "job has been locked by somebody else, please try again later");
   }
   else if (lockSuccess == 4)
   {
     popupAlert(bar.getWorkbench(), "some error occured, please try again");
   }
   else if (!movingHorizontally)
   {
    // Any lock result other than 1, 3 or 4 reaches this branch or the horizontal one.
    double newYLocation = attache.getRegion().getPosition().getY();

    // Rows crossed, taken from the vertical offset of the bar since the drag began and rounded.
    // With rowHeight 20, a move of +45 gives 2 rows and a move of -5 gives 0 rows.
    double no_rows = Math.round((newYLocation -  _containerStart.getY())/ rowHeight);
    Protocol protocol = new Protocol();
    int resourceSetIndex, operationSetIndex, assignmentIndex;
    resourceSetIndex = 2;
    operationSetIndex = 1;
    assignmentIndex = 18;
    // numToMove stays at 1 unless the chunk has an OpResourcePrimaryKey, in which case it is read
    // from the chunk.
    double numToMove=1;
    // These two lists form the DirtyData sent to the backend: the chunk removed under the old key
    // and the chunks saved under new keys.
    Vector removeChunks = new Vector();
    Vector saveChunks = new Vector();
    RowControl oldRC = bar.getRowControl();
    RowControl newRC = null;
    // parentThread keeps the original row while curThread walks to the drop row, and the copy loop
    // below counts rows from parentThread.
    RowObject curThread = (RowObject)(oldRC.getParentBar());
    RowObject parentThread = curThread;
    MaterialBrowserSentry oldSentry = bar.getSentry();
    // The old neighbours are captured before unlinking, both to close the gap and to give the
    // palette enough to restore the links.
    MaterialBrowserSentry oldSentryPrevious =
                               (MaterialBrowserSentry)oldSentry.moveToPreviousChildThread();
    MaterialBrowserSentry oldSentryNext =
                               (MaterialBrowserSentry)oldSentry.moveToNextChildThread();
    MaterialBrowserSentry currentSentryPrevious = null;
    MaterialBrowserSentry currentSentryNext = null;
    MaterialBrowserSentry baseSentry = null, tempSentry;

    try {

    // Walks the row thread one row per step. A null neighbour, reached by moving past the last
    // row, throws, and the catch below prints the exception and abandons the move.
    if (no_rows > 0)
    {
     // For example, no_rows 2 moves two rows down the thread.
     for (int i = 0; i < no_rows; i++)
     {
         curThread = (RowObject)curThread.moveToNextThreadNode();
     }
    }
    else if (no_rows < 0)
    {
      for (int i = 0; i > no_rows; i--)
      {
         curThread = (RowObject)curThread.moveToPreviousThreadNode();
      }
    }
    else
    {
      // A drop within half a row of the start moves nothing. The layout is recalculated so the bar
      // redraws in place, and the flags are reset.
      movingHorizontallySet = false;
      _verticalPosSet = false;
      attache.getBrowser().recalculate();
      return;
    }

    // Find where the object goes in the new row
      baseSentry = (MaterialBrowserSentry)curThread.moveToFirstChild();
      // Finds the sentry to insert after, ordered by starting time. For bars starting at 10, 20
      // and 30 and a dragged bar starting at 15, the walk stops at 20, which is later than 15, and
      // then steps back to 10.
      while (true)
      {
         tempSentry = (MaterialBrowserSentry)baseSentry.moveToNextChildThread();
         if (tempSentry == null)
         {
            // Reached the last sentry
            break;
         }
         if (((BarObject)baseSentry.moveToFirstThreadNode()).getStartingTime() >=
                                                         bar.getStartingTime())
         {
            break;
         }
         else
         {
           baseSentry = tempSentry;
         }
      }

      if (((BarObject)baseSentry.moveToFirstThreadNode()).getStartingTime() >
                                                        bar.getStartingTime())
      {
         baseSentry = (MaterialBrowserSentry)baseSentry.moveToPreviousChildThread();
      }

      // Now we can link the object temporarily
      currentSentryNext = (MaterialBrowserSentry)baseSentry.moveToNextChildThread();

    // Unlinks the bar's sentry from its old row's sibling chain before it is relinked into the new
    // row. The walk and the search above run first, so a move they abandon leaves the bar in its
    // old row.
    if (oldSentryPrevious != null)
        oldSentryPrevious.setNextChildThread(oldSentryNext);

    // The gap is closed only after the walk and the search, so an exception during them leaves the
    // old row intact.
    if (oldSentryNext != null)
        oldSentryNext.setPreviousChildThread(oldSentryPrevious);

    // Delete the object from old RowControl
    oldRC.removeObject(bar);

      // The old sentry is inserted between baseSentry and its successor, or becomes the tail when
      // there is no successor.
      if ( currentSentryNext != null)
      {
         baseSentry.setNextChildThread(oldSentry);
         currentSentryNext.setPreviousChildThread(oldSentry);
         oldSentry.setNextChildThread(currentSentryNext);
         oldSentry.setPreviousChildThread(baseSentry);
      }
      else
      {
         baseSentry.setNextChildThread(oldSentry);
         oldSentry.setPreviousChildThread(baseSentry);
         oldSentry.setNextChildThread(null);
      }
    // The row control is taken from the drop row, so the bar's control and its sentry links agree.
    newRC = curThread.getRowControl();
    // Add the current object to the new RowControl
    newRC.addObject(bar);
    // Reset the RowControl on MaterialBarObject
    bar.setRowControl(newRC);
   }
   catch(Exception e)
   {
     // Failures in the walk or the relinking are printed only, and nothing is written to the
     // cache.
     Debug.printException(e);
     movingHorizontallySet = false;
     _verticalPosSet = false;
     attache.getBrowser().recalculate();
     return;
   }

   // Store the property to the new operation of dropped time
   // Retrieve the old primarykey first
   AbstractPrimaryKey oldPrimaryKey = bar.getAbstractPrimaryKey();
   GeneralChunk dirtyChunk = null;
   // Obtain the cache
   LockingRandomlyAccessable theCache =
      bar.getWorkbench().getCacheSupport().getCache();
   // The same user checks out, uses and checks in each chunk below.
   User user = bar.getWorkbench().getCacheSupport().getUser();
   GeneralChunk ecChunk;
   // The old chunk is removed under the bar's old key. The new key is built from it below.
   try
   {
    // Remove the old chunk
    dirtyChunk = (GeneralChunk)theCache.removeChunk(user,
          bar.getAbstractPrimaryKey(),  CommonChunkValues.ORDERING_KEY);
   }
   catch(Exception ee)
   {
     Debug.printException(ee);
   }

   // The removed chunk goes into the write request as data to delete.
   removeChunks.addElement(dirtyChunk);
   OpInstancePrimaryKey newPrimaryKey;

   // The new key keeps the first five fields of the old key and takes instanceID and serialNum
   // from the drop row.
   if (dirtyChunk.getPrimaryKey() instanceof OpInstancePrimaryKey)
   {
   // Create the new chunk with the new primary key
    newPrimaryKey = new OpInstancePrimaryKey(
       ((OpInstancePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceID,
       ((OpInstancePrimaryKey)(dirtyChunk.getPrimaryKey())).deptID,

       ((OpInstancePrimaryKey)(dirtyChunk.getPrimaryKey())).wipEntityID,
       ((OpInstancePrimaryKey)(dirtyChunk.getPrimaryKey())).operationSeqNum,
       ((OpInstancePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceSeqNum,
       ((InstancePrimaryKey)(curThread.getPrimaryKey())).instanceID,
       ((InstancePrimaryKey)(curThread.getPrimaryKey())).serialNum);

   }
   else if (dirtyChunk.getPrimaryKey() instanceof OpResourcePrimaryKey)
   {
   // Create the new chunk with the new primary key
    newPrimaryKey = new OpInstancePrimaryKey(
       ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceID,
       ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).deptID,

       ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).wipEntityID,
       ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).operationSeqNum,
       ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceSeqNum,
       ((InstancePrimaryKey)(curThread.getPrimaryKey())).instanceID,
       ((InstancePrimaryKey)(curThread.getPrimaryKey())).serialNum);
      resourceSetIndex = 2;
      operationSetIndex = 1;
      assignmentIndex = 18;
      index = protocol.getValueIndex(resourceSetIndex,  operationSetIndex,  assignmentIndex);
      // The value read here becomes the number of rows the operation is spread over by the copy
      // loop below.
      numToMove = ((Double)(dirtyChunk.getProperties()[index])).doubleValue();
      Double temp = new Double(1);
      // The value is set to 1 in the properties array, which is passed as-is to the new chunk and
      // to every copy made below.
      dirtyChunk.getProperties()[index] = temp;
   }
   else
   {
     // For any other key type it returns after the rows are relinked, without writing to the cache
     // and without a recalculation.
     movingHorizontallySet = false;
     _verticalPosSet = false;
     return;
   }
   ecChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY, newPrimaryKey,
                                            dirtyChunk.getProperties());
   // A matching state chunk marks the new key as locked in the cache.
   ElementStateChunk esc = new ElementStateChunk(newPrimaryKey);
   esc.locked = true;
   // Each chunk is marked in use by the user before being put and checked in for writing.
   ecChunk.use(user);
   esc.use(user);
   try
   {
      // Put the dirty chunk into the cache
      theCache.putChunk(user, ecChunk);
      theCache.checkinChunkForWrite(user, ecChunk);

      theCache.putChunk(user, esc);
      theCache.checkinChunkForWrite(user, esc);

   }
   catch(Exception e)
   {
     Debug.printException(e);

   }

   // The moved chunk is the first of the saved chunks sent to the backend.
   saveChunks.addElement(ecChunk);

   // Update the primary key of this unscheduled MaterialBarObject
   bar.setPrimaryKey(newPrimaryKey);

   // Find out if the resource is in auto schedule mode to determine
   // how the graph is updated.

    boolean autoScheduled= false;
    // Reads the resource's chunk to learn whether it is auto-scheduled. The mode counts as
    // auto-scheduled only when it equals 1, and any failure leaves it false, so the move goes to
    // the backend.
    try
    {
     ecChunk = (GeneralChunk)theCache.checkoutChunkForRead(user,
                     new ResourcePrimaryKey( newPrimaryKey.resourceID, newPrimaryKey.deptID),
                     CommonChunkValues.ORDERING_KEY);

     int indexTemp = protocol.getValueIndex(0, 1, 77);
     int mode = ((Integer)(ecChunk.getProperties()[indexTemp])).intValue();
     autoScheduled= mode==1 ? true : false;
    }
    catch(Exception e)
    {
     Debug.printException(e);
    }

    if (autoScheduled)
    {
     // set enable
     try
     {
     // For an auto-scheduled resource, the old chunk is put back into the cache.
     theCache.putChunk(user, dirtyChunk);
     theCache.checkinChunkForWrite(user, dirtyChunk);
     }
     catch(Exception e)
     {
       Debug.printException(e);
     }
     _schedulingDone = false;
     currentObj = bar;
     // The start time comes from the x position of the dropped region.
     long startTime = attache.getBrowser().getManager().getTime(attache.getRegion().getPosition().getX());

     movingHorizontallySet = false;
     _verticalPosSet = false;

     // The bar returns to its old row control, and the palette completes or reverts the move.
     newRC.removeObject(bar);
     bar.setRowControl(oldRC);
     oldRC.addObject(bar);
     // An open palette only gets the new date. A closed one is opened and given the bar, its old
     // key and both pairs of neighbour sentries.
     if(bar.getWorkbench().getAutoScheduleWindow().isVisible())
     {
        bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setDate(startTime);
     }
     else
     {
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().openRegion();
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setScheduledObject(bar);
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setDate(startTime);
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setOldKey( oldPrimaryKey );
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setVerticalDrag( true );
     bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setVerticalSentry( oldSentryPrevious, oldSentryNext, baseSentry, currentSentryNext );
     }
    }
    else
    {
     // Send message to backend
     try
     {
       // For OpResourcePrimaryKey chunks, a copy of the bar is placed on each following instance
       // row until numToMove reaches 1, skipping the row the bar was dropped on. For example, with
       // numToMove 3 and no_rows 2, rows 1 and 3 get copies and row 2 holds the bar.
       if(dirtyChunk.getPrimaryKey() instanceof OpResourcePrimaryKey)
       {
          if(no_rows >= 0)
          {
            RowObject currentEntity = parentThread;
            int saveNum = 0;
            while (numToMove > 1)
            {
              currentEntity = (RowObject)currentEntity.moveToNextThreadNode();
              // The spread stops at the first row whose key is not an InstancePrimaryKey, even if
              // numToMove is still above 1.
              if ((currentEntity.getPrimaryKey() instanceof InstancePrimaryKey) == false)
              {
                break;
              }
              saveNum++;
              // Skip the row the object was dropped on
              if(saveNum != no_rows)
              {
                    // Each copy gets its own sentry and the dragged bar's header and times under
                    // the row's instance key.
                    BarObject addBar = new BarObject(bar.getGraphEngine(), null);
                    OpInstancePrimaryKey instanceKey;

                    instanceKey = new OpInstancePrimaryKey(
                    ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceID,
                    ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).deptID,

                    ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).wipEntityID,
                    ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).operationSeqNum,
                    ((OpResourcePrimaryKey)(dirtyChunk.getPrimaryKey())).resourceSeqNum,
                    ((InstancePrimaryKey)(currentEntity.getPrimaryKey())).instanceID,
                    ((InstancePrimaryKey)(currentEntity.getPrimaryKey())).serialNum);
                    // Create a new MaterialBrowserSentry for this new Bar
                    MaterialBrowserSentry newSentry = new MaterialBrowserSentry(bar.getGraphEngine(), null);
                    newSentry.setParent(currentEntity);
                    newSentry.setFirstThreadNode(addBar);
                    newSentry.setLastThreadNode(addBar);
                    addBar.setSentry(newSentry);
                    addBar.setHeaderPainter(BarPainter.getInstance());
                    addBar.setHeaderHeight(bar.getHeaderHeight());
                    addBar.setHeaderProperties(bar.getHeaderProperties());
                    addBar.setStartingTime(bar.getStartingTime());
                    addBar.setEndingTime(bar.getEndingTime());
                    addBar.setPrimaryKey(instanceKey);

                    // Uses the same start-time search as the drop row to place the copy's sentry.
                    baseSentry = (MaterialBrowserSentry)currentEntity.moveToFirstChild();
                    while (true)
                    {
                      tempSentry = (MaterialBrowserSentry)baseSentry.moveToNextChildThread();
                      if (tempSentry == null)
                      {
                        // Reached the last sentry
                        break;
                      }
                      if (((BarObject)baseSentry.moveToFirstThreadNode()).getStartingTime() >=
                                                                       bar.getStartingTime())
                      {
                        break;
                      }
                      else
                      {
                        baseSentry = tempSentry;
                      }
                    }

                    if (((BarObject)baseSentry.moveToFirstThreadNode()).getStartingTime() >
                                                                    bar.getStartingTime())
                    {
                      baseSentry = (MaterialBrowserSentry)baseSentry.moveToPreviousChildThread();
                    }

                    // Now we can link the object temporarily
                    currentSentryNext = (MaterialBrowserSentry)baseSentry.moveToNextChildThread();

                    if ( currentSentryNext != null)
                    {
                      baseSentry.setNextChildThread(newSentry);
                      currentSentryNext.setPreviousChildThread(newSentry);
                      newSentry.setNextChildThread(currentSentryNext);
                      newSentry.setPreviousChildThread(baseSentry);
                    }
                    else
                    {
                      baseSentry.setNextChildThread(newSentry);
                      newSentry.setPreviousChildThread(baseSentry);
                      newSentry.setNextChildThread(null);
                    }

                    newRC = currentEntity.getRowControl();
                    // Add the current object to the new RowControl
                    newRC.addObject(addBar);
                    // Reset the RowControl on MaterialBarObject
                    addBar.setRowControl(newRC);

                    // save the chunk to local storage
                    ecChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY,
                                            instanceKey, dirtyChunk.getProperties());
                    // Each copy's chunk is saved locally and added to the data sent to the
                    // backend.
                    ecChunk.use(user);
                    theCache.putChunk(user, ecChunk);
                    theCache.checkinChunkForWrite(user, ecChunk);
                    saveChunks.addElement(ecChunk);

                    // numToMove counts down only for rows that receive a copy.
                    numToMove--;
              }
            }
         }
       }

         // The dirty data is keyed by the five-field resource key built from the new instance key.
         OpResourcePrimaryKey key = new OpResourcePrimaryKey(
              newPrimaryKey.resourceID, newPrimaryKey.deptID, newPrimaryKey.wipEntityID,
              newPrimaryKey.operationSeqNum , newPrimaryKey.resourceSeqNum);
         bar.getWorkbench().getCacheSupport().getCacheManager().addDirtyData(key);
         Vector va = new Vector();
         DirtyData dd = new DirtyData(key,removeChunks,saveChunks);
         va.addElement(dd);
         ServiceProvider sp =  bar.getWorkbench().getServiceProvider();
         WriteDataRequest req = new WriteDataRequest();
         req.dirtyData = va;

         // The reply is checked before the write is treated as successful.
         Serializable reply = sp.startService(req).receive();

         // An ErrorReply is rethrown after unwrapping, and any reply other than a WriteDataReply
         // is rejected. The catch below only prints either case.
         if (reply instanceof ErrorReply)
         {
           throw (Exception)BackendUtils.handlePossiblyWrappedException(((ErrorReply)reply).error);
         }
         else if (!(reply instanceof WriteDataReply))
         {
           throw new IllegalStateException(
             "Received an unexpected reply: " + reply + ", expected " + "WriteDataReply");
         }

      }
      catch(Exception e)
      {
        // A failed write is printed, and the local cache and graph keep the move.
        Debug.printException(e);
      }

    }
   }

   else //move horizontally
   {
    // The new times come from the left and right edges of the dropped region.
    double newStartX = attache.getRegion().getPosition().getX();
    double newEndX = attache.getRegion().getBounds().getRight();

    // Convert the dropped time to long
    long newStartTime = attache.getBrowser().getManager().getTime(newStartX);
    long newEndTime = attache.getBrowser().getManager().getTime(newEndX);
    // Delete the object from old RowControl
    RowControl oldRC = bar.getRowControl();
    // The bar is removed before its times change and re-added afterwards in the same row control.
    oldRC.removeObject(bar);

    bar.setStartingTime(newStartTime);
    bar.setEndingTime(newEndTime);

    // Add the object to the same RowControl
    oldRC.addObject(bar);
    //set enable
    _schedulingDone = false;
    currentObj = bar;
    //update for the auto schedule palette
    if(bar.getWorkbench().getAutoScheduleWindow().isVisible())
    {
      bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setDate(newStartTime);
    }
    else
    {
      bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().openRegion();
      bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setScheduledObject(bar);
      bar.getWorkbench().getAutoScheduleWindow().getPaletteUI().setDate(newStartTime);
    }

    try
    {
      // The screen is rebuilt from the timeline start only when the bar's new times fall outside
      // the buffered range.
      Debug.println("Call hoptime to recreate screen. " +
        new Date(bar.getWorkbench().getTimelineManager().getStartingTime()));
          // Rebuild the screen when the bar leaves the buffered range
          if (bar.getStartingTime() < bar.getWorkbench().getScreenBufferStart() ||
            bar.getEndingTime() > bar.getWorkbench().getScreenBufferEnd())
          bar.getWorkbench().getToolAction().createChainFrom(bar.getWorkbench().getTimelineManager().getStartingTime());

    }
    catch (Exception ee)
    {
     Debug.printException(ee);
    }
  }

  // Recalculates the layout after either branch, apart from the early returns above.
  attache.getBrowser().recalculate();

  //The object has been dropped on the new position. Reset all the flags
  movingHorizontallySet = false;
  // Cleared so that the next drag decides its direction and its vertical bounds anew.
  _verticalPosSet = false;
  }

  /**
   * Counts the consecutive instance rows below the bar's row into verticalDown. Only for a bar
   * with an InstancePrimaryKey, it also counts those above into verticalUp, and it takes rowHeight
   * from the current row. For example, two instance rows and then a different row below give
   * verticalDown 2. Any exception stops the count at the value reached so far.
   */
  public void setVerticalPos(TimeBrowserAttache attache)
  {
    // Both counts start at 0, so a bar with no instance neighbours cannot move vertically.
    verticalUp = 0;
    verticalDown = 0;

    BarObject bar = (BarObject)(attache.getRegion().getObject());
    MaterialBrowserObject currentEntity;

    try
    {
     currentEntity = bar.getRowControl().getParentBar();
     RowObject curRow = (RowObject) currentEntity;
     rowHeight = curRow.getRowHeight();

     curRow = (RowObject)currentEntity.moveToNextThreadNode();

     while(curRow.getPrimaryKey() instanceof InstancePrimaryKey)
     {
       verticalDown++;
       curRow = (RowObject)curRow.moveToNextThreadNode();
     }

     if(bar.getAbstractPrimaryKey() instanceof InstancePrimaryKey)
     {
        curRow = (RowObject)currentEntity.moveToPreviousThreadNode();
        while(curRow.getPrimaryKey() instanceof InstancePrimaryKey)
        {
          verticalUp++;
          curRow = (RowObject)curRow.moveToPreviousThreadNode();
        }
     }
    }
    catch(Exception ee)
    {}
  }

  /**
   * Shows a message in a dialog window on the workbench desktop. Pressing a button clears the
   * region's busy flag and closes and disposes of the window.
   */
  public void popupAlert(final ResourceWorkbench bench, String msg)
  {
   LWWindow window = new LWWindow(WindowType.DIALOG, bench.getMainWindow(), false);
   final AlertPane alertPane = new AlertPane(msg, 2, 1);
   alertPane.setDefaultButton(1);

   alertPane.addActionListener(new ActionListener()
   {
    public void actionPerformed(ActionEvent actionEvent)
    {
      alertPane.whichButton((Component)actionEvent.getSource());
      // Clears the busy state before the window closes.
      bench.setRegionLocallyBusy(false);
      window.close();
      window.dispose();
    }
   });
   window.setTitle("Alert");
   window.setContent(alertPane);
   bench.getDesktop().addWindow(window, false);
   window.pack();
   // The window is placed after pack so that its size is known when centring it.
   window.setLocation(calcLocation(bench, window.size()));
   window.setVisible(true);
  }

  /** return a point for the location of the window */
  private Point calcLocation(ResourceWorkbench bench, Dimension size)
  {
   // Centres the window on the desktop, clamped at 0. For example, a 300 by 200 window on an 800
   // by 600 desktop at the origin goes to (250, 200), while a 1000-wide window gets x 0.
   Point p = bench.getDesktop().getLocation();
   Dimension d = bench.getDesktop().getSize();
   int centreX = Math.max(0, (p.x + (d.width / 2)) - (size.width / 2));
   int centreY = Math.max(0, (p.y + (d.height / 2)) - (size.height / 2));
   return new Point(centreX, centreY);
  }

  /** Modifier keys that must be pressed to begin dragging. **/
  private int _modifiers;

  /** Mouse button that must be pressed to begin dragging. **/
  private int _mouseButton;

  /** Start moving the object via a drag plane? **/
  private boolean _liftToDragPlane;

  /** Autoscroll when dragging object? **/
  private boolean _autoscrollable;

  /**
   * Set when a drag starts with a non-null container. It keeps the value from an earlier drag
   * otherwise.
   */
  protected double oldParentContainerRightLimit;

  /** True if we have started to move this object. **/
  private boolean dragging = false;

  /**
   * The mouse point when the drag started.
   */
  private Point2D _mouseStart;
  /**
   * The region position when the drag started.
   */
  private Point2D _containerStart;
  /**
   * The last hot spot, used for move deltas and autoscroll.
   */
  private Point2D _hotSpot;

  protected int headIndex;
  protected int tailIndex;
  protected RowControl rc;
  protected Vector oldOverlappedBars;

  /**
   * Holds the direction of the latest drag until a new one decides it, and starts as true.
   */
  private boolean movingHorizontally = true;
  private boolean movingHorizontallySet = false;
  private boolean _verticalPosSet = false;
  /**
   * The bounds used by the vertical clamp, in rows, and the height of one row in canvas units.
   */
  private int verticalUp = 0;
  private int verticalDown =0;
  private long rowHeight;
/**
   * A value passed to the 'autoscrollable' setter is
   * recorded here and applied during the drag.
  **/
  private boolean _alterAutoscrollable;
  /**
   * The value applied when the pending flag above is set.
   */
  private boolean _alterAutoscrollableToThis;
}
