/*
 * Represents a polygon-based graph element that can be painted, hilited, hit-tested and written to
 * SVG. Its geometry is either m_polygon in virtual coordinates or m_destPolygon already in
 * destination coordinates, and an optional Area or Arc2D replaces the polygon when drawing.
 * paintIt and renderItToSVG pick the destination geometry the same way and optionally scale the
 * fill colour by m_fIntensity. They then hand off to paint or renderToSVG, which choose arc, area,
 * pie path or polygon in that order.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Map;

import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.math.FP;

/**
 *  Detectable polygon object.
 */
public class DetPolygon extends DetObj
{
  /**
   * Shape in virtual coordinates; null when the destination-polygon constructor is used.
   */
  Polygon m_polygon;
  /**
   * Shape already in destination coordinates; when set, each method checks it before m_polygon.
   */
  Polygon m_destPolygon;
  /**
   * Multiplier applied to each RGB channel of the fill colour when the fill type is 1; 1.0 leaves
   * the colour unchanged.
   */
  double m_fIntensity;
  /**
   * When non-null, drawn instead of the polygon, while the polygon still drives hit testing and
   * bounds.
   */
  Area m_area = null;
  Arc2D m_arc2D = null;

  /**
   *  Constructor for the DetPolygon object
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      Rectangle clipRect)
  {
    this(detectiv, id, poly, blackBox, clipRect, 1.0, true);
  }

  /**
   *  Constructor for the DetPolygon object
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      double fIntensity)
  {
    // This overload makes the object hiliteable and passes no clip rectangle.
    super(detectiv, id, blackBox, null, false, true, true);

    m_polygon = poly;
    m_fIntensity = fIntensity;
  }

  /**
   *  Constructor for the DetPolygon object
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      double fIntensity,
      boolean bHiliteable)
  {
    this(detectiv, id, poly, blackBox, null, fIntensity, bHiliteable);
  }
  
  /**
   *  Constructor for the DetPolygon object drawn as an area
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      double fIntensity,
      boolean bHiliteable,
      Area area)
  {
    // Delegates first, then attaches the Area used for painting, hiliting and SVG.
    this(detectiv, id, poly, blackBox, null, fIntensity, bHiliteable);
    m_area = area;
  }

  /**
   *  Constructor for the DetPolygon object drawn as an arc
   */
  public DetPolygon(Detectiv detectiv,
		  IdentObj id,
		  Polygon poly,
		  BlackBoxIF blackBox,
		  double fIntensity,
		  boolean bHiliteable,
		  Arc2D arc)
  {
	  this(detectiv, id, poly, blackBox, null, fIntensity, bHiliteable);
	  m_arc2D = arc;

  }

  /**
   *  Constructor for the DetPolygon object
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      Rectangle clipRect,
      double fIntensity,
      boolean bHiliteable)
  {
    super(detectiv, id, blackBox, clipRect, false, true, bHiliteable);

    m_polygon = poly;
    m_fIntensity = fIntensity;
  }

  /**
   *  Constructor for the DetPolygon object with a polygon in dest coords
   */
  public DetPolygon(Detectiv detectiv,
      IdentObj id,
      Polygon poly,
      BlackBoxIF blackBox,
      boolean bHiliteable)
  {
    // m_polygon stays null; each method reads m_destPolygon first.
    super(detectiv, id, blackBox, null, false, true, bHiliteable);

    m_fIntensity = 1.0;
    m_destPolygon = poly;
  }

  /**
   *  Determine if objects are equivalent
   */
  public boolean equals(Object obj)
  {
    // Equality depends only on the identity object.
    if (!(obj instanceof DetPolygon))
      return false;

    DetPolygon detPolygon = (DetPolygon)obj;
    if (m_id.equals(detPolygon.m_id))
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
    // Destination polygons are converted back to virtual units through the perspective's VC.
    if (m_destPolygon != null)
      return m_Detectiv.getPerspective().getVC().destToVirt(m_destPolygon).getBounds();
    return m_polygon.getBounds();
  }

  /**
   *  Hilite the specified object using the specified graphics instance.
   */
  public void hilite(Graphics g, VC vc)
  {
    g.setXORMode(Color.yellow);
    if (m_destPolygon != null)
    {
      Graphics2D g2 = (Graphics2D)g;
      g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
      g2.drawPolygon(m_destPolygon);
    }
	else
	{
        m_Detectiv.getPerspective().getGraphType();
		Graphics2D g2 =	(Graphics2D)g;
    	// For arc or area shapes, when compareVersions does not report the Java version as older
    	// than 1.4.0 and primitive antialiasing is off, the outline is drawn with a 1.01 stroke,
    	// and the stroke is then reset to width 1.
    	if( (m_arc2D != null || m_area != null)  && Perspective.compareVersions(Perspective.m_JavaVersion,"1.4.0") != -1 && !m_Detectiv.getPerspective().getPrimitiveAntialiasing() )
        {
           	g2.setStroke(new BasicStroke(1.01f));
			if(m_arc2D!= null)
			   g2.draw( m_arc2D );
			else
			   g2.draw( m_area );
		   	g2.setStroke(new BasicStroke(1f));	 
		}
		else if( m_arc2D != null)
			g2.draw( m_arc2D );
		else if( m_area != null)
			g2.draw( m_area );
		else if (m_Detectiv.getPerspective().isPie())
		{
		  g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		  g2.draw(vc.virtToDestPath(m_polygon));
		}
		else
		{
		  g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
          Polygon dest = vc.virtToDest(m_polygon);
		  g2.drawPolygon(dest);
		}
	}
    // Leaves XOR mode so that later drawing paints normally.
    g.setPaintMode();
  }

  /**
   *  Determine if ParsedPoint is in this detectable object
   */
  public boolean isPointInObj(int x, int y, VC vc)
  {
    // Destination polygons are tested after converting the point to device units; otherwise the
    // test stays in virtual units, and m_bDetectable gates both.
    if (m_destPolygon != null)
      return(m_bDetectable && m_destPolygon.contains(vc.virtToDestX(x), vc.virtToDestY(y)));
    return (m_bDetectable && m_polygon.contains(x, y));
  }


  /**
   *  Determine if ParsedPoint is in this detectable object
   */
  public boolean isPointInObj(Point pt, VC vc)
  {
    return isPointInObj(pt.x, pt.y, vc);
  }


  /**
   *  Paint this object using the specified graphics instance.
   */
  public void paintIt(Graphics g, VC vc)
  {
    Polygon pDest = null;
	GeneralPath path = null;
    // The destination polygon is used as it is; arc and area cases still convert the polygon,
    // which paint skips; pie graphs use a path; others use an integer polygon.
    if (m_destPolygon != null)
      pDest = m_destPolygon;
	else
	{		
	  if (m_area != null || m_arc2D != null)
	    pDest = vc.virtToDest(m_polygon);
	  else if( m_Detectiv.getPerspective().isPie())	{
	    path = vc.virtToDestPath(m_polygon); } 
	  else
	     pDest = vc.virtToDest(m_polygon);
	}
	// Scaling applies only to fill type 1 when the intensity is not FP.equal to 1.0. Example:
	// colour (200,100,50) at intensity 0.5 becomes (100,50,25) with its alpha kept.
	if (!FP.equal(m_fIntensity, 1.0) &&
	    (m_blackBox.getFillType() == 1))
	{
		// The black box's fill colour is replaced just for this paint and restored afterwards.
		java.awt.Color colorOrig = m_blackBox.getFillColor();
		// Without a fill colour, the shape is painted unscaled.
		if (colorOrig == null)
		{
			paint(g, pDest, m_area, m_arc2D, path);
			return;
		}

		// An intensity that pushes a channel past 255 makes the Color constructor throw
		// IllegalArgumentException.
		double fR = colorOrig.getRed()   * m_fIntensity;
		double fG = colorOrig.getGreen() * m_fIntensity;
		double fB = colorOrig.getBlue()  * m_fIntensity;
		m_blackBox.setFillColor(new Color(FP.round(fR),
		    FP.round(fG), FP.round(fB), colorOrig.getAlpha()));
		paint(g, pDest, m_area, m_arc2D, path);
		m_blackBox.setFillColor(colorOrig);
	}
	else
		paint(g, pDest, m_area, m_arc2D, path);
  }

  public void renderItToSVG(
    java.util.Map context)
  {
    // Uses the same geometry choice and intensity handling as paintIt, routed to renderToSVG
    // instead.
    VC vc = (VC) context.get("svgVC");
    
    Polygon pDest = null;
	GeneralPath path = null;
    if (m_destPolygon != null)
      pDest = m_destPolygon;
	else {
		if( m_area != null || m_arc2D != null )
			pDest = vc.virtToDest(m_polygon);
		else if( m_Detectiv.getPerspective().isPie())
			 path = vc.virtToDestPath(m_polygon); 
		else
			pDest = vc.virtToDest(m_polygon);
	}

	if (!FP.equal(m_fIntensity, 1.0) &&
	    (m_blackBox.getFillType() == 1))
	{
		java.awt.Color colorOrig = m_blackBox.getFillColor();
		if (colorOrig == null)
		{
			renderToSVG(context, pDest, m_area, m_arc2D, path);
			return;
		}

		double fR = colorOrig.getRed()   * m_fIntensity;
		double fG = colorOrig.getGreen() * m_fIntensity;
		double fB = colorOrig.getBlue()  * m_fIntensity;
		m_blackBox.setFillColor(new Color(FP.round(fR),
		    FP.round(fG), FP.round(fB), colorOrig.getAlpha()));
		renderToSVG(context, pDest, m_area, m_arc2D, path);
		m_blackBox.setFillColor(colorOrig);
	}
	else
		renderToSVG(context, pDest, m_area, m_arc2D, path);
  }

  /**
   *  Set the bounds of this object. Does nothing.
   */
  public void setBounds(Rectangle rBounds)
  {
    // nothing
  }


  /**
   * Painting priority is arc, then area, then pie path, then polygon; the null check on path lets
   * pie graphs fall back to the polygon.
   */
  public void paint(Graphics g,
      Polygon p,
      Area area, Arc2D arc, GeneralPath path)
  {
	if (arc != null)
		m_blackBox.paint(g, arc);
	else if( area != null )
	    m_blackBox.paint(g, area);
	else if( m_Detectiv.getPerspective().isPie() && path != null)
          m_blackBox.paint(g, path);
    else
	  m_blackBox.paint(g, p);
  }

  /**
   *  Get the shape of this object in virtual coords
   */
  public Polygon getShape(VC vc)
  {
    // The destination polygon is converted back; otherwise the stored virtual polygon itself is
    // returned.
    if (m_destPolygon != null)
      return vc.destToVirt(m_destPolygon);
	else
	  return m_polygon;
  }

  /**
   * Writes one SVG element using the same priority as paint, closing it only if the writer opened
   * one.
   */
  protected void renderToSVG(
    java.util.Map context,
    Polygon p,
    Area area, Arc2D arc, GeneralPath path)
  {
      GraphSVGWriter writer = (GraphSVGWriter) context.get("svgWriter");

      boolean bStarted = false;
      if (arc != null)
          bStarted = writer.startElement(m_id, m_blackBox, arc);
      else if ( area != null)
          bStarted = writer.startElement(m_id, m_blackBox, area);
      else if (m_Detectiv.getPerspective().isPie() && path != null)
          bStarted = writer.startElement(m_id, m_blackBox, path);
      else
          bStarted = writer.startElement(m_id, m_blackBox, p);
      if (bStarted)
          writer.endElement();
  }
}
