package oracle.oats.datasources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.JMSException;
import javax.naming.NamingException;

import oracle.oats.core.AgentManagerClient;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.utilities.AppServerDirectory;

import org.apache.log4j.Logger;

/**
* Controller for DataCollectors.
* <P>
* This class is a subclass of the {@link AgentManagerClient} class which starts and stops
* DataCollector agent processes and reports their state to the {@link DataCollectorManager}.
*/
public class DCController extends AgentManagerClient {

	private static final Logger m_log = Logger.getLogger(DCController.class);

	private static final String DC_EXE = "olt-dc-java-agent.exe"; // name of the DataCollector agent executable


	/**
	 * Both maps key agent id to DC id. A DC moves from pending to running when its process starts,
	 * and an exit is reported differently depending on which map it is in.
	 */
	private Map<String, String> pendingDCMap = new HashMap<String, String>();

	private Map<String, String> runningDCMap = new HashMap<String, String>();

	private DataCollectorManager parent;

	public DCController(DataCollectorManager parent, JMSConnection cxn) throws NamingException, JMSException, UnknownHostException {
		super(cxn);
		this.parent = parent;
	}

	public Properties getDCProperties() {
		Properties props = new Properties();
		try {
			FileInputStream in = new FileInputStream(getPropsFile());
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			m_log.error(e.toString());
		}
		return props;
	}

	/**
	 * If the id was never pending, a null DC id is stored as running, and a later exit will not
	 * notify the parent.
	 */
	public synchronized void markProcessStarted(String agentId) {
		super.markProcessStarted(agentId);
		String dcId = pendingDCMap.remove(agentId);
		runningDCMap.put(agentId, dcId);
		m_log.info("DataCollector started: id=" + agentId + ", dcId=" + dcId);
	}

	/**
	 * An exit while pending counts as a start failure; an exit while running counts as a framework
	 * disconnect.
	 */
	public synchronized void onAgentExited(String agntId, int failCode) throws OperationFailedException {
		super.onAgentExited(agntId, failCode);

		if (pendingDCMap.containsKey(agntId)) {
			String dcId = pendingDCMap.remove(agntId);
			if (dcId != null) {
				        parent.onStartDCFailure(dcId, failCode, "process exited");
			}
		} else if (runningDCMap.containsKey(agntId)) {
			String dcId = runningDCMap.remove(agntId);
			if (dcId != null) {
				parent.onFrameworkDisconnect(dcId);
			}
		}
	}

	public synchronized void onAgentResponseTimeout(String agentId, int lastCallbackId, String failText) {
		super.onAgentResponseTimeout(agentId, lastCallbackId, failText);
	}

	public synchronized void onAgentStartupFailed(String agntId, int failCode, String failText) throws OperationFailedException {
		m_log.warn("DataCollector failed to start: id=" + agntId + " code=" + failCode + " reason=" + failText);
		super.onAgentStartupFailed(agntId, failCode, failText);
		// notify DataCollectorManager
		String dcId = pendingDCMap.remove(agntId);
		parent.onStartDCFailure(dcId, failCode, failText);
	}

	@Deprecated
	public void setDCProperties(Properties props) {
		try {
			String propFile = getPropsFile();

			File f = new File(propFile + ".bak");
			File oldFile = new File(propFile);

			// The backup is made only once, so the first saved copy is kept across later saves.
			if (!f.exists()) {
				oldFile.renameTo(f);
			}

			// The stream is closed after storing.
			FileOutputStream out = new FileOutputStream(getPropsFile());
			try {
				props.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
      m_log.error(e.toString());
		}
	}

/*
 * Start the DC java agent
 * 1. uses the DC_EXE constant for exec name
 * 2. command text includes url of cluster and DC id
 *
 * @param id DC id.
 * @param clusterConnectionSpec Connection spec of the cluster.
 * @param agentManagerConnectionSpec Connection spec for work node on which agent will start.
 * @return the id of the started process.
 * @throws DataSourceException if the process could not be started.
 */
	public synchronized String startDC(String id, NodeConnectionSpec clusterConnectionSpec,
			NodeConnectionSpec agentManagerConnectionSpec) throws DataSourceException {
		boolean debug = false;
		String url = clusterConnectionSpec.getUrl();
		String exeName = DC_EXE;
		String commandLine = DC_EXE + " server=" + url + " id=" + id;
		String processId = null;
		m_log.info("DataCollector startup requested: id=" + id + ", url=" + agentManagerConnectionSpec.getUrl());

		try {
			// Registered before startProcess so that start or exit callbacks arriving during the
			// call can find the id. The same value serves as agent id and DC id.
			pendingDCMap.put(id, id);
			processId = startProcess(id, clusterConnectionSpec, agentManagerConnectionSpec, exeName, commandLine, debug, null);
			return processId;

		} catch (IOException e) {
			// On IOException the id stays in the pending map.
			throw new DataSourceException(0, "ds.dcStartError", new Object[]{agentManagerConnectionSpec.getUrl()}, e);
		}
	}

/*
 * Stop the DC process with explicit parameters:
 * 1. agent id
 * 2. cluster connection spec
 * 3. agent manager connection spec
 */
	public synchronized void stopDC(String id, NodeConnectionSpec clusterConnectionSpec,
			NodeConnectionSpec agentManagerConnectionSpec) throws IOException {
		m_log.info(" DataCollector stop requested: id=" + id + ", url=" + agentManagerConnectionSpec);
		stopProcess(id, clusterConnectionSpec, agentManagerConnectionSpec, null);
	}

	private String getPropsFile() {
		return AppServerDirectory.getDataCollectorPropertiesDir() + File.separatorChar + "jagent_service.properties";
	}
}
