package oracle.oats.utilities.db.exceptions;

/**
 * Class used to throw exceptions related to
 * result processing from the JavaDB database located in
 * the Results Database.
 */
public class ResultDbException extends AbstractDbException 
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for ResultDbException object.
	 * 
	 * @param msg A localized message.
	 * @param e The exception that caused this exception.
	 */
	public ResultDbException(String msg, Exception e) 
	{
		// The cause is kept for getCause, so the underlying query failure stays visible.
		super(msg,e);
	}
}
