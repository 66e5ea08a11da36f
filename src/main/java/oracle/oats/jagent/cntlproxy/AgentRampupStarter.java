/*
 * For a rampup, sets up a monitored HTTP worker pool sized from the process settings, then loads,
 * initializes and starts one agent per requested virtual user on that pool. Each user's outcome
 * goes back through the manager's callback, and unInit stops all pool work.
 */
package oracle.oats.jagent.cntlproxy;

import java.util.List;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.AgentVUserList;
import oracle.oats.jagent.cntlproxy.controller.AgentController;
import oracle.oats.jagent.ivus.AgentInfoRampup;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.ivus.VUsInit;
import oracle.oats.jagent.monitor.AgentMonitor;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;

/**
Starts the HTTP worker thread pool and adds virtual users to it.
*/
public class AgentRampupStarter extends Thread
{

	protected  AgentInfoRampup m_ramp;
    protected AgentVUsManager m_callback;
    private Master m_master = null;
    private Logger logger = LoggerHelper.getLogger ( AgentRampupStarter.class.getName() );
    
	/**
	 * Construction starts monitoring, launches the thread pool and registers the manager's
	 * controller for pool events.
	 */
	public AgentRampupStarter( AgentVUsManager callback, AgentInfoRampup ramp, VUsInit ivusInit ) 
	{
    	m_callback = callback;
    	m_ramp = ramp;
    	
    	AgentMonitor.startMonitoring();

    	// The default pool size holds unless init settings with process settings are given, in
    	// which case their max HTTP thread count wins.
    	int maxWorkerThreads = AgentRunSettings.MAX_WORKER_THREADS_PER_PROCESS;     	
    	// to pick up the specified thread count
    	if( ivusInit != null && ivusInit.getProcessSettings() != null )
    		maxWorkerThreads = ivusInit.getProcessSettings().getMaxHTTPThreads(); 

    	m_master = Master.startThreadPool( maxWorkerThreads, "HTTP", AgentMonitor.getThreadPoolMonitor() );
    	
        AgentController controller = m_callback.getController();
        m_master.addThreadPoolEventListener(controller);

	}

	public void addVUs( List<AgentInfoVUser> agentVusers, int callbackID) {
        logger.info( "Adding " + agentVusers.size() + " vus, callbackID=" + callbackID );

        for( int i = 0; i < agentVusers.size(); i++ ) {
        	String errorString = null;
        	try {
        		AgentInfoVUser nextVuser = agentVusers.get(i);
        		Class<?> c = null;
        		ClassLoader loader = nextVuser.getProfile().getFirstScript().getScriptPackage().getAgentClassLoader();
        		c = loader.loadClass(nextVuser.getAgentClassName());
        		
        		AbstractJavaAgent agent = (AbstractJavaAgent)c.newInstance();

        		//Load plugins for all agent listeners
        		agent.initializeEventListeners(nextVuser);
        		
        		// Plugin listeners go in first, then a rampup report sender; initialization
        		// follows, and the agent is kept in AgentVUserList before it starts.
        		agent.addEventListener( new RampupReportSender() );
        		
        		agent.IJavaAgent_Initialize(m_master, nextVuser, m_callback.getDBManagers(), m_callback.getController());
        		
        		//Keep it until agent finishes
        		AgentVUserList.addVuser( agent );
	        	agent.IJavaAgent_Start();
        	} catch (Exception e) {
                errorString = e.getLocalizedMessage();
                logger.error( "addVUs", e );
            }
        	// Fires once per user, after the try, with errorString null on success or the
        	// exception's localized message on failure, so one failure does not stop the remaining
        	// users.
        	m_callback.ICntrlCallback_callbackForIvus(callbackID, errorString);
        }
	}
	
	public void unInit() {
		m_master.stopAllWork();
	}
}
