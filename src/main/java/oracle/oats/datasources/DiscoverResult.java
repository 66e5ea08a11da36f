package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Properties;

import oracle.oats.datasources.exception.DataSourceException;

/**
 * The outcome of one discovery request: its id, the collector's return code and either the
 * discovered property sets or the failure.
 */
public class DiscoverResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_reqID;
	private final int m_resultCode;
	private final Properties[] m_results;
	private final DataSourceException m_failure;

	public DiscoverResult(String reqID, int resultCode, Properties[] results) {
		m_reqID = reqID;
		m_resultCode = resultCode;
		m_results = results;
		m_failure = null;
	}

	public DiscoverResult(String reqID, int resultCode, DataSourceException failure) {
		m_reqID = reqID;
		m_resultCode = resultCode;
		m_results = null;
		m_failure = failure;
	}

	public String getReqID() {
		return m_reqID;
	}

	public int getResultCode() {
		return m_resultCode;
	}

	public Properties[] getResults() {
		return m_results;
	}

	public DataSourceException getFailure() {
		return m_failure;
	}

	public boolean isSuccess() {
		return m_failure == null;
	}

	public String toString() {
		return "<DiscoverResult id=\"" + m_reqID + "\" rc=\"" + m_resultCode + "\" results=\""
				+ (m_results == null ? 0 : m_results.length) + "\"" + (m_failure == null ? "" : " failure=\"" + m_failure.getMessage() + "\"") + "/>";
	}
}
