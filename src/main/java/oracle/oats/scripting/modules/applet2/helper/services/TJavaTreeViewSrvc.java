/*
 * Services that let a test script drive a Swing JTree through slash-separated item paths built
 * from each node's rendered text. getItemPathForTreePath turns a TreePath into such a string, and
 * getTreePathForItemPath resolves one back by matching each segment with Util.matchWithWildQMark.
 * Most public entry points check the target, resolve the path, then either call JTree methods
 * directly or work out a screen point and send a synchronous mouse request through
 * TJavaObjectSrvc. Outcomes go into a ResultEvent, with errors set through
 * Dispatcher.setResultError. The class keeps no fields, so all state comes from the tree and its
 * model.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedItemsProvider;
import oracle.oats.scripting.modules.applet2.helper.utilities.AwtUtil;
import oracle.oats.scripting.modules.applet2.helper.utilities.Util;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class TJavaTreeViewSrvc{
	
	/**
	 * Builds the path one segment per node, skipping the root when it is hidden. '/' and '"' in a
	 * node's text become '?', so the text cannot split into extra segments. Example: a visible
	 * root "Root" with child "a/b" gives "Root/a?b"; with the root hidden the same node gives
	 * "a?b".
	 */
	public static String getItemPathForTreePath(JTree tree, TreePath tp){
		StringBuffer sb = new StringBuffer();
		Object[] nodes = tp.getPath();
		// Index 1 skips the root node; it drops to 0 only when the root is shown as a row.
		int firstNode = 1;
		boolean bFirstSegment = true;
		String itemText = "";

		if (tree.isRootVisible()) {
			firstNode = 0;
		}

		for (int i = firstNode; i < nodes.length; i++) {
			Object node = nodes[i];
			if (!bFirstSegment)
				sb.append('/');
			else
				bFirstSegment = false;

			itemText = getTreeNodeText(tree, tp, node);
			itemText = itemText.replace('/', '?');
			itemText = itemText.replace('"', '?');
			sb.append(itemText);
		}
		return sb.toString();
	}
	
	
	/**
	 * StringTokenizer drops empty tokens, so "a//b" and "/a/b" resolve like "a/b", and an empty
	 * path returns the root path. When the root is visible, the first token must match the root's
	 * text. Each later token descends exactly one level into the first child, in model order,
	 * whose text matches. A token with no matching child throws FTCoreException.
	 */
	public static TreePath getTreePathForItemPath(JTree tree, String itemPath) throws FTCoreException{
		StringTokenizer st = new StringTokenizer(itemPath, "/");
		boolean bMatchRoot = false;
		if (tree.isRootVisible())
			bMatchRoot = true;

		TreeModel tm = tree.getModel();
		Object parent = tm.getRoot();
		TreePath parentPath = new TreePath(parent);
		boolean bfirstToken = true;
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (bfirstToken) {
				bfirstToken = false;
				if (bMatchRoot) {
					// The root's text is rendered with the single-node root path, so it comes out
					// the same way as in getItemPathForTreePath.
					String itemText = getTreeNodeText(tree, parentPath, parent);

					if (Util.matchWithWildQMark(itemText, token)) {
						continue;
					} else {
						throw new FTCoreException(
								"cannot find tree item: " + token);
					}
				}
			}
			// The search is greedy and never backtracks. If two siblings match a token, the first
			// one is taken even when the rest of the path only exists under the second.
			int count = tm.getChildCount(parent);
			boolean bMatch = false;
			for (int i = 0; i < count; i++) {
				Object child = tm.getChild(parent, i);
				if (child != null) {
					TreePath childPath = parentPath.pathByAddingChild(child);
					String itemText = getTreeNodeText(tree, childPath, child);

					if (Util.matchWithWildQMark(itemText, token)) {
						bMatch = true;
						parentPath = childPath;
						parent = child;
						break;
					}
				}
			}
			if (!bMatch) {
				throw new FTCoreException("cannot find tree item: " + token);
			}
		}

		return parentPath;
    }
	
	
	/**
	 * Asks the tree's own renderer for the node's component, using the node's actual selected,
	 * expanded, leaf and row state with focus forced off, so the text matches what is drawn. An
	 * empty result from each source falls through to the next: the component's item text, its
	 * accessible text, a DefaultMutableTreeNode's user object, and finally node.toString().
	 */
	static String getTreeNodeText(JTree tree, TreePath tp, Object node){
		String ret = "";
		TreeModel model = tree.getModel();

		TreeCellRenderer renderer = tree.getCellRenderer();

		Component c = renderer.getTreeCellRendererComponent(tree, node,
				tree.isPathSelected(tp), tree.isExpanded(tp),
				model.isLeaf(node), tree.getRowForPath(tp), false);
		if (c != null) {
			ret = AwtUtil.getItemText(c);
			if (ret.length() > 0)
				return ret;
			if (c instanceof javax.accessibility.Accessible) {
				ret = AwtUtil
						.getAccessibleText((javax.accessibility.Accessible) c);
				if (ret.length() > 0)
					return ret;
			}
		}

		if (node instanceof javax.swing.tree.DefaultMutableTreeNode) {
			Object userObj = null;
			userObj = ((javax.swing.tree.DefaultMutableTreeNode) node)
					.getUserObject();
			if (userObj != null) {
				ret = AwtUtil.getItemText(userObj);
				if (ret.length() > 0)
					return ret;
				// When AwtUtil finds no text on the user object, its toString() is used before the
				// node's own.
				return userObj.toString();
			}
		}

		return node.toString();
	}
	
	
	/**
	 * Throws FTCoreException when the path does not resolve. Returns null when the row is still
	 * not viewable after the scroll. Otherwise returns bounds in the tree's coordinate space.
	 */
	public static Rectangle getItemRectangle(JTree tree, String itemPath)
			throws Exception {

		TreePath path = getTreePathForItemPath(tree, itemPath);
		tree.scrollPathToVisible(path);
		if (tree.isVisible(path)) {
			Rectangle rect = tree.getPathBounds(path);
			return rect;
		}
		return null;
	}

	/**
	 *  Converts the center position of the specified rectangle to screen coordinates.
	 */
	public static Point getCenterPositionOnScreen(Rectangle rect, JTree tree) {
		if (rect != null) {
			// The rectangle is in tree coordinates, so the tree's screen origin is added. Example:
			// a tree at screen (100,200) and rect (20,32,60,16) give a center of (50,40), so the
			// result is (150,240).
			int x = tree.getLocationOnScreen().x + (int)rect.getCenterX();
			int y = tree.getLocationOnScreen().y + (int)rect.getCenterY();
			return new Point(x, y);
		}
		return null;
	}
	
	
	/**
	 *  Performs a mouse event to expand a tree item. use Robot
	 *
	 */
	public static ResultEvent expandRobot(Object target, String itemPath) throws AppletHelperException, FTCoreException {
		// The state is checked first because the handle toggles. Clicking it on an already
		// expanded item would collapse it instead. A path that does not resolve throws instead of
		// being reported in the result.
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		TreePath path = getTreePathForItemPath(tree, itemPath);
		boolean ifExpanded = tree.isExpanded(path); 
		if(ifExpanded){
			Dispatcher.setResultError(result, "the tree item is already expanded");
			return result;
		}

		return clickOnTreeItemExpandButton(target, itemPath, result);
	}
	
	
	/**
	 *  Performs a mouse event to collapse a tree item. use Robot
	 *
	 */
	public static ResultEvent collapseRobot(Object target, String itemPath) throws AppletHelperException, FTCoreException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		TreePath path = getTreePathForItemPath(tree, itemPath);
		// Same toggle click as expandRobot, so the only difference is which current state counts
		// as an error.
		boolean ifExpanded = tree.isExpanded(path); 
		if(!ifExpanded){
			Dispatcher.setResultError(result, "the tree item is already collapsed");
			return result;
		}

		return clickOnTreeItemExpandButton(target, itemPath, result);
	}
	
	/**
	 * Clicks the center of the expand handle, not the row. Any exception while locating it is
	 * reported as "cannot find item position". A null point, for example when the tree's UI is not
	 * a BasicTreeUI, gets the same message. syncExecMouseEvent fills the result.
	 */
	private static ResultEvent clickOnTreeItemExpandButton(Object target, String itemPath, ResultEvent result) throws AppletHelperException {
		JTree tree = (JTree)target;

		Point pos = null;
		try {
			Rectangle rect = getExpandButtonRect(tree, itemPath);
			pos = getCenterPositionOnScreen(rect, tree);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "cannot find item position");
			return result;
		}

		if (pos != null) {
			// The modifier is null, so the handle is clicked with no modifier key.
			MouseRequestEvent mouseReqEvent = new MouseRequestEvent(
					TJavaObjectSrvc.getCallbackTimeout(), false,
					pos, null, 1);
			try {
				TJavaObjectSrvc.syncExecMouseEvent(mouseReqEvent, result);
			} catch (EventMessageException e) {
				Dispatcher.setResultError(result, "message format error");
			} catch (TimeoutException e) {
				Dispatcher.setResultError(result, "request timeout");
			}
		} else {
			Dispatcher.setResultError(result, "cannot find item position");
		}

		return result;		
	}
	
	/**
	 *  Performs a api to expand a tree item. use expandPath method
	 *
	 */
	public static ResultEvent expandAPI(Object target, String itemPath) throws FTCoreException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		TreePath path = getTreePathForItemPath(tree, itemPath);
		
		boolean ifExpanded = tree.isExpanded(path); 
		if(ifExpanded){
			Dispatcher.setResultError(result, "the tree item is already expanded");
			return result;
		}
		
		// Changes the tree directly without mouse events. JTree ignores expandPath on a leaf, and
		// a leaf never reports as expanded, so expanding a leaf still reports success.
		tree.expandPath(path);
		result.setSuccess(true);
		return result;
	}
	
	/**
	 *  Performs a api to collapse a tree item. use collapsePath method
	 *
	 */
	public static ResultEvent collapseAPI(Object target, String itemPath) throws FTCoreException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		TreePath path = getTreePathForItemPath(tree, itemPath);
		
		boolean ifExpanded = tree.isExpanded(path); 
		if(!ifExpanded){
			Dispatcher.setResultError(result, "the tree item is already collapsed");
			return result;
		}
		
		// Success is set without checking the tree's state afterwards.
		tree.collapsePath(path);
		result.setSuccess(true);
		return result;
	}
	
	/**
	 * Used for multi selec item in a tree, by clicking the item with the given modifier.
	 * @param target
	 * @param itemPath
	 * @param modifier
	 * @param toggle
	 * @return
	 * @throws AppletHelperException
	 */
	public static ResultEvent multiSelectRobot(Object target, String itemPath, String modifier, boolean toggle) throws AppletHelperException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		//check selected status, report an error if it does not fit the requested toggle
		try{
		
			TreePath path = getTreePathForItemPath(tree, itemPath);
			boolean selectStatus = tree.isPathSelected(path);
			// Only a "<CTRL>" click is checked. With toggle true the item must already be
			// selected, since the click deselects it; with toggle false it must be unselected.
			// Example: a selected item with toggle false fails here. Other modifiers skip the
			// check.
			if(("<CTRL>").equals(modifier)&&((selectStatus&&!toggle)||(!selectStatus&&toggle))){
				Dispatcher.setResultError(result, "selected status of item is wrong");
				return result;
			}
		}
		catch(Exception e1){
			Dispatcher.setResultError(result, "cannot determine selected status of item");
			return result;
		}

		Point pos = null;
		try {
			// Resolves the path a second time and scrolls the row into view before taking its
			// center.
			Rectangle rect = getItemRectangle(tree, itemPath);
			pos = getCenterPositionOnScreen(rect, tree);
		} catch (Exception e) {
			Dispatcher.setResultError(result, "cannot find item position");
			return result;
		}

		if (pos != null) {
			MouseRequestEvent mouseReqEvent = new MouseRequestEvent(
					TJavaObjectSrvc.getCallbackTimeout(), false,
					pos, modifier, 1);
			try {
				TJavaObjectSrvc.syncExecMouseEvent(mouseReqEvent, result);
			} catch (EventMessageException e) {
				Dispatcher.setResultError(result, "message format error");
			} catch (TimeoutException e) {
				Dispatcher.setResultError(result, "request timeout");
			}
		} else {
			Dispatcher.setResultError(result, "cannot find item position");
		}

		return result;
	}


	/**
	 * Changes the selection of a tree item without mouse events: <br />
	 * if toggle is true: 			tree.removeSelectionPath(path); <br />
	 * else if toggle is false:		tree.addSelectionPath(path);
	 * @param target
	 * @param itemPath
	 * @param modifier
	 * @param toggle
	 * @return
	 * @throws AppletHelperException
	 */
	public static ResultEvent multiSelectAPI(Object target, String itemPath, String modifier, boolean toggle) throws AppletHelperException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		TreePath path = null;
		
		try{
			path = getTreePathForItemPath(tree, itemPath);
			boolean selectStatus = tree.isPathSelected(path);
			// Same selected-state rule as multiSelectRobot, so removing needs a selected item and
			// adding needs an unselected one.
			if(("<CTRL>").equals(modifier)&&((selectStatus&&!toggle)||(!selectStatus&&toggle))){
				Dispatcher.setResultError(result, "selected status of item is wrong");
				return result;
			}
		}
		catch(Exception e1){
			Dispatcher.setResultError(result, "cannot determine selected status of item");
			return result;
		}
		
		if(path != null){
			// toggle true removes the path from the selection and false adds it. Neither call
			// clears other selected paths.
			if(toggle){
				tree.removeSelectionPath(path);
			}
			else{
				tree.addSelectionPath(path);
			}
			result.setSuccess(true);
			return result;
		}
		else{
			Dispatcher.setResultError(result, "Item path not found.");
			return result;
		}
	}
	
	
	/**
	 * Applies all additions first, then all removals, each through multiSelectAPI with "<CTRL>".
	 * Adding an item that is already selected therefore fails. It stops at the first failing item
	 * and returns that result, so earlier changes stay applied. Null arrays throw
	 * NullPointerException from the loops.
	 */
	public static ResultEvent setNewSelection(Object target, String[] addedPaths, String[] removedPaths, String newLeadPath) throws AppletHelperException {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		
		for(String addedPath : addedPaths){
			ResultEvent res = multiSelectAPI(target, addedPath, "<CTRL>", false);
			if(!res.isSuccess()){
				return res;
			}
		}
		
		for(String removedPath : removedPaths){
			ResultEvent res = multiSelectAPI(target, removedPath, "<CTRL>", true);
			if(!res.isSuccess()){
				return res;
			}
		}
		
		result.setSuccess(true);
		return result;
	}
	
	
	public static ResultEvent itemCount(Object target) {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		JTree tree = (JTree)target;
		// getRowCount counts displayed rows only: it includes the root when it is visible and
		// leaves out children of collapsed nodes. It is not the model's node count that getContent
		// lists.
		result.setData(tree.getRowCount());
		result.setSuccess(true);
		return result;
	}

	/**
	 * Flattens every node under the root in depth-first pre-order, excluding the root, into the
	 * nodes' texts, the String[] that the script side reads. Success is set once the list is built.
	 */
	public static ResultEvent getContent(Object target) {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		
		JTree tree = (JTree)target;
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		ArrayList<String> nodes = new ArrayList<String>();
		// Walks the model, not the display, so collapsed branches are included. Text comes from
		// String.valueOf, not the renderer, so entries may differ from item-path segments.
		getChildNodes(model, root, nodes);
		result.setData(nodes.toArray(new String[nodes.size()]));
		result.setSuccess(true);
		return result;
	}

	/**
	 * Recursive pre-order walk whose recursion depth equals the model's depth. The child-count
	 * check only avoids an empty call.
	 */
	private static void getChildNodes(TreeModel model, Object parent,
			List<String> nodes) {
		int count = model.getChildCount(parent);
		for (int i = 0; i < count; i++) {
			Object node = model.getChild(parent, i);
			nodes.add(String.valueOf(node));
			if (model.getChildCount(node) > 0) {
				getChildNodes(model, node, nodes);
			}
		}
	}

	public static ResultEvent getSubitems(Object target, String itemPath) {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}

		JTree tree = (JTree)target;
		try {
			// Any exception, including an item path that does not resolve, is reported with the
			// same "wrong target" message.
			TreePath path = TJavaTreeViewSrvc.getTreePathForItemPath(tree, itemPath);
			Object[] nodes = path.getPath();
			Object treeNode = nodes[nodes.length - 1];
			int childrenCount = tree.getModel().getChildCount(treeNode);
			String[] subItems = new String[childrenCount];

			for (int i = 0; i < childrenCount; i++) {
				Object childNode = tree.getModel().getChild(treeNode, i);
				// The parent's path is passed with each child, so the renderer receives the
				// parent's selected, expanded and row state for that child.
				subItems[i] = TJavaTreeViewSrvc.getTreeNodeText(tree, path, childNode);
			}

			result.setData(subItems);
			result.setSuccess(true);
			return result;
		} catch (Exception e) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
	}

	public static ResultEvent getSelected(Object target) {
		ResultEvent result = new ResultEvent();
		if (! checkTarget(target) ) {
			Dispatcher.setResultError(result, "selectItem: wrong target");
			return result;
		}
		
		JavaTestObject compInfo = new JavaTestObject();
		SelectedItemsProvider provider = new SelectedItemsProvider();

		// The provider writes the selection into compInfo under its property name, and the same
		// name reads it back as a String array.
		provider.setProperty(compInfo, target);
		String[] values = compInfo.getStringArrayAttribute(provider.getPropertyName());
		result.setData(values);
		result.setSuccess(true);
		
		return result;
	}
	
	private static  boolean checkTarget(Object target) {
		if(target == null){
			return false;
		}

		// A null target fails this instanceof test too, so the separate null check does not change
		// the result.
		if(target instanceof JTree) {
			return true;
		}

		return false;
	}
	
	public static Rectangle getExpandButtonRect(JTree tree,
			String itemPath) throws Exception {

		TreePath path = getTreePathForItemPath(tree, itemPath);

		// Resolution failures throw FTCoreException. A tree whose UI is not a BasicTreeUI gives
		// null.
		return getExpandButtonRect(tree, path);
	}
	
	
	protected static boolean hasExpandButton(JTree tree, TreePath pathToItem) {
		
		// Returns false for leaves. For nodes that are not leaves, a handle is missing only on
		// top-level rows when root handles are off.
		Object node = pathToItem.getLastPathComponent();
		if (node == null)
			return false;
		
		TreeModel tm = tree.getModel();
		// With no model, the leaf test is skipped and the depth rule decides.
		if ((tm != null) && (tm.isLeaf(node))) {
			return false;
		}
		
		// Top-level nodes only get a handle when root handles are shown.
		int depth = pathToItem.getPathCount() - 1;
		if (((depth == 0) || 
				((depth == 1) && !tree.isRootVisible()))
				&& !tree.getShowsRootHandles()) {
			return false;
		}	
		return true;
	}
	
	
	public static Rectangle getExpandButtonRect(JTree tree, TreePath path) {
		// Scrolls first so getPathBounds describes a laid-out row. Only BasicTreeUI and its
		// subclasses are supported. Any exception, for example a null row bound or icon, returns
		// null.
		tree.scrollPathToVisible(path);
		Rectangle r = tree.getPathBounds(path);
		Rectangle buttonRect = new Rectangle();

		TreeUI treeUI = tree.getUI();

		try {
			if (!(treeUI instanceof BasicTreeUI)) {
				return null;
			}

			BasicTreeUI basUI = (BasicTreeUI) treeUI;
			Icon exButton = null;

			if (tree.isCollapsed(path)) {
				exButton = basUI.getCollapsedIcon();
			} else {
				exButton = basUI.getExpandedIcon();
			}

			int iRightChildIndent = basUI.getRightChildIndent();
			int iLeftChildIndent = basUI.getLeftChildIndent();
			int iTotalChildIndent = iRightChildIndent + iLeftChildIndent;
			
			int iconWidth = exButton.getIconWidth();
			int iconHeight = exButton.getIconHeight();

			buttonRect.width = iconWidth;
			buttonRect.height = iconHeight;
			// Centers the icon at the right indent to the left of the row when the indent leaves
			// room; otherwise it starts at the left edge of the indent area. Example: left 7,
			// right 13, icon 9 gives total 20; 19 > 13+4, so x = r.x-17. The right edge is then
			// r.x-8, so no clipping happens.
			if ((iTotalChildIndent - 1) > (iRightChildIndent + iconWidth / 2)) {
				buttonRect.x = r.x - iRightChildIndent - iconWidth / 2;
			} else {
				buttonRect.x = r.x - iTotalChildIndent + 1;
			}

			// Clips the width so the handle ends at least one pixel left of the row's bounds.
			if ((buttonRect.x + buttonRect.width) > (r.x - 1)) {
				buttonRect.width = (r.x - 1) - buttonRect.x;
			}

			// Centers vertically on the row. Example: row height 18 and icon height 9 give y =
			// r.y+9-4 = r.y+5.
			buttonRect.y = r.y + r.height / 2 - iconHeight / 2;

		} catch (Exception e) {
			return null;
		}

		return buttonRect;
	}
	
	/**
	 * Scrolls so that the row's expand handle, which lies left of the row bounds, is also on
	 * screen. When there is no handle or its rectangle is unusable, it falls back to plain
	 * scrollPathToVisible.
	 */
	public static void showItem(JTree tree, TreePath tp) {
		if (hasExpandButton(tree, tp)) {
			Rectangle r = getExpandButtonRect(tree, tp);
			if (r == null || r.width == 0) {
				tree.scrollPathToVisible(tp);
			} else {
				// make the expand handle visible
				tree.makeVisible(tp);

				Rectangle r1 = tree.getPathBounds(tp);
				// The union covers both the handle and the row, so one scroll brings both into
				// view.
				Rectangle rowRect = r1.union(r);
				tree.scrollRectToVisible(rowRect);
			}
		} else {
			tree.scrollPathToVisible(tp);	
		}
	}
}
