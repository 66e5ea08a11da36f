package oracle.oats.scripting.modules.applet2.common.api.event;

import java.io.Serializable;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class ResultEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;
	private boolean m_success;
	private Serializable m_data;
	private boolean m_finished = false;
	private AbstractRequestEvent m_request;

	public ResultEvent(AbstractRequestEvent request) {
		m_request = request;
	}

	public ResultEvent() {
		this(null);
	}

	/**
	 * @return the m_data
	 */
	public Serializable getData() {
		return m_data;
	}

	/**
	 * @param data
	 *            the m_data to set
	 */
	public void setData(Serializable data) {
		this.m_data = data;
	}

	/**
	 * @return the m_success
	 */
	public boolean isSuccess() {
		return m_success;
	}

	/**
	 * @param m_success
	 *            the m_success to set
	 */
	public void setSuccess(boolean m_success) {
		this.m_success = m_success;
		this.setFinished();
	}

	public synchronized boolean isFinished() {
		return m_finished;
	}

	public synchronized void setFinished() {
		m_finished = true;
		notify();
	}

	public synchronized void resetFinished() {
		m_finished = false;
	}

	public long getRequestID() {
		if (m_request != null) {
			return m_request.getRequestID();
		}
		// No request: return a placeholder ID
		return 0L;
	}

	/**
	 * @return the m_request
	 */
	public AbstractRequestEvent getRequest() {
		return m_request;
	}

	/**
	 * @param request
	 *            the m_request to set
	 */
	public void setRequest(AbstractRequestEvent request) {
		this.m_request = request;
	}
}
