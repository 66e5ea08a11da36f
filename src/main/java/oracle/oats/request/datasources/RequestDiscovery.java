/*
 * Asks the data-collector manager singleton to start one discovery request and wraps the outcome
 * in a ResponseDiscovery under the same task ID. The consumer passed to invoke is used only for
 * logging, so any consumer type can run this request. A failure is logged and carried in the
 * response instead of being thrown.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestDiscovery extends BaseMessage{

	static final long serialVersionUID = 1L;
	protected OneDiscoverRequest m_discoverRequest;
		
	public RequestDiscovery(String taskID , OneDiscoverRequest discReq){
		super (taskID);
		m_discoverRequest = discReq;
	}

public String toString() {
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestDiscovery>");
		// A null discovery request makes toString throw NullPointerException.
		buffer.append(m_discoverRequest.toString());
		buffer.append(super.toString()); 
		buffer.append("</RequestDiscovery>");
		
		return buffer.toString();
	}
	public void invoke(IMessageConsumer mdb, Message msg) {
		
		try {
			
			IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
			
			m_response = new ResponseDiscovery(m_taskID, server.startOneDiscoverRequest(m_discoverRequest));
			mdb.getLogger().info("Succeed starting discovery " + m_discoverRequest);
			
		} catch(Throwable th){
			mdb.getLogger().error("Failed in starting discovery" );
			mdb.getLogger().error(th);

			// On failure the response is built from the Throwable itself rather than from a
			// result.
			m_response = new ResponseDiscovery(m_taskID, th);
		}
	}

}
