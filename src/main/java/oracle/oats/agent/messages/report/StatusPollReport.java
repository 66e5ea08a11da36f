package oracle.oats.agent.messages.report;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.utilities.VariantList;

/**
 * Type 0: the state of one virtual user: id, state, sub-state, total and failed runs, average
 * run time, download time, worst and last error, current item and page, databank record number
 * and description.
 */
public class StatusPollReport extends Report {

	private static final long serialVersionUID = 1L;

	private final int m_vuid;
	private final int m_state;
	private final int m_subState;
	private final int m_totalRuns;
	private final int m_failedRuns;
	private final float m_avgRunTime;
	private final float m_downloadTime;
	private final String m_worstError;
	private final String m_lastError;
	private final String m_currentItem;
	private final String m_currentPage;
	private final int m_databankRecordNumber;
	private final String m_databankRecordDescription;

	public StatusPollReport(VariantList data) throws MarshallingException {
		m_vuid = nextInt(data);
		m_state = nextInt(data);
		m_subState = nextInt(data);
		m_totalRuns = nextInt(data);
		m_failedRuns = nextInt(data);
		m_avgRunTime = nextFloat(data);
		m_downloadTime = nextFloat(data);
		m_worstError = nextString(data);
		m_lastError = nextString(data);
		m_currentItem = nextString(data);
		m_currentPage = nextString(data);
		m_databankRecordNumber = nextInt(data);
		m_databankRecordDescription = nextString(data);
	}

	public int getType() {
		return 0;
	}

	public int getVUserID() {
		return m_vuid;
	}

	public int getState() {
		return m_state;
	}

	public int getSubState() {
		return m_subState;
	}

	public int getTotalRuns() {
		return m_totalRuns;
	}

	public int getFailedRuns() {
		return m_failedRuns;
	}

	public float getAverageRunTime() {
		return m_avgRunTime;
	}

	public float getDownloadTime() {
		return m_downloadTime;
	}

	public String getWorstError() {
		return m_worstError;
	}

	public String getLastError() {
		return m_lastError;
	}

	public String getCurrentItem() {
		return m_currentItem;
	}

	public String getCurrentPage() {
		return m_currentPage;
	}

	public int getDatabankRecordNumber() {
		return m_databankRecordNumber;
	}

	public String getDatabankRecordDescription() {
		return m_databankRecordDescription;
	}

	public String toString() {
		return "<StatusPollReport vuid=\"" + m_vuid + "\" state=\"" + m_state + "\" runs=\"" + m_totalRuns
				+ "\" failed=\"" + m_failedRuns + "\" page=\"" + m_currentPage + "\" error=\"" + m_lastError + "\"/>";
	}
}
