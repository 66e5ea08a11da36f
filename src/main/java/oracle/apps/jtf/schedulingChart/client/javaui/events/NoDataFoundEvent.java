/*
 * Reports that a query returned no data, passing the caller's custom message table through to
 * CustomStateEvent.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * An object representing the no data found event.
 *
 */
public class NoDataFoundEvent
    extends CustomStateEvent
{
  public static final String RCS_ID="$Header: NoDataFoundEvent.java 115.2 2004/09/29 01:18:16 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.javaui.events");

    // Constructor

    public NoDataFoundEvent(SchedulingDataClient client, Hashtable customMsg)
    { // body
      // Type code 5 replaces the default 9 that the two-argument CustomStateEvent constructor
      // would assign.
      super(client, customMsg, 5);
    } // body

}
