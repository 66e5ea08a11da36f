package oracle.oats.exception;

public class FileCopyException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileCopyException(String message) {
		super(message);
	}

	public FileCopyException(String message, Throwable cause) {
		super(message, cause);
	}
}
