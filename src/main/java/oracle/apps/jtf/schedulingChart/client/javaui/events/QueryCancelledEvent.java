/*
 * Reports that a query was cancelled, carrying the caller's custom message table.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * The object representing the query cancelled event.
 *
 */
public class QueryCancelledEvent
    extends CustomStateEvent
{
  public static final String RCS_ID="$Header: QueryCancelledEvent.java 115.2 2004/09/29 01:18:28 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.javaui.events");

    // Constructor

    public QueryCancelledEvent(SchedulingDataClient client, Hashtable customMsg)
    { // body
      // Uses the sub-type constructor, so the event carries code 7 instead of the default 9.
      super(client, customMsg, 7);
    } // body

}
