/*
 * Static helpers that scroll the workbench. One moves the timeline so that a job or operation sits
 * near its left or right edge; the other centres both canvas scrollbars.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

/**

   Utility methods for the Scheduler Workbench.
 
* @see SchedulerWorkbench
*/


public class SchedulerWorkbenchUtils {
    public static final   String            RCS_ID            = "$Header: SchedulerWorkbenchUtils.java 120.0 2005/05/24 17:39:16 appldev noship $";
    public static final   boolean           RCS_ID_RECORDED   =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client");
    
/**
 *  Scroll the timeline so that the job or operation is shown, aligned to
 *  its start or to its end.
 */
public static void centerTimelineOnJobOrOp(SchedulerWorkbench workbench, JobPrimaryKey jobPK, boolean alignStart, boolean isExclusive) throws ReferenceException
{
  long start, end;

  // Operation keys are read through an operation iterator built for that key, and any other key
  // through a job iterator. isExclusive is passed on to both date lookups.
  if(jobPK instanceof OperationPrimaryKey){
    OperationDataIterator opIt = workbench.getDataIteratorFactory().createOperationDataIterator(jobPK);
    
    opIt.setPrimaryKey(jobPK);
    start = opIt.getStartDate(isExclusive);
    end = opIt.getEndDate(isExclusive);


  }else {                                                    
    JobDataIterator jobIt = workbench.getDataIteratorFactory().createJobDataIterator();
    
    jobIt.setPrimaryKey(jobPK);
    start = jobIt.getStartingTime(isExclusive);
    end = jobIt.getEndingTime(isExclusive);
  }
  
  // Dividing a width by the scale turns it into time. With alignStart, the start lands 10 width
  // units from the left edge. Otherwise, end + (10 − width) / scale puts the end 10 units from the
  // right edge; with a width of 500 and a scale of 0.01, the new start is end − 49000.
  if(alignStart)
  {
    //##FIXME: Remove the hard coded constant
    workbench.getTimelineManager().setStartingTime
      (start - (long)(10.0 / workbench.getTimelineManager().getScale()));
  }
  else
  {
    TimelineManager timelineManager = workbench.getTimelineManager();
    timelineManager.setStartingTime
      (end + (long)((10.0 - timelineManager.getWidth()) / timelineManager.getScale()));
  }

}

/**
 *  Center the scrollbars on the Scheduler Workbench canvas.
 * @param workbench The Scheduler Workbench instance.
 */
public static void centerScrollbars(SchedulerWorkbench workbench) 
{

  InfiniteScrollbar horizontalScrollbar = workbench.getHorizontalScrollbar();
  InfiniteScrollbar verticalScrollbar = workbench.getVerticalScrollbar();

  //Freeze repaints while the scrollbars are repositioned
  workbench.freezeRepaints();


  // Infinite scrolling is switched on in both directions on both bars before they are positioned.
  horizontalScrollbar.setInfiniteDecrementScroll(true);
  horizontalScrollbar.setInfiniteIncrementScroll(true);
  verticalScrollbar.setInfiniteDecrementScroll(true);
  verticalScrollbar.setInfiniteIncrementScroll(true);

  // Centres the visible window in the outer range: an outer size of 1000 and a visible size of 200
  // give position 400.
  verticalScrollbar.setVisiblePosition((verticalScrollbar.getOuterSize() - verticalScrollbar.getVisibleSize()) / 2.0);
  horizontalScrollbar.setVisiblePosition((horizontalScrollbar.getOuterSize() - horizontalScrollbar.getVisibleSize()) / 2.0);

  // Pairs with the freeze above.
  workbench.unfreezeRepaints();

}

}
