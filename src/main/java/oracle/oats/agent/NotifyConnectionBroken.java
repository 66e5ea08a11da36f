/*
 * Records a dropped connection as a callback id, host-port URL, error text and whether the break
 * was expected.
 */
package oracle.oats.agent;

public class NotifyConnectionBroken {

	private int m_callbackId;
	private String m_hostPortUrl;
	private String m_errStr;
	private boolean m_breakExpected;

	public NotifyConnectionBroken(int callbackId, String hostPortUrl, boolean expected, String errStr) {
		m_callbackId = callbackId;
		// Null strings are stored as empty, so these fields are never null.
		m_hostPortUrl = (hostPortUrl==null)?"":hostPortUrl;
		m_errStr = (errStr==null)?"":errStr;
		m_breakExpected = expected;
	}

}
