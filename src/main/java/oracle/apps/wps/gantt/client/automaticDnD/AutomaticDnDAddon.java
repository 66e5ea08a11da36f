package oracle.apps.wps.gantt.client.automaticDnD;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.GreedyEventAddon;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchMenu;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchToolbar;

/**
 * The class that handles the automatic dragging and dropping gesture.
 * This handler filters all mouse events and, once scheduling has
 * started, dispatches them to the moving addon.
 * <p>
 */
abstract class AutomaticDnDAddon
  implements GreedyEventAddon
{
   public static final String RCS_ID = "$Header: AutomaticDnDAddon.java 120.0 2005/05/24 17:32:32 appldev noship $";
  /**
   * Default English texts; the hover texts are replaced from the message dictionary unless the
   * workbench runs on fake data.
   */
  protected String STATUSBAR_MESSAGE = "Press the Schedule button to schedule the work order, or Cancel to return to normal operation. <untranslated>";
  protected String HOVER_LEFT_MESSAGE = "Drag to schedule forwards based on the starting date <u>";
  protected String HOVER_RIGHT_MESSAGE = "Drag to schedule backwards based on the ending date <u>";
  protected String HOVER_NOEAR_MESSAGE = "Please move the mouse over either of the two highlighted ends of the bar to drag it. <u>";
   
  /**
   * Message line text and font saved before a hover hint is shown; lastMessage is non-null only
   * while a hint is on screen, which keeps the original from being saved twice.
   */
  protected Font lastFont = null;
  protected String lastMessage = null;
  
  /**
   * Deliver an exception that occurred in an asynchronous process.
   * The default implementation records it.
   */
  protected void actOnException(ReferenceException asyncException)
  {
     foundException = asyncException;
  }
   
  /**
   * Returns {@link Cursor#HAND_CURSOR}.
   */
  protected static Cursor getMouseOverCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  /**
   * Returns {@link Cursor#MOVE_CURSOR}.
   */
  protected static Cursor getDraggingCursor()
  {
    return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
  }

  /**
   * left selects which end of the bar this addon reacts to: the left end schedules forwards, the
   * right end backwards.
   */
  public AutomaticDnDAddon(AutomaticDnDExecutor executor, SchedulerWorkbench workbench,
                              AutomaticDnDMovingAddon mover, AutomaticDnDPaletteUserInterface palette,
                              boolean left)
  {
     this.executor = executor;
     this.palette = palette;
     this.workbench = workbench;
     
     if (!workbench.isFakeData())
        initMessageStrings();
     
    _mover = mover;
    this.left = left;
  }
  
  private void initMessageStrings()
  {
    if (workbench.isFakeData()) 
       return;
       
    MessageDictionary md = workbench.getUserContext().getMessageDictionary();
    HOVER_LEFT_MESSAGE = md.getMessageText("WPS", "DRAG_FORWARD_SCHEDULE");
    HOVER_RIGHT_MESSAGE = md.getMessageText("WPS", "DRAG_BACKWARD_SCHEDULE");
    HOVER_NOEAR_MESSAGE = md.getMessageText("WPS", "DRAG_NOEAR");
  }
  
  public boolean isLeft()
  {
    return left;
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
     * @param mouseEvent the mouse event to be processed
     * @param attache the <code>TimeBrowserAttache</code> of the 
     *                <code>TimeBrowser</code> upon which the 
     *                <code>TimeBrowserDraw</code> is being drawn
     * @return true iff the order modified the state of the time browser
     * @throws ReferenceException if an exception should be generated
     */
    public boolean processMouseEvent(TimeBrowserMouseEvent mouseEvent,
                                     TimeBrowserAttache attache)
      throws ReferenceException
    {
      // Before a drag starts, this addon only tracks hover and press state and always reports a
      // change; once scheduling begins, every event goes to the mover.
      if (!_scheduling)
      {
        if (mouseEvent.getID() == MouseEvent.MOUSE_ENTERED)
        {
          if (isInZone(mouseEvent, attache))
          {
            attache.getBrowser().setCursor(AutomaticDnDAddon.getMouseOverCursor());
            if (lastMessage == null)
            {
              lastMessage = workbench.getMessageLine().getText();
              lastFont = workbench.getMessageLine().getFont();
              workbench.getMessageLine().setText(left ? HOVER_LEFT_MESSAGE : HOVER_RIGHT_MESSAGE);
              workbench.getMessageLine().setFont(getEarFont(workbench.getMessageLine().getFont()));
            }
            _mouseOver = true;
          }
        }
        else if (mouseEvent.getID() == MouseEvent.MOUSE_EXITED)
        {
          attache.getBrowser().setCursor(null);
          if (lastMessage != null)
          {
            workbench.getMessageLine().setText(lastMessage);
            workbench.getMessageLine().setFont(lastFont);
            lastMessage = null;
            lastFont = null;
          }

          _mouseOver = false;
        }
        else if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED &&
                 (mouseEvent.getModifiers() & (MouseEvent.BUTTON1_MASK & ~(MouseEvent.SHIFT_MASK | MouseEvent.CTRL_MASK))) != 0 &&
                 isInZone(mouseEvent, attache))
        {
          // A press inside the zone arms the drag; the first following drag event then starts
          // scheduling.
          _userIsThinkingAboutIt = true;
        }
        else if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED)
        {
          _userIsThinkingAboutIt = false;
        }

        return true;
      }
      else
      {
        return _mover.processMouseEvent(mouseEvent, attache);
      }
    }


    /**
     * The zone covers the outer 20% of the bar at this addon's end. For a bar 200 pixels wide, the
     * left zone is x < 40 and the right zone is x > 160.
     */
    protected boolean isInZone(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache)
    {
      double width = attache.getContainer().getSize().getWidth();
      return (left && mouseEvent.getX() < width * SCHEDULING_ZONE_WIDTH ||
              !left && mouseEvent.getX() > width * (1.0 - SCHEDULING_ZONE_WIDTH));
    }

    /**
     * Implemented in order to add behavior to the drawable when
     * it is dragged to the <code>TimeBrowser</code>.  Any mouse motion
     * events passed to the <code>TimeBrowserDraw</code>'s container 
     * (its <code>TimeBrowserSlice</code> and its <code>TimeBrowserLine</code>'s)
     * will also be passed to this method.
     * 
     * @param mouseEvent the mouse motion event to be processed
     * @param attache the <code>TimeBrowserAttache</code> of the 
     *                <code>TimeBrowser</code> upon which the 
     *                <code>TimeBrowserDraw</code> is being drawn
     * @return true iff the order modified the state of the time browser
     * @throws ReferenceException if an exception should be generated
     */
    public boolean processMouseMotionEvent(TimeBrowserMouseEvent mouseEvent,
                                           TimeBrowserAttache attache)
      throws ReferenceException
    {
      if (!_scheduling)
      {
        // A drag that begins after an armed press switches to scheduling. The hover message is
        // restored first so that the status bar text set by _startScheduling is not lost when the
        // hover ends.
        if (_userIsThinkingAboutIt)
        {
          if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED)
          {
            _scheduling = true;
            workbench.getMessageLine().setText(lastMessage);
            workbench.getMessageLine().setFont(lastFont);
            lastMessage = null;
            lastFont = null;

            // No return here, so this same drag event also reaches the mover and it begins
            // dragging at once.
            _startScheduling(mouseEvent, attache);
            // fall through
          }
        }
        else
        {
          if (mouseEvent.getID() == MouseEvent.MOUSE_MOVED)
          {
            if (isInZone(mouseEvent, attache))
            {
              attache.getBrowser().setCursor(AutomaticDnDAddon.getMouseOverCursor());
              if (lastMessage == null)
              {
                lastMessage = workbench.getMessageLine().getText();
                lastFont = workbench.getMessageLine().getFont();
                workbench.getMessageLine().setText(left ? HOVER_LEFT_MESSAGE : HOVER_RIGHT_MESSAGE);
                workbench.getMessageLine().setFont(getEarFont(workbench.getMessageLine().getFont()));
              }
              _mouseOver = true;
            }
            else if (_mouseOver)
            {
              attache.getBrowser().setCursor(null);
              if (lastMessage != null)
              {
                workbench.getMessageLine().setText(lastMessage);
        workbench.getMessageLine().setFont(lastFont);
                lastMessage = null;
                lastFont = null;
              }
              _mouseOver = false;
            }
          }
          
          return true;
        }
      }

      // Reached while scheduling, or when a motion event is not a drag after an armed press.
      return _mover.processMouseMotionEvent(mouseEvent, attache);
    }

    public boolean isScheduling()
    {
      return _scheduling;
    }
    private boolean _scheduling = false;
    private boolean _mouseOver = false;
    
    /**
     * Reset this handler.
     */
    protected void reset()
    {
      _scheduling = false;
      _mouseOver = false;
      _userIsThinkingAboutIt = false;
      // Also clears the mover's dragging flag, so the next gesture begins with a fresh drag.
      _mover._reset();
    }
    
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
   * Begin scheduling the order.
   */  
  protected void _startScheduling(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache)
  {
    // Locks the interface for the whole drag: menu, toolbar, timeline units, vertical scrollbar
    // and tree become disabled or read-only until stopScheduling turns them back on.
    configureAndOpenPalette(palette);
    workbench.setMessageLine(STATUSBAR_MESSAGE);
    ((SchedulerWorkbenchMenu) workbench.getMenu()).setAutomaticDraggingDisabled(true);
    ((SchedulerWorkbenchToolbar) workbench.getToolbar()).setAutomaticDraggingDisabled(true);
    TimelineManager mngr = attache.getBrowser().getManager();
    // The palette starts by showing the bar's current start and end times, read from its left edge
    // and right bound.
    palette.setDates(mngr.getTime(attache.getContainer().getPosition().getX()),
                           mngr.getTime(attache.getContainer().getBounds().getRight()));
    palette.setRegionVisible(true);

    workbench.getTimelineUnitHandler().setEnabled(false);
    workbench.getVerticalScrollbar().setEnabled(false);

    attache.startDrag();
    // The container is lifted to the drag plane before it is kept, so it can be moved freely above
    // the other bars.
    attache.liftToDragPlane(attache.getContainer());
    _container = attache.getContainer();
    
    workbench.getTreeBrowser().setReadOnly(true);
  }
  
  /**
   * Configure the palette window and open it at the correct
   * position.
   */
  protected abstract void configureAndOpenPalette(AutomaticDnDPaletteUserInterface addpui);

  private TimeBrowserContainer _container;
  /**
   * Gives the dragged container only while scheduling; at any other time it returns null.
   */
  protected TimeBrowserContainer _getContainer()
  {
    if (isScheduling())
      return _container;
    return null;
  }

  protected void _stopScheduling()
  {
    workbench.getTreeBrowser().setReadOnly(false);
    reset();
  }

  private boolean _userIsThinkingAboutIt = false;
  private boolean _autoscrolling = false;

  private AutomaticDnDMovingAddon _mover;
  private AutomaticDnDPaletteUserInterface palette;
  private boolean left;
  private SchedulerWorkbench workbench;
  private AutomaticDnDExecutor executor;
  
  /**
   * The fraction of the bar's width, counted from each end, that forms a drag handle.
   */
  protected static final double SCHEDULING_ZONE_WIDTH = 0.2D;
  
  // Cached versions of font
  private Font earFontCache;
  private Font noearFontCache;
  
  // The progress that stops the scheduling
  private Progress stopProgress;
  // The asynchronous exception
  private ReferenceException foundException;
  
  /**
   * The font is built once from the first font passed in, then cached; later calls ignore their
   * argument.
   */
  private Font getEarFont(Font font)
  {
      if (earFontCache == null)
          earFontCache = new Font(font.getName(), font.getStyle() | Font.BOLD | Font.ITALIC, font.getSize());
      return earFontCache;
  }

  private Font getNoEarFont(Font font)
  {
      if (noearFontCache == null)
          noearFontCache = new Font(font.getName(), font.getStyle() | Font.BOLD | Font.ITALIC, font.getSize());
      return noearFontCache;
  }
}
