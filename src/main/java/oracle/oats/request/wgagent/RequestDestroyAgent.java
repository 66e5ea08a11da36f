/*
 * Handles a destroy request for one agent ID, but no agent is destroyed. invoke logs a warning for
 * a recipient that is not an ISessionsBean and an error for one that is, and it returns normally
 * in both cases.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;

import org.apache.log4j.Logger;

public class RequestDestroyAgent implements IMDBRequest,Serializable
{
		String m_agentId;
		static final long serialVersionUID = -3179610308896890755L;
	
	public  RequestDestroyAgent(String agntId)
	{
		m_agentId = agntId;
	}
	public  void invoke(Object mdb, Message message, MessageDrivenContext context)
	{
		// A non-ISessionsBean object is mapped to null here, so the
		// check catches it as well as a null mdb.
		ISessionsBean sBean = (mdb instanceof ISessionsBean) ? (ISessionsBean)mdb : null;
		if (  sBean == null )
		{
			Logger.getLogger(this.getClass()).warn("Invoked from non-SessionBean: " + mdb);
     		return;
		}
		
		// The thrown exception is caught just below, so invoke never throws to the message-driven
		// bean.
		try
		{
				throw new Exception(this.getClass().getName() + "Not yet supported");
		}
		catch(Exception e)
		{
			Logger.getLogger(this.getClass()).error("Exception while destroyingAgent", e);
		}
	}
}
