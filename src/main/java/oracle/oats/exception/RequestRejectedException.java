package oracle.oats.exception;

/** Thrown when a request reaches a recipient that must not handle it. */
public class RequestRejectedException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestRejectedException(String message) {
		super(message);
	}
}
