package oracle.oats.request.datasources;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestStopOneDataSource: the id of the data source that was asked to stop.
 */
public class ResponseStopOneDataSource extends BaseMessage {

	static final long serialVersionUID = 1L;

	private String m_dsid;

	public ResponseStopOneDataSource(String taskID, String dsid) {
		super(taskID);
		m_dsid = dsid;
	}

	public String getDsid() {
		return m_dsid;
	}

	public String toString() {
		return "<ResponseStopOneDataSource taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_dsid) + "</ResponseStopOneDataSource>";
	}
}
