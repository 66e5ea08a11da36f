package oracle.oats.common.vulogging.report;

import java.io.Serializable;

/**
 * A virtual-user log report as the controller retrieves it from an agent: the agent's id and the
 * report's bytes as the agent wrote them (IBytesReport.writeExternalBytesToBuffer).
 */
public class RetrieveBytesReport implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_agentId;
	private final byte[] m_bytes;

	public RetrieveBytesReport(String agentId, byte[] bytes) {
		m_agentId = agentId;
		m_bytes = bytes;
	}

	public String getAgentId() {
		return m_agentId;
	}

	public byte[] getBytes() {
		return m_bytes;
	}

	public String toString() {
		return "<RetrieveBytesReport agent=\"" + m_agentId + "\" bytes=\"" + (m_bytes == null ? 0 : m_bytes.length) + "\"/>";
	}
}
