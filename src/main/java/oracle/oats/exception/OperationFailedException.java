package oracle.oats.exception;

/** An operation could not be carried out. */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public OperationFailedException(String message) {
		super(message);
	}

	public OperationFailedException(String message, Throwable cause) {
		super(message, cause);
	}

	public OperationFailedException(Throwable cause) {
		super(cause);
	}
}
