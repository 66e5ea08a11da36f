package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;

/**
 *
 * Ocgle data collection module applet
 *
 */

public class OcgleDcmApplet extends OcgleApplet 
                            implements PropertyChangeListener,
                                       JLEEventListener,
                                       UndoableEditListener,
                                       BoundsToolListener,
                                       CreateToolListener,
                                       KeyListener, 
                                       ActionListener {

    /** layer base container in jle*/
    protected BaseContainer m_layoutBaseContainer;

    /**  bounds tool for jle*/
    protected BoundsTool m_bounds;

    /** menu UI for form viewer  */
    public OcgleDcmMenu m_ocgleMenu;

    /**  edit property dialog UI for form viewer  */
    protected OcgleDcmEditPropertyDialog m_ocgleEditPropertyDialog;

    /** conditional branch state used while grouping */
    protected OcgleDcmConditionalBranch conditionalBranchObj;

    /** LEGroup container sequence  */
    public int leGroupSequenceNumber = 0;	

    /** Record all screen Entity  */
    public Hashtable m_ocgleEntityList = new Hashtable();

    /** Record all screen input object  */
    public Hashtable m_ocgleInputObjectList = new Hashtable();

    /** save LE group info  */
    public Hashtable m_ocgleLEGroupList = new Hashtable();

    /** measurement unit */
    public int m_ocgleUnit = 1;

    /** whether Changes is saved */
    public boolean m_ocgleChangesSave = true;	

    /**
     * 
     * Function for grouping the data objects.
     * 
     */
    public void doGrouping() {
        // Cannot group frozen items
        if (hasFrozenItem()) {
            Alert alert = new Alert((Frame)getParent(), OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_OBJECT_SELECTED"), 
                                    1, 1);
            alert.runAlert();
            return;
        }

        //Block Divider
        if (containBlockDivider()) {
            Alert alert = 
                new Alert((Frame)getParent(), "Can not group block divider", 1, 1);
            alert.runAlert();
            return;
        }

        OcgleDcmGroupContainer ocgleGroupContainer = null;
        LayoutItem item = null;
        LayoutItem[] items = new LayoutItem[2];
        
        int cbGroupItemsSize = conditionalBranchObj.cbGroupItemsList.size();
        
        if (conditionalBranchObj.groupingForCB && (cbGroupItemsSize > 1)) {
            items[0]= (LayoutItem)conditionalBranchObj.cbGroupItemsList.get(0);
            items[1]= (LayoutItem)conditionalBranchObj.cbGroupItemsList.get(1);            
        } else {
            items = m_bounds.getSelectedItems();
        }
        
        
        Hashtable selectedlist = new Hashtable();
        Hashtable inputselected = new Hashtable();
        int numOfupLowerLayers = 0; 
        double bx1 =0;
        double by1 =0;
        double ex1 =0;
        double ey1 =0;
        int count =0;
        // Each selected item is filed by its own id: page breaks under blockId, checkboxes under
        // checkboxId, visualization items under entityId, groups under ocgleGroupId. Two items
        // with the same key collapse into one entry, so the later one replaces the earlier.
        for (int i=0;i<items.length;i++) {
            if (items[i] instanceof OcgleDCMPageBreak) {
                selectedlist.put(((OcgleDCMPageBreak)items[i]).blockId+"",
                                 (OcgleDCMPageBreak)items[i]);
				
            } else if (items[i] instanceof OcgleDcmCheckbox) {
                selectedlist.put(((OcgleDcmCheckbox)items[i]).checkboxId,
                                 (OcgleDcmCheckbox)items[i]);
            } else if (items[i] instanceof OcgleDcmBaseItem) {
                selectedlist.put(((OcgleDcmBaseItem)items[i]).entityId,
                                 (OcgleDcmBaseItem)items[i]);
                if ((((OcgleDcmBaseItem)items[i]).entityType).equalsIgnoreCase("FormField")) {
					
                    // A selected visualization object whose input object is frozen aborts the
                    // whole grouping. Nothing has been moved yet, so the layout is left unchanged.
                    if (((OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId)).frozen.equalsIgnoreCase("Y")) {
                        Alert alert = new 
                            Alert((Frame)getParent(), 
                                  OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_INPUT_OBJECT") 
                                  + " EntityId = " + ((OcgleDcmBaseItem)items[i]).entityId,
                                  0, 1);
                        alert.runAlert();
                        return;
                    }
					
                    // The input object that shares the entityId is pulled into the group with its
                    // visualization object. It goes through inputselected so it is placed as an
                    // input object, not as a plain item.
                    if (m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId) != null) {
                        // add the matching input object unless it is selected itself
                        if (!m_bounds.isSelected((OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId))) {
                            inputselected.put(((OcgleDcmBaseItem)items[i]).entityId,
                                              (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId));
                        }
                    } 
                }
            }
            else if (items[i] instanceof OcgleDcmComponentItem
                     && (((OcgleDcmComponentItem)items[i]).entityType).equalsIgnoreCase("FormField")) { //only input objects
                inputselected.put(((OcgleDcmComponentItem)items[i]).entityId,
                                  (OcgleDcmComponentItem)items[i]);
                // This is the reverse case, a selected input object whose visualization object is
                // frozen. It is refused the same way, before any item is moved.
                if (((OcgleDcmBaseItem)m_ocgleEntityList.
                     get(((OcgleDcmComponentItem)items[i]).entityId)).frozen.
                    equalsIgnoreCase("Y")) {
                    Alert alert = new 
                        Alert((Frame)getParent(), 
                              OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_FROZEN_VISUALIZATION_OBJECT") 
                              + " EntityId = " + ((OcgleDcmComponentItem)items[i]).entityId,
                              1, 1);
                    alert.runAlert();
                    return;
                } 
                OcgleDcmBaseItem baseitem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)items[i]).entityId);
                // A visualization object marked as disappeared is not added as a group member. It
                // is only flagged addToGroup in the input-object loop further down.
                if (!baseitem.isDisappear()) {
                    // add the matching visualization object unless it is selected itself
                    if (!m_bounds.isSelected((OcgleDcmBaseItem)m_ocgleEntityList.
                                             get(((OcgleDcmComponentItem)items[i]).entityId))) {
                        selectedlist.put(baseitem.entityId,
                                         baseitem);
                    }
                }
            }
            else if (items[i] instanceof  OcgleDcmLabel
                     && ((OcgleDcmLabel)items[i]).voEntityId == null
                     && ((OcgleDcmLabel)items[i]).checkboxId == null
                     && ((OcgleDcmLabel)items[i]).checkboxGroupEntityId == null) {
                // records Static label item
                selectedlist.put(((OcgleDcmLabel)items[i]).entityId,
                                 (OcgleDcmLabel)items[i]);
            }
            else if (items[i] instanceof  OcgleDcmGroupContainer ) {
                selectedlist.put(((OcgleDcmGroupContainer)items[i]).ocgleGroupId,
                                 (OcgleDcmGroupContainer)items[i]);
            }
        }
		
        //------------------------------
        // if only one object is selected,
        // then grouping is not available .
        //------------------------------
        if (items.length > 1 && 
            (selectedlist.size() + inputselected.size()) > 1) {
            //Get the bounds first
            for (Enumeration e = selectedlist.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                // The first item seeds the top-left corner, and every later item can only lower
                // it. The far corner starts at 0 and only grows, so bounds are taken in
                // base-container coordinates.
                if (count==0) {
                    bx1 = item.getItemLocation().getX();
                    by1 = item.getItemLocation().getY();
                    count++;
                } else {
                    if (bx1 > item.getItemLocation().getX()) {
                        bx1 = item.getItemLocation().getX();
                    }
                    if (by1 > item.getItemLocation().getY()) {
                        by1 = item.getItemLocation().getY();
                    }
                }
                if (ex1 < (item.getItemLocation().getX()+
                           item.getItemSize().getWidth())) {
                    ex1=item.getItemLocation().getX() + 
                        item.getItemSize().getWidth();
                }
                if (ey1 < (item.getItemLocation().getY() + 
                           item.getItemSize().getHeight())) {
                    ey1=item.getItemLocation().getY() + 
                        item.getItemSize().getHeight();
                }
				
                //find num of layers
                if (item instanceof OcgleDcmGroupContainer) {
                    if (numOfupLowerLayers < 
                        ((OcgleDcmGroupContainer)item).numOfLayers)
                        numOfupLowerLayers =  
                            ((OcgleDcmGroupContainer)item).numOfLayers;
                }
            }
			
            // count is shared with the previous loop, so the first input object only seeds the
            // corner when selectedlist was empty.
            for (Enumeration e = inputselected.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                if (count==0) {
                    bx1 = item.getItemLocation().getX();
                    by1 = item.getItemLocation().getY();
                    count++;
                } else {
                    if (bx1 > item.getItemLocation().getX()) {
                        bx1 = item.getItemLocation().getX();
                    }
                    if (by1 > item.getItemLocation().getY()) {
                        by1 = item.getItemLocation().getY();
                    }
                }
                if (ex1 < (item.getItemLocation().getX()+
                           item.getItemSize().getWidth())) {
                    ex1=item.getItemLocation().getX() + 
                        item.getItemSize().getWidth();
                }
                if (ey1 < (item.getItemLocation().getY() +
                           item.getItemSize().getHeight())) {
                    ey1=item.getItemLocation().getY() + 
                        item.getItemSize().getHeight();
                }
            }

            // numOfupLowerLayers is the deepest child group, and the new group would be one level
            // deeper. For example, a child with 3 layers would give a group of 4, so grouping is
            // refused. The check runs before the container is built, so nothing is moved when it
            // fails.
            if (numOfupLowerLayers > 2) {
                Alert alert = new 
                    Alert((Frame)getParent(),
                          OcgleDcmMessage.getMessageText("CANNOT_GROUP_IF_MORE_THAN_THREE_LAYERS"),
                          0, 1);
                alert.runAlert();
                return;  	
            }
			
            // The container are created for grouping nodes
            ocgleGroupContainer = new OcgleDcmGroupContainer();
            // The container covers the union of all member bounds plus 2 in each dimension. For
            // example, members spanning x 10..110 and y 20..70 give a container at (10,20) sized
            // 102 x 52.
            ocgleGroupContainer.setItemBounds(bx1, by1, 
                                              ex1-bx1+2, ey1-by1+2);

            for (Enumeration e = selectedlist.elements();
                 e.hasMoreElements();) {
                item = (LayoutItem)e.nextElement();
				
                // Members are detached from their old parent and moved into container-relative
                // coordinates by subtracting the container origin. Their own selection is turned
                // off, so only the group can be selected.
                item.getItemParent().removeItem(item);
                item.setItemLocation(item.getItemLocation().getX()-bx1,item.getItemLocation().getY()-by1);
                ocgleGroupContainer.addItem(item);
                SelectionTool.setSelectable(item, false);
				
                if (item instanceof OcgleDcmLabel) {
                    // Removing the inline edit handler stops grouped labels from being edited in
                    // place. Ungrouping restores it for labels that are not frozen.
                    InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item, null);
                    ((OcgleDcmLabel)item).addToGroup=true;
                } else if (item instanceof OcgleDcmCheckbox) {   
                    ((OcgleDcmCheckbox)item).addToGroup=true;	   
                } else if (item instanceof OcgleDcmBaseItem) {
                    ((OcgleDcmBaseItem)item).addToGroup=true;
                } else if (item instanceof OcgleDcmGroupContainer) {
                    // A nested group is no longer top level, so it leaves m_ocgleLEGroupList. Only
                    // the outer group is listed from here on, and ungrouping puts the nested group
                    // back.
                    m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)item).ocgleGroupId);
                } else if (item instanceof OcgleDCMPageBreak) {
                    ((OcgleDCMPageBreak)item).addToGroup = true;
                }
            }
			
            for (Enumeration inputselectedlist = inputselected.elements();
                 inputselectedlist.hasMoreElements();) {			  
                item = (LayoutItem)inputselectedlist.nextElement();					
                // Then add the item into group
                LayoutItem itemParent = item.getItemParent();
                // Input objects are always moved into container coordinates. They are only
                // reparented into the container while data entry is shown. Otherwise they stay in
                // their old parent and are tracked solely through the container's inputObjectList.
                item.setItemLocation(item.getItemLocation().getX()-bx1, 
                                     item.getItemLocation().getY()-by1);
                if (m_ocgleMenu.isShowDataEntry()) {
                    itemParent.removeItem(item);
                    ocgleGroupContainer.addItem(item);
                    SelectionTool.setSelectable(item, false);				
                }
                ((OcgleDcmComponentItem)item).addToGroup=true;

                //add it to the container's input object list
                ocgleGroupContainer.inputObjectList.
                    put(((OcgleDcmComponentItem)item). entityId,
                        (OcgleDcmComponentItem)item);	
                //remove it from the m_ocgleInputObjectList
                m_ocgleInputObjectList.
                    remove(((OcgleDcmComponentItem)item). entityId);                
                if (m_ocgleEntityList.get(((OcgleDcmComponentItem)item).entityId) != null &&
                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                     get(((OcgleDcmComponentItem)item).entityId)).isDisappear()) {
                    // check disappear
                    ((OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)item).entityId)).addToGroup=true;
                }
            }
			
            m_layoutBaseContainer.addItem(ocgleGroupContainer);	
            m_layoutBaseContainer.repaintItem();
				
            // Layer count and owner are set after the container joins the base container. Nothing
            // between those steps reads them.
            ocgleGroupContainer.numOfLayers = numOfupLowerLayers+1;
            ocgleGroupContainer.ocgle = (OcgleDcmApplet)this;
			
            // The timestamp plus sequence number keeps ids apart even when two groups are made
            // within the same millisecond. The leading underscore marks the group as built for a
            // conditional branch, and that group is selectable only when changes are saved.
            if (conditionalBranchObj.groupingForCB) {
                ocgleGroupContainer.ocgleGroupId =
                    "_LEGROUP_" + (System.currentTimeMillis()) + leGroupSequenceNumber;
                conditionalBranchObj.cbLineGroupContainer = ocgleGroupContainer;
                SelectionTool.setSelectable(ocgleGroupContainer, m_ocgleChangesSave);
            } else {
                ocgleGroupContainer.ocgleGroupId =
                    "LEGROUP_" + (System.currentTimeMillis()) + leGroupSequenceNumber;
            }
            leGroupSequenceNumber++;
            m_ocgleLEGroupList.put(ocgleGroupContainer.ocgleGroupId, ocgleGroupContainer);					 
			
            m_bounds.processDeselectAll();
			
            // Groups made for conditional branch handling are left unselected and do not mark the
            // form as changed.
            if ((!conditionalBranchObj.isCondBlockTag) && (!conditionalBranchObj.groupingForCB)) {
                m_bounds.processSelect(ocgleGroupContainer);
                setChanged();		
            }      
        }
    }
	
    /**
     * Description : this method finds the cbGroup container
     *
     * @return - the item which represents the current cbGroup container
     */
    private OcgleDcmGroupContainer getCBLine() {
        return conditionalBranchObj.cbLineGroupContainer;
    }


    /**
     * Function for ungrouping the data objects.
     *
     */
    public void doUnGrouping() {

        if (hasFrozenItem()) {
            Alert alert = new 
                Alert((Frame)getParent(), "Frozen object can not ungrouped!", 
                      1, 1);
            alert.runAlert();
            return;
        }

        LayoutItem[] inputItems = m_bounds.getSelectedItems();		
		
        // Only selected group containers are dissolved, and other selected items are ignored. Each
        // child returns to the group's parent, and its location is shifted back by the group
        // origin.
        for (int i=0; i < inputItems.length; i++) {
            if (inputItems[i] instanceof OcgleDcmGroupContainer) { 
                LayoutItem[] items = inputItems[i].getItems();
                int childrenCount = inputItems[i].getItemCount();

                LayoutItem parent = inputItems[i].getItemParent();
                if (childrenCount > 0) {
                    for (int j=0; j < items.length; j++) {
                        inputItems[i].removeItem(items[j]);
                        parent.addItem(items[j]); 
                        if (items[j] instanceof OcgleDcmGroupContainer) {
                            m_ocgleLEGroupList.
                                put(((OcgleDcmGroupContainer)items[j]).ocgleGroupId,(OcgleDcmGroupContainer)items[j]);
                            // A nested group that is frozen stays locked after it is released,
                            // because it is made not movable and not resizable.
                            if (((OcgleDcmGroupContainer)items[j]).frozen.equalsIgnoreCase("Y")) {
                                m_bounds.setResizable((OcgleDcmGroupContainer)items[j], false);
                                m_bounds.setMovable((OcgleDcmGroupContainer)items[j], false);
                                ((OcgleDcmGroupContainer)items[j]).ungroup();
                            }
                        }
                        items[j].setItemLocation(items[j].getItemLocation().getX() + 
                                                 inputItems[i].getItemLocation().getX()
                                                 ,items[j].getItemLocation().getY() + 
                                                 inputItems[i].getItemLocation().getY()); 
						
                        if (items[j] instanceof OcgleDcmCheckbox) {
                            ((OcgleDcmCheckbox)items[j]).addToGroup=false;
                        }
                        // Frozen children are locked against moving and resizing, and frozen
                        // labels get their blue styling back.
                        if (items[j] instanceof OcgleDcmBaseItem
                            && ((OcgleDcmBaseItem)items[j]).frozen.equalsIgnoreCase("Y")
                            || items[j] instanceof OcgleDcmComponentItem
                            && ((OcgleDcmComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                            m_bounds.setMovable(items[j] , false);
                            m_bounds.
                                setResizable(items[j] , false);
                        }
                        if (items[j] instanceof  OcgleDcmLabel) {
                            ((OcgleDcmLabel)items[j]).addToGroup=false;
                            if (((OcgleDcmLabel)items[j]).frozen.
                                equalsIgnoreCase("Y")) {
                                ((OcgleDcmLabel)items[j]).
                                    setForeground(Color.blue);
                                ((OcgleDcmLabel)items[j]).
                                    setEditForeground(Color.blue);
                                InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[j], null);
                            }else {
                                InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[j], LWTextFieldEditHandler.getInlineEditHandler()); 
                            }
                                
                        } 
                        else if (items[j] instanceof OcgleDcmComponentItem) {
                            ((OcgleDcmComponentItem)items[j]).addToGroup=false;
                            m_ocgleInputObjectList.put(((OcgleDcmComponentItem)items[j]).entityId,(OcgleDcmComponentItem)items[j]);
                            ((OcgleDcmGroupContainer)inputItems[i]).inputObjectList.remove(((OcgleDcmComponentItem)items[j]).entityId);
								
                            if (((OcgleDcmComponentItem)items[j]).frozen.equalsIgnoreCase("Y")) {
                                ((OcgleDcmComponentItem)items[j]).setFieldBackground(Color.blue);
                            }
								
                            if (m_ocgleEntityList.get(((OcgleDcmComponentItem)items[j]).entityId) != null &&
                                ((OcgleDcmBaseItem)m_ocgleEntityList.
                                 get(((OcgleDcmComponentItem)items[j]).entityId)).
                                isDisappear()) {
                                // check disappear
                                ((OcgleDcmBaseItem)m_ocgleEntityList.
                                 get(((OcgleDcmComponentItem)items[j]).entityId)).addToGroup=false;
                            }
                        } else if (!(items[j] instanceof OcgleDcmCheckbox) && (items[j] instanceof OcgleDcmBaseItem)) {
                            ((OcgleDcmBaseItem)items[j]).addToGroup=false;
                        }
						
                        // Without data entry shown, input objects were never reparented into the
                        // group. Their coordinates are restored from the container's
                        // inputObjectList instead. This runs inside the child loop, but the list
                        // is emptied on its first pass, so later passes do nothing.
                        if (!m_ocgleMenu.isShowDataEntry()) {
                            // input objects kept in the container's list are released too
                            for (Enumeration e = 
                                     ((OcgleDcmGroupContainer)inputItems[i]).
                                     inputObjectList.elements();
                                 e.hasMoreElements();) {
                                OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
                                item.addToGroup=false; 
                                if (m_ocgleEntityList.get(item.entityId) != null &&
                                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).
                                    isDisappear()) {
                                    // check disappear
                                    ((OcgleDcmBaseItem)m_ocgleEntityList.
                                     get(item.entityId)).addToGroup=false;
                                }
                                item.setItemLocation(item.getItemLocation().getX() + 
                                                     inputItems[i].getItemLocation().getX(),
                                                     item.getItemLocation().getY() + 
                                                     inputItems[i].getItemLocation().getY());
                                m_ocgleInputObjectList.put(item.entityId,item);
                                ((OcgleDcmGroupContainer)inputItems[i]).
                                    inputObjectList.
                                    remove(item.entityId);	
								
                                SelectionTool.setSelectable(item, true);
								
                                if (item.frozen.equalsIgnoreCase("Y")) {
                                    m_bounds.setMovable(item, false);
                                    m_bounds.setResizable(item, false);
                                }					    
                            }
                        }
                        SelectionTool.setSelectable(items[j], true);
                    }
						
                    // The emptied container is removed from its parent and from the group
                    // registry. A group with no children is left in place.
                    parent.removeItem(inputItems[i]);
                    m_ocgleLEGroupList.
                        remove(((OcgleDcmGroupContainer)inputItems[i]).ocgleGroupId);
                }
            }
        }
		
        m_layoutBaseContainer.repaintItem();

        //we enable the save button since the changes list grows
        setChanged();
    }
	
    /**
     * Function for freezing the data objects.
     *
     */
    public void doFreeze() {
        // Cannot Froze Block Divider
        if (containBlockDivider()) {
            Alert alert = 
                new Alert((Frame)getParent(), "Can not freeze block divider", 1, 1);
            alert.runAlert();
            return;
        }

        // Frozen items are locked and deselected, then marked "Y" with blue styling. The zoom
        // image is invalidated so the new colour shows. One item can match several instanceof
        // branches and gets each treatment.
        LayoutItem[] items = m_bounds.getSelectedItems();
        for (int i=0; i < items.length; i++) {
            m_bounds.setResizable(items[i], false);
            m_bounds.setMovable(items[i], false);
            m_bounds.processDeselect(items[i]);
				
            if (items[i] instanceof OcgleDcmCheckbox) { 
                ((OcgleDcmCheckbox)items[i]).fillColor = Color.blue;
                ((OcgleDcmCheckbox)items[i]).frozen="Y";
                ((OcgleDcmCheckbox)items[i]).invalidateZoomImage();
            }		  	 		   
            if (items[i] instanceof OcgleDcmBaseItem) {
                ((OcgleDcmBaseItem)items[i]).frozen="Y";
                ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof  OcgleDcmLabel ) {
                ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
                ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
                InlineEditTool.setInlineEditHandler(
                    (OcgleDcmLabel)items[i], null);
                ((OcgleDcmLabel)items[i]).frozen="Y";
                ((OcgleDcmLabel)items[i]).invalidateZoomImage();
									
            }
            if (items[i] instanceof OcgleDcmComponentItem) {    
                ((OcgleDcmComponentItem)items[i]).frozen="Y";  		
                ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
                ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
            }
            if (items[i] instanceof OcgleDcmGroupContainer) {
                ((OcgleDcmGroupContainer)items[i]).frozen="Y";
                ((OcgleDcmGroupContainer)items[i]).freeze();
                ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
            }
        }
        m_layoutBaseContainer.repaintItem();
		
        //we enable the save button since the changes list grows
        setChanged();
    }			

    /**
     *
     * Pop-up a edit property dialog for management the parameters of a data object
     *
     */
    public void doProperty() {
        // A new dialog is built on every call and replaces the previous one. It is passed the
        // current measurement unit and is centred on the parent frame before it is shown.
        m_ocgleEditPropertyDialog = 
            new OcgleDcmEditPropertyDialog((Frame)getParent(), 
                                           null, 
                                           true, 
                                           this, 
                                           m_ocgleUnit);	
        WindowUtils.centerWindow(m_ocgleEditPropertyDialog, (Frame)getParent());

        m_ocgleEditPropertyDialog.show();
    }

	
}
