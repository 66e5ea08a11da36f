package oracle.oats.admin.exception;

/** An error of the server administration. */
public class AdminException extends Exception {
	private static final long serialVersionUID = 1L;

	public AdminException(String message, Throwable cause) {
		super(message, cause);
	}
}
