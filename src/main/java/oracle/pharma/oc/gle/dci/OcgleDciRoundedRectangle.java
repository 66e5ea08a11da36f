/*
 * Represents a layout item drawn as an outline whose corners are rounded by cornerRadius, which is
 * held as a decimal string. Painting picks a color from the frozen flag and the selection state,
 * then draws a plain or rounded outline inside the device rectangle. Hit testing works only while
 * the parent canvas mode is 0, and then only on a border band. The three XML methods emit the same
 * element and differ only in the coordinates they pass to the geometry helper.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

public class OcgleDciRoundedRectangle extends OcgleDciBaseItem {
    boolean m_isNew;
    /**
     * Parsed with Integer.parseInt on every paint, so it must hold a decimal integer; a null value
     * is replaced by "0" on the next paint.
     */
    public String cornerRadius = "9";    
    
    public OcgleDciRoundedRectangle() {
        super();
    }
    public OcgleDciRoundedRectangle(int id) {
        super(id);        
    }    
    
    public Object clone() throws CloneNotSupportedException {
        OcgleDciRoundedRectangle o = (OcgleDciRoundedRectangle) super.clone();
        // The copy gets id 0 instead of the source's id.
        o. setId (0);
        return o;
    }    
    public String getGroupLabel()
    {
        return "ROUNDEDRECTANGLE";
    }
    
    /**
     * The test rectangles start at the item's origin, so px and py are in item-local units. For a
     * 100 by 40 item the outer area is (-6,-6,112,52) and the inner one is (6,6,88,28): (50,20) is
     * inside the inner area and gives null, while (2,20) is on the band and gives this. If a side
     * is 12 or less there is no inner area, so the whole outer area counts as a hit.
     */
    public LayoutItem getHitItem(double px, double py) {
        double margin = 6;
        double verticalMargin = 6;
        Rectangle2D rect = getItemBounds();                
        Rectangle2D.Double boundsRect = new Rectangle2D.Double(-margin, -verticalMargin, rect.getWidth()+2*margin, rect.getHeight()+2*verticalMargin);
        // only the border band is hit, not the inner area
        if (     ( ocgleParent.m_ocgleCanvas.m_mode==0 )  
               &&   (boundsRect.contains(px,py)) 
                 ) {
            if ( (rect.getWidth()-2*margin > 0)  &&  (rect.getHeight()-2*verticalMargin > 0)) {
                Rectangle2D.Double innerRect = new Rectangle2D.Double(margin, verticalMargin, rect.getWidth()-2*margin, rect.getHeight()-2*verticalMargin);
                if ( innerRect.contains(px,py)) {
                    return null;
                } else { 
                    return this;
                }               
            } else {
                return this;
            }
        } else {
            return null;
        }
    }  
    public String getNameAndPosition() {
        // Coordinates are cast to int, so a location of (12.7, 30.2) gives "name (12,30)".
        return (new StringBuffer()).append(getName()).append(" (").append((int)getItemLocation().getX()).append(",").append((int)getItemLocation().getY()).append(")").toString();
    }
    
    public boolean isFocusTraversable()
    {
        return true;
    }
    
    public boolean isOverlapWithRectangle(OcgleDciRectangle rectangle) {
        return false;
    }
    
    public void paintItemImpl(Graphics g, AffineTransform tx)
    {
        Rectangle deviceRect = getDeviceRect(tx);
        int xcoord = deviceRect.x;
        int ycoord = deviceRect.y;
        int width = deviceRect.width;
        int height = deviceRect.height;
        Color saveColor = g.getColor();
        g.setColor(Color.black);
        
        // Frozen is matched as "Y" ignoring case; such items are red when selected and blue
        // otherwise, and all other items stay black.
        if (frozen.equalsIgnoreCase("Y")) {            
           if (isSelected()) {
              g.setColor(Color.red);               
           } else {               
              g.setColor(Color.blue);               
           }  
        }
        if (cornerRadius == null) {
            // Storing "0" in the field also makes later XML output write CornerRadius="0".
            cornerRadius = "0";
        }

        // Radius 0 draws a square outline 2 pixels smaller than the device rectangle. Otherwise
        // the outline is inset by 1 and shrunk by 3, with the radius as both arc width and arc
        // height, so a 100 by 40 rectangle with "9" draws drawRoundRect(x+1, y+1, 97, 37, 9, 9).
        if (Integer.parseInt(cornerRadius) == 0) {
        g.drawRect(xcoord, ycoord, width - 2, height - 2);
        } else {
        g.drawRoundRect(xcoord+1, ycoord+1, (width - 3), (height - 3), Integer.parseInt(cornerRadius), Integer.parseInt(cornerRadius) );
        }
        
        g.setColor(saveColor);
    }
      
    public String toString()
    {
        return getName();
    }
    
    public String getXML()
    {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<").append("Rectangle").append(" ");
        
        strbuf.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
        
        // Y is passed through the parent's calculateRelativeY, whereas getXML_notLaidOut writes
        // the raw location and getXML(dx, dy) writes the given coordinates.
        strbuf.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(), ocgleParent.calculateRelativeY(getItemLocation().getY()), 
                                               getItemSize().getWidth(), getItemSize().getHeight(), 
                                               frozen, rotation));
        strbuf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));                                       
                                                                                              
        strbuf.append("</").append("Rectangle").append(">");
        
        return strbuf.toString();
    }
    
    public String getXML_notLaidOut()
    {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<").append("Rectangle").append(" ");
        
        strbuf.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
        
        strbuf.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(), 
                                               getItemSize().getWidth(), getItemSize().getHeight(), 
                                               frozen, rotation));
        strbuf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));                                       
                                                                                              
        strbuf.append("</").append("Rectangle").append(">");
        
        return strbuf.toString();
    }
    
    public String getXML(double dx, double dy)
    {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<").append("Rectangle").append(" ");
        
        strbuf.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
        
        strbuf.append(OcgleDciLoader.getGeometryXML(dx, dy, 
                                               getItemSize().getWidth(), getItemSize().getHeight(), 
                                               frozen, rotation));
        strbuf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));                                       
                                                                                              
        strbuf.append("</").append("Rectangle").append(">");
        
        return strbuf.toString();
    } 
}
