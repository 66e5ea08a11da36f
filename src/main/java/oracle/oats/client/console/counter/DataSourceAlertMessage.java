package oracle.oats.client.console.counter;

import java.io.Serializable;

/**
 * An alert that a data collector raised or cleared for a counter: the counter key, the alert id,
 * whether it is raised, its text and its timestamp in seconds.
 */
public class DataSourceAlertMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_counterKey;
	private final String m_alertID;
	private final boolean m_raised;
	private final String m_message;
	private final long m_timestamp;

	public DataSourceAlertMessage(String counterKey, String alertID, boolean raised, String message, long timestamp) {
		m_counterKey = counterKey;
		m_alertID = alertID;
		m_raised = raised;
		m_message = message;
		m_timestamp = timestamp;
	}

	public String toString() {
		return "<DataSourceAlert counter=\"" + m_counterKey + "\" alertId=\"" + m_alertID + "\" raised=\"" + m_raised
				+ "\" ts=\"" + m_timestamp + "\">" + m_message + "</DataSourceAlert>";
	}
}
