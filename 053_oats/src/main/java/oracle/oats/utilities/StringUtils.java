package oracle.oats.utilities;

/**
 * String helpers.
 */
public class StringUtils {

	/** The name with every character that a file name may not hold (\ / : * ? " &lt; &gt; | and controls) replaced by '_'. */
	public static String createLegalFilename(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
		}
		return sb.toString();
	}

	/** Whether text holds part; false when either is null. */
	public static boolean contains(String text, String part) {
		return text != null && part != null && text.contains(part);
	}
}
