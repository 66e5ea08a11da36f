/*
 * Performs selection, expansion, activation and popup-menu actions on the items of an expansion
 * tracking tree. Each public method wraps its specific step in an ExpansionTreeAction and hands it
 * to treeAction. treeAction checks the target, resolves the node path to an item through
 * ExpansionTreeUtil and then runs the action, so path lookup and error reporting live in one
 * place.
 */
package oracle.oats.scripting.modules.formsApplet.helper.services;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeItemUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeSelectionUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ExpansionTreeUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.LWPopupMenuUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class TJavaExpansionTreeEwtSrvc {
	
	/**
	 * doAction performs the step on the resolved item and returns nothing, and name supplies the
	 * prefix used in error messages.
	 */
	private interface ExpansionTreeAction {
		void doAction(Object tree, Object dTreeItem);
		String name();
	}
	
	private static ResultEvent treeAction(Object target, String nodePath, ExpansionTreeAction action) {
		ResultEvent result = new ResultEvent();

		if (action == null) {
			Dispatcher.setResultError(result, "failed to get the tree action");
			return result;
		}
		
		if (!checkTarget(target)) {
			Dispatcher.setResultError(result, action.name() + ": wrong target");
			return result;
		}
		
		if (ReflUtil.isInstance(target, "oracle.apps.wip.shopfloor.client.ExpansionTrackingTree")) {
			Object dTreeItem = ExpansionTreeUtil.getExpansionTreeItem(target, nodePath);
			if (dTreeItem == null) {
				Dispatcher.setResultError(result, action.name() + ": failed to locate the tree item by path");
				return result;
			}
			// Because doAction returns nothing, the result reports success as soon as the item was
			// found and the action returned without throwing.
			action.doAction(target, dTreeItem);
			
		}
		
		result.setSuccess(true);
		return result;
		
	}
	
	public static ResultEvent selectNode(Object target, String nodePath) {
		return treeAction(target, nodePath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				Object localDTreeSelection = ExpansionTreeUtil.getSelection(tree);
				DTreeSelectionUtil.selectItem(localDTreeSelection, dTreeItem);				
			}

			@Override
			public String name() {
				return "select";
			}
			
		});
	}

	public static ResultEvent extendToNode(Object target, String nodePath) {
		return treeAction(target, nodePath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				Object localDTreeSelection = ExpansionTreeUtil.getSelection(tree);
				DTreeSelectionUtil.extendSelection(localDTreeSelection, dTreeItem);		
			}

			@Override
			public String name() {
				return "extendSelection";
			}
			
		});
	}
	
	public static ResultEvent toggleNode(Object target, String nodePath) {
		return treeAction(target, nodePath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				Object localDTreeSelection = ExpansionTreeUtil.getSelection(tree);
				DTreeSelectionUtil.toggleItem(localDTreeSelection, dTreeItem);				
			}

			@Override
			public String name() {
				return "toggleItem";
			}
			
		});
	}
	
	public static ResultEvent expandNode(Object target, String nodePath, Boolean expandOrCollapse) {
		// The Boolean is unboxed here into a final local so the anonymous action can capture it.
		// The value also chooses the expand or collapse name used in error messages.
		final boolean expand = expandOrCollapse.booleanValue();
		return treeAction(target, nodePath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				// An item is changed only when it is expandable and its current state differs from
				// the request, so a repeated request leaves it as it is.
				if (DTreeItemUtil.isExpandable(dTreeItem) &&
						DTreeItemUtil.isExpanded(dTreeItem) != expand) {
					DTreeItemUtil.setExpanded(dTreeItem, expand);
					} 
				
			}

			@Override
			public String name() {
				return (expand ? "expand" : "collapse");
			}
			
		});
	}

	public static ResultEvent activateNode(Object target, String nodePath) {
		return treeAction(target, nodePath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				// activate ...
				DTreeItemUtil.activate(dTreeItem);
				// if expandable, then toggle its expansion ...
				if (DTreeItemUtil.isExpandable(dTreeItem)) {
					DTreeItemUtil.setExpanded(dTreeItem, !DTreeItemUtil.isExpanded(dTreeItem));
				}
			}

			@Override
			public String name() {
				return "activate";
			}
			
		});	
	}
	
	public static ResultEvent selectPopupMenu(Object target, String treeItemPath, String menuPath) {
		final String menuItemPath = menuPath;
		return treeAction(target, treeItemPath, new ExpansionTreeAction() {
			@Override
			public void doAction(Object tree, Object dTreeItem) {
				Object popupMenu = ReflUtil.getFieldValue(tree, "m_rightMouseMenu");					
				// The menu object comes from the tree's m_rightMouseMenu field and is shown
				// relative to the tree at the item's coordinates plus 2 on each axis, so an item
				// at (40, 60) opens it at (42, 62).
				LWPopupMenuUtil.popup(popupMenu, (Component)tree, DTreeItemUtil.getX(dTreeItem)+2, DTreeItemUtil.getY(dTreeItem)+2);
				try {
					// The menu is searched only after a half-second pause. An interrupt ends the
					// pause early and the search goes ahead.
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				Object menuItem = LWPopupMenuUtil.getPopupMenuItem(popupMenu, menuItemPath);
				if (menuItem != null && LWPopupMenuUtil.isMenuItemEnabled(menuItem)) {
					// The item is stored in m_rightMouseItem before activation. The menu item is
					// activated only if it was found, is enabled, and the m_rightMouseMenu field
					// still holds a menu; otherwise nothing happens and no error is reported.
					ReflUtil.setFieldValue(tree, "m_rightMouseItem", dTreeItem);
					if (ReflUtil.getFieldValue(tree, "m_rightMouseMenu") != null) {
						LWPopupMenuUtil.actiaveMenuItem(menuItem);
					}
				}		
			}

			@Override
			public String name() {
				return "popup menu";
			}
		});
	}
	
	/**
	 * Accepts only a non-null expansion tracking tree, and does not check whether reflection
	 * support is initialized.
	 */
	private static boolean checkTarget(Object target) {
		if (target == null) {
			return false;
		}

		if (ReflUtil.isInstance(target, "oracle.apps.wip.shopfloor.client.ExpansionTrackingTree")) { 
			return true;
		}
		return false;
	}
}
