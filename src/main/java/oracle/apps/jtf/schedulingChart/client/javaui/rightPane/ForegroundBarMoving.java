/*
 * Turns mouse input on a scheduling chart's foreground bar into a drag, which moves the bar in
 * time and possibly to another assignee row, or a resize, which moves one end of it.
 * processMouseEvent starts an operation on press, choosing by where the press falls inside the
 * bar, and ends it on release. processMouseMotionEvent sets hover cursors and, while an operation
 * is active, moves or stretches the drag container and auto-scrolls. The current operation is kept
 * in dragMode as one bit flag, mirrored onto the bar, and in the hot-spot points that dragStarted
 * records; stopDrag hands the final position to update, which converts pixels to snapped times and
 * calls the data source's move. A press must set the mode before dragStarted runs, and a release
 * must run stopDrag before the mode is cleared.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserArea;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MovingAddon;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SchedulingChartSpreadTable;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.table.SpreadTable;

public class ForegroundBarMoving extends MovingAddon
{
    public static final String RCS_ID = "$Header: ForegroundBarMoving.java 115.21 2005/02/14 21:40:34 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ForegroundBarMoving.java 115.21 2005/02/14 21:40:34 devuser noship $",
            "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

// ************************************************************
// Constructors
// ************************************************************

    /** 
     *  Constructor
     *
     *  @param sourceIn       SchedulingChartSource
     */
    public ForegroundBarMoving (
        SchedulingChartDataSource sourceIn)
    {
        super(
            0,
            500,
            true,
            true);

        // Kept for the life of the addon: the handlers reach the chart UI, the tooltip addon and
        // the move operation through it.
        m_dataSource = sourceIn;
    }

// ************************************************************
// public methods
// ************************************************************
    public void destroy()
    {
        // Drops the data source reference; the handlers below all dereference it, so events
        // reaching the addon after this fail rather than act.
        m_dataSource = null;
    }
    

// ************************************************************
// report our hotspot coordinates for the benefit of our parent
// addon...
// ************************************************************
    protected Point2D getHotSpotPosition(
        Point2D mousePosition,
        Point2D start,
        TimeBrowser browser)
    {                
        ((Component)browser).getBounds();
        ((Component)browser).getSize();

        // The hot spot is whatever the MovingAddon base computes from the mouse and start points;
        // the drag code compares successive results to get per-step deltas.
        return super.getHotSpotPosition(
            mousePosition,
            start,
            browser);
    }

// ************************************************************
// ************************************************************
    public boolean processMouseEvent(
        TimeBrowserMouseEvent event,
        TimeBrowserAttache attache,
        SchedulingChartDataSource ds)
    {
        // Any exception while handling is printed and becomes a false return; otherwise the event
        // counts as handled, even when it started nothing.
        try {
            // following checks are regardless whether we are currently engaged 
            // in a drag or resize
            ForegroundBar fgBar = (ForegroundBar)((TimeBrowserArea)attache.getRegion()).getObject();
            ForegroundDataObject fgData = (ForegroundDataObject)fgBar.getData();

            switch (event.getID())
            {
                case MouseEvent.MOUSE_PRESSED:
                {       
                    // only support mouse pressed if we aren't in a resizing or dragging mode
                    if (isDragging() || isResizing() || ((event.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK))
                    {
                        // A press during an active operation, or any press with the right button,
                        // is left unhandled for other handlers.
                        return false;
                    }
                    else {
                        SchedulingChartSpreadTable st = m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getSpreadTable();
                        int spreadTableSelectedRow = 0;
                        st.getVOffset();
                        double y = ((TimeBrowserArea)attache.getRegion()).getY();
                        // A press also selects the spread-table row that calculateNewRow finds for
                        // this bar.
                        spreadTableSelectedRow = st.calculateNewRow(fgBar);
                        ((SpreadTable)st).getGrid().getGridSelection().setRowSelected(spreadTableSelectedRow,true);
        
                        // Bar width in pixels is the right edge of the region's bounds minus its
                        // left position; the right resize zone is measured back from this width.
                        double regionWidth = ((TimeBrowserArea)attache.getRegion()).getBounds().getRight() - ((TimeBrowserArea)attache.getRegion()).getPosition().getX();
                        double timeFrameWidth = attache.getContainer().getSize().getWidth();
                        // size of zone is 5 normally, so that if the timeframe is smaller than that for this bar, then so 
                        // that it can be resized, half the area will be devoted to resize and half dragging
                        double myResizeZone = RESIZE_PIXELS;      // that is 5 pixels for detection of clicks on either end
                        
                        // With a container narrower than MINIMUM_PIXELS_VISIBLE (10), the zone
                        // shrinks to half the width; for example, a width of 8 gives a 4-pixel
                        // zone at each end.
                        if (timeFrameWidth < MINIMUM_PIXELS_VISIBLE)
                            myResizeZone = timeFrameWidth / 2;                    
    
                        // only check for resizing if the element is resizable -- else just check for DND
                        if (fgData.isResizingEnabled() == true)
                        {
                            // The event X is compared with 0 and with the bar width, so it is
                            // measured from the bar's left edge. Each branch sets the mode before
                            // dragStarted, because dragStarted chooses between lifting and copying
                            // from that mode. A press in the middle of a resizable bar without DnD
                            // starts nothing.
                            if (event.getX() < myResizeZone)
                            {
                                setDragMode(RESIZE_LEFT_SIDE, fgBar);
                                dragStarted(event, attache);
                            }
                            else if (event.getX() > regionWidth - myResizeZone)
                            {
                                setDragMode(RESIZE_RIGHT_SIDE, fgBar);
                                dragStarted(event, attache);
                            }
                            else if (fgData.isDndEnabled() == true)
                            {
                                setDragMode(IS_DRAGGING, fgBar);
                                dragStarted(event, attache);
                            }
                        }
                        else if (fgData.isDndEnabled() == true)
                        {
                            // Without resizing, a press anywhere on a DnD-enabled bar starts a
                            // move.
                            setDragMode(IS_DRAGGING, fgBar);
                            dragStarted(event, attache);
                        }
                    }

                    break;
                }


                // Enter only changes the cursor; the resize-edge cursors are chosen in
                // processMouseMotionEvent on later moves.
                case MouseEvent.MOUSE_ENTERED:
                {
                    // since no buttons pressed, just check for cursor type change here
                    if (fgData.isDndEnabled() == true)
                    {
                        ((Container)attache.getBrowser()).setCursor(getMouseOverCursor());
                    }
                    break;
                }


                // Leaving the bar always restores the default cursor, even while an operation is
                // active.
                case MouseEvent.MOUSE_EXITED:
                {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getDefaultCursor());
                    break;
                }
            }
    

            // following checks apply only if we are currently engaged in a drag or resize
            if ((fgData.isDndEnabled() == true || fgData.isResizingEnabled() == true) && event.getID() == MouseEvent.MOUSE_RELEASED)
            {
                // stopDrag must run while dragMode still names the operation, because update
                // switches on it to pick the kind of move; the mode is cleared only afterwards.
                // The tooltip is then dismissed so it does not outlast the operation.
                if (isDragging() || isResizing())
                {
                    stopDrag(event, attache);
                    setDragMode(NO_DRAG_OR_RESIZE, fgBar);                    
                     SchedulingChartTooltipAddon ttip = (SchedulingChartTooltipAddon)m_dataSource.getTooltipAddon();
                     ttip.dismiss();
                }
            }
        
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

// ************************************************************
// ************************************************************
    protected void stopDrag(
        TimeBrowserMouseEvent event,
        TimeBrowserAttache attache)
    {
        // drop
        attache.stopDrag();

        // Ends the active operation: the drop happens first, then update turns the final hot spot
        // into new times and calls move, and only then is the bar's mode reset.
        ForegroundBar bar = (ForegroundBar)((TimeBrowserArea)attache.getRegion()).getObject();

        // recalculate the starting and ending so we can report all
        // this to the client
        update(_hotSpot.getX(), _hotSpot.getY(), attache);

        // change timeline
        double myX = _hotSpot.getX();
        double myY = _hotSpot.getY();

        // Tells the timeline display manager that the drag ended at the final hot spot, pairing
        // the dragStart call made in dragStarted.
        m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getTimelineDisplayManager().dragEnd(myX, myY);

        setDragMode(NO_DRAG_OR_RESIZE, bar);

        ((Container)attache.getBrowser()).setCursor(Cursor.getDefaultCursor());
        // update already recalculates and unfreezes when the bar moved; this call also covers a
        // release with no movement.
        attache.getBrowser().getBrowserManager().recalculateAndUnfreeze();
    }


// ************************************************************
// ************************************************************
    public void dragStarted(
        TimeBrowserMouseEvent event,
        TimeBrowserAttache attache)
    {
        // Called from the press handler once the mode is set; the container size is passed to the
        // timeline manager's dragStart, which stopDrag closes with dragEnd.
        attache.startDrag();

        double width = attache.getContainer().getSize().getWidth();
        double height = attache.getContainer().getSize().getHeight();

        m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getTimelineDisplayManager().dragStart(this, width, height);

        // _mouseStart is the anchor passed with every later pointer position when
        // processMouseMotionEvent computes the hot spot.
        _mouseStart = attache.getCanvasMouseEventPoint();

        TimeBrowserContainer draggingObject = _getDragContainer(attache);

        // When no drag container is returned, nothing is lifted or copied, but the hot spots are
        // still recorded.
        if (draggingObject != null)
        {
            // resizing lifts the bar itself to the drag plane, dragging moves a copy
            if (isResizing() == true)
                attache.liftToDragPlane(draggingObject);
            else if (isDragging() == true)
                attache.copyToDragPlane(draggingObject);               
        }

        // _hotSpot and _savedStartingHotSpot start from the same point and so are equal. The first
        // tracks each drag step; the second stays fixed so update can tell whether anything moved.
        _hotSpot = getHotSpotPosition(
            attache.getCanvasMouseEventPoint(),
            attache.getCanvasMouseEventPoint(),
            attache.getBrowser());
            
        _savedStartingHotSpot = getHotSpotPosition(
            attache.getCanvasMouseEventPoint(),
            attache.getCanvasMouseEventPoint(),
            attache.getBrowser());         
    }

// ************************************************************
// ************************************************************

    private void setMouseCursor(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
    {
            if (event.getID() == MouseEvent.MOUSE_DRAGGED)
            {
                // are we currently resizing?
                if (!isResizing())
                    ((Container)attache.getBrowser()).setCursor(getDraggingCursor());
            }
            else {
                double regionWidth = ((TimeBrowserArea)attache.getRegion()).getBounds().getRight() - ((TimeBrowserArea)attache.getRegion()).getPosition().getX();
                double timeFrameWidth = attache.getContainer().getSize().getWidth();

                // size of zone is 5 normally, so that if the timeframe is smaller than that for this bar, then so 
                // that it can be resized, half the area will be devoted to resize and half dragging
                double myResizeZone = RESIZE_PIXELS;      // that is 5 pixels for detection of clicks on either end                        
                if (timeFrameWidth < 10)
                    myResizeZone = timeFrameWidth / 2;
                      
                if (event.getX() < myResizeZone && event.getX() > 0)
                {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                }
                else if (event.getX() > timeFrameWidth - myResizeZone)
                {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                }
                else if (event.getX() > 0 && event.getX() < timeFrameWidth)
                {
                    ((Container)attache.getBrowser()).setCursor(getMouseOverCursor());
                }
                else {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getDefaultCursor());
                }
            }
    }
    
    /**
     * Scrolls the view when the hot spot passes the browser's edges: horizontally by shifting both
     * the scrollbar and the timeline start, vertically by asking the spread table to scroll one
     * step. The horizontal checks come first, so a point beyond both a side and the top or bottom
     * scrolls only horizontally.
     */
    private void doAutoScroll(
        TimeBrowserAttache attache,
        Point2D currentCoords )
    {
        // check to see if we are on any extremes where we will initiate an autoscroll
        LWScrollbar scrollbar = m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getHScrollbar();
        DateRangeController dateController = m_dataSource.getSchedulingDataClient().getDateRangeController();
        // The in-memory date range bounds horizontal scrolling; its start and end are used when
        // the scrollbar is already at a limit.
        Date startDate = new Date(dateController.getInMemoryRange().getStart());
        Date endDate = new Date(dateController.getInMemoryRange().getEnd());
        
        long origStart = startDate.getTime();
        long origEnd = endDate.getTime();
        
        SchedulingTimelineManager timelineManager = m_dataSource.getSchedulingDataClient().
           getSchedulingChartUi().getTimelineManager();
        m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getBrowserManager();
          
        int height = ((Component)attache.getBrowser()).getSize().height;
        int width = ((Component)attache.getBrowser()).getSize().width;

        if (Util.isDebugOn() == true)
            Util.out("ForegroundBarMoving: doAutoScroll: getX: " + currentCoords.getX() + ", width = " + width);
        
        if (currentCoords.getX() < 0)
        {
            // Pointer left of the browser: delay is the time span covered by the overshoot. For
            // example, x = -20 gives the time at 20 pixels minus the start time, which is the
            // duration of 20 pixels, and the view start moves back by that amount.
            long delay = timelineManager.getTime(currentCoords.getX() * -1) - timelineManager.getStartingTime();
            long newStartingTime = timelineManager.getStartingTime() - delay;
            
            // While the scrollbar can still move left, it moves by the delay converted to scroll
            // units; at the minimum it is pinned to 0 and the view starts at the in-memory range
            // start.
            if (scrollbar.getValue() > scrollbar.getMinimum())
            {
                int diff = TimeCalcUtil.calcScrollValueOffset(dateController.getInMemoryRange(), delay);
                scrollbar.setValue(scrollbar.getValue() - diff);
                timelineManager.setProperty(0,newStartingTime);
            }
            else {
                scrollbar.setValue(0);
                timelineManager.setProperty(0, origStart);
            }
       }
        else if (currentCoords.getX() > width)
        {                  
            // Pointer right of the browser: delay is how far the time under the pointer lies past
            // the visible end, and the view start moves forward by that amount.
            long delay = timelineManager.getTime(currentCoords.getX()) - timelineManager.getEndingTime();
            long newStartingTime = timelineManager.getStartingTime() + delay;
            
            if (scrollbar.getValue() + scrollbar.getVisibleAmount() < scrollbar.getMaximum())
            {
                int diff = TimeCalcUtil.calcScrollValueOffset(dateController.getInMemoryRange(), delay);
                scrollbar.setValue(scrollbar.getValue() + diff);
                timelineManager.setProperty(0, newStartingTime);
            }
            else {
                // At the right limit the view is placed so that it ends at the in-memory range
                // end: the start is the range end minus the current visible span.
                scrollbar.setValue(scrollbar.getMaximum());
                timelineManager.setProperty(0, 
                    (origEnd - (timelineManager.getEndingTime() - timelineManager.getStartingTime())) );
            }
       }
        // make the call only if we need to do so
        else if (currentCoords.getY() < 0)
        {
            // Vertical scrolling happens only when X is within the browser; -1 and 1 give the
            // spread table the direction.
            m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getSpreadTable().doAutoScroll(-1);
        }
        else if (currentCoords.getY() > height)
        {
            m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getSpreadTable().doAutoScroll(1);
        }
    }

// ************************************************************
// process mouse motion event
// ************************************************************

    public boolean processMouseMotionEvent(
        TimeBrowserMouseEvent event,
        TimeBrowserAttache attache,
        SchedulingChartDataSource ds)
    {        
        ForegroundBar fgBar = (ForegroundBar)((TimeBrowserArea)attache.getRegion()).getObject();
        // just check for owner of this to figure if editable -- for right now
        ForegroundDataObject fgData = (ForegroundDataObject)fgBar.getData();
        
        if (Util.isDebugOn() == true)
        {
          double x = event.getX();
          double y = event.getY();
          double regionRight = ((TimeBrowserArea)attache.getRegion()).getBounds().getRight();
          double regionLeft = ((TimeBrowserArea)attache.getRegion()).getBounds().getLeft();
          double origY0 = ((TimeBrowserArea)attache.getRegion()).getBounds().getTop();
          double origY1 = ((TimeBrowserArea)attache.getRegion()).getBounds().getBottom();
          double timeFrameWidth = attache.getContainer().getSize().getWidth();
        }
        
        // A bar with both DnD and resizing disabled gets no cursor change, and its events are
        // returned unhandled.
        if (fgData.isDndEnabled() == true || fgData.isResizingEnabled() == true)
        {
            // do this check when the mouse isn't being dragged
            if (event.getID() != MouseEvent.MOUSE_DRAGGED)
            {
                // The hover edge zones here are measured against the container width, and each
                // resize cursor is shown only when resizing is enabled. The inner area gets the
                // mouse-over cursor only with DnD, and anything else, including an X at or below
                // 0, gets the default cursor.
                double regionWidth = ((TimeBrowserArea)attache.getRegion()).getBounds().getRight() - ((TimeBrowserArea)attache.getRegion()).getPosition().getX();
                double timeFrameWidth = attache.getContainer().getSize().getWidth();

                // size of zone is 5 normally, so that if the timeframe is smaller than that for this bar, then so 
                // that it can be resized, half the area will be devoted to resize and half dragging
                double myResizeZone = RESIZE_PIXELS;      // that is 5 pixels for detection of clicks on either end                        
                if (timeFrameWidth < 10)
                    myResizeZone = timeFrameWidth / 2;
                      
                if (event.getX() < myResizeZone && event.getX() > 0 && fgData.isResizingEnabled() == true)
                {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                }
                else if (event.getX() > timeFrameWidth - myResizeZone && fgData.isResizingEnabled() == true)
                {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                }
                else if (event.getX() > 0 && event.getX() < timeFrameWidth && fgData.isDndEnabled() == true)
                {
                    ((Container)attache.getBrowser()).setCursor(getMouseOverCursor());
                }
                else {
                    ((Container)attache.getBrowser()).setCursor(Cursor.getDefaultCursor());
                }
            }
    
            if (event.getID() == MouseEvent.MOUSE_DRAGGED)
            {
                if (isDragging() || isResizing())
                {
                    // The hot spot is computed against _mouseStart each time. Deltas come from
                    // comparing it with the previous _hotSpot, which is then advanced so that each
                    // step moves only by the new distance.
                    Point2D currentHotSpot = getHotSpotPosition(
                        attache.getCanvasMouseEventPoint(),
                        _mouseStart,
                        attache.getBrowser());
        
                    double dx = 0;
                    double dy = 0;
                    
                    // Auto-scroll runs before the bar is moved or resized, on every drag step.
                    doAutoScroll(attache, currentHotSpot);
                    
                    // **********************
                    // Dragging or Resizing???
                    // **********************
                    if (dragMode == IS_DRAGGING)
                    {                    
                        // For example, a previous hot spot of (100, 40) and a current one of (112,
                        // 40) give dx = 12 and dy = 0, moving the dragged object 12 pixels right.
                        dx = currentHotSpot.getX() - _hotSpot.getX();
                        dy = currentHotSpot.getY() - _hotSpot.getY();                                    
  
                        moveWithHotSpot(attache, dx, dy);
            
                        _hotSpot = currentHotSpot;
            
                        attache.repaintAlteredDamage();
                    }
                    else if (dragMode == RESIZE_RIGHT_SIDE)
                    {
                        try {
                            // Both sides pass the current and previous hot-spot X, and
                            // resizeWithHotSpot uses dragMode to decide which edge moves. An
                            // exception is printed and skips the step, leaving _hotSpot unchanged.
                            resizeWithHotSpot(attache, event, currentHotSpot.getX(), _hotSpot.getX());

                            _hotSpot = currentHotSpot;                                  

                            attache.repaintAlteredDamage();
                        }
                        catch (Exception e) {
                            e.printStackTrace();    
                        }
                    }
                    else if (dragMode == RESIZE_LEFT_SIDE)
                    {
                        try {
                             resizeWithHotSpot(attache, event, currentHotSpot.getX(), _hotSpot.getX());

                              _hotSpot = currentHotSpot;

                            attache.repaintAlteredDamage();
                        }
                        catch (Exception e) {
                            e.printStackTrace();    
                        }
                    }                
                }
                // just pass ths to chain that we did handle it
                return true;
            }
        }
        // Reached for non-drag events, or for any event on a bar with both DnD and resizing
        // disabled, so the chain may handle them; drag events on an enabled bar were claimed above
        // even when no operation was active.
        return false;
    }

    /**
     * Stretches the drag container while one edge stays fixed at the pixel position of the bar's
     * stored time, keeping the width at least RESIZE_PIXELS (5).
     */
    protected void resizeWithHotSpot(
        TimeBrowserAttache attache,
        TimeBrowserMouseEvent event,
        double x,
        double y)
    {           
        TimeBrowserContainer region = attache.getContainer();
        Point2D origin = region.getPosition();
        
        double regionHeight = attache.getContainer().getSize().getHeight();

        MaterialBrowserObject fgBar = (ForegroundBar)((TimeBrowserArea)attache.getRegion()).getObject();

        try {
            if (dragMode == RESIZE_LEFT_SIDE)
            {
                double evtX = event.getX();
                
                // Left resize: the right edge stays at the bar's ending time and the left edge
                // follows x. For example, an ending position of 100 and x = 97 give width 3, which
                // is below 5, so the width becomes 5 and x moves to 95.
                double startingX = ((TimelineDisplay)attache.getBrowser()).getManager().getPosition(fgBar.getEndingTime());                
                double newWidth = 0;
                if (startingX - x >= RESIZE_PIXELS)
                    newWidth = startingX - x;
                else {
                    newWidth = RESIZE_PIXELS;
                    x = startingX - RESIZE_PIXELS;
                }

                    region.setBounds(x, origin.getY(), newWidth, regionHeight);

                ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
            }
            else if (dragMode == RESIZE_RIGHT_SIDE)
            {
                // Right resize: the left edge stays at the bar's starting time, and the width is
                // the event X itself, read from the bar's left edge, with the same 5-pixel
                // minimum.
                double startingX = ((TimelineDisplay)attache.getBrowser()).getManager().getPosition(fgBar.getStartingTime());
    
                if (event.getX() >= RESIZE_PIXELS)
                    region.setBounds(startingX, origin.getY(), event.getX(), regionHeight);
                else
                    region.setBounds(startingX, origin.getY(), (double) RESIZE_PIXELS, regionHeight);
                                
                ((Container)attache.getBrowser()).setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            }
        }
        catch (Exception e) {
            e.printStackTrace();    
        }
    }
    
    /**
     * Converts the drag container's final position into times and commits them through the data
     * source's move, then recalculates and unfreezes the browser. Pixels become times through the
     * timeline display's manager, and each result is snapped by the bar.
     */
    public void update(
        double x,
        double y,
        TimeBrowserAttache attache)
    {
        try {
            // only update if the hot spot moved away from its starting position
            ForegroundBar ourFgObject = (ForegroundBar)((TimeBrowserArea)attache.getRegion()).getObject();
            ForegroundDataObject ourFgData = (ForegroundDataObject)ourFgObject.getData();
            
            long displayStartTime = ((TimelineDisplay)attache.getBrowser()).getManager().getStartingTime();
            long displayEndTime = ((TimelineDisplay)attache.getBrowser()).getManager().getEndingTime();
            
            String newAssigneeId = null;
            String msg  = null;            
            if (_savedStartingHotSpot.getX() != _hotSpot.getX() || _savedStartingHotSpot.getY() != _hotSpot.getY())
            {
                switch (dragMode)
                {
                    case RESIZE_LEFT_SIDE:
                    {
                        // The new start comes from the region's left position, snapped, and the
                        // end keeps its stored value. The snap value is multiplied by 60000, so it
                        // counts minutes, and the duration never drops below one snap: with snap
                        // 15, an end at minute 600 and a snapped start at minute 590 give 10
                        // minutes, so the start becomes minute 585.
                        double start = ((TimeBrowserArea)attache.getRegion()).getPosition().getX();
    
                        long tempTime = ((TimelineDisplay)attache.getBrowser()).getManager().getTime(start);
                        long newStartMillis = tempTime;
                        long origEndMillis = ourFgObject.getEnd();
                        Date newStartDate = ourFgObject.convStartTimeToSnap(new Date(newStartMillis));
    
                        if ((origEndMillis - newStartDate.getTime()) < ourFgObject.getSnapValue() * 60000L)
                            newStartDate = new Date(origEndMillis - ourFgObject.getSnapValue() * 60000L);
                        
                        m_dataSource.move(ourFgObject, ourFgData.getAssigneeId(), newStartDate.getTime(), origEndMillis, true);
                        break;
                    }
                    
                    case RESIZE_RIGHT_SIDE:
                    {
                        long origStartMillis = ourFgObject.getStart();
                        // Right resize: the new end comes from the region's left plus its width,
                        // snapped with adjustToSnapTime; the start stays, and the duration is
                        // again at least one snap.
                        double end = ((TimeBrowserArea)attache.getRegion()).getPosition().getX() + (((TimeBrowserArea)attache.getRegion()).getWidth());
                        
                        long tempTime = ((TimelineDisplay)attache.getBrowser()).getManager().getTime(end);
                        long newEndMillis = tempTime;
                        Date newEndDate = ourFgObject.adjustToSnapTime(new Date(newEndMillis));
    
                        if ((newEndDate.getTime() - origStartMillis) <  ourFgObject.getSnapValue() * 60000L)
                        {
                            newEndDate = new Date(origStartMillis + ourFgObject.getSnapValue() * 60000L);
                        }
    
                        m_dataSource.move(ourFgObject, ourFgData.getAssigneeId(), 
                            origStartMillis, newEndDate.getTime(), true);
                        break;
                    }
                    
                    case IS_DRAGGING:
                    {
                        // Move: the start comes from the region's left position and is snapped,
                        // the end keeps the original duration, and the row comes from the region's
                        // Y through the spread table. If no assignee node is found for that row's
                        // id, move is not called, though the browser is still recalculated below.
                        double start = ((TimeBrowserArea)attache.getRegion()).getPosition().getX();   
                        long tempTime = ((TimelineDisplay)attache.getBrowser()).getManager().getTime(start);
                        long origStartMillis = tempTime;
                        long origEndMillis = ourFgObject.getEnd();
                        
                        long origDuration = origEndMillis - ourFgObject.getStart();
                        Date newStartDate = ourFgObject.convStartTimeToSnap(new Date(origStartMillis));
                        Date newEndDate = new Date(newStartDate.getTime() + origDuration);
                        
                        double regionY = ((TimeBrowserArea)attache.getRegion()).getY();
                        SchedulingChartSpreadTable st = m_dataSource.getSchedulingDataClient().getSchedulingChartUi().getSpreadTable();
                        newAssigneeId = st.findAssigneeId(regionY);
    
                        AssigneeDataObject assgData = null;
                            
                        MaterialNode assgObject = m_dataSource.findAssigneeBO(newAssigneeId);    
                        if (assgObject != null)
                        {
                            assgData = (AssigneeDataObject)assgObject.getData();
                            m_dataSource.move(ourFgObject, assgData.getAssigneeId(), 
                                newStartDate.getTime(), newEndDate.getTime(), true);
                        }
                        break;
                    }
                }
                // now that we are done with the move operation, we want to recalculate
                attache.getBrowser().getBrowserManager().recalculateAndUnfreeze();
            }
        }
        catch (Exception e) {
            e.printStackTrace();    
        }
    }

// ************************************************************
// ************************************************************


    public void setDragMode(byte mode, ForegroundBar fgBar)
    {
        // Keeps the bar's mode equal to the addon's, so both change together.
        dragMode = mode;
        fgBar.setDragMode(mode);
    }

    public boolean isResizing()
    {
        // Modes are single bits: resizing tests the two resize bits (mask 6) and dragging tests
        // bit 8. For example, RESIZE_RIGHT_SIDE (4) gives 4 & 6 = 4, so resizing, and 4 & 8 = 0,
        // so not dragging; NO_DRAG_OR_RESIZE (1) gives false for both.
        if ((dragMode & ( RESIZE_RIGHT_SIDE | RESIZE_LEFT_SIDE )) == 0)
            return false;
        else
            return true;
    }

    public boolean isDragging()
    {
        if ((dragMode & IS_DRAGGING) == 0)
            return false;
        else
            return true;
    }
    

// ************************************************************
// Private member variables
// ************************************************************
    private Point2D
        _mouseStart,
        _hotSpot, 
        _savedStartingHotSpot;

    /**
     * Starts with no operation, and only setDragMode changes it. The three points above are set by
     * dragStarted, and the release and drag paths read them only once a press has started an
     * operation.
     */
    private byte dragMode = NO_DRAG_OR_RESIZE;
    private SchedulingChartDataSource m_dataSource;

	/**
	 * Distinct bit values, so that isResizing and isDragging can test them with masks.
	 */
	public static final byte NO_DRAG_OR_RESIZE = 1;
	public static final byte RESIZE_LEFT_SIDE = 2;
	public static final byte RESIZE_RIGHT_SIDE = 4;
	public static final byte IS_DRAGGING = 8;

    /**
     * Width of the edge zones that start a resize, and also the smallest width a resized container
     * is given.
     */
    public static final byte RESIZE_PIXELS = 5;
    public static final byte MINIMUM_WIDTH = 5;     // minimum number of pixels for rendering
    public static final byte MINIMUM_PIXELS_VISIBLE = 10;   // minimum number in timeframe so that we reduce resizing all the way to 50% of the duration 
}
