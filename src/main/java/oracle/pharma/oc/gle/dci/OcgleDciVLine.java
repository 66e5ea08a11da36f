/*
 * Represents a vertical line item on the layout canvas. It is drawn down the left edge of its
 * device rectangle, hit-tested only near its bounds, held at the applet's minimum width, and
 * written out as a Line element whose X1 and X2 are equal. The three getXML variants differ only
 * in where the Y values come from: parent-relative, caller-supplied, or the raw item location.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

public class OcgleDciVLine
    extends OcgleDciBaseItem {
  boolean m_isNew;

  public OcgleDciVLine() {
        // Only the no-argument constructor sets rotation; the id constructor leaves it to the
        // superclass.
        rotation = "0";
  }

  public OcgleDciVLine(int id) {
      super(id);
  }

  /**
   * Device-space endpoints of the line as last painted; paintItemImpl overwrites all four on every
   * paint, and they stay 0 until the first paint.
   */
  public double x1 = 0;
  public double y1 = 0;
  public double x2 = 0;
  public double y2 = 0;
  public boolean isCreated = true;


  /**
   * The copy keeps every field but the id, which is reset to 0 so it does not carry the original
   * item's id.
   */
  public Object clone() throws CloneNotSupportedException {
      OcgleDciVLine od = (OcgleDciVLine)super.clone();
      od.setId(0);
      return od;
  }


  public String getSaveString() {
    return null;
  }

  public String getGroupLabel() {
    return "VLINE";
  }

  public LayoutItem getHitItem(double x, double y) {
	  double border = 6;
	  double border2 = 6*2;

    Rectangle2D hitRect = getItemBounds();
    Rectangle2D hitRect2 = new Rectangle2D.Double(-border, -border,
						      hitRect.getWidth() + border2,
						      hitRect.getHeight() + border2);

    // only hit in canvas mode 0; the inner area (away from the edges) is not a hit
    if (ocgleParent.m_ocgleCanvas.m_mode == 0) {
	    if (hitRect2.contains(x, y)) {

		    if ((hitRect.getWidth() - (border2) > 0.0) && (hitRect.getHeight() - (border2) > 0.0)) {
			    Rectangle2D hitRect3 = null;
			    hitRect3 = new Rectangle2D.Double(border, border,
							     hitRect.getWidth() - border2,
							     hitRect.getHeight() - border2);

			    if (hitRect3.contains(x, y)) {
				    return null;
			    }
		    }

		    return this;
	    }
    }
    return null;
  }

  public String getNameAndPosition(){
	return (getName() + " (" + (int)getItemLocation().getX() +
	                  "," + (int)getItemLocation().getY() + ")");
  }

  public boolean isFocusTraversable() {
        return true;
  }

  public boolean isOverlapWithRectangle(OcgleDciRectangle rect){
	return false;
  }

  public void paintItemImpl(Graphics g, AffineTransform xform) {

	Rectangle deviceRect = getDeviceRect(xform);

	int x = deviceRect.x;
	int y = deviceRect.y;
	int w = deviceRect.width;
	int h = deviceRect.height;

	Color tempColor = g.getColor();
	g.setColor(Color.black);

	// A frozen line (flag "Y", any case) is red when selected and blue otherwise; other lines stay
	// black.
	if(frozen.equalsIgnoreCase ("Y")){
		if(isSelected()){
			g.setColor(Color.red);
		}else{
			g.setColor(Color.blue);
		}
	}

	// The line runs along the left edge down to the last pixel row, so a height of 10 covers rows
	// y to y+9; the width is not used.
	g.drawLine(x,y,x,(y+h-1));

	// Restoring the caller's color leaves later painting on the same Graphics unaffected.
	g.setColor(tempColor);

	x1 = x;
	y1 = y;
	x2 = x;
	y2 = y+h-1;
  }

  public void setItemSize(double w, double h){
      // The requested width is dropped, so the item always keeps the applet's minimum width and
      // only the height follows the caller.
      super.setItemSize(OcgleDciApplet.ITEM_MINIMUM_WIDTH, h);
  }

  public String toString() {
          return getName();
  }

  /**
   * Both Y values pass through the parent's calculateRelativeY, with Y2 taken from the location
   * plus the item height; X1 and X2 both use the item's x because the line is vertical.
   */
  public String getXML(){

	  StringBuffer sb = new StringBuffer("<");
	  sb.append("Line").append(" ");
	  sb.append("X1").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(getItemLocation().getX()))).append("\" ");
	  sb.append("Y1").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(
		  ocgleParent.calculateRelativeY(getItemLocation().getY()))));
	  sb.append("\" ");

	  sb.append("X2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(getItemLocation().getX())));
	  sb.append("\" ");
	  sb.append("Y2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(
		  ocgleParent.calculateRelativeY(
		  getItemLocation().getY() + getItemSize().getHeight())))).append("\" ");

	  sb.append("Frozen").append("=\"").append(frozen).append("\" ");

	  sb.append(">");
	  // The visual settings XML becomes the element body between the opening tag and the closing
	  // Line tag.
	  sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
	  sb.append("</").append("Line").append(">");

	  return sb.toString();
  }

  /**
   * Uses the given x and y as they are, with Y2 equal to y plus the item height; the item's own
   * location is not read.
   */
  public String getXML(double x, double y){

	  StringBuffer sb = new StringBuffer("<");
	  sb.append("Line").append(" ");
	  sb.append("X1").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(x))).append("\" ");
	  sb.append("Y1").append("=\"");
	  sb.append(ocgleParent.m_ocglePointFormatter.format(y)).append("\" ");

	  sb.append("X2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(x))).append("\" ");
	  sb.append("Y2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(y + getItemSize().getHeight()))).
		  append("\" ");

	  sb.append("Frozen").append("=\"").append(frozen).append("\" ");

	  sb.append(">");
	  sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
	  sb.append("</").append("Line").append(">");

	  return sb.toString();
  }

  /**
   * Same output as getXML() except that Y values come straight from the item location, without
   * calculateRelativeY.
   */
  public String getXML_notLaidOut(){

	  StringBuffer sb = new StringBuffer("<");
	  sb.append("Line").append(" ");
	  sb.append("X1").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(getItemLocation().getX()))).append("\" ");
	  sb.append("Y1").append("=\"");
	  sb.append(ocgleParent.m_ocglePointFormatter.format(getItemLocation().getY())).
		  append("\" ");

	  sb.append("X2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(getItemLocation().getX()))).append("\" ");
	  sb.append("Y2").append("=\"");
	  sb.append((ocgleParent.m_ocglePointFormatter.format(
		  getItemLocation().getY() + getItemSize().getHeight()))).
		  append("\" ");

	  sb.append("Frozen").append("=\"").append(frozen).append("\" ");

	  sb.append(">");
	  sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
	  sb.append("</").append("Line").append(">");

	  return sb.toString();
  }
}
