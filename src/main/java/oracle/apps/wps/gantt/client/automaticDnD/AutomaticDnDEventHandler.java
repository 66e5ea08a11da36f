package oracle.apps.wps.gantt.client.automaticDnD;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchMenu;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchToolbar;

/**
 * The super class for the handler used in the automatic dragging
 * and dropping gesture.
 * <p>
 */
abstract class AutomaticDnDEventHandler
  implements GreedyEventAddon
{
   public static final String RCS_ID = "$Header: AutomaticDnDEventHandler.java 120.0 2005/05/24 18:07:39 appldev noship $";
   
  /**
   * Two addons share one bar: one for the left end and one for the right end.
   */
  private AutomaticDnDAddon _left;
  private AutomaticDnDAddon _right;
  private AutomaticDnDMovingAddon _mover;
  private AutomaticDnDExecutor executor;
  protected final SchedulerWorkbench workbench;
  
  public AutomaticDnDEventHandler(AutomaticDnDExecutor executor, SchedulerWorkbench workbench)
  {
     this.executor = executor;
     this.workbench = workbench;
  }
  
  public abstract void initialize(AutomaticDnDPaletteUserInterface addpui);
  
  /**
   * Button 1 with no extra modifiers; autoscroll is turned on so the bar can be dragged past the
   * visible edge of the timeline.
   */
  protected AutomaticDnDMovingAddon _createMover(AutomaticDnDPaletteUserInterface addpui)
  {
    _mover = new AutomaticDnDMovingAddon(addpui, 0, MouseEvent.BUTTON1_MASK,
                                         // Makes sure that we can drag over the edge of the
                                         // timeline browser.
                                         true);
    return _mover;
  }

  protected void _setAddons(AutomaticDnDAddon left, AutomaticDnDAddon right)
  {
    _left = left;
    _right = right;
  }
  
  public AutomaticDnDExecutor getExecutor()
  {
     return this.executor;
  }
  
    /**
     * Implemented in order to add behavior to the drawable when
     * it is dragged to the <code>TimeBrowser</code>.  Any mouse
     * events passed to the <code>TimeBrowserDraw</code>'s container 
     * (its <code>TimeBrowserSlice</code> and its <code>TimeBrowserLine</code>'s)
     * will also be passed to this method.
     * 
     * @param cme the mouse event to be processed
     * @param tba the <code>TimeBrowserAttache</code> of the 
     *                <code>TimeBrowser</code> upon which the 
     *                <code>TimeBrowserDraw</code> is being drawn
     * @return true iff the order modified the state of the time browser
     * @throws ReferenceException if an exception should be generated
     */
    public boolean processMouseEvent(TimeBrowserMouseEvent cme,
                                     TimeBrowserAttache tba)
      throws ReferenceException
    {
      // While one side is scheduling, only that side sees events, so the other end cannot begin a
      // second drag at the same time.
      boolean modified = false;
      if (_left.isScheduling())
      {
        return _left.processMouseEvent(cme, tba);
      }
      else if (_right.isScheduling())
      {
        return _right.processMouseEvent(cme, tba);
      }
      else
      {
        // When neither side is scheduling, both get every event, since each one checks its own
        // zone. The |= keeps both calls from being skipped.
        modified |= _left.processMouseEvent(cme, tba);
        modified |= _right.processMouseEvent(cme, tba);
        return modified;
      }
    }

    /**
     * Implemented in order to add behavior to the drawable when
     * it is dragged to the <code>TimeBrowser</code>.  Any mouse motion
     * events passed to the <code>TimeBrowserDraw</code>'s container 
     * (its <code>TimeBrowserSlice</code> and its <code>TimeBrowserLine</code>'s)
     * will also be passed to this method.
     * 
     * @param cme the mouse motion event to be processed
     * @param tba the <code>TimeBrowserAttache</code> of the 
     *                <code>TimeBrowser</code> upon which the 
     *                <code>TimeBrowserDraw</code> is being drawn
     * @return true iff the order modified the state of the time browser
     * @throws ReferenceException if an exception should be generated
     */
    public boolean processMouseMotionEvent(TimeBrowserMouseEvent cme,
                                           TimeBrowserAttache tba)
      throws ReferenceException
    {
      boolean modified = false;
      if (_left.isScheduling())
      {
        return _left.processMouseMotionEvent(cme, tba);
      }
      else if (_right.isScheduling())
      {
        return _right.processMouseMotionEvent(cme, tba);
      }
      else
      {
        modified |= _left.processMouseMotionEvent(cme, tba);
        modified |= _right.processMouseMotionEvent(cme, tba);
        return modified;
      }
    }

    /**
     * Return whether we are currently scheduling.
     */
    public boolean isScheduling()
    { return _left.isScheduling() || _right.isScheduling(); }
    
   /**
    * Indicate whether the Scheduler should accept any events at the
    * same time.  By default, this is the same as
    * {@link #isScheduling} This handler cannot cope with
    * transitions to other modes (such as zooming) while dragging is
    * active.
    * @return true iff the addon is scheduling.
    */
   public boolean isCritical()
   {
      return isScheduling();
   }
   
    /**
     * Throws when neither side is scheduling, so callers must check isScheduling before calling
     * this.
     */
    protected TimeBrowserContainer getContainer()
    {
      if (_left.isScheduling())
        return _left._getContainer();
      else if (_right.isScheduling())
        return _right._getContainer();
      else
        throw new IllegalStateException("Can't get container if not scheduling.");
    }
    
    /**
     * Stop scheduling the order.
     */
    protected void stopScheduling()
    {
      // Menu, toolbar, timeline units and scrollbar are re-enabled even when neither side was
      // scheduling.
      if (_left.isScheduling())
        _left._stopScheduling();
      if (_right.isScheduling())
        _right._stopScheduling();
  ((SchedulerWorkbenchMenu) workbench.getMenu()).setAutomaticDraggingDisabled(false);
  ((SchedulerWorkbenchToolbar) workbench.getToolbar()).setAutomaticDraggingDisabled(false);
      
      workbench.getTimelineUnitHandler().setEnabled(true);
      workbench.getVerticalScrollbar().setEnabled(true);
    }
}
