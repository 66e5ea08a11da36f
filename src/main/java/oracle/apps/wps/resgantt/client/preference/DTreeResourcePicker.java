/*
 * Shows a two-level DTree inside a ScrollBox as one side of a shuttle. Top-level items carry
 * department codes, their children carry resource codes, and items pass in and out as
 * ResourceSelection transferables of resourceFlavor. The _from flag decides how moves are applied.
 * While it is false, adding items only logs and clearing drops the root. After setFrom, removing
 * items disables the matching tree items and adding re-enables them, so the tree keeps its items
 * and only their enabled state changes. Transferred items are matched to tree items by department
 * ID and resource ID.
 */
package oracle.apps.wps.resgantt.client.preference;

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
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ToMultiItemPicker;

/**
* WEST PreferenceAssignPanel specific ToPicker 
* @see ToMultiItemPicker, @see DTreePicker
*/
public class DTreeResourcePicker implements   ToMultiItemPicker,
                                              ActionListener,
                                              KeyListener,
                                              ItemListener,
                                              DTreeActivateListener,
                                              DTreeSelectionListener
{
    public static final String RCS_ID = "$Header: DTreeResourcePicker.java 120.0 2005/05/24 17:37:13 rcsuser noship $";

         // Data members
         private DTree                      _dtree;
         /**
          * Wraps the tree for scrolling and is what getComponent returns; setTree swaps only its
          * content, so the same box stays wherever it was placed.
          */
         private ScrollBox                  _treeBox;
         private DTreeSelectionListener     _selectionListener;
         /**
          * _actionListener and _itemListener are AWTEventMulticaster chains and stay null until a
          * listener is added.
          */
         private ActionListener             _actionListener;
         private ItemListener               _itemListener;
         private long[]                     _parentID;
         private DTreeResourceItem[]        _selectedItems;
         /**
          * False until setFrom is called; after that, add and remove calls enable and disable
          * items in place instead of inserting or clearing. Nothing sets it back to false.
          */
         private boolean                    _from;

    /**
      * Constructor
    */
    public DTreeResourcePicker(DTree tree)
    {        
        // A null tree is refused here because every later call dereferences _dtree.
        if (tree == null) throw(new IllegalArgumentException());

        _dtree = tree;
        // Editing is turned off and a multiple selection is installed because isItemSelected,
        // removeSelectedItems and getSelectedItems cast the selection to DTreeMultipleSelection.
        _dtree.setEditable(false);
        _dtree.setSelection(new DTreeMultipleSelection());
        // The picker listens to its own tree: Enter becomes an action event, and selection changes
        // are widened in dTreeSelectionChanged.
        _dtree.addKeyListener(this);
        _dtree.addActivateListener(this);
        _dtree.addSelectionListener(this);

        _treeBox = new ScrollBox(_dtree, 0, 0); 
        _treeBox.addVAdjustmentListener(new AdjustmentListener() { public void adjustmentValueChanged(AdjustmentEvent e0) {}});
        _from = false;
    }
    
    /**
      * This will set a DTree.  Used in Picker typically containing items.
      *
      * @param tree the DTree
      */
    public void setTree(DTree tree)
    {
         // Repeats the constructor's setup on the new tree, then swaps it into the existing
         // ScrollBox. The tree must not be null, since it is dereferenced right away.
         _dtree = tree;
         _dtree.setEditable(false);
         _dtree.setSelection(new DTreeMultipleSelection());
         _dtree.addKeyListener(this);
         _dtree.addActivateListener(this);
         _dtree.addSelectionListener(this);
                  
         _treeBox.setContent(_dtree);               
    } 

    /**
      * This will return a DTree.  
      * 
      * @return tree the DTree
      */
    public DTree getTree() 
    {
         return(_dtree);             
    }     
    
    /**
      * Return isSelectableItemPresent boolean
      * 
      * @return true, if is there a item
      */
    public boolean isSelectableItemPresent() 
    {
        // Counts only top-level items, so a root holding departments with no resources still gives
        // true. The cast assumes the root is a DTreeSimpleRoot.
        if (_dtree == null || _dtree.getRoot() == null )   
             return false;
        else
             return(((DTreeSimpleRoot)_dtree.getRoot()).getItemCount() > 0);
    }
    
   /**
     * Return isItemSelected boolean
     * 
     * @return true, if item is selected
     */
   public boolean isItemSelected() 
   {
      try
      {     
           // A NullPointerException, as when getSelection returns null, is logged and reported as
           // no selection.
           return(((DTreeMultipleSelection)(_dtree.getSelection())).getHasSelection());
      }
      catch(NullPointerException e)
      {
         Debug.printException(e);
         return false; 
      }
      
   }
    
   /**
     * Deselect any Selection
     * 
     */
    public void deselectAll()
    {
          // Replaces the selection model with a fresh, empty one rather than clearing the current
          // one.
          _dtree.setSelection(new DTreeMultipleSelection());
    }    
    
    /**
     * For Debugging - Print the tree
     * 
     */
    public void printTree(DTree dTree)
    {
          // Logs each top-level item's department code and each child's resource code, each
          // followed by true when the item is enabled. Only two levels are walked.
          DTreeSimpleRoot   root = (DTreeSimpleRoot)dTree.getRoot();
          
          if (root != null)      
          {
              Debug.println("root    degree:" + root.getItemCount());
              
              for (int i = 0; i < root.getItemCount(); i++)
              {
                  Debug.println("  " + ( ((DTreeResourceItem)root.getItem(i)).getDeptCode() + " " + !((DTreeResourceItem)root.getItem(i)).isDisabled() ));
                  
                  for (int j = 0; j < root.getItem(i).getItemCount(); j++)
                       Debug.println("    " + ( ( ((DTreeResourceItem)root.getItem(i).getItem(j)).getResourceCode() + " " + !((DTreeResourceItem)root.getItem(i).getItem(j)).isDisabled() )));
              }          
          }
    }
    
    /**
     * Copy the DTree
     * 
     * @returns a tree - deep copy
     */
    public DTree copyTree(DTree dTree)
    {
          // Builds a separate tree on a new root. Each top-level item and each of its children is
          // copied through the DTreeResourceItem copy constructor and re-linked in the same order.
          // Items below the second level are not copied, and a null root gives an empty tree.
          DTreeSimpleRoot   copyRoot = new DTreeSimpleRoot();
          DTree             retVal   = new DTree(copyRoot);   
          
          DTreeSimpleRoot   root = (DTreeSimpleRoot)dTree.getRoot();
          DTreeResourceItem tempItem, tempChild;
 
          if (root != null)  
          {    
              for (int i = 0; i < root.getItemCount(); i++)
              {
                    tempItem = new DTreeResourceItem((DTreeResourceItem)root.getItem(i));
                                                   
                    for (int j = 0; j < root.getItem(i).getItemCount(); j++)
                    {
                          tempChild = new DTreeResourceItem((DTreeResourceItem)root.getItem(i).getItem(j));
                          tempItem.addItem(tempChild);  
                    }
                    copyRoot.addItem(tempItem);
              }
          }
           
        return(retVal); 
    }
    
    /*
        Undo the Move - Not yet needed
    */
    public void cancelMovement(DTree dTree) {}

    /**
      * Remove selected items from list
    */
    public void removeSelectedItems()
    {
          Debug.println("DTreeResourcePicker.removeSelectedItems()");

          // Reads the selection as a range set; the loop then walks it from the last selected item
          // to the first.
          DTreeRangeSet   selectionRanges = ((DTreeMultipleSelection)_dtree.getSelection()).getSelectionRanges();
          int             numItems        = selectionRanges.getItemCount();
          DTreeSimpleRoot   root          = (DTreeSimpleRoot)_dtree.getRoot();
          DTreeResourceItem item;

          // Changes happen only in the from mode. There, each selected item is looked up by
          // department ID, disabled in place if it is a resource, and then toggled out of the
          // selection.
          for (int i = numItems - 1; i >= 0; i--)
          {
              item = (DTreeResourceItem)selectionRanges.getItems()[i];
              DTreeResourceItem newItem = new DTreeResourceItem("", item.getIcon(), 0);
              
              if (_from == true)
              {
                  for(int j=0; j<root.getItemCount(); j++)
                  {     
                        // The first top-level item with the same department ID is the department
                        // to search.
                        if (((DTreeResourceItem)root.getItem(j)).getDeptID() == item.getDeptID())
                        {
                             DTreeResourceItem deptItem = (DTreeResourceItem)root.getItem(j);
                             // A selected item with a resource code has its child with the same
                             // resource ID disabled. A selected item without a resource code ends
                             // the department scan with nothing disabled.
                             if (item.getResourceCode() != null)
                             {
                                  for (int k=0; k<deptItem.getItemCount(); k++)
                                  {
                                             if (((DTreeResourceItem)deptItem.getItem(k)).getResourceID() == item.getResourceID())
                                             {
                                                 ((DTreeResourceItem)deptItem.getItem(k)).setDisabled(); 
                                                 break;
                                             }
                                  }  
                                  // keep scanning the remaining departments
                                  continue;
                             }
                             break;
                        }
                  }
                      
                  // Do the usual house keeping    
                  _dtree.getSelection().toggleItem(selectionRanges.getItems()[i]);
              }

          }
    } // end removeSelectedItems()
    
    /**
      * Remove all items
    */
    public void removeAllSelectableItems()
    {
        // Outside the from mode, all tree content is dropped by setting a null root.
        if (!_from) 
            _dtree.setRoot(null);
        else 
        {
            DTreeSimpleRoot   root = (DTreeSimpleRoot)_dtree.getRoot();    
            
            if (root == null) return;
    
            // In the from mode nothing is removed: every expandable top-level item has all its
            // children disabled, and the selection is then emptied.
            for (int i=0; i<root.getItemCount(); i++)
            {
                if (root.getItem(i).isExpandable())
                {
                      ((DTreeResourceItem)(root.getItem(i))).disableAllChild();
                }
    
            }
            deselectAll(); 
            _dtree.setSelection(new DTreeMultipleSelection());
        }   // end if(!_from)
    }  // end removeAllSelectableItems()
    
    /**
     * getSelectedItems method : returns ResourceSelection[]
     *
     * Returns the current list of selected items
     *
     * @return Selected transferables[]
    */     
    public Transferable[] getSelectedItems() 
    {    
          // Builds the result in two passes. The first counts the selected items whose resource ID
          // is not -1 to size the array; the second wraps each of them in a ResourceSelection, in
          // selection order. For example, a department with ID -1 selected along with two of its
          // resources gives three selected items and an array of two.
          DTreeRangeSet   selectionRanges = ((DTreeMultipleSelection)_dtree.getSelection()).getSelectionRanges();
          
          if (selectionRanges !=null) {
              int             numItems        = selectionRanges.getItemCount();
              int             numRealItems    = numItems;
              DTreeResourceItem item;
              ResourceSelection[]  retVal     = null;
              
              // Find the real Items  (items with resourceID != -1)
              for (int i = 0; i < numItems; i++)
              {
                  item = (DTreeResourceItem)selectionRanges.getItems()[i];
                  if (item.getResourceID() == -1 ) numRealItems--;  
              }   
              
              retVal   = new ResourceSelection[numRealItems];                    
              int k=0;
              for (int i = 0; i < numItems; i++)
              {
                  item = (DTreeResourceItem)selectionRanges.getItems()[i];
                  if (item.getResourceID() != -1 )
                {
                    retVal[k] = new ResourceSelection(item);
                    k++;  
                }                      
              }
           
         return(retVal);
      }
      else
          return null;
         
    }   // end getSelectedItems()
    
   /**
     * Constructs and returns an array of the entire objects available from this Picker.
     *
     * @return The Transferable[] of all selectable items
    */ 
    public Transferable[] getAllSelectableItems() 
    {
          // Returns null when the tree has no root; otherwise returns an array, which may be
          // empty.
          DTreeSimpleRoot   root = (DTreeSimpleRoot)_dtree.getRoot();   
          
          if (root == null) return null;                    
          
          int      numItems = root.getItemCount();          
          DTreeResourceItem item;
          Vector vtemp = new Vector();

          // Collect the enabled children of every enabled, expandable item
          for (int i = 0; i < numItems; i++)
          {
               item = (DTreeResourceItem)root.getItem(i);
               // A disabled department is skipped as a whole, and a top-level item with no
               // children adds nothing.
               if (! item.isDisabled() && item.isExpandable())
               {
                         for (int j=0; j < item.getItemCount(); j++)
                             if (! ((DTreeResourceItem)item.getItem(j)).isDisabled())
                                 vtemp.addElement(new ResourceSelection((DTreeResourceItem)item.getItem(j)));
               }
          } 
                 
          ResourceSelection retVal[] = new ResourceSelection[ vtemp.size()];
          vtemp.copyInto(retVal);         
                        
          return(retVal);         
    }   // end getAllSelectableItems()
    
    
    /**
     * Gets the item component for displaying - in this case, a ScrollBox containing the DTree.
     *
     * @return The corresponding AWT Component
    */ 
    public Component getComponent()
    {
         return(_treeBox);
    }
    
    /**
     * getSupportedDataFlavors method
     * Returns the supported flavors.
    */
    public DataFlavor[] getSupportedDataFlavors() 
    {
            // Both the resource flavor and the plain string flavor are advertised.
            return sSupportedFlavors;
    }

    /**
     * addActionListener() Adds an action listener.
     *
     * @param l action listener
     */
    public void addActionListener(ActionListener l)
    {
            // AWTEventMulticaster chains the listeners, so one field can hold any number of them.
            _actionListener = AWTEventMulticaster.add(_actionListener, l);
    }

    /**
     * removeActionListener() Removes an action listener.
     *
     * @param l action listener
     */
    public void removeActionListener(ActionListener l)
    {
            _actionListener = AWTEventMulticaster.remove(_actionListener, l);
    }


    /**
     * addSelectedItems() Adds an array of items
    */
    public boolean addSelectedItems(Transferable[] items) 
    {
           // The array itself must be a ResourceSelection[] at run time, or this cast throws
           // ClassCastException before any item is read.
           ResourceSelection resources[] = (ResourceSelection[])items;

           int length = items.length;
           // An empty array succeeds at once without touching the tree.
           if (length == 0) return true;

           DTreeResourceItem[] itemList = new DTreeResourceItem[length];

           try
           {
               for (int i = 0; i < length; i++)
               {
                   // Each item is pulled out through resourceFlavor and enabled. Any extraction
                   // failure makes the whole call return false with nothing inserted or re-enabled
                   // in the tree, though items read before the failure are already enabled.
                   itemList[i] = (DTreeResourceItem)(resources[i].getTransferData(resourceFlavor)); 
                   (itemList[i]).setEnabled(); 
               }
           }
           catch(Exception e)
           {
                Debug.println("Unsupported Flavor or IOException in addSelectedItems.");
                return false;
           }

          // Without setFrom, the items go to _insertItems, which only logs. After setFrom, they
          // re-enable matching items already in the tree.
          if (_from==false)
              return _insertItems(itemList);
          else
              return _enableItems(itemList);
              
    } // end addSelectedItems
    
    /**
     * Sets Picker to update the FROM/Selection Box
     *
     */
    public void setFrom()
    {
        _from=true;
    }
    
    /**
     * Returns whether or not the list of items in the Picker can be re-ordered.
     *
     * @return false since the tree cannot be reordered.
    */    
    public boolean isReorderable()
    {
        return false;
    }
    
    /**
      * This is required to indicate if the selected list can be moved up. Not used!
      *
    */
    public boolean isSelectionUpwardlyMobile() { return(false); }
    
    /**
      * This is required to indicate if the selected list can be moved down. Not used!
      *
    */
    public boolean isSelectionDownwardlyMobile() { return(false);}
    
   /**
     * moveSelectionUp() moves the selection up in the list. Not used - reordering n/a
     *
     */
    public void moveSelectionUp(){}
    
    /**
      * This is required to move the selected list down. Not used!
      *
    */
    public void moveSelectionDown(){}
    
    /**
     * Accepts when any offered flavor equals either supported flavor by DataFlavor.equals; an
     * empty offered array gives false.
     */
    public boolean canAcceptFlavors(DataFlavor[] flavors)
    {
           DataFlavor[] supported = sSupportedFlavors;

           for(int x = 0; x<flavors.length; x++)
           for(int i = 0; i<supported.length; i++)
               if (flavors[x].equals(supported[i]))
                   return true;

           return false;
    }
    
    /**
     * addItemListener() Adds an item listener.
     *
     * @param l item listener
     */
    public void addItemListener(ItemListener l)
    {
        _itemListener = AWTEventMulticaster.add(_itemListener, l);
    }

    /**
     * removeItemListener() Removes an item listener.
     *
     * @param l item listener
     */
    public void removeItemListener(ItemListener l)
    {
        _itemListener = AWTEventMulticaster.remove(_itemListener, l);
    }
    
    /**
     * getSelectedObjects() Returns an array of selected objects.
     *
     * @returns array of selected objects.
     */
    public Object[] getSelectedObjects()
    {
        // Returns the same ResourceSelection array as getSelectedItems, including its null case.
        return getSelectedItems();
    }


    // ItemListener.itemStateChanged()
    public void itemStateChanged(ItemEvent ev)
    {
        // Re-fires the event with this picker as its source, keeping its id, item and state
        // change.
        _itemListener.itemStateChanged(new ItemEvent(this,ev.getID(),ev.getItem(),ev.getStateChange()));
    }

    // ActionListener.actionPerformed()
    public void actionPerformed(ActionEvent evt)
    {
        // Re-fires the action with this picker as its source, keeping its id, command and
        // modifiers.
        _actionListener.actionPerformed(new ActionEvent(this,evt.getID(),evt.getActionCommand(),evt.getModifiers()));
    }    

    /*
    * keyListener interface methods
    */
    public void    keyReleased(KeyEvent ev) { }
    public void    keyPressed(KeyEvent ev)
    { 
        // Enter in the tree fires an ACTION_PERFORMED event with a null command to the chained
        // action listeners.
        if (ev.getKeyCode() == KeyEvent.VK_ENTER)
            _actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null));
    }
    public void    keyTyped(KeyEvent ev) { }

    
    /*
    * empty dTreeActivateListener interface
    */

    public void dTreeItemActivate(DTreeItemEvent event)
    {
    }

    /*
    * dTreeSelectionListener interface
    */
   
    public void dTreeSelectionChanging(DTreeSelectionEvent event) {}

    // Selecting an item with resourceID -1 also selects all of its children
    public void dTreeSelectionChanged(DTreeSelectionEvent event)
    {
        // For each item whose resource ID is -1, a range is added from child index 0 up to its
        // child count, and the widened set is installed as the selection. The loop walks the items
        // captured before any range was added, so children pulled in here are not widened again.
        if (event.getNewSelectionRanges() != null) {
             DTreeRangeSet set = event.getNewSelectionRanges();
             DTreeItem[] items = set.getItems();
             for (int i=0; i<items.length;i++)
             {  
                     if (((DTreeResourceItem)items[i]).getResourceID() == -1 )
                        set.addRange(new DTreeRange(items[i],0,items[i].getItemCount()));
             }
             _dtree.getSelection().setSelectionRanges(set);
        }
    }
    
    
    // Private methods
    private boolean _insertItems(DTreeResourceItem[] items)
    {
          // Only logs and reports success; nothing is added to the tree.
          Debug.println("insert items needed!!!");
          return true;
    } // end _insertItems()

    public void enableAllItems()
    {
           // Enables every top-level item and each of its children. Deeper levels are not visited,
           // and no repaint is requested here.
           for (int i=0; i<_dtree.getRoot().getItemCount(); i++)
           {
                 ((DTreeResourceItem)_dtree.getRoot().getItem(i)).setEnabled();
                 
                 for (int j=0; j<_dtree.getRoot().getItem(i).getItemCount(); j++)
                      ((DTreeResourceItem)_dtree.getRoot().getItem(i).getItem(j)).setEnabled();     
           }
    }
    
    public void disableItems(Transferable[] items)
    {
           DTreeResourceItem tobeDeleted;
           try 
           {                
               // For each transferred item, departments are scanned in order. A department
               // matching both IDs is disabled and ends the scan. Otherwise, the department's
               // first matching child is disabled and the scan moves on to later departments. Any
               // exception, including a failed extraction, is printed and stops the loop, so later
               // items stay enabled and no repaint follows.
               for(int i=0; i<items.length; i++)
               {
                     tobeDeleted =((DTreeResourceItem)(items[i].getTransferData(resourceFlavor)));
                           
                     for (int j=0; j<_dtree.getRoot().getItemCount(); j++)
                     {
                         DTreeResourceItem tree = (DTreeResourceItem)_dtree.getRoot().getItem(j);
                         if ((tree.getDeptID() == tobeDeleted.getDeptID()) &&
                             (tree.getResourceID() == tobeDeleted.getResourceID()))
                         {
                             tree.setDisabled();
                             break;
                         }
                         for (int k=0; k<tree.getItemCount(); k++)
                         {
                             DTreeResourceItem t = (DTreeResourceItem)tree.getItem(k);
                             if ((t.getDeptID() == tobeDeleted.getDeptID()) &&
                                 (t.getResourceID() == tobeDeleted.getResourceID()))
                             {    
                                 t.setDisabled();
                                 break;
                             }
                         }
                     }
               }
               _dtree.repaint();    
           }
           catch (Exception e)
           {
               e.printStackTrace();        
           }
    }
    
    /*
        Enable the tree items matching the given items
    */
    private boolean _enableItems(DTreeResourceItem[] items)
    {
       DTreeResourceItem tree;
 
       // Mirrors disableItems with setEnabled: a matching department ends the scan for that item,
       // while a matching child ends only the scan of its own department. The method always
       // returns true.
       for (int i=0; i<items.length; i++)
       {
           for(int j=0; j<_dtree.getRoot().getItemCount(); j++)
           {
                 tree = (DTreeResourceItem)_dtree.getRoot().getItem(j);

                 if ((tree.getDeptID() == items[i].getDeptID()) && 
                     (tree.getResourceID() == items[i].getResourceID()) )
                 {
                   tree.setEnabled();
                   break;
                 }
              
                 for (int k=0; k<tree.getItemCount(); k++)
                 {
                    DTreeResourceItem t = (DTreeResourceItem)tree.getItem(k);
                    if ((t.getDeptID() == items[i].getDeptID()) && (t.getResourceID() == items[i].getResourceID()))
                    {                       
                         t.setEnabled();
                         break;
                    }
                 }
              
           }     
       }    
    
       // Repaints once after all items so the changed enabled states show.
       _dtree.repaint();
       return true;
    }
    
    /**
        Return the Comparator
    */
    private Comparator _getComparator()
    {
        // Created lazily with a Collator for the default locale and shared by all instances
        // through the static field.
        if (_sComparator == null) 
            _sComparator = new StringComparator(Collator.getInstance());
            
        return _sComparator;
    }
    
    /**
     * Exists only so its class can name the data type of resourceFlavor.
     */
    private static DTreeResourceItem tempItem = new DTreeResourceItem(" ", null, 0);
    /**
     * Placed after tempItem and before sSupportedFlavors because static fields initialise in
     * textual order; placed after the array, it would leave a null in it.
     */
    public static DataFlavor resourceFlavor = new DataFlavor(tempItem.getClass(), "resourceFlavor");
    private static Comparator _sComparator;
    
    public static final DataFlavor[] sSupportedFlavors =
    {
             resourceFlavor,
             DataFlavor.stringFlavor,
    };

}  // end DTreeResourcePicker
