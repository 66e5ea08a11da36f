/*
 * Reports an agent's lifecycle state, with a callback ID and optional error text, to a bean that
 * implements IAgentPool. The integer constants index the values array, which toString uses to
 * print the state's name. The constructor does not set the agent ID. It comes from setAgentID or,
 * when still null, from the JMS message inside invoke before onNotifyAgentState runs.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.IAgentPool;

public  class NotifyAgentState implements IMDBRequest, Serializable
{
	static final long serialVersionUID = -8607927908925305620L;
	public static final int NOTREADY = 0;  	// shouldn't be a value
	public static final int CREATED = 1;  	// new process created
	public static final int INITIALIZED = 2;// initialized and holding
	public static final int STARTEDUSERS = 3;
	public static final int RUNACTION = 4;
	public static final int CLEANSING = 5;
	public static final int SHUTDOWN = 6;
	/**
	 * Each name sits at the index of its constant, so state 2 prints as "INITIALIZED". A new
	 * constant needs its name appended here, or the constructor rejects it.
	 */
	public static final String[] values = {"NOTREADY",  
										   "CREATED",
										   "INITIALIZED",
										   "STARTEDUSERS",
										   "RUNACTION",
										   "CLEANSING",
										   "SHUTDOWN"};
	private int m_state;
	private int m_callbackID;
	private String m_error;
	
	private String m_agent_id;
	
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<AgentState: agent=").append(m_agent_id).append(" state=").append(values[m_state]).append(">");
		return builder.toString();
	}
	
	public String getAgentID() 
	{
		return m_agent_id;
	}
	
	public void setAgentID(final String agent_id) 
	{
		m_agent_id = agent_id;
	}

	public int getState()  
	{
		return m_state;
	}

	public int  getCallbackId() 
	{
		return m_callbackID;
	}

	public String getError() 
	{
		return m_error;
	}
	
	public NotifyAgentState(int state, int callbackID, String error) 
	{
		// Keeps m_state a valid index into values so that toString never reads out of bounds. For
		// example, 7 or -1 throws here.
		if (state < 0 || state >= values.length)
			throw new IllegalArgumentException("state");
		m_state = state;
		m_callbackID = callbackID;
		m_error = error;
	}
	
	@Override
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		if ( m_agent_id == null )
			setAgentID( message.getStringProperty ("AgentID"));
		if (mdb instanceof IAgentPool) 
		{
			IAgentPool iAp = (IAgentPool) mdb;
			iAp.onNotifyAgentState(message, this);
			
		} 
		else
			throw  new Exception ("BUGCHECK: NotifyAgentState sent to wrong recipient (should go to ISessionMgr)");
	}
}
