package oracle.oats.exception;

public class LocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public LocationException(String message) {
		super(message);
	}

	public LocationException(String message, Throwable cause) {
		super(message, cause);
	}
}
