/*
 * Request that makes a named database configuration the current one for an application through the
 * admin server bean. The reply is a bare BaseMessage with the task ID, so success is signalled
 * only by having no throwable attached. Lookup or update failures are logged and attached to it.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Message requesting that a given configuration file be made the current one
 */
public class RequestSetCurrentDatabaseConfig extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	private String	m_configName;
	private String  m_appName;
	
	
	/**
	 * The application name comes before the configuration name; both are Strings, so swapped
	 * arguments compile without error.
	 */
	public RequestSetCurrentDatabaseConfig(String sTaskID, String sAppName, String sConfigName )
	{
		super(sTaskID);
		m_configName = sConfigName;
		m_appName = sAppName;
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestSetCurrentDatabaseConfig taskId=\"");
		buf.append(m_taskID);
		buf.append("\" config=\"");
		buf.append(m_configName);
		buf.append("\" app=\"");
		buf.append(m_appName);
		buf.append("\"/>");
		
		return buf.toString();
	}
	
	
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		BaseMessage responseStatus = new BaseMessage(m_taskID);		
		m_response = responseStatus;

		try
		{
			IAdminServer admServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			// The argument order here is app then config, which matches the constructor.
			admServer.setCurrentDatabaseConfig(m_appName, m_configName);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestSetCurrentDatabaseConfig", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
