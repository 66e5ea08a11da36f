/*
 * Returns the data-collector connection infos to the sender as a ResponseListAllDataCollectors.
 * With a cluster connection spec, the receiving consumer must be a console engine, which lists the
 * collectors on that cluster. Without one, the local data-collector manager singleton lists all of
 * its collectors. Any failure yields a response with a null list and the Throwable attached.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.DataCollectorConnectionInfoImpl;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.exception.RequestRejectedException;

public class RequestListAllDataCollectors extends BaseMessage {
	static final long serialVersionUID = 1L;
	
	private NodeConnectionSpec m_dcClusterConnectionSpec;

	public RequestListAllDataCollectors(String taskID, NodeConnectionSpec dcClusterConnectionSpec) {
		super(taskID);
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
	}

	public void invoke(IMessageConsumer mdb, Message message) {

		try {
			DataCollectorConnectionInfoImpl[] dcpList;

			// A null spec selects the local manager branch, so the console engine is never
			// consulted in that case.
			if(m_dcClusterConnectionSpec != null) {
				if(!(mdb instanceof IConsoleEngine)) {
					throw new RequestRejectedException("recipient must implement IConsoleEngine or IDataSourceServer, was; " + mdb.getClass());
				}
				IConsoleEngine console = (IConsoleEngine) mdb;
				dcpList = console.listDataCollectors(m_dcClusterConnectionSpec);
			} else {
				IDataSourceServer datasourceServer = DataSourceServer.getInstance().getDCManager();
				dcpList = datasourceServer.listAllDataCollectors();
			}
			m_response = new ResponseListAllDataCollectors(m_taskID, dcpList);
		} catch (Throwable th) {
			mdb.getLogger().error("Failed in listAllDataCollectors", th);
			// Callers should check the throwable before reading the list, since the list is null
			// here.
			m_response = new ResponseListAllDataCollectors(m_taskID, null);
			m_response.setThrowable(th);
		}
	}
	
	public String toString() {
		return "<RequestListAllDataCollectors taskid=\"" + m_taskID + "\"/>";
	}
}
