/*
 * Expands, activates and selects nodes of an EWT DTree addressed by a path of node names, calling
 * the tree's methods by reflection through DTreeUtil and DTreeItemUtil. Each public method checks
 * the target, resolves the path to a tree item with getTreeItem, acts on that item, and reports
 * success or an error message through a ResultEvent. Exceptions thrown by the reflective calls are
 * caught and turned into error text.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeItemUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaDTreeEwtSrvc {
	public static ResultEvent expandNode(Object target, String nodePath, Boolean expandOrCollapse) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "expandNode: wrong target");
			return result;
		}
		
		Object treeItem = null;
		try {
			treeItem = getTreeItem(target, nodePath);
			if (treeItem == null) {
				Dispatcher.setResultError(result, "expandNode: canot find node " + nodePath);
				return result;
			}
			boolean bExpandable = (Boolean) DTreeUtil.callMethod(treeItem, "isExpandable", new Object[] {});
			boolean bExpanded = (Boolean) DTreeUtil.callMethod(treeItem, "isExpanded", new Object[] {});
			// State changes only when the item is expandable and its current state differs from
			// the request. For example, an expanded item asked to collapse gives true XOR false,
			// so setExpanded(false) runs. An already expanded item asked to expand is left alone
			// and still reports success.
			if (bExpandable & (bExpanded ^ expandOrCollapse)) {
				DTreeUtil.callMethod(treeItem, "setExpanded", new Object[] { new Boolean(expandOrCollapse) });
			} 
			result.setSuccess(true);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "expandNode: error finding node " + nodePath + " - " + e.getMessage());
		}

		return result;
	}

	public static ResultEvent activateNode(Object target, String nodePath) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "activateNode: wrong target");
			return result;
		}
		
		Object treeItem = null;
		try {
			treeItem = getTreeItem(target, nodePath);
			if (treeItem == null) {
				Dispatcher.setResultError(result, "activateNode: canot find node " + nodePath);
				return result;	
			}

			// activate ...
			DTreeUtil.callMethod(treeItem, "activate", new Object[] {});
			
			// if expandable, then toggle its expansion ...
			if (DTreeItemUtil.isExpandable(treeItem)) {
				DTreeItemUtil.setExpanded(treeItem, !DTreeItemUtil.isExpanded(treeItem));
			}
			
			result.setSuccess(true);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "activateNode: error activating node " + nodePath + " - " + e.getMessage());
		}

		return result;	
	}

	public static ResultEvent selectNode(Object target, String nodePath) {
		ResultEvent result = new ResultEvent();
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, "selectNode: wrong target");
			return result;
		}
		
		Object treeItem = null;
		try {
			treeItem = getTreeItem(target, nodePath);
			if (treeItem == null) {
				Dispatcher.setResultError(result, "selectNode: canot find node " + nodePath);
				return result;
			}
			// The selection is applied through the object returned by the tree's getSelection,
			// which receives the resolved item through its selectItem method.
			Object selection = DTreeUtil.callMethod(target, "getSelection", new Object[] {});
			if (selection == null) {
				Dispatcher.setResultError(result, "selectNode: cannot get selection");
				return result;
			}
			DTreeUtil.callMethod(selection, "selectItem", new Object[] { treeItem }, true);
			result.setSuccess(true);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "selectNode: error selecting node " + nodePath+ " - " + e.getMessage());
		}

		return result;
	}

	private static boolean checkTarget(Object target) {
		if (!ReflUtil.isInitialized()) {
			return false;
		}

		if (ReflUtil.isInstance(target, "oracle.ewt.dTree.DTree")) {
			return true;
		}
		return false;
	}

	/**
	 * Walks down from the root one path segment at a time, so the first segment names a child of
	 * the root rather than the root itself. At each level, the first child whose toString or
	 * getLabel exactly equals the segment becomes the current item, and a label lookup that throws
	 * counts as no label. A null or empty path, a null root, or a segment with no matching child
	 * yields null.
	 */
	private static Object getTreeItem(Object target, String nodePath) throws Exception {
		if (nodePath == null || nodePath.equals("")) {
			return null;
		}

		List<String> items = DTreeUtil.treePathToList(nodePath);
		Object item = DTreeUtil.callMethod(target, "getRoot", new Object[] {});
		if (item == null) {
			return null;
		}
		
		boolean itemMatch;
		Object child;
		for (String itemName : items) {
			itemMatch = false;
			int iCount = (Integer) DTreeUtil.callMethod(item, "getItemCount", new Object[] {});
			for (int i = 0; i < iCount; i++) {
				child = DTreeUtil.callMethod(item, "getItem", new Object[] { new Integer(i) });
				if (child != null) {
					String label = null;
					try {
						label = (String) DTreeUtil.callMethod(child, "getLabel", new Object[]{});
					} catch (Exception e) {label = null;}
					if (itemName.equals(child.toString()) || itemName.equals(label)) {
						item = child;
						itemMatch = true;
						break;
					}
				}
			}
			if (!itemMatch) {
				return null;
			}
		}
		return item;
	}
}
