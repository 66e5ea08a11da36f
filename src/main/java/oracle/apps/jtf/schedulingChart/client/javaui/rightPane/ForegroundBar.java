package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMouseEvent;
import oracle.apps.jtf.schedulingChart.common.DateRangeable;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * A foreground bar represents a schedule period.
 * This class will display the foreground bar.  It extends MaterialBrowserObject.
 */

public class ForegroundBar extends MaterialBrowserObject implements DateRangeable
{
    public static final String RCS_ID = "$Header: ForegroundBar.java 115.12 2004/10/20 00:39:05 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

    /**
     * Constructor
     * 
     * @param graph        the graph, which is also the scheduling chart data source
     * @param fgBarName    name of the foreground bar
     * @param fgBarData    data of the foreground bar
     * @param uiMetaData   UI meta data
     * @param movingAddon  moving addon
     * @param tooltipAddon tooltip addon
     */

    public ForegroundBar(Graph graph, String fgBarName, Object fgBarData, UiMetaData uiMetaData, ForegroundBarMoving movingAddon, ForegroundBarToolTip tooltipAddon)
    {
        super(fgBarName, graph, fgBarData);
        m_uiMetaData    = uiMetaData; 
        m_tooltipAddon  = tooltipAddon;

        m_movingAddon   = movingAddon;
        // The graph must also be a SchedulingChartDataSource, or this cast throws
        // ClassCastException.
        m_schedulingChartDataSource = (SchedulingChartDataSource)graph;
    }

    /**
     * This method handles mouse events on the foreground bar.
     * On mouse released (pop-up trigger or not) an event is fired to the
     * data client. Every event is then passed to the moving and tooltip addons.
     *
     * @param e event to check
     * @param attache reference to the attache
     */

    public boolean processHeaderMouseEvent(TimeBrowserMouseEvent e, TimeBrowserAttache attache)
    {
		boolean done = false;
        try{
        
        ForegroundDataObject obj = (ForegroundDataObject) getData();

        
        switch (e.getID())
        {
            case MouseEvent.MOUSE_RELEASED:
                // Popup and non-popup releases both start trailing and fire the same
                // FgBarMouseEvent to the data client.
                if (e.isPopupTrigger()) {
                    {
                        
                        SchedulingDataClient dataClient = m_schedulingChartDataSource.getSchedulingDataClient();
                        // The last argument, 2, is passed unchanged to startTrailing.
                        m_schedulingChartDataSource.getEventTrailer().startTrailing(this , e.getID(), (int)attache.getCanvasMouseEventPoint().getX(), (int)attache.getCanvasMouseEventPoint().getY(), 2);
        
                        dataClient.fireBeanAreaEvent(new FgBarMouseEvent(obj, e));
                        
                    }
                }
                else
                {
                    m_schedulingChartDataSource.getEventTrailer().startTrailing(this , e.getID(), (int)attache.getCanvasMouseEventPoint().getX(), (int)attache.getCanvasMouseEventPoint().getY(), 2);

                    m_schedulingChartDataSource.getSchedulingDataClient().fireBeanAreaEvent(new FgBarMouseEvent(obj, e));
                    
                }
                break;
                
            case MouseEvent.MOUSE_DRAGGED:
            case MouseEvent.MOUSE_MOVED:
            case MouseEvent.MOUSE_ENTERED:
            case MouseEvent.MOUSE_EXITED:
            case MouseEvent.MOUSE_CLICKED:
            default:
                break;
        }
            
        // The addons see every event, including the release handled above, and they run after the
        // data client has been notified.
        if(m_movingAddon != null)
        {
            m_movingAddon.processMouseEvent(e, attache, m_schedulingChartDataSource);
        }
        
        if(m_tooltipAddon != null)
        {
            ((SchedulingChartTooltipAddon)m_tooltipAddon).processMouseEvent(e, attache);
        }
            
		// Reached only when nothing above threw. Any exception is printed and false is returned,
		// so the event falls through to the next layer.
		done = true;
        
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return done;
    }

    /**
    * This method is called when a header mouse motion event occurs
    * 
    * @param e mouse event
    * @param attache the associated attache object
    *
    * @return <code>true</code> if the header mouse motion was intercepted,
    * <code>false</code> if the event should be handled by the next layer
    * object in the hierarchy.
    */
    public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent e, TimeBrowserAttache attache)
    {
        boolean bDone = false;
     
        try
        {                                  
            if(m_movingAddon != null)
            {
                m_movingAddon.processMouseMotionEvent(e, attache, m_schedulingChartDataSource);
            }

            if(m_tooltipAddon != null)
            {
                ((SchedulingChartTooltipAddon)m_tooltipAddon).processMouseMotionEvent(e, attache);
            }
         
            bDone = true;

        } catch(Exception ex)
        {
            // A failure is logged and reported as not handled, so the next layer gets the event.
            Util.out("ForegroundBar: processHeaderMouseMotionEvent(): " + ex);
        }
        return bDone;
    }

    /**
     * This method is used to set the drag mode which governs how the foreground
     * bar is dragged.
     * 
     * @param aDragMode dragging mode
     */

    public void setDragMode(byte aDragMode)
    {                        
        // convStartTimeToSnap and convEndTimeToSnap use values 2, 4 and 8 of this mode; any other
        // value leaves times unsnapped.
        m_dragMode = aDragMode;
    }

    /**
     * This method returns the drag mode which governs how the foreground
     * bar is dragged.
     */

    public byte getDragMode()
    {                        
        return m_dragMode;
    }


    /**
     * This is a method to retrieve the top separation line location. It should be used when merged
     * foreground bars are created. Drawing of the top foreground bar  changes when merged foreground
     * bar case is involved.
     */
    public int getTopSeparationLoc(){
        
        return m_iTopSeparationLoc;
    }

    
    /**
     * This is a method to set the top separation line location. It should be used when merged
     * foreground bars are created. Drawing of the top foreground bar  changes when merged foreground
     * bar case is involved.
     * 
     * @param iTopSeparationLoc  top separation line location
     */
    public void setTopSeparationLoc(int iTopSeparationLoc){
        
        m_iTopSeparationLoc = iTopSeparationLoc;
    }
    

    /**
     * This is a method of the ForegroundBar class.  It returns the number of discrete
     * merged ForegroundBar objects that are contained in the current merged
     * ForegroundBar object
     * 
     * We will take advantage of the fact that merged foreground bas are stored in a vector.
     */
    public int getMergedFgBarCnt()
    {
        return m_mergedFgBars.size();
    }


    /**
     * This is a method of the ForegroundBar class.  It returns a merged ForegroundBar object
     * at a given index value of the vector <code>m_mergedFgBars</code>.
     * 
     * 
     * @param iIndex the index value of the merged foregrounbar object to be retrieved
     */
    public ForegroundBar getMergedFgBar(int iIndex)
    {
        return (ForegroundBar)m_mergedFgBars.elementAt(iIndex);
    }

    /**
     * Finds the index of specified merged foreground bar
     * @param fgBar
     * @return index value in the merged foreground bars vector
     */
    public int findMergedFgBar(ForegroundBar fgBar)
    {
        // Membership is checked by identity (==), not by equals.
        for(int i = 0; i < m_mergedFgBars.size(); i++)
        {
            if(m_mergedFgBars.elementAt(i) == fgBar)
            {
                return i;
            }
        }

        // bar not found - return invalid index
        return -1;
    }

    /** 
     * This is a method of the ForegroundBar class. It adds a merged ForegroundBar object
     * into the vector <code>m_mergedFgBars</code>.
     * It is the responsibility of the caller to maintain the canvas infrastructure.
     * @param mergedFgBar the merged ForegroundBar object to be added in the vector
     * <code>m_mergedFgBars</code>
     */
    public void addMergedFgBar(ForegroundBar mergedFgBar)
    {
        // Adding is skipped for a bar that is already present, so each bar appears at most once.
        if(findMergedFgBar(mergedFgBar) < 0)
        {
            m_mergedFgBars.addElement(mergedFgBar);
        }        
    }
    
    /**
     * Removes the specified merged foreground bar from the vector maintaining the merged foreground bars
     * @param fgBar
     */
    public void removeMergedFgBar(ForegroundBar fgBar)
    {
        int index = findMergedFgBar(fgBar);
        
        if(index >= 0)
        {         
            m_mergedFgBars.removeElementAt(index);
        }
    }
    
    /**
     * Removes all merged foreground bars
     */
    public void removeMergedFgBars()
    {
        m_mergedFgBars.removeAllElements();
    }
    

    /** 
     * This is a method of the ForegroundBar class. It checks to see if this
     * ForgroundBar overlaps with another ForegroundBar.
     * 
     * @param anotherBar the another foreground bar that this ForegoundBar
     * is checked against for overlap.
     */ 
    public boolean isOverlappingWith(DateRangeable anotherBar)
    {
        // The argument must be a ForegroundBar, or this cast throws ClassCastException.
        ForegroundBar aForegroundBar = (ForegroundBar) anotherBar;
        long iStartTime1 = 0l;
        long iLeadTime1 = 0l;
        long iStartTime2 = 0l;
        long iLeadTime2 = 0l;
        
        ForegroundDataObject thisNodeData = (ForegroundDataObject)((MaterialNode)this).getData(); 
        ForegroundDataObject otherNodeData = (ForegroundDataObject)((MaterialNode)aForegroundBar).getData(); 

        iLeadTime1 = thisNodeData.getLeadTimeInMili();
        iLeadTime2 = otherNodeData.getLeadTimeInMili();
        // Despite their names, iStartTime1/iStartTime2 hold this bar's start and end, and
        // iEndTime1/iEndTime2 hold the other bar's start and end. The lead times read above are
        // not used in the test.
        iStartTime1 = getStart(); 
        iStartTime2 = getEnd();
        
        long iEndTime1 = aForegroundBar.getStart(); 
        long iEndTime2 = aForegroundBar.getEnd();
        
        if (aForegroundBar == this)
            return false;
            
        // Bars with the same start or the same end are never treated as overlapping.
        if (iStartTime1 == iStartTime2 || iEndTime1 == iEndTime2) return false;
        if (aForegroundBar.getStart() == aForegroundBar.getEnd()) return false;
        
        
        // A zero-length bar never overlaps anything.
        if (getStart() == getEnd()) return false;
        
        if (iEndTime1 == iStartTime1 && iEndTime2 == iStartTime2 ) 
            return true;
        
        // Touching endpoints do not count. For example, 0–10 and 10–20 do not overlap, but 0–10
        // and 5–15 do, through the first branch.
        if (iEndTime1 > iStartTime1 && iEndTime1 < iStartTime2) {
            return true;
        } else if (iEndTime2 > iStartTime1 && iEndTime2 < iStartTime2) {
            return true;
        } else if (iStartTime1 > iEndTime1 && iStartTime1< iEndTime2) {
            return true;
        } else if (iStartTime2 > iEndTime1 && iStartTime2< iEndTime2 ) {
            return true;
        } else {
            return false;
        }
   }

    
    /** 
     * This is a method of the ForegroundBar class. It is called by the plotted material object
     * of the current merging foreground object. This is executed to add an overlapping
     * foreground bar into this foreground bar. 
     * 
     * @param aForegroundBar the foreground bar that overlaps with this foreground bar
     * that was merged with index.  
     */
    public void addOverlappedFgBar(ForegroundBar aForegroundBar)
    {
        // As with merged bars, duplicates are rejected by identity.
        if(findOverlappedFgBar(aForegroundBar) < 0)
        {
            m_overlappedFgBars.addElement(aForegroundBar);
        }
        
    }

    /** 
     * This is a method of the ForegroundBar class. It removes the specified overlapped
     * foreground object from its internal data structure
     * @param iAt index in the internal datastructure that maintains the
     * overlapped foreground bars
     */
    public void removeOverlappedFgBar(int iAt)
    {
        // The index must be in range, or Vector throws ArrayIndexOutOfBoundsException.
        m_overlappedFgBars.removeElementAt(iAt);
    }

    /**  
     * This is a method of the ForegroundBar object class. It removes the specified
     * overlapping foreground bar.
     *
     * @param aForegroundBar The foreground bar to remove
     * from its internal data structure that contains the overlapped foreground bars information
     */
    public void removeOverlappedFgBar(ForegroundBar aForegroundBar)
    {
        int iIndex = findOverlappedFgBar(aForegroundBar);
        if(iIndex >= 0)
        {
            removeOverlappedFgBar(iIndex);       
        }           
    }

    /** 
     * This is a method of teh ForgroundBar class. It returns the number of overlapping
     * foreground bar objects that are contained in the internal structure of this foreground bar.   
     */
    public int getOverlappedFgBarCnt()
    {
        return m_overlappedFgBars.size();
    }

    /**
     * This is a method of the ForegroundBar class. It returns the index of the specified
     * foreground bar in the overlaped foreground bars.
     */
    public int findOverlappedFgBar(ForegroundBar aForegroundBar)
    {
        for(int i = 0; i < m_overlappedFgBars.size(); i++)
        {
            if(m_overlappedFgBars.elementAt(i) == aForegroundBar)
            {
                return i;
            }
        }

        // bar not found - return invalid index
        return -1;
    }


    /** 
     * This is a method of the ForegroundBar class. It used for capturing the state of the
     * current foreground bar. A true value indicates that either this is a merged foreground bar
     * (any foreground bar that is the result of a merge of two or more foreground bars)
     * or this is a foreground bar that has been overlapped wit some other .
     */

    public boolean isMerged(){
        return bIsMerged;
    }

    /** 
     * This is a method of the ForegroundBar class. It is used for setting overlapping
     * status of a current .
     */

    public void setMerged(boolean v_MergeStatus){
        bIsMerged = v_MergeStatus;
    }

   
    /**
     * This is a method of the ForegroundBar class. This method converts a node start time
     * used in the scheduling process to the time to be snapped to showing to the user.
     *
     * @param startTime the time value to be converted
     *
     * @return the converted time value
     *
     */
    public Date convStartTimeToSnap(Date startTime)
    {
        // only RESIZE_LEFT_SIDE and IS_DRAGGING snap the start time
        if (getDragMode() != ForegroundBarMoving.RESIZE_LEFT_SIDE && getDragMode() != ForegroundBarMoving.IS_DRAGGING)
            return startTime;

        return adjustToSnapTime(startTime);
    }

    /**
     * This is a method of the ForegroundBar class. This method converts a node
     * end time used while resizing to the time to be snapped to showing to the
     * user. It can be used for snapping move start time into the future.
     *
     * @param origTime the original time used when the bar is moved
     * @param endTime the end time value to be converted
     * @param durInMili the duration in milliseconds
     *
     * @return the converted time value
     */ 
    public Date convEndTimeToSnap(Date origTime, Date endTime, long durInMili)
        throws Exception
    {
        // RESIZE_LEFT_SIDE snaps only the start, so the end is left as it is.
        if (getDragMode() == ForegroundBarMoving.RESIZE_LEFT_SIDE) 
            return endTime;

        if (getDragMode() == ForegroundBarMoving.RESIZE_RIGHT_SIDE) 
            return adjustToSnapTime(endTime);

        // IS_DRAGGING keeps the duration fixed: the end is the snapped original time plus durInMili.
        if (getDragMode() == ForegroundBarMoving.IS_DRAGGING) {
            // adjust the orginal time to the nearst snap time and
            // add the duration in order to to set the snapped end time
           return new Date(adjustToSnapTime(origTime).getTime() + durInMili);
        }
            
        return endTime;
    }

    /**
     * This is a method of teh ForegroundBar class. This method converts a specified
     * time in milisecond to teh nearst snap time.
     *
     * @param aTime time value to be snapped
     *
     */
    public Date adjustToSnapTime(Date aTime)
    {
        long origTime = aTime.getTime();  
       
        // This result is discarded and has no effect on the snapping.
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT);
        Calendar calendar = new GregorianCalendar(Locale.getDefault());
        long snapVal = getSnapValue(); // this is in minutes
        // If getSnapValue returns -1 (no matching mode), snapMili is negative and the rounding
        // below works from a negative divisor. If it returns 0, the modulo throws
        // ArithmeticException.
        long snapMili = snapVal * 60 * 1000; // convert the value to milisecond
        
        long dayMili =0;
        long remain = 0;  
        long snapDev2 = snapMili/2;
        
        calendar.setTime(aTime);
        
        // The time of day is measured in the default locale's time zone, so snap points line up
        // with local midnight.
        dayMili =  calendar.get(calendar.HOUR_OF_DAY) * (60 * 60 * 1000L) +
                     calendar.get(calendar.MINUTE) * (60 * 1000L) + calendar.get(calendar.SECOND) * 1000L +
                     calendar.get(calendar.MILLISECOND);
                     
        remain = dayMili % snapMili;
        
        // Ties round down. For example, with a 30-minute snap, 10:15 snaps to 10:00 and 10:16
        // snaps to 10:30.
        if(remain <= snapDev2)
            origTime -= remain;
        else if (remain > snapDev2)
            origTime += (snapMili - remain);
             
        return new java.util.Date(origTime); 
    }
    
    
    public int getSnapValue()
    {            
        // This reaches the chart UI through the graph, so it fails if that chain is not yet set
        // up.
        int iSelMode = 
            ((SchedulingChartDataSource)((MaterialNode)this).getGraph()).getSchedulingDataClient().getSchedulingChartUi().getTimelinePopup().getSelectedMode();
        ModeDef[] arrModeDefs = m_uiMetaData.getTimelineDef().getModes();
        for(int i=0; i<arrModeDefs.length; i++) 
        {
            if(arrModeDefs[i].getMode() == iSelMode)
            {
                return arrModeDefs[i].getSnapValue();
            }
        }
        
        // return invalid value
        return -1;
    }
    
    /**
     * This method is used to destroy itself
     */
    public void destroy()
    {        
        // After destroy, mouse handling and getSnapValue fail on the cleared references, and the
        // addons are skipped.
        m_schedulingChartDataSource = null;
        m_uiMetaData = null;
        m_tooltipAddon = null;
        m_movingAddon = null;
    }
    
    public long getStart()
    { 
       long start; 
       try  
       { 
          // If the node reference cannot be resolved, the current time is used instead. getEnd
          // does the same, so both can return the same value and be treated as zero-length by
          // isOverlappingWith.
          start = getStartingTime(); 
       }  
       catch ( ReferenceException ex ) 
       { 
          start = System.currentTimeMillis(); 
       }
       
       return start; 
    } 
    public long getEnd()
    { 
       long end; 
       try  
       { 
          end = getEndingTime(); 
       }  
       catch ( ReferenceException ex ) 
       { 
          end = System.currentTimeMillis(); 
       }
       
       return end; 
    } 


    private ForegroundBarMoving    m_movingAddon;                        // moving addon used in mouse event
    private SchedulingChartDataSource         m_schedulingChartDataSource;  // data source of the chart

    private UiMetaData         m_uiMetaData;
    private ForegroundBarToolTip    m_tooltipAddon;                       // tooltip addon used for mouse over event
  

    private byte m_dragMode = ForegroundBarMoving.NO_DRAG_OR_RESIZE; // current drag mode

    private Vector m_overlappedFgBars = new Vector();
    private Vector m_mergedFgBars = new Vector();

    private int m_iTopSeparationLoc;

    private boolean bIsMerged = false; // To capture whether its a merged foreground bar
    
}
