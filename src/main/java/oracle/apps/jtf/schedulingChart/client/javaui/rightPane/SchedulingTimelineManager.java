package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.apps.jtf.schedulingChart.client.javaui.events.RunnableEvent;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * Specialized Timeline Manager for Scheduling Chart. Sets the starting
 * time from the scrollbar value and defers property changes to the
 * event queue
 */
public class SchedulingTimelineManager extends TimelineManager implements AdjustmentListener  
{

public static final String RCS_ID = "$Header: SchedulingTimelineManager.java 115.7 2004/12/10 00:50:25 devuser noship $";
public static final boolean RCS_ID_RECORDED = 			
	VersionInfo.recordClassVersion(RCS_ID,
		"oracle.apps.jtf.schedulingChart.client.javaui.RightPane");

private DateRangeController m_dateRanges;
private TimelineModeManager m_timelineModeManager;

public static final int STARTING_TIME_CHANGE_EVENT 		= 0;
public static final int ENDING_TIME_CHANGE_EVENT   		= 1;
public static final int SCALE_CHANGE_EVENT         		= 2;
public static final int WIDTH_CHANGE_EVENT         		= 3;


/**
 * The starting time is set to the start of the in-memory range. This goes through the deferred
 * setProperty, so it takes effect later on the event queue.
 */
public SchedulingTimelineManager(DateRangeController dateRanges,TimelineModeManager timelineModeManager)
{
  
  //Initialize data members
  m_dateRanges   = dateRanges;  
  m_timelineModeManager = timelineModeManager;
  
  //Set the starting time
  DateRange range = dateRanges.getInMemoryRange()  ;
  setProperty(STARTING_TIME_CHANGE_EVENT,range.getStart());  
}

public TimelineModeManager getTimelineModeManager()
	{return m_timelineModeManager;}

public void setTimelineModeManager(TimelineModeManager timelineModeManager)
	{m_timelineModeManager = timelineModeManager;}

public DateRangeController getDateRangeController()
	{return m_dateRanges;}

public Date         getClientTime()
	{return m_dateRanges.getClientTime();}


/**
 * Converts the scrollbar value into an offset from the in-memory start and queues that as the new
 * starting time.
 */
public void adjustmentValueChanged(AdjustmentEvent e)
{
  //******************************************************
  // Get the current dateRange
  //******************************************************
  DateRange currentRange = m_dateRanges.getInMemoryRange();
   
	
  //******************************************************
  // Compute the skew between the timelineManager time at
  // the scrollbar value and the timelineManager start time
  //******************************************************
  Date timeInScrollbar = TimeCalcUtil.convScrollbarValueToTime(currentRange,e.getValue()); 
 
  //******************************************************
  // Get the scrollbar time in absolute terms
  //******************************************************
  long absScrollbarTime = currentRange.getStart() + timeInScrollbar.getTime()   ;   
  		
  //******************************************************
  // Set the Starting time to the new date
  //******************************************************
  try{
  setProperty(STARTING_TIME_CHANGE_EVENT,absScrollbarTime);	
  }catch(IllegalStateException ise ){
  	Util.out("IllegalStateException in SchedulingTimelineManager during scrolling and setting start-time");
  }   
}


/**
 * Specialized implementation of setProperty so the property gets set later
 * on the event queue rather than immediately
 */
public void setProperty(int propID,double doubleValue)
{
	// Every property change, including width and scale, goes through the event queue. A read right
	// after setProperty still sees the old value.
	Runnable runnable = new RunnableEvent(this,propID,doubleValue);
	EventUtils.invokeLater(runnable);
}
 


public void destroy() {
	m_dateRanges = null;
	m_timelineModeManager = null;
}
}
