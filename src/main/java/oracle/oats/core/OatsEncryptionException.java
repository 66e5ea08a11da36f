package oracle.oats.core;

/** An error while encrypting or decrypting. */
public class OatsEncryptionException extends Exception {
	private static final long serialVersionUID = 1L;

	public OatsEncryptionException(String message, Throwable cause) {
		super(message, cause);
	}
}
