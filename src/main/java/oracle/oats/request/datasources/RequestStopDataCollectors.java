/*
 * Stops data collectors, either all of them or a listed set of IDs. It uses a console engine for a
 * given cluster, or the local data-collector manager singleton when no cluster spec is set. The
 * reply is a bare BaseMessage with this task ID, created before any work so that per-ID failures
 * can be attached to it. When stopping by ID, each failure is logged and the loop continues. A
 * failure outside those loops replaces the reply with a fresh one carrying that Throwable.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.exception.RequestRejectedException;

public class RequestStopDataCollectors extends BaseMessage {
	static final long serialVersionUID = 1L;

	private NodeConnectionSpec m_dcClusterConnectionSpec;

	private boolean m_stopAll;

	private String[] m_ids;

	public RequestStopDataCollectors(String taskID, NodeConnectionSpec dcClusterConnectionSpec, boolean stopAll) {
		super(taskID);
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		m_stopAll = stopAll;
		// An empty ID array means a request built with stopAll false stops nothing.
		m_ids = new String[0];
	}

	public RequestStopDataCollectors(String taskID, NodeConnectionSpec dcClusterConnectionSpec, String[] ids) {
		super(taskID);
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		// Listing IDs always disables stop-all, so only these collectors are stopped.
		m_stopAll = false;
		m_ids = ids;
	}

	public void invoke(IMessageConsumer mdb, Message message) {

		try {
			m_response = new BaseMessage(m_taskID);

			if(m_dcClusterConnectionSpec != null) {
				if(!(mdb instanceof IConsoleEngine)) {
					throw new RequestRejectedException("recipient must implement IConsoleEngine or IDataSourceServer, was; " + mdb.getClass());
				}
				IConsoleEngine console = (IConsoleEngine) mdb;
				if(m_stopAll) {
					console.stopDataCollectors(m_dcClusterConnectionSpec);
				} else {
					for(int i = 0; i < m_ids.length; i++) {
						try {
							console.stopDataCollector(m_dcClusterConnectionSpec, m_ids[i]);
						} catch (Throwable e) {
							mdb.getLogger().warn("Failed to stop data collector with id=" + m_ids[i], e);
							// Keeps only the first error: if IDs "a" and "b" both fail, the reply
							// carries the Throwable for "a", and the one for "b" is only logged.
							if(m_response.getThrowable() == null) {
								m_response.setThrowable(e);
							}
						}
					}
				}
			} else {

				IDataSourceServer server = DataSourceServer.getInstance().getDCManager();

				if(!m_stopAll) {
					for(int i = 0; i < m_ids.length; i++) {
						try {
							server.stopDataCollector(m_ids[i]);
						} catch (Throwable e) {
							mdb.getLogger().warn("Failed to stop data collector with id=" + m_ids[i], e);
							// Same first-error rule as the console branch, applied to the local
							// manager's stop calls.
							if(m_response.getThrowable() == null) {
								m_response.setThrowable(e);
							}
						}
					}
				} else {
					server.stopAllDataCollectors();
				}
			}
		} catch (Throwable th) {
			mdb.getLogger().error("Error processing request: " + this.toString(), th);

			m_response = new BaseMessage(m_taskID);
			m_response.setThrowable(th);
		}
	}

	public String toString() {
		if(m_dcClusterConnectionSpec == null) {
			return "<RequestStopDataCollectors stopAll=\"" + m_stopAll + "\" taskid=\"" + m_taskID + "\"/>";
		} else {
			return "<RequestStopDataCollectors server=\"" + m_dcClusterConnectionSpec.getUrl() + "\" stopAll=\"" + m_stopAll + "\" taskid=\"" + m_taskID + "\"/>";
		}
	}
}
