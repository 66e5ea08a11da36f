package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Map;

import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.MathExt;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.PfjAssert;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.math.FP;

/**
 * A detectable line object.
 */
public class DetLine extends DetObj {
  protected static final int SLOP_FACTOR = 40;

  public static final int THIN_LINE = 0;

  /**
   * Endpoints are held in virtual coordinates and converted with VC.virtToDest only when drawn or
   * hit-tested.
   */
  protected Point m_pt1;
  protected Point m_pt2;
  protected Polygon m_polyLine;
  protected int m_nLineWidth;
  protected int m_lineStyle = Perspective.SOLID;
  protected boolean m_isMarker = false;


  /**
   * The constructor of a detectable line object.
   * 
   * @param m_Detectiv a monitor for detectable objects
   * @param id an id which saves scale, series, group & obj ids
   * @param ptx1 line start point x position
   * @param pty1 line start point y position
   * @param ptx2 line end point x position
   * @param pty2 line end point y position
   * @param blackBox a black box to draw it with
   * @param clipRect a clip rectangle
   * @param bMoveable is this object moveable (row value editable)
   * @param bDetectable is this object detectable (selectable)
   */
  public DetLine(Detectiv m_Detectiv, IdentObj id, int ptx1, int pty1, int ptx2, int pty2,
      BlackBoxIF blackBox, Rectangle clipRect, boolean bMoveable, boolean bDetectable) {
    this(m_Detectiv, id, ptx1, pty1, ptx2, pty2, blackBox, clipRect, bMoveable, bDetectable, 0);
  }


  public DetLine(Detectiv m_Detectiv, IdentObj id, int ptx1, int pty1, int ptx2, int pty2,
      BlackBoxIF blackBox, Rectangle clipRect,
      int nLineWidth, int nLineStyle) {
    this(m_Detectiv, id, ptx1, pty1, ptx2, pty2, blackBox, clipRect,
        nLineWidth);

    m_lineStyle = nLineStyle;
  }

  /**
   * The constructor of a detectable line object.
   * 
   * @param m_Detectiv a monitor for detectable objects
   * @param id an id which saves scale, series, group & obj ids
   * @param ptx1 line start point x position
   * @param pty1 line start point y position
   * @param ptx2 line end point x position
   * @param pty2 line end point y position
   * @param blackBox a black box to draw it with
   * @param clipRect a clip rectangle
   * @param nLineWidth 0 or 1 draws thin lines, else fat lines of the given width
   */
  public DetLine(Detectiv m_Detectiv, IdentObj id, int ptx1, int pty1, int ptx2, int pty2,
      BlackBoxIF blackBox, Rectangle clipRect, int nLineWidth) {
    // This form passes bMoveable false and bDetectable true, so such lines are always selectable
    // but never editable.
    super(m_Detectiv, id, blackBox, clipRect, false, true, true);

    m_pt1 = new Point(ptx1, pty1);
    m_pt2 = new Point(ptx2, pty2);

    m_nLineWidth = nLineWidth;
    m_polyLine = null;

    // Fat lines are drawn as filled shapes, so the fill colours are copied from the border colours
    // to keep the line one colour.
    if (m_nLineWidth != THIN_LINE) {
      m_blackBox.setFillColor(m_blackBox.getBorderColor());
      m_blackBox.setTransparentFillColor(m_blackBox.getTransparentBorderColor());
    }

    // Object ids 249 and 13 mark the line as a marker; the flag is passed on to the styled paint
    // and SVG calls.
    if (id.getObjectID() == 249
        || id.getObjectID() == 13) {
      m_isMarker = true;
    }
  }


  /**
   * The constructor of a detectable line object.
   * 
   * @param m_Detectiv a monitor for detectable objects
   * @param id an id which saves scale, series, group & obj ids
   * @param ptx1 line start point x position
   * @param pty1 line start point y position
   * @param ptx2 line end point x position
   * @param pty2 line end point y position
   * @param blackBox a black box to draw it with
   * @param clipRect a clip rectangle
   * @param bMoveable is this object moveable (row value editable)
   * @param bDetectable is this object detectable (selectable)
   * @param nLineWidth 0 or 1 draws thin lines, else fat lines of the given width
   */
  public DetLine(Detectiv m_Detectiv, IdentObj id, int ptx1, int pty1, int ptx2, int pty2,
      BlackBoxIF blackBox, Rectangle clipRect, boolean bMoveable, boolean bDetectable,
      int nLineWidth) {
    super(m_Detectiv, id, blackBox, clipRect, bMoveable, bDetectable, true);

    m_pt1 = new Point(ptx1, pty1);
    m_pt2 = new Point(ptx2, pty2);

    m_nLineWidth = nLineWidth;
    m_polyLine = null;

    if (m_nLineWidth != THIN_LINE) {
      m_blackBox.setFillColor(m_blackBox.getBorderColor());
      m_blackBox.setTransparentFillColor(m_blackBox.getTransparentBorderColor());
    }

    // Same marker test as in the other full constructor; the two must be kept in step.
    if (id.getObjectID() == 249
        || id.getObjectID() == 13) {
      m_isMarker = true;
    }
  }


  public DetLine(Detectiv m_Detectiv, IdentObj id, int ptx1, int pty1, int ptx2, int pty2,
      BlackBoxIF blackBox, Rectangle clipRect, boolean bMoveable, boolean bDetectable,
      int nLineWidth, int nLineStyle) {
    // Line style is set after the chained constructor, which always leaves it SOLID.
    this(m_Detectiv, id, ptx1, pty1, ptx2, pty2, blackBox, clipRect, bMoveable, bDetectable,
        nLineWidth);

    m_lineStyle = nLineStyle;
  }



  /**
   * Is this object the same (same obj) as the passed in object?
   * 
   * @param obj object to compare to this object
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof DetLine)) {
      return false;
    }
    DetLine detLine = (DetLine) obj;
    // Equality depends only on the ident, so two lines with the same ids but different endpoints
    // compare equal; hashCode is not overridden.
    if (m_id.equals(detLine.m_id)) {
      return true;
    }
    return false;
  }

  /**
   * Return the begin point of this line object.
   */
  public Point getBeginPoint() {
    return m_pt1;
  }


  /**
   * Return the bounds of the this line object. For lines, we return the bounding rect of the line
   * itself.
   * 
   * @see #getLooseBounds
   * @see #setBounds
   */
  public Rectangle getBounds() {
    // Width and height are absolute differences, so a horizontal or vertical line gives a
    // zero-sized rectangle.
    return new Rectangle(Math.min(m_pt1.x, m_pt2.x), Math.min(m_pt1.y, m_pt2.y), Math
        .abs(m_pt1.x - m_pt2.x), Math.abs(m_pt1.y - m_pt2.y));
  }


  /**
   * Return the end point of this line object.
   */
  public Point getEndPoint() {
    return m_pt2;
  }


  /**
   * Hilite this line object.
   * 
   * @param g Graphics
   * @param vc VC
   */
  public void hilite(Graphics g, VC vc) {
    Point pt1 = vc.virtToDest(new Point(m_pt1.x, m_pt1.y));
    Point pt2 = vc.virtToDest(new Point(m_pt2.x, m_pt2.y));
    // XOR drawing lets a second hilite call with the same colour restore the original pixels.
    g.setXORMode(Color.yellow);
    g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
    g.setPaintMode();
  }

  /**
   * Is the passed in point (x,y) inside this detectable object.
   * 
   * @param x x
   * @param y y
   * @param vc vc
   * @return boolean
   */
  public boolean isPointInObj(int x, int y, VC vc) {
    if (!m_bDetectable) {
      return false;
    }

    // The polygon is built lazily with a half-width of at least 5, so a thin line still has a
    // usable hit area.
    if (m_polyLine == null) {
      m_polyLine = calcLine(Math.max(m_nLineWidth, 5), vc, false);
    }

    return m_polyLine.contains(x, y);
  }

  /**
   * Is the passed in point inside this line object.
   * 
   * @param pt pt
   * @param vc vc
   * @return boolean
   */
  public boolean isPointInObj(Point pt, VC vc) {
    return isPointInObj(pt.x, pt.y, vc);
  }


  /**
   * Paint the line object.
   * 
   * @param g Graphics
   * @param vc VC
   */
  public void paintIt(Graphics g, VC vc) {
    switch (m_nLineWidth) {
      case THIN_LINE:
      // Widths 0 and 1 both draw as a one-pixel line; a solid style uses the plain two-point
      // paint.
      case 1:
        if (m_lineStyle == Perspective.SOLID) {
          m_blackBox.paint(g, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2));
        } else {
          m_blackBox.paint(g, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2), 1, m_lineStyle, m_isMarker);
        }
        break;

      default:
        m_blackBox.paint(g, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2), m_nLineWidth, m_lineStyle, m_isMarker);
        break;
    }
    // Dropping the cached polygon makes the next hit test rebuild it with the VC used at that
    // time.
    m_polyLine = null;
  }

  /**
   * Render this line object with SVG.
   * 
   * @param context
   */
  public void renderItToSVG(Map context) {
    // The context map must hold a GraphSVGWriter under "svgWriter" and a VC under "svgVC".
    GraphSVGWriter writer = (GraphSVGWriter) context.get("svgWriter");
    VC vc = (VC) context.get("svgVC");

    switch (m_nLineWidth) {
      case THIN_LINE:
      case 1:
        if (m_lineStyle == Perspective.SOLID) {
          // endElement is called only when startElement reports that an element was opened.
          if (writer.startElement(m_blackBox, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2))) {
            writer.endElement();
          }
        } else {
          if (writer.startElement(m_blackBox, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2), 1,
              m_lineStyle, m_isMarker)) {
            writer.endElement();
          }
        }
        break;
      default:
        if (writer.startElement(m_blackBox, vc.virtToDest(m_pt1), vc.virtToDest(m_pt2), m_nLineWidth,
            m_lineStyle, m_isMarker)) {
          writer.endElement();
        }
        break;
    }
    m_polyLine = null;
  }

  /**
   * Set the begin point of this line object.
   * 
   * @param aPoint aPoint
   */
  public void setBeginPoint(Point aPoint) {
    m_pt1 = aPoint;
  }

  /**
   * Set the end point of this line object.
   * 
   * @param aPoint aPoint
   */
  public void setEndPoint(Point aPoint) {
    m_pt2 = aPoint;
  }


  /**
   * Set the bounds of this DrawObj. Absolutely undefined for lines, be wary!.
   */
  public void setBounds(Rectangle rBounds) {}

  /**
   * Calc the line.
   * 
   * @param nLineWidth nLineWidth
   * @param vc vc
   * @param bWantEndcaps bWantEndcaps
   */
  private Polygon calcLine(int nLineWidth, VC vc, boolean bWantEndcaps) {
    Polygon poly = new Polygon();

    Point pt0, pt1;
    // Endpoints are put in left-to-right order in destination space so that dx is never negative.
    if (m_pt1.x < m_pt2.x) {
      pt0 = vc.virtToDest(m_pt1);
      pt1 = vc.virtToDest(m_pt2);
    } else {
      pt1 = vc.virtToDest(m_pt1);
      pt0 = vc.virtToDest(m_pt2);
    }
    PfjAssert.pfjAssert(pt0.x <= pt1.x);

    double dx = pt1.x - pt0.x;
    double dy = pt1.y - pt0.y;

    // radians to degrees
    double fAngleDeg = Math.atan2(dy, dx) * 57.29577951308232;

    if (bWantEndcaps) {
      // The end caps sweep from +90 to +270 degrees around pt0 and from -90 to +90 around pt1, one
      // point every 10 degrees, making a rounded outline; the bounds 272 and 92 make sure the last
      // step is included despite floating-point error.
      for (double delta = 90d; FP.lessThan(delta, 272d); delta += 10d) {
        Point pt = vc.destToVirt(MathExt.polToCart(fAngleDeg + delta, nLineWidth, pt0));
        poly.addPoint(pt.x, pt.y);
      }

      for (double delta = -90d; FP.lessThan(delta, 92d); delta += 10d) {
        Point pt = vc.destToVirt(MathExt.polToCart(fAngleDeg + delta, nLineWidth, pt1));
        poly.addPoint(pt.x, pt.y);
      }

    } else {
      // degrees to radians
      double angle = (fAngleDeg + 90) * 0.017453292519943295;
      // Each corner lies nLineWidth pixels away at right angles to the line; for a horizontal line
      // of width 5 from (0,0), the corners are (0,5) and (0,-5).
      int x0 = pt0.x + (int) Math.round(nLineWidth * Math.cos(angle));
      int y0 = pt0.y + (int) Math.round(nLineWidth * Math.sin(angle));
      poly.addPoint(x0, y0);

      angle = (fAngleDeg + 270) * 0.017453292519943295;
      int x1 = pt0.x + (int) Math.round(nLineWidth * Math.cos(angle));
      int y1 = pt0.y + (int) Math.round(nLineWidth * Math.sin(angle));
      poly.addPoint(x1, y1);

      // Minus 90 and plus 270 degrees give the same direction, so the corners run clockwise around
      // the rectangle.
      angle = (fAngleDeg - 90) * 0.017453292519943295;
      int x2 = pt1.x + (int) Math.round(nLineWidth * Math.cos(angle));
      int y2 = pt1.y + (int) Math.round(nLineWidth * Math.sin(angle));
      poly.addPoint(x2, y2);

      angle = (fAngleDeg + 90) * 0.017453292519943295;
      int x3 = pt1.x + (int) Math.round(nLineWidth * Math.cos(angle));
      int y3 = pt1.y + (int) Math.round(nLineWidth * Math.sin(angle));
      poly.addPoint(x3, y3);

      // The first corner is added again to close the outline before the polygon is mapped back to
      // virtual coordinates.
      poly.addPoint(x0, y0);
      poly = vc.destToVirt(poly);
    }
    return poly;
  }

  public Polygon getShape(VC vc) {
    // The same half-width floor of 5 as the hit test, but the polygon is not cached.
    return calcLine(Math.max(m_nLineWidth, 5), vc, false);
  }
}
