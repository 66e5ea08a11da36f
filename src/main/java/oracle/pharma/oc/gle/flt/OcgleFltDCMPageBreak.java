/*
 * Models a page-break line in the DCM layout as a base item that is drawn as a single light gray
 * line along its top edge or its left edge, depending on orientation. Hit testing accepts only a
 * 6-unit band around the item's border rather than its interior, so clicks inside a large break
 * fall through. Clones get id 0, and moving a horizontal break through setItemLocation_x keeps it
 * at x = 0.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleConstant;

/**
 * Represents a page break line in the DCM layout.
 * 
 */
public class OcgleFltDCMPageBreak
  extends OcgleFltBaseItem
{  

  boolean m_isNew;

  
  int orientation = OcgleConstant.HORIZONTAL;
  
  /**
   * Only this constructor sets entityId; the id-taking constructor leaves it as the base class
   * sets it.
   */
  public OcgleFltDCMPageBreak() {
    entityId    =  "DCMPageBreak"; 
  }

  public OcgleFltDCMPageBreak(int id) {
    super(id);
  }
  
  
  public Object clone() throws CloneNotSupportedException {

    // clone it and set the id to 0

    OcgleFltDCMPageBreak ofdcmpb = (OcgleFltDCMPageBreak) super.clone();
    // The copy gets id 0 rather than sharing the source's id.
    ofdcmpb.setId(0);

    return ofdcmpb;
   
  }
  
  public String getGroupLabel() {
    return "DCMPAGEBREAK";
  }
  
  /**
   * Coordinates are taken relative to the item, since both test rectangles start at the margin
   * offsets and not at the bounds' location. For a 100 x 40 item, the outer rectangle spans
   * -6..106 by -6..46, and the inner one spans 6..94 by 6..34, so only the border band returns
   * this.
   */
  public LayoutItem getHitItem(double x, double y) {

      double marginX = 6;
      double marginY = 6;
      
      Rectangle2D bounds = getItemBounds();
      
      Rectangle2D boundsOffset = new Rectangle2D.Double(
        -marginX,
        -marginY,
        bounds.getWidth() + 2*marginX,
        bounds.getHeight() + 2*marginY);
              
      if (boundsOffset.contains(x, y) == true) {
        
        // A thin item such as 100 x 2 has no interior once the margins are removed, so any point
        // in the enlarged rectangle counts as a hit.
        if (bounds.getWidth() - 2*marginX <= 0 ||
            bounds.getHeight() - 2*marginY <= 0) {
          return this;
        }
        
        boundsOffset = new Rectangle2D.Double(
          marginX,
          marginY,
          bounds.getWidth() - 2*marginX,
          bounds.getHeight() - 2*marginY);
              
        if (boundsOffset.contains(x, y) == true) {
          return null;
        }        
        
        return this;
      }
      else {
        return null;
      }     
      
    }

  
  public String getNameAndPosition() {
    
    return getName() + " (" + (int)getItemLocation().getX() + "," + 
      (int)getItemLocation().getY() + ")";
    
  }

  public boolean isFocusTraversable() {    
    return true;
  }

  /**
   * Always false, so a page break is never reported as overlapping a rectangle.
   */
  public boolean isOverlapWithRectangle(OcgleFltRectangle rect) {

    // intersection is ignored

    return false;
  }

  
    public void paintItemImpl(Graphics g, AffineTransform atScreen) {

      Rectangle deviceRect = getDeviceRect(atScreen);
      int x = deviceRect.x;
      int y = deviceRect.y;
      int width = deviceRect.width;
      int height = deviceRect.height;
      
      // paint it
      Color color = g.getColor();
      g.setColor(java.awt.Color.lightGray);
	// A horizontal break is drawn along the top edge and a vertical one along the left edge.
	if (orientation == OcgleConstant.HORIZONTAL)
		g.drawLine( x , y, x+width-1, y );
	else
		g.drawLine( x , y, x, y+height );
      g.setColor(color);
  
  }
  
  
  
  public String toString(){
    return getName();
  }

/**
 * For a horizontal break, new_x is ignored and the line is pinned to x = 0.
 */
public void setItemLocation_x(double new_x, double new_y ) {
	if (orientation == OcgleConstant.HORIZONTAL)
		super.setItemLocation(0, new_y);
	else
		super.setItemLocation(new_x, new_y);
}

}
