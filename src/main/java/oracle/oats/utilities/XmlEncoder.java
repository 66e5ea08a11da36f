package oracle.oats.utilities;

/**
 * Decodes the XML character entities (&amp;lt; &amp;gt; &amp;amp; &amp;quot; &amp;apos; and
 * numeric references) of a text.
 */
public class XmlEncoder {

	/** @return whether the text holds at least one entity that xmlDecode would replace */
	public static boolean canDecode(String text) {
		if (text == null) {
			return false;
		}
		int amp = text.indexOf('&');
		while (amp >= 0) {
			int semi = text.indexOf(';', amp);
			if (semi < 0) {
				return false;
			}
			if (decodeEntity(text.substring(amp + 1, semi)) != null) {
				return true;
			}
			amp = text.indexOf('&', amp + 1);
		}
		return false;
	}

	public static String xmlDecode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '&') {
				int semi = text.indexOf(';', i);
				String decoded = semi < 0 ? null : decodeEntity(text.substring(i + 1, semi));
				if (decoded != null) {
					sb.append(decoded);
					i = semi + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static String decodeEntity(String name) {
		if (name.equals("lt")) {
			return "<";
		} else if (name.equals("gt")) {
			return ">";
		} else if (name.equals("amp")) {
			return "&";
		} else if (name.equals("quot")) {
			return "\"";
		} else if (name.equals("apos")) {
			return "'";
		} else if (name.startsWith("#")) {
			try {
				int code = name.startsWith("#x") || name.startsWith("#X") ? Integer.parseInt(name.substring(2), 16)
						: Integer.parseInt(name.substring(1));
				return new String(Character.toChars(code));
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		return null;
	}

	/** Replaces the five XML special characters of a text by their entities; the inverse of xmlDecode. */
	public static String xmlEncode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
