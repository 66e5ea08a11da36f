package oracle.oats.request.database;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

/**
 * Request whether the database is configured.  Returns the database status.
 */
public class RequestIsDatabaseConfigured implements IMDBRequest
{
	static final long serialVersionUID = 1L;
	
	private int m_callbackId;
	
	/**
	 * Create the task.
	 * 
	 * @param callbackId a number to use for correlation of response
	 */
	public RequestIsDatabaseConfigured(int callbackId)
	{
		m_callbackId = callbackId;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "<RequestIsDatabaseConfigured taskid=\"" + m_callbackId + "\"/>";
	}
	
	
	
	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		// The bean must be an ISessionsBean; any other receiver is rejected before anything is
		// sent back.
		if (!(mdb instanceof ISessionsBean))
		{
			throw new RequestRejectedException(
				"Invoked from non-SessionsBean: " + mdb);
		}

		try
		{
			ISessionsBean bean = (ISessionsBean) mdb;
			boolean flag = bean.isDatabaseConfigured();
			
			// The same receiver is also cast to MDBRequestBean to send the reply, so it must
			// implement both types.
			MDBRequestBean requestBean = (MDBRequestBean) mdb;
			ResponseIsDatabaseConfigured response = new ResponseIsDatabaseConfigured(
				m_callbackId, flag);
			requestBean.sendReply(message, response);
		}
		catch (Exception d)
		{
			// Any failure is turned into a reply carrying the callback id, so it
			// can be matched to this request by that id.
			MDBRequestBean requestBean = (MDBRequestBean) mdb;
			MDBRequestException response = new MDBRequestException(
				d, m_callbackId);
			requestBean.sendReply(message, response);
		}
	}
}
