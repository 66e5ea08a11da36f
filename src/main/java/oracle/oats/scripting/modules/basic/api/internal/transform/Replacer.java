/*
 * Maps a string to the sorted set of Replacement entries found in it.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.util.SortedSet;

public interface Replacer {
	SortedSet<Replacement> findReplacements(String value);
	
}
