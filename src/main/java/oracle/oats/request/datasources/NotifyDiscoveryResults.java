package oracle.oats.request.datasources;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.DiscoverResult;

import org.apache.log4j.Logger;

/**
 * Sent to the subscribers of a discovery request with its result; names the data collector
 * cluster the discovery ran on.
 */
public class NotifyDiscoveryResults implements IMDBRequest, Serializable {

	static final long serialVersionUID = 1L;

	private final NodeConnectionSpec m_dcClusterConnectionSpec;
	private final String m_requestId;
	private final DiscoverResult m_result;

	public NotifyDiscoveryResults(NodeConnectionSpec dcClusterConnectionSpec, String requestId, DiscoverResult result) {
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		m_requestId = requestId;
		m_result = result;
	}

	public NodeConnectionSpec getDcClusterConnectionSpec() {
		return m_dcClusterConnectionSpec;
	}

	public String getRequestId() {
		return m_requestId;
	}

	public DiscoverResult getResult() {
		return m_result;
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {
		Logger.getLogger(NotifyDiscoveryResults.class).info(toString());
	}

	public String toString() {
		return "<NotifyDiscoveryResults id=\"" + m_requestId + "\" cluster=\"" + m_dcClusterConnectionSpec + "\">"
				+ m_result + "</NotifyDiscoveryResults>";
	}
}
