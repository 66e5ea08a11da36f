package oracle.oats.core;

import javax.jms.Message;

import oracle.oats.request.wgagent.NotifyAgentDebugInfo;
import oracle.oats.request.wgagent.NotifyAgentState;

/** The pool of agents on the server: it follows each agent's state and debug information. */
public interface IAgentPool {
	void onNotifyAgentState(Message message, NotifyAgentState notification) throws Exception;

	void onNotifyAgentDebugInfo(Message message, NotifyAgentDebugInfo notification) throws Exception;
}
