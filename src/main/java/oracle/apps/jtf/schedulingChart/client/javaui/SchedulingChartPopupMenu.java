package oracle.apps.jtf.schedulingChart.client.javaui;

import oracle.apps.jtf.schedulingChart.common.MenuDef;
import oracle.apps.jtf.schedulingChart.common.MenuItem;
import oracle.apps.jtf.schedulingChart.common.MenuItemDef;
import oracle.apps.jtf.schedulingChart.common.SubMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * A popup menu built from a menu definition sent by the server. It is named after the
 * definition; each item's action command is its action code, and sub menus are built alike.
 */
public class SchedulingChartPopupMenu extends LWPopupMenu
{
  private final MenuDef m_menuDef;

  public SchedulingChartPopupMenu(MenuDef menuDef)
  {
    m_menuDef = menuDef;
    setName(menuDef.getMenuName());
    int iCount = menuDef.getMenuItemCount();
    for (int i = 0; i < iCount; i++)
    {
      MenuItemDef itemDef = menuDef.getMenuItemDef(i);
      switch (itemDef.getType())
      {
        case MenuItemDef.MENU_ITEM:
          MenuItem item = (MenuItem)itemDef;
          LWMenuItem menuItem = new LWMenuItem(item.getPrompt());
          menuItem.setActionCommand(item.getActionCode());
          menuItem.setEnabled(item.isEnabled());
          add(menuItem);
          break;
        case MenuItemDef.MENU_SEPARATOR:
          add(new LWMenuSeparator());
          break;
        case MenuItemDef.SUB_MENU:
          SubMenu subMenu = (SubMenu)itemDef;
          add(new LWMenu(subMenu.getPrompt(), new SchedulingChartPopupMenu(subMenu.getSubMenuDef())));
          break;
      }
    }
  }

  /**
   * Disables the items whose action codes are given and enables the others that their
   * definitions enable, in sub menus too; the menu is reused, so each popup starts afresh.
   */
  public void disableMenuItems(String[] actionCodes)
  {
    int iIndex = 0;
    for (int i = 0; i < m_menuDef.getMenuItemCount(); i++)
    {
      MenuItemDef itemDef = m_menuDef.getMenuItemDef(i);
      java.awt.Component component = getContent().getComponent(iIndex++);
      if (itemDef.getType() == MenuItemDef.MENU_ITEM)
      {
        String sCode = ((MenuItem)itemDef).getActionCode();
        boolean bDisabled = false;
        for (int j = 0; actionCodes != null && j < actionCodes.length; j++)
          if (sCode.equals(actionCodes[j]))
            bDisabled = true;
        component.setEnabled(((MenuItem)itemDef).isEnabled() && !bDisabled);
      }
      else if (itemDef.getType() == MenuItemDef.SUB_MENU)
      {
        ((SchedulingChartPopupMenu)((LWMenu)component).getSubMenu()).disableMenuItems(actionCodes);
      }
    }
  }

  public MenuDef getMenuDef()
  {
    return m_menuDef;
  }

  public String toString()
  {
    return "\t\tMenu: " + m_menuDef.getMenuName() + ", items: " + m_menuDef.getMenuItemCount();
  }
}
