/*
 * Routes Gantt mouse events for manual drag-and-drop of schedule bars to three handlers, a mover
 * and a left and a right edge resizer, which the subclass creates in _createHandlers. The
 * constructor wraps them in two RegionLimitingAddon layers, and both event methods pass each event
 * only to the outer layer. Each handler turns the mouse's timeline position into a proposed start
 * and end, asks its executor to start the move or resize, and maps the proposal back to an
 * on-screen hot spot. isCritical reports whether any of the three is in the middle of a drag.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Cursor;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.RegionLimitingAddon;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/**
 * An abstract class for handling manual drag-and-drop events in the Schedule Workbench.
 */
abstract class AbstractJobTreeEventHandler implements GreedyEventAddon
{
  public static final String RCS_ID =
    "$Header: AbstractJobTreeEventHandler.java 120.0 2005/05/24 17:50:08 appldev noship $";

  private SchedulerWorkbench workbench;

  protected BarMover barMover;
  protected BarResizer barLeftResizer;
  protected BarResizer barRightResizer;

  private RegionLimitingAddon leftLimiter;
  private RegionLimitingAddon rightLimiter;
  private RegionLimitingAddon moverLimiter;

  /**
   * Passed to both limiters, as is for the left one and negated for the right one.
   */
  protected static final double RESIZE_WIDTH = 5.0;

  ///////////////////////////////////////////////////////////////////

  public AbstractJobTreeEventHandler
    (ManualDnDExecutor executor, SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    // _createHandlers must assign barMover, barLeftResizer and barRightResizer, because the next
    // statements pass them to the limiters; since it runs from this constructor, a subclass's own
    // field initializers have not run yet when it executes.
    _createHandlers(executor, workbench);
    leftLimiter =
      new RegionLimitingAddon
        (barLeftResizer, barMover,
         2, 0.0, 0.0, RESIZE_WIDTH, Double.MAX_VALUE);
    // rightLimiter is the outer layer: it is built around barRightResizer with leftLimiter as its
    // second argument, and leftLimiter is built around barLeftResizer and barMover.
    rightLimiter =
      new RegionLimitingAddon
        (barRightResizer, leftLimiter,
         2, 1.0, 0.0, -RESIZE_WIDTH, 1000.0);
  }

  public final SchedulerWorkbench getWorkbench()
  {
    return this.workbench;
  }

  protected abstract void _createHandlers
    (ManualDnDExecutor executor, SchedulerWorkbench workbench);

  public final boolean processMouseEvent(TimeBrowserMouseEvent e, TimeBrowserAttache attache)
    throws ReferenceException
  {
    return rightLimiter.processMouseEvent(e, attache);
  }

  public final boolean processMouseMotionEvent
    (TimeBrowserMouseEvent e, TimeBrowserAttache attache)
      throws ReferenceException
  {
    return rightLimiter.processMouseMotionEvent(e, attache);
  }

  /**
   * Meant to be a subclass.
   */
  protected abstract class BarMover extends ManualDnDMovingAddon
  {
    public BarMover(SchedulerWorkbench workbench, ManualDnDExecutor executor)
    {
      super(executor, workbench);
    }

    //////////////////////////////////////////////////////////////////////////////////////

    protected Progress _startDrag(TimeBrowserAttache attache, PrimaryKey key)
    {
      return getExecutor().startMove(key, getStart(), getEnd(), null);
    }

    protected final void _initializeProposal
      (Point2D mouseLocation, Point2D mouseClickLocation, TimeBrowser browser)
    {
      // Example: start 1000, end 5000, getLeftOffset 200, mouse at time 1700 gives offsetTs 500,
      // so the proposal is 1500 to 5500; both ends shift by the same amount, so the duration never
      // changes and the start lands at mouse time minus the offset.
      long currentTs = browser.getManager().getTime(mouseLocation.getX());
      long offsetTs = currentTs - (getStart() + getLeftOffset());

      proposed.startingTime = getStart() + offsetTs;
      proposed.endingTime = getEnd() + offsetTs;
    }

    protected final Point2D _getNonValidatedHotSpot
      (ScheduledElement proposed, Point2D mouse, Point2D hotSpot, TimeBrowser browser)
    {
      // Before validation the hot spot follows the mouse horizontally and keeps its own y, so only
      // the horizontal position changes.
      return new Point2D.Double(mouse.getX(), hotSpot.getY());
    }

    protected final Point2D _getValidatedHotSpot
      (ScheduledElement proposed, Point2D mouse, Point2D hotSpot, TimeBrowser browser)
    {
      // Adds back the same getLeftOffset that _initializeProposal subtracted, so the hot spot
      // lands where the mouse would be for the accepted start.
      double x = browser.getManager().getPosition(proposed.startingTime + getLeftOffset());
      return new Point2D.Double(x, hotSpot.getY());
    }

    protected final Cursor getMouseOverCursor()
    {
      return super.getMouseOverCursor();
    }

    protected final Cursor getDraggingCursor()
    {
      return super.getDraggingCursor();
    }
  }

  /**
   * Meant to be a subclass.
   */
  protected abstract class BarResizer extends ManualDnDMovingAddon
  {
    /**
     * Selects which edge the drag moves, chosen by the constructor or setLeftResize; every
     * proposal, hot spot and cursor method branches on it.
     */
    private boolean left;

    public BarResizer
      (boolean left, SchedulerWorkbench workbench, ManualDnDExecutor executor)
    {
      super(executor, workbench);

      this.left = left;
    }

    protected final void setLeftResize(boolean left)
    {
      this.left = left;
    }

    protected final boolean isLeftResize()
    {
      return this.left;
    }

    //////////////////////////////////////////////////////////////////

    protected Progress _startDrag(TimeBrowserAttache attache, PrimaryKey key)
    {
      return getExecutor().startResize(key, getStart(), getEnd(), null);
    }

    protected final void _initializeProposal
      (Point2D mouseLocation, Point2D mouseClickLocation, TimeBrowser browser)
    {
      TimelineManager manager = browser.getManager();

      // Left resize moves only the start: start 1000, end 5000, getLeftOffset 50, mouse at time
      // 1450 gives offsetTs 400 and the proposal 1400 to 5000.
      if (this.left)
      {
        long currentTs = manager.getTime(mouseLocation.getX());
        long offsetTs = currentTs - (getStart() + getLeftOffset());

        proposed.startingTime = getStart() + offsetTs;
        proposed.endingTime = getEnd();
      }
      else
      {
        long currentTs = manager.getTime(mouseLocation.getX());
        // Right resize moves only the end: end 5000, getRightOffset 100, mouse at time 4300 gives
        // offsetTs 4300 - 4900 = -600 and the proposal 1000 to 4400.
        long offsetTs = currentTs - (getEnd() - getRightOffset());

        proposed.startingTime = getStart();
        proposed.endingTime = getEnd() + offsetTs;
      }
    }

    protected final Point2D _getNonValidatedHotSpot
      (ScheduledElement proposed, Point2D mouse, Point2D hotSpot, TimeBrowser browser)
    {
      // When a resize has collapsed or inverted the bar, the hot spot goes to the time midpoint
      // instead of the mouse: start 4000, end 3800 gives 3900.
      if (proposed.startingTime >= proposed.endingTime)
      {
        long ts = (proposed.startingTime + proposed.endingTime) / 2;
        double x = browser.getManager().getPosition(ts);
        return new Point2D.Double(x, hotSpot.getY());
      }

      return new Point2D.Double(mouse.getX(), hotSpot.getY());
    }

    protected final Point2D _getValidatedHotSpot
      (ScheduledElement proposed, Point2D mouse, Point2D hotSpot, TimeBrowser browser)
    {
      TimelineManager manager = browser.getManager();

      if (this.left)
      {
        double x = manager.getPosition(proposed.startingTime + getLeftOffset());
        return new Point2D.Double(x, hotSpot.getY());
      }
      else
      {
        // Mirrors the right-resize formula in _initializeProposal, so the hot spot sits on the
        // accepted end edge at the grab offset.
        double x = manager.getPosition(proposed.endingTime - getRightOffset());
        return new Point2D.Double(x, hotSpot.getY());
      }
    }

    protected final Cursor getMouseOverCursor()
    {
      // Hovering shows the same west or east resize cursor as dragging.
      return getDraggingCursor();
    }

    protected final Cursor getDraggingCursor()
    {
      if (this.left)
        return Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
      else
        return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    }
  }

  ///////////////////////////////////////////////////////////////////////////

  /**
   * Is this handler moving or resizing an object?
   */
  public boolean isCritical()
  {
    return
      this.barLeftResizer.isDragging() ||
      this.barMover.isDragging() ||
      this.barRightResizer.isDragging();
  }
}
