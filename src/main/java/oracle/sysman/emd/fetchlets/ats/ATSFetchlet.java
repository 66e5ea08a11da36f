/*
 * Runs a recorded ATS transaction test as an agent fetchlet and turns the run's timings into
 * metric rows. getMetric finds the per-transaction zip bundle under the beacon application
 * directory and unzips it when it is newer than the run directory. It then rewrites the databank
 * and JWG files, builds a command-line argument list, and runs the test with retries. Each run is
 * submitted to a single-thread executor, where runOpenScript starts or reuses an OSGi framework by
 * reflection, loads the beacon entry point class from its bundle and calls runTransaction through
 * a wrapper class. The class loader and entry point class are static and shared under the class
 * lock. The interrupt flag, future and executor belong to each instance, and interruptFetchlet
 * uses them to stop a run.
 */
package oracle.sysman.emd.fetchlets.ats;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.credential.Credential;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionNumericValue;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionStringValue;
import oracle.sysman.emSDK.agent.fetchlet.Fetchlet;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.fetchlet.InterruptableFetchlet;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException.FetchletExceptionType;
import oracle.sysman.emSDK.agent.file.ApplicationFileServer;
import oracle.sysman.emSDK.agent.file.FileService;
import oracle.sysman.emSDK.agent.file.NoSuchApplicationException;
import oracle.sysman.emSDK.agent.internal.CancellationChecker;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.emd.fetchlets.ats.util.JWGFileHelper;
import oracle.sysman.emd.fetchlets.ats.util.ZipUtil;
import oracle.oats.jagent.applications.beacon.ResultMapper;

/**
 * getMetric does the collection. interruptFetchlet may be called from another thread; it only sets
 * a volatile flag, which the polling loop and the retry loop check.
 */
public class ATSFetchlet implements InterruptableFetchlet {

	private static final Logger s_log = LoggerFactory.getLogger(ATSFetchlet.class);
	private static final String FILE_SEP = File.separator;

	/**
	 * Written by interruptFetchlet and read by the polling and retry loops on other threads, hence
	 * volatile; getMetric sets it back to false at the start of every collection.
	 */
	private volatile boolean isInterruptedByAgent = false;
	/**
	 * Chooses the bounded wait in handleVerifyTestTimeout instead of the polling loop; it changes
	 * only when a request carries isVerifyService, and otherwise keeps its value from an earlier
	 * request on this instance.
	 */
	private boolean verifyTest = false;
	
	/**
	 * Whole seconds, held as text, that handleVerifyTestTimeout parses; getMetric overwrites it
	 * from the COLLECTION_TIMEOUT environment entry on every call, so "60" applies only before the
	 * first call.
	 */
	private String _testTimeOutDur = "60";

	// ATS framework options read through fetchlet
	private static final String OATS_THINK_TIME_OPTION = "thinkTimeOption";
	private static final String OATS_THINK_MIN_SEC = "thinkTimeMinSec";
	private static final String OATS_THINK_MAX_SEC = "thinkTimeMaxSec";
	private static final String OATS_THINK_MIN_DECIMAL = "thinkTimeMinDecimal";
	private static final String OATS_THINK_MAX_DECIMAL = "thinkTimeMaxDecimal";
	private static final String OATS_USAGE_OPTIONS = "usageOptions";
	private static final String OATS_SENSITIVE_VALUES = "sensitiveDatabankValues";
	private static final String OATS_DATABANK_PROP_VALUES = "databankValues";
	private static final String OATS_DATABANK_ALIAS_MAPPING = "databankAliasMapping";
	private static final String OATS_BEACON_DISTRIBUTION_OVERRIDE = "beaconDistributionOverride";
	/**
	 * When present this value becomes the encrypt.password argument, and a non-null value also
	 * makes getMetric request an encryption properties file from the JWG transformer.
	 */
	private static final String OATS_ENCRYPTION_PASSWORD = "encryptionPassword";
	private static final String OATS_USER_CLI_OPT = "userCLIOptions";
	private static final String OATS_GRANULARITY = "granularity";
	/**
	 * Passed with the granularity straight into ResultMapper; it is not used to build any
	 * argument.
	 */
	private static final String OATS_STEPS = "stepNames";

	// Beacon configuration properties
	private static final String BCN_PROP_PROXY_HOST = "proxyHost";
	/**
	 * buildStringArgs maps each of these request keys one-to-one onto the matching http.*
	 * command-line key below.
	 */
	private static final String BCN_PROP_PROXY_PORT = "proxyPort";
	private static final String BCN_PROP_PROXY_USERNAME = "proxyAuthUser";
	private static final String BCN_PROP_PROXY_PASSWORD = "proxyAuthPwd";
	private static final String BCN_PROP_PROXY_BYPASS_HOSTS = "dontProxyFor";
	/**
	 * Only the exact, case-sensitive value "TRUE" enables the message-id global header; "true"
	 * does not.
	 */
	private static final String BCN_PROP_ENABLE_SLM_MSG_ID_HEADER = "enableSlmMsgIdHeader";

	// Test configuration properties
	private static final String TEST_PROP_TXN_NAME = "TxnName";
	/**
	 * The ids name the zip files and form the per-transaction directory path; the names appear in
	 * result rows and in the global header.
	 */
	private static final String TEST_PROP_TXN_ID = "txnId";
	private static final String TEST_PROP_BCN_NAME = "BeaconName";
	private static final String TEST_PROP_BCN_ID = "beaconId";
	private static final String TEST_PROP_SVC_NAME = "serviceName";
	private static final String TEST_PROP_SVC_ID = "serviceId";

	// Agent state directory
	private static final String AGENT_PROP_STATE_DIR = "agentDir";

	// Command line arguments
	private static final String CMDLINE_DELAY_MODE = "delayPercentage";
	/**
	 * Each of these keys is written as a "-key value" pair, with the leading dash added by
	 * addProperty.
	 */
	private static final String CMDLINE_DELAY_MIN_SEC = "delayMinSeconds";
	private static final String CMDLINE_DELAY_MAX_SEC = "delayMaxSeconds";
	private static final String CMDLINE_DELAY_LOWER = "delayLower";
	private static final String CMDLINE_DELAY_UPPER = "delayUpper";
	/**
	 * These receive the beacon proxy settings; the password key is left out of debug logging.
	 */
	private static final String CMDLINE_PROXY_HOST = "http.proxyHost";
	private static final String CMDLINE_PROXY_PORT = "http.proxyPort";
	private static final String CMDLINE_PROXY_USERNAME = "http.proxyUsername";
	private static final String CMDLINE_PROXY_PASSWORD = "http.proxyPassword";
	private static final String CMDLINE_PROXY_BYPASS_HOSTS = "http.nonProxyHosts";
	private static final String CMDLINE_GLOBAL_HEADERS = "http.globalHeaders";
	/**
	 * addProperty compares this key, ignoring case, to keep its value out of the debug log.
	 */
	private static final String CMDLINE_ENCYPTION_PASSWORD_KEY = "encrypt.password";

	// Row types
	private static final String ROW_TYPE_TXN = "transaction";
	/**
	 * The ROW_TYPE_* and public TRANSACTION/PAGE constants hold the same text. Transaction rows
	 * use TRANSACTION, step rows use the literal "page", and getMetric compares the granularity
	 * with PAGE to decide whether step rows are added.
	 */
	private static final String ROW_TYPE_PAGE = "page";
	public static final String TRANSACTION = "transaction";
	public static final String PAGE = "page";

	/**
	 * numRetries is a count of extra runs; retryInterval is given in minutes and converted to
	 * milliseconds in getMetric.
	 */
	private static final String TEST_PROP_RETRY_INT = "retryInterval";
	private static final String TEST_PROP_NUM_RETRIES = "numRetries";

	/**
	 * Logs only when debug is enabled; callers still build the message string before calling.
	 */
	private void debug(String str) {
		if (s_log.isDebugEnabled()) {
			s_log.debug(str);
		}
	}

	/**
	 * Resolved once, by the first run in this loaded class, and reused by every instance after
	 * that; assigned in runOpenScript under the class lock.
	 */
	private static Class entryPointClass = null;
	/**
	 * URLClassLoader over the framework and adapters jars, created once by loadClassFromPath; the
	 * first atsAgentLoc it is given is the one that stays in use.
	 */
	private static ClassLoader loader = null;
	/**
	 * Also used when retryInterval is absent, non-numeric or works out to zero or less.
	 */
	private static final int DEFAULT_RETRY_INTERVAL_MS = 1000; // default retry interval: 1 second
	/**
	 * Replaced by each executeFutureTask call; getMetric reads the run result from it after that
	 * call returns.
	 */
	private volatile Future<ResultMapper> future;
	/**
	 * A new single-thread pool for each run, shut down in executeFutureTask's finally block.
	 */
	private volatile ExecutorService executor;

	/**
	 * Calls EclipseStarter's static methods by reflection with a null target. If isRunning reports
	 * true, the existing system bundle context is returned. Otherwise the properties from
	 * buildProps are set and startup is called with an empty argument array and a null Runnable.
	 * Any failure, reflection errors included, becomes an INTERNAL_EXCEPTION.
	 */
	private synchronized Object startOSGIContext(String atsAgentLoc) throws FetchletException {
		try {
			// The class comes from the cached shared loader, so every call sees the same framework
			// statics and the same running state.
			Class eclipseStarter = loadClassFromPath(atsAgentLoc, "org.eclipse.core.runtime.adaptor.EclipseStarter");

			// When the framework is already running, its system bundle context is reused; otherwise
			// the initial properties are set and the framework is started.
			if (isEclipseStarterRunning(eclipseStarter)) {
				return invokeUsingReflection(eclipseStarter, null, "getSystemBundleContext", new Class[0], new Object[0]);
			}
			// Class.forName("java.util.Map") yields Map.class, which getMethod needs for an exact
			// match with setInitialProperties(Map); a HashMap.class signature would not be found.
			invokeUsingReflection(eclipseStarter, null, "setInitialProperties", new Class[] { Class.forName("java.util.Map") },
					new Object[] { buildProps(atsAgentLoc) });
			// "[Ljava.lang.String;" resolves to String[].class, so this looks up startup(String[],
			// Runnable); the returned bundle context is what later getBundles calls run against.
			Object g_bundleContext = invokeUsingReflection(eclipseStarter, null, "startup", new Class[] {
					Class.forName("[L" + String.class.getName() + ";"), Class.forName(Runnable.class.getName()) }, new Object[] {
					new String[0], null });

			return g_bundleContext;
		} catch (Exception e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Cannot start OSGi framework.", e);
		}
	}

	/**
	 * Builds a new URLClassLoader over the single wrapper jar on every call and loads
	 * MethodWrapper from it. newInstance gives the loader the default parent, so the wrapper class
	 * is loaded fresh for each run rather than cached.
	 */
	private static Class getSecurityWrapper(String jarFile) throws FetchletException {
		File wrapperFile = new File(jarFile);
		URL[] urls = null;
		try {
			// toURI().toURL() escapes characters such as spaces in the jar path, so the loader
			// receives a well-formed file URL.
			urls = new URL[] { wrapperFile.toURI().toURL() };
		} catch (MalformedURLException e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, String.format(
					"Security wrapper path cannot be converted to URL format: \"%s\"", jarFile), e);
		}
		ClassLoader wrapperLoader = URLClassLoader.newInstance(urls);
		String classKey = "oracle.sysman.emd.fetchlets.ats.wrapper.MethodWrapper";
		Class klass = null;
		try {
			klass = wrapperLoader.loadClass(classKey);
			return klass;
		} catch (ClassNotFoundException e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, String.format(
					"Cannot find the class \"%s\" in URL \"%s\"", classKey, urls[0]), e);

		}
	}

	/**
	 * Starts or reuses the framework, then scans all installed bundles for the beacon symbolic
	 * name in RESOLVED or ACTIVE state. The entry point class is loaded through that bundle's own
	 * loadClass, so it resolves against the bundle's imports. If several bundles match, the last
	 * one wins. If none match, fetchletBundle stays null and invokeUsingReflection fails on a null
	 * class; the catch turns that failure into the same INTERNAL_EXCEPTION.
	 */
	private Class getEntryPointClass(String atsAgentLoc) throws FetchletException {
		Object bundleCtx = startOSGIContext(atsAgentLoc);
		Object fetchletBundle = null;
		String bundleName = "oracle.oats.jagent.applications.beacon";
		Class entryPoint = null;
		String className = "oracle.oats.jagent.applications.beacon.BcnJWGEntryPoint";
		try {
			// klass is null and obj is set, so getBundles is looked up on the runtime class of the
			// context object.
			for (Object bundle : (Object[]) invokeUsingReflection(null, bundleCtx, "getBundles", new Class[0], new Object[0])) {
				String bundleSymbolicName = getBundleSymbolicName(bundle);
				int bundleState = getBundleState(bundle);
				// The beacon bundle is usable when it is either RESOLVED or ACTIVE
				if (bundleName.equals(bundleSymbolicName)) {
					// RESOLVED and ACTIVE are public static int constants reachable from the
					// bundle's class, so getInt(null) reads them without an instance.
					if (bundleState == bundle.getClass().getField("RESOLVED").getInt(null)
							|| bundleState == bundle.getClass().getField("ACTIVE").getInt(null)) {
						fetchletBundle = bundle;
					}
				}
				// Every bundle with the beacon name is logged with its numeric state, whether or
				// not it was chosen, which shows why none qualified.
				if (bundleName.equals(bundleSymbolicName)) {
					s_log.debug(String.format("Symbolic name: %s, state: %d", bundleSymbolicName, bundleState));
				}
			}
			entryPoint = (Class) invokeUsingReflection(null, fetchletBundle, "loadClass",
					new Class[] { Class.forName("java.lang.String") }, new Object[] { className });
			return entryPoint;
		} catch (Exception e) {
			String errorMsg = "Cannot find the entry point class from the OSGi bundles.";
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, errorMsg, e);
		}
	}

	/**
	 * A ResultMapper made without a run result; in this class it is used only for the row reported
	 * when the bundle zip is missing.
	 */
	private ResultMapper constructEmptyResultMapperResult() {
		ResultMapper mapper = new ResultMapper();
		return mapper;
	}

	/**
	 * Returns a new result holding one transaction row. Columns, shared with buildStepResult: 0
	 * transaction, 1 beacon, 2 step (empty here), 3 row type, 4 status, 5 total, 6 DNS, 7 connect,
	 * 8 first byte, 9 body download, 10 error message, 11–13 forms total, server and DB times.
	 * Status is set to 0 when errorText is non-empty or the playback error is a String. errorText
	 * takes precedence in the message.
	 */
	private CollectionResult buildTxnResult(String bcnName, String txnName, int status, ResultMapper helper, String errorText,
			CollectionFactory factory) {
		CollectionResult result = factory.newRawCollectionResult();
		CollectionRow row = factory.newCollectionRow();
		result.addCollectionRow(row);
		row.setCollectionColumn(new CollectionStringValue(txnName), 0);
		row.setCollectionColumn(new CollectionStringValue(bcnName), 1);
		row.setCollectionColumn(new CollectionStringValue(""), 2);
		row.setCollectionColumn(new CollectionStringValue(TRANSACTION), 3); // Should be "transaction"
		row.setCollectionColumn(new CollectionNumericValue(status), 4);

		int col = 0;
		col++;

		// General measurements
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnDnsTime()).longValue()), 6);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnConnectTime()).longValue()), 7);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnFirstByteTime()).longValue()), 8);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnBodyDownloadTime()).longValue()), 9);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnTotalTime()).longValue()), 5);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnFormsTotalTime()).longValue()), 11);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnFormsServerTime()).longValue()), 12);
		row.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getTxnFormsDBTime()).longValue()), 13);

		// Error message
		Object playbackError = helper.getTxnError();
		StringBuilder sb = new StringBuilder();
		if (errorText != null && errorText.length() > 0) {
			// The report time is appended using Date.toString, giving "Error: <text> <date text>";
			// the passed status is also overwritten with 0.
			sb.append("Error: ").append(errorText).append(" ").append(new Date().toString());
			row.setCollectionColumn(new CollectionNumericValue(0), 4);
		} else if (playbackError instanceof String) {
			debug("playbackError: " + playbackError);
			sb.append("Playback Error: ").append((String) playbackError);
			row.setCollectionColumn(new CollectionNumericValue(0), 4);
		}
		// Column 10 is written on every path, as an empty string when no error applies.
		row.setCollectionColumn(new CollectionStringValue(sb.toString()), 10);

		return result;
	}

	/**
	 * Appends one "page" row per step to the given result, using buildTxnResult's columns with the
	 * step name in column 2. Each row starts with status 1. It drops to 0 when errorText is
	 * non-empty or the step error is non-null, but only a String step error goes into the message.
	 * Nothing is added when the mapper reports zero steps.
	 */
	private void buildStepResult(String txnName, String bcnName, ResultMapper helper, String errorText,
			CollectionFactory factory, CollectionResult result) {
		// Step metrics
		if (helper.getStepSize() == 0) {
			return;
		}
		// Steps are visited by index 0 to size−1; getStepSize is read again on each pass of the
		// loop.
		for (int i = 0; i < helper.getStepSize(); i++) {
			CollectionRow stepRow = factory.newCollectionRow();
			result.addCollectionRow(stepRow);
			stepRow.setCollectionColumn(new CollectionStringValue(txnName), 0);
			stepRow.setCollectionColumn(new CollectionStringValue(bcnName), 1);
			// Step name
			String stepName = helper.getStepName(i);
			stepRow.setCollectionColumn(new CollectionStringValue(stepName), 2);
			stepRow.setCollectionColumn(new CollectionStringValue("page"), 3); // Should be "page"
			stepRow.setCollectionColumn(new CollectionNumericValue(1), 4); // Step status as 1
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepDnsTime(i)).longValue()), 6);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepConnectTime(i)).longValue()), 7);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepFirstByteTime(i)).longValue()), 8);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepBodyDownloadTime(i)).longValue()),
					9);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepTotalTime(i)).longValue()), 5);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepFormsTotalTime(i)).longValue()), 11);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepFormsServerTime(i)).longValue()), 12);
			stepRow.setCollectionColumn(new CollectionNumericValue(Long.valueOf(helper.getStepFormsDBTime(i)).longValue()), 13);

			// hasError tests only for null, so a non-String step error still marks the row failed,
			// even though its message below stays empty.
			boolean hasError = false;
			if ((errorText != null) && (errorText.length() != 0)) {
				hasError = true;
			} else if (helper.getStepError(i) != null) {
				hasError = true;
			}
			if (hasError) {
				stepRow.setCollectionColumn(new CollectionNumericValue(0), 4);
			}

			// Error message
			StringBuilder sb = new StringBuilder();
			Object playbackError = helper.getStepError(i);
			// Same precedence as the transaction row: errorText wins. Otherwise, for a step named
			// Login with error "timeout", the message is "Playback Error: Step name = Login,
			// timeout".
			if (errorText != null && errorText.length() != 0) {
				sb.append("Error: ").append(errorText).append(" ").append(new Date().toString());
			} else if (playbackError instanceof String) {
				debug(String.format("Step index: %s, step name: %s, playbackError: %s", i, stepName, playbackError));
				sb.append(String.format("Playback Error: Step name = %s, ", stepName)).append((String) playbackError);
			}
			stepRow.setCollectionColumn(new CollectionStringValue(sb.toString()), 10);
		}
	}

	/**
	 * Runs runOpenScript on a new single-thread executor and waits in one of two ways. In verify
	 * mode it does a bounded get with the collection timeout; otherwise it sleeps a second at a
	 * time until the task ends or the agent flag leads to cancel(true). The executor is shut down
	 * on every path. A cancelled task is reported as a timeout, and a finished task's result or
	 * exception is left in future for getMetric.
	 */
	private void executeFutureTask(final ArrayList<String> cmdArgs, final String pluginDir, final String granularity,
			final String stepNames) throws FetchletException, InterruptedException {

		// Kept in fields rather than locals so that getMetric can read future after this method
		// returns.
		executor = Executors.newFixedThreadPool(1);

		// The arguments are final so the anonymous Callable can capture them; a FetchletException
		// thrown inside reaches callers of future.get wrapped in an ExecutionException.
		future = executor.submit(new Callable<ResultMapper>() {
			public ResultMapper call() throws FetchletException {
				return runOpenScript(cmdArgs, pluginDir, granularity, stepNames);
			}
		});
		
		// Poll until the task finishes, cancelling it once the agent asks for interruption
		try {
			if( verifyTest ){
				handleVerifyTestTimeout();
			}
			else {
				while (!future.isDone() && !future.isCancelled()) {
					if (isInterruptedByAgent) {
						// cancel(true) interrupts the worker thread. Its result becomes the flag,
						// so when the task had already finished, cancel returns false and clears
						// the flag, and getMetric goes on as if nothing had been requested.
						isInterruptedByAgent = future.cancel(true);
					} else {
						// One-second polling, so an interrupt is acted on about a second after it
						// is set; an InterruptedException from this sleep propagates to getMetric.
						Thread.sleep(1000);
					}
				}
			}
		} finally {
			// shutdown stops new submissions but does not interrupt a running task; the pool
			// thread ends once the task does.
			executor.shutdown();
		}

		// In verify mode a timeout has already cancelled the task and thrown inside
		// handleVerifyTestTimeout, so this check is reached after a cancellation from the polling
		// path.
		if (future.isCancelled()) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Timedout during the execution.");
		}
	}
	
	/**
	 * Waits up to _testTimeOutDur seconds; "120" gives a two-minute wait. A timeout, or an
	 * interruption of the waiting thread, cancels the task with interruption and throws. An
	 * exception from the task itself is rethrown as a new FetchletException without the cause
	 * attached. A null or non-numeric value makes parseInt throw NumberFormatException out of this
	 * method. On success the result stays in future.
	 */
	private void handleVerifyTestTimeout() throws FetchletException, InterruptedException{
		try{
			// wait no longer than the collection timeout
			int _testTimeOutDurInt = Integer.parseInt(_testTimeOutDur);;
			future.get(_testTimeOutDurInt, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			future.cancel(true);
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
					"Timed out during execution.");
		} catch (TimeoutException e) {
			future.cancel(true);
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
					"Timed out during execution.");
		} catch (ExecutionException e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
					"Execption occured in execution.");
		}
	}
	
	/**
	 * Runs on the executor thread. It loads the wrapper class and resolves the shared entry point
	 * class once under the class lock. It then makes a new entry point instance and calls
	 * runTransaction(String[]) through the wrapper's static invoke(Method, Object, String[]), with
	 * the context class loader set to the entry point's loader. ResultMapper receives the raw
	 * return value with the granularity and step names, and the transaction timings are logged at
	 * debug level.
	 */
	private ResultMapper runOpenScript(ArrayList<String> cmdList, String pluginDir, String granularity, String stepNames)
			throws FetchletException {

		// Initialization
		{
			// Argument
			if (cmdList == null) {
				// Reaches getMetric as the cause of an ExecutionException, which it rethrows as an
				// INTERNAL_EXCEPTION.
				throw new NullPointerException("cmdList is null");
			}

			// load security wrapper without making it static variable
			Class wrapperClass = getSecurityWrapper(ZipUtil.buildPath(pluginDir, "archives", "atsWrapper.jar"));

			// static variable
			synchronized (ATSFetchlet.class) {
				// Only the first run reaches getEntryPointClass; the class lock makes concurrent
				// first runs from any instance wait, so the framework is not started twice from
				// here.
				if (entryPointClass == null) {
					String atsAgentLoc = ZipUtil.buildPath(pluginDir, "archives", "ats_agent");
					entryPointClass = getEntryPointClass(atsAgentLoc);
				}
			}
			
			// instance variable
			Object entryPointInstance = null;
			try {
				// newInstance needs an accessible no-argument constructor; every run creates its
				// own entry point object.
				entryPointInstance = entryPointClass.newInstance();
			} catch (InstantiationException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Cannot instantiate entry point class", e);
			} catch (IllegalAccessException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Cannot instantiate entry point class", e);
			}

			// Override the CCL only after getting entryPointClass the first time. Restore it when we are finished
			ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
			// Code reached through runTransaction that uses the thread context class loader then
			// resolves classes through the bundle's loader instead of the executor thread's.
			Thread.currentThread().setContextClassLoader(entryPointClass.getClassLoader());

			Object returnObj = null;
			try {
				// new String[0].getClass() is String[].class, matching the
				// runTransaction(String[]) signature exactly.
				Method m = entryPointClass.getMethod("runTransaction", new String[0].getClass());
				Method wrapperMethod = wrapperClass.getMethod("invoke", Method.class, Object.class, String[].class);
				// invoke is static on the wrapper, hence the null target; the argument list is
				// copied into a new String[]. An exception thrown inside the wrapper's invoke
				// arrives here as InvocationTargetException.
				returnObj = wrapperMethod.invoke(null, m, entryPointInstance, cmdList.toArray(new String[0]));
			} catch (SecurityException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Error executing runTransaction with wrapper class.", e);
			} catch (NoSuchMethodException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Error executing runTransaction with wrapper class.", e);
			} catch (IllegalArgumentException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Error executing runTransaction with wrapper class.", e);
			} catch (IllegalAccessException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Error executing runTransaction with wrapper class.", e);
			} catch (InvocationTargetException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"Error executing runTransaction with wrapper class.", e);
			}

			// Puts back the executor thread's own loader after a normal return from the call.
			Thread.currentThread().setContextClassLoader(oldClassLoader);

			// Get Result
			ResultMapper helper = new ResultMapper(returnObj, granularity, stepNames);

			debug("Total Time (msec): " + helper.getTxnTotalTime());
			debug("DNS Lookup Time (msec): " + helper.getTxnDnsTime());
			debug("Connection Time (msec): " + helper.getTxnConnectTime());
			debug("First Byte Time (msec): " + helper.getTxnFirstByteTime());
			debug("Body Download Time (msec): " + helper.getTxnBodyDownloadTime());
			debug("Forms Time (msec): " + helper.getTxnFormsTotalTime());

			return helper;
		}
	}

	/**
	 * Turns request properties into "-key value" pairs: proxy settings, think-time delays and the
	 * encryption password. The free-form user options are then split on spaces and appended as
	 * they stand, and addProperty skips missing or empty values. When the message-id header is
	 * enabled, one http.globalHeaders pair is added. Its beacon, service and test names print as
	 * "null" when absent, because StringBuilder.append writes that for a null String.
	 */
	private ArrayList<String> buildStringArgs(Properties request) {
		ArrayList<String> stringAL = new ArrayList<String>();
		// beacon configuration
		addProperty(stringAL, CMDLINE_PROXY_HOST, request.getProperty(BCN_PROP_PROXY_HOST));
		addProperty(stringAL, CMDLINE_PROXY_PORT, request.getProperty(BCN_PROP_PROXY_PORT));
		addProperty(stringAL, CMDLINE_PROXY_USERNAME, request.getProperty(BCN_PROP_PROXY_USERNAME));
		addProperty(stringAL, CMDLINE_PROXY_PASSWORD, request.getProperty(BCN_PROP_PROXY_PASSWORD));
		addProperty(stringAL, CMDLINE_PROXY_BYPASS_HOSTS, request.getProperty(BCN_PROP_PROXY_BYPASS_HOSTS));

		// think time mode
		addProperty(stringAL, CMDLINE_DELAY_MODE, request.getProperty(OATS_THINK_TIME_OPTION));
		// ATS specific values
		addProperty(stringAL, CMDLINE_DELAY_MIN_SEC, request.getProperty(OATS_THINK_MIN_SEC));
		addProperty(stringAL, CMDLINE_DELAY_MAX_SEC, request.getProperty(OATS_THINK_MAX_SEC));
		addProperty(stringAL, CMDLINE_DELAY_LOWER, request.getProperty(OATS_THINK_MIN_DECIMAL));
		addProperty(stringAL, CMDLINE_DELAY_UPPER, request.getProperty(OATS_THINK_MAX_DECIMAL));

		addProperty(stringAL, CMDLINE_ENCYPTION_PASSWORD_KEY, request.getProperty(OATS_ENCRYPTION_PASSWORD));

		// Any additional ATS options passed in use the value directly
		addProperty(stringAL, request.getProperty(OATS_USER_CLI_OPT));

		/*
		 * Global headers format is bcn=XXX;svc=XXX;test=XXX;step={{@topLevelStepName()}}
		 */
		if ("TRUE".equals(request.getProperty(BCN_PROP_ENABLE_SLM_MSG_ID_HEADER))) {
			String txnName = request.getProperty(TEST_PROP_TXN_NAME);
			String bcnName = request.getProperty(TEST_PROP_BCN_NAME);
			String svcName = request.getProperty(TEST_PROP_SVC_NAME);

			StringBuilder globalHeader = new StringBuilder();
			// With beacon B1, service S1 and test T1, the header value after the name is
			// "bcn=B1;svc=S1;test=T1;step={{@topLevelStepName()}}"; the step placeholder is passed
			// through literally.
			globalHeader.append("x-oracle-slm-message-id: ").append("bcn=").append(bcnName).append(";").append("svc=")
					.append(svcName).append(";").append("test=").append(txnName).append(";").append("step={{@topLevelStepName()}}");

			addProperty(stringAL, CMDLINE_GLOBAL_HEADERS, globalHeader.toString());
		}
		return stringAL;
	}

	/**
	 * Splits a free-form option string on single spaces and appends each non-empty token. For
	 * example "-a  1 -b" splits to [-a, "", 1, -b] and adds -a, 1, -b, because doubled spaces give
	 * empty tokens that are dropped. Quotes have no special meaning, and a null or empty string
	 * adds nothing.
	 */
	private void addProperty(ArrayList<String> list, String value) {
		if (value == null || value.length() == 0) {
			debug("skip adding zero length or null value to command line");
		} else {
			debug(String.format("Adding to the list as straight command line option with no key. Original string=\"%s\"", value));
			String[] values = value.split(" ");
			for (String val : values) {
				if (val.length() == 0) {
					debug("\t ignore empty string");
				} else {
					list.add(val);
					debug(String.format("\t adding: \"%s\"", val));
				}
			}
		}
	}

	/**
	 * Appends "-key" and then the value, so key "foo" and value "bar" add [-foo, bar]. A null list
	 * or key throws NullPointerException and an empty key throws IllegalArgumentException. A null
	 * or empty value adds nothing. The encryption and proxy password keys, compared ignoring case,
	 * are left out of the debug log.
	 */
	private void addProperty(ArrayList<String> list, String key, String value) {
		if (list == null) {
			throw new NullPointerException("list");
		}
		if (key == null) {
			throw new NullPointerException("key");
		}
		if (key.length() == 0) {
			throw new IllegalArgumentException("key has zero length");
		}
		if (value == null || value.length() == 0) {
			debug("skip adding ... " + formatVariableForDebug(key, value));
		} else {
			// ex: key="foo", and value="bar"
			String keyStr = "-" + key; // keyStr = "-foo"
			list.add(keyStr); // list=[-foo]
			list.add(value); // list=[-foo, bar]
			// passwords are not written to the log
			if (!"encrypt.password".equalsIgnoreCase(key) && !"http.proxyPassword".equalsIgnoreCase(key)) {
				debug("adding to list, " + formatVariableForDebug(key, value));
			}
		}
	}

	/**
	 * Initial framework properties rooted at the ATS agent directory: install area, a plugins
	 * syspath, and a config subdirectory as the configuration area. osgi.clean=true asks the
	 * framework to discard its cached state at startup. The map is raw because it is passed by
	 * reflection to setInitialProperties.
	 */
	private static Map buildProps(String atsAgentLoc) {
		String rootDir = atsAgentLoc;
		s_log.debug("rootDir for the fwk directory: " + rootDir);

		Map props = new HashMap();
		props.put("osgi.install.area", rootDir);
		props.put("osgi.syspath", ZipUtil.buildPath(rootDir, "plugins"));
		props.put("osgi.clean", "true");

		String configArea = ZipUtil.buildPath(rootDir, "config");
		props.put("osgi.configuration.area", configArea);
		s_log.debug("osgi.configuration.area = " + configArea);
		return props;
	}

	/**
	 * The bundle zip is named <txnId>_<bcnId>.zip directly under workDir, for example
	 * workDir/T7_B3.zip; the caller decides what a missing file means.
	 */
	private File getZipBundleFile(String workDir, String txnId, String bcnId) {
		String fileNameKey = txnId + "_" + bcnId;
		StringBuilder tempBuilder = new StringBuilder(workDir).append(FILE_SEP).append(fileNameKey).append(".zip");
		String zipFilePath = tempBuilder.toString();
		debug("zipFilePath: " + zipFilePath);
		File zipFile = new File(zipFilePath);
		return zipFile;
	}

	/*
	 * databank zip file
	 */
	private File getDatabankZipFile(String workDir, String txnId, String bcnId) throws FetchletException {
		// Uses the same <txnId>_<bcnId> key with a _db.zip suffix, for example T7_B3_db.zip;
		// unlike the bundle zip, a missing file throws here.
		String fileNameKey = txnId + "_" + bcnId;
		StringBuilder tempBuilder = new StringBuilder(workDir).append(FILE_SEP).append(fileNameKey).append("_db.zip");
		String zipFilePath = tempBuilder.toString();
		debug("zipFilePath: " + zipFilePath);
		File zipFile = new File(zipFilePath);
		if (!zipFile.exists()) {
			String errorMsg = String.format("The required databank zip file for ATSFetchlet is not found. Missing: \"%s\"",
					zipFilePath);
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, errorMsg);
		}
		return zipFile;
	}

	/**
	 * Gives one of three forms, for example "proxyHost is null.", "proxyHost has zero length." or
	 * "proxyHost = 'host1'"; a non-empty value is written in full.
	 */
	private String formatVariableForDebug(String key, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append(key);
		if (value == null) {
			sb.append(" is null.");
		} else if (value.length() == 0) {
			sb.append(" has zero length.");
		} else {
			sb.append(" = '").append(value).append("'");
		}
		return sb.toString();
	}

	/**
	 * Asks the agent file service for the BEACON application directory, which holds both the zip
	 * bundles and the per-transaction working trees; an unknown application is rethrown as an
	 * INTERNAL_EXCEPTION.
	 */
	private String getBeaconApplicationPath(FetchletContext context) throws FetchletException {
		FileService fs = FileService.getInstance();
		ApplicationFileServer afs = fs.getApplicationFileServer(context);
		String bcnAppPath = null;
		try {
			bcnAppPath = afs.getApplicationDirectoryPath("BEACON", null);
		} catch (NoSuchApplicationException e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Unable to ask for BEACON application directory", e);
		}

		s_log.debug("Beacon app dir: " + bcnAppPath);
		return bcnAppPath;
	}

	/**
	 * A path that is not a directory, including one that does not exist, counts as deleted, so
	 * callers can clear a run directory before its first unzip. Otherwise the tree is removed by
	 * deleteDir(File). The method throws if any entry remains or a SecurityException is raised.
	 */
	private void deleteDir(String dir) throws FetchletException {
		File unzipDirectory = new File(dir);
		boolean isDirectoryDeleted = false;

		try {
			isDirectoryDeleted = unzipDirectory.isDirectory() ? deleteDir(unzipDirectory) : true;
			if (!isDirectoryDeleted) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, unzipDirectory.getAbsolutePath()
						+ " and its contents were not all deleted.");
			}
		} catch (SecurityException se) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Security Exception when attempting to delete "
					+ unzipDirectory.getAbsolutePath() + " and its contents.", se);
		}
	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory. The first child that
	 * cannot be removed stops the walk and returns false, leaving the remaining entries in place.
	 */
	private boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int j = 0; j < children.length; j++) {
				boolean success = deleteDir(new File(dir, children[j]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	// Fetchlet Framework API Default
	public CollectionResult getMetric(Properties request, ArrayList<Fetchlet.ColumnDesc> columnDesc, CollectionFactory factory,
			FetchletContext context, TargetID targetID, Map<String, Credential> credentialMap) throws FetchletException {
		// Properties request -> containing request name value pairs
		// These pairs are used to get all model-specific
		// informations related to request (target request)

		// factory: Factory to create collection, row and column values

		isInterruptedByAgent = false;
		// From here the method reads ids and directories, parses the retry settings, unzips the
		// bundle when it is newer, transforms databank and JWG files, builds the arguments, and
		// runs with retries. When the bundle zip is missing, no run happens; one failed
		// transaction row is returned instead of an exception.
		ResultMapper resultMapper = null;
		String txnName = request.getProperty(TEST_PROP_TXN_NAME);
		String txnId = request.getProperty(TEST_PROP_TXN_ID);
		String bcnName = request.getProperty(TEST_PROP_BCN_NAME);
		String bcnId = request.getProperty(TEST_PROP_BCN_ID);
		String svcName = request.getProperty(TEST_PROP_SVC_NAME);
		String svcId = request.getProperty(TEST_PROP_SVC_ID);
		String agentDir = request.getProperty(AGENT_PROP_STATE_DIR);
		String fetchletStateDir = getFetchletStateDir(context);
		String pluginDir = getPluginDir(context);
		// Same archives/ats_agent path that runOpenScript builds; here it feeds the shared class
		// loader before any run starts.
		String atsAgentLoc = ZipUtil.buildPath(pluginDir, "archives", "ats_agent");
		
		// User Timeout
		s_log.debug("ats agent install directory for txn " + txnName + ": " + atsAgentLoc);
		// get returns Object, hence the cast; the value is read again on every call and later
		// parsed as whole seconds.
		_testTimeOutDur = (String) context.getEnvironment().get("COLLECTION_TIMEOUT");
		
		s_log.debug("old agent state dir: " + request.getProperty(AGENT_PROP_STATE_DIR));
		s_log.debug("fetchlet state dir: " + fetchletStateDir);
		s_log.debug("plugin dir: " + pluginDir);

		// On the first call this also creates the shared URLClassLoader, before the framework is
		// started; the loaded class is handed to the JWG transformer.
		Class manifestElement = loadClassFromPath(atsAgentLoc, "org.eclipse.osgi.util.ManifestElement");

		// Retry Specifics
		String _numRetries = request.getProperty(TEST_PROP_NUM_RETRIES);
		String _retryInterval = request.getProperty(TEST_PROP_RETRY_INT);

		int numRetries = 0;
		int retryInterval = DEFAULT_RETRY_INTERVAL_MS;
		
		// Only a present property changes verifyTest; Boolean.valueOf gives true only for "true",
		// ignoring case.
		String isVerifyTest = request.getProperty("isVerifyService");
		if(null != isVerifyTest){
			verifyTest = Boolean.valueOf(isVerifyTest);
		}
		
		// A missing or non-numeric value leaves 0, which means a single run and no retries.
		try {
			if (_numRetries != null)
				numRetries = Integer.parseInt(_numRetries);
		} catch (NumberFormatException en) {
			numRetries = 0;
		}

		// The interval is given in minutes: "2" gives 2 × 60 × 1000 = 120000 ms. Non-numeric text
		// falls back to 1000 ms.
		try {
			if (_retryInterval != null)
				retryInterval = Integer.parseInt(_retryInterval) * 60 * 1000;
		} catch (NumberFormatException en) {
			retryInterval = DEFAULT_RETRY_INTERVAL_MS;
		}

		// Also catches int overflow: "35792" minutes gives 2147520000, past the int range, which
		// wraps negative and falls back to 1000 ms.
		if (retryInterval <= 0) {
			retryInterval = DEFAULT_RETRY_INTERVAL_MS;
		}

		s_log.debug("Number of retries: " + numRetries);
		s_log.debug("Retry Interval: " + retryInterval);

		String bcnAppPath = getBeaconApplicationPath(context);
		// Per-transaction working tree <bcnAppPath>/<bcnId>/<svcId>/<txnId>, which holds run and,
		// when aliases are used, dbOverride.
		String baseDir = ZipUtil.buildPath(bcnAppPath, bcnId, svcId, txnId);

		String runDir = ZipUtil.buildPath(baseDir, "run");
		// Stays empty on the normal path, so result rows there carry only playback errors; only
		// the missing-bundle branch and the interrupt report set it.
		String errorText = "";

		// The bundle zip sits directly in the beacon application directory, not inside baseDir.
		File realZipFile = getZipBundleFile(bcnAppPath, txnId, bcnId);

		if (realZipFile.exists()) {
			// check to see if already unzipped and unzip only if it is newer

			Date beforeUnzip = new Date();
			try {
				// Unzips only when the run directory is missing or older than the zip. The old
				// tree is removed first so files absent from the new zip do not remain.
				if (unzipNeeded(realZipFile.getPath(), runDir)) {
					// first remove if directory exist. not a problem if it doesn't exist
					deleteDir(runDir);
					// now unzip content. debug output will give extract time
					ZipUtil.unzipFiles(realZipFile.getPath(), runDir);
				}
			} catch (IOException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
						"IOException when attempting to unzip " + realZipFile.getPath() + " to " + runDir, e);
			}
			Date afterUnzip = new Date();
			debug("unzip took " + (afterUnzip.getTime() - beforeUnzip.getTime()) + " msec.");

			List<String> dynamicJWGPaths = null;
			try {
				dynamicJWGPaths = JWGFileHelper.constructJWGPaths(runDir);
			} catch (IOException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, String.format(
						"IOException when trying to figure out where the jwg file is. Base directory is %s", runDir), e);
			}

			// Guarded so the many formatted strings are built only at debug level; none of the
			// three password properties is among the logged keys.
			if (s_log.isDebugEnabled()) {
				s_log.debug("ATSFetchlet running with below options:");
				s_log.debug(formatVariableForDebug(TEST_PROP_TXN_NAME, txnName));
				s_log.debug(formatVariableForDebug(TEST_PROP_BCN_NAME, bcnName));
				s_log.debug(formatVariableForDebug(TEST_PROP_TXN_ID, txnId));
				s_log.debug(formatVariableForDebug(TEST_PROP_BCN_ID, bcnId));
				s_log.debug(formatVariableForDebug(TEST_PROP_SVC_NAME, svcName));
				s_log.debug(formatVariableForDebug(TEST_PROP_SVC_ID, svcId));
				s_log.debug(formatVariableForDebug(AGENT_PROP_STATE_DIR, agentDir));
				s_log.debug(formatVariableForDebug(BCN_PROP_PROXY_BYPASS_HOSTS, request.getProperty(BCN_PROP_PROXY_BYPASS_HOSTS)));
				s_log.debug(formatVariableForDebug(BCN_PROP_PROXY_HOST, request.getProperty(BCN_PROP_PROXY_HOST)));
				s_log.debug(formatVariableForDebug(BCN_PROP_PROXY_PORT, request.getProperty(BCN_PROP_PROXY_PORT)));
				s_log.debug(formatVariableForDebug(OATS_THINK_TIME_OPTION, request.getProperty(OATS_THINK_TIME_OPTION)));
				s_log.debug(formatVariableForDebug(OATS_THINK_MIN_SEC, request.getProperty(OATS_THINK_MIN_SEC)));
				s_log.debug(formatVariableForDebug(OATS_THINK_MAX_SEC, request.getProperty(OATS_THINK_MAX_SEC)));
				s_log.debug(formatVariableForDebug(OATS_THINK_MIN_DECIMAL, request.getProperty(OATS_THINK_MIN_DECIMAL)));
				s_log.debug(formatVariableForDebug(OATS_THINK_MAX_DECIMAL, request.getProperty(OATS_THINK_MAX_DECIMAL)));
				
				s_log.debug(formatVariableForDebug(OATS_USAGE_OPTIONS, request.getProperty(OATS_USAGE_OPTIONS)));
				s_log.debug(formatVariableForDebug(OATS_SENSITIVE_VALUES, request.getProperty(OATS_SENSITIVE_VALUES)));
				s_log.debug(formatVariableForDebug(OATS_DATABANK_PROP_VALUES, request.getProperty(OATS_DATABANK_PROP_VALUES)));
				s_log.debug(formatVariableForDebug(OATS_DATABANK_ALIAS_MAPPING, request.getProperty(OATS_DATABANK_ALIAS_MAPPING)));
				s_log.debug(formatVariableForDebug(OATS_USER_CLI_OPT, request.getProperty(OATS_USER_CLI_OPT)));
				s_log.debug(formatVariableForDebug(OATS_GRANULARITY, request.getProperty(OATS_GRANULARITY)));
				s_log.debug(formatVariableForDebug(OATS_GRANULARITY, request.getProperty(OATS_STEPS)));
				s_log.debug("END ATSFetchlet options");
			}

			String granularity = request.getProperty(OATS_GRANULARITY);

			String databankUsageOption = request.getProperty(OATS_USAGE_OPTIONS);

			String aliasInput = request.getProperty(OATS_DATABANK_ALIAS_MAPPING);
			String emDBValues = request.getProperty(OATS_DATABANK_PROP_VALUES);
			String sensitiveValues = request.getProperty(OATS_SENSITIVE_VALUES);
			String encryptionHash = request.getProperty(OATS_ENCRYPTION_PASSWORD);
			String beaconDistributionRangeString = request.getProperty(OATS_BEACON_DISTRIBUTION_OVERRIDE);
			String stepNames = request.getProperty(OATS_STEPS);
			
			// Unzip databank file if alias handling is required
			if (aliasInput != null && aliasInput.length() > 0) {
				File dbZipFile = getDatabankZipFile(bcnAppPath, txnId, bcnId);

				String dbOverrideDir = ZipUtil.buildPath(baseDir, "dbOverride");

				try {
					if (unzipNeeded(dbZipFile.getPath(), dbOverrideDir)) {
						// remove existing folder before unzip
						deleteDir(dbOverrideDir);
						ZipUtil.unzipFiles(dbZipFile.getPath(), dbOverrideDir);
					}

				} catch (IOException e) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
							"IOException when attempting to unzip " + dbZipFile.getPath() + " to " + dbOverrideDir, e);
				}
			}

			// Strategy carries these settings into both transforms. The databank transform runs
			// first because the alias string it returns is passed to the JWG Transformer.
			Strategy strategy = new Strategy(dynamicJWGPaths, baseDir, aliasInput, bcnId, svcId, txnId, databankUsageOption,
					emDBValues, sensitiveValues, encryptionHash, beaconDistributionRangeString);

			DatabankTransform dbTransform = new DatabankTransform(strategy);
			String newAliasInput = null;
			try {
				newAliasInput = dbTransform.transformDatabankFiles();
			} catch (IOException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Failed in transforming databankfiles",
						e);
			}

			// transform JWG files
			Transformer jwgTransformer = new Transformer(strategy, newAliasInput);

			Date beforeTransform = new Date();
			String masterJwgPath;
			try {
				// Returns the master JWG path, which becomes the -jwg argument; ManifestElement
				// comes from the shared framework loader.
				masterJwgPath = jwgTransformer.transformJWG(manifestElement);
			} catch (FileNotFoundException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Failed in transforming JWG", e);
			} catch (IOException e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Failed in transforming JWG", e);
			} catch (Exception e) {
				throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Failed in transforming JWG", e);
			}

			Date afterTransform = new Date();
			long durationInMsec = afterTransform.getTime() - beforeTransform.getTime();
			debug("JWGTransforming took: " + durationInMsec + " msec.");

			// real start: set default java test arguments
			ArrayList<String> cmdArgs = new ArrayList<String>();

			// Added only when the databank transform names an option; an empty option value is
			// still skipped by addProperty.
			if (dbTransform.getDBOptionName() != null && dbTransform.getDBOptionName().length() > 0) {
				addProperty(cmdArgs, dbTransform.getDBOptionName(), dbTransform.getDBOptionValue());
			}

			// Tested only for null, so an empty password property still requests the properties
			// file, while buildStringArgs skips the empty password value itself.
			if (encryptionHash != null) {
				String path = null;
				try {
					path = jwgTransformer.getEncryptPropPath();
				} catch (Exception e) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
							"Failed to write new encryption properties file.", e);
				}
				addProperty(cmdArgs, "encryption_properties_file", path);
			}

			addProperty(cmdArgs, "jwg", masterJwgPath);

			// beacon and ATS options
			cmdArgs.addAll(buildStringArgs(request));

			// Appended after the user options so that a -resultReportFolder given there is found
			// and not added twice.
			addSuppressReport(cmdArgs, runDir);

			CollectionResult collection_result = null;

			int totalRetries = 0;
			// Allows at most numRetries + 1 runs; for example, numRetries 2 allows three. Each
			// failed run decrements numRetries. The loop ends on success, when the retries run
			// out, or when the agent flag is set before a run.
			while (numRetries >= 0) {
				if (isInterruptedByAgent)
					break;

				Long beforeRun = System.currentTimeMillis();

				try {
					// Each attempt gets a new executor and future. Any exception here, including
					// cancellation and the task's own failure, is rethrown as one
					// INTERNAL_EXCEPTION and ends all retries.
					executeFutureTask(cmdArgs, pluginDir, granularity,stepNames);
					
					// Both wait paths in executeFutureTask return only after the task has
					// finished, so get does not block here.
					if (future.isDone() && !future.isCancelled()) {
						resultMapper = future.get();
					}
					// A null result, whether returned by the task or because the future was not
					// read, is reported as a processing error.
					if (null == resultMapper) {
						throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, 
								"Unable to process ATS Trnasaction results");
					}
				} catch (Exception ex) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "Error executing beacon application.", ex);
				}

				Long afterRun = System.currentTimeMillis();

				debug("ATSFetchlet execution took: " + (afterRun.longValue() - beforeRun.longValue()) + " milliseconds.");

				// Fill in the result objects now
				// Always fill in transaction row
				collection_result = buildTxnResult(bcnName, txnName, 1, resultMapper, errorText, factory);
				// In pages mode we need to get all Steps and fill in step row.
				if (PAGE.equals(granularity)) {
					buildStepResult(txnName, bcnName, resultMapper, errorText, factory, collection_result);
				}

				// Iterate through all the rows, Get the status as numeric value and error message
				// If status is 1 then exit the loop after retry if any once its done
				// Below code gets the error message as well the status of the response
				int status_txn = -1;
				String error_txn = null;
				// Rows are visited until one has status 0, so any failed row, transaction or step,
				// decides the status and error tested below.
				for (Iterator<CollectionRow> rowiter = collection_result.getCollectionRow(); rowiter.hasNext();) {
					// The status column is read back as text. If it does not parse as an int, the
					// exception is ignored and status_txn keeps its previous value, which is −1
					// for the first row.
					CollectionRow row = rowiter.next();
					String _status = row.getCollectionValueIdx(4).toString();
					if (_status != null) {
						try {
							status_txn = Integer.parseInt(_status);
						} catch (NumberFormatException e) {}
					}
					// Holds the error text of the last row visited; together with status 0 it
					// marks the run as failed.
					error_txn = row.getCollectionValueIdx(10).toString();
					if (status_txn == 0) {
						break;
					}
				}

				long beginTime = 0l;
				long endTime = 0l;

				// Retry happens only when a row has status 0.
				if ((error_txn != null) && (status_txn == 0)) { // If Status is 0, and Error msg is present i.e., ATS Test is
																// FAILED.. Retry
					totalRetries += 1;
					// Decremented before the sleep. With numRetries 1, a first failure leaves 0
					// and one retry follows; a second failure makes it −1 and ends the loop,
					// returning the failed rows.
					numRetries = numRetries - 1;
					if (numRetries < 0) {
						break;
					}
				} else {
					// A run with no failed row ends the loop, and its rows are returned.
					debug("ATS Fetchlet Exit.. Retry Done.");
					break;
				}

				try {
					beginTime = System.currentTimeMillis();
					debug(String.format("ATS Fetchlet Execution of Test Failed, Retry Begins", beginTime));
					Thread.sleep(retryInterval);
				} catch (InterruptedException e) {
					// An interruption of the sleep first runs the agent's cancellation check, then
					// ends the collection with an ALERTABLE_EXCEPTION.
					CancellationChecker.checkCancellation();
					throw new FetchletException(FetchletExceptionType.ALERTABLE_EXCEPTION,
							"Timeout during retry in ATS Fetchlet Execution", e);
				}

				endTime = System.currentTimeMillis();
				debug(String.format("ATS Fetchlet Retry Execution Done", endTime));
				debug(String.format("ATS Fetchlet Time Taken for each retry in milliseconds : ", endTime - beginTime));

			}

			// Reached when the flag was set between runs, for example during the retry sleep,
			// because the loop then breaks at its top. An interrupt during a run ends in
			// executeFutureTask's exception instead. More than zero remaining retries selects the
			// retry wording.
			if (isInterruptedByAgent) {
				if (numRetries > 0) {
					errorText = "Timeout during retry in ATS Fetchlet Execution";
				} else {
					errorText = "ATS Fetchlet Execution interrupted by Agent on timeout";
				}
				s_log.error(errorText);
				throw new FetchletException(FetchletExceptionType.ALERTABLE_EXCEPTION, errorText);
			}
			// do not delete directory. It can be reused
			debug("ATSFetchlet finished.");

			return collection_result;
		} else {
			// No run happens. A single transaction row with status 0 and a message naming the
			// expected zip path is returned, so the failure appears in the metric data.
			debug("EM Bundle is not found. It is expected to be at: " + realZipFile);
			errorText = "Beacon syncrhonization did not transfer the needed files to the agent. "
					+ "Please check the agent log. File at: " + realZipFile.toString();

			// Assign a fake result mapper to construct an empty CollectionResult
			return buildTxnResult(bcnName, txnName, 0, constructEmptyResultMapperResult(), errorText, factory);
		}
	}

	/**
	 * Verifies if the unzip is needed or not. If unzipping is needed, it returns true, if not it returns false. Use
	 * last modified by property to make this determination.
	 */
	private boolean unzipNeeded(String zipFile, String unzipPath) {
		// A missing zip, or a zip path that is a directory, counts as needing an unzip. Otherwise
		// the zip's modification time is compared with the directory's: zip 5000 ms against
		// directory 3000 ms returns true, and equal times return false. After an unzip the
		// directory is normally the newer one, so the same zip is not unpacked again.
		File zFile = new File(zipFile);

		// check if file exist or is a directory
		if (!zFile.exists() || (zFile.exists() && zFile.isDirectory())) {
			debug(String.format("EM Bundle is not found or is a directory at: %s", zipFile));
			return true; // need to unzip
		}

		File unzipP = new File(unzipPath);
		if (!unzipP.exists() || !unzipP.isDirectory()) {
			debug(String.format("Unzip directory is is not found or is NOT a directory at: %s", unzipPath));
			return true; // need to unzip.
		}

		long fileCreated = zFile.lastModified();
		long dirCreated = unzipP.lastModified();

		return fileCreated > dirCreated;
	}

	/**
	 * Looks for a -resultReportFolder token, ignoring case. When none is found, both -noReport
	 * true and -resultReportFolder <runDir> are appended. When the user set a folder, the
	 * arguments are left as they are, including any -noReport choice.
	 */
	private void addSuppressReport(ArrayList<String> cmdArgs, String runDir) {
		// if they specify resultReportFolder but not noReport that is okay. However, if neither is set, we need to set
		// both.
		boolean resultFolderSpecified = false;
		for (String arg : cmdArgs) {
			if ("-resultReportFolder".equalsIgnoreCase(arg)) {
				resultFolderSpecified = true;
				break;
			}
		}

		if (!resultFolderSpecified) {
			addProperty(cmdArgs, "noReport", "true");
			addProperty(cmdArgs, "resultReportFolder", runDir);
		}
	}

	/**
	 * Read from the agent environment; getMetric only logs it.
	 */
	private String getFetchletStateDir(FetchletContext context) {
		return context.getEnvironment().getProperty("FETCHLET_STATE_DIR");
	}

	/**
	 * Root under which archives/ats_agent and archives/atsWrapper.jar are resolved.
	 */
	private String getPluginDir(FetchletContext context) {
		return context.getEnvironment().getProperty("PLUGIN_ROOT_DIR");
	}

	// flags the running execution for cancellation
	public boolean interruptFetchlet() throws FetchletException {
		// Only sets the flag. The polling loop acts on it within about a second, and the retry
		// loop checks it before each run. Returns the field just written.
		isInterruptedByAgent = true;
		return isInterruptedByAgent;
	}

	/**
	 * Calls a public method by name with an exact parameter signature; getMethod also finds
	 * inherited public methods. With an object, the method is found on its runtime class and
	 * invoked on it; with obj null, the method is called statically on klass. An exception thrown
	 * by the target arrives wrapped in InvocationTargetException.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object invokeUsingReflection(Class klass, Object obj, String methodName, Class<?>[] signature,
			Object[] arguments) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// A non-null obj replaces klass, so callers pass null for klass when calling instance
		// methods.
		if (obj != null) {
			klass = obj.getClass();
		}
		Method m = klass.getMethod(methodName, signature);
		Object result = m.invoke(obj, arguments);
		return result;
	}

	/**
	 * Calls the static isRunning() on EclipseStarter; the Boolean result is unboxed on return.
	 */
	private static boolean isEclipseStarterRunning(Class eclipseStarter) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {

		Class<?>[] signature = new Class[0];
		Object[] arguments = new Object[0];
		Boolean result = (Boolean) invokeUsingReflection(eclipseStarter, null, "isRunning", signature, arguments);
		return result;
	}

	/**
	 * Bundle objects come from the framework's own class loader, so they are used through
	 * reflection rather than by cast.
	 */
	private static String getBundleSymbolicName(Object bundle) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		Class<?>[] signature = new Class[0];
		Object[] arguments = new Object[0];

		return (String) invokeUsingReflection(null, bundle, "getSymbolicName", signature, arguments);
	}

	/**
	 * Returns the bundle's numeric state, which getEntryPointClass compares with the RESOLVED and
	 * ACTIVE constants.
	 */
	private static Integer getBundleState(Object bundle) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		Class<?>[] signature = new Class[0];
		Object[] arguments = new Object[0];
		Integer state = (Integer) invokeUsingReflection(null, bundle, "getState", signature, arguments);
		return Integer.valueOf(state.intValue());
	}

	/**
	 * On first use, under the class lock, creates the shared URLClassLoader over the framework jar
	 * and the adapters jar found in <atsAgentLoc>/plugins, then loads the named class through it.
	 * Later calls reuse that loader whatever atsAgentLoc they pass. A missing jar, an unreadable
	 * plugins directory or an unknown class raises INTERNAL_EXCEPTION; the unknown-class message
	 * names only the first jar URL.
	 */
	private Class loadClassFromPath(String atsAgentLoc, String classKey) throws FetchletException {
		URL[] urls = null;
		synchronized (ATSFetchlet.class) {
			if (loader == null) {
				// String.matches needs the whole name to match: org.eclipse.osgi_ABC.jar matches,
				// while org.eclipse.osgi.services_ABC.jar does not, because the underscore must
				// directly follow "osgi".
				String jarFile = findJarByPattern(ZipUtil.buildPath(atsAgentLoc, "plugins"), "org.eclipse.osgi_(.*?)\\.jar");
				if (jarFile == null) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
							"Can not find OSGI jar file org.eclipse.osgi_*");
				}
				File osgiFile = new File(jarFile);

				// The OATS OSGi adapters jar goes on the same class path; its classes are used through reflection.
				String adaptersJarFile = findJarByPattern(ZipUtil.buildPath(atsAgentLoc, "plugins"),
						"oracle.oats.jagent.osgi.adapters_(.*?)\\.jar");
				if (adaptersJarFile == null) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION,
							"Can not find OSGI jar file oracle.oats.jagent.osgi.adapters_*");
				}
				File adaptersFile = new File(adaptersJarFile);
				try {
					urls = new URL[] { osgiFile.toURI().toURL(), adaptersFile.toURI().toURL() };
				} catch (MalformedURLException e) {
					throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, String.format(
							"OSGI jar path cannot be converted to URL format: \"%s\"", jarFile), e);
				}
				// The constructor gives the loader the system class loader as parent, so classes
				// the parent lacks are found in these two jars.
				loader = new URLClassLoader(urls);
				s_log.debug("Created and cached new classloader for ats agent path " + atsAgentLoc);
			}
		}

		Class klass = null;
		try {
			// Every call goes through the same cached loader, so classes loaded here share the
			// framework statics that startOSGIContext relies on.
			klass = loader.loadClass(classKey);
			return klass;
		} catch (ClassNotFoundException e) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, String.format(
					"Cannot find the class \"%s\" in URL \"%s\"", classKey, ((URLClassLoader) loader).getURLs()[0]), e);
		}
	}

	/**
	 * Returns the absolute path of the first entry whose whole name matches regex, in the
	 * unspecified order listFiles gives, or null when none matches. A path that is not a readable
	 * directory makes listFiles return null, which is reported as an invalid install location.
	 */
	private String findJarByPattern(String dirPath, String regex) throws FetchletException {
		File dir = new File(dirPath);
		File[] listOfFiles = dir.listFiles();
		if (listOfFiles == null) {
			throw new FetchletException(FetchletExceptionType.INTERNAL_EXCEPTION, "ATS agent install location is not valid");
		}
		for (File file : listOfFiles) {
			if (file.getName().matches(regex)) {
				return file.getAbsolutePath();
			}
		}
		// If not found:
		return null;
	}

}
