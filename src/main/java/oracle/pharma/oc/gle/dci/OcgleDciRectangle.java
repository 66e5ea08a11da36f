/*
 * A rectangle item of the form layout that hit-tests only near its border, paints itself as a
 * plain or rounded outline, and writes itself out as a Rectangle XML element. The corner radius is
 * kept as a string and parsed when painting. Clicks are accepted only in canvas mode 0. Its three
 * XML methods differ only in which location and size go into the geometry.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * A rectangle item of the layout, optionally with rounded corners.
 */

public class OcgleDciRectangle extends OcgleDciBaseItem {
    
    boolean m_isNew;
    /**
     * Holds an integer as text; null and "0" both mean square corners. Painting parses it with
     * Integer.parseInt, so the text must be a plain integer there, while the XML methods copy it
     * verbatim.
     */
    public String cornerRadius = "0";
    

    public OcgleDciRectangle() {
    }
    
    public OcgleDciRectangle(int id) {
        super(id);
    }
    
    public Object clone() throws CloneNotSupportedException {
        OcgleDciRectangle ocgleRectangle = (OcgleDciRectangle) super.clone();
        
        // clear the id of the copy
        ocgleRectangle.setId(0);
        
        return ocgleRectangle;
    }
    
    public String getGroupLabel() {
        return "RECTANGLE";
    }
    
    /**
     * Accepts a point only inside a band of hitRadius (6) around the edge, in item-relative
     * coordinates. For a 100x40 item, the outer box is -6..106 by -6..46 and the interior is 6..94
     * by 6..34. So (50,20) returns null and (2,20) returns this. When width or height is at most
     * 12, there is no interior, and the whole outer box hits.
     */
    public LayoutItem getHitItem(double x, double y) {
        double hitRadius = 6.0 / 1.0;
        Rectangle2D bounds = getItemBounds();
        
        Rectangle2D outerRect = new Rectangle2D.Double(-hitRadius,
                -hitRadius, bounds.getWidth() + hitRadius * 2,
                bounds.getHeight() + hitRadius * 2);
        
        // if point is in edge and not in interior
        if (ocgleParent.m_ocgleCanvas.m_mode == 0
                && outerRect.contains(x, y)
                && (bounds.getWidth() - 2 * hitRadius <= 0
                || bounds.getHeight() - 2 * hitRadius <= 0
                || !(new Rectangle2D.Double(hitRadius, hitRadius,
                bounds.getWidth() - 2 * hitRadius,
                bounds.getHeight() - 2 * hitRadius)).contains(x, y))) {
            return this;
        }
        
        return null;
    }
    
    public String getNameAndPosition() {
        StringBuffer buf = new StringBuffer();
        
        buf.append(getName());
        buf.append(" (");
        buf.append((int) getItemLocation().getX());
        buf.append(",");
        buf.append((int) getItemLocation().getY());
        buf.append(")");
        
        return buf.toString();
    }
    
    public boolean isFocusTraversable() {
        return true;
    }
    
    /**
     * Returns false for disjoint rectangles and also when one fully contains the other. Otherwise
     * it returns true. It tests the corners of r against this; if none of them is inside, it tests
     * this's corners against r instead.
     */
    public boolean isOverlapWithRectangle(OcgleDciRectangle r){
        Rectangle2D rect1 = this.getItemBounds();
        Rectangle2D rect2 = r.getItemBounds();
        
        double lt = rect2.getLeft();
        double tp = rect2.getTop();
        double rt = rect2.getRight();
        double bt = rect2.getBottom();        
                
        if (rect1.intersects(rect2)) {
            int sum = 0;
            
            // test the corners of the other rectangle against this one, or,
            // if none lies inside, the corners of this one against the other
            if(rect1.contains(lt, tp) || rect1.contains(lt, bt)
                    || rect1.contains(rt, tp) || rect1.contains(rt, bt)){               
            }else{               
                lt = rect1.getLeft();
                tp = rect1.getTop();
                rt = rect1.getRight();
                bt = rect1.getBottom();
                rect1 = rect2;
            }
            
            // Along each edge, exactly one corner inside means the edges cross, so there is a
            // partial overlap.
            sum = sum + (rect1.contains(lt, tp)?1:0);
            sum = sum + (rect1.contains(lt, bt)?1:0);
            if(sum == 1) return true;
                           
            sum = 0;
            sum = sum + (rect1.contains(rt, tp)?1:0);
            sum = sum + (rect1.contains(rt, bt)?1:0);
            if(sum == 1) return true;
            
            sum = 0;
            sum = sum + (rect1.contains(lt, tp)?1:0);
            sum = sum + (rect1.contains(rt, tp)?1:0);
            if(sum == 1) return true;
            
            sum = 0;
            sum = sum + (rect1.contains(lt, bt)?1:0);
            sum = sum + (rect1.contains(rt, bt)?1:0);
            if(sum == 1) return true;
               
            // Each edge here has 0 or 2 corners inside. So either all four corners are inside,
            // which is containment and returns false, or none is, as when a tall narrow rectangle
            // crosses a wide flat one, which returns true.
            return !rect1.contains(lt, tp);
        } else {
            return false;
        }
    }
    
    /**
     * Draws in black, or for frozen items in red when selected and blue otherwise. The previous
     * colour is restored afterwards. The width and height are shrunk by 2 (or by 3 with a 1-pixel
     * inset for rounded corners) so the outline stays inside the device rectangle.
     */
    public void paintItemImpl(Graphics g, AffineTransform transform) {
        Rectangle rect = getDeviceRect(transform);
        int tempx = rect.x;
        int tempy = rect.y;
        int tempWidth = rect.width;
        int tempHeight = rect.height;
        
        Color oldColor = g.getColor();
        
        g.setColor(Color.black);
        
        if ( frozen.equalsIgnoreCase("Y") ) {
            if ( isSelected() ) {
                g.setColor(Color.red);
            } else {
                g.setColor(Color.blue);
            }
        }
        
        // Writes the default back into the field, so later calls and XML see "0".
        if (cornerRadius == null) cornerRadius = "0";
        
        if(Integer.parseInt(cornerRadius) == 0) {
            g.drawRect(tempx, tempy, tempWidth - 2, tempHeight - 2);
        } else {
            // The radius is used as both arc width and arc height.
            g.drawRoundRect(tempx + 1, tempy + 1, tempWidth - 3, tempHeight - 3, Integer.parseInt(cornerRadius), Integer.parseInt(cornerRadius));
        }
        
        g.setColor(oldColor);
    }
    
    public String toString() {
        return getName();
    }
    
    /**
     * Emits <Rectangle CornerRadius="r"> followed by geometry and visual settings, with Y
     * converted by the parent's calculateRelativeY.
     */
    public java.lang.String getXML() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("<");
        sb.append("Rectangle");
        sb.append(" ");
        
        sb.append("CornerRadius");
        sb.append("=\"");
        if (cornerRadius == null) sb.append(0).append("\">");
        else sb.append(cornerRadius).append("\">");
        
        sb.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(),
                ocgleParent.calculateRelativeY(getItemLocation().getY()),
                getItemSize().getWidth(), getItemSize().getHeight(), frozen,
                rotation));
        sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
        
        sb.append("</");
        sb.append("Rectangle");
        sb.append(">");
        
        return sb.toString();
    }
    
    /**
     * Uses the caller's location unchanged. An item that has disappeared is written with zero
     * width and height.
     */
    public java.lang.String getXML(double newLocationX, double newLocationY) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("<");
        sb.append("Rectangle");
        sb.append(" ");
        
        sb.append("CornerRadius");
        sb.append("=\"");
        if (cornerRadius == null) sb.append(0).append("\">");
        else sb.append(cornerRadius).append("\">");
        
        if ( isDisappear() == true ) {
            sb.append(OcgleDciLoader.getGeometryXML(newLocationX, newLocationY, 0.0, 0.0, frozen, rotation));
        } else {
            sb.append(OcgleDciLoader.getGeometryXML(newLocationX, newLocationY,
                    getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
        }
        
        sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
        
        sb.append("</");
        sb.append("Rectangle");
        sb.append(">");
        
        return sb.toString();
    }
    
	/**
	 * Uses the item's own location with no relative-Y conversion.
	 */
	public java.lang.String getXML_notLaidOut() {
		StringBuffer sb = new StringBuffer();

		sb.append("<");
		sb.append("Rectangle");
		sb.append(" ");

		sb.append("CornerRadius");
		sb.append("=\"");
		if (cornerRadius == null) sb.append(0).append("\">");
		else sb.append(cornerRadius).append("\">");

		sb.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
		sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

		sb.append("</").append("Rectangle").append(">");

		return sb.toString();
	}
    
}
