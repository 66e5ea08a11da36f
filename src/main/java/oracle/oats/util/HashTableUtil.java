/*
 * Copies every entry of toBeAdd into main and returns main. If main is null, a new HashMap is
 * created first. Keys that already exist are overwritten.
 */
package oracle.oats.util;

public final class HashTableUtil {
	public static java.util.Map addHashtable(java.util.Map main,
			java.util.Map toBeAdd) {
		// A null or empty toBeAdd returns main as it is, even when main is null.
		if (toBeAdd == null || toBeAdd.isEmpty()) {
			return main;
		}
		if (main == null) {
			main = new java.util.HashMap();
		}
		for (java.util.Iterator entryItr = toBeAdd.entrySet().iterator(); entryItr
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) entryItr.next();
			main.put(entry.getKey(), entry.getValue());
		}
		return main;
	}
}
