// Stands in for oracle.forms.handler.MenuInfo, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.SmartBar;
import java.util.Enumeration;

/**
 * The menu of a form as the server sends it (the handler of a menu): the items in order, with an
 * EndSubmenu after the items of each submenu, and the menus and tool bars built from it. Each item
 * comes as one value of property MENU_ITEM, an Object[] of the MenuItemInfo constructor's arguments
 * in order, or as a String "END" for an EndSubmenu. MENU_ITEM is a plain value of this stand-in.
 */
public class MenuInfo extends UICommon
{
  public static final int MENU_ITEM = 2160;

  private static final Hashtable sSBIcons = new Hashtable();

  private final Vector mItems = new Vector();
  private final Hashtable mById = new Hashtable();
  private final Vector mFormMenus = new Vector();
  private final Vector mSmartBars = new Vector();

  /** Tool bar images made from menu images, by icon name, shared by all menus. */
  public static Hashtable getSBIcons()
  {
    return sSBIcons;
  }

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    onUpdate(message);
  }

  public boolean onUpdate(int property, Object value)
  {
    if (property != MENU_ITEM)
      return super.onUpdate(property, value);
    if ("END".equals(value))
    {
      mItems.addElement(new EndSubmenu());
      return true;
    }
    Object[] a = (Object[])value;
    MenuItemInfo item = new MenuItemInfo(((Integer)a[0]).intValue(), (String)a[1], (String)a[2],
                                         ((Number)a[3]).shortValue(), flag(a[4]), flag(a[5]), flag(a[6]), flag(a[7]), flag(a[8]),
                                         (a[9] == null) ? 0 : ((Character)a[9]).charValue(), (String)a[10],
                                         (java.awt.Image)a[11], (String)a[12], (a[13] == null) ? 0 : ((Integer)a[13]).intValue(),
                                         (oracle.ewt.event.KeyStroke)a[14], flag(a[15]), flag(a[16]), flag(a[17]), flag(a[18]));
    mItems.addElement(item);
    mById.put(new Integer(item.getID()), item);
    return true;
  }

  private static boolean flag(Object o)
  {
    return Boolean.TRUE.equals(o);
  }

  /** All items, with EndSubmenu marks. */
  public Vector getItemList()
  {
    return mItems;
  }

  /** The items shown on the horizontal tool bar (with the submenus and marks around them). */
  public Vector getHBarItemList()
  {
    return barItems(true);
  }

  public Vector getVBarItemList()
  {
    return barItems(false);
  }

  private Vector barItems(boolean horizontal)
  {
    Vector v = new Vector();
    for (int i = 0; i < mItems.size(); i++)
    {
      Object o = mItems.elementAt(i);
      if (o instanceof EndSubmenu || ((MenuItemInfo)o).hasSubmenu()
          || (horizontal ? ((MenuItemInfo)o).isOnHBar() : ((MenuItemInfo)o).isOnVBar()))
        v.addElement(o);
    }
    return v;
  }

  public MenuItemInfo getHashItem(int id)
  {
    return (MenuItemInfo)mById.get(new Integer(id));
  }

  public MenuItemInfo getHashItem(Integer id)
  {
    return (MenuItemInfo)mById.get(id);
  }

  /** The id the server knows an item by: the item's own id, or 0 for an id that is not an item. */
  public int getOrigMenuID(int id)
  {
    return mById.containsKey(new Integer(id)) ? id : 0;
  }

  /** A check or radio item was turned on or off: every menu and tool bar of the form shows it. */
  public void setState(int id, boolean state)
  {
    setState(new Integer(id), state);
  }

  public void setState(Integer id, boolean state)
  {
    MenuItemInfo item = (MenuItemInfo)mById.get(id);
    if (item == null || item.isChecked() == state)
      return;
    item.setChecked(state);
    if (state && item.getType() == 2)
      clearOtherRadios(item);
    for (int i = 0; i < mFormMenus.size(); i++)
      ((FormMenu)mFormMenus.elementAt(i)).setState(id, state);
    for (int i = 0; i < mSmartBars.size(); i++)
      ((SmartBar)mSmartBars.elementAt(i)).setState(id, state);
  }

  /** Turns off the other radios of the item's group: the run of radio items around it, split where a group starts. */
  private void clearOtherRadios(MenuItemInfo item)
  {
    int at = mItems.indexOf(item);
    int first = at;
    while (!((MenuItemInfo)mItems.elementAt(first)).isStartGroup() && first > 0 && isRadio(mItems.elementAt(first - 1)))
      first--;
    for (int i = first; i < mItems.size() && isRadio(mItems.elementAt(i)); i++)
    {
      MenuItemInfo other = (MenuItemInfo)mItems.elementAt(i);
      if (i > first && other.isStartGroup())
        break;
      if (other != item && other.isChecked())
        setState(other.getID(), false);
    }
  }

  private static boolean isRadio(Object o)
  {
    return (o instanceof MenuItemInfo) && ((MenuItemInfo)o).getType() == 2;
  }

  // Ids of the edit items the client works itself (the numbers the project's menus and tool bars test for).
  private static final Integer CUT = new Integer(32771);
  private static final Integer COPY = new Integer(32772);
  private static final Integer PASTE = new Integer(32773);
  private static final Integer CLEAR = new Integer(32774);

  private void setEnabled(Integer id, boolean enabled)
  {
    if (!mById.containsKey(id))
      return;
    for (int i = 0; i < mFormMenus.size(); i++)
      ((FormMenu)mFormMenus.elementAt(i)).setEnabled(id, enabled);
    for (int i = 0; i < mSmartBars.size(); i++)
      ((SmartBar)mSmartBars.elementAt(i)).setEnabled(id, enabled);
  }

  /** Enables or disables the Paste items. */
  public void doEnablePaste(boolean enabled)
  {
    setEnabled(PASTE, enabled);
  }

  /** Cut and Clear need a selection in an editable item, Copy a selection. */
  public void doEnableCopy(boolean selection, boolean editable)
  {
    setEnabled(CUT, selection && editable);
    setEnabled(CLEAR, selection && editable);
    setEnabled(COPY, selection);
  }

  /** Builds the menu bar of a window from the items; choices go to recipient. */
  public FormMenu createFormMenu(oracle.forms.engine.MessageHandler recipient, oracle.ewt.lwAWT.lwMenu.LWMenuBar bar)
  {
    FormMenu menu = new FormMenu(this, recipient, getDispatcher(), bar);
    mFormMenus.addElement(menu);
    return menu;
  }

  /** Builds a tool bar of the items marked for it. */
  public SmartBar createSmartBar(boolean horizontal, oracle.forms.engine.MessageHandler recipient)
  {
    SmartBar bar = new SmartBar(this, horizontal, recipient, getDispatcher(), null);
    mSmartBars.addElement(bar);
    return bar;
  }

  public void removeFormMenu(FormMenu menu)
  {
    mFormMenus.removeElement(menu);
  }

  public void removeSmartBar(SmartBar bar)
  {
    mSmartBars.removeElement(bar);
  }

  /** The id of the other entry for the same command (menu item vs. tool bar button), or 0. */
  public int getDupMenuID(int id)
  {
    MenuItemInfo item = getHashItem(id);
    if (item == null)
      return 0;
    for (Enumeration e = mById.keys(); e.hasMoreElements(); )
    {
      Integer other = (Integer)e.nextElement();
      MenuItemInfo o = (MenuItemInfo)mById.get(other);
      if (other.intValue() != id && o.getLabel() != null && o.getLabel().equals(item.getLabel()))
        return other.intValue();
    }
    return 0;
  }
}
