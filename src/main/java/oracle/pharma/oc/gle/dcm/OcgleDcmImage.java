/*
 * Layout item that shows a graphic named by graphicLocator, fetched from the applet's images base
 * address each time it is painted. If the fetch gives no image, a filled box with the locator text
 * is drawn instead; frozen items are coloured blue, or red while selected. The three getXML
 * variants write a Graphic element with the locator as an attribute and geometry and visual
 * settings inside, and they differ only in where the position comes from.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.ewt.graphics.ImageUtils;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcmImage extends OcgleDcmBaseItem {
  boolean m_isNew;
  String graphicLocator = null;

  public OcgleDcmImage() {
    super();
  }
  public OcgleDcmImage(String itemType) {
    super();
  }
  public OcgleDcmImage(int entityId) {
    super(entityId);
  }

  /**
   * The clone gets id 0 so it does not carry the original's id; everything else comes from the
   * parent clone.
   */
  public Object clone() throws CloneNotSupportedException
  {
        OcgleDcmImage o = (OcgleDcmImage) super.clone();
        o.setId(0);

        return o;
  }

  public String getGroupLabel() {
    return "IMAGE";
  }

  /**
  * get hit item
  */
  public LayoutItem getHitItem(double x, double y) {
    // hit-testable only while the canvas is in mode 0
    if( this.ocgleParent.m_ocgleCanvas.m_mode==0 )
            return super.getHitItem(x,y);
    else
            return null;
  }

  /**
   * Coordinates are cut to int, not rounded: a name Logo at (12.7, 30.2) gives Logo (12,30).
   */
  public String getNameAndPosition() {
    return getName()+" ("+(int)(getItemLocation().getX())+","+ (int)(getItemLocation().getY())
    +")";
  }

  public boolean isFocusTraversable() {
    return true;
  }

  /**
   * Images report no overlap with any rectangle.
   */
  public boolean isOverlapWithRectangle(OcgleDcmRectangle ocgleRect) {
    return false;
  }

  public void paintItemImpl(Graphics g, AffineTransform txForm) {

        Object answer = null;
        Image outImage=null;	

        // Without an images base address no fetch is tried and outImage stays null, so the
        // placeholder is drawn.
        if( ocgleParent.opa_xmltemp_http_images!=null )
        {
                try
                {
                        URL imageURL;

                        // The address is the base, a slash and the locator joined as text; a
                        // malformed result is caught by the outer handler and also leaves the
                        // placeholder.
                        imageURL = new java.net.URL(ocgleParent.opa_xmltemp_http_images+"/"+graphicLocator);
                        if( imageURL != null )
                        {
                                try
                                {
                                answer = imageURL.getContent();
                                // URL content may arrive as an ImageProducer, turned into an Image
                                // by the default toolkit, or directly as an Image; any other
                                // content leaves outImage null.
                                if (answer instanceof ImageProducer)
                                {
                                        ImageProducer ip = (ImageProducer) answer;
                                        outImage = Toolkit.getDefaultToolkit().createImage(ip);
                                }
                                else if (answer instanceof Image)
                                {
                                    outImage = (Image) answer;
                                }
                                // The load result only picks the console message; the image is
                                // drawn whether or not loadImage reports success.
                                if(outImage!=null)
                                {
                                        if (ImageUtils.loadImage(outImage))
                                        {
                                                System.out.println("image loaded !!!!");
                                        }
                                        else
                                        {
                                                System.out.println("none image loaded!!!!");
                                        }
                                }
                                else
                                {
                                        System.out.println("outImage is null ....");
                                }
                                }
                                catch( java.io.IOException e )
                                {
                                        System.out.println("Load Image got exception !");
                                }
                        }
                        else
                        {
                                System.out.println("imageURL is null .....");
                        }
                }
                catch( Exception e)
                {
                        System.out.println("Retrieve URL got exception !!!");
                }
        }

        // Drawing uses device coordinates from the current transform; the caller's colour is saved
        // here and restored at the end.
        Rectangle r = getDeviceRect(txForm);
        int x = r.x;
        int y = r.y;
        int w = r.width;
        int h = r.height;
        // current color
        Color c = g.getColor();
        // Yellow is the normal fill; a frozen item is red when selected and blue otherwise.
        g.setColor(Color.yellow);
        if( this.frozen.equalsIgnoreCase("Y")){
                if(this.isSelected())
                {
                        g.setColor(Color.red);
		}
                else
                {
                        g.setColor(Color.blue);
		}
        }

        // With no image, the box is filled one pixel short of the bounds and the locator is
        // written in black, 2 pixels in and 15 down. An image is inset by 2 on the left and top,
        // so a 100 by 50 rect at (10,20) draws the image at (12,22) sized 97 by 47.
        if( outImage==null )
        {
                g.fillRect(x, y, w-1, h-1);
                g.setColor(Color.black);
                g.drawString( this.graphicLocator, x+2, y+15 );
        }
        else
                g.drawImage(outImage, x+2,y+2,w-3,h-3, null);
        // restore color
        g.setColor(c);
  }


  public String toString() {
    return getName();
  }

  /**
  * XML with the given position; y is made relative by the parent.
  */
  public String getXML(double x,double y)
  {
    StringBuffer xmlText = new StringBuffer();
    // The locator goes through OcgleUtils.transformString before it is written as the
    // GraphicLocator attribute.
    xmlText.append("<").append("Graphic").append(" ").append("GraphicLocator").append("=\"").append(graphicLocator == null ? null : OcgleUtils.transformString(graphicLocator)).append("\">");

    // The position comes from the arguments, with y passed through the parent's
    // calculateRelativeY; size, frozen flag and rotation are the item's own.
    xmlText.append(OcgleDcmLoader.getGeometryXML(x, ocgleParent.calculateRelativeY(y), this.getItemSize().getWidth(), this.getItemSize().getHeight(), this.frozen, this.rotation));
    // Visual Settings
    xmlText.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
    xmlText.append("</").append("Graphic").append(">");
    return xmlText.toString();
  }

  public String getXML()
  {
    StringBuffer xmlText = new StringBuffer();
    xmlText.append("<").append("Graphic").append(" ").append("GraphicLocator").append("=\"").append(graphicLocator == null ? null : OcgleUtils.transformString(graphicLocator)).append("\">");

    // The position here is the item's own location, written without conversion.
    xmlText.append(OcgleDcmLoader.getGeometryXML(this.getItemLocation().getX(), this.getItemLocation().getY(), this.getItemSize().getWidth(), this.getItemSize().getHeight(), this.frozen, this.rotation));
    // Visual Settings
    xmlText.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
    xmlText.append("</").append("Graphic").append(">");
    return xmlText.toString();
  }
  /** Same XML as getXML(), for the not laid out view.
   */
  public String getXML_notLaidOut()
  {
    StringBuffer xmlText = new StringBuffer();
    xmlText.append("<").append("Graphic").append(" ").append("GraphicLocator").append("=\"").append(graphicLocator == null ? null : OcgleUtils.transformString(graphicLocator)).append("\">");

    xmlText.append(OcgleDcmLoader.getGeometryXML(this.getItemLocation().getX(), this.getItemLocation().getY(), this.getItemSize().getWidth(), this.getItemSize().getHeight(), this.frozen, this.rotation));
    // Visual Settings
    xmlText.append(OcgleDcmLoader.getVisualSettingsXML(this.ocgleVisualSettings));
    xmlText.append("</").append("Graphic").append(">");
    return xmlText.toString();
  }
}
