package oracle.dss.graph;

import java.util.BitSet;

import oracle.dss.util.xml.ObjectNode;

/**
 * Base Class for all graph/XML classes.
 *
 * The property override flags are controlled here.
 */
public abstract class BaseGraphXML {
	/**
	 * BaseGraphXML constructor.
	 */
	public BaseGraphXML( Graph graph) {
		// m_graph is assigned before the flags are created, because createPropertyOverrideFlags
		// uses it.
		m_graph = graph;

		// This virtual call runs before the subclass constructor body, so an override must return
		// a constant and must not read subclass fields.
		_stylePropertyCount = getStylePropertyCount();
		createPropertyOverrideFlags();
	}
	
	/**
	 * Returns name of the component. By default this returns null, and the 
	 * derived class is reponsible for implementing this.
	 */
	protected String getComponentName() {
		return null;
	}
	
	/**
	 * The number of Style properties in the class. By default this returns
	 * zero, and the derived class is reponsible for implementing this.
	 */
	protected int getStylePropertyCount() {
		return 0;
	}

	
	/**
	 * Gets all properties of component.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class. Returns <B>null</B> if
	 * neither Style nor Non-style properties were added.
	 * 
	 * @param allProperties If <B>true</B> then all private component members
	 *             which do not cause recalculation are returned.
	 *
	 * @return Returns component's Style/Non-style XML node.
	 */
	protected ObjectNode getXML( final boolean allProperties) {
		ObjectNode node = new ObjectNode( getComponentName());
		// |= is used so the non-style pass always runs, even when the style pass has already added
		// properties.
		boolean nodeExists = getStyleXML( allProperties, node);
		nodeExists |= getNonstyleXML( allProperties, node);

		return nodeExists ? node : null;
	}

	/**
	 * Gets the Non-Style properties of component.
	 * 
	 * Properties are added to the specified node. Derived classes should override 
	 * this method by defining the properties that are supported in the
	 * derived class.
	 * 
	 * @param allProperties If <B>true</B> then all Style properties are added 
	 *             to the node, else only the user overridden Style properties 
	 *             are added.
	 * @param node Non-Style object node.
	 *
	 * @return <B>true</B> if the properties of the node were modified.
	 */
	protected boolean getNonstyleXML( final boolean allProperties, final ObjectNode node) {
		return false;
	}

	/**
	 * Gets all Style properties of component.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class.
	 * 
	 * @param allProperties If <B>true</B> then all private component members
	 *             which do not cause recalculation are returned.
	 *
	 * @return Returns component's Style XML node.
	 */
	protected ObjectNode getStyleXML( final boolean allProperties) {
		ObjectNode node = new ObjectNode( getComponentName());
		return getStyleXML( allProperties, node) ? node : null;
	}

	/**
	 * Gets the Style properties of component.
	 * 
	 * Properties are added to the specified node. Derived classes should override 
	 * this method by defining the properties that are supported in the
	 * derived class.
	 * 
	 * @param allProperties If <B>true</B> then all Style properties are added 
	 *             to the node, else only the user overridden Style properties 
	 *             are added.
	 * @param node Style xml node.
	 *
	 * @return <B>true</B> if the properties of the node were modified.
	 */
	protected boolean getStyleXML( final boolean allProperties, final ObjectNode node) {
		return false;
	}

	/**
	 * Sets all the component properties for this component. By default this
	 * method sets Non-Style followed by Style properties.
	 *
	 * @param node xml node.
	 */
	protected void setXML( final ObjectNode node) {
		// Non-style properties are set before style properties.
		setNonstyleXML( node);
		setStyleXML( node);
	}

	/**
	 * Sets all the component properties for this component.
	 *
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class.
	 *
	 * @param node
	 * @param version
	 * @param reset
	 */
	protected void setXML( final ObjectNode node, final String version, final int reset) {
		setNonstyleXML( node, version, reset);
		setStyleXML( node);
	}
	
	/**
	 * Sets all the Style properties for components.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class.
	 * 
	 * @param node Style xml node.
	 */
	protected void setStyleXML( final ObjectNode node) {}

	/**
	 * Sets all the Non-Style properties for components.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class.
	 * 
	 * @param node Non-Style xml node.
	 */
	protected void setNonstyleXML( final ObjectNode node) {}

	/**
	 * Sets all the Non-Style properties for components.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class.
	 * 
	 * @param node Non-Style xml node.
	 * @param version
	 * @param reset
	 */
	protected void setNonstyleXML( final ObjectNode node, final String version, final int reset) {}

	/**
	 * Resets components style.
	 * 
	 * Derived classes should override this method by defining the properties
	 * that are supported in the derived class. This method should be 
	 * invoked by all overriding classes. Namely, this recreates the property
	 * override flags.
	 */
	protected void resetStyle(){
			// The flag sets are replaced with new ones, which drops all user and style overrides.
			createPropertyOverrideFlags();
	}

	/**
	 * Creates the user and style override flags, sized by the style property
	 * count, when that count is positive.
	 */
	protected void createPropertyOverrideFlags() {
		// When the count is zero the flag sets are never created and stay null.
		if( _stylePropertyCount > 0) {
			_userOverrideFlags = m_graph.createPropertyOverrideFlags( _stylePropertyCount);
			_styleOverrideFlags = m_graph.createPropertyOverrideFlags( _stylePropertyCount);
		}
	}
  
	/**
	 * Sets a user override of an attribute.
	 * 
	 * @param attrID attribute whose property to override
	 */
	protected void setPropertyOverrideFlags( int attrID) {
			// Both the user and style flag sets are handed to the graph, which decides how each is
			// updated.
			m_graph.setPropertyOverrideFlags( attrID, _userOverrideFlags, _styleOverrideFlags);
	}

	/**
	 * Gets a given user override of an attribute id.
	 * 
	 * @param attrID attribute whose property to query
	 *
	 * @return value of the attribute override flag.
	 */
	public boolean isUserOverrideFlag( int attrID) {
		return m_graph.isPropertyOverrideFlag( attrID, _userOverrideFlags);
	}
	
	/**
	 * Clear user override flag for given attribute id.
	 */
	protected void clearUserOverrideFlag( int attrID) {
		m_graph.clearPropertyOverrideFlag( attrID, _userOverrideFlags);
	}
	
	/**
	 * Gets a given style override of an attribute id.
	 * 
	 * @param attrID attribute whose property to query
	 *
	 * @return value of the attribute override flag.
	 */
	public boolean isStyleOverrideFlag( int attrID) {
		return m_graph.isPropertyOverrideFlag( attrID, _styleOverrideFlags);
	}

	/**
	 * Clear style override flag for given attribute id.
	 */
	protected void clearStyleOverrideFlag( int attrID) {
		m_graph.clearPropertyOverrideFlag( attrID, _styleOverrideFlags);
	}
	
	/**
	 * Stores parent graph object. This gives access to logger, Beans control
	 * and components.
	 */
	protected Graph m_graph;
	
	/**
	 * This is the number of style properties of this object.
	 */
	private int  _stylePropertyCount;
	
	/**
	 * Store each attribute as true of false. True indicates that
	 * the user has overriden an attribute's property.
	 */
	protected BitSet _userOverrideFlags;
	
	/**
	 * Store each attribute as true of false. True indicates a
	 * parent style attribute overriden property.
	 */
	protected BitSet _styleOverrideFlags;
}
