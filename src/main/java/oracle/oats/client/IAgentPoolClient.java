package oracle.oats.client;

import javax.jms.Message;

import oracle.oats.request.wgagent.RequestAssignAgent;

/** An agent waiting in the agent pool: the server assigns it to a session. */
public interface IAgentPoolClient {
	void handleAssignAgent(Message message, RequestAssignAgent request) throws Exception;
}
