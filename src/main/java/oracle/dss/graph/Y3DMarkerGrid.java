/*
 * Style settings for the Y grid lines on 3D cube risers: line color and width are kept on m_pfj
 * under the riser-grid identity, written to and read from XML, and reset to defaults. Each setter
 * raises the override flag whose index getStyleXML checks, so only properties set by a caller are
 * saved unless all properties are requested.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * <p>
 * The Y grid lines drawn on the 3D cube risers. 
 * 
 */ 
public class Y3DMarkerGrid extends BaseGraphComponent implements Line
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public Y3DMarkerGrid(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getCubeRiserGridY();
	}
	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		m_pfj.setSelection(m_identObj);
		if(m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}
    
	public Color getLineColor()
	{
		return m_pfj.getBorderColor(m_identObj);
	}

	public void setLineColor( Color newColor )
	{
		// A null color is logged and ignored, leaving both the current color and flag 0 as they
		// were.
		if(newColor == null) {
			m_graph.getErrorHandler().log( "invalid Color value",
				getClass().toString(),
				"setLineColor( Color newColor )");
		}
		else {
			m_pfj.setBorderColor(m_identObj,newColor);
	        	setPropertyOverrideFlags( 0 );
		}
	}

	public int getLineWidth()
	{
		return m_pfj.getLineWidth(m_identObj);
	}
    
	public void setLineWidth( int width )
	{
		// A negative width is logged and ignored, while zero is accepted.
		if( width < 0 ) 
		{
			m_graph.getErrorHandler().log( "invalid line width",
				getClass().getName(),
				"setLineWidth (int width)");
		}
		else {
			m_pfj.setLineWidth(m_identObj,width);
        		setPropertyOverrideFlags( 1 );
		}
	}
    
	// VARIABLES AND CONSTANTS FOR ANIMATION FROM XML
	protected String lineColor = GraphDefaultValues.getY3DMarkerGridLineColor();
	/**
	 * Default width, with the default color hex string declared above it; resetStyle uses both to
	 * restore the starting style.
	 */
	protected int lineWidth = GraphDefaultValues.getY3DMarkerGridLineWidth();
	protected static final int ATTR_LINECOLOR = 0;
	protected static final int ATTR_LINEWIDTH = 1;
	protected static final int ATTR_STYLE_MAXID = 2;

	// interface methods
	protected String getComponentName()
	{
		return "Y3DMarkerGrid";
	}

	protected int getStylePropertyCount()
	{
		// Two style properties, color and width, which matches ATTR_STYLE_MAXID.
		return 2;
	}

	protected boolean getStyleXML( boolean allProperties, ObjectNode node )
	{
		boolean nodeExists = false;
		if( allProperties || isUserOverrideFlag(0) ) {
			// Color is saved as a hex string of its RGB int, the form that setStyleXML turns back
			// into a Color through hexStringToInt.
			node.addProperty( "lineColor", toHexString(getLineColor().getRGB()) );
			nodeExists = true;
		}
		if( allProperties || isUserOverrideFlag(1) ) {
			node.addProperty( "lineWidth", getLineWidth() );
			nodeExists = true;
		}
		return nodeExists;
	}

	protected void setStyleXML( ObjectNode node )
	{
		PropertyNode pNode = node.getProperty("lineColor");
		// Values pass through the public setters, so null or negative input is logged and override
		// flags are raised just as they would be for a direct caller.
		if( pNode != null )
			setLineColor( new Color(hexStringToInt(pNode.getValueAsString())) );
		pNode = node.getProperty("lineWidth");
		if( pNode != null )
			setLineWidth( pNode.getValueAsInteger() );
	}

	protected void resetStyle()
	{
		// Restoring through the setters raises flags 0 and 1 before super.resetStyle runs.
		setLineColor( new Color(hexStringToInt(lineColor)) );
		setLineWidth( lineWidth );
		super.resetStyle();
	}
        
}
