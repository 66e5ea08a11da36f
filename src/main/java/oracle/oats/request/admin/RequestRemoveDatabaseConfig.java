/*
 * Request that asks the admin server bean to delete a database configuration by name. Its response
 * is a plain BaseMessage carrying only the task ID. A response with no throwable attached
 * therefore means the removal call returned normally, and any failure is logged and attached to
 * it.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Requests removal of a particular configuration file from the database
 * 
 */
public class RequestRemoveDatabaseConfig extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	private String m_name;
	
	
	public RequestRemoveDatabaseConfig(String sTaskID, String sConfigName)
	{
		super(sTaskID);
		m_name = sConfigName;
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestRemoveDatabaseConfig taskId=\"");
		buf.append(m_taskID);
		buf.append("\" name=\"");
		buf.append(m_name);
		buf.append("\"/>");
		return buf.toString();
	}
	
	
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		final BaseMessage response = new BaseMessage(m_taskID);
		m_response = response;
		
		try
		{
			final IAdminServer adminServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			// A null name is forwarded as is, with no check here.
			adminServer.removeDatabaseConfig(m_name);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestRemoveDatabaseConfig", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
