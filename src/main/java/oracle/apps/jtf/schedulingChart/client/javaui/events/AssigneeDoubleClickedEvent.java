package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * Object to represent that a row in the left pane has been double clicked.
 *
 */
public class AssigneeDoubleClickedEvent
  extends AssigneeEvent
{
  public static final String RCS_ID="$Header: AssigneeDoubleClickedEvent.java 115.3 2004/05/11 17:44:12 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  // Constructor

  public AssigneeDoubleClickedEvent(SchedulingDataClient client, int iCol, int iRow)
   {
     // Passes 0 as the event type, so a double click on an assignee row shares the type code with
     // the base event constructor's default branch of the cell lookup.
     super(client, iCol, iRow, 0);
   } // constructor

}
