/*
 * Groups the checkboxes that share one entity. It writes the opening Entity and CheckboxGroup XML
 * tags and checks that all its checkboxes lie on one page. It also drives tab-order editing:
 * createFieldsForTabOrder builds one text field per checkbox, and setTextForTabFields fills each
 * with "group * 10,checkbox". calculateTabOrderAfterOrdering then reads the group order back from
 * those fields and rewrites every checkbox's TabOrder as group * 1000 + checkbox.
 * calculateGroupPosition supplies the corner that lessThan compares when sorting by row and
 * column.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDciCheckboxGroup implements OcgleLessThan
{

  /**
   * Each element is cast to OcgleDciCheckbox throughout the class.
   */
  OcgleVector checkboxVector = new OcgleVector();
  String boxShape = "Rectangle";
  String checkStyle = "Check";
  /**
   * A null value is written as an empty attribute.
   */
  String uncheckedExportValue = null;
  String entityId;
  String fieldName;
  String promptRef;
  String readOnly;
  String visible;
  String transparent;
  boolean isInCutBuffer = false;
  OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes;
  String dcmHeaderBlockId = null;
  public double upperLeftX_tab = 0;
  public double upperLeftY_tab = 0;
  /**
   * Set from the checkboxes by OcgleDciCheckbox.calculateTabOrderBeforeOrdering and from the tab
   * fields by calculateTabOrderAfterOrdering.
   */
  public int tabOrder = 0;
  /**
   * Stays null until createFieldsForTabOrder runs.
   */
  public OcgleVector tabOrderFields = null;

  int blockId;

  public OcgleDciCheckboxGroup()
  {
  }


  /**
   * Returns the index of the lowest parsed TabOrder, keeping the earliest on ties; for
   * "1003","1001","1002" it returns 1. An empty group returns 0.
   */
  public int firstCheckBox()
  {
    int ret_int = 0;
    int curr_tab = 0;
    OcgleDciCheckbox cBox = null;
    for(int i=0; i<checkboxVector.size(); i++)
    {
      cBox = (OcgleDciCheckbox)checkboxVector.elementAt(i);
      if(i==0)
	curr_tab = Integer.parseInt(cBox.TabOrder);
      if(curr_tab > Integer.parseInt(cBox.TabOrder))
      {
	curr_tab = Integer.parseInt(cBox.TabOrder);
	ret_int = i;
      }
    }
    return ret_int;
  }

  public OcgleDciCheckbox getCheckboxByValue(String name)
  {
    for (int i = 0; i < checkboxVector.size(); i++)
    {
      // The match ignores case, and the first matching checkbox is returned.
      if(((OcgleDciCheckbox)checkboxVector.elementAt(i)).exportValue.equalsIgnoreCase(name))
	return (OcgleDciCheckbox)checkboxVector.elementAt(i);
    }
    return null;
  }

  public String getXML()
  {
    StringBuffer ret_str = new StringBuffer("<");
    ret_str.append("Entity").append(" ").append("EntityID").append("=").append("\"");
    ret_str.append(entityId).append("\"").append(">");
    ret_str.append(OcgleDciLoader.getFormFieldXML(fieldName, promptRef, readOnly, visible, transparent));
    ret_str.append("<").append("CheckboxGroup").append(" ");
    ret_str.append("BoxShape").append("=").append("\"").append(boxShape).append("\" ");
    ret_str.append("CheckStyle").append("=").append("\"").append(checkStyle).append("\" ");
    // A null unchecked value is written as an empty attribute.
    ret_str.append("UncheckedExportValue").append("=").append("\"").append(uncheckedExportValue == null?"":uncheckedExportValue).append("\"").append(">");
    return ret_str.toString();
  }

  /**
   * Compares each checkbox's page with the first checkbox's page, using the saved position for
   * grouped items. Errors go to list 0. Checkboxes in the cut buffer are skipped, so the first one
   * outside it sets the start page.
   */
  public void validate()
  {
    int startBlockNo = 0;
    int endBlockNo = 0;
    boolean haveStartBlock = false;
    for(int i = 0; i < checkboxVector.size(); i++)
    {
      if(!((OcgleDciCheckbox)checkboxVector.elementAt(i)).isInCutBuffer)
      {
        // Grouped checkboxes use the Y saved by their own validate; others use their live
        // location.
        if(((OcgleDciCheckbox)checkboxVector.elementAt(i)).addToGroup)
          endBlockNo = ((OcgleDciCheckbox)checkboxVector.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDciCheckbox)checkboxVector.elementAt(i)).upperLeftY_save);
        else
          endBlockNo = ((OcgleDciCheckbox)checkboxVector.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDciCheckbox)checkboxVector.elementAt(i)).getItemLocation().getY());
        if(!haveStartBlock)
        {
          startBlockNo = endBlockNo;
          haveStartBlock = true;
        }
        // Adds one message for each checkbox off the start page, so pages 1, 2 and 2 give two
        // identical messages.
        if(startBlockNo != endBlockNo)
	{
	  // The group writes to error list 0 of each checkbox's parent; the single-checkbox checks use
	  // list 1.
	  Vector vec = (Vector)((OcgleDciCheckbox)checkboxVector.elementAt(i)).ocgleParent.m_ocgleErrors.elementAt(0);
	  StringBuffer msg = new StringBuffer(" Checkbox group spans page ").append(startBlockNo).append(" and page ").append(endBlockNo);
	  vec.addElement(msg.toString());
	}
      }
    }
  }

  /**
   * SORTMETHOD_TABORDER compares group tab order. SORTMETHOD_ROWCOL compares position, top to
   * bottom and then left to right. Other arguments leave the right side at 0.
   */
  public boolean lessThan(Object obj, int action)
  {
    boolean ret_bln = false;
    int left_side_int1 = 0;
    int left_side_int2 = 0;
    // The left side always uses this group's tab position. For ROWCOL, (y=100, x=50) is less than
    // (y=100, x=80).
    double left_side_dbl1 = upperLeftY_tab;
    double left_side_dbl2 = upperLeftX_tab;
    double right_side_dbl1 = 0;
    double right_side_dbl2 = 0;
    OcgleDciCheckboxGroup left_side = this;
    if(obj instanceof OcgleDciComponentItem)
    {
      OcgleDciComponentItem right_side = (OcgleDciComponentItem)obj;
      left_side_int1 = left_side.tabOrder;
      left_side_int2 = right_side.tabOrder;
      right_side_dbl1 = right_side.upperLeftY_tab;
      right_side_dbl2 = right_side.upperLeftX_tab;
    }
    else if(obj instanceof OcgleDciCheckboxGroup)
    {
      OcgleDciCheckboxGroup right_side = (OcgleDciCheckboxGroup)obj;
      left_side_int1 = left_side.tabOrder;
      left_side_int2 = right_side.tabOrder;
      right_side_dbl1 = right_side.upperLeftY_tab;
      right_side_dbl2 = right_side.upperLeftX_tab;
    }
    if(action == OcgleConstant.SORTMETHOD_TABORDER)
      ret_bln = left_side_int1 < left_side_int2;
    else if(action == OcgleConstant.SORTMETHOD_ROWCOL)
      ret_bln = left_side_dbl1 < right_side_dbl1 || left_side_dbl1 == right_side_dbl1 && left_side_dbl2 < right_side_dbl2;
    return ret_bln;
  }

  public void createFieldsForTabOrder()
  {
    // A second call reuses the vector and clears it instead of appending duplicate fields.
    if(tabOrderFields == null)
      tabOrderFields = new OcgleVector();
    else
      tabOrderFields.removeAllElements();
    OcgleDciCheckbox cBox = null;
    OcgleDciComponentItem ocgleCompItem = null;
    for(int i=0; i<checkboxVector.size(); i++)
    {
      cBox = (OcgleDciCheckbox)checkboxVector.elementAt(i);
      ocgleCompItem = new OcgleDciComponentItem(new LWTextField(""));
      ocgleCompItem.dcmHeaderBlockId = dcmHeaderBlockId;
      ocgleCompItem.entityId = entityId;
      ocgleCompItem.entityType = "CHECKBOX_TAB";
      ocgleCompItem.tabOrder = tabOrder;
      ocgleCompItem.checkboxTabOrder = cBox.checkboxTabOrder;
      ocgleCompItem.checkboxId = cBox.checkboxId;
      // Each field is 40x14 at its checkbox's tab position, and it links back to this group so
      // edits can be traced to it.
      ocgleCompItem.setItemBounds(cBox.upperLeftX_tab, cBox.upperLeftY_tab, 40, 14);
      ocgleCompItem.setFieldBackground(Color.lightGray);
      ocgleCompItem.checkboxGroup = this;
      tabOrderFields.addElement(ocgleCompItem);
    }
  }

  /**
   * Changes the group part of every checkbox and keeps its checkbox order; 7 with checkbox 2 gives
   * "7002". The group's own tabOrder is left unchanged.
   */
  public void calculateTabOrderAfterReorder(int tabOrderNo)
  {
    OcgleDciCheckbox ocgleCheckbox = null;
    for(int i=0; i<checkboxVector.size(); i++)
    {
      ocgleCheckbox = (OcgleDciCheckbox)checkboxVector.elementAt(i);
      ocgleCheckbox.checkboxGroupTabOrder = tabOrderNo;
      ocgleCheckbox.TabOrder = new Integer(tabOrderNo * 1000 + ocgleCheckbox.checkboxTabOrder).toString();
    }
  }
  
  public void calculateTabOrderAfterOrdering()
  {
    OcgleDciComponentItem ocgleCompItem = null;
    int tabOrderNo = tabOrder;
    String tabOrderStr = "";
    int commaFirstIndex = 0;
    // Tab field text has the form "<group order * 10>,<checkbox order>"
    for(int i=0; i<tabOrderFields.size(); i++)
    {
      ocgleCompItem = (OcgleDciComponentItem)tabOrderFields.elementAt(i);
      tabOrderStr = ocgleCompItem.getText();
      commaFirstIndex = tabOrderStr.indexOf(",");
      if(commaFirstIndex > 0)
      {
        tabOrderStr = tabOrderStr.substring(0, commaFirstIndex);  
        tabOrderNo = Integer.parseInt(tabOrderStr);
        tabOrderNo = tabOrderNo/10;
        tabOrder = tabOrderNo;
        break;
      }
    }
    OcgleDciCheckbox ocgleCheckbox = null;
    for(int i=0; i<checkboxVector.size(); i++)
    {
      ocgleCheckbox = (OcgleDciCheckbox)checkboxVector.elementAt(i);
      ocgleCheckbox.TabOrder = new Integer(tabOrderNo * 1000 + ocgleCheckbox.checkboxTabOrder).toString();
      ocgleCheckbox.checkboxGroupTabOrder = tabOrderNo;
    }
  }

  public void setTextForTabFields(int tabOrderNo)
  {
    // Does nothing until createFieldsForTabOrder has run; order 3 with checkbox 2 writes "30,2".
    if(tabOrderFields != null)
    {
      OcgleDciComponentItem ocgleCompItem = null;
      for(int i=0; i<tabOrderFields.size(); i++)
      {
        ocgleCompItem = (OcgleDciComponentItem)tabOrderFields.elementAt(i);
        ocgleCompItem.tabOrder = tabOrderNo;
        ocgleCompItem.setText(new StringBuffer(new Integer(tabOrderNo * 10).toString()).append(",").append(ocgleCompItem.checkboxTabOrder).toString());
      }
    }
  }

  public void calculateGroupPosition()
  {
    // Takes the minimum X and the minimum Y separately, so the corner need not belong to any
    // single checkbox. An empty group stays at 0,0.
    upperLeftX_tab = 0;
    upperLeftY_tab = 0;
    OcgleDciCheckbox cBox = null;
    for(int i=0; i<checkboxVector.size(); i++)
    {
      cBox = (OcgleDciCheckbox)checkboxVector.elementAt(i);
      if(i==0)
      {
        upperLeftX_tab = cBox.upperLeftX_tab;
        upperLeftY_tab = cBox.upperLeftY_tab;
      }
      if(upperLeftX_tab > cBox.upperLeftX_tab)
        upperLeftX_tab = cBox.upperLeftX_tab;
      if(upperLeftY_tab > cBox.upperLeftY_tab)
        upperLeftY_tab = cBox.upperLeftY_tab;
    }
  }


}
