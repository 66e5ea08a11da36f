/*
 * Pareto line component that maps color, width and line style onto the Pareto line riser drawing
 * object, and marker shape onto the graph's Pareto marker object. The color also goes to the
 * marker drawing object, so line and markers match. Each valid set marks its attribute as
 * overridden, and getStyleXML uses those flags to pick what to write. setStyleXML reads color,
 * width, lineStyle and markerShape back through the setters, and resetStyle replays the defaults
 * captured at construction.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIParetoLine;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class ParetoLine extends BaseGraphComponent implements UIParetoLine
{
  public ParetoLine( Graph iGraph )
  {
    super(iGraph);
    initDefaultValues();
  }

  public void setColor( Color color )
  {
    if ( color == null )
      m_graph.getErrorHandler().log( "invalid Color value", getClass().toString(), "setColor(Color color)" );
    else
    {
      // line and markers share the same color
      m_pfj.setFillColor( m_pfj.getParetoLineRiser(), color );
      m_pfj.setFillColor( m_pfj.getParetoLineMarker(), color );
      setPropertyOverrideFlags(ATTR_COLOR);
    }
  }

  public Color getColor()
  {
    return m_pfj.getFillColor( m_pfj.getParetoLineRiser() );
  }

  public void setWidth( int width )
  {
    // Zero is accepted; only a negative width is logged and ignored, with no flag set.
    if ( width < 0 )
      m_graph.getErrorHandler().log( "invalid width", getClass().getName(), "setWidth (int width)" );
    else
    {
      m_pfj.setLineWidth( m_pfj.getParetoLineRiser(), width );
      setPropertyOverrideFlags( ATTR_WIDTH );
    }
  }

  public int getWidth()
  {
    return m_pfj.getLineWidth( m_pfj.getParetoLineRiser() );
  }

  public void setLineStyle( int style )
  {
    // Valid styles are 0 through 3; a value such as 4 is logged and leaves the riser and flags
    // unchanged.
    if (style < 0 || style > 3)
      m_graph.getErrorHandler().log( "invalid line style", getClass().getName(), "setStyle (int style)" );
    else
    {
      m_pfj.setLineStyle( m_pfj.getParetoLineRiser(), style);
      setPropertyOverrideFlags( ATTR_STYLE );
    }
  }

  public int getLineStyle()
  {
    return m_pfj.getLineStyle( m_pfj.getParetoLineRiser() );
  }

  public void setMarkerShape( int shape )
  {
    // Delegates to the graph's Pareto marker object, so no override flag of this component is set.
    m_graph.getParetoMarker().setMarkerShape( shape );
  }
    
  public int getMarkerShape()
  {
    return  m_graph.getParetoMarker().getMarkerShape();
  }

  /**
   * Stores defaults in fields only; nothing is pushed to the drawing objects here, and resetStyle
   * is what applies them.
   */
  private void initDefaultValues(){
    color = GraphDefaultValues.getParetoLineColor();
    width = GraphDefaultValues.getParetoLineWidth();
    style = GraphDefaultValues.getParetoLineStyle();
    markerShape = GraphDefaultValues.getParetoMarkerShape();
  }

  protected String getComponentName() {
      return "ParetoLine";
  }

  public static final int ATTR_COLOR = 0;
  public static final int ATTR_WIDTH = 1;
  public static final int ATTR_STYLE = 2;
  protected static final int ATTR_STYLE_MAXID = 3;

  protected int getStylePropertyCount() {  return ATTR_STYLE_MAXID; }

  protected void setStyleXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("color");
    if (pNode != null) 
      setColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));

    pNode = node.getProperty("width");
    if (pNode != null) 
      setWidth( pNode.getValueAsInteger() );

    pNode = node.getProperty("lineStyle");
    if (pNode != null) 
      setLineStyle(convertLineStyleToInt( pNode.getValueAsString()) );

    pNode = node.getProperty("markerShape");
    // The shape name is turned into its integer code by the graph's series object before it is
    // set.
    if (pNode != null) 
	  setMarkerShape(m_graph.getSeries().convertMarkerShapeToInt( pNode.getValueAsString()) );
  }

  /**
   * Writes the overridden style properties of the Pareto line to the node.
   */
  protected boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;

    if (allProperties || isUserOverrideFlag(ATTR_COLOR)) {
      node.addProperty("color",BaseGraphComponent.toHexString(getColor().getRGB()));
      styleOverridden = true;
    }

    if (allProperties || isUserOverrideFlag(ATTR_WIDTH)) {
      node.addProperty("width",getWidth());
      styleOverridden = true;
    }

    if (allProperties || isUserOverrideFlag(ATTR_STYLE)) {
      node.addProperty("lineStyle",convertLineStyleToString(getLineStyle()));
      styleOverridden = true;
    }
    
    // markerShape is not among the written properties; only color, width and lineStyle are
    // written.
    return styleOverridden;
  }

  protected void resetStyle()
  {
      // color holds a packed RGB int, so new Color(color) rebuilds an opaque color from it. Each
      // setter sets its override flag before the base reset.
      setColor( new Color(color));
      setWidth( width );
      setMarkerShape( markerShape );
      setLineStyle( style );
      super.resetStyle();
  }

  protected int color;
  protected int markerShape;
  protected int width;
  protected int style;

}
