package oracle.oats.request.database;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

/**
 * Responds to the 
 * {@link oracle.oats.request.database.RequestIsDatabaseConfigured}.  Returns
 * whether the database is configured or not.
 */
public class ResponseIsDatabaseConfigured implements IMDBRequest,IMDBRequestResponse
{
	static final long serialVersionUID = 1L;
		
	/** reference used to correlate the response */
	private int m_callbackId;
	
	/** if database configured is set */
	private boolean m_flag;
	
	/**
	 * Create the object.
	 * 
	 * @param callbackId a number to use for correlation of response
	 * @param flag true to represent a configured database
	 */
	public ResponseIsDatabaseConfigured(int callbackId, boolean flag)
	{
		m_callbackId = callbackId;
		m_flag = flag;
	}
	
	/** 
	 * @return get the reference to use to correlate a response with the
	 * original request. 
	 */
	public int getCallbackId()
	{
		return m_callbackId;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "<ResponseIsDatabaseConfigured taskid=\"" +
			m_callbackId + "\" flag=\"" +
			m_flag + "\"/>";
	}
	
	/**
	 * @return the flag set for whether this configuration is known to be defined
	 */
	public boolean getFlag()
	{
		return m_flag;
	}
	
	/**
	 * This object is only a reply to be read by the requester, so running it on the receiving side
	 * does nothing.
	 */
	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		return;
	}
	
}
