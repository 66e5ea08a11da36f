package oracle.oats.dc.api.utils;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AgentProperty implements Serializable {
	private static final Logger logger = Logger
			.getLogger(AgentProperty.class);

	private String attribute;

	private String value;

	/**
	 * The is the primary collection for all allocated AgentProperty objects.
	 */
	private static final HashMap<AgentProperty, AgentProperty> apMap = new HashMap<AgentProperty, AgentProperty>();

	/**
	 * These are the repositories for allocated Strings for Attribute IDs and
	 * Property Values. These are carefully managed to only store a unique
	 * representation of a Property String.
	 */
	private static final HashMap<String, String> nameMap = new HashMap<String, String>();
	private static final HashMap<String, String> valueMap = new HashMap<String, String>();

	/**
	 * Used to generate statistics on how many AgentProperty Objects were
	 * re-used.
	 */
	private static int countReusedName = 0;
	private static int countReusedValue = 0;
	private static int countReusedProperty = 0;

	/**
	 * Shared key object used for lookups in apMap.
	 */
	private static AgentProperty lookupProperty = new AgentProperty();

	/**
	 * 
	 * @return String report on the number of Names and Values strings that were
	 *         allocated to maintain the set of AgentProperty objects.
	 */
	public static String getCounts() {
		StringBuilder s = new StringBuilder();

		s.append("Agent Property Statistics");

		s.append("\n       Total Unique AgentProperties: ");
		s.append(apMap.size());
		s.append("\n          Property cache hits: ");
		s.append(countReusedProperty);

		s.append("\n       Total Unique Names: ");
		s.append(nameMap.size());
		s.append("\n          Name cache hits: ");
		s.append(countReusedName);

		s.append("\n       Total Unique Values: ");
		s.append(valueMap.size());
		s.append("\n          Value cache hits: ");
		s.append(countReusedValue);

		return s.toString();
	}

	public String getValue() {
		return value;
	}

	public String getAttribute() {
		return attribute;
	}

	private AgentProperty() {
	}

	private AgentProperty(final String attribute, final String value) {
		this.value = value;
		this.attribute = attribute;
	}

	public String toString() {
		return new StringBuilder(String.valueOf(attribute)).append(",").append(safeValue())
				.toString();
	}

	/**
	 * Hashes the attribute with hashCode() and the value as 0 when null, so attribute must not be
	 * null; a null attribute throws NullPointerException here and in hashCode().
	 */
	private static int getHash(final String name, final String value) {
		int result = 17;
		result = 37 * result + name.hashCode();
		result = 37 * result + ((value != null) ? value.hashCode() : 0);
		return result;
	}

	public int hashCode() {
		return getHash(getAttribute(), getValue());
	}

	/**
	 * Compares by reference, not by content. This only works because allocate() gives every stored
	 * instance pooled attribute and value Strings, so two equal pairs always hold the same String
	 * objects.
	 */
	public boolean equals(final Object obj) {
		if (obj == null || !(obj instanceof AgentProperty)) {
			return false;
		}

		AgentProperty ap = (AgentProperty) obj;

		if (ap.attribute == attribute && ap.value == value) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if the specified String is the same String, or an equal
	 * one, as the Property Name of this AgentProperty.
	 * 
	 * @param attribute
	 * @return true - if the AgentProperty Name matches.
	 */
	public boolean isProp(String attribute) {
		// The reference test is a shortcut for pooled Strings; equals() still matches a non-pooled
		// copy. A null argument returns false, but a null own attribute throws.
		if (this.attribute == attribute || this.attribute.equals(attribute)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the specified String is the same String, or equal
	 * ignoring case, as the Property Name of this AgentProperty.
	 * 
	 * @param attribute
	 * @return true - if the AgentProperty Name matches ignoring case.
	 */
	public boolean isPropIgnoreCase(String attribute) {
		if (this.attribute == attribute
				|| this.attribute.equalsIgnoreCase(attribute)) {
			return true;
		}
		return false;
	}

	/**
	 * allocates a new AgentProperty object for the specified arguments, or
	 * returns the already cached one. The Names and Values are cached so that
	 * only one String instance of each is kept.
	 * 
	 * @param attribute
	 * @param value
	 * @return the shared AgentProperty for the given name and value
	 */

	public static AgentProperty allocate(String attribute, String value) {
		// A null name is only logged here, not rejected; the getHash() call further down then
		// throws NullPointerException.
		if (attribute == null) {
			logger
					.error(new Exception(
							"AgentProperty:allocate detected a null property name"));
		}

		// This block of code must be synchronized to prevent two or more
		// threads from accessing the same static lookupObject.
		synchronized (apMap) {
			// The name and value hit counters are saved so they can be rolled back when the whole
			// property is a cache hit. That way one lookup counts as a property hit and not also
			// as name and value hits.
			int oldCountReusedName = countReusedName;
			int oldCountReusedValue = countReusedValue;

			// Use the cached String Objects from the HashMaps for all constant
			// attributes and values. This will reduce the number of String
			// objects required for each allocated AgentProperty object. In
			// addition, look for Attribute and Value String objects that have
			// not been allocated. In that case, allocate the new Strings in the
			// cache and use them.
			String nameToStore = nameMap.get(attribute);
			if (nameToStore == null) {
				nameMap.put(attribute, attribute);
				nameToStore = attribute;
			} else {
				countReusedName++;
			}

			// A null value is never stored. It falls into the else branch, keeps valueToStore null
			// and counts as a value reuse.
			String valueToStore = valueMap.get(value);
			if (value != null && valueToStore == null) {
				valueMap.put(value, value);
				valueToStore = value;
			} else {
				countReusedValue++;
			}

			// The shared lookup key is changed in place to avoid allocating on a hit. This is only
			// correct inside the lock, and the key itself is never put into apMap.
			lookupProperty.attribute = nameToStore;
			lookupProperty.value = valueToStore;

			AgentProperty ap = apMap.get(lookupProperty);

			if (ap == null) {
				// A new instance is built from the pooled Strings so that the reference comparison
				// in equals() holds for later lookups.
				ap = new AgentProperty(nameToStore, valueToStore);
				apMap.put(ap, ap);
			} else {
				countReusedProperty++;
				countReusedName = oldCountReusedName;
				countReusedValue = oldCountReusedValue;
			}

			return ap;
		}
	}

	/**
	 * @param attribute
	 * @param value
	 *            : Integer
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(String attribute, final int value) {
		return allocate(attribute, Integer.toString(value));
	}

	/**
	 * @param attribute
	 * @param value
	 *            : Long
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(String attribute, final long value) {
		return allocate(attribute, Long.toString(value));
	}

	/**
	 * @param attribute
	 * @param value
	 *            : Float
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(String attribute, final float value) {
		return allocate(attribute, Float.toString(value));
	}

	/**
	 * @param attribute
	 * @param value
	 *            : Boolean
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(String attribute,
			final boolean value) {
		// Booleans are stored as "1"/"0", which booleanValue() reads back as true/false.
		return allocate(attribute, value ? "1" : "0");
	}

	/**
	 * @param attribute
	 * @param value
	 *            : Object
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(String attribute, final Object value) {
		assert (value instanceof String || value instanceof Integer
				|| value instanceof Float || value instanceof Boolean || value instanceof Long);
		// The assert only runs with assertions enabled; a null value throws NullPointerException
		// from toString() either way.
		return allocate(attribute, value.toString());
	}

	/**
	 * @param ap
	 *            : AgentProperty object
	 * @return AgentProperty
	 */
	public static AgentProperty allocate(AgentProperty ap) {
		return allocate(ap.getAttribute(), ap.getValue());
	}

	/**
	 * Replaces a deserialized object with the shared allocated AgentProperty.
	 * 
	 * @return the allocated AgentProperty
	 */
	public Object readResolve() throws ObjectStreamException {
		// Deserialized copies are swapped for the pooled instance, so reference equality and the
		// shared Strings hold across serialization.
		return allocate(attribute, value);
	}

	/**
	 * @return Attribute's Value converted to Float
	 */
	public float floatValue() {
		// An unparsable or null value logs an error and returns 0 instead of throwing; the same
		// holds for intValue() and longValue().
		float fValue = 0;

		try {
			fValue = Float.parseFloat(String.valueOf(value));
		} catch (NumberFormatException e) {
			logger.error("Cannot parse float value for property " + this);
		}

		return fValue;
	}

	/**
	 * @return Attribute's Value converted to Integer
	 */
	public int intValue() {
		int iValue = 0;

		try {
			iValue = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			logger.error("Cannot parse int value for property " + this);
		}

		return iValue;
	}

	/**
	 * @return Attribute's Value converted to Long
	 */
	public long longValue() {
		long lValue = 0;

		try {
			lValue = Long.parseLong(value);
		} catch (NumberFormatException e) {
			logger.error("Cannot parse long value for property " + this);
		}

		return lValue;
	}

	/**
	 * A null value is treated as false.
	 * 
	 * @return Attribute's Value converted to Boolean
	 */
	public boolean booleanValue() {
		if (value == null) {
			return false;
		} else if (value.equals("1") || value.equalsIgnoreCase("true")) {
			return true;
		}

		return false;
	}

	/**
	 * This method returns a safe value - that is, for one that should not be
	 * logged it simply returns ******
	 * 
	 * @return Attribute's Value in String Format
	 * 
	 */
	public String safeValue() {

		// Masking goes by attribute name only, so toString() and logging never show the values of
		// these properties.
		if (shouldEncrypt(attribute)) {
			return "**********";
		}

		return value;
	}

	/**
	 * Check to see if the property contains any characters that indicate it
	 * should be encrypted.
	 * 
	 * @param propName
	 * @return boolean - true if the string contains "PASSWORD" or is one of
	 *         the known password property names
	 */
	private static final String PASSWORD = "PASSWORD";

	public static boolean shouldEncrypt(final String propName) {

		// Exact names are case-sensitive, but any name containing "password" in any case also
		// matches, e.g. "userPassword". A null propName throws.
		if ((propName.equals("DatabasePassWord")
				|| propName.equals("ProxyPassword")
				|| propName.equals("CommunityString")
				|| propName.equals("Remote_pass")
				|| propName.equals("Password") || propName
				.toUpperCase().indexOf(PASSWORD) != -1)) {
			return true;
		}
		return false;
		/**
		 * Note - a property is only masked if its name contains the string
		 * "PASSWORD" or is one of the five names above: "CommunityString"
		 * used for SNMP access, "DatabasePassWord" used for JDBC access,
		 * "ProxyPassword" used for accessing a Network Proxy Server,
		 * "Remote_pass" used for SCP/SFTP file transfers and "Password".
		 */
	}

}
