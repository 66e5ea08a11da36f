package oracle.oats.utilities;

/**
 * Encrypts and decrypts the secret values of a script (such as passwords in its data) with the
 * script's password. Encrypted text is Base64.
 */
public abstract class EncryptionService {

	public abstract String encrypt(String data) throws Exception;

	public abstract String decrypt(String encrypted) throws Exception;

	/** Sets the password the key is made from. */
	public abstract void updatePassword(String password);
}
