/*
 * Builds the right-click menu for one column header of a read-only grid, and routes every command
 * chosen from it back to that grid. The constructor fills the menu once, from the grid's state at
 * that moment: the hidden columns, the number of visible columns, the frozen flag of this column
 * and whether the grid is customized. Nothing in this class recomputes those entries or their
 * enabled states afterwards. Each active item sends its event to actionPerformed, which passes it
 * to the grid's processPopupEvent along with this adapter's column index. popup moves focus before
 * it shows the menu.
 */
package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.BeanAreaResourceStore;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.util.StringUtils;

public
class HeaderPopupAdapter implements ActionListener
{
    public static final String RCS_ID =
    "$Header: HeaderPopupAdapter.java 115.6 2001/10/18 15:37:50 buildusr ship      $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

    static final String RESOURCE_SHOW_COLUMN                =
        "JTF_GRID_HPOPUP_SHOW_COL";
    static final String RESOURCE_SHOW_ALL_COLUMNS           =
        "JTF_GRID_HPOPUP_SHOW_ALL_COLS";
    static final String RESOURCE_HIDE_COLUMN                =
        "JTF_GRID_HPOPUP_HIDE_COL";
    static final String RESOURCE_CUSTOMIZATIONS             =
        "JTF_GRID_HPOPUP_CUSTOMIZATIONS";
    static final String RESOURCE_OPEN_CUSTOMIZATION         =
        "JTF_GRID_HPOPUP_OPEN_CUSTOM";
    static final String RESOURCE_SAVE_CUSTOMIZATION         =
        "JTF_GRID_HPOPUP_SAVE_CUSTOM";
    static final String RESOURCE_SAVE_CUSTOMIZATION_AS      =
        "JTF_GRID_HPOPUP_SAVE_CUSTOM_AS";
    static final String RESOURCE_CLEAR_CUSTOMIZATIONS       =
        "JTF_GRID_HPOPUP_CLEAR_CUSTOM";

    private ReadOnlyGrid m_ROG;
    private Header m_header;
    /**
     * Column index this menu belongs to. It is sent with every popup event and decides whether
     * Hide can be used.
     */
    private int m_itemIndex;
    private LWPopupMenu m_popup;

    public
    HeaderPopupAdapter(ReadOnlyGrid gridBean, Header header, int itemIndex)
    {
        // The popup must exist before addDefaultItems runs, because that method adds every item
        // straight into m_popup.
        m_popup = new LWPopupMenu();
        m_ROG = gridBean;
        m_header = header;
        m_itemIndex = itemIndex;
        addDefaultItems();
    }
    
    public
    Header getHeader()
    {
        return m_header;
    }

    public
    int getItemIndex()
    {
        return m_itemIndex;
    }

    public
    LWPopupMenu getLWPopupMenu()
    {
        return m_popup;
    }

    public
    void
    popup(Object invoker, int x, int y)
    {
        // popup the header popup menu only if either the grid or the column
        // header has the global focus
        if (m_ROG.getSpreadTable().getColumnHeader().isFocusTraversable())
            ((Component)m_ROG.getSpreadTable().getColumnHeader()).requestFocus();
        else
            m_ROG.requestFocus();

        // If neither the grid nor its column header holds global focus after the request above,
        // the call returns without showing anything.
        if ((((LWComponent)m_ROG.getSpreadTable().getGrid()).hasGlobalFocus()) ||
            (((LWComponent)m_ROG.getSpreadTable().getColumnHeader()).hasGlobalFocus()))
        {
            m_popup.popup((Component)invoker, x, y);
        }
    }

    public
    void
    actionPerformed(ActionEvent e)
    {
        // Receives events from the Show Column entries, Show All, Hide, Save and Clear. The
        // event's action command tells them apart: a column index as a decimal string for Show
        // Column entries, or the resource key for the others.
        m_ROG.processPopupEvent(1,
                                e, m_itemIndex, -1);
    }

    public
    void setLocale(Locale locale)
    {
        ((LWComponent)m_popup).setLocale(locale);
    }

    private
    void
    addDefaultItems()
    {

        //creation of first sub menu for "Show Columns"
        LWPopupMenu showpop = new LWPopupMenu();
        // A column is offered here only when it is neither visible nor frozen visible. For
        // example, if column 2 of columns 0 to 3 is hidden, the submenu gets one item labelled
        // with column 2's header and action command "2".
        for (int i = 0; i<m_ROG.getColumnCount(); i++)
        {
            if (!m_ROG.getColumnDefinition(i).isVisible() &&
                !m_ROG.getColumnDefinition(i).isVisibleFrozen())
            {
                LWMenuItem mi = new LWMenuItem(m_ROG.getColumnDefinition(i).getHeaderLabel());
                mi.setActionCommand(new Integer(i).toString());
                mi.addActionListener(this);
                showpop.add(mi);
            }
        }
        LWMenu menu = new LWMenu();
        menu.setSubMenu(showpop);

        // false here because this entry only opens its submenu, so it gets no action command or
        // listener.
        setMenuItemProperties(menu, RESOURCE_SHOW_COLUMN, false);
        if (ReadOnlyGrid.IMAGE_ICON_SHOW_COL !=  null)
            menu.setImage(ReadOnlyGrid.IMAGE_ICON_SHOW_COL);
        // With no hidden columns, both the Show Column submenu and Show All are disabled.
        if (showpop.getContent().getComponentCount() == 0)
            menu.setEnabled(false);

        // Show all columns menu item
        LWMenuItem showall = new LWMenuItem();
        setMenuItemProperties(showall, RESOURCE_SHOW_ALL_COLUMNS, true);
        if (ReadOnlyGrid.IMAGE_ICON_SHOW_ALL_COLS != null)
            showall.setImage(ReadOnlyGrid.IMAGE_ICON_SHOW_ALL_COLS);
        if (showpop.getContent().getComponentCount() == 0)
            showall.setEnabled(false);

        // Hide column menu item
        LWMenuItem hide = new LWMenuItem();
        setMenuItemProperties(hide, RESOURCE_HIDE_COLUMN, true);
        if (ReadOnlyGrid.IMAGE_ICON_HIDE_COL != null)
            hide.setImage(ReadOnlyGrid.IMAGE_ICON_HIDE_COL);

        // Hide is disabled for a frozen visible column, or when fewer than 2 columns are visible.
        // This way the last visible column can never be hidden.
        if (m_ROG.getColumnDefinition(m_itemIndex).isVisibleFrozen() ||
            m_ROG.getSpreadTable().getGrid().getVisibleColumnCount()<2)
            hide.setEnabled(false);

        // Customization sub menu and its menu items
        LWPopupMenu custompop = new LWPopupMenu();

        LWMenu custom = new LWMenu();
        custom.setSubMenu(custompop);
        if (ReadOnlyGrid.IMAGE_ICON_CUSTOMIZATIONS != null)
           custom.setImage(ReadOnlyGrid.IMAGE_ICON_CUSTOMIZATIONS);
        setMenuItemProperties(custom, RESOURCE_CUSTOMIZATIONS, false);

             // save customization menu item
        LWMenuItem save = new LWMenuItem();
        setMenuItemProperties(save, RESOURCE_SAVE_CUSTOMIZATION, true);

             // clear customization menu item
        LWMenuItem clear = new LWMenuItem();
        setMenuItemProperties(clear, RESOURCE_CLEAR_CUSTOMIZATIONS, true);
        // Save is always enabled, but Clear is enabled only if the grid reported itself customized
        // when the menu was built.
        clear.setEnabled(m_ROG.isCustomized());
        custompop.add(save);
        custompop.add(new LWMenuSeparator());
        custompop.add(clear);

        // adding menu items to the popup menu
        m_popup.add(hide);
        m_popup.add(new LWMenuSeparator());
        m_popup.add(menu);
        m_popup.add(showall);
        m_popup.add(new LWMenuSeparator());
        m_popup.add(custom);
    }

    private
    void
    setMenuItemProperties(LWMenuItem mi, String res_itemkey, boolean addlstn)
    {
        String resource;
        // The label comes from the shared resource store when the key is defined there. Otherwise
        // the raw key is shown.
        if (BeanAreaResourceStore.getResourceStore().isResourceAvailable(res_itemkey))
            resource = BeanAreaResourceStore.getResourceStore().getResource(res_itemkey);
        else
            resource = res_itemkey;

        // The mnemonic marker is removed from the visible label, and its position becomes the
        // item's mnemonic index.
        mi.setLabel(StringUtils.stripMnemonic(resource));
        mi.setMnemonicIndex(StringUtils.getMnemonicIndex(resource));
        if (addlstn)
        {
            // The resource key doubles as the action command, which lets processPopupEvent tell
            // these items apart from the numeric Show Column commands.
            mi.setActionCommand(res_itemkey);
            mi.addActionListener(this);
        }
    }
    
}
