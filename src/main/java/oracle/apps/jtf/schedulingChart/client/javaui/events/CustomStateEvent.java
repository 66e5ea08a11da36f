package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * The super class of any customized scheduling chart event.
 *
 */
public class CustomStateEvent
    extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: CustomStateEvent.java 115.3 2004/09/29 01:17:17 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.javaui.events");

    // Data Members
    private Hashtable m_customMsg;

    // Constructor

    public CustomStateEvent(SchedulingDataClient client, Hashtable customMsg)
    { // body
      // Without a sub type the event type defaults to 9.
      super(client, 9);
      this.m_customMsg = customMsg;
    } // body


    // Constructor to accomodate sub event type
    public CustomStateEvent(SchedulingDataClient client, Hashtable customMsg, int subEventTye)
    { // body
      // Subclasses pass their own type code here, for example 5, 6 or 7.
      super(client, subEventTye);
      this.m_customMsg = customMsg;
    } // body

    /**
     * Returns the custom state message
     */
    public Hashtable getCustomStateMsg()
    {
      // Returns the table passed in, not a copy; it may be null.
      return m_customMsg;
    }
}
