/*
 * Signals that a tooltip is wanted for a foreground bar; it carries only the bar data and type
 * code 14, leaving the tooltip content to whoever handles the event.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;

public class FgBarTooltipRequestedEvent
    extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: FgBarTooltipRequestedEvent.java 115.0 2004/10/20 00:32:57 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");


  // Constructor
  public FgBarTooltipRequestedEvent(ForegroundDataObject fgBar)
  {
    super(fgBar, 14);
  }
}
