package oracle.oats.services.StorageManager;

/**
 * A repository operation failed. The details name what it was working on (repository,
 * workspace, location...).
 */
public class StorageException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String[] details;

	public StorageException(String message, Throwable cause, String... details) {
		super(message, cause);
		this.details = details;
	}

	public String[] getDetails() {
		return details;
	}
}
