package oracle.oats.request.datasources;
import oracle.oats.datasources.DataCollectorConnectionInfoImpl;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestListAllDataCollectors: the data collectors known to the server (null on failure).
 */
public class ResponseListAllDataCollectors extends BaseMessage {

	static final long serialVersionUID = 1L;

	private DataCollectorConnectionInfoImpl[] m_dataCollectors;

	public ResponseListAllDataCollectors(String taskID, DataCollectorConnectionInfoImpl[] dataCollectors) {
		super(taskID);
		m_dataCollectors = dataCollectors;
	}

	public DataCollectorConnectionInfoImpl[] getDataCollectors() {
		return m_dataCollectors;
	}

	public String toString() {
		return "<ResponseListAllDataCollectors taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_dataCollectors) + "</ResponseListAllDataCollectors>";
	}
}
