/*
 * A layout item that shows an image named by graphicLocator, loaded from the applet's images URL,
 * and that writes itself out as a Graphic XML element. Each paint fetches the image again. If no
 * image results, it draws a filled box labelled with the locator instead. The box is yellow, blue
 * when frozen, or red when frozen and selected. Hit testing answers only in canvas mode 0. getXML
 * joins the escaped locator with the geometry and visual-settings XML built by the loader.
 */
package oracle.pharma.oc.gle.flt;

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

public class OcgleFltImage extends OcgleFltBaseItem {
	
	boolean m_isNew;
	/**
	 * The file name appended to the images URL when painting and written as the GraphicLocator
	 * attribute.
	 */
	String graphicLocator = null;
	
	public OcgleFltImage() {
	}
	public OcgleFltImage(String graphicLocator)
	{
	}
	
	public OcgleFltImage(int id) {
		super(id);
	}
	
	public Object clone()
		throws CloneNotSupportedException
	{
		
		// The copy gets id 0, so it does not carry the original item's id.
		OcgleFltImage image = (OcgleFltImage)super.clone();
		image.setId(0);
		return image;
	}
    public String getGroupLabel() { return "IMAGE"; }
	
	public LayoutItem getHitItem( double x, double y ) {
		// Returning null in any other canvas mode means the image cannot be picked there.
		if (ocgleParent.m_ocgleCanvas.m_mode == 0) return super.getHitItem(x, y);
		else return null;
	}
	
	/**
	 * Location coordinates are truncated to int; an item named img at (12.7, 40.2) gives "img
	 * (12,40)".
	 */
	public String getNameAndPosition() {
		return getName() +
		                           " (" +
		                           (int)(getItemLocation().getX()) +
		                           "," +
		                           (int)(getItemLocation().getY()) +
		                           ")";
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public boolean isOverlapWithRectangle(OcgleFltRectangle rectItem) {
		return false;
	}
	
	public void paintItemImpl( Graphics g, AffineTransform t )
	{
		Image outImage = null;
		// the image is fetched from the images URL on every paint
		if (ocgleParent.opa_xmltemp_http_images != null) {
			try {
				// The URL is the images base, a slash and the locator, so a base ending in /images
				// and locator logo.gif give /images/logo.gif; a malformed URL lands in the outer
				// catch and leaves outImage null.
				URL imageURL = new URL (ocgleParent.opa_xmltemp_http_images + "/" + graphicLocator);
				if ( imageURL != null ){
					try {
						// getContent may return an ImageProducer, which is turned into an Image,
						// or an Image directly; any other content leaves outImage null.
						Object content = imageURL.getContent();
						ImageProducer  ip;
						if (content instanceof ImageProducer){
							ip = (ImageProducer) content;
							outImage = Toolkit.getDefaultToolkit().createImage(ip);
						}
						else if (content instanceof Image){
							outImage = (Image)content;
						}
						
						if ( outImage != null ){
							// The load result is only logged; a non-null image is drawn whether or
							// not this reports success.
							if(ImageUtils.loadImage(outImage))
								System.out.println("image loaded !!!!");
							else
								System.out.println("none image loaded!!!!");
						} else
							System.out.println("outImage is null ....");
					}
					catch (IOException ioe) {
						System.out.println("Load Image got exception !");
					}
				} else System.out.println("imageURL is null .....");
			} catch (Exception e) {
				System.out.println("Retrieve URL got exception !!!");
			}			
		}
		// The item's bounds are converted to device pixels through the given transform before
		// drawing.
		Rectangle r = getDeviceRect(t);
		int x = r.x;
		int y = r.y;
		int w = r.width;
		int h = r.height;

		// The caller's colour is saved here and restored at the end, so painting leaves the
		// Graphics colour unchanged.
		Color c = g.getColor();
		g.setColor(Color.yellow);

		if (frozen.equalsIgnoreCase("Y")) {
			if (isSelected())	g.setColor(Color.red);
			else 				g.setColor(Color.blue);
		}
		
		// without a loaded image a filled box with the locator name is drawn
		if ( outImage == null ){
			// The fallback box spans w-1 by h-1 pixels, and the locator text is drawn with its
			// baseline 15 pixels below the top edge.
			g.fillRect(x, y, w-1, h-1);
		
			g.setColor(Color.black);
			g.drawString(graphicLocator, x+2, y+15);
		} else {
			// The image is offset by 2 pixels and shrunk to w-3 by h-3, so it stays inside the item.
			g.drawImage(outImage, x+2, y+2, w-3, h-3, null);
		}
		g.setColor(c);
	}
		
		public String toString() {
			return getName();
		}

		/**
		 * x and y come from the caller, not from the item location, and are written into the
		 * geometry XML together with the item size, frozen flag and rotation; a null locator is
		 * appended as the text null.
		 */
		public String getXML(double x, double y) {
		StringBuffer sb = new StringBuffer("<");
		sb.append("Graphic").append(" ");
		// Quotes, ampersands and angle brackets in graphicLocator are escaped for the attribute.
		sb.append("GraphicLocator").append("=\"").append(graphicLocator == null ? null : OcgleUtils.transformString(graphicLocator)).append("\">");
		sb.append(OcgleFltLoader.getGeometryXML(x, y, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
		sb.append(OcgleFltLoader.getVisualSettingsXML(ocgleVisualSettings));
		sb.append("</").append("Graphic").append(">");

		return sb.toString();
	}
}
