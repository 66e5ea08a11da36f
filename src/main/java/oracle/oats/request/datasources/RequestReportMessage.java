/*
 * Tells a raw counter reader that a report message arrived for one agent. The reader is given only
 * the agent ID, while the message text is kept for toString. The MDB-style invoke throws
 * RequestRejectedException for any other receiver, whereas the consumer-style invoke only logs a
 * warning and stores any failure on this request.
 */
package oracle.oats.request.datasources;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.IRawCounterReader;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.exception.RequestRejectedException;

public class RequestReportMessage extends BaseMessage implements IMDBRequest {
	static final long serialVersionUID = 1L;

	String reportMessage;
	
	String m_agentID;

	public RequestReportMessage(String msg, String agentID) {
		// The task ID is fixed at "0", as for the counter-definition request.
		super("0");
		reportMessage = msg;
		m_agentID = agentID;
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {
		if (mdb instanceof IRawCounterReader) {
			IRawCounterReader smgr = (IRawCounterReader) mdb;
			smgr.addReportMessage(m_agentID);
		} else
			throw new RequestRejectedException("Invoked from non-SessionMgr: "+mdb);
	}

	public void invoke(IMessageConsumer mdb, Message msg) throws Exception {

		mdb.getLogger().debug(this);

		try {
			if (mdb instanceof IRawCounterReader) {
				IRawCounterReader smgr = (IRawCounterReader) mdb;
				smgr.addReportMessage(m_agentID);
			} else {
				mdb.getLogger().warn("unprocessed RequestReportMessage");
				mdb.getLogger().warn(this);
			}
		} catch (Throwable th) {
			// Failures are kept on this request, not thrown and not wrapped in a separate
			// response.
			setThrowable(th);
		}

	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		
		buffer.append("<RequestReportMessage>");
		buffer.append(reportMessage);
		buffer.append("</RequestReportMessage>");
				
		return buffer.toString();
	}

}
