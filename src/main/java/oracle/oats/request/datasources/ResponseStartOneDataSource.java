package oracle.oats.request.datasources;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestStartOneDataSource: the id of the started data source (null on failure).
 */
public class ResponseStartOneDataSource extends BaseMessage {

	static final long serialVersionUID = 1L;

	private String m_dsid;

	public ResponseStartOneDataSource(String taskID, String dsid) {
		super(taskID);
		m_dsid = dsid;
	}

	public String getDsid() {
		return m_dsid;
	}

	public String toString() {
		return "<ResponseStartOneDataSource taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_dsid) + "</ResponseStartOneDataSource>";
	}
}
