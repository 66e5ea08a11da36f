/*
 * Fills shapes with an image texture, either tiled at its natural size or stretched over the
 * shape's bounds, optionally mirrored vertically, horizontally or both. The Shape-based overloads
 * choose a route on each call through is2DTech. On a Java 2D context, fill builds a TexturePaint
 * and fills the shape directly; otherwise the inherited route paints the texture into an offscreen
 * rectangle with fillSfxRect and masks it to the shape. The int-based oval, rect and point-array
 * polygon overloads are not overridden, so they always take the offscreen route. If the texture
 * fails to load, fill returns at once and fillSfxRect leaves its rectangle unpainted.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterGraphics;

import oracle.dss.graph.pfj.Perspective;

public class FillTextureObj extends FillSfxObj 
{
  //********************************************************
  //
  // Constants
  //
  //********************************************************

  public final static int DISPLAY_TILE    = 0;
  /**
   * Stretch scales one copy of the texture to the fill bounds, where DISPLAY_TILE repeats it at
   * its natural size.
   */
  public final static int DISPLAY_STRETCH = 1;

  /**
   * Flips work by reversing the source rectangle passed to drawImage: vertical swaps its top and
   * bottom, horizontal its left and right, and both reverses each axis.
   */
  public final static int FLIP_NORMAL     = 0;
  public final static int FLIP_VERTICAL   = 1;
  public final static int FLIP_HORIZONTAL = 2;
  public final static int FLIP_BOTH       = 3;

  public final static int ROTATION_NONE   = 0;
  public final static int ROTATION_90     = 1;
  public final static int ROTATION_180    = 2;
  public final static int ROTATION_270    = 3;

  //********************************************************
  //
  // Private members
  //
  //********************************************************
  private int   m_nTilingMode;
  private int   m_nFlippingMode;
  private int   m_nRotation;
  private Perspective m_Perspective;
  /**
   * Transient, so a deserialized instance holds null here until copy supplies a texture.
   */
  private transient Image m_Texture;

  //********************************************************
  //
  // Constructor
  //
  //********************************************************
  public FillTextureObj()
  {
    m_nTilingMode   = DISPLAY_TILE;
    m_nFlippingMode = FLIP_NORMAL;
    m_nRotation     = ROTATION_NONE;
    m_Texture       = null;
  }

  public FillTextureObj( Perspective persp, Image texture, int nTilingMode, int nFlippingMode, int nRotation )
  {
    m_nTilingMode   = nTilingMode;
    m_nFlippingMode = nFlippingMode;
    m_nRotation     = nRotation;
    m_Texture       = texture;
    m_Perspective   = persp;
  }

  //********************************************************
  //
  // Public interface implmementation
  //
  //********************************************************

  public void copy( FillObj fo )
  {
    // fo must be a FillTextureObj or the cast throws ClassCastException. The texture reference is
    // shared, and m_Perspective keeps its current value.
    m_nTilingMode   = ((FillTextureObj)fo).m_nTilingMode;
    m_nFlippingMode = ((FillTextureObj)fo).m_nFlippingMode;
    m_nRotation     = ((FillTextureObj)fo).m_nRotation;
    m_Texture       = ((FillTextureObj)fo).m_Texture;
  }

  public boolean equals( Object obj )
  {
    boolean bEqual;

    if ( obj instanceof FillTextureObj )
    {
      FillTextureObj fto = (FillTextureObj) obj;

      bEqual = m_nTilingMode == fto.m_nTilingMode && m_nFlippingMode == fto.m_nFlippingMode && m_nRotation == fto.m_nRotation;

      if ( bEqual )
      {
        // Exactly one null texture means unequal, two nulls count as equal, and two present
        // textures defer to Image.equals; the perspective is never compared.
        if ( ( m_Texture == null ) != ( fto.m_Texture == null ) )
          bEqual = false;

        if ( m_Texture != null && fto.m_Texture != null && !m_Texture.equals( fto.m_Texture ) )
          bEqual = false;
      }
    }
    else
    {
      bEqual = false;
    }

    return bEqual;
  }

  /**
   * A printer graphics context uses the 2D path only when the perspective allows smooth SFX
   * printing. Without a perspective, as after the no-argument constructor, it does not.
   */
  public boolean is2DTech( Graphics g )
  {
    boolean tech2D = false;
    if( g instanceof PrinterGraphics )
    {
      if (m_Perspective != null && m_Perspective.isSFXPrintingSmooth())
        tech2D = true;
    }
    else if( g instanceof Graphics2D )
    {
      tech2D = true;
    }
    return tech2D;
  }

  public void fillPolygon( Graphics g, Component c, Area area )
  {

    if (is2DTech( g ))
      fill( (Graphics2D)g, c, area, false );
    else
      super.fillPolygon( g, c, area );
  }


  public void fillPolygon( Graphics g,  Component c, Arc2D arc )
  {
    if (is2DTech( g ))
      fill( (Graphics2D)g, c, arc, false );
    else
      super.fillPolygon( g, c, arc );
  }

  public void fillPolygon( Graphics g, Component c, Polygon p)
  {

    if (is2DTech( g ))
      fill( (Graphics2D)g, c, p, false );
    else
      super.fillPolygon( g, c, p );
  }

  public void fillPolygon( Graphics g, Component c, GeneralPath p)
  {
    if (is2DTech( g ))
      fill( (Graphics2D)g, c, p, false );
    else
      super.fillPolygon( g, c, p );

  }

  public void fillRect( Graphics g, Component c, Rectangle r)
  {
    if (is2DTech( g ))
      fill((Graphics2D)g, c, r, false );
    else
      super.fillRect( g, c, r );
  }

  public void fillOval( Graphics g, Component c, Rectangle r )
  {
    // Passes true so fill paints the ellipse inscribed in r rather than r itself.
    if (is2DTech( g ))
      fill((Graphics2D)g, c, r, true );
    else
      super.fillOval( g, c, r );
  }


  /**
   * Paints the texture into one rectangle of an offscreen image for the superclass's masked fills.
   * drawImage returns false while image data is still arriving, so each draw is repeated until it
   * reports completion.
   */
  protected void fillSfxRect( Graphics g, Component c, int x, int y, int width, int height )
  {
    boolean bImageReady = false;

    if ( !waitForImage (c, m_Texture)) return;

    int imgHeight = m_Texture.getHeight( null );
    int imgWidth = m_Texture.getWidth( null );

    // Tiles start at (x, y) and step by the texture size; with x = 0, width 100 and a 30-pixel
    // texture, columns land at 0, 30, 60 and 90, and the last one runs past the right edge.
    if ( m_nTilingMode == DISPLAY_TILE )
    {
      // each tile is retried until the image has been drawn completely
      for( int i=x; i<x+width; i+=imgWidth )
        for( int j=y; j<y+height; )
          for ( int l=0; l<10000; ++l )
          {
                  // j moves to the next row only once a draw reports success. The inner loop
                  // allows 10000 tries per pass, and if none succeeds the outer loop starts
                  // another pass at the same j.
                  if ( m_nFlippingMode == FLIP_NORMAL ) 
              bImageReady = g.drawImage( m_Texture, i, j, imgWidth, imgHeight, null );
                  else if ( m_nFlippingMode == FLIP_VERTICAL ) 
                    bImageReady = g.drawImage( m_Texture, i, j, i + imgWidth, j + imgHeight, 0, imgHeight, imgWidth, 0, null );
                  else if ( m_nFlippingMode == FLIP_HORIZONTAL ) 
                    bImageReady = g.drawImage( m_Texture, i, j, i + imgWidth, j + imgHeight, imgWidth, 0, 0, imgHeight, null );
                  else if ( m_nFlippingMode == FLIP_BOTH ) 
                    bImageReady = g.drawImage( m_Texture, i, j, i + imgWidth, j + imgHeight, imgWidth, imgHeight, 0, 0, null );

                  if ( bImageReady )
                  {
                    j += imgHeight;
                    break;
                  }
          }
    }
    else
    {
      // Stretch mode scales the whole texture to width by height, so a 30x30 texture covers a
      // 100x50 rectangle as one distorted copy.
      boolean b = false;

      // retry until the image has been drawn completely
      do
      {
        if ( m_nFlippingMode == FLIP_NORMAL )
          b = g.drawImage( m_Texture, x, y, width, height, null );
        else if ( m_nFlippingMode == FLIP_VERTICAL )
          b = g.drawImage( m_Texture, x, y, x + width, y + height, 0, imgHeight, imgWidth, 0, null );
        else if ( m_nFlippingMode == FLIP_HORIZONTAL )
          b = g.drawImage( m_Texture, x, y, x + width, y + height, imgWidth, 0, 0, imgHeight, null );
        else if ( m_nFlippingMode == FLIP_BOTH )
          b = g.drawImage( m_Texture, x, y, x + width, y + height, imgWidth, imgHeight, 0, 0, null );
      }
      while ( !b );
    }
  }

  
  /**
   * Fills a shape on a 2D context with a TexturePaint, which stays set on g afterwards. When oval
   * is true, shape must be a Rectangle, and the ellipse inscribed in it is filled.
   */
  public void fill(Graphics2D g, 
                   Component  c,
                   Shape shape, 
                   boolean oval )
  {
    if ( !waitForImage (c, m_Texture)) return;
    int imgHeight = m_Texture.getHeight( null );
    int imgWidth = m_Texture.getWidth( null );

        // we have to re-draw the texture to create a bufferedImage for TexturePaint
        BufferedImage image  = new BufferedImage ( imgWidth, imgHeight, BufferedImage.TYPE_INT_ARGB );
        // TexturePaint takes a BufferedImage, so the texture is redrawn, flipped as needed, into
        // an ARGB copy of the same size.
        Graphics2D outContext = image.createGraphics ();
        if ( m_nFlippingMode == FLIP_VERTICAL )
          outContext.drawImage (m_Texture, 0, 0, imgWidth, imgHeight, 0, imgHeight, imgWidth, 0, null);
        else if ( m_nFlippingMode == FLIP_HORIZONTAL )
          outContext.drawImage (m_Texture, 0, 0, imgWidth, imgHeight, imgWidth, 0, 0, imgHeight, null);
        else if ( m_nFlippingMode == FLIP_BOTH )
          outContext.drawImage (m_Texture, 0, 0, imgWidth, imgHeight, imgWidth, imgHeight, 0, 0, null);
        else
          outContext.drawImage (m_Texture, 0, 0, null);
        outContext.dispose ();

        Rectangle r;
        if (shape instanceof Arc2D)
        r = ((Arc2D)shape).getBounds2D ().getBounds ();
        else
        r = shape.getBounds ();

        // test for size = 0
        if ( r.width <= 0 || r.height <= 0 )
          return;
        
        TexturePaint paintObj;
        // Stretch anchors one scaled copy to the shape's bounds. Tile anchors copies at the
        // user-space origin, so tiles line up across shapes wherever each shape sits; with a
        // 20-pixel texture, a shape starting at x = 45 begins 5 pixels into a tile.
        if ( m_nTilingMode == DISPLAY_STRETCH)
        {
          paintObj = new TexturePaint(image, new Rectangle( r.x, r.y, r.width, r.height ));
        }
        else  // DISPLAY_TILE
        {
          paintObj = new TexturePaint(image, new Rectangle( 0, 0, imgWidth, imgHeight ));
        }

        g.setPaint( paintObj );

        if (oval)
        {
          Rectangle rect = (Rectangle)shape;
          g.fillOval(rect.x, rect.y, rect.width, rect.height);
        }
        else
        {
          g.fill( shape );
        }
    

  }


}
