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

	/** The hex SHA-256 of the password's UTF-8 bytes (no salt). */
	public static String hashPasswordSaltless(String password) throws java.security.NoSuchAlgorithmException {
		byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
