package oracle.oats.core;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.client.IAgentEventListener;
import oracle.oats.client.IMDBRequest;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.jms.empjmswrapper.JMSQueueWrapper;
import oracle.oats.jms.empjmswrapper.JMSWrapper;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Tracks agent start and stop requests sent through the agent manager. It receives status replies
 * on a JMS queue filtered to this client's requestor key and forwards process events to
 * per-process listeners. Public state changes are synchronized on this instance.
 */
public class AgentManagerClient extends MDBRequestBean implements MessageListener, IAgentEventListener {

	private static final Logger logger = Logger.getLogger(AgentManagerClient.class);

	private static final String JNDI_NAME_AGENT_MANAGER_STATUS_QUEUE = "oracle/oats/queue/AgentManagerStatusQueue";

	private static final long serialVersionUID = 1;

	public static int DEFAULT_PORT = 9001;

	private JMSWrapper m_inputWrapper;
	private int m_requestId;
	private String m_requestorKey;

	// originating start requests keyed by process id
	private Map<String, XmlRequest> m_startRequests;
	private Map<String, Object> m_runningProcesses;
	// pending stop requests
	private Map<String, XmlRequest> m_pendingStops;

	// listeners keyed by process id
	private Map<String, IAgentEventListener> m_processListeners;

	/**
	 * Generates a unique identifier
	 * 
	 * @return a random UUID string
	 */
	public static String generateUniqueId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Instantiates a new agent manager client.
	 * 
	 * @param cxn
	 *        the JMS connection used for the status queue
	 * @throws NamingException
	 *         NamingException
	 * @throws JMSException
	 *         JMSException
	 * @throws UnknownHostException
	 *         UnknownHostException
	 */
	public AgentManagerClient(final JMSConnection cxn) throws NamingException, JMSException, UnknownHostException {
		if (logger.isDebugEnabled()) {
			logger.debug("setup");
		}

		// The random key tags every request, and the selector below uses it, so that only replies
		// to this client reach onMessage.
		m_requestorKey = generateUniqueId();
		m_requestId = 0;

		m_startRequests = new HashMap<String, XmlRequest>();
		m_pendingStops = new HashMap<String, XmlRequest>();
		m_runningProcesses = new HashMap<String, Object>();

		m_processListeners = new HashMap<String, IAgentEventListener>();

		InitialContext ctx = JndiLookup.createInitialContext(false);
		try {
			// get reference to the agent status (input) queue
			Queue queue = (Queue) ctx.lookup(JNDI_NAME_AGENT_MANAGER_STATUS_QUEUE);
			m_inputWrapper = new JMSQueueWrapper(cxn, queue);
			// The selector is built from a generated UUID string, which contains no quotes.
			m_inputWrapper.createSenderReceiver(false, this, "AM_REQUESTOR_KEY = '" + m_requestorKey + "'");
		} finally {
			ctx.close();
		}
	}

	public synchronized void close() {
		logger.info("EmpStartClient.close()");

		// stop all running processes tracked by the client
		List<String> l = new LinkedList<String>();
		// The ids are copied because stopProcess and the callbacks it may trigger change these
		// maps. Iterating over a copy avoids ConcurrentModificationException.
		l.addAll(m_processListeners.keySet());
		Iterator<String> iter = l.iterator();
		while (iter.hasNext()) {
			String id = iter.next();
			XmlRequest xr = m_startRequests.get(id);
			if (null == xr) {
				// started processes keep their start request in the running map
				xr = (XmlRequest) m_runningProcesses.get(id);
			}
			if (null == xr) {
				// A listener without a start request in either map breaks the tracking rule.
				// Throwing here aborts close before the maps are cleared and the input wrapper is
				// closed.
				throw new IllegalStateException("missing start request for process id=" + id);
			}

			try {
				// A process is only marked stopped when its exit notice arrives. The clear below
				// drops tracking regardless of that.
				stopProcess(id, xr.getClusterAgentConnectionSpec(), xr.getAgentManagerConnectionSpec(),
						m_processListeners.get(id));
			} catch (IOException e) {
				logger.warn("Error transmitting stop request for process id=" + id + " to host "
						+ xr.getClusterAgentConnectionSpec());
			}
		}

		// clear collections
		m_processListeners.clear();
		m_runningProcesses.clear();
		m_startRequests.clear();

		closeInputWrapper();

	}

	@Override
	public boolean isRequestForMe(final Message msg, final IMDBRequest request) {
		// handle any request
		return true;
	}

	/**
	 * Lists the running processes.
	 * 
	 * @return unmodifiable map of start requests keyed by process id
	 */
	public synchronized Map<String, Object> listRunningProcesses() {
		// This is a read-only snapshot taken under this object's lock. Later events do not
		// change it.
		return Collections.unmodifiableMap(new HashMap<String, Object>(m_runningProcesses));
	}

	public synchronized void markProcessStarted(String agentId) {
		// Moving an entry from pending starts to running changes which callbacks accept it.
		// Startup failures and timeouts are ignored once a process is marked running.
		Object obj = m_startRequests.remove(agentId);

		if (null != obj) {
			m_runningProcesses.put(agentId, obj);
		}
	}

	public synchronized void markProcessStopped(final String id) {

		m_startRequests.remove(id);
		m_pendingStops.remove(id);
		m_processListeners.remove(id);
		m_runningProcesses.remove(id);
	}

	@Override
	public synchronized void onAgentExited(String agntId, int failCode) throws OperationFailedException {
		logger.warn("Received exit code process id=" + agntId + " failCode=" + failCode);

		// If this was part of a stop request, clean up
		if (m_pendingStops.containsKey(agntId)) {
			// A stop this client requested ends quietly, without notifying the process listener.
			markProcessStopped(agntId);
			return;
		}

		// Only processes that still have a listener entry are reported. This also ignores repeated
		// exit notices.
		if (!m_processListeners.containsKey(agntId)) {
			// process not tracked by this client
			logger.warn("Received exit code for unknown process id=" + agntId + " failCode=" + failCode);
			return;
		}

		IAgentEventListener listener = m_processListeners.remove(agntId);
		if (null != listener) {
			listener.onAgentExited(agntId, failCode);
		}

		m_startRequests.remove(agntId);
		m_runningProcesses.remove(agntId);
	}

	@Override
	public synchronized void onAgentResponseTimeout(String agentId, int lastCallbackId, String failText) {

		// Timeouts only apply while a start is pending. After markProcessStarted they are logged
		// and ignored.
		if (!m_startRequests.containsKey(agentId)) {
			// no pending start request for this process
			logger.warn("Received response timeout for unknown process id=" + agentId + " " + failText);
			return;
		}
		logger.warn("Received response timeout for process id=" + agentId + " " + failText);

		IAgentEventListener listener = m_processListeners.remove(agentId);
		if (null != listener) {
			listener.onAgentResponseTimeout(agentId, lastCallbackId, failText);
		}

		// remove from running processes
		m_startRequests.remove(agentId);
		m_runningProcesses.remove(agentId);
	}

	@Override
	public synchronized void onAgentStartupFailed(String agntId, int failCode, String failText)
			throws OperationFailedException {

		if (!m_startRequests.containsKey(agntId)) {
			// no pending start request for this process
			logger.warn("Received startup failure for unknown process id=" + agntId + " failCode=" + failCode + ": "
					+ failText);
			return;
		}
		logger.warn("Received startup failure process id=" + agntId + " failCode=" + failCode + ": " + failText);
		IAgentEventListener listener = m_processListeners.remove(agntId);
		if (null != listener) {
			listener.onAgentStartupFailed(agntId, failCode, failText);
		}

		// remove from running processes
		m_startRequests.remove(agntId);
		m_runningProcesses.remove(agntId);
	}

	/**
	 * Starts the given executable by connecting to the process listener application on node
	 * 
	 * @param agentId
	 *        the agent id
	 * @param clusterConnectionSpec
	 *        the host connection specification of the cluster from which the emp client initiates request
	 * @param agentManagerConnectionSpec
	 *        the host connection specification to which the process must connect
	 * @param exeName
	 *        the simple name (i.e. no classpath and no parms) of the executable to be run on node
	 * @param commandLine
	 *        the command line to use to launch the process on the remote host
	 * @param debug
	 *        indicates whether the process should be run in debug mode
	 * @param listener
	 *        the listener which will receive notification for the given process
	 * 
	 * @return the process id assigned to the given exe
	 * 
	 * @throws IOException
	 *         IOException
	 */
	public synchronized String startProcess(String agentId, final NodeConnectionSpec clusterConnectionSpec,
			final NodeConnectionSpec agentManagerConnectionSpec, final String exeName, final String commandLine,
			final boolean debug, final IAgentEventListener listener) throws IOException {

		return startProcess(agentId, clusterConnectionSpec, agentManagerConnectionSpec, exeName, commandLine, debug,
				listener, null);
	}

	/**
	 * Starts the given executable by connecting to the process listener application on node
	 * 
	 * @param agentId
	 *        the agent id
	 * @param clusterConnectionSpec
	 *        the host connection specification of the cluster from which the emp client initiates request
	 * @param agentManagerConnectionSpec
	 *        the host connection specification to which the process must connect
	 * @param exeName
	 *        the simple name (i.e. no classpath and no parms) of the executable to be run on node
	 * @param commandLine
	 *        the command line to use to launch the process on the remote host
	 * @param debug
	 *        indicates whether the process should be run in debug mode
	 * @param listener
	 *        the listener which will receive notification for the given process
	 * @param additionalParams
	 *        an optional map of parameters added to the credentials element of the request
	 * 
	 * @return the process id assigned to the given exe
	 * 
	 * @throws IOException
	 *         IOException
	 */
	public synchronized String startProcess(String agentId, final NodeConnectionSpec clusterConnectionSpec,
			final NodeConnectionSpec agentManagerConnectionSpec, final String exeName, final String commandLine,
			final boolean debug, final IAgentEventListener listener, final Map<String, String> additionalParams)
			throws IOException {

		// A null or empty id is replaced by a random UUID. The returned id must then be used for
		// all later calls.
		if (null == agentId || "".equals(agentId)) {
			// generate new agent id
			agentId = generateUniqueId();
		}

		String requestId = getRequestId();
		XmlRequest xr = new XmlRequest("startagent", requestId);
		xr.addRequestor(m_requestorKey, clusterConnectionSpec, agentManagerConnectionSpec,
				JNDI_NAME_AGENT_MANAGER_STATUS_QUEUE, true);
		Element currElement = xr.addAgent(agentId, exeName);
		xr.addTextNode(currElement, "commandline", commandLine);
		xr.addTextNode(currElement, "debug", (debug) ? "true" : "false");

		currElement = xr.addNode(currElement, "credentials");
		xr.addAttribute(currElement, "type", "default");

		if (null != additionalParams) {
			for (Map.Entry<String, String> entry : additionalParams.entrySet()) {
				xr.addTextNode(currElement, entry.getKey(), entry.getValue());
			}
		}

		// track the agentStart request by its process id so we can handle the
		// response
		m_startRequests.put(agentId, xr);
		// A null listener is allowed here. It still marks the process as tracked, and the
		// callbacks skip the notification.
		m_processListeners.put(agentId, listener);

		logger.info("start process id=" + agentId + ", url=" + agentManagerConnectionSpec + ", command=" + commandLine);

		try {
			// send request
			xr.sendRequest(agentManagerConnectionSpec);
			return agentId;
		} catch (IOException e) {
			m_startRequests.remove(agentId);
			m_processListeners.remove(agentId);
			throw e;
		}
	}

	/**
	 * Stops the given executable by sending a stop request to the agent manager
	 * 
	 * @param agntId
	 *        the agent id of the process to stop
	 * @param clusterConnectionSpec
	 *        the host connection specification of the cluster from which the emp client initiates request
	 * @param agentManagerConnectionSpec
	 *        the host connection specification to which the process is currently connected via emp
	 * @param listener
	 *        the listener which will receive notification for the given process
	 * 
	 * @return the process id of the exe being stopped
	 * 
	 * @throws IOException
	 *         IOException
	 */
	public synchronized String stopProcess(String agntId, final NodeConnectionSpec clusterConnectionSpec,
			final NodeConnectionSpec agentManagerConnectionSpec, final IAgentEventListener listener) throws IOException {

		// Sending is not refused for unknown ids, so processes started by another client can still
		// be stopped.
		if (!m_processListeners.containsKey(agntId)) {
			// process is not tracked by this client; send request anyway
			logger.warn("attempting to stop process with unrecognized id=" + agntId + ", url="
					+ agentManagerConnectionSpec.getUrl());
		}

		String requestId = getRequestId();
		XmlRequest xr = new XmlRequest("stopagent", requestId);
		xr.addRequestor(m_requestorKey, clusterConnectionSpec, agentManagerConnectionSpec,
				JNDI_NAME_AGENT_MANAGER_STATUS_QUEUE, true);
		xr.addAgent(agntId);

		// track the stop request so we can remove the process trackers when the
		// response is received
		m_pendingStops.put(agntId, xr);

		try {
			// send request
			xr.sendRequest(agentManagerConnectionSpec);
			return agntId;
		} catch (IOException e) {
			m_pendingStops.remove(agntId);
			throw e;
		}
	}

	private void closeInputWrapper() {
		logger.debug("EmpStartClient.closeInputWrapper()");
		if (m_inputWrapper != null) {
			m_inputWrapper.close();
			m_inputWrapper = null;
		}
	}

	private String getRequestId() {
		// Ids count up from 1 for each client. Callers hold the instance lock, so no id is handed
		// out twice. After Integer.MAX_VALUE the counter wraps to negative values.
		this.m_requestId++;
		return String.valueOf(m_requestId);
	}

	@Override
	protected void finalize() {
		// This runs only if the object is garbage collected and close was never called. It is not
		// a substitute for calling close.
		closeInputWrapper();
	}
}
