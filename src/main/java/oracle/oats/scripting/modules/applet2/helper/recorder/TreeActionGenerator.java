/*
 * Records JTree actions from semantic events; mouse events produce IGNORE. Selection events become
 * either a setNewSelection action with added, removed and lead paths, when
 * Preferences.generateApiSelectionForTree is set, or a GUI-style select or multiSelect with a
 * modifier. Expansion events become expand or collapse. Every node is named by the item path from
 * TJavaTreeViewSrvc.getItemPathForTreePath, passed through escapeQuote. Expansion events and GUI
 * selection events for paths that are not visible produce IGNORE.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.util.LinkedList;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Preferences;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTreeViewSrvc;

public class TreeActionGenerator 
	extends DefaultActionGenerator
{
	public static Class[] SUPPORT_CLASSES = { javax.swing.JTree.class};
	
	public Action processMouseAction(RecQueueItem recItem)
	{
		/*Mouse events on trees are not recorded*/
		return Action.IGNORE;
	}

	public Action processSemanticAction(RecQueueItem recItem)
	{
		Object src = recItem.event.getSource();
		if (!(src instanceof JTree))
		{
			return Action.IGNORE;
		}
		JTree tree = (JTree) src;
		String itemText = "";
		if (recItem.eventId == EventId.TREESELECTION)
		{
			 TreeSelectionEvent selEvent = (TreeSelectionEvent) recItem.event;
			 // The preference is read on each selection event, so changing it affects the next
			 // event that is recorded.
			 if(Preferences.generateApiSelectionForTree)
				 return generateApiSelection(tree, selEvent);
			 else 
				 return generateGuiSelection(tree, selEvent);
		} else if (recItem.eventId == EventId.TREEEXPANSION)
		{
			TreeExpansionEvent expEvent = (TreeExpansionEvent) recItem.event;
			TreePath tp = expEvent.getPath();
			// Expanding or collapsing a path that is not visible records nothing.
			if(!tree.isVisible(tp))
				return Action.IGNORE;
			itemText = TJavaTreeViewSrvc.getItemPathForTreePath(tree, tp);
			itemText = RecEventHandler.escapeQuote(itemText);
			Action action;
			// expand is recorded only when the item's action is the same "expand" string object;
			// any other value records collapse.
			if(recItem.action=="expand")
			{
				action = new Action("expand");
			}
			else 
			{
				action = new Action("collapse");
			}
			action.addArgument(new Argument(itemText));
			return action;
		}
		return Action.IGNORE;
	}

	
	private Action generateApiSelection(JTree tree,
			TreeSelectionEvent selEvent)
	{
		LinkedList<TreePath> addedPaths=new LinkedList<TreePath> ();
		LinkedList<TreePath> removedPaths=new LinkedList<TreePath> ();
		// getPaths returns every path whose selection changed, and isAddedPath splits them. For
		// example, moving the selection from A to B gives added [B], removed [A] and lead B.
		TreePath[] selPaths = selEvent.getPaths();
		for(TreePath tp:selPaths)
		{
			if(selEvent.isAddedPath(tp))
				addedPaths.add(tp);
			else 
				removedPaths.add(tp);
		}
		TreePath leadPath = selEvent.getNewLeadSelectionPath();
		Action action = new Action("setNewSelection");
		String added[] = generateMultiItemText(tree, addedPaths);
		String removed[] = generateMultiItemText(tree, removedPaths);
		String lead = TJavaTreeViewSrvc.getItemPathForTreePath(tree, leadPath);
		lead = RecEventHandler.escapeQuote(lead);
		action.addArgument(new Argument(added));
		action.addArgument(new Argument(removed));
		action.addArgument(new Argument(lead));
		return action;
	}
	
	private String[] generateMultiItemText(JTree tree,LinkedList<TreePath> paths)
	{
		// The array keeps the list's order, one escaped item path per TreePath.
		String ret[] =new String[paths.size()];
		int i=0;
		for(TreePath tp:paths)
		{
			String itemText = TJavaTreeViewSrvc.getItemPathForTreePath(tree, tp);
			itemText = RecEventHandler.escapeQuote(itemText);
			ret[i++] = itemText;
		}
		return ret;
	}
	
	private Action generateGuiSelection(JTree tree,
			TreeSelectionEvent selEvent)
	{
		boolean setModifier = false;
		// The no-argument isAddedPath looks at the first changed path. A removal is recorded as a
		// Ctrl multiSelect of that path with a trailing true, while every other branch of this
		// method ends with false.
		if (!selEvent.isAddedPath())
		{
			TreePath tp = selEvent.getPath();
			if(!tree.isVisible(tp))
				return Action.IGNORE;
			String itemText = TJavaTreeViewSrvc.getItemPathForTreePath(tree, tp);
			itemText = RecEventHandler.escapeQuote(itemText);
			Action action = new Action("multiSelect");
			action.addArgument(new Argument(itemText));
			action.addArgument(new Argument("<CTRL>"));
			action.addArgument(new Argument(true));
			return action;
		}
		TreePath tp = null;
		TreeSelectionModel sm = tree.getSelectionModel();
		String mod = "";
		Action action;
		
		// Without a selection model, the new lead path is recorded as a plain select.
		if (sm == null)
		{
			action = new Action("select");
			tp = selEvent.getNewLeadSelectionPath();

		} else
		{
			int selMode = sm.getSelectionMode();
			// In single-selection mode, or when fewer than two nodes end up selected, the change
			// is a plain select of the new lead.
			if (selMode == TreeSelectionModel.SINGLE_TREE_SELECTION
					|| sm.getSelectionCount() < 2)
			{
				action = new Action("select");
				tp = selEvent.getNewLeadSelectionPath();
			} else
			{
				setModifier = true;
				TreePath[] paths = selEvent.getPaths();
				int addedSelCount = paths.length;
				// A single changed path within a multi-selection is treated as a Ctrl-click on the
				// new lead.
				if (addedSelCount == 1)
				{
					action = new Action("multiSelect");
					mod = "<CTRL>";
					tp = selEvent.getNewLeadSelectionPath();
				} else
				{
					TreePath oldPath = selEvent.getOldLeadSelectionPath();
					// Several changed paths are treated as a Shift range. If the old lead's row is
					// at or below the row of the first changed path, that first path is recorded;
					// otherwise the new lead is. For example, old lead row 5 and first path row 2
					// record the first path.
					if (oldPath != null
							&& tree.getRowForPath(oldPath) >= tree
									.getRowForPath(paths[0]))
					{
						tp = paths[0];
					} else
					{
						tp = selEvent.getNewLeadSelectionPath();
					}
					mod = "<SHIFT>";
					action = new Action("multiSelect");
				}
			}
		}
		// Every branch that reaches here checks visibility once before the item path is computed.
		if(!tree.isVisible(tp))
			return Action.IGNORE;
		String itemText = TJavaTreeViewSrvc.getItemPathForTreePath(tree, tp);
		itemText = RecEventHandler.escapeQuote(itemText);
		action.addArgument(new Argument(itemText));
		// The modifier argument is added only for the multi-selection branches; a plain select
		// carries just the item and false.
		if (setModifier)
			action.addArgument(new Argument(mod));
		action.addArgument(new Argument(false));
		return action;
	}

	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}	
}
