package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface for those events which occur when a menu item is selected.
 *
 */
public interface MenuItemSelectable
{
  public static final String RCS_ID="$Header: MenuItemSelectable.java 115.1 2004/08/26 01:54:07 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  /**
   * Returns the menu item's command name that identifies which item was chosen.
   */
  public String getActionCommand();

}
