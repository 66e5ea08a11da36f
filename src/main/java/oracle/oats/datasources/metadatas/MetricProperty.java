package oracle.oats.datasources.metadatas;

import java.io.Serializable;

/** A bean to hold metric property information. */
public class MetricProperty implements Comparable, Serializable {

	/** Generated serialVersionUID. */
	static final long serialVersionUID = 1L;

	/** UI type undefined. */
	public static final int UI_UNKNOWN = 0;
	/** UI type - simple text field. */
	public static final int UI_TEXTFIELD = 1;
	/** UI type - checkbox. */
	public static final int UI_CHECKBOX = 2;
	/** UI type - radio buttons. */
	public static final int UI_RADIOBUTTONS = 3;
	/** UI type - variable drop down. */
	public static final int UI_VARIABLE_DROPDOWN = 4;
	/** UI type - fixed drop down. */
	public static final int UI_FIXED_DROPDOWN = 5;
	/** UI type - password field. */
	public static final int UI_PASSWORD = 6;

	/** Logical name of property (IE User Name). */
	private String m_name;
	/** Key used in properties table (IE user). */
	private String m_key;
	/** Property Default Value */
	private String m_defaultValue;
	/**
	 * Discovery type key. Only needed if constructed property is going to be used
	 * in a discovery request.
	 */
	private String m_valueDiscoveryType;
	/** Is entry mandatory? */
	private boolean m_mandatory;
	/** Is property used in host definition? */
	private boolean m_isHostProperty;
	/**
	 * In UI, the user should be able to select from a list of potential values. This
	 * property should be null if not dropdown box. If it is a dropdown box, then this
	 * property holds the set of possible values.
	 */
	private String [] m_possibleValues = null;
	/** UI element to use to display to user. */
	private int m_uiHint = UI_UNKNOWN;

	/** Create an MetricProperty. */
	public MetricProperty () {
	}

	/**
	 * Constructs a metric property.
	 * 
	 * @param name name
	 * @param key key
	 * @param mandatory mandatory
	 * @param defaultValue default Value
	 * @param uiHint UI Hint
	 * @param isHostProperty isHostProperty
	 */
	public MetricProperty (
			String name,
			String key,
			boolean mandatory,
			String defaultValue,
			int uiHint,
			boolean isHostProperty
	) {
		// Delegates with no possible values and no discovery type.
		this (
				name,
				key,
				mandatory,
				defaultValue,
				null,
				null,
				uiHint,
				isHostProperty
		);
	}

	/**
	 * Construct a metric property.
	 * 
	 * @param name name
	 * @param key key
	 * @param mandatory mandatory
	 * @param defaultValue default Value
	 * @param discoveryType discovery type
	 * @param uiHint ui hint
	 * @param isHostProperty isHostProperty
	 */
	public MetricProperty (
			String name,
			String key,
			boolean mandatory,
			String defaultValue,
			String discoveryType,
			int uiHint,
			boolean isHostProperty
	) {
		// Delegates with no possible values, so the property is not a dropdown.
		this (
				name,
				key,
				mandatory,
				defaultValue,
				null,
				discoveryType,
				uiHint,
				isHostProperty
		);
	}

	/**
	 * Construct a metric property.
	 * 
	 * @param name name
	 * @param key key
	 * @param mandatory mandatory
	 * @param defaultValue default Value
	 * @param possibleValues possible Values
	 * @param uiHint ui Hint
	 * @param isHostProperty isHostProperty
	 */
	public MetricProperty (
			String name,
			String key,
			boolean mandatory,
			String defaultValue,
			String[] possibleValues,
			int uiHint,
			boolean isHostProperty
	) {
		// Delegates with no discovery type.
		this (
				name,
				key,
				mandatory,
				defaultValue,
				possibleValues,
				null,
				uiHint,
				isHostProperty
		);
	}

	/**
	 * Construct a metric property.
	 * 
	 * @param name name
	 * @param key key
	 * @param mandatory mandatory
	 * @param defaultValue default Value
	 * @param possibleValues possible Values
	 * @param discoveryType discovery type
	 * @param uiHint ui hint
	 * @param isHostProperty isHostProperty
	 */
	public MetricProperty (
			String name,
			String key,
			boolean mandatory,
			String defaultValue,
			String[] possibleValues,
			String discoveryType,
			int uiHint,
			boolean isHostProperty
	)
	{
		// All fields are assigned as given. The possible-values array is stored by reference, so
		// later changes to it by the caller show here.
		m_name = name;
		m_key = key;
		m_mandatory = mandatory;
		m_valueDiscoveryType = discoveryType;
		m_defaultValue = defaultValue;
		m_uiHint = uiHint;
		m_isHostProperty = isHostProperty;
		m_possibleValues = possibleValues;
	}

	/**
	 * Compare two metric properties.
	 * 
	 * @param o the object to compare to.
	 * @return positive if this object is greater, negative if not, and zero if it is equal to the object being compared to.
	 */
	public int compareTo (Object o) {
		// Any object that is not a MetricProperty makes this one compare as smaller. Ordering is
		// by name only, and both names must be non-null.
		if (!(o instanceof MetricProperty)) {
			return -1;
		}
		MetricProperty right = (MetricProperty)o;
		return m_name.compareTo(right.getName());
	}

	/**
	 * Get defaultValue.
	 * 
	 * @return defaultValue.
	 */
	public String getDefaultValue () {
		return m_defaultValue;
	}

	/**
	 * Get discovery type.
	 * 
	 * @return discovery type.
	 */
	public String getDiscoveryType () {
		return m_valueDiscoveryType;
	}

	/**
	 * Get key.
	 * 
	 * @return key.
	 */
	public String getKey () {
		return m_key;
	}

	/**
	 * Get name.
	 * 
	 * @return name.
	 */
	public String getName () {
		return m_name;
	}

	/**
	 * Get possible values.
	 * 
	 * @return possible values
	 */
	public String[] getPossibleValues () {
		// Returns the stored array itself; null when the property is not a dropdown.
		return m_possibleValues;
	}

	/**
	 * Get ui hint
	 * 
	 * @return the suggested UI component type (GUI only)
	 */
	public int getUiHint () {
		return m_uiHint;
	}

	/**
	 * Check if isHostProperty.
	 * 
	 * @return boolean isHostProperty
	 */
	public boolean isHostProperty () {
		return m_isHostProperty;
	}

	/**
	 * Check if mandatory.
	 * 
	 * @return boolean mandatory.
	 */
	public boolean isMandatory () {
		return m_mandatory;
	}

	/**
	 * Set defaultValue.
	 * 
	 * @param defaultValue defaultValue to set.
	 */
	public void setdefaultValue (String defaultValue) {
		m_defaultValue = defaultValue;
	}

	/**
	 * Set host property.
	 * 
	 * @param hostProperty boolean isHostProperty
	 */
	public void setHostProperty (boolean hostProperty) {
		m_isHostProperty = hostProperty;
	}

	/**
	 * Set key.
	 * 
	 * @param key key
	 */
	public void setKey (String key) {
		m_key = key;
	}

	/**
	 * Set boolean mandatory.
	 */
	public void setMandatory (boolean m_mandatory) {
		this.m_mandatory = m_mandatory;
	}

	/**
	 * Set name.
	 */
	public void setName (String m_name) {
		this.m_name = m_name;
	}

	/**
	 * Set possible values.
	 * 
	 * @param values
	 */
	public void setPossibleValues (String [] values) {
		m_possibleValues = values;
	}

	/**
	 * Set ui hint.
	 * 
	 * @param hint
	 */
	public void setUiHint (int hint) {
		m_uiHint = hint;
	}

	/**
	 * Set value discovery type.
	 * 
	 * @param discoveryType
	 */
	public void setValueDiscoveryType (String discoveryType) {
		this.m_valueDiscoveryType = discoveryType;
	}

	/**
	 * Get Useful textual representation.
	 * 
	 * @return Useful textual representation.
	 */
	public String toString () {
		// Output has the form <MetricProperty name="a" key="b" mandatory="true"
		// isHostProperty="false">. Values are not escaped.
		StringBuilder s = new StringBuilder (128);
		s.append ("<MetricProperty name=\"");
		s.append (m_name);
		s.append ("\" key=\"");
		s.append (m_key);
		// defaultValue and discoveryType appear only when they are non-null. Possible values and
		// the UI hint are never printed.
		if(m_defaultValue !=null){
			s.append ("\" defaultValue=\"");
			s.append (m_defaultValue);
		}
		if (m_valueDiscoveryType != null) {
			s.append ("\" discoveryType=\"");
			s.append (m_valueDiscoveryType);
		}
		s.append ("\" mandatory=\"");
		s.append (Boolean.toString (m_mandatory));
		s.append ("\" isHostProperty=\"");
		s.append (Boolean.toString (m_isHostProperty));
		s.append ("\">");
		return s.toString ();
	}
}
