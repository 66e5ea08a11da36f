/*
 * Keeps the layout editor's undo history in step with the applet's own bookkeeping. undoTo and
 * redoTo run only when the menu is in data-entry display, then hand off to the base history.
 * Around a Move they unfreeze every frozen top-level item so positions can change, then freeze
 * those items again. After a Delete they re-register the item in, or drop it from, the applet's
 * entity, DCM header block and group lists. addEdit filters out Move edits recorded during
 * alignment, and Freeze and unFreeze switch items between locked and editable states.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.bali.jle.tool.undo.DeleteUndo;
import oracle.ewt.undo.CannotUndoException;
import oracle.ewt.undo.UndoableEdit;
import oracle.pharma.oc.gle.HistoryUndoManager;

public class OcgleDciHistoryUndoManager extends HistoryUndoManager
{
    /**
     * Applet that every method here relies on: its menu gates undo and redo, its base container
     * supplies the items, its maps are kept in step with Delete edits, and its bounds tool is told
     * to deselect items when they are frozen or unfrozen.
     */
    OcgleDciApplet m_ocgle;
    /**
     * Set by undoTo to true only while the edit being undone is named Paste (case ignored), and
     * back to false for any other edit; redoTo never changes it. isUndoCut follows the same rule
     * for Cut.
     */
    boolean isUndoPaste ;
    boolean isUndoCut;

    public OcgleDciHistoryUndoManager()
    {
        isUndoPaste = false;
        isUndoCut = false;        
    }

    /**
     * limit is passed to the base history; ocgle must be non-null before undoTo, redoTo, addEdit,
     * Freeze or unFreeze run, because each of them dereferences it.
     */
    public OcgleDciHistoryUndoManager(int limit, OcgleDciApplet ocgle)
    {
        super(limit);
        isUndoPaste = false;
        isUndoCut = false;                

        m_ocgle = ocgle;
    }

    public void undoTo(UndoableEdit edit)
        throws CannotUndoException
    {
        // Outside data-entry display, this shows alert 510000 and returns without touching the
        // history.
        if(!m_ocgle.m_ocgleMenu.isShowDataEntry())
        {
            OcgleDciMessage.doAlert(510000);
            return;
        }
        
        Vector v_frozenItem = new Vector();

        LayoutItem frozenItems[] = null;


        // Edits are told apart only by their presentation name, compared ignoring case.
        if(edit.getPresentationName().equalsIgnoreCase("Cut"))
           isUndoCut = true;
        else 
           isUndoCut = false;


        if(edit.getPresentationName().equalsIgnoreCase("Paste"))
           isUndoPaste = true;
        else
           isUndoPaste = false;


        // frozen items are unfrozen so the move can be undone, then frozen again
        if(edit.getPresentationName().equalsIgnoreCase("Move"))
        {
            // Only the top-level items of the base container are scanned, each tested against four
            // types and kept when its frozen flag is Y. For example, with three items of which
            // only one group container is frozen, the array built below holds just that group.
            LayoutItem allItems[] =m_ocgle.m_layoutBaseContainer.getItems();
            for(int i=0;i<allItems.length;i++)
                if(allItems[i] instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciGroupContainer && ((OcgleDciGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciBlockContainer && ((OcgleDciBlockContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);

            frozenItems = new LayoutItem[v_frozenItem.size()];
            v_frozenItem.copyInto(frozenItems);
            if(frozenItems!=null && frozenItems.length>0)
            {
                unFreeze(frozenItems);
            }

        }
            // This runs after the unfreeze, so the base undo can move items that Freeze had made
            // unmovable; the same items are refrozen right after, which restores their flags and
            // colors.
            super.undoTo(edit);

            if(edit.getPresentationName().equalsIgnoreCase("Move") && frozenItems!=null && frozenItems.length>0)
                Freeze(frozenItems);

            // For a Delete edit, the edit is cast to DeleteUndo to get the removed item. The item
            // is then put back into the applet's maps under its own key, entityId or ocgleGroupId,
            // and a control item is also put into its DCM header block's list when that block is
            // found.
            if(edit.getPresentationName().equalsIgnoreCase("Delete"))
            {
            	System.out.println("deleted item = " + ((DeleteUndo)edit).getDeletedItem());
            	LayoutItem item = ((DeleteUndo)edit).getDeletedItem();
       		    if (item instanceof OcgleDciBaseItem) {
       		    	m_ocgle.m_ocgleEntityList.put(((OcgleDciBaseItem)item).entityId, item);
	        		if (((OcgleDciBaseItem)item).dcmHeaderBlockId != null) {
	        			// DCM control item - also kept in its DCM header block's list
	        			if (m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)item).dcmHeaderBlockId) != null ) {
        					((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)item).dcmHeaderBlockId)).ocgleEntityList.put(((OcgleDciBaseItem)item).entityId,item);
	        			}
	        		}
	        	} else if (item instanceof OcgleDciLabel) {
	        			m_ocgle.m_ocgleEntityList.put(((OcgleDciLabel)item).entityId, item);
	        			if (((OcgleDciLabel)item).dcmHeaderBlockId != null) {
	        				// DCM control item - also kept in its DCM header block's list
	        				if (m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)item).dcmHeaderBlockId) != null ) {
	        					((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)item).dcmHeaderBlockId)).ocgleEntityList.put(((OcgleDciLabel)item).entityId,item);
	        				}
	        			}
	        	} else if (item instanceof OcgleDciGroupContainer) {
	        				((OcgleDciGroupContainer)item).processUndoDelete();
				            m_ocgle.m_ocgleLEGroupList.put(((OcgleDciGroupContainer)item).ocgleGroupId,item);
	        	}
    		}


    }

    /**
     * Mirrors undoTo, with the same data-entry gate and the same Move freeze handling. A redone
     * Delete removes the item from the maps that undoTo filled, and the Cut and Paste flags are
     * left untouched.
     */
    public void redoTo(UndoableEdit edit)
        throws CannotUndoException
    {
        if(!m_ocgle.m_ocgleMenu.isShowDataEntry())
        {
            OcgleDciMessage.doAlert(510000);
            return;
        }
        Vector v_frozenItem = new Vector();

        LayoutItem frozenItems[] = null;


        if(edit.getPresentationName().equalsIgnoreCase("Move"))
        {
            LayoutItem allItems[] =m_ocgle.m_layoutBaseContainer.getItems();
            for(int i=0;i<allItems.length;i++)
                if(allItems[i] instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciGroupContainer && ((OcgleDciGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);
                else if(allItems[i] instanceof OcgleDciBlockContainer && ((OcgleDciBlockContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
                    v_frozenItem.addElement((Object)allItems[i]);

            frozenItems = new LayoutItem[v_frozenItem.size()];
            v_frozenItem.copyInto(frozenItems);
            if(frozenItems!=null && frozenItems.length>0)
            {
                unFreeze(frozenItems);
            }

        }
    
            super.redoTo(edit);
            if(edit.getPresentationName().equalsIgnoreCase("Move") && frozenItems!=null && frozenItems.length>0)
                Freeze(frozenItems);
            
    	    if(edit.getPresentationName().equalsIgnoreCase("Delete"))
    	    {
    	    	System.out.println("deleted item = " + ((DeleteUndo)edit).getDeletedItem());
    	    	LayoutItem item = ((DeleteUndo)edit).getDeletedItem();
    		    if (item instanceof OcgleDciBaseItem) {
    		    	// Base items and labels are also taken out of the main entity list when a
    		    	// Delete is redone.
    		    	m_ocgle.m_ocgleEntityList.remove(((OcgleDciBaseItem)item).entityId);
	        		if (((OcgleDciBaseItem)item).dcmHeaderBlockId != null) {
	        			if (m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)item).dcmHeaderBlockId) != null ) {
        					((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)item).dcmHeaderBlockId)).ocgleEntityList.remove(((OcgleDciBaseItem)item).entityId);
	        			}
	        		}
	        	} else if (item instanceof OcgleDciLabel) {
	        			m_ocgle.m_ocgleEntityList.remove(((OcgleDciLabel)item).entityId);
	        			if (((OcgleDciLabel)item).dcmHeaderBlockId != null) {
	        				if (m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)item).dcmHeaderBlockId) != null ) {
	        					((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)item).dcmHeaderBlockId)).ocgleEntityList.remove(((OcgleDciLabel)item).entityId);
	        				}
	        			}
	        	} else if (item instanceof OcgleDciGroupContainer) {
	        			 	((OcgleDciGroupContainer)item).processUndoDelete();
				            // Removal uses ocgleGroupId, the same key undoTo uses to register the
				            // group.
				            m_ocgle.m_ocgleLEGroupList.remove(((OcgleDciGroupContainer)item).ocgleGroupId);
	        	}
    		}    
    
    
    }

    /**
     * A Move edit recorded while the applet's alignEditAdd flag is set is dropped, and false is
     * returned instead of adding it. indexOf matches any name that contains Move and is
     * case-sensitive, unlike the name checks in undoTo and redoTo.
     */
    public boolean addEdit(UndoableEdit edit)
    {
        if(edit.getPresentationName().indexOf("Move") >=0 && m_ocgle.alignEditAdd)
        {
            return false;
        } else
        {
            return super.addEdit(edit);
        }
    }

    /**
     * Locks each item against resizing and moving, deselects it, sets its frozen flag to Y and
     * marks it blue; only the first matching type branch runs for each item. Labels also lose
     * their inline edit handler, so their text cannot be edited in place, and group and block
     * containers get their own freeze call.
     */
    public void Freeze(LayoutItem items[])
    {
        for(int i=0;i<items.length;i++)
        {
            BoundsTool.setResizable(items[i], false);
            BoundsTool.setMovable(items[i], false);
            m_ocgle.m_bounds.processDeselect(items[i]);
            if(items[i] instanceof OcgleDciCheckbox)
            {
                ((OcgleDciCheckbox)items[i]).fillColor = java.awt.Color.blue;
                ((OcgleDciCheckbox)items[i]).frozen="Y";
            } else
            if(items[i] instanceof OcgleDciBaseItem)
            {
                ((OcgleDciBaseItem)items[i]).frozen="Y";
            } else
            if(items[i] instanceof OcgleDciLabel)
            {
                ((OcgleDciLabel)items[i]).setForeground(java.awt.Color.blue);
                ((OcgleDciLabel)items[i]).setEditForeground(java.awt.Color.blue);
                InlineEditTool.setInlineEditHandler((OcgleDciLabel)items[i], null);
                ((OcgleDciLabel)items[i]).frozen="Y";
            } else
            if(items[i] instanceof OcgleDciComponentItem)
            {
                
                ((OcgleDciComponentItem)items[i]).frozen="Y";  
                ((OcgleDciComponentItem)items[i]).setFieldBackground(java.awt.Color.blue);
                
            } else
            if(items[i] instanceof OcgleDciGroupContainer)
            {
                ((OcgleDciGroupContainer)items[i]).frozen="Y";
                ((OcgleDciGroupContainer)items[i]).freeze();
            } else
            if(items[i] instanceof OcgleDciBlockContainer)
            {
                ((OcgleDciBlockContainer)items[i]).frozen="Y";
                ((OcgleDciBlockContainer)items[i]).freeze();
            }
        }

        // The repaint and setChanged run once after the loop, even when the array is empty.
        m_ocgle.m_layoutBaseContainer.repaintItem();
        m_ocgle.setChanged();
    }

    /**
     * Undoes what Freeze does. Items become resizable and movable again, frozen is set to N, the
     * light gray or black colors come back, and labels get the text field inline edit handler
     * again.
     */
    public void unFreeze(LayoutItem items[])
    {
        for(int i=0;i<items.length;i++)
        {
            BoundsTool.setResizable(items[i], true);
            BoundsTool.setMovable(items[i], true);
            m_ocgle.m_bounds.processDeselect(items[i]);
            if(items[i] instanceof OcgleDciCheckbox)
            {
                ((OcgleDciCheckbox)items[i]).fillColor = java.awt.Color.lightGray;
                ((OcgleDciCheckbox)items[i]).frozen="N";
            } else
            if(items[i] instanceof OcgleDciBaseItem)
            {
                ((OcgleDciBaseItem)items[i]).frozen="N";
            } else
            if(items[i] instanceof OcgleDciLabel)
            {
                ((OcgleDciLabel)items[i]).setForeground(java.awt.Color.black);
                ((OcgleDciLabel)items[i]).setEditForeground(java.awt.Color.black);
                InlineEditTool.setInlineEditHandler((OcgleDciLabel)items[i], LWTextFieldEditHandler.getInlineEditHandler());
                ((OcgleDciLabel)items[i]).frozen="N";
            } else
            if(items[i] instanceof OcgleDciComponentItem)
            {
                ((OcgleDciComponentItem)items[i]).frozen="N";
                ((OcgleDciComponentItem)items[i]).setFieldBackground(java.awt.Color.lightGray);
               
            } else
            if(items[i] instanceof OcgleDciGroupContainer)
            {
                ((OcgleDciGroupContainer)items[i]).frozen="N";
                ((OcgleDciGroupContainer)items[i]).unfreeze();
            } else
            if(items[i] instanceof OcgleDciBlockContainer)
            {
                ((OcgleDciBlockContainer)items[i]).frozen="N";
                ((OcgleDciBlockContainer)items[i]).unfreeze();
            }
        }

        m_ocgle.m_layoutBaseContainer.repaintItem();
        m_ocgle.setChanged();
    }

}
