package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.admin.IAdminServer;
import oracle.oats.db.DBConfig;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Request a configuration to be added. If an old name is passed in, the
 * existing entry with that name is updated instead.
 */

public class RequestAddDatabaseConfig extends BaseMessage {
	static final long serialVersionUID = 1L;
	
	private DBConfig m_config; // All info is in the config object
	private String	 m_oldName;
	
	
	public RequestAddDatabaseConfig(String sTaskID, DBConfig config)
	{
		super(sTaskID);
		m_config	= config;
		m_oldName	= null;
	}
	
	
	public RequestAddDatabaseConfig(String sTaskID, String sOldName, DBConfig config)
	{
		super(sTaskID);
		m_config	= config;
		m_oldName	= sOldName;
	}
	
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
        buf.append("<RequestAddDatabaseConfig taskId=\"");
        buf.append(m_taskID);
        buf.append("\" config=\"");
        buf.append(m_config);
        buf.append("\"/>");
        return buf.toString();
	}
	
	
	public void invoke(IMessageConsumer mdb, Message msg)
		throws Exception
	{
		// The response is attached before the lookup so a failure still returns a status carrying
		// the throwable.
		BaseMessage responseStatus = new BaseMessage(m_taskID);
		m_response = responseStatus;
		
		try 
		{
			IAdminServer admServer = (IAdminServer)JndiLookup.lookupEJB("oracle_oats_common_AdminServer",
					IAdminServer.AdminServerRemote.class);
			// A non-null old name switches from add to update of the entry under that name; the
			// config may carry a new name.
			if(m_oldName != null)
				admServer.updateDatabaseConfig(m_oldName, m_config);
			else
				admServer.addDatabaseConfig(m_config);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestAddDatabaseConfig", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
	}
}
