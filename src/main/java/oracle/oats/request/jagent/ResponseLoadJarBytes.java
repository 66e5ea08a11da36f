package oracle.oats.request.jagent;

import java.net.URL;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent2;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.exception.RequestRejectedException;

/**
 * This class transmits the url of a loaded jar to the JavaAgent.
 */

public class ResponseLoadJarBytes implements IJavaAgentMessage {

  static final long serialVersionUID = 1L;
  private int m_callbackId;
	private String m_requestKey;
	private URL m_url;
  /**
	 * Get the callback id of the request that provoked this response
	 *
	 * @return int
	 */
	@Override
	public int getCallbackId() {
		return m_callbackId;
	}

	/**
	 * Build a response with the callback id and an url
	 *
	 * @param callbackId int
	 */
	public ResponseLoadJarBytes(int callbackId, String requestKey, URL url) 
	{
		m_callbackId = callbackId;
		m_requestKey = requestKey;
		m_url = url;
	}

	/**
	 * Get the url.
	 *
	 * @return URL
	 */
	public URL getUrl() {
		return m_url;
	}

	@Override
	public String getRequestKey() {
		return m_requestKey;
	}

	@Override
	public String toString(){
		StringBuilder buffer = new StringBuilder();

		buffer.append("<ResponseLoadJarBytes");
		buffer.append(" callbackId=\"").append(m_callbackId).append("\"");
		// Only the callback id is printed; the request key and url are left out of the log form.
		buffer.append("/>");
		return buffer.toString();
	}


	@Override
	public void invoke(Object mdb, Message msgDriven, MessageDrivenContext ctx)
			throws Exception {
		// Only an IAgent2 can take this reply; anywhere else it is rejected with an exception
		// instead of being ignored.
		if (mdb instanceof IAgent2) {
			IAgent2 agent = (IAgent2) mdb;
			agent.onJavaAgentMessage(msgDriven, this);
		}
		else {
			throw new RequestRejectedException(("BUGCHECK: " + this.getClass().getName() + " must be sent to a IAgent2"));
		}

	}
}
