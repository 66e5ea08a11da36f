package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.fnd.util.graphics.PainterProperties.ConfiguredContext;
import oracle.ewt.painter.PaintContext;

/**
 *  This class defines specific properties that BackgroundBarPainter will use
 *  to paint.  It implements PainterProperties and also stores all the paint data
 *  needed by the BackgroundBarPainter.
 */
public class BackgroundBarProperties implements PainterProperties
{
    public static final String RCS_ID = "$Header: BackgroundBarProperties.java 115.4 2004/08/26 01:52:45 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui.rightPane");
	
    /**
     *    Constructor
     * 
     * @param timelineMgr       timeline manager
     */
    public BackgroundBarProperties(TimelineManager timelineMgr)
    {
        // The manager is kept by reference, so the painter always reads the current window start,
        // end and scale at paint time.
        m_timelineMgr =  timelineMgr;
    }

	/**
	 *    Return the timeline manager
	 */		
    public TimelineManager getTimelineManager()
    {
        return m_timelineMgr;
    }
    
	/**
	 *    Return the shifts in the resourceId.
	 */		
    public Hashtable getShifts()
    {
        // This may be null until setShifts is called, and the painter then paints nothing.
        return m_shifts;
    }
    
	/**
	 *    Set the shifts data of the resourceId.
	 */		
    public void setShifts(Hashtable shifts)
    {        
        // The table is stored as given, not copied, so later changes by the caller show up on the
        // next paint.
        m_shifts = shifts;
    }
    
    /**
     * Returns a "configured" paint context based on the unconfigured one that
     * was passed in.  In this case, we add a special data object that the
     * painter needs to perform its function.
     *
     * @param unconfiguredContext the paint context to be configured
     *
     * @return the configured paint context
     */
    public PaintContext getConfiguredPaintContext(PaintContext unconfiguredContext)
    {
        // A single ConfiguredContext is reused and re-pointed on each call, so a context returned
        // earlier is changed by the next call.
        configuredContext.setPaintContext(unconfiguredContext);
        return configuredContext;
    }

    private Hashtable m_shifts;
    private TimelineManager m_timelineMgr;
    
    /**
     * The context is built with this object, which is how the painter later reaches these
     * properties through "Painter Properties".
     */
    private ConfiguredContext configuredContext = new ConfiguredContext(this);
}
