/*
 * Carries a debug text from an agent, tagged with a callback ID and an agent ID, to a
 * message-driven bean that implements IAgentPool. The constructor sets all three values. invoke
 * fills in a missing agent ID from the JMS message, then hands this object to
 * onNotifyAgentDebugInfo; any other recipient gets an exception.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.IAgentPool;

public class NotifyAgentDebugInfo implements IMDBRequest, Serializable 
{
	private static final long serialVersionUID = 826536515747952119L;

	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("NotifyAgentDebugInfo [m_callbackID=")
			   .append(m_callbackID).append(", debugInfo=")
			   .append(debugInfo).append(", m_agent_id=")
			   .append(m_agent_id).append("]");
		return builder.toString();
	}

	private int m_callbackID;
	private String debugInfo;
	private String m_agent_id;
	
	@Override
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		// A null agent ID, for example from a constructor call with null, is taken from the
		// message's "AgentID" string property before the pool handler runs.
		if ( m_agent_id == null )
			setAgentID( message.getStringProperty ("AgentID"));
		if (mdb instanceof IAgentPool) 
		{
			IAgentPool iAp = (IAgentPool) mdb;
			iAp.onNotifyAgentDebugInfo(message, this);
			
		} 
		else
			throw  new Exception ("BUGCHECK: NotifyAgentDebugInfo sent to wrong recipient (should go to ISessionMgr)");
	}

	public NotifyAgentDebugInfo(final  int callbackID, String agent_id, final String infoStr) 
	{
		m_callbackID = callbackID;
		debugInfo = infoStr;
		m_agent_id = agent_id;
	}

	private void setAgentID(final String agentId)
	{
		m_agent_id = agentId;
	}
	
	public int getCallbackID() 
	{
		return m_callbackID;
	}

	public String getDebugInfo() 
	{
		return debugInfo;
	}

	public String getAgentId() 
	{
		return m_agent_id;
	}
}
