package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;

/**
 * An object to represent that a foreground bar in the right pane has been dragged and
 * dropped to a new location. (Should be either a new time location or a different assignee.)
 *
 */
public class FgBarMovedEvent
  extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: FgBarMovedEvent.java 115.3 2004/05/27 18:31:05 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  private ForegroundDataObject m_prevFdo;
  // Constructor

  public FgBarMovedEvent(ForegroundDataObject fgData, ForegroundDataObject prevFdo)
  { // body
    // Type 3 marks a moved bar; fgData holds the new location and prevFdo holds the old one.
    super(fgData, 3);
    this.m_prevFdo=prevFdo;
  } // body

  /**
   * Returns assignee id for the previous location of the foreground bar.
   */
  public String getPrevAssigneeId()
  { // body
    // Each getter reads prevFdo, so a null previous object makes all three throw
    // NullPointerException.
    return m_prevFdo.getAssigneeId();
  } // body


  /**
   * Returns start time for the previous location of this bar.
   */
  public Date getPrevStartTime()
  { // body
    return m_prevFdo.getStartTime();
  } // body


  /**
   * Returns end time for the previous location of this bar.
   */
  public Date getPrevEndTime()
  { // body
    return m_prevFdo.getEndTime();
  } // body
}
