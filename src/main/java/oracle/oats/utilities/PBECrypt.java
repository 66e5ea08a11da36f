package oracle.oats.utilities;

import java.nio.charset.StandardCharsets;

/**
 * Decrypts a value that was encrypted with a password, as the controller sends the passwords of
 * encrypted scripts: the same key derivation and cipher as {@link PBECryptService}, with this
 * class's fixed salt.
 */
public class PBECrypt {

	/** The salt of the key that both sides derive from the password. */
	public static final byte[] SALT = "oracle.oats.utilities.PBECrypt".getBytes(StandardCharsets.UTF_8);

	private PBECrypt() {
	}

	public static String decrypt(String password, String encrypted) {
		return PBECryptService.createPBECryptService(new EncryptInformation(password, SALT)).decrypt(encrypted);
	}
}
