/*
 * Request that fetches the map of available database configurations from the admin server bean and
 * places it on a ResponseListDatabaseConfigs. The response is assigned first, so a failed lookup
 * or listing still leaves a response, with the Throwable attached instead of a map.
 */
package oracle.oats.request.admin;

import java.util.Map;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Requests a list of all the configuration files available in the database
 */
public class RequestListDatabaseConfigs extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	public RequestListDatabaseConfigs(String sTaskID)
	{
		super(sTaskID);
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestListDatabaseConfigs taskId=\"");
		buf.append(m_taskID);
		buf.append("\"/>");
		return buf.toString();
	}
	
	
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		ResponseListDatabaseConfigs responseConfigs = new ResponseListDatabaseConfigs(m_taskID);
		m_response = responseConfigs;
		
		try
		{
			IAdminServer admServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			// A raw Map is passed straight through, so its key and value types are whatever the
			// admin server returns.
			Map configs = admServer.listDatabaseConfigs();
			responseConfigs.setConfigMap(configs);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestListDatabaseConfigs", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
