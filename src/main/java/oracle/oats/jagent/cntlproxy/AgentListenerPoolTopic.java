/*
 * Routes the four IJavaListener callbacks for the pool topic to the matching AgentPoolTopicHandle*
 * methods of the wrapped AgentVUsManager, returning the manager's integer result where the
 * callback has one.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.agent.IJavaListener;
import oracle.oats.client.IJavaAgentMessage;

/**
 * Forwards pool topic events to the agent VUs manager.
 */
public class  AgentListenerPoolTopic implements IJavaListener {
	/**
	 * The same manager serves for the listener's whole life; no synchronization is done here, so
	 * thread safety rests with the manager.
	 */
	AgentVUsManager m_agentVUs;
	  
	public AgentListenerPoolTopic( AgentVUsManager agentVUs ) {
		m_agentVUs = agentVUs;
	}
	public int onMessageRecv( long reportID, Object object ) {
		return m_agentVUs.AgentPoolTopicHandleMessageRecv( reportID, object );
	}
	
	public int onJavaAgentMessageRecv(IJavaAgentMessage javaAgentMessage) throws Exception {
		return m_agentVUs.AgentPoolTopicHandleJavaAgentMessageRecv( javaAgentMessage ); 
	}	
	 
	
	public int onMessageEvent( String str, long reportID, Object object ) {
		return m_agentVUs.AgentPoolTopicHandleMessageEvent( str, reportID, object );
	}	 
	
	public void onHandleRemoteException( Object message, Throwable throwable, int reason ) {
		m_agentVUs.AgentPoolTopicHandleRemoteException( message, throwable, reason );
	}	
}
