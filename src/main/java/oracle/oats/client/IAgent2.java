package oracle.oats.client;

import javax.jms.Message;

/** A Java agent: an agent that also receives the answers to its file, script and jar loads. */
public interface IAgent2 extends IAgent {
	void onJavaAgentMessage(Message message, IJavaAgentMessage response) throws Exception;
}
