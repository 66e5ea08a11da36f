package oracle.oats.request.databank;

import java.io.Serializable;

/**
 * An agent's request to the server for the number of records of a data file, optionally of one
 * data partition. The server answers with a ResponseGenVarGetCount.
 */
public class AgentGenVarsGetCount implements Serializable {
	static final long serialVersionUID = 1L;

	private final int m_callbackId;
	private final String m_fileName;
	private final String m_dataPartition;

	public AgentGenVarsGetCount(int callbackId, String fileName) {
		this(callbackId, fileName, null);
	}

	public AgentGenVarsGetCount(int callbackId, String fileName, String dataPartition) {
		m_callbackId = callbackId;
		m_fileName = fileName;
		m_dataPartition = dataPartition;
	}

	public int getCallbackId() {
		return m_callbackId;
	}

	public String getFileName() {
		return m_fileName;
	}

	public String getDataPartition() {
		return m_dataPartition;
	}
}
