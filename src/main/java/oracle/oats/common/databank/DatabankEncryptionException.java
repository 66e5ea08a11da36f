package oracle.oats.common.databank;

/**
 * A databank's encrypted value (such as its database password) could not be decrypted.
 */
public class DatabankEncryptionException extends DatabankException {

	private static final long serialVersionUID = 1L;

	public DatabankEncryptionException(String message) {
		super(message);
	}

	public static DatabankEncryptionException createDatabankEncryptionNotInitializedException() {
		return new DatabankEncryptionException("No script password was given to decrypt the databank password");
	}

	public static DatabankEncryptionException createDatabankEncryptionFailedException() {
		return new DatabankEncryptionException("The databank password cannot be decrypted with the script password");
	}
}
