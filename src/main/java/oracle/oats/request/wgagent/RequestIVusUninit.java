/*
 * Delivers an uninitialization request for an agent ID and callback ID to a bean implementing
 * IAgent, which handles it through handleIvusUninit. An ISessionsBean recipient gets a plain
 * Exception and any other recipient a RequestRejectedException, so only the IAgent path completes.
 */
package oracle.oats.request.wgagent;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;

public class RequestIVusUninit extends MDBAgentRequest
{
	static final long serialVersionUID = -8989381010765499321L;

	public RequestIVusUninit(String  agent_id, int callbackID)
	{
		super(agent_id,callbackID);
	}
	
	
	
	public  void invoke(Object mdb, Message message, MessageDrivenContext context)
		throws Exception
	{
		if ( mdb instanceof IAgent)
		{
			IAgent agent = (IAgent)mdb;
			agent.handleIvusUninit(message,this);
		}
		else if (mdb instanceof ISessionsBean)
		{
			throw new Exception(this.getClass().getName() +  "Not yet supported");
		}
		else
		{
			throw new RequestRejectedException("BUGCHECK: " + getClass().getName() +" must be sent to an IAgent or ISessionsBean");
		}
	}
}
