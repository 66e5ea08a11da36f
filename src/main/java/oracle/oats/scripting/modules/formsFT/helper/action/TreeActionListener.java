/*
 * Converts forms messages for tree items into tree actions whose first value is the node path
 * built by ComponentUtility.getTreeItemPath. Two pieces of state link messages. mNodeId is set by
 * key 481 messages and read by later key 477 popup selections, so the node message must arrive
 * first on the same listener. A static RecordedTreeItemList keeps at most one item, and plain
 * selections are recorded only when its push returns true. Each call returns a one-element array
 * or null.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TreeItem;
import oracle.forms.properties.ID;
import oracle.forms.ui.TreeDataSource;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.Tree;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TreeActionListener implements ActionListener
{
	/**
	 * Starts at 0 and keeps its last value when a 481 message finds no node under the point.
	 */
	private int mNodeId;
    /**
     * A static singleton, so it is shared by every listener instance.
     */
    private static class RecordedTreeItemList
    {
        // Remembers the last recorded tree item, because some selections
        // cannot be told apart from the click alone; a later event for the
        // same item is needed to identify it.

        private static RecordedTreeItemList m_instance;
        private List m_recordedTreeItem = new ArrayList();

        public static RecordedTreeItemList getInstance() {
            if(m_instance == null) {
                m_instance = new RecordedTreeItemList();
            }
            return m_instance;
        }

        /**
         * If no item is stored under existedKey, the item is stored under itself and true is
         * returned. If the same object (by reference) is stored there, it is removed and false is
         * returned. Otherwise it is replaced and true is returned.
         */
        public boolean push(int itself, int existedKey, DTreeItem item) {
            DTreeItem existedTreeItem = get(existedKey);
            if(existedTreeItem == null) {
                put(itself, item);
                return true;
            } else {
                if(existedTreeItem == item) {
                    remove(existedKey);
                    return false;
                }
                remove(existedKey);
                put(itself, item);
                return true;
            }
        }

        /**
         * Removes only the first entry with this key.
         */
        public boolean remove(int key) {
            for(int i=0; i<m_recordedTreeItem.size(); i++) {
                if(((RecordedTreeItem)m_recordedTreeItem.get(i)).propertyKey == key) {
                    m_recordedTreeItem.remove(i);
                    return true;
                }
            }
            return false;
        }

        private DTreeItem get(int key) {
            for(int i=0; i<m_recordedTreeItem.size(); i++) {
                if(((RecordedTreeItem)m_recordedTreeItem.get(i)).propertyKey == key) {
                    return ((RecordedTreeItem)m_recordedTreeItem.get(i)).treeItem;
                }
            }
            return null;
        }

        /**
         * The list is cleared first, so it never holds more than one entry.
         */
        private void put(int key, DTreeItem item) {
            m_recordedTreeItem.clear();
            RecordedTreeItem recordedItem = new RecordedTreeItem();
            recordedItem.propertyKey = key;
            recordedItem.treeItem = item;
            m_recordedTreeItem.add(recordedItem);
        }

        private class RecordedTreeItem
        {
            public int propertyKey;
            public DTreeItem treeItem;
        }
    }

	public AbstractAction[] onMessage(MessageHandler handler, Component component, int nPropertyKey,
			Context ctx, Message msg)
	{
		Object[] observers = null;
		AbstractAction oa = null;

		if (handler instanceof TreeItem)
		{
			// Stays -1 unless a branch reads an index, so selections from key 180 get id -1.
			int index = -1;
			DTreeItem item = null;

			// Key 488 records nothing.
			if (nPropertyKey == 488)
			{
			} else if (nPropertyKey == 491)
			{
				index = ((Integer) msg.getValueAt(0)).intValue();

				// The node comes from the tree's focused item, not from the index in the message.
				item = getRealComponent(component).getFocusedItem();

				oa = new TreeAction.ActivateNodeAction();
			} else if (nPropertyKey == ID.EVENT_EXPANDED.toID()) //EVENT_EXPANDED
			{
				index = ((Integer) msg.getValueAt(0)).intValue();

				DTree _tree = getRealComponent(component);
				// If no node has this id, the event is only logged and no action is recorded.
				item = ComponentUtility.getTreeItemByID(index, _tree);

				if (item != null)
					oa = new TreeAction.ExpandNodeAction();
				else
					System.out.println("Fail to detect Expanded Node: id=" + index);
			} else if (nPropertyKey == ID.EVENT_COLLAPSED.toID()) //EVENT_COLLAPSED
			{
				index = ((Integer) msg.getValueAt(0)).intValue();

				DTree _tree = getRealComponent(component);
				item = ComponentUtility.getTreeItemByID(index, _tree);

				if (item != null)
					oa = new TreeAction.CollapseNodeAction();
				else
					System.out.println("Fail to detect Collapsed Node: id=" + index);

			} else if (nPropertyKey == 481)
			{
				// A two-value message gives the node id directly as its second value. Otherwise
				// the first value is a Point, and the node under it is mapped to its data-source
				// id.
				if(msg.size() == 2){
					Integer i = (Integer) msg.getValueAt(1);
					mNodeId = i.intValue();
				}else{
					Point p = (Point) msg.getValueAt(0);

					DTree tree = getRealComponent(component);
					DTreeItem temp = tree.getItemAt(p.x, p.y);
					if (temp != null)
					{
						// Assumes the node's parent is a DTreeDeferringParent backed by a
						// TreeDataSource; otherwise the casts throw.
						DTreeDeferringParent parent = (DTreeDeferringParent) temp.getParent();
						TreeDataSource treeDataSource = (TreeDataSource) parent.getDataSource();
						mNodeId = treeDataSource.getID(temp.getIndex());
					}
				}
			} else if (nPropertyKey == 477)
			{
				int nID = ((Integer) msg.getValueAt(0)).intValue();

				List lstPopup = ctx.getPopupMenu(handler.getHandlerId());
				DTree tree = getRealComponent(component);
				// The node is the one remembered by the last 481 message.
				item = ComponentUtility.getTreeItemByID(mNodeId, tree);

				if (lstPopup != null && lstPopup.size() > 0)
				{
					int count = lstPopup.size();
					for (int i = 0; i < count; i++)
					{
						MenuInfo m = (MenuInfo) lstPopup.get(i);
						MenuItemInfo mii = m.getHashItem(nID);
						if (mii != null)
						{
							// The path is built from the menu and the id, not from the found item.
							String menuPath = ComponentUtility.getMenuPath(m, nID);

							oa = new TreeAction.SelectPopupMenuAction();
							oa.setValue(0, ComponentUtility.getTreeItemPath(getRealComponent(component), item));
							oa.setValue(1, menuPath);
							TreeAction ta = (TreeAction) oa;

							Tree t = new oracle.oats.scripting.modules.formsFT.helper.test.Tree(handler, component);
							ta.setTestComponent(t);
							// The array is built here because the shared block below skips popup
							// actions, which keeps both values and leaves the id unset.
							observers = new AbstractAction[] {ta};

							break;
						}
					}
				}
			} else if (nPropertyKey == 180)
			{
				// The nested message holds the click point first and an optional Byte modifier
				// second.
				Message mess = (Message) msg.getValueAt(0);
				Point p = (Point) mess.getValueAt(0);

				DTree tree = getRealComponent(component);
				DTreeItem temp = tree.getItemAt(p.x, p.y);
				item = temp;

				// -1 marks no modifier and falls to the default case.
				int modifier = -1;
				if (mess.getValueAt(1) != null)
				{
					modifier = ((Byte) mess.getValueAt(1)).intValue();
				}

				switch (modifier)
				{
					case 17: //Shift
						oa = new TreeAction.SelectNodeRangeAction("SHIFT");
						break;
					case 18: //Ctrl
						oa = new TreeAction.SelectNodeRangeAction("CTRL");
						break;
					// A plain click is recorded only when push accepts the item.
					default:
                        {
                            if(RecordedTreeItemList.getInstance().push(180, 488, item))
                                oa = new TreeAction.SelectNodeAction();
                            break;
                        }
				}
			}

			if (oa != null)
			{
				if (!(oa instanceof TreeAction.SelectPopupMenuAction))
				{
					Tree t = new oracle.oats.scripting.modules.formsFT.helper.test.Tree(handler, component);
					oa.setTestComponent(t);
					((TreeAction) oa).setId(index);
					// Value 0 becomes the node path; range actions carry only this one value.
					oa.setValue(0, ComponentUtility.getTreeItemPath(getRealComponent(component), item));
					observers = new AbstractAction[] {oa};
				}
			}
		}

		return (AbstractAction[]) observers;
	}

	/**
	 * Unwraps a ScrollBox to its content. Any other component must itself be a DTree or the cast
	 * throws.
	 */
	private DTree getRealComponent(Component c)
	{
		if (c instanceof ScrollBox)
			return (DTree)((ScrollBox) c).getContent();

		return (DTree) c;
	}
}
