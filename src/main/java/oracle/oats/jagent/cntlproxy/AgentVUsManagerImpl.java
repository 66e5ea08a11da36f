/*
 * Runs one load-test agent process that takes its orders over JMS and reports state, counters and
 * logs back the same way. init opens the agent pool queue sender and a pool topic subscriber, then
 * starts the report sender, the bytes-report timer and the controller. Pool topic requests assign
 * the agent to a session, initialise it or shut it down. An assignment closes and reopens the
 * per-session wrappers, and the input subscriber then delivers StartUsers, RunControl and databank
 * responses. Each request records its id in m_agentStateTable, so ICntrlCallback_callbackForIvus
 * can later report the matching state over the pool queue sender.
 */
package oracle.oats.jagent.cntlproxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.agent.AgentQueueWrapper;
import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.agent.AgentWrapperFactory;
import oracle.oats.agent.NotifyConnectionBroken;
import oracle.oats.agent.report.ReportMaker;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.exceptions.CollectingCpuException;
import oracle.oats.common.estimation.monitoring.exceptions.CollectingMemoryException;
import oracle.oats.common.estimation.monitoring.utils.HardwareConfigurationUtil;
import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.core.Endpoint;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.core.SettingsConstants;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.AgentVUserList;
import oracle.oats.jagent.BytesReportConsumerTimerTask;
import oracle.oats.jagent.IReportSenderRaw;
import oracle.oats.jagent.RawDataCounterTap;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jagent.cntlproxy.controller.AgentController;
import oracle.oats.jagent.cntlproxy.databank.DBManager;
import oracle.oats.jagent.cntlproxy.databank.DBManagers;
import oracle.oats.jagent.cntlproxy.databank.DatabankManager;
import oracle.oats.jagent.cntlproxy.databank.OltAgentDatabankProviderConfiguration;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoSession;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.ivus.StartUsers;
import oracle.oats.jagent.ivus.VUsInit;
import oracle.oats.jagent.ivus.VariantListConstructor;
import oracle.oats.jagent.repository.RepositoryProvider;
import oracle.oats.jagent.repository.RepositoryProviderFactory;
import oracle.oats.request.databank.ResponseGenVarFetch;
import oracle.oats.request.databank.ResponseGenVarGetCount;
import oracle.oats.request.databank.ResponseGenVarGetMany;
import oracle.oats.request.databank.ResponseGenVarsLookup;
import oracle.oats.request.wgagent.RequestAssignAgent;
import oracle.oats.request.wgagent.RequestIVusInit;
import oracle.oats.request.wgagent.RequestIVusUninit;
import oracle.oats.request.wgagent.RequestRunControl;
import oracle.oats.request.wgagent.RequestStartUsers;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.sharedData.SharedDataException;
import oracle.oats.utilities.VariantList;
import oracle.oats.utilities.estimation.EstimationModel;
import oracle.oats.utilities.estimation.HardwareConfiguration;
import oracle.oats.utilities.estimation.MonitoringRecord;
import oracle.oats.utilities.shutdown.SocketShutdownExecutor;

import org.apache.log4j.Logger;

// OLT agent
public class AgentVUsManagerImpl extends AgentVUsManager
    implements IReportSenderRaw {
    /// JMS and sessions nodes
    private static final Logger logger =  Logger.getLogger(AgentVUsManager.class);
    /**
     * Created in init and used afterwards by handleAssignAgent to build every session wrapper and
     * by destruct to close the cluster connection, so init must run before either of them.
     */
    private AgentWrapperFactory m_agentJMSFactory; //!< JMS factory wrapper for this agent
    /**
     * Created in init and kept for the whole process; it carries the agent state notifications
     * sent by init, handleAssignAgent and ICntrlCallback_callbackForIvus.
     */
    private AgentQueueWrapper m_agentPoolQueueSender; //!< direct JMS queue session to INFSvr (Agent Pool Queue)
    private AgentTopicWrapper m_agentPoolTopicSubscriber; //!< JMS topic subscriber session (Agent Pool Topic)
    /**
     * Recreated on each assignment that names an input topic, with a selector that accepts only
     * messages whose AgentID is '#all#' or this agent's id.
     */
    private AgentTopicWrapper m_inputSubscriber; //!< JMS topic subscriber session (Agent Session Topic - AgentID-filtered)
    private AgentTopicWrapper m_statusPublisher; //!< JMS topic publisher session (Agent Status Topic)
    private AgentQueueWrapper m_counterSender; //!< JMS queue sender session (Agent Counter Queue)
    private AgentQueueWrapper m_messageSender; //!< JMS queue sender session (Agent Message Queue)
    private AgentTopicWrapper m_dataPublisher; //!< JMS topic publisher session (Agent Display Topic)
    private AgentQueueWrapper m_vulogSender; //!< JMS queue sender session (Agent VU Log Queue)
    /**
     * A non-empty session input queue name in an assignment marks the start of a new session, and
     * it triggers the reset of profiles, session, download manager and databank managers.
     */
    private AgentQueueWrapper m_sessionSender; //!< JMS queue sender session (Session Input Queue)
    private AgentQueueWrapper m_hardwareEstimationSender;//!< JMS queue sender session (Hardware Estimation Queue)
    private AgentQueueWrapper m_rawImportSender; //!< JMS queue sender session (Raw Import Queue)
    
    @Override
    public boolean isValidForVersion(String oltVersion) {
        String oltMainVersion = getMainVersion(oltVersion);
        String agentVersion = System.getProperty("oracle.version.build");
        String agentMainVersion = getMainVersion(agentVersion);
        return oltMainVersion.equals(agentMainVersion);
    }
    
    /**
     * Cuts the string at its last dot, so "1.2.3" gives "1.2". A null string or one without a dot
     * gives "", which keeps callers free of null checks.
     */
    public String getMainVersion(String version) {
        String ret = "";
        if (version != null && version.lastIndexOf(".") != -1) {
            ret = version.substring(0, version.lastIndexOf("."));
        }
        return ret;
    }

    /**
     * Both listeners hold a reference to this manager. The pool topic listener is registered on
     * the pool topic subscriber in init, and the input listener on each input subscriber created
     * by handleAssignAgent.
     */
    private AgentListenerPoolTopic agentPoolTopicListener = new AgentListenerPoolTopic(this);
    private AgentListenerInputSubscriber agentInputSubscriberListener = new AgentListenerInputSubscriber(this);

    /**
     * Obtained from ReportSender.getTheReportSender in init. handleIvusUninit calls setStop on it,
     * so init must have run before an uninit request arrives.
     */
    private ReportSender m_reportSender;
    /**
     * Seeded in handleIvusInit from the process settings' random seed and passed to every
     * StartUsers construction, so a run with the same seed draws the same sequence.
     */
    private Random m_random;
    /**
     * Set in init and used for every JMS wrapper, for the password handed to StartUsers, for the
     * databank provider configuration and for the controller name used to register raw data.
     */
    private NodeConnectionSpec m_clusterConnectionSpec;
    private NodeConnectionSpec m_clusterHttpConnectionSpec;
    // one instance only
    private AgentRampupStarter m_agentRampupStarter = null;
    /**
     * Taken from the assignment's millisecond delta and passed both to the controller and to each
     * StartUsers construction.
     */
    private long m_agentServerTimeDelta;
    private AgentController m_controller;

    //use to make sure all vusers are done before agent can be reused for another run
    private Semaphore reportSenderAllVUsDoneRaceConditionSemaphore =new Semaphore(1);
    /**
     * Starts at 0, becomes 1 once init sends its first notification, and is then set to 2, 3 or 6
     * by ICntrlCallback_callbackForIvus depending on the callback kind.
     */
    private int m_state = 0;
    /**
     * Cleared when a new session is assigned and replaced by the session returned from each
     * StartUsers construction, which also feeds the next one.
     */
    protected AgentInfoSession m_session;
    protected AgentDownloadManager m_downloadManager;
    /**
     * Holds one DBManager per callback id. The databank response handlers and the remote-exception
     * handler look managers up here, and a new session resets the set.
     */
    protected DBManagers m_dbManagers = new DBManagers();
    protected RepositoryProvider repositoryProvider;
    /**
     * Created only by an assignment that names a session input queue. handleJavaAgentMessageRecv
     * iterates it, so such an assignment must come before any Java agent message is handled.
     */
    private List<IJavaAgentMessageListener> m_agentMessageListeners;
    protected FileFetcher m_fileFetcher = new FileFetcher();
    /**
     * Passed into every StartUsers construction. A new session replaces it with an empty HashMap.
     */
    protected Map<String, AgentInfoProfile> m_profiles= new ConcurrentHashMap<>();
    /**
     * Built by handleIvusInit and read by every later StartUsers request and by the rampup
     * starter, so init of the virtual users must precede starting them.
     */
    protected VUsInit m_IVusInit;
    private String m_agentID;
    private String m_sessionName;
    private String m_fullSessionName;
    
    /*
    * Agent state per callback id. The table is populated by setAgentState(long callbackid, int state)
    * and read in ICntrlCallback_callbackForIvus() to decide which state is reported back.
    */
    private Map<Long, Integer> m_agentStateTable = new ConcurrentHashMap<>();
    /**
     * references to Databank Provider for the current session
     */
    private final AtomicReference<DatabankProvider> databankProvider =  new AtomicReference<>();
    /**
     * Attached to each hardware estimation and bytes report message. An assignment sets
     * SessionName and SessionSystemName only when the new value is non-null, so a null name leaves
     * the previous session's value in place.
     */
    private final Properties m_jmsProperties = new Properties();

    /*
    Makes sure only one StartUsers command is processed at a time.
    */
    private final ReentrantLock rampupLock = new ReentrantLock(true);
    /**
     * Sent once by init over the pool queue sender, so it must be set before init to take effect.
     */
    private String debugInfo;
    /**
     * Set only by handleIvusUninit. validateConnection reads it to decide whether to wait before
     * exiting.
     */
    private AtomicBoolean m_stop = new AtomicBoolean(false);
    
    /**
     * Has an effect only when called before init, which is the only place debugInfo is sent.
     */
    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    /**
     * Version information is loaded before anything else. Any failure ends the process with exit
     * code -1, so no instance exists without it.
     */
    public AgentVUsManagerImpl(){
        try {
            OatsConfigurationManager.loadVersionInformation();
        }
        catch (Exception e){
            System.err.println("Unable to load " 
                    + SettingsConstants.OATS_CONFIG_FILE
                    + ". Exiting.");
            System.exit(-1);
        }
    }

    /**
     * Returns 0 on success. Any Throwable is logged, then rethrown unchanged if it is a
     * RuntimeException, otherwise wrapped in a new RuntimeException; Errors are wrapped in the
     * same way.
     */
    public int AgentInputSubscribeHandleJavaAgentMessageRecv(IJavaAgentMessage message) {
        try {
            handleJavaAgentMessageRecv(message);
            return 0;
        } catch (Throwable e) {
            logger.error("Unhandled exception in request, class=" + message.getClass().getName(), e);
            if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A broken-connection event ends the agent by throwing an Error out of the listener. Every
     * other event is ignored and gives 0.
     */
    public int AgentInputSubscribeHandleMessageEvent(String source, long id, Object event) {
        if(event instanceof NotifyConnectionBroken) {
            logger.fatal("JMS Connection Broken! " + event.toString());
            logger.fatal("Agent exiting");
            throw new Error();
        }
        return 0;
    }

    /**
     * Dispatches input-topic requests by their class, passing the request id cast to int as the
     * state key. The monitor on this is held only while handleStartUsers creates and starts its
     * thread; the StartUsers work itself is serialised by rampupLock.
     */
    public int AgentInputSubscribeHandleMessageRecv(long requestId, Object request) {
        try {
            if(request instanceof RequestStartUsers) {
                // Lock to prevent racing in agent side
                synchronized (this) {
                    handleStartUsers((int) requestId, (RequestStartUsers)request);
                }
            } else if(request instanceof RequestRunControl) {
                handleRunControl((int) requestId, (RequestRunControl)request);
            } else if(request instanceof ResponseGenVarsLookup) {
                handleGenVarsLookupResponse((ResponseGenVarsLookup)request);
            } else if(request instanceof ResponseGenVarFetch) {
                handleGenVarFetchResponse((ResponseGenVarFetch)request);
            } else if(request instanceof ResponseGenVarGetMany) {
                handleGenVarGetManyResponse((ResponseGenVarGetMany)request);
            } else if(request instanceof ResponseGenVarGetCount) {
                handleGenVarGetCountResponse((ResponseGenVarGetCount)request);
            } else {
                // An unrecognised request type is logged and still returns 0, so the listener sees
                // it as handled.
                logger.fatal("AgentInputSubscribeHandle not implement " + request.getClass().getName());
            }
            return 0;
        } catch (Throwable e) {
            logger.error("Unhandled exception in request " + requestId + " class=" + request.getClass().getName(), e);
            if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A DatabankException that belongs to a known callback is handed to that callback's DBManager,
     * so the manager waiting on it sees the failure. Any other error, or an unknown callback, only
     * produces the not-found log line.
     */
    public void AgentInputSubscribeHandleRemoteException(Object message, Throwable error, int callback) {
        logger.error("AgentInputSubscribeHandleRemoteException received for callback " + callback, error);
        
        //here we need to check if we have databank error and just do the same we are doing in custom datbank handling
        DBManager dbManager = (DBManager) m_dbManagers.IDBManagers_GetExistingDBManager(callback);
        if (dbManager != null && error instanceof DatabankException) {
            dbManager.setDBError((DatabankException) error);
        } else {
            logger.info("<IVUsGenVarLookUpResonse callbackid=\"" + callback + "\" found=\"false\" />");
        }
    }

    /**
     * The AgentManager channel handles no messages or requests: both receive methods log the class
     * and return 0.
     */
    public int AgentManagerHandleJavaAgentMessageRecv(IJavaAgentMessage message) {
        logger.fatal("AgentManager not implement " + message.getClass().getName());
        return 0;
    }

    /**
     * Same broken-connection handling as the other channels: the Error ends the agent, and every
     * other event is ignored.
     */
    public int AgentManagerHandleMessageEvent(String source, long id, Object event) {
        if(event instanceof NotifyConnectionBroken) {
            logger.fatal("JMS Connection Broken! " + event.toString());
            logger.fatal("Agent exiting");
            throw new Error();
        }
        return 0;
    }

    public int AgentManagerHandleMessageRecv(long requestId, Object request) {
        logger.fatal("AgentManager not implement " + request.getClass().getName());
        return 0;
    }

    public void AgentManagerHandleRemoteException(Object message, Throwable error, int callback) {
        logger.error("AgentManagerHandleRemoteException received for callback " + callback, error);
    }

    /**
     * Shares handleJavaAgentMessageRecv and its exception wrapping with the input subscriber path.
     */
    public int AgentPoolTopicHandleJavaAgentMessageRecv(IJavaAgentMessage message) {
        try {
            handleJavaAgentMessageRecv(message);
            return 0;
        } catch (Throwable e) {
            logger.error("Unhandled exception in request, class=" + message.getClass().getName(), e);
            if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public int AgentPoolTopicHandleMessageEvent(String source, long id, Object event) {
        if(event instanceof NotifyConnectionBroken) {
            logger.fatal("JMS Connection Broken! " + event.toString());
            logger.fatal("Agent exiting");
            throw new Error();
        }
        return 0;
    }

    /**
     * Dispatches pool-topic requests: assignment, uninit and init. An assignment is given a null
     * JMS message, which is only logged.
     */
    public int AgentPoolTopicHandleMessageRecv(long requestId, Object request) {
        try {
            if(request instanceof RequestAssignAgent) {
                handleAssignAgent(null, (RequestAssignAgent)request);
            } else if(request instanceof RequestIVusUninit) {
                handleIvusUninit((int) requestId, (RequestIVusUninit)request);
            } else if(request instanceof RequestIVusInit) {
                handleIvusInit((int) requestId, (RequestIVusInit)request);
            } else {
                logger.fatal("AgentInputSubscribeHandle not implement " + request.getClass().getName());
            }
            return 0;
        } catch (Throwable e) {
            logger.error("Unhandled exception in request " + requestId + " class=" + request.getClass().getName(), e);
            if(e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only logs. Unlike the input channel, databank errors arriving here are not passed to any
     * DBManager.
     */
    public void AgentPoolTopicHandleRemoteException(Object message, Throwable error, int callback) {
        logger.error("AgentPoolTopicHandleRemoteException received for callback " + callback, error);
    }

    /**
     * Closes every wrapper held in the fields and then the cluster connection. The pool topic
     * subscriber field is set by init(), so it is closed here as well.
     */
    public void destruct() {
        // Each wrapper is closed and its field cleared, so a second call skips what is already
        // closed and only retries the connection close.
        if (logger.isDebugEnabled()) {
            logger.debug("AgentVUsManager.destruct(), closing all topics");
        }

        if (m_inputSubscriber != null) {
            m_inputSubscriber.close();
            m_inputSubscriber = null;
        }

        if (m_sessionSender != null) {
            m_sessionSender.close();
            m_sessionSender = null;
        }

        if(m_hardwareEstimationSender!=null){
            m_hardwareEstimationSender.close();
            m_hardwareEstimationSender = null;
        }

        if (m_rawImportSender != null) {
            m_rawImportSender.close();
            m_rawImportSender = null;
        }

        if (m_dataPublisher != null) {
            m_dataPublisher.close();
            m_dataPublisher = null;
        }

        if (m_vulogSender != null) {
            m_vulogSender.close();
            m_vulogSender = null;
        }

        if (m_counterSender != null) {
            m_counterSender.close();
            m_counterSender = null;
        }

        if (m_messageSender != null) {
            m_messageSender.close();
            m_messageSender = null;
        }

        if (m_statusPublisher != null) {
            m_statusPublisher.close();
            m_statusPublisher = null;
        }

        if (m_agentPoolQueueSender != null) {
            m_agentPoolQueueSender.close();
            m_agentPoolQueueSender = null;
        }

        if (m_agentPoolTopicSubscriber != null) {
            m_agentPoolTopicSubscriber.close();
            m_agentPoolTopicSubscriber = null;
        }

        // The connection is closed after all wrappers built on it. A failure is printed and logged
        // instead of thrown, so callers such as handleIvusUninit still go on to exit.
        try {
            m_agentJMSFactory.closeConnection(m_clusterConnectionSpec);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            logger.error(e.getMessage());
        }

    }

    public AgentController getController() {
        return m_controller;
    }

    public DBManagers getDBManagers() {
        return m_dbManagers;
    }

    public String getSessionName() {
        return m_sessionName;
    }

    public FileFetcher getFileFetcher() {
        return m_fileFetcher;
    }

    public AgentTopicWrapper getStatusPublisher() {
        return m_statusPublisher;
    }

    /**
     * Moves the agent to a new session or ends the current one. It copies the queue and topic
     * names from the request, clears the previous session's counters and databanks when no session
     * name is given, updates the JMS properties and controller, closes every session wrapper,
     * reopens those that are named, resets per-session state when a session input queue is given,
     * and acknowledges over the pool queue.
     */
    public void handleAssignAgent(Message message, RequestAssignAgent assignAgent) {

        //Make sure all vusers are released before accepting new session
        try {
            // Waits at most 30 seconds for the previous run's vusers to finish. The result of
            // tryAcquire is ignored, so after a timeout the assignment goes on anyway. The
            // semaphore starts with one permit, and
            // reportSenderAllVUsDoneRaceConditionSemaphorePermit adds two each time it is called:
            // one for the assignment without a session name that ends the run, one for the next.
            reportSenderAllVUsDoneRaceConditionSemaphore.tryAcquire( 30,TimeUnit.SECONDS);
        } catch (InterruptedException e) {

        }
        logger.info("<handleAssignAgent arg0=" + message + " assignAgent=" + assignAgent + ")");
        String session_inputQ = null; //!< Session Input Queue
        String agent_inputT = null; //!< Agent Session Input Topic
        String agent_statusT = null; //!< Agent Status Topic
        String agent_rawcounterQ = null; //!< Agent Counter Queue
        String agent_messageQ = null; //!< Agent Message Queue
        String agent_displayT = null; //!< Agent Data Publish to console queue
        String agent_vulogQ = null; //!< Agent VU Log Queue
        String agent_hardwareEstimationQ = null;//!< Agent Hardware Estimation Queue
        String agent_rawImportQ = null; //!< Agent Raw Import Queue
        String agent_ID = null;
        int callbackID = 0;
        // With a null request every name stays null, so all session wrappers are closed and none
        // reopened, and the acknowledgement goes out with callback id 0.
        if(assignAgent != null) {
            callbackID = assignAgent.getCallbackID();
            session_inputQ = assignAgent.getSessionInputQueueName();
            agent_inputT = assignAgent.getAgentInputTopicName();
            agent_statusT = assignAgent.getAgentStatusTopicName();
            agent_rawcounterQ = assignAgent.getAgentCounterQueueName();
            agent_messageQ = assignAgent.getAgentMessageQueueName();
            agent_hardwareEstimationQ = assignAgent.getHardwareEstimationQueueName();
            agent_rawImportQ = assignAgent.getAgentRawImportQueueName();
            agent_displayT = assignAgent.getAgentDisplayTopicName();
            agent_vulogQ = assignAgent.getAgentVULogQueueName();
            agent_ID = assignAgent.getAgentID();
            m_agentID = agent_ID;
            // We must remove registration of the previous run
            if (assignAgent.getSessionName() == null) {
                // The ending session's counters are offloaded before the session is unregistered.
                // The provider is then closed and cleared by compareAndSet, so a provider
                // installed meanwhile by another thread is not cleared.
                RawDataCounterTap.SINGLETON.offloadCounters(m_sessionName, this);
                RawDataCounterTap.SINGLETON.unregisterSession(m_sessionName);
                try {
                    DatabankProvider currentProvider = databankProvider.get();
                    if (currentProvider != null) {
                        currentProvider.close();
                        databankProvider.compareAndSet(currentProvider, null);
                    }
                } catch (DatabankException e) {
                    logger.warn("Failed to close session databanks for session " + m_fullSessionName, e);
                }

            }

            // Both names may be null here for the assignment that ends a run; they are still
            // copied, so later sends carry no session name.
            m_sessionName = assignAgent.getSessionName();
            m_fullSessionName = assignAgent.getFullSessionName();
            if(logger.isDebugEnabled()){
                logger.debug("Set session name:"+m_sessionName);
            }

            if(null != m_jmsProperties){
                if(null != m_sessionName){
                    m_jmsProperties.setProperty("SessionName",m_sessionName);
                }
                else{
                    logger.warn("Set JMS property 'SessionName' failed.");
                }

                if(null != m_fullSessionName){
                    m_jmsProperties.setProperty("SessionSystemName",m_fullSessionName);
                }
                else{
                    logger.warn("Set JMS property 'SessionSystemName' failed.");
                }
            }
            else{
                logger.warn("JMS property is null.");
            }

            m_agentJMSFactory.setFullSessionName(m_fullSessionName);
            m_agentServerTimeDelta = assignAgent.getMsecDelta();
            // init assigns m_controller as its last step, after the pool topic subscriber is
            // already listening, so an early assignment polls about once a second for up to two
            // seconds for it to appear. Only the path with an existing controller clears its
            // script cache.
            if (m_controller!=null) {
                m_controller.setControllerTimeDelta(m_agentServerTimeDelta);
                m_controller.clearScriptsCache();
            } else {
        		int times = 0;
            	while (m_controller == null && times < 2) {
	            	try {
						Thread.sleep(1000);
						times++;
					} catch (Exception e) {
					}
                }
                if (m_controller!=null) {
                    m_controller.setControllerTimeDelta(m_agentServerTimeDelta);
                }
            }
        }

        // Every close happens before any field is nulled or reopened. A JMSException from any
        // close or create skips the remaining steps and lands in the catch below, leaving the rest
        // of the fields as they were.
        try {
            if(m_inputSubscriber != null) {
                m_inputSubscriber.close();
                if(logger.isDebugEnabled()){logger.debug("inputSubscriber closed");}
            }

            if(m_statusPublisher != null) {
                m_statusPublisher.close();
                if(logger.isDebugEnabled()){logger.debug("statusPublisher closed");}
            }

            if(m_counterSender != null) {
                m_counterSender.close();
                if(logger.isDebugEnabled()){logger.debug("counterSender closed");}
            }

            if(m_messageSender != null) {
                m_messageSender.close();
                if(logger.isDebugEnabled()){logger.debug("messageSender closed");}
            }
            
            if(m_dataPublisher != null) {
                m_dataPublisher.close();
                if(logger.isDebugEnabled()){logger.debug("dataPublisher closed");}
            }
            
            if(m_vulogSender != null) {
                m_vulogSender.close();
                if(logger.isDebugEnabled()){logger.debug("vulogSender closed");}
            }
            
            if(m_sessionSender != null) {
                m_sessionSender.close();
                if(logger.isDebugEnabled()){logger.debug("sessionSender closed");}
            }

            if(m_hardwareEstimationSender!=null){
                m_hardwareEstimationSender.close();
                if(logger.isDebugEnabled()){logger.debug("HardwareEstimationSender closed");}
            }
            
            if ( m_rawImportSender != null ) {
                m_rawImportSender.close();
                if ( logger.isDebugEnabled() ) logger.debug( "RawImportSender closed" );
            }
            
            // Fields are cleared before the reopen steps, so a name missing from this assignment
            // leaves its field null rather than pointing at a closed wrapper.
            m_inputSubscriber = null;
            m_statusPublisher = null;
            m_counterSender = null;
            m_messageSender = null;
            m_hardwareEstimationSender = null;
            m_rawImportSender=null;
            m_dataPublisher = null;
            m_vulogSender = null;
            m_sessionSender = null;
            if(agent_inputT != null && agent_inputT.length() != 0) {
                m_inputSubscriber = m_agentJMSFactory
                    .createTopicWrapper(m_clusterConnectionSpec,
                    agent_inputT, 0);
                // Subscribers pass false together with a listener and a message selector, while
                // every publisher and sender below passes true and no listener.
                m_inputSubscriber
                    .createSenderReceiver(false,
                    agentInputSubscriberListener, "AgentID in ( \'#all#\', \'" + agent_ID + "\' )");
                if(logger.isDebugEnabled()){logger.debug("inputSubscriber created");}
            }

            if(agent_statusT != null && agent_statusT.length() != 0) {
                m_statusPublisher = m_agentJMSFactory
                    .createTopicWrapper(m_clusterConnectionSpec,
                    agent_statusT, 0);
                m_statusPublisher.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("statusPublisher created");}
            }

            if(agent_rawcounterQ != null && agent_rawcounterQ.length() != 0) {
                m_counterSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, agent_rawcounterQ,
                        0);
                m_counterSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("counterSender created");}
            }

            if(agent_messageQ != null && agent_messageQ.length() != 0) {
                m_messageSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, agent_messageQ, 0);
                m_messageSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("messageSender created");}
            }

            if(agent_displayT != null && agent_displayT.length() != 0) {
                m_dataPublisher = m_agentJMSFactory.createTopicWrapper(m_clusterConnectionSpec, agent_displayT, 0);
                m_dataPublisher.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("dataPublisher created");}
            }

            if(agent_vulogQ != null && agent_vulogQ.length() != 0) {
                m_vulogSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, agent_vulogQ, 0);
                m_vulogSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("vuLogSender created");}
            }else{
                logger.debug("VU Log Queue name was empty.");
            }
            
            if( agent_hardwareEstimationQ != null && agent_hardwareEstimationQ.length() != 0){
                m_hardwareEstimationSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, agent_hardwareEstimationQ,0);
                m_hardwareEstimationSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("hardwareEstimationSender created");}
            }
            
            if ( agent_rawImportQ != null && agent_rawImportQ.length() != 0 ) {
                m_rawImportSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, agent_rawImportQ,0);
                m_rawImportSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("RawImportSender created");}
            }
            
            // The session sender is created first, and then the per-session state is reset. The
            // status publisher created above is handed to the databank managers and the file
            // fetcher, so that step must stay after the status publisher is opened.
            if(session_inputQ != null && session_inputQ.length() != 0) {
                m_sessionSender = m_agentJMSFactory.createQueueWrapper(m_clusterConnectionSpec, session_inputQ, 0);
                m_sessionSender.createSenderReceiver(true, null);
                if(logger.isDebugEnabled()){logger.debug("sessionSender created");}
                m_profiles= new HashMap<>();
                m_session= null;
                m_downloadManager= null;
                m_dbManagers.IDBManagers_ResetDBManagers();
                ReportSender.clearGlobalCounters();
                m_dbManagers.IDBManagers_SetStatusPublisher(m_statusPublisher);
                m_fileFetcher.setStatusPublisher(m_statusPublisher);
                // A fresh listener list containing only the file fetcher, which is the sole
                // consumer of Java agent messages for this session.
                m_agentMessageListeners= new ArrayList<>();
                m_agentMessageListeners.add(m_fileFetcher);
            }

            // State 1 with this request's callback id acknowledges the assignment; for a null
            // request the callback id is 0.
            if(m_agentPoolQueueSender != null) {
                m_agentPoolQueueSender.sendAgentState(1, callbackID, "");
            }
            
            // Runs only when hardware estimation is switched on and a queue name was given,
            // because createHardwareConfiguration sends its result over that queue. It blocks this
            // listener thread for about ten seconds.
            if(HEMonitorController.getInstance().isUseHardwareEstimation() && 
               agent_hardwareEstimationQ != null && 
               agent_hardwareEstimationQ.length() !=0){
                createHardwareConfiguration();
            }
        }catch(NamingException e) {
            logger.error("AgentVUsManager:handleAssignAgent Exception: " + e.getMessage(), e);
        } catch(JMSException e) {
            logger.error("AgentVUsManager:handleAssignAgent Exception: " + e.getMessage(), e);
        }
 
    }

    /**
     * Takes ten samples one second apart and stores their averages. For example, CPU readings that
     * add up to 420 give 42. If the CPU or memory collection throws, the loop stops and that value
     * is set to -1, while the other keeps what collectHardwareConfiguration returned. The result
     * is sent with this agent's id.
     */
    private void createHardwareConfiguration() {
        int recycleTime = 10;
        HardwareConfiguration currentConfig = HardwareConfigurationUtil.getInstance().collectHardwareConfiguration();
        double sumAvailableCpu = 0;
        double sumAvailableMemory = 0;
        try {
            for(int i=0;i<recycleTime;i++){
                sumAvailableCpu += HardwareConfigurationUtil.getInstance().collectAvailableCpu();
                sumAvailableMemory += HardwareConfigurationUtil.getInstance().collectAvailableMemory();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    logger.error("Thread have been interrupted while monitoring hardare configuration.");
                }
            }
            currentConfig.setAvailableCpu(sumAvailableCpu/recycleTime);
            currentConfig.setAvailableMemorySize(sumAvailableMemory/recycleTime);
        } catch (CollectingCpuException e1) {
            logger.error("Failed to collect avaible cpu.");
            currentConfig.setAvailableCpu(-1);
        } catch (CollectingMemoryException e2) {
            logger.error("Failed to collect available memory.");
            currentConfig.setAvailableMemorySize(-1);
        }
        currentConfig.setAgentId(m_agentID);
        sendHardwareEstimationReport(new EstimationModel[]{currentConfig});
    }

    /**
     * Every databank response is routed by callback id to the DBManager that asked for it. When
     * none is registered, for example after a session reset, only a not-found line is logged.
     */
    public void handleGenVarGetCountResponse(ResponseGenVarGetCount varCount) {
        int callbackID = varCount.getCallbackId();

        DBManager dbManager = (DBManager) m_dbManagers.IDBManagers_GetExistingDBManager(callbackID);
        if(dbManager != null) {
            dbManager.GenVarsGetCountCallback(varCount.getRecordCount(), varCount.getDatabankAlias());
        } else {
            logger.info("<IVUsGenVarGetCountResponse callbackid=\"" + callbackID + "\" found=\"false\" />");
        }
    }

    public void handleGenVarFetchResponse(ResponseGenVarFetch varFetch) {
        int callbackID = varFetch.getCallbackId();

        DBManager dbManager = (DBManager) m_dbManagers.IDBManagers_GetExistingDBManager(callbackID);
        if(dbManager != null) {
            // The eof and repeating base counts become booleans only when they equal 1, so 0 or
            // any other value passes false.
            dbManager.GenVarsFetchCallback(varFetch.getEofBaseCount() == 1,
                varFetch.getRepeatingBaseCount() == 1, varFetch.getLastRecBeforeEof(),
                varFetch.gtLastRecBeforeRepeating(), varFetch.getRespRc(), varFetch.getRecNumsArr(),
                varFetch.getFetchedArr(), varFetch.getDataBankAlias());
        } else {
            logger.info("<IVUsGenVarFetchResponse callbackid=\"" + callbackID + "\" found=\"false\" />");
        }
    }

    public void handleGenVarGetManyResponse(ResponseGenVarGetMany varGetMany) {
        int callbackID = varGetMany.getCallbackId();

        DBManager dbManager = (DBManager) m_dbManagers.IDBManagers_GetExistingDBManager(callbackID);
        if(dbManager != null) {
            dbManager
                .GenVarsGetManyCallback(varGetMany.getXpressArr(),
                varGetMany.getIsMapper(), varGetMany.getIsHidden(), varGetMany.getMappedVars(),
                    varGetMany.getDatabankAlias());
        } else {
            logger.info("<IVUsGenVarGetManyResponse callbackid=\"" + callbackID + "\" found=\"false\" />");
        }
    }

    public void handleGenVarsLookupResponse(ResponseGenVarsLookup varsLookup) {
        int callbackID = varsLookup.getCallbackId();

        DBManager dbManager = (DBManager) m_dbManagers.IDBManagers_GetExistingDBManager(callbackID);
        if(dbManager != null) {
            dbManager.GenVarsLookupCallback(varsLookup.getGenVarComXKey(), varsLookup.getDataUsage());
        } else {
            logger.info("<IVUsGenVarLookUpResonse callbackid=\"" + callbackID + "\" found=\"false\" />");
        }
    }

    /**
     * Records the request kind under the callback id, then builds the VUsInit from the variant
     * array and applies its process settings. Any Throwable becomes the error string, and a
     * callback is sent in every case, with null meaning success.
     */
    public void handleIvusInit(int agentState, RequestIVusInit iVusInit) {
        int callbackID = iVusInit.getCallbackId();
        this.setAgentState(callbackID, agentState);

        String errorString = null;
        try {
            this.m_IVusInit = VariantListConstructor.constructVUsInit(
                iVusInit.getCallbackId(), iVusInit.getVarArray(),
                ScriptPackageFactory.getInstance(repositoryProvider));

            /*
            * Initialize the random numbers generator with the seed from the process settings
            */
            this.m_random = new Random(this.m_IVusInit.getProcessSettings().getRandomSeed());
            
            /* Register the session in the RawDataCounterTap singleton if
             * we need to persist the data.
             */
            boolean turnOnRawData = this.m_IVusInit.getProcessSettings().getIsPersistRawData();
            if(turnOnRawData){
                // The raw data session is registered under a name built from the cluster endpoints
                // and the current session name, which handleAssignAgent and handleIvusUninit later
                // unregister.
                String agentQueue = connectionSpecToControllerName(m_clusterConnectionSpec);
                RawDataCounterTap.SINGLETON.registerSession(agentQueue, m_sessionName);
            }

            //get property for limit bytes mem size which is being used for raw data conversion to bytes report object
            int queueMemSize = Integer.parseInt(m_IVusInit.getProcessSettings().getProperty("MAX_QUEUED_BYTES_REPORT_MEM_SIZE", "50"));
            int batchingSize = Integer.parseInt(this.m_IVusInit.getProcessSettings().getProperty("BYTES_REPORT_BATCHING_SIZE", "-1"));
            BytesReportConsumerTimerTask.getDefaultInstance().setOptions(queueMemSize,batchingSize);

            if(logger.isDebugEnabled()){logger.debug(this.m_IVusInit.toString());}
        } catch (Throwable e) {
            errorString = "Error in IvusInit: " + e.getMessage();
            logger.error(errorString, e);
        }
        this.ICntrlCallback_callbackForIvus(callbackID, errorString);
    }

    /**
     * Shuts the agent down in a fixed order. The ShutDown callback goes out before destruct closes
     * the pool queue sender it needs. Rampup is aborted before the wrappers close, and the process
     * then exits with code 0, so no code after this call runs.
     */
    public void handleIvusUninit(int agentState, RequestIVusUninit IVUsUninit) {
        int callbackID = IVUsUninit.getCallbackId();
        this.setAgentState(callbackID, agentState);

        // Stop the report sender
        m_reportSender.setStop(true);
        // Lets validateConnection wait for the forced shutdown instead of exiting at once when
        // wrappers vanish during teardown.
        m_stop.set(true);
        logger.info("<IVUsUninit callbackid=\"" + callbackID + "\" />\r\n");
        this.ICntrlCallback_callbackForIvus(callbackID, (String)null);
        // aborting rampup before destruct
        if (this.m_agentRampupStarter != null) {
            this.m_agentRampupStarter.unInit();
        }
        this.destruct();
        if(m_sessionName != null) {
            RawDataCounterTap.SINGLETON.unregisterSession(m_sessionName);
        }

        // Shutdown socket instance before normal exit
        SocketShutdownExecutor.getInstance().shutdown();

        logger.info("Agent exiting");

        System.exit(0);
    }

    /**
     * Offers the message to each listener in order, and the first that returns true consumes it.
     * If no listener accepts it, the message is dropped without a log.
     */
    public void handleJavaAgentMessageRecv(IJavaAgentMessage message) throws Exception {
        for(IJavaAgentMessageListener listener : m_agentMessageListeners) {
            if(listener.onJavaAgentMessage(message)){
                return;
            }
        }
    }

    /**
     * Applies one run-control command to the selected virtual users and always answers with a
     * callback. callbackID starts at -1, so a failure before it is read reports under -1, which
     * has no stored state and sends nothing.
     */
    public void handleRunControl(int agentState, RequestRunControl runControl) {
        int callbackID = -1;
        String errorString = null;

        try {
            callbackID = runControl.getCallbackId();
            this.setAgentState(callbackID, agentState);
            if(logger.isDebugEnabled()) logger.debug("Run Control: " + runControl.toString());
            RequestRunControl.ControlCommandEnum controlCmd = runControl.getControlCmd();
            boolean controlAll = runControl.getControlAll();
            int[] userNums = runControl.getUserNums();
            VariantList array = runControl.getVarArray();
            List<Object> yes = new ArrayList<>();
            List<Object> no = new ArrayList<>();

            // RCC_NONE does nothing. Every other command first asks AgentVUserList to split the
            // users into yes, the selected ones, and no, the rest, based on controlAll and
            // userNums.
            if(controlCmd != RequestRunControl.ControlCommandEnum.RCC_NONE) {
                if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_STOP_NORMAL) {
                    AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                    for(int i = 0; i < yes.size(); ++i) {
                        AbstractJavaAgent agent = (AbstractJavaAgent)yes.get(i);
                        // Normal stop passes false and soft stop passes true to the same per-user
                        // stop call.
                        agent.IJavaAgent_RCCStopVUser(false);
                    }
                } else if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_STOP_SOFT) {
                    AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                    for(int i = 0; i < yes.size(); ++i) {
                        AbstractJavaAgent agent = (AbstractJavaAgent)yes.get(i);
                        agent.IJavaAgent_RCCStopVUser(true);
                    }
                } else if (controlCmd == RequestRunControl.ControlCommandEnum.RCC_SYNC_SATISFY) {
                	AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                	for(int i = 0; i < yes.size(); ++i) {
                	    AbstractJavaAgent agent = (AbstractJavaAgent)yes.get(i);
                	    agent.IJavaAgent_RCCSatisfiedSync();
                	}
                } else if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_FLAGS) {
                    // The new run settings come as XML in the first element of the variant array.
                    // If reading or parsing fails, no user gets the settings and the error string
                    // reports it.
                    try {
                        //for the RCC_FLAGS command, we are going to use the AgentRunSettings which comes back with a RunControl command
                        String runSettingsXML = (String) array.getObject(0);
                        AgentRunSettings newRunSettings = AgentRunSettings.createFromXML(runSettingsXML);

                        AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                        for (int i = 0; i < yes.size(); ++i) {
                            AbstractJavaAgent agent = (AbstractJavaAgent) yes.get(i);
                            agent.IJavaAgent_RCCAddRunSettings(newRunSettings);
                        }
                    } catch (Exception e) {
                        errorString = "can not find the new flag in command: " + e.getMessage();
                    }
                } else if(controlCmd != RequestRunControl.ControlCommandEnum.RCC_UNUSED && controlCmd
                    != RequestRunControl.ControlCommandEnum.RCC_STATUS_QUERY) {
                    if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_RESTART_FROM_SCRATCH) {
                        AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                        for(int i = 0; i < yes.size(); ++i) {
                            AbstractJavaAgent agent = (AbstractJavaAgent)yes.get(i);
                            agent.IJavaAgent_RCCRestart();
                        }
                    } else if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_SET_REPORTED_LIST) {
                        // The reported list is applied to both groups: selected users turn
                        // reporting on and all others turn it off.
                        AgentVUserList.getVUsers(controlAll, userNums, yes, no);

                        for(int i = 0; i < yes.size(); ++i) {
                            AbstractJavaAgent agent = (AbstractJavaAgent)yes.get(i);
                            agent.IJavaAgent_RCCSetReport(true);
                        }

                        for(int i = 0; i < no.size(); ++i) {
                            AbstractJavaAgent agent = (AbstractJavaAgent)no.get(i);
                            agent.IJavaAgent_RCCSetReport(false);
                        }
                    } else if(controlCmd == RequestRunControl.ControlCommandEnum.RCC_UNINIT) {
                        // nothing to do
                    } else if (controlCmd != RequestRunControl.ControlCommandEnum.RCC_CLEANSING_RC && 
                    		   controlCmd != RequestRunControl.ControlCommandEnum.RCC_DATABANK_RECORDS) {
                        errorString = "Unknown run control command received: " + String.valueOf(controlCmd);
                    }
                }
            }
        } catch (Throwable e) {
            errorString = "Error executing RunControl ID=" + runControl.getCallbackId() + ": "
                + e.getMessage();
            logger.error("handlerunControl() error: " + e.getMessage(), e);
            logger.error("handleRunControl() runControl=" + runControl.toString(), e);
        }

        this.ICntrlCallback_callbackForIvus(callbackID, errorString);
    }

    /**
     * Does the work on a new thread named StartUsers, so the JMS listener returns at once.
     * rampupLock makes each request wait for the previous one to finish.
     */
    public void handleStartUsers(final int agentState, final RequestStartUsers startUsers) {
        Thread t = new Thread() {

            public void run() {

                rampupLock.lock();
                try{
                    String errorString = null;
                    // Reaching critical memory reports the error and the start does not go on.
                    if (getIsReachedCriticalMemory()) {
                        errorString = "Agent reached critical threshold for memory consumption";
                        logger.fatal(errorString);
                        setAgentState(startUsers.getCallbackId(), agentState);
                        ICntrlCallback_callbackForIvus(startUsers.getCallbackId(), errorString);
                        return;
                    }

                    logger.debug("begin startUsers ID=" + startUsers.getCallbackId());
                    int callbackID = startUsers.getCallbackId();
                    setAgentState(callbackID, agentState);
                    List<AgentInfoVUser> agentVusers = null;
                    try {
                        String pwd = m_clusterConnectionSpec.getPassword();
                        // Builds the users, session and rampup data from the request. The current
                        // profiles, session, download manager, init data and time delta feed in,
                        // and the new session and download manager are stored back for the next
                        // request.
                        StartUsers su = VariantListConstructor.constructStartUsers(startUsers.getCallbackId(),
                                startUsers.isSendingData(), startUsers.getVarArray(), m_random,
                                m_profiles, m_session, m_downloadManager,
                                m_IVusInit, m_agentServerTimeDelta, pwd);
                        agentVusers = su.getAgentVusers();
                        m_session = su.getAgentInfoSession();
                        // m_controller is set by init and is used without a null check here.
                        m_controller.setSession(m_session.getSessionName());
                        m_controller.resetStatus();

                        /**
                         * the current agent download manager
                         */
                        m_downloadManager = su.getAgentInfoRampup().getAgentDownloadManager();

                        // there will be only one instance of rampup starter.
                        // that means rampupstarter will continue to run throughout the agent running.
                        if (m_agentRampupStarter == null) {
                            m_agentRampupStarter = new AgentRampupStarter(
                                 AgentVUsManagerImpl.this, su.getAgentInfoRampup(), m_IVusInit);
                            m_agentRampupStarter.start();
                        }

                        /**
                         * Acquire the databank provider for the session's system name.
                         */

                        DatabankProvider acquiredProvider=  DatabankManager.getInstance().getDatabankProvider(TimeUnit.SECONDS,
                                                        (su.getAgentVusers().size()>0)
                                                        ? su.getAgentVusers().get(0).getProfile().m_runSettings.getDatabankPreparationTimeout()
                                                        : 30 /*seconds*/,
                                                        new OltAgentDatabankProviderConfiguration(m_fullSessionName, su, m_clusterConnectionSpec));

                        // The first request of a session installs its provider. A later request
                        // keeps the existing one unless its instance name differs from the current
                        // session, and then the Error thrown below is caught by the Throwable
                        // handler and reported through the callback.
                        if (databankProvider.compareAndSet(null, acquiredProvider)) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Setup new databank provider for session '" + m_fullSessionName + "'");
                            }
                        } else {
                            if (logger.isDebugEnabled()) {
                                logger.debug("We already have a provider for session '" + getDatabankProvider().getInstanceName()+ "'");
                            }
                            if ( !getDatabankProvider().getInstanceName().equals(m_fullSessionName)) {
                                    //stop everything completely if we have a session name mismatch
                                    throw new Error("Databank provider for session '" + getDatabankProvider().getInstanceName() + "' was setup, but we received a " +
                                                          "start request for session '" + m_fullSessionName + "'! " +
                                                          "This is a bug, we cannot handle this condition and will quit now.");
                            }
                        }
                        // On success this method sends no callback itself; the users and their
                        // callback id go to the rampup starter.
                        m_agentRampupStarter.addVUs(agentVusers, callbackID);
                        if(logger.isDebugEnabled()) {
                            StringBuilder buf = new StringBuilder();
                            buf.append("<IVUsStartVUsers>\r\n");
                            if(m_session != null) {
                                buf.append(m_session.toString());
                            }

                            if(m_profiles != null && m_profiles.size() > 0) {
                                for (AgentInfoProfile profile : m_profiles.values()) {
                                    buf.append(profile.toString());
                                }
                            }
                            if(su.getAgentInfoRampup() != null) {
                                buf.append(su.getAgentInfoRampup().toString());
                            }
                            if(agentVusers != null && agentVusers.size() > 0) {
                                buf.append("<AgentInfors size=\"").append(agentVusers.size()).append("\" >\r\n");
                                for(int i = 0; i < agentVusers.size(); ++i) {
                                    buf.append((agentVusers.get(i)).toString());
                                }
                                buf.append("</AgentInfors>\r\n");
                            }
                            buf.append("</IVUsStartVUsers>\r\n");
                            if(logger.isDebugEnabled()){logger.debug(buf.toString());}
                    }
                } catch (Exception e) {
                        errorString = ExceptionUtilities.getErrorDescription(e);
                        logger.error("Exception in handleStartUsers: " + errorString, e);
                    } catch (Throwable e) {
                        errorString = "Error in handleStartUsers: " + e.getMessage();
                        logger.error(errorString, e);
                    }
                    // A callback is sent here only on error or when no users were built. In the
                    // empty case errorString is still null, so the callback carries null and the
                    // fatal log prints null.
                    if(errorString != null || agentVusers.size()==0) {
                        ICntrlCallback_callbackForIvus(callbackID, errorString);
                        logger.fatal(errorString);
                    }
                }
                finally {
                    rampupLock.unlock();
                }
            }
        };
        t.setName("StartUsers");
        t.start();
    }

    /**
     * Maps the request kind stored for the callback id to a reported state. 401 sends 2, 402 sends
     * 3, 403 sends 4 without changing m_state, and 404 sends 6; an unknown id gives -1 and sends
     * nothing. Only the 401 case checks the pool queue sender for null.
     */
    public void ICntrlCallback_callbackForIvus(int callbackID, String errStr) {
        try {
            int calledState = getAgentState(callbackID);
            switch(calledState) {
                case 401:
                    m_state = 2;
                    if(this.logger.isDebugEnabled()){this.logger.debug("<IVUsCallback state=\"Initialized\" callbackid=\"" + callbackID + "\"error=\"" + errStr + "\" />\r\n");}
                    if(this.m_agentPoolQueueSender != null) {
                        this.m_agentPoolQueueSender.sendAgentState(m_state, callbackID, errStr);
                    }
                    break;
                case 402:
                    m_state = 3;
                    if(this.logger.isDebugEnabled()){this.logger.debug("<IVUsCallback state=\"StartUsers\" callbackid=\"" + callbackID + "\"error=\"" + errStr + "\" />\r\n");}
                    this.m_agentPoolQueueSender.sendAgentState(3, callbackID, errStr);
                    break;
                case 403:
                    if(this.logger.isDebugEnabled()){this.logger.debug("<IVUsCallback state=\"RunControl\" callbackid=\"" + callbackID + "\"error=\"" + errStr + "\" />\r\n");}
                    this.m_agentPoolQueueSender.sendAgentState(4, callbackID, errStr);
                    break;
                case 404:
                    m_state = 6;
                    if(this.logger.isDebugEnabled()){this.logger.debug("<IVUsCallback state=\"ShutDown\" callbackid=\"" + callbackID + "\"error=\"" + errStr + "\" />\r\n");}
                    this.m_agentPoolQueueSender.sendAgentState(6, callbackID, errStr);
            }
        } catch (final JMSException e) {
            this.logger.fatal("Exception in callbackForIvus", e);
        }
    }

    /**
     * Must run before any request can be handled. It sets the credentials factory, opens the pool
     * queue sender and then the pool topic subscriber, after which requests may arrive. It then
     * sends state 1, starts the report sender, sends debug info, starts hardware monitoring and
     * the bytes-report timer, and builds the controller last.
     */
    public void init(final NodeConnectionSpec clusterConnectionSpec, final NodeConnectionSpec clusterHttpConnectionSpec,
                     final String agentID, final String agentToken, final String queueName, final String topicName)
            throws NamingException, JMSException, SharedDataException {
        System.setProperty("expected.eload.version", "8.00");
        m_agentID = agentID;
        m_clusterConnectionSpec = clusterConnectionSpec;
        m_clusterHttpConnectionSpec = clusterHttpConnectionSpec;
        repositoryProvider = RepositoryProviderFactory.getInstance("oracle.oats.repository.agent.olt",
                clusterHttpConnectionSpec);

        if(this.logger.isDebugEnabled()){this.logger.debug("init(" + m_clusterConnectionSpec.getUrl() + ", " + clusterHttpConnectionSpec + ", " + agentID + "," + "****" + "," + queueName + "," + topicName + ")");}
        // The JNDI context is only opened here and closed in the finally block; the wrappers are
        // built through the factory instead.
        InitialContext ctx = JndiLookup.createInitialContext(this.m_clusterConnectionSpec, false);

        try {
            m_agentJMSFactory = new AgentWrapperFactory(agentID, agentToken);
            if(this.logger.isDebugEnabled()){this.logger.debug("Set agent credentials");}
            m_agentPoolQueueSender = m_agentJMSFactory
                    .createQueueWrapper(clusterConnectionSpec, queueName, 0);
            m_agentPoolQueueSender.createSenderReceiver(true, null);
            if(this.logger.isDebugEnabled()){this.logger.debug("Created pool queue sender");}
            // Kept in the field, so destruct() closes this subscriber.
            m_agentPoolTopicSubscriber = m_agentJMSFactory
                    .createTopicWrapper(clusterConnectionSpec, topicName, 0);
            m_agentPoolTopicSubscriber
                    .createSenderReceiver(false,
                            agentPoolTopicListener, "AgentID in ( \'#all#\', \'" + agentID + "\' )");
            if(this.logger.isDebugEnabled()){this.logger.debug("Created pool topic subscriber");}

            // State 1 is sent with callback id 0, since no request has been received yet.
            this.m_state = 1;
            this.m_agentPoolQueueSender.sendAgentState(m_state, 0, "");
            if(this.logger.isDebugEnabled()){this.logger.debug("Sent CREATED notification, starting Report Sender thread");}
            m_reportSender = ReportSender.getTheReportSender();
            m_reportSender.setCallback(this);
            m_reportSender.startWork();
            
            if(this.debugInfo != null){
                m_agentPoolQueueSender.sendAgentDebugInfo(agentID, debugInfo);
                logger.debug("Sent Agent Debug Info !");
            }
            
            //Collect Hardware Config
            if(HEMonitorController.getInstance().isUseHardwareEstimation()) {
                HEMonitorController.getInstance().startMonitoring();
            }
            
            //Schedule the bytes report consumer to send reports at the report interval
            int reportInterval = new Integer(System.getProperty("javaagent.reportSenderInterval", "5000"));
            BytesReportConsumerTimerTask.getDefaultInstance().setCallback(this);
            new Timer().schedule(BytesReportConsumerTimerTask.getDefaultInstance(), 0L, reportInterval);

            // Construct AgentController
            m_controller = AgentController.getInstance(queueName, clusterConnectionSpec,m_agentJMSFactory, this,agentID);
        } finally {
            ctx.close();
        }

    }
    
    /**
     * Releases two permits: handleAssignAgent takes one for the assignment without a session name
     * that ends the run and one for the next session's assignment.
     */
    public void reportSenderAllVUsDoneRaceConditionSemaphorePermit () {
        reportSenderAllVUsDoneRaceConditionSemaphore.release(2);
    }

    /**
     * Copies each definition into the console counter type, with the interval cast to int, and
     * sends the array in one message. validateConnection runs first and can end the process; a
     * JMSException is only logged.
     */
    public void sendCounterDefinitions(CounterDefinition[] counterDefinitions) {
        try {
            oracle.oats.client.console.counter.CounterDefinition[] arr =
                new oracle.oats.client.console.counter.CounterDefinition[counterDefinitions.length];

            for(int i = 0; i < counterDefinitions.length; ++i) {
                arr[i] = new oracle.oats.client.console.counter.CounterDefinition(counterDefinitions[i].m_idString, counterDefinitions[i].m_name,
                        counterDefinitions[i].m_tuple1, counterDefinitions[i].m_tuple2, counterDefinitions[i].m_tuple3, counterDefinitions[i].m_tuple4,
                        counterDefinitions[i].m_aggregator_class, counterDefinitions[i].m_tuple5, (int)counterDefinitions[i].m_interval);
            }

            this.validateConnection();
            AgentQueueWrapper counterAnnouncementSender = this.getCounterAnnouncementSender();
            if(counterAnnouncementSender == null) {
                throw new JMSException("No counter announcement sender available");
            }

            counterAnnouncementSender.sendCounterDefinitions(arr);
        } catch (JMSException e) {
            this.logger.error("JMSException sending counter definitions", e);
        }

    }

    /**
     * Counter ids are strings parsed as integers. i is kept outside the loop so the handler can
     * name the failing entry; for example, an id of "abc" at index 2 logs Counter ID #2 and
     * nothing is sent.
     */
    public void sendCounterValues(CounterValueRecord[] counterValues) {
    	
    	int i = 0;
    	
        try {
            oracle.oats.client.console.counter.CounterValueRecord[] arr =
                new oracle.oats.client.console.counter.CounterValueRecord[counterValues.length];

            for(i = 0; i < arr.length; ++i) {
                arr[i] = new oracle.oats.client.console.counter.CounterValueRecord(Integer.parseInt(counterValues[i].m_id),
                        counterValues[i].m_timestamp, counterValues[i].m_value, counterValues[i].m_weight);
            }

            this.validateConnection();
            AgentQueueWrapper counterSender = this.getCounterSender();
            if(counterSender == null) {
                throw new JMSException("No counter sender available");
            }

            counterSender.sendCounterValues(arr);
        } catch (NumberFormatException nfe) {
            this.logger.error("Counter ID #" + i + " must be a number: " + counterValues[i].m_id, nfe);
        } catch (JMSException e) {
            this.logger.error("JMSException sending counter values", e);
        }

    }

    /**
     * Converts both definitions and values, then sends them in one message, tagged with the
     * session name, through the raw import sender. validateConnection does not check that sender,
     * so when it is null the JMSException below is only logged. The send time is logged at debug
     * level.
     */
    public void sendCounterValuesRaw(String sessionName, CounterDefinition[] counterDefinitions, CounterValueRecord[] counterValues){
        int i = 0;
        try{
            ICounterDefinition[] defs = new ICounterDefinition[counterDefinitions.length];
            for(i = 0; i < counterDefinitions.length; ++i){
                defs[i] = new oracle.oats.client.console.counter.CounterDefinition(counterDefinitions[i].m_idString, counterDefinitions[i].m_name,
                        counterDefinitions[i].m_tuple1, counterDefinitions[i].m_tuple2, counterDefinitions[i].m_tuple3, counterDefinitions[i].m_tuple4,
                        counterDefinitions[i].m_aggregator_class, counterDefinitions[i].m_tuple5, (int)counterDefinitions[i].m_interval);
            }

            ICounterValue[] vals = new ICounterValue[counterValues.length];
            for(i=0; i<vals.length;++i){
                vals[i] = new oracle.oats.client.console.counter.CounterValueRecord(Integer.parseInt(counterValues[i].m_id),
                        counterValues[i].m_timestamp, counterValues[i].m_value, counterValues[i].m_weight);
            }

            this.validateConnection();
            AgentQueueWrapper counterSender = getCounterImportSender();
            if(counterSender == null){
                throw new JMSException("No counter sender available");
            }
            long start = System.currentTimeMillis();
            if(logger.isDebugEnabled()){
                logger.debug("Sending raw counters to JMS Queue");
            }
            counterSender.sendCounterValuesRaw(sessionName, defs, vals);
            if(logger.isDebugEnabled())
                logger.debug("Send complete in " + (System.currentTimeMillis() - start) + "ms");
        } catch (NumberFormatException nfe){
            this.logger.error("Counter ID #" + i + " must be a number: " + counterValues[i].m_id, nfe);
        } catch (JMSException e) {
            this.logger.error("JMSException sending counter values", e);
        }
    }

    /**
     * Sends the text with this agent's id through the wrapper that getMessageSender returns. A
     * missing wrapper or send failure is only logged.
     */
    public void sendReportMessage(String msg) {
        try {
            this.validateConnection();

            AgentQueueWrapper messageSender = this.getMessageSender();
            if(messageSender == null) {
                throw new JMSException("No message sender available");
            }
            messageSender.sendReportMessage(msg, m_agentID);
        } catch (JMSException e) {
            this.logger.error("Error sending a report message", e);
        }

    }
    
    /**
     * Sends each record separately, with the session JMS properties, so a JMSException on one
     * record is logged and the rest are still sent. Monitoring records get this agent's id set
     * first.
     */
    public void sendHardwareEstimationReport(EstimationModel[] msgArr) {
        for (EstimationModel msg : msgArr) {
            try {
                if(msg instanceof MonitoringRecord){
                   ((MonitoringRecord)msg).setAgentId(m_agentID); 
                }
                m_hardwareEstimationSender.sendRequestObject(msg,m_jmsProperties);
            } catch (JMSException e) {
                this.logger.error("JMSException sending vusers log", e);
            }
        }        
    }

    /**
     * Send vusers reports through the status publisher
     * @param list the reports to send
     */
    public void sendVusersReport(List<IReport> list) {
         // Reports for which prepareReport returns null are skipped. Each report's index and the
         // combined list's index are reset to 0 before publishing, so the receiver reads every
         // list from its start.
         try {           
            VariantList allReports = new VariantList();
            VariantList report = null;            
              for(int i=0;i<list.size();i++){  
                 report = ReportMaker.prepareReport( list.get(i) );                 
                 if(report != null){
                     if(logger.isDebugEnabled()) {
                         logger.debug(ReportMaker.ConvertReportToXMLString(report));
                     }
                     report.resetIndex(0);                     
                     allReports.add(report);
                 }
             }
            allReports.resetIndex(0);
            getStatusPublisher().sendVusersReport(allReports);
          } catch (JMSException e) {
             this.logger.error("JMSException sending vusers report", e);
         }
     }
    
    /**
     * The bytes go out over the VU log queue with the session's JMS properties, and a failure is
     * only logged.
     */
    public void sendBytesReport(byte[] byteArray, int offset, int len) {
        try {
            m_vulogSender.sendBytesReport(byteArray, 0, len,m_jmsProperties);
        } catch (JMSException e) {
            this.logger.error("JMSException sending vusers log", e);
        }
    }

    /**
     * -1 for a callback id that was never recorded, which ICntrlCallback_callbackForIvus treats as
     * nothing to report.
     */
    private int getAgentState(long callbackid) {
        Integer rc = this.m_agentStateTable.get(new Long(callbackid));
        return rc != null?rc.intValue():-1;
    }

    /**
     * Records which request kind (the int passed in as agentState) owns a callback id, so the
     * later callback reports the matching state. The map is a ConcurrentHashMap, written from the
     * JMS listener threads and from the StartUsers thread.
     */
    private void setAgentState(long callbackid, int state) {
        this.m_agentStateTable.put(new Long(callbackid), new Integer(state));
    }

    /**
     * Ends the process when the status publisher or the counter wrappers are missing. The logged
     * name is the last missing one checked; since both counter getters return the same field, a
     * null counter sender is always logged as CounterAnnouncementSender.
     */
    private void validateConnection(){
        boolean exit = false;
        String publisher = null;
        if ( getStatusPublisher() == null) {
            exit = true;
            publisher ="StatusPublisher";
        }
        if ( getCounterSender() == null ) {
            exit = true;
            publisher = "CounterSender";
        }
        if ( getCounterAnnouncementSender() == null ) {
            exit = true;
            publisher = "CounterAnnouncementSender";
        }
        if (exit) {
            // Wait for possible forced shutdown before exiting.
            for (int i = 0; m_stop.get() && i < 3; i++) {
                try {
                    this.logger.info("[Force to shutdown]The agent is terminating by force.");
                    TimeUnit.SECONDS.sleep(60);
                } catch (InterruptedException e) {
                    continue;
                }
            }
            this.logger.fatal("Null " + publisher + " detected. Agent terminated.");
            System.exit(0);
        }
    }

    /**
     * Both counter getters return the same wrapper. They are protected, so a subclass can route
     * announcements and values to different queues.
     */
    protected AgentQueueWrapper getCounterAnnouncementSender() {
        return this.m_counterSender;
    }

    protected AgentQueueWrapper getCounterSender() {
        return this.m_counterSender;
    }

    protected AgentQueueWrapper getCounterImportSender() {
        return this.m_rawImportSender;
    }

    protected AgentQueueWrapper getMessageSender() {
        return this.m_counterSender;
    }

    /**
     * provides a simple repository provider for the OLT agent
     */
    @Override
    public RepositoryProvider getRepositoryProvider() {
        return repositoryProvider;
    }

    /**
     * Builds a controller name from the host names and ports of the connection spec's endpoints.
     */
    private String connectionSpecToControllerName(NodeConnectionSpec connectionSpec) {
        // Joins each endpoint's host and port followed by a tilde. For example, host h1 on port
        // 8080 and host h2 on port 9090 give "h18080~h29090~".
        Endpoint[] endpoints = connectionSpec.getEndpoints();
        StringBuilder buffer = new StringBuilder(30);
        for (Endpoint endpoint : endpoints) {
            buffer.append(endpoint.getHostname()).append(endpoint.getPort()).append('~');
        }
        return buffer.toString();
    }

    /**
     * @return the databank provider of the current session, or null if none is set up
     */
    public DatabankProvider getDatabankProvider() {
        return databankProvider.get();
    }
}
