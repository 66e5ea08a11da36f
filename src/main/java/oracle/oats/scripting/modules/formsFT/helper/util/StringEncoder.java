package oracle.oats.scripting.modules.formsFT.helper.util;

public class StringEncoder {

	// characters that need escaping in XML
	private static final char C_LT = '<';
	private static final char C_QUOT = '"';
	private static final char C_AND = '&';

	// the short-hand strings
	private static final String S_XML_LT = "&lt;";
	private static final String S_XML_QUOT = "&quot;";
	private static final String S_XML_AND = "&amp;";

	/**
	 * Escapes only <, " and &; > and ' pass unchanged. Example: a<"b" becomes a&lt;&quot;b&quot;.
	 */
	public static String escapeXMLChar(String text) {
		if (text == null)
			return null;

		StringBuilder buffer = new StringBuilder(text.length());

		for (int i = 0; i < text.length(); i++) {
			switch (text.charAt(i)) {
			case C_QUOT:
				buffer.append(S_XML_QUOT);
				break;
			case C_AND:
				buffer.append(S_XML_AND);
				break;
			case C_LT:
				buffer.append(S_XML_LT);
				break;

			default:
				buffer.append(text.charAt(i));
			}
		}

		return buffer.toString();
	}

	/**
	 * Returns whether the text contains a character that escapeXMLChar escapes.
	 * @param text
	 * @return
	 */
	public static boolean needEscapeXMLChar(String text) {
		// won't escape null
		if (text == null) {
			return false;
		}

		// Checks the same three characters escapeXMLChar replaces; keep both in step.
		return (text.indexOf(C_LT) >= 0) || (text.indexOf(C_QUOT) >= 0)
				|| (text.indexOf(C_AND) >= 0);
	}
}
