package oracle.oats.ejb;

import javax.jms.Message;

/**
 * The base of the request and response messages: a task id, the response that invoke() sets,
 * and the error that the processing met. A plain BaseMessage is the empty response of a task.
 */
public class BaseMessage implements ISelfServiceMessage {
	private static final long serialVersionUID = 1L;

	protected String m_taskID;
	protected BaseMessage m_response;
	private Throwable m_throwable;
	private String m_errorString;

	public BaseMessage(String taskID) {
		m_taskID = taskID;
	}

	/** Processes this message on its receiver; the base message needs no processing. */
	public void invoke(IMessageConsumer consumer, Message message) throws Exception {
	}

	public ISelfServiceMessage getResponseMessage() {
		return m_response;
	}

	public void setResponseMessage(BaseMessage response) {
		m_response = response;
	}

	public String getTaskID() {
		return m_taskID;
	}

	public void setThrowable(Throwable throwable) {
		m_throwable = throwable;
	}

	public Throwable getThrowable() {
		return m_throwable;
	}

	public void setErrorString(String error) {
		m_errorString = error;
	}

	public String getErrorString() {
		return m_errorString;
	}

	public String toString() {
		return "<" + getClass().getSimpleName() + " taskId=\"" + m_taskID + "\"/>";
	}
}
