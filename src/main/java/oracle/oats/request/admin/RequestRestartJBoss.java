package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Request to restart the JBoss app server; no longer supported, the
 * response always carries an UnsupportedOperationException.
 */
public class RequestRestartJBoss extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	/**
	 * Stored and serialized but never read by invoke.
	 */
	private boolean  m_bRestart;


	public RequestRestartJBoss(String sTaskID, boolean bRestart)
	{
		super(sTaskID);
		m_bRestart = bRestart;
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestRestartJBoss>");
		buf.append(super.toString());
		buf.append("</RequestRestartJBoss>");
		return buf.toString();
	}
	
	
	@Override
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		final BaseMessage	responseStatus = new BaseMessage(m_taskID);
		m_response = responseStatus;

		try 
		{
		    // Thrown inside the try so the common catch logs it and attaches it to the response,
		    // like the other requests' failures.
		    throw new UnsupportedOperationException("AIv: We're not in JBoss anymore...");
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestRestartJBoss", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}	
}
