/*
 * Models a JavaScript value from a message as a type string plus one untyped value slot. The
 * constructor and the isX tests read the type name, while the getters cast the slot to whatever
 * that type implies, so callers should test the type before reading. Object types hold a
 * String-to-JSObject map filled by AddProperty, array types hold a list filled by AddArrayItem,
 * and the typed array getters convert that list in one pass.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSObject implements MessageNode {
	private String m_type;
	private Object m_value;
	
	/**
	 * Type matching is case-insensitive and by substring, and the array test runs first:
	 * "ObjectArray" gets an empty list, "Object" gets an empty map, and "number" or "string"
	 * leaves the value null until setValue.
	 */
	public JSObject(String type) {
		m_type = type;
		m_value = null;
		if(isArray()) {
			m_value = new ArrayList<JSObject>();
		} else if(!isHTMLElement() && isObject()) { 
			m_value = new HashMap<String, JSObject>();
		}
	}
	
	public JSObject() {
		m_type = "UNKNOWN";	
		m_value = null;
	}
	
	/**
	 * The map is created only while the value is still null; a property whose name is already
	 * present replaces the earlier entry, and unnamed properties all share the key "UNKNOWN".
	 */
	public void AddProperty(JSProperty jsProperty) {
		if(this.getProperties() == null) {
			m_value = new HashMap<String, JSObject>();
		}
		this.getProperties().put(jsProperty.getName(), jsProperty.getObject());
	}
	
	/**
	 * Like AddProperty, the list is created only while the value is null; items keep insertion
	 * order.
	 */
	public void AddArrayItem(JSObject jsObject) {
		if(this.getArray() == null) {
			m_value = new ArrayList<JSObject>();
		}
		this.getArray().add(jsObject);
	}
	
	public String getType() {
		return m_type;
	}
	
	public Object getValue() {
		return m_value;
	}
	
	public void setValue(Object value) {
		m_value = value;
	}
	
	public Integer getInteger() {
		return (Integer)m_value;
	}
	
	public Boolean getBoolean() {
		return (Boolean)m_value;
	}
	
	public String getString() {
		return (String)m_value;
	}
	
	public HTMLElement getRawHtmlElement() {
		return (HTMLElement)m_value;
	}
	
	public boolean isInteger() {
		if ( m_type != null && m_type.toLowerCase().contains("number"))
			return true;
		return false;
	}
	
	public boolean isBoolean() {
		if ( m_type != null && m_type.toLowerCase().contains("boolean"))
			return true;
		return false;	
	}
	
	public boolean isString() {
		if ( m_type != null && m_type.toLowerCase().contains("string"))
			return true;
		return false;		
	}
	
	public boolean isHTMLElement() {
		if(m_value != null && m_value instanceof HTMLElement) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isObject() {
		if ( m_type != null && m_type.toLowerCase().contains("object"))
			return true;
		return false;	
	}
	
	public boolean isArray() {
		if ( m_type != null && m_type.toLowerCase().contains("array"))
			return true;
		return false;	
	}
	
	public boolean isNull() {
		if ( m_type != null && m_type.toLowerCase().contains("null"))
			return true;
		return false;	
	}
	
	public Map<String, JSObject> getProperties() {
		return (Map<String, JSObject>)m_value;
	}
	
	public JSObject getProperty(String name) {
		return this.getProperties().get(name);
	}
	
	public List<JSObject> getArray() {
		return (List<JSObject>)m_value;
	}
	
	public List<Integer> getIntegerArray() {
		List<Integer> integerArray = new ArrayList<Integer>();
		List<JSObject> array = this.getArray();
	    for( JSObject obj:array) {
	    	integerArray.add(obj.getInteger());
	    }
	    return integerArray;
	}
	
	public List<String> getStringArray() {
		List<String> stringArray = new ArrayList<String>();
		List<JSObject> array = this.getArray();
	    for( JSObject obj:array) {
	    	stringArray.add(obj.getString());
	    }
	    return stringArray;
	}
	
	public List<HTMLElement> getRawHTMLElementArray() {
		List<HTMLElement> elementArray = new ArrayList<HTMLElement>();
		List<JSObject> array = this.getArray();
	    for( JSObject obj:array) {
	    	elementArray.add(obj.getRawHtmlElement());
	    }
	    return elementArray;
	}

}
