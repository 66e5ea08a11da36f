package oracle.oats.request.datasources;
import oracle.oats.datasources.OneDataSource;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestListRunningDataSource: the data sources running for a subscriber.
 */
public class ResponseListRunningDataSource extends BaseMessage {

	static final long serialVersionUID = 1L;

	private OneDataSource[] m_dataSources;

	public ResponseListRunningDataSource(String taskID, OneDataSource[] dataSources) {
		super(taskID);
		m_dataSources = dataSources;
	}

	public OneDataSource[] getDataSources() {
		return m_dataSources;
	}

	public String toString() {
		return "<ResponseListRunningDataSource taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_dataSources) + "</ResponseListRunningDataSource>";
	}
}
