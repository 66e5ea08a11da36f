/*
 * Request that, when a consumer invokes it, looks up the admin server bean and fetches one
 * database configuration into a ResponseGetDatabaseConfig. It fetches either the current
 * configuration for an application or a configuration by its own name. The response is assigned
 * before the lookup so that one exists even on failure, and errors are logged and attached to it
 * rather than thrown.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.db.DBConfig;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

public class RequestGetDatabaseConfig extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	/**
	 * Holds an application name when m_current is true, otherwise a configuration name.
	 */
	private String			m_name;
	private boolean			m_current;
	
	
	public RequestGetDatabaseConfig(String sTaskID, boolean bCurrent, String sAppName)
	{
		super(sTaskID);
		this.m_name 	= sAppName;
		this.m_current 	= bCurrent;
	}
	
	
	public RequestGetDatabaseConfig(String sTaskID, String sConfigName)
	{
		super(sTaskID);
		this.m_name 	= sConfigName;
		this.m_current 	= false;
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestGetDatabaseConfig taskId=\"");
		buf.append(m_taskID);
		buf.append("\" current=\"");
		buf.append(Boolean.toString(m_current));
		buf.append("\" name=\"");
		buf.append(m_name);
		buf.append("\"/>");
		return buf.toString();
	}
	
	
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		ResponseGetDatabaseConfig responseConfig = new ResponseGetDatabaseConfig(m_taskID);
		m_response = responseConfig;
				
		try
		{
			IAdminServer admServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			DBConfig config = null;
			// The flag chooses how m_name is interpreted: application name or configuration name.
			if(m_current)
				config = admServer.getCurrentDatabaseConfig(m_name);
			else
				config = admServer.getDatabaseConfig(m_name);
			
			// A null result is passed through unchanged.
			responseConfig.setConfig(config);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestGetDatabaseConfig", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
