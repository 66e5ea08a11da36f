/*
 * Models one checkbox on the layout canvas. It hit-tests only a band around its border, and draws
 * itself as an outlined square or circle. It writes itself as a Checkbox XML element and checks
 * its position against page, right-edge and last-page limits, adding messages to error list 1. Its
 * tab order lives in the TabOrder string as group order * 1000 + checkbox order. The two
 * calculateTabOrder methods split that string into the int fields and join it back, and
 * updateTabOrder renumbers every checkbox in the group found in the parent's group map under
 * checkboxGroupEntityId.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDciCheckbox extends OcgleDciBaseItem implements OcgleLessThan
{
  String exportValue = null;
  /**
   * Holds a decimal string that Integer.parseInt must accept before
   * calculateTabOrderBeforeOrdering runs; for example "3002" means group 3, checkbox 2.
   */
  String TabOrder = null;
  String labelRef = null;
  String label = "";
  String checkboxGroupEntityId = null;
  String checkboxId  = null;
  String checkboxGroupPromptRef = null;
  double upperLeftX = 0;
  double upperLeftY = 0;
  double lowerRightX = 0;
  double lowerRightY = 0;
  /**
   * Set by validate and used in place of upperLeftX/Y for the geometry written by getXML, and for
   * the group page check, when addToGroup is set.
   */
  double upperLeftX_save = 0;
  double upperLeftY_save = 0;
  boolean m_isNew;
  /**
   * Set to red or blue while the item is frozen, and used as the fill only when data-entry display
   * is on.
   */
  Color fillColor = Color.white;
  int boxShape = OcgleDciApplet.SQUARE;
  /**
   * Tab-order positions are copied into the tab-order fields built by the group, and the group
   * takes their minimum as its own position.
   */
  public double upperLeftX_tab = 0;
  public double upperLeftY_tab = 0;
  public int checkboxGroupTabOrder = 0;
  public int checkboxTabOrder = 1;


  public OcgleDciCheckbox()
  {
  }

  public OcgleDciCheckbox(String label)
  {
  }

  public OcgleDciCheckbox(int rotation)
  {
    super(rotation);
    
  }

  public Object clone()
        throws CloneNotSupportedException
  {
    // The copy gets id 0 instead of keeping the source item's id.
    OcgleDciCheckbox ocgleCheckbox = (OcgleDciCheckbox)super.clone();
    ocgleCheckbox.setId(0);
    return ocgleCheckbox;
  }

  public String getGroupLabel()
  {
    return "CHECKBOX";
  }

  public LayoutItem getHitItem(double x, double y)
  {
    // Hit margin of 6 units on each side: a 20x20 item accepts points from -6 to 26, but points
    // from 6 to 14 on both axes fall in the excluded interior.
    double deletem = 6.0D;
    double deletem_y = 6.0D;
    Rectangle2D.Double rect = new Rectangle2D.Double(-deletem, -deletem_y, getItemBounds().getWidth() + 2.0D * deletem, getItemBounds().getHeight() + 2.0D * deletem_y);
    // Hits register only in canvas mode 0; every other mode returns null.
    if(ocgleParent.m_ocgleCanvas.m_mode == 0 && rect.contains(x, y))
    {
      // Only the border band of the item counts as a hit, not its interior
      if(getItemBounds().getWidth() - 2.0D * deletem > 0.0D && getItemBounds().getHeight() - 2.0D * deletem_y > 0.0D)
      {
        rect = new Rectangle2D.Double(deletem, deletem_y, getItemBounds().getWidth() - 2.0D * deletem, getItemBounds().getHeight() - 2.0D * deletem_y);
        if(rect.contains(x, y))
          return null;
      }
      return this;
    } else
    {
      return null;
    }
  }

  public String getNameAndPosition()
  {
    return getName() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")";
  }

  public boolean isFocusTraversable()
  {
    return true;
  }

  public boolean isOverlapWithRectangle(OcgleDciRectangle ocgleDciRect)
  {
    return false;
  }

  public void paintItemImpl(Graphics g, AffineTransform currentXform)
  {
    Rectangle deviceRect = getDeviceRect(currentXform);
    int x = deviceRect.x;
    int y = deviceRect.y;
    int width = deviceRect.width;
    int height = deviceRect.height;
    Color oldColor = g.getColor();
    g.setColor(Color.black);

    // A frozen item overrides the black outline and the fill colour: red when selected, blue
    // otherwise.
    if(frozen.equalsIgnoreCase("Y"))
      if(isSelected())
      {
        g.setColor(Color.red);
        fillColor = Color.red;
      } else
      {
        g.setColor(Color.blue);
        fillColor = Color.blue;
      }
    // The outline is drawn 2 pixels short and the fill is inset by 1 and shrunk by 4, so the fill
    // sits inside the outline; for a 14-pixel width the outline spans x to x+12 and the fill x+1
    // to x+11. A shape other than SQUARE or CIRCLE draws nothing.
    if(boxShape == OcgleDciApplet.SQUARE)
      g.drawRect(x, y, width - 2, height - 2);
    else
    if(boxShape == OcgleDciApplet.CIRCLE)
      g.drawOval(x, y, width - 2, height - 2);
    if(ocgleParent.m_ocgleMenu.isShowDataEntry())
      g.setColor(fillColor);
    else
      g.setColor(Color.white);
    if(boxShape == OcgleDciApplet.CIRCLE)
      g.fillOval(x + 1, y + 1, width - 4, height - 4);
    else
    if(boxShape == OcgleDciApplet.SQUARE)
      g.fillRect(x + 1, y + 1, width - 4, height - 4);
    // Restores the caller's colour so later painting on the same Graphics is unaffected.
    g.setColor(oldColor);
  }

  public String toString()
  {
    return getName();
  }

  public String getXML()
  {
    StringBuffer ret_str = new StringBuffer("<");
    ret_str.append("Checkbox").append(" ");
    ret_str.append("CheckboxID").append("=").append("\"").append(checkboxId).append("\" ");
    ret_str.append("ExportValue").append("=").append("\"").append(OcgleUtils.transformString(exportValue)).append("\" ");
    ret_str.append("TabOrder").append("=").append("\"").append(TabOrder).append("\" ");
    ret_str.append("LabelRef").append("=").append("\"").append(labelRef).append("\"").append(">");
    // Grouped checkboxes write the position saved by validate; others write upperLeftX/Y.
    if(addToGroup)
      ret_str.append(OcgleDciLoader.getGeometryXML(upperLeftX_save, upperLeftY_save, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    else
      ret_str.append(OcgleDciLoader.getGeometryXML(upperLeftX, upperLeftY, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    ret_str.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
    ret_str.append("</").append("Checkbox").append(">");
    return ret_str.toString();
  }

  public String getXML_notLaidOut()
  {
    StringBuffer ret_str = new StringBuffer("<");
    ret_str.append("Checkbox").append(" ");
    ret_str.append("CheckboxID").append("=").append("\"").append(checkboxId).append("\" ");
    ret_str.append("ExportValue").append("=").append("\"").append(OcgleUtils.transformString(exportValue)).append("\" ");
    ret_str.append("TabOrder").append("=").append("\"").append(TabOrder).append("\" ");
    ret_str.append("LabelRef").append("=").append("\"").append(labelRef).append("\"").append(">");
    // Writes the live item location instead of either stored position.
    ret_str.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    ret_str.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
    ret_str.append("</").append("Checkbox").append(">");
    return ret_str.toString();
  }

  public void validate(double x, double y)
  {
    // The position is saved even for items in the cut buffer, which skip the checks below.
    upperLeftX_save = x;
    upperLeftY_save = y;
    if(!isInCutBuffer)
    {
      int blockNoUL = ocgleParent.calculateBlockNo(y);
      int blockNoLR = ocgleParent.calculateBlockNo(y + getItemSize().getHeight() + 0.0D);
      if(blockNoUL != blockNoLR)
      {
        Vector vec = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        vec.addElement(new String(" Checkbox spans page " + ocgleParent.calculateBlockNo(y) + " and page " + ocgleParent.calculateBlockNo(y + getItemSize().getHeight()) + " with x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y)));
      }
      // The second test alone decides the result for a non-negative width; with the divider at
      // 500, x=480 and width 20 gives 501 > 500, which adds an error.
      if(x > ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX() || x + getItemSize().getWidth() + 1.0D > ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX())
      {
        Vector vec = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        vec.addElement(new String(" Checkbox on page " + ocgleParent.calculateBlockNo(y) + " extends beyond the right boundary." + " x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y)));
      }
      // The limit is the Y of the last page break in the list plus 1.
      if(y > ((OcgleDciDCMPageBreak)ocgleParent.m_ocglePageBreakList.elementAt(ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1.0D || y + getItemSize().getHeight() + 0.0D > ((OcgleDciDCMPageBreak)ocgleParent.m_ocglePageBreakList.elementAt(ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1.0D)
      {
        Vector vec = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        vec.addElement(new String(" Checkbox extends beyond the bottom of the last page. x=" + OcgleDciApplet.m_ocglePointFormatter.format(x) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(y)));
      }
    }
  }

  public void calculateTabOrderBeforeOrdering()
  {
      // TabOrder encodes group order * 1000 + checkbox order within the group
      int tmpTabOrder = Integer.parseInt(TabOrder);
      // For example "2005" gives group 2 and checkbox 5.
      checkboxGroupTabOrder = tmpTabOrder / 1000;
      checkboxTabOrder = tmpTabOrder % 1000;
      
      // The group's tabOrder is overwritten by each checkbox that runs this, so the last one
      // processed sets it.
      OcgleDciCheckboxGroup tmpCheckboxGroup = (OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId);
      if(tmpCheckboxGroup != null)
        tmpCheckboxGroup.tabOrder = checkboxGroupTabOrder;
  }

  public void calculateTabOrderAfterOrdering()
  {
    // For example group 4 and checkbox 3 give "4003"; a checkbox order above 999 would carry into
    // the group part.
    TabOrder = new Integer(checkboxGroupTabOrder * 1000 + checkboxTabOrder).toString();
  }

  /**
   * With SORTMETHOD_TABORDER, this compares checkbox order within a group. Any other action, or a
   * non-checkbox argument, returns false.
   */
  public boolean lessThan(Object obj, int action)
  {
    boolean ret_bln = false;
    int left_side_int1 = 0;
    int left_side_int2 = 0;
    OcgleDciCheckbox left_side = this;
    if(obj instanceof OcgleDciCheckbox)
    {
      OcgleDciCheckbox right_side = (OcgleDciCheckbox)obj;
      left_side_int1 = left_side.checkboxTabOrder;
      left_side_int2 = right_side.checkboxTabOrder;
    }
    if(action == OcgleConstant.SORTMETHOD_TABORDER)
      ret_bln = left_side_int1 < left_side_int2;
    return ret_bln;
  }

  
  public void updateTabOrder(String checkboxTabOrderStr)
  {
    // Does nothing for an empty request, a missing group id or an unknown group. A string that is
    // not a number throws NumberFormatException when it is parsed below.
    if(checkboxTabOrderStr != null && checkboxTabOrderStr.length() > 0 && checkboxGroupEntityId != null && (OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId) != null)
    {
      ((OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.sort(OcgleConstant.SORTMETHOD_TABORDER);
      Long newCheckboxTabOrder = new Long(checkboxTabOrderStr);
      // Takes this checkbox's 1-based position after sorting the group by checkbox order; for 4
      // checkboxes with this one third and a request of "1", the difference is -2 and the target
      // index is 0.
      int checkboxTabOrderIndex = ((OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.indexOf(this) + 1;
      int checkboxTabOrderDiff = newCheckboxTabOrder.intValue() - checkboxTabOrderIndex;
      ((OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.moveElement(this, checkboxTabOrderIndex - 1 + checkboxTabOrderDiff);	
      OcgleVector checkboxVector = ((OcgleDciCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector;
      // Renumbers every checkbox 1..n in its new order and rebuilds each TabOrder with its own
      // group order.
      for(int i = 0; i < checkboxVector.size(); i++)
      {
        ((OcgleDciCheckbox)checkboxVector.elementAt(i)).checkboxTabOrder = i + 1;
        ((OcgleDciCheckbox)checkboxVector.elementAt(i)).TabOrder = new Integer(((OcgleDciCheckbox)checkboxVector.elementAt(i)).checkboxGroupTabOrder * 1000 + i + 1).toString();
      }		
    }	
  }	
  	
}
