/*
 * Abstract base for the object that owns the agent's virtual users: it declares the handlers the
 * three listener adapters forward to, the init entry point, and accessors for controller, DB
 * managers, repository, file fetcher and databank provider. It also acts as a monitor listener,
 * recording a critical memory threshold in a flag that subclasses read through
 * getIsReachedCriticalMemory.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IReportSenderCallback;
import oracle.oats.jagent.cntlproxy.controller.AgentController;
import oracle.oats.jagent.monitor.GenericThreshold;
import oracle.oats.jagent.monitor.IAgentMonitorListener;
import oracle.oats.jagent.repository.RepositoryProvider;

public abstract class AgentVUsManager implements IReportSenderCallback,
		IAgentMonitorListener {

	/**
	 * Starts false and is only set to true here; nothing in this class clears it.
	 */
	private boolean m_isReachedCriticalMemory;

	public abstract int AgentInputSubscribeHandleMessageRecv(long reportID, Object object);

	public abstract int AgentInputSubscribeHandleJavaAgentMessageRecv(
			IJavaAgentMessage javaAgentMessage);

	public abstract int AgentInputSubscribeHandleMessageEvent(String str,
			long reportID, Object object);

	public abstract int AgentPoolTopicHandleMessageEvent(String str,
			long reportID, Object object);

	public abstract void AgentInputSubscribeHandleRemoteException(
			Object message, Throwable throwable, int reason);

	public abstract int AgentPoolTopicHandleMessageRecv(long reportID,
			Object object);

	public abstract int AgentPoolTopicHandleJavaAgentMessageRecv(
			IJavaAgentMessage javaAgentMessage);

	public abstract void AgentPoolTopicHandleRemoteException(Object message,
			Throwable throwable, int reason);

	public abstract int AgentManagerHandleMessageRecv(long reportID,
			Object object);

	public abstract int AgentManagerHandleJavaAgentMessageRecv(
			IJavaAgentMessage javaAgentMessage);

	public abstract int AgentManagerHandleMessageEvent(String str, long reportID,
			Object object);

	public abstract void AgentManagerHandleRemoteException(Object message,
			Throwable throwable, int reason);

	public abstract IDBManagers getDBManagers();

	/**
	 * Reports the outcome of one VU start; errorStr is null when that start succeeded.
	 */
	public abstract void ICntrlCallback_callbackForIvus( int callbackID, String errorStr );
	
	public abstract void init( NodeConnectionSpec clusterConnectionSpec,
                               NodeConnectionSpec clusterHttpConnectionSpec,  String id, String token, String poolQueue,
                               String poolTopic) throws Exception;
	
	public abstract RepositoryProvider getRepositoryProvider();

    /**
     * At startup, a false result for a supplied version is logged as fatal, but startup still
     * continues.
     */
    public abstract boolean isValidForVersion(String version);

	protected boolean getIsReachedCriticalMemory() {
		return m_isReachedCriticalMemory;
    }
    
    /**
     * Alert-level warnings have no effect.
     */
    public void onAlertWarning( GenericThreshold t ) {
    
    }
    
    public void onCriticalWarning( GenericThreshold t ) {

        // Only threshold type 1 sets the memory flag; other types are ignored, and a later warning
        // never resets it.
        switch ( t.getThresholdType() ) {
        case 1:
            // memory threshold reached
            m_isReachedCriticalMemory = true;
            break;
        default:
            break;
        }
        
    }
    
	public abstract AgentController getController();
	public abstract FileFetcher getFileFetcher();
	public abstract DatabankProvider getDatabankProvider();
}
