package oracle.oats.scripting.modules.utilities.api;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of content, as 32 lower-case hex digits, for comparing content with a recorded digest.
 */
public class UtilitiesMD5 {

	/** The digest of the bytes; null when there are no bytes. */
	public static String getMD5Digest(byte[] content) {
		if (content == null)
			return null;
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content))
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
