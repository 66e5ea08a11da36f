/*
 * Reorders the tab sequence of form fields by clicking them. Each clicked field is moved in its
 * block's ordered vector on the applet, either to sit just after the previously clicked field or,
 * on the first click in a block, to the front. itemSelected drives the flow: it uses the index
 * helpers to find positions, calls the move helpers to change the vector, then rewrites the shown
 * order labels. The last clicked field, its block id and its question group id are kept between
 * clicks and cleared by afterOrderDone or by clicking a label or non-field item. In lock-order
 * mode, repeat questions move through the first repeat of their question group, and that group is
 * then given the new position.
 */
package oracle.pharma.oc.gle.dcm;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.pharma.oc.gle.OcgleVector;

// this class manages what happens when the user clicks on an item
// on the screen
//
//

public class OcgleDcmOrderByClickSelectionListener implements SelectionListener, JLEEventListener
{

   /**
    * The field handled by the click in progress; it is compared with m_lastField so that
    * re-clicking the same field is skipped.
    */
   protected OcgleDcmComponentItem m_currentField = null; // current field for last selection
   /**
    * The 1-based block id of that field, read from its currentTabBlockId; -1 after a reset.
    */
   protected int m_currentBlockId = 0; // current block id for the last selection
   /**
    * Set through focusFromTab; while true, the next selection records the field without moving it,
    * and itemSelected then clears the flag.
    */
   protected boolean m_focusFromTab = false;

   protected LayoutItem m_itemCurrentSelection = null;
   protected LayoutItem m_itemLastSelection = null;

   /**
    * Anchor for the next click: a later click in the same block places the new field relative to
    * this one.
    */
   protected OcgleDcmComponentItem m_lastField = null; // last field in current selection
   /**
    * Block of m_lastField; a different value, including -1 after a reset, makes the next click
    * count as a new block, which moves the field to index 0.
    */
   protected int m_lastBlockId = 0; // last block id in current selection

   /**
    * The applet passed to this instance's constructor; the no-argument constructor leaves it null.
    */
   protected OcgleDcmApplet m_ocgle = null;

   /**
    * Question group ids of the previous and current field; in lock-by-group mode a change between
    * them selects the group-level anchor.
    */
   protected String m_lastQuestionGroupId = null;
   protected String m_curQuestionGroupId = null;
   
   /**
    * Supplies the applet that holds the block vectors, page breaks, question groups and status bar
    * used by every ordering step.
    */
   public OcgleDcmOrderByClickSelectionListener(OcgleDcmApplet ocgle)
   {
      m_ocgle = ocgle;
   }
   /**
    * Leaves the applet null; itemDeselected checks for that, while the ordering in itemSelected
    * uses the applet on every move.
    */
   public OcgleDcmOrderByClickSelectionListener()
   {
   }
   /**
    * Unmarks only the last recorded field, not every field, and swallows any exception it throws.
    */
   public void clearAllSelections()
   {
      try
      {
         if (m_lastField != null)
            m_lastField.selected(false);

      } catch (Exception e)
      {
      }
   }
   public void focusFromTab(boolean b)
   {
      m_focusFromTab = b;
   }
   public void focusGained(JLEEvent jleevent)
   {
   }
   public void focusLost(JLEEvent jleevent)
   {
      System.out.println("focus lost");
   }
   public void itemDeleted(SelectionEvent selectionevent)
   {
   }
   public void itemDeleting(SelectionEvent selectionevent)
   {
   }
   /**
    * Unmarks a deselected field and clears the applet's status bar item; the ordering state is
    * kept, so the next click still orders relative to m_lastField.
    */
   public void itemDeselected(SelectionEvent selectionevent)
   {
      try
      {
         LayoutItem li = selectionevent.getItem();

         if (li instanceof OcgleDcmComponentItem)
         {
            ((OcgleDcmComponentItem)li).selected(false);
         }

         m_itemLastSelection = m_itemCurrentSelection;
         m_itemCurrentSelection = null;

		if (m_ocgle != null)
			m_ocgle.setStatusBarItemItem(null);

      } catch (Exception e)
      {
         System.out.println(e);
      }
   }
   public void itemDeselecting(SelectionEvent selectionevent)
   {
   }
   /**
    * Marks the clicked field, decides its target index from the previous click and the lock mode,
    * moves it, records it as the new anchor and renumbers the labels.
    */
   public void itemSelected(SelectionEvent selectionevent)
   {
      try
      {
         //
         // gets the selected item
         //
         LayoutItem li = selectionevent.getItem();

         //
         // only a field (component item) that is not a label is ordered,
         // anything else clears the ordering state
         //
         if (li instanceof OcgleDcmLabel || !(li instanceof OcgleDcmComponentItem))
         {
            // Same reset as afterOrderDone, so the next field click counts as a new block and goes
            // to index 0.
            m_lastBlockId = -1;
            m_currentBlockId = -1;
            m_lastField = null;
            m_currentField = null;
            m_curQuestionGroupId = null;
            m_lastQuestionGroupId = null;
            return;
         }

         // ignore if it is already the current selection
        if (li == m_itemCurrentSelection) return;

         //
         // show the label on the status bar
         //
			m_ocgle.setStatusBarItemItem(li);

         //
         // set this field as selected
         //
         ((OcgleDcmComponentItem)li).selected(true);

         // The cast is sound because labels and non-fields returned above.
         m_currentField = (OcgleDcmComponentItem)li;

        //
        // no point in going through the code if it is the same field
        // selected
        //
        if (m_currentField == m_lastField) {
            // Re-clicking the last field neither moves nor renumbers anything, but it still clears
            // the tab flag.
            m_focusFromTab = false;
            return;
        }

         //
         // get the current selected field's current block id
         // this is where the user has navigated to via tab
         // and it is different from the core question's block id
         //
         m_currentBlockId = m_currentField.currentTabBlockId;
        // Read before anything moves and saved as m_lastQuestionGroupId at the end, so the next
        // click can detect a group change.
        m_curQuestionGroupId = m_currentField.ocgleDcmQuestionAttributes.dcmQuestionGroupId;
        
         // Block ids are 1-based and must fall within the page-break list: with 3 page breaks,
         // only ids 1 to 3 are reordered. Outside that range nothing moves, but the field is still
         // recorded as the anchor.
         if ((m_currentBlockId - 1) >= 0 && (m_currentBlockId - 1) < m_ocgle.m_ocglePageBreakList.size())      	
         {
            // A tab-driven focus skips both move branches; only the status bar, the anchor and the
            // labels are updated.
            if (m_currentBlockId == m_lastBlockId && !m_focusFromTab) // selected item is still in the same block
            {
               if (m_ocgle.isLockOrder()) // lock repeat order
               {
                  if (m_currentField.isRepeatQuestion(m_ocgle)) // the curret field is a repeat question
                  {
                     // Indicator "N" means lock by question group: the field's first repeat is
                     // moved instead of the field, and its group is updated.
                     if (m_currentField.ocgleDcmQuestionAttributes.indicatorFlag.equalsIgnoreCase("N")) // lock order by group-> move all repeats that first repeats that are in the same group together.
                     {
                        // The group counts as changed when the last id is null and the current one
                        // set, or both are set and differ; a null current id falls to the
                        // same-group branch.
                        if ((m_lastQuestionGroupId == null && m_curQuestionGroupId != null)
                           || (m_lastQuestionGroupId != null && m_curQuestionGroupId != null
                              && !m_curQuestionGroupId.equals(m_lastQuestionGroupId)))
                        {
                           // The anchor is the last field's group's highest tab position, so the
                           // new group follows that whole group. Example: anchor 4 and first
                           // repeat at 7 gives target 5; a first repeat at 2 gives target 4. The
                           // true flag lets the group update its positions.
                           int lastIndex = indexOfEnterableFieldLockGroup(m_currentBlockId, m_lastField);
                           int curIndex = indexOfEnterableFieldLockFirstRepeat(m_currentBlockId, m_currentField);
                           if (curIndex > lastIndex)
                              moveEnterableElementLock(m_currentBlockId, li, 1 + lastIndex, true);
                           else
                              moveEnterableElementLock(m_currentBlockId, li, lastIndex, true);
                        }
                        else // if last question group and cur question group are the same, just move the repeat question according to its first repeat question
                        {
	                        // Within one group, both positions come from first repeats, and false
	                        // is passed so the group is not rebuilt.
	                        int lastIndex = indexOfEnterableFieldLockFirstRepeat(m_currentBlockId, m_lastField);
	                        int curIndex = indexOfEnterableFieldLockFirstRepeat(m_currentBlockId, m_currentField);
	                        if (curIndex > lastIndex)
	                          moveEnterableElementLock(m_currentBlockId, li, 1 + lastIndex, false);
	                        else
	                          moveEnterableElementLock(m_currentBlockId, li, lastIndex, false);
                        }         
                     }
                     else // locked by repeat order not by question group
                     {
                        // Other indicator values: the anchor still comes from the last field's
                        // group, but only the clicked field moves, not its first repeat.
                        int lastIndex = indexOfEnterableFieldLockGroup(m_currentBlockId, m_lastField);
                        int curIndex = indexOfEnterableFieldLockFirstRepeat(m_currentBlockId, m_currentField);
                        if (curIndex > lastIndex)
                           moveEnterableElement(m_currentBlockId, li, 1 + lastIndex);
                        else
                           moveEnterableElement(m_currentBlockId, li, lastIndex);
                     }
                  }
                  else //non-repeat question
                  {
                     // A non-repeat field is placed after the last field's group, or after the
                     // last field itself when that is not a group repeat.
                     int lastIndex = indexOfEnterableFieldLockGroup(m_currentBlockId, m_lastField);
                     int curIndex = indexOfEnterableField(m_currentBlockId, m_currentField);
                     if (curIndex > lastIndex)
                        moveEnterableElement(m_currentBlockId, li, 1 + lastIndex);
                     else
                        moveEnterableElement(m_currentBlockId, li, lastIndex);
                  }
               }
               else // do not lock order
               {
                  // Example: last field at 2 and clicked field at 5 gives target 3; clicked field
                  // at 1 gives target 2, since the target is lastIndex when the field sits before
                  // the anchor.
                  int curIndex = indexOfEnterableField(m_currentBlockId, li);
                  int lastIndex = indexOfEnterableField(m_currentBlockId, m_lastField);
                  if (curIndex > lastIndex)
                     moveEnterableElement(m_currentBlockId, li, 1 + lastIndex);
                  else
                     moveEnterableElement(m_currentBlockId, li, lastIndex);
               }
            }
            else if (m_currentBlockId != m_lastBlockId && !m_focusFromTab) // selected item is in a different block
            {
               // move this item to the front of the current block
               if (m_ocgle.isLockOrder()) // lock repeat order
               {
                  // On entering a new block, "N" repeats move through their first repeat to index
                  // 0 with a group update; every other field moves alone to index 0.
                  if (m_currentField.isRepeatQuestion(m_ocgle))
                  {
                     if (m_currentField.ocgleDcmQuestionAttributes.indicatorFlag.equalsIgnoreCase("N")) // lock order by group-> move all repeats that first repeats that are in the same group together.
                     {
                        int curIndex = 0;
                        moveEnterableElementLock(m_currentBlockId, li, curIndex, true);
                     }
                     else
                     {
                        int curIndex = 0;
                        moveEnterableElement(m_currentBlockId, li, curIndex);
                     }
                  }
                  else
                  {
                     int curIndex = 0;
                     moveEnterableElement(m_currentBlockId, li, curIndex);
                  }
               }
               else // do not lock order
               {
                  int curIndex = 0;
                  moveEnterableElement(m_currentBlockId, li, curIndex);
               }
            }

            // sets the status bar
            OcgleDcmApplet ocgle_dcm_resources = m_ocgle;
            // The status bar is set a second time, here through the status bar object itself.
            ocgle_dcm_resources.getOcgleDcmStatusBar().setStatusBarItemItem(li);
         }

         // The tab flag covers one selection only.
         m_focusFromTab = false;

         //
         // saves the last field as this field
         //
         m_lastField = (OcgleDcmComponentItem)li;
         // The anchor is recorded after the move, so a chain of clicks builds the order in
         // sequence: A, then B after A, then C after B.
         m_lastBlockId = m_currentBlockId;
		m_lastQuestionGroupId = m_curQuestionGroupId;

         //
         // resets the order in this block based on
         // the object vector
         //
         if ((m_currentBlockId - 1) >= 0 && (m_currentBlockId - 1) < m_ocgle.m_ocglePageBreakList.size())
         {
            // Lock mode rewrites labels in every block; otherwise only the clicked block is
            // renumbered.
            if (m_ocgle.isLockOrder()) // lock repeat order
            {
               displayFieldsOrder();
            }
            else
            {
               displayFieldsOrder(m_currentBlockId);
            }
         }
      } catch (Exception e)
      {
         // A failure is printed and the remaining steps for this click are skipped; state set
         // before the failure stays.
         System.out.println(e);
      }
   }
   public void itemSelecting(SelectionEvent selectionevent)
   {
   }
   public void keyPressed(JLEEvent jleevent)
   {
      return;
   }
   public void keyReleased(JLEEvent jleevent)
   {
      return;
   }
   public void keyTyped(JLEEvent jleevent)
   {
      return;
   }
   public void mouseClicked(JLEEvent jleevent)
   {
      System.out.println("mouse clicked.");
   }
   public void mouseDragged(JLEEvent jleevent)
   {
   }
   public void mouseEntered(JLEEvent jleevent)
   {
   }
   public void mouseExited(JLEEvent jleevent)
   {
   }
   public void mouseMoved(JLEEvent jleevent)
   {
   }
   public void mousePressed(JLEEvent jleevent)
   {
   }
   public void mouseReleased(JLEEvent jleevent)
   {
   }
   public void selectionChanged(SelectionEvent selectionevent)
   {
   }
   /**
    * Moves the item to index in its block vector; the index is in vector positions, where a
    * grouped checkbox tab counts as its whole group.
    */
   private void moveEnterableElement(int blockId, LayoutItem item, int index)
   {
      // A block with no vector has nothing to reorder.
      if (m_ocgle.m_ocgleInputObjectVectors.size() <= blockId - 1
         || m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) == null)
         return;
      // The applet is marked changed only when the position differs, so a move from 3 to 3 leaves
      // it unchanged.
      if (index != indexOfEnterableField(blockId, item))
         m_ocgle.setChanged();

      // Checkbox tabs that belong to a group sit in the vector as their group, so the group object
      // moves as one unit.
      if ((((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB"))
         && ((OcgleDcmComponentItem)item).checkboxGroup != null)
      {
         ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).moveElement(((OcgleDcmComponentItem)item).checkboxGroup, index);
      }
      else
      {
         ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).moveElement(item, index);
      }

   }
   /**
    * Moves only component items and checkbox groups; null, other types, block ids below 1 and
    * missing block vectors are ignored.
    */
   public void moveObject(int blockId, Object item, int index)
   {
     if(blockId > 0 )
     {
     if ((m_ocgle.m_ocgleInputObjectVectors.size()>blockId - 1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
         if (item instanceof OcgleDcmComponentItem)
         {
            ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).moveElement((OcgleDcmComponentItem)item, index);
         }
         else if (item instanceof OcgleDcmCheckboxGroup)
         {
            ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).moveElement((OcgleDcmCheckboxGroup)item, index);
         }
         }
      }
   }
   /**
    * Moves the first repeat of the item's question, not the item, then passes the repeat's new
    * position to its question group.
    */
   private void moveEnterableElementLock(int blockId, LayoutItem item, int index, boolean ifUpdateQuestionGroup)
   {
      // With no group this is null; moveObject then ignores it, indexOfObject gives 0 and
      // updateMyQuestionGroup finds no group id, so nothing changes.
      Object firstRepeat = getMyFirstRepeat(blockId, item);
      moveObject(blockId, firstRepeat, index);
      // update for all repeat questions
      // invalidate all q groups for those repeats that are dropped
      // if index is less then toIndex in moveElement, do not update
      updateMyQuestionGroup(blockId, indexOfObject(blockId, firstRepeat), firstRepeat, this, ifUpdateQuestionGroup);
   }
   /**
    * Gives the item's position in its block vector, or its checkbox group's position for grouped
    * checkbox tabs; an invalid block gives 0.
    */
   private int indexOfEnterableField(int blockId, LayoutItem item)
   {
   	  if(blockId > 0)
   	  {
     if ((m_ocgle.m_ocgleInputObjectVectors.size()>blockId-1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
         if ((((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB"))
            && ((OcgleDcmComponentItem)item).checkboxGroup != null)
         {
            return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).indexOf(((OcgleDcmComponentItem)item).checkboxGroup);
         }
         else
         {
            return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).indexOf(item);
         }
      }
    }
     return 0;
   }
   /**
    * Gives the position of a component item or checkbox group; null, other types and invalid
    * blocks give 0.
    */
   private int indexOfObject(int blockId, Object item)
   {
     if(blockId > 0)
     {
     if ((m_ocgle.m_ocgleInputObjectVectors.size()>blockId-1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
         if (item != null)
         {
            if (item instanceof OcgleDcmComponentItem)
            {
               return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).indexOf((OcgleDcmComponentItem)item);
            }
            else if (item instanceof OcgleDcmCheckboxGroup)
            {
               return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1)).indexOf((OcgleDcmCheckboxGroup)item);
            }
         }
      }
    }
     return 0;
   }
   /**
    * Gives the anchor position for a field. A repeat with indicator "Y" or a non-repeat uses its
    * own position, and any other repeat uses its question group's highest tab position in this
    * block. A repeat without a known group gives 0.
    */
   private int indexOfEnterableFieldLockGroup(int blockId, LayoutItem item)
   {
    if(blockId > 0)	
    {
     if((m_ocgle.m_ocgleInputObjectVectors.size()>blockId-1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
         if ((((OcgleDcmComponentItem)item).isRepeatQuestion(m_ocgle)))
         {
            if ("Y".equals(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.indicatorFlag)) //lock by repeat order
            {
               return indexOfEnterableField(blockId, item);
            }
            else
            {
               //get all fields belong to the same q group and get maxTabOrder
               if ((((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId != null)
                  && (m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId) != null))
               {
                  // The group's highest tab position in this block, so a field placed after it
                  // follows every member of the group.
                  return ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).getMaxTabOrderPosition(blockId);
               }
               else
                  return 0;
            }
         }
         else
         {
            // MIN = MAX for non-repeat question
            return indexOfEnterableField(blockId, item);
         }
      }
    }
      return 0;
   }
   /**
    * Like indexOfEnterableFieldLockGroup, but a repeat locked by group gives the position of its
    * question's first repeat instead of the group's highest position.
    */
   private int indexOfEnterableFieldLockFirstRepeat(int blockId, LayoutItem item)
   {
    if(blockId > 0)
    {
     if ((m_ocgle.m_ocgleInputObjectVectors.size()>blockId-1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
         if ((((OcgleDcmComponentItem)item).isRepeatQuestion(m_ocgle)))
         {
            if ("Y".equals(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.indicatorFlag)) //lock by repeat order
            {
               return indexOfEnterableField(blockId, item);
            }
            else // lock order by question group
            {
               //index of the first repeat of this question in its q group
               if ((((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId != null)
                  && (m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId) != null))
               {
                  // The group finds the first repeat by block and question id; indexOfObject gives
                  // 0 if none is returned.
                  return indexOfObject(blockId, ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).getMyFirstRepeat(blockId, ((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionId));
               }
               else
                  return 0;
            }
         }
         else
         {
            // MIN = MAX for non-repeat question
            return indexOfEnterableField(blockId, item);
         }
      }
     }
      return 0;
   }
   /**
    * Rewrites the order labels from vector positions: FormField items at index 0, 1, 2 show "10",
    * "20", "30", and checkbox groups receive the 1-based position 1, 2, 3.
    */
   private void displayFieldsOrder(int blockId)
   {
    // Only the upper bound is checked here; itemSelected has already ensured blockId is at least
    // 1.
    if(
     (m_ocgle.m_ocgleInputObjectVectors.size()>blockId-1)&&
     (m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1) != null))
     {
      OcgleVector vector = (OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId - 1);

      for (int i = 0; i < vector.size(); i++)
      {
         if (vector.elementAt(i) instanceof OcgleDcmComponentItem)
         {
            if (((OcgleDcmComponentItem)vector.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
            {
               ((OcgleDcmComponentItem)vector.elementAt(i)).setText(String.valueOf((i + 1) * 10));
            }
         }
         else if (vector.elementAt(i) instanceof OcgleDcmCheckboxGroup)
         {
            ((OcgleDcmCheckboxGroup)vector.elementAt(i)).setTextForTabFields(i + 1);
         }
      }
    }
   }
   /**
    * Renumbers every block the same way; vector index ii holds block id ii+1.
    */
   private void displayFieldsOrder()
   {
      for (int ii = 0; ii < m_ocgle.m_ocgleInputObjectVectors.size(); ii++)
      {
         // No null check here, unlike the single-block version.
         OcgleVector vector = (OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(ii);
         for (int i = 0; i < vector.size(); i++)
         {
            if (vector.elementAt(i) instanceof OcgleDcmComponentItem)
            {
               if (((OcgleDcmComponentItem)vector.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
               {
                  ((OcgleDcmComponentItem)vector.elementAt(i)).setText(String.valueOf((i + 1) * 10));
               }
            }
            else if (vector.elementAt(i) instanceof OcgleDcmCheckboxGroup)
            {
               ((OcgleDcmCheckboxGroup)vector.elementAt(i)).setTextForTabFields(i + 1);
            }
         }
      }
   }
   /**
    * Clears the anchor so that the next ordering pass starts fresh, with its first click moved to
    * the front of its block.
    */
   public void afterOrderDone()
   {
      m_lastBlockId = -1;
      m_currentBlockId = -1;
      m_lastField = null;
      m_currentField = null;
      m_lastQuestionGroupId = null;
      m_curQuestionGroupId = null;
   }
   /**
    * Finds the question group of the moved object and hands it the block, the new index, the
    * object, this listener and the update flag.
    */
   private void updateMyQuestionGroup(int blockId, int index, Object objectItem, OcgleDcmOrderByClickSelectionListener listener, boolean ifUpdateQuestionGroup)
   {
   	  //get my q grp id
   	  String groupId = null;
   	  
   	  if   (objectItem instanceof OcgleDcmComponentItem)
   	  {
   	  	groupId = ((OcgleDcmComponentItem)objectItem).ocgleDcmQuestionAttributes.dcmQuestionGroupId;
   	  }
     else if (objectItem instanceof OcgleDcmCheckboxGroup)
     {
   	  	groupId = ((OcgleDcmCheckboxGroup)objectItem).ocgleDCMQuestionAttributes.dcmQuestionGroupId;
   	  }
   	  
   	  if (groupId != null)
   	  {
   	  	  // Group ids that are missing from the applet's table are skipped.
   	  	  if (m_ocgle.m_ocgleDCMQGroupHashtable.get(groupId) != null)
   	  	  {
             ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(groupId)).updateTabPosition(blockId, index, objectItem, listener, ifUpdateQuestionGroup);
          }         
   	  }
   }
   /**
    * Asks the item's question group for the first repeat of its question in this block; gives null
    * when the item has no group id or the group is unknown.
    */
   private Object getMyFirstRepeat(int blockId, LayoutItem item)
   {
          //first repeat of this question within its q group
               if ((((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId != null)
                  && (m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId) != null))
               {
                  return ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).getMyFirstRepeat(blockId, ((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionId);
               }
               else
         return null;
   }
}
