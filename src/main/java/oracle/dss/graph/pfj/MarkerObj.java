/*
 * Builds the on-screen shapes for one chart marker and hands them to the drawing layer while the
 * marker is being constructed. The main constructor checks the size, stores the placement, takes
 * the perspective from the Detectiv and then calls calc, which picks a shape builder from the
 * template's marker type. Each builder converts the virtual center and size to destination pixels
 * through the perspective's VC, forces a square, traces an outline and creates DetRect, DetOval,
 * DetPolygon, DetLine or DetImage objects bound to the Detectiv. In 3D mode the builders also
 * shift the outline by the stored depth to add side faces, and they divide the depth fields in
 * place as they do. The remaining methods only read the stored state or keep a reference label.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetImage;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetOval;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Holds the inputs for one marker. All drawing happens during construction, so an instance
 * afterwards mostly records where and how large the marker was drawn, plus an optional reference
 * label.
 */
public class MarkerObj {
  /**
   * Identity given to every draw object; in 3D each face gets its own copy with a distinct misc
   * ID.
   */
  protected IdentObj m_id;
  /**
   * Supplies the marker type, the base rectangle that the size percentages apply to, and the line
   * style. The constructor compares it against PRESET_BUBBLE by reference.
   */
  protected MarkerTemplate m_template;
  /**
   * Center in virtual coordinates. It is never null after construction, because a null argument is
   * replaced with (0,0).
   */
  protected Point m_center;
  /**
   * Percent of the template rectangle for most shapes. For example, 50 on a template width of 20
   * gives 10 virtual units. calcBubble and calcDrillUp use the value directly instead.
   */
  protected int m_markerSizeX;
  protected int m_markerSizeY;
  protected BlackBoxIF m_bb;
  /**
   * Clip rectangle passed to oval and image draw objects. It is null when the shortest constructor
   * is used.
   */
  protected Rectangle m_rClip;
  protected Detectiv m_Detectiv;
  /**
   * Taken from the Detectiv in the constructor; its VC performs every conversion between virtual
   * and destination coordinates.
   */
  protected Perspective m_Perspective;
  /**
   * Set only by setReferenceLabel; nothing in this class reads it apart from the getter.
   */
  protected String m_szRefLabel;
  protected double m_nData;
  /**
   * Selects the extruded drawing paths in the shape builders.
   */
  protected boolean m_threed = false;
  /**
   * Passed to polygon and rectangle draw objects only. Ovals get a literal true, images a literal
   * false, and lines get no such flag.
   */
  protected boolean m_bHiliteable = true;
  /**
   * Depth offsets in virtual units. The 3D oval path divides them by 2.5 and threedPolygons
   * divides them by 3, and both write the result back into these fields.
   */
  protected int m_nXDepth = 0;
  protected int m_nYDepth = 0;
  /**
   * Only ever compared with 90. Up to 90 the extrusion is built and sorted one way; above 90 it is
   * built and sorted the other way.
   */
  protected int m_nDepthAngle = 0;

  /**
   * Builds a flat marker by delegating with threed false and all depth values zero.
   */
  public MarkerObj(Detectiv a_Detectiv, IdentObj id, MarkerTemplate template,
     Point center, int markerSizeX, int markerSizeY, BlackBoxIF bb,
     Rectangle rClip, boolean bLimitSize)
  {
    this(a_Detectiv, id, template, center, markerSizeX, markerSizeY, bb,
      rClip, bLimitSize, false, 0, 0, 0);
  }

  // 3D Constructor....
  public MarkerObj(Detectiv a_Detectiv, IdentObj id, MarkerTemplate template,
     Point center, int markerSizeX, int markerSizeY, BlackBoxIF bb,
     Rectangle rClip, boolean bLimitSize, boolean threed, int nXDepth,
     int nYDepth, int nDepthAngle)
  {
    // Delegates with highlighting enabled.
    this(a_Detectiv, id, template, center, markerSizeX, markerSizeY, bb,
      rClip, bLimitSize, threed, nXDepth, nYDepth, nDepthAngle, true);
  }

  /**
   * Validates the size, stores every argument and then draws by calling calc, so the shape objects
   * exist as soon as construction returns. a_Detectiv must not be null, because its perspective is
   * read before calc. Because calc runs inside the constructor, any subclass override of calc or a
   * builder runs before the subclass's own field initializers.
   */
  public MarkerObj(Detectiv a_Detectiv, IdentObj id, MarkerTemplate template,
     Point center, int markerSizeX, int markerSizeY, BlackBoxIF bb,
     Rectangle rClip, boolean bLimitSize, boolean threed, int nXDepth,
     int nYDepth, int nDepthAngle, boolean bHiliteable)
  {
    // The 3D settings are stored first; the builders reached through calc at the end read them.
    m_threed = threed;
    m_nXDepth = nXDepth;
    m_nYDepth = nYDepth;
    m_nDepthAngle = nDepthAngle;
    m_bHiliteable = bHiliteable;

    // A missing center becomes the virtual origin, so the builders never dereference null.
    if( center == null )
      center = new Point(0,0);

    // The bubble template is recognised by reference, not by its marker type. Bubbles accept any
    // non-negative size, because calcBubble converts the size directly rather than as a
    // percentage.
    if( template == MarkerTemplateArray.PRESET_BUBBLE )
    {
      if( markerSizeX < 0)
        throw new AssertionException(0,Integer.MAX_VALUE,markerSizeX);
      if( markerSizeY < 0)
        throw new AssertionException(0,Integer.MAX_VALUE,markerSizeY);
    }
    else
    {
      // Other markers must stay between 0 and 100 when bLimitSize is true. When it is false, only
      // negative values are refused; 150, for example, passes and gives a marker one and a half
      // times the template rectangle.
      if( markerSizeX < 0 || (bLimitSize && markerSizeX > 100) )
        throw new AssertionException(0,100,markerSizeX);
  
      if( markerSizeY < 0 || (bLimitSize && markerSizeY > 100) )
        throw new AssertionException(0,100,markerSizeY);
    }

    m_id = id;
    m_template = template;
    m_center = center;
    m_markerSizeX = markerSizeX;
    m_markerSizeY = markerSizeY;
    m_bb = bb;
    m_rClip = rClip;
    m_Detectiv = a_Detectiv;
    // Cached once here; calc and every builder fetch the VC through it.
    m_Perspective = m_Detectiv.getPerspective();
    calc();
  }

  /**
   * Shortest form: no clip rectangle, and the 0 to 100 size limit is enforced.
   */
  public MarkerObj(Detectiv a_Detectiv, IdentObj id, MarkerTemplate template,
     Point center, int markerSizeX, int markerSizeY, BlackBoxIF bb)
  {
    this(a_Detectiv, id, template, center, markerSizeX, markerSizeY, bb,
      null, true);
  }


  /**
   * Dispatches on the template's marker type. 0 draws nothing, 4 and 10 both draw the horizontal
   * line, and any value outside 0 to 10 throws AssertionException. Each call in 3D mode divides
   * the stored depth again; through threedPolygons, for example, 30 becomes 10 on the first call
   * and 3 on the second.
   */
  public void calc()
  {
    switch (m_template.m_markerType) {
    case 0 :
      break;
    case 1 :
      calcRect();
      break;
    case 2 :
      calcOval();
      break;
    case 3 :
      calcDiamond();
      break;
    case 4 :
    case 10 :
      calcLine();
      break;
    case 5 :
      calcPlus();
      break;
    case 6 :
      calcTriangleDn();
      break;
    case 7 :
      calcTriangleUp();
      break;
    case 8 :
      calcDrillUp();
      break;
    case 9 :
      calcBubble();
      break;    
    default :
      throw new AssertionException("MarkerObj - unknown markerType = " + m_template.m_markerType);
    }
  }
  
   
  /**
   * Sizes the bubble straight from m_markerSizeX and m_markerSizeY, ignoring the template
   * rectangle, and keeps the larger converted side so the bubble stays round. Example: sizes that
   * convert to 2 and 1 pixels give width 2, which is raised to the 3-pixel minimum, so a 3 by 3
   * outline is traced. There is no odd-width rounding here, so even diameters reach _calcOval.
   */
  public void calcBubble()
  {
    // calc the rectangle that the oval should fit in.
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    // Conversion happens before the minimum is applied, so the floor of 3 is in pixels, not in
    // virtual units.
    int width  = vc.virtToDestWidth(m_markerSizeX);
    int height = vc.virtToDestHeight(m_markerSizeY);
    if( width < height )
      width = height;
    
    int minWidth = 3;
    if( width < minWidth )
      width = minWidth;   
    height = width;
    // actually draw the oval
    _calcOval(height, width, scaledPolygon, vc);
  }

  /**
   * Scales the template rectangle by the size percentages, converts the result to pixels and uses
   * the larger side as the diameter. The integer math multiplies before dividing, so a template
   * width of 12 at 50 percent gives 600 / 100 = 6 virtual units, and 7 percent of 12 gives 0.
   */
  public void calcOval()
  {
    // calc the rectangle that the oval should fit in.
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);
    int height = vc.virtToDestHeight(m_template.m_rect.height * m_markerSizeY/100);

    if(width < height)
      width = height;
    
    // Bubble graphs use a floor of 3 pixels and keep even sizes. Other graphs use a floor of 5 and
    // bump an even width up by one, so 6 becomes 7 and the outline has a single center pixel.
    if( m_Perspective.getJGraphType().isBubble() )
    {
      if (width < 3)
        width = 3;
    }
    else
    {
      // must be minimum 5 pixels wide.
      if(width < 5)
        width = 5;
  
      // Make the width odd so that it is symetric.
      if((width % 2) == 0)
        width++;
    } 
    
    // width the oval must be across
    height = width;
    

    // actually draw the oval
    _calcOval(height, width, scaledPolygon, vc);
  }

  /**
   * Traces a circle into scaledPolygon whose diameter is height, centred on the converted center.
   * It then creates either one DetOval (flat) or a side face and a front face (3D). Only height
   * drives placement and the table choice; width only sizes the bounding rectangle. Every caller
   * passes equal values.
   */
  private void _calcOval(int height, int width, Polygon scaledPolygon, VC vc)
  {
    int cx = vc.virtToDestX(m_center.x);
    int cy = vc.virtToDestY(m_center.y);

    // Top-left corner of the box. With height 7 and cx 100, x is 97, so the outline spans 97 to
    // 103 with 100 in the middle. An even height such as 6 spans cx-3 to cx+2.
    int x = cx-(height/2);
    int y = cy-(height/2);
    // The bounding rectangle is one pixel smaller than the diameter in each direction; height 7
    // gives 6 by 6, so its right and bottom edges fall on the last outline pixels.
    Rectangle scaledRect = new Rectangle(x, y, width-1, height-1);

    // Diameters 3 to 26 use fixed vertex lists. These are offsets from the box corner that stay
    // within 0 to height-1, and each list ends by repeating its first vertex to close the outline.
    // Larger diameters fall through to the computed circle. Smaller ones never arrive, because
    // every caller enforces a minimum of at least 3.
    switch( height )
    {
      // The smallest list puts one vertex at the middle of each side of the 3 by 3 box, giving a
      // diamond-shaped outline.
      case   3:
        scaledPolygon.addPoint(x+1,y);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x,y+1);
        scaledPolygon.addPoint(x+1,y);
        break;
      case   4:
        scaledPolygon.addPoint(x+1,y);
        scaledPolygon.addPoint(x+2,y);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+3,y+2);
        scaledPolygon.addPoint(x+2,y+3);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x,y+2);
        scaledPolygon.addPoint(x,y+1);
        scaledPolygon.addPoint(x+1,y);
        break;
      case   5:
        scaledPolygon.addPoint(x+1,y);
        scaledPolygon.addPoint(x+3,y);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+4,y+3);
        scaledPolygon.addPoint(x+3,y+4);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x,y+3);
        scaledPolygon.addPoint(x,y+1);
        scaledPolygon.addPoint(x+1,y);
        break;
      case   6:
        scaledPolygon.addPoint(x+2,y);
        scaledPolygon.addPoint(x+3,y);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+5,y+3);
        scaledPolygon.addPoint(x+4,y+4);
        scaledPolygon.addPoint(x+3,y+5);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x,y+3);
        scaledPolygon.addPoint(x,y+2);
        scaledPolygon.addPoint(x+1,y+1);
        scaledPolygon.addPoint(x+2,y);
        break;
      case   7:
        scaledPolygon.addPoint(x+2,y);
        scaledPolygon.addPoint(x+4,y);
        scaledPolygon.addPoint(x+5,y+1);
        scaledPolygon.addPoint(x+6,y+2);
        scaledPolygon.addPoint(x+6,y+4);
        scaledPolygon.addPoint(x+5,y+5);
        scaledPolygon.addPoint(x+4,y+6);
        scaledPolygon.addPoint(x+2,y+6);
        scaledPolygon.addPoint(x+1,y+5);
        scaledPolygon.addPoint(x,y+4);
        scaledPolygon.addPoint(x,y+2);
        scaledPolygon.addPoint(x+1,y+1);
        scaledPolygon.addPoint(x+2,y);
        break;
      case   8:
        scaledPolygon.addPoint(x+3,y);
        scaledPolygon.addPoint(x+4,y);
        scaledPolygon.addPoint(x+5,y+1);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+6,y+2);
        scaledPolygon.addPoint(x+7,y+3);
        scaledPolygon.addPoint(x+7,y+4);
        scaledPolygon.addPoint(x+6,y+5);
        scaledPolygon.addPoint(x+6,y+6);
        scaledPolygon.addPoint(x+5,y+6);
        scaledPolygon.addPoint(x+4,y+7);
        scaledPolygon.addPoint(x+3,y+7);
        scaledPolygon.addPoint(x+2,y+6);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+1,y+5);
        scaledPolygon.addPoint(x,y+4);
        scaledPolygon.addPoint(x,y+3);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x+1,y+1);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+3,y);
        break;
      case   9:
        scaledPolygon.addPoint(x+3,y);
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+7,y+2);
        scaledPolygon.addPoint(x+8,y+3);
        scaledPolygon.addPoint(x+8,y+5);
        scaledPolygon.addPoint(x+7,y+6);
        scaledPolygon.addPoint(x+7,y+7);
        scaledPolygon.addPoint(x+6,y+7);
        scaledPolygon.addPoint(x+5,y+8);
        scaledPolygon.addPoint(x+3,y+8);
        scaledPolygon.addPoint(x+2,y+7);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x,y+3);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x+1,y+1);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+3,y);
        break;
      case  10:
        scaledPolygon.addPoint(x+4,y);
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+8,y+2);
        scaledPolygon.addPoint(x+8,y+3);
        scaledPolygon.addPoint(x+9,y+4);
        scaledPolygon.addPoint(x+9,y+5);
        scaledPolygon.addPoint(x+8,y+6);
        scaledPolygon.addPoint(x+8,y+7);
        scaledPolygon.addPoint(x+7,y+8);
        scaledPolygon.addPoint(x+6,y+8);
        scaledPolygon.addPoint(x+5,y+9);
        scaledPolygon.addPoint(x+4,y+9);
        scaledPolygon.addPoint(x+3,y+8);
        scaledPolygon.addPoint(x+2,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x,y+4);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+4,y);
        break;
      case  11:
        scaledPolygon.addPoint(x+4,y);
        scaledPolygon.addPoint(x+6,y);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+8,y+1);
        scaledPolygon.addPoint(x+9,y+2);
        scaledPolygon.addPoint(x+9,y+3);
        scaledPolygon.addPoint(x+10,y+4);
        scaledPolygon.addPoint(x+10,y+6);
        scaledPolygon.addPoint(x+9,y+7);
        scaledPolygon.addPoint(x+9,y+8);
        scaledPolygon.addPoint(x+8,y+9);
        scaledPolygon.addPoint(x+7,y+9);
        scaledPolygon.addPoint(x+6,y+10);
        scaledPolygon.addPoint(x+4,y+10);
        scaledPolygon.addPoint(x+3,y+9);
        scaledPolygon.addPoint(x+2,y+9);
        scaledPolygon.addPoint(x+1,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x,y+6);
        scaledPolygon.addPoint(x,y+4);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+4,y);
        break;
      case  12:
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+6,y);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+9,y+1);
        scaledPolygon.addPoint(x+10,y+2);
        scaledPolygon.addPoint(x+10,y+4);
        scaledPolygon.addPoint(x+11,y+5);
        scaledPolygon.addPoint(x+11,y+6);
        scaledPolygon.addPoint(x+10,y+7);
        scaledPolygon.addPoint(x+10,y+9);
        scaledPolygon.addPoint(x+9,y+10);
        scaledPolygon.addPoint(x+7,y+10);
        scaledPolygon.addPoint(x+6,y+11);
        scaledPolygon.addPoint(x+5,y+11);
        scaledPolygon.addPoint(x+4,y+10);
        scaledPolygon.addPoint(x+2,y+10);
        scaledPolygon.addPoint(x+1,y+9);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x,y+6);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+1,y+2);
        scaledPolygon.addPoint(x+2,y+1);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y);
        break;
      case  13:
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+7,y);
        scaledPolygon.addPoint(x+8,y+1);
        scaledPolygon.addPoint(x+9,y+1);
        scaledPolygon.addPoint(x+10,y+2);
        scaledPolygon.addPoint(x+11,y+3);
        scaledPolygon.addPoint(x+11,y+4);
        scaledPolygon.addPoint(x+12,y+5);
        scaledPolygon.addPoint(x+12,y+7);
        scaledPolygon.addPoint(x+11,y+8);
        scaledPolygon.addPoint(x+11,y+9);
        scaledPolygon.addPoint(x+10,y+10);
        scaledPolygon.addPoint(x+9,y+11);
        scaledPolygon.addPoint(x+8,y+11);
        scaledPolygon.addPoint(x+7,y+12);
        scaledPolygon.addPoint(x+5,y+12);
        scaledPolygon.addPoint(x+4,y+11);
        scaledPolygon.addPoint(x+3,y+11);
        scaledPolygon.addPoint(x+2,y+10);
        scaledPolygon.addPoint(x+1,y+9);
        scaledPolygon.addPoint(x+1,y+8);
        scaledPolygon.addPoint(x,y+7);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x+2,y+2);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y);
        break;
      case  14:
        scaledPolygon.addPoint(x+4,y);
        scaledPolygon.addPoint(x+9,y);
        scaledPolygon.addPoint(x+10,y+1);
        scaledPolygon.addPoint(x+11,y+2);
        scaledPolygon.addPoint(x+12,y+3);
        scaledPolygon.addPoint(x+12,y+4);
        scaledPolygon.addPoint(x+13,y+5);
        scaledPolygon.addPoint(x+13,y+8);
        scaledPolygon.addPoint(x+12,y+9);
        scaledPolygon.addPoint(x+12,y+10);
        scaledPolygon.addPoint(x+11,y+11);
        scaledPolygon.addPoint(x+10,y+12);
        scaledPolygon.addPoint(x+9,y+13);
        scaledPolygon.addPoint(x+4,y+13);
        scaledPolygon.addPoint(x+3,y+12);
        scaledPolygon.addPoint(x+2,y+11);
        scaledPolygon.addPoint(x+1,y+10);
        scaledPolygon.addPoint(x,y+9);
        scaledPolygon.addPoint(x,y+4);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x+2,y+2);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+4,y);
        break;
      case  15:
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+9,y);
        scaledPolygon.addPoint(x+10,y+1);
        scaledPolygon.addPoint(x+11,y+1);
        scaledPolygon.addPoint(x+12,y+2);
        scaledPolygon.addPoint(x+13,y+3);
        scaledPolygon.addPoint(x+13,y+4);
        scaledPolygon.addPoint(x+14,y+5);
        scaledPolygon.addPoint(x+14,y+9);
        scaledPolygon.addPoint(x+13,y+10);
        scaledPolygon.addPoint(x+13,y+11);
        scaledPolygon.addPoint(x+12,y+12);
        scaledPolygon.addPoint(x+11,y+13);
        scaledPolygon.addPoint(x+10,y+13);
        scaledPolygon.addPoint(x+9,y+14);
        scaledPolygon.addPoint(x+5,y+14);
        scaledPolygon.addPoint(x+4,y+13);
        scaledPolygon.addPoint(x+3,y+13);
        scaledPolygon.addPoint(x+2,y+12);
        scaledPolygon.addPoint(x+1,y+11);
        scaledPolygon.addPoint(x+1,y+10);
        scaledPolygon.addPoint(x,y+9);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+1,y+3);
        scaledPolygon.addPoint(x+2,y+2);
        scaledPolygon.addPoint(x+3,y+1);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y);
        break;
      case  16:
        scaledPolygon.addPoint(x+5,y);
        scaledPolygon.addPoint(x+10,y);
        scaledPolygon.addPoint(x+11,y+1);
        scaledPolygon.addPoint(x+12,y+2);
        scaledPolygon.addPoint(x+13,y+2);
        scaledPolygon.addPoint(x+13,y+3);
        scaledPolygon.addPoint(x+14,y+4);
        scaledPolygon.addPoint(x+15,y+5);
        scaledPolygon.addPoint(x+15,y+10);
        scaledPolygon.addPoint(x+14,y+11);
        scaledPolygon.addPoint(x+13,y+12);
        scaledPolygon.addPoint(x+13,y+13);
        scaledPolygon.addPoint(x+12,y+13);
        scaledPolygon.addPoint(x+11,y+14);
        scaledPolygon.addPoint(x+10,y+15);
        scaledPolygon.addPoint(x+5,y+15);
        scaledPolygon.addPoint(x+4,y+14);
        scaledPolygon.addPoint(x+3,y+13);
        scaledPolygon.addPoint(x+2,y+13);
        scaledPolygon.addPoint(x+2,y+12);
        scaledPolygon.addPoint(x+1,y+11);
        scaledPolygon.addPoint(x,y+10);
        scaledPolygon.addPoint(x,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+2,y+3);
        scaledPolygon.addPoint(x+2,y+2);
        scaledPolygon.addPoint(x+3,y+2);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y);
        break;
      case  17:
        scaledPolygon.addPoint(x+6,y);
        scaledPolygon.addPoint(x+10,y);
        scaledPolygon.addPoint(x+11,y+1);
        scaledPolygon.addPoint(x+12,y+1);
        scaledPolygon.addPoint(x+13,y+2);
        scaledPolygon.addPoint(x+14,y+3);
        scaledPolygon.addPoint(x+15,y+4);
        scaledPolygon.addPoint(x+15,y+5);
        scaledPolygon.addPoint(x+16,y+6);
        scaledPolygon.addPoint(x+16,y+10);
        scaledPolygon.addPoint(x+15,y+11);
        scaledPolygon.addPoint(x+15,y+12);
        scaledPolygon.addPoint(x+14,y+13);
        scaledPolygon.addPoint(x+13,y+14);
        scaledPolygon.addPoint(x+12,y+15);
        scaledPolygon.addPoint(x+11,y+15);
        scaledPolygon.addPoint(x+10,y+16);
        scaledPolygon.addPoint(x+6,y+16);
        scaledPolygon.addPoint(x+5,y+15);
        scaledPolygon.addPoint(x+4,y+15);
        scaledPolygon.addPoint(x+3,y+14);
        scaledPolygon.addPoint(x+2,y+13);
        scaledPolygon.addPoint(x+1,y+12);
        scaledPolygon.addPoint(x+1,y+11);
        scaledPolygon.addPoint(x,y+10);
        scaledPolygon.addPoint(x,y+6);
        scaledPolygon.addPoint(x+1,y+5);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+2,y+3);
        scaledPolygon.addPoint(x+3,y+2);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+5,y+1);
        scaledPolygon.addPoint(x+6,y);
        break;
      case  18:
        scaledPolygon.addPoint(x+7,y);
        scaledPolygon.addPoint(x+10,y);
        scaledPolygon.addPoint(x+11,y+1);
        scaledPolygon.addPoint(x+13,y+1);
        scaledPolygon.addPoint(x+14,y+2);
        scaledPolygon.addPoint(x+15,y+3);
        scaledPolygon.addPoint(x+16,y+4);
        scaledPolygon.addPoint(x+16,y+6);
        scaledPolygon.addPoint(x+17,y+7);
        scaledPolygon.addPoint(x+17,y+10);
        scaledPolygon.addPoint(x+16,y+11);
        scaledPolygon.addPoint(x+16,y+13);
        scaledPolygon.addPoint(x+15,y+14);
        scaledPolygon.addPoint(x+14,y+15);
        scaledPolygon.addPoint(x+13,y+16);
        scaledPolygon.addPoint(x+11,y+16);
        scaledPolygon.addPoint(x+10,y+17);
        scaledPolygon.addPoint(x+7,y+17);
        scaledPolygon.addPoint(x+6,y+16);
        scaledPolygon.addPoint(x+4,y+16);
        scaledPolygon.addPoint(x+3,y+15);
        scaledPolygon.addPoint(x+2,y+14);
        scaledPolygon.addPoint(x+1,y+13);
        scaledPolygon.addPoint(x+1,y+11);
        scaledPolygon.addPoint(x,y+10);
        scaledPolygon.addPoint(x,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+1,y+4);
        scaledPolygon.addPoint(x+2,y+3);
        scaledPolygon.addPoint(x+3,y+2);
        scaledPolygon.addPoint(x+4,y+1);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y);
        break;
      case  19:
        scaledPolygon.addPoint(x+7,y);
        scaledPolygon.addPoint(x+11,y);
        scaledPolygon.addPoint(x+12,y+1);
        scaledPolygon.addPoint(x+13,y+1);
        scaledPolygon.addPoint(x+14,y+2);
        scaledPolygon.addPoint(x+15,y+2);
        scaledPolygon.addPoint(x+16,y+3);
        scaledPolygon.addPoint(x+16,y+4);
        scaledPolygon.addPoint(x+17,y+5);
        scaledPolygon.addPoint(x+17,y+6);
        scaledPolygon.addPoint(x+18,y+7);
        scaledPolygon.addPoint(x+18,y+11);
        scaledPolygon.addPoint(x+17,y+12);
        scaledPolygon.addPoint(x+17,y+13);
        scaledPolygon.addPoint(x+16,y+14);
        scaledPolygon.addPoint(x+16,y+15);
        scaledPolygon.addPoint(x+15,y+16);
        scaledPolygon.addPoint(x+14,y+16);
        scaledPolygon.addPoint(x+13,y+17);
        scaledPolygon.addPoint(x+12,y+17);
        scaledPolygon.addPoint(x+11,y+18);
        scaledPolygon.addPoint(x+7,y+18);
        scaledPolygon.addPoint(x+6,y+17);
        scaledPolygon.addPoint(x+5,y+17);
        scaledPolygon.addPoint(x+4,y+16);
        scaledPolygon.addPoint(x+3,y+16);
        scaledPolygon.addPoint(x+2,y+15);
        scaledPolygon.addPoint(x+2,y+14);
        scaledPolygon.addPoint(x+1,y+13);
        scaledPolygon.addPoint(x+1,y+12);
        scaledPolygon.addPoint(x,y+11);
        scaledPolygon.addPoint(x,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+1,y+5);
        scaledPolygon.addPoint(x+2,y+4);
        scaledPolygon.addPoint(x+2,y+3);
        scaledPolygon.addPoint(x+3,y+2);
        scaledPolygon.addPoint(x+4,y+2);
        scaledPolygon.addPoint(x+5,y+1);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y);
        break;
      case  20:
        scaledPolygon.addPoint(x+8,y);
        scaledPolygon.addPoint(x+11,y);
        scaledPolygon.addPoint(x+12,y+1);
        scaledPolygon.addPoint(x+14,y+1);
        scaledPolygon.addPoint(x+15,y+2);
        scaledPolygon.addPoint(x+16,y+3);
        scaledPolygon.addPoint(x+17,y+4);
        scaledPolygon.addPoint(x+18,y+5);
        scaledPolygon.addPoint(x+18,y+7);
        scaledPolygon.addPoint(x+19,y+8);
        scaledPolygon.addPoint(x+19,y+11);
        scaledPolygon.addPoint(x+18,y+12);
        scaledPolygon.addPoint(x+18,y+14);
        scaledPolygon.addPoint(x+17,y+15);
        scaledPolygon.addPoint(x+16,y+16);
        scaledPolygon.addPoint(x+15,y+17);
        scaledPolygon.addPoint(x+14,y+18);
        scaledPolygon.addPoint(x+12,y+18);
        scaledPolygon.addPoint(x+11,y+19);
        scaledPolygon.addPoint(x+8,y+19);
        scaledPolygon.addPoint(x+7,y+18);
        scaledPolygon.addPoint(x+5,y+18);
        scaledPolygon.addPoint(x+4,y+17);
        scaledPolygon.addPoint(x+3,y+16);
        scaledPolygon.addPoint(x+2,y+15);
        scaledPolygon.addPoint(x+1,y+14);
        scaledPolygon.addPoint(x+1,y+12);
        scaledPolygon.addPoint(x,y+11);
        scaledPolygon.addPoint(x,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+1,y+5);
        scaledPolygon.addPoint(x+2,y+4);
        scaledPolygon.addPoint(x+3,y+3);
        scaledPolygon.addPoint(x+4,y+2);
        scaledPolygon.addPoint(x+5,y+1);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+8,y);
        break;
      case  21:
        scaledPolygon.addPoint(x+8,y);
        scaledPolygon.addPoint(x+12,y);
        scaledPolygon.addPoint(x+13,y+1);
        scaledPolygon.addPoint(x+14,y+1);
        scaledPolygon.addPoint(x+15,y+2);
        scaledPolygon.addPoint(x+16,y+2);
        scaledPolygon.addPoint(x+17,y+3);
        scaledPolygon.addPoint(x+18,y+4);
        scaledPolygon.addPoint(x+18,y+5);
        scaledPolygon.addPoint(x+19,y+6);
        scaledPolygon.addPoint(x+19,y+7);
        scaledPolygon.addPoint(x+20,y+8);
        scaledPolygon.addPoint(x+20,y+12);
        scaledPolygon.addPoint(x+19,y+13);
        scaledPolygon.addPoint(x+19,y+14);
        scaledPolygon.addPoint(x+18,y+15);
        scaledPolygon.addPoint(x+18,y+16);
        scaledPolygon.addPoint(x+17,y+17);
        scaledPolygon.addPoint(x+16,y+18);
        scaledPolygon.addPoint(x+15,y+18);
        scaledPolygon.addPoint(x+14,y+19);
        scaledPolygon.addPoint(x+13,y+19);
        scaledPolygon.addPoint(x+12,y+20);
        scaledPolygon.addPoint(x+8,y+20);
        scaledPolygon.addPoint(x+7,y+19);
        scaledPolygon.addPoint(x+6,y+19);
        scaledPolygon.addPoint(x+5,y+18);
        scaledPolygon.addPoint(x+4,y+18);
        scaledPolygon.addPoint(x+3,y+17);
        scaledPolygon.addPoint(x+2,y+16);
        scaledPolygon.addPoint(x+2,y+15);
        scaledPolygon.addPoint(x+1,y+14);
        scaledPolygon.addPoint(x+1,y+13);
        scaledPolygon.addPoint(x,y+12);
        scaledPolygon.addPoint(x,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+2,y+4);
        scaledPolygon.addPoint(x+3,y+3);
        scaledPolygon.addPoint(x+4,y+2);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+8,y);
        break;
      case  22:
        scaledPolygon.addPoint(x+8,y);
        scaledPolygon.addPoint(x+13,y);
        scaledPolygon.addPoint(x+14,y+1);
        scaledPolygon.addPoint(x+15,y+1);
        scaledPolygon.addPoint(x+16,y+2);
        scaledPolygon.addPoint(x+17,y+2);
        scaledPolygon.addPoint(x+18,y+3);
        scaledPolygon.addPoint(x+19,y+4);
        scaledPolygon.addPoint(x+19,y+5);
        scaledPolygon.addPoint(x+20,y+6);
        scaledPolygon.addPoint(x+20,y+8);
        scaledPolygon.addPoint(x+21,y+9);
        scaledPolygon.addPoint(x+21,y+12);
        scaledPolygon.addPoint(x+20,y+13);
        scaledPolygon.addPoint(x+20,y+15);
        scaledPolygon.addPoint(x+19,y+16);
        scaledPolygon.addPoint(x+19,y+17);
        scaledPolygon.addPoint(x+18,y+18);
        scaledPolygon.addPoint(x+17,y+19);
        scaledPolygon.addPoint(x+16,y+19);
        scaledPolygon.addPoint(x+15,y+20);
        scaledPolygon.addPoint(x+13,y+20);
        scaledPolygon.addPoint(x+12,y+21);
        scaledPolygon.addPoint(x+9,y+21);
        scaledPolygon.addPoint(x+8,y+20);
        scaledPolygon.addPoint(x+6,y+20);
        scaledPolygon.addPoint(x+5,y+19);
        scaledPolygon.addPoint(x+4,y+19);
        scaledPolygon.addPoint(x+3,y+18);
        scaledPolygon.addPoint(x+2,y+17);
        scaledPolygon.addPoint(x+2,y+16);
        scaledPolygon.addPoint(x+1,y+15);
        scaledPolygon.addPoint(x+1,y+14);
        scaledPolygon.addPoint(x,y+13);
        scaledPolygon.addPoint(x,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+2,y+4);
        scaledPolygon.addPoint(x+3,y+3);
        scaledPolygon.addPoint(x+4,y+2);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+8,y);
        break;
      case  23:
        scaledPolygon.addPoint(x+9,y);
        scaledPolygon.addPoint(x+13,y);
        scaledPolygon.addPoint(x+14,y+1);
        scaledPolygon.addPoint(x+16,y+1);
        scaledPolygon.addPoint(x+17,y+2);
        scaledPolygon.addPoint(x+18,y+3);
        scaledPolygon.addPoint(x+19,y+3);
        scaledPolygon.addPoint(x+19,y+4);
        scaledPolygon.addPoint(x+20,y+5);
        scaledPolygon.addPoint(x+21,y+6);
        scaledPolygon.addPoint(x+21,y+8);
        scaledPolygon.addPoint(x+22,y+9);
        scaledPolygon.addPoint(x+22,y+13);
        scaledPolygon.addPoint(x+21,y+14);
        scaledPolygon.addPoint(x+21,y+16);
        scaledPolygon.addPoint(x+20,y+17);
        scaledPolygon.addPoint(x+19,y+18);
        scaledPolygon.addPoint(x+19,y+19);
        scaledPolygon.addPoint(x+18,y+19);
        scaledPolygon.addPoint(x+17,y+20);
        scaledPolygon.addPoint(x+16,y+21);
        scaledPolygon.addPoint(x+14,y+21);
        scaledPolygon.addPoint(x+13,y+22);
        scaledPolygon.addPoint(x+9,y+22);
        scaledPolygon.addPoint(x+8,y+21);
        scaledPolygon.addPoint(x+6,y+21);
        scaledPolygon.addPoint(x+5,y+20);
        scaledPolygon.addPoint(x+4,y+19);
        scaledPolygon.addPoint(x+3,y+19);
        scaledPolygon.addPoint(x+3,y+18);
        scaledPolygon.addPoint(x+2,y+17);
        scaledPolygon.addPoint(x+1,y+16);
        scaledPolygon.addPoint(x+1,y+14);
        scaledPolygon.addPoint(x,y+13);
        scaledPolygon.addPoint(x,y+9);
        scaledPolygon.addPoint(x+1,y+8);
        scaledPolygon.addPoint(x+1,y+6);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+3,y+4);
        scaledPolygon.addPoint(x+3,y+3);
        scaledPolygon.addPoint(x+4,y+3);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+6,y+1);
        scaledPolygon.addPoint(x+8,y+1);
        scaledPolygon.addPoint(x+9,y);
        break;
      case  24:
        scaledPolygon.addPoint(x+10,y);
        scaledPolygon.addPoint(x+13,y);
        scaledPolygon.addPoint(x+14,y+1);
        scaledPolygon.addPoint(x+16,y+1);
        scaledPolygon.addPoint(x+17,y+2);
        scaledPolygon.addPoint(x+18,y+2);
        scaledPolygon.addPoint(x+19,y+3);
        scaledPolygon.addPoint(x+20,y+4);
        scaledPolygon.addPoint(x+21,y+5);
        scaledPolygon.addPoint(x+21,y+6);
        scaledPolygon.addPoint(x+22,y+7);
        scaledPolygon.addPoint(x+22,y+8);
        scaledPolygon.addPoint(x+23,y+9);
        scaledPolygon.addPoint(x+23,y+14);
        scaledPolygon.addPoint(x+22,y+15);
        scaledPolygon.addPoint(x+22,y+16);
        scaledPolygon.addPoint(x+21,y+17);
        scaledPolygon.addPoint(x+21,y+18);
        scaledPolygon.addPoint(x+20,y+19);
        scaledPolygon.addPoint(x+19,y+20);
        scaledPolygon.addPoint(x+18,y+21);
        scaledPolygon.addPoint(x+17,y+21);
        scaledPolygon.addPoint(x+16,y+22);
        scaledPolygon.addPoint(x+14,y+22);
        scaledPolygon.addPoint(x+13,y+23);
        scaledPolygon.addPoint(x+10,y+23);
        scaledPolygon.addPoint(x+9,y+22);
        scaledPolygon.addPoint(x+7,y+22);
        scaledPolygon.addPoint(x+6,y+21);
        scaledPolygon.addPoint(x+5,y+21);
        scaledPolygon.addPoint(x+4,y+20);
        scaledPolygon.addPoint(x+3,y+19);
        scaledPolygon.addPoint(x+2,y+18);
        scaledPolygon.addPoint(x+2,y+17);
        scaledPolygon.addPoint(x+1,y+16);
        scaledPolygon.addPoint(x+1,y+15);
        scaledPolygon.addPoint(x,y+14);
        scaledPolygon.addPoint(x,y+9);
        scaledPolygon.addPoint(x+1,y+8);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+2,y+6);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+3,y+4);
        scaledPolygon.addPoint(x+4,y+3);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+6,y+2);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+9,y+1);
        scaledPolygon.addPoint(x+10,y);
        break;
      case  25:
        scaledPolygon.addPoint(x+10,y);
        scaledPolygon.addPoint(x+14,y);
        scaledPolygon.addPoint(x+15,y+1);
        scaledPolygon.addPoint(x+17,y+1);
        scaledPolygon.addPoint(x+18,y+2);
        scaledPolygon.addPoint(x+19,y+2);
        scaledPolygon.addPoint(x+20,y+3);
        scaledPolygon.addPoint(x+21,y+4);
        scaledPolygon.addPoint(x+22,y+5);
        scaledPolygon.addPoint(x+22,y+6);
        scaledPolygon.addPoint(x+23,y+7);
        scaledPolygon.addPoint(x+23,y+9);
        scaledPolygon.addPoint(x+24,y+10);
        scaledPolygon.addPoint(x+24,y+14);
        scaledPolygon.addPoint(x+23,y+15);
        scaledPolygon.addPoint(x+23,y+17);
        scaledPolygon.addPoint(x+22,y+18);
        scaledPolygon.addPoint(x+22,y+19);
        scaledPolygon.addPoint(x+21,y+20);
        scaledPolygon.addPoint(x+20,y+21);
        scaledPolygon.addPoint(x+19,y+22);
        scaledPolygon.addPoint(x+18,y+22);
        scaledPolygon.addPoint(x+17,y+23);
        scaledPolygon.addPoint(x+15,y+23);
        scaledPolygon.addPoint(x+14,y+24);
        scaledPolygon.addPoint(x+10,y+24);
        scaledPolygon.addPoint(x+9,y+23);
        scaledPolygon.addPoint(x+7,y+23);
        scaledPolygon.addPoint(x+6,y+22);
        scaledPolygon.addPoint(x+5,y+22);
        scaledPolygon.addPoint(x+4,y+21);
        scaledPolygon.addPoint(x+3,y+20);
        scaledPolygon.addPoint(x+2,y+19);
        scaledPolygon.addPoint(x+2,y+18);
        scaledPolygon.addPoint(x+1,y+17);
        scaledPolygon.addPoint(x+1,y+15);
        scaledPolygon.addPoint(x,y+14);
        scaledPolygon.addPoint(x,y+10);
        scaledPolygon.addPoint(x+1,y+9);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+2,y+6);
        scaledPolygon.addPoint(x+2,y+5);
        scaledPolygon.addPoint(x+3,y+4);
        scaledPolygon.addPoint(x+4,y+3);
        scaledPolygon.addPoint(x+5,y+2);
        scaledPolygon.addPoint(x+6,y+2);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+9,y+1);
        scaledPolygon.addPoint(x+10,y);
        break;
      case  26:
        scaledPolygon.addPoint(x+11,y);
        scaledPolygon.addPoint(x+14,y);
        scaledPolygon.addPoint(x+15,y+1);
        scaledPolygon.addPoint(x+18,y+1);
        scaledPolygon.addPoint(x+19,y+2);
        scaledPolygon.addPoint(x+20,y+3);
        scaledPolygon.addPoint(x+21,y+3);
        scaledPolygon.addPoint(x+22,y+4);
        scaledPolygon.addPoint(x+22,y+5);
        scaledPolygon.addPoint(x+23,y+6);
        scaledPolygon.addPoint(x+24,y+7);
        scaledPolygon.addPoint(x+24,y+10);
        scaledPolygon.addPoint(x+25,y+11);
        scaledPolygon.addPoint(x+25,y+14);
        scaledPolygon.addPoint(x+24,y+15);
        scaledPolygon.addPoint(x+24,y+18);
        scaledPolygon.addPoint(x+23,y+19);
        scaledPolygon.addPoint(x+22,y+20);
        scaledPolygon.addPoint(x+22,y+21);
        scaledPolygon.addPoint(x+21,y+22);
        scaledPolygon.addPoint(x+20,y+22);
        scaledPolygon.addPoint(x+19,y+23);
        scaledPolygon.addPoint(x+18,y+24);
        scaledPolygon.addPoint(x+15,y+24);
        scaledPolygon.addPoint(x+14,y+25);
        scaledPolygon.addPoint(x+11,y+25);
        scaledPolygon.addPoint(x+10,y+24);
        scaledPolygon.addPoint(x+7,y+24);
        scaledPolygon.addPoint(x+6,y+23);
        scaledPolygon.addPoint(x+5,y+22);
        scaledPolygon.addPoint(x+4,y+22);
        scaledPolygon.addPoint(x+3,y+21);
        scaledPolygon.addPoint(x+3,y+20);
        scaledPolygon.addPoint(x+2,y+19);
        scaledPolygon.addPoint(x+1,y+18);
        scaledPolygon.addPoint(x+1,y+15);
        scaledPolygon.addPoint(x,y+14);
        scaledPolygon.addPoint(x,y+11);
        scaledPolygon.addPoint(x+1,y+10);
        scaledPolygon.addPoint(x+1,y+7);
        scaledPolygon.addPoint(x+2,y+6);
        scaledPolygon.addPoint(x+3,y+5);
        scaledPolygon.addPoint(x+3,y+4);
        scaledPolygon.addPoint(x+4,y+3);
        scaledPolygon.addPoint(x+5,y+3);
        scaledPolygon.addPoint(x+6,y+2);
        scaledPolygon.addPoint(x+7,y+1);
        scaledPolygon.addPoint(x+10,y+1);
        scaledPolygon.addPoint(x+11,y);
        break;
      // Computed circle: 36 vertices at 10-degree steps. The radius is height/2, each offset is
      // truncated toward zero, and the points are placed around cx and cy rather than the box
      // corner. Unlike the tables, the last vertex does not repeat the first.
      default: // make a circle
        // Starts at 260 degrees. After the 360 step the angle wraps to 0 and continues from 10, so
        // the angles used are 260 to 360 and then 10 to 250, each exactly once.
        int angle = 260;
        for(int i=0;i<36;i++) {
          // The constant converts degrees to radians for Math.cos and Math.sin. Example: height 30
          // gives radius 15, and the 360-degree step yields the vertex (cx+15, cy).
          int x2 = (int)((height/2)*Math.cos(angle*0.017453292519943295));
          int y2 = (int)((height/2)*Math.sin(angle*0.017453292519943295));
          if(angle == 360)
            angle = 0;
          angle += 10;
          scaledPolygon.addPoint(x2+cx,y2+cy);
        }
    }

    // Flat case: a single DetOval with the bounding rectangle and the outline. Its highlight flag
    // is the literal true, whatever m_bHiliteable holds.
    if( !m_threed )
      new DetOval(m_Detectiv, m_id, scaledRect, m_bb, true, scaledPolygon, m_rClip);
    else
    {
      // The depth is divided by 2.5 with truncation and written back to the fields, so 10 becomes
      // 4 and 7 becomes 2. Any later 3D drawing from this object sees the reduced values.
      m_nXDepth = (int)(m_nXDepth/2.5);
      m_nYDepth = (int)(m_nYDepth/2.5);

      // poly is the back outline: every front vertex moved right by the x depth and toward smaller
      // y by the y depth, in pixels. It keeps the same vertex count and order as scaledPolygon,
      // and the index walks below rely on that match.
      Polygon poly = new Polygon();
      for( int i = 0; i < scaledPolygon.npoints; i++ )
      {
        poly.addPoint( scaledPolygon.xpoints[i] + vc.virtToDestWidth(m_nXDepth), 
                       scaledPolygon.ypoints[i] - vc.virtToDestHeight(m_nYDepth) );
      }

      // We need to find the most northwest point....
      int start = 0;
      int end = 0;

      double dist = 0.0;
      double leftMostX = 20000.0;
      double rightMostX = 0.0;
      double topMostY = 30000.0;
      double line1, line2;
      // Center of the back outline, found with the same offsets as poly but through the double
      // overloads.
      double cx2 = cx + vc.virtToDestWidth( (double) m_nXDepth);
      double cy2 = cy - vc.virtToDestHeight( (double) m_nYDepth);
      // The best score so far starts high, so in practice the first qualifying point wins the
      // first comparison.
      double value = 100.0;

      //Find the best match from old point to new point
      for( int i = 0; i < scaledPolygon.npoints; i++ )
      {
        // Pick the outline point where the extruded side starts. Only points in the upper-left
        // quarter count when the depth angle is 90 or less, and only the upper-right quarter
        // otherwise. Among those, the point whose distances to the front and back centers are
        // closest to equal wins. Because the test is <=, a tie goes to the later index. If no
        // point qualifies, start stays 0.
        if ( (m_nDepthAngle <= 90) &&
             (scaledPolygon.ypoints[i] <= cy) && (scaledPolygon.xpoints[i] <= cx))
        {
         line1 = Point2D.distance( cx,              cy,              scaledPolygon.xpoints[i], scaledPolygon.ypoints[i]);
         line2 = Point2D.distance( cx2,             cy2,             scaledPolygon.xpoints[i], scaledPolygon.ypoints[i]);
          // A score of 0 means the point is equally far from both centers. For example, distances
          // 10 and 11 score 0.1, which beats distances 10 and 13 at 0.3.
          if( Math.abs(1 - (line2 / line1)) <= value)
          {
           value = Math.abs(1 - (line2 / line1));
            start = i;
          }
        }
        else if (((m_nDepthAngle > 90) && (scaledPolygon.ypoints[i] <= cy) && (scaledPolygon.xpoints[i] >= cx)))
        {
          line1 = Point2D.distance( cx,              cy,              scaledPolygon.xpoints[i], scaledPolygon.ypoints[i]);
          line2 = Point2D.distance( cx2,             cy2,             scaledPolygon.xpoints[i], scaledPolygon.ypoints[i]);
          if( Math.abs(1 - (line2 / line1)) <= value)
          {
            value = Math.abs(1 - (line2 / line1));
            start = i;
          }
        }
      }

      dist = 0.0;
      // Front vertex where the joining side begins; index 0 is used when no vertex qualified
      // above.
      double centerX1 = scaledPolygon.xpoints[start];
      double centerY1 = scaledPolygon.ypoints[start];

      //Find the point farthest from the start point
      for( int i = 0; i < scaledPolygon.npoints; i++ )
      {
        double centerX2 = scaledPolygon.xpoints[i];
        double centerY2 = scaledPolygon.ypoints[i];
        double centerDist = Point2D.distance( centerX1, centerY1, centerX2, centerY2);
        // The test uses >=, so a tie for the farthest vertex goes to the later index. If every
        // vertex coincides with start, end becomes the last index.
        if( centerDist >= dist )
        {
          end = i;
          dist = centerDist;
        }
      }

      // p joins the back and front outlines into one side shape. The back arc runs from end to
      // start, then the front arc runs from start to end, and the two walks move through the
      // indices in opposite directions so the arcs meet at start.
      Polygon p = new Polygon();
      // For depth angles up to 90 the back walk goes down through the indices and the front walk
      // goes up. Example with 5 points, start 1 and end 3: back 3, 2, 1, then front 1, 2, 3, then
      // back 3 again to close.
      if( m_nDepthAngle <= 90 )
      {
        int k = end;
        boolean done = false;
        while( !done )
        {
          // The check comes before the add, so the vertex at start is added once and then the walk
          // stops. An index of -1 wraps to the last vertex.
          if( k == start )
            done = true;
          p.addPoint( poly.xpoints[k], poly.ypoints[k]);
          k--;
          if( k == -1 )
            k = poly.npoints - 1;
        }

        done = false;
        k = start;
        while( !done )
        {        
          if( k == end )
            done = true;
          p.addPoint( scaledPolygon.xpoints[k], scaledPolygon.ypoints[k]);
          k++;
          if( k == scaledPolygon.npoints )
            k = 0;
        }
        // Closes the shape at the back end vertex; the branch for angles above 90 adds no closing
        // point.
        p.addPoint( poly.xpoints[end], poly.ypoints[end]);
      }
      // Mirror walk for angles above 90: the back arc ascends from end to start and the front arc
      // descends from start to end. Example with 5 points, start 1 and end 3: back 3, 4, 0, 1,
      // then front 1, 0, 4, 3.
      if( m_nDepthAngle > 90 )
      {
        int k = end;
        boolean done = false;
        while( !done )
        {
          if( k == start )
            done = true;
          p.addPoint( poly.xpoints[k], poly.ypoints[k]);
          k++;
          if( k == poly.npoints )
            k = 0;
        }

        done = false;
        k = start;
        while( !done )
        {        
          if( k == end )
            done = true;
          p.addPoint( scaledPolygon.xpoints[k], scaledPolygon.ypoints[k]);
          k--;
          if( k == -1 )
            k = scaledPolygon.npoints - 1;
        }
      }

      // Draw the side joining the back face to the front face
      new DetOval(m_Detectiv, m_id, null, m_bb, true, p, m_rClip);

      // Draw the oval
      IdentObj obj = new IdentObj(m_id);
      // The front face gets a copy of the identity with misc ID 1, so it can be told apart from
      // the side, which uses m_id unchanged. It is created after the side.
      obj.setMiscID(1);
      new DetOval(m_Detectiv, obj, null, m_bb, true, scaledPolygon, m_rClip);
    }
  }

  /**
   * Draws an isosceles triangle with its apex toward smaller y, sized as in calcOval from the
   * larger scaled side. Example: width 7 gives a half of 3, so the points are (x, y-3), (x+3, y+3)
   * and (x-3, y+3), and the first point is repeated to close the outline.
   */
  public void calcTriangleUp()
  {
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);
    int height = vc.virtToDestHeight(m_template.m_rect.height * m_markerSizeY/100);

    if(width < height)
      width = height;

    // must be minimum 5 pixels wide.
    if(width < 5)
      width = 5;

    // odd for symetric
    if((width % 2) == 0)
      width++;

    height = width;
    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    scaledPolygon.addPoint(x,y-height/2);
    scaledPolygon.addPoint(x+(width/2),y+(height/2));
    scaledPolygon.addPoint(x-(width/2),y+(height/2));
    scaledPolygon.addPoint(x,y-height/2);

    // The flat and 3D paths are exclusive. The flat path creates a single DetPolygon; the 3D path
    // hands the outline to threedPolygons, which also draws the front face.
    if( !m_threed )
      new DetPolygon(m_Detectiv, m_id, scaledPolygon, m_bb, m_bHiliteable);
    
    if( m_threed )
      threedPolygons( scaledPolygon, vc);
  }

  /**
   * Mirror of calcTriangleUp: the apex sits at larger y and the base at y minus half the height.
   * The left base point uses height/2 where the right uses width/2; these are equal because height
   * was set to width just before.
   */
  public void calcTriangleDn()
  {
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);
    int height = vc.virtToDestHeight(m_template.m_rect.height * m_markerSizeY/100);

    if(width < height)
      width = height;

    // must be minimum 5 pixels wide.
    if(width < 5)
      width = 5;

    // odd for symetric
    if((width % 2) == 0)
      width++;

    height = width;
    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    scaledPolygon.addPoint(x,y+height/2);
    scaledPolygon.addPoint(x+(width/2),y-(height/2));
    scaledPolygon.addPoint(x-(height/2),y-(height/2));
    scaledPolygon.addPoint(x,y+height/2);

    if( !m_threed )
      new DetPolygon(m_Detectiv, m_id, scaledPolygon, m_bb, m_bHiliteable);

    if( m_threed )
      threedPolygons( scaledPolygon, vc);
     
  }

  /**
   * Draws a diamond with vertices to the right of, above, to the left of and below the center,
   * each half the odd width away; width 9 puts them 4 pixels out. Unlike the triangles, the four
   * points are not closed with a repeat of the first.
   */
  public void calcDiamond()
  {
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);
    int height = vc.virtToDestHeight(m_template.m_rect.height * m_markerSizeY/100);

    if(width < height)
      width = height;

    // must be minimum 5 pixels wide.
    if(width < 5)
      width = 5;

    // odd for symetric
    if((width % 2) == 0)
      width++;

    height = width;
    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    scaledPolygon.addPoint(x+width/2,y);
    scaledPolygon.addPoint(x,y-(height/2));
    scaledPolygon.addPoint(x-(width/2),y);
    scaledPolygon.addPoint(x,y+height/2);

    if( !m_threed )
      new DetPolygon(m_Detectiv, m_id, scaledPolygon, m_bb, m_bHiliteable);

    if( m_threed )
      threedPolygons( scaledPolygon, vc);

  }

  // Extrudes each edge into a side face, sorts the sides by depth direction and draws the front face last.
  public void threedPolygons( Polygon scaledPolygon, VC vc )
  {
    // Holds one side face per outline edge; only these are sorted before the front face is added.
    Vector vectorPolyMarker = new Vector();

    // Integer division by 3, stored back into the fields: 10 becomes 3, and 2 becomes 0, which
    // makes every side face flat.
    m_nXDepth /= 3;
    m_nYDepth /= 3;

    for( int nFace = 0; nFace < scaledPolygon.npoints; nFace++ )
    {
      // Neighbouring vertex. The last vertex wraps to the first, so the closing edge gets a face
      // too.
      int nSide = ( nFace + 1 ) % scaledPolygon.npoints;
      Polygon polyMarkerSide = new Polygon();
      // Quad order: the front edge's two points, then the same two points shifted right by the x
      // depth and toward smaller y by the y depth. The shifted points are added in reverse so the
      // quad does not cross itself.
      polyMarkerSide.addPoint( scaledPolygon.xpoints[nFace], scaledPolygon.ypoints[nFace]);
      polyMarkerSide.addPoint( scaledPolygon.xpoints[nSide], scaledPolygon.ypoints[nSide]);
      polyMarkerSide.addPoint( scaledPolygon.xpoints[nSide] + vc.virtToDestWidth(m_nXDepth), scaledPolygon.ypoints[nSide] - vc.virtToDestHeight(m_nYDepth));
      polyMarkerSide.addPoint( scaledPolygon.xpoints[nFace] + vc.virtToDestWidth(m_nXDepth), scaledPolygon.ypoints[nFace] - vc.virtToDestHeight(m_nYDepth));
      vectorPolyMarker.addElement( polyMarkerSide);
    }

    int nSortType;
    // QSortPoly receives 1 for depth angles above 90 and 0 otherwise, and orders the side faces by
    // that type.
    if( m_nDepthAngle > 90 )
      nSortType = 1;
    else
      nSortType = 0;

    // Sorts in place with inclusive bounds, so an empty outline passes -1 as the high index.
    QSortPoly.quickSortPoly( vectorPolyMarker, 0, vectorPolyMarker.size() - 1, nSortType);

    // Appending after the sort keeps the front face out of the depth ordering and gives it the
    // highest misc ID below.
    vectorPolyMarker.addElement(scaledPolygon);

    // Each polygon gets a copy of the identity whose misc ID is its list position: sides 0 to n-1
    // and the front face n. A diamond's four sides, for example, take 0 to 3 and its front takes
    // 4.
    for( int nPoly = 0; nPoly < vectorPolyMarker.size(); nPoly++ )
    {
      Polygon p = (Polygon) vectorPolyMarker.elementAt(nPoly);
      IdentObj obj = new IdentObj(m_id);
      obj.setMiscID(nPoly);
      new DetPolygon(m_Detectiv, obj, p, m_bb, m_bHiliteable);
    }
  }

  /**
   * Draws a plus sign as a 12-corner outline closed by a repeated first point. Its size is chosen
   * like the other polygons: the larger scaled side, at least 5 pixels and odd, with the arms
   * reaching half the width from the center.
   */
  public void calcPlus()
  {
    Polygon scaledPolygon = new Polygon();
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);
    int height = vc.virtToDestHeight(m_template.m_rect.height * m_markerSizeY/100);

    if(width < height)
      width = height;

    // must be minimum 5 pixels wide.
    if(width < 5)
      width = 5;

    // odd for symetric
    if((width % 2) == 0)
      width++;

    height = width;
    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    // thickness of the bars
    int depth = 1;
    boolean done = false;
    // Grows the full bar thickness in steps of 2 until three bars plus 2 no longer fit the width,
    // then steps back once. Example: for width 11, thickness 3 fits because 11 is not below 11,
    // but 5 fails because 11 is below 17, so the thickness is 3. Width 7 gives 1.
    while(!done) {
      depth += 2;
      if(width < (depth*3)+2)
      {
        done = true;
        depth -= 2;
      }
    }
    // Turns the thickness into the half-thickness used as an offset, rounding up: 3 becomes 2 and
    // 1 stays 1. Each bar then spans 2*depth+1 pixels, for example 5 for width 11.
    depth = ((depth+1)/2);

    // Starts at the left end of the top arm's tip and goes round the outline through all twelve
    // corners before returning to the first one.
    scaledPolygon.addPoint(x-depth,y-height/2);
    scaledPolygon.addPoint(x+depth,y-height/2);
    scaledPolygon.addPoint(x+depth,y-depth);
    scaledPolygon.addPoint(x+height/2,y-depth);
    scaledPolygon.addPoint(x+height/2,y+depth);
    scaledPolygon.addPoint(x+depth,y+depth);
    scaledPolygon.addPoint(x+depth,y+height/2);
    scaledPolygon.addPoint(x-depth,y+height/2);
    scaledPolygon.addPoint(x-depth,y+depth);
    scaledPolygon.addPoint(x-height/2,y+depth);
    scaledPolygon.addPoint(x-height/2,y-depth);
    scaledPolygon.addPoint(x-depth,y-depth);
    scaledPolygon.addPoint(x-depth,y-height/2);

    if( !m_threed )
      new DetPolygon(m_Detectiv, m_id, scaledPolygon, m_bb, m_bHiliteable);

    if( m_threed )
      threedPolygons( scaledPolygon, vc);

  }

  /**
   * Draws a square from the template width alone; the template height and m_markerSizeY play no
   * part. The width is at least 5 and odd, so 8 becomes 9.
   */
  public void calcRect()
  {
    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);

    // must be minimum 5 pixels wide.
    if(width < 5)
      width = 5;
    // odd for symetric
    if((width % 2) == 0)
      width++;

    int height = width;
    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    // With width 9, the rectangle starts at x-4 and is stored as 8 wide, so its inclusive right
    // edge lands on x+4.
    Rectangle scaledRect = new Rectangle(x-width/2, y-height/2, width-1, height-1);

    if( !m_threed )
      new DetRect(m_Detectiv, m_id, scaledRect, m_bb, m_bHiliteable);

    // The 3D path builds the same square as an explicit four-corner outline for threedPolygons and
    // creates no DetRect.
    if( m_threed )
    {
      Polygon scaledPolygon = new Polygon();
      scaledPolygon.addPoint( x - width/2, y - height/2);
      scaledPolygon.addPoint( x + width/2, y - height/2);
      scaledPolygon.addPoint( x + width/2, y + height/2);
      scaledPolygon.addPoint( x - width/2, y + height/2);
      threedPolygons( scaledPolygon, vc);
    }
  }

  /**
   * Draws a horizontal line through the center using virtual coordinates. The left end is found in
   * pixels and converted back, and the length is width-1 pixels converted to a virtual width, so
   * the line covers the same pixel span as the square markers. Only the template width and
   * m_markerSizeX matter; the line style comes from the template.
   */
  public void calcLine()
  {
    int nLineStyle = m_template.getLineStyle();

    VC vc = m_Perspective.getVC();
    int width  = vc.virtToDestWidth(m_template.m_rect.width  * m_markerSizeX/100);

    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    // The round trip through pixels puts the start on a pixel boundary. The line's y stays the
    // unconverted virtual center, so the converted y above goes unused.
    x = vc.destToVirtX(x-width/2);
    new DetLine(m_Detectiv, m_id,
        x, m_center.y,
        x + vc.destToVirtWidth(width-1), m_center.y, m_bb, null,2,nLineStyle);

  }

  /**
   * Places an image rectangle centred on the converted center, using m_markerSizeX and
   * m_markerSizeY directly as pixel sizes with no template scaling and no minimum. Example: sizes
   * 16 and 12 at pixel center (100, 50) give a 16 by 12 rectangle at (92, 44). The image object
   * also receives the clip rectangle and a false flag.
   */
  public void calcDrillUp()
  {
    VC vc = m_Perspective.getVC();

    int x = vc.virtToDestX(m_center.x);
    int y = vc.virtToDestY(m_center.y);

    Rectangle scaledRect = new Rectangle(
        x-m_markerSizeX/2, y-m_markerSizeY/2,
        m_markerSizeX, m_markerSizeY);

    new DetImage(m_Detectiv, m_id, m_bb, m_rClip, false, scaledRect);
  }

  public Point getCenter()
  {
    // Returns the stored Point itself, not a copy, so a caller's changes alter m_center for any
    // later calc.
    return m_center;
  }

  public int getMarkerType()
  {
    return m_template.m_markerType;
  }

  public Dimension getSize()
  {
    // Size in virtual units, using the same percentage math as the builders but with no pixel
    // conversion or minimums. A 20 by 10 template at 50 and 80 percent gives 10 by 8, even if the
    // drawn square is larger.
    return new Dimension(m_template.m_rect.width*m_markerSizeX/100,
      m_template.m_rect.height*m_markerSizeY/100);
  }

  public void setReferenceLabel(String str)
  {
    // Only stored; none of the drawing code reads it.
    m_szRefLabel = str;
  }

  public double getReferenceData()
  {
    // Returns m_nData, which no code in this class assigns.
    return m_nData;
  }

  public String getReferenceLabel()
  {
    return m_szRefLabel;
  }
}
