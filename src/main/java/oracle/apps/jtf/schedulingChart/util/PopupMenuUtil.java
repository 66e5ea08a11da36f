/*
 * Walks a light-weight popup menu's content and attaches or detaches one ActionListener on every
 * menu item, descending recursively into submenus so nested items are reached too. The two public
 * methods mirror each other, so removing with the same listener instance undoes an earlier add.
 */
package oracle.apps.jtf.schedulingChart.util;

import java.awt.Component;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * This class is for popup menu utility methods.
 */
public class PopupMenuUtil
{
  public static final String RCS_ID =
    "$Header: PopupMenuUtil.java 115.1 2004/05/27 01:31:45 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  public static void addMenuItemActionListeners(LWPopupMenu menu,
                                                ActionListener a)
  {
    // The child count is read once before the loop, and the content is reached by casting the menu
    // to BaseMIContainer.
    int     numComponentsInMenu =
      ((BaseMIContainer)menu).getContent().getComponentCount();

    Component component = null;

    // Here we are checking for all menuitems and submenus and setting the listener.

    for(int i = 0; i < numComponentsInMenu; i++)
    {
      component
        = ((BaseMIContainer)menu).getContent().getComponent(i);

      // Submenus are tested first, so a submenu is descended into instead of being given the
      // listener itself; children of neither type, such as separators, are skipped.
      if(component instanceof LWMenu)     // SubMenu

      {
        addMenuItemActionListeners(((LWMenu)component).getSubMenu(), a);
      }
      else if(component instanceof LWMenuItem) // MenuItem

      {
        ((LWMenuItem)component).addActionListener(a);
      }
    }
  }

  /**
   * Same traversal as the add method, so every item reached there is reached here; pass the same
   * listener instance that was added.
   */
  public static void removeMenuItemActionListeners(LWPopupMenu menu, ActionListener a)
  {


    int numComponentsInMenu =
      ((BaseMIContainer)menu).getContent().getComponentCount();

    Component component = null;

    for(int i = 0; i < numComponentsInMenu; i++)
    {
      component
        = ((BaseMIContainer)menu).getContent().getComponent(i);

      if(component instanceof LWMenu)     // SubMenu

      {
        removeMenuItemActionListeners(((LWMenu)component).getSubMenu(), a);
      }
      else if(component instanceof LWMenuItem) // MenuItem

      {
        ((LWMenuItem)component).removeActionListener(a);
      }
    }
  }


}
