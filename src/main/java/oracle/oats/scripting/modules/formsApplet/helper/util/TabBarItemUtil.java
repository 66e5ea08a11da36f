/*
 * Reads a tab bar item's enabled state and label and sets its selection through
 * ReflUtil.executeMethod; if that call fails, isEnabled throws NullPointerException when unboxing.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class TabBarItemUtil {
    public static boolean isEnabled(Object tabBarItem) {
        return (Boolean)ReflUtil.executeMethod(tabBarItem, "isEnabled");
    }

    public static String getLabel(Object tabBarItem) {
        return (String)ReflUtil.executeMethod(tabBarItem, "getLabel");
    }

    public static void setSelected(Object tabBarItem, boolean selected) {
        ReflUtil.executeMethod(tabBarItem, "setSelected", new Class[] {boolean.class}, new Object[] {new Boolean(selected)});
    }
}
