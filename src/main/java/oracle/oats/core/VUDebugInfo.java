package oracle.oats.core;

import java.io.Serializable;

/**
 * The debugging state of one virtual user as the controller reports it: its id and the text
 * the agent gave.
 */
public class VUDebugInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int m_vuId;
	private final String m_info;

	public VUDebugInfo(int vuId, String info) {
		m_vuId = vuId;
		m_info = info;
	}

	public int getVuId() {
		return m_vuId;
	}

	public String getInfo() {
		return m_info;
	}

	public String toString() {
		return "<VUDebugInfo vuId=\"" + m_vuId + "\">" + m_info + "</VUDebugInfo>";
	}
}
