package oracle.oats.request.common;

import java.io.Serializable;

/** The reply sent back for a request whose handling threw: the error and the callback id of the request. */
public class MDBRequestException implements Serializable {
	private static final long serialVersionUID = 1L;
	private final Throwable m_throwable;
	private final int m_callbackId;

	public MDBRequestException(Throwable throwable, int callbackId) {
		m_throwable = throwable;
		m_callbackId = callbackId;
	}

	public Throwable getThrowable() {
		return m_throwable;
	}

	public int getCallbackId() {
		return m_callbackId;
	}

	public String toString() {
		return "<MDBRequestException callbackId=\"" + m_callbackId + "\">" + m_throwable + "</MDBRequestException>";
	}
}
