/*
 * Serves as the single process-wide controller for a load-testing agent, answering script, asset
 * and shared-data requests. Assets are fetched by repository, workspace and script name through
 * the virtual-user manager's repository provider, while the absolute-path forms throw. Script
 * bytes are read from the fetched file, and script loads share the instance lock with the
 * thread-pool alert. When the thread pool overflows, it logs once and posts a global message over
 * JMS, then stays quiet until resetStatus re-arms the alert.
 */
package oracle.oats.jagent.cntlproxy.controller;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.jms.Session;

import oracle.oats.agent.AgentQueueWrapper;
import oracle.oats.agent.AgentWrapperFactory;
import oracle.oats.client.script.IAsset.Type;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.cntlproxy.AgentVUsManager;
import oracle.oats.jagent.cntlproxy.DataFetcher;
import oracle.oats.request.controller.RequestAddGlobalMessage;
import oracle.oats.sharedData.ISharedDataFetcher;
import oracle.oats.sharedData.SharedDataException;
import oracle.oats.util.workpool.IThreadPoolEventListener;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;

import org.apache.log4j.Logger;

public class AgentController extends AbstractController
		implements IThreadPoolEventListener {

	private static final Logger m_logger =
			Logger.getLogger(AgentController.class);
	private static final String ALERT_FULL_THREADPOOL_KEY =
			"sessionmanager.fullthreadpool";
	private static final String RECEIVER_QUEUE_NAME =
			"oracle/oats/jms/queue/AgentScriptingControllerQueue";
	private static final String GLOBAL_MESSAGE_QUEUE =
			"oracle/oats/jms/queue/SessionsQueue";

	private static AgentController g_instance;

	/**
	 * True while the next pool-overflow alert may be sent; it is cleared after one alert and set
	 * again by resetStatus.
	 */
	private boolean m_shouldReportPoolFull = true;
	private HashMap<String, byte[]> m_oScriptsCache =
			new HashMap<String, byte[]>();
	private final AgentVUsManager m_agentVusMgr;
	protected ISharedDataFetcher m_dataFetcher;
	private String agentIdentifier;
	private AgentWrapperFactory m_agentJMSFactory;
	private NodeConnectionSpec m_clusterConnectionSpec;

	/**
	 * The first call creates the instance, and later calls return it and ignore all their
	 * arguments; the class lock lets concurrent first calls build only one controller.
	 */
	public static AgentController getInstance(String queue,
			NodeConnectionSpec clusterConnectionSpec,
			AgentWrapperFactory agentJMSFactory,
			AgentVUsManager agentVusMgr, String agentId)
					throws SharedDataException {
		synchronized (AgentController.class) {
			if (g_instance == null) {
				g_instance = new AgentController(queue,
						clusterConnectionSpec, agentJMSFactory,
						agentVusMgr, agentId);
			}
		}
		return g_instance;
	}

	private AgentController(String queue,
			NodeConnectionSpec clusterConnectionSpec,
			AgentWrapperFactory agentJMSFactory,
			AgentVUsManager agentVusMgr, String agentId)
					throws SharedDataException {

		m_clusterConnectionSpec = clusterConnectionSpec;
		m_agentVusMgr = agentVusMgr;
		m_agentJMSFactory = agentJMSFactory;
		m_dataFetcher = new DataFetcher(clusterConnectionSpec);
		setAbstractInstance(this);
		try {
			agentIdentifier = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			agentIdentifier = null;
		}
		// Joins the hostname, a slash and the agent id, so host "lt01" with id "3" gives "lt01/3";
		// if the host lookup fails, only "3" is kept.
		agentIdentifier = (agentIdentifier == null ? "" : agentIdentifier + "/")
				+ agentId;
	}

	@Override
	public String getAgentName() {
		return agentIdentifier;
	}

	@Override
	public byte[] getRemoteJWG(String path, boolean lookInCache,
			int idleTimeout) throws IOException {
		// The idle timeout is taken as seconds and goes to the absolute-path getRemoteAsset, which
		// throws IOException, so this call ends in that exception.
		return loadScript(path, lookInCache, idleTimeout, TimeUnit.SECONDS);
	}

	@Override
	public byte[] getRemoteJWG(String respository, 
			String workspace, String script, boolean cache,
			int timeoutInMillis) throws IOException {
		// The timeout is treated as milliseconds, and the fetched script file is read into a byte
		// array.
		return loadScript(respository, workspace, script, cache,
				timeoutInMillis, TimeUnit.MILLISECONDS);
	}

	@Override
	public URL getRemoteFile(String fileName) throws IOException {
		// This is an unchecked exception, so callers that only handle IOException do not catch it.
		throw new UnsupportedOperationException(
				"this API has been deprecated");
	}

	@Override
	public File getRemoteAsset(Type type, String filePath,
			boolean scriptAndFunclibVersioning, long timeout, TimeUnit timeUnit)
					throws IOException {
			throw new IOException("OLT does not support absolute path");
	}

	@Override
	public File getRemoteAsset(Type type, String repository,
			String workspace, String scriptName,
			boolean scriptAndFunclibVersioning,  long timeout,
			TimeUnit timeUnit) throws IOException {
		// Builds "/repository/workspace/scriptName"; scripts and function libraries then resolve a
		// child named from path.getName() plus ".jwg".
		RepositoryPath path = RepositoryPaths
				.get('/' + repository + '/' + workspace + '/' +scriptName);
		if (type == Type.SCRIPT || type == Type.FUNCLIB) {
			path = path.resolve(path.getName() + ".jwg");
		}
		long  timeoutInMillis = timeUnit.toMillis(timeout);
		File file = m_agentVusMgr.getRepositoryProvider().
				getFile(path, timeoutInMillis, timeoutInMillis);
		if (type == Type.SCRIPT || type == Type.FUNCLIB) {
			// Appends ".jwg" to the fetched file's name. If the rename fails, the original file is
			// returned, and a renamed file is deleted when the JVM exits.
			File newFile = new File(file.getAbsolutePath() + ".jwg");
			if (file.renameTo(newFile)) {
				newFile.deleteOnExit();
				file = newFile;
			}
		}
		return file;
	}

	@Override
	public File getRelativeAsset(Type type, String relativePath,
			String absolutePath, boolean scriptAndFunclibVersioning,
			long timeout, TimeUnit timeUnit)
					throws IOException {
		throw new IOException("OLT does not support absolute path");
	}

	@Override
	public File getRelativeAsset(Type type, String relativePath,
			String repository, String workspace, String scriptName,
			boolean scriptAndFunclibVersioning, long timeout, TimeUnit timeUnit)
					throws IOException {

		RepositoryPath path = RepositoryPaths
				.get('/' + repository + '/' + workspace + '/' +scriptName);
		// The relative path is resolved against the script's own repository path before the ".jwg"
		// child is added.
		path = path.resolve(relativePath);
		if (type == Type.SCRIPT || type == Type.FUNCLIB) {
			path = path.resolve(path.getName() + ".jwg");
		}
		long  timeoutInMillis = timeUnit.toMillis(timeout);
		File file = m_agentVusMgr.getRepositoryProvider().
				getFile(path, timeoutInMillis, timeoutInMillis);
		// Renames the file the same way as getRemoteAsset, but the renamed file is not marked for
		// deletion on exit.
		if (type == Type.SCRIPT || type == Type.FUNCLIB) {
			File newFile =
					new File(file.getAbsolutePath() + ".jwg");
			if (file.renameTo(newFile)) {
				file = newFile;
			}
		}
		return file;
	}

	/**
	 * Synchronized on the controller, so script loads run one at a time and also wait on
	 * alertFullThreadPool.
	 */
	private synchronized byte[] loadScript(String repository,
			String workspace, String script, boolean useCache, int timeout,
			TimeUnit timeUnit) throws IOException {

		return FileUtility.readBytesFromFile(getRemoteAsset(Type.SCRIPT,
				repository, workspace, script, useCache, timeout,
				timeUnit));
	}

	private synchronized byte[] loadScript(String path,
			boolean scriptAndFunclibVersioning, int idleTimeout,
			TimeUnit timeUnit) throws IOException {

		return FileUtility.readBytesFromFile(getRemoteAsset(Type.SCRIPT,
				path, scriptAndFunclibVersioning, idleTimeout, timeUnit));
	}

	@Override
	public void onOversizedThreadPool() {
		alertFullThreadPool();
	}

	@Override
	public void resetStatus() {
		m_shouldReportPoolFull = true;
	}

	/**
	 * Warns and posts at most one alert until resetStatus. The flag is cleared before sending, so
	 * a failed send is only logged and not retried.
	 */
	public synchronized void alertFullThreadPool() {
		if (!m_shouldReportPoolFull) {
			return;
		}

		m_logger.warn("Count of current running threads exceeded maximum "
				+ "size of threadpool. Page times with think time included "
				+ "may increase. Increase the maximum thread pool size.");
		m_shouldReportPoolFull = false;

		try {
			// The receiver queue is made first and passed to the sender wrapper; the nested
			// finally blocks close the sender and then the receiver even when sending fails.
			AgentQueueWrapper receiverQueue =
					m_agentJMSFactory.createQueueWrapper(
							m_clusterConnectionSpec,
							RECEIVER_QUEUE_NAME,
							Session.AUTO_ACKNOWLEDGE);
			try {
				receiverQueue.createSenderReceiver(false, null);

				AgentQueueWrapper senderQueue =
						m_agentJMSFactory.createQueueWrapper(
								m_clusterConnectionSpec,
								GLOBAL_MESSAGE_QUEUE,
								Session.AUTO_ACKNOWLEDGE, receiverQueue);

				try {
					senderQueue.createSenderReceiver(true, null);
					StringBuilder sb = new StringBuilder();
					sb.append(m_clusterConnectionSpec.getUrl());
					sb.append(".").append(System.currentTimeMillis());
					// The key is the cluster URL, a dot and the current time in millis, so URL "U"
					// at time 1000 gives "U.1000".
					String key = sb.toString();
					RequestAddGlobalMessage request =
							new RequestAddGlobalMessage(key,
									ALERT_FULL_THREADPOOL_KEY,
									agentIdentifier, "");
					senderQueue.sendRequestObject(request, 1);
				} finally {
					senderQueue.close();
				}
			} finally {
				receiverQueue.close();
			}
		} catch (Exception e) {
			m_logger.error(e);
		}
	}

	@Override
	public void clearScriptsCache() {
		m_oScriptsCache.clear();
	}

	@Override
	public ISharedDataFetcher getSharedDataFetcher() {
		return m_dataFetcher;
	}

	public DatabankProvider getDatabankProvider() {
		return m_agentVusMgr.getDatabankProvider();
	}

	@Override
	public File getDynamicDatabank(String dbName, String path,
			String dbFileName, long timeout, TimeUnit timeUnit)
					throws IOException {
		throw new UnsupportedOperationException(
				"This Operation is unsupported in the OLT agent. " +
						"Please use with Functional test scripts only.");
	}
}
