/*
 * Describes a horizontal line item on the layout canvas. The item's bounds give the line: it is
 * drawn along the top edge, and setItemSize always forces the height to the applet's minimum. Hit
 * testing accepts points in a 6-unit band around the bounds. Three XML writers emit a Line
 * element: the first two convert Y with the parent's calculateRelativeY, and getXML_notLaidOut
 * writes raw coordinates. When the visual settings' border is "N", X2 is set equal to X1 in the
 * output, so the line has zero length.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleDcmHLine extends OcgleDcmBaseItem {

	boolean m_isNew = false;		

	/**
	 * Device coordinates of the line drawn last, written by paintItemImpl; y1 is always equal to
	 * y2.
	 */
	public double x1=0,y1=0,x2=0,y2=0;
	public boolean isCreated = true; 

	public OcgleDcmHLine() 
	{
		super();
		// Only the no-argument constructor sets rotation; the id constructor leaves the inherited
		// value unchanged.
		rotation = "0";
	}

	public OcgleDcmHLine(int id) 
	{
		super(id); 
	}

	/**
	 * The copy gets id 0, so it does not share an identifier with the original.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		OcgleDcmHLine newItem = (OcgleDcmHLine)super.clone();
		newItem.setId(0);
		return newItem;
	}
	
	public String getGroupLabel() 
	{
		return "HLINE";
	}
	
	/**
	 * The test rectangles start near 0,0 rather than at the item's location, so px and py are
	 * taken relative to the item's own origin.
	 */
	public LayoutItem getHitItem(double px, double py) 
	{
		final double xbufRect = 6.0;  
		final double ybufRect = 6.0;

		Rectangle2D rect = this.getItemBounds();

		Rectangle2D rectOuter = new Rectangle2D.Double(        // the large area for hit test
				-xbufRect,
				-ybufRect,
				rect.getWidth() + xbufRect * 2,
				rect.getHeight() + ybufRect * 2);

		// hits only near the edges count; the inner area is excluded
		Rectangle2D rectInner = new Rectangle2D.Double(
				xbufRect,
				ybufRect,
				rect.getWidth() - xbufRect * 2,
				rect.getHeight() - ybufRect * 2);

		// Hits are only reported while the canvas mode is 0.
		if(ocgleParent.m_ocgleCanvas.m_mode == 0 
				&& rectOuter.contains(px, py) ) 
		{
			// The inner rectangle is only excluded when it has positive size. For example, with
			// width 100 and height 4, the inner height is 4-12 = -8, so any point in the outer
			// area from -6,-6 with size 112 by 16 hits.
			if ( (rectInner.getWidth() > 0) && (rectInner.getHeight() > 0) && rectInner.contains(px, py) ) 
					return null;
			else 
				return this;
		} 
		else 
			return null; 
	}

	public String getNameAndPosition() 
	{
		return getName() + " (" + (int) getItemLocation().getX() + "," + (int) getItemLocation().getY() + ")";
	}

	public boolean isFocusTraversable() {
		return true;
	}
	public boolean isOverlapWithRectangle(OcgleDcmRectangle rectangle)
	{
		return false;
	}


	/**
	 * Frozen lines draw blue, or red when selected. cbLineShowing overrides both with orange. All
	 * other lines draw black. frozen must be non-null here.
	 */
	public void paintItemImpl(Graphics g, AffineTransform tx) 
	{
		Rectangle rect = this.getDeviceRect(tx);

		int nX = rect.x;
		int nY = rect.y;
		int nW = rect.width;
		int nH = rect.height;

		Color save = g.getColor();
		g.setColor(Color.black);
		if (frozen.equalsIgnoreCase("Y"))
		{
			if (this.isSelected())
				g.setColor(Color.red);
			else
				g.setColor(Color.blue);
		}
		if (cbLineShowing)
			g.setColor(Color.orange);

		// The right end is nW-1, so the line stays inside the device rectangle; only its top edge
		// is drawn.
		g.drawLine(nX, nY, nX + nW -1, nY);

		x1 = nX;
		y1 = nY;
		x2 = nX + nW -1;
		y2 = nY;

		// Restoring the colour leaves the caller's Graphics as it was before painting.
		g.setColor(save);
	}

	/**
	 * The requested height is ignored, so the line keeps the minimum height whatever size is set.
	 */
	public void setItemSize(double width, double height) 
	{
		super.setItemSize(width, OcgleDcmApplet.ITEM_MINIMUM_HEIGHT);
	}

	public String toString() 
	{
		return getName();
	}

	/**
	 * X1 and X2 come from the item's location and width. Y1 and Y2 are the same converted Y, so
	 * the element is always horizontal. The visual settings are written as a child element.
	 */
	public String getXML() {
		StringBuffer strXML = new StringBuffer("<");
		strXML.append("Line").append(" ");

		//Left Top
		strXML.append("X1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() )).append("\" ");
		strXML.append("Y1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( ocgleParent.calculateRelativeY( getItemLocation().getY() ) )).append("\" ");
		//Right Bottom
		if (this.isDisappear()) {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() )).append("\" ");
		} else {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() + getItemSize().getWidth() )).append("\" ");
		}

		strXML.append("Y2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( ocgleParent.calculateRelativeY( getItemLocation().getY() ) )).append("\" ");

		strXML.append("Frozen").append("=\"").append(frozen).append("\" ");
		strXML.append(">");
		strXML.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
		strXML.append("</").append("Line").append(">");

		return strXML.toString();
	}


	/**
	 * Same output as getXML(), but the given x and y are used in place of the item's current
	 * location; the width still comes from the item.
	 */
	public String getXML(double x, double y) {
		StringBuffer strXML = new StringBuffer("<");
		strXML.append("Line").append(" ");

		//Left Top
		strXML.append("X1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( x ) ).append("\" ");
		strXML.append("Y1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( ocgleParent.calculateRelativeY( y ) ) ).append("\" ");
		//Right Bottom
		if (this.isDisappear()) {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( x ) ).append("\" ");
		} else {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( x + getItemSize().getWidth()) ).append("\" ");
		}

		strXML.append("Y2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( ocgleParent.calculateRelativeY( y ) )).append("\" ");

		strXML.append("Frozen").append("=\"").append(frozen).append("\" ");
		strXML.append(">");
		strXML.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
		strXML.append("</").append("Line").append(">");

		return strXML.toString();
	}
	
	/**
	 * Unlike the other writers, Y is not passed through calculateRelativeY, so the raw canvas Y is
	 * written.
	 */
	public String getXML_notLaidOut() {
		StringBuffer strXML = new StringBuffer("<");
		strXML.append("Line").append(" ");

		//Left Top
		strXML.append("X1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() )).append("\" ");
		strXML.append("Y1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getY())).append("\" ");
		//Right Bottom
		if (this.isDisappear()) {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() )).append("\" ");
		} else {
			strXML.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getX() + getItemSize().getWidth() )).append("\" ");
		}

		strXML.append("Y2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format( getItemLocation().getY() )).append("\" ");

		strXML.append("Frozen").append("=\"").append(frozen).append("\" ");
		strXML.append(">");
		strXML.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
		strXML.append("</").append("Line").append(">");

		return strXML.toString();
	}
	
	/**
	 * Without visual settings the line is always visible; the border check ignores case.
	 */
	public boolean isDisappear() {
		if (ocgleVisualSettings==null) return false;
		return ocgleVisualSettings.border.equalsIgnoreCase("N");
	}
	/**
	 * The settings object is created if needed, so the call always succeeds, and every later XML
	 * write collapses X2 onto X1.
	 */
	public void setToDisappear() {
		if (ocgleVisualSettings==null) {
			ocgleVisualSettings = new OcgleVisualSettings();
		}
		ocgleVisualSettings.border = "N";
	}
}
