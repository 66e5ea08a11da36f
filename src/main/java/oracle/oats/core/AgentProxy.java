/*
 * Holds the server's record of one load-test agent: its ids, type, run options, lifecycle state,
 * and how to reach the agent manager on its host. The constructor builds the connection spec in
 * one of two ways. For a cloud agent instance, it reads the details from the instance and links
 * the instance back to this proxy. Otherwise, it reads them from the workstation registered under
 * the host key, found through a JNDI EJB lookup. Callers move the agent through the States
 * constants with setStatus. They arm a response timeout with startAgentTimer on their own Timer
 * and clear it with stopAgentTimer. If the timeout fires, the event listener given at construction
 * is notified.
 */
package oracle.oats.core;

import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import oracle.oats.agent.monitoring.MonitoringData;
import oracle.oats.client.IAgentEventListener;
import oracle.oats.utilities.serialization.AbstractConstantEnum;
import oracle.oats.client.enumerations.AgentTypes;
import oracle.oats.cloud.api.ICloudAgentInstance;
import oracle.oats.cloud.api.ICloudSession;
import oracle.oats.configuration.ConfigurationManager;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.request.wgagent.NotifyAgentClone;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.WorkstationManager.IWorkstation;
import oracle.oats.services.WorkstationManager.IWorkstationManager;
import oracle.oats.services.WorkstationManager.WorkstationException;
import oracle.oats.utilities.PasswordUtils;

public class AgentProxy 
{
    private String m_agentId;
    /**
     * Key under which the agent's workstation is registered; the non-cloud constructor path uses
     * it for the lookup, and getKeyedHost returns it unchanged.
     */
    private String m_agentHostKey;
    /**
     * Built once in the constructor; its URL is quoted in the timeout message.
     */
    private NodeConnectionSpec m_agentManagerConnectionSpec;
    private AgentTypes m_type;
    private String m_hashIdProcess;
    private boolean m_debug;
    private boolean m_ipSpoofingEnabled;
    private int m_maxHeapSize;
    private boolean m_hardwareEstimation;
    /**
     * Receives onAgentResponseTimeout when a scheduled timeout task runs; the task calls it with
     * no null check.
     */
    private IAgentEventListener m_agtPool;
    /**
     * Status of the agent currently
     */
    private States m_status;
    /**
     * Keeps track of the callbackid used by an agent to initiate the start
     */
    private int m_lastCallbackId;
    /**
     * Clone information of this agent.
     */
    private NotifyAgentClone m_cloneInfo;    
    /** The timeout task. */
    private TimerTask m_timeoutTask;
    /** The timeout in MS. */
    private int m_timeoutMS;
    /**
     * The four fields below are plain values that only their setters assign, so they stay false or
     * null until a caller sets them.
     */
    private boolean functionalScript;
    private String resolutionSize;
    /**
     * Stored exactly as given; unlike the cloud password in the constructor, it is not hashed
     * here.
     */
    private String passwd4VncOrRdp;
    private String debugInfo;
    
    public String getDebugInfo() 
    {
        return debugInfo;
    }
    public void setDebugInfo(String debugInfo) 
    {
        this.debugInfo = debugInfo;
    }
    
    public String getPasswd4VncOrRdp() 
    {
        return passwd4VncOrRdp;
    }
    public void setPasswd4VncOrRdp(String passwd4VncOrRdp) 
    {
        this.passwd4VncOrRdp = passwd4VncOrRdp;
    }
    
    public String getResolutionSize() 
    {
        return resolutionSize;
    }
    public void setResolutionSize(String resolutionSize) 
    {
        this.resolutionSize = resolutionSize;
    }
    
    public boolean isFunctionalScript() 
    {
        return functionalScript;
    }
    public void setFunctionalScript(boolean functionalScript) 
    {
        this.functionalScript = functionalScript;
    }
    
    /** Whether the agent is firewalled. */
    private boolean m_firewalled;
    
    /** The number of users being started on the agent. */
    private int m_startingCount;
    
    /**
     * Agent's running metrics
     */
    private MonitoringData m_monitoringData;
    /**
     * Associated cloud agent instance. Will be null if this is not a cloud agent.
     */
    private ICloudAgentInstance m_cloudAgent;

    /**
     * A state of an agent in relation to its life cycle.
     */
    public static final class States extends AbstractConstantEnum 
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * isStatus compares states by reference, so these shared instances are the values callers
         * must pass and store.
         */
        public static final States INITIALIZING = new States();
        public static final States CREATING = new States();
        public static final States FREE = new States();
        public static final States ASSIGNING = new States();
        public static final States ASSIGNING_AGAIN = new States();
        public static final States ASSIGNED = new States();
        public static final States UNINITIALIZING = new States();
        public static final States CLEANS_GOINGDOWN = new States();
        public static final States CLEANS_GOINGUP = new States();
        public static final States EXITED = new States();

        /**
         * Resolves a string id by delegating to AbstractConstantEnum.toEnum for States.class and
         * casting the result.
         */
        public static States toEnum(String id) 
                                    throws OperationFailedException 
        {
            return (States) AbstractConstantEnum.toEnum(States.class, id);
        }
    }
    
    /**
     * Passes a null cloud agent, so the connection details always come from the workstation
     * registry.
     */
    public AgentProxy(int callbackId
                     ,String agentId
                     ,String agentHostKey
                     ,AgentTypes aType
                     ,IAgentEventListener anAgtEventListener
                     ,int timeout
                     ,boolean isDebugging
                     ,boolean ipSpoofingEnabled
                     ,int maxHeapSize
                     ,String hashId
                     ) 
    throws UnknownHostException, URISyntaxException, WorkstationException
    {
        this(null, callbackId, agentId, agentHostKey, aType, anAgtEventListener, timeout, isDebugging, ipSpoofingEnabled, maxHeapSize, hashId);
    }
    
    /**
     * Chooses where host, port, username and password come from, then wraps them in one connection
     * spec and copies the remaining arguments into fields. Any WorkstationException from the
     * lookup or hashing leaves the object unfinished, because the exception propagates.
     */
    public AgentProxy(ICloudAgentInstance cloudAgent
                     ,int callbackId
                     ,String agentId
                     ,String agentHostKey
                     ,AgentTypes aType
                     ,IAgentEventListener anAgtEventListener
                     ,int timeout
                     ,boolean isDebugging
                     ,boolean ipSpoofingEnabled
                     ,int maxHeapSize
                     ,String hashId
                     ) 
    throws UnknownHostException, URISyntaxException, WorkstationException
    {
        String host;
        String port;
        String username;
        String password;
        if (cloudAgent != null) 
        {
            m_cloudAgent = cloudAgent;
            // Links the cloud instance back to this proxy before its connection details are read.
            cloudAgent.setAgentProxy(this);
            
            host = cloudAgent.getDnsName();
            port = Integer.toString(cloudAgent.getPort());
            username = cloudAgent.getUsername();
            password = cloudAgent.getPassword();
            // Only instances that report isCloudInstance get a saltless hash of the password.
            // Other cloud agents pass their password to the spec as returned. A hashing failure is
            // wrapped in a WorkstationException with code 0.
            if (cloudAgent.isCloudInstance()) 
            {
                try 
                {
                    password = PasswordUtils.hashPasswordSaltless(password);
                } 
                catch (Exception x) 
                {
                    throw new WorkstationException(0, 
                                                   "Error processing cloud agent password", x);
                }
            }
        }
        else 
        {
            // Fetches the configuration manager bean by its JNDI name and uses it through the
            // IWorkstationManager interface.
            IWorkstationManager wManager = (IWorkstationManager) JndiLookup.lookupEJB("oracle_oats_common_ConfigurationManager", ConfigurationManager.ConfigurationManagerRemote.class);
            IWorkstation workstation = wManager.getWorkstation(agentHostKey);
            if (workstation == null) 
            {
                // The message key "ws.notFound" is filled with the host key, so the error names
                // the key that matched no workstation.
                throw new WorkstationException(0, "ws.notFound", new Object[] {agentHostKey}, null);
            }
            
            host = workstation.getHostName();
            
            // Reads the "VUAgent"/"AgentManager" property set. A key missing from the map gives
            // null for that value, which is passed on to the spec. A non-String value fails the
            // cast with ClassCastException.
            Map<String,?> propList = workstation.getPropertySet("VUAgent", "AgentManager"); 
            
            port= (String)propList.get("Port");
            username= (String)propList.get("Username");
            password= (String)propList.get("Password");
        }
        
        m_agentManagerConnectionSpec = new NodeConnectionSpec("oats-am"
                                                             ,host
                                                             ,port
                                                             ,username
                                                             ,password
                                                             );
        
        // This is the only assignment of m_firewalled, so isFirewalled returns false for every
        // instance.
        m_firewalled = false;
        m_agentId = agentId;
        m_agentHostKey = agentHostKey;
        m_type = aType;
        
        m_status = States.INITIALIZING;
        m_agtPool = anAgtEventListener;
        m_timeoutMS = timeout;
        m_debug = isDebugging;
        m_ipSpoofingEnabled = ipSpoofingEnabled;
        m_maxHeapSize=maxHeapSize;
        m_lastCallbackId = callbackId;
        m_hashIdProcess = hashId;
    }
    
    public String getAgentId() 
    {
        return m_agentId;
    }
    
    public int getCallbackId() 
    {
        return m_lastCallbackId;
    }
    
    public AgentTypes getAgentType() 
    {
        return m_type;
    }
    
    public String getHashIdProcess()
    {
        return m_hashIdProcess;
    }
    
    /**
     * Compares by reference. A null argument matches only while the status is itself null.
     */
    public boolean isStatus(States isValue) 
    {
        if (m_status == isValue) 
        {
            return true;
        }
        
        return false;
    }
    
    public States getStatus() 
    {
        return m_status;
    }
    
    /**
     * Accepts any state, including null, with no check on which transitions are allowed.
     */
    public void setStatus(States aStatus) 
    {
        m_status = aStatus;
    }
    
    public NodeConnectionSpec getAgentManagerConnectionSpec() 
    {
        return m_agentManagerConnectionSpec;
    }
    
    /**
     * @return Returns the hardwareEstimation.
     */
    public boolean isHardwareEstimation() 
    {
        return m_hardwareEstimation;
    }
    
    /**
     * @param isHardwareEstimation The hardwareEstimation to set.
     */
    public void setHardwareEstimation(boolean isHardwareEstimation) 
    {
        m_hardwareEstimation = isHardwareEstimation;
    }
    
    /**
     * Returns the registry key given at construction, not the host name resolved into the
     * connection spec.
     */
    public String getKeyedHost() 
    {
        return m_agentHostKey;
    }
    
    public boolean isFirewalled() 
    {
        return m_firewalled;
    }

    public boolean isIpSpoofingEnabled() 
    {
        return m_ipSpoofingEnabled;
    }
    
    public int getMaxHeapSize() 
    {
        return m_maxHeapSize;
    }
    
    public boolean isDebugging() 
    {
        return m_debug;
    }
    
    public void setDebugging(boolean isDebug) 
    {
        m_debug = isDebug;
    }
        
    /**
     * Method to set the current agent clone information.
     * @param info - agent clone information.
     */
    public void setCloneInfo(NotifyAgentClone info)
    {
    	m_cloneInfo = info;
    }
    
    /**
     * Method to get the current agent clone information.
     * @return m_cloneInfo - this agent's clone information.
     */
    public NotifyAgentClone getCloneInfo()
    {
    	return m_cloneInfo;
    }
    
    /**
     * Method to add to the current agent starting count.
     * @param added - number that got added to start.
     */
    public void addToStartingCount(int added)
    {
    	// No bounds are checked, so a negative value lowers the count and large totals can
    	// overflow int.
    	m_startingCount+=added;
    }
    
    /**
     * Method to retrieve the current agent starting count.
     * @return m_startingCount - number of users being spawned on this agent.
     */
    public int getStartingCount()
    {
    	return m_startingCount;
    }
    
    /**
     * Starts an agent timer task.
     * 
     * @param timer       The timer to schedule the task.
     * @param timeOut The time out.
     */
    public void startAgentTimer(Timer timer, int timeOut) 
    {
        // The anonymous task captures this copy of the timeout to print in its message. The
        // division truncates, so 45000 ms reads "45 seconds" and 999 ms reads "0 seconds".
        final int s_timeOut = timeOut;
        m_timeoutTask = new TimerTask() 
        {
            @Override
            public void run() 
            {
                m_agtPool.onAgentResponseTimeout(m_agentId,
                									m_lastCallbackId,
                                                    new StringBuilder("Error communicating with Oracle Load Testing Agent Manager on ")
                                                        .append(m_agentManagerConnectionSpec.getUrl())
                                                        .append(": Timed out after ")
                                                        .append(s_timeOut / 1000)
                                                        .append(" seconds.")
                                                        .toString()
                                                   );
                                                       
            }
        };
        
        // Schedules a single run after timeOut milliseconds. Each call builds a fresh TimerTask
        // because a TimerTask can be scheduled only once. Timer rejects a negative delay, and also
        // rejects scheduling after the timer has been cancelled.
        timer.schedule(m_timeoutTask, timeOut);
    }

    /**
     * Starts an agent timer task.
     * 
     * @param timer The timer to schedule the task.
     */
    public void startAgentTimer(Timer timer) 
    {
        // Falls back to the timeout passed to the constructor.
        startAgentTimer(timer, m_timeoutMS);
    }

    /**
     * Stops an agent timer task.
     */
    public synchronized void stopAgentTimer() 
    {
        // The null check makes repeated calls do nothing after the first. The finally block clears
        // the field even if cancel throws. Cancelling does not stop a run that has already
        // started.
        if (m_timeoutTask != null) 
        {
            try 
            {
                m_timeoutTask.cancel();
            } 
            finally 
            {
                m_timeoutTask = null;
            }
        }
    }
    
    /**
     * Obtain the cloud agent instance (if any).
     */
    public ICloudAgentInstance getCloudAgent() 
    {
        return m_cloudAgent;
    }
    
    public ICloudSession getCloudSession() 
    {
        // Returns null for agents built without a cloud instance, instead of throwing.
        return m_cloudAgent == null ? null : m_cloudAgent.getCloudSession();
    }

    public MonitoringData getAgentMetrics() 
    {
        return m_monitoringData;
    }

    /**
     * Replaces the stored metrics object wholesale; nothing is merged.
     */
    public void setAgentMetrics(MonitoringData md) 
    {
        m_monitoringData = md;
    }

}
