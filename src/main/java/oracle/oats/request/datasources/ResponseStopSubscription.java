package oracle.oats.request.datasources;
import java.util.Map;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestStopSubscription: the data source ids stopped, by subscriber (null on failure).
 */
public class ResponseStopSubscription extends BaseMessage {

	static final long serialVersionUID = 1L;

	private Map m_stoppedDSIds;

	public ResponseStopSubscription(String taskID, Map stoppedDSIds) {
		super(taskID);
		m_stoppedDSIds = stoppedDSIds;
	}

	public Map getStoppedDSIds() {
		return m_stoppedDSIds;
	}

	public String toString() {
		return "<ResponseStopSubscription taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_stoppedDSIds) + "</ResponseStopSubscription>";
	}
}
