/*
 * Request that looks up the storage manager bean, fetches repository information for the named
 * repository, and returns that repository's config string in a ResponseGetRepositoryPath. The
 * response is assigned before any remote call, and failures are logged and attached to it rather
 * than thrown, so the caller always receives a reply.
 */
package oracle.oats.request.admin;

import javax.jms.Message;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.StorageManager.IRepositoryInfo;
import oracle.oats.services.StorageManager.StorageManager;

public class RequestGetRepositoryPath extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	private String 	m_name;
	
	public RequestGetRepositoryPath(String sTaskID, String sRepositoryName)
	{
		super(sTaskID);
		m_name = sRepositoryName;
	}
	
	

	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("<RequestGetRepositorypath taskId=\"");
		buf.append(m_taskID);
		buf.append("\" name=\"");
		buf.append(m_name);
		buf.append("\"/>");
		return buf.toString();
	}
	
	
	
	public void invoke(IMessageConsumer mdb, Message msg) throws Exception
	{
		ResponseGetRepositoryPath responseConfig = new ResponseGetRepositoryPath(m_taskID);
		m_response = responseConfig;
		
		try
		{
			StorageManager storageManager = (StorageManager)JndiLookup.lookupEJB("oracle_oats_common_StorageManager",
					StorageManager.StorageManagerRemote.class);
			
			// If this returns null, the getConfig call below throws NullPointerException, which
			// the catch records on the response.
			IRepositoryInfo repoPath = storageManager.getRepositoryInfo(m_name);
			String repoConfig = repoPath.getConfig(); 
			
			responseConfig.setConfig(repoConfig);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in RequestGetDatabaseConfig", th);
			m_response.setThrowable(th);			// Puts it on the response object
		}
		
	}
	
	
}
