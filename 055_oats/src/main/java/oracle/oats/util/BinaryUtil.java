package oracle.oats.util;

/**
 * Turns binary content into text that can travel as a string: bytes that are plain text stay
 * as they are, every other byte (and the backslash) becomes "\xHH".
 */
public class BinaryUtil {

	private static boolean isText(int b, boolean printableOnly) {
		if (b >= 0x20 && b < 0x7f)
			return true;
		return !printableOnly && (b == '\r' || b == '\n' || b == '\t');
	}

	/** Whether any byte is not plain text; with printableOnly, line breaks and tabs count as binary too. */
	public static boolean isAnyBinary(byte[] data, boolean printableOnly) {
		if (data == null)
			return false;
		for (byte b : data)
			if (!isText(b & 0xff, printableOnly))
				return true;
		return false;
	}

	public static String convertToString(byte[] data, boolean printableOnly) {
		if (data == null)
			return null;
		StringBuilder sb = new StringBuilder(data.length);
		for (byte b : data) {
			int v = b & 0xff;
			if (isText(v, printableOnly) && v != '\\')
				sb.append((char) v);
			else
				sb.append("\\x").append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 0xf, 16));
		}
		return sb.toString();
	}
}
