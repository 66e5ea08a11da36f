package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;

/**
 * An object to represent that a menu item in the popup menu has been selected in the
 * right pane.
 *
 */
public class FgBarMenuItemSelectedEvent
  extends SchedulingChartEvent
  implements MenuItemSelectable
{
  public static final String RCS_ID="$Header: FgBarMenuItemSelectedEvent.java 115.0 2004/05/11 17:44:27 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  private String m_sActionCommand;

  // Constructor

  public FgBarMenuItemSelectedEvent (ForegroundDataObject fgData,
                                     String sActionCommand)
  { // body
    // Type 4 marks a menu selection on a foreground bar; the action command is kept as given.
    super(fgData, 4);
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
