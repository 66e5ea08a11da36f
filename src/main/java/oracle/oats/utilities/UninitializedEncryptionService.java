package oracle.oats.utilities;

/**
 * The encryption service of a script that has no password yet: encrypting and decrypting fail,
 * which callers report as an uninitialized service; obfuscating needs no password and works.
 */
public class UninitializedEncryptionService extends EncryptionService {

	private static final UninitializedEncryptionService g_instance = new UninitializedEncryptionService();

	/** Raised when the script's data is encrypted or decrypted before a password is set. */
	public static class UninitializedEncryptionException extends Exception {

		private static final long serialVersionUID = 1L;

		public UninitializedEncryptionException(String message) {
			super(message);
		}
	}

	public static UninitializedEncryptionService getInstance() {
		return g_instance;
	}

	@Override
	public String encrypt(String data) {
		throw new IllegalStateException("Encryption service not initialized.");
	}

	@Override
	public String decrypt(String encrypted) {
		throw new IllegalStateException("Encryption service not initialized.");
	}

	/** Obfuscating needs no password: it is done as a service without one does it. */
	@Override
	public String obfuscate(String data) {
		return AuthmanCrypt.createAuthmanCrypt().obfuscate(data);
	}

	@Override
	public String deobfuscate(String obfuscated) {
		return AuthmanCrypt.createAuthmanCrypt().deobfuscate(obfuscated);
	}

	@Override
	public void updatePassword(String password) {
		// the placeholder stays without a password
	}

	@Override
	public boolean hasPassword() {
		return false;
	}
}
