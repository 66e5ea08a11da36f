/*
 * Holds the layout items of one section of a page between a start row and an end row. It keeps an
 * all-items list plus separate lists of enterable and non-enterable fields, and addElement fills
 * all three together. Display positions are the list index scaled by m_incrementBy, so index 0
 * shows as 10 and index 2 as 30; moveDisplayPosition maps a typed position back to an index.
 * Navigation, sorting and the overlap check work on these lists. updateCursorOrderForSaving
 * numbers fields in enterable-then-non-enterable order or in all-items order, depending on the
 * parent page's order mode, so a parent page must be set before saving or building messages.
 */
package oracle.pharm.oc.jle;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;

public class OcjleSection implements OcjleLessThan
{
   /**
    * Inverse of convertSortIndexToSortDisplay: with an increment of 10, display 30 gives 30/10-1 =
    * index 2, and integer division drops any remainder, so 35 also gives 2.
    */
   private int convertSortDisplayToSortIndex(int sortDisplay)
   {
      return (sortDisplay / m_incrementBy) - 1;
   }

   /**
    * Gap between consecutive display positions; both conversion methods and moveDisplayPosition
    * scale by it.
    */
   protected int m_incrementBy = 10;

   /**
    * Appends the item to the all-items list. An OcjleField is also linked back to this section and
    * filed under the enterable or non-enterable list by isEnterable() at add time. The row range
    * then grows to cover the item.
    */
   public void addElement(LayoutItem layoutItem)
   {
      // The row span comes from the bounds truncated to whole units: an item at Y 40.7 with height
      // 12 covers rows 40 to 51 inclusive, hence the minus one.
      double startRow=(int)layoutItem.getItemBounds().getY();
      double endRow=(int)layoutItem.getItemBounds().getY();
      endRow=endRow+(int)layoutItem.getItemBounds().getHeight()-1;
      Ocjle.debugEcho(endRow+" "+layoutItem.getItemBounds().getHeight());
      m_layoutItemVector.addElement(layoutItem);
      if(layoutItem instanceof OcjleField)
      {
         ((OcjleField)layoutItem).setParentOcjleSection(this);
         if( ((OcjleField)layoutItem).isEnterable() )
            m_enterableLayoutItemVector.addElement(layoutItem);
         else
            m_noEnterableLayoutItemVector.addElement(layoutItem);
      }
      // A start row of -1 means none has been recorded yet, so the first item's row is taken;
      // after that the start row can only be lowered.
      if(m_startRow==-1)
         m_startRow=startRow;
      else
      if(startRow<m_startRow)
         m_startRow=startRow;
      // m_endRow is raised to the item's last row when that row is greater than the current end.
      if(endRow==-1)
         m_endRow=endRow;
      else
      if(endRow>m_endRow)
         m_endRow=endRow;
   }

   /**
    * Index 0 shows as 10 and index 4 as 50 with an increment of 10.
    */
   public int convertSortIndexToSortDisplay(int sortIndex)
   {
      return (sortIndex+1)*m_incrementBy;
   }

   /**
    * Acts on the all-items list only; the enterable and non-enterable lists are not touched here.
    */
   public void decrementElement(LayoutItem layoutItem)
   {
      m_layoutItemVector.decrementElement(layoutItem);
   }

   /**
    * Replaces each field's contents with its display text, the counterpart of displayFieldsOrder.
    */
   public void displayFieldsName()
   {
      for(int i = 0; i < m_layoutItemVector.size(); i++)
         if (m_layoutItemVector.elementAt(i) instanceof OcjleField)
         {
            String displayText =  ((OcjleField) m_layoutItemVector.elementAt(i)).getDisplayText();
            ( (OcjleField) m_layoutItemVector.elementAt(i)).setText(displayText);
         }
   }

   /**
    * Writes each enterable field's tab position into its text as 10, 20, 30 by list order; the
    * step here is a literal 10 and is not read from m_incrementBy.
    */
   public void displayFieldsOrder()
   {
      for (int i = 0; i < m_enterableLayoutItemVector.size(); i++)
         if (m_enterableLayoutItemVector.elementAt(i) instanceof OcjleField)
         {
            ( (OcjleField) m_enterableLayoutItemVector.elementAt(i)).setText(String.valueOf((i + 1) * 10));
         }
   }

   /**
    * Display position from the item's index in the all-items list; for example, index 2 gives 30.
    */
   public int displayPositionOf(LayoutItem layoutItem)
   {
      return convertSortIndexToSortDisplay(indexOf(layoutItem));
   }

   public LayoutItem elementAt(int i)
   {
      return (LayoutItem) m_layoutItemVector.elementAt(i);
   }

   /**
    * Lists the fields of the non-repeating section of the pair whose top or bottom edge falls
    * inside the repeating section's rows, with the start row exclusive and the end row inclusive.
    */
   public Vector FieldsOverlapWithSection(OcjleSection ocjleSection)
   {
      double startRow = 0.0D;
      double endRow = 0.0D;
      double fieldPosiY = 0.0D;
      double fieldSizeHeight = 0.0D;
      Vector overlapFieldsVector = new Vector();
      OcjleSection repeatingOcjleSection = null;
      OcjleSection nonRepeatingOcjleSection = null;

      // Only this section's flag is tested; when it is not repeating, the argument is taken as the
      // repeating one without checking it.
      if (isRepeating() == true)
      {
         repeatingOcjleSection = this;
         nonRepeatingOcjleSection = ocjleSection;
      }
      else
      {
         repeatingOcjleSection = ocjleSection;
         nonRepeatingOcjleSection = this;
      }
      startRow = repeatingOcjleSection.getStartRow();
      endRow = repeatingOcjleSection.getEndRow();
      for (int index = 0; index < nonRepeatingOcjleSection.size(); index++)
      {
         // Each item of the non-repeating section is cast to OcjleField, so that section must hold
         // only fields.
         OcjleField ocjleField = nonRepeatingOcjleSection.getOcjleField(index);
         fieldPosiY = ocjleField.getItemLocation().getY();
         fieldSizeHeight = ocjleField.getItemSize().getHeight();
         // With rows 100 to 150, a field at Y 90 and height 20 is listed because its bottom edge
         // at 110 lies inside; a field's top at exactly 100 does not count, because the start is
         // exclusive.
         if( (startRow < fieldPosiY && fieldPosiY <= endRow)
            ||
             (startRow < (fieldPosiY+fieldSizeHeight) && (fieldPosiY+fieldSizeHeight) <= endRow))
            overlapFieldsVector.addElement(ocjleField);
      }
      return overlapFieldsVector;
   }

   public double getEndRow()
   {
      return m_endRow;
   }

   public Vector getEnterableLayoutItemVector()
   {
      return m_enterableLayoutItemVector;
   }

   /**
    * Requires a non-empty section whose last item is a field.
    */
   public OcjleField getLastOcjleField()
   {
      int size = m_layoutItemVector.size();
      return (OcjleField) m_layoutItemVector.elementAt(size - 1);

   }
   public Vector getLayoutItemVector()
   {
      return m_layoutItemVector;
   }

   /**
    * Steps through the enterable list. At the last entry it wraps to the first only when
    * wrapAround is set; otherwise the last field is returned again. With no enterable fields, the
    * given field comes back unchanged.
    */
   public OcjleField getNextEnterableOcjleField(OcjleField ocjleField, boolean wrapAround)
   {
      int index=indexOfEnterableField(ocjleField);
      if(0<m_enterableLayoutItemVector.size())
      {
         if(index+1==m_enterableLayoutItemVector.size())
         {
            if(wrapAround)
               index=0;
         }
         else
            index++;
         return (OcjleField) m_enterableLayoutItemVector.elementAt(index);
      }
      return ocjleField;
   }

   /**
    * Same stepping over the all-items list, but without the empty-list guard; at the end without
    * wrapAround, it returns the last item.
    */
   public OcjleField getNextOcjleField(OcjleField ocjleField, boolean wrapAround)
   {
      int index=indexOf(ocjleField);
      if(index+1==m_layoutItemVector.size())
      {
         if(wrapAround)
            index=0;
      }
      else
         index++;
      return (OcjleField) m_layoutItemVector.elementAt(index);
   }

   public Vector getNoEnterableLayoutItemVector()
   {
      return m_noEnterableLayoutItemVector;
   }

   public OcjleField getOcjleField(int i)
   {
      return (OcjleField) m_layoutItemVector.elementAt(i);
   }

   public int getPageNum()
   {
      return m_ocjlePage.getPageNum();
   }

   public OcjlePage getParentOcjlePage()
   {
     return m_ocjlePage;
   }

   /**
    * Mirror of getNextOcjleField: stepping back from the first item wraps to the last only with
    * wrapAround; otherwise the first item is returned.
    */
   public OcjleField getPreviousOcjleField(OcjleField ocjleField, boolean wrapAround)
   {
      int index=indexOf(ocjleField);
      if(0==index)
      {
         if(wrapAround)
            index=m_layoutItemVector.size()-1;
      }
      else
      index--;
      return (OcjleField) m_layoutItemVector.elementAt(index);
   }

   public double getStartRow()
   {
      return m_startRow;
   }
   /**
    * Starts with three empty lists and no parent page, which setParentOcjlePage supplies later; a
    * start row of -1 lets addElement take the first item's row.
    */
   OcjleSection(double aStartRow, double aEndRow)
   {
      m_layoutItemVector=new OcjleVector();
      m_enterableLayoutItemVector=new OcjleVector();
      m_noEnterableLayoutItemVector=new OcjleVector();

      m_ocjlePage   = null;

      m_startRow=aStartRow;
      m_endRow=aEndRow;
   }
   public void incrementElement(LayoutItem layoutItem)
   {
      m_layoutItemVector.incrementElement(layoutItem);
   }
   public int indexOf(LayoutItem layoutItem)
   {
      return m_layoutItemVector.indexOf(layoutItem);
   }
   public int indexOfEnterableField(LayoutItem layoutItem)
   {
      return m_enterableLayoutItemVector.indexOf(layoutItem);
   }
   /**
    * True as soon as one field in the all-items list is enterable; an empty section gives false.
    */
   public boolean isEnterableSection()
   {
      for(int i = 0; i < m_layoutItemVector.size(); i++)
         if (m_layoutItemVector.elementAt(i) instanceof OcjleField)
         {
            if( ( (OcjleField) m_layoutItemVector.elementAt(i)).isEnterable())
                  return true;
         }
      return false;
   }
   /**
    * Checks that enterable fields follow reading order: each next field lies on a greater Y, or on
    * the same Y at the same or greater X. For example, (50,10) followed by (20,10) gives false,
    * and zero or one field counts as ordered.
    */
   public boolean isOrderedByRowColumn()
   {
      boolean order = true;
      // The loop stops one short of the end so that both i and i+1 exist.
      for (int i = 0; i < m_enterableLayoutItemVector.size()-1; i++)
      {
         OcjleField ocjleField1 = (OcjleField) m_enterableLayoutItemVector.elementAt(i);
         OcjleField ocjleField2 = (OcjleField) m_enterableLayoutItemVector.elementAt(i+1);
         order = ocjleField1.getY()<ocjleField2.getY() || (ocjleField1.getY()==ocjleField2.getY() && ocjleField1.getX()<=ocjleField2.getX());
         if(!order)
            break;
      }
      return order;
   }
   /**
    * Reports manual order when the enterable fields break reading order by item location.
    */
   public boolean isOrderModeManual()
   {
      boolean manual = false;
      double x0 = 0.0;
      double y0 = 0.0;
      double x1 = 0.0;
      double y1 = 0.0;
      for (int i = 0; i < m_enterableLayoutItemVector.size(); i++)
      {
         if(m_enterableLayoutItemVector.elementAt(i) instanceof OcjleField)
         {
            OcjleField ocjleField = (OcjleField) m_enterableLayoutItemVector.elementAt(i);
            x1 = ocjleField.getItemLocation().getX();
            y1 = ocjleField.getItemLocation().getY();
            // The previous point starts at (0,0), so the first field is compared with the origin,
            // and any break returns at once. Example: (30,10) then (10,10) has equal Y but 30 >
            // 10, so the result is true.
            if(!(y0<y1) && !(y0==y1 && x0<=x1))
            {
               return true;
            }
            x0 = x1;
            y0 = y1;
         }
      }
      return manual;
   }
   /**
    * Decided by the block of the first item alone, cast to OcjleField; the result is false when
    * the section is empty or that field has no block.
    */
   public boolean isRepeating()
   {
      if (m_layoutItemVector.size() > 0)
      {
         OcjleField ocjleField = (OcjleField) m_layoutItemVector.elementAt(0);
         if (ocjleField != null)
         {
            OcjleBlock ocjleBlock = ocjleField.getParentOcjleBlock();
            if (ocjleBlock != null)
               return ocjleBlock.isRepeating();
         }
      }
      return false;
   }
   /**
    * Orders sections by start row; lessThanType is not used.
    */
   public boolean lessThan(Object object, int lessThanType)
   {
      return m_startRow < ((OcjleSection) object).getStartRow();
   }
   /**
    * Turns a typed display position into an index, snapping values that fall between steps. For an
    * item at 50, typing 25 rounds down to 20 and then, being below 50, moves up to 30, which is
    * index 2. For an item at 30, typing 55 rounds down to 50, which is index 4.
    */
   public void moveDisplayPosition(LayoutItem layoutItem, int dirtyDisplayPos_in)
   {
      int  dirtyDisplayPos=dirtyDisplayPos_in;
      // Integer division rounds down to a multiple of the increment.
      int cleanDisplayPos = (dirtyDisplayPos_in / m_incrementBy) * m_incrementBy;
      if (cleanDisplayPos != dirtyDisplayPos)
      {
         if (dirtyDisplayPos < displayPositionOf(layoutItem))
            cleanDisplayPos = cleanDisplayPos + m_incrementBy;
         dirtyDisplayPos = cleanDisplayPos;
      }
      moveElement(layoutItem, convertSortDisplayToSortIndex(dirtyDisplayPos));
   }
   /**
    * Marks the field and the parent page as changed only when the index actually differs; the move
    * itself runs either way.
    */
   public void moveElement(LayoutItem layoutItem, int newIndex)
   {
      if(m_layoutItemVector.indexOf(layoutItem)!=newIndex)
         if(layoutItem instanceof OcjleField)
         {
            ((OcjleRepeatingContainer) layoutItem).setChanged();
            if (m_ocjlePage != null)
               m_ocjlePage.setChanged();
         }
      m_layoutItemVector.moveElement(layoutItem, newIndex);
   }
   /**
    * Same as moveElement, but on the enterable list, whose order updateCursorOrderForSaving uses
    * in manual mode.
    */
   public void moveEnterableElement(LayoutItem layoutItem, int newIndex)
   {
      if(m_enterableLayoutItemVector.indexOf(layoutItem)!=newIndex)
         if(layoutItem instanceof OcjleField)
         {
            ((OcjleRepeatingContainer) layoutItem).setChanged();
            if (m_ocjlePage != null)
               m_ocjlePage.setChanged();
         }
      m_enterableLayoutItemVector.moveElement(layoutItem, newIndex);
   }
   public void orderByRowColumn()
   {
   }
   /**
    * Text naming the page, the section's index on the page, the row range and both fields' display
    * texts; it needs a parent page.
    */
   private String overlapFieldMessage(OcjleField ocjleField1, OcjleField ocjleField2)
   {
      String message= ":Page"+String.valueOf(m_ocjlePage.getPageNum())
                     +":Section"+String.valueOf(m_ocjlePage.indexOf(this))
                     +"("+String.valueOf(m_startRow)+","+String.valueOf(m_endRow)+")"
                     +":Fields=("+ ocjleField1.getDisplayText()+","+ocjleField2.getDisplayText()+")";
      return message;
   }
   /**
    * Clears only the all-items list; the enterable and non-enterable lists keep their entries.
    */
   public void removeAllElements()
   {
      m_layoutItemVector.removeAllElements();
   }
   public void reorder()
   {
      sortByRowCol();
   }
   public void selected(boolean isSelected)
   {
      for(int i = 0; i < m_layoutItemVector.size(); i++)
         if (m_layoutItemVector.elementAt(i) instanceof OcjleField)
         {
            ( (OcjleField) m_layoutItemVector.elementAt(i)).selected(isSelected);
         }
   }
   public void setEndRow(double endRow)
   {
      m_endRow=endRow;
   }
   public void setParentOcjlePage(OcjlePage ocjlePage)
   {
      m_ocjlePage = ocjlePage;
   }
   public void setStartRow(double startRow)
   {
      m_startRow=startRow;
   }
   public int size()
   {
      return m_layoutItemVector.size();
   }
   /**
    * Sorts only the enterable list, using SORTMETHODROW.
    */
   public void sortByPreviousSectionEnterableFieldsOrder()
   {
      m_enterableLayoutItemVector.sort(SORTMETHODROW);
   }
   /**
    * Sorts all three lists with method 1, unlike sortByPreviousSectionEnterableFieldsOrder, which
    * sorts only the enterable list.
    */
   public void sortByRowCol()
   {
      m_layoutItemVector.sort(1);
      m_enterableLayoutItemVector.sort(1);
      m_noEnterableLayoutItemVector.sort(1);
   }
   /**
    * Gives fields consecutive cursor orders starting at cursorOrder and returns a value derived
    * from the last field's block repeats. In manual mode, enterable fields come first and then
    * non-enterable ones; otherwise all items are numbered in list order.
    */
   public int updateCursorOrderForSaving(int cursorOrder)
   {
      if(m_ocjlePage.isOrderModeManual())
      {
         int i=0;
         int keyCounter=0;
         OcjleField ocjleField = null;
         for(i = 0; i < m_enterableLayoutItemVector.size(); i++)
            if (m_enterableLayoutItemVector.elementAt(i) instanceof OcjleField)
            {
               ocjleField = ( (OcjleField) m_enterableLayoutItemVector.elementAt(i));
               ocjleField.setCursorOrderForSaving(cursorOrder+keyCounter);
               keyCounter++;
            }
         for(i = 0; i < m_noEnterableLayoutItemVector.size(); i++)
            if (m_noEnterableLayoutItemVector.elementAt(i) instanceof OcjleField)
            {
               ocjleField = ( (OcjleField) m_noEnterableLayoutItemVector.elementAt(i));
               ocjleField.setCursorOrderForSaving(cursorOrder+keyCounter);
               keyCounter++;
            }
         int lastFieldPositon = 0;
         // Example: cursorOrder 100, 4 fields and 3 repeats gives 100 + 3*4 = 112; with no fields
         // the result is 0, not cursorOrder.
         if(null!=ocjleField)
            lastFieldPositon=cursorOrder+ocjleField.getParentOcjleBlock().getRepeatsToDisplay() * keyCounter;
         return lastFieldPositon;
      }
      else
      {
         int i=0;
         int keyCounter=0;
         OcjleField ocjleField = null;
         for(i = 0; i < m_layoutItemVector.size(); i++)
            if (m_layoutItemVector.elementAt(i) instanceof OcjleField)
            {
               ocjleField = ( (OcjleField) m_layoutItemVector.elementAt(i));
               ocjleField.setCursorOrderForSaving(cursorOrder+keyCounter);
               keyCounter++;
            }
         int lastFieldPositon = 0;
         if(null!=ocjleField)
         {
            // The block is cast to OcjleDcmQg here, so in automatic mode the last field must
            // belong to such a block.
            OcjleDcmQg dcmQgBlock = (OcjleDcmQg) ocjleField.getParentOcjleBlock();
            int nRepeats = dcmQgBlock.getRepeatsToDisplay();
            // With an indicator, cursorOrder 100, 4 fields and 3 repeats gives 100 + 1 + 3*3 =
            // 110; without one, it gives 100 + 3*4 = 112.
            if(null!=dcmQgBlock.getIndicator())
               lastFieldPositon = cursorOrder + 1 + nRepeats * (keyCounter - 1);
            else
               lastFieldPositon=cursorOrder+nRepeats * keyCounter;
         }
         return lastFieldPositon;
      }
   }
   /**
    * Sort method code passed by sortByPreviousSectionEnterableFieldsOrder.
    */
   public static final int SORTMETHODROW=0;
   /**
    * Every added item in insertion order; the next two lists split its OcjleField entries by
    * isEnterable at add time.
    */
   protected OcjleVector  m_layoutItemVector;
   protected OcjleVector  m_enterableLayoutItemVector;
   protected OcjleVector  m_noEnterableLayoutItemVector;

   protected OcjlePage m_ocjlePage;

   /**
    * Row range covered by the items; addElement widens it and the overlap check reads it.
    */
   protected double m_startRow;
   protected double m_endRow;
}
