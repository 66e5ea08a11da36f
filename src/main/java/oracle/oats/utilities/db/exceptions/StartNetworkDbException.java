package oracle.oats.utilities.db.exceptions;

/**
 * Class used to throw exceptions related to
 * starting the network service for JavaDB
 * database located in the Results Database.
 */
public class StartNetworkDbException extends AbstractDbException 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for StartNetworkDbException object.
	 * 
	 * @param msg A localized message.
	 * @param e The exception that caused this exception.
	 */
	public StartNetworkDbException(String msg, Exception e) 
	{
		// The cause is kept for getCause, so the underlying start-up failure stays visible.
		super(msg,e);
	}
}
