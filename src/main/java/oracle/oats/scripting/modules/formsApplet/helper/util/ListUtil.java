/*
 * Exposes list operations on a target object by calling methods of the class
 * oracle.ewt.lwAWT.LWDataSourceList through reflection, so this code needs no compile-time link to
 * that class. Each public helper first resolves its Method through getMethod, which keeps a shared
 * name-keyed cache, then calls it through ReflUtil.callMethod and unpacks the ReflResult. On any
 * lookup or call failure the helpers print the error and return a fixed value: null for objects
 * and arrays, -1 for count and selected index, 0 for row height and first visible row.
 * getItemRectangle combines several of these helpers to turn a row index into screen coordinates.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ListUtil {
    /**
     * Cache of resolved methods shared by all callers, keyed by method name only; access is
     * guarded by locking on the map itself.
     */
    static Map<String, Method> mtds = new HashMap<String, Method>();

    /**
     * Returns the cached Method for name, or looks it up on the list class with either one int
     * parameter or none; returns null if the lookup throws.
     */
    static Method getMethod(String name, boolean hasIndexArg) {
        // search cache:
        Method method = null;
        // Only the cache read is locked; the reflective lookup below runs outside the lock, so two
        // threads may both resolve the same name and each store it.
        synchronized(ListUtil.mtds) {
            method = ListUtil.mtds.get(name);
        }
        // if not found, search the list class
        if (method == null) {
            // The index-taking list methods (makeVisible, getItem, select) pass true here, so they
            // resolve to the int overload; all others resolve with no parameters.
            Class[] argTypes = hasIndexArg ?
                new Class[]{ int.class } :
                new Class[0];
            try {
                method = ReflUtil.getMethod(
                    "oracle.ewt.lwAWT.LWDataSourceList", name,
                    argTypes
                );
            } catch (Exception e) {
                System.out.println(
                    "Error finding javaList " + name + " Method: " +
                    e.getMessage()
                );
                e.printStackTrace();
                // A failed lookup is not cached, so the next call for this name retries it.
                return null;
            }
        }
        // Also re-stores a method that came from the cache, which leaves the map unchanged.
        if (method != null) {
            keepMethod(name, method);
        }
        return method;
    }

    static void keepMethod(String name, Method method) {
        synchronized(ListUtil.mtds) {
            ListUtil.mtds.put(name, method);
        }
    }

    /**
     * Returns all item strings, or null when the method cannot be found or the call reports an
     * error.
     */
    public static String[] getContent(Object target) {
        Method method = getMethod("getItems", false);
        if (method == null) {
            return null;
        }
        ReflResult res = ReflUtil.callMethod(method, target, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getItems method: " + res.error.getMessage()
            );
            res.error.printStackTrace();
            return null;
        }
        return (String[])res.retValue;
    }

    public static void makeVisible(Object list, int index) {
        Method method = getMethod("makeVisible", true);
        if (method == null) {
            return;
        }
        ReflResult res = ReflUtil.callMethod(
            method, list, new Object[]{ new Integer(index)}
        );
        if (res.error != null) {
            System.out.println(
                "error calling List#makeVisible method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return;
        }
    }

    /**
     * Returns -1 on failure, which no real count can equal, so callers can tell failure from an
     * empty list (0).
     */
    public static int getCount(Object list) {
        Method method = getMethod("getItemCount", false);
        if (method == null) {
            return -1;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getItemCount method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return -1;
        }
        return ((Integer)res.retValue).intValue();
    }

    /**
     * Fetches the text of the row at index; the index is boxed to Integer to match the int
     * parameter resolved by getMethod.
     */
    public static String getItemText(Object list, int index) {
        Method method = getMethod("getItem", true);
        if (method == null) {
            return null;
        }
        ReflResult res = ReflUtil.callMethod(
            method, list, new Object[]{ new Integer(index)}
        );
        if (res.error != null) {
            System.out.println(
                "error calling List#getItem method: " + res.error.getMessage()
            );
            res.error.printStackTrace();
            return null;
        }
        return (String)res.retValue;
    }

    public static int[] getSelectedIndexes(Object list) {
        Method method = getMethod("getSelectedIndexes", false);
        if (method == null) {
            return null;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getSelectedindexes method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return null;
        }
        return (int[])res.retValue;
    }

    /**
     * Like getCount, uses -1 to signal failure.
     */
    public static int getSelectedIndex(Object list) {
        Method method = getMethod("getSelectedIndex", false);
        if (method == null) {
            return -1;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getSelectedindex method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return -1;
        }
        return ((Integer)res.retValue).intValue();
    }

    public static String getSelectedItem(Object list) {
        Method method = getMethod("getSelectedItem", false);
        if (method == null) {
            return null;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getSelectedItem method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return null;
        }
        return (String)res.retValue;
    }

    /**
     * Returns 0 on failure; getItemRectangle treats 0 as "height unknown".
     */
    public static int getRowHeight(Object list) {
        Method method = getMethod("getRowHeight", false);
        if (method == null) {
            return 0;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getRowHeight method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return 0;
        }
        return ((Integer)res.retValue).intValue();
    }

    /**
     * Wraps the list's getFirstVisibleIndex; on failure returns 0, the same value as a list
     * scrolled to the top.
     */
    public static int getFirstVisibleRow(Object list) {
        Method method = getMethod("getFirstVisibleIndex", false);
        if (method == null) {
            return 0;
        }
        ReflResult res = ReflUtil.callMethod(method, list, null);
        if (res.error != null) {
            System.out.println(
                "error calling List#getFirstVisibleIndex method: " +
                res.error.getMessage()
            );
            res.error.printStackTrace();
            return 0;
        }
        return ((Integer)res.retValue).intValue();
    }

    /**
     * Computes the screen rectangle of row index, spanning the full list width and one row height,
     * or returns null if the row height is 0.
     */
    public static Rectangle getItemRectangle(Object target, int index) {
        Component list = (Component)target;
        // Scrolls the row into view first, so the first visible index read below matches the
        // position the row is shown at.
        makeVisible(list, index);
        Point pt = list.getLocationOnScreen();
        Dimension dim = list.getSize();
        int height = getRowHeight(list);
        if (height == 0) {
            System.out.println("list: cannot get row height");
            return null;
        }
        // The row's top is offset from the list's top by its distance from the first visible row;
        // for example, with the list at y=100, height 20, first visible 3 and index 5, the top is
        // 100 + (5-3)*20 = 140.
        int firstVisible = getFirstVisibleRow(list);
        // relative to visible range:
        return new Rectangle(
            pt.x, pt.y + ((index - firstVisible) * height), dim.width, height
        );
    }

    /**
     * Selects the row at index; failures are printed and otherwise ignored, and the caller gets no
     * result to check.
     */
    public static void select(Object list, int index) {
        Method method = getMethod("select", true);
        if (method == null) {
            return;
        }
        ReflResult res = ReflUtil.callMethod(
            method, list, new Object[]{ new Integer(index)}
        );
        if (res.error != null) {
            System.out.println(
                "error calling List#select method: " + res.error.getMessage()
            );
            res.error.printStackTrace();
            return;
        }
    }
}
