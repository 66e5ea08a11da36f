package oracle.oats.datasources;

import java.io.Serializable;

import oracle.oats.core.NodeConnectionSpec;

/** The server's record of a started data collector. */
public class DataCollectorConnectionInfoImpl implements DataCollectorConnectionInfo, Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_id;
	private final NodeConnectionSpec m_dcClusterConnectionSpec;
	private final NodeConnectionSpec m_agentManagerConnectionSpec;
	private volatile long m_lastTimestamp;

	public DataCollectorConnectionInfoImpl(String id, NodeConnectionSpec dcClusterConnectionSpec,
			NodeConnectionSpec agentManagerConnectionSpec) {
		m_id = id;
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		m_agentManagerConnectionSpec = agentManagerConnectionSpec;
		m_lastTimestamp = System.currentTimeMillis();
	}

	public String getID() {
		return m_id;
	}

	public NodeConnectionSpec getDcClusterConnectionSpec() {
		return m_dcClusterConnectionSpec;
	}

	public NodeConnectionSpec getAgentManagerConnectionSpec() {
		return m_agentManagerConnectionSpec;
	}

	public long getLastTimestamp() {
		return m_lastTimestamp;
	}

	public void setLastTimestamp(long timestamp) {
		m_lastTimestamp = timestamp;
	}

	public String toString() {
		return "<DataCollector id=\"" + m_id + "\" cluster=\"" + m_dcClusterConnectionSpec + "\" agentManager=\""
				+ m_agentManagerConnectionSpec + "\"/>";
	}
}
