/*
 * Represents a straight line item on the layout canvas as a bounding rectangle plus a direction
 * flag that picks which diagonal is drawn. Direction 1 runs from top-left to bottom-right, and
 * direction 2 runs from bottom-left to top-right. Painting and each XML export rebuild the
 * endpoint fields from the item's rectangle, so those fields hold whatever the last paint or
 * export wrote. The three XML forms differ only in where the origin comes from and whether Y is
 * converted through the parent's calculateRelativeY.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

public class OcgleDcmLine extends OcgleDcmBaseItem {
  boolean m_isNew;
  /**
   * Output only: paintItemImpl overwrites these with device-pixel endpoints, and each getXML
   * variant overwrites them with layout coordinates.
   */
  public double x1 = 0, x2 = 0, y1 = 0, y2 = 0;
  /**
   * Painting draws for 1 or 2 and draws nothing for any other value, while the XML exports treat
   * every value other than 1 like 2.
   */
  public int direction = 1;

  public OcgleDcmLine()  {
  }

  public OcgleDcmLine(int aDirection) {
  }

  public Object clone() throws CloneNotSupportedException {
    return (OcgleDcmLine)super.clone();
  }

  public String getGroupLabel()  {
    return "LINE";
  }

  // lines can only be hit while the canvas is in its default mode
  public LayoutItem getHitItem(double x, double y) {
    if (ocgleParent.m_ocgleCanvas.m_mode != 0) {
      return null;
    } else {
      return super.getHitItem(x, y);
    }
  }

  public String getNameAndPosition() {
    // Casts truncate toward zero, so an item named L1 located at (12.7, 30.2) yields "L1 (12,30)".
    return getName() + " (" + (int)(getItemLocation().getX()) + "," + (int)(getItemLocation().getY()) + ")";
  }

  public boolean isFocusTraversable() {
    return true;
  }

  public void paintItemImpl(Graphics g, AffineTransform transform)  {

    Rectangle r = getDeviceRect(transform);
    int dwidth = r.width;
    int dheight = r.height;
    int devx = r.x;
    int devy = r.y;

    // Spans under 4 device pixels collapse to 0, so a nearly flat line snaps to exactly horizontal
    // or vertical; a 100x3 rectangle draws from (x,y) to (x+100,y).
    if (dheight < 4) dheight = 0;
    if (dwidth < 4) dwidth = 0;

    Color color = g.getColor();
    g.setColor(Color.black);

    // Colour precedence is black by default, then red or blue for frozen items depending on
    // selection, and cbLineShowing overrides both with orange.
    if(frozen.equalsIgnoreCase("Y")) {
      if(isSelected()) g.setColor(Color.red);
      else g.setColor(Color.blue);
    }
    if (cbLineShowing) g.setColor(Color.orange);

    if (direction == 1) {
      g.drawLine(devx, devy, (devx + dwidth), (devy + dheight));
      x1 = devx;
      y1 = devy;
      x2 = (devx + dwidth);
      y2 = (devy + dheight);
    }
    else if (direction == 2) {
      g.drawLine(devx, (devy + dheight), (devx + dwidth), devy);
      x2 = (devx + dwidth); y2 = devy; x1 = devx; y1 = (devy + dheight);
    }
    // Restores the caller's colour so later painting on the shared Graphics is not tinted by this
    // line.
    g.setColor(color);
  }

  public String toString() {
    return getName();
  }

  public String getXML() {
    double xt = getItemLocation().getX();
    // Only Y passes through the parent's calculateRelativeY, and X is written as is;
    // getXML_notLaidOut skips this conversion.
    double yt = this.ocgleParent.calculateRelativeY(getItemLocation().getY());
    double endX = getItemSize().getWidth();
    double endY = getItemSize().getHeight();

    if (direction == 1) {
      x1 = xt;
      y1 = yt;
      x2 = xt + endX;
      y2 = yt + endY;
    }
    else {
      x1 = xt;
      y1 = yt + endY;
      x2 = xt + endX;
      y2 = yt;
    }

    StringBuffer rows_XML = new StringBuffer();

    rows_XML.append("<").append("Line").append(" ");
    rows_XML.append("X1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x1)).append("\" ");
    rows_XML.append("Y1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y1)).append("\" ");
    rows_XML.append("X2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x2)).append("\" ");
    rows_XML.append("Y2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y2)).append("\" ");

    rows_XML.append("Frozen").append("=\"").append(frozen).append("\" ");

    rows_XML.append(">");
    // The visual settings markup becomes the child content of the Line element, between the open
    // and close tags.
    rows_XML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    rows_XML.append("</").append("Line").append(">");

    return new String(rows_XML);
   }

  public String getXML_notLaidOut() {
    double xt = getItemLocation().getX();
    double yt = getItemLocation().getY();
    double endX = getItemSize().getWidth();
    double endY = getItemSize().getHeight();

    // Example: location (10,20) and size 30x5 give (10,20)-(40,25) for direction 1, and
    // (10,25)-(40,20) for any other direction.
    if (direction == 1) {
      x1 = xt;
      y1 = yt;
      x2 = xt + endX;
      y2 = yt + endY;
    }
    else {
      x1 = xt;
      y1 = yt + endY;
      x2 = xt + endX;
      y2 = yt;
    }

    StringBuffer rows_XML = new StringBuffer();

    rows_XML.append("<").append("Line").append(" ");
    rows_XML.append("X1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x1)).append("\" ");
    rows_XML.append("Y1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y1)).append("\" ");
    rows_XML.append("X2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x2)).append("\" ");
    rows_XML.append("Y2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y2)).append("\" ");

    rows_XML.append("Frozen").append("=\"").append(frozen).append("\" ");

    rows_XML.append(">");
    rows_XML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    rows_XML.append("</").append("Line").append(">");

    return new String(rows_XML);
   }

  /**
   * The caller's origin replaces the item location, but width and height still come from the item
   * itself.
   */
  public String getXML(double origX, double origY) {
    double xt = origX;
    double yt = this.ocgleParent.calculateRelativeY(origY);
    double endX = getItemSize().getWidth();
    double endY = getItemSize().getHeight();

    if (direction == 1) {
      x1 = xt;
      y1 = yt;
      x2 = xt + endX;
      y2 = yt + endY;
    }
    else {
      x1 = xt;
      y1 = yt + endY;
      x2 = xt + endX;
      y2 = yt;
    }

    StringBuffer rows_XML = new StringBuffer();

    rows_XML.append("<").append("Line").append(" ");
    rows_XML.append("X1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x1)).append("\" ");
    rows_XML.append("Y1").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y1)).append("\" ");
    rows_XML.append("X2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(x2)).append("\" ");
    rows_XML.append("Y2").append("=\"").append(OcgleDcmApplet.m_ocglePointFormatter.format(y2)).append("\" ");

    rows_XML.append("Frozen").append("=\"").append(frozen).append("\" ");

    rows_XML.append(">");
    rows_XML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    rows_XML.append("</").append("Line").append(">");

    return new String(rows_XML);
   }
}
