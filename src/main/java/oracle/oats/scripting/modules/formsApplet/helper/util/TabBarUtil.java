/*
 * Reads a tab bar's item count and an item by index through ReflUtil.executeMethod; getItemCount
 * throws NullPointerException if the call fails.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class TabBarUtil {
    public static int getItemCount(Object tabBar) {
        return (Integer)ReflUtil.executeMethod(tabBar, "getItemCount");
    }

    public static Object getItem(Object tabBar, int index) {
        return ReflUtil.executeMethod(tabBar, "getItem", new Class[]{int.class}, new Object[] {new Integer(index)});
    }
}
