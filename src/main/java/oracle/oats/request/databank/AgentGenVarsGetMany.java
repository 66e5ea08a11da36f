package oracle.oats.request.databank;

import java.io.Serializable;

/**
 * An agent's request to the server for the variables (columns) of a data file, either all of a
 * data partition or the named ones. The server answers with a ResponseGenVarGetMany.
 */
public class AgentGenVarsGetMany implements Serializable {
	static final long serialVersionUID = 1L;

	private final int m_callbackId;
	private final String m_fileName;
	private final String[] m_varNames;
	private final String m_dataPartition;

	public AgentGenVarsGetMany(int callbackId, String fileName, String dataPartition) {
		m_callbackId = callbackId;
		m_fileName = fileName;
		m_varNames = null;
		m_dataPartition = dataPartition;
	}

	public AgentGenVarsGetMany(int callbackId, String fileName, String[] varNames) {
		m_callbackId = callbackId;
		m_fileName = fileName;
		m_varNames = varNames;
		m_dataPartition = null;
	}

	public int getCallbackId() {
		return m_callbackId;
	}

	public String getFileName() {
		return m_fileName;
	}

	public String[] getVarNames() {
		return m_varNames;
	}

	public String getDataPartition() {
		return m_dataPartition;
	}
}
