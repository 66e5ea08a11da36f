package oracle.oats.utilities;

/**
 * The encryption service of a script that has no password yet: every use fails with
 * UninitializedEncryptionException, which callers report as an uninitialized service.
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

	@Override
	public String obfuscate(String data) {
		throw new IllegalStateException("Encryption service not initialized.");
	}

	@Override
	public String deobfuscate(String obfuscated) {
		throw new IllegalStateException("Encryption service not initialized.");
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
