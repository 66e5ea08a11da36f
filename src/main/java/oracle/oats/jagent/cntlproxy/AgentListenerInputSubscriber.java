/*
 * Adapts the IJavaListener callbacks for the input-subscriber channel onto the
 * AgentInputSubscribe* methods of one AgentVUsManager, passing arguments through unchanged and
 * returning its results.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.agent.IJavaListener;
import oracle.oats.client.IJavaAgentMessage;

/**
 * Forwards input subscriber events to the agent VUs manager.
 */
public class  AgentListenerInputSubscriber implements IJavaListener {
	/**
	 * Set once in the constructor; with a null manager every callback throws NullPointerException.
	 */
	AgentVUsManager m_agentVUs;
	  
	public AgentListenerInputSubscriber( AgentVUsManager agentVUs ) {
		m_agentVUs = agentVUs;
	}
	public int onMessageRecv( long reportID, Object object ) { return m_agentVUs.AgentInputSubscribeHandleMessageRecv( reportID, object ); }
	
	public int onJavaAgentMessageRecv(IJavaAgentMessage javaAgentMessage) throws Exception {  
		return m_agentVUs.AgentInputSubscribeHandleJavaAgentMessageRecv( javaAgentMessage );  
	}	
  
	public int onMessageEvent( String str, long reportID, Object object ) {
		return m_agentVUs.AgentInputSubscribeHandleMessageEvent( str, reportID, object );
	}	
 
	/**
	 * The remote-exception reason code is forwarded as is and nothing is returned.
	 */
	public void onHandleRemoteException( Object message, Throwable throwable, int reason ) {
		m_agentVUs.AgentInputSubscribeHandleRemoteException( message, throwable, reason );
	}	
}
