package oracle.oats.request.jagent;

import java.net.URL;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent2;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.exception.RequestRejectedException;

/**
 * This class transmits the url of a loaded file to the JavaAgent.
 */

public class ResponseLoadFile implements IJavaAgentMessage {

	static final long serialVersionUID = 1L;

	private int m_callbackId;
	private URL m_url;
	private String m_requestKey;

	/**
	 * Build a response with the callback id and an url
	 *
	 * @param callbackId int
	 */
	public ResponseLoadFile(int callbackId, String requestKey, URL url) {
		m_callbackId = callbackId;
		m_requestKey = requestKey;
		m_url = url;
	}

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
	public void invoke(Object mdb, Message msgDriven, MessageDrivenContext ctx)
		throws Exception
	{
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
