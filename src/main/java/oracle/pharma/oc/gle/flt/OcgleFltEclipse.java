package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

/**
 * This is class is subclass of BaseItem,represent the Ellipse field in our application.
 */
public class OcgleFltEclipse extends OcgleFltBaseItem{
	boolean m_isNew;
	/**
	 * default constructor of Eclipse
	 */
	public OcgleFltEclipse() {
		super();
	}

	public OcgleFltEclipse(int id) {
		super(id);
	}

	public Object clone() throws CloneNotSupportedException {
		OcgleFltEclipse clonedItem = (OcgleFltEclipse) super.clone();
		clonedItem.setId(0);
		return clonedItem;
	}

	/**
	 * describe the type of the item
	 */
	public String getGroupLabel() {
		return "Eclipse";
	}

  public LayoutItem getHitItem(double x, double y) {
    // Hits are only reported in canvas mode 0; in every other mode the ellipse cannot be picked.
    if (ocgleParent.m_ocgleCanvas.m_mode == 0)
      return super.getHitItem(x, y);
    return null;
  }

	/**
	 * Show the item name and the location
	 */
	public String getNameAndPosition(){
		return getName() 
						+ " (" + (int)getItemLocation().getX()
						+ "," + (int)getItemLocation().getY() + ")";
	}
	
	/**
	 * judge if this item is focus traversable
	 */
  public boolean isFocusTraversable() {
    return true;
  }

	/**
	 * Overrides the isOverlapWithRectangle() of OcgleFltBaseItem;
	 * an Eclipse never counts as overlapping a Rectangle.
	 */
	public boolean isOverlapWithRectangle(OcgleFltRectangle r) {
		return false;
	}
	
	public void paintItemImpl(Graphics g, AffineTransform xform) {
		Rectangle bounds = getDeviceRect(xform);
		int x1 = bounds.x;
    int y1 = bounds.y;
    // x2 and y2 hold the width and height, not a corner point.
    int x2 = bounds.width;
    int y2 = bounds.height;

		Color saveColor = g.getColor();
		
    g.setColor(Color.black);
	
		// Frozen ellipses are red when selected and blue otherwise; frozen must not be null.
		if (frozen.equalsIgnoreCase("Y")){
			if (isSelected())
			 	g.setColor(Color.red);
			else
			 	g.setColor(Color.blue);
		}
		
    // Subtracting 2 keeps the oval's outline inside the device rectangle.
    g.drawOval(x1, y1, x2 - 2, y2 - 2);
		
    g.setColor(saveColor);
	}

	/**
	 * get the name of the Eclipse
	 */
	public String toString() {
		return (getName());
	}

	/**
	 * get the xml code of the Eclipse
	 */
	public String getXML(double x0, double y0){
		StringBuffer l = new StringBuffer("<");
		
		l.append("Ellipse" + ">");
    // The geometry always uses the full item size, with no zero-size case for disappeared items.
    l.append(OcgleFltLoader.getGeometryXML
		(x0, y0, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
		l.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
    l.append("</Ellipse>");

    return l.toString();

	}

}
