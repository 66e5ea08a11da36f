/*
 * Static helpers for finding and naming parts of a running Forms client UI. They search AWT
 * components by class, visibility and ancestry, search accessibility trees by role, and look up
 * items in EWT DTree trees by data-source ID. They also build pipe-separated paths for tree items,
 * tree-list rows and menu items. Each path builder walks from the target toward the root and
 * prepends each ancestor's label. The tree path builders escape '|' in labels through
 * getTransformedItem. The class holds no state, and the private constructor keeps it from being
 * instantiated.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.EndSubmenu;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.ui.TreeChild;
import oracle.forms.ui.TreeDataSource;
import oracle.forms.ui.TreeParent;
import oracle.forms.ui.VTList;

public class ComponentUtility
{
    private ComponentUtility()
    {
    }


    /**
     * Bounds are inclusive on all four edges. For example, a component at screen (100,50) with
     * width 20 and height 10 contains x=120 but not x=121. It depends on getLocationOnScreen,
     * which throws when the component is not showing.
     */
    public static boolean containsAbsolutePoint(Component c, int x, int y)
    {
        Point position = getAbsoluteCoordinate(c);
        int w = c.getWidth();
        int h = c.getHeight();
        if (position.getX() <= x && position.getY() <= y && position.getX() + w >= x && position.getY() + h >= y)
            return true;

        return false;

    }

    public static Point getAbsoluteCoordinate(Component com)
    {
        if (com == null)
            return null;

        return com.getLocationOnScreen();
    }

    /**
     * Searches depth-first in pre-order and returns the first match. Visibility must equal
     * isVisible exactly, so passing false finds only hidden components. Children are searched
     * whatever the parent's visibility is.
     */
    public static Component getFirstComponent(Component parent, Class type, boolean isVisible)
    {
        if (parent == null || type == null)
            return null;

        if (parent.isVisible() == isVisible)
            if (type.isInstance(parent))
                return parent;

        if (parent instanceof Container)
        {
            Container con = (Container) parent;
            // Nested calls take the same AWT tree lock again on the same thread, which Java
            // monitors allow because they are reentrant.
            synchronized (con.getTreeLock())
            {
                Component[] cs = con.getComponents();
                for (int i = 0; i < cs.length; i++)
                {
                    Component c = getFirstComponent(cs[i], type, isVisible);
                    if (c != null)
                        return c;
                }

                return null;
            }
        }

        return null;
    }

    /**
     * parent visiblity and subcomponent (descendant) visibility can be inconsistent at swing UI tree
     * 
     * @param parent
     * @param targetClass
     * @param isVisible
     * @param l
     */
    public static void getAllComponenets(Component parent, Class targetClass, boolean isVisible, List l)
    {
        if (parent == null)
            return;

        if (parent.isVisible() == isVisible)
            if (targetClass.isInstance(parent))
                l.add(parent);

        if (parent instanceof Container)
        {
            Container con = (Container) parent;
            synchronized (con.getTreeLock())
            {
                Component[] cs = con.getComponents();
                for (int i = 0; i < cs.length; i++) getAllComponenets(cs[i], targetClass, isVisible, l);
            }
        }
    }

    /**
     * Returns null when runform is null or when it reports no focus owner; otherwise the focused
     * item is converted to its AWT component by Utility.
     */
    public static Component getCurrentFocusComponent(Runform runform)
    {
        ComponentItem res = runform == null ? null : runform.getFocusOwner();
        return res == null ? null : Utility.getComponent(res);
    }

    /**
     * Starts at the parent, so com itself is never returned even when it matches type. If no
     * ancestor matches, the loop runs out at the top and null is returned.
     */
    public static Component getParentComponent(Component com, Class type)
    {
        if (com == null)
            return null;

        Component parent = com.getParent();
        while (parent != null)
        {
            if (type.isInstance(parent))
                break;

            parent = parent.getParent();
        }

        return parent;
    }

    /**
     * Walks the whole accessible subtree depth-first, so matches nested inside other matches are
     * also added. The starting context itself is not tested.
     */
    public static void getDescendentByRole(AccessibleContext accessibleContext, AccessibleRole role, List l)
    {
        for (int i = 0; i < accessibleContext.getAccessibleChildrenCount(); i++)
        {
            Accessible accessible = accessibleContext.getAccessibleChild(i);
            if (accessible.getAccessibleContext().getAccessibleRole() == role)
            {
                l.add(accessible);
            }

            getDescendentByRole(accessible.getAccessibleContext(), role, l);
        }
    }

    public static Accessible[] getToolBarAccessible(Accessible accessible)
    {
        List list = new ArrayList();
        getDescendentByRole(accessible.getAccessibleContext(), AccessibleRole.TOOL_BAR, list);
        return (Accessible[]) list.toArray(new Accessible[list.size()]);
    }

    public static AccessibleContext[] getMenuAccessibleContext(Accessible accessible)
    {
        List list = new ArrayList();

        getDescendentByRole(accessible.getAccessibleContext(), AccessibleRole.MENU_BAR, list);

        AccessibleContext[] res = new AccessibleContext[list.size()];
        // The accessibles gathered for MENU_BAR are converted to their contexts in the same order.
        for (int i = 0; i < list.size(); i++) res[i] = ((Accessible) list.get(i)).getAccessibleContext();

        return res;
    }

    public static DTreeItem getTreeItemByID(int id, DTree tree)
    {
        // IDs below 1 never match, so they are rejected before any walk.
        if (tree == null || id < 1)
            return null;

        DTreeItem root = tree.getRoot();

        return getTreeItemByID(id, root);
    }

    public static DTreeItem getTreeItemByID(int id, DTreeItem itemFrom)
    {
        if (itemFrom == null || id < 1)
            return null;

        int candidateId = -1;

        // The deferring root has no entry in a data source. Every other item's ID is asked from
        // its parent's data source by the item's index; a null answer leaves the candidate at -1,
        // which never equals a valid id.
        if (!(itemFrom instanceof DTreeDeferringRoot))
        {
            Integer integer = ((TreeDataSource) ((DTreeDeferringParent) itemFrom.getParent()).getDataSource()).getID(itemFrom.getIndex());
            if (integer != null)
                candidateId = integer;// transfer Integer to int

        }

        if (candidateId == id)
            return itemFrom;

        // Children are searched depth-first in index order, and the first hit is returned.
        for (int i = 0; i < itemFrom.getItemCount(); i++)
        {
            DTreeItem item = getTreeItemByID(id, itemFrom.getItem(i));
            if (item != null)
                return item;
        }

        return null;
    }

    public static String getTreeItemPath(DTree tree, DTreeItem treeItem)
    {
        if (treeItem == null)
            return "";

        StringBuffer sb = new StringBuffer();

        // Climbs until the deferring root, prepending each label with a trailing separator, then
        // drops the last separator. For example, child B under parent A gives A|B| and then A|B.
        // An item that is not a TreeParent is read as a TreeChild.
        while (treeItem != null && !(treeItem instanceof DTreeDeferringRoot))
        {
            if (treeItem instanceof TreeParent)
                sb.insert(0, getTransformedItem(((TreeParent) treeItem).getLabel()) + "|");
            else
                sb.insert(0, getTransformedItem(((TreeChild) treeItem).getLabel()) + "|");

            treeItem = treeItem.getParent();
        }

        return sb.substring(0, sb.length() - "|".length());
    }

    /**
     * Each row's text begins with '+', '-' and space markers, and the position where the real text
     * starts shows the row's nesting depth. The method scans upward from the selected row. Each
     * earlier row with a shorter prefix, and no '+' in that prefix, is prepended as the next
     * ancestor. Any exception, such as an index out of range, yields null.
     */
    public static String getTreeListItemPath(VTList list, int selectedIndex)
    {
        try
        {
            String displayItem = getTransformedItem(list.getItem(selectedIndex));
            String realItem = getTreeListRealItem(displayItem);
            StringBuffer sb = new StringBuffer(realItem);

            int childeprefixLen = displayItem.indexOf(realItem);
            int parentPrefixLen = 0;
            // Worked example with rows "- A", "   - B" and "      C", selecting index 2. C has a
            // prefix length of 6. B's prefix length is 5, so the path becomes B|C and the limit
            // becomes 5. A's prefix length is 2, so the path becomes A|B|C.
            for (int i = selectedIndex - 1; i >= 0; i--)
            {
                displayItem = getTransformedItem(list.getItem(i));
                realItem = getTreeListRealItem(displayItem);
                parentPrefixLen = displayItem.indexOf(realItem);

                if (parentPrefixLen < childeprefixLen)
                {
                    if (displayItem.substring(0, displayItem.indexOf(realItem)).indexOf("+") < 0)
                    {
                        sb.insert(0, realItem + "|");
                        childeprefixLen = parentPrefixLen;
                    }
                }
            }

            return sb.toString();
        }
        catch (Exception ex)
        {
            return null;
        }

    }

    /**
     * Collects labels from the item up to its topmost parent, then joins them in reverse. For
     * example, Save under File gives the list [Save, File] and the result File|Save. Labels are
     * not escaped here.
     */
    public static String getMenuPath(MenuItemInfo mii)
    {
        if (mii == null)
            throw new RuntimeException("NULL menu item!");

        List path = new ArrayList();
        path.add(mii.getLabel());

        MenuItemInfo miiParent = mii.getParent();
        while (miiParent != null)
        {
            path.add(miiParent.getLabel());
            miiParent = miiParent.getParent();
        }

        StringBuffer sb = new StringBuffer();
        int size = path.size();
        for (int i = size - 1; i > 0; i--)
        {
            sb.append(path.get(i)).append("|");
        }

        sb.append(path.get(0));
        return sb.toString();
    }

    public static String getMenuPath(MenuInfo mi, int index)
    {
        if (mi == null)
            throw new IllegalArgumentException("NULL menu info!");

        if (index < 0)
            throw new IllegalArgumentException("invalid menu item index:" + index);

        // When the item at index is not in the menu and a duplicate ID exists, the entry stored
        // under that ID is used in its place.
        MenuItemInfo mii = mi.getHashItem(index);
        int dupId = mi.getDupMenuID(index);
        if (!mii.isInMenu() && dupId != 0)
            mii = mi.getHashItem(dupId);

        StringBuffer sb = new StringBuffer();
        sb.append(mii.getLabel());

        Vector vec = mi.getItemList();
        int index1 = vec.indexOf(mii);
        // Walks the flat item list backward from the target. EndSubmenu markers are pushed on the
        // stack. A submenu owner found while the stack is non-empty closes a sibling submenu
        // already passed, so it pops a marker. One found while the stack is empty encloses the
        // target, so its label is prepended. For [File, New, EndSubmenu, Edit, Copy] with Copy as
        // the target, this yields Edit|Copy. If the item is not in the list, only its own label is
        // returned.
        Stack s = new Stack();
        for (int i = index1 - 1; i >= 0; i--)
        {
            Object o = vec.get(i);
            if (o instanceof EndSubmenu)
                s.push(o);
            else if (o instanceof MenuItemInfo)
            {
                MenuItemInfo mii2 = (MenuItemInfo) o;
                if (mii2.hasSubmenu())
                {
                    if (s.isEmpty())
                        sb.insert(0, mii2.getLabel() + "|");
                    else
                        s.pop();
                }
            }
        }
        return sb.toString();
    }

    private static String getTreeListRealItem(String displayitem)
    {
        if (displayitem == null)
            return null;

        // Skips leading '+', '-' and space characters. If every character is one of these, pos
        // stays 0 and the whole string is trimmed and returned; for example "+ -" comes back as "+
        // -". "+ - Foo" gives "Foo".
        int pos = 0;
        for (int i = 0; i < displayitem.length(); i++)
        {
            char c = displayitem.charAt(i);
            if (c == '+' || c == '-' || c == ' ')
            {
            }
            else
            {
                pos = i;
                break;
            }
        }

        return displayitem.substring(pos).trim();
    }

    public static String getTransformedItem(String displayitem)
    {
        // Asks Utility.replaceAll to put a backslash before each '|', so a label's own pipe can be
        // told apart from the path separator. A null input returns null.
        return displayitem == null ? null : Utility.replaceAll(displayitem, "|", "\\|");
    }

}
