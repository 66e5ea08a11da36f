/*
 * Draws a rectangle item on the layout canvas and makes it selectable only near its border. Its
 * corners are sharp when cornerRadius is 0 and rounded otherwise. It can also test whether it
 * partly overlaps another rectangle. It writes itself as a Rectangle XML element, with geometry
 * and visual settings built by OcgleFltLoader, and both painting and export treat a null radius as
 * 0.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

public class OcgleFltRectangle extends OcgleFltBaseItem
{
	/**
	 * Default constructor. All members are initialized to their default values.
	 */
	public OcgleFltRectangle()
	{
	}

	/**
	 * Convenience constructor. Specifies instance identification number.
	 */
	public OcgleFltRectangle(int id)
	{
		super(id);
	}

	/**
	 * Clones the item and resets the id of the copy to 0.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		OcgleFltRectangle obj = (OcgleFltRectangle)super.clone();

		// The copy starts with id 0 so it does not carry the original's id.
		obj.setId(0);
		return obj;
	}

	public String getGroupLabel()
	{
		return "RECTANGLE";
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
				// E.g. a 100 by 50 rectangle hits within -6..106 by -6..56, but a click in the
				// inner area 6..94 by 6..44 returns null, so only clicks within 6 units of an edge
				// select it.
				if ((rectRrm.getWidth() - 2.0 * mouseHitThreshold > 0) && (rectRrm.getHeight() - 2.0 * mouseHitThreshold > 0))
				{
					hitRect = new Rectangle2D.Double(+mouseHitThreshold, +mouseHitThreshold,
																						rectRrm.getWidth() - 2.0 * mouseHitThreshold,
																						rectRrm.getHeight() - 2.0 * mouseHitThreshold);
					if (hitRect.contains(x, y)) return null;
					else return this;
				}
				// When width or height is 12 or less there is no inner area to exclude, so the
				// whole expanded area hits.
				return this;
			}
		}
		return null;
	}

	public String getNameAndPosition()
	{
		// E.g. an item named Box1 at (12.7, 40.2) gives "Box1 (12,40)", since the int casts
		// truncate.
		return (new StringBuffer().append(getName()).append(" (").append((int)getItemLocation().getX()).append(",").append((int)getItemLocation().getY()).append(")")).toString();
	}

	// satisfies focusTraversable interface
	public boolean isFocusTraversable()
	{
		return true;
	}

	/**
	 * Returns true when the two rectangles partly overlap with crossing edges, and false when they
	 * are apart or one lies wholly inside the other.
	 */
	public boolean isOverlapWithRectangle(OcgleFltRectangle ocglefltrectangle)
	{
		Rectangle2D bound = getItemBounds();
		Rectangle2D bound1 = ocglefltrectangle.getItemBounds();
		double bound2_left = bound1.getLeft();
		double bound2_top = bound1.getTop();
		double bound2_right = bound1.getRight();
		double bound2_bottom = bound1.getBottom();
		if(!bound.intersects(bound1))
			return false;
		Rectangle2D bound3;
		double bound4_left;
		double bound4_top;
		double bound4_right;
		double bound4_bottom;
		// bound3 becomes a rectangle that holds at least one corner of the other, and the bound4
		// values are the other rectangle's corners to test against it.
		if(bound.contains(bound2_left, bound2_top) || bound.contains(bound2_left, bound2_bottom) || bound.contains(bound2_right, bound2_top) || bound.contains(bound2_right, bound2_bottom))
		{
			bound3 = bound;
			bound4_left = bound1.getLeft();
			bound4_top = bound1.getTop();
			bound4_right = bound1.getRight();
			bound4_bottom = bound1.getBottom();
		} else
		{
			bound3 = bound1;
			bound4_left = bound.getLeft();
			bound4_top = bound.getTop();
			bound4_right = bound.getRight();
			bound4_bottom = bound.getBottom();
		}
		int col = 0;
		int col1 = 0;
		if(bound3.contains(bound4_left, bound4_top))
			col++;
		if(bound3.contains(bound4_left, bound4_bottom))
			col1++;
		// A side of the other rectangle with exactly one end inside bound3 crosses its edge. E.g.
		// with bound (0,0,100,100) and bound1 (50,50,100,100), only the top end of bound1's left
		// side lies inside, so the result is true.
		if(col + col1 == 1)
			return true;
		col = 0;
		col1 = 0;
		if(bound3.contains(bound4_right, bound4_top))
			col++;
		if(bound3.contains(bound4_right, bound4_bottom))
			col1++;
		if(col + col1 == 1)
			return true;
		col = 0;
		col1 = 0;
		if(bound3.contains(bound4_left, bound4_top))
			col++;
		if(bound3.contains(bound4_right, bound4_top))
			col1++;
		if(col + col1 == 1)
			return true;
		col = 0;
		col1 = 0;
		if(bound3.contains(bound4_left, bound4_bottom))
			col++;
		if(bound3.contains(bound4_right, bound4_bottom))
			col1++;
		if(col + col1 == 1)
			return true;
		else
			return !bound3.contains(bound4_left, bound4_top);
	}

	public void paintItemImpl(java.awt.Graphics g, oracle.bali.jle.geom.AffineTransform xform)
	{
		Rectangle r = getDeviceRect(xform);

		int x = (int)r.getX();
		int y = (int)r.getY();
		int w = (int)r.getWidth();
		int h = (int)r.getHeight();

		Color clr;

		// The caller's colour is saved and restored after drawing, so later painting keeps its own
		// colour.
		clr = g.getColor();
		// If unfrozen
		g.setColor(java.awt.Color.black);
		if (frozen.equalsIgnoreCase("Y"))
		{
			// frozen items: red when selected, blue otherwise
			if (isSelected()) g.setColor(java.awt.Color.red);
			else g.setColor(java.awt.Color.blue);
		}
		// The null radius is replaced in the field itself, so it stays "0" for later paints and
		// exports.
		if (cornerRadius == null)  cornerRadius = "0";  // used to initialize the radius
		// A radius that is not integer text makes parseInt throw NumberFormatException out of the
		// paint.
		if (Integer.parseInt(cornerRadius) == 0)
			{
				// If sharp corners
				g.drawRect(x, y, w - 2, h - 2);
			}
		else
			{
				// If rounded corners
				g.drawRoundRect(x+1, y+1, w-3, h-3, Integer.parseInt(cornerRadius), Integer.parseInt(cornerRadius));
			}
		g.setColor(clr);
	}

	public String toString()
	{
		return getName();
	}

	/**
	 * Output looks like <Rectangle CornerRadius="5"> followed by the geometry and visual-settings
	 * XML, then </Rectangle>.
	 */
	public String getXML(double dAxisLengthX, double dAxisLengthY)
	{
		StringBuffer sb = new StringBuffer("<");
		sb.append("Rectangle").append(" ");
  	sb.append("CornerRadius").append("=\"");
        if(cornerRadius == null)
           sb.append(0).append("\">");
        else
          sb.append(cornerRadius).append("\">");
                

        // A disappeared item is written with a width and height of 0.0 instead of its real size.
        if(isDisappear())
         sb.append(OcgleFltLoader.getGeometryXML(dAxisLengthX, dAxisLengthY, 0.0, 0.0, frozen, rotation));
        else
         sb.append(OcgleFltLoader.getGeometryXML(dAxisLengthX, dAxisLengthY, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));

		sb.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
		sb.append("</").append("Rectangle").append(">");
		return sb.toString();
	}

	/**
	 * Corner radius as integer text, parsed at paint time; "0" draws sharp corners.
	 */
	public String cornerRadius = "0";

  	boolean m_isNew;

}
