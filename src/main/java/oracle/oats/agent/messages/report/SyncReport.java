package oracle.oats.agent.messages.report;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.utilities.VariantList;

/**
 * Type 1: a virtual user reached a synchronization point: its id and state, the point's name,
 * its timeout and its release timeout.
 */
public class SyncReport extends Report {

	private static final long serialVersionUID = 1L;

	private final int m_vuid;
	private final int m_state;
	private final String m_syncPointName;
	private final int m_timeout;
	private final int m_releaseTimeout;

	public SyncReport(VariantList data) throws MarshallingException {
		m_vuid = nextInt(data);
		m_state = nextInt(data);
		m_syncPointName = nextString(data);
		m_timeout = nextInt(data);
		m_releaseTimeout = nextInt(data);
	}

	public int getType() {
		return 1;
	}

	public int getVUserID() {
		return m_vuid;
	}

	public int getState() {
		return m_state;
	}

	public String getSyncPointName() {
		return m_syncPointName;
	}

	public int getTimeout() {
		return m_timeout;
	}

	public int getReleaseTimeout() {
		return m_releaseTimeout;
	}

	public String toString() {
		return "<SyncReport vuid=\"" + m_vuid + "\" syncPoint=\"" + m_syncPointName + "\" timeout=\"" + m_timeout + "\"/>";
	}
}
