package oracle.oats.common.vulogging.report;

/**
 * Tells the controller that a virtual user waits at a synchronization point, with the point's
 * timeouts in seconds.
 */
public class SyncReport extends AbsReport {

	private static final long serialVersionUID = 1L;

	private final int m_vuserId;
	private final int m_state;
	private final String m_syncPointName;
	private final int m_timeout;
	private final int m_releaseTimeout;

	public SyncReport(int vuserId, int state, String syncPointName, int timeout, int releaseTimeout) {
		m_vuserId = vuserId;
		m_state = state;
		m_syncPointName = syncPointName;
		m_timeout = timeout;
		m_releaseTimeout = releaseTimeout;
	}

	public int getVUserID() {
		return m_vuserId;
	}

	@Override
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

	/** Type 1: the user id and state, the point's name, its timeout and release timeout. */
	public oracle.oats.utilities.VariantList toVariantList() {
		oracle.oats.utilities.VariantList list = new oracle.oats.utilities.VariantList();
		list.add(1);
		list.add(m_vuserId);
		list.add(m_state);
		list.add(m_syncPointName);
		list.add(m_timeout);
		list.add(m_releaseTimeout);
		return list;
	}
}
