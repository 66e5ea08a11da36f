package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;

/** OcgleDcmCheckbox is a checkbox item in the OcgleGlist.
  */
public class OcgleDcmCheckbox
extends OcgleDcmBaseItem
implements OcgleLessThan
{
  boolean m_isNew;                            // Flag for new.

  /**
   * Fields below have package access and are read or written directly by other classes in this
   * package.
   */
  String exportValue=null;
  String TabOrder=null;
  String labelRef=null;
  String label="";
  String checkboxGroupEntityId=null;
  String checkboxId=null;
  String checkboxGroupPromptRef=null;

  double upperLeftX = 0;
  double upperLeftY = 0;
  double lowerRightX = 0;  
  double lowerRightY = 0;

  double upperLeftX_save = 0;   // Save the upper left x (before add to group or cut).
  double upperLeftY_save = 0;   // Save the upper left y (before add to group or cut).

  Color fillColor = Color.white;
  int boxShape = OcgleDcmApplet.SQUARE;

  public int oldBlockId = 1;
  public int currentTabBlockId = 1;
  public int checkboxGroupTabOrder = 0;
  public int checkboxTabOrder = 0;
  public double upperLeftX_tab = 0.0;
  public double upperLeftY_tab = 0.0;

  public OcgleDcmCheckbox() {
  }

  public OcgleDcmCheckbox(String name) {
  }

  public OcgleDcmCheckbox(int id) {
    super(id);
  }

  public Object clone() throws CloneNotSupportedException {
    OcgleDcmCheckbox cloneObject =  (OcgleDcmCheckbox)super.clone();
    // Clear specific parameters.
    cloneObject.setId(0);
    return cloneObject;
  }

  /**
   * Return the group label
   */
  public String getGroupLabel() {
    return("CHECKBOX");
  }

  /**
   * Returns this item if the point hits its outline.
   *
   * @param x The x coordinate of the point.
   * @param y The y coordinate of the point.
   */
  public LayoutItem getHitItem(double x, double y) {
    // Pixel width of the outline band. For a 20x20 item the hit band runs from -6 to 26, and the
    // inner area from 6 to 14 is excluded.
    double subHitZone = 6;  //sub zone size.

   // Return "this" only if an outline hit.
    Rectangle2D itembounds = getItemBounds();
    // Get inclusive zone.
    Rectangle2D boundsIn = new Rectangle2D.Double(-subHitZone, -subHitZone, itembounds.getWidth()+2*subHitZone, itembounds.getHeight()+2*subHitZone);

    // In any tab-ordering mode the checkbox cannot be picked by clicking. This check runs before
    // the bounds test.
    if (ocgleParent.m_ocgleCanvas.m_mode != OcgleDcmCanvas.OCJLE_CANVAS_DEFAULT_MODE) {
        return null;  // Disables the default selection action.
    }
    if (boundsIn.contains(x,y)) {
      // Get center sub zone.
      double subWidth = itembounds.getWidth() - 2 * subHitZone;
      double subHeight = itembounds.getHeight() - 2 * subHitZone;
      // Items 12 units wide or high or less have no inner area, so a hit anywhere within the band
      // selects them.
      if ((subWidth > 0) && (subHeight > 0)) {
        Rectangle2D boundsEx = new Rectangle2D.Double(subHitZone, subHitZone, subWidth, subHeight);
        if (boundsEx.contains(x,y)) {
          // If mouse is within the center area, set the item not hit.
          return null;
        }
      }
      return this;
    }
    else return null;
  }

  /**
   * Returns a description of this instance, consisting of name
   * and position, used during debugging.
   *
   */
  public String getNameAndPosition() {
    return(getName() + " (" +
      (int)getItemLocation().getX() + "," +
      (int)getItemLocation().getY() + ")"
    );
  }

  /**
   * Check if a LayoutItem is focus traversable.
   */
  public boolean isFocusTraversable() {
    return true;
  }

  /**
   * Check if this object is overlap with the dropping rectangle.
   *
   * @param dropBounds The dropping rectangle.
   */
  public boolean isOverlapWithRectangle(OcgleDcmRectangle dropBounds) {
    return(false);
  }

  /**
   * Paint the Checkbox with no highlight, according the AffineTransform.
   */
  public void paintItemImpl(Graphics g, AffineTransform dtransform) {
    Rectangle rect = getDeviceRect(dtransform);
    int x = rect.x;
    int y = rect.y;
    int w = rect.width;
    int h = rect.height;

    // Set color.
    Color gColor = g.getColor();
    g.setColor(Color.black);
    // Frozen checkboxes draw red when selected, blue otherwise, and that colour is kept in
    // fillColor for the fill below.
    if (frozen.equalsIgnoreCase("Y")) {
        if (isSelected()) {
            g.setColor(Color.red);
            fillColor = Color.red;
        } else {
            g.setColor(Color.blue);
            fillColor = Color.blue;
        }
    }

    if (boxShape == OcgleDcmApplet.SQUARE) {
        // The outline is drawn 2 pixels smaller than the rect, and the fill is inset by 1 on each
        // side so it stays inside it.
        g.drawRect(x, y, w-2, h-2);
    }
    else if (boxShape == OcgleDcmApplet.CIRCLE) {
        g.drawOval(x, y, w-2, h-2);
    }

    // Without the data-entry view the box is always filled white, whatever fillColor holds.
    if (ocgleParent.m_ocgleMenu.isShowDataEntry()) {
        g.setColor(fillColor);
    } else {
        g.setColor(Color.white);
    }
    if (boxShape == OcgleDcmApplet.CIRCLE) {
        g.fillOval(x+1, y+1, w-3, h-3);
    }
    else if (boxShape == OcgleDcmApplet.SQUARE) {
        g.fillRect(x+1, y+1, w-3, h-3);
    }

    // Reset color.
    g.setColor(gColor);
  }

  /**
   * To String, return the element name
   */
  public String toString() {
    return getName();
  }

  /**
   * Return xml string of the object.
   *
   * @return String
   */
  public String getXML() {
    StringBuffer xml = new StringBuffer("<");
    xml.append("Checkbox").append(" ");
    xml.append("CheckboxID").append("=\"").append(checkboxId).append("\" ");
    xml.append("ExportValue").append("=\"").append(OcgleUtils.transformString(this.exportValue)).append("\" ");
    xml.append("TabOrder").append("=\"");
    xml.append(this.TabOrder).append("\" ");
    xml.append("LabelRef").append("=\"").append(this.labelRef).append("\">");

    // Grouped checkboxes write the position saved before grouping. Others write their current x
    // relative to dcm_min_x.
    if (this.addToGroup) {
        xml.append(OcgleDcmLoader.getGeometryXML(upperLeftX_save, ocgleParent.calculateRelativeY(upperLeftY_save), getItemSize().getWidth(), 
                                                 getItemSize().getHeight(), frozen, rotation));
    }
    else {
        xml.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX() - ocgleParent.dcm_min_x,
                                                 ocgleParent.calculateRelativeY(getItemLocation().getY()),
                                                 getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    }
    // [<VisualSettings>]
    xml.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    // [</VisualSettings>]
    xml.append("</").append("Checkbox").append(">");
    return(xml.toString());
  }

  /**
   * Return xml string of the object.
   *
   * @return String
   */
  public String getXML_notLaidOut() {
    StringBuffer xml = new StringBuffer("<");
    xml.append("Checkbox").append(" ");
    xml.append("CheckboxID").append("=\"").append(checkboxId).append("\" ");
    xml.append("ExportValue").append("=\"").append(OcgleUtils.transformString(this.exportValue)).append("\" ");
    xml.append("TabOrder").append("=\"");
    xml.append(this.TabOrder).append("\" ");
    xml.append("LabelRef").append("=\"").append(this.labelRef).append("\">");

    // Unlike getXML, raw canvas coordinates are written with no offset or relative-Y conversion.
    xml.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(),
                                             getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    // [<VisualSettings>]
    xml.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    // [</VisualSettings>]
    xml.append("</").append("Checkbox").append(">");
    return(xml.toString());
  }

  /**
   * Validate the checkbox.
   */
  public void validate(double upperLeftX_save, double upperLeftY_save) {

    this.upperLeftX_save = upperLeftX_save;
    this.upperLeftY_save = upperLeftY_save;

    // Items in the cut buffer skip validation, but their saved position is still updated above.
    if (!isInCutBuffer) {
      // Validate for block crossing.
      int currBlockNoLeftUp = ocgleParent.calculateBlockNo(upperLeftY_save);
      // The block number of the top and bottom edges must match, or the box crosses a block
      // boundary.
      int currBlockNoRightDown = ocgleParent.calculateBlockNo(upperLeftY_save + getItemSize().getHeight());
      if (currBlockNoLeftUp != currBlockNoRightDown) {
        // Element 1 of m_ocgleErrors must already be a Vector. All three checks append to it.
        Vector err_vect = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        err_vect.addElement(new String(" Checkbox spans block " +
          ocgleParent.calculateBlockNo(upperLeftY_save) +
          " and block " + ocgleParent.calculateBlockNo(upperLeftY_save + getItemSize().getHeight()) + ". " +
          "x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX_save) + ", " +
          "y=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftY_save)));
      }

      // See if it exceeds the block.
      if (upperLeftX_save > ocgleParent.ffl_block_width ||
          (upperLeftX_save + getItemSize().getWidth() + 1) > ocgleParent.ffl_block_width) {
        Vector err_vect = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        err_vect.addElement(new String(" Checkbox in block " + ocgleParent.calculateBlockNo(upperLeftY_save) +
                            " extends beyond the right boundary. " +
                            "x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX_save) + ", " +
                            "y=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftY_save)));
      }

      // See if it exceeds the doc.
      if (upperLeftY_save > ((OcgleDCMPageBreak)ocgleParent.m_ocglePageBreakList.elementAt(ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY() + 1 ||
          (upperLeftY_save + getItemSize().getHeight()) > ((OcgleDCMPageBreak)ocgleParent.m_ocglePageBreakList.elementAt(ocgleParent.m_ocglePageBreakList.size()-1)).getItemLocation().getY() + 1) {
        Vector err_vect = (Vector)ocgleParent.m_ocgleErrors.elementAt(1);
        err_vect.addElement(new String(" Checkbox extends beyond the bottom of the last block. " +
                            "x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX_save) + ", " +
                            "y=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftY_save)));
      }
    }
  }

  /**
   * Sets the initialisation of the checkbox before ordering.
   */
  public void calculateTabOrderBeforeOrdering() {

    // Calculate the tab order.  The TabOrder string is a combination of the sequence number for the group (up to 3 digits) and the sequence number for the checkbox (up to three digits).
    Integer temp = Integer.valueOf(TabOrder);
    checkboxGroupTabOrder = temp.intValue() / 1000;
    checkboxTabOrder = temp.intValue() % 1000;

    // Pass the group tab order and tab block to the checkbox group.
    OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId);
    // Groups are looked up by entity id. A missing group is skipped, so only the checkbox's own
    // fields are set.
    if (checkboxGroup != null) {
      checkboxGroup.tabOrder = checkboxGroupTabOrder;
      checkboxGroup.currentTabBlockId = currentTabBlockId;
    }
  }

  /**
   * Sets the re-calculation of the checkbox after ordering.
   */
  public void calculateTabOrderAfterOrdering() {

    // Re-calculate tab order.
    Integer temp = new Integer((checkboxGroupTabOrder * 1000) + checkboxTabOrder);
    TabOrder = temp.toString();
  }

  /**
   * Check if less than for ordering purpose.
   */
  public boolean lessThan (Object c1, int orderAttr) {

    boolean lessThanFlag = false;
    int oitem1 = 0;
    int oitem2 = 0;
    int c1_checkboxTabOrder = 0;
    int this_checkboxTabOrder = 0;

    OcgleDcmCheckbox c = this;
    // Compared with anything but a checkbox, both orders stay 0 and the result is false.
    if (c1 instanceof OcgleDcmCheckbox) {
      OcgleDcmCheckbox c2 = (OcgleDcmCheckbox)c1;
      c1_checkboxTabOrder = c2.checkboxTabOrder;
      this_checkboxTabOrder = c.checkboxTabOrder;
    }

    // Only attribute 1 (checkbox order within its group) is supported. Other values always give
    // false.
    switch(orderAttr) {
      case 1: {
        lessThanFlag = (this_checkboxTabOrder < c1_checkboxTabOrder);
        break;
      }
    }
    return lessThanFlag;
  }

  /**
   * Update the tab order.
   *
   * @param newTabOrder The tab order to set.
   */
  public void updateTabOrder(String newTabOrder) {
    // A null or empty value, or a checkbox with no group, leaves every order unchanged.
    if (newTabOrder != null && newTabOrder.length() >0) {
      if (checkboxGroupEntityId == null || (OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId) == null) {
        return;
      }
      ((OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.sort(1);
      Long newTabOrderValue = new Long(newTabOrder);
      int indx = ((OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.indexOf(this);
      // indx + loc equals newTabOrder - 1, the 0-based target slot. Example: 5 moves the checkbox
      // to index 4.
      int loc = newTabOrderValue.intValue() - (indx + 1);
      ((OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector.moveElement(this, indx + loc);

      OcgleVector checkboxVector = ((OcgleDcmCheckboxGroup)ocgleParent.m_ocgleCheckboxGroupList.get(checkboxGroupEntityId)).checkboxVector;
      // Renumbers every checkbox 1..n after the move so there are no gaps or duplicates, and
      // rebuilds TabOrder from the group order each checkbox holds.
      for (int i=0; i<checkboxVector.size(); i++) {
        ((OcgleDcmCheckbox)checkboxVector.elementAt(i)).checkboxTabOrder = i + 1;
        ((OcgleDcmCheckbox)checkboxVector.elementAt(i)).TabOrder = (new Integer(((OcgleDcmCheckbox)checkboxVector.elementAt(i)).checkboxGroupTabOrder * 1000 + (i + 1))).toString();
      }
    }
  }
}
