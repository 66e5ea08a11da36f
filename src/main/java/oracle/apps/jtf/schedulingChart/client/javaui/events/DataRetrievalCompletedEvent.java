/*
 * Reports that data retrieval has finished, carrying the caller's custom message table unchanged.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * The object representing the data retrieval completed event.
 *
 */
public class DataRetrievalCompletedEvent
    extends CustomStateEvent
{
  public static final String RCS_ID="$Header: DataRetrievalCompletedEvent.java 115.2 2004/09/29 01:17:20 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.javaui.events");

    // Constructor

    public DataRetrievalCompletedEvent(SchedulingDataClient client, Hashtable customMsg)
    { // body
      // The three-argument CustomStateEvent constructor sets type code 6 instead of the 9 that its
      // two-argument form would use.
      super(client, customMsg, 6);
    } // body

}
