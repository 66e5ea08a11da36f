package oracle.oats.util;

/**
 * Base64 encoding (RFC 2045 alphabet, no line breaks) over the JDK's codec.
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Decodes text that may hold line breaks. */
	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}

	/** Decodes the bytes of Base64 text that may hold line breaks. */
	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
