/*
 * Adapts a DTree of DTreeResourceLoadItem nodes to the shuttle's ToMultiItemPicker contract,
 * playing one of two roles chosen by setFrom: the source list of selectable items (_from true) or
 * the list of chosen items (_from false). Nodes sit at three levels: departments, resources and
 * resource instances. A resourceID of -1 marks a department, and a resInstanceID other than -1
 * marks an instance. In the source role, moving items out only disables them and moving them back
 * re-enables them through setNodeStatus, so that tree keeps its shape; in the chosen role, copies
 * are inserted by _insertItems or removed, and missing parents are created as disabled
 * placeholders. Items leave as ResourceLoadSelection transferables and return through
 * addSelectedItems, which unpacks them with resourceFlavor, while Enter and forwarded action or
 * item events are re-sent with this picker as their source.
 */
package oracle.apps.wps.components.client.resourceSelector;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.util.Vector;

import oracle.apps.wps.components.common.Debug;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ToMultiItemPicker;

/**
 * Each instance serves one side of a shuttle; _from stays false until setFrom is called, so the
 * role must be set before any items are added, removed or synchronised.
 */
public class DTreePicker implements ToMultiItemPicker,
                                    ActionListener, KeyListener, ItemListener,
                                    DTreeActivateListener, DTreeSelectionListener
{

  public static final String  RCS_ID = "$Header: DTreePicker.java 120.0 2005/05/24 17:29:24 appldev noship $";
    
  private DTree           _dtree;
  private ScrollBox       _treeBox;
  private DTreeSelectionListener _selectionListener;
  private ActionListener  _actionListener;
  private ItemListener    _itemListener;


  private long[]          _parentID;
  private DTreeResourceLoadItem[]
                          _selectedItems;
  /**
   * True for the source list and false for the chosen list. It decides whether add and remove
   * calls toggle enabled state or change the tree's structure.
   */
  private boolean _from;
  /**
   * This instance exists only so its runtime class can name resourceFlavor, which lets
   * transferables carrying DTreeResourceLoadItem objects be matched to that flavor.
   */
  private static DTreeResourceLoadItem tempItem = new DTreeResourceLoadItem();  
  public static DataFlavor resourceFlavor = new DataFlavor(tempItem.getClass(), "deptResourceFlavor");

    
  public DTreePicker(DTree tree)
  {
    // A null tree is rejected here, before any listener is wired or the ScrollBox is built.
    if (tree==null)
      throw new IllegalArgumentException();
    
    // Save away the tree
    _dtree = tree;
    _dtree.setEditable(false);
    // Multiple selection is required because removeSelectedItems, getSelectedItems and
    // dTreeSelectionChanged all cast the model to DTreeMultipleSelection.
    _dtree.setSelection(new DTreeMultipleSelection());
    // Registering as the key listener lets Enter reach keyPressed. Registering as the selection
    // listener lets dTreeSelectionChanged strip departments out of the selection.
    _dtree.addKeyListener(this);
    _dtree.addActivateListener(this);
    _dtree.addSelectionListener(this);
    // getComponent returns this ScrollBox, so the tree is shown only inside it.
    _treeBox = new ScrollBox(_dtree, 0, 0);

    _treeBox.addVAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
      }
    });

    _from = false;
  }

  /**
   * Repeats the constructor's wiring for a replacement tree and puts it into the existing
   * ScrollBox. There is no null check here, so a null tree throws NullPointerException at
   * setEditable.
   */
  public void setTree(DTree tree) 
  {
    _dtree = tree;
    _dtree.setEditable(false);
    _dtree.setSelection(new DTreeMultipleSelection());
    _dtree.addKeyListener(this);
    _dtree.addActivateListener(this);
    _dtree.addSelectionListener(this);
    _treeBox.setContent(_dtree);
  }

  public DTree getTree() 
  {
    return _dtree;
  }

  
  public boolean isSelectableItemPresent() 
  {
    // Counts only top-level department nodes and ignores their disabled state. A root with
    // departments whose children are all disabled still reports true.
    if (_dtree != null && ((DTreeSimpleRoot)_dtree.getRoot()) != null)
      return (((DTreeSimpleRoot)_dtree.getRoot()).getItemCount() > 0);
    return false;
  }

  public boolean isItemSelected() 
  {
    // A missing selection model ends up as false through the caught NullPointerException. A model
    // of another type would throw ClassCastException instead.
    try {
      return ((DTreeMultipleSelection)_dtree.getSelection()).getHasSelection();
    } catch (NullPointerException e) {
      return false;
    }
  }
  
  public void deselectAll() 
  {
    // Clears the selection by installing a new, empty model rather than toggling the items that
    // are currently selected.
    _dtree.setSelection(new DTreeMultipleSelection());
  }

  public DTree copyTree(DTree originalTree) 
  {
    // Copies two levels into a new tree: each department and its direct children, all made with
    // the DTreeResourceLoadItem copy constructor. Nodes below the second level are not copied, and
    // the original tree is not changed.
    DTreeSimpleRoot rootItem = new DTreeSimpleRoot();
    DTree newTree = new DTree(rootItem);    
    DTreeResourceLoadItem parentItem;
    DTreeSimpleRoot tempRoot = (DTreeSimpleRoot)originalTree.getRoot();

    if (tempRoot != null)
    {
      for (int i = 0; i < tempRoot.getItemCount(); i++) 
      {
        parentItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)tempRoot.getItem(i));
        for (int j = 0; j < tempRoot.getItem(i).getItemCount(); j++)
        {
          parentItem.addItem(new DTreeResourceLoadItem((DTreeResourceLoadItem)tempRoot.getItem(i).getItem(j)));
        }
        rootItem.addItem(parentItem);
      }
    }
    return newTree;
  }


  // In the selectable list all items are re-enabled and the ones present in the
  // passed tree are grayed out, since an item can only be selected once.
  // In the selected list the tree is rebuilt from the passed tree.
  public void setTreeSelected(DTree tree) 
  {

    // if it's the selectable list, iterate through items and set status on availability in the list
    if (_from)
    {
      // Source role: first every node at all three levels is re-enabled, so anything no longer
      // present in the passed tree becomes available again before the blocking pass below.
      DTreeResourceLoadItem fromParentNode;
      DTreeResourceLoadItem fromResNode;
      DTreeResourceLoadItem fromResInstanceNode;
      DTreeSimpleRoot fromRoot = (DTreeSimpleRoot)_dtree.getRoot();

      for (int i = 0; i < fromRoot.getItemCount(); i++) 
      {
        fromParentNode = (DTreeResourceLoadItem)fromRoot.getItem(i);
        fromParentNode.setEnabled();
        for (int j = 0; j < fromParentNode.getItemCount(); j++) 
        {
          fromResNode = (DTreeResourceLoadItem)fromParentNode.getItem(j);
          fromResNode.setEnabled();
          for (int k = 0; k < fromResNode.getItemCount(); k++)
          {
            fromResInstanceNode = (DTreeResourceLoadItem)fromResNode.getItem(k);
            fromResInstanceNode.setEnabled();
          }
        }
      }
      // Set visual status of enable/disable according to the status in the tree that should be blocked 
      if (tree != null && tree.getRoot() != null && tree.getRoot().getItemCount() > 0)
      {

        // iterate through the tree and set visual status
        DTreeSimpleRoot toRoot = (DTreeSimpleRoot)tree.getRoot();
        DTreeResourceLoadItem toParentNode;
        DTreeResourceLoadItem toResNode;
        DTreeResourceLoadItem toResInstanceNode;

        // iterate through blocked items and set independent status
        for (int i = 0; i < toRoot.getItemCount(); i++) 
        {

          toParentNode = (DTreeResourceLoadItem)toRoot.getItem(i);
          for (int j = 0; j < toParentNode.getItemCount(); j++) 
          {
            toResNode = (DTreeResourceLoadItem)toParentNode.getItem(j);
            // Resources and instances from the passed tree that are enabled there get their
            // matching source nodes disabled. Disabled ones in the passed tree are only
            // placeholder parents, so they don't block anything, and departments are never looked
            // up.
            if (!toResNode.isDisabled()) 
              setNodeStatus(fromRoot, toResNode, false);

            for (int k = 0; k < toResNode.getItemCount(); k++) 
            {
              toResInstanceNode = (DTreeResourceLoadItem)toResNode.getItem(k);
              if (!toResInstanceNode.isDisabled())
                setNodeStatus(fromRoot, toResInstanceNode, false);
            }
          }
        }
      }
    
    
    // if it's the selected list, re-populate the tree with only the selections passed in
    } else {
      
      // Chosen role: the root is created if absent and then emptied, and the tree is rebuilt from
      // copies of the passed tree's three levels. Every parent that receives a child is expanded.
      if (_dtree.getRoot() == null)
        _dtree.setRoot(new DTreeSimpleRoot());
      DTreeSimpleRoot selectedRoot = (DTreeSimpleRoot)_dtree.getRoot();

      if (selectedRoot != null)
      {
        // removeItems(0, count) drops every top-level node, so nothing from the previous contents
        // survives the rebuild.
        if (selectedRoot.getItemCount() > 0)
          selectedRoot.removeItems(0, selectedRoot.getItemCount());
      
        //  Populate the selected list with the items from the tree that's passed in.
        DTreeResourceLoadItem parentItem, resItem, resInstanceItem;

        if (tree != null && tree.getRoot() != null && tree.getRoot().getItemCount() > 0)
        {
          DTreeSimpleRoot rootItem = (DTreeSimpleRoot)tree.getRoot();
          for (int i = 0; i < rootItem.getItemCount(); i++) 
          {
            // New copies are attached here, so the nodes in the passed tree are never added to
            // this tree.
            parentItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)rootItem.getItem(i));
            for (int j = 0; j < rootItem.getItem(i).getItemCount(); j++)
            {
              resItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)rootItem.getItem(i).getItem(j));
              for (int k = 0; k < rootItem.getItem(i).getItem(j).getItemCount(); k++)
              {
                resInstanceItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)rootItem.getItem(i).getItem(j).getItem(k));
                resItem.addItem(resInstanceItem);
                resItem.setExpanded(true);
              }
              parentItem.addItem(resItem);
              parentItem.setExpanded(true);
            }
            selectedRoot.addItem(parentItem);
          }
        }
      }
    }
  }
    
  
  public void removeSelectedItems() 
  {
    // The selection range set and its count are read once, before any node is disabled, toggled or
    // removed.
    DTreeRangeSet selections = ((DTreeMultipleSelection)_dtree.getSelection()).getSelectionRanges();
    int nSelections = selections.getItemCount();
    DTreeSimpleParent deptNode, resNode;
    DTreeSimpleRoot root = (DTreeSimpleRoot)_dtree.getRoot();
    DTreeResourceLoadItem itemToRemove;

    // Block layouts of the tree while doing the removes
    _dtree.freezeLayouts();

    // Walks the captured selection from its last entry down to its first.
    for (int i = nSelections - 1; i >= 0; i--) 
    {
      itemToRemove = (DTreeResourceLoadItem)selections.getItems()[i];
      // Source role: the node stays in place but is disabled and toggled out of the selection. A
      // department passed here is left enabled, because setNodeStatus disables departments only in
      // the chosen role.
      if (_from) 
      {
        setNodeStatus(root, itemToRemove, false);
        _dtree.getSelection().toggleItem(selections.getItems()[i]);
      } else {

        // Chosen role: finds the department whose deptID matches. The lookup assumes that
        // department is present, because deptNode and deptNodeIndex are used afterwards without a
        // check.
        int deptNodeIndex = 0;
        deptNode = null;

        // Iterate through departments to find the one to delete from
        for (deptNodeIndex = 0; deptNodeIndex < root.getItemCount(); deptNodeIndex++) 
        {
          deptNode = (DTreeSimpleParent)root.getItem(deptNodeIndex);
          if (((DTreeResourceLoadItem)deptNode).getDeptID() == itemToRemove.getDeptID()) 
          {
            break;
          }
        }

        //          If we are a resource instance node, we need to remove ourselves from the resource's children ranges.
        if (itemToRemove.getResInstanceID() != -1) 
        {
          // Instance removal: finds the resource with the same resourceID, then drops the first
          // child that equals the item. The resource node stays even if it is left empty or is a
          // disabled placeholder.
          for (int k = 0; k < deptNode.getItemCount(); k++) 
          {
            resNode = (DTreeSimpleParent)deptNode.getItem(k);
            if (((DTreeResourceLoadItem)resNode).getResourceID() == itemToRemove.getResourceID()) 
            {
              /* Look through all of the children and remove the item in question from the list.*/
              for (int x = 0; x < resNode.getItemCount(); x++) 
              {
                if (itemToRemove.equals((DTreeResourceLoadItem)resNode.getItem(x))) 
                {
                  resNode.removeItems(x, 1);
                  break;
                }
              }
              break;
            }
          }
        }

        // If we are a resource node, we need to remove ourselves from the department node.
        else if (itemToRemove.getResourceID() != -1) 
        {
          for (int j = 0; j < deptNode.getItemCount(); j++) 
          {
            resNode = (DTreeSimpleParent)deptNode.getItem(j);
            if (((DTreeResourceLoadItem)resNode).equals(itemToRemove)) 
            {
              // A resource that still has instance children would lose them if it were removed, so
              // it is only disabled and kept as their parent. A childless resource is removed, and
              // so is a department left with no resources. For example, removing the only resource
              // of the department at root index 2 also removes root index 2.
              if (resNode.getItemCount() > 0)  //We have children, set ourselves as disabled
              {
                ((DTreeResourceLoadItem)resNode).setDisabled();
                break;
              }
              deptNode.removeItems(j, 1);
              if (deptNode.getItemCount() == 0)
                root.removeItems(deptNodeIndex, 1);
              break;
            }
          }
        } else {
          // Items with both IDs at -1 are departments. They are logged and left in the tree.
          Debug.println("removing department. not supposed to be allowed");
        }
      }
    }
    _dtree.repaint();

    // So we only refresh the tree once
    _dtree.unfreezeLayouts();
  }


  // remove only the item that's in the selection boxes
  public void removeSelectedItem(DTreeResourceLoadItem itemToRemove) 
  {
    // Uses the same department, resource and instance rules as the chosen-role branch of
    // removeSelectedItems, for a single item and whatever _from is. It does nothing when the tree
    // has no root.
    DTreeSimpleParent deptNode, resNode;
    DTreeSimpleRoot root = (DTreeSimpleRoot)_dtree.getRoot();

    if (root == null)
      return;

    int deptNodeIndex = 0;
    deptNode = null;

    // Iterate through departments to find the one to delete from
    for (deptNodeIndex = 0; deptNodeIndex < root.getItemCount(); deptNodeIndex++) 
    {
      deptNode = (DTreeSimpleParent)root.getItem(deptNodeIndex);
      if (((DTreeResourceLoadItem)deptNode).getDeptID() == itemToRemove.getDeptID()) 
      {
        break;
      }
    }

    //  If we are a resource instance node, we need to remove ourselves from the resource's children ranges.
    if (itemToRemove.getResInstanceID() != -1) 
    {
      for (int k = 0; k < deptNode.getItemCount(); k++) 
      {
        resNode = (DTreeSimpleParent)deptNode.getItem(k);
        if (((DTreeResourceLoadItem)resNode).getResourceID() == itemToRemove.getResourceID()) 
        {
          /* Look through all of the children and remove the item in question from the list.*/
          for (int x = 0; x < resNode.getItemCount(); x++) 
          {
            if (itemToRemove.equals((DTreeResourceLoadItem)resNode.getItem(x))) 
            {
              resNode.removeItems(x, 1);
              break;
            }
          }
          break;
        }
      }
    }
    // If we are a resource node, we need to remove ourselves from the department node.
    else if (itemToRemove.getResourceID() != -1) 
    {
      for (int j = 0; j < deptNode.getItemCount(); j++) 
      {
        resNode = (DTreeSimpleParent)deptNode.getItem(j);
        if (((DTreeResourceLoadItem)resNode).equals(itemToRemove)) 
        {
          // The disable-or-remove decision matches removeSelectedItems: a resource with remaining
          // instances becomes a disabled placeholder, otherwise it goes, along with a department
          // that becomes empty.
          if (resNode.getItemCount() > 0)  
            ((DTreeResourceLoadItem)resNode).setDisabled();
          else {
            deptNode.removeItems(j, 1);
            if (deptNode.getItemCount() == 0)
              root.removeItems(deptNodeIndex, 1);
          }
          break;
        }
      }
    } else {
      Debug.println("removing department. not supposed to be allowed");
    }
  }
    
  
  // The selected list is cleared by dropping the root; the selectable list
  // disables the children of every expandable node instead.
  public void removeAllSelectableItems() 
  {
    // Dropping the root empties the chosen list. A later _insertItems or setTreeSelected call
    // creates a fresh root when one is needed.
    if (!_from)
    {
      _dtree.setRoot(null);
      return;
    }

    DTreeResourceLoadItem childItem, resItem;
    DTreeSimpleRoot root = (DTreeSimpleRoot)_dtree.getRoot();

    if (root == null)
      return;

    for (int i = 0; i < root.getItemCount(); i++) 
    {
      childItem = (DTreeResourceLoadItem)root.getItem(i);
      // Only expandable nodes are touched. disableAllChild runs on each expandable resource and
      // then on its department, and the department nodes' own state is not set here.
      if (childItem.isExpandable()) 
      {
        for (int j = 0; j < childItem.getItemCount(); j++) 
        {
          resItem = (DTreeResourceLoadItem)childItem.getItem(j);
          if (resItem.isExpandable())
            resItem.disableAllChild();
        }
        childItem.disableAllChild();
      }
    }

    deselectAll();
    _dtree.setSelection(new DTreeMultipleSelection());
  }


  public Transferable[] getSelectedItems() 
  {
    // Each selected item is wrapped in a ResourceLoadSelection, in the order the range set returns
    // them. null is returned only when there is no range set.
    DTreeRangeSet selections = ((DTreeMultipleSelection)_dtree.getSelection()).getSelectionRanges();
     
    if (selections!= null) 
    {
      int length = selections.getItemCount();
      ResourceLoadSelection[] twoTransfers = new ResourceLoadSelection[length];  
      for (int i = 0; i < length; i++) 
        twoTransfers[i] = new ResourceLoadSelection((DTreeResourceLoadItem)selections.getItems()[i]);
      return twoTransfers;
    }
    return null;
  }


  // get only the available items in tree
  public Transferable[] getAllSelectableItems()
  {
    DTreeSimpleRoot root = (DTreeSimpleRoot)_dtree.getRoot();
    DTreeSimpleParent deptNode, resNode;
    DTreeResourceLoadItem resInstanceNode;

    if (root == null)
      return null;

    // Collects offered items depth-first: department, its resources, and each resource's
    // instances.
    Vector vtinstANodes = new Vector();

    for (int i = 0; i < root.getItemCount(); i++)
    {
      deptNode = (DTreeSimpleParent)root.getItem(i);
      // Departments are offered only by the chosen list, and only when enabled; departments
      // created there by _insertItems start out disabled. In both roles, resources and instances
      // are offered whenever they are enabled. For example, an enabled resource with one enabled
      // and one disabled instance yields two entries.
      if (!((DTreeResourceLoadItem)deptNode).isDisabled()&& !_from)
        vtinstANodes.addElement(new ResourceLoadSelection((DTreeResourceLoadItem)deptNode)); 

      for (int j = 0; j < deptNode.getItemCount(); j++)
      {
        resNode = (DTreeSimpleParent)deptNode.getItem(j);
        if (!((DTreeResourceLoadItem)resNode).isDisabled())
          vtinstANodes.addElement(new ResourceLoadSelection((DTreeResourceLoadItem)resNode)); 

        for (int k = 0; k < resNode.getItemCount(); k++)
        {
          resInstanceNode = (DTreeResourceLoadItem)resNode.getItem(k);
          if (!resInstanceNode.isDisabled())
            vtinstANodes.addElement(new ResourceLoadSelection(resInstanceNode)); 
        }
      }
    }

    // Copying into a ResourceLoadSelection array gives the result that runtime type, which
    // addSelectedItems relies on when it casts the array it receives.
    ResourceLoadSelection[] outArray = new ResourceLoadSelection[vtinstANodes.size()];
    vtinstANodes.copyInto(outArray);
    return outArray; 
  }

  // function primarily used to set the status of availability in the upper pane
  protected void setNodeStatus(DTreeSimpleRoot fromRoot, DTreeResourceLoadItem toResItem, boolean bToEnable) 
  {
    // Matches toResItem against nodes in fromRoot by ID, not by identity: department by deptID,
    // resource by resourceID, and instance by resInstanceID plus serial. A department target is
    // enabled on request but disabled only in the chosen role.
    DTreeResourceLoadItem fromParentNode;
    DTreeResourceLoadItem fromResNode;
    DTreeResourceLoadItem fromResInstanceNode;

    for (int i = 0; i < fromRoot.getItemCount(); i++) 
    {
      fromParentNode = (DTreeResourceLoadItem)fromRoot.getItem(i);
      if (fromParentNode.getDeptID() == toResItem.getDeptID())
      {
        if (toResItem.getResourceID() == -1) 
        {
          if (bToEnable) 
            fromParentNode.setEnabled();
          else {
            if (!_from)
              fromParentNode.setDisabled();
          }
          // A department target ends the search after the first department with a matching deptID.
          break;
        }

        for (int j = 0; j < fromParentNode.getItemCount(); j++) 
        {
          fromResNode = (DTreeResourceLoadItem)fromParentNode.getItem(j);
          if (fromResNode.getResourceID() == toResItem.getResourceID())
          {
            if (toResItem.getResInstanceID() != -1) 
            {
              // Iterate through instances, and find the item in question.
              // We compare the instance ids
              // and the serial numbers, which default to "A" when missing.
              for (int k = 0; k < fromResNode.getItemCount(); k++) 
              {
                fromResInstanceNode = (DTreeResourceLoadItem)fromResNode.getItem(k);
		 
                // Null serials are compared as "A", so instance 7 with a null serial matches
                // instance 7 with serial "A" but not instance 7 with serial "B".
                if ((fromResInstanceNode.getResInstanceID() == toResItem.getResInstanceID()) &&
                    ((fromResInstanceNode.getSerial() == null) ? "A" : fromResInstanceNode.getSerial()).equals
                    ((toResItem.getSerial() == null) ? "A" : toResItem.getSerial())) 
                {

                  if (bToEnable)
                    fromResInstanceNode.setEnabled();
                  else 
                    fromResInstanceNode.setDisabled();
                  break;
                }
              }
            } 
            else 
            {
              if (bToEnable)
                fromResNode.setEnabled();
              else 
                fromResNode.setDisabled();
              break;
            }
          }
        }
      }
    }
  }
   
  public Component getComponent() 
  {
    // The scroll box, not the bare tree, is the component the shuttle places on screen.
    return _treeBox;
  }

  public DataFlavor[] getSupportedDataFlavors() 
  {
    // Returns the shared static array itself, not a copy, so every picker reports the same
    // flavors.
    return sSupportedFlavors;
  }
    
    
  public void addActionListener(ActionListener listener) 
  {
    // AWTEventMulticaster chains the listeners, so _actionListener stays null until the first one
    // is added.
    _actionListener = AWTEventMulticaster.add(_actionListener, listener);
  }

  public void removeActionListener(ActionListener listener) 
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, listener);
  }


  // Add the passed tToAdd items to either the department, resource or, resinstance nodes. Assign the status
  // according to whether the node is selected or deselected.
  public boolean addSelectedItems(Transferable[] tToAdd) 
  {
    // The cast succeeds only when the array's runtime type is ResourceLoadSelection[], as built by
    // getSelectedItems and getAllSelectableItems. Any other array throws ClassCastException before
    // the try block.
    ResourceLoadSelection[] transfers = ((ResourceLoadSelection[])tToAdd);
    int length =tToAdd.length;

    // An empty array counts as success and leaves the tree untouched.
    if (length == 0)
      return true;

    DTreeResourceLoadItem[] items = new DTreeResourceLoadItem[length];  
    try 
    {
      for (int i = 0; i < length; i++) 
      {
        // If any transferable fails to yield a DTreeResourceLoadItem, the whole batch is abandoned
        // and false is returned before any insert or enable step runs on this tree.
        items[i] = (DTreeResourceLoadItem)transfers[i].getTransferData(resourceFlavor);
        items[i].setEnabled();
      }

    } catch (Exception e) {
      Debug.printException(e, "Unsupported Flavor or IOException in addSelectedItems.");
      return false;
    }

    // The chosen list receives copies through _insertItems, while the source list re-enables its
    // matching nodes through _enableItems.
    if (!_from)
      return _insertItems(items); 
    else 
      return _enableItems(items);
  }

  /**
   * The switch is one-way: once a picker acts as the source list, nothing here returns it to the
   * chosen role.
   */
  public void setFrom()
  {
    _from = true;
  }
 
  public boolean isReorderable() 
  {
    // The shuttle is told that items can't be reordered, which matches the empty move methods
    // below.
    return false;
  }
  
  public boolean isSelectionUpwardlyMobile() 
  {
    return false;
  }
  
  public boolean isSelectionDownwardlyMobile() 
  {
    return false;
  }
  
  public void moveSelectionUp() 
  {}
  
  public void moveSelectionDown() 
  {}  


  public boolean canAcceptFlavors(DataFlavor[] dfCheck) 
  {
    DataFlavor[] sFlavors = sSupportedFlavors;
    // Returns true as soon as any offered flavor equals resourceFlavor or stringFlavor, and false
    // for an empty array. addSelectedItems itself extracts only resourceFlavor.
    for (int i=0; i<dfCheck.length; ++i ) {
      for (int j=0; j<sFlavors.length; ++j) {
        if (dfCheck[i].equals(sFlavors[j])) 
        {
          return true;
        }
      }
    }
    return false;
  }

    
  public void addItemListener(ItemListener listener) 
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, listener);
  }

    
  public void removeItemListener(ItemListener listener) 
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, listener);
  }
  
  public Object[] getSelectedObjects() 
  {
    return getSelectedItems();
  }

    


  public void itemStateChanged(ItemEvent e) 
  {
    // Re-sends the event with this picker as its source. At least one ItemListener must be
    // registered, because _itemListener is null until then.
    _itemListener.itemStateChanged(new ItemEvent(this, e.getID(),e.getItem(), e.getStateChange()));
  }


  public void actionPerformed(ActionEvent e) 
  {
     // Re-sends the event with this picker as its source. It needs at least one registered
     // ActionListener.
     _actionListener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand(), e.getModifiers() ));
  }


  // The following are needed to communicate between the trees and the ToMultiItemPicker.
  public void keyPressed(KeyEvent e) 
  {
    // Enter becomes an ACTION_PERFORMED event with a null command, which the shuttle can treat as
    // a move request. Other keys are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      _actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
  }

  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}

   
  public void dTreeItemActivate(DTreeItemEvent e) 
  {
    // activation of an item does nothing
  }


  public void dTreeSelectionChanged(DTreeSelectionEvent e) 
  {
    // department nodes are toggled back out of the selection
    if (e.getNewSelectionRanges() != null)
    {
      DTreeResourceLoadItem itemToDeselect;
      int nItemsToSelect;
      Vector vtitemsToSelect = new Vector();
      boolean bDeselect = false;
      DTreeRangeSet newSelection = e.getNewSelectionRanges();

      // Collects every node with resourceID -1 from the new selection, then toggles each one out
      // of the live selection model after the scan. This keeps departments out of what
      // getSelectedItems hands to the shuttle.
      for (int i = 0; i < newSelection.getItemCount(); i++)
      {
        itemToDeselect = (DTreeResourceLoadItem)newSelection.getItems()[i];
        if (itemToDeselect.getResourceID() == -1) 
        {
            vtitemsToSelect.addElement(itemToDeselect);
            bDeselect = true;
        }
      }
      if (bDeselect)
      {
        DTreeMultipleSelection sel = (DTreeMultipleSelection)_dtree.getSelection();
        nItemsToSelect = vtitemsToSelect.size();

        for (int j = 0; j < nItemsToSelect; j++)
        {
          itemToDeselect = (DTreeResourceLoadItem)vtitemsToSelect.elementAt(j);
          sel.toggleItem((DTreeItem)itemToDeselect);  // deselects it with a toggle
        }
      }
    }
  }

  public void dTreeSelectionChanging(DTreeSelectionEvent e) 
  {
    // nothing. necessary to implement for the interface, but we don't need any action
  }

      
  
  
  /**
   * Looks for a child that equals resultChild using equals, not identity. When selectionStatus is
   * true, the existing child is re-enabled instead of a duplicate being added, and the method
   * reports whether a match was found.
   */
  private boolean findChild(DTreeSimpleParent curNode, 
                            DTreeResourceLoadItem resultChild, 
                            boolean selectionStatus) 
  {
    
    
    DTreeResourceLoadItem curChild;
    
    
    for (int k = 0; k < curNode.getItemCount(); k++) {
      curChild = (DTreeResourceLoadItem)curNode.getItem(k);
      if (curChild.equals(resultChild)) {
        if (selectionStatus)
          curChild.setEnabled();
        return true;
      }
    }
    return false;

  }
    
  // inserts items into the dtree, creating the root if there is none.
  private boolean _insertItems(DTreeResourceLoadItem[] itemsToAdd)
  {
    // Repaints are frozen for the whole batch and released once at the end, so the tree isn't
    // redrawn after every single insertion.
    _dtree.freezeRepaints();

    if (_dtree.getRoot() == null)
      _dtree.setRoot(new DTreeSimpleRoot());

    int availItemsLength = itemsToAdd.length;
    DTreeSimpleRoot selectedRoot = (DTreeSimpleRoot)_dtree.getRoot();

    // Department nodes are skipped; resources go under their department,
    // instances under their resource, creating disabled parents where missing.
    for (int i = 0; i < availItemsLength; i++) 
    {
      // Items whose IDs are both -1 are departments and are skipped here. Their departments appear
      // only as parents of inserted resources or instances.
      if (itemsToAdd[i].getResInstanceID() != -1 || itemsToAdd[i].getResourceID() != -1) 
      {
        if (itemsToAdd[i].getResInstanceID() == -1) 
        {
          DTreeResourceLoadItem deptSearchItem;
          boolean bFoundItem = false;

          // First find the department node that we are trying to add to.
          for (int j = 0; j < selectedRoot.getItemCount(); j++) 
          {
            deptSearchItem = (DTreeResourceLoadItem)selectedRoot.getItem(j);
            if (deptSearchItem.getDeptID() == itemsToAdd[i].getDeptID()) 
            {
              bFoundItem = true;
              // Enable the resource if the department already has it, otherwise add it.
              if (!findChild(deptSearchItem, itemsToAdd[i], true))  
              {
                deptSearchItem.addItem(new DTreeResourceLoadItem(itemsToAdd[i]));
                deptSearchItem.setExpanded(true);
              }
              break;
            }
          }
          // If we did not find the department node, add a copy of it along with the resource node.
          if (!bFoundItem) 
          {
            // The new department is a disabled copy of the item's parent, so it relies on the
            // transferred resource still hanging under its department in the source tree. Being
            // disabled, it serves only as a container.
            deptSearchItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)(itemsToAdd[i].getParent()));
            deptSearchItem.setDisabled();
            selectedRoot.addItem(deptSearchItem);
            deptSearchItem.addItem(new DTreeResourceLoadItem(itemsToAdd[i]));
            deptSearchItem.setExpanded(true);
          }
        } 
        else 
        {
          boolean bFoundDept = false;
          DTreeResourceLoadItem deptSearchItem;
          DTreeResourceLoadItem resSearchItem;
          // Try to find a valid department node.
          for (int j = 0; j < selectedRoot.getItemCount(); j++) 
          {
            deptSearchItem = (DTreeResourceLoadItem)selectedRoot.getItem(j);
            if (deptSearchItem.getDeptID() == itemsToAdd[i].getDeptID()) 
            {
              // Found the valid dept node. Now need to check whether resource item is valid
              bFoundDept = true;
              boolean bFoundResInstance = false;

              // Iterate through the dept node children
              for (int k = 0; k < deptSearchItem.getItemCount(); k++) 
              {
                // We found the correct resource node.
                resSearchItem = (DTreeResourceLoadItem)deptSearchItem.getItem(k);
                if (resSearchItem.getResourceID() == itemsToAdd[i].getResourceID()) 
                {
                  bFoundResInstance = true;
                  if (!findChild(resSearchItem, itemsToAdd[i], true)) 
                  {
                    resSearchItem.addItem(new DTreeResourceLoadItem(itemsToAdd[i]));
                    resSearchItem.setExpanded(true);
                  }
                  break;
                }
              }
              // The department exists but lacks the resource, so a disabled copy of the item's
              // parent resource is added as a container for the new instance.
              if (!bFoundResInstance) 
              {
                resSearchItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)(itemsToAdd[i].getParent()));
                resSearchItem.setDisabled();
                deptSearchItem.addItem(resSearchItem);
                deptSearchItem.setExpanded(true);
                resSearchItem.addItem(new DTreeResourceLoadItem(itemsToAdd[i]));
                resSearchItem.setExpanded(true);
              }
              break;
            }
          }
          if (!bFoundDept) 
          {
            DTreeResourceLoadItem copyResourceItem, copyDeptItem;
            // Neither level exists, so disabled copies of the grandparent department and the
            // parent resource are created. For example, adding instance 5 of resource 3 in
            // department 10 to an empty tree builds disabled 10, then disabled 3, then instance 5.
            copyDeptItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)(itemsToAdd[i].getParent().getParent()));
            copyResourceItem = new DTreeResourceLoadItem((DTreeResourceLoadItem)(itemsToAdd[i].getParent()));
            copyDeptItem.setDisabled();
            selectedRoot.addItem(copyDeptItem);
            copyDeptItem.addItem(copyResourceItem);
            copyDeptItem.setExpanded(true);
            copyResourceItem.addItem(new DTreeResourceLoadItem(itemsToAdd[i]));
            copyResourceItem.setExpanded(true);
            copyResourceItem.setDisabled();
          }
        }
      }
    }
    _dtree.unfreezeRepaints();
    // Always reports success, even when every item was a skipped department.
    return true;
  }
    
  // enables all the passed items in _dtree
  // by searching the whole tree for each of them
  private boolean _enableItems(DTreeResourceLoadItem[] itemsToEnable)
  {
    // Each item is searched from the root through setNodeStatus, so the work grows with the number
    // of items times the size of the tree, and success is reported even when nothing matched.
    _dtree.freezeLayouts();
    int length = itemsToEnable.length;
    for (int i = 0; i < length; i++)
      setNodeStatus((DTreeSimpleRoot)_dtree.getRoot(), itemsToEnable[i], true);
 
    _dtree.repaint();
    _dtree.unfreezeLayouts();
    return true;
  }


  /**
   * Static fields are initialised in textual order, so resourceFlavor at the top of the class is
   * already set when this array is built. Moving this declaration above it would put null in the
   * array.
   */
  private static final DataFlavor[] sSupportedFlavors = { resourceFlavor, DataFlavor.stringFlavor };


  private static Comparator _sComparator;
  /**
   * Lazily builds one StringComparator over the default-locale Collator and keeps it in the static
   * field, so all pickers share it.
   */
  private Comparator _getComparator()
  {
    if (_sComparator == null)
      _sComparator = new StringComparator(Collator.getInstance());
    return _sComparator;
  }

  /*****************
   Description:
        Remove the nodes that are used to share resource.
   ****************/
  public void removeSharedResources() 
  {
    // Both inner loops run from the last index down, so removing entry k or j doesn't shift
    // entries still waiting to be visited. Within each resource, shared instances (share-from
    // department not -1) go first, and then the resource itself goes if it is shared. Departments
    // stay even when they are left empty.
    DTreeSimpleRoot selectedRoot = (DTreeSimpleRoot)_dtree.getRoot();
    if (selectedRoot != null)
    {
      for (int i = 0; i< selectedRoot.getItemCount(); i++) 
      {
        DTreeResourceLoadItem deptItem = (DTreeResourceLoadItem) selectedRoot.getItem(i);
        for (int j = deptItem.getItemCount()-1; j >= 0; j--)
        {
          DTreeResourceLoadItem resItem = (DTreeResourceLoadItem) deptItem.getItem(j);
          for (int k = resItem.getItemCount()-1; k >= 0; k--)
          {
            DTreeResourceLoadItem resInstanceItem = (DTreeResourceLoadItem) resItem.getItem(k);
            if (resInstanceItem.getShareFromDeptID() != -1)
              resItem.removeItems(k, 1);
          }
          if (resItem.getShareFromDeptID() != -1)
            deptItem.removeItems(j, 1);
        }
      }         
    }
  }


    /**
     * Hands the items straight to _insertItems whatever the role, so shared entries get disabled
     * placeholder parents where needed. removeSharedResources later finds them again by their
     * share-from department ID.
     */
    public void addSharedResources(DTreeResourceLoadItem[] shareItemsToAdd) 
    {
      _insertItems(shareItemsToAdd);
    }
    
}
