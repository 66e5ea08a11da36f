/*
 * Message node holding an ordered list of name/value attributes; addAttribute appends, so
 * duplicate names are kept, and getAttributes returns the live list.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class ElementAttributes implements MessageNode{
	List<NameValuePair> m_elementAttribute = new ArrayList<NameValuePair>();

	public List<NameValuePair> getAttributes() {
		return m_elementAttribute;
	}

	public void addAttribute(NameValuePair attribute) {
		m_elementAttribute.add(attribute);
	}

}
