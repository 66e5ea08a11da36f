package oracle.oats.utilities.db.exceptions;

/**
 * Class used to throw exceptions related to
 * initializing the JavaDB database located in
 * the Results Database.
 */
public class InitDbException extends AbstractDbException 
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for InitDbException object.
	 * 
	 * @param msg A localized message.
	 * @param e The exception that caused this exception.
	 */
	public InitDbException(String msg, Exception e) 
	{
		// The cause is kept for getCause, so the underlying setup failure stays visible.
		super(msg,e);
	}
}
