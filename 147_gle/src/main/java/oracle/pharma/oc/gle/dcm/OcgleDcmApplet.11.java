package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.bali.jle.tool.undo.DeleteUndo;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.bali.jle.util.ItemUtils;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.CompoundEdit;
import oracle.ewt.undo.UndoableEdit;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDcmApplet extends OcgleApplet
	implements PropertyChangeListener, JLEEventListener, UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener
{
	public static int LAID_OUT = 1;
	
    public int m_ocgleCurrentLaidoutMode = LAID_OUT;
	
    protected boolean	 m_changed = false;   	    
 	
    protected BaseContainer m_baseContainer;
    
    protected BaseContainer m_layoutBaseContainer;
    
    protected BaseContainer m_notLayoutBaseContainer;
    
    
    protected OcgleDcmCanvas m_ocgleCanvas;

    protected OcgleDcmOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;
    protected BoundsTool	m_bounds;
    protected OcgleDcmClipboardTool m_clipboard;

    public OcgleDcmMenu m_ocgleMenu;
    
    public Vector m_ocglePageBreakList = new Vector();
    
    public Hashtable m_ocgleEntityList = new Hashtable();
    
    public Hashtable m_ocgleInputObjectList = new Hashtable();
    
    public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
    
    public Hashtable m_ocgleCheckboxList = new Hashtable();
    
    public Hashtable m_ocgleEntityListNotLaidOut = new Hashtable();
    
    public Hashtable m_ocgleLEGroupList = new Hashtable(); 
    
    public Vector m_ocgleInputObjectVectors = null;
    
    public Vector m_ocgleCheckboxVectors = null;
    
    public boolean m_ocgleChangesSave = true; 
    
    public boolean cancelExit = false;
    
    protected OcgleDcmConditionalBranch conditionalBranchObj;
	
	// - < public methods > ---------------------------------------------------
	
    public void doExit()
    {
        // The save prompt appears only when there are unsaved changes and saving is enabled;
        // otherwise the applet exits at once.
        if (m_changed && m_ocgleChangesSave)
        {
        	cancelExit=false;
            Alert alert =
                new Alert((Frame)getParent(),
                          "Save the changed layout? ",
                          1,
                          7);

          alert.setButtonLabel(1, "Save");
          alert.setButtonLabel(2, "Exit Without Saving");
          alert.setButtonLabel(4, "Cancel");

          // Button 1 saves then exits, button 2 exits without saving; any other result, including
          // Cancel, leaves the applet open.
          switch (alert.runAlert())
          {
              case 1:
            	  savePDF();
            	  // The save step may set cancelExit to stop the exit, so it is cleared before the
            	  // prompt and checked after saving.
            	  if(!cancelExit)
            		  exit();
                  break;
              case 2:
                  exit();
                  break;
          }
        }
        else
        {
            exit();
        }
    }

    /**
     * Exits directly when nothing changed; with changes, exits only after the user confirms.
     */
    public void doExitWithoutSaving()
    {
        if (m_changed)
        {
            if (askYesNo("Q_EXIT_ANYWAY_WITH_CHANGES", false))
            {
                exit();
            }
        }
        else
        {
            exit();
        }
    }
    
    
    public void doItemCut()
    {
        // A null result means nothing was cut, and then no undo edit is posted.
        LayoutItem[] originals = m_clipboard.processCut();
        if (originals != null)
        {
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
                ClipboardUndo clipboardUndo = new ClipboardUndo(originals, true, m_clipboard);
                UndoableEditEvent event = new UndoableEditEvent(m_clipboard, clipboardUndo);
                m_ocgleCanvas.processUndoableEditEvent(event);
            }
        }
    }
    
    public void doItemDelete()
    {
    	LayoutItem objectParent;
        LayoutItem[] staleItems = m_bounds.getSelectedItems();
        // Every selected item is checked before anything is removed, so one protected item (the
        // last page break, a checkbox, a form field or a group that refuses deletion) cancels the
        // whole delete and nothing is half done.
        for(int i=0; i<staleItems.length; i++)
        {
        	if (staleItems[i] instanceof OcgleDCMPageBreak)
        	{
        		// At least one page break must remain, since the tab-order code builds one block
        		// per page break and indexes blocks from it.
        		if (m_ocglePageBreakList.size() == 1)
        		{
        			OcgleDcmMessage.doAlert(460800);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmCheckbox)
        	{
        		OcgleDcmMessage.doAlert(420600);
                return;
        	}          
        	else if (staleItems[i] instanceof OcgleDcmBaseItem)
        	{
        		if (((OcgleDcmBaseItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDcmMessage.doAlert(420600);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmComponentItem)
        	{
        		if (((OcgleDcmComponentItem)staleItems[i]).entityType.equalsIgnoreCase("FormField"))
        		{
        			OcgleDcmMessage.doAlert(420500);
                    return;
        		}
        	}
        	else if (staleItems[i] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)staleItems[i]).isOKToDelete())
        	{
        		OcgleDcmMessage.doAlert(420500);
                return;
        	}            		
        }
        UndoableEdit ce = null;
        // Several selected items are wrapped in one CompoundEdit so a single undo restores the
        // whole deletion; a single item's DeleteUndo is posted directly without a wrapper.
        if (m_ocgleCanvas.hasUndoableEditListeners() && staleItems.length > 1)
        {
            ce = new CompoundEdit();            
        }
        for(int i=0; i<staleItems.length; i++)
        {
            UndoableEdit undoEdit = null;
        	int parentIndex = -1;
        	
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
            	objectParent = staleItems[i].getItemParent();
            	parentIndex = ItemUtils.getItemIndex(staleItems[i], objectParent);
            	System.out.println("add undo edit: parent=" + objectParent + " index=" + parentIndex);
            	undoEdit = new DeleteUndo(staleItems[i], objectParent, parentIndex);

            	if (staleItems.length > 1)
                {
            		ce.addEdit(undoEdit);
                }
            	else
            	{
            		ce = undoEdit;
            	}
            }
              
            if (staleItems[i] instanceof OcgleDCMPageBreak)
            {
            	// Every page break in the list equal to the deleted one is removed.
            	for (int j = 0; j < m_ocglePageBreakList.size(); j++)
            	{
            		OcgleDCMPageBreak pageBreak =	(OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(j);
            		if (pageBreak.equals((OcgleDCMPageBreak)staleItems[i]))
            		{
            			m_ocglePageBreakList.removeElementAt(j);
            		}
            	}
            }
            else if (staleItems[i] instanceof OcgleDcmBaseItem)
            {
            	// Base items and labels are tracked in one of two entity tables by mode, so the
            	// entry is dropped from the table of the mode that is active now.
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDcmBaseItem)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDcmBaseItem)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDcmLabel)
            {
            	if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            		m_ocgleEntityList.remove(((OcgleDcmLabel)staleItems[i]).entityId);
            	else
            		m_ocgleEntityListNotLaidOut.remove(((OcgleDcmLabel)staleItems[i]).entityId);
            }
            else if (staleItems[i] instanceof OcgleDcmGroupContainer)
            {            	
            	m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)staleItems[i]).ocgleGroupId);            	                	
            }

            // Removal goes to whichever base container matches the current mode, the same one the
            // entity bookkeeping above was updated for.
            if (m_ocgleCurrentLaidoutMode == LAID_OUT)
            	m_layoutBaseContainer.removeItem(staleItems[i]);
            else
            	m_notLayoutBaseContainer.removeItem(staleItems[i]);
        }
        if (m_ocgleCanvas.hasUndoableEditListeners())
        {
        	if (staleItems.length > 1)
            {
        		((CompoundEdit)ce).end();
            }
        	
        	UndoableEditEvent event = new UndoableEditEvent(m_bounds, ce);
            m_ocgleCanvas.processUndoableEditEvent(event);
        }
        ce = null;
    	m_baseContainer.repaintItem();
        setChanged();
    }
    
    public void doItemDefine()
    {
    }

    public void doItemCopy()
    {
        m_clipboard.processCopy();
    }

    public void doItemPaste()
    {
        // A null result means nothing was pasted. Conditional branch details are reset for each
        // pasted item only when undo listeners are present.
        LayoutItem[] pastedItems = m_clipboard.processPaste();
        if (pastedItems != null)
        {
            if (m_ocgleCanvas.hasUndoableEditListeners())
            {
                ClipboardUndo clipboardUndo = new ClipboardUndo(pastedItems, false, m_clipboard);
                UndoableEditEvent event = new UndoableEditEvent(m_clipboard, clipboardUndo);
                m_ocgleCanvas.processUndoableEditEvent(event);
                for(int index=0;index<pastedItems.length;index++)
                {
                	conditionalBranchObj.updateCBdetails(pastedItems[index],"",-1.0);
                }
            }
        }
    }
 
    public void doItemResizeSmallestWidth()
    {
    	// All six resize commands refuse to run while any frozen item is selected, showing an
    	// alert and leaving sizes unchanged.
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeSmallestWidth(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeAverageWidth()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeAverageWidth(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeLargestWidth()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeLargestWidth(m_bounds.getSelectedItems());
    }
   
    public void doItemResizeSmallestHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeSmallestHeight(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeAverageHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeAverageHeight(m_bounds.getSelectedItems());
    }
    
    public void doItemResizeLargestHeight()
    {
    	if(hasFrozenItem())
    	{
    		Alert alert = new Alert((Frame)getParent(), "Frozen objects cannot be resized!", 
                    1,
                    1);
    		alert.runAlert();
    		return;
    	}
    	AlignmentUtils.resizeLargestHeight(m_bounds.getSelectedItems());
    }
    
    /**
     * Records, for each group, input object and ungrouped checkbox, its tab block number from its
     * vertical position, along with the position used for tab ordering.
     */
    public void calculatePositionForTabOrder()
    {    	
    	Enumeration e = m_ocgleLEGroupList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
    		groupContainer.calculatePositionForTabOrder(0.0, 0.0);    		   		
    	}
    	e = null;
    	
    	e = m_ocgleInputObjectList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDcmComponentItem dataItem = (OcgleDcmComponentItem)e.nextElement();
    		dataItem.currentTabBlockId = calculateBlockNo(dataItem.getItemLocation().getY());
    		dataItem.upperLeftX_tab = dataItem.getItemLocation().getX();
    		dataItem.upperLeftY_tab = dataItem.getItemLocation().getY();
    	}    	
    	e = null;
    	
    	e = m_ocgleCheckboxList.elements();
    	while (e.hasMoreElements())
    	{
    		OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)e.nextElement();
    		if (!checkbox.addToGroup)
    		{
    			checkbox.currentTabBlockId = calculateBlockNo(checkbox.getItemLocation().getY());
        		checkbox.upperLeftX_tab = checkbox.getItemLocation().getX();
        		checkbox.upperLeftY_tab = checkbox.getItemLocation().getY();
    		}
    		// A checkbox group takes the block of its member checkboxes; when members lie in
    		// different blocks, the last one enumerated wins, and Hashtable order is unspecified.
    		if (checkbox.checkboxGroupEntityId != null)
    		{
    			if (m_ocgleCheckboxGroupList.get(checkbox.checkboxGroupEntityId) != null)
    			{
    				((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(checkbox.checkboxGroupEntityId)).currentTabBlockId = checkbox.currentTabBlockId;
    			}
    		}    		
    	}    	
    	e = null;    	
    }
    
    
    public void calculateTabOrderBeforeOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderBeforeOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
            item.calculateTabOrderBeforeOrdering();            
        }
        e = null;
        
        e = m_ocgleCheckboxList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)e.nextElement();
            checkbox.calculateTabOrderBeforeOrdering();
        }
        e = null;
    }
    
    public void calculateTabOrderAfterOrdering()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
            groupContainer.calculateTabOrderAfterOrdering();
        }
        e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
            item.calculateTabOrderAfterOrdering(); 
        }
        e = null;
        
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            checkboxGroup.calculateTabOrderAfterOrdering();  
        }
        e = null;
    }
    
    
    /**
     * Rebuilds one OcgleVector per page break, then files each input object into the vector for
     * its block. Blocks are numbered from 1, so block n goes to index n-1; a block id of 0 or
     * above the page break count fails here.
     */
    public void addInputObjectToVectors()
    {
    	if (m_ocgleInputObjectVectors == null)
    	{
    		m_ocgleInputObjectVectors = new Vector();
    	}
    	else
    	{
    		m_ocgleInputObjectVectors.removeAllElements();
    	}
    	
    	if (m_ocgleCheckboxVectors == null)
    	{
    		m_ocgleCheckboxVectors = new Vector();
    	}
    	else
    	{
    		m_ocgleCheckboxVectors.removeAllElements();
    	}
    
    	for (int i=0; i<m_ocglePageBreakList.size(); i++)
    	{
    		m_ocgleInputObjectVectors.addElement(new OcgleVector());
    		m_ocgleCheckboxVectors.addElement(new OcgleVector());
    	}
    	
    	Enumeration e1 = m_ocgleInputObjectList.elements();
        while (e1.hasMoreElements())
        {
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)e1.nextElement();     
            ((OcgleVector)m_ocgleInputObjectVectors.elementAt(item.currentTabBlockId-1)).addElement(item);	// need -1 for Vector index
        }
        e1 = null;
    	
        e1 = m_ocgleLEGroupList.elements();
        while (e1.hasMoreElements())
        {
        	((OcgleDcmGroupContainer)e1.nextElement()).addInputObjectToVectorsForTabOrder();            
        }
        e1 = null;
    }
    
    /**
     * Needs addInputObjectToVectors to run first so the per-block vectors exist; each checkbox
     * group is filed by its block id like the input objects.
     */
    public void addCheckboxGroupToVectors()
    {
    	Enumeration e1 = m_ocgleCheckboxGroupList.elements();
        while (e1.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e1.nextElement();       
            checkboxGroup.createFieldsForTabOrder();
            ((OcgleVector)m_ocgleInputObjectVectors.elementAt(checkboxGroup.currentTabBlockId-1)).addElement(checkboxGroup);		// need -1 for Vector index            
        }
        e1 = null;
    }
    
    /**
     * Shows the current tab order without changing it: each item displays tabOrder times ten, so
     * tab orders 1, 2, 3 show as 10, 20, 30.
     */
    public void displayItemsOrderAcrossBlocks()
    {
    	calculateTabOrderBeforeOrdering();
    	
    	addInputObjectToVectors();
    	
    	addCheckboxGroupToVectors();
    	
    	int countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);
        			ocgleComponentItem.setText((new Integer(ocgleComponentItem.tabOrder*10)).toString());

        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.setTextForTabFields(obj.tabOrder);
        		}
        	}        	
        }
    }
    
    /**
     * Assigns new tab orders per block. Sorting with mode 2 first and then mode 1 gives the result
     * of mode 1 with ties kept in mode 2 order, provided OcgleVector's sort is stable.
     */
    public void reOrderItemsAcrossBlocks()
    {
    	calculateTabOrderBeforeOrdering();
    	
    	addInputObjectToVectors();
    	
    	addCheckboxGroupToVectors();
    
    	// m_ocgleInputObjectVectors - vectors of vectors of input object by page number
    	
//      sort each block with sort mode 2, then with sort mode 1
    	int countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	ocgleInputObjectVector.sort(2);
        }
        
    	countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	ocgleInputObjectVector.sort(1);
        }
    	
        
    	countPageBreak = m_ocgleInputObjectVectors.size(); 
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);

        			// The 1-based block number is stored for every item before tab orders are
        			// rewritten below.
        			ocgleComponentItem.oldBlockId = i+1;
        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.oldBlockId = i+1;
        		}
        	}        	
        }
        
        for (int i=0; i<countPageBreak; i++)
        {
        	OcgleVector ocgleInputObjectVector = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
        	for (int j=0; j<ocgleInputObjectVector.size(); j++)
        	{
        		if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmComponentItem)
        		{
        			OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)ocgleInputObjectVector.elementAt(j);
        			// Tab order restarts at 1 in each block and follows the sorted position; the
        			// previous text is kept in oldDisplayText before the new number (order times
        			// ten) replaces it.
        			ocgleComponentItem.tabOrder = j + 1;
        			ocgleComponentItem.oldDisplayText = ocgleComponentItem.getText();
        			ocgleComponentItem.setText((new Integer(ocgleComponentItem.tabOrder*10)).toString());
        		}
        		else if (ocgleInputObjectVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        		{
        			OcgleDcmCheckboxGroup obj = (OcgleDcmCheckboxGroup)ocgleInputObjectVector.elementAt(j);
        			obj.setTextForTabFields(j+1);
        		}
        	}        	
        }
    }
    
    /**
     * Prepares fields for tab-order display: frozen fields are greyed and made unfocusable, each
     * field is resized and moved to the front.
     */
    public void showDataEntryForTabOrder()
    {    	        
    	Enumeration e = m_ocgleLEGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmGroupContainer groupContainer = (OcgleDcmGroupContainer)e.nextElement();
            groupContainer.showDataEntryForTabOrder();
        }
        e = null;
    	
        // When data entry is not shown, input fields are also added to the layout container; when
        // it is shown, they are only adjusted in place. Checkbox group tab fields are added in
        // both cases.
        if (!m_ocgleMenu.isShowDataEntry())
        {
        	e = m_ocgleInputObjectList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDcmComponentItem item = (OcgleDcmComponentItem)e.nextElement();
            	if (item.frozen.equalsIgnoreCase("Y"))
            	{
            		item.setFieldBackground(Color.lightGray);
            		item.setFocusable(false);
            	}
            	item.adjustSizeBeforeOrder();
            	m_layoutBaseContainer.addItem(item);
            	AlignmentUtils.moveToFront(item);
            }
            e = null;
            
            e = m_ocgleCheckboxGroupList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{            		
            		m_layoutBaseContainer.addItem((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            	}            	            	
            }
            e = null;
        }
        else
        {        	
        	Enumeration e1 = m_ocgleInputObjectList.elements();
            while (e1.hasMoreElements())
            {
            	OcgleDcmComponentItem item = (OcgleDcmComponentItem)e1.nextElement();
            	if (item.frozen.equalsIgnoreCase("Y"))
            	{
            		item.setFieldBackground(Color.lightGray);
            		item.setFocusable(false);
            	}
            	item.adjustSizeBeforeOrder();
            	AlignmentUtils.moveToFront(item);
            }
            e1 = null;
            
            e = m_ocgleCheckboxGroupList.elements();
            while (e.hasMoreElements())
            {
            	OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            	for (int i=0; i<checkboxGroup.tabOrderFields.size(); i++)
            	{
            		m_layoutBaseContainer.addItem((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).setFocusable(false);
            		((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i)).adjustSizeBeforeOrder();
            		AlignmentUtils.moveToFront((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(i));
            	}            	
            }
            e = null;
        }                
    }
    
    /**
     * Attaches the order-by-enter listener to every tab-order field and makes each unfocusable, so
     * a field is picked through the listener instead of keyboard focus.
     */
    public void addJLEEventListenerToField()
    {
    	Enumeration e = m_ocgleLEGroupList.elements();
    	while (e.hasMoreElements())
    	{
    		((OcgleDcmGroupContainer)e.nextElement()).addJLEEventListenerToField();    		   		
    	}
    	e = null;
    	
        e = m_ocgleInputObjectList.elements();
        while (e.hasMoreElements())
        {
            LayoutItem item = (LayoutItem)e.nextElement();
            ((OcgleDcmComponentItem)item).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);
            ((OcgleDcmComponentItem)item).setFocusable(false);
        }
        e = null;          
    	
        e = m_ocgleCheckboxGroupList.elements();
        while (e.hasMoreElements())
        {
            OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)e.nextElement();
            for (int k=0; k<checkboxGroup.tabOrderFields.size(); k++)
            {
            	((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).addJLEEventListener(m_ocgleOrderByEnterSelectionListener);          
            	((OcgleDcmComponentItem)checkboxGroup.tabOrderFields.elementAt(k)).setFocusable(false);
            }
        }
        e = null;
    }
}
