/*
 * Reply that carries a DBConfig for a task. The config is null until setConfig runs, and toString
 * shows only the task ID.
 */
package oracle.oats.request.admin;

import oracle.oats.db.DBConfig;
import oracle.oats.ejb.BaseMessage;

public class ResponseGetDatabaseConfig extends BaseMessage 
{
	static final long serialVersionUID = 1L;
		
	private DBConfig m_dbConfig;

	public ResponseGetDatabaseConfig(String taskID) 
	{
		super(taskID);
	}

	public void setConfig(DBConfig config)
	{
		m_dbConfig = config;
	}

	public DBConfig getConfig()
	{
		return m_dbConfig;
	}
	
	public String toString()
	{
		return "<ResponseGetDatabaseConfig taskId=\"" + m_taskID + "\"/>";
	}
}
