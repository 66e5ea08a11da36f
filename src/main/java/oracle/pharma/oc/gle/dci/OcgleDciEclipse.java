/*
 * Draws an elliptical outline item on the layout canvas and writes it as an Ellipse XML element
 * with geometry and visual settings. Painting fits the oval into the item's device rectangle and
 * uses the same colors as the display box: black, or blue for a frozen item and red while it is
 * selected. The three XML methods differ only in where the geometry's position comes from: the
 * item location with Y mapped through the parent's calculateRelativeY, the raw item location, or
 * offsets the caller passes. Hit testing goes to the base class, and only in canvas mode 0.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

public class OcgleDciEclipse extends OcgleDciBaseItem
{
  boolean m_isNew;

  public OcgleDciEclipse()
  {
      super();
  }

  public OcgleDciEclipse(int id)
  {
      super(id);
  }

  public Object clone() throws CloneNotSupportedException
  {
      OcgleDciEclipse ocgleDciEclipse = (OcgleDciEclipse)super.clone();
      // The copy gets id 0 instead of keeping the source's id.
      ocgleDciEclipse.setId(0);
      return ocgleDciEclipse;
  }

  public String getGroupLabel()
  {
      return "Eclipse";
  }

  public LayoutItem getHitItem(double x, double y)
  {
      // Outside canvas mode 0 the ellipse cannot be hit at all.
      if(ocgleParent.m_ocgleCanvas.m_mode == 0)
      {
          return super.getHitItem(x, y);
      }
      return null;
  }

  public String getNameAndPosition()
  {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append(getName());
      stringbuffer.append(" (");
      stringbuffer.append((int)getItemLocation().getX());
      stringbuffer.append(",");
      stringbuffer.append((int)getItemLocation().getY());
      stringbuffer.append(")");
      return stringbuffer.toString();
  }

  public boolean isFocusTraversable()
  {
      return true;
  }

  public boolean isOverlapWithRectangle(OcgleDciRectangle ocgleDciRectangle)
  {
    return false;
  }

  public void paintItemImpl(Graphics g, AffineTransform affinetransform)
  {
     Rectangle rect = getDeviceRect(affinetransform);
     int xI = rect.x;
     int yI = rect.y;
     int widthI = rect.width;
     int heightI = rect.height;

     Color color = g.getColor();
     g.setColor(Color.black);
     if(frozen.equalsIgnoreCase("Y"))
     {
         if(this.isSelected())
            g.setColor(Color.red);
         else
            g.setColor(Color.blue);
     }
     // Width and height shrink by 2, so the oval's outline stays inside the device rectangle.
     g.drawOval(xI, yI, widthI - 2, heightI - 2);
     g.setColor(color);
  }

   public String toString()
   {
      return getName();
   }

   /**
    * X is used as stored, while Y goes through the parent's calculateRelativeY before being
    * written.
    */
   public String getXML()
   {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append("<");
      stringbuffer.append("Ellipse");
      stringbuffer.append(">");

      stringbuffer.append(OcgleDciLoader.getGeometryXML( getItemLocation().getX(),
                                    ocgleParent.calculateRelativeY(getItemLocation().getY()),
                                    getItemSize().getWidth(), getItemSize().getHeight(),
                                    frozen, rotation));

      stringbuffer.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

      stringbuffer.append( "</" );
      stringbuffer.append( "Ellipse");
      stringbuffer.append( ">" );

      return stringbuffer.toString();
  }

  /**
   * Same element as getXML(), but with the item location written unmapped.
   */
  public String getXML_notLaidOut()
  {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append("<");
      stringbuffer.append("Ellipse");
      stringbuffer.append(">");

      stringbuffer.append(OcgleDciLoader.getGeometryXML( getItemLocation().getX(),
                                    getItemLocation().getY(),
                                    getItemSize().getWidth(), getItemSize().getHeight(),
                                    frozen, rotation));

      stringbuffer.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

      stringbuffer.append( "</" );
      stringbuffer.append( "Ellipse");
      stringbuffer.append( ">" );

      return stringbuffer.toString();
  }

  /**
   * The position comes entirely from the caller's offsets; only the size, frozen flag and rotation
   * come from the item.
   */
  public String getXML(double xOffset, double yOffset)
  {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append("<");
      stringbuffer.append("Ellipse");
      stringbuffer.append(">");

      stringbuffer.append(OcgleDciLoader.getGeometryXML( xOffset, yOffset,
                                  getItemSize().getWidth(), getItemSize().getHeight(),
                                  frozen, rotation));

      stringbuffer.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));

      stringbuffer.append( "</" );
      stringbuffer.append( "Ellipse");
      stringbuffer.append( ">" );

      return stringbuffer.toString();
  }

}
