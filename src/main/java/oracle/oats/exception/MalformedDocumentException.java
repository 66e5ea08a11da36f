package oracle.oats.exception;

public class MalformedDocumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public MalformedDocumentException(String message) {
		super(message);
	}

	public MalformedDocumentException(String message, Throwable cause) {
		super(message, cause);
	}
}
