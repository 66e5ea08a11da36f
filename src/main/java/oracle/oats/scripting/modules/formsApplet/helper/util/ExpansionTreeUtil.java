package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.util.List;

/**
 * Finds nodes of an expansion tracking tree (a DTree) by their "|"-joined label path and reads
 * its selection, through reflection.
 */
public class ExpansionTreeUtil {

    public static Object getSelection(Object tree) {
        return ReflUtil.executeMethod(tree, "getSelection");
    }

    /**
     * Walks the path from the root, one level at a time; null for an empty path or the first
     * label with no matching child.
     */
    public static Object getExpansionTreeItem(Object tree, String nodePath) {
        if (nodePath == null || nodePath.length() == 0)
            return null;
        Object item = ReflUtil.executeMethod(tree, "getRoot");
        List<String> labels = DTreeUtil.treePathToList(nodePath);
        for (String label : labels) {
            if (item == null)
                return null;
            Object match = null;
            int count = DTreeItemUtil.getItemCount(item);
            for (int i = 0; i < count && match == null; i++) {
                Object child = DTreeItemUtil.getItem(item, i);
                if (child != null && (label.equals(DTreeUtil.getItemLabel(child)) || label.equals(child.toString())))
                    match = child;
            }
            item = match;
        }
        return item;
    }
}
