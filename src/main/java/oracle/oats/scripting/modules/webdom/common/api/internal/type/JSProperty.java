/*
 * Pairs a name with a JSObject value and records the owning JSObject given at construction;
 * JSObject.AddProperty keys its map by this name, which stays "UNKNOWN" when unset or set to null.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

public class JSProperty implements MessageNode {
	
	private String m_name = "UNKNOWN";
	private JSObject m_belongTo;
	private JSObject m_jsObject = null;
	
	public JSProperty(JSObject belongTo) {
		m_belongTo = belongTo;
	}
	
	public String getName() {
		return m_name;
	}
	
	public JSObject getObject() {
		return m_jsObject;
	}
	
	public void setObject(JSObject jsObject) {
		m_jsObject = jsObject;
	}
	
	public void setName(String name) {
		if(name == null) {
			name = "UNKNOWN";
		}
		m_name = name;
	}
	
	public JSObject getBelongTo() {
		return m_belongTo;
	}
	
}
