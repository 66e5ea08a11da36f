/*
 * Exposes a tree-browser node's navigation and expand/collapse methods as static calls through
 * ReflUtil.executeMethod. Every failure is logged there and becomes a null result. isChildPresent
 * then throws NullPointerException while unboxing, and the void methods return without any sign of
 * the failure.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class TreeBrowserObjectUtil {
    public static Object copy(Object treeBrowserObject) {
        return ReflUtil.executeMethod(treeBrowserObject, "copy");
    }

    public static boolean isChildPresent(Object treeBrowserObject) {
        return ((Boolean)ReflUtil.executeMethod(treeBrowserObject, "isChildPresent")).booleanValue();
    }

    public static Object moveToFirstChild(Object treeBrowserObject) {
        return ReflUtil.executeMethod(treeBrowserObject, "moveToFirstChild");
    }

    public static Object moveToNextThreadNode(Object treeBrowserObject) {
        return ReflUtil.executeMethod(treeBrowserObject, "moveToNextThreadNode");
    }

    public static void collapseChildren(Object treeBrowserObject) {
        ReflUtil.executeMethod(treeBrowserObject, "collapseChildren");
    }

    public static void expandChildren(Object treeBrowserObject) {
        ReflUtil.executeMethod(treeBrowserObject, "expandChildren");
    }

    public static Object getTemplateNode(Object treeBrowserObject) {
        return ReflUtil.executeMethod(treeBrowserObject, "getTemplateNode");
    }
}
