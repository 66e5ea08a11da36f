/*
 * Draws a rectangle item that always has rounded corners, with a default radius of 9. It is
 * selected only near its border, by the same rule as OcgleFltRectangle. Its overlap test always
 * answers false, and it exports itself with the same Rectangle element and CornerRadius attribute,
 * always at full size.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

public class OcgleFltRoundedRectangle extends OcgleFltBaseItem
{
	/**
	 * Default constructor. All members are initialized to their default values.
	 */
	public OcgleFltRoundedRectangle()
	{
	}

	/**
	 * Convenience constructor. Specifies instance identification number.
	 */
	public OcgleFltRoundedRectangle(int id)
	{
		super(id);
	}

	/**
	 * Clones the item and resets the id of the copy to 0.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		OcgleFltRoundedRectangle obj = (OcgleFltRoundedRectangle)super.clone();

		obj.setId(0);
		return obj;
	}

	public String getGroupLabel()
	{
		return "ROUNDEDRECTANGLE";
	}

	public LayoutItem getHitItem(double x, double y)
	{
		double mouseHitThreshold = 6.0;

		// expand item to include a small mouse hit threshold so that
		// y-direction lines can be selected.
		Rectangle2D rectRrm = getItemBounds();
		Rectangle2D hitRect = new Rectangle2D.Double(-mouseHitThreshold, -mouseHitThreshold,
																			rectRrm.getWidth() + 2.0 * mouseHitThreshold,
																			rectRrm.getHeight() + 2.0 * mouseHitThreshold);
		// If selection mode
		if (ocgleParent.m_ocgleCanvas.m_mode == 0)
		{
			if (hitRect.contains(x, y))
			{
				if ((rectRrm.getWidth() - 2.0 * mouseHitThreshold > 0) && (rectRrm.getHeight() - 2.0 * mouseHitThreshold > 0))
				{
					hitRect = new Rectangle2D.Double(+mouseHitThreshold, +mouseHitThreshold,
																						rectRrm.getWidth() - 2.0 * mouseHitThreshold,
																						rectRrm.getHeight() - 2.0 * mouseHitThreshold);
					if (hitRect.contains(x, y)) return null;
					else return this;
				}
				// A width or height of 12 or less leaves no inner area, so the whole expanded area
				// hits.
				return this;
			}
		}
		return null;
	}

	public String getNameAndPosition()
	{
		return (new StringBuffer().append(getName()).append(" (").append((int)getItemLocation().getX()).append(",").append((int)getItemLocation().getY()).append(")")).toString();
	}

	// satisfies focusTraversable interface
	public boolean isFocusTraversable()
	{
		return true;
	}

	/**
	 * Always false, so a rounded rectangle never reports an overlap with a rectangle.
	 */
	public boolean isOverlapWithRectangle(OcgleFltRectangle r)
	{

		return false;
	}

	public void paintItemImpl(java.awt.Graphics g, oracle.bali.jle.geom.AffineTransform xform)
	{
		Rectangle r = getDeviceRect(xform);

		int x = (int)r.getX();
		int y = (int)r.getY();
		int w = (int)r.getWidth();
		int h = (int)r.getHeight();

		Color clr;

		// The radius is parsed on every paint with no null guard; a null or non-integer
		// cornerRadius makes parseInt throw.
		clr = g.getColor();
		//If unfrozen
		g.setColor(java.awt.Color.black);
		if (frozen.equalsIgnoreCase("Y"))
		{
			// frozen items: red when selected, blue otherwise
			if (isSelected()) g.setColor(java.awt.Color.red);
			else g.setColor(java.awt.Color.blue);
		}
			// If rounded corners
				g.drawRoundRect(x+1, y+1, w-3, h-3, Integer.parseInt(cornerRadius), Integer.parseInt(cornerRadius));
		g.setColor(clr);
	}

	public String toString()
	{
		return getName();
	}

	public String getXML(double dAxisLengthX, double dAxisLengthY)
	{
		StringBuffer sb = new StringBuffer("<");
		sb.append("Rectangle").append(" ");
  	sb.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
		// Geometry is always written with the full item size, even for an item that has
		// disappeared.
		sb.append(OcgleFltLoader.getGeometryXML(dAxisLengthX, dAxisLengthY, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
		sb.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
		sb.append("</").append("Rectangle").append(">");
		return sb.toString();
	}

	/**
	 * The default radius of 9 gives rounded corners from the start.
	 */
	public String cornerRadius = "9";

  	boolean m_isNew;

}
