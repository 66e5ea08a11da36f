package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;

/**
 * Object to represent that a menu item in the assignee (left) pane has been selected.
 *
 */
public class AssigneeMenuItemSelectedEvent
  extends AssigneeEvent
  implements MenuItemSelectable
{
  public static final String RCS_ID="$Header: AssigneeMenuItemSelectedEvent.java 115.2 2004/06/16 19:17:32 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  private String m_sActionCommand;

  // Constructor

  public AssigneeMenuItemSelectedEvent(SchedulingDataClient client,
                                       int iCol, int iRow, String sActionCommand)
  { // body
    // Event type 1 marks an assignee menu selection; the action command is whatever string the
    // caller passes and may be null.
    super(client, iCol, iRow, 1);
    this.m_sActionCommand = sActionCommand;
  } // body


  // Method

  /**
   * Returns the action command name of the menu which is selected.
   */

  public String getActionCommand()
  { // body
    return m_sActionCommand;
  } // body
}
