package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.ewt.lwAWT.LWScrollbar;

/**
 * Specialized scrollbar for the Scheduling Chart. Listens to the timeline manager
 * and keeps the scrollbar and the visible range aligned with the in-memory date range
 */
public class SchedulingTimeScrollbar extends LWScrollbar implements PropertyChangeListener
{
public static final String RCS_ID = "$Header: SchedulingTimeScrollbar.java 115.12 2004/12/10 00:50:06 devuser noship $";
public static final boolean RCS_ID_RECORDED = 			
  VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");


private SchedulingBrowserManager m_browserManager;  
private DateRangeController      m_dateRangeController;
private SchedulingTimelineManager m_timelineManager; 
private int m_dWidth;

public SchedulingTimeScrollbar(int orientation, DateRangeController dateRangeController, SchedulingTimelineManager manager, SchedulingBrowserManager browserManager)
{
  super(0,0,10,0,100);
 
  setUnitIncrement(1);
  setBlockIncrement(10);
  
  //Set up data members
  m_dateRangeController  = dateRangeController;  
  m_timelineManager      = manager;  
  m_browserManager       = browserManager;
    
  //Register as a property change listener to the timeline manager  
  m_timelineManager.addPropertyChangeListener(this);
  
  
  
}




 
/**
 * Reacts only to these four property names. The names are matched exactly, including case, and
 * "ending time" is lowercase.
 */
public void propertyChange(PropertyChangeEvent evt)
{  
  if ( evt.getPropertyName().equals("Starting Time") || 
  	   evt.getPropertyName().equals("ending time")   ||
  	   evt.getPropertyName().equals("Scale")         ||
  	   evt.getPropertyName().equals("Width"))        			   	    			  
	{
		reset();
	} 
}


/**
 * The scrollbar runs from 0 to 100 and represents the whole in-memory range. The thumb size is the
 * visible span as a percentage of that range.
 */
public void reset()
{
   //Get client time for the start/end in-memory range
   Date start  = new Date(m_dateRangeController.getInMemoryRange().getStart());
   Date end    = new Date(m_dateRangeController.getInMemoryRange().getEnd());
 
   // this is the total range of dates in memory
   long range = end.getTime() - start.getTime();  
   Date startingTime = new Date(m_timelineManager.getStartingTime());
   Date endingTime = new Date(m_timelineManager.getEndingTime());

	 	
	Date visibleStartingTime = start;
	Date visibleEndingTime   = end;
			
	if (start.getTime() < startingTime.getTime())
	{
	// if the {chart timeline start time} > {client start time}, 
	// then the in-memory range has extended beyond the visible range.
	// so, adjust the starting visible time
		visibleStartingTime = startingTime; 
	}
	
	if (end.getTime() > endingTime.getTime())
	{
	// if the {chart timeline end time} < {client end time}, 
	// then the in-memory range has extended beyond the visible range.
	// so, adjust the end visible time	
	    visibleEndingTime = endingTime;
	} 
			
	visibleEndingTime.getTime();
	visibleStartingTime.getTime();
				    
	// Uses the timeline manager's start and end times, not the clipped visible times. For example,
	// a visible span of 2 days inside an in-memory range of 10 days gives a thumb of 20.
	long visibleRange = endingTime.getTime() - startingTime.getTime()	;
	// If the in-memory range is zero, this divides by zero.
	setVisibleAmount((int)(visibleRange * 100 / range));   
		
   
	if (m_dateRangeController.needsUiAdjustment())
	{
	  
	  long elapsedTime = startingTime.getTime() - start.getTime();
	  
	  // if the date controller determines that the dates must be moved by reference time and step size,
	  // do not set the scrollbar value which actually modifies the ending/starting times.  the ensures that
	  // when the amount of range is decreased.  while the starting time may be pushed (as in timespan), the ending
	  // time remain the same.
	  int scrollValue = 0;
	  // For adjustment types 0 and 1 the thumb goes back to 0 instead of tracking elapsed time.
	  if (m_dateRangeController.getAdjustmentType() == 	0 ||
		  m_dateRangeController.getAdjustmentType() == 1)
	  {
	  	scrollValue = 0;
	  }
	  else
	  {
	  	// For example, a timeline start 3 days after the in-memory start, within a 10-day range,
	  	// gives a value of 30.
	  	scrollValue = (int) (elapsedTime * 100 / range);
	  }
	  setValue(scrollValue);	  
			  
	  // Marks the adjustment as done before the starting time is moved. This way the property
	  // change that follows does not repeat the adjustment.
	  m_dateRangeController.setUiAdjustmentDone();		
	  
	  if((end.getTime() > startingTime.getTime()) && (end.getTime() > endingTime.getTime()))
	  {
		//The in-memory range ends beyond the current visible range. Hence, shift
		//the visible range by setting the starting time to the start of the in-memory
		//range	
		if (start.getTime() >= startingTime.getTime())						 
			m_timelineManager.setStartingTime(start.getTime());			   	
	 }
	else 		
	{
	   //Since range has already been established by the dateRangeController
	   //Just scroll to this position
	   if((range) < (visibleRange)) 
	   {
	    // If the in-memory range is shorter than the visible span, the start is placed so that the
	    // timeline begins at the in-memory start.
	    m_timelineManager.setStartingTime(end.getTime() - range);
	   }
	   else 
	   {
	   m_timelineManager.setStartingTime(end.getTime() - visibleRange);
	   }
	}
  	    	
  } 	
  //******************************************************
  // Force the browser manager to realign itself
  //******************************************************  	
  m_browserManager.recalculateAndUnfreeze();  
   
}


/**
 * Stops listening to the timeline manager before dropping the reference. Calling this twice would
 * throw on the null manager.
 */
public void destroy()
{
m_dateRangeController = null;
m_timelineManager.removePropertyChangeListener(this); 
m_timelineManager = null;       
m_browserManager = null;
}
}
