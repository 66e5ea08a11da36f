package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

/**
 * Fills shapes by having the subclass paint a bounding rectangle offscreen through fillSfxRect.
 * The result is then cut to the shape with a white-on-black mask in applyFilter.
 */
public abstract class FillSfxObj extends FillObj
{
  //********************************************************
  //
  // Constructor
  //
  //********************************************************
  public FillSfxObj()
  {
  }
  /**
   * The mask is black outside the oval and white inside, sized r.width by r.height with its origin
   * at 0,0. Only r's size is used.
   */
  public Image createOvalMask( Component c, Rectangle r )
  {
    Image img;
    Graphics gosOne;
    java.awt.Color color;

    Perspective persp = (Perspective)c;
 
    // alloc a mask image
    img = persp.createOffscreenImage( r.width, r.height );

    // used as a mask to cut out the rest of the ellipse
    // fill image with some color ( alpha ? ) except for ellipse
    // that will be the fill object the caller has to provide.
    gosOne = img.getGraphics();

    color = new java.awt.Color( 0,0,0 );
    gosOne.setColor( color  );
    gosOne.fillRect( 0,0, r.width, r.height );

    color = new java.awt.Color( 255,255,255 );
    gosOne.setColor( color );

    gosOne.fillOval( 0,0, r.width, r.height );

    gosOne.dispose();

    return img;
  }

  protected Image createPolygonMask( Component c, Polygon polygon )
  {
    Image img;
    Graphics gosOne;
    java.awt.Color color;

    Perspective persp = (Perspective)c;

    Rectangle r = polygon.getBounds();

    // alloc a mask image
    img = persp.createOffscreenImage( r.width, r.height );

    // used as a mask to cut out the rest of the path
    // fill image with some color ( alpha ? ) except for path
    // that will be the fill object the caller has to provide.
    gosOne = img.getGraphics();

    color = new java.awt.Color( 0,0,0 );
    gosOne.setColor( color  );
    gosOne.fillRect( 0,0, r.width, r.height );

    color = new java.awt.Color( 255,255,255 );
    gosOne.setColor( color );

    // Force the polygon to start at 0,0
    int[] xxpoints = new int[ polygon.npoints ];
    int[] yypoints = new int[ polygon.npoints ];

    for( int i = 0; i < polygon.npoints; i++ )
    {
      xxpoints[ i ] = polygon.xpoints[ i ] - r.x;
      yypoints[ i ] = polygon.ypoints[ i ] - r.y;
    }

    // Color the filter (in this case, white).
    // The filter will clip all but this area
    // in order to create the proper shape. Since
    // we need to draw the polygon over the filters
    // colored area, normalize the total shape by
    // subtracting rect.x and rect.y.
    gosOne.fillPolygon( xxpoints, yypoints, polygon.npoints );

    gosOne.dispose();

    return img;
  }

  /**
   * Works on a transformed copy of the area, so the caller's Area is left unchanged.
   */
  protected Image createAreaMask( Component c, Area area )
  {
    BufferedImage img;
    Graphics2D gosOne;
    Color color;

    Perspective persp = (Perspective)c;

    Rectangle r = area.getBounds();

    // alloc a mask image
    img = (BufferedImage)persp.createOffscreenImage( r.width, r.height );

    // used as a mask to cut out the rest of the path
    // fill image with some color ( alpha ? ) except for path
    // that will be the fill object the caller has to provide.
    gosOne = (Graphics2D)img.getGraphics();

    color = new java.awt.Color( 0,0,0 );
    gosOne.setColor( color  );
    gosOne.fillRect( 0,0, r.width, r.height );

    color = new Color( 255,255,255 );
    gosOne.setColor( color );

    // Color the filter (in this case, white).
    // The filter will clip all but this area
    // in order to create the proper shape. Since
    // we need to draw the polygon over the filters
    // colored area, normalize the total shape by
    // subtracting rect.x and rect.y.
    AffineTransform transform = new AffineTransform();
    transform.translate( -r.x, -r.y );

    area = area.createTransformedArea( transform );

    gosOne.fill( area );

    gosOne.dispose();

    return img;
  }

  protected Image createArc2DMask( Component c, Arc2D arc )
  {
    BufferedImage img;
    Graphics2D gosOne;
    Color color;

    Perspective persp = (Perspective)c;

    Rectangle r = arc.getBounds2D().getBounds();

    // alloc a mask image
    img = (BufferedImage)persp.createOffscreenImage( r.width, r.height );

    // used as a mask to cut out the rest of the path
    // fill image with some color ( alpha ? ) except for path
    // that will be the fill object the caller has to provide.
    gosOne = (Graphics2D)img.getGraphics();

    color = new java.awt.Color( 0,0,0 );
    gosOne.setColor( color  );
    gosOne.fillRect( 0,0, r.width, r.height );

    color = new Color( 255,255,255 );
    gosOne.setColor( color );

    // Color the filter (in this case, white).
    // The filter will clip all but this area
    // in order to create the proper shape. Since
    // we need to draw the polygon over the filters
    // colored area, normalize the total shape by
    // subtracting rect.x and rect.y.
    AffineTransform transform = new AffineTransform();
    transform.translate( -r.x, -r.y );

    Shape shape = transform.createTransformedShape( arc );

    gosOne.fill( shape );

    gosOne.dispose();

    return img;
  }

  /**
   * Translates the caller's path in place and then back again. The path is briefly shifted, and
   * double rounding of the path coordinates can move it slightly.
   */
  protected Image createGeneralPathMask( Component c, GeneralPath generalPath )
  {
    BufferedImage img;
    Graphics2D gosOne;
    java.awt.Color color;

    Perspective persp = (Perspective)c;

    Rectangle r = generalPath.getBounds();

    // alloc a mask image
    img = (BufferedImage)persp.createOffscreenImage( r.width, r.height );

    // used as a mask to cut out the rest of the path
    // fill image with some color ( alpha ? ) except for path
    // that will be the fill object the caller has to provide.
    gosOne = (Graphics2D)img.getGraphics();

    color = new java.awt.Color( 0,0,0 );
    gosOne.setColor( color  );
    gosOne.fillRect( 0,0, r.width, r.height );

    color = new java.awt.Color( 255,255,255 );
    gosOne.setColor( color );

    // Color the filter (in this case, white).
    // The filter will clip all but this area
    // in order to create the proper shape. Since
    // we need to draw the polygon over the filters
    // colored area, normalize the total shape by
    // subtracting rect.x and rect.y.
    AffineTransform transform = new AffineTransform();
    transform.translate( -r.x, -r.y );

    generalPath.transform( transform );

    gosOne.fill( generalPath );

    gosOne.dispose();

    // reset the transform
    transform = new AffineTransform();
    transform.translate( r.x, r.y );

    generalPath.transform( transform );

    return img;
  }

  /**
   * Returns a blank image of the bounds size. The text, style and vc arguments are ignored.
   */
  public Image createTextMask( Component c, String szText, Rectangle rBounds, TextStyleObj textStyle, VC vc )
  {
    Perspective persp = (Perspective)c;
    return persp.createOffscreenImage( rBounds.width, rBounds.height );
  }


  protected abstract void fillSfxRect( Graphics g, Component c, int x, int y, int width, int height );


  /**
   * The fill and mask both cover r, and the result is drawn at r's origin.
   */
  private void fillClip( Graphics g, Component c, Image img, Image imgMask, Rectangle r )
  {
    applyFilter( g, c, img, imgMask, r, r, null );
  }


  public void fillOval( Graphics g, Component c, int x, int y, int width, int height )
  {
    // test for size = 0
    if( width <= 0 || height <= 0 )
      return;

    Image img;
    Graphics gosOne;

    Perspective persp = (Perspective)c;

    // the rectangle of the oval
    Rectangle r = new Rectangle( x, y, width, height );

    // alloc the image to be filled, later clipped to the oval
    img = persp.createOffscreenImage( r.width, r.height );

    // have user derived object fill the image for the
    // area bounded by the rect
    gosOne = img.getGraphics();
    fillSfxRect( gosOne, c, 0, 0, r.width, r.height );
    gosOne.dispose();

    // The mask is built here and flushed inside applyFilter.
    fillClip( g, c, img, createOvalMask( c, r ), r );

    img.flush();
  }

  public void fillPolygon( Graphics g, Component c, Polygon p )
  {
    fillPolygon( g, c, p.xpoints, p.ypoints, p.npoints );
  }

  public void fillPolygon( Graphics g, Component c, GeneralPath p )
  {
    Image img;
    Graphics gosOne;

    Rectangle r = p.getBounds();

    // test for size = 0
    if( r.width <= 0 || r.height <= 0 )
      return;

    Perspective persp = (Perspective)c;

    // alloc the image to be filled, later clipped to the path
    img = persp.createOffscreenImage( r.width, r.height );

    // have user derived object fill the image for the
    // area bounded by the rect
    gosOne = img.getGraphics();
    fillSfxRect( gosOne, c, 0, 0, r.width, r.height );
    gosOne.dispose();

    fillClip( g, c, img, createGeneralPathMask( c, p ), r );

    img.flush();
  }

  public void fillPolygon( Graphics g, Component c, Area area )
  {
    Image img;
    Graphics gosOne;

    Rectangle r = area.getBounds();

    // test for size = 0
    if( r.width <= 0 || r.height <= 0 )
      return;

    Perspective persp = (Perspective)c;

    // alloc the image to be filled, later clipped to the area
    img = persp.createOffscreenImage( r.width, r.height );

    // have user derived object fill the image for the
    // area bounded by the rect
    gosOne = img.getGraphics();
    fillSfxRect( gosOne, c, 0, 0, r.width, r.height );
    gosOne.dispose();

    fillClip( g, c, img, createAreaMask( c, area ), r );

    img.flush();
  }

  public void fillPolygon( Graphics g,  Component c, Arc2D arc )
  {
    Image img;
    Graphics gosOne;

    Rectangle r = arc.getBounds2D().getBounds();

    // test for size = 0
    if( r.width <= 0 || r.height <= 0 )
      return;

    Perspective persp = (Perspective)c;

    // alloc the image to be filled, later clipped to the arc
    img = persp.createOffscreenImage( r.width, r.height );

    // have user derived object fill the image for the
    // area bounded by the rect
    gosOne = img.getGraphics();
    fillSfxRect( gosOne, c, 0, 0, r.width, r.height );
    gosOne.dispose();

    fillClip( g, c, img, createArc2DMask( c, arc ), r );

    img.flush();
  }

  public void fillPolygon( Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints )
  {
    Image img;
    Graphics gosOne;

    Polygon polygon = new Polygon( nXPoints, nYPoints, nPoints );
    Rectangle r = polygon.getBounds();

    // test for size = 0
    if( r.width <= 0 || r.height <= 0 )
      return;

    Perspective persp = (Perspective)c;

    // alloc the image to be filled, later clipped to the polygon
    img = persp.createOffscreenImage( r.width, r.height );

    // have user derived object fill the image for the
    // polygon bounded by the rect
    gosOne = img.getGraphics();
    fillSfxRect( gosOne, c, 0, 0, r.width, r.height );
    gosOne.dispose();

    // apply the clip
    fillClip( g, c, img, createPolygonMask( c, polygon ), r );

    img.flush();
  }
  /**
   * A plain rectangle needs no mask, so the subclass fill is drawn directly at x,y.
   */
  public void fillRect( Graphics g, Component c, int x, int y, int width, int height )
  {
    Image img;
    Graphics gosOne;
    int width2, height2;

    width2 = width;
    height2 = height;

    // test for size = 0
    if( width2 <= 0 || height2 <= 0 )
      return;

    Perspective persp = (Perspective)c;
    img = persp.createOffscreenImage( width2, height2 );

    gosOne = img.getGraphics();

    fillSfxRect( gosOne, c, 0, 0, width2, height2 );

    gosOne.dispose();

    g.drawImage( img, x,y, null );

    img.flush();
  }


  /**
   * nShading is ignored, so shaded polygons draw like plain ones.
   */
  public void fillShadedPolygon( Graphics g, Component c, int[] nXPoints, int[] nYPoints, int nPoints, int nShading )
  {
    // shading is ignored
    fillPolygon( g, c, nXPoints, nYPoints, nPoints );
  }
}
