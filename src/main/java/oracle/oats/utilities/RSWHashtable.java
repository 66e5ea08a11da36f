package oracle.oats.utilities;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Thread-safe map from objects to 'integer' ids. The zero value is only used to
 * represent not found.
 */

public final class RSWHashtable {
	public final static int VALUENOTFOUND = 0;

	private ConcurrentMap ht;

	/**
	 * Has capacity 101 and load factor 0.5.
	 */
	public RSWHashtable() {
		ht = new ConcurrentHashMap(101, 0.5f);
	}

	public RSWHashtable(int initialCapacity, float loadFactor) {
		ht = new ConcurrentHashMap(initialCapacity, loadFactor);
	}

	/*
	 * Returns VALUENOTFOUND if the key isn't found.
	 */
	public int get(Object key) {
		Integer value;
		value = (Integer) ht.get(key);
		// A stored 0 cannot be told apart from a missing key.
		return (value == null) ? VALUENOTFOUND : value.intValue();
	}

	/*
	 * Returns the previous value, or VALUENOTFOUND if there was none.
	 */
	public int put(Object key, int value) {
		Integer old;
		old = (Integer) ht.put(key, Integer.valueOf(value));
		return (old == null) ? VALUENOTFOUND : old.intValue();
	}

	/*
	 * Returns the removed value, or VALUENOTFOUND if the key isn't found.
	 */
	public int remove(Object key) {
		Integer old;
		old = (Integer) ht.remove(key);
		return (old == null) ? VALUENOTFOUND : old.intValue();
	}
}
