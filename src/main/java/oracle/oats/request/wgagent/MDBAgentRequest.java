package oracle.oats.request.wgagent;

import oracle.oats.client.IMDBRequest;

/**
 * A request that the controller sends to one agent: the id of the agent it is for and the
 * callback id that the agent's answer carries back.
 */
public abstract class MDBAgentRequest implements IMDBRequest {
	private static final long serialVersionUID = 1L;

	protected String m_agent_id;
	protected int m_callbackId;

	protected MDBAgentRequest(String agent_id, int callbackID) {
		m_agent_id = agent_id;
		m_callbackId = callbackID;
	}


	/** The id that the agent's answer to this request carries back. */
	public int getCallbackId() {
		return m_callbackId;
	}
}
