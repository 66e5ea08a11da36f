package oracle.oats.utilities;

/**
 * Encrypts and decrypts the secret values of a script (such as passwords in its data) with the
 * script's password. Encrypted text is Base64; a value that cannot be decrypted throws
 * IllegalArgumentException.
 */
public abstract class EncryptionService {

	public abstract String encrypt(String data);

	public abstract String decrypt(String encrypted);

	/** Hides a value without the script password, so deobfuscate reads it back. */
	public abstract String obfuscate(String data);

	/** Reads a value that was hidden without the script password (obfuscated). */
	public abstract String deobfuscate(String obfuscated);

	/** Whether a password has been given. */
	public abstract boolean hasPassword();

	/** Sets the password the key is made from. */
	public abstract void updatePassword(String password);
}
