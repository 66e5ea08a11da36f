/*
 * Grid panel component that keeps two drawing objects, m_identObj and m_identObj2, in step for
 * border color and visibility, and saves those two style properties as XML. Each setter writes
 * both objects and marks the property as user-overridden, but each getter reads only m_identObj,
 * so the two objects are kept equal. getStyleXML writes a property when all properties are
 * requested or its flag is set. setStyleXML replays any properties it finds through the setters.
 * resetStyle restores the color and visible fields before the base reset.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public abstract class PanelGrid extends BaseGraphComponent implements Visible 
{
  /**
   * Second drawing object that gets every color and visibility write in this class but is never
   * read back here.
   */
  protected IdentObj m_identObj2;

  public PanelGrid( Graph iGraph )
  {
    super(iGraph);
  }

  public Color getColor()
  {
    return m_pfj.getBorderColor( m_identObj );
  }

  public void setColor( Color newColor )
  {
    // A null color is only logged: neither object changes and no override flag is set.
    if ( newColor == null )
      m_graph.getErrorHandler().log( "invalid Color value", 
                                     getClass().toString(), 
                                     "setColor( Color newColor)" );
    else
	{
	  m_pfj.setBorderColor( m_identObj, newColor );
      m_pfj.setBorderColor( m_identObj2, newColor );
      // The flag makes getStyleXML write the color even when allProperties is false.
      setPropertyOverrideFlags(ATTR_COLOR);
	}
  }

  public boolean isVisible()
  {
    return m_pfj.getDisplay( m_identObj );
  }

  public void setVisible( boolean yesNo )
  {
    m_pfj.setDisplay( m_identObj, yesNo );
    m_pfj.setDisplay( m_identObj2, yesNo);
    setPropertyOverrideFlags(ATTR_VISIBLE);
  }

  // Persistance code for Style

  protected static final int ATTR_COLOR = 0;
  protected static final int ATTR_VISIBLE = 1;
  protected static final int ATTR_STYLE_MAXID = 2;

  protected int getStylePropertyCount() {  return ATTR_STYLE_MAXID; }

  protected void setStyleXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("color");
    if (pNode != null) 
      setColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));

    pNode = node.getProperty("visible");
    if (pNode != null) 
      setVisible(pNode.getValueAsBoolean());
  }

  /**
   * Writes the overridden style properties of the grid to the node.
   */
  protected boolean getStyleXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;

    // The color is written as a hex string of getColor().getRGB(), which setStyleXML parses back
    // with hexStringToInt.
    if (allProperties || isUserOverrideFlag(ATTR_COLOR)) {
      node.addProperty("color",BaseGraphComponent.toHexString(getColor().getRGB()));
      styleOverridden = true;
    }

    if (allProperties || isUserOverrideFlag(ATTR_VISIBLE)) {
      node.addProperty("visible",isVisible());
      styleOverridden = true;
    }

    return styleOverridden;
  }

  protected void resetStyle()
  {
      // color is a hex string default, parsed the same way as the XML value, and setColor and
      // setVisible each set their override flag before the base reset runs.
      setColor( new Color(BaseGraphComponent.hexStringToInt(color)));
      setVisible( visible );
      super.resetStyle();
  }

  protected boolean visible;
  protected String color;
}
