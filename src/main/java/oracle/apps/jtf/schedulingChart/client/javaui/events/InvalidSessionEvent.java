/*
 * Reports an invalid session to listeners, carrying the session status string exactly as passed
 * in.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * The event due to invalid session.
 *
 */
public class InvalidSessionEvent
    extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: InvalidSessionEvent.java 115.0 2004/09/29 01:15:04 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.javaui.events");


    // Data Members
    private String m_sSessionStatus;

    // Constructor

    public InvalidSessionEvent(SchedulingDataClient client, String sessionStatus)
    { // body
      // Unlike the custom-state events, this passes the client straight to the base class with
      // type code 13 and carries no message table.
      super(client, 13);
      this.m_sSessionStatus = sessionStatus;
    } // body

    /**
     * Returns the session status
     */
    public String getSessionStatus()
    {
      return m_sSessionStatus;
    }
}
