/*
 * Base request that carries a timeout, a request ID and a finished flag; subclasses add the
 * payload of a concrete request.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.events;

public class AbstractRequestEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;
	private long m_timeout;
	private long m_requestID;
	private boolean m_finished = false;

	public AbstractRequestEvent(long timeout) {
		m_timeout = timeout;
	}

	public long getTimeout() {
		return m_timeout;
	}

	public void setTimeout(long timeout) {
		m_timeout = timeout;
	}

	public long getRequestID() {
		return m_requestID;
	}

	public void setRequestID(long requestID) {
		m_requestID = requestID;
	}

	/**
	 * Two requests are equal when their request IDs match, whatever their subclass, timeout or
	 * finished state.
	 */
	public boolean equals(Object obj) {
		if ((obj == null) || !(obj instanceof AbstractRequestEvent)) {
			return false;
		}
		if (m_requestID == ((AbstractRequestEvent) obj).m_requestID) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The flag can be set but never cleared.
	 */
	public void setFinished() {
		m_finished = true;
	}
	
	public boolean isFinished() {
		return m_finished;
	}
}
