/*
 * Pareto marker component that sets the fill color on both the Pareto line riser and marker
 * drawing objects, and the shape on the marker object. It reads the color from the riser, as
 * ParetoLine does, so either component changes the shared color. Style XML uses the keys fillColor
 * and markerShape, with the shape stored as a name converted through the graph's series object.
 * Defaults read at construction are replayed by resetStyle.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIFillColor;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class ParetoMarker extends BaseGraphComponent implements UIFillColor
{
  public ParetoMarker( Graph iGraph )
  {
    super(iGraph);
    initDefaultValues();
  }

  public void setFillColor( Color color )
  {
    if ( color == null )
      m_graph.getErrorHandler().log( "invalid Color value", getClass().toString(), "setFillColor(Color color)" );
    else
    {
      // line and markers share the same color
      m_pfj.setFillColor( m_pfj.getParetoLineRiser(), color );
      m_pfj.setFillColor( m_pfj.getParetoLineMarker(), color );
      setPropertyOverrideFlags(ATTR_COLOR);
    }
  }

  public Color getFillColor()
  {
    return m_pfj.getFillColor( m_pfj.getParetoLineRiser() );
  }

  public void setMarkerShape( int shape )
  {
    // Shapes 0 through 6 are accepted; for example 7 or -1 is logged and ignored without setting
    // the flag.
    if ( shape < 0 || shape > 6 )
      m_graph.getErrorHandler().log( "invalid marker shape", getClass().getName(), "setMarkerShape (int shape)" );
    else
    {
      m_pfj.setMarkerShape( m_pfj.getParetoLineMarker(), shape );
      setPropertyOverrideFlags(ATTR_MARKERSHAPE);
    }
  }

  public int getMarkerShape()
  {
    return m_pfj.getMarkerShape( m_pfj.getParetoLineMarker() );
  }

  private void initDefaultValues(){
    color = GraphDefaultValues.getParetoLineColor();
    markerShape = GraphDefaultValues.getParetoMarkerShape();
  }
  
  protected String getComponentName() {
      return "ParetoMarker";
  }

  
  /**
   * Override flag indices; ATTR_STYLE_MAXID is the count that getStylePropertyCount reports.
   */
  public static final int ATTR_COLOR = 0;
  public static final int ATTR_MARKERSHAPE = 1;
  protected static final int ATTR_STYLE_MAXID = 2;

  protected int getStylePropertyCount() {  return ATTR_STYLE_MAXID; }

  protected void setStyleXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("fillColor");
    if (pNode != null) 
      setFillColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));

    pNode = node.getProperty("markerShape");
    if (pNode != null) 
      setMarkerShape(m_graph.getSeries().convertMarkerShapeToInt( pNode.getValueAsString()) );
  }

  /**
   * Writes the overridden style properties of the Pareto marker to the node.
   */
  protected boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;

    if (allProperties || isUserOverrideFlag(ATTR_COLOR)) {
      node.addProperty("fillColor",BaseGraphComponent.toHexString(getFillColor().getRGB()));
      styleOverridden = true;
    }

    if (allProperties || isUserOverrideFlag(ATTR_MARKERSHAPE)) {
      // The integer shape is written as its name, the reverse of the conversion in setStyleXML.
      node.addProperty("markerShape",m_graph.getSeries().convertMarkerShapeToString(getMarkerShape()) );
      styleOverridden = true;
    }
    
    return styleOverridden;
  }

  protected void resetStyle()
  {
      // The stored int is a packed RGB value. Restoring the fill also changes the Pareto line
      // color, since both write the riser and marker objects.
      setFillColor( new Color(color));
      setMarkerShape( markerShape );
      super.resetStyle();
  }

  protected int color;
  protected int markerShape;
}
