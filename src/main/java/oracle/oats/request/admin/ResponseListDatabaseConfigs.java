/*
 * Reply that holds an untyped Map of database configurations. The same reference is stored and
 * returned, it is null until setConfigMap runs, and toString leaves it out.
 */
package oracle.oats.request.admin;

import java.util.Map;

import oracle.oats.ejb.BaseMessage;

public class ResponseListDatabaseConfigs extends BaseMessage 
{
	static final long serialVersionUID = 1L;

	private Map m_dbConfigMap;

	public ResponseListDatabaseConfigs(String taskID)
	{
		super(taskID);
	}

	public void setConfigMap(Map configMap )
	{
		m_dbConfigMap = configMap;
	}

	public Map getConfigMap()
	{
		return m_dbConfigMap;
	}
	
	public String toString()
	{
		return "<ResponseListDatabaseConfigs taskId=\"" + m_taskID + "\"/>";
	}
}
