package oracle.oats.utilities;

import java.nio.charset.StandardCharsets;

/**
 * Password text helpers.
 */
public class PasswordUtils {

	/** The UTF-8 text of Base64 data. */
	public static String decodeBase64ToString(String base64) {
		return new String(java.util.Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
	}
}
