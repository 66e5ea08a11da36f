/*
 * Represents a horizontal line on the layout canvas. Its height is pinned to the applet's minimum
 * item height, it paints as a one-pixel line along the top of its device rectangle, and it
 * serializes as a Line element whose two ends share one y value. Hit testing accepts only a band
 * around the edges. A line whose visual settings have border N counts as vanished and is written
 * with zero length.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleFltHLine extends OcgleFltBaseItem
{
    boolean m_isNew;
    /**
     * Device-space endpoints of the line as last painted, which paintItemImpl overwrites on every
     * paint.
     */
    public double x1 = 0.0D;
    public double y1 = 0.0D;
    public double x2 = 0.0D;
    public double y2 = 0.0D;
    public boolean isCreated = true;
    
    public OcgleFltHLine()
    {
        rotation = "0";
    }

    /**
     * Unlike the no-argument constructor, this one leaves rotation to the base class.
     */
    public OcgleFltHLine(int id)
    {
        super(id);    
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        OcgleFltHLine line = (OcgleFltHLine)super.clone();
        // The copy gets id 0 instead of sharing the original's id.
        line.setId(0);
        return line;
    }

    public String getGroupLabel()
    {
        return "HLINE";
    }

    // Hits only within the margin band around the item's edges, not its interior.
    public LayoutItem getHitItem(double x, double y)
    {
        // Coordinates are relative to the item, since hit_bounds starts at (-6,-6). For width 100
        // and height 2, the hit bounds span 112 by 14, and because 2 - 12 is not positive, every
        // point inside them counts as a hit with no interior excluded.
        double hit_margin_x = 6.0D;
        double hit_margin_y = 6.0D;
        Rectangle2D item_bounds = getItemBounds();
        Rectangle2D hit_bounds = new Rectangle2D.Double(-hit_margin_x, -hit_margin_y, 
            item_bounds.getWidth() + 2D * hit_margin_x,
            item_bounds.getHeight() + 2D * hit_margin_y);
        // Hit-testing happens only while the canvas mode is 0, and in any other mode the method
        // returns null.
        if(ocgleParent.m_ocgleCanvas.m_mode == 0 && hit_bounds.contains(x, y))
        {
            if(!(item_bounds.getWidth() - 2D * hit_margin_x > 0.0D) || !(item_bounds
                    .getHeight() - 2D * hit_margin_y > 0.0D))
            {
                return this;
            }
            
            Rectangle2D inner_bounds = (Rectangle2D) new 
                Rectangle2D.Double(hit_margin_x, hit_margin_y, item_bounds
                    .getWidth() - 2D * hit_margin_x, item_bounds.getHeight() -
                    2D * hit_margin_y);
            if(!inner_bounds.contains(x, y))
            {
                return this;
            }
        }
        
        return null;
    }

    public String getNameAndPosition()
    {
        // The location is truncated to int, so a line at (12.7, 40.2) reads as its name followed
        // by (12,40).
        return (new StringBuffer()).append(getName()).append(" (").append((int)getItemLocation().getX())
            .append(",").append((int)getItemLocation().getY()).append(")").toString();
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    public boolean isOverlapWithRectangle(OcgleFltRectangle rect)
    {
        // Lines never report overlap with a rectangle item.
        return false;
    }

    public void paintItemImpl(Graphics graphics, AffineTransform xform)
    {
        Rectangle item_bounds = getDeviceRect(xform);
        int item_x = item_bounds.x;
        int item_y = item_bounds.y;
        int width = item_bounds.width;
        int height = item_bounds.height;
        Color old_color = graphics.getColor();
        graphics.setColor(Color.black);
        // frozen must be non-null here. Frozen lines draw red when selected and blue otherwise,
        // and unfrozen lines stay black whatever the selection.
        if(frozen.equalsIgnoreCase("Y"))
        {
            if(isSelected())
                graphics.setColor(Color.red);
            else
                graphics.setColor(Color.blue);
        }
        // The line runs along the top edge only and ends at width - 1 so the last pixel stays
        // inside the bounds: x 10, y 20 and width 50 give (10,20) to (59,20).
        graphics.drawLine(item_x, item_y, (item_x + width) - 1, item_y);
        x1 = item_x;
        y1 = item_y;
        x2 = (item_x + width) - 1;
        y2 = item_y;
        // Restores the caller's color so later painting is unaffected.
        graphics.setColor(old_color);
    }

    public void setItemSize(double width, double height)
    {
        // The requested height is discarded, so resizing changes only the line's length.
        super.setItemSize(width, OcgleFltApplet.ITEM_MINIMUM_HEIGHT);
    }

    public String toString()
    {
        return getName();
    }
    
    public String getXML(double x, double y)
    {
        StringBuffer buf = new StringBuffer("<");
        buf.append("Line").append(" ");
        buf.append("X1").append("=\"").append(ocgleParent.m_ocglePointFormatter
             .format(x)).append("\" ");
        buf.append("Y1").append("=\"").append(ocgleParent.m_ocglePointFormatter
             .format(y)).append("\" ");
        // A vanished line is written with X2 equal to X1, giving zero length. Otherwise X2 is x
        // plus the item width, so x 10 and width 100 give 110 before formatting.
        if(isDisappear())
        {
            buf.append("X2").append("=\"")
                .append(ocgleParent.m_ocglePointFormatter.format(x))
                .append("\" ");
        }
        else
        {
            buf.append("X2").append("=\"")
                .append(ocgleParent.m_ocglePointFormatter.format(x + getItemSize()
               .getWidth())).append("\" ");
        }
        
        // Y2 reuses y, so the written line is always horizontal.
        buf.append("Y2").append("=\"")
            .append(ocgleParent.m_ocglePointFormatter.format(y))
            .append("\" ");
        buf.append("Frozen").append("=\"").append(frozen).append("\" ");
        buf.append(">");
        buf.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
        buf.append("</").append("Line").append(">");
        return buf.toString();
        
    }
    
    public boolean isDisappear()
    {
        if(ocgleVisualSettings == null)
            return false;
        // True only when settings exist and border equals N in either case.
        return ocgleVisualSettings.border.equalsIgnoreCase("N");
    }

    public void setToDisappear()
    {
        // Settings are created when absent so the flag can be set, after which isDisappear returns
        // true.
        if(ocgleVisualSettings == null)
            ocgleVisualSettings = new OcgleVisualSettings();
        ocgleVisualSettings.border = "N";
    }
}
