/*
 * Undo history for the DCM layout editor that wraps the parent manager's undo, redo and recording
 * with editor-specific bookkeeping. Before a Move is undone or redone, the frozen base items,
 * component items and group containers are unfrozen. The parent then replays the edit, and the
 * same items are frozen again. After a Delete, undo puts the item back into the applet's page
 * break, entity or group lists, and redo takes it out again. Freeze and unFreeze switch move and
 * resize rights and the frozen look, then repaint and mark the applet changed. All of these reach
 * the shared applet held in m_ocgle.
 */
package oracle.pharma.oc.gle.dcm;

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

/**
 * Branch of parent HistoryUndoManager
 */
public class OcgleDcmHistoryUndoManager extends HistoryUndoManager
{
  /**
   * Applet whose menu, layout container, bounds tool and item lists every method here reads or
   * changes; the no-argument constructor leaves it null, so it has to be set before any edit is
   * undone, redone or added.
   */
  OcgleDcmApplet m_ocgle;
  /**
   * These two flags record whether the last undo that passed the data entry check was a Paste or a
   * Cut, matched case-insensitively by presentation name; each such undo resets both, and redoTo
   * leaves them as they are.
   */
  boolean isUndoPaste=false;
  boolean isUndoCut=false;
  
  public OcgleDcmHistoryUndoManager()
  {
  }

  /**
   * The history length limit goes to the parent manager; target becomes the applet that all the
   * bookkeeping below works on.
   */
  public OcgleDcmHistoryUndoManager(int maximumUndoHistoryLength, OcgleDcmApplet target)
  {
        super(maximumUndoHistoryLength);
        m_ocgle=target;
  }

   /**
    * Calls the parent undoTo; frozen items are unfrozen around a Move undo,
    * and the entity lists get the item back after a Delete undo.
    */
  public void undoTo(UndoableEdit anEdit) throws CannotUndoException 
  {
      // Undo is refused, with alert 510000, unless the menu reports data entry is shown; in that
      // case neither the flags nor the history change.
      if(!m_ocgle.m_ocgleMenu.isShowDataEntry())
      {
              OcgleDcmMessage.doAlert(510000);
              return;
      }

      /* if edit.getPresentationName is "Cut" */
       if (anEdit.getPresentationName().equalsIgnoreCase("Cut"))
          isUndoCut = true;
       else
          isUndoCut = false;

      /* if edit.getPresentationName is "Paste" */
       if (anEdit.getPresentationName().equalsIgnoreCase("Paste"))
          isUndoPaste = true;
       else
          isUndoPaste = false;

      // Only base items, component items and group containers whose frozen value is Y are
      // collected, and labels and other kinds are left as they are; the else-if chain adds each
      // item at most once.
      Vector v_frozenItems = new Vector();
      LayoutItem[] frozenItems = null;
      //unFreeze all frozen items
      if (anEdit.getPresentationName().equalsIgnoreCase("Move"))
      {
       LayoutItem allItems[] = m_ocgle.m_layoutBaseContainer.getItems();
       for (int i=0;i<allItems.length;i++)
       {
        if (allItems[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
        else if (allItems[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
        else if (allItems[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
       }
       // Copying into an array gives unFreeze and the later Freeze the same fixed set even if the
       // parent undo changes the container's items; an empty set skips both calls.
       frozenItems = new LayoutItem[v_frozenItems.size()];
       v_frozenItems.copyInto(frozenItems);

       if (frozenItems !=null && frozenItems.length >0)
        unFreeze(frozenItems);
      }

      // The parent replays the edit while the collected items are movable and resizable; unFreeze
      // also recolours them, sets frozen to N and marks the applet changed, and Freeze reverses
      // all of this below.
      super.undoTo(anEdit);

      //freeze
      if (anEdit.getPresentationName().equalsIgnoreCase("Move"))
      {
            if (frozenItems !=null && frozenItems.length > 0)
                 Freeze(frozenItems);
      }

      // Any edit named Delete is cast to DeleteUndo, so an edit of another class with that name
      // would throw ClassCastException here, after the parent undo has already run.
      if(anEdit.getPresentationName().equalsIgnoreCase("Delete"))
      {
              // restore removed entity
              LayoutItem item = ((DeleteUndo)anEdit).getDeletedItem();
              System.out.println("deleted item = "+((DeleteUndo)anEdit).getDeletedItem());
              // The restored page break is appended and the list is then rebuilt in the order
              // sortBlockDivider returns, so it lands in sorted position rather than at the end;
              // the same list object is kept and only its contents are replaced.
              if( item instanceof OcgleDCMPageBreak )
              {
                m_ocgle.m_ocglePageBreakList.addElement((OcgleDCMPageBreak)item);
                Vector sortedDiv=m_ocgle.sortBlockDivider(m_ocgle.m_ocglePageBreakList);
                m_ocgle.m_ocglePageBreakList.removeAllElements();
                for(int n=0;n<sortedDiv.size();n++)
                m_ocgle.m_ocglePageBreakList.addElement((OcgleDCMPageBreak)sortedDiv.elementAt(n));
                sortedDiv=null;
              }
              else if( item instanceof OcgleDcmBaseItem)
              {
                // Base items and labels go back under their entityId into the laid out or the not
                // laid out entity table, whichever matches the applet's current mode.
                if( m_ocgle.m_ocgleCurrentLaidoutMode==m_ocgle.LAID_OUT)
                {
                        m_ocgle.m_ocgleEntityList.put(((OcgleDcmBaseItem)item).entityId, item);
                }
                else
                {
                        m_ocgle.m_ocgleEntityListNotLaidOut.put(((OcgleDcmBaseItem)item).entityId, item);
                }
              }
              else if( item instanceof OcgleDcmLabel )
              {
                if( m_ocgle.m_ocgleCurrentLaidoutMode==m_ocgle.LAID_OUT)
                {
                        m_ocgle.m_ocgleEntityList.put(((OcgleDcmLabel)item).entityId, item);
                }
                else
                {
                        m_ocgle.m_ocgleEntityListNotLaidOut.put(((OcgleDcmLabel)item).entityId, item);
                }
              }
              else if( item instanceof OcgleDcmGroupContainer)
              {
                 // Group containers are keyed by ocgleGroupId in the group list whatever the laid
                 // out mode.
                 m_ocgle.m_ocgleLEGroupList.put(((OcgleDcmGroupContainer)item).ocgleGroupId, item);
              }
      }//   if(anEdit.getPresentationName().equalsIgnoreCase("Delete"))
  }   // public void undoTo(UndoableEdit anEdit)    

    public void redoTo(UndoableEdit anEdit) throws CannotUndoException
    {
        // Redo repeats undoTo's data entry check and Move freeze handling.
        if(!m_ocgle.m_ocgleMenu.isShowDataEntry())
        {
                OcgleDcmMessage.doAlert(510000);
                return;
        }
      Vector v_frozenItems = new Vector();
      LayoutItem[] frozenItems = null;
      //unFreeze all frozen items
      if (anEdit.getPresentationName().equalsIgnoreCase("Move"))
      {
       LayoutItem allItems[] = m_ocgle.m_layoutBaseContainer.getItems();
       for (int i=0;i<allItems.length;i++)
       {
        if (allItems[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
        else if (allItems[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
        else if (allItems[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)allItems[i]).frozen.equalsIgnoreCase("Y"))
        {
             v_frozenItems.addElement(allItems[i]);
        }
       }//   for (int i=

       frozenItems = new LayoutItem[v_frozenItems.size()];
       v_frozenItems.copyInto(frozenItems);

       if (frozenItems !=null && frozenItems.length >0)
         unFreeze(frozenItems);
      }//   if (anEdit.getPresentationName().equalsIgnoreCase("Move"))

      // The parent redo runs between unFreeze and Freeze, as in undoTo.
      super.redoTo(anEdit);
      //freeze
      if (anEdit.getPresentationName().equalsIgnoreCase("Move"))
      {
            if (frozenItems !=null && frozenItems.length > 0)
                 Freeze(frozenItems);
      }
      // Redoing a Delete removes the item again from the list that undoTo put it back in, chosen
      // by the same type and laid out mode tests.
      if (anEdit.getPresentationName().equalsIgnoreCase("Delete"))
      {
      // remove the entity again
      LayoutItem item = ((DeleteUndo)anEdit).getDeletedItem();
      System.out.println("deleted item = "+((DeleteUndo)anEdit).getDeletedItem());
      if( item instanceof OcgleDCMPageBreak )
      {
         // The remaining page breaks are re-sorted and copied back into the same list, as after an
         // undo.
         m_ocgle.m_ocglePageBreakList.removeElement((OcgleDCMPageBreak)item);
         Vector sortedDiv=m_ocgle.sortBlockDivider(m_ocgle.m_ocglePageBreakList);
         m_ocgle.m_ocglePageBreakList.removeAllElements();
         for(int n=0;n<sortedDiv.size();n++)
        m_ocgle.m_ocglePageBreakList.addElement((OcgleDCMPageBreak)sortedDiv.elementAt(n));
         sortedDiv=null;
      }
      else if( item instanceof OcgleDcmBaseItem)
      {
        if( m_ocgle.m_ocgleCurrentLaidoutMode==m_ocgle.LAID_OUT)
        {
                 m_ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)item).entityId);
        }
        else
        {
                m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmBaseItem)item).entityId);
        }
      }
      else if( item instanceof OcgleDcmLabel )
      {
        if( m_ocgle.m_ocgleCurrentLaidoutMode==m_ocgle.LAID_OUT)
        {
                m_ocgle.m_ocgleEntityList.remove(((OcgleDcmLabel)item).entityId);
        }
        else
        {
               m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmLabel)item).entityId);
        }
      }
      else if( item instanceof OcgleDcmGroupContainer)
      {
                 m_ocgle.m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)item).ocgleGroupId);
      }
    }//    if (anEdit.getPresentationName().equalsIgnoreCase("Delete"))

        return;
    }



  /**
  * Move edits are not recorded while alignEditAdd is set.
  */
  public boolean addEdit(UndoableEdit anEdit) {
    // Matching is by case-sensitive substring, unlike the case-insensitive equality in undoTo, so
    // any name containing Move is dropped while alignEditAdd is true; false tells the caller the
    // edit was not added.
    if (anEdit.getPresentationName().indexOf("Move")>=0 && m_ocgle.alignEditAdd)
    {
      return false;
            }
    
    return super.addEdit(anEdit);
  }
  
	/**
	 * Freeze items
	 */
  public void Freeze(LayoutItem items[])
	{
          // Each item loses move and resize rights and is deselected in the bounds tool first,
          // then gets a type-specific frozen look; the branches form an else-if chain, so an item
          // matching several types gets only the first branch that fits.
          for (int i=0;i<items.length;i++)
          {
           BoundsTool.setResizable(items[i], false);
           BoundsTool.setMovable(items[i], false);
           m_ocgle.m_bounds.processDeselect(items[i]);
           if (items[i] instanceof OcgleDcmCheckbox)
           {
             ((OcgleDcmCheckbox)items[i]).fillColor=Color.blue;
             ((OcgleDcmCheckbox)items[i]).frozen = "Y";
           }
           else if ( items[i] instanceof OcgleDcmBaseItem)
           {
             ((OcgleDcmBaseItem)items[i]).frozen = "Y";
           }
           else if (items[i] instanceof OcgleDcmLabel)
           {
             ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
             ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
             // Removing the inline edit handler stops in-place text editing of a frozen label;
             // unFreeze installs the shared text field handler again.
             InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[i], null);
             ((OcgleDcmLabel)items[i]).frozen = "Y";
           }
           else if ( items[i] instanceof OcgleDcmComponentItem)
           {
             ((OcgleDcmComponentItem)items[i]).frozen = "Y";
             ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
           }
           else if (items[i] instanceof OcgleDcmGroupContainer)
           {
             ((OcgleDcmGroupContainer)items[i]).frozen = "Y";
             ((OcgleDcmGroupContainer)items[i]).freeze();
           }
	  } 
    // Repaint and setChanged run once after the whole array, even when it is empty.
    m_ocgle.m_layoutBaseContainer.repaintItem();
    m_ocgle.setChanged();
	}

	/**
	 * unFreeze items
	 */
  public void unFreeze(LayoutItem items[])
	{
          // Inverse of Freeze: rights are turned back on and frozen is set to N. Blue becomes
          // light gray for checkboxes and component fields, and black for label text.
          for (int i=0;i<items.length;i++)
          {
           BoundsTool.setResizable(items[i], true);
           BoundsTool.setMovable(items[i], true);
           m_ocgle.m_bounds.processDeselect(items[i]);
           if (items[i] instanceof OcgleDcmCheckbox)
           {
             ((OcgleDcmCheckbox)items[i]).fillColor=Color.lightGray;
             ((OcgleDcmCheckbox)items[i]).frozen = "N";
           }
           else if ( items[i] instanceof OcgleDcmBaseItem)
           {
             ((OcgleDcmBaseItem)items[i]).frozen = "N";
           }
           else if (items[i] instanceof OcgleDcmLabel)
           {
             ((OcgleDcmLabel)items[i]).setForeground(Color.black);
             ((OcgleDcmLabel)items[i]).setEditForeground(Color.black);
             InlineEditTool.setInlineEditHandler((OcgleDcmLabel)items[i], LWTextFieldEditHandler.getInlineEditHandler());
             ((OcgleDcmLabel)items[i]).frozen = "N";
           }
           else if ( items[i] instanceof OcgleDcmComponentItem)
           {
             ((OcgleDcmComponentItem)items[i]).frozen = "N";
             ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.lightGray);
           }
           else if (items[i] instanceof OcgleDcmGroupContainer)
           {
             ((OcgleDcmGroupContainer)items[i]).frozen = "N";
             ((OcgleDcmGroupContainer)items[i]).unfreeze();
           }
	  } 
    m_ocgle.m_layoutBaseContainer.repaintItem();
    m_ocgle.setChanged();
	}    
}
