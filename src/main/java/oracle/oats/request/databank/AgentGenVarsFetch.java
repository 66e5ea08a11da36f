package oracle.oats.request.databank;

import java.io.Serializable;

/**
 * An agent's request to the server for the next databank records of a data file: the names of
 * the variables to look up and the record number the agent has reached, optionally in one data
 * partition. The server answers with a ResponseGenVarFetch carrying the same callback id.
 */
public class AgentGenVarsFetch implements Serializable {
	static final long serialVersionUID = 1L;

	private final int m_callbackId;
	private final String m_fileName;
	private final String[] m_varNames;
	private final int m_currentRecordNumber;
	private final String m_dataPartition;

	public AgentGenVarsFetch(int callbackId, String fileName, String[] varNames, int currentRecordNumber) {
		this(callbackId, fileName, varNames, currentRecordNumber, null);
	}

	public AgentGenVarsFetch(int callbackId, String fileName, String[] varNames, int currentRecordNumber,
			String dataPartition) {
		m_callbackId = callbackId;
		m_fileName = fileName;
		m_varNames = varNames;
		m_currentRecordNumber = currentRecordNumber;
		m_dataPartition = dataPartition;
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

	public int getCurrentRecordNumber() {
		return m_currentRecordNumber;
	}

	public String getDataPartition() {
		return m_dataPartition;
	}
}
