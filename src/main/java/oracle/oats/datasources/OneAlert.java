package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Properties;

/**
 * An alert that a data collector watches on one time series (data source): its id, the series'
 * TSID, the collector's alert type and the alert's properties.
 * <p>
 * Every data source gets two failure alerts. The sample failure one has the type that TSEntry
 * reports a failed agent load on; the collector's type name for the internal failure one is not
 * part of this code and comes from the system property oats.dc.alert.internalFailure (without
 * it the type is null, which TSEntry treats as an alert that is not started).
 */
public class OneAlert implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String INTERNAL_FAILURE_TYPE = System.getProperty("oats.dc.alert.internalFailure");
	public static final String SAMPLE_FAILURE_TYPE = "Report Sample Failure";

	private final String m_alertID;
	private final String m_tsid;
	private final String m_alertType;
	private final Properties m_properties;

	public OneAlert(String alertID, String tsid, String alertType, Properties properties) {
		m_alertID = alertID;
		m_tsid = tsid;
		m_alertType = alertType;
		m_properties = properties == null ? new Properties() : properties;
	}

	/** The alert raised when the collector fails internally on the series. */
	public static OneAlert createInternalFailureAlert(String dcId, String tsid) {
		return new OneAlert(dcId + ":" + tsid + ":internalFailure", tsid, INTERNAL_FAILURE_TYPE, null);
	}

	/** The alert raised when the collector cannot take a sample of the series. */
	public static OneAlert createSampleFailureAlert(String dcId, String tsid) {
		return new OneAlert(dcId + ":" + tsid + ":sampleFailure", tsid, SAMPLE_FAILURE_TYPE, null);
	}

	public String getAlertID() {
		return m_alertID;
	}

	public String getTSID() {
		return m_tsid;
	}

	public String getAlertType() {
		return m_alertType;
	}

	public Properties getProperties() {
		return m_properties;
	}

	public boolean equals(Object o) {
		return o instanceof OneAlert && m_alertID.equals(((OneAlert) o).m_alertID);
	}

	public int hashCode() {
		return m_alertID.hashCode();
	}

	public String toString() {
		return "<OneAlert id=\"" + m_alertID + "\" tsid=\"" + m_tsid + "\" type=\"" + m_alertType + "\"/>";
	}
}
