/*
 * Models a vertical line as a layout item. Its width is pinned to the applet's minimum item width,
 * and it paints as one line down the left edge of its device rectangle. Painting stores the drawn
 * endpoints in the public x1..y2 fields. Hit testing picks the line only near its border, never in
 * its interior. Three XML methods write the same Line element with equal X1 and X2, differing in
 * how the Y values are obtained.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * Vertical line item for DCM.
 *
 */
public class OcgleDcmVLine extends OcgleDcmBaseItem {
  boolean m_isNew;

	public OcgleDcmVLine() {
		// Only this constructor sets rotation to "0"; the int constructor leaves it as the
		// superclass sets it.
		super();
    rotation = "0";
  }

	public OcgleDcmVLine(int vl){
		super(vl);
	}

	public Object clone()
          throws CloneNotSupportedException {
    OcgleDcmVLine theClone = (OcgleDcmVLine) super.clone();
    // The copy gets id 0 instead of sharing the original's id.
    theClone.setId(0); // reset
    return theClone;
  }
  /**
   * Returns false for every rectangle.
   */
  public boolean isOverlapWithRectangle(OcgleDcmRectangle r) {
    return false;
  }


	public String getGroupLabel() {
	        return "VLINE";
	}

	public boolean isFocusTraversable() {
		   return true;
	   }

	/**
	 * Treats x and y as relative to the item's origin, because the bounds below start at 0,0.
	 */
	public LayoutItem getHitItem(double x, double y) {
		// need extra margins
		double marginX = 6; // x pixel
		double marginY = 6;

		Rectangle2D hitBounds1 = getItemBounds();
		// Grows the bounds by 6 on every side. For a 20 by 100 item this spans -6..26 horizontally
		// and -6..106 vertically.
		Rectangle2D hitBounds = new Rectangle2D.Double(0 - marginX,
				 0 - marginY, hitBounds1.getWidth()+2*marginX,
				 hitBounds1.getHeight()+2*marginY);

		// mode 0: pointer mode
		if (ocgleParent.m_ocgleCanvas.m_mode == 0) {
			if(hitBounds.contains(x,y)) {
				// The hollow centre exists only if both sides exceed 12. For 20 by 100 it is 6..14
				// by 6..94, so (10,50) misses while (2,50) hits. With the pinned width this small,
				// the whole enlarged box may count.
				if(((hitBounds1.getWidth() - 2*marginX)>0) && ((hitBounds1.getHeight() - 2*marginY)>0)) {
           Rectangle2D innerBounds = new Rectangle2D.Double(marginX,marginY,
                   hitBounds1.getWidth() - 2*marginX,
                   hitBounds1.getHeight()- 2*marginY);
           if(innerBounds.contains(x,y)) {
             return null;
           }
         }
         return this;
       }
		}
		return null;
   }

	public String getNameAndPosition() {
        // Coordinates are truncated to int for display.
        return  getName() + " ("+(int)getItemLocation().getX()+","+(int)getItemLocation().getY()+")";
  }
	
	public void paintItemImpl(Graphics g, AffineTransform a) { 
			Rectangle r = getDeviceRect(a);
			int xPos = r.x;
			int yPos = r.y;
			int width = r.width;
			int height = r.height;
			Color oldColor = g.getColor();
			// Black is the default. A frozen "Y" item turns red when selected or blue otherwise,
			// and cbLineShowing overrides both with orange.
			g.setColor(Color.black);
			if(frozen.equalsIgnoreCase("Y")) {
				if(isSelected()) {
				  g.setColor(Color.red);
				} else {
				  g.setColor(Color.blue);
				}
			}
			if(cbLineShowing) 
				g.setColor(Color.orange);
			// Ending at height - 1 makes the line cover exactly height pixels starting at yPos.
			g.drawLine(xPos, yPos, xPos, yPos + height -1);
			// Restores the caller's colour so later painting on the same Graphics is unaffected.
			g.setColor(oldColor);
			
			x1 = xPos;
			y1 = yPos;
			x2 = xPos;
			y2 = yPos + height -1;

	}
	
	public void setItemSize(double w, double h) {
        // The requested width is ignored; only the height is applied.
        super.setItemSize(OcgleDcmApplet.ITEM_MINIMUM_WIDTH, h);
 }
  		
	public double x1 = 0;
	public double y1 = 0;
	public double x2 = 0;
	public double y2 = 0;		
	public boolean isCreated = true;

	public String toString() {
	  return getName();

	}
	
	/**
	 * Y values pass through the parent's calculateRelativeY. Y2 converts the bottom edge, that is
	 * location Y plus height.
	 */
	public String getXML() {
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();
	
		sb.append("<");
		sb.append("Line").append(" ");
		sb.append("X1").append("=\"");
		sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getX())).append("\"").append(" ");
		sb.append("Y1").append("=\"");
		sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(ocgleParent.calculateRelativeY(getItemLocation().getY()))).append("\"").append(" ");
		sb.append("X2").append("=\"");
		sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getX())).append("\"").append(" ");
		sb.append("Y2").append("=\"");
		sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(ocgleParent.calculateRelativeY((getItemLocation().getY()+getItemSize().getHeight())))).append("\"").append(" ");

		sb.append("Frozen").append("=\"").append(frozen).append("\"").append(" ");
		sb.append(">");

		sb1.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
		sb.append(sb1);

		sb.append("<");
		sb.append("/").append("Line").append(">");

		return sb.toString();

	}

	/**
	 * Uses the given location instead of the item's own. Y2 here adds the height after converting
	 * locY, not before.
	 */
	public String getXML(double locX, double locY) {
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();
	
		sb.append("<");
		sb.append("Line").append(" ");
			
			sb.append("X1").append("=\"");
			sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(locX)).append("\"").append(" ");
			sb.append("Y1").append("=\"");
			sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(ocgleParent.calculateRelativeY(locY))).append("\"").append(" ");
			sb.append("X2").append("=\"");
			sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(locX)).append("\"").append(" ");
			sb.append("Y2").append("=\"");
			sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(ocgleParent.calculateRelativeY(locY)+getItemSize().getHeight())).append("\"").append(" ");

			sb.append("Frozen").append("=\"").append(frozen).append("\"").append(" ");
			sb.append(">");

			sb1.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
			sb.append(sb1);

			sb.append("<");
			sb.append("/").append("Line").append(">");
		return sb.toString();

	}
	
  /**
   * Writes raw item coordinates with no relative-Y conversion.
   */
  public String getXML_notLaidOut() {
    StringBuffer sb = new StringBuffer();
    StringBuffer sb1 = new StringBuffer();

    sb.append("<");
    sb.append("Line").append(" ");

    sb.append("X1").append("=\"");
    sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getX())).append("\"").append(" ");
    sb.append("Y1").append("=\"");
    sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getY())).append("\"").append(" ");
    sb.append("X2").append("=\"");
    sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getX())).append("\"").append(" ");
    sb.append("Y2").append("=\"");
    sb.append(OcgleDcmApplet.m_ocglePointFormatter.format(getItemLocation().getY()+getItemSize().getHeight())).append("\"").append(" ");
    sb.append("Frozen").append("=\"").append(frozen).append("\"").append(" ");
    sb.append(">");
    sb1.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
    sb.append(sb1);
    sb.append("<");
    sb.append("/").append("Line").append(">");
    return sb.toString();

  }
}
