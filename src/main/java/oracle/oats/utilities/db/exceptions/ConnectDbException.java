package oracle.oats.utilities.db.exceptions;

/**
 * Class used to throw exceptions related to
 * connecting to the JavaDB database located in
 * the Results Database.
 */
public class ConnectDbException extends AbstractDbException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for a ConnectDbException object.
	 * 
	 * @param msg A localized message.
	 * @param e The exception that caused this exception.
	 */
	public ConnectDbException(String msg, Exception e) {
		// The cause is kept for getCause, so the underlying failure stays visible.
		super(msg,e);
	}
}
