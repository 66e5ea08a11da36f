/*
 * Assigns an agent to a session. It carries the agent ID, the callback ID, the session names, the
 * names of the queues and topics the agent works with, and the server's send time. invoke runs on
 * a bean implementing IAgentPoolClient: it rejects a zero timestamp, records the offset between
 * the server and local clocks, then calls handleAssignAgent with this object. Apart from that
 * offset, every field is final and only read through getters.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgentPoolClient;
import oracle.oats.client.IMDBRequest;
import oracle.oats.exception.RequestRejectedException;

import org.apache.log4j.Logger;

public class RequestAssignAgent implements IMDBRequest,Serializable
{
	private final String    session_input;
	private final String    agent_statusT;
	private final String	agent_input;
	private final String	agent_counter;
	private final String	agent_message;
	private final String	agent_display;
	private final String	agent_vulog;
	private final String	agent_hardwareEstimation;

	private final String	agent_id;
	private final String    fullSessionName;
	private final String    sessionName;
	private final int      m_callbackId;
	private final long      server_timestamp;  
	/**
	 * Stays zero until invoke runs. It is set there before handleAssignAgent so that the handler
	 * can read it through getMsecDelta.
	 */
	private int             msec_Delta;	// Delta between server and client ms
	static final long serialVersionUID = -1949513396090468949L;

	
	/**
	 * Returns a short markup element naming the agent.
	 */
	public java.lang.String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<AssignAgent agent=\"");
		buf.append(agent_id);
		buf.append("\"/>");
		return buf.toString();
	}
	
	public String agentId() 
	{
		return agent_id;
	}
	
	/**
	 * Most parameters are adjacent Strings, so a swapped argument still compiles. agntId is the
	 * ninth argument, agentStatusT the tenth and timestamp the last.
	 */
	public RequestAssignAgent(final int callbackId, final String sessInputQ, 
							  final String agntInputT, final String agntRawCtrQ,final String agntMessageQ,
							  final String agntDisplayT, final String agntVULogQ, final String agentHardwareEstimationQ, 
							  final String agntId, final String agentStatusT,
							  final String fullSessionName, final String sessionName, 
							  final long timestamp) 
	{
		session_input = sessInputQ;
		agent_statusT = agentStatusT;
		agent_input = agntInputT;
		agent_counter = agntRawCtrQ;
		agent_message = agntMessageQ;
		agent_display = agntDisplayT;
		agent_vulog   = agntVULogQ;
		agent_hardwareEstimation   = agentHardwareEstimationQ;
		agent_id      = agntId;
		this.fullSessionName = fullSessionName;
		this.sessionName = sessionName;
		m_callbackId = callbackId;
		server_timestamp = timestamp;
	}

	public String getSessionInputQueueName() 
	{
		return session_input;
	}
	
	public String getAgentStatusTopicName() 
	{
		return agent_statusT;
	}
	
	public String getAgentInputTopicName() 
	{
		return agent_input;
	}
	
	/**
	 * Returns the value passed as agntRawCtrQ.
	 */
	public String getAgentCounterQueueName() 
	{
		return agent_counter;
	}

	public String getAgentMessageQueueName() 
	{
		return agent_message;
	}
	
	public String getAgentDisplayTopicName() 
	{
		return agent_display;
	}

	public String getAgentVULogQueueName() 
	{
		return agent_vulog;
	}

	public String getFullSessionName() 
	{
		return fullSessionName;
	}
	
	public String getHardwareEstimationQueueName() 
	{
		return agent_hardwareEstimation;
	}
	
	
	public String getSessionName() 
	{
		return sessionName;
	}
	
	/**
	 * Get the TimeStamp of sending this message in ms since 1970 JAVA style.
	 * @return server_timestamp ms since 1970
	 */
	public long getServerTimestamp()
	{
		return server_timestamp;
	}
	
	/**
	 * Get the ms Delta between the local client time and the time stamp sent out of the agent pool.
	 */
	public int getMsecDelta()
	{
		return msec_Delta;
	}
	
	/**
	 * Returns the same value as agentId().
	 */
	public String getAgentID() 
	{
		return agent_id;
	}
	
	public int getCallbackID() 
	{
		return m_callbackId;
	}
	
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		Logger.getLogger( this.getClass() ).info( "RequestAssignAgent invoke server timestamp=" + Long.toString( server_timestamp ) );
		IAgentPoolClient agent = null;
		// Any other bean type gets a RequestRejectedException, so no delta is set and only the
		// first log line is written.
		if (mdb instanceof IAgentPoolClient){
			agent = (IAgentPoolClient)mdb;
			long client_timestamp = System.currentTimeMillis();
			Logger.getLogger( this.getClass() ).info( "ServerTimeStamp=" + Long.toString( server_timestamp )+ ", ClientTimeStamp=" + Long.toString( client_timestamp ));			
			// A zero timestamp means the sender never set it. The request is rejected before
			// msec_Delta is computed, so the delta keeps its previous value and the handler is not
			// called.
			if (0L == server_timestamp){
				throw (new RequestRejectedException( "ERROR: " + getClass().getName() + " Server TimeStamp is not set (==0)"));
			}
			// Positive when the server clock is ahead of this client. For example, server
			// 1,000,500 and client 1,000,000 give 500. The subtraction is done in long and then
			// narrowed to int.
			msec_Delta = (int) (server_timestamp - client_timestamp);
			agent.handleAssignAgent (message, this);
		}
		else
			throw (new RequestRejectedException("BUGCHECK: " + getClass().getName() + " must be sent to an IAgentPoolClient") );
			
	}

	/** The queue for raw data imports; this assignment names none, so the agent opens no such queue. */
	public String getAgentRawImportQueueName() {
		return null;
	}
}
