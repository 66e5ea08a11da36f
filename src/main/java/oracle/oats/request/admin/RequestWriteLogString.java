/*
 * Request message whose invoke looks up the admin server bean through JNDI and hands its string to
 * writeLogString. It answers with a ResponseWriteLogString carrying the same task ID.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

public class RequestWriteLogString extends BaseMessage
{
	static final long serialVersionUID = 1L;

	private String m_str;

	public RequestWriteLogString(String taskID, String str)
	{
		super(taskID); 
		m_str = str;
	}

	public String toString()
	{
		return "<RequestWriteLogString taskId=\"" + m_taskID + "\" str=\"" + m_str + "\"/>";
	}

	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		// The response is built before the lookup, so a failure in either the lookup or the write
		// still has a response to carry the throwable.
		m_response = new ResponseWriteLogString(m_taskID);

		try {
			IAdminServer server = (IAdminServer) JndiLookup.lookupEJB("oracle_oats_common_AdminServer", IAdminServer.AdminServerRemote.class);
			server.writeLogString(m_str);
		} catch (java.lang.Throwable th) {
			mdb.getLogger().error("Failed in RequestWriteLogString", th);
			m_response.setThrowable(th);
		}
	}
}
