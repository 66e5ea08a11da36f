/*
 * Represents a vertical line item on a layout canvas; its width is pinned to a minimum, so only
 * position and height matter. Painting draws a one-pixel line down the left edge of the item's
 * device rectangle and stores the drawn endpoints in the public coordinate fields. Hit-testing in
 * canvas mode 0 accepts points near the border, and getXML writes the item as a Line element whose
 * X1 and X2 are equal.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

public class OcgleFltVLine extends OcgleFltBaseItem
{

    /**
     * Unlike the indexed constructor below, this one also sets rotation to "0".
     */
    public OcgleFltVLine()
    {
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        isCreated = true;
        rotation = "0";
    }

    public OcgleFltVLine(int i)
    {
        super(i);
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        isCreated = true;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        OcgleFltVLine line = (OcgleFltVLine)super.clone();
        // The copy gets id 0 instead of keeping the source item's id.
        line.setId(0);
        return line;
    }

    public String getGroupLabel()
    {
        return "VLINE";
    }

    // Hits only within a band around the item's border, not its interior.
    public LayoutItem getHitItem(double x, double y)
    {
        double marginX = 6D;
        double marginY = 6D;
        Rectangle2D bounds = getItemBounds();
        Rectangle2D outer = new Rectangle2D.Double(-marginX, -marginY, bounds.getWidth() + 2D * marginX, bounds.getHeight() + 2D * marginY);
        if(ocgleParent.m_ocgleCanvas.m_mode == 0 && outer.contains(x, y))
        {
            // If the item is narrower or shorter than twice the margin, no inner area is left. For
            // example, a width of 4 gives 4 - 12 < 0, so the whole outer band counts as a hit.
            if(bounds.getWidth() - 2D * marginX > 0.0D && bounds.getHeight() - 2D * marginY > 0.0D)
            {
                Rectangle2D inner = new Rectangle2D.Double(marginX, marginY, bounds.getWidth() - 2D * marginX, bounds.getHeight() - 2D * marginY);
                if(inner.contains(x, y))
                    return null;
                else
                    return this;
            } else
            {
                return this;
            }
        } else
        {
            return null;
        }
    }

    public String getNameAndPosition()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getName()).append(" (");
        // The int cast truncates toward zero, so an x of 12.7 shows as 12.
        buffer.append((int)getItemLocation().getX()).append(",");
        buffer.append((int)getItemLocation().getY()).append(")");
        return buffer.toString();
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    public boolean isOverlapWithRectangle(OcgleFltRectangle rectangle)
    {
        return false;
    }

    public void paintItemImpl(Graphics g, AffineTransform transform)
    {
        Rectangle deviceRect = getDeviceRect(transform);
        int x = deviceRect.x;
        int y = deviceRect.y;
        int width = deviceRect.width;
        int height = deviceRect.height;
        Color color = g.getColor();
        g.setColor(Color.black);
        // Frozen lines are red when selected and blue otherwise; any other value of frozen leaves
        // them black.
        if(frozen.equalsIgnoreCase("Y")) {
            if(isSelected()) {
                g.setColor(Color.red);
            }
            else {
                g.setColor(Color.blue);
            }
        }

        int endX = x;
        // Ending at y + height - 1 makes the line cover exactly height pixels.
        g.drawLine(x, y, endX, (y + height) - 1);
        g.setColor(color);
        // These fields keep device coordinates from the latest paint and stay 0 until the first
        // one.
        x1 = x;
        y1 = y;
        x2 = endX;
        y2 = (y + height) - 1;
    }

    public void setItemSize(double width, double height)
    {
        // The requested width is ignored.
        super.setItemSize(OcgleFltApplet.ITEM_MINIMUM_WIDTH, height);
    }

    public String toString()
    {
        return getName();
    }

    public String getXML(double x, double y)
    {
        StringBuffer buffer = new StringBuffer("<");
        buffer.append("Line").append(" ");
        buffer.append("X1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(x)).append("\" ");
        buffer.append("Y1").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(y)).append("\" ");
        buffer.append("X2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(x)).append("\" ");
        // The arguments are used in place of the item location. For example, x=10, y=20 and a
        // height of 50 give X1=X2=10, Y1=20 and Y2=70 before formatting.
        buffer.append("Y2").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(y + getItemSize().getHeight())).append("\" ");
        buffer.append("Frozen").append("=\"").append(frozen).append("\" ");
        buffer.append(">");
        // Visual settings are nested as child content of the Line element.
        buffer.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
        buffer.append("</").append("Line").append(">");
        return buffer.toString();
    }

    boolean m_isNew;
    public double x1;
    public double y1;
    public double x2;
    public double y2;
    public boolean isCreated;
}
