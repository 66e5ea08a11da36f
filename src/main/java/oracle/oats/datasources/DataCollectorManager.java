package oracle.oats.datasources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;

import javax.naming.NamingException;

import oracle.oats.client.IPollResponse;
import oracle.oats.client.PollResponseClient;
import oracle.oats.client.console.counter.CounterDefinition;
import oracle.oats.client.console.counter.CounterValueRecord;
import oracle.oats.client.console.counter.DataSourceAlertMessage;
import oracle.oats.client.console.counter.ICounterDefinition;
import oracle.oats.client.console.counter.ICounterValue;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.datasources.messaging.DataCollectorProtocolState;
import oracle.oats.datasources.metadatas.Finder;
import oracle.oats.datasources.metadatas.GenericAgent;
import oracle.oats.datasources.metadatas.IDataSourceAgentMetadata;
import oracle.oats.dc.api.DataCollectorListener;
import oracle.oats.dc.api.DataCollectorProtocolManagerBase;
import oracle.oats.dc.api.DataCollectorProtocolManagerRemote;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.jms.empjmswrapper.JMSWrapper;
import oracle.oats.request.datasources.NotifyDiscoveryResults;
import oracle.oats.request.datasources.RequestAddCounterValue;
import oracle.oats.request.datasources.RequestDataSourceAlert;
import oracle.oats.request.datasources.RequestDefineCounter;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.server.mbean.SharedTimer;
import oracle.oats.server.timer.TimerEventListener;
import oracle.oats.server.timer.TimerMBean;
import oracle.oats.services.WorkstationManager.IWorkstationManager;

import org.apache.log4j.Logger;

/**
 * This service manages data sources and data collectors. It provides the following tasks:<P>
 * <UL>
 * <LI>Tracking running data collectors
 * <LI>Tracking running data sources, discovery requests, and their subscribers
 * <LI>Starting new data collectors
 * <LI>Finding available data collectors and assigning data sources and discovery requests to them
 * </UL>
 * <P>
 * Note that this class has methods that are also defined for the data collector; this is because
 * this class is both a Data Source Server and a Data Collector Listener.
 *
 */
public class DataCollectorManager extends PollResponseClient
    implements DataCollectorListener, IDataSourceServer, TimerEventListener
{
    private static final long serialVersionUID = 1L;

    /** The log handle for this class. */
    private static Logger s_logger = Logger.getLogger(DataCollectorManager.class.getName());

    /** The version number. */
    private static final int VERSION = 2;

    /** The default value for an idle timeout for data collectors. */
    public static final int DEFAULT_COLLECTOR_IDLE_TIME = 10*60*1000; // 10 minutes


    /** AgentManagerConnectionSpec of Cluster worknode. */
    private static NodeConnectionSpec CLUSTER_CONNECTION_SPEC;
    static {
        CLUSTER_CONNECTION_SPEC = OatsConfigurationManager.getInstance().getClusterConnectionSpec(); 
    }
    
    /**
     * A table tracking all data collectors that are currently running, local and remote.
     */
    private Map<String, DataCollectorConnectionInfo> m_dataCollectorProxys;
    
    /**
     * A table of all running data sources. The key is the string of their tsid.
     */
    private Map<String, OneDataSource> m_datasources;
    
    /**
     * A table of all running discovery requests, by reqid.
     */
    private Map<String, OneDiscoverRequest> m_discoveries;
    
    /**
     * The hash map of all the alter ids to tsids.
     */
    private Map<String, String> m_allAlertsToTS;

    /**
     * A table tracking all data collectors that are in the process of starting.
     * Entries are copied from this table to m_dataCollectorProxys when the connection is made from the data collector.
     */
    private Map<String, DataCollectorConnectionInfo> m_pendingDCProxys;
    
    /**
     * A table for tracking data collector startup failures, used to generate appropriate error messages.
     */
    private Map<String, DCStartupFailure> m_failedDCStarts;

    /**
     * A table of lock objects for each data collector that has been started but has not yet reported back
     * that its connection to the data collector manager has been established.
     */
    private Map<String,Object> m_dcLocks;
	
    /** The subscription handler for this server. */
    private SubscriptionHandler m_subscription;

    /** The connection to the actual data collectors. */
    private DCController m_dcController;

    /**
     * The timeout after which an idle data collector should be stopped.
     * The timeout is in milliseconds.
     */
    private int m_collectorIdleLimit = DEFAULT_COLLECTOR_IDLE_TIME;
    
    /** The timer handle of the idle timer, or null if not currently running. */
    private TimerTask m_idleTimer = null;
    
    /** The handle to the Workstation manager. */
    private IWorkstationManager m_workstationManager;

    /**
     * Instantiates a new data collector manager bean.
     * @throws DataSourceException error setting up the connection to the data collectors
     */
    public DataCollectorManager() throws DataSourceException
    {
        // All tables are synchronized maps because callbacks arrive on other threads. Iterating
        // any of them still requires locking the map itself.
        m_dataCollectorProxys = Collections.synchronizedMap(new HashMap());
        m_pendingDCProxys = Collections.synchronizedMap( new HashMap() );
        m_failedDCStarts = Collections.synchronizedMap( new HashMap() );
        m_datasources = Collections.synchronizedMap( new HashMap() );
        m_discoveries = Collections.synchronizedMap( new HashMap() );
        m_allAlertsToTS = Collections.synchronizedMap( new HashMap() );
        m_dcLocks = Collections.synchronizedMap( new HashMap() );
        m_subscription = new SubscriptionHandler();

        // Create and initialize the connection manager for the native processes.
        try {
            JMSConnection cxn = new JMSConnection();
            m_dcController = new DCController( this, cxn);
        } catch (Exception e) {
            // Any setup failure, including the JMS connection, surfaces as a framework setup
            // error.
            throw new DataSourceException(0, "ds.frameworkSetupError", e);
        }
    }

    /**
     * Returns the EJB handle for the DC protocol manager.
     * @return the EJB remote handle
     */
    private DataCollectorProtocolManagerBase getDCProtocolManager() {
		DataCollectorProtocolManagerBase fwm = (DataCollectorProtocolManagerRemote) JndiLookup.lookupEJB("oracle_oats_dc_DCProtocolManager", DataCollectorProtocolManagerRemote.class);
		return fwm;
	}

    /**
     * {@inheritDoc}
     */
    public void addAlert(OneDataSource ds, OneAlert alert) throws DataSourceException
    {
        if (ds == null) {
            throw new DataSourceException(0, "nullParameter", new Object[]{"ds"}, null);
        }
        if (alert == null) {
            throw new DataSourceException(0, "nullParameter", new Object[]{"alert"}, null);
        }
        // TSIDs are compared with != rather than equals. When the TSID is an object type, this is
        // a reference comparison.
        if (ds.getTSID() != alert.getTSID()) {
            throw new DataSourceException(0, "ds.dsAlertMismatch", new Object[]{ds, alert}, null);
        }
        // The alert-to-TSID mapping is recorded before the protocol manager is told. If the remote
        // call throws, the mapping and the alert on ds remain.
        m_allAlertsToTS.put(alert.getAlertID(), ds.getTSID());
        ds.addAlert(alert);
        DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
        fwm.addAlert(ds.getDCID(), alert.getTSID(), alert.getAlertType(), alert.getAlertID(), alert.getProperties());
    }
    
    /**
     * {@inheritDoc}
     */
    public void addMonitorSubscriber(String[] ids, ISubscriber sub) throws DataSourceException
    {
        // Each id is checked only as it is reached. A missing id throws after earlier ids have
        // already been subscribed, and those subscriptions are not rolled back.
        for (int i=0; i<ids.length; i++) {
            OneDataSource ds = m_datasources.get(ids[i]);
            if (ds == null) {
                throw new DataSourceException(0, "ds.tsNotFound", new Object[]{ids[i]}, null);
            }
            // The subscription is counted before the data source accepts the subscriber, and
            // undone in the finally block if addSubscrible throws, keeping the handler's count in
            // step.
            m_subscription.startOneSubscription(sub);
            boolean succeeded = false;
            try {
                ds.addSubscrible(sub);
                succeeded = true;
            } finally {
                if ( ! succeeded) {
                    m_subscription.stopOneSubscriber(sub);
                }
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void clearDiscoveryResults()
    {
        return; // do nothing
    }

    /**
     * A command used to configure data collectors. Currently, this is not a supported
     * function and does nothing.
     *
     * @param agentConfigFile The path to the agent configuration file.
     * @param discoveryConfigFile The path to the discovery configuration file (currently unused and ignored).
     * @throws DataSourceException error reading configuration file
     */
    public void configure(String agentConfigFile, String discoveryConfigFile) throws DataSourceException
    {
        return;
    }

	/**
	 * {@inheritDoc}
	 */
	public void disconnectFramework(String dcId) {
		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		fwm.disconnectFramework(dcId);
	}

	/**
	 * {@inheritDoc}
	 */
	public void discoverMetrics(String dcID, String agentid, String requestid, Properties props) {
		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		fwm.discoverMetrics(dcID, agentid, requestid, props);
	}

    /**
     * Finds a currently running data collector running on the given node
     * (defined by its cluster's connection spec), or starts a new
     * data collector process to handle the request.
     *
     * @param nodeSpec AgentManagerConnectionSpec of machine running data collector
     * @return the id of a data collector (possibly newly started), or <code>null</code> if none is available
     * @throws DataSourceException process error
     */
    public synchronized String findAvailableDC(NodeConnectionSpec nodeSpec) throws DataSourceException
    {
        // Go through the list of currently running data collectors, and see if one is there.
        synchronized (m_dataCollectorProxys) {
            Iterator iterator = m_dataCollectorProxys.values().iterator();
            while (iterator.hasNext()) {
                DataCollectorConnectionInfo dc = (DataCollectorConnectionInfo) iterator.next();
                // Any running collector whose agent-manager spec equals nodeSpec is reused; the first
                // match in map iteration order wins.
                if (nodeSpec.equals(dc.getAgentManagerConnectionSpec())) {
                    return dc.getID();
                }
            }
        }

        // No data collectors found, so start a new one.
        try {
            // New collectors always use the cluster connection spec loaded once at class
            // initialization, with nodeSpec as the agent-manager spec.
            String dcid = startDataCollector(CLUSTER_CONNECTION_SPEC, nodeSpec);
            // A collector that connected within the timeout is found among the running proxies.
            // One still connecting is found in the pending table, and its id is returned even
            // though it may never connect.
            DataCollectorConnectionInfo dc = m_dataCollectorProxys.get(dcid);
            if (dc==null) dc = m_pendingDCProxys.get(dcid); 
            if (dc==null) {
            	return null;
            }else {
                return dc.getID();
            }
        } catch (Exception e) {
            throw new DataSourceException(0, "Configuration error in workstation " + nodeSpec, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public IDataSourceAgentMetadata getAgentMetaData(String agentName)
    {
        return Finder.getInstance().getDataSourceAgentMetadata(agentName);
    }

    /**
     *{@inheritDoc}
     */
    public ISubscriber getDataSourceSubscriber() throws DataSourceException
    {
        return null;
    }
    
    /**
     * Returns the Properties of the data collector associated with this server.
     * @param osType that is windows or linux
     * @return The complete set of properties for the data collector process
     * @throws DataSourceException if error is there in dc.properties
     */
    public Properties getDCProperties(int osType) throws DataSourceException {
        return m_dcController.getDCProperties();
    }

	/**
	 * {@inheritDoc}
	 */
	public void getDebugInfo(String dcID, String debugInfo) {
		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		fwm.getDebugInfo(dcID, debugInfo);
	}

	/**
	 * {@inheritDoc}
	 */
    public Properties getDiscoveryResult(OneDiscoverRequest discReq, int resultNum) throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return new Properties();
    }
    
    /**
     * {@inheritDoc}
     */
    public int getDiscoveryResultCode(OneDiscoverRequest discReq) throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return 0;
    }
    
    /**
     * {@inheritDoc}
     */
    public int getDiscoveryResultCount(OneDiscoverRequest discReq) throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return 0;
    }
    
    /**
     * {@inheritDoc}
     */
    public Throwable getDiscoveryResultError(OneDiscoverRequest discReq) throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return null;
    }

    /**
     * Returns a handle to the data collector protocol manager EJB.
     * @return a handle to the data collector protocol manager EJB
     */
    public DataCollectorProtocolManagerBase getFramework()
    {
    	DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
        return fwm;
    }

    /**
     * Returns the connection information for a data collector given its id.
     * This method is not part of the data collector API; this bean is called
     * directly from other components to retrieve this value.
     *
     * @param dcId the data collector ID
     * @return the connection information, or <code>null</code> if not found
     */
    public DataCollectorConnectionInfoImpl getDC(String dcId)
    {
        return (DataCollectorConnectionInfoImpl) m_dataCollectorProxys.get(dcId);
    }

    /**
     *{@inheritDoc}
     */
    public JMSConnection getJMSConnection()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Properties getLastDiscoveryResult(int resultNum)
    {
        // Nothing to do, since results are handled in separate messages
        return new Properties();
    }
    
    /**
     *{@inheritDoc}
     */
    public int getLastDiscoveryResultCode() throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return 0;
    }
    
    /**
     *{@inheritDoc}
     */
    public int getLastDiscoveryResultCount()
    {
        // Nothing to do, since results are handled in separate messages
        return 0;
    }
    
    /**
     *{@inheritDoc}
     */
    public Throwable getLastDiscoveryResultError() throws DataSourceException
    {
        // Nothing to do, since results are handled in separate messages
        return null;
    }

    /**
     * Returns the maximum idle time before a data collector is stopped.
     * @return the maximum idle time in milliseconds
     */
    public int getMaxCollectorIdleTime()
    {
        return m_collectorIdleLimit;
    }

    /**
     * Returns a subscriber handle given its id, for use by providers.
     *
     * @param subKey The subscriber key.
     * @return The subscriber. If not found, returns <code>null</code>.
     */
    public JMSWrapper getSubscriberWrapper(String subKey)
    {
        return m_subscription.getSubscriber(subKey);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAgentSupported(String AgentName)
    {
        return Finder.getInstance().containsAgent(AgentName);
    }

    /**
     * Lists the names of the agents supported by this server.
     * This call does not throw an exception.
     * @return A (possibly empty) list of agent names.
     */
    public String[] iterateAllAgents()
    {
        // The agent list is fetched twice. If it changes in between, toArray allocates a new array
        // of the right size.
        String[] result = new String[Finder.getInstance().listAgents().size()];
        result = Finder.getInstance().listAgents().keySet().toArray(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public String[] listAllAvailableAgents()
    {
        return iterateAllAgents();
    }

    /**
     * {@inheritDoc}
     */
    public DataCollectorConnectionInfoImpl[] listAllDataCollectors()
    {
        // Only collectors that have connected are listed; pending ones are not.
        return m_dataCollectorProxys.values().
            toArray(new DataCollectorConnectionInfoImpl[0]);
    }

    /**
     * {@inheritDoc}
     */
    public OneDataSource[] listAllRunningDataSource(String subscriberKey)
    {
        OneDataSource[] allDataSources = m_datasources.values().
            toArray(new OneDataSource[0]);
        // A null key returns every running data source rather than none.
        if (subscriberKey == null) {
            return allDataSources;
        }
        List<OneDataSource> list = new ArrayList<OneDataSource>();
        for(int i=0; i<allDataSources.length; i++) {
            if (allDataSources[i].isSubscribedBy(subscriberKey)) {
                list.add(allDataSources[i]);
            }
        }
        return list.toArray(new OneDataSource[0]);
    }
	
    /**
     * Returns the list of all current subscribers.
     * @return the list of all current subscribers
     */
    public String[] listSubscribers()
    {
        return m_subscription.listSubscribers();
    }

    /**
     * {@inheritDoc}
     */
    public void onAlertMessage(String dcID, String tsid,
			String alertid, boolean alertState, String message, long timestamp)
    {
		// The counter key is the cluster spec, a slash, then the TSID; the same form is used in
		// onTimeSeriesMessage and sendCounterDefinition so alerts, values and definitions refer to
		// one counter.
		DataSourceAlertMessage alert = new DataSourceAlertMessage(CLUSTER_CONNECTION_SPEC.toString() + "/" + tsid, alertid,
                alertState, message, timestamp/1000);
        if (alertState) { // up-alerts (alertState==true) are errors; down-alerts (alertState==false) are info messages
            s_logger.error(alert.toString());
        } else {
            s_logger.info(alert.toString());
        }
		// String.valueOf(null) yields "null", so a null tsid looks up that key rather than
		// throwing.
		OneDataSource ds = m_datasources.get( String.valueOf(tsid));
		if (ds==null) {
            s_logger.warn("Received alert for unknown datasource: tsid="+tsid + " alertid="+alertid);
            s_logger.warn(alert.toString());
            addResponse(IPollResponse.SYSTEM_ERROR, "Received alert for unknown datasource: tsid="+tsid + " alertid="+alertid);
            return;
		}
		// Only alerts for a known data source keep the collector out of idle shutdown.
		markDataCollectorBusy(dcID, timestamp);
        RequestDataSourceAlert alertRequest = new RequestDataSourceAlert(alert);
        sendMessage(ds.getSubscribers(), alertRequest);
    }

	/**
	 * {@inheritDoc}
	 */
	public void onDebugInfo(String status) {
        s_logger.info(status);
	}

    /**
     * {@inheritDoc}
     */
	public void onDiscovery(String requestid, int resultCode, Properties[] results) {
		OneDiscoverRequest discReq = m_discoveries.get(requestid);
		if (discReq==null) {
			s_logger.warn("discovery result with no matching request: requestid="+requestid);
			return;
		}
        // The request is removed as soon as its result arrives, so a second result for the same
        // request id is logged as unmatched and dropped.
        m_discoveries.remove(requestid);
        if (s_logger.isDebugEnabled()) {
            int count = 0;
            if (results != null) {
                count = results.length;
            }
            // Logged at info level but only when debug is enabled, so the summary appears only in
            // debug configurations.
            s_logger.info("discovery response: requestid=" + requestid 
                            + " resultCode=" + resultCode 
                            + " resultCount=" + count);
            if (results != null) {
                for (int i=0; i<results.length; i++) {
                    StringBuilder sb = new StringBuilder(512);
                    sb.append(" result ");
                    sb.append(String.valueOf(i));
                    sb.append(": ");
                    Iterator iter = results[i].keySet().iterator();
                    while (iter.hasNext()) {
                        String key = (String)iter.next();
                        String val = results[i].getProperty(key);
                        sb.append(key);
                        sb.append("=");
                        sb.append(val);
                        sb.append(" ");
                    }
                    s_logger.debug(sb.toString());
                }
            }
        }
		// Uses the current time rather than a message timestamp, since discovery results carry
		// none.
		markDataCollectorBusy(discReq.getDCID(), System.currentTimeMillis());
        // Assumes metadata exists for the request's agent; startOneDiscoverRequest rejects unknown
        // agents except when discovery is skipped.
        IDataSourceAgentMetadata amd = getAgentMetaData(discReq.getAgentID());
        DiscoverResult result = amd.handleDiscoveryResult(discReq, resultCode, results);
        if (result != null) {
            NotifyDiscoveryResults ndr = new NotifyDiscoveryResults(discReq.getDcClusterConnectionSpec(), discReq.getReqID(), result);
            sendMessage(discReq.getSubscribers(), ndr);
        }
	}

    /**
     * {@inheritDoc}
     */
    public void onFrameworkConnect(String dcId)
    {
        StringBuilder alertMsg = new StringBuilder();
        alertMsg.append("onFrameworkConnect dcid=");
        alertMsg.append(dcId);
        s_logger.info(alertMsg.toString());

        // The collector must have been started through startDataCollector; otherwise there is no
        // pending entry and dc is null.
        DataCollectorConnectionInfo dc = m_pendingDCProxys.remove(dcId);
        m_dataCollectorProxys.put(dc.getID(), dc);
        m_dcController.markProcessStarted(dcId);

        s_logger.info("DataCollector arrived that matches dcid="+dcId + ": " + dc.toString());
        
        // Notify anyone waiting for process startup that the process has connected.
        Object lock = m_dcLocks.remove(dcId);
        // Notifying wakes the thread blocked in startDataCollector. That thread checks the pending
        // table under the same lock before waiting, so an early connect is not missed.
        if (lock != null) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void onFrameworkDisconnect(String dcID)
    {
        s_logger.info("onFrameworkDisconnect dcid=" + dcID);
        DataCollectorConnectionInfoImpl impl = (DataCollectorConnectionInfoImpl) m_dataCollectorProxys.remove(dcID);
        m_dcController.markProcessStopped(dcID);
        // The protocol state for this collector is reset so a later collector with the same id
        // starts fresh.
        DataCollectorProtocolState.getState(dcID).reset();
    }

    /**
     * {@inheritDoc}
     */
	public void onLogMessage(int severity, String messageText) {
        // NOTE: Add workstation number to these logging callback messages!
        switch(severity) {
    
        // Severities outside 1 to 4 are dropped; 3 and 4 are logged only at debug level.
        case 1: // critical
            s_logger.error("Critical from DC: " + messageText);
            break;
            
        case 2: // info
            s_logger.info("Info from DC: " + messageText);
            break;
    
        case 3: // verbose
        case 4: // debug
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Info from DC: " + messageText);
            }
            break;
    
        default:
            // Nothing to do
        }
    }

    /**
     * Called by the data collector controller when the process startup fails.
     * <P>
     * This method is called in the callback thread.
     * @param id the id of the data collector
     * @param code a code describing the failure
     * @param reason a text failure reason
     */
    public void onStartDCFailure(String id, int code, String reason)
    {
        // If the process startup was waiting, wake it up.
        Object lock = m_dcLocks.remove(id); 
        if (lock != null) {
            // The failure is stored before notifying so the woken starter finds it when it checks
            // m_failedDCStarts.
            m_failedDCStarts.put(id, new DCStartupFailure(id, code, reason, System.currentTimeMillis()));
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Called when the idle timer is cancelled (by the timer service).
     * <P>
     * NOTE: this method is called in the callback thread pool.
     * @param tt the idle timer that has been cancelled
     */
    public void onTimerCancelled(TimerTask tt)
    {
        m_idleTimer = null;
    }

    /**
     * Called when the idle timer triggers (by the timer service).
     * <P>
     * NOTE: this method is called in the callback thread pool.
     * @param tt the idle timer that has fired
     */
    public void onTimerEvent(TimerTask tt)
    {
        s_logger.debug("IDLE TIMER TICK");
        // With no collectors the timer stops itself; the next data source or discovery start
        // restarts it.
        if (m_dataCollectorProxys.size()==0) {
            stopTimer();
            return;
        }
        // A collector is idle if its last activity is older than now minus the limit. With a
        // 600000 ms limit at time 1000000, any collector last active before 400000 qualifies.
        long cutoffTime = System.currentTimeMillis() - m_collectorIdleLimit;
        Map<String, DataCollectorConnectionInfo> candidates = new HashMap<String, DataCollectorConnectionInfo>();

        // Find all collectors older than the cutoff time.
        synchronized (m_dataCollectorProxys) {
            s_logger.debug("Number of data collectors: " + m_dataCollectorProxys.size());
            Iterator iterator = m_dataCollectorProxys.values().iterator();
            while (iterator.hasNext()) {
                DataCollectorConnectionInfo dcp = (DataCollectorConnectionInfo) iterator.next();
                if (dcp.getLastTimestamp() < cutoffTime) {
                    candidates.put(dcp.getID(), dcp);
                }
            }
        }
        s_logger.debug("Number of idle data collectors (after time cutoff): " + candidates.size());

        // Remove anyone with discoveries running.
        synchronized (m_discoveries) {
            Iterator iterator = m_discoveries.values().iterator();
            while (iterator.hasNext()) {
                OneDiscoverRequest req = (OneDiscoverRequest) iterator.next();
                candidates.remove(req.getDCID()); 
            }
        }
        s_logger.debug("Number of idle data collectors (removed those with active discoveries): " + candidates.size());

        // Remove anyone with data sources running.
        synchronized (m_datasources) {
            Iterator iterator = m_datasources.values().iterator();
            while (iterator.hasNext()) {
                OneDataSource ds = (OneDataSource) iterator.next();
                candidates.remove(ds.getDCID()); 
            }
        }
        s_logger.debug("Number of idle data collectors (removed those with active data sources): " + candidates.size());

        // Any collectors still listed have been idle, so stop them
        Iterator iterator = candidates.values().iterator();
        while (iterator.hasNext()) {
            DataCollectorConnectionInfo dcp = (DataCollectorConnectionInfo) iterator.next();
            // Rechecked because activity may have updated the timestamp since the candidates were
            // gathered.
            if (dcp.getLastTimestamp() < cutoffTime) {
                try {
                    stopDataCollector(dcp.getID());
                } catch (DataSourceException e) {
                    s_logger.warn("Error stopping data collector (may not have stopped): "+dcp, e);
                }
            }
        }
    }

    /**
     * Called when an exception is thrown in the idle timer (by the timer service).
     * <P>
     * NOTE: this method is called in the callback thread pool.
     * @param tt the idle timer that had the exception
     * @param thr the exception condition
     */
    public void onTimerException(TimerTask tt, Throwable thr)
    {
        s_logger.warn("Error executing idle timer", thr);
    }

    /**
     * {@inheritDoc}
     */
    public void onTimeSeriesMessage(String dcID, String tsid, Float value, long timestamp)
    {
		OneDataSource ds = m_datasources.get(String.valueOf(tsid));
		if (ds==null) {
            s_logger.warn("Received metric for unknown datasource: tsid="+tsid);
            addResponse(IPollResponse.SYSTEM_ERROR, "Received metric for unknown datasource: tsid="+tsid);
			return;
		}
        IDataSourceAgentMetadata md = getAgentMetaData(ds.getAgentID());
        // Values the metadata rejects are dropped silently, and they do not mark the collector
        // busy.
        if (!md.fixCounterValue(ds, value)) {
            return;
        }
        markDataCollectorBusy(dcID, timestamp);
        // timestamp is in mSec units, and counter value timeStamp is in secs
        CounterValueRecord data = new CounterValueRecord(CLUSTER_CONNECTION_SPEC.toString() + "/" + tsid, 1, timestamp/1000, smartConvert(value.floatValue()));
        RequestAddCounterValue request = new RequestAddCounterValue(new ICounterValue[]{data});
        if (s_logger.isDebugEnabled()) {
            s_logger.debug(data.toString());
        }
        sendMessage(ds.getSubscribers(), request);
    }

    /**
     * {@inheritDoc}
     */
    public void parseMibFile(String filename)
    {
		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		fwm.parseMibFile(filename);
	}

    /**
     * {@inheritDoc}
     */
    public void removeMonitorSubscriber(String[] ids, ISubscriber sub)
        throws DataSourceException
    {
        for (int i=0; i<ids.length; i++) {
            OneDataSource ds = m_datasources.get(ids[i]);
            if (ds == null) {
                throw new DataSourceException(0, "ds.tsNotFound", new Object[]{ids[i]}, null);
            }
            // The subscriber is removed and its count stopped once per id, mirroring the per-id
            // start in addMonitorSubscriber.
            ds.removeSubscriber(sub);
            m_subscription.stopOneSubscriber(sub);
        }
    }
    
    /**
     * Sends the counter definition for a data source to the subscribers.
     * 
     * @param ds the data source to be defined
     * @param meta the metadata for the dataource
     * @param subs the subscribers to send the definition to
     */
    public void sendCounterDefinition( OneDataSource ds, IDataSourceAgentMetadata meta, ISubscriber[] subs)
    {
        Properties props = ds.getProperties();
        // Hidden properties are applied to the data source's own properties before the frequency
        // is read.
        meta.applyHiddenProperties(props, null);
        // Default sample interval when SampleFrequency is absent or not an integer. For example,
        // "30" gives 30, and "abc" logs a warning and keeps 15.
        int interval = 15;
        if (props.containsKey("SampleFrequency")) {
            String freq = props.getProperty("SampleFrequency");
            try {
                interval = Integer.parseInt(freq);
            } catch (NumberFormatException e) {
                s_logger.warn("Error reading sample frequency, sending default value with definition: " + Integer.toString(interval), e);
            }
        }
        ICounterDefinition counterDefinition = new CounterDefinition(CLUSTER_CONNECTION_SPEC.toString() + "/" + ds.getTSID(),
                                                                     ds.getName(),
                                                                     meta.getTuple(ds.getName(), ds.getProperties()),
                                                                     "Last",
                                                                     meta.getDescription(),
                                                                     interval );
        RequestDefineCounter defineCounter = new RequestDefineCounter(new ICounterDefinition[]{counterDefinition});
        m_subscription.sendMessage(subs, defineCounter, this);
    }
    
    /**
     * Sets the Properties of the data collector process associated with this server.
     * @param osType that is windows or linux
     * @param props The complete set of properties for the data collector process
     * @throws DataSourceException if error
     */
    public void setDCProperties(int osType, Properties props) throws DataSourceException
    {
        m_dcController.setDCProperties(props);
    }

	/**
	 * {@inheritDoc}
	 */
	public void setLoggingLevel(String dcID, String agentid, int level) {
		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		fwm.setLoggingLevel(dcID, agentid, level);
	}

    /**
     * Sets the maximum idle time before a data collector is stopped.
     * Note that this has the side effect of stopping and restarting
     * the idle timer.
     * 
     * @param idleMillis the maximum idle time in milliseconds
     */
    public void setMaxCollectorIdleTime(int idleMillis)
    {
        m_collectorIdleLimit = idleMillis;
        // The timer is restarted only if it was running, so the new period takes effect without
        // starting a timer where none ran.
        if (m_idleTimer != null) {
            stopTimer();
            startTimer();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void shutdown()
    {
        OneDataSource[] allDataSources = m_datasources.values().
            toArray(new OneDataSource[0]);
        // The collected exception is built but not thrown; shutdown continues to stop every data
        // source and then every collector.
        RuntimeException rte = null;
        for(int i=0; i<allDataSources.length; i++) {
            try {
                stopOneDataSource(String.valueOf(allDataSources[i].getTSID()));
            } catch (DataSourceException e) {
                s_logger.warn("Error stopping monitor " + allDataSources[i].getTSID(), e);
                if (rte == null) {
                    rte = new IllegalArgumentException("Error stopping monitor " + allDataSources[i].getTSID());
                    rte.initCause(e);
                }
            }
        }
        // Collectors are stopped after their data sources, so stopTS reaches each collector before
        // it is told to stop.
        stopAllDataCollectors();
    }

    public double smartConvert(float value) 
    {
        // Goes through Float.toString so the double matches the shortest decimal form of the
        // float, not its exact binary value.
        return Double.valueOf(Float.toString(value)).doubleValue();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized String startDataCollector(NodeConnectionSpec dcClusterConnectionSpec, NodeConnectionSpec agentManagerConnectionSpec) throws DataSourceException
    {
        String id = DCController.generateUniqueId();
        
        // Need to use a lock object so multiple requests can be waiting for different data collectors.
        m_dcLocks.put(id, new Object());
        // The lock is fetched back from the map rather than held in a local, so the same object
        // that onFrameworkConnect and onStartDCFailure look up by id is the one waited on here.
        Object lock = m_dcLocks.get(id); 
        int timeout = Integer.parseInt(System.getProperty("oracle.datacollector.startup.timeout", "90000"));

        // Use the lock object to track the starting data collector.
        DataCollectorConnectionInfoImpl proxy = new DataCollectorConnectionInfoImpl(id, dcClusterConnectionSpec, agentManagerConnectionSpec);
        // The proxy must be registered as pending before startDC is called, because
        // onFrameworkConnect removes it from this map by id and dereferences it without a null
        // check.
        m_pendingDCProxys.put(id, proxy);

        // startDC runs while this method holds the manager's monitor, and the wait below keeps
        // that monitor for up to the full timeout. Other synchronized methods such as
        // findAvailableDC block until then.
        m_dcController.startDC(id, dcClusterConnectionSpec, agentManagerConnectionSpec);
        
        // Wait for the connection proxy to be registered (which means it connected back to this server)
        synchronized (lock) {
            try {
                // Waits at most the startup timeout (default 90000 ms) and returns normally
                // whether the collector connected, failed, or simply timed out. A timeout is not
                // reported as an error, so callers must check both maps for the id.
                if (m_pendingDCProxys.containsKey(id) && !m_failedDCStarts.containsKey(id)) {
                    lock.wait( timeout );
                }
            } catch (InterruptedException e) {
                s_logger.info("startDataCollector interrupted: " + e.toString());
            }
        }
        m_dcLocks.remove(id);
        // A failure recorded by onStartDCFailure turns into an exception here. After a plain
        // timeout no failure entry exists and the id is still returned, even though the collector
        // may never connect.
        if (m_failedDCStarts.containsKey(id)) {
            DCStartupFailure failed = m_failedDCStarts.remove(id);
            throw new DataSourceException(0, "ds.dcStartupFailed", 
                new Object[]{agentManagerConnectionSpec.getUrl(), String.valueOf(failed.failCode), failed.failText}, null);
        }
        return id;
    }
    
    /**
     * {@inheritDoc}
     */
    public String startOneDataSource(OneDataSource ds) 
        throws DataSourceException
    {
        synchronized(ds) {
            IDataSourceAgentMetadata meta = getAgentMetaData( ds.getAgentID() );
            if (meta==null) {
                throw new DataSourceException(0, "agentMetadataNotFound", new Object[]{ds}, null);
            }
            
            Properties props = ds.getProperties();
            if (props.containsKey("InstanceName")) {
                String val = props.getProperty("InstanceName");
                if (val.startsWith("NODISCOVERY:")) {
                    throw new DataSourceException(0, "ds.discoveryFailure", new Object[]{val}, null);
                }
            }

            // The collector is chosen by the data source's agent-manager spec; this may block
            // while a new collector starts.
            String dcId = findAvailableDC(ds.getAgentManagerConnectionSpec());
            if ( dcId == null ) {
                throw new DataSourceException(0, "ds.dcNotAvailable", new Object[] {DataCollectorConstants.OSToString(meta.getAgentOSType())}, null);
            }
            ds.setDCID(dcId);
            markDataCollectorBusy(dcId, System.currentTimeMillis());
            
            // The subscription and counter definition go out before startTS, so subscribers know
            // the counter before its first value can arrive.
            m_subscription.startSubscription(ds.getSubscribers());
            sendCounterDefinition( ds, meta, ds.getSubscribers());
    		s_logger.info("StartOneDataSource (fwid="+dcId+"): " + ds.toString());
    		DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
    		fwm.startTS(dcId, translateAgentID(meta), ds.getTSID(), props);
            // A collector still pending after a startup timeout makes getDC return null here, and
            // the data source keeps the spec the collector was chosen by.
            DataCollectorConnectionInfoImpl dci = getDC(dcId);
            if (dci != null) {
                ds.setAgentManagerConnectionSpec(dci.getAgentManagerConnectionSpec());
            }
            // The data source becomes visible to incoming messages only after startTS was sent. A
            // value arriving earlier is reported as coming from an unknown data source.
            m_datasources.put(String.valueOf(ds.getTSID()), ds);
            s_logger.info("DataSource added: tsid="+ds.getTSID());
            
            // Add handling of an internal failure
            addAlert(ds, OneAlert.createInternalFailureAlert(dcId, ds.getTSID()));

            // Add handling of an sample failure
            addAlert(ds, OneAlert.createSampleFailureAlert(dcId, ds.getTSID()));

    		// Flushes the queued startTS and addAlert commands to the collector in one batch.
    		fwm.beginFlush(dcId);
        }

        // The idle timer is started outside the data source's lock and only after a successful
        // start.
        startTimer();

        return String.valueOf(ds.getTSID());
    }
    
    /**
     * Returns true only for SNMP requests with no HostName whose itemdatatype is eload or
     * mibFiles, compared case-insensitively.
     */
    private boolean shouldSkipDiscovery(OneDiscoverRequest discReq) {
        // Skip SNMP discovery when ItemDataType is "eload" or "mibFiles" and no hostname/IP present.
        if ("SNMP".equalsIgnoreCase(discReq.getAgentID())  
                && discReq.getProperties().getProperty("HostName")==null
                && ("eload".equalsIgnoreCase( (discReq.getProperties().getProperty("itemdatatype")))
                || "mibFiles".equalsIgnoreCase( (discReq.getProperties().getProperty("itemdatatype")))  )) {
            return true;
        }else {
            return false;
        }
    }

	/**
	 * {@inheritDoc}
	 */
    public String startOneDiscoverRequest(OneDiscoverRequest discReq)
        throws DataSourceException
    {
        synchronized(discReq) {

            String dcID = null;

            // When discovery is skipped, no collector is chosen and dcID stays null. The request
            // is still registered and sent to the protocol manager with a null collector id.
            if (!shouldSkipDiscovery(discReq)) {
                IDataSourceAgentMetadata meta = getAgentMetaData( discReq.getAgentID() );
                if (meta==null) {
                    throw new DataSourceException(0, "agentMetadataNotFound", new Object[]{discReq}, null);
                }
                // Hidden properties are added to the request before it is sent, so the collector
                // receives them.
                meta.applyHiddenProperties(discReq.getProperties(), null);
                dcID = findAvailableDC(discReq.getDcClusterConnectionSpec());
                if ( dcID == null ) {
                    throw new DataSourceException(0, "ds.dcNotAvailable", new Object[] {DataCollectorConstants.OSToString(meta.getAgentOSType())}, null);
                }
                markDataCollectorBusy(dcID, System.currentTimeMillis());
            }
            
            m_subscription.startSubscription(discReq.getSubscribers());
            // The agent-manager spec is set to the cluster spec the collector was chosen by.
            discReq.setAgentManagerConnectionSpec(discReq.getDcClusterConnectionSpec());
            discReq.setDCID(dcID);
            // The request is registered before discoverMetrics is sent, so a fast reply finds it
            // in onDiscovery.
            m_discoveries.put(discReq.getReqID(), discReq);
            s_logger.info("DiscoveryRequest added (dcid="+dcID+"): " + discReq.toString());
            
            DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
		    fwm.discoverMetrics(dcID, discReq.getAgentID(), discReq.getReqID(), discReq.getProperties());
    		fwm.beginFlush(dcID);
        }

        startTimer();

        return String.valueOf(discReq.getReqID());
    }

    /**
     * {@inheritDoc}
     */
    public void stopAllDataCollectors()
    {
        // Need to use a key list to avoid concurrent modification exception.
        List<String> keys = new ArrayList<String>(m_dataCollectorProxys.size());
        // Keys are copied first because stopping a collector can remove it from the map through
        // the disconnect callback.
        keys.addAll(m_dataCollectorProxys.keySet());
        Iterator<String> iter = keys.iterator();
        while (iter.hasNext()) {
            String id = iter.next();
            try {
                stopDataCollector(id);
            } catch (Throwable e) {
                s_logger.warn("Error stopping data collector id=" + id + " (ignored)", e);
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void stopDataCollector(String id) throws DataSourceException
    {
        DataCollectorConnectionInfoImpl dcp = (DataCollectorConnectionInfoImpl) m_dataCollectorProxys.get(id);
        // Only running collectors are stopped; one still pending is ignored.
        if (dcp == null) return; // data collector already stopped
        try {
            m_dcController.stopDC(dcp.getID(), dcp.getDcClusterConnectionSpec(), dcp.getAgentManagerConnectionSpec());
            DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
            // The collector is not removed from the running table here; that happens when
            // onFrameworkDisconnect arrives.
            fwm.disconnectFramework(dcp.getID());
        } catch (Throwable e) {
            throw new DataSourceException(0, "ds.dcStopError", new Object[]{dcp.getAgentManagerConnectionSpec().getUrl()}, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void stopOneDataSource(String tsid)
        throws DataSourceException
    {
        if( tsid == null ) {
            throw new NullPointerException( "OneDataSource tsid must be non-null" );
        }
		OneDataSource ds = m_datasources.get(tsid);
		if (ds != null) {
            synchronized(ds) {
        		s_logger.info("Framework stopping datasource: tsid="+tsid);
                DataCollectorProtocolManagerBase fwm = getDCProtocolManager();
        		fwm.stopTS(ds.getDCID(), ds.getTSID());
                // stopTS is flushed at once before local state is cleared.
                fwm.beginFlush(ds.getDCID()); 
                m_datasources.remove(tsid);
                // Cleans out any alerts left behind
                OneAlert[] alerts = ds.getAlerts();
                for(int i=0; i<alerts.length; i++) {
                    ds.removeAlert(alerts[i]);
                    // Alerts are removed from the data source and the alert table together, so no
                    // alert id keeps pointing at a stopped TSID.
                    m_allAlertsToTS.remove(String.valueOf(alerts[i].getAlertID()));
                }
                // Subscription counts taken in startOneDataSource are released here.
                m_subscription.stopSubscription(ds.getSubscribers());
                s_logger.info("Removed datasource: tsid="+ds.getTSID());
	        }
		} else {
			s_logger.info("Datasource not found: "+tsid);
		}
    }

    /**
     * {@inheritDoc}
     */
    public Map<ISubscriber,String[]> stopSubscriptions(ISubscriber[] subscriptions, boolean kill)
        throws DataSourceException
    {
        Map<ISubscriber,String[]> stoppedDS = new HashMap<ISubscriber, String[]>();
        // A snapshot is used because stopOneDataSource removes entries from the live map.
        OneDataSource[] allDSs = m_datasources.values().toArray(new OneDataSource[0]);
        // A null array yields an empty map.
        for( int i=0; subscriptions!=null && i<subscriptions.length; i++) {
            ArrayList<String> ids = new ArrayList<String>();
            for(int j=0; j<allDSs.length; j++) {
                // A null result means the subscriber was not on this data source, so it is neither
                // stopped nor reported.
                if (allDSs[j].removeSubscriber(subscriptions[i]) == null) {
                    continue;
                }else if (allDSs[j].getSubscribers() == null
                    || allDSs[j].getSubscribers().length == 0) {
                    String dsID = String.valueOf(allDSs[j].getTSID());
                    stopOneDataSource(dsID);
                    ids.add(dsID);
                }else if (kill) {
                    String dsID = String.valueOf(allDSs[j].getTSID());
                    stopOneDataSource(dsID);
                    ids.add(dsID);
                }
            }
            stoppedDS.put(subscriptions[i], ids.toArray(new String[0]));
        }
        return stoppedDS;
    }

    /**
     * {@inheritDoc}
     */
    public boolean waitForDiscovery(long timeout)
    {
        // No slot currently exists to hold the discovery results, so this call is unsupported.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean waitForDiscovery(OneDiscoverRequest discReq, long timeout)
    {
        // No slot currently exists to hold the discovery results, so this call is unsupported.
        return false;
    }

    /**
     * Marks the designated data collector as busy by updating its last activity timestamp.
     * Timestamps may not be equal to the time of the message, since data collector
     * messages can be batched.
     * 
     * @param dcId the id of the data collector
     * @param timestamp the timestamp of the message that caused the busy state
     */
    private void markDataCollectorBusy(String dcId, long timestamp)
    {
        // A null id, such as for a skipped discovery, is ignored; an unknown id is only logged.
        if (dcId != null) {
            DataCollectorConnectionInfoImpl dcp = getDC(dcId);
            if (dcp != null) {
                dcp.setLastTimestamp(timestamp);
            }else {
                s_logger.warn("markDataCollectorbusy: no DC with ID "+dcId);
            }
        }
    }
	
	/**
	 * Sends a message to all subscribers in the given list.
     * Convenience function. 
	 * @param subs the subscribers to send the message to
	 * @param data the message to send
	 */
	private void sendMessage(ISubscriber[] subs, Serializable data)
    {
		m_subscription.sendMessage(subs, data, this);
	}

    /**
     * Starts the idle timer, if it is not already running.
     */
    private synchronized void startTimer()
    {
        // Only one idle timer runs at a time; repeated starts are no-ops.
        if (m_idleTimer != null) return;
        try {
            TimerMBean timer  = SharedTimer.getTimer();
            // The idle time will be checked 2x each period. Still this could hang onto idle processes for 1.5x the timeout;
            // we could make this 4x the timeout to try to reduce the error.
            int limit = m_collectorIdleLimit/2;
            // Guards against a zero period when the limit is 0 or 1 ms, since a fixed-rate
            // schedule needs a positive period.
            if (limit <= 0) limit = 1;
            m_idleTimer = timer.scheduleAtFixedRate(this, limit, limit);
            s_logger.debug("IDLE TIMER START");
        } catch (NamingException e) {
            s_logger.warn("unable to start idle timer (data collectors will not be timed out)", e);
            m_idleTimer = null;
        }
    }

    /**
     * Stops the idle timer, if it is running.
     */
    private synchronized void stopTimer()
    {
        if (m_idleTimer == null) return;
        s_logger.debug("IDLE TIMER STOP");
        // The field is cleared before cancelling, so onTimerCancelled clearing it again is
        // harmless.
        TimerTask temp = m_idleTimer;
        m_idleTimer = null;
        temp.cancel();
    }

    /**
     * Translates an IDataSourceAgentMetadata into the string that the data collector
     * expects for the agent ID. This is the agent name, or Generic.
     * @param md the metadata
     * @return a string representing the agent ID
     */
    private String translateAgentID(IDataSourceAgentMetadata md)
    {
    	// The collector identifies any generic agent by the fixed name "Generic" rather than its
    	// metadata name.
    	if (md instanceof GenericAgent) {
    		return "Generic";
    	} else {
    		return md.getAgentName();
    	}
    }
    
    /**
     * A class to hold a data collector startup failure notification.
     */
    private class DCStartupFailure
    {
        public String id;
        public int failCode;
        public String failText;
        public long  timestamp;

        /**
         * Instantiates a new startup failure callback object.
         * @param id the data collector ID
         * @param failCode the failure code
         * @param failText the failure reason
         * @param timestamp the failure time in milliseconds
         */
        public DCStartupFailure(String id, int failCode, String failText, long timestamp)
        {
            this.id = id;
            this.failCode = failCode;
            this.failText = failText;
            this.timestamp = timestamp;
        }
    }
}
