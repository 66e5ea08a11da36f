/*
 * Request that asks the admin server bean for the system status and returns it in a
 * ResponseGetJBossStatus. Unlike its sibling requests, it builds the response only after the call
 * returns. On any failure it builds one with a null status carrying the error, so m_response is
 * set whichever path is taken.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Requests the status of OATS system
 */
public class RequestGetJBossStatus extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	public RequestGetJBossStatus(String sTaskID)
	{
		super(sTaskID);
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestGetJBossStatus taskId=\"");
		buf.append(m_taskID);
		buf.append("\"/>");
		return buf.toString();
	}
	
	
	@Override
    public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		try
		{
			IAdminServer admServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			m_response = new ResponseGetJBossStatus(m_taskID, 
				admServer.GetJBossStatus());
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestGetJBossStatus", th);
			// Replaces any response state because the assignment above never completed.
			m_response = new ResponseGetJBossStatus(m_taskID, null);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
