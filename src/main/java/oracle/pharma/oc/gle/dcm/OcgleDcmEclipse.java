/*
 * Draws an ellipse item on the layout canvas as an outline oval coloured by its frozen, selected
 * and line-showing state, and serialises it as an Ellipse XML element. Hit testing and XML both
 * rely on ocgleParent: its canvas mode decides whether the item can be hit, and its
 * calculateRelativeY converts Y for two of the three XML writers. Geometry, frozen flag, rotation
 * and visual settings come from the base item and are written through OcgleDcmLoader helpers.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

public class OcgleDcmEclipse extends OcgleDcmBaseItem {

     boolean m_isNew;


    public OcgleDcmEclipse(){
        super();
    }


     public OcgleDcmEclipse(int id){
        super(id);

     }

    /**
     * The copy gets id 0 so it does not carry the source item's id.
     */
    public Object clone()throws CloneNotSupportedException{
         OcgleDcmEclipse theSquare = (OcgleDcmEclipse)super.clone();
         theSquare.setId(0);
         return theSquare;
     }


    public String getGroupLabel(){
        return "Eclipse";
    }

    /**
     * Defers to the base hit test only in mode 0; in any other mode the item is never reported as
     * hit.
     */
    public LayoutItem getHitItem(double dX, double dY){
          // only hit-testable in select mode (mode 0)
          if (ocgleParent.m_ocgleCanvas.m_mode == 0){
            return super.getHitItem(dX,dY);
          }else{
              return null;
          }
     }

    public String getNameAndPosition(){
        // Coordinates are cast to int, truncating toward zero, so an item named E1 at (12.7, 30.2)
        // gives "E1 (12,30)".
        String namePos = getName() +" (" +(int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")";
        return namePos;
    }


    public boolean isFocusTraversable() {
        return true;
    }

    public boolean isOverlapWithRectangle(OcgleDcmRectangle rectangle) {
        // Ellipses never report an overlap
        return false;
    }


    public void paintItemImpl(Graphics g, AffineTransform xform) {
       //Determine and get the rectangle's actual Device Coordinates
        Rectangle r = getDeviceRect(xform);
        int x = r.x;
        int y = r.y;
        int w = r.width;
        int h = r.height;

        // The caller's colour is saved and put back after drawing, so later painting on the same
        // Graphics is not left black, red, blue or orange.
        Color previousColor = g.getColor();
        g.setColor(Color.black);
        // Handle frozen
        if (frozen.equalsIgnoreCase("Y")) {
            // frozen must not be null here. Frozen items draw red when selected and blue
            // otherwise, and the orange check comes after this, so it wins over both.
            if (isSelected()) {
                g.setColor(Color.red);
            } else {
                g.setColor(Color.blue);
            }
        }
        // Handle calculated text box show line
        if (cbLineShowing)
            g.setColor(Color.orange);

        // drawOval covers width+1 by height+1 pixels, so a 50x30 device rect at (10,10) gives a
        // 48x28 oval spanning x 10 to 58, one pixel inside the rect's right and bottom edges.
        g.drawOval(x, y, w-2, h-2);
        g.setColor(previousColor);
    }


    /**
     * Returns only the name, without the position that getNameAndPosition adds.
     */
    public String toString(){
        return this.getName();
    }

    public String getXML() {
        StringBuffer sb = new StringBuffer("<");

        sb.append("Ellipse").append(">");
        // X is written as stored, while Y goes through the parent's calculateRelativeY.
        sb.append(OcgleDcmLoader.getGeometryXML(this.getItemLocation().getX(), ocgleParent.calculateRelativeY(this.getItemLocation().getY()),
           this.getItemSize().getWidth(), this.getItemSize().getHeight(),
           this.frozen, this.rotation));
        sb.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
        sb.append("</").append("Ellipse").append(">");
        return sb.toString();
    }

    /**
     * Writes the stored Y unchanged, skipping calculateRelativeY, unlike getXML().
     */
    public String getXML_notLaidOut() {
      StringBuffer sb = new StringBuffer("<");

      sb.append("Ellipse").append(">");
      sb.append(OcgleDcmLoader.getGeometryXML(this.getItemLocation().getX(), this.getItemLocation().getY(),
          this.getItemSize().getWidth(), this.getItemSize().getHeight(),
          this.frozen, this.rotation));
      sb.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      sb.append("</").append("Ellipse").append(">");

      return sb.toString();
    }

       /**
        * Writes the given x and y instead of the item's location, still passing y through
        * calculateRelativeY, while size, frozen, rotation and visual settings come from the item.
        */
       public String getXML(double x, double y) {
        StringBuffer sb = new StringBuffer("<");

        sb.append("Ellipse").append(">");

        sb.append(OcgleDcmLoader.getGeometryXML(x, ocgleParent.calculateRelativeY(y),
            this.getItemSize().getWidth(), this.getItemSize().getHeight(),
            this.frozen, this.rotation));
        sb.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));

        sb.append("</").append("Ellipse").append(">");

        return sb.toString();
    }
}
