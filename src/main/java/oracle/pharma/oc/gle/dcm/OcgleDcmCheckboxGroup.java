/*
 * Holds the checkboxes of one group and derives group-level data from them: an XML opening
 * fragment, a check for members lying in different blocks, the group's tab anchor point and the
 * members' tab orders. Tab ordering runs as a sequence. calculateGroupPosition sets the anchor and
 * ocgleParent, and createFieldsForTabOrder builds one gray text field per checkbox. lessThan ranks
 * the group against component items or other groups under four modes, and setTextForTabFields
 * writes "order*10,checkboxOrder" into each field. calculateTabOrderAfterOrdering parses that text
 * back and sets each member's TabOrder to group order times 1000 plus its own order. ocgleParent
 * is assigned here only in calculateGroupPosition, and getMyIndex and getTabPosition dereference
 * it.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * Implements OcgleLessThan so a whole group can be ranked among other tab items through lessThan.
 */
public class OcgleDcmCheckboxGroup implements OcgleLessThan
{
   /* OcgleDCMCheckboxGroup Attributes */
   OcgleVector checkboxVector = new OcgleVector();     /* Vector of checkbox objects */
   /**
    * Set by calculateGroupPosition to the smallest member X; lessThan mode 3 compares against it.
    */
   public double upperLeftX_tab;                        /* tab UpperLeftX */
   public double upperLeftY_tab;                        /* tab UpperLeftY */

   /**
    * Box shape, check style and unchecked export value are written unchanged as CheckboxGroup
    * attributes by getXML.
    */
   String boxShape = "Rectangle";
   String checkStyle = "Check";
   String uncheckedExportValue = null;

   /* DCMQuestionAttributes */
   String entityId;
   String fieldName;
   String promptRef;
   String readOnly;
   String visible;
   String transparent;

   /* internal attributes */
   boolean isInCutBuffer = false;
   int blockId;
   OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes;
   OcgleDcmApplet ocgleParent;

   /* auxiliary variables for creating tab order fields */
   public int oldBlockId = 1;
   /**
    * Group tab order; lessThan weights it with oldBlockId, and calculateTabOrderAfterOrdering
    * recomputes it from the tab field text.
    */
   public int tabOrder = 0;    // this is used for the tab order of the group
   /**
    * One-based index into the parent's m_ocgleInputObjectVectors, so block 1 reads element 0.
    */
   public int currentTabBlockId = 1;
   /**
    * Stays null until createFieldsForTabOrder runs, and setTextForTabFields and
    * calculateTabOrderAfterOrdering loop over it.
    */
   public OcgleVector tabOrderFields = null;

   /******************************************************************************
    * Function Name:  firstCheckBox
    * Description  :  return first checkbox number
    ******************************************************************************/
   public int firstCheckBox()
   {
      // Returns the index of the member with the smallest parsed TabOrder, keeping the earlier one
      // on ties, so "3005","3001","3002" gives 1. An empty group returns 0, and a non-numeric
      // TabOrder throws NumberFormatException.
      int position = 0;
      int tempTabOrder = 0;

      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         if (i == 0)
            tempTabOrder = Integer.parseInt(ocgleDcmCheckbox.TabOrder);
         if (tempTabOrder > Integer.parseInt(ocgleDcmCheckbox.TabOrder))
         {
            tempTabOrder = Integer.parseInt(ocgleDcmCheckbox.TabOrder);
            position = i;
         }
      }
      return position;
   }

   /******************************************************************************
    * Function Name:  getCheckboxByValue
    * Description  :  return checkbox object by exportValue
    ******************************************************************************/
   public OcgleDcmCheckbox getCheckboxByValue(String exportValue)
   {
      // Linear search that ignores case and returns the first matching member, or null when none
      // matches.
      for (int i = 0; i < checkboxVector.size(); i++)
      {
         String checkboxExportValue = ((OcgleDcmCheckbox)checkboxVector.elementAt(i)).exportValue;
         if (checkboxExportValue.equalsIgnoreCase(exportValue))
            return (OcgleDcmCheckbox)checkboxVector.elementAt(i);
      }
      return null;
   }

   /******************************************************************************
    * Function Name:  getXML
    * Description  :  return XML string of checkbox group
    ******************************************************************************/
   public String getXML()
   {
      // Only opening tags are built: the string ends inside an open Entity element, right after
      // the CheckboxGroup start tag.
      StringBuffer xmlBuffer = new StringBuffer("<");

      xmlBuffer.append("Entity").append(" ").append("EntityID").append("=\"");
      xmlBuffer.append(entityId).append("\">");
      xmlBuffer.append(OcgleDcmLoader.getFormFieldXML(fieldName, promptRef, readOnly, visible, transparent));

      xmlBuffer.append("<").append("CheckboxGroup").append(" ");
      xmlBuffer.append("BoxShape").append("=\"").append(boxShape).append("\" ");
      xmlBuffer.append("CheckStyle").append("=\"").append(checkStyle).append("\" ");
      xmlBuffer.append("UncheckedExportValue").append("=\"");
      // A null unchecked value is written as UncheckedExportValue="".
      xmlBuffer.append((uncheckedExportValue == null) ? "" : uncheckedExportValue).append("\">");

      return xmlBuffer.toString();
   }

   /******************************************************************************
    * Function Name:  validate
    * Description  :  validate if checkboxGroup span more than one block
    ******************************************************************************/
   public void validate()
   {
      int firstBlockNo = 0;
      int countBlockNo = 0;
      int firstHardReturn = 0;
      boolean haveFirstBlock = false;
      for (int i = 0; i < checkboxVector.size(); i++)
      {
         // Members in the cut buffer are skipped, so they neither set the reference block nor
         // raise errors.
         if (((OcgleDcmCheckbox)checkboxVector.elementAt(i)).isInCutBuffer)
            continue;
         // Members still being added to the group are located by their saved Y; the others use
         // their current item Y.
         if (((OcgleDcmCheckbox)checkboxVector.elementAt(i)).addToGroup)
            countBlockNo = ((OcgleDcmCheckbox)checkboxVector.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDcmCheckbox)checkboxVector.elementAt(i)).upperLeftY_save);
         else
            countBlockNo = ((OcgleDcmCheckbox)checkboxVector.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDcmCheckbox)checkboxVector.elementAt(i)).getItemLocation().getY());
         // The first member not in the cut buffer is the reference; each later member in another
         // block adds one error line to the first error list of its parent.
         if (!haveFirstBlock)
         {
            firstBlockNo = countBlockNo;
            haveFirstBlock = true;
         }
         // Example: members in blocks 2, 2, 3 give one message, " checkbox group span block 2 and
         // block 3".
         if (firstBlockNo != countBlockNo)
         {
            StringBuffer errorMsg = new StringBuffer();
            errorMsg.append(" checkbox group span block ").append(firstBlockNo);
            errorMsg.append(" and block ").append(countBlockNo);
            // The message goes into element 0 of the checkbox's own parent's m_ocgleErrors.
            Vector error1 = (Vector)((OcgleDcmCheckbox)checkboxVector.elementAt(i)).ocgleParent.m_ocgleErrors.elementAt(0);
            error1.addElement(errorMsg.toString());
         }
      }
   }

   /******************************************************************************
    * Function Name:  createFieldsForTabOrder
    * Description  :  create fields for tab oder
    ******************************************************************************/
   public void createFieldsForTabOrder()
   {
      // An existing vector is emptied and reused rather than replaced, so holders of the old
      // reference see the new fields.
      if (tabOrderFields == null)
         tabOrderFields = new OcgleVector();
      else
         tabOrderFields.removeAllElements();

      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         LWTextField tabOrderText = new LWTextField("");
         OcgleDcmComponentItem ocgleDcmComponentItem = new OcgleDcmComponentItem(tabOrderText);
         ocgleDcmComponentItem.entityId = this.entityId;
         ocgleDcmComponentItem.entityType = "CHECKBOX_TAB";
         ocgleDcmComponentItem.tabOrder = this.tabOrder;
         ocgleDcmComponentItem.checkboxTabOrder = ocgleDcmCheckbox.checkboxTabOrder;
         ocgleDcmComponentItem.checkboxId = ocgleDcmCheckbox.checkboxId;
         ocgleDcmComponentItem.currentTabBlockId = currentTabBlockId;
         // Each 40 by 14 field sits at its checkbox's tab position, not at the group anchor.
         ocgleDcmComponentItem.setItemBounds(ocgleDcmCheckbox.upperLeftX_tab, ocgleDcmCheckbox.upperLeftY_tab, 40, 14);
         ocgleDcmComponentItem.setFieldBackground(Color.lightGray);
         // The back reference lets a tab field reach its group while ordering.
         ocgleDcmComponentItem.checkboxGroup = this;
         ocgleDcmComponentItem.ocgleParent = ocgleDcmCheckbox.ocgleParent;
         ocgleDcmComponentItem.ocgleDcmQuestionAttributes = ocgleDCMQuestionAttributes;
         tabOrderFields.addElement(ocgleDcmComponentItem);
      }
   }

   /******************************************************************************
    * Function Name:  lessThan
    * Description  :  rule for ordering tab fields
    ******************************************************************************/
   public boolean lessThan(Object o, int tabType)
   {
      boolean res = false;

      int blockId1 = 0;
      int blockId2 = 0;
      int tabSeq1 = 0;
      int tabSeq2 = 0;
      int checkboxNo1 = 0;
      int checkboxNo2 = 0;
      double theX = upperLeftX_tab;
      double theY = upperLeftY_tab;
      double y_tab = 0;
      double x_tab = 0;

      // This side always uses the group's own values; if o is neither type, the other side stays
      // at 0 for every comparison.
      if (o instanceof OcgleDcmComponentItem)
      {
         OcgleDcmComponentItem ocgleDcmComponentItem = (OcgleDcmComponentItem)o;

         blockId1 = this.oldBlockId;
         blockId2 = ocgleDcmComponentItem.oldBlockId;

         // Block is weighted by 10000 so the block decides before the tab order: block 2 order 5
         // gives 20005, which ranks after block 1 order 9999 at 19999.
         tabSeq1 = this.tabOrder + (this.oldBlockId * 10000);
         tabSeq2 = ocgleDcmComponentItem.tabOrder + (ocgleDcmComponentItem.oldBlockId * 10000);

         y_tab = ocgleDcmComponentItem.upperLeftY_tab;
         x_tab = ocgleDcmComponentItem.upperLeftX_tab;
         checkboxNo1 = this.getMyIndex();
         checkboxNo2 = ocgleDcmComponentItem.getMyIndex();

      }

      else if (o instanceof OcgleDcmCheckboxGroup)
      {
         OcgleDcmCheckboxGroup ocgleDcmCheckboxGroup = (OcgleDcmCheckboxGroup)o;

         blockId1 = this.oldBlockId;
         blockId2 = ocgleDcmCheckboxGroup.oldBlockId;

         tabSeq1 = this.tabOrder + (this.oldBlockId * 10000);
         tabSeq2 = ocgleDcmCheckboxGroup.tabOrder + (ocgleDcmCheckboxGroup.oldBlockId * 10000);

         y_tab = ocgleDcmCheckboxGroup.upperLeftY_tab;
         x_tab = ocgleDcmCheckboxGroup.upperLeftX_tab;
         checkboxNo1 = this.getMyIndex();
         checkboxNo2 = ocgleDcmCheckboxGroup.getMyIndex();
      }

      // 1: by tab sequence, 2: by block, 3: by position, 4: by index
      switch (tabType)
      {
         case 2:
            res = (blockId1 < blockId2);
            break;

         case 1:
            res = (tabSeq1 < tabSeq2);
            break;

         case 3:
            // Reads in rows: a smaller Y comes first, and X decides only when Y is equal.
            res = (theY < y_tab) || (theY == y_tab && theX < x_tab);
            break;
         case 4:
            res = (checkboxNo1 < checkboxNo2);
            break;
      }
      return res;
   }

   /******************************************************************************
    * Function Name:  setTextForTabFields
    * Description  :  set field's tab order after reordering
    ******************************************************************************/
   public void setTextForTabFields(int tabOrder)
   {
      // Requires createFieldsForTabOrder to have built tabOrderFields.
      for (int i = 0; i < tabOrderFields.size(); i++)
      {

         OcgleDcmComponentItem ocgleDcmComponentItem = (OcgleDcmComponentItem)tabOrderFields.elementAt(i);
         ocgleDcmComponentItem.tabOrder = tabOrder;
         // Example: tabOrder 3 with checkbox order 2 gives the text "30,2".
         ocgleDcmComponentItem.setText(new Integer(tabOrder * 10).toString() + "," + ocgleDcmComponentItem.checkboxTabOrder);
      }
   }

   /******************************************************************************
    * Function Name:  calculateTabOrderAfterOrdering
    * Description  :  calculate inline member tab order after ordering
    ******************************************************************************/
   public void calculateTabOrderAfterOrdering()
   {
      int pos = 0;

      for (int i = 0; i < tabOrderFields.size(); i++)
      {
         OcgleDcmComponentItem ocgleDcmComponentItem = (OcgleDcmComponentItem)tabOrderFields.elementAt(i);
         String orderIds = ocgleDcmComponentItem.getText();

         // The first field with a comma after position 0 supplies the group order; "30,2" gives 30
         // / 10 = 3. If no field qualifies, tabOrder keeps its old value.
         pos = orderIds.indexOf(",");
         if (pos > 0)
         {
            tabOrder = Integer.parseInt(orderIds.substring(0, pos)) / 10;
            break;
         }
      }
      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         // Example: group 3, checkbox order 2 gives "3002", which firstCheckBox parses when
         // ranking members.
         ocgleDcmCheckbox.TabOrder = new Integer(tabOrder * 1000 + ocgleDcmCheckbox.checkboxTabOrder).toString();
         ocgleDcmCheckbox.checkboxGroupTabOrder = tabOrder;
      }
   }

   /******************************************************************************
    * Function Name:  calculateTabOrderAfterReorder
    * Description  :  calculate inline member tab order after reorder
    ******************************************************************************/
   public void calculateTabOrderAfterReorder(int tabOffSet)
   {
      // Uses the same formula as calculateTabOrderAfterOrdering with the given offset, but leaves
      // tabOrder and checkboxGroupTabOrder untouched.
      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         ocgleDcmCheckbox.TabOrder = new Integer((tabOffSet) * 1000 + ocgleDcmCheckbox.checkboxTabOrder).toString();
      }
   }

   /******************************************************************************
    * Function Name:  isCheckboxSpanBlocks
    * Description  :  whether checkbox span blocks
    ******************************************************************************/
   public boolean isCheckboxSpanBlocks()
   {
      // Compares each member's currentTabBlockId with the first member's; an empty group returns
      // false.
      int blockNo = 1;

      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         if (i == 0)
            blockNo = ocgleDcmCheckbox.currentTabBlockId;
         if (blockNo != ocgleDcmCheckbox.currentTabBlockId)
            return true;
      }
      return false;

   }

   /******************************************************************************
    * Function Name:  calculateGroupPosition
    * Description  :  calculate TabX TabY position for checkbox Group
    ******************************************************************************/
   public void calculateGroupPosition()
   {
      // Minimum X and minimum Y are taken separately, so (10,50) and (30,20) give the anchor
      // (10,20), which need not be any checkbox's corner. An empty group leaves (0,0).
      upperLeftX_tab = 0;
      upperLeftY_tab = 0;

      for (int i = 0; i < checkboxVector.size(); i++)
      {
         OcgleDcmCheckbox ocgleDcmCheckbox = (OcgleDcmCheckbox)checkboxVector.elementAt(i);
         // Each member overwrites ocgleParent, so the last member's parent is kept.
         ocgleParent = ocgleDcmCheckbox.ocgleParent;
         // Calculate TabX TabY
         if (i == 0)
         {
            upperLeftX_tab = ocgleDcmCheckbox.upperLeftX_tab;
            upperLeftY_tab = ocgleDcmCheckbox.upperLeftY_tab;
         }
         if (upperLeftX_tab > ocgleDcmCheckbox.upperLeftX_tab)
            upperLeftX_tab = ocgleDcmCheckbox.upperLeftX_tab;

         if (upperLeftY_tab > ocgleDcmCheckbox.upperLeftY_tab)
            upperLeftY_tab = ocgleDcmCheckbox.upperLeftY_tab;
      }
   }

   /******************************************************************************
    * Function Name:  getTabPosition
    * Description  :  get current tabing position
    ******************************************************************************/
   public int getTabPosition()
   {
      // This local hides the field of the same name, so the group's own tabOrderFields is not
      // touched.
      OcgleVector tabOrderFields = null;

      if (currentTabBlockId > 0 && currentTabBlockId <= ocgleParent.m_ocgleInputObjectVectors.size())
      {
         tabOrderFields = (OcgleVector)ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId - 1);
         // indexOf gives -1 when the group is not in that block's vector.
         return tabOrderFields.indexOf(this);
      }
      else
         return 0;
   }

   /******************************************************************************
    * Function Name:  getMyIndex
    * Description  :  get current tabing Index
    ******************************************************************************/
   public int getMyIndex()
   {
      // Also guards against a null block vector; an out-of-range block returns 0, which cannot be
      // told apart from the first position.
      if (currentTabBlockId > 0 && ocgleParent.m_ocgleInputObjectVectors.size() > currentTabBlockId - 1 &&
              ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId - 1) != null)
         return ((OcgleVector)ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId - 1)).indexOf(this);
      else
         return 0;
   }

   /**
    * Returns the live member vector, so changes by the caller alter the group.
    */
   public OcgleVector getCheckboxVector()
   {
      return checkboxVector;
   }

}
