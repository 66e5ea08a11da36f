package oracle.oats.request.console;
import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestStopAllMonitors: the monitors that were stopped (null on failure).
 */
public class ResponseStopAllMonitors extends BaseMessage {

	static final long serialVersionUID = 1L;

	private ConsoleDataSource[] m_stoppedMonitors;

	public ResponseStopAllMonitors(String taskID, ConsoleDataSource[] stoppedMonitors) {
		super(taskID);
		m_stoppedMonitors = stoppedMonitors;
	}

	public ConsoleDataSource[] getStoppedMonitors() {
		return m_stoppedMonitors;
	}

	public String toString() {
		return "<ResponseStopAllMonitors taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_stoppedMonitors) + "</ResponseStopAllMonitors>";
	}
}
