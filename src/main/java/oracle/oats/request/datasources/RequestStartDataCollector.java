/*
 * Starts a data collector on the host reached through an agent-manager connection and returns its
 * ID in a ResponseStartDataCollector. With a cluster spec, the receiving consumer must be a
 * console engine, which is given both specs and the OS type. Without one, the local data-collector
 * manager singleton is given the cluster spec from OatsConfigurationManager and the agent-manager
 * spec, and the OS type is not passed. Failures produce a response with a null ID and the
 * Throwable attached.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.datasources.DataCollectorConstants;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.exception.RequestRejectedException;

public class RequestStartDataCollector extends BaseMessage {
	static final long serialVersionUID = 1L;

	private NodeConnectionSpec m_dcClusterConnectionSpec;

	private NodeConnectionSpec m_agentManagerConnectionSpec;

	/**
	 * OS type code, rendered for display by DataCollectorConstants.OSToString.
	 */
	private int m_osType;

	/**
	 * Leaves the cluster spec null, which sends invoke to the local manager branch.
	 */
	public RequestStartDataCollector(String taskID, NodeConnectionSpec agentManagerConnectionSpec, int osType) {
		super(taskID);
		m_agentManagerConnectionSpec = agentManagerConnectionSpec;
		m_osType = osType;
	}

	public RequestStartDataCollector(String taskID, NodeConnectionSpec dcClusterConnectionSpec, NodeConnectionSpec agentManagerConnectionSpec, int osType) {
		super(taskID);
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		m_agentManagerConnectionSpec = agentManagerConnectionSpec;
		m_osType = osType;
	}

	public void invoke(IMessageConsumer mdb, Message message) {
		try {
			String id;
			if(m_dcClusterConnectionSpec != null) {
				if(!(mdb instanceof IConsoleEngine)) {
					throw new RequestRejectedException("Recipient must be IConsoleEngine or IDataSourceServer, was; " + mdb.getClass());
				}
				IConsoleEngine console = (IConsoleEngine) mdb;
				id = console.startDataCollector(m_dcClusterConnectionSpec, m_agentManagerConnectionSpec, m_osType);
			} else {
				IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
				id = server.startDataCollector(OatsConfigurationManager.getInstance().getClusterConnectionSpec(), m_agentManagerConnectionSpec);
			}

			// Both branches produce the same response type, so the sender cannot tell from the
			// reply which path started the collector.
			m_response = new ResponseStartDataCollector(m_taskID, id);
		} catch (Throwable th) {
			mdb.getLogger().error("Error processing request: " + this.toString(), th);

			m_response = new ResponseStartDataCollector(m_taskID, null);
			m_response.setThrowable(th);
		}
	}

	public String toString() {
		// The output differs by branch: only the cluster form includes a server attribute with the
		// cluster URL.
		if(m_dcClusterConnectionSpec == null) {
			return "<RequestStartDataCollector host=\"" + m_agentManagerConnectionSpec.getUrl() + "\" osType=\"" + DataCollectorConstants.OSToString(m_osType) + "\"/>";
		} else {
			return "<RequestStartDataCollector server=\"" + m_dcClusterConnectionSpec.getUrl() + "\" host=\"" + m_agentManagerConnectionSpec.getUrl() + "\" osType=\""
					+ DataCollectorConstants.OSToString(m_osType) + "\"/>";
		}
	}
}
