package oracle.oats.client;

import oracle.oats.exception.OperationFailedException;

/** Told of the life events of the agent processes that it started: exit, failed start and silence. */
public interface IAgentEventListener {
	void onAgentExited(String agentId, int failCode) throws OperationFailedException;

	void onAgentStartupFailed(String agentId, int failCode, String failText) throws OperationFailedException;

	void onAgentResponseTimeout(String agentId, int lastCallbackId, String failText);
}
