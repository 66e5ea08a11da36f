package oracle.oats.sharedData;

import java.io.Serializable;

/**
 * A request to the shared data service that is answered with data: its key matches the reply to
 * the request; the name is that of the queue or map; the timeout (milliseconds) is how long the
 * service may wait for the data to be there.
 */
public abstract class BasicReqDataMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_key;
	private final String m_name;
	private final long m_timeout;

	protected BasicReqDataMessage(String key, String name, long timeout) {
		m_key = key;
		m_name = name;
		m_timeout = timeout;
	}

	public String getKey() {
		return m_key;
	}

	public String getName() {
		return m_name;
	}

	public long getTimeout() {
		return m_timeout;
	}
}
