package oracle.oats.request.datasources;

import oracle.oats.ejb.BaseMessage;

/**
 * Reply to RequestDiscovery: the id of the started discovery, or the failure that stopped it.
 */
public class ResponseDiscovery extends BaseMessage {

	static final long serialVersionUID = 1L;

	private String m_discoveryId;

	public ResponseDiscovery(String taskID, String discoveryId) {
		super(taskID);
		m_discoveryId = discoveryId;
	}

	public ResponseDiscovery(String taskID, Throwable failure) {
		super(taskID);
		setThrowable(failure);
	}

	public String getDiscoveryId() {
		return m_discoveryId;
	}

	public String toString() {
		return "<ResponseDiscovery taskId=\"" + m_taskID + "\" id=\"" + m_discoveryId + "\"/>";
	}
}
