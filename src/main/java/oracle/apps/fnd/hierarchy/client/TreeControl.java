package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeDragSupport;
import oracle.ewt.dTree.DTreeDropSupport;
import oracle.ewt.dTree.DTreeEvent;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class TreeControl
  extends StyleTree
  implements TreeItemFactory, DTreeExpansionListener,
             DTreeActivateListener, DTreeSelectionListener,
             DropTargetListener, ActionListener, ClipboardOwner
{

  // RCS
  public static final String RCS_ID = "$Header: TreeControl.java 120.2 2005/10/21 12:30:48 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  public static final int DEFER_UNTIL_EXPANDED      = 0;
  public static final int DEFER_UNTIL_VISIBLE       = 1;

  public static final int FIRST_CHILD = 0;
  public static final int LAST_CHILD  = -1;

  public TreeControl(NodeData node, TreeRepository repository, boolean isUpdateable)
  {
    this(node, repository, isUpdateable, false, DEFER_UNTIL_VISIBLE);
  }

  public TreeControl(NodeData node, TreeRepository repository, boolean isUpdateable, boolean isAutoSorted, int deferralMode)
  {
    m_repository = repository;
    m_server = m_repository.getServer();
    m_comm = m_repository.getCommunicator();
    m_resourceMgr = m_repository.getResourceManager();

    m_isUpdateable = isUpdateable;
    m_isAutoSorted = isAutoSorted;
    m_deferralMode = deferralMode;
    m_isDirty = false;

    m_painter = createItemPainter();
    m_parentIcon = m_repository.getImage("PARENT_ICON");
    m_leafIcon = m_repository.getImage("LEAF_ICON");

    // need to create root item even if there is not initial data so that we have
    // a root to set data on after the bean has been initialized
    setRoot(createRoot(node));

    if (m_isUpdateable)
    {
      new DTreeDragSupport(this);
    }

    // separate drop target that accepts a new root; it is detached again
    // when the tree starts with a root node
    m_newRootDropTarget = new DropTarget(this, this);

    // Detach the new-root drop target when there is already a root, because only an empty tree
    // takes a background drop.
    if (node != null)
    {
      m_newRootDropTarget.setComponent(null);
      if (m_isUpdateable)
      {
        new DTreeDropSupport(this);
      }

    }

    // default layout properties, can be overridden by the application
    setInterLevelSpace(30);
    setInterItemSpace(20);

    // track both current and focused items
    DTreeMultipleSelection selection = new DTreeMultipleSelection();
    setSelection(selection);

    addActivateListener(this);
    addExpansionListener(this);
    addSelectionListener(this);

    // for clipboard support
    m_clipboard = m_repository.getClipboard();
    m_rightMouseMenu = createRightMouseMenu();
  }

  // replace the contents of this tree with a new root
  public void setRootData(TreeData rootData)
  {
    // Nothing is replaced if the user cancels the save prompt or the save fails. A null rootData
    // just leaves the tree empty.
    if (!clearRoot()) return;

    if (rootData == null) return;

    addChild((TreeParentingItem)getRoot(), rootData, LAST_CHILD);

    // a new tree is not dirty
    m_isDirty = false;

    // With a root present, updateable trees accept drops onto items. Read-only trees stop
    // accepting a new root on the background.
    if (m_isUpdateable)
    {
      new DTreeDropSupport(this);
    }
    else
    {
      // manually turn off droppability on the root item
      m_newRootDropTarget.setComponent(null);
    }

  }

  public boolean clearRoot()
  {
    // remove the old tree
    DTreeItem oldRoot = getRoot().getItem(0);
    if (oldRoot != null)
    {
      // this could be interrupted, because of the popup that appears
      // if dirty, returns false in this case; if the commit or rollback
      // fail, then return false and the new tree is not queried
      if (m_isDirty)
      {
        int result;
        // Answer 1 commits and answer 2 rolls back. Any other answer cancels, and the old tree
        // stays in place.
        int quiteOption = m_comm.questionPopup("FND", "HE_COMMIT_CHANGES");
        if (quiteOption == 1)
        {
          result = commit();
        }
        else if (quiteOption == 2)
        {
          result = rollback();
        }
        else
        {
          // escape
          return false;
        }

        // A failed commit or rollback also keeps the old tree, so the caller must not load new
        // data.
        if (result < 0)
        {
          return false;
        }
      }

      // Once the tree is emptied it has to accept a dropped node as a new root again. Updateable
      // trees get a fresh drop target, and the others reattach the existing one.
      if (m_isUpdateable)
      {
        m_newRootDropTarget = new DropTarget(this, this);
      }
      else
      {
        m_newRootDropTarget.setComponent(this);
      }

      // remove the old tree
      removeChild(oldRoot);

      // new tree is not dirty
      m_isDirty = false;

      selectItem(null);

    }

    return true;
  }

  private DTreeRootItem createRoot(NodeData rootData)
  {
    RootDataSource source;
    if (rootData != null)
    {
      LinkData root = createLinkData(null, rootData);
      source = new RootDataSource(root, m_server, this);
    }
    else
    {
      source = new RootDataSource(null, m_server, this);
    }

    DTreeRootItem rootItem;
    // The deferral mode picks the item classes for the whole tree. Root, parent and leaf items
    // must all use the same mode.
    if (m_deferralMode == DEFER_UNTIL_VISIBLE)
    {
      rootItem = new DeferredRootItem(source);
    }
    else
    {
      rootItem = new SimpleRootItem(source);
    }
    return rootItem;
  }

  // implements TreeItemFactory.createTreeItem()
  public DTreeItem createTreeItem(LinkData node)
  {
    KeyInfo kis = node.getData().getKeyInfo();
    // -2 child count marks a leaf
    if (node.getNumChildren() == -2)
    {
      // hard-wired methods of creating leaf tree items
      if (m_deferralMode == DEFER_UNTIL_VISIBLE)
      {
        return new DeferredLeafItem(m_leafIcon, m_painter);
      }
      else
      {
        return new SimpleLeafItem(m_leafIcon, m_painter);
      }
    }
    else
    {
      // hard-wired methods of creating parent tree items
      TreeDataSource source = createDataSource(kis);
      if (m_deferralMode == DEFER_UNTIL_VISIBLE)
      {
        return new DeferredParentItem(source, m_parentIcon, m_painter);
      }
      else
      {
        return new SimpleParentItem(source, m_parentIcon, m_painter);
      }
    }

  }

  protected TreeItemPainter createItemPainter()
  {
    return new TreeItemPainter();
  }

  // overridable so that subclasses can supply their own data source
  protected TreeDataSource createDataSource(KeyInfo kis)
  {
    return new TreeDataSource(kis, m_server, this);
  }

  // overridable so that subclasses can supply their own link data
  public LinkData createLinkData(KeyInfo parentKeyInfo, NodeData nodeData)
  {
    return new LinkData(parentKeyInfo, nodeData);
  }

  // convenience methods to extract link data and link data arrays from
  // DTreeItem and DTreeItem arrays
  public static LinkData getItemData(DTreeItem item)
  {
    // The item's data is held by its parent, so the item must be attached to a TreeParentingItem
    // parent.
    TreeParentingItem parent = (TreeParentingItem)item.getParent();
    return parent.getChildLinkData(item.getIndex());
  }

  public static LinkData[] getItemData(DTreeItem[] items)
  {
    int count = items.length;
    LinkData[] nodes = new LinkData[count];
    for (int i=0; i<count; i++)
    {
      nodes[i] = getItemData(items[i]);
    }
    return nodes;
  }

  public static LinkData[] copyItemData(DTreeItem[] items)
  {
    // same as getItemData, but clones the data before returning it
    int count = items.length;
    LinkData[] nodes = new LinkData[count];
    for (int i=0; i<count; i++)
    {
      // The copies are cloned so that later edits in the tree do not change what sits on the
      // clipboard.
      nodes[i] = (LinkData)getItemData(items[i]).clone();
    }
    return nodes;
  }

  // selects only the given item and makes it the focused item
  public void selectItem(DTreeItem item)
  {
    getSelection().selectItem(item);
    setFocusedItem(item);
  }

  public boolean isNodeSelected()
  {
    // selection ranges show whether the current selection is empty
    DTreeRangeSet ranges = getSelection().getSelectionRanges();

    if (ranges.getCount() == 0)
      return false;
    else
      return true;
  }

  public DTreeItem oneItemSelected()
  {
    DTreeRangeSet ranges = getSelection().getSelectionRanges();

    // This returns an item only for exactly one range of length one. No selection, several ranges
    // or a longer range all give null.
    if (ranges.getCount() == 1)
    {
      DTreeRange range = ranges.getRange(0);
      if (range.getCount() == 1)
        return range.getParent().getItem(range.getStartIndex());
      else
        return null;
    }
    else
      return null;
  }

  public DTreeItem[] getCurrentItems()
  {
    DTreeRangeSet ranges = getSelection().getSelectionRanges();

    // Returns null, not an empty array, when nothing is selected. Callers such as cut() rely on
    // that.
    if (ranges.getCount() == 0) return null;

    // do this by enumerating all selected items; need to handle disjoint
    // selections
    int arraysize = 20;
    DTreeItem items[] = new DTreeItem[arraysize];
    DTreeItem parent;
    DTreeRange thisrange;
    int next, startindex, i, j;
    for (i=0,next=0,startindex=0; i<ranges.getCount(); i++)
    {
      thisrange = ranges.getRange(i);
      parent = thisrange.getParent();
      startindex = thisrange.getStartIndex();
      for (j=0; j<thisrange.getCount(); j++)
      {
        if (next >= arraysize)
        {
          // grow the items array by doubling it
          DTreeItem otherItems[] = items;
          arraysize *= 2;
          items = new DTreeItem[arraysize];
          System.arraycopy(otherItems, 0, items, 0, next);
        }

        items[next++] = parent.getItem(startindex+j);
      }
    }

    DTreeItem selecteditems[] = new DTreeItem[next];
    System.arraycopy(items, 0, selecteditems, 0, next);

    return selecteditems;
  }

  public LinkData[] getCurrentData()
  {
    DTreeRangeSet ranges = getSelection().getSelectionRanges();

    if (ranges.getCount() == 0) return null;

    // do this by enumerating all selected items; need to handle disjoint
    // selections
    int arraysize = 20;
    LinkData nodes[] = new LinkData[arraysize];
    DTreeItem parent;
    DTreeRange thisrange;
    int next, startindex, i, j;
    for (i=0,next=0,startindex=0; i<ranges.getCount(); i++)
    {
      thisrange = ranges.getRange(i);
      parent = thisrange.getParent();
      startindex = thisrange.getStartIndex();
      for (j=0; j<thisrange.getCount(); j++)
      {
        if (next >= arraysize)
        {
          // grow the nodes array by doubling it
          LinkData otherNodes[] = nodes;
          arraysize *= 2;
          nodes = new LinkData[arraysize];
          System.arraycopy(otherNodes, 0, nodes, 0, next);
        }

        nodes[next++] = getItemData(parent.getItem(startindex+j));
      }
    }

    LinkData selectedNodes[] = new LinkData[next];
    System.arraycopy(nodes, 0, selectedNodes, 0, next);
    return selectedNodes;
  }

  // accessors
  public boolean isUpdateable()
  {
    return m_isUpdateable;
  }

  public boolean isAutoSorted()
  {
    return m_isAutoSorted;
  }

  public boolean isDirty()
  {
    return m_isDirty;
  }

  public void setDirty(boolean isDirty)
  {
    m_isDirty = isDirty;
  }

  public boolean isEmpty()
  {
    return getRoot().getItemCount() == 0;
  }

  public TreeItemPainter getItemPainter()
  {
    return m_painter;
  }

  public Communicator getCommunicator()
  {
    return m_comm;
  }

  // adds the new nodes under the single selected item; on an empty tree
  // a single new node becomes the root
  public void addChildHandler(TreeData[] newNodeDatas, int index)
  {
    if (newNodeDatas == null || newNodeDatas.length == 0)
    {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;
    }

    // A null here means either no selection or more than one selected item. isNodeSelected tells
    // the two apart.
    DTreeItem selected  = oneItemSelected();
    if (selected == null)
    {
      if (!isNodeSelected())
      {
        // With nothing selected on an empty tree, exactly one node may be added, and it becomes
        // the root.
        if (isEmpty())
        {
          // addChild to a root that doesn't exist => creating a new tree
          if (newNodeDatas.length > 1)
          {
            m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
            return;
          }

          setRootData(newNodeDatas[0]);
          return;
        }
        else
        {
          m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
          return;
        }
      }
      else
      {
        m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");
        return;
      }
    }

    addChildHandler(selected, newNodeDatas, index);
  }

  public void addChildHandler(DTreeItem selected, TreeData[] newNodeDatas, int index)
  {
    if (newNodeDatas == null || newNodeDatas.length == 0)
    {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;
    }

    // Only parenting items can take children; leaves are refused.
    if (!(selected instanceof TreeParentingItem))
    {
      m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");
      return;
    }

    int i;
    for (i=0; i<newNodeDatas.length; i++)
    {
      int result=addChild((TreeParentingItem)selected, newNodeDatas[i], index);

      // Each following item goes one slot after the previous insert, so the array keeps its order.
      // LAST_CHILD stays as it is, because every append already lands at the end.
      if (index != LAST_CHILD)
        index++;

      // -50000 is not reported as an error
      if (result < 0 && result != -50000)
      {
        m_comm.oracleError("HE_INSERT_ERR", result);
      }
    }

  }

  public void addPeerHandler(TreeData[] newNodeDatas)
  {
    // if tree is empty, then this is actually an addChild
    if (isEmpty())
    {
      addChildHandler(newNodeDatas, LAST_CHILD);
      return;
    }

    if (newNodeDatas == null || newNodeDatas.length == 0)
    {
      m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
      return;
    }

    DTreeItem selected  = oneItemSelected();
    if (selected == null)
    {
      // if 0 or 2+ nodes are selected, then we can't do a meaningful add
      if (isNodeSelected())
      {
        m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");
        return;
      }

      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
      return;
    }

    DTreeItem parent = selected.getParent();
    int beforeIndex = selected.getIndex();
    // A sibling of the top item would be a second root, which is refused.
    if (parent == getRoot())
    {
      m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
      return;
    }

    // Peers are inserted directly after the selected item, in array order.
    addChildHandler(parent, newNodeDatas, beforeIndex+1);
  }

  public void removeChildHandler()
  {
    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_DEL");
      return;
    }

    DTreeItem selected[] = getCurrentItems();

    removeChildHandler(selected);
  }

  public void removeChildHandler(DTreeItem[] selected)
  {
    // deleting the root just means clearing it
    DTreeItem  root = getRoot().getItem(0);
    // If the tree's single top item is among the items to delete, the whole tree is cleared
    // instead and the other items are ignored. Clearing may prompt to commit or roll back first.
    for (int i=0; i<selected.length; i++)
      if (selected[i] == root)
      {
        clearRoot();
        return;
      }

    int result;
    DTreeItem parent = null;
    int index = -1;
    // Items are removed in the given order and the loop stops at the first failure. Only
    // successful removals update the parent and index that are used to choose the next selection.
    for (int i=0; i<selected.length; i++)
    {
      // store parent and index of the last node deleted, so that we can
      // select the next node afterwards
      TreeParentingItem tempParent=(TreeParentingItem)selected[i].getParent();
      int tempIndex = selected[i].getIndex();
      result = removeChild(selected[i]);
      if (result >= 0)
      {
        parent = tempParent;
        index = tempIndex;
      }
      else
      {
        // -50000 is not reported as an error
        if (result != -50000)
          m_comm.oracleError("HE_DELETE_ERR", result);

        break;
      }
    }

    // determine the next selected node -- only do for last
    DTreeItem nodeToSelect = null;
    if (index != -1)
    {
      // When the last child was removed, the index equals the new item count. The previous sibling
      // is selected in that case, or the parent itself once it has no children left. Otherwise the
      // item that slid into the removed slot is selected.
      if (index == parent.getItemCount())
      {
        if (parent.getItemCount() == 0)
          nodeToSelect = parent;
        else
          nodeToSelect = parent.getItem(index-1);
      }
      else
        nodeToSelect = parent.getItem(index);
    }

    selectItem(nodeToSelect);
  }

  public void updateChildHandler(TreeData[] newNodeDatas)
  {
    if (!isNodeSelected())
    {
      return;
    }

    DTreeItem selected  = oneItemSelected();

    repaint();

    // only a single selected item can be updated
    if (selected == null)
    {
      return;
    }

    // the new data must belong to the selected node
    if (TreeControl.getItemData(selected).getKeyInfo() != newNodeDatas[0].getKeyInfo())
    {
      return;
    }

    int result = updateChild(selected, newNodeDatas[0]);

    invalidate();
    repaint();

    // -50000 is not reported as an error
    if (result < 0 && result != -50000)
    {
      m_comm.oracleError("HE_UPDATE_ERR", result);
      return;
    }
  }

  // ClipboardOwner; nothing to do
  public void lostOwnership(Clipboard clip, Transferable contents)
  {
  }

  public void cut(DTreeItem[] selected)
  {
    if (selected == null) return;

    m_comm.setCursorBusy();
    // The data is put on the clipboard before the removal. Uncloned link data is used because the
    // items leave the tree.
    setClipboardData(TreeControl.getItemData(selected));
    removeChildHandler(selected);
    m_comm.resetCursor();
  }

  public void cut()
  {
    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_CUT");
      return;
    }

    cut(getCurrentItems());

  }

  public void copy(DTreeItem[] selected)
  {
    if (selected == null) return;

    m_comm.setCursorBusy();
    setClipboardData(TreeControl.copyItemData(selected));
    m_comm.resetCursor();
  }

  public void copy()
  {
    if (!isNodeSelected()) return;

    copy(getCurrentItems());
  }

  public void paste(DTreeItem parentItem)
  {
    if (!(parentItem instanceof TreeParentingItem))
    {
      m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");
      return;
    }

    TreeData[] nodeDatas = copyClipboardData();
    if (nodeDatas != null)
    {
      // Pasted nodes go in at the top of the parent's children.
      addChildHandler(parentItem, nodeDatas, FIRST_CHILD);
    }
  }

  public void paste()
  {
    TreeData[] nodeDatas = copyClipboardData();
    if (nodeDatas != null)
    {
      addChildHandler(nodeDatas, FIRST_CHILD);
    }
  }

  public void pasteNextTo(DTreeItem item)
  {
    TreeData[] nodeDatas = copyClipboardData();
    if (nodeDatas != null)
    {
      DTreeItem parent = item.getParent();
      int beforeIndex = item.getIndex();
      if (parent == getRoot())
      {
        m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
        return;
      }

      addChildHandler(parent, nodeDatas, beforeIndex+1);
    }
  }

  public void pasteNextTo()
  {
    TreeData[] nodeDatas = copyClipboardData();
    if (nodeDatas != null)
    {
      addPeerHandler(nodeDatas);
    }
  }

  // returns clones of the clipboard contents, or null (with a beep)
  protected TreeData[] copyClipboardData()
  {
    // Returns fresh clones each time, so one clipboard content can be pasted more than once.
    Transferable contents = m_clipboard.getContents(this);
    if (contents == null)
    {
      m_comm.beep();
      return null;
    }

    try
    {
      TreeData[] originalNodeDatas = (TreeData[])
       contents.getTransferData(TreeDropTarget.s_dataArrayFlavor);
      TreeData[] nodeDatas = new TreeData[originalNodeDatas.length];
      for (int i=0; i<originalNodeDatas.length; i++)
      {
        nodeDatas[i] = (TreeData) (originalNodeDatas[i]).clone();
      }
      return nodeDatas;
    }
    catch (UnsupportedFlavorException ufe)
    {
      m_comm.beep();
    }
    catch (IOException ioe)
    {
      m_comm.beep();
    }
    return null;
  }

  protected void setClipboardData(TreeData[] copydata)
  {
    // put a transferable of the data array on the clipboard
    m_clipboard.setContents(ObjectTransferable.createTransferable(copydata), this);
  }

  public int rollback(boolean silent)
  {
    m_comm.setCursorBusy();
    int status = m_server.rollback();
    // Only a successful rollback clears the dirty flag. The silent form shows neither the message
    // nor the error, which suits internal callers.
    if (status >= 0)
    {
      // message only for updateable hierarchies
      if (m_isUpdateable && !silent)
        (m_comm).messageLine("FND", "HE_ROLLEDBACK");

      m_isDirty = false;
    }
    else if (status != -50000 && !silent)
    {
      m_comm.oracleError("HE_ROLLBACK_ERR", status);
    }
    m_comm.resetCursor();
    return status;
  }

  public int rollback()
  {
    return rollback(false);
  }


  public int commit(boolean silent)
  {
    m_comm.setCursorBusy();
    int status = m_server.commit();
    // Only a successful commit clears the dirty flag; failures leave the tree dirty.
    if (status >= 0)
    {
      if (m_isUpdateable && !silent)
        (m_comm).messageLine("FND", "HE_SAVED");

      m_isDirty = false;
    }
    else if (status != -50000 && !silent)
    {
      m_comm.oracleError("HE_COMMIT_ERR", status);
    }
    m_comm.resetCursor();
    return status;
  }

  public int commit()
  {
    return commit(false);
  }

  // adds a single child under parent at index (LAST_CHILD appends)
  protected int addChild(TreeParentingItem parent, TreeData newNodeData, int index)
  {
    m_comm.setCursorBusy();

    // must instantiate parent to know its item count
    if (index == LAST_CHILD)
    {
      parent.instantiate();
      index = parent.getItemCount();
    }

    TreeDataSource ds = parent.getTreeDataSource();
    int parentItemCount = ds.getItemCount();
    // A count of -1 from the data source means its children are not loaded yet. They are loaded
    // here before the range check.
    if (parentItemCount == -1)
    {
      // child count not known yet; load the children
      ds.instantiateChildren();
      parentItemCount = ds.getItemCount();
    }

    // report an error if the index is out of range
    if (index < 0 || index > parentItemCount)
    {
      m_comm.resetCursor();
      return -1;
    }

    // make sure that the parent is expanded, so the new child is visible
    if (!parent.isExpanded())
    {
      parent.setExpanded(true);
    }

    KeyInfo ki = ds.getParentKey();
    int result = -1;
    // LinkData is inserted as given. Plain NodeData is first wrapped in a link under this parent's
    // key.
    if (newNodeData instanceof LinkData)
      result = ds.addChild((LinkData)newNodeData, index);
    else
      result = ds.addChild(createLinkData(ki, (NodeData)newNodeData), index);

    // let tree control know that some detail data has changed, so it can call
    // commit/rollback when it exits
    if (result >= 0) m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }

  protected int addChildren(TreeParentingItem parent, TreeData[] newNodeDataArray, int index)
  {
    int result= 0;
    m_comm.setCursorBusy();

    for (int i=0; i<newNodeDataArray.length; i++)
    {
      int addResult = addChild(parent, newNodeDataArray[i], index++);

      // stop at the first failure
      if (addResult < 0)
      {
        result = addResult;
        break;
      }
    }

    m_comm.resetCursor();
    return result;
  }

  protected int updateChild(DTreeItem child, TreeData newNodeData)
  {
    m_comm.setCursorBusy();

    TreeParentingItem parent = (TreeParentingItem)child.getParent();
    int childIndex = child.getIndex();

    TreeDataSource ds = parent.getTreeDataSource();
    int result = ds.updateChild(childIndex, newNodeData);

    // let the tree control know that some detail data has changed, so it can call
    // commit/rollback when it exits
    if (result >= 0) m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }

  protected int removeChild(DTreeItem child)
  {
    m_comm.setCursorBusy();

    TreeParentingItem parent = (TreeParentingItem)child.getParent();
    int childIndex = child.getIndex();

    TreeDataSource ds = parent.getTreeDataSource();

    int result =  ds.removeChild(childIndex);

    // let the tree control know that some detail data has changed, so it can call
    // commit/rollback when it exits
    if (result >= 0) m_isDirty = true;

    m_comm.resetCursor();
    return result;
  }

  protected int moveChildren(DTreeItem[] selected, TreeParentingItem parentItem, int index)
  {
    int result = 0;
    for (int i=0; i<selected.length; i++)
    {
      DTreeItem item = selected[i];
      LinkData node = TreeControl.getItemData(item);

      TreeParentingItem oldParent = (TreeParentingItem)item.getParent();
      int oldIndex = item.getIndex();

      result = removeChild(item);
      if (result < 0)
      {
        break;
      }

      // removing from the same parent before the target shifts the index
      if (oldParent == parentItem && oldIndex < index) index--;

      // Each moved item goes right after the previous one, which keeps the selection order. The
      // loop stops at the first failed remove or add and returns that result, so items already
      // moved stay moved.
      result = addChild(parentItem, node, index++);
      if (result < 0)
      {
        break;
      }
    }

    return result;
  }


  // interface DropTargetListener -- for background drop support
  public void dragEnter(DropTargetDragEvent dtde)
  {
  }

  public void dragOver(DropTargetDragEvent dtde)
  {
  }

  public void dropActionChanged(DropTargetDragEvent dtde)
  {
  }

  public void dragExit(DropTargetEvent dte)
  {
  }

  public void drop(DropTargetDropEvent dtde)
  {
    try
    {
      TreeData[] newNodeDatas = (TreeData[])
       (dtde.getTransferable()).getTransferData(TreeDropTarget.s_dataArrayFlavor);

      // A background drop creates a new root, so it is rejected when more than one node is
      // dropped.
      if (newNodeDatas.length > 1)
      {
        m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
        dtde.rejectDrop();
        return;
      }

      // the dropped node becomes the new root
      setRootData(newNodeDatas[0]);

      dtde.acceptDrop(3);
      dtde.dropComplete(true);
    }
    catch (UnsupportedFlavorException ufe)
    {
      m_comm.beep();
      dtde.rejectDrop();
    }
    catch (IOException ioe)
    {
      m_comm.beep();
      dtde.rejectDrop();
    }
  }

  protected LWPopupMenu createRightMouseMenu()
  {
    LWPopupMenu rightMouseMenu = new LWPopupMenu();

    if (isUpdateable())
    {
      LWMenuItem item = new LWMenuItem(getFndText("HE_CUT"));
      item.addActionListener(this);
      item.setActionCommand("RT_CUT");
      rightMouseMenu.add(item);

      item = new LWMenuItem(getFndText("HE_COPY"));
      item.addActionListener(this);
      item.setActionCommand("RT_COPY");
      rightMouseMenu.add(item);

      item = new LWMenuItem(getFndText("HE_PASTE"));
      item.addActionListener(this);
      item.setActionCommand("RT_PASTE");
      rightMouseMenu.add(item);

      // Pasting next to an item sets a position, which means nothing when the tree sorts itself,
      // so that entry is left off.
      if (!isAutoSorted())
      {
        item = new LWMenuItem(getFndText("HE_PASTE_NEXTTO"));
        item.addActionListener(this);
        item.setActionCommand("RT_PASTE_NEXTTO");
        rightMouseMenu.add(item);
      }

      // cut/copy/paste
      rightMouseMenu.add(new LWMenuSeparator());
    }

    // properties
    LWMenuItem item = new LWMenuItem(getFndText("HE_PROP_MENU"));
    item.addActionListener(this);
    item.setActionCommand("RT_PROPERTIES");
    rightMouseMenu.add(item);
    return rightMouseMenu;
  }

  // interface DTreeActivateListener
  public void dTreeItemActivate(DTreeItemEvent event)
  {
    DTreeItem item = event.getItem();
    TreeNodeEvent tne = new TreeNodeEvent(this, TreeEvent.TREEDATA_ACTIVATED, TreeControl.getItemData(item));
    processEvent(tne);
  }

  // interface DTreeExpansionListener
  // loads the children of a parent item, in the background if a task scheduler exists
  public void dTreeItemExpanding(DTreeItemEvent event)
  {
    // Nothing loads when the session check fails.
    if (m_comm.checkSession())
    {
      DTreeItem item = event.getItem();
      if (item instanceof TreeParentingItem)
      {
        m_comm.setCursorBusy();
        // With a scheduler, loading runs as a task with events disabled, and the cursor stays busy
        // until the task ends. Without one, loading happens inline here.
        if (m_comm.getTaskScheduler() != null)
        {
          BusyTask todo = new BusyTask(item, null, 3, m_comm);
          m_comm.disableEvents();
          m_comm.getTaskScheduler().schedule(todo, 0);
        }
        else
        {
          ((TreeParentingItem)item).instantiate();
          m_comm.resetCursor();
        }
      }

      _dumpEvent(event, "ITEM_EXPANDING");
    }

  }
  public void dTreeItemExpanded(DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_EXPANDED");
  }

  public void dTreeItemCollapsing(DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_COLLAPSING");
  }

  public void dTreeItemCollapsed(DTreeItemEvent event)
  {
    _dumpEvent(event, "ITEM_COLLAPSED");
  }

  // interface DTreeSelectionListener
  public void dTreeSelectionChanging(DTreeSelectionEvent event)
  {
    _dumpEvent(event, "SELECTION_CHANGING");
  }

  public void dTreeSelectionChanged(DTreeSelectionEvent event)
  {
    // Fired after every selection change with all the selected data, which is null when nothing is
    // selected.
    TreeNodeEvent tne = new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED, getCurrentData());

    oneItemSelected();

    processEvent(tne);
  }

  private void _dumpEvent(DTreeEvent event, String eventType)
  {
    // clears the message line on any tree event
    m_comm.clearMessageLine();
  }

  // overrides of various stuff from TreeBase/Canvas
  protected void paintCanvasInterior(Graphics g)
  {
    // paint the tree with the painter's line color, then restore the color
    Color color = g.getColor();

    Color lineColor = m_painter.getLineColor();
    if (lineColor != null)
      g.setColor(lineColor);

    super.paintCanvasInterior(g);

    g.setColor(color);
  }

  public Dimension getMinimumSize()
  {
    // A zero minimum size lets layouts shrink the control freely.
    return new Dimension(0,0);
  }

  // dispatches TreeNodeEvents to the registered TreeNodeEventListeners
  protected void processEventImpl (AWTEvent event)
  {
    if (event instanceof TreeNodeEvent)
    {
      TreeNodeEvent tnEvent = (TreeNodeEvent) event;
      if (m_treeNodeListeners != null)
      {
        Enumeration listeners = m_treeNodeListeners.getListeners();
        // The ids match the listener methods: 2000 selected, 2001 activated, 2002 displayed, 2003
        // updated. Other ids are dropped.
        switch (event.getID())
        {
          case TreeEvent.TREEDATA_SELECTED:
          while (listeners.hasMoreElements())
            ((TreeNodeEventListener)listeners.nextElement()).treeNodeSelected(tnEvent);
          break;

          case TreeEvent.TREEDATA_ACTIVATED:
          while (listeners.hasMoreElements())
            ((TreeNodeEventListener)listeners.nextElement()).treeNodeActivated(tnEvent);
          break;

          case TreeEvent.TREEDATA_DISPLAYED:
          while (listeners.hasMoreElements())
            ((TreeNodeEventListener)listeners.nextElement()).treeNodeDisplayed(tnEvent);
          break;

          case TreeEvent.TREEDATA_UPDATED:
          while (listeners.hasMoreElements())
            ((TreeNodeEventListener)listeners.nextElement()).treeNodeUpdated(tnEvent);
          break;
        }
      }
    }
    else super.processEventImpl(event);
  }

  // addTreeNodeEventListener()
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
    if (m_treeNodeListeners == null)
      m_treeNodeListeners = new ListenerManager();
    m_treeNodeListeners.addListener(listener);
  }

  // remove TreeNodeEventListener()
  public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
  {
    if (m_treeNodeListeners != null)
      m_treeNodeListeners.removeListener(listener);
  }

  // ActionListener - handle right mouse events
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() instanceof LWMenuItem)
    {
      String actionCommand = event.getActionCommand();
      // Commands are compared with == against the same literals that createRightMouseMenu sets.
      if (actionCommand == "RT_PROPERTIES")
      {
        // These actions use the item under the last popup trigger, not the current selection.
        LinkData nodeData = TreeControl.getItemData(m_rightMouseItem);
        TreeNodeEvent tne = new TreeNodeEvent(this, TreeEvent.TREEDATA_DISPLAYED, nodeData);
        processEvent(tne);
      }
      else if (actionCommand == "RT_CUT")
      {
        DTreeItem[] selectedItems = new DTreeItem[1];
        selectedItems[0] = m_rightMouseItem;
        cut(selectedItems);
      }
      else if (actionCommand == "RT_COPY")
      {
        DTreeItem[] selectedItems = new DTreeItem[1];
        selectedItems[0] = m_rightMouseItem;
        copy(selectedItems);
      }
      else if (actionCommand == "RT_PASTE")
      {
        paste(m_rightMouseItem);
      }
      else if (actionCommand == "RT_PASTE_NEXTTO")
      {
        pasteNextTo(m_rightMouseItem);
      }
    }
  }

  // maps the menu shortcut key with X, C and V to cut, copy and paste
  public void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if(e.isConsumed())
      return;

    Toolkit k = Toolkit.getDefaultToolkit();
    int keyCode = 0;
    boolean pressed = false;
    int mask = k.getMenuShortcutKeyMask();

    pressed = e.getID() == KeyEvent.KEY_PRESSED;

    // Only key presses with the platform menu shortcut modifier are handled. Events already
    // consumed by the superclass are skipped.
    if ((e.getModifiers() & mask) != 0 && pressed)
    {
      Object src = e.getSource();
      keyCode = e.getKeyCode(); // VK_X, VK_C or VK_V
      if (keyCode == KeyEvent.VK_X)
      {
        ((TreeControl)src).cut();
        e.consume();
      }
      else if (keyCode == KeyEvent.VK_C)
      {
        ((TreeControl)src).copy();
        e.consume();
      }
      else if (keyCode == KeyEvent.VK_V)
      {
        ((TreeControl)src).paste();
        e.consume();
      }
    }
  }

  // shows the popup menu when the popup trigger occurs over an item
  public void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed())
      return;

    int x, y;

    // Hit testing uses canvas coordinates, but the popup is placed at the original event
    // coordinates.
    Point canvasPt = convertOuterToCanvas(e.getX(), e.getY());
    x = canvasPt.x;
    y = canvasPt.y;
    if (e.isPopupTrigger())
    {
      // The popup needs the click to fall inside the item's own bounds, not just its row.
      // m_rightMouseItem is kept for the menu actions even when no popup appears.
      m_rightMouseItem = getItemAt(x, y);
      // did right-click occur over blank space?  if so, just return
      if (m_rightMouseItem != null)
      {
        // only pop up if the click is within the item's bounds
        int bx = m_rightMouseItem.getX();
        int by = m_rightMouseItem.getY();
        Dimension bdim = m_rightMouseItem.getSize();
        if (x < bx || x > bx + bdim.width ||
            y < by || y > by + bdim.height)
            return;

        m_rightMouseMenu.popup(this, e.getX(), e.getY());
        e.consume();
      }
    }
  }

  public String getText(String msgCode, String msgStr)
  {
    // might not have one in designer
    if (m_resourceMgr == null) return msgStr;

    return m_resourceMgr.getResourceText(msgCode, msgStr);
  }

  String getFndText(String msgCode)
  {
    return getText("FND", msgCode);
  }

  public TreeRepository getRepository()
  {
    return m_repository;
  }

  private Communicator m_comm;
  private DataManager m_server;
  private ClientResourceManager m_resourceMgr;
  private TreeRepository m_repository;
  protected int m_deferralMode;
  private boolean m_isUpdateable;
  private boolean m_isAutoSorted;
  private boolean m_isDirty;
  protected Image m_parentIcon;
  protected Image m_leafIcon;
  protected TreeItemPainter m_painter;

  protected Color m_lineColor;
  protected LWPopupMenu m_rightMouseMenu;
  protected DTreeItem m_rightMouseItem;
  public DropTarget m_newRootDropTarget;

  // clipboard for cut/copy/paste
  private Clipboard m_clipboard;

  // listeners for TreeNodeEvents
  private ListenerManager m_treeNodeListeners;
}
