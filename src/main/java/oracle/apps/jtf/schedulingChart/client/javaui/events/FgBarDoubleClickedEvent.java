package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;

/**
 * An object to represent that a foreground bar in the right pane has been double clicked.
 *
 */
public class FgBarDoubleClickedEvent
  extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: FgBarDoubleClickedEvent.java 115.1 2004/05/11 17:44:25 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  // Constructor

  public FgBarDoubleClickedEvent(ForegroundDataObject fgData)
  { // body
    // Event type 2 marks a foreground bar double click; the bar data is the event source.
    super(fgData, 2);
  } // body

}
