/*
 * Asks a bean implementing IAgent to start users. The request carries a variant list of arguments
 * and a flag for whether the agent should send data, which handleStartUsers reads through
 * getVarArray and isSendingData. MDBAgentRequest holds the agent ID and callback ID, and toString
 * reads those fields directly.
 */
package oracle.oats.request.wgagent;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.utilities.VariantList;

public class RequestStartUsers extends MDBAgentRequest
{
	private  VariantList  m_varArray;
	private  boolean   m_fGiveDataPump;
	static final long serialVersionUID = -4558532103507735146L;

	
	public  void invoke(Object mdb, Message message, MessageDrivenContext context)
	throws Exception
	{
		IAgent agent = null;
		// Other bean types are rejected with RequestRejectedException before any handler runs.
		if (mdb instanceof IAgent) 
		{
			agent = (IAgent)mdb;
			agent.handleStartUsers(message,this);
		}
		else
			throw new RequestRejectedException("BUGCHECK: " + getClass().getName() + " must be sent to an IAgent");
	}

	public VariantList getVarArray()
	{
		return m_varArray;
	}

	public RequestStartUsers(String agent_id, int callbackID, boolean fGiveDataPump, VariantList varArray)
	{
		super(agent_id,callbackID);
		m_varArray = varArray;
		m_fGiveDataPump = fGiveDataPump;
	}

	/**
	 * Returns the fGiveDataPump flag passed to the constructor.
	 */
	public boolean isSendingData() {
		return m_fGiveDataPump;
	}
	
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("RequestStartUsers [m_agent_id=").append(m_agent_id).append(", m_callbackId=").append(m_callbackId).append(", m_fGiveDataPump=")
				.append(m_fGiveDataPump).append("]");
		return builder.toString();
	}
}
