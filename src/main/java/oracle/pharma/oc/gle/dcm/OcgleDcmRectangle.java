package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * <P>
 * A rectangle layout item, drawn with rounded corners when the corner radius is not zero.
 * <BR>
 */
public class OcgleDcmRectangle extends OcgleDcmBaseItem
{
      boolean m_isNew;
      public String cornerRadius = "0";

      public OcgleDcmRectangle()
      {
        super();
      }

      public OcgleDcmRectangle(int pItemType)
      {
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
          OcgleDcmRectangle that = (OcgleDcmRectangle)super.clone();
          that.setId(0);
          return that;
      }

      public String getGroupLabel()
      {
        return "RECTANGLE";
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
        // The hit test is done in item-local coordinates, so the border band runs from -6 to
        // width+6 on each axis; for a 100 by 40 item a point is a hit within 6 units either side
        // of an edge.
        double lFuzz = 6;
        Rectangle2D lItemBounds = getItemBounds();

        //If the point is in the border, then we return the reference
        //to this object.
        Rectangle2D lBorder =
            new Rectangle2D.Double(-lFuzz, -lFuzz,
                                       lItemBounds.getWidth()  + 2 * lFuzz,
                                       lItemBounds.getHeight() + 2 * lFuzz);
        // Hits count only when the canvas mode is 0; in any other mode this item never reports a
        // hit.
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
                // A point well inside the outline returns null so that clicks pass through the
                // rectangle to the items it encloses.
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

    public String getNameAndPosition()
    {
      return getName() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")";
    }

    public boolean isFocusTraversable()
    {
        return true;
    }


    /**
     * True only when the two bounds cross so that some edge of one cuts through the other; for
     * full containment with no corner of the smaller one outside, this returns false.
     */
    public boolean isOverlapWithRectangle(OcgleDcmRectangle rect)
    {
        Rectangle2D itemBounds = this.getItemBounds();
        Rectangle2D rectBounds = rect.getItemBounds();

        double left = rectBounds.getLeft();
        double top = rectBounds.getTop();
        double right = rectBounds.getRight();
        double bottom = rectBounds.getBottom();
        // Disjoint bounds can never overlap, so this check comes before the corner tests.
        if (!itemBounds.intersects(rectBounds)) return false;

        // When none of the other rectangle's corners lie in this item, the roles are swapped so
        // the corner tests run on this item's corners against the other bounds.
        if (!itemBounds.contains(left,top) &&
            !itemBounds.contains(left,bottom) &&
            !itemBounds.contains(right,top) &&
            !itemBounds.contains(right,bottom))
        {

            left = itemBounds.getLeft();
            top = itemBounds.getTop();

            right = itemBounds.getRight();
            bottom = itemBounds.getBottom();
            itemBounds = rectBounds;
        }

        // Exactly one corner of an edge inside means that edge crosses the other rectangle's
        // boundary; zero or two inside does not count.
        if ((itemBounds.contains(left,top)?1:0) +
            (itemBounds.contains(left,bottom)?1:0) == 1) {
            return true;
        }

        if ((itemBounds.contains(right,top)?1:0) +
            (itemBounds.contains(right,bottom)?1:0) == 1) {
            return true;
        }

        if ((itemBounds.contains(left,top)?1:0) +
            (itemBounds.contains(right,top)?1:0) == 1) {
            return true;
        }

        if ((itemBounds.contains(left,bottom)?1:0) +
            (itemBounds.contains(right,bottom)?1:0) == 1) {
            return true;
        }

        return !itemBounds.contains(left,top);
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
      // The caller's colour is saved here and put back after drawing, so the context is left as it
      // was passed in.
      Color tmpColor = pGraphics.getColor();
      pGraphics.setColor(Color.black);
      // Colour priority: black by default, red or blue for a frozen item depending on selection,
      // and orange overrides both while the follow line is showing.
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
      // A null radius is treated as 0 so that parsing below cannot see null; a non-numeric string
      // still makes parseInt throw NumberFormatException.
      if (cornerRadius == null) cornerRadius = "0";
      if (Integer.parseInt(cornerRadius) == 0)
      {
        // The plain outline is 2 pixels smaller than the device rectangle on each axis, so it
        // stays inside the item's area.
        pGraphics.drawRect(x,y,w-2,h-2);
      }
      else
      {
        pGraphics.drawRoundRect(x+1,y+1,w-2,h-2, Integer.parseInt(cornerRadius),Integer.parseInt(cornerRadius));
      }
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
      lXML.append("CornerRadius").append("=\"");
      // A null radius is written as 0, matching how painting treats it.
      if (cornerRadius == null) lXML.append(0).append("\">");
      else
      lXML.append(cornerRadius).append("\">");
      // The y value is passed through the parent's relative-y conversion, unlike
      // getXML_notLaidOut, which writes the raw location.
      lXML.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),getItemSize().getWidth(),getItemSize().getHeight(), frozen,rotation));
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }

    public String getXML(double x, double y) {
      StringBuffer lXML = new StringBuffer("<");
      lXML.append("Rectangle").append(" ");
      lXML.append("CornerRadius").append("=\"");
      if (cornerRadius == null) lXML.append(0).append("\">");
      else
      lXML.append(cornerRadius).append("\">");
      // A disappeared item keeps its position but is written with zero width and height.
      if (isDisappear()) {
        lXML.append(OcgleDcmLoader.getGeometryXML(x, ocgleParent.calculateRelativeY(y), 0, 0, frozen, rotation));
      } else {
        lXML.append(OcgleDcmLoader.getGeometryXML(x, ocgleParent.calculateRelativeY(y), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
      }
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }
    public String getXML_notLaidOut()
    {
      StringBuffer lXML = new StringBuffer("<");
      lXML.append("Rectangle").append(" ");
      lXML.append("CornerRadius").append("=\"");
      if (cornerRadius == null) lXML.append(0).append("\">");
      else
      lXML.append(cornerRadius).append("\">");
      // Here the location is written as is, without the relative-y conversion the other XML
      // methods apply.
      lXML.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(),getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
      lXML.append(OcgleDcmLoader.getVisualSettingsXML(ocgleVisualSettings));
      lXML.append("</").append("Rectangle").append(">");
      return lXML.toString();
    }
}
