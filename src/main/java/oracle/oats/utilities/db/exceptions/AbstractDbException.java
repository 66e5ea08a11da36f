package oracle.oats.utilities.db.exceptions;

/**
 * Base class for exceptions thrown by the Results Database.
 */
public class AbstractDbException extends Exception {

	/**
	 * All Results Database exceptions derive from this class, so callers can catch every database
	 * failure with one clause.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for an AbstractDbException object.
	 * 
	 * @param msg A localized message.
	 */
	public AbstractDbException(String msg) {
		super(msg);
	}
	
	/**
	 * Constructor for an AbstractDbException object.
	 * 
	 * @param cause The cause (which is saved for later retrieval
	 * by the Throwable.getCause() method).  (A null value is permitted,
	 * and indicates that the cause is nonexistent or unknown.)
	 */
	public AbstractDbException(final Throwable cause) {
		// With only a cause, the message is taken from the cause, or is null when the cause is
		// null.
		super(cause);
	}
	
	/**
	 * Constructor for an AbstractDbException object.
	 * 
	 * @param message A localized message.
	 * @param cause The cause (which is saved for later retrieval
	 * by the Throwable.getCause() method).  (A null value is permitted,
	 * and indicates that the cause is nonexistent or unknown.)
	 */
	public AbstractDbException(String message, Throwable cause) {
		super(message, cause);
	}
}
