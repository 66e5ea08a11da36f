/*
 * Starts one data source through the local data-collector manager singleton and returns the
 * manager's result in a ResponseStartOneDataSource under this task ID. The consumer is used only
 * for logging. A failure yields a response with a null payload and the Throwable attached.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.datasources.OneDataSource;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestStartOneDataSource extends BaseMessage{
	static final long serialVersionUID = 1L;
	
	private OneDataSource m_datasource;
		
	public RequestStartOneDataSource(String taskID, OneDataSource datasource){
		super(taskID);
		m_datasource = datasource;
	}

	/**
	 * Returns the same data source object this request carries.
	 */
	public OneDataSource getOneDataSource() {
		return m_datasource;
	}
	
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<StartOneDataSource taskID=\"");
		buffer.append(m_taskID).append("\">");
		// A null data source makes toString throw NullPointerException.
		buffer.append(m_datasource.toString());
		buffer.append("</StartOneDataSource>");
		
		return buffer.toString();
	}

	public void invoke(IMessageConsumer mdb, Message msg) {
		
		try {
			
			IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
			mdb.getLogger().info("Succeed starting datasource " + m_datasource);
			
			m_response = new ResponseStartOneDataSource(m_taskID, server.startOneDataSource(m_datasource));
			
		} catch(Throwable th){
			mdb.getLogger().error("Failed in load datasource" );
			mdb.getLogger().error(th);
			
			m_response = new ResponseStartOneDataSource(m_taskID,null);
			m_response.setThrowable(th);
		}
	}
}
