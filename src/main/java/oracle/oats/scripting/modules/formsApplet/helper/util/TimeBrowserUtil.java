/*
 * Reaches into time-browser and tree-browser objects by reading private fields, calling getters
 * and constructing a synthetic mouse event. Field reads and construction go through ReflUtil and
 * rethrow the error held in the returned ReflResult. Method calls go through
 * TJavaTimeBrowserEwtSrvc.callMethod. getTreeBrowserTimeBrowserObjectByPath walks a tree one level
 * at a time, comparing each label of the parsed path with node text from TreeBrowserUtil.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.util.Enumeration;
import java.util.List;

import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaTimeBrowserEwtSrvc;

public class TimeBrowserUtil {

    /**
     * Reads the field declared on the tree-browser class named here, so treeBrowser must be that
     * class or a subclass; any failure is thrown.
     */
    public static Object getLinesFromTreeBrowser(Object treeBrowser)
            throws Exception {
        ReflResult rr = ReflUtil
                .getDeclaredFieldValue(
                        "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser",
                        "lines", treeBrowser);
        if (rr.error != null)
            throw rr.error;
        return rr.retValue;
    }

    /**
     * Looks the field up on the argument's own runtime class, found through its canonical name, so
     * a field declared only in a superclass is not found.
     */
    public static Object getAttache(Object schedulerWBTimeBrowser)
            throws Exception {
        ReflResult rr = ReflUtil.getDeclaredFieldValue(
                schedulerWBTimeBrowser.getClass().getCanonicalName(),
                "_attache", schedulerWBTimeBrowser);
        if (rr.error != null)
            throw rr.error;
        return rr.retValue;
    }

    /**
     * The workbench returned here is the starting point for getTreeBrowser and getTimelineManager,
     * which each fetch it again on every call.
     */
    public static Object getWorkbench(Object schedulerWBTimeBrowser)
            throws Exception {
        return TJavaTimeBrowserEwtSrvc.callMethod(schedulerWBTimeBrowser,
                "getWorkbench", new Class[0], new Object[0]);
    }

    public static Object getTreeBrowser(Object schedulerWBTimeBrowser)
            throws Exception {
        return TJavaTimeBrowserEwtSrvc.callMethod(
                getWorkbench(schedulerWBTimeBrowser), "getTreeBrowser",
                new Class[0], new Object[0]);
    }

    public static Object getTimelineManager(Object schedulerWBTimeBrowser)
            throws Exception {
        return TJavaTimeBrowserEwtSrvc.callMethod(
                getWorkbench(schedulerWBTimeBrowser), "getTimelineManager",
                new Class[0], new Object[0]);
    }

    /**
     * Calls the eight-argument public constructor. The first argument, the properties object, is
     * left null. The event id and coordinates come from the caller, and the timestamp is the
     * current time in milliseconds. The remaining int and boolean arguments are fixed.
     */
    public static Object newTimeBrowserMouseEvent(int eventId, double x,
            double y) throws Exception {
        // If the properties class cannot be loaded, its slot here is null. getConstructor then
        // finds no match, and that error is thrown.
        Class[] argTypes = new Class[] {
                ReflUtil
                        .getClass("oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObjectProperties"),
                int.class, long.class, int.class, double.class, double.class,
                int.class, boolean.class };
        Object[] args = new Object[8];
        args[1] = new Integer(eventId);
        args[2] = new Long(System.currentTimeMillis());
        args[3] = new Integer(16);
        args[4] = new Double(x);
        args[5] = new Double(y);
        args[6] = new Integer(1);
        args[7] = Boolean.FALSE;

        ReflResult rr = ReflUtil
                .newInstance(
                        "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent",
                        argTypes, args);
        if (rr.error != null)
            throw rr.error;
        return rr.retValue;
    }

    /**
     * Unlike the other readers, it returns the ReflResult itself rather than the field value and
     * never throws; callers must check error and retValue.
     */
    public static Object getContextFromSchedulerWBTimeBrowser(
            Object schedulerWBTimeBrowser) {
        return ReflUtil
                .getDeclaredFieldValue(
                        "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser",
                        "_context", schedulerWBTimeBrowser);
    }

    /**
     * The result is cast to Long, as in the two methods below, so a different return type fails
     * with ClassCastException.
     */
    public static Long getStartingTimeFromTimeBrowserObject(
            Object timeBrowserObject) throws Exception {
        return (Long)TJavaTimeBrowserEwtSrvc.callMethod(
                timeBrowserObject, "getStartingTime", new Class[0], new Object[0]);
    }

    public static Long getEndingTimeFromTimeBrowserObject(Object timeBrowserObject)
            throws Exception {
        return (Long)TJavaTimeBrowserEwtSrvc.callMethod(timeBrowserObject,
                "getEndingTime", new Class[0], new Object[0]);
    }

    public static Long getStartingTimeFromTimelineManager(Object timelineManager)
            throws Exception {
        return (Long)TJavaTimeBrowserEwtSrvc.callMethod(timelineManager,
                "getStartingTime", new Class[0], new Object[0]);
    }

    /**
     * Example: a path parsed into root label R and child label C selects the first enumerated
     * object whose text is R. It then scans R's first-child thread for a node whose text is C.
     * Returns null for an empty parsed path, an unmatched label at any level, a node without
     * children, or a ReferenceException. Other exceptions propagate.
     */
    public static Object getTreeBrowserTimeBrowserObjectByPath(
            String path, Object integerBrowserSpatialAccessMethod)
            throws Exception {

        Object layoutObject = null;
        // 1. Gets a reference to the layout objects
        Enumeration enumeration = (Enumeration) TJavaTimeBrowserEwtSrvc
                .callMethod(integerBrowserSpatialAccessMethod, "getObjects",
                        new Class[0], new Object[0]);
        // The returned list is read as one label per level, with index 0 matched against the
        // top-level objects.
        List<String> paths = EwtUtil.parseTreeObjectPath(path);
        if (paths.size() > 0) {
            // 2.1 get layout object from root
            String topLevelPath = paths.get(0);
            while (enumeration.hasMoreElements()) {
                layoutObject = enumeration.nextElement();
                String text = TreeBrowserUtil
                        .getTextofTreeBrowserObject(layoutObject);
                if (text != null && text.equals(topLevelPath))
                    break;
                layoutObject = null;
            }
            // If no root matches, layoutObject is null and null is returned.
            if (layoutObject == null)
                return null;

            // 2.2 get layout object from next level
            for (int i = 1; i < paths.size(); i++) {
                // A previous level that matched nothing leaves layoutObject null, and the walk
                // stops here.
                if (layoutObject == null)
                    return null;
                // 2.2.1 Get a copy of the layout object
                Object browserLayoutObject = TJavaTimeBrowserEwtSrvc
                        .callMethod(layoutObject, "copy", new Class[0],
                                new Object[0]);
                try {
                    boolean has_child = (Boolean) TJavaTimeBrowserEwtSrvc
                            .callMethod(layoutObject, "isChildPresent",
                                    new Class[0], new Object[0]);

                    if (!has_child)
                        return null;

                    // 2.2.3 tracking
                    Object layoutSentry = TJavaTimeBrowserEwtSrvc.callMethod(
                            browserLayoutObject, "moveToFirstChild",
                            new Class[0], new Object[0]);
                    if (layoutSentry == null)
                        return null;

                    // 2.2.4 set the layout object with corresponding level
                    Object browserLayoutObject1 = TJavaTimeBrowserEwtSrvc
                            .callMethod(layoutSentry, "moveToFirstThreadNode",
                                    new Class[0], new Object[0]);
                    layoutObject = browserLayoutObject1;

                    // Scans the child thread until a node's text equals this level's label or
                    // moveToNextThreadNode returns null.
                    while (browserLayoutObject1 != null) {
                        String text = TreeBrowserUtil
                                .getTextofTreeBrowserObject(layoutObject);
                        if (paths.get(i).equals(text))
                            break;
                        browserLayoutObject1 = TJavaTimeBrowserEwtSrvc
                                .callMethod(layoutObject, "moveToNextThreadNode",
                                        new Class[0], new Object[0]);
                        layoutObject = browserLayoutObject1;
                    }
                } catch (Exception e) {
                    // A ReferenceException is printed and turned into a null result; any other
                    // exception is rethrown.
                    if (ReflUtil
                            .isInstance(e,
                                    "oracle.apps.fnd.promise.ReferenceException")) {
                        e.printStackTrace();
                        return null;
                    }
                    throw e;
                }
            }
        }
        // If a level has no match, the loop ends with a null node and null is returned.
        return layoutObject;

    }

}
