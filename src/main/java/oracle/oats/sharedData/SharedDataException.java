package oracle.oats.sharedData;

/** A shared data operation failed. */
public class SharedDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public SharedDataException(String message) {
		super(message);
	}

	public SharedDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
