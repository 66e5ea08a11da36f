package oracle.oats.scripting.modules.functionalTest.common.api.internal.util;

/**
 * Helpers for object path values.
 */
public class Util {

	/**
	 * Removes the backslash escapes of a path attribute value: "\x" gives "x".
	 */
	public static String unescapeValue(String value) {
		if (value == null || value.indexOf('\\') < 0)
			return value;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length())
				c = value.charAt(++i);
			sb.append(c);
		}
		return sb.toString();
	}
}
