/*
 * Tells an agent event listener that an agent has exited, passing the agent ID and exit code to
 * onAgentExited. ABORTED is a named exit code that callers can pass.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgentEventListener;
import oracle.oats.client.IMDBRequest;
import oracle.oats.exception.OperationFailedException;

import org.apache.log4j.Logger;

public class RequestAgentExit implements IMDBRequest, Serializable 
{
	public final static long ABORTED = 529892L;
	
	private String m_agentId;
	private long m_exitCode;
	static final long serialVersionUID = -1949513396090468949L;

	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<AgentExited agent=\"");
		buf.append(m_agentId);
		buf.append("\" statusCode=\"");
		buf.append(m_exitCode);
		buf.append("\"/>");
		return buf.toString();
	}
	
	public RequestAgentExit(final String agntId, long exitCode) 
	{
		m_agentId = agntId;
		m_exitCode = exitCode;
	}

	public String getAgentId() 
	{
		return m_agentId;
	}

	@Override
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		// An mdb that is not an IAgentEventListener fails the cast with a ClassCastException,
		// which this catch does not handle. Only an OperationFailedException from the listener is
		// logged and replaced.
		try {
			IAgentEventListener agentController = ((IAgentEventListener)mdb);
			// The long exit code is narrowed to int here. Values within int range, ABORTED
			// included, pass through unchanged.
			agentController.onAgentExited(m_agentId,(int)m_exitCode);
		} catch(OperationFailedException e){
			Logger.getLogger(this.getClass()).warn(e.toString());
			throw new OperationFailedException("invoking mdb must implement IAgentEventListener: class="+
					mdb.getClass().getName());
		}
	}
}
