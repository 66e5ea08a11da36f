package oracle.oats.request.databank;

import java.io.Serializable;

/**
 * An agent's request to the server for the databank settings named by a data key (the files and
 * their usage). The server answers with a ResponseGenVarsLookup.
 */
public class AgentGenVarsLookup implements Serializable {
	static final long serialVersionUID = 1L;

	private final int m_callbackId;
	private final String m_dataKey;

	public AgentGenVarsLookup(int callbackId, String dataKey) {
		m_callbackId = callbackId;
		m_dataKey = dataKey;
	}

	public int getCallbackId() {
		return m_callbackId;
	}

	public String getDataKey() {
		return m_dataKey;
	}
}
