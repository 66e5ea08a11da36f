/*
 * Captures a mouse click on an assignee cell. The superclass resolves the cell's column alias,
 * assignee id and text from the grid, and the click count and popup-trigger flag are copied from
 * the AWT event.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

public class AssigneeMouseEvent
       extends AssigneeEvent
       implements MouseClickableEvent
{

  public static final String RCS_ID="$Header: AssigneeMouseEvent.java 115.0 2004/08/26 01:50:46 pseo noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.jtf.schedulingChart.client.javaui.events");

  private int     m_iClickCnt;
  private boolean m_isPopupTrigger;

  // Constructor

  public AssigneeMouseEvent(SchedulingDataClient client,
                            MouseEvent mEvent, int iCol, int iRow)
  { // body
    // Passes type code 12 to the shared event base; the cell lookups run before the mouse fields
    // are set.
    super(client, iCol, iRow, 12);

    this.m_iClickCnt = mEvent.getClickCount();
    this.m_isPopupTrigger = mEvent.isPopupTrigger();
  } // body


  public boolean isPopupTrigger()
  {
    return m_isPopupTrigger;
  }


  public int getClickCount()
  { // body
    return m_iClickCnt;
  } // body

} // class
