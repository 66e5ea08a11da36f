package oracle.oats.utilities;

import java.util.Comparator;

/**
 * Orders strings alphabetically without regard to case, then by case; null comes first.
 */
public class StringComparator implements Comparator<String> {

	public int compare(String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		int c = a.compareToIgnoreCase(b);
		return c != 0 ? c : a.compareTo(b);
	}
}
