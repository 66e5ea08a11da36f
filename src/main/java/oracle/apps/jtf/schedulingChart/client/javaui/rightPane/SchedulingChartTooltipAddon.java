package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserArea;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MouseEventAddon;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarTooltipRequestedEvent;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * SchedulingChartTooltipAddon returns the container holding the tooltip's data.
 *
 * It contains some logic to determine if the user wants to show a tooltip or
 * just listen to mouse events on the Scheduling Chart UI
 *
 */
public abstract class SchedulingChartTooltipAddon implements MouseEventAddon 
{    
    public static final String RCS_ID = 
        "$Header: SchedulingChartTooltipAddon.java 115.15 2005/02/15 21:27:07 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
        (RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");
    
    public SchedulingChartTooltipAddon()
    {
    }

    protected abstract boolean isMenuPoppedUp();
    
    /** 
     * Display the tooltip for the given bean area.
     * @param id the id of the mouse event
     */
    public void displayTooltip(int id, TimeBrowserAttache attache)
    {
        // The content, the mouse position and the alignments must be cached before _showToolTip,
        // which reads them.
        _prepareTooltip(id, attache);
        _showToolTip();
    }
    
    private void _prepareTooltip(int eventId, TimeBrowserAttache attache)
    {              
        m_browser = attache.getBrowser();
        
        // Create the actual content
        _tip = new OurToolTip(this);
        _tip._setContent(getTooltipContainer(eventId, attache));
            
        // Cache the mouse position and size of the area
        Point2D mousePt = attache.getDeviceMouseEventPoint();
        _cachedMouse = new Point((int) mousePt.getX(), (int) mousePt.getY());
            
        _cachedBounds = attache.getDeviceRect(((TimeBrowserArea) 
                                 attache.getRegion()).getBounds()).getBounds();
        _cachedAlignments = getTooltipAlignments();        
    }

    /**
     * The point is inside when it lies between 0 and the dimension on both axes, edges included.
     */
    private boolean isWithinTimeBrowser(TimeBrowserAttache attache, Dimension dim)
    {
        if((attache.getDeviceMouseEventPoint().getX() >= 0)&&
                   (attache.getDeviceMouseEventPoint().getY() >= 0)&&
                   (attache.getDeviceMouseEventPoint().getX() <= dim.width)&&
                   (attache.getDeviceMouseEventPoint().getY() <= dim.height))
                {
            return true;
        } else return false;

    }

    public boolean processMouseEvent(TimeBrowserMouseEvent event,
                                     TimeBrowserAttache attache)
    {
        // The region's object is always cast to ForegroundBar, so this add-on expects to sit only
        // on foreground bars.
        TimeBrowserArea area = (TimeBrowserArea)attache.getRegion();                
        ForegroundDataObject data = 
        (ForegroundDataObject)((ForegroundBar)(Object)area.getObject()).getData();

        switch (event.getID())
        {
           // On MOUSE_RELEASED any drag is cleared, and a pending or shown tooltip is removed.
           case TimeBrowserMouseEvent.MOUSE_RELEASED:

              synchronized(this)
              {
                  b_dragInitiated = false;
                  _cancelToolTip();              
              }
              break;                
            case TimeBrowserMouseEvent.MOUSE_ENTERED:
                
                // No tooltip is scheduled while a drag is in progress or a menu is open.
                if(!b_dragInitiated && !isMenuPoppedUp())
                {
                    synchronized(this)
                    {
                        // skip over a lot of the set up work now, because we
                        // don't want the tooltip
                        if(data.getTooltip().equals("0")) 
                        {
                            _task = 
                              new TooltipTask(attache, event, true);
                            TaskScheduler.getDefaultTaskScheduler().
                              schedule(_task, _TOOLTIP_TRAIL_DELAY);
                        }
                        else // we want the tooltip
                        {
                            // Otherwise the content is built now, and the popup is shown after
                            // 1000 ms unless it is cancelled first.
                            _prepareTooltip(event.getID(), attache);
                            _task = new TooltipTask();
                            TaskScheduler.getDefaultTaskScheduler().
                              schedule(_task, _TOOLTIP_DELAY);
                        }
                    }                                        
                }                
                break;
	        case TimeBrowserMouseEvent.MOUSE_EXITED:
               // This flag is set here without the monitor that the other cases take.
               b_dragInitiated = false;
                _cancelToolTip();
                // repaint the browser after the tooltip is cancelled
                if(m_browser != null)
                    ((Component)m_browser).repaint();
		    break;            
	   default:
            break;
        } // switch        
        
        return true;
    }
    
    public boolean processMouseMotionEvent(TimeBrowserMouseEvent event,
                                           TimeBrowserAttache attache)
    {

        TimeBrowserArea area = (TimeBrowserArea)attache.getRegion();                
        ForegroundBar absBarObject = (ForegroundBar)(Object)area.getObject();
        ForegroundDataObject data = (ForegroundDataObject)absBarObject.getData();

        switch(event.getID())
        {
            case TimeBrowserMouseEvent.MOUSE_DRAGGED:
                if(data.isResizingEnabled() || data.isDndEnabled())
                {
                    // Only the IS_DRAGGING, RESIZE_LEFT_SIDE and RESIZE_RIGHT_SIDE modes show a tooltip during the drag.
                    // It is rebuilt on every drag event, so it follows the mouse.
                    if(absBarObject.getDragMode() == ForegroundBarMoving.IS_DRAGGING
                      ||absBarObject.getDragMode() == ForegroundBarMoving.RESIZE_LEFT_SIDE
                      ||absBarObject.getDragMode() == ForegroundBarMoving.RESIZE_RIGHT_SIDE)
                    {     
                        synchronized(this)
                        {
                            _cancelToolTip();
                            b_dragInitiated = true;
                            _prepareTooltip(event.getID(), attache);
                            _showToolTip();
                    
                        }
                    }                    
                }
                break;
            case TimeBrowserMouseEvent.MOUSE_RELEASED:
                synchronized(this)
                { 
                    b_dragInitiated = false;
                    _cancelToolTip();
                }
                break;
            
            default:
                break;
        }
        
        // The mouse position is cached only while no popup is shown, so an open tooltip does not
        // jump when the mouse moves.
        if(_owner == null)
        {
            Point2D mousePt = attache.getDeviceMouseEventPoint();
            _cachedMouse = new Point((int) mousePt.getX(), (int) mousePt.getY());            
        }
               
        return true;
    }

    public void dismiss()
    {
        _cancelToolTip();
    }

    /**
     * Override this method to return the tooltip's actual contents.
     */
    protected Container getTooltipContainer(int eventId, TimeBrowserAttache attache)
    {
        // Default is a simple label showing what's the current target
        label.setText("Object: " + ((attache.getContainer().getObject()).toString()));
        return label;
    }
    private LWLabel label = new LWLabel();

    /**
     * Returns the alignments to use when positioning the tooltip relative to
     * the object's bounds.  The default here is to return _defaultAlignments.
     */
    protected int[] getTooltipAlignments(TimeBrowserMouseEvent e, TimeBrowserAttache attache)
    {
        return _defaultAlignments;
    }

    /**
     * Returns the alignments to use when positioning the tooltip relative to
     * the object's bounds.  The default here is to return _defaultAlignments.
     * Override if you don't like that setting.
     */
    protected int[] getTooltipAlignments()
    {            
        return _defaultAlignments;
    }

    // Inner classes
    // -------------------------------------------------------------------------
    /**
     * The default looks of the tooltip
     */
    private static class OurToolTip extends AbstractToolTip
    {
        OurToolTip(SchedulingChartTooltipAddon bean)
        {
            m_addon = bean;
        }


        public void setToolTipValue(Object obj)
        {
        }

        /**
         * Override just to make _setContent public
         */
        public void _setContent(Container container)
        {
            setContent(container);    
        }
        private SchedulingChartTooltipAddon m_addon;
    }
    
    public class TooltipTask implements Task
    {
        // Inner class for tooltip scheduling. A deferred task fires the bean
        // area event, otherwise the prepared tooltip is shown
        
        public TooltipTask()
        {
            this(null, null, false);
        }
                
        public TooltipTask(TimeBrowserAttache attache, 
                           TimeBrowserMouseEvent event,
                           boolean isDeferred)
        {
            m_attache = attache;
            m_event = event;
            m_bIsDeferred = isDeferred;
        }
        
        public boolean isDeferred() { return m_bIsDeferred; }

        public TimeBrowserMouseEvent getEvent() { return m_event; }

        public TimeBrowserAttache getAttache() { return m_attache; }

        /**
         * The scheduler passes this task in the event. A deferred task fires the request event,
         * and a normal task shows the tooltip that was already prepared.
         */
        public void runTask(TaskEvent event)
        {
            TooltipTask task = (TooltipTask) event.getTask();

            if(task.isDeferred())
                _fireBeanAreaEvent(task.getAttache(), task.getEvent());
            else
                _showToolTip(); // i.e. we've already initialized the tooltip contents
        }

        public void finalize()
        {
            m_attache = null;
            m_event = null;
        }
        
        private TimeBrowserAttache m_attache;
        private TimeBrowserMouseEvent m_event;
        private boolean m_bIsDeferred = false;
    }
		
    // Private methods
	// -------------------------------------------------------------------------

    /**
     * fires a FgBarTooltipRequestedEvent to the SchedulingChart UI
     */ 
    private synchronized void _fireBeanAreaEvent(TimeBrowserAttache attache,
                                                 TimeBrowserMouseEvent event)
    {  
        TimeBrowserArea area = (TimeBrowserArea)attache.getRegion();                
        ForegroundBar bgbo = (ForegroundBar)(Object)area.getObject();

        ForegroundDataObject data = (ForegroundDataObject)bgbo.getData();

        // Event trailing is started before the request is fired. _cancelToolTip stops it again.
        m_dataSource.getEventTrailer().startTrailing(attache, event.getID(), 
                                  (int)event.getX(), (int)event.getY(),3);

        m_dataSource.getSchedulingDataClient().fireBeanAreaEvent(new FgBarTooltipRequestedEvent(data));
    }

    /**
     * Really get it started
     */
	private synchronized void _showToolTip()
    {
        // We could have cancelled it since the thread was scheduled
        if(_tip == null)
            return;
            
        int xOff = _cachedMouse.x;
        int yOff = _cachedMouse.y;                

        // The tooltip is placed relative to a cursor-sized square at the mouse position, not
        // relative to the bar bounds.
        Rectangle yep =
            new Rectangle(xOff, yOff, _CURSOR_SIZE, _CURSOR_SIZE);

        _owner =
            PopupUtils.displayPopupRelativeTo(
             m_browser, _tip, yep, null, _cachedAlignments);
    }
    
    /**
     * Cancel the tooltip
     */
    private synchronized void _cancelToolTip()
    {
        // Cancelling the scheduled task first stops a late show or a late request event after the
        // tooltip has been dismissed.
        if(_task != null)
            TaskScheduler.getDefaultTaskScheduler().cancel(_task);

        if (_owner != null)
        {            
            _owner.removePopup(_tip);
        }
        else
        {
            // With no owner recorded, the popup owner is looked up, so a tip shown some other way
            // is still removed.
            _owner = PopupUtils.findPopupOwner(_tip);
            if (_owner != null)
            {
                _owner.removePopup(_tip);
            }
        }
        _task  = null;
        _tip   = null;        
        _owner = null;

        // Every cancel stops the event trailer, so m_dataSource must be set before any mouse event
        // arrives.
        m_dataSource.getEventTrailer().stopTrailing();
    }

	// Static variables
	// -------------------------------------------------------------------------
    private static final int _TOOLTIP_DELAY   = 1000;
    private static final int _TOOLTIP_TRAIL_DELAY   = 500; // time for tooltip event trail
    private static final int _BROWSE_DELAY    = 20;
    private static final int _CURSOR_SIZE     = 18;

    // popup alignments tried in order when positioning the tooltip
    private static final int[]  _defaultAlignments = { 2, 17, 22, 1, 16, 21, 10, 5 };                                                   

    private boolean b_dragInitiated = false;
	// Member variables
	// -------------------------------------------------------------------------
    
    private Point             _cachedMouse;
    private int[]             _cachedAlignments;
    private Rectangle         _cachedBounds;
    private PopupOwner        _owner;
    private OurToolTip        _tip;
    private Task              _task;
    private TimeBrowser      m_browser;

    protected SchedulingChartDataSource m_dataSource;
    
    protected void setSchedulingChartDataSource(SchedulingChartDataSource ds)
    {
        m_dataSource = ds;
    }
}
