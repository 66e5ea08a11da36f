package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * <P>
 * A rectangle layout item drawn with rounded corners.
 * <BR>
 */
public class OcgleDcmRoundedRectangle extends OcgleDcmBaseItem
{
      boolean m_isNew;
      /**
       * The default radius is 9; unlike the plain rectangle, a null radius is not guarded here, so
       * painting would throw on it.
       */
      public String cornerRadius = "9";

      public OcgleDcmRoundedRectangle() {
        super();
      }

      public OcgleDcmRoundedRectangle(int pItemType) {
        super(pItemType);
      }

    /**
    * <p>
    * Creates and returns a copy of this object with its id reset to 0.
    *
    * @return     a clone of this instance.
    * @exception  CloneNotSupportedException  if the object's class does not
    *               support the <code>Cloneable</code> interface.
    */
    public Object clone() throws CloneNotSupportedException
    {
      // call clone in Object
      OcgleDcmRoundedRectangle that = (OcgleDcmRoundedRectangle)super.clone();
      that.setId(0);
      return that;
    }

    public String getGroupLabel() {
      return "ROUNDEDRECTANGLE";
    }

    /**
    *      <P>
    *      Get the item which is hit by the point (x,y).
    *
    *      @param pX The x coordinate of the point.
    *      @param pY The y coordinate of the point.
    *      @return LayoutItem The item.
    */
    public LayoutItem getHitItem(double pX, double pY)
    {
        // The same 6-unit border band as the plain rectangle: a hit near the outline selects the
        // item, while the interior lets clicks pass through.
        double lFuzz = 6;
        Rectangle2D lItemBounds = getItemBounds();

        //If the point is in the border, then we return the reference
        //to this object.
        Rectangle2D lBorder =
            new Rectangle2D.Double(-lFuzz, -lFuzz,
                                   lItemBounds.getWidth()  + 2 * lFuzz,
                                   lItemBounds.getHeight() + 2 * lFuzz);
        // Only canvas mode 0 allows hits.
        if (ocgleParent.m_ocgleCanvas.m_mode == 0
            && lBorder.contains(pX, pY))
        {
            //Judge if the point is in the interior, if not, return this object
            //as the hit item, if yes, return null.
            if (lItemBounds.getWidth() - 2 * lFuzz > 0
                && lItemBounds.getHeight() - 2 * lFuzz > 0)
            {

                Rectangle2D lInterior = new Rectangle2D.Double( lFuzz,
                                                                lFuzz,
                                                                lItemBounds.getWidth()  - 2 * lFuzz,
                                                                lItemBounds.getHeight() - 2 * lFuzz);
                if (lInterior.contains(pX, pY))
                    return null;
                else
                    return this;
            }
            else
                return this;
        }
        else
            return null;
    }

    public String getNameAndPosition() {
      return getName() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")";
    }

    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * This item never reports overlap with a plain rectangle.
     */
    public boolean isOverlapWithRectangle(OcgleDcmRectangle rect) {
      return false;
    }

    /**
    *      <P>
    *      Paint the item.
    *
    *      @param pGraphics Graphics The graphics context.
    *      @param pX transform The transformer that is used to transform from user
    *         space to device space.
    */
    public void paintItemImpl(Graphics pGraphics, AffineTransform pX)
    {
      Rectangle lRect = getDeviceRect(pX);
      int x = lRect.x;
      int y = lRect.y;
      int w = lRect.width;
      int h = lRect.height;
      Color tmpColor = pGraphics.getColor();
      pGraphics.setColor(Color.black);
      // Colour priority is black, then red or blue when frozen, then orange while the follow line
      // shows.
      if (frozen.equalsIgnoreCase("Y")) //Frozen
      {
        if (isSelected() == true) //Selected
        {
          pGraphics.setColor(Color.red);
        }
        else
        {
          pGraphics.setColor(Color.blue);
        }
      }
      if (cbLineShowing == true) //Follow Line
      {
         pGraphics.setColor(Color.orange);
      }
      // The outline is 4 pixels smaller than the device rectangle and offset by 1, so it stays
      // within the item's area.
      pGraphics.drawRoundRect(x+1,y+1,w-4,h-4, Integer.parseInt(cornerRadius),Integer.parseInt(cornerRadius));
      pGraphics.setColor(tmpColor);
    }

    public String toString()
    {
      return getName();
    }

    public String getXML()
    {
      StringBuffer lXML = new StringBuffer("<");
      lXML.append("Rectangle").append(" ");
      // The element name is Rectangle, the same as the plain rectangle's, so only the corner
      // radius in the XML tells the two apart.
      lXML.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
      lXML.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),getItemSize().getWidth(),getItemSize().getHeight(), frozen,rotation));
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }

    public String getXML_notLaidOut() {
      StringBuffer lXML = new StringBuffer("<");
      lXML.append("Rectangle").append(" ");
      lXML.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
      lXML.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), getItemLocation().getY(),getItemSize().getWidth(),getItemSize().getHeight(), frozen,rotation));
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }
    
    public String getXML(double x, double y) {
      StringBuffer lXML = new StringBuffer("<");
      lXML.append("Rectangle").append(" ");
      lXML.append("CornerRadius").append("=\"").append(cornerRadius).append("\">");
      // Unlike the plain rectangle's version, the real size is always written here, with no
      // zero-size case.
      lXML.append(OcgleDcmLoader.getGeometryXML(x,ocgleParent.calculateRelativeY(y),getItemSize().getWidth(),getItemSize().getHeight(), frozen,rotation));
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }
}
