package oracle.pharm.oc.jle;

import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.GridSnap;

/**
 * A page of the layout editor; it groups its fields into sections by row so that cursor order,
 * overlap checks and saving can be done per section.
 */
public class OcjlePage extends BaseContainer implements OcjleSaveItem
{
   protected int                m_height;
   protected int                m_width;
   protected int                m_displayMode;
   protected boolean            m_textChanged;
   protected Ocjle              m_ocjle;
   protected boolean            m_isCreatedByUser = false;
   protected boolean            m_isLaidOutPage = true;
   protected boolean            m_isOrderModeManual = false;
   protected boolean            m_manuallyReordered = false;

   protected boolean            m_firstTimeCreatingSections = true;
   protected int                m_originalPageNum;
   protected OcjleVector        m_ocjleSectionVector = new OcjleVector();
   protected JLECanvas          m_canvas             = null;

   /**
    * Values for m_displayMode; setDisplayMode stores DISPLAY_FIELDS_NAME for any value other than
    * DISPLAY_FIELDS_ORDER.
    */
   public final int DISPLAY_FIELDS_ORDER = 1;
   public final int DISPLAY_FIELDS_NAME  = 2;

   OcjlePage()
   {
      this(0, 0, true);
   }

   OcjlePage(boolean isLaidOutPage)
   {
      this(0, 0, isLaidOutPage);
   }

   OcjlePage(int width, int height)
   {
      this(width, height, true);
   }

   OcjlePage(int width, int height, boolean isLaidOutPage)
   {
      m_width  = width;
      m_height = height;
      m_displayMode = DISPLAY_FIELDS_NAME;
      m_textChanged = false;
      m_isLaidOutPage = isLaidOutPage;
      // Snaps items on this page to a grid step of 1.0 in both directions, so moved or resized
      // items land on whole-unit positions.
      new GridSnap(this, 1.0, 1.0);

      // initialize; recalculated by isManuallyReordered(true).
      m_manuallyReordered = false;
   }   

   public void addElement(OcjleSection inOcjleSection)
   { 
      m_ocjleSectionVector.addElement(inOcjleSection);
   }

   //
   //
   // The following methods will define sections of a page
   //
   //

   // Define Sections of a LaidOutpage
   //
   // The fields in a laidOutPage will be defined as repeating or unrepeating.
   // If a field is repeating, it's within a block, and the block has several
   // rows of fields. Fields in same rows form a section.
   //
   public void  defineOcjleSections()
   {
      // Sections are defined in two steps.
      //
      // Step1  For all repeating fields, one section is defined per
      //        block the field belongs to.
      //
      // Step2  At the second step, the unrepeating fields are
      //        inserted to appropriate sections. If new 
      //        sections apply, they are appended to the vector.
      //
      LayoutItem[] layoutItems = getItems();
      LayoutItem layoutItem = null;
      Vector unrepeatingFieldVector = new Vector();
      OcjleVector blockVector   = new OcjleVector();
      OcjleVector sectionVector = new OcjleVector();
      OcjleField  ocjleField    = null;
      OcjleBlock  ocjleBlock    = null;
      OcjleSection ocjleSection = null;
      double y                  = -1;
      double startRow           = -1;
      double endRow             = 0;
      // Set above any expected row; this variable is not read later in this method.
      double lowestRow          = 999999999.0;

      for( int i=0; i<layoutItems.length; i++ )
      {
         if( layoutItems[i] instanceof OcjleField )
         {
            // A field with no parent block would throw here, so every OcjleField on the page is
            // expected to have one.
            if(((OcjleField)layoutItems[i]).getParentOcjleBlock().isRepeating())
            {
               ocjleField = (OcjleField)layoutItems[i];
               ocjleBlock = ocjleField.getParentOcjleBlock();

               // search for this block in list. If found, use it. If
               // not found create a new section and assign to this block.
               int j = blockVector.indexOf(ocjleBlock);
               y = ocjleField.getItemBounds().getY();
               // Last row covered by the repeating rows. For example, y=10 with 3 repeats of 2
               // lines gives endRow = 10 + 2*2 = 14.
               endRow = y + ((ocjleField.getRepeatsToDisplay() - 1)
                              * ocjleField.getLinesPerRepeat());
               // blockVector and sectionVector are filled together, so index j in one matches
               // index j in the other.
               if( j >= 0 )
               {
                  ocjleSection = (OcjleSection)sectionVector.elementAt(j);
                  if ( y < ocjleSection.getStartRow() )
                     ocjleSection.setStartRow( y );
                  if ( endRow > ocjleSection.getEndRow() )
                     ocjleSection.setEndRow( endRow );
               }
               else
               {
                  // setup new section for this block.
                  ocjleSection = new OcjleSection((int)y, (int)endRow);
                  blockVector.addElement(ocjleBlock);
                  sectionVector.addElement(ocjleSection);
               }
               ocjleSection.addElement((OcjleField)layoutItems[i]); 
            }
            else  
            {
               unrepeatingFieldVector.addElement(layoutItems[i]);
            }
         }
      }  // for repeating field end


      //
      // Sort your sectionVector. Remember, unrepeating sections are not 
      // part of it.
      //
      sectionVector.sort(0);
     
      //
      // Sections of repeating fields have been defined.
      // Now you can take your unrepeating fields and place them in 
      // appropriate section in sectionVector.
      //
      int lastRepeatingSectionVectorSize = sectionVector.size();
      for(int i=0; i<unrepeatingFieldVector.size(); i++)
      {
         OcjleField rptField = (OcjleField)unrepeatingFieldVector.elementAt(i);
         y = rptField.getItemBounds().getY();
         // The default range is the whole page height, used when there are no repeating sections
         // or the field lies below all of them.
         startRow = 0;
         endRow = getItemBounds().getHeight();

         // three possible cases: 
         //   1st:  y is above                
         //   2nd:  y is in . overlap?
         //   3rd:  y is below

         for(int j=0; j<lastRepeatingSectionVectorSize; j++)
         {
            ocjleSection = (OcjleSection)sectionVector.elementAt(j);

            if(y < ocjleSection.getStartRow() )
            {
               // case 1. create a section between startRow, endRow
               endRow = ocjleSection.getStartRow()-1; // -1 for next loop.
               break; 
            }
            else if( y<= ocjleSection.getEndRow() )
            {
               // case 2. here repeating and unrepeating fields overlap         
                  startRow = y; 
                  endRow   = y;
                  break;
            }
            // case 3 , y is below current section end Row, continue loop.
            // set the startRow for next loop.
            startRow = ocjleSection.getEndRow()+1;
         } // end of for loop

         // new section for this field, if not inserted in previous loops.
         // Only the sections created for unrepeating fields are searched.
         ocjleSection = null;
         for (int j= lastRepeatingSectionVectorSize; j<sectionVector.size(); j++)
         {
           OcjleSection ss = (OcjleSection)sectionVector.elementAt(j);
           // If several unrepeating sections contain y, the last match is used. An existing match
           // is reused so that fields in the same gap share one section.
           if( (y >= ss.getStartRow()) && (y <= ss.getEndRow()))
              ocjleSection=ss;
         }
         if( ocjleSection == null)  
         {
            ocjleSection = new OcjleSection(startRow, endRow);
            sectionVector.addElement(ocjleSection);
         }
         ocjleSection.addElement(rptField);
      }

      //
      // sort will be done within each section.
      //
      boolean orderedByRowCol = true;
      for (int i=0; i<sectionVector.size(); i++)
      {
         ocjleSection = (OcjleSection)sectionVector.elementAt(i);
         // if this is first time loading the page.
         if( m_firstTimeCreatingSections )
         {
            if( m_isCreatedByUser )
               ocjleSection.sortByRowCol();
            // Once a section is not ordered by row/column, the page is
            // not, so the remaining sections need no check.
            if( orderedByRowCol ) 
               orderedByRowCol=ocjleSection.isOrderedByRowColumn();
         }
         else   // This page exists, there are some actions: move / resize
         {
            // User manually reorder 
            if( m_isOrderModeManual )
            {
               // In manual mode, the order from the previous build is kept; in auto mode the
               // section is sorted by row and column again.
               ocjleSection.sortByPreviousSectionEnterableFieldsOrder();
               if( orderedByRowCol )
                  orderedByRowCol = ocjleSection.isOrderedByRowColumn();
            }
            else  // auto order - move or resize
               ocjleSection.sortByRowCol();
         }
      }
      // Manual mode is switched on as soon as any checked section is not in row/column order; in
      // auto mode after the first build every section was just re-sorted, so this becomes false.
      m_isOrderModeManual = !orderedByRowCol; 

      //
      // fill vector for page and set m_parentOcjlePage for each of section
      //
      m_ocjleSectionVector.removeAllElements();
      for(int i=0; i<sectionVector.size(); i++)
      {
         ocjleSection = (OcjleSection)sectionVector.elementAt(i);
         m_ocjleSectionVector.addElement(ocjleSection);
         ocjleSection.setParentOcjlePage(this);
      }
         
      m_ocjleSectionVector.sort(0);

      // Later calls are treated as edits (move or resize) rather than the first load.
      m_firstTimeCreatingSections = false;
   }

   public void defineReorderMode( )
   {
   }

   //
   // display the fields by cursor order or by name depending on m_displayMode.
   //
   public void displayFields()
   {
      if (m_displayMode == DISPLAY_FIELDS_ORDER)
         displayFieldsOrder();
      else
         displayFieldsName();
   }

   public void displayFieldsName()
   {
      int svSize = m_ocjleSectionVector.size();
      OcjleSection  os;

      for ( int i=0; i<svSize; i++ )
      {
         os = (OcjleSection)m_ocjleSectionVector.elementAt(i);
         os.displayFieldsName();
      }
   }

   public void displayFieldsOrder()
   {
      int svSize = m_ocjleSectionVector.size();
      OcjleSection  os;

      for ( int i=0; i<svSize; i++ )
      {
         os = (OcjleSection)m_ocjleSectionVector.elementAt(i);
         os.displayFieldsOrder();
      }
   }

   public JLECanvas getCanvas()
   {
      // Caches the last canvas that is not null, so a page that has been taken off its canvas
      // still returns the canvas it last had.
      if (super.getCanvas() != null)
        m_canvas = super.getCanvas();
      return m_canvas;
   }
   
   public int getDisplayMode()
   {
      return m_displayMode;
   }

   public String getFieldLabelAndPosition(LayoutItem li)
   {
      if ( li instanceof OcjleField )
         return ((OcjleField)li).getNameAndPosition();
      else if ( li instanceof OcjleLabel )
         return ((OcjleLabel)li).getNameAndPosition();
      else if ( li instanceof OcjleRectangle )
         return ((OcjleRectangle)li).getNameAndPosition();
      else
         return "";
   }

   public String getGroupLabel()
   {
      return "PAGE";
   }

   public Vector getOcjleSections()
   {
      return m_ocjleSectionVector;
   }

   public int getPageNum()
   {
      // Requires setParentOcjle to have been called; if it has not, this throws a
      // NullPointerException.
      return getParentOcjle().getPageNum(this);
   }

   public Ocjle getParentOcjle()
   {
      return m_ocjle;
   }

   public String getSaveString()
   {
      StringBuffer saveStr = new StringBuffer();
      // Saved as "currentPageNum<sep>originalPageNum".
      saveStr.append(Integer.toString(getPageNum()));
      saveStr.append(Ocjle.m_fieldSeparator);
      saveStr.append(Integer.toString(m_originalPageNum));
      return saveStr.toString();
   }

   public boolean hasOcjleField()
   {
      LayoutItem items[] = this.getItems();
      int        i;

      for (i=0; i < items.length; i++)
      {
         if (items[i] instanceof OcjleField)
         {
            return true;
         }
      }

      return false;
   }
    
   public int indexOf(OcjleSection ocjleSection)
   {
      return m_ocjleSectionVector.indexOf(ocjleSection);
   }
   
   public boolean isLaidOutPage()
   {
      return m_isLaidOutPage;
   }

   //
   // Returns whether the fields of this page are not saved in ascending
   // cursor order. With recalculate == false the last result is returned.
   //
   public boolean isManuallyReordered(boolean recalculate)
   {
      if( recalculate == false )
         return m_manuallyReordered;
      else
      {
         // sort the fields so we can check if their cursor orders
         // for saving are ascending.
         OcjleVector ocjleFieldVector = new OcjleVector();
         LayoutItem layoutItem;
         OcjleField ocjleField;
         int prevCursorOrder;

         for(int i=0; i<getItemCount(); i++)
         {
            layoutItem = getItem(i);
            if(layoutItem instanceof OcjleField)
            ocjleFieldVector.addElement((OcjleField)getItem(i));
         }
         // The sort key 1 is expected to order fields by position; any drop in cursor order after
         // that means the fields were reordered by hand.
         ocjleFieldVector.sort(1);

         m_manuallyReordered = false;
         // Cursor orders are compared as ascending and starting from 0, so equal values count as
         // being in order. An empty page gives false.
         prevCursorOrder = 0;
         for(int i=0; i<ocjleFieldVector.size(); i++)
         {
            ocjleField = (OcjleField)ocjleFieldVector.elementAt(i);
            if( ocjleField.getCursorOrderForSaving() < prevCursorOrder )
            {
               m_manuallyReordered = true;
               break;
            }
            else
            prevCursorOrder = ocjleField.getCursorOrderForSaving();
         }
         return m_manuallyReordered;
      }
   }

   public void defineIsOrderedByRowColumn()
   {
      m_isOrderModeManual = false;
      for(int i=0; i<m_ocjleSectionVector.size(); i++)
      {
         if(!((OcjleSection)m_ocjleSectionVector.elementAt(i)).
                             isOrderedByRowColumn() )
         {
            m_isOrderModeManual = true; 
            break;
         }
      }
   }

   public boolean isOrderModeManual()
   {  
      return m_isOrderModeManual;
   }

   public boolean isOverlap(LayoutItem li1, LayoutItem li2 )
   {
       LayoutItem tempLi1 = li1;
       LayoutItem tempLi2 = li2;
 
       // get the two types in order: field first, then label
       if ( li1 instanceof OcjleField )
       {
           tempLi1 = li1;
           tempLi2 = li2;
       }
       else if ( li2 instanceof OcjleField )
       {
           tempLi1 = li2;
           tempLi2 = li1;
       }
       else if ( li1 instanceof OcjleLabel )
       {
           tempLi1 = li1;
           tempLi2 = li2;
       }
       else if ( li2 instanceof OcjleLabel )
       {
           tempLi1 = li2;
           tempLi2 = li1;
       }

       // Field vs any 
       if ( tempLi1 instanceof OcjleField ) 
       {
           OcjleField f1 = (OcjleField)tempLi1;

           if ( tempLi2 instanceof OcjleField )
           {
              return f1.isOverlapWithField((OcjleField)tempLi2);
           }
           if ( tempLi2 instanceof OcjleLabel )
           {
              return f1.isOverlapWithLabel((OcjleLabel)tempLi2);
           }
           if ( tempLi2 instanceof OcjleRectangle )
           {
              return f1.isOverlapWithRectangle((OcjleRectangle)tempLi2);
           }
       }
       else if ( tempLi1 instanceof OcjleLabel )
       {
           OcjleLabel l1 = (OcjleLabel)tempLi1;

           if ( tempLi2 instanceof OcjleLabel )
           {
              return l1.isOverlapWithLabel((OcjleLabel)tempLi2);
           }
           if ( tempLi2 instanceof OcjleRectangle )
           {
              return l1.isOverlapWithRectangle((OcjleRectangle)tempLi2);
           }
       }
       else if ( tempLi1 instanceof OcjleRectangle )
       {
           OcjleRectangle r1 = (OcjleRectangle)tempLi1;
           if ( tempLi2 instanceof OcjleRectangle )
           {
              return r1.isOverlapWithRectangle((OcjleRectangle)tempLi2);
           }
       }

       // if reach here, it is not overlap
       return false;
   }

   public boolean isOwnerOfBlock(OcjleBlock owner)
   {
      LayoutItem items[] = this.getItems();
      int        i;

      for (i=0; i < items.length; i++)
      {
         if ((items[i] instanceof OcjleField) && 
             (owner == ((OcjleField)items[i]).getParentOcjleBlock()) )
         {
            return true;
         }
      }

      return false;
   }
                        
   public String overlapMessage(OcjleSection s1, OcjleSection s2)
   {
      StringBuffer sb = new StringBuffer();
      sb.append(OcjleMessage.getMessageText("Page")).append(getPageNum());
      sb.append(" ");
      sb.append(OcjleMessage.getMessageText("Section")).append(" ");
      sb.append("(").append((int)s1.getStartRow());
      sb.append(",").append((int)s1.getEndRow()).append(")");
      sb.append(" ");
      sb.append(OcjleMessage.getMessageText("with")).append(" ");
      sb.append(" ").append(OcjleMessage.getMessageText("Section")).append(" ");
      sb.append("(").append((int)s2.getStartRow());
      sb.append(",").append((int)s2.getEndRow()).append(")");

      return sb.toString();
   }
  
   /**
    * Resets to auto order and rebuilds the sections. After the first build this re-sorts every
    * section by row and column.
    */
   public void reorder()
   {
       m_isOrderModeManual = false;
       defineOcjleSections();
   }
   
   public void selected(boolean selected)
   {
      int svSize = m_ocjleSectionVector.size();
      OcjleSection  os;
      
      for ( int i=0; i<svSize; i++ )
      {
         os = (OcjleSection)m_ocjleSectionVector.elementAt(i);
         os.selected(selected);
      }

   }

   public void setChanged()
   {
      m_textChanged = true;
      if (m_ocjle != null)
         m_ocjle.setChanged();
   }
   
   public void setDisplayMode(int mode)
   {
      if (mode == DISPLAY_FIELDS_ORDER)
         m_displayMode = DISPLAY_FIELDS_ORDER;
      else
         m_displayMode = DISPLAY_FIELDS_NAME;
   }

   public void setIsCreatedByUser(boolean value)
   {
      m_isCreatedByUser = value;
   }
   
   public void setOriginalPageNum(int num)
   {
      m_originalPageNum = num;
   }
   
   public void setParentOcjle(Ocjle ocjle)
   {
      m_ocjle = ocjle;
   }

   //
   // update all field's cursor order consecutively for save
   //
   public void updateCursorOrderForSaving()
   {
      int itemOrder = 0;
      int sectionSize = 0;

      // Numbers run on across sections. Each section continues from the value the previous section
      // returned, in section order.
      for(int i=0; i<m_ocjleSectionVector.size(); i++)
         itemOrder = ((OcjleSection)m_ocjleSectionVector.elementAt(i)).
                                  updateCursorOrderForSaving(itemOrder);
   }

   public void validate()
   {
   }

   public boolean validateEnterable()
   {
      LayoutItem items[] = this.getItems();
      int        i;
      
      for (i=0; i < items.length; i++)
      {
         if ((items[i] instanceof OcjleField)&&
         	(((OcjleField)items[i]).isEnterable()) )
         {
            return true;
         }
      }

      return false;
   }
   
   public Vector validateFieldOverlap()
   {
      Vector overlapMsgVector = new Vector();
      int    count            = getItemCount();
      int    i, j;
      
      for (i=0; i < count; i++)
      {
         // Each unordered pair is checked once. An overlap adds two messages, and the second one
         // ends the pair with a newline.
         for (j=i+1; j < count; j++)
         {
            if ( isOverlap(getItem(i), getItem(j)) )
            {
               overlapMsgVector.addElement(
               	getFieldLabelAndPosition(getItem(i))  ); 
               overlapMsgVector.addElement(
               	getFieldLabelAndPosition(getItem(j))+"\n"); 
            }
         }
      }

      return overlapMsgVector;
   }

   public boolean validatePageNotEmpty() 
   {
      int svSize = m_ocjleSectionVector.size();
      OcjleSection  os;
      
      for (int i=0; i<svSize; i++)
      {
         os = (OcjleSection)m_ocjleSectionVector.elementAt(i);
         if( os.size() > 0)
         {
            return true;
         }
      }    
      return false;
   }

   public Vector validateSectionOverlap()
   {
      Vector overlapMsgVector = new Vector();
      Vector fieldsOverlapWithSection = new Vector();

      int svSize = m_ocjleSectionVector.size();
      OcjleSection  os;

      for ( int i=0; i<svSize; i++ )
      {
         // collect the fields of later sections that overlap
         // with this given section.
         os = (OcjleSection)m_ocjleSectionVector.elementAt(i);

         // Only later sections are compared with earlier ones, so each pair of sections is checked
         // once.
         for ( int j=i+1; j<svSize; j++ )
         {
           fieldsOverlapWithSection = os.FieldsOverlapWithSection(
                                 (OcjleSection)m_ocjleSectionVector.elementAt(j) );

            for ( int k=0; k<fieldsOverlapWithSection.size(); k++ )
            {
               overlapMsgVector.addElement(((OcjleField)fieldsOverlapWithSection.
                                     elementAt(k)).getNameAndPosition()); 
            }
         }
      }
      return overlapMsgVector;
   }	
}
