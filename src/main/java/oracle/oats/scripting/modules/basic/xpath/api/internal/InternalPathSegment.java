/*
 * Holds one parsed path step: its name, whether it names an attribute, an optional result
 * location, and a tree of InternalAttribute predicates; toString renders the step back as
 * "/name[predicates]".
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;

/**
 * InternalPathSegment
 *
 */
public class InternalPathSegment {

	private String m_name;
	
	/**
	 * Meaningful only when m_hasLocation is true, which setLocation also sets, so a location of 0
	 * stays distinct from no location.
	 */
	private int m_location;
	
	private InternalAttribute m_attributes;
	
	private boolean m_hasLocation;
	
	private boolean m_isAttribute;
	
	public InternalAttribute getAttributes() {
		return m_attributes;
	}
	
	public void setAttributes(InternalAttribute attributes) {
		this.m_attributes = attributes;
	}
	
	/**
	 * The first append sets the attribute as the left child of an operator-less node; each later
	 * append makes the existing tree the left child and the new attribute the right, under op, so
	 * predicates nest left-deep.
	 */
	public void appendAttribute(InternalAttribute attribute, Operator op) {
		if(m_attributes == null) {
			m_attributes = new InternalAttribute();
			m_attributes.setLeft(attribute);
		} else {
			InternalAttribute newAttributes = new InternalAttribute();
			newAttributes.setLeft(m_attributes);
			newAttributes.setRight(attribute);
			newAttributes.setOperator(op);
			m_attributes = newAttributes;
		}
	}
	
	public void setLocation(int location) {
		this.m_location = location;
		this.m_hasLocation = true;
	}
	
	public int getLocation() {
		return m_location;
	}
	
	public boolean hasLocation() {
		return m_hasLocation;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public void setIsAttribute(boolean isAttribute) {
		this.m_isAttribute = isAttribute;
	}
	public boolean isAttribute() {
		return m_isAttribute;
	}
	public String toString(){
		// A "..." step prints as a bare "/", so concatenating the following segment yields
		// "//name".
		String name = m_name.equals("...") ? "/" : "/"+m_name;
		return m_attributes!=null ? name+ "[" +m_attributes.toString()+"]" : name;
	}
}
