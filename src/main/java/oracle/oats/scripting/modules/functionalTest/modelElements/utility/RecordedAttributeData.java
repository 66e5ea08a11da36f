package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

/**
 * One recorded attribute name, value and optional namespace prefix.
 */
public class RecordedAttributeData {

	private String m_attribute;

	private String m_value;
	
	private String m_namespacePrefix;

	/**
	 * The first parameter is stored as the attribute name; no argument is checked, so any may be
	 * null.
	 */
	public RecordedAttributeData(String property, String value,  String namespacePrefix){
		m_attribute = property;
		m_value = value;
		m_namespacePrefix = namespacePrefix;
	}

	public String getAttributeWithNamespace(){
		// A null or empty prefix yields the bare attribute, so "id" with prefix "x" gives "x:id"
		// but with "" gives "id".
		if(m_namespacePrefix == null || m_namespacePrefix.equals("")){
			return m_attribute;
		}
		else{
			return(m_namespacePrefix+":"+m_attribute);
		}
	}
	
	/**
	 * Returns the attribute.
	 * @return String the attribute.
	 */
	public String getAttribute(){
		return m_attribute;
	}
	
	/**
	 * Sets the attribute.
	 * @param attribute The attribute.
	 */
	public void setAttribute(String attribute){
		m_attribute = attribute;
	}
	
	/**
	 * Returns the value.
	 * @return String the value.
	 */
	public String getValue(){
		return m_value;
	}
	
	/**
	 * Sets the value.
	 * @param value The value.
	 */
	public void setValue(String value){
		m_value = value;
	}
	
	public void setNamespacePrefix(String prefix){
		m_namespacePrefix = prefix;
	}
	
	public String getNamespacePrefix(){
		return m_namespacePrefix;
	}

}
