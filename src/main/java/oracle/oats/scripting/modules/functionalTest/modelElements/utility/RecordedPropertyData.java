package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

/**
 * 
 * <b>Description:</b>
 * The RecordedPropertyData class facilitates consumption of information pertaining to property/value pairs. 
 */
public class RecordedPropertyData {

	/**
	 * The property name.
	 */
	private String m_property;

	/**
	 * The property value.
	 */
	private String m_value;
	
	/**
	 * Initialize a new instance of the RecordedPropertyData class.
	 */
	public RecordedPropertyData(String property, String value){
		// Both arguments are stored as given, with null accepted for either one.
		m_property = property;
		m_value = value;
	}
	
	/**
	 * Returns the property.
	 * @return String the property.
	 */
	public String getProperty(){
		return m_property;
	}
	
	/**
	 * Sets the property.
	 * @param property The property.
	 */
	public void setProperty(String property){
		// Replacing the name keeps the value, so the pair can be renamed in place.
		m_property = property;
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

}
