/*
 * Draws a link between two timeline objects as a chain of horizontal and vertical segments, then a
 * filled arrowhead at the destination. layout wraps the endpoints in a DefaultLinkLayout, and
 * paint reads that layout's endpoints together with the directions, arrowhead and break stored
 * under the "Painter Properties" paint data. When the source direction is vertical, paint swaps x
 * and y so one set of left-to-right route builders serves every case, then swaps the finished
 * route back. Each builder fills a vector from a six-slot pool that paint empties at its end.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObjectProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.ewt.painter.PaintContext;

public class RectilinearLinkPainter implements TimeBrowserLinkPainter
{
  public static final String RCS_ID = "$Header: RectilinearLinkPainter.java 115.2 2002/11/24 00:13:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * Reads the break from the link's own properties, using 0 when there are none, and passes break
   * + 1 as each of the last four DefaultLinkLayout arguments; a break of 8 gives 9.0 four times.
   * The casts fail with ClassCastException unless linkObject implements
   * TimeBrowserLinkObjectProperties and its properties are RectilinearLinkProperties or null.
   */
  public  TimeBrowserLinkLayout layout(
                                TimeBrowserLinkObject     linkObject,
                                TimeBrowserLinkRoot       root,
                                TimeBrowserLinkableRegion codestart,
                                TimeBrowserLinkableRegion codeend,
                                double                    startX,
                                int                         startXOffsetType,
                                double                    startY,
                                int                         startYOffsetType,
                                double                    endX,
                                int                         endXOffsetType,
                                double                    endY,
                                int                         endYOffsetType)
      throws ReferenceException
  {
    RectilinearLinkProperties props =
          (RectilinearLinkProperties)
          ((TimeBrowserLinkObjectProperties)linkObject).getLinkProperties();
    double inc = (props == null)? 0.0 : props.getBreak();
   return new DefaultLinkLayout(linkObject,
                                codestart, codeend,
                                root,
                                startX, startXOffsetType,
                                startY, startYOffsetType,
                                endX,   endXOffsetType,
                                endY,   endYOffsetType,
                                inc + 1.0,
                                inc + 1.0,
                                inc + 1.0,
                                inc + 1.0);
  }

  public boolean hitTest(TimeBrowserLinkLayout layout,
                         double              x, double y)
  { return false;}

  /**
   * Routes in layout space, scales each point by xScale and yScale, draws the line through
   * drawPolyline, then the arrowhead, and restores the caller's Graphics color before emptying the
   * vector pool. layout must be a DefaultLinkLayout or the cast fails.
   */
  public void paint(PaintContext        context,
                                 Graphics               g,
                                 TimeBrowserLinkLayout  layout,
                                 double                xScale,
                                 double                yScale)
  {
    Color oldColor = g.getColor();

    DefaultLinkLayout dll = (DefaultLinkLayout) layout;
    Color c = context.getPaintForeground();
    if (c == null)
      c = oldColor;

    int ps = context.getPaintState();

    RectilinearLinkProperties pp = (RectilinearLinkProperties)context.getPaintData("Painter Properties");
    if (pp != null )
    {
      boolean hinted = pp.isHintable();
    }

    // Without painter properties the route uses source direction RIGHT, destination direction
    // LEFT, a bend of 8 and the default arrowhead.
    Polygon arrowhead = (pp == null)? RectilinearLinkProperties.DEFAULT_ARROWHEAD :
                                      pp.getArrowhead();
    int srcDir = (pp == null)? RectilinearLinkProperties.RIGHT :
                               pp.getSourceLinkDirection();
    int dstDir = (pp == null)? RectilinearLinkProperties.LEFT :
                               pp.getDestinationLinkDirection();
    double bend = (pp == null)? 8 :
                                pp.getBreak();
    Point2D src = dll.getLayoutSource();
    Point2D dst = dll.getLayoutDestination();

    // A missing source end is drawn red and a missing destination end yellow, overriding the
    // chosen color; the source check comes first, so a link missing both is red.
    if (((TimeBrowserLinkLayout)dll).getSource() == null)
    {
      g.setColor(Color.red);
    }
    else if (((TimeBrowserLinkLayout)dll).getDestination() == null)
    {
      g.setColor(Color.yellow);
    }
    else
    {
        g.setColor(c);
    }

    // This code is more or less written as though we're flowing from left to right.
    // For top and bottom directions, we swap coordinates so that the problem
    // is reduced to the one we solve.  flipped indicates that we are actually
    // solving a top-bottom problem.
    double sx = src.getX(), sy = src.getY(), dx = dst.getX(), dy = dst.getY();
    int sd = srcDir, dd = dstDir;
    boolean flipped = false;
    // Only the source direction decides the swap. Afterwards sd is LEFT or RIGHT, and dd is
    // remapped to match: UP and DOWN become LEFT and RIGHT, while LEFT and RIGHT become UP and
    // DOWN. A horizontal source with a vertical destination stays unswapped and goes through the
    // turn cases below.
    if (  (srcDir & RectilinearLinkProperties.VERTICAL) != 0)
    {
      if (sd == RectilinearLinkProperties.UP)
        sd = RectilinearLinkProperties.LEFT;
      else if (sd == RectilinearLinkProperties.DOWN)
        sd = RectilinearLinkProperties.RIGHT;
      if (dd == RectilinearLinkProperties.UP)
        dd = RectilinearLinkProperties.LEFT;
      else if (dd == RectilinearLinkProperties.DOWN)
        dd = RectilinearLinkProperties.RIGHT;
      else if (dd == RectilinearLinkProperties.LEFT)
        dd = RectilinearLinkProperties.UP;
      else if (dd == RectilinearLinkProperties.RIGHT)
        dd = RectilinearLinkProperties.DOWN;
      double t;
      t = sx; sx = sy; sy = t;
      t = dx; dx = dy; dy = t;
      flipped = true;
    }

    Vector pointVector = null;

    // Equal DIRECTION bits mean both ends lie on the same axis;
    // otherwise the link has to make a ninety degree turn
    if ((sd & RectilinearLinkProperties.DIRECTION) ==  // Collinear situations
        (dd & RectilinearLinkProperties.DIRECTION))
    {
      if (sd == dd)    // U-shape
      {
        pointVector = getStraightAndBack(sx, sy, dx, dy,
                                         sd == RectilinearLinkProperties.RIGHT, bend);
      }
      else if (  ((sd == RectilinearLinkProperties.RIGHT) && (dx > sx))
              || ((sd == RectilinearLinkProperties.LEFT)  && (sx > dx)))
      {               // Straight line
        // The ends face each other with the destination ahead, e.g. RIGHT from (0,0) to (40,20)
        // gives (0,0), (20,0), (20,20), (40,20), with the vertical leg at the middle x.
        pointVector = getStraightAhead(sx, sy, dx, dy);
      }
      else
      {                // S-shape
        // The destination lies behind the exit side, so the route steps out by bend, crosses at
        // the middle y and steps in by bend; RIGHT from (100,0) to (20,40) with bend 8 gives
        // (100,0), (108,0), (108,20), (12,20), (12,40), (20,40), the six-point maximum.
        pointVector = getStraightAndBehind(sx, sy, dx, dy,
                                           sd == RectilinearLinkProperties.RIGHT, bend);
      }
    }
    else // ninety degree turns
    {
      // True when the destination x lies behind the source's exit side, e.g. RIGHT with dx < sx.
      if (// Forward
              ((sd == RectilinearLinkProperties.RIGHT) && (dx < sx))
            || (   (sd == RectilinearLinkProperties.LEFT)
                 && (dx > sx)))
      {
        // With more than two bends of y room, the route doubles back through the middle y;
        // otherwise it crosses one bend off dy before the last leg. For example, RIGHT from
        // (100,0) to (50,10) with UP and bend 8 fails 10 - 16 > 0 and gives (100,0), (108,0),
        // (108,2), (50,2), (50,10).
        if ((dd == RectilinearLinkProperties.UP) && (dy-2*bend > sy) ||
             (dd == RectilinearLinkProperties.DOWN) && (dy+2*bend  < sy))
        {
          pointVector = getRightAndBehind(sx, sy, dx, dy,
                                          sd == RectilinearLinkProperties.RIGHT, bend);
        }
        else
        {
          pointVector = getRightAndAround(sx, sy, dx, dy,
                                          sd == RectilinearLinkProperties.RIGHT,
                                          dd == RectilinearLinkProperties.DOWN, bend);
        }
      }
      else // away
      {
        // When dy - bend < sy for UP, or dy + bend > sy for DOWN, getRightAndAway detours;
        // otherwise a single corner at (dx, sy) joins the ends.
        if (  ((dd == RectilinearLinkProperties.UP)   && (dy-bend < sy))
           || ((dd == RectilinearLinkProperties.DOWN) && (dy+bend > sy)))
        {
          pointVector = getRightAndAway(sx, sy, dx, dy, dd == RectilinearLinkProperties.UP, bend);
        }
        else                           // Corner (L) shape
        {
          pointVector = getRightTurn(sx, sy, dx, dy);
        }
      }
    }
    if (flipped)
    {
      flipPoints(pointVector);
    }

    // Points are scaled and truncated to int pixels in the shared arrays; no route has more than
    // six points.
    for (int i = 0; i < pointVector.size(); ++i)
    {
      Point2D tempPoint = (Point2D)pointVector.elementAt(i);
      xpoints[i] = (int) (tempPoint.getX() * xScale);
      ypoints[i] = (int) (tempPoint.getY() * yScale);
    }
    drawPolyline(g, pp, xpoints, ypoints, pointVector.size());
    // OK, lets do the arrow
    if (arrowhead != null)
    {
      // A place to put the arrowhead once we rotate it
      Polygon drawMe = new Polygon();
      double angle = 0;
      double translateX = 0;

      // The angle follows the original dstDir rather than the swapped dd, because the arrowhead is
      // placed using the unswapped dst.
      if      (dstDir == RectilinearLinkProperties.LEFT)
      {
        angle = 0;
      }
      else if (dstDir == RectilinearLinkProperties.UP)
      {
        angle = -Math.PI/2;
      }
      else if (dstDir == RectilinearLinkProperties.RIGHT)
      {
        angle = -Math.PI;
      }
      else  // DOWN
      {
        angle = -Math.PI * 3/2;
      }

      // Rotate the arrowhead about the origin, then move it to the
      // destination point.
      for (int i = 0; i < arrowhead.npoints; i++)
      {
        // Rotates by angle in pixel units, so the arrowhead keeps its size whatever xScale and
        // yScale are; at LEFT (angle 0) the default arrowhead stays (-6,-3), (-6,3), (0,0).
        drawMe.addPoint(
           (int) ((arrowhead.xpoints[i] + translateX) * Math.cos(angle)
                   - (arrowhead.ypoints[i]) * Math.sin(angle)),
           (int)((arrowhead.xpoints[i] + translateX) * Math.sin(angle)
                  + (arrowhead.ypoints[i]) * Math.cos(angle)));
      }
      // Only the tip position is scaled: the origin moves onto the destination point in pixels.
      drawMe.translate((int) (dst.getX() * xScale),
                       (int) (dst.getY() * yScale));
      g.fillPolygon(drawMe);
    }
    g.setColor(oldColor);
    resetVectors();
  }

  /**
   * Reused by every paint; the longest route, from getStraightAndBehind, fills all six slots.
   */
  private final int[] xpoints = new int[6];// Can be up to six long
  private final int[] ypoints = new int[6];// Can be up to six long

  private static final int VECTOR_CACHE_SIZE = 6;// Number of cached point vectors

  private Vector getRightTurn(double sx, double sy, double dx, double dy)
  {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(dx, sy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  private Vector getStraightAhead(double sx, double sy, double dx, double dy)
  {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double((dx + sx)/2, sy));
    points.addElement(new Point2D.Double((dx + sx)/2, dy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  /**
   * flippable is true for RIGHT. If the destination lies farther along the exit direction, the
   * route is built from the destination and reversed, so the outer leg sits bend beyond the
   * farther end. RIGHT from (0,0) to (40,20) with bend 8 gives (0,0), (48,0), (48,20), (40,20).
   * The recursive call sees its ends swapped, so it does not recurse again.
   */
  private Vector getStraightAndBack(double sx, double sy,
                        double dx, double dy, boolean flippable, double bend)
  {
    if ((dx > sx) && flippable || (sx > dx) && ! flippable)
    {
      Vector points = getStraightAndBack(dx, dy, sx, sy, flippable, bend);
      return reversePoints(points);
    }

    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), dy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  private Vector getRightAndBehind(double sx, double sy, double dx, double dy,
                                                 boolean flippable, double bend)
  {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), (sy+dy)/2.0));
    points.addElement(new Point2D.Double(dx, (sy+dy)/2.0));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  /**
   * up adds bend to dy and otherwise subtracts it, so the crossing runs one bend off the
   * destination y.
   */
  private Vector getRightAndAround(double sx, double sy,
                                   double dx, double dy,
                                   boolean flippable,
                                   boolean up, double bend)
  {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend),
                                         dy+(up?bend:-bend)));
    points.addElement(new Point2D.Double(dx,
                                         dy+(up?bend:-bend)));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  /**
   * Builds the route from the swapped destination back to the swapped source, then swaps and
   * reverses it. RIGHT from (0,0) to (20,5) with UP and bend 8 gives (0,0), (10,0), (10,-3),
   * (20,-3), (20,5).
   */
  private Vector getRightAndAway(double sx, double sy,
                                 double dx, double dy,
                                 boolean flippable, double bend)
  {
    return flipAndReversePoints(getRightAndBehind(dy, dx, sy, sx, !flippable, bend));

  }

  private Vector getStraightAndBehind(double sx, double sy,
                                   double dx, double dy, boolean flippable,
                                   double bend)
  {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), sy));
    points.addElement(new Point2D.Double(sx+(flippable?bend:-bend), (sy+dy)/2));
    points.addElement(new Point2D.Double(dx - (flippable?bend:-bend), (sy+dy)/2));
    points.addElement(new Point2D.Double(dx - (flippable?bend:-bend), dy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  /**
   * Swaps each point's x and y in place, changing the vector's own Point2D objects.
   */
  private void flipPoints(Vector points)
  {
    for (int i = 0; i < points.size(); ++i)
    {
      Point2D tempPoint = (Point2D)points.elementAt(i);
      double x = tempPoint.getX();
      double y = tempPoint.getY();
      tempPoint.setLocation(y, x);
    }
  }
  /**
   * Copies references into another pooled vector in reverse order; the source vector stays taken
   * until resetVectors.
   */
  private Vector reversePoints(Vector points)
  {
    Vector newPoints = newVector();
    for (int i = points.size() - 1; i >= 0; --i)
      newPoints.addElement(points.elementAt(i));
    return newPoints;
  }
  private Vector flipAndReversePoints(Vector points)
  {
    Vector newPoints = newVector();
    for (int i = points.size() - 1; i >= 0; --i)
    {
      Point2D tempPoint = (Point2D)points.elementAt(i);
      double x = tempPoint.getX();
      double y = tempPoint.getY();
      tempPoint.setLocation(y,x);
      newPoints.addElement(tempPoint);
    }
    return newPoints;
  }
  /**
   * Hands out the next pooled vector. One paint takes at most two, a route and its reversed copy,
   * and an InternalError is thrown once all six are taken.
   */
  private Vector newVector()
  {
    if (vectorCacheSize >= VECTOR_CACHE_SIZE )
      throw new InternalError("Vector cache overflow");
    return vectorCache[vectorCacheSize++];
  }
  private void resetVectors()
  {
    for (int i = 0; i < VECTOR_CACHE_SIZE; i++)
      vectorCache[i].setSize(0);
    vectorCacheSize = 0;
  }

  private Vector[] vectorCache = new Vector[VECTOR_CACHE_SIZE];
  private int      vectorCacheSize;
  /**
   * Draws the link line; override to change how it is drawn, for
   * example to draw dashed lines.
   */
  protected void drawPolyline(Graphics g,
                              RectilinearLinkProperties prop,
                              int[] xs,
                              int[] ys,
                              int count)
  {
    // prop is the painter properties from the paint data and is null when the context has none;
    // count is the number of valid entries in the six-slot arrays.
    g.drawPolyline(xs,ys,count);
  }

  /**
   * Creates the painter on the first call and returns that same object afterwards, so every caller
   * shares its point arrays and vector pool.
   */
  public static TimeBrowserLinkPainter getInstance()
  {
    if (instance == null)
    {
      instance =  new RectilinearLinkPainter();
    }
    return instance;
  }
  /**
   * Fills all six pool slots with empty Vectors, which newVector relies on.
   */
  protected RectilinearLinkPainter()
  {
    for (int i = 0; i <VECTOR_CACHE_SIZE; ++i )
      vectorCache[i] = new Vector();
  }

  private static TimeBrowserLinkPainter instance;
}
