/*
 * Layout item that shows a graphic named by graphicLocator. On each paint it tries to fetch the
 * graphic from the applet's HTTP images location and draws it just inside the item's device
 * rectangle. If nothing is fetched, it draws a filled box with the locator text instead. It
 * answers hits only in canvas mode 0, and it writes itself out as a Graphic XML element with
 * geometry and visual settings.
 */
package oracle.pharma.oc.gle.dci;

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

public class OcgleDciImage extends OcgleDciBaseItem {
	
    /**
     * Name of the graphic, used to build the fetch URL, drawn as fallback text, and written out as
     * the GraphicLocator attribute.
     */
    String graphicLocator = null;
    boolean m_isNew;

    public OcgleDciImage()
    {
        m_isNew = false;
    }

    public OcgleDciImage(String s)
    {
        m_isNew = false;
    }

    public OcgleDciImage(int i)
    {
        super(i);
        m_isNew = false;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // The copy's id is reset to 0 instead of keeping the original's id.
        OcgleDciImage image = (OcgleDciImage)super.clone();
        image.setId(0);

        return image;
    }

    public String getGroupLabel()
    {
        return "IMAGE";
    }

    public LayoutItem getHitItem(double x, double y)
    {
        // In any other canvas mode the image ignores hits and returns null.
        if(ocgleParent.m_ocgleCanvas.m_mode == 0)
            return super.getHitItem(x, y);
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

    public boolean isOverlapWithRectangle(OcgleDciRectangle rectangle)
    {
        return false;
    }

    public void paintItemImpl(Graphics g, AffineTransform transform)
    {
        // The graphic is fetched again on every paint and held only in this local variable. If no
        // images location is set, outImage stays null and the fallback box is drawn.
        Image outImage = null;
        if (this.getClass() != null ) {
        	if (ocgleParent.opa_xmltemp_http_images != null) {
        		URL imageURL = null;
        		try {
        			// The URL is the images location, a slash, then graphicLocator. A malformed
        			// URL or any other failure falls to the outer catch and leaves outImage null.
        			imageURL = new URL(ocgleParent.opa_xmltemp_http_images+"/"+graphicLocator);
		        if (imageURL!=null) {
		        		try {		        		
	        				Object o = imageURL.getContent();
	        				boolean success = false;
	        				if (o instanceof ImageProducer) {
	        					outImage = Toolkit.getDefaultToolkit().createImage((ImageProducer)o);
	        				} else if (o instanceof Image) {
	        					outImage = (Image)o;
	        				}
	        				if (outImage != null) {
	        					// The load result is only logged; the image is drawn whenever
	        					// outImage is non-null.
	        					success = ImageUtils.loadImage(outImage);
	        					if (success) {
	        						System.out.println("image loaded !!!!");
	        					} else {
	        						System.out.println("none image loaded!!!!");
	        					}
	        				} else {
	        					System.out.println("outImage is null ....");
	        				}
		        		} catch (IOException e) {
		        			System.out.println("Load Image got exception !");
		        		}
	        		} else {
	        			System.out.println("imageURL is null .....");
	        		}
        		} catch (Exception e) {
	        			System.out.println("Retrieve URL got exception !!!");
        		}
        	}
        }
 
    
    	Rectangle rectangle = getDeviceRect(transform);
    	int x = rectangle.x;
        int y = rectangle.y;
        int width = rectangle.width;
        int height = rectangle.height;

        Color color = g.getColor();
        g.setColor(Color.yellow);
        // Frozen items are painted blue, or red while selected, instead of the default yellow.
        if(frozen.equalsIgnoreCase("Y"))
        {
            if(isSelected())
                g.setColor(Color.red);
            else
                g.setColor(Color.blue);
        }
    
    // Fallback when no image was fetched: for a device rectangle at (10,20) sized 100 by 50, the
    // box fills (10,20) at 99 by 49, and the locator is drawn in black at (12,35).
    if (outImage == null) {
        g.fillRect(x, y, width - 1, height - 1);                	
        g.setColor(Color.black);
        g.drawString(graphicLocator, x+2, y+15);
    } else {
        // The image is drawn offset by 2 pixels and shrunk by 3, so it stays inside the item.
        g.drawImage(outImage,x+2,y+2,width - 3, height-3, null);
    }
    
        // Restores the caller's color so later painting is not affected.
        g.setColor(color);

    }

    public String toString()
    {
        return getName();
    }

    /**
     * Writes the image as a Graphic element with its GraphicLocator attribute, then the geometry
     * and visual settings XML. graphicLocator is XML-escaped in the attribute value.
     */
    public String getXML(double x, double y)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append("Graphic").append(" ");
        sb.append("GraphicLocator").append("=");
        sb.append("\"").append(graphicLocator == null ? null : OcgleUtils.transformString(graphicLocator)).append("\"").append(">");
        sb.append(OcgleDciLoader.getGeometryXML(x, y, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
        sb.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));
                         
        sb.append("</").append("Graphic").append(">");

        return sb.toString();
    }


	
}
