package oracle.dss.graph.pfj.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

/**
 * A bunch of handy graphics functions.
 *
 */
public class TDGGraphicsKit 
{
  /**
   * Draw a horizontal line using a graphics object
   * @param g         the Graphics object
   * @param x1        start of line
   * @param x2        end of line
   * @param y         line height
   */
  public static void drawHorizontal( Graphics g, int x1, int x2, int y )
  {
    g.drawLine( x1, y, x2, y );
  }

  /**
   * Draw a vertical line using a graphics object
   * @param g         the Graphics object
   * @param y1        start of line
   * @param y2        end of line
   * @param x         line x-position
   */
  public static void drawVertical( Graphics g, int y1, int y2, int x )
  {
    g.drawLine( x, y1, x, y2 );
  }

  /**
   * Draw a pixel using a graphics object
   */
  public static void drawPixel( Graphics g, int x, int y )
  {
    // A zero-length line is how a single pixel is drawn, since Graphics has no point primitive; it
    // uses the current color.
    g.drawLine( x, y, x, y );
  }

  /**
   * Paint a solid color over an image object
   * @param img     the original image
   * @param color   the new color
   * @param o       the image observer
   */
  public static void wipeImage( Image img, Color color, ImageObserver o )
  {
    Graphics g = img.getGraphics();
    // Width and height may be -1 while the image is still loading, in which case fillRect paints
    // nothing.
    int w = img.getWidth( o );
    int h = img.getHeight( o );
    g.setColor( color );
    g.fillRect( 0, 0, w, h );
    // The Graphics came from getGraphics here, so it is released here; callers must not keep using
    // it.
    g.dispose();
  }

  /**
   * Draw a String such that it is centered inside of the box defined by 
   * width and height.
   */
  public static void drawCenteredString( 
    Graphics g, String s, int width, int height, FontMetrics fm )
  {
    Dimension dim = new Dimension( width, height );
    drawCenteredString( g, s, dim, fm );
  }

  /**
   * Draw a String such that it is centered inside of the box defined by 
   * dim.width and dim.height.
   */
  public static void drawCenteredString( 
    Graphics g, String s, Dimension dim, FontMetrics fm )
  {
    int strWidth    = fm.stringWidth( s );
    int strHeight   = fm.getAscent();
    int centerBoxX  = dim.width / 2 - strWidth / 2;
    // drawString takes the baseline, so half the ascent is added to drop the text to the middle;
    // descent is ignored. For a 100x40 box, width 30, ascent 12: x = 50 - 15 = 35, y = 20 + 6 =
    // 26.
    int centerBoxY  = dim.height / 2 + strHeight / 2;
    g.drawString( s, centerBoxX, centerBoxY );
  }

  /** Load an image from a URL using the default toolkit */
  public static Image loadImage( URL url ) throws Exception
  {
    Toolkit tk = Toolkit.getDefaultToolkit();
    // getImage returns at once and loads lazily, so the image may not yet have a size when
    // returned.
    return tk.getImage( url );
  }
}
