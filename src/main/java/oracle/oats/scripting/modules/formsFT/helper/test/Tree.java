/*
 * Drives a Forms tree during replay by label paths such as "Parent|Child": getItem finds the
 * matching item anywhere in the tree, rebuilds that item's exact path, and walks it down from the
 * root through the accessibility API, expanding each level and retrying child lookups. The
 * resulting AccessibleContext is then selected, activated, expanded, collapsed or right-clicked to
 * reach a popup menu. Actions run on the tree's event thread through GUIUtility.invokeAndWait
 * after setFocus, and getRealComponent unwraps a ScrollBox to its DTree. Multi-selection works on
 * the DTreeItem and a mouse click with a CTRL or SHIFT mask instead.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.lang.reflect.InvocationTargetException;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TreeItem;
import oracle.forms.ui.TreeChild;
import oracle.forms.ui.TreeParent;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.MatchUtility;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.SeparatorStringEh;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemFocusable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ItemSelectable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class Tree extends TestComponent implements ItemFocusable, ItemSelectable {
	static {
		String[] propertyNames = {
			"accessibleName"
		};
		
		m_propertyNames.put(Tree.class, propertyNames);
	}
	
	public Tree(MessageHandler handler, Component component) {
		super(handler, component);
		this.testComponentName = "tree";
	}
	
	@Override
	protected void validateHC() {
		// By operator precedence this requires a TreeItem handler together with a component that
		// is either a DTree or a ScrollBox.
		if( !(this.handler instanceof TreeItem) || 
			!(this.component instanceof DTree) &&
			!(this.component instanceof ScrollBox)) {
			throw new RuntimeException("Invalid handler or component for [Tree]: h--" + handler + ", c--" + component);
		}
	}
	
	@Override
	public void focusItem(final String item, Replayer replayer) throws Exception {
		// Focusing an item only selects it; selectItem below selects and then activates it.
		AccessibleContext node = getItem(item, replayer);
		if(node == null) {
			throw new Exception("Fail to locate node: " +  item );
		}
		// select node
		selectNode(node, replayer);
	}
	
	@Override
	public void selectItem(String label, Replayer replayer) throws Exception {
		final AccessibleContext node = getItem(label, replayer);
		if(node == null) {
			throw new Exception("Fail to locate node: " + label);
		}
		// activate node
		activateNode(node, replayer);
	}

	public void expandItem(final String label, Replayer replayer) throws Exception {
		final AccessibleContext targetNode = getItem(label, replayer);
		if(targetNode == null) {
			throw new Exception("Fail to locate node: " + label);
		}
		// expand node
		expandNode(targetNode, replayer);
	}
	
	public void collapseItem(final String label, Replayer replayer) throws Exception {
		AccessibleContext targetNode = getItem(label, replayer);
		if(targetNode == null) {
			throw new Exception("Fail to locate node: " + label);
		}
		// collapse node
		collapseNode(targetNode, replayer);
	}
	
	public void selectPopupMenu(String label, final String menu, Replayer replayer) throws Exception {
		final AccessibleContext targetNode = getItem(label, replayer);
		if(targetNode == null) throw new Exception("Fail to locate node: " + label);
		// The click point is the node's centre translated into tree coordinates: a node at screen
		// (410, 305) sized 80x16 in a tree at screen (400, 300) is right-clicked at (50, 13).
		Point point = targetNode.getAccessibleComponent().getLocationOnScreen();
		Dimension dim = targetNode.getAccessibleComponent().getSize();
		int x = point.x - getRealComponent().getLocationOnScreen().x + dim.width / 2;
		int y = point.y - getRealComponent().getLocationOnScreen().y + dim.height / 2;
		GUIUtility.clickComponent(getRealComponent(), x, y, 1, true);

		LWPopupMenu lpMenu = (LWPopupMenu) ComponentUtility.getFirstComponent(
				handler.getDispatcher().getApplet().getFrame(), LWPopupMenu.class, true);
		if (lpMenu == null) {
			throw new Exception("Failed to locate popup menu: " + menu);
		}
		
		// The item is resolved from the full menu path first so a missing entry fails with a clear
		// message; the selection itself is then made by path on the event thread, with any error
		// rethrown unchecked.
		final LWMenuItem lmi0 = FormWindow.MenuUtils.getMenuItemFromFullPath(menu, lpMenu.getAccessibleContext());
		if(lmi0 == null) throw new Exception("Failed to locate popup menu: " + menu);
		final String menuString = menu;
		GUIUtility.invokeAndWait(lmi0, new Runnable() {
			@Override
			public void run() {
				try {
					FormWindow.MenuUtils.selectMenu(menuString, lpMenu.getAccessibleContext());
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.getMessage());
				}
			}
		});
		
	}
	
	public void multiSelect(String item, String keyType, Replayer replayer) throws Exception {
		// Without a DTreeMultipleSelection model this falls back to a plain focusItem and keyType
		// is not used.
		if(!(((DTree)getRealComponent()).getSelection() instanceof
				DTreeMultipleSelection))
			this.focusItem(item, replayer);
		else {
			setFocus(false, replayer);
			DTreeItem dti = getDTreeItem(item, replayer);
			if(dti == null) {
				throw new Exception("Fail to locate node: " + item);
			}
			DTree tree = ((DTree)getRealComponent());
			// The item is scrolled into view before its canvas position is converted to tree
			// coordinates for the click; CTRL or SHIFT selects the modifier mask, and any other
			// keyType clicks with none.
			tree.makeVisible(dti);
			Point p = tree.convertCanvasToOuter(dti.getX(), dti.getY());
			GUIUtility.clickComponent(tree, p.x, p.y, getMask(keyType), 1);
		}
	}
	
	public void selectRangeNode(String begin, String end, Replayer replayer) throws Exception {
		// On a multi-selection tree the range is built by selecting begin and then SHIFT-clicking
		// end; otherwise only end is selected.
		if(!(((DTree)getRealComponent()).getSelection() instanceof
				DTreeMultipleSelection))
			this.focusItem(end, replayer);
		else {
			focusItem(begin, replayer);
			multiSelect(end, "SHIFT", replayer);
		}
	}
	
	@Override
	public boolean isItemInList(String item, Replayer replayer) throws Exception {
		// not implemented
		throw new RuntimeException("Not implemented!");
	}

	@Override
	public boolean isItemSelected(String item, Replayer replayer) throws Exception {
		// not implemented
		throw new RuntimeException("Not implemented!");
	}
	
	public String getSubNodes(String item, Replayer replayer) throws Exception {
		AccessibleContext node = this.getItem(item, replayer);
		if(node == null) {
			throw new Exception("Fail to locate node: " + item);
		}
		return getSubNodes(node, replayer);
	}
	
	public String getCurrentSubNodes(Replayer replayer) throws Exception {
		// getFocusedItem is called by reflection; a null or non-Accessible result gives an empty
		// string.
		Object item = ReflectionUtility.executeMethod(getRealComponent(), "getFocusedItem");
		if(item instanceof Accessible) {
			return getSubNodes(((Accessible)item).getAccessibleContext(), replayer);
		}
		return "";
	}

	@Override
	public Component getRealComponent() {
		// Both branches cast to DTree, so a ScrollBox must hold a DTree as its content or a
		// ClassCastException is thrown.
		return this.component instanceof ScrollBox ?
				(DTree)((ScrollBox)this.component).getContent() : (DTree)this.component;
	}
	
	/**
	 * Works in two phases: a depth-first match of node against each item's full path, then a walk
	 * from the root along the matched item's exact path tokens. At each level the current node is
	 * expanded and the child with that exact label is looked up up to three times, 100 ms apart. A
	 * level that is never found, or any exception, makes the method return null.
	 */
	private AccessibleContext getItem(String node, Replayer r) {
		AccessibleContext accessiblecontext = getTreeRootAccessibleContext();
		DTreeBaseItem item = getItemFromFullPath(node, accessiblecontext);
		if(item == null) return null;
		String[] tokens = new SeparatorStringEh(getTreeItemPath(item)).getTokens();

		for (int i = 0; i < tokens.length; i++) {			
			try {
				expandNode(accessiblecontext, r);
				String token = tokens[i];
				for (int j = 0; j < 3; j++) {
					accessiblecontext = getChild(accessiblecontext, token);
					if (accessiblecontext != null) {
						break;
					} else {
						System.out.println("retry");
						Thread.currentThread().sleep(100);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				accessiblecontext = null;
				break;
			}
		} 
		if (accessiblecontext == null) {
			return null;
		}
		return accessiblecontext;
	}
	
	/**
	 * Pre-order depth-first search: each item is tested before its descendants, and the first
	 * match in child order is returned; a null node or context gives null.
	 */
	private static DTreeBaseItem getItemFromFullPath(String node, AccessibleContext ctx) {
		if(node == null || ctx == null) return null;
		for (int i = 0; i < ctx.getAccessibleChildrenCount(); ++i) {
			Accessible accessible = ctx.getAccessibleChild(i);
			if ((accessible instanceof DTreeBaseItem)) {
				DTreeBaseItem item = (DTreeBaseItem) accessible;
				// check if item path matched
				if(isItemMatch(item, node)) {
					return item;
				}

				// recursively search children nodes
				DTreeBaseItem childItem = getItemFromFullPath(node, item.getAccessibleContext());
				if(childItem != null) return childItem;
			}
		}
		return null;
	}
	
	private static boolean isItemMatch(DTreeBaseItem item, String menu) {
		if(item == null) return false;
		// The match format is read from the ft.matchFormat system property on every call and is
		// passed on as null when the property is unset.
		String matchFormat = System.getProperty("ft.matchFormat");
		String itemString = getTreeItemPath(item);
		if(MatchUtility.matchFormat(menu, itemString, matchFormat)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a pipe-separated path from labels passed through getTransformedItem, climbing parents
	 * until a parent is not a DTreeBaseItem, is the deferring root, or has no children. A leaf
	 * Leaf under Branch under the deferring root gives "Branch|Leaf", and the deferring root
	 * itself gives an empty path.
	 */
	private static String getTreeItemPath(DTreeBaseItem item) {
		DTreeBaseItem itemToMatch = item;
		if (item instanceof DTreeDeferringRoot) return "";
		
		String itemString = ComponentUtility.getTransformedItem(getTreeItemLabel(item));
		while (null != itemToMatch) {
			AccessibleContext context = itemToMatch.getAccessibleContext();
			Accessible parent = context.getAccessibleParent();
			if ((parent instanceof DTreeBaseItem) && !(parent instanceof DTreeDeferringRoot) && 
					(parent.getAccessibleContext().getAccessibleChildrenCount() > 0)) {
				itemToMatch = (DTreeBaseItem) parent;
				itemString = ComponentUtility.getTransformedItem(getTreeItemLabel(itemToMatch)) 
						+ "|" + itemString;
			} else {
				itemToMatch = null;
			}
		}
		return itemString;
	}
	
	/**
	 * Mirrors getItem but keeps the Accessible found at each level and uses getDTreeItemChild,
	 * which reads children without invokeAndWait. When all three tries at a level yield null, the
	 * call on ac throws inside the inner try, the walk stops and null is returned.
	 */
	private DTreeItem getDTreeItem(String node, Replayer r) {
		AccessibleContext accessiblecontext = getTreeRootAccessibleContext();
		Accessible ac = null;
		DTreeBaseItem item = getItemFromFullPath(node, accessiblecontext);
		if(item == null) return null;
		String[] tokens = new SeparatorStringEh(getTreeItemPath(item)).getTokens();	

		for (int i = 0; i < tokens.length; i++) {			
			try {
				expandNode(accessiblecontext, r);

				String token = tokens[i];
				try {
					for (int j = 0; j < 3; j++) {
						ac = getDTreeItemChild(accessiblecontext, token);
						if (ac != null) {
							break;
						} else {
							System.out.println("retry");
							Thread.currentThread().sleep(100);
						}
					}
					accessiblecontext = ac.getAccessibleContext();
				} catch (Exception e) {
					System.out.println("Ignored exception as below:");
					e.printStackTrace();
					accessiblecontext = null;
					break;
				}
			} catch (Exception e) {
				System.out.println("Ignored exception as below:");
				e.printStackTrace();
				accessiblecontext = null;
				break;
			}
		}
		return ac != null ? (DTreeItem) ac : null;
	}
	
	/**
	 * Compared case-insensitively: CTRL and SHIFT map to their InputEvent masks, and any other
	 * text maps to 0.
	 */
	private int getMask(String keyType) {
		int mask = 0;
		if(keyType.equalsIgnoreCase("CTRL")) return InputEvent.CTRL_MASK;
		else if(keyType.equalsIgnoreCase("SHIFT")) return InputEvent.SHIFT_MASK;
		return mask;
	}
	
	private AccessibleContext getTreeRootAccessibleContext() {
		// The tree's first accessible child is used as the root under which all item paths start.
		return getRealComponent().getAccessibleContext().getAccessibleChild(0).getAccessibleContext();
	}
	
	private void expandNode(final AccessibleContext node, Replayer r) throws Exception {
		setFocus(false, r);
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			@Override
			public void run() {
				// Action 1 toggles expansion, so it is fired only when the state set shows the
				// node is not yet expanded; collapseNode below fires it only when the node is
				// expanded.
				if(node != null && !node.getAccessibleStateSet().contains(AccessibleState.EXPANDED)) {
					node.getAccessibleAction().doAccessibleAction(1);
				}
			}
		});
	}
	
	private void collapseNode(final AccessibleContext node, Replayer r) throws Exception {
		setFocus(false, r);
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			@Override
			public void run() {
				if(node != null && node.getAccessibleStateSet().contains(AccessibleState.EXPANDED)) {
					node.getAccessibleAction().doAccessibleAction(1);
				}
			}
		});
	}

	private void activateNode(final AccessibleContext node, Replayer r) throws Exception {
		setFocus(false, r);
		// The node is selected first, and action 0 is then performed on it in a separate
		// event-thread call.
		selectNode(node, r);
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			@Override
			public void run() {
				if(node != null) {
					node.getAccessibleAction().doAccessibleAction(0);
				}
			}
		});
	}
	
	private void selectNode(final AccessibleContext node, Replayer r) throws Exception {
		setFocus(false, r);
		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			@Override
			public void run() {
				if(node != null) {
					// On a multi-selection tree the current accessible selection is cleared first,
					// then action 2 is performed, and afterwards the tree's focused item is added
					// to the selection model explicitly.
					if(((DTree)getRealComponent()).getSelection() instanceof
							DTreeMultipleSelection && 
							getTreeRootAccessibleContext().getAccessibleSelection() != null ) {
						getTreeRootAccessibleContext().getAccessibleSelection().clearAccessibleSelection();
					}
					node.getAccessibleAction().doAccessibleAction(2);
					DTreeSelection selection = ((DTree)getRealComponent()).getSelection();
					if(selection instanceof DTreeMultipleSelection) {
						DTreeItem focusItem = selection.getTree().getFocusedItem();
						if(focusItem != null) {
							selection.selectItem(focusItem);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Runs the scan on the event thread and returns the last child whose label equals node
	 * exactly, or null; a one-element array carries the result out of the runnable.
	 */
	private AccessibleContext getChild(
			final AccessibleContext parentAcccesCtx, final String node)
			throws Exception {
		final Object[] res = new Object[1];

		GUIUtility.invokeAndWait(getRealComponent(), new Runnable() {
			@Override
			public void run() {
				for (int j = 0; j < parentAcccesCtx
						.getAccessibleChildrenCount(); j++) {
					Accessible ab = parentAcccesCtx.getAccessibleChild(j);
					String label = getTreeItemLabel(ab);
					if (label != null && label.equals(node)) {
						res[0] = ab.getAccessibleContext();
					}
				}
			}
		});

		return (AccessibleContext) res[0];
	}

	/**
	 * Same exact-label scan as getChild but without invokeAndWait; when several children share the
	 * label, the last one is returned.
	 */
	private Accessible getDTreeItemChild(final AccessibleContext parentAcccesCtx, final String node)
			throws InterruptedException, InvocationTargetException {
		final Object[] res = new Object[1];

		for (int j = 0; j < parentAcccesCtx.getAccessibleChildrenCount(); j++) {
			Accessible ab = parentAcccesCtx.getAccessibleChild(j);
			String label = getTreeItemLabel(ab);
			if (label != null && label.equals(node)) {
				res[0] = ab;
			}
		}

		return (Accessible) res[0];
	}

	/**
	 * Only the four node classes below carry a label; any other Accessible gives null, which never
	 * matches in the child scans.
	 */
	private static String getTreeItemLabel(Accessible ab) {
		String label = null;
		if (ab instanceof TreeChild) {
			label = ((TreeChild) ab).getLabel();
		} else if (ab instanceof TreeParent) {
			label = ((TreeParent) ab).getLabel();
		} else if (ab instanceof DTreeSimpleChild) {
			label = ((DTreeSimpleChild) ab).getLabel();
		} else if (ab instanceof DTreeDeferringRoot) {
			label = ((DTreeDeferringRoot) ab).getLabel();
		}
		return label;
	}
	
	/**
	 * Expands the node so its children can be counted, then joins the child labels with tab
	 * characters: children A, B and C give the three labels separated by tabs, no children give an
	 * empty string, and a child without a recognised label contributes "null".
	 */
	private String getSubNodes(AccessibleContext item, Replayer replayer) throws Exception {
		if(item == null) return "";
		expandNode(item, replayer);
		int count = item.getAccessibleChildrenCount();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < count; ++i) {
			Accessible dti = item.getAccessibleChild(i);
			String label = getTreeItemLabel(dti);
			sb.append(label);
			if(i < count - 1) sb.append("\t");
		}
		return sb.toString();
	}
}
