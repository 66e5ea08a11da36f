package oracle.dss.graph;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 This is a base class which implements Rect interface for frames
 */
public abstract class BaseFrame extends BaseGraphFrame implements Rect
{
	
    /* **********************************************************************
     * Protected Constants
     ***********************************************************************/
	
	protected final static int ATTR_RECT					= 4;
	protected final static int ATTR_STYLE_MAXID				= 5;
	
    /* **********************************************************************
     * Constructor
     ***********************************************************************/
	
	public BaseFrame(Graph graph, IdentObj identObj)
	{
		this(graph);
		m_identObj = identObj;
	}

	public BaseFrame(Graph graph)
	{
		super(graph);
	}

    /* **********************************************************************
     * Selection
     ***********************************************************************/

    /**
     * Selects this frame.
     *
     * @return true if the frame became the current selection
     */
	public boolean selectObject(int series, int group)
	{
		m_pfj.setSelection(m_identObj);
		// The series and group are ignored; true only when the selection actually moved to this
		// frame.
		if ( m_identObj.equals(m_pfj.getSelectionID()) )
			return true;
			
		return false;
	}

	/* **********************************************************************
	 * Rect Implementation
	 ***********************************************************************/
	
	/**
	 * @return the bounds of the frame, with y moved down by the frame height
	 */
	public Rectangle getRect()
	{
		Rectangle rect = new Rectangle(m_pfj.getRect(m_identObj));
		// Reported y is shifted down by the height; setRect subtracts it again, so passing
		// getRect() back to setRect stores the same bounds (stored y 50, height 200 gives 250
		// here).
		rect.y += rect.height;
		return rect;
	}

	/**
	 * This method sets the bounds of the frame.  If the frame is too small
	 * a message is logged to the error handler and the bounds are not changed.
	 *
	 * @param loc Specifies the bounds for the frame.  The x,y location
	 * is specified in pixel coordinates with the origin in the upper left
	 * corner of the display area.
	 */
	public void setRect(Rectangle loc)
	{
		// Both sides must be at least 100 pixels; otherwise the bounds stay as they were and one
		// message is logged per short side.
		if ( loc.width >= 100 && loc.height >= 100)
		{
			// The caller's rectangle is changed in place.
			loc.y -= loc.height ;
			m_pfj.setRect(m_identObj, loc);
			m_graph.setFrameSizeAutomatic(false);
			setPropertyOverrideFlags( ATTR_RECT );
		}
		else
		{
			if ( loc.width < 100)
			{
				m_graph.getErrorHandler().log("Rectangle width too small", getClass().getName(), "setRect");
			}
			if ( loc.height < 100)
			{
				m_graph.getErrorHandler().log("Rectangle height too small", getClass().getName(), "setRect");
			}
		}
	}
	
	private void setRectXML(ObjectNode node)
	{
		// Starting from the current bounds lets missing XML properties keep their values; going
		// through setRect applies the same minimum size and y conversion.
		Rectangle rect = getRect();
		
		PropertyNode pNode = node.getProperty("height");
		if ( pNode != null ) rect.height = pNode.getValueAsInteger();
		
		pNode = node.getProperty("width");
		if ( pNode != null ) rect.width = pNode.getValueAsInteger();

		pNode = node.getProperty("x");
		if ( pNode != null ) rect.x = pNode.getValueAsInteger();

		pNode = node.getProperty("y");
		if ( pNode != null ) rect.y = pNode.getValueAsInteger();
		
		setRect(rect);
	}

	protected ObjectNode getRectXML(boolean allProperties)
	{
		ObjectNode node = new ObjectNode("Rect");
		boolean nodeExists = false;
		
		Rectangle rect = getRect();
		// Bounds are written only when all properties are requested, the frame size is not
		// automatic, or the rect was overridden; otherwise null is returned.
		if ( allProperties || !m_graph.isFrameSizeAutomatic() || isUserOverrideFlag( ATTR_RECT ) )
		{
			node.addProperty( "height",	rect.height );
			node.addProperty( "width",	rect.width );
			node.addProperty( "x",		rect.x );
			node.addProperty( "y",		rect.y );
			nodeExists = true;
		}

		if (nodeExists)
			return node;
		
		return null;
	}
	
	protected void setXML(ObjectNode node, boolean allProperties)
	{
		super.setXML(node,allProperties);

		ObjectNode rectStyleXML = node.getPropertyValueAsObjectNode("Rect", true);
		if ( rectStyleXML != null )
			setRectXML(rectStyleXML);
	}
	
	/**
	 * This function is used to reset all the styles of the graph frame to the
	 * initial values in effect when the graph was originally setup.
	 */
	protected void resetStyle()
	{
		super.resetStyle();
	}
}
