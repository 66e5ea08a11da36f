/*
 * Callback contract through which the agent wrappers hand incoming requests, responses, Java agent
 * messages and remote exceptions to the agent.
 */
package oracle.oats.agent;

import oracle.oats.client.IJavaAgentMessage;

public interface IJavaListener
{

   void onHandleRemoteException(Object message, Throwable error, int appCallbackId);
   int onMessageEvent(String msgEventInfo, long messageId, Object msg) throws Exception;   
   int onMessageRecv(long messageId, Object msg) throws Exception;
   int onJavaAgentMessageRecv(IJavaAgentMessage request) throws Exception;
   
} // interface IJavaListener
