package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.awt.Component;
import java.util.Enumeration;
import java.util.List;

/**
 * Pops up an EWT LWPopupMenu and finds, checks and activates its items. All EWT calls go through
 * reflection, since the EWT classes live in the forms class loader. A menu path is the item
 * labels joined with "|", as the recorder writes it, e.g. "Edit|Copy".
 */
public class LWPopupMenuUtil {

    public static void popup(Object popupMenu, Component invoker, int x, int y) {
        ReflUtil.executeMethod(popupMenu, "popup", new Class[] { Component.class, int.class, int.class },
                new Object[] { invoker, new Integer(x), new Integer(y) });
    }

    /**
     * Walks the path one label at a time, going into the sub menu of an LWMenu item for each
     * further label; null when a label has no match.
     */
    public static Object getPopupMenuItem(Object popupMenu, String menuPath) {
        List<String> labels = DTreeUtil.treePathToList(menuPath);
        Object container = popupMenu;
        Object item = null;
        for (int i = 0; i < labels.size(); i++) {
            if (container == null)
                return null;
            item = null;
            Enumeration en = (Enumeration) ReflUtil.executeMethod(container, "getEnumeration");
            while (en != null && en.hasMoreElements()) {
                Object candidate = en.nextElement();
                if (labels.get(i).equals(ReflUtil.executeMethod(candidate, "getLabel"))) {
                    item = candidate;
                    break;
                }
            }
            if (item == null)
                return null;
            container = (i + 1 < labels.size()) ? ReflUtil.executeMethod(item, "getSubMenu") : null;
        }
        return item;
    }

    public static boolean isMenuItemEnabled(Object menuItem) {
        return Boolean.TRUE.equals(ReflUtil.executeMethod(menuItem, "isEnabled"));
    }

    /** Runs the item's own activate, as a click on it would. */
    public static void actiaveMenuItem(Object menuItem) {
        ReflUtil.executeMethod(menuItem, "activate");
    }
}
