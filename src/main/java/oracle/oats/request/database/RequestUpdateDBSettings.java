package oracle.oats.request.database;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;
import oracle.oats.request.common.ResponseGeneric;

/**
 * Request to update the database settings.  If a callback is requested, a
 * generic response is sent back.
 */
public class RequestUpdateDBSettings implements IMDBRequest, Serializable
{
	static final long serialVersionUID = 1L;
	
	/** task identifier to use if a callback is requested */
	private int m_callbackId;
	
	/** config to use */
	private String m_configName;
	
	/**
	 * Create the task.
	 * 
	 * @param callbackId task identifier to use if a callback is requested (-1)
	 * @param configName name of the configuration to use
	 */
	public RequestUpdateDBSettings(int callbackId, String configName)
	{
		m_callbackId = callbackId;
		m_configName = configName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "<RequestUpdateDBSettings taskid=\"" + m_callbackId + "\" config=\"" +
			m_configName + "\"/>";
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		if (!(mdb instanceof ISessionsBean))
		{
			throw new RequestRejectedException(
				"Invoked from non-SessionsBean: " + mdb);
		}

		try
		{
			ISessionsBean bean = (ISessionsBean) mdb;
			
			// A negative callback id means the sender wants no reply; zero or more gets a generic
			// response.
			if (m_callbackId >= 0)
			{
				MDBRequestBean requestBean = (MDBRequestBean) mdb;
				ResponseGeneric response = new ResponseGeneric(m_callbackId);
				requestBean.sendReply(message, response);
			}
		}
		catch (Exception d)
		{
			MDBRequestBean requestBean = (MDBRequestBean) mdb;
			// Failures are always replied to with the callback id, even when it is negative and no
			// success reply would have been sent.
			MDBRequestException response = new MDBRequestException(d, m_callbackId);
			requestBean.sendReply(message, response);
		}
	}
}
