package oracle.oats.utilities.db.exceptions;

/**
 * Class used to throw exceptions related to
 * disconnecting from the JavaDB database located in
 * the Results Database.
 */
public class DisconnectDbException extends AbstractDbException 
{

	private static final long serialVersionUID = 1L;

		/**
		 * Constructor for DisconnectDbException object.
		 * 
		 * @param msg A localized message.
		 * @param e The exception that caused this exception.
		 */
		public DisconnectDbException(String msg, Exception e) 
		{
			// The cause is kept for getCause, so the underlying disconnect failure stays visible.
			super(msg,e);
		}
}
