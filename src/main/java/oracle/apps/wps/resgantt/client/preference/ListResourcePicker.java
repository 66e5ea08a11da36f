/*
 * Keeps a multi-select LWList of chosen resources, with resourceItems holding the
 * DTreeResourceItem behind each row at the same index. Every add, move and removal updates both
 * the list and the vector so that a row index always finds its item. Adding skips items whose
 * department ID and resource ID are already present, and each row shows the resource code and
 * department code joined by a colon.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import oracle.apps.wps.components.common.Debug;
import oracle.bali.share.sort.Sort;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.shuttle.ListPicker;

/**
* WEST PreferenceAssignPanel specific ToPicker 
* @see ToMultiItemPicker, @see ListPicker
*/
public class ListResourcePicker extends ListPicker
{
    public static final String RCS_ID = "$Header: ListResourcePicker.java 120.0 2005/05/24 17:31:26 rcsuser noship $";

    private static final boolean DEBUG_FLAG = false;
    private LWList _list;
    private java.util.Vector resourceItems;

    public ListResourcePicker(LWList list)
    {
        super(list);    
        
        _list = list;
        resourceItems = new java.util.Vector();
        _list.setMultipleMode(true);
    }

    public boolean addSelectedItems(Transferable[] items)
    {
        try 
        {
           for(int i=0; i<items.length; i++)
           {
               boolean found = false;
               // The item is extracted through resourceFlavor; a failure logs and returns false,
               // leaving items added before it in place.
               DTreeResourceItem tobeDeleted =((DTreeResourceItem)(items[i].getTransferData(DTreeResourcePicker.resourceFlavor)));
               
               // Linear scan for the same department ID and resource ID. Duplicates within one
               // call are caught too, because each new item is appended before the next one is
               // checked.
               for(int j=0; j<resourceItems.size(); j++) 
                   if (( ((DTreeResourceItem)resourceItems.elementAt(j)).getDeptID() == tobeDeleted.getDeptID()) &&
                        ( ((DTreeResourceItem)resourceItems.elementAt(j)).getResourceID() == tobeDeleted.getResourceID() ))
                   {
                       found = true;
                       break;
                   }
               
               if (!found )
               {
                  _list.addItem(tobeDeleted.getResourceCode()
                            + ":" + tobeDeleted.getDeptCode());
                  resourceItems.addElement(tobeDeleted);
              }
           }
           return true;
        }
        catch (Exception e) 
        {
            Debug.printException(e); 
            return false;
        }
    }
    
    public Transferable[] getSelectedItems() 
    {
        int[] selected = _list.getSelectedIndexes();
        // Each selected row index maps straight into resourceItems, which relies on the two
        // staying aligned.
        ResourceSelection[] selTransferables = new ResourceSelection[selected.length];
        
        for (int i = 0; i < selected.length; i++)
            selTransferables[i] = new ResourceSelection((DTreeResourceItem)resourceItems.elementAt(selected[i]));

        return selTransferables;
    }
    
    public Transferable[] getAllSelectableItems() 
    {        
        ResourceSelection[] shallowCopy = new ResourceSelection[resourceItems.size()]; 
        for (int i=0; i<shallowCopy.length; i++)
        {
            shallowCopy[i] = new ResourceSelection((DTreeResourceItem)resourceItems.elementAt(i));
            DTreeResourceItem itemTemp = (DTreeResourceItem)resourceItems.elementAt(i);
            Debug.println("getAllSelectableItems() [" + i + "] = " + itemTemp.getResourceCode() + ":" + itemTemp.getDeptCode());
        }                   
        return shallowCopy; 
    }
    
    public void moveSelectionUp()
    {
        int[] toMove = _list.getSelectedIndexes();
           
        // Ascending order keeps adjacent selected rows from overtaking each other: rows 2 and 3
        // become 1 and 2. The vector moves here and the rows move in the superclass. The first row
        // must not be selected, since index-1 has to be valid.
        Sort.qSort(toMove, toMove.length, true);
        
        for (int i=0; i<toMove.length; i++)
        {
                int index = toMove[i];
                DTreeResourceItem itemToMove = (DTreeResourceItem)resourceItems.elementAt(index);
                resourceItems.removeElementAt(index);
                resourceItems.insertElementAt(itemToMove, index-1);
        }
        super.moveSelectionUp();
    }
    
    public void moveSelectionDown()
    {
        int[] toMove = _list.getSelectedIndexes();
           
        // Descending order for the same reason: rows 3 and 2 become 4 and 3.
        Sort.qSort(toMove, toMove.length, false);
            
        for (int i=0;i<toMove.length;i++)
        {
                int index = toMove[i];
                DTreeResourceItem itemToMove = (DTreeResourceItem)resourceItems.elementAt(index);
                resourceItems.removeElementAt(index);
                resourceItems.insertElementAt(itemToMove, index+1);
        }        
        super.moveSelectionDown();
    }
    
    public void removeSelectedItems() 
    {
        int[] selected = _list.getSelectedIndexes();
        
        // Works on a snapshot, so selected indexes keep meaning their original positions while
        // rows are deleted.
        DTreeResourceItem[] temp = new DTreeResourceItem[resourceItems.size()];
        resourceItems.copyInto(temp);
        
        // Need to remove from last to first to avoid confusion when
        // rearranging the list later
        Sort.qSort(selected, selected.length, false);
        
        for (int i = 0; i < selected.length; i++) 
        {
            int index = selected[i];
            Debug.println("_list item count: " + _list.getItemCount());
            _list.delItem(index);
            // Nulling marks the item without shifting indexes. For items a, b, c, d with rows 1
            // and 3 selected, the snapshot becomes a, null, c, null, and the vector is rebuilt as
            // a, c.
            temp[index] = null;
        }
        
        // manually update resourceItems
        resourceItems.removeAllElements();
        
        for (int i = 0; i < temp.length; i++) 
            if (temp[i] != null)
                resourceItems.addElement(temp[i]);                
    }
    
    public void removeAllSelectableItems() 
    {
        _list.removeAll();
        resourceItems.removeAllElements();
    }
}
