package oracle.oats.scripting.modules.basic.api.utilities;

import oracle.oats.scripting.modules.basic.api.exceptions.BinaryDecodingException;

/**
 * Converts between bytes and their hexadecimal text form.
 */
public class BinaryUtil {

	private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
	private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

	/**
	 * @param data bytes to convert
	 * @param lowerCase true for a-f, false for A-F
	 * @return two hex digits per byte, e.g. "AB" gives "4142"
	 */
	public static String binary2HexString(byte[] data, boolean lowerCase) {
		if (data == null) {
			return null;
		}
		char[] digits = lowerCase ? HEX_LOWER : HEX_UPPER;
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
		}
		return sb.toString();
	}

	/**
	 * @param hex an even number of hex digits
	 * @return the bytes they stand for
	 * @throws BinaryDecodingException when the text is not hexadecimal
	 */
	public static byte[] hexString2Binary(String hex) throws BinaryDecodingException {
		if (hex == null) {
			return null;
		}
		if (hex.length() % 2 != 0) {
			throw new BinaryDecodingException(hex, hex.length() - 1);
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new BinaryDecodingException(hex, hi < 0 ? 2 * i : 2 * i + 1);
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
