/*
 * Extends the history undo manager so that undoing and redoing layout edits keeps the applet's
 * freeze state and item maps in step with the drawing. undoTo and redoTo do nothing but show an
 * alert unless the menu is in data-entry display. For a "Move" edit, they collect every frozen
 * item in the current base container and unfreeze those items so the superclass can move them.
 * After the superclass step, they freeze the same items again. For a "Delete" edit, the item held
 * by the DeleteUndo is put back into (undo) or taken out of (redo) the entity or group map for the
 * current mode. addEdit drops Move edits while the applet's alignEditAdd flag is set.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.bali.jle.tool.undo.DeleteUndo;
import oracle.ewt.undo.CannotUndoException;
import oracle.ewt.undo.UndoableEdit;
import oracle.pharma.oc.gle.HistoryUndoManager;

public class OcgleFltHistoryUndoManager extends HistoryUndoManager {
    
    /**
     * The applet whose menu, containers, bounds tool and item maps are read and changed here; the
     * no-argument constructor leaves it null, and then undoTo and redoTo fail on their first line.
     */
    OcgleFltApplet m_ocgle;
    /**
     * undoTo sets this to whether the edit being undone is named "Cut", ignoring case; redoTo
     * leaves it unchanged, so it describes the last undo only.
     */
    public boolean isUndoCut = false;
    /**
     * undoTo sets this to whether the edit being undone is named "Paste", ignoring case; redoTo
     * leaves it unchanged.
     */
    public boolean isUndoPaste = false;
    
    public OcgleFltHistoryUndoManager() {
        super();
    }
    
    /**
     * historyLimit goes to the superclass; the applet reference is needed by every undo, redo and
     * freeze step below.
     */
    public OcgleFltHistoryUndoManager(int historyLimit, OcgleFltApplet ocgle) {
        super(historyLimit);
        m_ocgle = ocgle;
    }
    
    public void undoTo(UndoableEdit editToBeUndoneClone) throws CannotUndoException {
		// The undo is refused outright when data entry is not shown, so neither the flags nor the
		// history change.
		if (!m_ocgle.m_ocgleMenu.isShowDataEntry()) {
			OcgleFltMessage.doAlert(510000);
			return;
		}
 		
 		// Both flags are set before super.undoTo runs, so they already hold for this edit while
 		// the superclass undo executes.
 		if (editToBeUndoneClone.getPresentationName().equalsIgnoreCase("Cut")) isUndoCut = true;
		else isUndoCut = false;

 		if (editToBeUndoneClone.getPresentationName().equalsIgnoreCase("Paste")) isUndoPaste = true;
		else isUndoPaste = false;
		
 		// items stays null for any edit that is not a Move, and the Freeze step after the undo
 		// checks this to skip re-freezing.
 		Vector vFrozen = new Vector();
 		LayoutItem[] items =null;
    	
    	// frozen items must be released while a move is undone, then frozen again
    	if (editToBeUndoneClone.getPresentationName().equalsIgnoreCase("Move")) {
    		LayoutItem[] allItems =null;
    		// The container to scan follows the current laid-out mode, so only items on the page
    		// being edited are considered.
    		if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) allItems = m_ocgle.m_layoutBaseContainer.getItems();
    		else allItems = m_ocgle.m_notLayoutBaseContainer.getItems();
    		
    		for (int i=0; i < allItems.length; i ++) {
    			// An item counts as frozen when its frozen string equals "Y" in any case; only
    			// base items, component items and group containers are tested, and each matching
    			// item is added once because of the else-if chain.
    			if (allItems[i] instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    			else if (allItems[i] instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    			else if (allItems[i] instanceof OcgleFltGroupContainer && ((OcgleFltGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    		}
    		
    		// With no frozen items the array has length 0, and both the unFreeze call and the
    		// Freeze call are skipped.
    		items = new LayoutItem[vFrozen.size()];
    		vFrozen.copyInto(items);
    		
   			// Freeze clears the movable and resizable flags, so frozen items are released here to
   			// let the superclass move them back to their earlier position.
   			if (items != null && items.length > 0) 				unFreeze(items);
   		}
   		// The superclass performs the actual undo between the release and the re-freeze.
   		super.undoTo(editToBeUndoneClone);

   		// The same array is frozen again, which restores the flags, colours and locked bounds that
   		// unFreeze changed.
   		if (editToBeUndoneClone.getPresentationName().equalsIgnoreCase("Move") && items != null && items.length > 0) Freeze( items);
   		
   		// an undone delete puts the item back into the entity or group list
   		if (editToBeUndoneClone.getPresentationName().equalsIgnoreCase("Delete")) {
    		// An edit named "Delete" must be a DeleteUndo, because the cast here is not checked
    		// first.
    		LayoutItem item = ((DeleteUndo) editToBeUndoneClone).getDeletedItem();
    		System.out.println("deleted item = " + ((DeleteUndo) editToBeUndoneClone).getDeletedItem());
    		if (item instanceof OcgleFltBaseItem) 	{
    			// Restoring the item under its entityId in the map for the current mode lets code
    			// that looks items up by entity find the item again.
    			if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) m_ocgle.m_ocgleEntityList.put(((OcgleFltBaseItem) item).entityId, item);
    			else m_ocgle.m_ocgleEntityListNotLaidOut.put(((OcgleFltBaseItem) item).entityId, item);
			}
    		else if (item instanceof OcgleFltLabel)	{
    			if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) m_ocgle.m_ocgleEntityList.put(((OcgleFltLabel) item).entityId, item);
    			else m_ocgle.m_ocgleEntityListNotLaidOut.put(((OcgleFltLabel) item).entityId, item);
    		}
    		else if (item instanceof OcgleFltGroupContainer){
    			// Unlike entities, groups choose their map through isLaidOutPage() and are keyed
    			// by ocgleGroupId.
    			if (m_ocgle.isLaidOutPage()) m_ocgle.m_ocgleLEGroupList.put(((OcgleFltGroupContainer) item).ocgleGroupId, item);
    			else m_ocgle.m_ocgleLEGroupListNotLaidOut.put(((OcgleFltGroupContainer) item).ocgleGroupId, item);
    		}	
		}
    
    }

    /**
     * Mirrors undoTo, but it does not touch isUndoCut or isUndoPaste, and for a deletion it
     * removes map entries instead of adding them.
     */
    public void redoTo(UndoableEdit editToBeRedoneClone) throws CannotUndoException {
		if (!m_ocgle.m_ocgleMenu.isShowDataEntry()) {
			OcgleFltMessage.doAlert(510000);
			return;
		}

 		Vector vFrozen = new Vector();
 		LayoutItem[] items =null;
    	
    	if (editToBeRedoneClone.getPresentationName().equalsIgnoreCase("Move")) {
    		LayoutItem[] allItems =null;
    		if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) allItems = m_ocgle.m_layoutBaseContainer.getItems();
    		else allItems = m_ocgle.m_notLayoutBaseContainer.getItems();
    		
    		for (int i=0; i < allItems.length; i ++) {
    			if (allItems[i] instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    			else if (allItems[i] instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    			else if (allItems[i] instanceof OcgleFltGroupContainer && ((OcgleFltGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y")) vFrozen.addElement(allItems[i]);
    		}
    		
    		items = new LayoutItem[vFrozen.size()];
    		vFrozen.copyInto(items);
    		
   			if (items != null && items.length > 0) 				unFreeze(items);
   		}
    	


		// The superclass re-applies the edit while the frozen items are temporarily movable.
		super.redoTo(editToBeRedoneClone);

   		// The items unfrozen above are frozen again, so a redone Move leaves them locked in their
   		// new position.
   		if (editToBeRedoneClone.getPresentationName().equalsIgnoreCase("Move") && items != null && items.length > 0) 	Freeze( items);

   		// a redone delete takes the item out of the entity or group list again
   		if (editToBeRedoneClone.getPresentationName().equalsIgnoreCase("Delete")) {
    		// A redone delete removes the item from the canvas again, so its map entry is dropped
    		// below to match.
    		LayoutItem item = ((DeleteUndo) editToBeRedoneClone).getDeletedItem();
    		System.out.println("deleted item = " + ((DeleteUndo) editToBeRedoneClone).getDeletedItem());
    		if (item instanceof OcgleFltBaseItem) 	{
    			// The entry is removed by entityId from the map of the current mode; a missing key
    			// simply changes nothing.
    			if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) m_ocgle.m_ocgleEntityList.remove(((OcgleFltBaseItem) item).entityId);
    			else m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleFltBaseItem) item).entityId);
			}
    		else if (item instanceof OcgleFltLabel)	{
    			if (m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) m_ocgle.m_ocgleEntityList.remove(((OcgleFltLabel) item).entityId);
    			else m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleFltLabel) item).entityId);
    		}
    		else if (item instanceof OcgleFltGroupContainer){
    			// Group entries are removed by ocgleGroupId from the map picked by
    			// isLaidOutPage().
    			if (m_ocgle.isLaidOutPage()) m_ocgle.m_ocgleLEGroupList.remove(((OcgleFltGroupContainer) item).ocgleGroupId);
    			else m_ocgle.m_ocgleLEGroupListNotLaidOut.remove(((OcgleFltGroupContainer) item).ocgleGroupId);
    		}	
		}
    }

	/**
	 * Returns false without recording when the name contains "Move" (case-sensitive) and
	 * alignEditAdd is set; a name such as "Move Items" is rejected here even though undoTo only
	 * treats the exact name "Move" specially.
	 */
	public boolean addEdit(UndoableEdit editToBeAdded) {
		if (editToBeAdded.getPresentationName().indexOf("Move") >= 0 && m_ocgle.alignEditAdd) {
			return false;
		}
		return super.addEdit(editToBeAdded);
	
	}
    
    /**
     * Locks each item against moving and resizing, drops it from the selection, marks it "Y" and
     * paints it blue. The type checks are separate ifs, so an item matching several types gets
     * every matching treatment. The container is repainted once, after the loop.
     */
    public void Freeze(LayoutItem[] items) {
		for (int i=0; i < items.length; i ++) {

			BoundsTool.setResizable(items[i], false);
			BoundsTool.setMovable(items[i], false);

			m_ocgle.m_bounds.processDeselect(items[i]);

			if (items[i] instanceof OcgleFltCheckbox) {
				((OcgleFltCheckbox)items[i]).fillColor = Color.blue;
				((OcgleFltCheckbox)items[i]).frozen = "Y";
			}

			if (items[i] instanceof OcgleFltBaseItem){
				((OcgleFltBaseItem)items[i]).frozen = "Y";
			}

			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setForeground(Color.blue);
				((OcgleFltLabel)items[i]).setEditForeground(Color.blue);
				// Removing the inline edit handler stops in-place text editing of a frozen label.
				InlineEditTool.setInlineEditHandler (((OcgleFltLabel)items[i]), null);
				((OcgleFltLabel)items[i]).frozen = "Y";
			}

			if (items[i] instanceof OcgleFltComponentItem){
				((OcgleFltComponentItem)items[i]).frozen = "Y";
				((OcgleFltComponentItem)items[i]).setFieldBackground(Color.blue);
			}

			if (items[i] instanceof OcgleFltGroupContainer){
				((OcgleFltGroupContainer)items[i]).frozen = "Y";
          		((OcgleFltGroupContainer)items[i]).freeze();
			}
		}
		
        // The container to repaint is chosen by isLaidOutPage(), not by m_ocgleCurrentLaidoutMode.
        if (m_ocgle.isLaidOutPage()) m_ocgle.m_layoutBaseContainer.repaintItem();
        else m_ocgle.m_notLayoutBaseContainer.repaintItem();
	}

    /**
     * Reverses Freeze for each item: it makes the item movable and resizable, sets frozen to "N",
     * restores light grey or black colours and gives labels the standard text-field inline editor
     * back. Unlike Freeze, it does not repaint the container.
     */
    public void unFreeze(LayoutItem[] items) {
		for (int i=0; i < items.length; i ++) {
			
			BoundsTool.setResizable(items[i], true);
			BoundsTool.setMovable(items[i], true);

			// Deselecting here means no item keeps selection handles while its freeze state
			// changes.
			m_ocgle.m_bounds.processDeselect(items[i]);

			if (items[i] instanceof OcgleFltCheckbox) {
				((OcgleFltCheckbox)items[i]).fillColor = Color.lightGray;
				((OcgleFltCheckbox)items[i]).frozen = "N";
			}

			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).frozen = "N";
			}

			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setForeground(Color.black);
				((OcgleFltLabel)items[i]).setEditForeground(Color.black);
				InlineEditTool.setInlineEditHandler(((OcgleFltLabel)items[i]),
					LWTextFieldEditHandler.getInlineEditHandler());
				((OcgleFltLabel)items[i]).frozen = "N";
			}

			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).frozen = "N";
				((OcgleFltComponentItem)items[i]).setFieldBackground(Color.lightGray);
			}
			
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).frozen = "N";
          		((OcgleFltGroupContainer)items[i]).unfreeze();
			}
		}
        
	}

}
