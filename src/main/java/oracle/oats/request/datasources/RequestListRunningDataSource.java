/*
 * Asks the local data-collector manager singleton for the running data sources of one subscriber
 * and returns them in a ResponseListRunningDataSource under this task ID. The consumer is used
 * only for logging.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestListRunningDataSource extends BaseMessage{

	static final long serialVersionUID = 1L;
	
	/**
	 * Subscriber name, passed straight to listAllRunningDataSource and printed in toString without
	 * escaping.
	 */
	private String m_subsriber; 
		
	public RequestListRunningDataSource(String taskId, String subscriber){
		super(taskId);
		m_subsriber = subscriber;
	}
	

	public void invoke(IMessageConsumer mdb, Message msg) {
		
		try {
			
			IDataSourceServer server = DataSourceServer.getInstance().getDCManager();

			mdb.getLogger().info("List all running datasource " + m_subsriber);
			
			m_response = new ResponseListRunningDataSource(m_taskID,server.listAllRunningDataSource(m_subsriber));
			
		} catch(Throwable th){
			mdb.getLogger().error("Failed in load datasource" );
			mdb.getLogger().error(th);
			
			// On failure the reply is a ResponseStartOneDataSource with a null payload and the
			// Throwable set.
			m_response = new ResponseStartOneDataSource(m_taskID,null);
			m_response.setThrowable(th);
		}

	}
	
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestListRunningDataSource subscriber=\"");
		buffer.append( m_subsriber );
		buffer.append("\" />");
		
		return buffer.toString();
	}
}
