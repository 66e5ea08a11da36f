/*
 * Locates tree-browser nodes and their screen rectangles through reflective access to a tree
 * browser's labels field. getTreeBrowserObject enumerates the objects of labels, matches the root
 * by text, then descends one parsed path label per level. getRectOfTreeBrowserObject asks the same
 * labels object for a node's rectangle. Node text is the label held in each node's normal-label
 * properties field.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class TreeBrowserUtil {
    static Logger m_logger = Logger.getLogger(TreeBrowserUtil.class.getSimpleName());

    public static Object getLabelsOfTreeBrowser(Object treeBrowser) {
        return ReflUtil.getFieldValue(treeBrowser, "labels");
    }

    /**
     * Returns an empty string for a null node, but null when the field read or getLabel call
     * fails, since ReflUtil logs those failures and returns null.
     */
    public static String getTextofTreeBrowserObject(Object treeBrowserObject) {
        if (treeBrowserObject == null)
            return "";
        Object normalLabel = ReflUtil.getFieldValue(treeBrowserObject, "_normalLabelProperties");
        String label = (String)ReflUtil.executeMethod(normalLabel, "getLabel");
        return label;
    }

    /**
     * The parameter type is loaded by name so the lookup matches the declared signature. If that
     * class cannot be loaded, the lookup fails, the error is logged and nothing is selected.
     */
    public static void setSelectedObject(Object treeBrowser, Object treeBrowserObject, boolean paramBoolean) {
        ReflUtil.executeMethod(treeBrowser, "setSelectedObject",
                new Class[] {ReflUtil.getClass("oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject"), boolean.class},
                new Object[] {treeBrowserObject, new Boolean(paramBoolean)});
    }

    /**
     * Walks the same way as TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath, but starts from
     * the objects of labels. It calls through ReflUtil, whose failures return null rather than
     * throw. An empty parsed path returns null.
     */
    public static Object getTreeBrowserObject(Object treeBrowser, String path)
            throws Exception {
        Object treeBrowserObject = null;
        Object labels = getLabelsOfTreeBrowser(treeBrowser);
        Enumeration enumeration = (Enumeration)ReflUtil.executeMethod(labels, "getObjects");
        List<String> paths = EwtUtil.parseTreeObjectPath(path);
        if (paths.size() > 0) {
            String topLevelPath = paths.get(0);
            while (enumeration.hasMoreElements()) {
                Object candidate = enumeration.nextElement();
                String text = getTextofTreeBrowserObject(candidate);
                if (text != null && text.equals(topLevelPath)) {
                    treeBrowserObject = candidate;
                    break;
                }
            }
            // If no root matches, there is nothing to walk.
            if (treeBrowserObject == null)
                return null;
            for (int i = 1; i < paths.size(); i++) {
                // As in the time-browser walk, the copy is moved to its first child while
                // isChildPresent reads the original.
                Object browserObject = TreeBrowserObjectUtil.copy (treeBrowserObject);
                try {
                    boolean has_child = TreeBrowserObjectUtil.isChildPresent(treeBrowserObject);
                    if (!has_child)
                        return null;
                    Object sEntry = TreeBrowserObjectUtil.moveToFirstChild(browserObject);
                    if (sEntry == null)
                        return null;
                    treeBrowserObject = ReflUtil.executeMethod(sEntry, "moveToFirstThreadNode");
                    // Stops at the first node on the child thread whose text equals this level's
                    // label, or at null when the thread ends.
                    while (treeBrowserObject != null) {
                        String text = getTextofTreeBrowserObject(treeBrowserObject);
                        if (paths.get(i).equals(text))
                            break;
                        treeBrowserObject = TreeBrowserObjectUtil.moveToNextThreadNode(treeBrowserObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a ReferenceException is swallowed, and then no node is returned.
                    if (!ReflUtil.isInstance(e, "oracle.apps.fnd.promise.ReferenceException"))
                        throw e;

                    return null;
                }
            }
            return treeBrowserObject;
        }
        return treeBrowserObject;
    }

    /**
     * Calls labels.getRectangle twice. The first call passes the given object. The second passes
     * the objectToRect key whose toString equals the node's, so a stored key is used even when the
     * argument is a different instance. Only the second result is returned; the first appears only
     * in debug output.
     */
    public static Rectangle getRectOfTreeBrowserObject(Object treeBrowser, Object treeBrowserObject) {
        Rectangle rect = null;
        Object labels = getLabelsOfTreeBrowser(treeBrowser);
        rect = (Rectangle)ReflUtil.executeMethod(labels, "getRectangle", new Class[] {Object.class}, new Object[] {treeBrowserObject});
        m_logger.debug("getRectOfTreeBrowserObject1: rect:" + rect);
        // Look up the matching key in objectToRect by its string form
        Hashtable table = (Hashtable)ReflUtil.getFieldValue(labels, "objectToRect");
        m_logger.debug("getRectOfTreeBrowserObject2: table:" + table);
        // If reading objectToRect failed, table is null and this call throws NullPointerException.
        Enumeration e = table.keys();
        Object object = treeBrowserObject;
        m_logger.debug("getRectOfTreeBrowserObject3: object:" + object);
        // If no key matches, the passed object is used.
        while(e.hasMoreElements()) {
            Object key = e.nextElement();
            m_logger.debug("getRectOfTreeBrowserObject4: object:" + key);
            m_logger.debug("getRectOfTreeBrowserObject4: object.toString():" + key.toString());
            m_logger.debug("getRectOfTreeBrowserObject4: treeBrowserObject.toString():" + treeBrowserObject.toString());
            if (key.toString().equals(treeBrowserObject.toString())) {
                object = key;
                break;
            }
        }
        m_logger.debug("getRectOfTreeBrowserObject5: object:" + object);
        rect = (Rectangle)ReflUtil.executeMethod(labels, "getRectangle", new Class[] {Object.class}, new Object[] {object});
        m_logger.debug("getRectOfTreeBrowserObject6: rect:" + rect);
        return rect;
    }
}
