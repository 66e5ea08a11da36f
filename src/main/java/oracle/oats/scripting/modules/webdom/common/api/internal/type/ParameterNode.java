/*
 * Message node holding one name/value parameter, null until setParameter runs; each call replaces
 * the pair.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class ParameterNode implements MessageNode {
	private NameValuePair m_paramter;
	
	public void setParameter(String name, String value) {
		m_paramter = new NameValuePair(name, value);
	}
	
	public NameValuePair getParameter() {
		return m_paramter;
	}
}
