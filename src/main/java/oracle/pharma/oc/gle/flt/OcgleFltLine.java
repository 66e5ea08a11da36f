/*
 * Draws a straight line along the diagonal of the item's bounding box. Direction 1 runs from
 * top-left to bottom-right, and direction 2 from bottom-left to top-right; the line create tool
 * sets it from the mouse drag. Painting stores the endpoints in x1 to y2 in device pixels, and
 * getXML overwrites them with endpoints measured from the origin it is given. Hit testing is done
 * only while the canvas is in mode 0.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

public class OcgleFltLine extends OcgleFltBaseItem
{

	boolean m_isNew;

	public double x1 = 0.0;
	public double x2 = 0.0;
	public double y1 = 0.0;
	public double y2 = 0.0;
	/**
	 * 1 draws the falling diagonal and 2 the rising one.
	 */
	public int direction = 1;

	public OcgleFltLine(int ll)
	{

		super();

	}

	public OcgleFltLine()
	{

		super();

	}

	public Object clone() throws CloneNotSupportedException
	{

		OcgleFltLine tempLine = (OcgleFltLine) super.clone();
		return tempLine;

	}

	public String getGroupLabel()
	{

		return "LINE";

	}

	public LayoutItem getHitItem(double x, double y)
	{

		// In any mode other than 0 the line cannot be picked.
		if (ocgleParent.m_ocgleCanvas.m_mode == 0)
			return super.getHitItem(x, y);
		else
			return null;

	}

	public String getNameAndPosition()
	{

		return getName() + " (" + (int) this.getItemLocation().getX() + ","
				+ (int) this.getItemLocation().getY() + ")";

	}

	public boolean isFocusTraversable()
	{

		return true;

	}

	public void paintItemImpl(Graphics g, AffineTransform theTransform)
	{

		Rectangle lineRect;
		lineRect = this.getDeviceRect(theTransform);

		int w = lineRect.width;
		int h = lineRect.height;
		int lineX = lineRect.x;
		int lineY = lineRect.y;
		// Extents under 4 pixels are set to 0, so a nearly straight drag is drawn exactly
		// horizontal or vertical; for example a box 3 wide and 50 high draws a vertical line.
		if (h < 4)
			h = 0;
		if (w < 4)
			w = 0;
		Color oldColor = g.getColor();
		g.setColor(Color.black);
		// Frozen lines are drawn red when selected and blue otherwise; other lines are drawn
		// black.
		if (this.frozen.equalsIgnoreCase("Y"))
		{
			if (this.isSelected())
			{
				g.setColor(Color.red);
			}
			else
			{
				g.setColor(Color.blue);
			}
		}
		// A direction other than 1 or 2 draws nothing and leaves the stored endpoints unchanged.
		if (direction == 1)
		{
			g.drawLine(lineX, lineY, lineX + w, lineY + h);
			x1 = lineX;
			y1 = lineY;
			x2 = lineX + w;
			y2 = lineY + h;
		}
		else
		{
			if (direction == 2)
			{
				g.drawLine(lineX, lineY + h, w + lineX, lineY);
				x2 = w + lineX;
				y2 = lineY;
				x1 = lineX;
				y1 = lineY + h;

			}
		}
		g.setColor(oldColor);
	}

	public String toString()
	{

		return getName();

	}

	public String getXML(double originX, double originY)
	{

		double movedX = originX;
		double movedY = originY;
		String returnXML = "";
		double width = getItemSize().getWidth();
		double height = getItemSize().getHeight();

		// Unlike painting, any direction other than 1 uses the rising diagonal. For example,
		// origin (10,20), size 30 by 5 and direction 2 give X1=10, Y1=25, X2=40, Y2=20.
		if (direction == 1)
		{
			x1 = movedX;
			y1 = movedY;
			x2 = movedX + width;
			y2 = movedY + height;
		}
		else
		{
			x1 = movedX;
			y1 = movedY + height;
			x2 = movedX + width;
			y2 = movedY;

		}

		StringBuffer xmlSB = new StringBuffer("" + '<');
		xmlSB.append("Line" + ' ');
		xmlSB.append("X1" + "=\"" + ocgleParent.m_ocglePointFormatter.format(x1)
				+ "\" ");
		xmlSB.append("Y1" + "=\"" + ocgleParent.m_ocglePointFormatter.format(y1)
				+ "\" ");
		xmlSB.append("X2" + "=\"" + ocgleParent.m_ocglePointFormatter.format(x2)
				+ "\" ");
		xmlSB.append("Y2" + "=\"" + ocgleParent.m_ocglePointFormatter.format(y2)
				+ "\" ");
		xmlSB.append("Frozen" + "=\"" + frozen + "\" ");
		xmlSB.append('>');
		xmlSB.append(OcgleFltLoader.getVisualSettingsXML(this.ocgleVisualSettings));

		xmlSB.append("</" + "Line" + '>');
		returnXML = xmlSB.toString();

		return returnXML;
	}

}
