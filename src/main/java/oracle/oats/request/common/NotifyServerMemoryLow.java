package oracle.oats.request.common;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.ICntrl;
import oracle.oats.client.ICntrlInput;
import oracle.oats.client.IMDBRequest;
import oracle.oats.exception.RequestRejectedException;

/**
 * Generic object message bean that lets the server know that
 * memory is low, so that it can free up memory that is no longer needed.
 *
 */
public class NotifyServerMemoryLow implements IMDBRequest
{
    private boolean m_critical;
    
	static final long serialVersionUID = 8612302047895502102L;

	/**
	 * Passes the low memory notification on to the receiving bean.
	 *
	 * @param mdb - reference to our message driven bean that will handle the notification
	 * @param message - object message that is incoming from the client
	 * @throws Exception 
	 */
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		if( mdb instanceof ICntrl ) {
			ICntrlInput cntrlInput = (ICntrlInput) mdb;
			cntrlInput.onNotifyServerMemoryLow(message, m_critical);
		}
		else {
			throw new RequestRejectedException("Invoked from non-ICntrl: " + mdb);
		}
	}
	
	/**
	 * Creates a request to let the server know memory is low
	 * @param critical - true if memory is critical for user operation
	 */
	public NotifyServerMemoryLow( boolean critical )
	{
		m_critical = critical;
	}
}
