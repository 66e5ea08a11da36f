/*
 * Represents an oval graph element that can be painted, hilited, hit-tested and written to SVG.
 * Its shape comes from a rectangle in virtual coordinates (m_rBounds), a rectangle in destination
 * coordinates, or a polygon in destination coordinates. Which one is used depends on
 * m_bDestCoords, m_bDrawCircular and which of the destination fields is non-null. Each drawing,
 * testing and bounds method branches on those fields and converts between virtual and destination
 * space through a VC. When m_bClip is set, the inherited clip rectangle narrows bounds and hit
 * tests, and it is pushed onto the Graphics around drawing before the previous clip is restored.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PrinterGraphics;
import java.util.Map;

import oracle.bali.ewt.print.PrinterGraphics2DProxy;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.VC;

/**
 *  Detectable oval object.
 */
public class DetOval extends DetObj
{
  /**
   * Oval bounds in virtual coordinates; read when m_bDestCoords is false and by the circular
   * branch of getBounds(VC).
   */
  Rectangle m_rBounds;
  /**
   * Oval bounds already in destination coordinates; set only by the destCoords constructors and
   * may be null, in which case m_polygon gives the shape.
   */
  Rectangle m_rDestBounds;
  /**
   * Destination-coordinate polygon for the oval; outlined or painted instead of an oval when the
   * destination rectangle is missing or small.
   */
  Polygon m_polygon;
  /**
   * When true the oval is outlined only, so hit tests accept just a band around the outline
   * instead of the interior.
   */
  boolean m_bNoFill;
  /**
   * When true, getBounds(VC) squares the destination bounds so the oval is drawn as a circle
   * centred in the original rectangle.
   */
  boolean m_bDrawCircular;
  boolean m_bDestCoords = false; // bounds are in dest coords
  /**
   * Set only by the destCoords constructor that takes a clip rectangle, and only when that
   * rectangle is non-null; every other constructor leaves it false, even when it passes a clip
   * rectangle to the superclass.
   */
  boolean m_bClip = false;
  /**
   * Line width handed to the painter and SVG writer when getReferenceObject() is true; it is zero
   * unless the line-width constructor is used.
   */
  int m_nReferenceLineWidth = 0;
  int m_nUnitWidth = 0;

  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox)
  {
    // Defaults are: no clip, not moveable, detectable, filled, not circular.
    this(m_Detectiv, id, x, y, width, height, blackBox, null, false, true, false, false);
  }

  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      boolean bMoveable,
      boolean bDetectable)
  {
    this(m_Detectiv, id, x, y, width, height, blackBox, clipRect, bMoveable, bDetectable, false, false);
  }

  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      boolean bMoveable,
      boolean bDetectable,
      boolean bNoFill)
  {
    // Unlike the shorter overloads, this one draws the oval as a circle.
    this(m_Detectiv, id, x, y, width, height, blackBox, clipRect, bMoveable, bDetectable, bNoFill, true);
  }

  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      boolean bMoveable,
      boolean bDetectable,
      boolean bNoFill,
      int nLineWidth,
      int nUnit)
  {
    this(m_Detectiv, id, x, y, width, height, blackBox, clipRect, bMoveable, bDetectable, bNoFill, true,
        nLineWidth, nUnit);
  }

 /**
  * Private constructor
  */
  private DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      boolean bMoveable,
      boolean bDetectable,
      boolean bNoFill,
      boolean bDrawCircular,
      int nWidth,
      int nUnit)
  {
    // Only this constructor chain stores the reference line width and unit width; the other
    // private constructor leaves them at zero.
    super(m_Detectiv, id, blackBox, clipRect, bMoveable, bDetectable);

    m_rBounds = new Rectangle(x, y, width, height);
    m_bNoFill = bNoFill;
    m_bDrawCircular = bDrawCircular;
    m_nReferenceLineWidth = nWidth;
    m_nUnitWidth = nUnit;
  }

 /**
  * Private constructor
  */
  private DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      boolean bMoveable,
      boolean bDetectable,
      boolean bNoFill,
      boolean bDrawCircular)
  {
    super(m_Detectiv, id, blackBox, clipRect, bMoveable, bDetectable);

    m_rBounds = new Rectangle(x, y, width, height);
    m_bNoFill = bNoFill;
    m_bDrawCircular = bDrawCircular;
  }


  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      boolean bDrawCircular)
  {
    // Moveable, detectable, filled, with no clip; whether it is drawn as a circle is up to the
    // caller.
    this(m_Detectiv, id, x, y, width, height, blackBox, null, true, true, false, bDrawCircular);
  }

  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int x,
      int y,
      int width,
      int height,
      BlackBoxIF blackBox,
      boolean bMoveable,
      boolean bDetectable)
  {
    this(m_Detectiv, id, x, y, width, height, blackBox, null, bMoveable, bDetectable, false, false);
  }


  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      int width,
      int height,
      BlackBoxIF blackBox,
      Rectangle clipRect)
  {
    // The oval starts at the origin; its position can be supplied later through setBounds.
    this(m_Detectiv, id, 0, 0, width, height, blackBox, clipRect, false, true, false, false);
  }


  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      Rectangle r,
      BlackBoxIF blackBox,
      Rectangle clipRect)
  {
    this(m_Detectiv, id, r.x, r.y, r.width, r.height, blackBox, clipRect, false, true, false, false);
  }


  /**
   *  Constructor for the DetOval object
   */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      Rectangle r,
      BlackBoxIF blackBox,
      boolean destCoords,
      Polygon p)
  {
    // The shape is given in destination coordinates; m_rBounds is left unset and no clip is
    // applied.
    super(m_Detectiv, id, blackBox, null, false, true);
    m_bDestCoords = destCoords;
    m_rDestBounds = r;
    m_polygon = p;
    m_bNoFill = false;
    m_bDrawCircular = false;
  }

  /**
  * Constructor for an oval given in dest coords, clipped to clipRect
  * when one is given.
  */
  public DetOval(Detectiv m_Detectiv,
      IdentObj id,
      Rectangle r,
      BlackBoxIF blackBox,
      boolean destCoords,
      Polygon p,
      Rectangle clipRect)
  {
    super(m_Detectiv, id, blackBox, clipRect, false, true);
    m_bDestCoords = destCoords;
    m_rDestBounds = r;
    m_polygon = p;
    m_bNoFill = false;
    m_bDrawCircular = false;
    m_bClip = (clipRect != null);
  }

  /**
   *  Determine if objects are equivalent
   */
  public boolean equals(Object obj)
  {
    // Equality depends only on the identity object, so two ovals with the same id but different
    // bounds compare equal.
    if (!(obj instanceof DetOval))
      return false;

    DetOval detOval = (DetOval)obj;
    if (m_id.equals(detOval.m_id))
      return true;

    return false;
  }

  /**
   *  Get the bounds of this object
   *
   * @return    The bounds value
   */
  public Rectangle getBounds()
  {
    // Destination shapes are converted back to virtual units through the perspective's VC, and the
    // rectangle is preferred over the polygon's bounding box.
    Rectangle ret = null;
    if (m_bDestCoords)
    {
      if (m_rDestBounds != null)
        ret = m_Detectiv.getPerspective().getVC().destToVirt(m_rDestBounds);
      else
        ret = m_Detectiv.getPerspective().getVC().destToVirt(m_polygon.getBounds());
    }
    else
      ret = m_rBounds;
    
    // intersection returns a new Rectangle, so clipping never changes the stored bounds.
    if (m_bClip && ret != null)
      ret = ret.intersection(m_clipRect);

    return ret;
  }

  /**
   *  Get the bounds of this object
   *
   * @return    The bounds value
   */
  public Rectangle getBounds(VC vc)
  {
    Rectangle ret = null;
    // The circular case takes precedence over m_bDestCoords and always starts from m_rBounds.
    // Example: a destination rect of 100x60 at (10,20) gives a diameter of 60 and shifts x by
    // (100-60)/2 = 20, producing a 60x60 square at (30,20), which is then converted back.
    if (m_bDrawCircular)
    {
      // A copy of the virtual bounds is converted, so that the squaring is done in pixels.
      Rectangle rDest = vc.virtToDest(new Rectangle(m_rBounds.x, m_rBounds.y, m_rBounds.width, m_rBounds.height));
      int diameter = Math.min(rDest.width, rDest.height);
      rDest.x += ((rDest.width - diameter) / 2);
      rDest.y += ((rDest.height - diameter) / 2);
      rDest.height = diameter;
      rDest.width = diameter;
      ret = vc.destToVirt(rDest);
    }
    else if (m_bDestCoords)
    {
      if (m_rDestBounds != null)
        ret = vc.destToVirt(m_rDestBounds);
      else
        ret = vc.destToVirt(m_polygon.getBounds());
    }
    else
      ret = m_rBounds;

    if (m_bClip && ret != null)
      ret = ret.intersection(m_clipRect);

    return ret;
  }

  /**
   *  Hilite the specified object using the specified graphics instance.
   */
  public void hilite(Graphics g, VC vc)
  {
    Shape shape = null;
    // The current clip is saved, so it can be restored on both return paths after the oval's clip
    // is installed.
    if (m_bClip)
    {
      Rectangle rClip = vc.virtToDest(m_clipRect);
      shape = g.getClip();
      g.setClip(rClip);
    }

    // Destination polygons are outlined when there is no destination rectangle or when it is
    // shorter than 26 pixels; otherwise an oval is drawn.
    if (m_bDestCoords && m_polygon != null && (m_rDestBounds == null || m_rDestBounds.height < 26))
    {
      // XOR with yellow lets a second identical call erase the hilite; setPaintMode returns to
      // normal drawing.
      g.setXORMode(Color.yellow);
      Graphics2D g2 = (Graphics2D)g;
      g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      g2.drawPolygon(m_polygon);
      g.setPaintMode();
      if (m_bClip)
        g.setClip(shape);
      return;
    }

    Rectangle dest;
    // A destination rectangle is used as it is; otherwise the possibly circular and clipped
    // virtual bounds are converted to device space.
    if (m_bDestCoords && m_rDestBounds != null)
      dest = m_rDestBounds;
    else
      dest = vc.virtToDest(getBounds(vc));

    g.setXORMode(Color.yellow);
    g.drawOval(dest.x, dest.y, dest.width, dest.height);
    g.setPaintMode();
    if (m_bClip)
      g.setClip(shape);
  }


  /**
   *  Determine if ParsedPoint is in this detectable object
   */
  public boolean isPointInObj(int x, int y, VC vc)
  {
    // A 5-pixel slop is converted to virtual units, so the outline tolerance stays constant on
    // screen.
    int slopHeight = vc.destToVirtHeight(5);
    int slopWidth = vc.destToVirtWidth(5);

    Rectangle rBounds = getBounds(vc);
    // For an unfilled oval, the point must lie inside the bounds grown by half the slop but
    // outside the bounds shrunk by half the slop. Example: with a slop of 10, bounds of 100x60
    // grow to 110x70 and then shrink to 90x50.
    if (m_bNoFill)
    {
      // work on a copy so the stored bounds are not changed
      rBounds = new Rectangle(rBounds);
      rBounds.grow(slopWidth / 2, slopHeight / 2);
      if (!isPointInOval(x, y, rBounds, vc))
        return false;
      else
      {
        // Shrinking by the full slop first undoes the earlier growth and then moves the edge half
        // a slop inward.
        rBounds.grow(-slopWidth, -slopHeight);
        if (isPointInOval(x, y, rBounds, vc))
          return false;
        else
          return true;
      }
    }
    return isPointInOval(x, y, rBounds, vc);
  }

  /**
   *  Determine if ParsedPoint is in this detectable object
   */
  public boolean isPointInObj(Point pt, VC vc)
  {
    return isPointInObj(pt.x, pt.y, vc);
  }

  /**
   * Tests a virtual-coordinate point against the ellipse inscribed in bounds or, for destination
   * shapes, against the stored rectangle or polygon after converting the point to device units.
   */
  private boolean isPointInOval(int x, int y, Rectangle bounds, VC vc)
  {
    if (!m_bDetectable)
      return false;

    boolean bInside;
    // m_clipRect is in virtual units, so the unconverted point is tested against it.
    if (m_bClip && !m_clipRect.contains(x, y))
      return false;

    if (!m_bDestCoords)
    {
      // The bounding-box test rejects early, and Rectangle.contains fails for an empty rectangle,
      // so a and b below are never zero.
      if (!bounds.contains(x, y))
        bInside = false;
      else
      {
        double a = (double)bounds.width / 2.0;
        double b = (double)bounds.height / 2.0;
        double xCenter = (double)bounds.x + ((double)bounds.width / 2.0);
        double yCenter = (double)bounds.y + ((double)bounds.height / 2.0);
        double dx = (double)x - xCenter;
        double dy = (double)y - yCenter;
        // Ellipse test (dx/a)^2 + (dy/b)^2 <= 1. Example: bounds 0,0,100x50 give a=50, b=25 and a
        // centre of (50,25); the point (90,25) gives 0.64 and is inside, while (95,45) gives
        // 0.81+0.64 = 1.45 and is outside.
        bInside = ((dx * dx) / (a * a) + (dy * dy) / (b * b) <= 1);
      }
    }
    else if ((m_rDestBounds != null) &&
        !m_rDestBounds.contains(vc.virtToDestX(x), vc.virtToDestY(y)))
      bInside = false;
    else if (m_polygon != null)
      bInside = (m_polygon.contains(vc.virtToDestX(x), vc.virtToDestY(y)));
    else
    {
      // Falls back to an ellipse test in device units on the destination rectangle.
      if (m_rDestBounds != null) bounds = m_rDestBounds;
      else bounds = m_polygon.getBounds();
      
      double a = bounds.width / 2.0;
      double b = bounds.height / 2.0;
      double xCenter = bounds.x + (bounds.width / 2.0);
      double yCenter = bounds.y + (bounds.height / 2.0);
      double dx = vc.virtToDestX(x) - xCenter;
      double dy = vc.virtToDestY(y) - yCenter;
      bInside = ((dx * dx) / (a * a) + (dy * dy) / (b * b) <= 1);
    }
    return bInside;
  }


  /**
   *  Paint this object using the specified graphics instance.
   */
  public void paintIt(Graphics g, VC vc)
  {
    Rectangle rClip;
    Shape shape = null;
    if(m_bClip)
      {
        // The clip is installed directly when the Graphics has none; an existing clip is
        // intersected with it instead.
        rClip = rClip = vc.virtToDest(m_clipRect);
        shape = g.getClip();
        if(shape == null)
          g.setClip(rClip);
        else
          g.clipRect(rClip.x, rClip.y, rClip.width, rClip.height);
    
      }


    // Destination shapes draw the rectangle as an oval on screen when it is taller than 25 pixels,
    // and on any printer graphics other than PrinterGraphics2DProxy whenever the rectangle exists;
    // otherwise the polygon is painted.
    if (m_bDestCoords)
    {
      if ( !(g instanceof PrinterGraphics) && 
                    m_rDestBounds != null &&
          m_rDestBounds.height > 25)
        m_blackBox.paint(g, m_rDestBounds, true, m_bNoFill);
      else
       if ((g instanceof PrinterGraphics) && !(g instanceof PrinterGraphics2DProxy) &&
                    (m_rDestBounds != null))
        m_blackBox.paint(g, m_rDestBounds, true, m_bNoFill);
      else if (m_polygon != null)
        m_blackBox.paint(g, m_polygon);
    }
    else
    {
      // Reference objects are painted with their own line width; going through getBounds(vc)
      // applies the circular and clip adjustments.
      if (getReferenceObject())
        m_blackBox.paint(g, vc.virtToDest(getBounds(vc)), true, m_bNoFill, m_nReferenceLineWidth);
      else
        m_blackBox.paint(g, vc.virtToDest(getBounds(vc)), true, m_bNoFill);
    }

    // Restores the clip saved before painting, which may be null.
    if (m_bClip)
      g.setClip(shape);
  }


  public void renderItToSVG(
    java.util.Map context)
  {
    // The context must hold the writer, the VC and svgIsBubble; the latter is unboxed directly, so
    // a missing entry throws NullPointerException.
    GraphSVGWriter writer = (GraphSVGWriter) context.get("svgWriter");
    VC vc = (VC) context.get("svgVC");

    boolean bBubbleGraph = ((Boolean) context.get("svgIsBubble")).booleanValue();
    String sPlotAreaClip = null;
    // For bubble graphs and object id 259, a plot-area clipPath is written once, and its
    // url(#plotAreaClip) reference is cached in the context so that later ovals reuse it.
    if (bBubbleGraph && m_id.getObjectID() == 259)
    {
      sPlotAreaClip = (String) context.get("svgPlotAreaClip");
      if (sPlotAreaClip == null)
      {
        Rectangle frameRect =
            (Rectangle) context.get("svgPlotAreaRect");
        if (frameRect != null)
        {
          // The clipPath wraps a rect built from svgPlotAreaRect; the rect is closed only if
          // startRectElement reports that it opened one.
          writer.startElement("clipPath");
          String clipID = "plotAreaClip";
          writer.writeAttribute("id", clipID);
      
          StringBuffer sb = new StringBuffer("url(#");
          sb.append(clipID);
          sb.append(")");
          sPlotAreaClip = sb.toString();

          context.put("svgPlotAreaClip", sPlotAreaClip);

          if (writer.startRectElement(frameRect))
            writer.endElement(); // rect
          writer.endElement(); // clipPath
        }
      }
    }

    // Follows the same shape choice as paintIt without the size and printer checks: the
    // destination rectangle first, then the polygon.
    if (m_bDestCoords)
    {
      if (m_rDestBounds != null)
      {
        boolean bStarted = writer.startElement(m_id,
            m_blackBox, m_rDestBounds, true, m_bNoFill);
        // The clip-path attribute is written only when the writer actually opened an element.
        if (bStarted)
        {
          if (sPlotAreaClip != null)
            writer.writeAttribute("clip-path", sPlotAreaClip);
          writer.endElement();
        }
      }
      else if (m_polygon != null)
      {
        boolean bStarted = writer.startElement(m_id,
            m_blackBox, m_polygon);
        if (bStarted)
        {
          if (sPlotAreaClip != null)
            writer.writeAttribute("clip-path", sPlotAreaClip);
          writer.endElement();
        }
      }
    }
    else
    {
      boolean bStarted;
      if (getReferenceObject())
        bStarted = writer.startElement(m_id,
            m_blackBox, vc.virtToDest(getBounds(vc)), true, m_bNoFill, m_nReferenceLineWidth);
      else
        bStarted = writer.startElement(m_id,
            m_blackBox, vc.virtToDest(getBounds(vc)), true, m_bNoFill);
      
      if (bStarted)
      {
        if (sPlotAreaClip != null)
          writer.writeAttribute("clip-path", sPlotAreaClip);
        writer.endElement();
      }
    }
  }

  /**
   *  Set the bounds of this object.
   */
  public void setBounds(Rectangle rBounds)
  {
    // Stores the caller's rectangle itself, so later changes to it move this oval;
    // destination-coordinate shapes do not read m_rBounds.
    m_rBounds = rBounds;
  }


  /**
   *  Get the shape of this object in virtual coords
   */
  public Polygon getShape(VC vc)
  {
    // The destination polygon is converted directly, without clipping; otherwise a bounds
    // rectangle, clipped when m_bClip is set, is turned into a polygon through rectToPoly.
    Polygon ret = null;
    if (m_polygon != null)
      ret = vc.destToVirt(m_polygon);
    else if (m_rDestBounds != null)
      if (m_bClip)
        ret = rectToPoly(m_clipRect.intersection(vc.destToVirt(m_rDestBounds)));
      else
        ret = rectToPoly(vc.destToVirt(m_rDestBounds));
    else
      if (m_bClip)
        ret = rectToPoly(m_clipRect.intersection(m_rBounds));
      else
        ret = rectToPoly(m_rBounds);

    return ret;
  }
}
