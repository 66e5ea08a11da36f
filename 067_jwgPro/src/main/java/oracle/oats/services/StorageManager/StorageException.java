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

	/** A failure with no cause; the details are kept as text (null stays null). */
	public StorageException(String message, Object... details) {
		super(message);
		this.details = new String[details.length];
		for (int i = 0; i < details.length; i++)
			this.details[i] = details[i] == null ? null : details[i].toString();
	}

	public String[] getDetails() {
		return details;
	}
}
