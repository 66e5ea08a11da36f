/*
 * Carries a set of counter definitions to the consumer that receives it and asks that consumer to
 * register them under the agent named in the JMS message. There are two entry points. The
 * MDB-style invoke throws when the receiver is neither a raw counter reader nor a session manager.
 * The consumer-style invoke first offers the request to a self-service client handler, and
 * otherwise only logs a warning. Failures in the consumer path are stored on this message rather
 * than thrown.
 */
package oracle.oats.request.datasources;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IDataSourceClientSelfHandler;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.IRawCounterReader;
import oracle.oats.core.ISessionMgr;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.SelfServiceListener;
import oracle.oats.exception.RequestRejectedException;

public class RequestDefineCounter extends BaseMessage implements IMDBRequest {

	static final long serialVersionUID = 1L;

	/**
	 * Held as Object[] so it can be passed unchanged to defineCounter. The getter's cast succeeds
	 * only if the array's runtime type is ICounterDefinition[] or a subtype.
	 */
	private Object[] m_counterDefs = null;

	public RequestDefineCounter(Object[] defs) {
		// The task ID is fixed at "0", so no caller-supplied task ID travels with this request.
		super("0");
		m_counterDefs = defs;
	}
	
	public ICounterDefinition[] getCounterDefinition() {
		return (ICounterDefinition[]) m_counterDefs;
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {
		if (mdb instanceof IRawCounterReader) {
			IRawCounterReader smgr = (IRawCounterReader) mdb;
			// The agent ID comes from the "AgentID" string property of the incoming JMS message,
			// not from this request's fields.
			String agent_id = message.getStringProperty("AgentID");
			smgr.defineCounter(m_counterDefs, agent_id);
		} else if (mdb instanceof ISessionMgr) {
			ISessionMgr smgr = (ISessionMgr) mdb;
			String agent_id = message.getStringProperty("AgentID");
			smgr.defineCounter(m_counterDefs, agent_id);
		} else
			throw new RequestRejectedException("Invoked from non-SessionMgr: "+mdb);
	}

	public void invoke(IMessageConsumer mdb, Message msg) throws Exception {

		mdb.getLogger().debug(this);

		try {
			// A self-service client implementing IDataSourceClientSelfHandler takes precedence
			// over the raw-reader and session-manager branches, and it receives this whole request
			// together with its task ID.
			if (mdb instanceof SelfServiceListener && ((SelfServiceListener)mdb).getSelfServiceClient() instanceof IDataSourceClientSelfHandler) {
				
				IDataSourceClientSelfHandler handler = (IDataSourceClientSelfHandler) ((SelfServiceListener)mdb).getSelfServiceClient();
				handler.handleDefineCounter(m_taskID, this);
				
			} else if (mdb instanceof IRawCounterReader) {
				IRawCounterReader smgr = (IRawCounterReader) mdb;
				String agent_id = msg.getStringProperty("AgentID");
				smgr.defineCounter(m_counterDefs, agent_id);
			} else if (mdb instanceof ISessionMgr) {
				ISessionMgr smgr = (ISessionMgr) mdb;
				String agent_id = msg.getStringProperty("AgentID");
				smgr.defineCounter(m_counterDefs, agent_id);
			} else {
				mdb.getLogger().warn("unprocessed RequestDefineCounter");
				mdb.getLogger().warn(this);
			}

		} catch (Throwable th) {
			// Any Throwable is recorded on this request itself; nothing is rethrown and no
			// separate response is created.
			setThrowable(th);
		}

	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestDefineCounter>");
		// A null definitions array yields only the opening and closing tags.
		if (m_counterDefs != null) {
			for (int i = 0; i < m_counterDefs.length; i++) {
				buffer.append(m_counterDefs[i].toString());
			}
		}
		buffer.append("</RequestDefineCounter>");
		return buffer.toString();
	}
}
