/*
 * Represents a horizontal line item on the layout canvas. It paints a one-pixel line along the top
 * edge of its bounds, and its hit zone is a 6-unit band around the item's edges. It writes itself
 * as a Line XML element whose Y1 and Y2 are equal. setItemSize replaces any requested height with
 * the applet's minimum, so only width and position vary. Visual settings with border "N" mark the
 * line hidden.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleDciHLine extends OcgleDciBaseItem
{
	boolean m_isNew;
	/**
	 * These are the device-pixel end points from the latest paint; they stay zero until the item
	 * is first painted.
	 */
	public double x1 = 0;
	public double y1 = 0;
	public double x2 = 0;
	public double y2 = 0;
	public boolean isCreated = true;

	public OcgleDciHLine()
	{
		super();
		rotation="0";
	}

	public OcgleDciHLine(int id)
	{
		super(id);
	}

	/**
	 * The copy's id is reset to 0 so it does not carry the source item's id.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		OcgleDciHLine hline = (OcgleDciHLine)super.clone();

		// Clear clone's id
		hline.setId(0);

		return hline;
	}

	public String getGroupLabel()
	{
		return "HLINE";
	}
	/**
	 * Return this object if the location x,y lies within its hit zone
	 * 
	 * @param x
	 * @param y
	 * @return LayoutItem
	 */
	public LayoutItem getHitItem(double x, double y)
	{
		// x and y are relative to the item, since the outer zone starts at (-6,-6). For a 100 by
		// 20 item the outer zone is (-6,-6,112,32) and the inner zone is (6,6,88,8): point (50,10)
		// is inside the inner zone and returns null, while (50,2) returns this. An item 12 units
		// or less in either dimension has no inner zone, so any point in the outer zone counts as
		// a hit.
		double hitZone_offset = 6.0;
		double hitZone_offset2 = 6.0;

		Rectangle2D temp_rect2 = getItemBounds();

		Rectangle2D temp_rect3 =
			new Rectangle2D.Double(
				-hitZone_offset,
				-hitZone_offset2,
				temp_rect2.getWidth() + 2 * hitZone_offset,
				temp_rect2.getHeight() + 2 * hitZone_offset2);

		// Only hit-test in mode 0
		if (ocgleParent.m_ocgleCanvas.m_mode == 0)
		{
			if (temp_rect3.contains(x, y))
			{
				if ((temp_rect2.getWidth() - 2.0 * hitZone_offset > 0)
					&& (temp_rect2.getHeight() - 2.0 * hitZone_offset2 > 0))
				{
					Rectangle2D po2 =
						new Rectangle2D.Double(
							hitZone_offset,
							hitZone_offset2,
							temp_rect2.getWidth() - 2.0 * hitZone_offset,
							temp_rect2.getHeight() - 2.0 * hitZone_offset2);
					if (po2.contains(x, y))
						return null;
					else
						return this;
				}
				else
				{
					return this;
				}
			}
		}
		return null;
	}

	public String getNameAndPosition()
	{
		// The location is cut to int, so (10.7, 5.2) is shown as (10,5).
		StringBuffer s =
			new StringBuffer().append(this.getName()).append(" (").append(
				(int) getItemLocation().getX())
			.append(",").append(
				(int) getItemLocation().getY()).append(")");
		return s.toString();
	}

	public boolean isFocusTraversable()
	{
		return true;
	}

	public boolean isOverlapWithRectangle(OcgleDciRectangle r)
	{
		// A line never reports overlap with a rectangle.
		return false;
	}

	public void paintItemImpl(Graphics g, AffineTransform transPt2Px)
	{
		Rectangle device = getDeviceRect(transPt2Px);

		int x = device.x;
		int y = device.y;
		int w = device.width;
		int h = device.height; 

		// Draw the line along the top edge of the item.
		Color gc = g.getColor();
		// Black is the default; a frozen item is drawn red when selected and blue otherwise.
		g.setColor(Color.black);

		if (frozen.equalsIgnoreCase("Y"))
		{
			// goal is red for selected, blue for not
			if (isSelected()) 
			{
				g.setColor(Color.red);
			}
			else 
			{
				g.setColor(Color.blue);
			}
		}
		// The line ends at x + w - 1, so a line w pixels wide covers exactly w pixels.
		g.drawLine(x, y, x + w - 1, y);
		// This keeps the drawn end points in device pixels, overwritten on each paint.
		x1 = x;
		y1 = y;
		x2 = x + w - 1;
		y2 = y;

		//restore color
		g.setColor(gc);
	}

	public void setItemSize(double w, double h)
	{
		// The requested height h is dropped, so every resize keeps the applet's minimum item
		// height.
		super.setItemSize(w, OcgleDciApplet.ITEM_MINIMUM_HEIGHT);
	}

	public String toString()
	{
		return getName();
	}

	public String getXML()
	{
		StringBuffer s = new StringBuffer("<");
		s.append("Line").append(" ");
		s
			.append("X1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getX()))
			.append("\" ");
		// Y1 and Y2 both come from the same Y passed through the parent's calculateRelativeY,
		// which keeps the line horizontal in the output.
		s
			.append("Y1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					ocgleParent.calculateRelativeY(getItemLocation().getY())))
			.append("\" ");
		// X2 is X plus the width, so X 50 with width 120 gives X1 50 and X2 170.
		s
			.append("X2")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getX() + getItemSize().getWidth()))
			.append("\" ");
		s
			.append("Y2")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					ocgleParent.calculateRelativeY(getItemLocation().getY())))
			.append("\" ");
		s.append("Frozen").append("=\"").append(frozen).append(
			"\" ");
		s.append(">");

		// Add visual settings element
		s.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

		s
			.append("</")
			.append("Line")
			.append(">");

		return s.toString();
	}
	/**
	 * The line is written at the given position instead of the item's own location, and Y is not
	 * passed through calculateRelativeY.
	 */
	public String getXML(double lPositionX, double lPositionY)
	{
		StringBuffer s = new StringBuffer("<");
		s.append("Line").append(" ");
		s
			.append("X1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(lPositionX))
			.append("\" ");
		s
			.append("Y1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(lPositionY))
			.append("\" ");
		// A hidden line is still written, but with X2 equal to X1, giving a zero-length line.
		if (isDisappear()) {
			s
				.append("X2")
				.append("=\"")
				.append(
					OcgleDciApplet.m_ocglePointFormatter.format(
						lPositionX))
				.append("\" ");
		}
		else {
			s
				.append("X2")
				.append("=\"")
				.append(
					OcgleDciApplet.m_ocglePointFormatter.format(
						lPositionX + getItemSize().getWidth()))
				.append("\" ");
		}
		s
			.append("Y2")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					lPositionY))
			.append("\" ");
		s.append("Frozen").append("=\"").append(frozen).append(
			"\" ");
		s.append(">");

		// Add visual settings element
		s.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

		s
			.append("</")
			.append("Line")
			.append(">");

		return s.toString();
	}

	/**
	 * This matches getXML except that Y1 and Y2 use the raw item Y without calculateRelativeY.
	 */
	public String getXML_notLaidOut()
	{
		StringBuffer s = new StringBuffer("<");
		s.append("Line").append(" ");
		s
			.append("X1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getX()))
			.append("\" ");
		s
			.append("Y1")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getY()))
			.append("\" ");
		s
			.append("X2")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getX() + getItemSize().getWidth()))
			.append("\" ");
		s
			.append("Y2")
			.append("=\"")
			.append(
				OcgleDciApplet.m_ocglePointFormatter.format(
					getItemLocation().getY()))
			.append("\" ");
		s.append("Frozen").append("=\"").append(frozen).append(
			"\" ");
		s.append(">");

		// Add visual settings element
		s.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

		s
			.append("</")
			.append("Line")
			.append(">");

		return s.toString();
	}

	/*
	 * A line is hidden when its visual settings have border "N".
	 */
	public boolean isDisappear() {
		// An item with no visual settings counts as visible.
		if (ocgleVisualSettings == null) {
			return false;
		}
		return ocgleVisualSettings.border.equalsIgnoreCase("N");
	}
	public void setToDisappear() {
		// Default visual settings are created when none exist, so the border flag has somewhere to
		// be stored.
		if (ocgleVisualSettings == null) {
			ocgleVisualSettings = new OcgleVisualSettings();
		}
		ocgleVisualSettings.border = "N";
	}

}
