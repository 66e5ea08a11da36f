/*
 * Forwards agent-manager channel callbacks one-to-one to the AgentManagerHandle* methods of a
 * single AgentVUsManager, so all handling logic and its return codes live in the manager.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.agent.IJavaListener;
import oracle.oats.client.IJavaAgentMessage;

/**
 * Forwards agent manager events to the agent VUs manager.
 */
public class  AgentManagerListener implements IJavaListener {
	/**
	 * This reference is the only state; the listener adds no filtering or error handling of its
	 * own.
	 */
	AgentVUsManager m_agentVUs;
	  
	public AgentManagerListener( AgentVUsManager agentVUs ) {
		m_agentVUs = agentVUs;
	}
	public int onMessageRecv( long reportID, Object object ) {
		return m_agentVUs.AgentManagerHandleMessageRecv( reportID, object );
	}
	
	public int onJavaAgentMessageRecv(IJavaAgentMessage javaAgentMessage) throws Exception {
		return m_agentVUs.AgentManagerHandleJavaAgentMessageRecv( javaAgentMessage ); 
	}	 
	
	public int onMessageEvent( String str, long reportID, Object object ) {
		return m_agentVUs.AgentManagerHandleMessageEvent( str, reportID, object );
	}	
	
	public void onHandleRemoteException( Object message, Throwable throwable, int reason ) {
		m_agentVUs.AgentManagerHandleRemoteException( message, throwable, reason );
	}	
	 
}
