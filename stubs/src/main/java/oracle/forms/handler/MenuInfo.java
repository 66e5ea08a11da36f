// Stands in for oracle.forms.handler.MenuInfo, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.SmartBar;

/**
 * The menu of a form as the server sends it (the handler of a menu): the items in order, with an
 * EndSubmenu after the items of each submenu, and the menus and tool bars built from it. Each item
 * comes as one value of property MENU_ITEM, an Object[] of the MenuItemInfo constructor's arguments
 * in order, or as a String "END" for an EndSubmenu. The property numbers are plain values of this
 * stand-in.
 */
public class MenuInfo extends UICommon
{
  public static final int MENU_ITEM = 2160;
  public static final int CHECKED = 2162;
  public static final int COPY_ENABLED = 2163;
  public static final int PASTE_ENABLED = 2164;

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

  /** A check or radio item was turned on or off: every menu and tool bar shows it, and the server hears of it. */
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
    for (int i = 0; i < mFormMenus.size(); i++)
      ((FormMenu)mFormMenus.elementAt(i)).setState(id, state);
    for (int i = 0; i < mSmartBars.size(); i++)
      ((SmartBar)mSmartBars.elementAt(i)).setState(id, state);
    if (getDispatcher() != null)
      getDispatcher().onMessage(new Message(this, CHECKED, new java.awt.Point(id.intValue(), state ? 1 : 0)), 0);
  }

  public void doEnablePaste(boolean enabled)
  {
    if (getDispatcher() != null)
      getDispatcher().onMessage(new Message(this, PASTE_ENABLED, Boolean.valueOf(enabled)), 0);
  }

  public void doEnableCopy(boolean selection, boolean editable)
  {
    if (getDispatcher() != null)
      getDispatcher().onMessage(new Message(this, COPY_ENABLED, new Boolean[]{Boolean.valueOf(selection), Boolean.valueOf(editable)}), 0);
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
}
