/*
 * Records a mouse click on a foreground bar in the time browser, keeping the bar data in the
 * shared event base with type code 11.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;

public class FgBarMouseEvent
       extends SchedulingChartEvent
       implements MouseClickableEvent
{
  public static final String RCS_ID="$Header: FgBarMouseEvent.java 115.0 2004/08/26 01:47:22 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.jtf.schedulingChart.client.javaui.events");

  private int     m_iClickCnt;
  private boolean m_isPopupTrigger;


  // Constructor
  public FgBarMouseEvent(ForegroundDataObject fData, TimeBrowserMouseEvent tEvent)
  { // body
    super(fData, 11);

    // Click count and popup trigger are copied out now, so handlers read them from this object
    // without holding the time-browser event.
    this.m_iClickCnt = tEvent.getClickCount();
    this.m_isPopupTrigger = tEvent.isPopupTrigger();

  } // body


  public boolean isPopupTrigger()
  {
   return m_isPopupTrigger;
  }


  public int getClickCount()
  { // body
    return m_iClickCnt;
  } // body
}
