package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Base Legend Marker class.
 */
public class BaseLegendMarker extends BaseGraphComponent {
	protected int        m_maxSize;

	protected static final int ATTR_SIZE = 0,
									 ATTR_STYLE_MAXID = 1;
	/**
	 * Constructor. Markers are a convenience class to modify legend
	 * marker attributes.
	 *
	 * @param graph parent of this object
	 */
	public BaseLegendMarker(Graph graph) {
		super( graph);
		// This component refers to the shared legend marker held in m_pfj.
		m_identObj = m_pfj.getLegendMarker();

		// d_size holds the default size that resetStyle restores.
		d_size = GraphDefaultValues.getLegendMarkerSize();
	}

	/**
	 * Sets the size of legend marker. If size is less than 1 then problem
	 * reporter mechanism reports the error.
	 *
	 * @param size legend marker size.
	 */
	public void setSize(int size) {
		// Sizes below 1 are logged and ignored, so a size of 0 or a negative size never reaches
		// m_pfj.
		if (size < 1) {
			m_graph.getErrorHandler().log( "size out of range",
						 getClass().getName(), "void setSize(int size)");

			return;
		}

		m_pfj.setLegendMarkerSize( size);
		// The flag is set on the graph's legend marker component, not on this instance, so every
		// marker wrapper shares that one override state.
		m_graph.getLegendMarker().setPropertyOverrideFlags( ATTR_SIZE);
	}

	/**
	 * Gets the size of marker.
	 *
	 * @return marker size.
	 */
	public int getSize() {
		return m_pfj.getLegendMarkerSize();
	}

	/**
	 * Returns the number of style properties.
	 *
	 * @return property count.
	 */
	protected int getStylePropertyCount() {
		return ATTR_STYLE_MAXID;
	}

	/**
	 * Gets the Style properties of component.
	 *
	 * Properties are added to the specified node. Derived classes should override
	 * this method by defining the properties that are supported in the
	 * BaseLegendMarker class.
	 *
	 * @param allProperties If <B>true</B> then all Style properties are added
	 *             to the node, else only the user overridden Style properties
	 *             are added.
	 * @param node Style xml node.
	 *
	 * @return <B>true</B> if the node structure was modified.
	 */
	protected boolean getStyleXML(final boolean allProperties, final ObjectNode node) {
		boolean nodeExists = super.getStyleXML( allProperties, node);

		if (allProperties || isUserOverrideFlag( ATTR_SIZE)) {
			node.addProperty( "size", getSize());
			nodeExists = true;
		}

		return nodeExists;
	}


	/**
	 * Sets all the Style properties for components.
	 *
	 * Derived classes should override this method by defining the properties
	 * that are supported in the BaseLegendMarker class.
	 *
	 * @param node Style xml node.
	 */
	protected void setStyleXML(final ObjectNode node) {
		super.setStyleXML( node);

		PropertyNode pNode = node.getProperty( "size");
		// The value is passed through setSize, so an out-of-range size from XML is logged and
		// skipped.
		if (pNode != null)
			setSize( pNode.getValueAsInteger());
	}
	
    /**
     * Sets the default style for the legend marker.
     */
	protected void resetStyle() {
		// This calls setSize, which sets a flag, but super.resetStyle recreates the flags after
		// it.
		setSize( d_size);

		super.resetStyle();
	}

	/**
	 * Style property values.
	 */
	protected int d_size;
	
	/**
	 * XML property names.
	 */
	private static final String sizeProperty = "size";
	private static final String setSizeSignature = "void setSize(int size)";
}
