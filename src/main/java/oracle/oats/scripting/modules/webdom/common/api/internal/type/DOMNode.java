/*
 * A test object whose attributes describe one DOM node, filled from name/value lists or copied
 * from an HTMLElement. Attributes live in the inherited m_attributes map keyed by name, and
 * getAttributes copies them into a fresh list, dropping entries whose name or value is null.
 * toEventString renders the node as one path step such as nodeType(tag="..."|type="..."|...). For
 * external objects it instead returns a path looked up per repository alias in m_pathLibraries.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Attribute;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class DOMNode extends TestObject implements MessageNode {

	private static final long serialVersionUID = 1L;
	/**
	 * Maps a repository alias to properties that map an object name to its stored path expression.
	 */
	private Map<String, Properties> m_pathLibraries = new HashMap<String, Properties>();
	private HTMLElement m_htmlElement;

	public DOMNode() {

	}

	public DOMNode(List<NameValuePair> attributes) {
		addAttributes(attributes);
	}

	private void addAttributes(List<NameValuePair> attributes) {
		if (attributes != null) {
			for (NameValuePair attribute : attributes) {
				internalSetAttribute(attribute.getName(), attribute.getValue());
			}
		}
	}

	public List<NameValuePair> getAttributes() {
		List<NameValuePair> attrs = new ArrayList<NameValuePair>();
		for (Attribute attr : getPublicAttributes()) {
			if ((attr != null) && (attr.getName() != null)
					&& (attr.getValue() != null))
				attrs.add(new NameValuePair(attr.getName(), String.valueOf(attr
						.getValue())));
		}
		return attrs;
	}

	public String getType() {
		return super.getStringAttribute("type");
	}

	public String getTag() {
		return super.getStringAttribute("tag");
	}

	public String getTClass() {
		return super.getTClass();
	}

	public void setTClass(String tClass) {
		super.setTClass(tClass);
	}

	public void addAttribute(NameValuePair attribute) {
		internalSetAttribute(attribute.getName(), attribute.getValue());
	}

	/**
	 * Chooses between two forms. For tClass EXTERNALOBJECT it returns the stored path named by the
	 * repository and name attributes, or "" if either attribute is missing; any other node gets
	 * the inline form.
	 */
	public String toEventString() {
		if ("EXTERNALOBJECT".equals(super.getTClass()))
		{
			// Get "repository" and "name" properties
			String repository = null;
			String object=null;
			for (NameValuePair attr : this.getAttributes()) 
			{
				if ("repository".equals(attr.getName()))
					repository=attr.getValue();
				else if ("name".equals(attr.getName()))
					object=attr.getValue();
			}

			// If not empty, get the xpath expression corresponding the one used in the repository definition
			if (repository!=null && object!=null) {
				return getDomElementPathFromRepository (repository, object);
			}
			else
				return "";
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			// The tag and type parts carry their own key and quotes, e.g. tag input gives
			// tag="input"; an absent value gives "" and is left out.
			String tag = (getTag() == null ? "" : "tag=\"" + getTag() + "\"");
			String type = (getType() == null ? "" : "type=\"" + getType()
					+ "\"");
			String nodeType = null;
			// A blank tClass counts as absent. The fallback takes the node type only from the
			// first attribute in getAttributes order, and only if that attribute is named
			// nodeType; with no node type the result is "".
			if ((super.getTClass() != null) && (!super.getTClass().trim().equals("")) ) {
				nodeType = super.getTClass();
			} else {
				if ((m_attributes != null) && (getAttributes().size() > 0)) {
					NameValuePair attr = getAttributes().get(0);
					if (attr.getName().equals("nodeType"))
						nodeType = attr.getValue();
				}
			}
	
			if (nodeType == null) {
				return sb.toString();
			}
			sb.append(nodeType).append("(").append(tag);
			if (!"".equals(type))
				sb.append("|").append(type);
			// The nodeType pair is skipped so the type is not repeated inside the brackets, as are
			// pairs that report themselves invalid.
			for (NameValuePair attr : getAttributes()) {
				if (attr.getName().equals("nodeType"))
					continue;
				if (!attr.isValid())
					continue;
	
				// A separator precedes each attribute only when a tag or type part was written.
				// Example: tClass button, tag input, type submit gives
				// button(tag="input"|type="submit", then a "|" and the text of each remaining
				// attribute, then ")".
				if ((!tag.equals("")) || (!type.equals("")))
					sb.append("|");
				sb.append(attr.toString());
			}
			sb.append(")");
	
			return sb.toString();
		}
	}
	
	private String getDomElementPathFromRepository (String repositoryAlias, String propertyName) {
		// Get properties associated to the repository alias
		Properties props = m_pathLibraries.get(repositoryAlias);
		if (props == null)
			return null;
		// Get xpath expression associated to the property name from the last
		// properties list
		String domPath = props.getProperty(propertyName);

		// Return the xpath expression
		return domPath;
	}

	/**
	 * Returns the stored value as text, or null when the key, the map, the entry or its value is
	 * null.
	 */
	public String getAttribute(String key) {
		if ((m_attributes == null) || (key == null)) {
			return null;
		}
		Attribute attr = m_attributes.get(key);
		if ((attr == null) || (attr.getValue() == null)) {
			return null;
		}
		return attr.getValue().toString();
	}
	
	public boolean hasAttribute(String key) 
	{
		if ((m_attributes == null) || (key == null)) 
			return false;
		return m_attributes.containsKey(key);
	}
	
	public void clearAttributes(){
		m_attributes.clear();
	}

	public HTMLElement getHTMLElement() {
		return m_htmlElement;
	}

	/**
	 * Copies only attributes with a non-empty value onto this node, then keeps the element. A null
	 * element, or one with a null attribute list, changes nothing.
	 */
	public void setHTMLElement(HTMLElement element) {
		if ((element != null) && (element.getAttributes() != null)) {
			for (int i = 0; i < element.getAttributes().size(); i++) {
				NameValuePair nv = element.getAttributes().get(
						i);
				if ((nv.getValue() != null) && (!"".equals(nv.getValue())))
					setAttribute(nv.getName(), nv.getValue());
			}
			m_htmlElement = element;
		}
	}
}
