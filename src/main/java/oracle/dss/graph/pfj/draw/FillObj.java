/*
 * Defines the abstract fill contract for graph drawing (rectangles, ovals, polygons, paths, areas
 * and arcs) and supplies shared image helpers plus a text fill built on them. The Rectangle and
 * Polygon overloads unpack their fields and delegate to abstract int-based methods. fillText draws
 * the text in white on a black offscreen mask and rotates that mask when needed. It then paints a
 * same-sized image with this object's own fillRect, and applyFilter keeps fill pixels only where
 * the mask is non-black.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import oracle.dss.graph.pfj.CategoryIF;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

public abstract class FillObj implements java.io.Serializable
{
  // LOGGING
  static final CategoryIF LOG = oracle.dss.graph.pfj.Perspective.getInstance( "DRAW.FillObj" );

  public static final int FILL_COLOR = 0x01;
  public static final int FILL_GRADIENT = 0x02;
  public static final int FILL_TEXTURE = 0x03;

  //********************************************************
  //
  // Constructor
  //
  //********************************************************
  public FillObj ()
  {
  }

  /**
   * A subclass that implements the int overload gets this Rectangle form with no extra code.
   */
  public void fillOval( Graphics g, 
                        Component c, 
                        Rectangle r )
  { 
    fillOval( g, c, r.x, r.y, r.width, r.height );
  }
  
  abstract public void copy ( FillObj fo );

  public java.awt.Color getColor() { return java.awt.Color.white; }

  public void fillPolygon( Graphics g, Component c, Polygon p )
  {
    fillPolygon( g, c, p.xpoints, p.ypoints, p.npoints );
  }

  public abstract void fillOval( Graphics g, Component c, int x, int y, int width, int height );

  public abstract void fillPolygon( Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints );

  public abstract void fillPolygon( Graphics g, Component c, GeneralPath p );

  public abstract void fillPolygon( Graphics g, Component c, Area area );

  public abstract void fillPolygon( Graphics g,  Component c, Arc2D arc );

  public abstract void fillRect( Graphics g, Component c, int x, int y, int width, int height );

  public void fillRect( Graphics g,
                        Component c,
                        Rectangle r)
  {
    fillRect( g, c, r.x, r.y, r.width, r.height );
  }


  public abstract void fillShadedPolygon( Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints, int nShading );


  /**
   * Returns false only when the tracker records a load error. An interruption is logged and still
   * falls through to that check, so an interrupted wait with no errors returns true.
   */
  protected boolean waitForImage( Component c, Image image)
  {
    // make sure the loading was a success 
    MediaTracker mt = new MediaTracker (c);
    try
    {
      mt.addImage (image, 0);
      // checkID(0, true) starts loading if needed and turns true once the image is loaded, aborted
      // or errored.
      while (!mt.checkID (0, true)) 
      {
        mt.waitForAll();
      }
    }
    catch( InterruptedException ie )
    {
      LOG.warn( "FillObj.waitForImage: InterruptedException caught" );
    }
    catch( Throwable e )
    {
      LOG.error( "FillObj.waitForImage: unexpected exception caught: ", e );
    }

    try 
    {
      if ( mt.isErrorAny() )
      {
        throw new java.awt.AWTException( new StringBuffer( String.valueOf( String.valueOf( "error with image " ) ) ).append( String.valueOf( String.valueOf( image.toString() ) ) ).toString() );
      }
    }
    catch ( java.awt.AWTException e )
    {
      System.err.println (new StringBuffer( String.valueOf( String.valueOf( "Error with image " ) ) ).append( String.valueOf( String.valueOf( image.toString() ) ) ).toString() );
      return false;
    }

    return true;
  }


  /**
   * Copies the top-left r.width by r.height pixels of img into a row-major ARGB array with stride
   * r.width, so pixel (x, y) sits at y * r.width + x; r.x and r.y are ignored. Returns null when
   * the grab is interrupted, throws or reports ABORT.
   */
  protected int[] extractPixels ( java.awt.Component c, java.awt.Image img, Rectangle r )
  {
    int[] pixels;
    
    pixels = new int[ r.width * r.height ];

    waitForImage( c, img );

    PixelGrabber pg = new PixelGrabber ( img, 0, 0, r.width, r.height, pixels, 0, r.width );
    try 
    {
      pg.grabPixels();
    }
    catch( InterruptedException e )
    {
      // Interrupted, abort fetching
      LOG.warn( "extractPixels was interrupted waiting for pixels!" );
      return null;
    }
    catch( Throwable e )
    {
      LOG.error( "FillObj.extractPixels: unexpected error grabbing pixels: ", e );
      return null;
    }

    // Image errors also set ABORT, so this one bit covers both failures.
    if ( ( pg.status() & ImageObserver.ABORT ) != 0 ) 
    {
      // Image fetch aborted or errored
      LOG.warn( "image fetch aborted or errored" );
      return null;
    }


    return pixels;
  }


  /**
   * Composites the fill image through the mask and draws the result with its top-left corner at
   * rBounds' origin. Both images are read at rFill's size from their own top-left corners, and the
   * mask is flushed once its pixels are read.
   */
  protected void applyFilter ( Graphics g, 
                               Component c, 
                               Image   img,
                               Image   imgMask, 
                               Rectangle rFill, 
                               Rectangle rBounds,
                               TextStyleObj textStyle )
  {
    int x, y;
    int[] pixels;
    int[] pixelsMask;


    pixels = extractPixels( c, img, rFill );
    pixelsMask = extractPixels( c, imgMask, rFill );

    for( y = 0; y < rFill.height; y++ )
    {
      for( x = 0; x < rFill.width; x++ )
      {
        // Clears alpha so every pixel starts transparent, then makes it opaque wherever the mask's
        // RGB is non-zero; mask alpha is ignored. For example, fill pixel 0xFF3366CC over a black
        // mask pixel becomes 0x003366CC, and over a white one it stays 0xFF3366CC.
        pixels[ ( y * rFill.width ) + x ] = pixels[ ( y * rFill.width ) + x ] & 0x00FFFFFF;
        if ( ( pixelsMask[ ( y * rFill.width ) + x ] & 0x00FFFFFF ) != 0 )
          pixels[ ( y * rFill.width ) + x ] = pixels[ ( y * rFill.width ) + x ] | 0xFF000000;
      }
    }


    imgMask.flush();

    Image dest = c.createImage( new MemoryImageSource( rFill.width, rFill.height, pixels, 0, rFill.width ) );

    Point pt = new Point( rBounds.x, rBounds.y);
    g.drawImage( dest, pt.x, pt.y, null );

    dest.flush();
  }


  /**
   * Draws szText in this fill's paint rather than a flat colour, cut to the glyph shapes. Nothing
   * is drawn when rBounds has no area or when the measured text is one pixel or less in either
   * direction.
   */
  public void fillText( Graphics g, 
                        Component c, 
                        String szText, 
                        Rectangle rBounds, 
                        Rectangle rInnerBounds, 
                        Color dropShadowColor,
                        Dimension dropShadowOffset,
                        TextStyleObj textStyle, 
                        VC vc, 
                        Color backgroundColor, 
                        int nBackgroundFillType, 
                        boolean bPrintingInProgress )
  {
    Rectangle rText, rFill;
    Image imgTextColor, imgMask;
    Graphics gos;
    Color maskColor;
    boolean bRotate;

    bRotate = textStyle.getRotationAngle() != 0;

    // the rectangle for the string to fill (relative 0,0)
    rText = new Rectangle( 0, 0, rBounds.width, rBounds.height );
   
    // test for size = 0
    if( rBounds.width<=0 || rBounds.height<=0 )
      return;

    // Rotated text is laid out and measured unrotated, so the box swaps sides; for example,
    // rBounds 40x100 becomes 100x40.
    if( bRotate )
    {
      int nTemp;

      nTemp = rText.width;
      rText.width = rText.height;
      rText.height = nTemp;
    }

    Dimension textDim = textStyle.preDraw( g, szText, rText, vc, dropShadowOffset );
    // Clamps the box to the measured size: a preDraw result of 80x60 turns that 100x40 box into
    // 80x40.
    rText.width = java.lang.Math.min( rText.width, textDim.width );
    rText.height = java.lang.Math.min( rText.height, textDim.height );

    // if the bounds of the text are very small, don't fill
    if( rText.width<=1 || rText.height<=1 )
      return;

    // Any component that is not a Perspective throws ClassCastException here.
    Perspective persp = (Perspective)c;

    // make an image the size of the desired text
    // this will be a mask used as a filter _AND_ to draw the string
    // to determine the exact size of the text and how it is to be
    // drawn.
    imgMask = persp.createOffscreenImage(rText.width, rText.height);
    gos = imgMask.getGraphics();

    // fill the background with black
    // (black -> transparent)
    maskColor = Color.black;
    gos.setColor(maskColor);
    gos.fillRect(0,0, rText.width, rText.height);

    // draw the text on the image
    gos.setColor(Color.white);
    textStyle.draw(gos, c, szText, rText, null, dropShadowOffset, vc );
    gos.dispose();

    // The mask is rotated only after the text is drawn, and the fill rectangle below swaps its
    // sides back, so the 80x40 example fills a 40x80 image.
    if( bRotate )
    {
      FilteredImageSource fis = new FilteredImageSource( imgMask.getSource(), new RotateImageFilter( textStyle.getRotationAngle() ) );

      imgMask = c.createImage( fis );
    }

    // adjust the fill rect to use the whole area
    if( bRotate )
      rFill = new Rectangle(0,0, rText.height, rText.width );
    else
      rFill = new Rectangle(0,0,rText.width, rText.height );

    // get an image (same size as text)
    // and fill it with the fill object
    imgTextColor = persp.createOffscreenImage(rFill.width, rFill.height);
    gos = imgTextColor.getGraphics();
    // Uses the int fillRect overload, so the text shows exactly what this fill paints for a plain
    // rectangle.
    fillRect(gos, c, 0,0, rFill.width, rFill.height);
    gos.dispose();

    // Any Throwable from compositing is logged and swallowed, so fillText does not throw from this
    // step.
    try
    {
      // apply the filter to all what is black on the mask, 
      // transparent on the image with the text color.
      applyFilter( g, c, imgTextColor, imgMask, rFill, rBounds, textStyle );
    }
    catch( Throwable e )
    {
      LOG.error( "FillObj.fillText: unexpected exception during applyFilter: ", e );
    }
  }
}
