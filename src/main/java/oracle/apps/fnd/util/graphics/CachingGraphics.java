package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used to cache all calls done to a normal Graphics object so that the cached
 * list can later be painted directly this is useful for all those objects for which you need to
 * atleast do a first pass to see if you want to render the object but dont want to incur the same
 * overhead of doing a rerender again since you can just render out the cache instead
 */
public class CachingGraphics extends Graphics
{
  public final static String RCS_ID=
    "$Header: CachingGraphics.java 115.11 2005/08/09 03:25:29 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");


  public final static boolean debug = false;

  protected final static int NO_OP              = 0;  // comment here is prototype
  protected final static int DRAW_ARC           = 1;  // (Rectangle rect, int[] arcDimensions)
  protected final static int DRAW_LINE          = 2;  // (Rectangle rect, Boolean extra)
  protected final static int DRAW_OVAL          = 3;  // (Rectangle rect, null)
  protected final static int DRAW_POLYGON       = 4;  // (Rectangle bounds, Polygon extra)
  protected final static int DRAW_POLYLINE      = 5;  // (Rectangle bounds, Polygon extra)
  protected final static int DRAW_RECT          = 6;  // (Rectangle rect, null)
  protected final static int DRAW_ROUNDRECT     = 7;  // extra = (int[] roundRectDimensions)
  protected final static int DRAW_STRING        = 8;  // (Rectangle bounds, String extra)

  protected final static int FILL_ARC          = 10;  // (Rectangle rect, int[] arcDimensions)
  protected final static int FILL_OVAL         = 11;  // (Rectangle rect, null)
  protected final static int FILL_POLYGON      = 12;  // (Rectangle bounds, Polygon extra)
  protected final static int FILL_RECT         = 13;  // (Rectangle rect, null)
  protected final static int FILL_ROUNDRECT    = 14;  // (Rectangle rect, int[] roundRectDimensions)

  protected final static int SET_PAINT_MODE    = 16;  // (null, null)
  protected final static int SET_XOR_MODE      = 17;  // (null, Color)
  protected final static int SET_COLOR         = 18;  // (null, Color)
  protected final static int SET_CLIP          = 19;  // (null, Rectangle)
  protected final static int SET_FONT          = 20;  // (null, Font)

  protected final static int DRAW_IMAGE_DIRECTLY      = 21;  // (Rectangle bounds, Image extra)
  protected final static int DRAW_IMAGE_DIRECTLY_BG   = 22;  // (Rectangle bounds, Object[] array)
    // The object {Image, Color} extra
  protected final static int DRAW_IMAGE_MOVED         = 23;  // (Rectangle bounds, Object[] array)
    // The object {Image, sourceRectangle} extra
  protected final static int DRAW_IMAGE_MOVED_BG      = 24;  // (Rectangle bounds, Object[] array)
    // The object {Image, sourceRectangle, Color} extra
  protected final static int LAST_CALL = 24;

  /**
   * Finds the name of a call code by reflection over the constant fields. Codes with no matching
   * constant, and NO_OP, give the code followed by "<not found>". A reflection error gives null.
   */
  protected final static String _debugGetCallName(int call)
  {
    try
    {
      Class clazz = cachedClass!=null?cachedClass:(cachedClass = classForName("oracle.apps.fnd.util.graphics.CachingGraphics"));
      Field[] carry = clazz.getDeclaredFields();

      for(int i = 0; i < carry.length; i++)
      {
        Field field = carry[i];
        String name = field.getName();

        if(name.startsWith("DRAW_") ||
           name.startsWith("FILL_") ||
           name.startsWith("SET_"))
        {
          if(call == field.getInt(null)) return name;
        }
      }
      return new StringBuffer().append(call).append("<not found>").toString();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }


  /**
   * Used to reset and reuse an Rectangle object that was previously used
   */
  private Vector scrapGraphicsCalls = new Vector();
  private Vector callPool = new Vector();
  private Vector scrapRectangles = new Vector();
  private Vector rectanglePool = new Vector();

  /**
   * Reuses a scrapped call if one exists and otherwise makes a new one. A new call is added to
   * callPool so that resetCache can reclaim it later. Scrapped calls are taken from the end so
   * that removal is cheap.
   */
  protected GraphicsCall getNewGraphicsCall()
  {
    if(scrapGraphicsCalls.size() == 0)
    {
      GraphicsCall retval = new GraphicsCall();
      callPool.addElement(retval);
      return retval;
    }
    else
    {
      GraphicsCall retval =
        (GraphicsCall)scrapGraphicsCalls.lastElement();
      scrapGraphicsCalls.removeElementAt(scrapGraphicsCalls.size() - 1);
      return retval;
    }
  }

  protected GraphicsCall getNewGraphicsCall(int call, Rectangle rect, Object extra)
  {
    GraphicsCall retval = getNewGraphicsCall();
    retval.reset(call, rect, extra);
    return retval;
  }

  /**
   * Same pooling scheme as for calls. Every Rectangle handed out is also kept in rectanglePool.
   */
  protected Rectangle getNewRectangle()
  {
    if(scrapRectangles.size() == 0)
    {
      Rectangle retval = new Rectangle();
      rectanglePool.addElement(retval);
      return retval;
    }
    else
    {
      Rectangle retval = (Rectangle)scrapRectangles.lastElement();
      scrapRectangles.removeElementAt(scrapRectangles.size() - 1);
      return retval;
    }
  }

  protected Rectangle getNewRectangle(Rectangle rect)
  {
    Rectangle retval = getNewRectangle();
    retval.setBounds(rect);
    return retval;
  }

  protected Rectangle getNewRectangle(int x, int y, int width, int height)
  {
    Rectangle retval = getNewRectangle();
    retval.setBounds(x,y,width,height);
    return retval;
  }

  protected static void _printCallHistogram(PrintStream out, Vector vector)
  {

    // The array is sized by LAST_CALL, so a call code above it would throw. If the vector is
    // empty, each ratio is 0/0 and prints as NaN.
    int[] carry = new int[LAST_CALL + 1];

    // Add up the items
    for(int i = 0; i < vector.size(); i++)
    {
      carry[((GraphicsCall)vector.elementAt(i)).call]++;
    }

    out.println("Histogram for vector:");
    for(int i = 0; i < carry.length; i++)
    {
      out.println(new StringBuffer()
        .append("    ")
        .append(_debugGetCallName(i))
        .append("[")
        .append(i)
        .append("] had ")
        .append(carry[i])
        .append("/")
        .append(vector.size())
        .append(" = ")
        .append((float)carry[i]/(float)vector.size())
        .toString());
    }
  }

  public CachingGraphics(Color defaultColor, Rectangle defaultClip,  Font defaultFont)
  {
    resetCache(defaultColor, defaultClip, defaultFont);
  }

  /**
   * Color, clip and font changes are recorded lazily. Setters only mark state as dirty, and a
   * single SET_ entry is written just before the next drawing call. As a result, repeated set
   * calls with no drawing between them add nothing to the cache. Every drawing method must call
   * this first, or the draw would be replayed with stale state.
   */
  protected void flushState()
  {
    if(colorStateChanged)
      cache.addElement(getNewGraphicsCall(SET_COLOR, null, color));
    if(clipStateChanged)
      cache.addElement(getNewGraphicsCall(SET_CLIP, null, clip));
    if(fontStateChanged)
      cache.addElement(getNewGraphicsCall(SET_FONT, null, font));

    fontStateChanged = clipStateChanged = colorStateChanged = false;
  }

  //
  // GRAPHICS CACHING CODE
  //

  // All calls are stored with the above ints

  protected  Vector cache = new Vector();
  protected  Point origin = new Point(0,0);
  protected  Color color;
  protected  Rectangle clip;
  protected  Rectangle maximumClip;
  protected  Font font;

  protected  boolean colorStateChanged;
  protected  boolean clipStateChanged;
  protected  boolean fontStateChanged;


  /**
   * The copy shares the GraphicsCall objects with this instance, because only the Vector is
   * cloned. It does not copy origin, and it uses separate pools.
   */
  public synchronized Graphics create()
  {
    CachingGraphics retval = new CachingGraphics(color, clip, font);
    retval.cache = (Vector)cache.clone();
    return retval;
  }

  /**
   * Only changes the offset applied to later calls. Calls already cached keep the absolute
   * coordinates they were recorded with.
   */
  public synchronized void translate(int x, int y)
  {
    origin.x += x;
    origin.y += y;
  }

  public synchronized void noop()
  {
    cache.addElement(getNewGraphicsCall(NO_OP, null, null));
  }

  public synchronized void noop(String extra)
  {
    cache.addElement(getNewGraphicsCall(NO_OP, null, extra));
  }

  public synchronized Color getColor()
  {
    return color;
  }

  public synchronized void setColor(Color c)
  {
    if(_equals(color, c)) return;

    color = c;
    colorStateChanged = true;
  }

  public synchronized void setPaintMode()
  {
    cache.addElement(getNewGraphicsCall(SET_PAINT_MODE, null, null));
  }

  public synchronized void setXORMode(Color c1)
  {
    cache.addElement(getNewGraphicsCall(SET_XOR_MODE, null, c1));
  }

  /**
   * Gets the current font.
   * @return this graphics context's current font.
   * @see         java.awt.Font
   * @see         java.awt.Graphics#setFont
   */
  public synchronized Font getFont()
  {
    return font;
  }

  public synchronized void setFont(Font f)
  {
    if(_equals(f, font)) return;

    font = f;
    fontStateChanged = true;
  }

  /**
   * Gets the font metrics of the specified font.
   * @param        f the specified font
   * @return       the font metrics of the specified font.
   * @see          java.awt.Font
   * @see          java.awt.FontMetrics
   * @see          java.awt.Graphics#getFont
   * @see          java.awt.Graphics#getFontMetrics()
   */
  public synchronized FontMetrics getFontMetrics(Font f)
  {
    return Toolkit.getDefaultToolkit().getFontMetrics(f);
  }
  /**
   * Gets the current clipping area. This method returns the
   * bounding rectangle of the current clipping area.
   */
  public synchronized Rectangle getClipBounds()
  {
    return clip;
  }
  /**
   * Intersects the current clip with the specified rectangle.
   */
  public synchronized void clipRect(int x, int y, int width, int height)
  {
    x += origin.x;   y += origin.y;
    // The current clip is copied into a pooled Rectangle before the intersection, so the Rectangle
    // already recorded by an earlier SET_CLIP is not changed.
    _setClip(GraphicUtils.intersection(getNewRectangle(clip), x, y, width, height));
  }
  /**
   * Sets the current clip to the rectangle specified by the given
   * coordinates.
   */
  public synchronized void setClip(int x, int y, int width, int height)
  {
    _setClip(getNewRectangle(x+origin.x, y+origin.y, width, height));
  }
  /**
   * Gets the current clipping area.
   */
  public synchronized Shape getClip()
  {
    return clip;
  }
  /**
   * Sets the current clipping area to an arbitrary clip shape.
   */
  public synchronized void setClip(Shape clip)
  {
    // Only the bounding box of a non-rectangular shape is kept.
    Rectangle toSet = clip.getBounds();
    toSet.translate(origin.x, origin.y);
    _setClip(toSet);
  }

  protected synchronized void _setClip(Rectangle _clip)
  {
    if(_equals(clip, _clip)) return;

    clip = _clip;
    clipStateChanged = true;
  }

  /**
   * Copying areas is not supported; this method does nothing.
   */
  public synchronized void copyArea(int x, int y, int width, int height, int dx, int dy)
  { }
  /**
   * Draws a line, using the current color, between the points {@code (x1, y1)} and {@code (x2, y2)}
   * in this graphics context's coordinate system.
   * @param  x1  the first point's <i>x</i> coordinate.
   * @param  y1  the first point's <i>y</i> coordinate.
   * @param  x2  the second point's <i>x</i> coordinate.
   * @param  y2  the second point's <i>y</i> coordinate.
   */
  public synchronized void drawLine(int x1, int y1, int x2, int y2)
  {
    flushState();

    x1 += origin.x;   y1 += origin.y;   x2 += origin.x;   y2 += origin.y;

    // Line ends may come in either order. The rect is normalized, and then 1 is added to each
    // dimension so that both end pixels are included. For example, (5,5) to (2,8) gives bounds
    // x=2, y=5, 4x4.
    Rectangle rect = createNormalizedRect(x1, y1, x2-x1, y2-y1);
    rect.width++;
    rect.height++;

    // The clip is intersected only for a purely horizontal or vertical line. Its flat box can be
    // trimmed without changing the pixels drawn. A diagonal line's box cannot be trimmed, because
    // that would move its ends.
    if(rect.width == 1 || rect.height == 1)
    {
      GraphicUtils.intersection(rect, clip);
    }

    // TRUE when the line runs from lower left to upper right
    Boolean extra;
    // TRUE when one coordinate rises while the other falls. The replay uses this flag to choose
    // which diagonal of the box to draw.
    if(y2 < y1 && x2 > x1 || x2 < x1 && y2 > y1)
      extra = (Boolean.TRUE);
    else
      extra = (Boolean.FALSE);

    cache.addElement(getNewGraphicsCall(DRAW_LINE, rect, extra));
  }
  /**
   * Fills the specified rectangle.
   * The left and right edges of the rectangle are at
   * {@code x} and {@code x + width - 1}.
   * The top and bottom edges are at
   * {@code y} and {@code y + height - 1}.
   * The resulting rectangle covers an area
   * {@code width} pixels wide by
   * {@code height} pixels tall.
   * The rectangle is filled using the graphics context's current color.
   * @param      x        the <i>x</i> coordinate
   *                      of the rectangle to be filled.
   * @param      y        the <i>y</i> coordinate
   *                      of the rectangle to be filled.
   * @param      width    the width of the rectangle to be filled.
   * @param      height   the height of the rectangle to be filled.
   * @see        java.awt.Graphics#clearRect
   * @see        java.awt.Graphics#drawRect
   */
  public synchronized void fillRect(int x, int y, int width, int height)
  {
    flushState();

    Rectangle rect = createNormalizedRect(x+origin.x, y+origin.y, width, height);

    GraphicUtils.intersection(rect,clip);

    cache.addElement(getNewGraphicsCall(FILL_RECT, rect, null));
  }

  public synchronized void clearRect(int x, int y, int width, int height)
  {
  }

  /**
   * Drops the pools as well as the cache. Objects already handed out are no longer tracked, so a
   * later resetCache cannot reclaim them.
   */
  public void clearCache()
  {
    if( scrapRectangles != null )
    {
      scrapRectangles.removeAllElements();
    }
    if( scrapGraphicsCalls != null )
    {
      scrapGraphicsCalls.removeAllElements();
    }
    if( callPool != null )
    {
      callPool.removeAllElements();
    }
    if( cache != null )
    {
      cache.removeAllElements();
    }
    if( rectanglePool != null )
    {
      rectanglePool.removeAllElements();
    }
  }


  /**
   * Draws an outlined round-cornered rectangle using this graphics context's current color.
   * The left and right edges of the rectangle
   * are at {@code x} and {@code x + width}, respectively. The top and bottom edges of the rectangle are at
   * {@code y} and {@code y + height}.
   * @param x       the <i>x</i> coordinate of the rectangle to be drawn.
   * @param y       the <i>y</i> coordinate of the rectangle to be drawn.
   * @param width   the width of the rectangle to be drawn.
   * @param height  the height of the rectangle to be drawn.
   * @param arcWidth the horizontal diameter of the arc at the four corners.
   * @param arcHeight the vertical diameter of the arc at the four corners.
   * @see java.awt.Graphics#fillRoundRect
   */
  public synchronized void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    flushState();

    Rectangle rect = createNormalizedRect( x+origin.x, y+origin.y, width, height);
    rect.width++;
    rect.height++;

    cache.addElement(getNewGraphicsCall(DRAW_ROUNDRECT, rect, new int[]{arcWidth,arcHeight}));
  }

  /**
   * Fills the specified rounded corner rectangle with the current color.
   * The left and right edges of the rectangle
   * are at {@code x} and {@code x + width - 1},
   * respectively. The top and bottom edges of the rectangle are at
   * {@code y} and {@code y + height - 1}.
   * @param      x         the <i>x</i> coordinate of the rectangle to be filled.
   * @param      y         the <i>y</i> coordinate of the rectangle to be filled.
   * @param      width     the width of the rectangle to be filled.
   * @param      height    the height of the rectangle to be filled.
   * @param      arcWidth  the horizontal diameter
   *                           of the arc at the four corners.
   * @param      arcHeight  the vertical diameter
   *                           of the arc at the four corners.
   * @see        java.awt.Graphics#drawRoundRect
   */
  public synchronized void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(FILL_ROUNDRECT,
                                        createNormalizedRect(x,y,width,height),
                                        new int[] {arcWidth, arcHeight}));
  }


  /**
   * Draws the outline of an oval within the specified bounding rectangle using this graphics context's
   * current color. The left and right edges of the rectangle are at {@code x} and {@code x + width}.
   * The top and bottom edges are at {@code y} and {@code y + height}.
   * @param x the <i>x</i> coordinate of the upper left corner of the oval to be drawn.
   * @param y the <i>y</i> coordinate of the upper left corner of the oval to be drawn.
   * @param width the width of the oval to be drawn.
   * @param height the height of the oval to be drawn.
   * @see java.awt.Graphics#fillOval
   */
  public synchronized void drawOval(int x, int y, int width, int height)
  {
    flushState();

    Rectangle rect = createNormalizedRect(x+origin.x, y+origin.y, width, height);
    rect.width++;
    rect.height++;

    cache.addElement(getNewGraphicsCall(DRAW_OVAL, rect, null));
  }


  /**
   * Fills an oval bounded by the specified rectangle with the current color.
   * @param      x        the <i>x</i> coordinate
   *                         of the upper left corner of the oval to be filled.
   * @param      y        the <i>y</i> coordinate
   *                         of the upper left corner of the oval to be filled.
   * @param      width    the width of the oval to be filled.
   * @param      height   the height of the oval to be filled.
   * @see        java.awt.Graphics#drawOval
   */
  public synchronized void fillOval(int x, int y, int width, int height)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(FILL_OVAL,
                                        createNormalizedRect(x,y,width,height),
                                        null));
  }




  /**
   * Draws the outline of a circular or elliptical arc covering the
   * specified rectangle, using the current color.
   * <p>
   * The resulting arc begins at <code>startAngle</code> and extends
   * for <code>arcAngle</code> degrees, using the current color.
   * Angles are interpreted such that 0 degrees
   * is at the 3 o'clock position.
   * A positive value indicates a counter-clockwise rotation
   * while a negative value indicates a clockwise rotation.
   * <p>
   * The center of the arc is the center of the rectangle whose origin
   * is (<i>x</i>,&nbsp;<i>y</i>) and whose size is specified by the
   * <code>width</code> and <code>height</code> arguments.
   * <p>
   * The resulting arc covers an area <code>width&nbsp;+&nbsp;1</code>
   * pixels wide by <code>height&nbsp;+&nbsp;1</code> pixels tall.
   * <p>
   * The angles are specified relative to the non-square extents
   * of the bounding rectangle such that 45 degrees always falls on the
   * line from the center of the ellipse to the upper right corner of
   * the bounding rectangle.  As a result, if the bounding rectangle is
   * noticeably longer in one axis than the other, the angles to the
   * start and end of the arc segment will be skewed farther along the
   * longer axis of the bounds.
   *
   * @param x the <i>x</i> coordinate
   * of the upper-left corner of the arc to be drawn.
   * @param y the <i>y</i> coordinate
   * of the upper-left corner of the arc to be drawn.
   * @param width  the width of the arc to be drawn.
   * @param height  the height of the arc to be drawn.
   * @param startAngle the beginning angle.
   * @param arcAngle the angular extent of the arc,
   *   relative to the start angle.
   * @see java.awt.Graphics#fillArc
   * @see java.awt.Graphics#drawOval
   */
  public synchronized void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    flushState();

    Rectangle rect = createNormalizedRect(x+origin.x, y+origin.y, width, height);
    rect.width++;
    rect.height++;

    cache.addElement(getNewGraphicsCall(DRAW_ARC, rect, new int[] {startAngle, arcAngle}));
  }

  /**
   * Fills a circular or elliptical arc covering the specified rectangle.
   * <p>
   * The resulting arc begins at <code>startAngle</code> and extends
   * for <code>arcAngle</code> degrees.
   * Angles are interpreted such that 0 degrees
   * is at the 3 o'clock position.
   * A positive value indicates a counter-clockwise rotation
   * while a negative value indicates a clockwise rotation.
   * <p>
   * The center of the arc is the center of the rectangle whose origin
   * is (<i>x</i>,&nbsp;<i>y</i>) and whose size is specified by the
   * <code>width</code> and <code>height</code> arguments.
   * <p>
   * The resulting arc covers an area <code>width&nbsp;+&nbsp;1</code>
   * pixels wide by <code>height&nbsp;+&nbsp;1</code> pixels tall.
   * <p>
   * The angles are specified relative to the non-square extents of
   * the bounding rectangle such that 45 degrees always falls on the
   * line from the center of the ellipse to the upper right corner of
   * the bounding rectangle. As a result, if the bounding rectangle is
   * noticeably longer in one axis than the other, the angles to the
   * start and end of the arc segment will be skewed farther along the
   * longer axis of the bounds.
   *
   * @param x the <i>x</i> coordinate
   * of the upper-left corner of the arc to be filled.
   * @param y the <i>y</i> coordinate
   * of the upper-left corner of the arc to be filled.
   * @param width  the width of the arc to be filled.
   * @param height  the height of the arc to be filled.
   * @param startAngle the beginning angle.
   * @param arcAngle the angular extent of the arc,
   *   relative to the start angle.
   * @see java.awt.Graphics#drawArc
   * @see java.awt.Graphics#fillOval
   */
  public synchronized void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(FILL_ARC,
                                        createNormalizedRect(x,y,width,height),
                                        new int[] {startAngle, arcAngle}));
  }


    /**
     * Draws a sequence of connected lines defined by arrays of <i>x</i> and <i>y</i> coordinates.
     * Each pair of <i>(x, y)</i> coordinates defines a point. The figure is not closed if the
     * first point differs from the last point.
     * @param xPoints an array of <i>x</i> points
     * @param yPoints an array of <i>y</i> points
     * @param nPoints the total number of points
     * @see java.awt.Graphics#drawPolygon(int[], int[], int)
     */
  public synchronized void drawPolyline(int xPoints[], int yPoints[], int nPoints)
  {
    flushState();

    Polygon retcakes = new Polygon(xPoints, yPoints, nPoints);
    retcakes.translate(origin.x, origin.y);
    // Make sure we caclulate our bounds correctly
    Rectangle rect = retcakes.getBounds();
    // Adds 1 to each dimension so the bounds take in the last row and column of pixels. The
    // culling test in drawElement depends on these bounds.
    rect.width++;        // include the right and bottom edge pixels
    rect.height++;

    cache.addElement(getNewGraphicsCall(DRAW_POLYLINE, rect, retcakes));
  }


    /**
     * Draws a closed polygon defined by arrays of <i>x</i> and <i>y</i> coordinates.
     * This method draws the outline of the polygon using this graphics context's current color.
     * Each pair of <i>(x, y)</i> coordinates defines a point. The figure is closed if the first
     * point differs from the last point.
     * @param xPoints an array of <i>x</i> points
     * @param yPoints an array of <i>y</i> points
     * @param nPoints the total number of points
     * @see java.awt.Graphics#fillPolygon
     * @see java.awt.Graphics#drawPolyline
     */
  public synchronized void drawPolygon(int xPoints[], int yPoints[], int nPoints)
  {
    flushState();

    Polygon retcakes = new Polygon(xPoints, yPoints, nPoints);
    retcakes.translate(origin.x, origin.y);
    Rectangle rect = retcakes.getBounds();
    rect.width++;        // include the right and bottom edge pixels
    rect.height++;

    cache.addElement(getNewGraphicsCall(DRAW_POLYGON, rect, retcakes));
  }

  /**
   * Draws a closed polygon defined by arrays of <i>x</i> and <i>y</i> coordinates.
   * Each pair of <i>(x, y)</i> coordinates defines a point. This method draws the
   * polygon defined by {@code nPoint} line segments, where the first {@code nPoint - 1}
   * line segments are line segments from
   * <i>(xPoints[i&nbsp;-&nbsp;1], yPoints[i&nbsp;-&nbsp;1])</i>
   * to <i>(xPoints[i], yPoints[i])</i>, for 1 &le; <i>i</i> &le; {@code nPoints}.
   * The figure is automatically closed by drawing a line connecting the final point to the first point,
   * if those points are different.
   * The area inside the polygon is defined using an even-odd fill rule, also known as the alternating rule.
   * @param xPoints a an array of <i>x</i> coordinates.
   * @param yPoints a an array of <i>y</i> coordinates.
   * @param nPoints a the total number of points.
   * @see java.awt.Graphics#fillPolygon
   * @see java.awt.Graphics#drawPolyline
   */
  public synchronized void fillPolygon(int xPoints[], int yPoints[], int nPoints)
  {
    flushState();

    Polygon retcakes = new Polygon(xPoints, yPoints, nPoints);
    retcakes.translate(origin.x, origin.y);

    // Filled shapes keep their exact bounds, with no +1, because fill operations cover width by
    // height pixels.
    cache.addElement(getNewGraphicsCall(FILL_POLYGON, retcakes.getBounds(), retcakes));
  }

  public synchronized void drawString(String str, int x, int y)
  {
    flushState();

    x += origin.x;   y += origin.y;

    // Text is given one-pixel bounds at its baseline point. Its actual extent is not measured, so
    // culling tests only that single point.
    cache.addElement(getNewGraphicsCall(DRAW_STRING,
                                        getNewRectangle(x,y,1,1),
                                        str));
  }

  /**
   * Attributed text is not cached; this method does nothing.
   */
  public synchronized void drawString(AttributedCharacterIterator iterator, int x, int y)
  { }


    /**
     * Draws as much of the specified image as is currently available.
     * The image is drawn with its top-left corner at
     * {@code (x, y)} in this graphics context's coordinate
     * space. Transparent pixels in the image do not affect whatever pixels
     * are already there.
     * @param image       the image to be drawn.
     * @param x           the <i>x</i> coordinate.
     * @param y           the <i>y</i> coordinate.
     * @param observer    object to be notified as more of
     *                            the image is scaled and converted.
     * @return            always {@code true}.
     */
  public synchronized boolean drawImage(Image image, int x, int y, ImageObserver observer)
  {
    flushState();

    x += origin.x;   y += origin.y;

    // The size is read from the image now. If the image is not yet loaded, getWidth and getHeight
    // return -1, and that size is stored.
    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY,
                                        getNewRectangle(x, y, image.getWidth(observer), image.getHeight(observer)),
                                        image));

    return(true);
  }


    /**
     * Draws as much of the specified image as has already been scaled to fit inside
     * the specified rectangle.
     * The image is drawn inside the specified rectangle of this graphics context's
     * coordinate space, and is scaled if necessary.
     * Transparent pixels do not affect whatever pixels are already there.
     * @param image       the image to be drawn.
     * @param x       the <i>x</i> coordinate of
     *                           the upper-left corner of the destination rectangle.
     * @param y       the <i>y</i> coordinate of
     *                           the upper-left corner of the destination rectangle.
     * @param width       the width of the destination rectangle.
     * @param height      the height of the destination rectangle.
     * @param observer    object to be notified as more of
     *                            the image is scaled and converted.
     * @return            always {@code true}.
     */
  public synchronized boolean drawImage(Image image, int x, int y, int width, int height, ImageObserver observer)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY,
                                        getNewRectangle(x,y,width, height),
                                        image));

    return(true);
  }

    /**
     * Draws as much of the specified image as is currently available.
     * The image is drawn with its top-left corner at
     * {@code (x, y)} in this graphics context's coordinate
     * space. Transparent pixels are drawn in the specified
     * background color.
     * This operation is equivalent to filling a rectangle of the width and
     * height of the specified image with the given color and then drawing the
     * image on top of it, but possibly more efficient.
     * @param image       the image to be drawn.
     * @param x          the <i>x</i> coordinate.
     * @param y          the <i>y</i> coordinate.
     * @param bgcolor     the background color to paint under the
     *                            non-opaque portions of the image.
     * @param observer    object to be notified as more of
     *                            the image is scaled and converted.
     * @return            always {@code true}.
     */
  public synchronized boolean drawImage(Image image, int x, int y, Color bgcolor, ImageObserver observer)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY_BG,
                                        getNewRectangle(x,y, image.getWidth(observer), image.getHeight(observer)),
                                        new Object[] {image, bgcolor}));

    return(true);
  }
    /**
     * Draws as much of the specified image as has already been scaled
     * to fit inside the specified rectangle.
     * <p>
     * The image is drawn inside the specified rectangle of this
     * graphics context's coordinate space, and is scaled if
     * necessary. Transparent pixels are drawn in the specified
     * background color.
     * This operation is equivalent to filling a rectangle of the width and
     * height specified with the given color and then drawing the image on top of
     * it, but possibly more efficient.
     * @param image       the specified image to be drawn.
     * @param x       the <i>x</i> coordinate of
     *                     the upper-left corner of the destination rectangle.
     * @param y       the <i>y</i> coordinate of
     *                     the upper-left corner of the destination rectangle.
     * @param width       the width of the destination rectangle.
     * @param height      the height of the destination rectangle.
     * @param bgcolor     the background color to paint under the
     *                         non-opaque portions of the image.
     * @param observer    object to be notified as more of
     *                            the image is scaled and converted.
     * @return            always {@code true}.
     */
  public synchronized boolean drawImage(Image image, int x, int y, int width, int height,
					Color bgcolor, ImageObserver observer)
  {
    flushState();

    x += origin.x;   y += origin.y;

    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY_BG,
                                        getNewRectangle(x,y, width, height),
                                        new Object[] {image, bgcolor}));

    return(true);
  }


    /**
     * Draws as much of the specified area of the specified image as is currently available,
     * scaling it on the fly to fit inside the specified area of the destination drawable
     * surface. Transparent pixels do not affect whatever pixels are already there.
     * This method is useful if the necessary size of the image is known, but the image data
     * is asynchronously updated as it is loaded and/or converted. In addition, the area of
     * the image can be specified to scale any sub-rectangle of the image onto the
     * specified rectangle.
     * The scaling is done treating the area specified by
     * {@code (sx1, sy1)+(sx2, sy2)} as a coordinate range starting from the upper-left
     * of the {@code image}
     * to the lower-right of the {@code image}. Similarly a coordinate range is
     * generated from the bounding rectangle describing
     * the drawing location inside this graphics context. The {@code image} is drawn
     * stretched or shrunken to fill the specified bounding
     * rectangle in the destination drawing surface.
     * Where an image is drawn with areas of transparency,
     * the transparent pixels do not affect whatever pixels
     * are already there.
     * @param image  the image to be drawn.
     * @param dx1    the <i>x</i> coordinate of the first corner
     *                            of the destination rectangle.
     * @param dy1    the <i>y</i> coordinate of the first corner
     *                            of the destination rectangle.
     * @param dx2    the <i>x</i> coordinate of the second corner
     *                            of the destination rectangle.
     * @param dy2    the <i>y</i> coordinate of the second corner
     *                            of the destination rectangle.
     * @param sx1       the <i>x</i> coordinate of the
     *                           first corner of the source rectangle.
     * @param sy1       the <i>y</i> coordinate of the
     *                           first corner of the source rectangle.
     * @param sx2       the <i>x</i> coordinate of the
     *                           second corner of the source rectangle.
     * @param sy2       the <i>y</i> coordinate of the
     *                           second corner of the source rectangle.
     * @param observer   object to be notified as more of the
     *                           image is converted.
     * @return            always {@code true}.
     */
  public synchronized boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2,
				        int sx1, int sy1, int sx2, int sy2,
				        ImageObserver observer)
  {
    flushState();

    dx1 += origin.x;      dx2 += origin.x;
    dy1 += origin.y;      dy2 += origin.y;

    // A corner pair becomes a size with +1, so that both corners are included. For example, dx1=2,
    // dx2=5 gives width 4.
    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_MOVED,
                                        getNewRectangle(dx1,dy1, dx2-dx1+1,dy2-dy1+1),
                                        new Object[] {image, getNewRectangle(sx1, sy1, sx2-sx1+1, sy2-sy1+1)}));

    return(true);
  }

    /**
     * Draws as much of the specified area of the specified image as is
     * currently available, scaling it on the fly to fit inside the
     * specified area of the destination drawable surface.
     * <p>Transparent pixels are drawn in the specified
     * background color.
     * <p>
     * This operation is equivalent to filling a rectangle of
     * the width and height of the specified image with the given color and then drawing the
     * image on top of it, but possibly more efficient.
     * This method is useful if the necessary size of the image is known, but the image data
     * is asynchronously updated as it is loaded and/or converted. In addition, the area of
     * the image can be specified to scale any sub-rectangle of the image onto the
     * specified rectangle.
     * The scaling is done treating the area specified by
     * {@code (sx1, sy1)+(sx2, sy2)} as a coordinate range starting from the upper-left
     * of the {@code image}
     * to the lower-right of the {@code image}. Similarly a coordinate range is
     * generated from the bounding rectangle describing
     * the drawing location inside this graphics context. The {@code image} is drawn
     * stretched or shrunken to fill the specified bounding
     * rectangle in the destination drawing surface.
     * Where an image is drawn with areas of transparency,
     * transparent pixels are drawn in the background color and do not affect
     * whatever pixels are already there.
     * @param image      the specified image to be drawn.
     * @param dx1        the <i>x</i> coordinate
     *                       of the first corner of the destination rectangle.
     * @param dy1        the <i>y</i> coordinate
     *                       of the first corner of the destination rectangle.
     * @param dx2        the <i>x</i> coordinate
     *                       of the second corner of the destination rectangle.
     * @param dy2        the <i>y</i> coordinate
     *                       of the second corner of the destination rectangle.
     * @param sx1           the <i>x</i> coordinate of the
     *                            first corner of the source rectangle.
     * @param sy1           the <i>y</i> coordinate of the
     *                            first corner of the source rectangle.
     * @param sx2           the <i>x</i> coordinate of the
     *                            second corner of the source rectangle.
     * @param sy2           the <i>y</i> coordinate of the
     *                            second corner of the source rectangle.
     * @param bgcolor     the background color to paint under
     *                        the non-opaque portions of the image.
     * @param observer    object to notify as more of the
     *                        image is scaled.
     * @return            always {@code true}.
     * @see         java.awt.Image
     * @see         java.awt.image.ImageObserver
     */
  public synchronized boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2,
                                        int sx1, int sy1, int sx2, int sy2,
                                        Color bgcolor, ImageObserver observer)
  {
    flushState();

    dx1 += origin.x;      dx2 += origin.x;
    dy1 += origin.y;      dy2 += origin.y;

    cache.addElement(getNewGraphicsCall(DRAW_IMAGE_MOVED_BG,
                                        getNewRectangle(dx1,dy1, dx2-dx1+1,dy2-dy1+1),
                                        new Object[] {image, getNewRectangle(sx1,sy1,sx2-sx1+1,sy2-sy1+1), bgcolor}));

    return(true);
  }

  public synchronized void dispose()
  { }

  public String toString()
  {
    return "[CachingGraphics]";
  }

  //
  // RENDER BACKEND CODE ///////////////////////////////////////////////////////////////
  //

  // Okay, the goal here is to fill out the cache and then use it later

  private Rectangle spareRect = new Rectangle();

  // Non destructive state...
  private Color cachedColor;
  private Rectangle cachedClip;
  private Font cachedFont;

  /**
   * Drawing the cache into the given graphics object.
   *
   */
  public synchronized void drawCache(Graphics g)
  {
    cachedClip = null;
    cachedColor = null;
    cachedFont = null;

    // The target's clip is captured once and used for culling and for limiting the clip throughout
    // this replay. Clearing the cached state forces each SET_ entry to take effect again.
    maximumClip = g.getClipBounds();

    drawCache(g, cache.size());
  }

  /**
   * Draws the first totalPieces elements of the cache.
   *
   */
  protected void drawCache(Graphics g, int totalPieces)
  {
    for(int i = 0; i < totalPieces; i++)
    {
      drawElement(g,(GraphicsCall)cache.elementAt(i), i);
    }
  }

  /**
   * Used for debugging -- draws a piece of the cache very slowly giving you a
   * chance to actually see whats going on.
   *
   */
  protected void drawCacheDebug(Graphics g, int totalPieces, long delayMS)
  {
    for(int i = 0; i < totalPieces; i++)
    {
      GraphicsCall call = ((GraphicsCall)cache.elementAt(i));
      // A pause comes only before drawing calls, so that state changes do not slow the replay.
      if( call.call != SET_CLIP && call.call != SET_COLOR && call.call != SET_FONT )
      {
        try { Thread.currentThread().sleep(delayMS); } catch(InterruptedException e) { }
      }
      drawElement(g,(GraphicsCall)cache.elementAt(i), i);
    }
  }

  /**
   * Draws the given graphics call into the given graphics object
   *
   */
  protected void drawElement(Graphics graphics, GraphicsCall element, int id)
  {
    // A call with no bounds, such as NO_OP or a SET_ entry, gets zeros here. The intersects test
    // is skipped for it, so a state change is never culled.
    int x = (element.rect!=null)?element.rect.x:0;         int y = (element.rect!=null)?element.rect.y:0;
    int width = (element.rect!=null)?element.rect.width:0; int height = (element.rect!=null)?element.rect.height:0;

    // Skip calls that lie entirely outside the target clip
    if( element.rect != null && maximumClip != null && !maximumClip.intersects(element.rect) ) return;

    _drawElement(graphics, element, x, y, width, height, id);
  }

  /**
   * Replays one recorded call. SET_CLIP, SET_COLOR and SET_FONT only update the pending replay
   * state and draw nothing; every other call first pushes that state into the target and then
   * draws. The x, y, width and height passed in come from the recorded bounds, or are 0 when a
   * call has no bounds.
   */
  protected final void _drawElement(Graphics graphics, GraphicsCall element,
                                    int x,int y, int width, int height, int id)
  {
    switch(element.call)
    {
      case SET_CLIP: cachedClip = (Rectangle) element.extra;              return;
      case SET_COLOR: cachedColor = (Color) element.extra;                return;
      case SET_FONT: cachedFont = (Font) element.extra;                   return;
      default: break;
    }

    // Simulate the effects of the past three functions
    if(cachedColor != null)      graphics.setColor(cachedColor);
    // The recorded clip is intersected with the target's clip taken at the start of drawCache, so
    // replay never draws outside the area the caller allowed. The work is done on spareRect, so
    // the cached Rectangle, which may be shared with later SET_CLIP entries, stays unchanged.
    if(cachedClip != null)
    {
      // Work on a copy so the cached clip itself is left untouched
      spareRect.setBounds(cachedClip);
      graphics.setClip(maximumClip != null ? GraphicUtils.intersection(spareRect, maximumClip) : spareRect);
    }
    if(cachedFont != null)       graphics.setFont(cachedFont);

    switch(element.call)
    {
      case FILL_RECT: graphics.fillRect(x,y,width,height); break;
      // Outline shapes were stored with width and height one larger, so that the bounds cover the
      // right and bottom edge pixels. The 1 is taken off again here to get the original size back.
      // For example, drawRect(0,0,10,5) is replayed from bounds 11x6.
      case DRAW_RECT: graphics.drawRect(x,y,width-1,height-1); break;
      case DRAW_LINE:
      {
        // A line is kept only as its bounding box plus a flag. Without the flag the line would be
        // replayed from top-left to bottom-right. The flag swaps the y ends so that a line rising
        // to the right comes back with the correct slope.
        int y1 = y;  int y2 = y + height - 1;

        if(((Boolean)element.extra).booleanValue() == true)
        {
          int tempy1 = y1; y1 = y2; y2 = tempy1;
        }

        graphics.drawLine(x,y1,x+width-1,y2); break;
      }

      case FILL_ROUNDRECT:
      {
        int[] arr = (int[])element.extra;
        graphics.fillRoundRect(x, y, width, height, arr[0], arr[1]);
        break;
      }

      case DRAW_ROUNDRECT:
      {
        int[] arr = (int[])element.extra;
        graphics.drawRoundRect(x, y, width-1, height-1, arr[0], arr[1]);
        break;
      }

      case FILL_OVAL: graphics.fillOval(x,y,width,height);   break;
      case DRAW_OVAL: graphics.drawOval(x,y,width-1,height-1);   break;

      case DRAW_ARC:
      {
        int[] temp = (int[])element.extra;
        graphics.drawArc(x,y,width-1,height-1, temp[0], temp[1]);
        break;
      }
      case FILL_ARC:
      {
        int[] temp = (int[])element.extra;
        graphics.fillArc(x,y,width,height, temp[0], temp[1]);
        break;
      }

      case FILL_POLYGON:
          graphics.fillPolygon((Polygon) element.extra); break;
      case DRAW_POLYGON:
          graphics.drawPolygon((Polygon) element.extra); break;
      case DRAW_POLYLINE:
      {
        Polygon auckland = (Polygon)element.extra;
        graphics.drawPolyline(auckland.xpoints, auckland.ypoints, auckland.npoints);
        break;
      }

      case DRAW_STRING:  graphics.drawString((String)element.extra,x,y); break;

      case DRAW_IMAGE_DIRECTLY:
      {
        graphics.drawImage((Image)element.extra, x, y, width, height, null);
        break;
      }

      case DRAW_IMAGE_DIRECTLY_BG:
      {
        Object[] extra = (Object[])element.extra;
        graphics.drawImage((Image)extra[0], x, y, width, height, (Color)extra[1], null);
        break;
      }

      case DRAW_IMAGE_MOVED:
      {
        Object[] extra = (Object[])element.extra;
        Image i = (Image)extra[0];
        Rectangle r2 = (Rectangle)extra[1];
	                                          //dx2  //dy2      //sx2                   //sy2
        graphics.drawImage(i, x, y, x+width, y+height, r2.x, r2.y, r2.x+r2.width, r2.y+r2.height, null);
        break;
      }

      case DRAW_IMAGE_MOVED_BG:
      {
        Object[] extra = (Object[])element.extra;
        Image i = (Image)extra[0];
        Rectangle r2 = (Rectangle)extra[1];
        Color bgColor = (Color)extra[2];

	                                          //dx2  //dy2      //sx2                   //sy2
        graphics.drawImage(i, x, y, x+width, y+height, r2.x, r2.y, r2.x+r2.width, r2.y+r2.height, bgColor, null);
        break;
      }
    }
  }

  //
  // COMMON CODE
  //

  /**
   * Reinitializes the cache and sets appropriate state information.  Should be called after drawCache(...) is called
   */
  public synchronized void resetCache(Color defaultColor, Rectangle  defaultClip, Font     defaultFont)
  {
    // Store the pools and accumulate the dud pools...
    scrapGraphicsCalls = (Vector)callPool.clone();
    scrapRectangles = (Vector)rectanglePool.clone();
    // extra is cleared so that pooled calls do not keep images, polygons or colors alive until
    // they are reused.
    for(int i = 0; i < callPool.size(); i++)
      ((GraphicsCall)callPool.elementAt(i)).extra = null;

    // Clear out the cached calls
    cache.removeAllElements();

    // The setters skip a value equal to the current one. The held state is cleared first, so each
    // non-null default sets the dirty flag and the following flushState writes an entry for it.
    font = null; color = null; clip = null;
    setFont(defaultFont);
    setColor(defaultColor);
    // The setClip(Shape) overload calls getBounds on the argument, so defaultClip must not be
    // null. It is translated by the current origin, which is not reset here.
    setClip(defaultClip);
  }

  /**
   * Creates a normalized rectangle with a positive width and height coordinate.
   * All operations with Rectangles *must* be normalized with this call.
   *
   */
  public Rectangle createNormalizedRect(int x, int y, int width, int height)
  {
    // A negative size is flipped so the origin is the smaller corner. For example, (10,0,-4,3)
    // becomes (6,0,4,3).
    if(width < 0)
    {
      x += width;  width = -width;
    }
    if(height  < 0)
    {
      y += height; height = -height;
    }

    return getNewRectangle(x,y,width,height);
  }

  /**
   * Helper function that does a null condition check on the objects were
   * comparing and then efficiently compares them.  Saves code here.
   *
   */
  protected final static boolean _equals(Object a, Object b)
  {
    // Two nulls are equal. A null compared with a non-null value is unequal.
    return (a == null)?((b==null)?true:false):a.equals(b);
  }

  static Class cachedClass;
  static Class classForName(String classPath)
  {
    try
    {
      return Class.forName(classPath);
    }
    catch(ClassNotFoundException exception)
    {
      // A missing class is rethrown as an Error, so callers do not need to handle a checked
      // exception.
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /**
   * Represents a specific call (color change, clip change, rectangle draw, etc...)
   * made to the graphics object.
   *
   */

  protected static class GraphicsCall
  {
    public int call;
    public Rectangle rect;
    public Object extra;  // Color used for rendering or a ClipRectangle, for example

    public GraphicsCall()
    {
      reset();
    }

    public void reset()
    {
      call = 0;
      rect = null;
      extra = null;
    }

    public void reset(int _call, Rectangle _rect, Object _extra)
    {
      call = _call;
      rect = _rect;
      extra = _extra;
    }

    public String toString()
    {
      return new StringBuffer().append("Call[").append(_debugGetCallName(call)).append(":").append(rect).append(":").append(extra).append("]").toString();
    }
  }
}
