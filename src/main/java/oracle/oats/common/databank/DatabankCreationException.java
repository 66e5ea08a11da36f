package oracle.oats.common.databank;

/**
 * Databank options or settings could not be turned into a databank.
 */
public class DatabankCreationException extends DatabankException {

	private static final long serialVersionUID = 1L;

	public DatabankCreationException(String message) {
		super(message);
	}

	public DatabankCreationException(String message, Throwable cause) {
		super(message, cause);
	}
}
