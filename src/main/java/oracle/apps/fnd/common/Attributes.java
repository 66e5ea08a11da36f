package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * Attributes table is a placeholder for name/value pair.
 * It is used as generic properties holder for utility classes to
 * keep references to user properties.
 *  <pre>
 *    // adding property
 *    tags.set("sessionid", "2527");
 *
 *    // access properties
 *    Object value = tags.get("sessionid");
 *
 *    // removing property
 *    tags.set("sessionid", null);
 *  </pre>
 */
public class Attributes extends Hashtable implements Cloneable { 

        public static final 
        String RCS_ID = VersionInfo.recordVersion("$Header: Attributes.java 120.0 2005/05/07 09:27:40 appldev noship $", Attributes.class);
        
        /**
	 * Constructs a Hashtable with a default size and load factor.
	 */
	public Attributes() {
		super();
	}

	/**
	 * Constructs a Hashtable with a specified initial capacity and default
	 * load factor.
	 * @param initialCapacity
	 *            the initial capacity of this hash table.
	 */
	public Attributes(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * This method adds or removes the property in the hastable
	 * based on null or not null value of the value object. Adding
	 * a property with null values is equivelent of removing it.
	 * @param key
	 * @param value
	 * @return this attributes reference.
	 */
	public Attributes set(Object key, Object value) {
		// A null value means removal, so the table never holds a null, which Hashtable would
		// reject anyway.
		if (null != value) {
			super.put(key, value);
		} else {
			remove(key);
		}
		// Returns this so several set calls can be chained.
		return this;
	}

	/**
	 * Returns a shallow copy of the Hashtable.
	 */
	public Object clone() {
		// Keys and values are shared with the copy; only the table itself is new.
		return super.clone();
	}
}
