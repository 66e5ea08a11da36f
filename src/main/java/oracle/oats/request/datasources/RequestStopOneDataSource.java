/*
 * Carries a task id and one data source id to a message consumer, which asks the data source
 * server's manager to stop that source. invoke always leaves a ResponseStopOneDataSource with the
 * same task id and data source id in m_response. If any Throwable is caught, that response also
 * carries it, so the requester learns of the failure from the response.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Request to stop a single data source.
 */
public class RequestStopOneDataSource extends BaseMessage 
{
	static final long serialVersionUID = 1L;
   private String m_dsid;
	/**
	 * RequestStopOneDataSource constructor.
	 * @param taskID java.lang.String
	 * @param dsid java.lang.String
	 */
	public RequestStopOneDataSource(String taskID, String dsid) 
	{
		super(taskID);
		m_dsid = dsid;
	}
   /**
	 * @return java.lang.String
	 */
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("<StopOneDataSource taskID=\"");
		buffer.append(m_taskID).append("\">");

		buffer.append(m_dsid.toString());
	 	
		buffer.append("</StopOneDataSource>");
		return buffer.toString();
	}


	/**
	 * DataSource handler
	 * @param mdb MessageDrivenBean
	 */
	@Override
	public void invoke(IMessageConsumer mdb, Message msg)
	{
		try
		{
			// The manager is looked up on each invocation rather than held in a field.
			IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
			mdb.getLogger().info("Succeed stoping datasource " + m_dsid);
			server.stopOneDataSource(m_dsid);

			m_response = new ResponseStopOneDataSource(m_taskID, m_dsid);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in stop datasource");
			mdb.getLogger().error(th);
			m_response = new ResponseStopOneDataSource(m_taskID, m_dsid);
			m_response.setThrowable(th);
		}
	}
}
