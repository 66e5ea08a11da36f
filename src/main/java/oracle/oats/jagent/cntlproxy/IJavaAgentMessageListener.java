/*
 * Callback a message source calls for each Java agent message, where true means the listener
 * handled it.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.client.IJavaAgentMessage;

public abstract interface IJavaAgentMessageListener {
	public abstract boolean onJavaAgentMessage(IJavaAgentMessage paramIJavaAgentMessage) throws Exception;
}
