package oracle.oats.request.datasources;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestStartDataCollector: the id of the started data collector (null on failure).
 */
public class ResponseStartDataCollector extends BaseMessage {

	static final long serialVersionUID = 1L;

	private String m_dataCollectorId;

	public ResponseStartDataCollector(String taskID, String dataCollectorId) {
		super(taskID);
		m_dataCollectorId = dataCollectorId;
	}

	public String getDataCollectorId() {
		return m_dataCollectorId;
	}

	public String toString() {
		return "<ResponseStartDataCollector taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_dataCollectorId) + "</ResponseStartDataCollector>";
	}
}
