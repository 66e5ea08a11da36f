/*
 * Runs one virtual user on its own thread: it builds the script's VUser, runs the initialize
 * section once, repeats the run section until a stop condition holds, then runs finish and reports
 * completion. Script events, step results and exceptions become iteration and script results,
 * which are passed to the base agent's event hooks. A status poll report holds the VU state and
 * its pending reports, and the controller collects them through IJavaAgent_HandleStatusPollReport.
 * Delays, think times and sync points all wait on one shared lock condition, which stop and
 * sync-satisfied requests signal. IJavaAgent_Initialize must run before IJavaAgent_Start, whose
 * new thread executes run().
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.controller.SyncPointInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.script.IAsset;
import oracle.oats.common.databank.DatabankContext;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankSession;
import oracle.oats.common.databank.DatabankStopUserException;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.common.vulogging.report.AbsReport;
import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.common.vulogging.report.SyncReport;
import oracle.oats.exception.ICodifiedException;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.LocalController;
import oracle.oats.jagent.cntlproxy.vudisplay.FileVUDisplayLogger;
import oracle.oats.jagent.cntlproxy.vudisplay.MultiVUDisplayLogger;
import oracle.oats.jagent.cntlproxy.vudisplay.VULoggingOptions;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.counter.VUserCounter;
import oracle.oats.jagent.exception.FatalJavaAgentException;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.ivus.AgentItemScript;
import oracle.oats.jagent.ivus.IAgentRunItem;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jwgPro.databank.StandaloneDatabankContext;
import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;
import oracle.oats.scripting.modules.basic.api.Databank;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IScriptStepResult;
import oracle.oats.scripting.modules.basic.api.ISettingsListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.ScriptResult;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.Warning;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankVariableRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptServiceException;
import oracle.oats.scripting.modules.basic.api.exceptions.StopScriptRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.UserStopScriptRunException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.databanks.DynamicDatabankSessionFactory;
import oracle.oats.scripting.modules.basic.api.internal.databanks.RuntimeDatabankSettingsManager;
import oracle.oats.scripting.modules.basic.api.internal.result.ResultReportSettings;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.utilities.Tracer;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.basic.common.api.net.exception.PortManagementException;
import oracle.oats.tester.common.MutableResults;
import oracle.oats.util.workpool.IWork;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.CounterSegment;

import org.apache.log4j.Logger;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * 
 * This agent knows to handle multiple iterations and "ThreadPool"ing
 *
 */
public class IteratingAgent extends AbstractJavaAgent implements IWork, ISettingsListener, IIteratingVUserListener
{
	/**
	 * Shared by both findOrCreateScriptPackage overloads to build script info and packages from
	 * files; obtained once, with a null argument, when the class loads.
	 */
	private static final ScriptPackageFactory DEFAULT_SCRIPT_PACKAGE_FACTORY = ScriptPackageFactory.getInstance(null);
	/**
	 * Passed to the stack-trace search in createErrorLineNumberString, so only frames of a class
	 * with this name yield a script line number.
	 */
	public final static String DEFAULT_SCRIPT_CLASS = "script";
	/**
	 * Loaded by name through each script package's class loader in createIteratingVUserInstance,
	 * so the VUser class resolves inside the script's loader.
	 */
	public final static String DEFAULT_VUSER_CLASS = "oracle.oats.scripting.modules.basic.api.IteratingVUser";

	private AbstractController m_controller = null; //can be a collector or a local controller
	private AgentInfoVUser m_vuserInfo;
	/**
	 * Replaced in IJavaAgent_Initialize by a logger whose name ends with the VUser id; this
	 * class-level logger only serves calls made before that.
	 */
	private Logger m_logger = LoggerHelper.getLogger(IteratingAgent.class.getName());
	private IRunItem m_script;
	private VULoggingOptions m_vudOptions;
	/**
	 * Wall-clock time in ms before which a non-visible VU does not reconsider reporting; the
	 * initial 0 makes the first status poll consider it at once.
	 */
	private long m_randomNonVisVUNextReportingTime = 0;
	/**
	 * Set in IJavaAgent_Initialize and set again just after the run thread starts; the stop checks
	 * in run() and the aggregation wait in IJavaAgent_OnFinished both measure from it.
	 */
	private long m_startTime;
	/**
	 * Set by a soft stop request; the run loop ends at its next IJavaAgent_shouldIStop check, so
	 * the current iteration and the finish section still complete.
	 */
	private boolean m_softStop;
	private volatile boolean m_stop; // This is the same as userStop
	
	/**
	 * Once true, processOnIterationResult stops writing its own count into the VUser's total of
	 * completed iterations.
	 */
	private boolean m_userSetTotalIterationsCompleted = false;
	/**
	 * Two-phase completion: the first status poll seen in state 16 sets m_almostAllDone and still
	 * sends reports; the next poll sets m_reallyAllDone, which is what IJavaAgent_IsAllDone
	 * returns.
	 */
	private boolean m_almostAllDone = false;
	private boolean m_reallyAllDone = false;
	private boolean m_runWithError = false ; //set once a step of the current iteration had an error; reset when an iteration begins
		
	/**
	 * Created at the start of run(); it is null before that, and reportException checks for this
	 * so errors raised earlier are only logged.
	 */
	public ScriptResult m_scriptResult;
	/**
	 * The result of the current section, set by createIterationResult and again after each run
	 * call; endIteration, reportException and addScriptEndStep all read it.
	 */
	private IterationResult m_iterationResult;
	/**
	 * Incremented by processOnIterationResult once per ended section; onEvent takes the increment
	 * back for initialize and finish sections, so only run iterations count.
	 */
	private int m_iterationsCompleted;

	/**
	 * Set by onEvent from the before-section events and returned by getScriptSection.
	 */
	private ScriptSection m_scriptSection;

	
	public IDBManagers m_dbManagers;
	
	// Holds the VUser state and the reports pending to be sent.
	public StatusPollReport m_statusPollReport;  
	/**
	 * Assigned through IJavaAgent_SetCounterManager; IJavaAgent_MergeCounterData casts it to
	 * VUserCounter, so a counter of any other type fails there.
	 */
	private ICounter m_counterManager;

	private IteratingVUser m_iteratingVU;
	/**
	 * One lock and condition shared by delay, think and await; userStop and
	 * IJavaAgent_RCCSatisfiedSync signal all waiters, so either one ends every pending wait early.
	 */
	private ReentrantLock m_delayLock = new ReentrantLock();
	private Condition m_delaySignal = m_delayLock.newCondition();
	/**
	 * Snapshot of the variables taken after initialize and restored after each iteration unless
	 * the preserveVariables setting is true.
	 */
	private Variables m_initVariables;
	private MultiVUDisplayLogger m_vudLogger;  // The logger centrally responsible for sending all log messages to their destinations.
	private Master m_threadPool; //wrapped into the VUser's thread pool
	/**
	 * Names of sync points that await treats as already signalled: a listed name is removed and
	 * the call does not wait.
	 */
	private List<String> m_toBeWakeupSyncPoints = new ArrayList<String>();
	
	//databank sessions of this VU, by alias
	private final ConcurrentHashMap<String, DatabankSession> databankSessions = new ConcurrentHashMap<String, DatabankSession>();
	
	/**
	 * Created lazily by attachLocalLogger and reused on later attaches; detachLocalLogger removes
	 * it from m_vudLogger but keeps the instance.
	 */
	private IVUDisplayLogger m_localLogger;
	
	/**
	 * Returns null for an alias with no session, for example when databanks are off and no dynamic
	 * databank has been created.
	 */
	public DatabankSession getDatabankSession(String alias) {
		return this.databankSessions.get(alias);
	}

	// the vuser id as a string for the common API
	public String IJavaAgent_GetVUserID()
	{ 
		return m_vuserInfo.getVUserID() + "";
	}

	public int getVuserId()
	{ 
		return m_vuserInfo.getVUserID();
	}

	public String getSession()
	{ 
		// Returns null when the VUser info or its session is missing, so calls made before
		// initialization get null instead of an exception.
		if(m_vuserInfo != null && m_vuserInfo.getSession() != null){
			return m_vuserInfo.getSession().getSessionName();
		}else{
			return null;
		}
	}

	public AbstractController getController() {
		return m_controller;
	}
	
	/**
	 * Prepares everything run() needs: the single script to run, encryption settings for every
	 * package, the VU display loggers, the port range and, when databanks are in use, one databank
	 * session per alias. A port range failure is reported but initialization continues, while any
	 * databank failure throws FatalJavaAgentException. The base class is initialized last, so it
	 * is skipped whenever an earlier step throws.
	 */
	@Override 
	public void IJavaAgent_Initialize(Master threadPool, AgentInfoVUser vuserInfo, IDBManagers dbManagers, AbstractController controller) throws JavaAgentException
	{
		m_startTime = System.currentTimeMillis();
		m_vuserInfo = vuserInfo; 
		m_logger = LoggerHelper.getLogger(IteratingAgent.class.getName()+"."+m_vuserInfo.getVUserID());  // Needs to happen after the agentInfo is set 
		
		// Starts in state 0, in which IJavaAgent_HandleStatusPollReport forwards only sync
		// reports.
		m_statusPollReport = new StatusPollReport(m_vuserInfo.getVUserID(), 0);
		
		// Setup the script that this VUser will run
		AgentInfoProfile profile=m_vuserInfo.getProfile();
		IAgentRunItem[] runList = profile.getRunList();
		// Precondition: the profile holds exactly one run item; an empty run list or one with two
		// items both throw here, before anything else is set up.
		if(runList.length != 1)
		{
			String errorMsg = MainResources.getLocalizedMessage("INVALID_PROFILE", m_vuserInfo.getProfileName());
			m_logger.error(errorMsg);
			throw new JavaAgentException(errorMsg);
		}
		m_script = runList[0].getRunItem();
		Map<String, String> encryptionPasswords = vuserInfo.getRunSettings().getAllEncryptPasswords();
		String propertiesFile = vuserInfo.getRunSettings().getEncryptionPropertiesFile();
		// Every script package of the VUser gets the run's encryption passwords and properties
		// file, not only the package being run.
		for (ScriptPackage scriptPackage : vuserInfo.getScriptPackages()) {
			scriptPackage.updateEncryptionServices(encryptionPasswords, propertiesFile);
		}

		// Configure the results handling
		MutableResults mutableResults = new MutableResults();
		mutableResults.setDatabankUseRecordedValue(!m_vuserInfo.getRunSettings().isUsingDatabank());
		
		m_vudOptions = new VULoggingOptions(vuserInfo.getRunSettings()); 
        
        // Every VU display message goes through this composite logger: the ELoadVUDisplayLogger is
        // always attached, the file logger only when local VU display file logging is on, and the
        // local logger only when local logging is enabled.
        m_vudLogger = new MultiVUDisplayLogger();
    	m_vudLogger.attachVUDisplayLogger(new ELoadVUDisplayLogger(this)); //always on
    	if(vuserInfo.getRunSettings().getLogLocalVUDisplayFile()){ // For debugging.  log messages to a local file
    		m_vudLogger.attachVUDisplayLogger(new FileVUDisplayLogger("VUDisplayLog", m_vudOptions, this));
    	}  
        if(m_vudOptions.isEnableLocalLogging()) {
        	attachLocalLogger();
        }
        
        m_threadPool = threadPool;
		m_controller = controller;
		
		try
		{
			// A PortManagementException is reported under the Initialize section, and
			// initialization goes on.
			PortManagementUtilities.setPortRange(m_vuserInfo.getRunSettings().getPortNumberMinimum(), m_vuserInfo.getRunSettings().getPortNumberMaximum());
		}
		catch (PortManagementException e)
		{
			reportException(e, ScriptSection.Initialize);
		}
		
		//Localhost databank configuration
		if (m_vuserInfo.getRunSettings().isUsingDatabank()) {
			// Database backed databanks need the driver class loader of their script
			for (AgentItemScript agentItemScript : vuserInfo.getProfile().getAllAgentItemScripts()) {
				// Covers every script of the profile, not only the top-level one, and touches only
				// infos whose source type is DATABASE.
				IRunItem runItem = agentItemScript.getRunItem();
				ArrayList<DataBankInfo> dbInfos = runItem.IRunItem_getScriptPackage().getScriptInfo().getDatabankInfos();
				for (DataBankInfo dbInfo : dbInfos) {
					UsageMode.SourceType sourceType = dbInfo.getSourceType();
					if (sourceType == UsageMode.SourceType.DATABASE) {
						QueryInfo qInfo = dbInfo.getQueryInfo();
						qInfo.setDriverClassLoader(agentItemScript.getScriptPackage().getAgentClassLoader());
					}
				}
			}

			ScriptPackage p = m_script.IRunItem_getScriptPackage();

			ArrayList<DataBankInfo> dbInfos = p.getScriptInfo().getDatabankInfos();
			DatabankContext databankContext = null;

			DatabankProvider provider = null;

			try {
			// With a local controller, the script's databank infos are first rewritten from the
			// run's databank options and a standalone provider is built from the package; a
			// failure there is fatal.
			if(m_controller.isLocalHandler()){
				DatabankOptions[] dbOptions = vuserInfo.getRunSettings().getDatabankOptions();

				setDBInfosByDBOptions(p, dbInfos, dbOptions);

				try {
					provider = ((LocalController)m_controller).createStandaloneDatabankProvider(p);
				} catch (DatabankException e) {
					throw new FatalJavaAgentException("unable to create stand alone databank provider", e);
				}				
			}
			
			// Any other controller, or a local one whose factory returned null, falls back to the
			// controller's shared provider.
			if(provider==null){
				provider = controller.getDatabankProvider();
			}

			
			// The context is keyed by the script's controller ID, the same value IWork_getID
			// returns.
			databankContext = provider.getDatabankContext(m_script.IRunItem_getControllerID());
				
				// Stores one session per declared alias, and a later info with the same alias
				// replaces the earlier entry. The first alias that fails aborts initialization,
				// with its provider, context and alias in the message.
				for (DataBankInfo dbInfo : dbInfos) {
					try {
						databankSessions.put(dbInfo.getAlias(), databankContext.getSession(dbInfo.getAlias()));
					} catch (DatabankException e) {
						throw new FatalJavaAgentException("unable to acquire databank [sessionId=" + databankContext.getProvider().getInstanceName() + ";contextId="+ databankContext.getContextName() +";databankId=" + dbInfo.getAlias() + "]", e);
					}
				}
			
			} catch (DatabankException e) {
				throw new FatalJavaAgentException("unable to acquire databank context", e);
			}
		}
		
		// Reached only after all databank sessions exist, so the base class never sees a
		// half-configured databank setup.
		super.IJavaAgent_Initialize(threadPool, vuserInfo, dbManagers, controller);
	}

	//destructive to this copy of the ScriptPackage
	private void setDBInfosByDBOptions(ScriptPackage p, ArrayList<DataBankInfo> dbInfos, DatabankOptions[] dbOptions) {
		// Matches each databank info to the first option with the same alias. Without a match the
		// info gets a fresh UsageMode carrying only its source type; with one, the option's own
		// UsageMode object is updated in place and assigned. Example: an option with alias "users"
		// and range 1..50 gives that info a mode with m_useRange true, m_rangeMin 1 and m_rangeMax
		// 50. The infos are then set back on the package's ScriptInfo in their original order.
		ArrayList<DataBankInfo> fixedDbInfos = new ArrayList<DataBankInfo>(dbInfos.size());
		
		for (DataBankInfo dbInfo : dbInfos) {
			DatabankOptions thisDbOption = null;
			for (DatabankOptions dbOption : dbOptions) {
				if (dbOption.getAlias().equals(dbInfo.getAlias())) {
					thisDbOption = dbOption;
					break;
				}
			}
			if (thisDbOption == null) {
				// failover case
				UsageMode defaultMode = new UsageMode();
				defaultMode.sourceType = dbInfo.getSourceType();
				dbInfo.setUsageMode(defaultMode);
			} else{
				UsageMode usageMode = thisDbOption.getUsageMode();
				usageMode.sourceType = dbInfo.getSourceType();
				if(!thisDbOption.isUseRange()){
					dbInfo.setUsageMode(usageMode);  //encapsulates mode, usage
				}else{
					usageMode.m_rangeMin  = thisDbOption.getRangeMinimum() ;
					usageMode.m_rangeMax = thisDbOption.getRangeMaximum() ;
					usageMode.m_useRange = true;
					dbInfo.setUsageMode(usageMode);
				}
			}
			fixedDbInfos.add(dbInfo);
		}
		ScriptInfo si = p.getScriptInfo();
		si.setDatabankInfos(fixedDbInfos);
	}

	public MultiVUDisplayLogger getVUDisplayLogger() {
		return m_vudLogger;
	}
	
    public VULoggingOptions getVULoggingOptions() {
		return m_vudOptions;
	}
	
	@Override
	public boolean IJavaAgent_RCCAddRunSettings(AgentRunSettings newRunSettings)
	{	
		// The base class sees the new settings first, even when they are null or empty and this
		// method returns false.
		super.IJavaAgent_RCCAddRunSettings(newRunSettings);
		if(newRunSettings != null && newRunSettings.size() > 0) {
			// Merges into the existing settings, re-derives the logging flags and pushes fresh
			// VUserSettings to the VUser's logging; this needs m_iteratingVU, so it only works
			// once run() has created the VUser.
			m_vuserInfo.getRunSettings().addAll(newRunSettings); // Modify the existing runSettings rather than replacing them
			m_vudOptions.divineFlagSettings(newRunSettings);
			m_iteratingVU.getVULogging().setSettings(new VUserSettings(m_vuserInfo.getProfile(), m_vuserInfo, m_vudOptions));
			return true;
		} else {
			return false;
		}
	}
	
	public StatusPollReport IJavaAgent_GetStatusPollReport()
	{
		return m_statusPollReport;
	}
	
	public void IJavaAgent_SetCounterManager(ICounter counter) 
	{
		m_counterManager = counter;
	}
	
	public ICounter IJavaAgent_GetCounterManager() 
	{
		return m_counterManager;
	}
	
	public void IJavaAgent_HandleStatusPollReport(List<IReport> reports) 
	{
		// On the first poll in state 16, m_almostAllDone is set and reporting goes on below. On
		// the next poll m_reallyAllDone is set and the method returns without adding anything, so
		// the final reports go out on the earlier poll only.
		if (m_statusPollReport.getState() == 16 && m_almostAllDone) {
			m_reallyAllDone = true;
			return; // No more!
		} else if (m_statusPollReport.getState() == 16 && !m_almostAllDone) {
			m_almostAllDone = true;
		}
		
		// Only include the users if they are visible or need to send a message, or randomly with the statistical probability
		if(m_statusPollReport.getState() == 0)
		{
			// In state 0 the pending queue is emptied but only sync reports are forwarded; the
			// status report itself is not sent.
			AbsReport report;
			while((report = m_statusPollReport.IStatusPoll_PopPending()) != null)
			{
				if (report instanceof SyncReport) {
					reports.add(report);  // Only send sync messages
				}
			}
			
			return;
		}

		boolean shouldReport = true;
		// A non-visible VU reports only when its random reporting time has passed and the random
		// draw succeeds, or when the agent is all done.
		if(!m_vuserInfo.getReport()) {
			shouldReport = false;

			if(m_randomNonVisVUNextReportingTime < System.currentTimeMillis()) { // Set the next time we should consider sending status vuser information
				m_randomNonVisVUNextReportingTime = getRandomReportingTime();

				// (int)(Math.random()*19) yields 0 to 18, so only 0, 1 and 2 pass: about 3 chances
				// in 19, roughly 16%, for each reporting period.
				if((int)(Math.random()*19) < 3) { // Spread the load of status messages: only some non-visible VUs report each period
					shouldReport = true;
					m_logger.debug("Non-Visible VU set to report its status");
				}
			}
			
			if(IJavaAgent_IsAllDone()) {
				shouldReport = true;
			}
		}
		
		// Sends every pending report except those in state 16 that arrive before m_almostAllDone
		// is set; the status report itself follows under the same rule.
		if(shouldReport) {
			m_logger.debug("VU reporting status");
			AbsReport report;
			while ((report = m_statusPollReport.IStatusPoll_PopPending()) != null) {
				if (!(report.getState() == 16) || (report.getState() == 16 && m_almostAllDone)) {
					reports.add(report);
				} 
			}
			
			if (m_statusPollReport.getState() != 16 || (m_statusPollReport.getState() == 16 && m_almostAllDone)) {
				reports.add(m_statusPollReport);
			}
		} else {
			// Non-sync pending reports are dropped here, while sync reports still reach the
			// controller from VUs that stay silent.
			m_logger.debug("VU not reporting status");
			AbsReport report;
			while((report = m_statusPollReport.IStatusPoll_PopPending()) != null)
			{
				if (report instanceof SyncReport) {
					reports.add(report);  // Only send sync messages
				}
			}
		}
	}
	
	@Override
	public boolean IJavaAgent_IsAllDone(){
		// The base call's result is ignored; completion is decided only by m_reallyAllDone from
		// the two-phase status poll handling.
		super.IJavaAgent_IsAllDone();
		return m_reallyAllDone;	
	}
	
	// Checks if a vuser is almost done, but waiting for a compiled response report to be sent to the client
	public boolean IJavaAgent_IsAlmostDone() {
		// True as soon as state 16 is set, which is before the two-phase poll handling lets
		// IJavaAgent_IsAllDone return true.
		if(m_statusPollReport.getState() == 16) {
			return true;
		}
		return false;
	}
	
	private long getRandomReportingTime()
	{
		// Get a random time, between Non-Visible vuser reporting settings (frequency)
		int minSecs = m_vuserInfo.getSession().getNonVisReportMinSecs();
		int maxSecs = m_vuserInfo.getSession().getNonVisReportMaxSecs();
		// Returns now plus a whole number of seconds in [min, max), in ms. Example: min 10 and max
		// 30 give Math.random()*20 truncated to 0..19, plus 10, so 10 to 29 seconds ahead; when
		// min equals max the offset is exactly min.
		return System.currentTimeMillis() + (1000 * ((int)(Math.random()*(maxSecs-minSecs))+minSecs));
	}

	public IRunItem getRunItem() {
		return m_script;
	}

	public String IWork_getID()
	{
		// The work pool identifies this agent by the script's controller ID.
		return m_script.IRunItem_getControllerID();
	}

	
	/**
	 * Ignores the master; the agent keeps the thread pool passed to IJavaAgent_Initialize instead.
	 */
	public void IWork_setMaster(Master m)
    { }
	
	@Override
	public void IJavaAgent_Start() throws JavaAgentException {

		// run() executes on a new thread, so this returns without waiting for the script; the base
		// start hook fires next, and the start time used by the stop checks is then reset.
		new Thread(this).start();
		super.IJavaAgent_Start();
		
		m_startTime = System.currentTimeMillis();
	}
	
	/**
	 * Loads the VUser class through the script package's agent class loader and calls its
	 * no-argument constructor. ThreadDeath is rethrown untouched, as the Java convention for
	 * thread termination requires; every other failure becomes a ScriptCreationException naming
	 * the class. The cast needs the loaded class to be an IteratingVUser as seen from this class's
	 * loader.
	 */
	private static IteratingVUser createIteratingVUserInstance(ScriptPackage scriptPackage) throws ScriptCreationException {
		String vuserClassName= DEFAULT_VUSER_CLASS;
		Class<?> vuserClass = null;
		try {
			vuserClass = scriptPackage.getAgentClassLoader().loadClass(vuserClassName);
		} catch (Throwable t) {
			if(t instanceof ThreadDeath){
				throw (ThreadDeath) t;
			}
            throw ScriptCreationException.createFailedToLoadVUserClass(vuserClassName, t);
		}

		if (vuserClass == null) {
			throw ScriptCreationException.createFailedToLoadVUserClass(vuserClassName, null);
		}
		//create new vuser from the vuser class
		try {
			return (IteratingVUser) vuserClass.newInstance();
		} catch (Throwable t) {
			if(t instanceof ThreadDeath){
				throw (ThreadDeath) t;
			}
            throw ScriptCreationException.createFailedToCreateVUserInstance(vuserClass.getName(), t);
		}
	}
	
	/**
	 * Builds a VUser and registers this agent as its listener, so its section, step and think-time
	 * events reach onEvent. A top-level VUser (null parent) is given this agent's controller, id
	 * and a ThreadPool wrapping the agent's pool, and is then set up. A child inherits from its
	 * parent, keeps its own script package and gets a Databank bound to the parent's agent. Both
	 * then create the script, script services and function libraries, in that order.
	 */
	public IteratingVUser createIteratingVUser(ScriptPackage scriptPackage, IteratingVUser parentVUser) throws ScriptCreationException, ScriptServiceException {
		m_logger.info("Constructing IteratingVUser");
		
		IteratingVUser vuser = createIteratingVUserInstance(scriptPackage);
		
		vuser.addListener(this);

		vuser.scriptPackage = new oracle.oats.scripting.modules.basic.api.ScriptPackage(scriptPackage,m_controller);
		
		if(parentVUser==null) {
			vuser.setController(m_controller);
			vuser.setId(IJavaAgent_GetVUserID());
			vuser.setThreadPool(new ThreadPool(m_threadPool));
			vuser.setAgent(this);
			vuser.setup();
		} else { 
			// The child's own package is saved before inherit and put back afterwards, so the
			// child runs its own script whatever inherit copies from the parent.
			oracle.oats.scripting.modules.basic.api.ScriptPackage thisVUserPackage = vuser.scriptPackage;
			vuser.inherit(parentVUser);
			vuser.scriptPackage = thisVUserPackage;
			vuser.databank = new Databank(parentVUser.getIteratingAgent(), vuser);  
			
			// Only when the parent has a section result does the child get an inner-script marker
			// result named after its script and carrying the package's module.properties bytes.
			if(parentVUser.iterationResult != null) {
				String scriptName = scriptPackage.getScriptInfo().getName();
				byte[] propertiesBytes = scriptPackage.getResourceFile("module.properties");
				
				ScriptMarkerResult scriptResult =  new ScriptMarkerResult(scriptName);
				scriptResult.setInnerScript(true);
				scriptResult.setModuleProperties(propertiesBytes);
				
				vuser.iterationResult = scriptResult;
			}
		}
		
		vuser.createScript(scriptPackage);
		vuser.initializeScriptServices();
	    vuser.initializeFunctionLibraries();
		
		return vuser;
	}
	
	/**
	 * Other code reads the agent class loader from the thread context, so run() calls this on its
	 * own thread before it creates the VUser.
	 */
	public void setCtxClassLoader(ScriptPackage p)
	{
		// Set the agent context classloader here so that all other code can retrieve the agent classloader from the context
		Thread t = Thread.currentThread();
		t.setContextClassLoader(p.getAgentClassLoader());
	}
	
	/**
	 * Drives the whole VUser lifecycle on the agent thread. The two flags decide whether the
	 * finally block still runs finish and endScript: a creation failure skips finish, and a
	 * databank exception skips both because handleDatabankException has already run them.
	 */
	@Override
	public void run()
	{
		boolean doFinishInFinally=true;
		boolean endScriptInFinally=true;
		try {
			Thread thr = Thread.currentThread();
			String thrName = "IteratingAgent";
			if(m_vuserInfo != null) {
				thrName = "IteratingAgent "+m_vuserInfo.getVUserID();
			}
			thr.setName(thrName);
			
			// created outside of try so that we can call endScript on finally.
			oracle.oats.tester.script.ScriptResult resultHandler = new oracle.oats.tester.script.ScriptResult();
			ScriptPackage p = m_script.IRunItem_getScriptPackage();
			String scriptName = m_script.IRunItem_getControllerID();
			// The script result is named by the controller ID and starts unfinished with no error;
			// reportException relies on it being non-null from here on.
			m_scriptResult = new ScriptResult(scriptName, resultHandler);
			m_scriptResult.setModuleProperties(p.getResourceFile("module.properties"));
			m_scriptResult.setLastError(null);
			m_scriptResult.setScriptFinished(false);
			m_scriptResult.setLastTimeStart(System.currentTimeMillis());
			m_scriptResult.setStartTime(System.currentTimeMillis());
			
			try {
				setCtxClassLoader(p);
				
				// Cleared before construction so that, if it throws, m_iteratingVU stays null and
				// doFinish returns early.
				m_iteratingVU = null;
				m_iteratingVU = createIteratingVUser(p, null);
				
			}
			catch (Exception e) {
				reportException(e, ScriptSection.Creation);
				doFinishInFinally=false;
				return;
			}
			
			// If we're running locally
			if(m_controller.isLocalHandler() && (!m_iteratingVU.isInheritedVU()) && m_vuserInfo.getRunSettings().getResultReportFolder() == null) {
				// A top-level script run locally with no configured report folder gets the default
				// output folder derived from its script info.
				String outputFolder = ResultReportSettings.getDefaultOutputFolder(p.getScriptInfo());
				m_iteratingVU.settings.set("resultReportFolder", outputFolder);
			}
			
			m_scriptResult.setTopLevel(!m_iteratingVU.isInheritedVU());
			// The hooks receive the VUser and the segment parser helper before initialize runs.
			IJavaAgent_OnBeforeInitialize(new Object[] { m_iteratingVU, SegmentParserHelper.getInstance() });
			try {
				m_logger.info("vu.initialize()");
				
				m_scriptResult.setLastTimeStart(System.currentTimeMillis());
				
				try {
					// initialize raises beforeScriptInitialize, whose handling in onEvent creates
					// the Initialize section result that m_iterationResult then refers to; the
					// finally block ends any open step and takes the variables snapshot even when
					// initialize throws.
					m_iteratingVU.initialize();
				} finally {
					if(!(m_iteratingVU.stepResult instanceof IterationResult)) {  // It might have been closed in the initialize.  Prob shouldn't be but just in case...
						m_iteratingVU.endStep();
					}
					m_initVariables = m_iteratingVU.variables.getVariablesCopy(); // this is used for re-set after each script run.
				}
			}
			catch (DatabankVariableRuntimeException e) {
				// Only a DatabankException cause goes to the databank handler; any other cause
				// returns with both flags still set, so finish and endScript run in the finally
				// block.
				Throwable cause=e.getCause();
				if(cause instanceof DatabankException) {
					doFinishInFinally=false;
					endScriptInFinally=false;
					handleDatabankException((DatabankException)cause, ScriptSection.Initialize);
				}

				return;
			}
			catch (DatabankException e) {
				doFinishInFinally=false;
				endScriptInFinally=false;
				handleDatabankException(e, ScriptSection.Initialize);
				return;
			}
			catch (Exception e) {
				// Script exceptions are kept as they are, and a StopScriptRuntimeException is
				// wrapped as a user stop; any other exception is reported as thrown, without being
				// set on the iteration result. The Initialize section is then ended as an
				// iteration, and finish and endScript run in the finally block.
				AbstractScriptException ase = null;
				if(e instanceof AbstractScriptException) {
					ase = (AbstractScriptException)e;
				} else if (e instanceof StopScriptRuntimeException) {
					Tracer.logMessage("iteratingAgent run, line 753");
					ase = new UserStopScriptRunException((StopScriptRuntimeException)e);
				}

				if((m_iteratingVU.iterationResult != null) && (ase != null)) { // Careful, stepresult can be null in the case of a parsing error?
					m_iteratingVU.iterationResult.setError(ase);
					reportException(ase, ScriptSection.Initialize);  // We may not be able to determine which step this started,
				} else {
					reportException(e, ScriptSection.Initialize);
				}

				endIteration(m_iterationResult);

				return;
			}

			//always start at iteration zero
			IJavaAgent_OnAfterInitialize();
			// Counting restarts at zero, which discards the count from the initialize section.
			m_iterationsCompleted = 0;
			
			while(true) { // Loop until the shouldIStopCall says we should be done
				// Results of the previous iteration are cleared from the script result before each
				// iteration after the first.
				if(m_iterationsCompleted != 0) m_scriptResult.cleanIterationResults();
				
				m_logger.debug("Iteration "+m_iterationsCompleted);

				startScript();
				
				// Skipped iterations count as completed, so they bring the iteration-based stop
				// condition closer; the skip count is reset to 0 after use.
				int skipIterations = IJavaAgent_GetSkipIterations();
				if(skipIterations > 0) {
					m_iterationsCompleted += skipIterations;
					IJavaAgent_SetSkipIterations(0);
				}
				
				Tracer.logMessage("IteratingAgent run(0, line 792, about to call IJavaAgent_shouldIStop");
				// This check runs before the run section, so a stop requested during the pause, or
				// reached through skipped iterations, ends the loop without starting another run;
				// the finally block still finishes the script.
				if(IJavaAgent_shouldIStop(m_startTime, System.currentTimeMillis(), m_iterationsCompleted))
				{
					return;
				}
				
				m_logger.info("vu.run()");
				
				try {
					// run raises beforeScriptRun, whose handling creates this iteration's result;
					// the field is read back afterwards in case the VUser replaced it.
					m_iteratingVU.run();
					m_iterationResult = m_iteratingVU.iterationResult;
				} 
				catch (DatabankVariableRuntimeException e) {
					Throwable cause=e.getCause();
					// Both outcomes return. The databank handler has already called endIteration,
					// doFinish and endScript, so the outer finally skips them.
					if(cause instanceof DatabankException) {
						doFinishInFinally=false;
						endScriptInFinally=false;
					}
					if(cause instanceof DatabankException && handleDatabankException((DatabankException)cause, ScriptSection.Run)) {
						return;
					} else {
						return;
					}
				}
				catch (DatabankException e) { 
					doFinishInFinally=false;
					endScriptInFinally=false;
					if(handleDatabankException(e, ScriptSection.Run)) {
						return;
					} else {
						return;
					}
				}
				catch (Exception e) {

					// Errors other than databank exceptions don't leave the loop: they are
					// reported on the iteration, and the loop goes on to end the iteration and
					// check the stop conditions.
					AbstractScriptException ase = null;
					if(e instanceof AbstractScriptException) { 
						ase = (AbstractScriptException)e;
					} else if (e instanceof StopScriptRuntimeException) {
						Tracer.logMessage("IteratingAgent run, line 828");
						ase = new UserStopScriptRunException((StopScriptRuntimeException)e);
					}

					if((m_iteratingVU.iterationResult != null) && (ase != null)) { // Careful, stepresult can be null in the case of a parsing error?
						m_iteratingVU.iterationResult.setError(ase);
						reportException(ase, ScriptSection.Run);  // We may not be able to determine which step this started,
					} else {
                        reportException(e, ScriptSection.Run);
					}
				}
				finally {
					// An open step is ended even when run failed; a StopScriptRuntimeException
					// from endStep is only traced, so the variable and databank resets below still
					// happen.
					if(!(m_iteratingVU.stepResult instanceof IterationResult)) { // StepResult might be null in the case of a parsing error?
						try {
							m_iteratingVU.endStep();
						} catch (StopScriptRuntimeException e) {
							Tracer.logMessage("IteratingAgent run, line 851");
						}
					}
					
					
					// Example: with preserveVariables false, a variable set during iteration 3 is
					// gone in iteration 4, and the values from initialize come back even if the
					// script changed them.
					boolean isPreserveVariables = m_vuserInfo.getRunSettings().getBooleanProperty("preserveVariables", false);
					if (!isPreserveVariables) {
						m_iteratingVU.variables.clearVariables();
						if (m_initVariables != null) 
							m_iteratingVU.variables.addVariables(m_initVariables);  // re-put the init variabels in, in case user overrides them.
					}
					
					m_iteratingVU.databank.resetDatabankDescription(); // Make sure we reset the pointers to start of the databank when iterations start.
					
						
				}

				// endIteration counts the iteration, updates the status poll report and fires the
				// iteration-end hook.
				endIteration(m_iterationResult);

				// With stop-on-error enabled, an error in this iteration ends the VU before the
				// other stop conditions or the pause are reached.
				if(m_vuserInfo.getRunSettings().isOnErrorStopVU() && (m_iterationResult != null && m_iterationResult.hasError()))
				{
					break;   //stop the VU since an error occurred on last iteration
				}
				
				Tracer.logMessage("IteratingAgent run() line 878, about to call IJavaAgent_shouldIStop");
				if (IJavaAgent_shouldIStop(m_startTime, System.currentTimeMillis(), m_iterationsCompleted))
				{
					break;
				}
				
				// The pause comes after the stop check, so no delay follows the last iteration.
				pauseBetweenIterations();
			}
		} catch (Throwable t) { // This will catch any new exceptions. At this point we set the last error.
			if(t instanceof ThreadDeath){
				// Throw Thread Deaths so they can be handled later (for example, by the watchdog).
				throw (ThreadDeath)t;
			}
            // Any other throwable is reported under the Unspecified section, and the finally block
            // still finishes and ends the script as the flags allow.
            reportException(t, ScriptSection.Unspecified);
		} finally {
			// The before-finish hook fires on every exit path, including creation failure.
			IJavaAgent_OnBeforeFinish();
			// doFinish runs the script's finish section even after an error in run. It is skipped
			// when creation failed or the databank handler has already run it.
			if(doFinishInFinally)
			{doFinish();}
			
			// Make sure the script result carries the last iteration error, if any.
			if(m_iterationResult != null && m_iterationResult.getError() != null) {
				m_scriptResult.setLastError(m_iterationResult.getError());
			}
			Tracer.logMessage("iterating Agent tun() before endScript");
			if(endScriptInFinally)
			{endScript();}
		}	
	}
	
	// Returns false if the databank exception was fatal
	private boolean handleDatabankException(DatabankException e, ScriptSection scriptSection) {
		// Codes 2 and 3 are treated as normal ends and leave the result true. Any other code is
		// logged, stored as the databank error on the status poll report and reported in the given
		// section, and the result becomes false. Either way the current iteration is ended and
		// finish and endScript run here, which is why the callers clear both finally flags.
		boolean result = true;
		
		switch(e.getExceptionCode()) 
		{
		case 2://MACUSTOM_EXCEPT_EOF:
		case 3://MACUSTOM_EXCEPT_STOP:
			break;
		default:
			m_logger.error("Fatal databank exception", e);
			m_statusPollReport.setDatabankError(e.getLocalizedMessage());
			reportException(e, scriptSection);
			result=false;
		}
		
		// We had to do an iteration-stop here to display the error message to user when databank stops.
		endIteration(m_iterationResult);
		doFinish(); 
		endScript();
		
		return result;
	}
	
	// Return success
	private boolean doFinish() {
		// Without a VUser, because construction failed, there is nothing to finish, and the method
		// returns false.
		if(m_iteratingVU == null) {
			return false;
		}

		// finish raises beforeScriptFinish, so onEvent opens a Finish section result before the
		// script's finish code runs.
		try {
			m_logger.info("vu.finish()");
			m_iteratingVU.finish();
		} catch (Throwable t) {
			
			AbstractScriptException ase = null;
			if(t instanceof AbstractScriptException) { 
				ase = (AbstractScriptException)t;
			} 
			// A databank variable error caused by DatabankStopUserException counts as success and
			// is not reported; the finally block still ends any open step before the value is
			// returned.
			if (t instanceof DatabankVariableRuntimeException){
				Throwable cause=t.getCause();
				if(cause instanceof DatabankStopUserException){
						return true;
					
				}
			} 
			else if(t instanceof StopScriptRuntimeException)
			{ase=new UserStopScriptRunException((StopScriptRuntimeException)t);}

			if((m_iteratingVU.iterationResult != null) && (ase != null)) { // Careful, stepresult can be null in the case of a parsing error?
				m_iteratingVU.iterationResult.setError(ase);
				reportException(ase, ScriptSection.Finish);  // We may not be able to determine which step this started,
			} else {
				reportException(t, ScriptSection.Finish);
			}
			
			return false;
		}
		finally 
		{
			// Every throwable from endStep is caught here, so a failing endStep does not replace
			// the outcome of finish.
			if(!(m_iteratingVU.stepResult instanceof IterationResult)) { // StepResult might be null in the case of a parsing error?
				try {
					m_iteratingVU.endStep();
				} catch (StopScriptRuntimeException e) {
					// This exception is expected. We need to swallow it here.
				} catch (AbstractScriptException e) {
					// This exception is expected, but has been handled. Ignore.
				} catch (Throwable e) {
					// If an exception occurred but endStep cannot complete, we log an error here.
					m_logger.error("Failed to endStep.");
				}
			}
		}
		
		return true;
	}
	
	// Reports actual exceptions that occur during the different sections of the script.
	private void reportException(Throwable t, ScriptSection section) {
		// Turns any throwable into an AbstractScriptException: script exceptions stay as they are,
		// codified exceptions are rebuilt from their root's message, cause, error code and
		// component, and any other throwable becomes a general exception for the section. It then
		// logs the error with its script line, sets it on the script, iteration and status, and
		// closes the affected steps. An exception while reporting is only logged, so callers in
		// catch and finally blocks are not disrupted.
		try {
			AbstractScriptException ase;
			if (t instanceof AbstractScriptException) {
				ase = (AbstractScriptException)t;
			}
			else if (t instanceof ICodifiedException) {
				ICodifiedException e = (ICodifiedException)t;
				ase = new ScriptException(
										  e.getRootCodifiedException().getException().getLocalizedMessage(), 
										  e.getRootCodifiedException().getException().getCause(),
										  e.getRootCodifiedException().getErrorCode(),
										  e.getRootCodifiedException().getErrorComponent());				
			}
			else {
				ase = ScriptException.createGeneralScriptException(section, t);
			}
			
			String errorLineNumber = createErrorLineNumberString(ase);
			m_logger.error(MainResources.getLocalizedMessage("ERROR_IN_SECTION", section.toString(), errorLineNumber,  ExceptionUtilities.getErrorMessage(ase)), t);
			// Before run() creates m_scriptResult, the error is only logged.
			if(m_scriptResult == null) {
				return; // looks like the iteratingVU was not able to be constructed
			}
			
			m_scriptResult.setLastError(ase);
			if (m_iterationResult != null) m_iterationResult.setError(ase);
			if(m_iteratingVU != null) {
				if (m_iteratingVU.status != null)
					m_iteratingVU.status.setError(ase);

				StepResult currentStepResult = m_iteratingVU.stepResult;

				StringBuilder title = new StringBuilder();
				VUDisplayUtil.getVUDisplayTitle(currentStepResult, title);

				// When the failing step is nested inside the iteration, each step from it up to,
				// but not including, the iteration result gets the error, and unfinished ones are
				// ended; the iteration frame is ended afterwards. Example: with iteration > step A
				// > step B and B failing, B and then A are marked, and the walk stops at the
				// iteration.
				if (currentStepResult != null && m_iterationResult != null && !currentStepResult.equalByGUID(m_iterationResult)) {
					StepResult cursor = currentStepResult;
					while (cursor != null) {
						cursor.setError(ase);
						if (cursor.getFinishTime() == 0) m_iteratingVU.endStep(cursor);

						cursor = cursor.getParent();
						if (cursor != null && cursor.equalByGUID(m_iterationResult)) {
							cursor = null;  // The termination condition 
						}
					}
					endStep(m_iterationResult);
				} else if (!ase.isInnerScriptException())
				{
					// Otherwise, for errors that don't come from an inner script, a step titled
					// with the error message records the error.
					String stepTitle = ase.getLocalizedMessage();
					StepResult errorStepResult = new StepResult(stepTitle, ase);
					
					if (m_iterationResult != null) {
						// Make sure the error is reported, but don't add it twice if it was already added as the last step
						if ( (m_iterationResult.getLastStepResult() == null || m_iterationResult.getLastStepResult().getError() != ase) &&
							(currentStepResult == null || currentStepResult.equalByGUID(m_iterationResult)) ) { 
							m_iterationResult.addStep(errorStepResult);
						}
					} else {
						// Without an iteration result, as for errors before any section began, the
						// error step goes straight into the script result.
						m_scriptResult.addStepResults(new StepResultHelper(errorStepResult));
					}
					
					currentStepResult = errorStepResult;

					endStep(m_iterationResult);
				}
			}
		} catch(Exception ex) {
			m_logger.error("Internal error while trying to report exception", ex);
		}
	}
	
	private void startScript() {
		super.IJavaAgent_OnStartScript();
	}
	
	/**
	 * The end marker is added before the script is marked finished; then the transaction-end hook
	 * receives the whole script result, and IJavaAgent_OnFinished sets the final state.
	 */
	private void endScript()
	{
		addScriptEndStep();
		
		m_scriptResult.setScriptFinished(true);
		
		m_logger.debug("endScript");
		IJavaAgent_OnTransactionEnd(m_scriptResult);
		
		long current = System.currentTimeMillis();
		IJavaAgent_OnFinished(current);
	}
	
	// Adds the final marker to the script xml result
	private void addScriptEndStep() {
		
		// The marker copies the script-level step that parents the last iteration result: its
		// finish time as both start and finish, its error when that is a script exception, and its
		// warnings. Without any iteration result nothing is added.
		String scriptName = m_script.IRunItem_getControllerID();
		IterationResult endResult = new IterationResult(scriptName, ScriptSection.Unspecified); 
		
		if(m_iterationResult != null) {
			StepResult scriptStep = m_iterationResult.getParent();
			endResult.setStartTime(scriptStep.getFinishTime());
			endResult.setFinishTime(scriptStep.getFinishTime());
			
			Exception ase = scriptStep.getError();
			if(ase instanceof AbstractScriptException) {
				endResult.setError((AbstractScriptException)ase);
			}
			
			Warning[] warnings = scriptStep.getWarnings();
			if(warnings != null) {
				for (final Warning warning : warnings) {
					endResult.addWarning(warning);
				}
			}
			
			m_scriptResult.addIterationResults(endResult);  
		}
	}
	
	/**
	 * Only adds a trace before delegating to the base class.
	 */
	@Override
	public void IJavaAgent_OnTransactionEnd(IScriptResult scriptResult) {		
		Tracer.trace();
		super.IJavaAgent_OnTransactionEnd(scriptResult);
	}
	
	/**
	 * Initialize and finish sections share the run bookkeeping with isRunSection false, so they
	 * skip the end-of-run status update.
	 */
	private void endInititializeOrFinalizeSection(IterationResult thisIterationResult) {
		processOnIterationResult(thisIterationResult, false);
	}
	
	// Stores data on the iterationResult and records the completion of the iteration.
	private void processOnIterationResult(IterationResult thisIterationResult, boolean isRunSection) {
		// Each call counts one more completed section. For run sections the status report gets the
		// elapsed seconds measured from m_iterationResult's start: a start of 10000 ms and a
		// current time of 12500 ms give 2.5. Errors are logged with their script line and set on
		// the status report. The iteration gets its finish time, and the script result its last
		// start, finish and error; a null result still counts and clears the last error.
		m_iterationsCompleted++;
		
		//this call sets new value of TotalIterationsCompleted ONLY if userSetTotalIterationsCompleted not called
		if(!m_userSetTotalIterationsCompleted) { 
			m_iteratingVU.iteration.internalSetTotalIterationsCompleted(m_iterationsCompleted);
		} 

		m_scriptResult.addIterationResults(thisIterationResult);  
		
		long current = System.currentTimeMillis();
		if(thisIterationResult != null) {
			if(isRunSection) {
				m_statusPollReport.IStatusPoll_UpdateEndOfRun(m_statusPollReport.getState(),
						thisIterationResult.getError(), 
						(current-m_iterationResult.getStartTime())/1000.0f, 
						(int)m_scriptResult.getLastDownloadTime());
			}
			
			if(thisIterationResult.hasError()) {
				Exception e = thisIterationResult.getError();
				String errorLineNumber = createErrorLineNumberString(e);
				
				m_logger.error(MainResources.getLocalizedMessage("ITERATION_FAILED", m_iterationsCompleted, errorLineNumber, thisIterationResult.getErrorString()), e);
				m_statusPollReport.IStatusPoll_SetError(thisIterationResult.getError());
			} 
			
			thisIterationResult.setFinishTime(current);
			m_scriptResult.setLastTimeFinish(current);
			// A start time of 0 means the section never started, so the previous last-start time
			// is kept.
			if(thisIterationResult.getStartTime() > 0) m_scriptResult.setLastTimeStart((thisIterationResult.getStartTime()));
			m_scriptResult.setLastError(thisIterationResult.getError());
		} else {
			m_scriptResult.setLastTimeFinish(current);
			m_scriptResult.setLastError(null);
		}
	}
	
	/**
	 * Precondition: thisIterationResult is not null, since its download time is read first; that
	 * time is stored before processOnIterationResult uses it for the status update.
	 */
	private void endIteration(IterationResult thisIterationResult) {
		m_scriptResult.setLastDownloadTime(thisIterationResult.getDownloadTime());
		processOnIterationResult(thisIterationResult, true);
		IJavaAgent_OnIterationEnd(m_scriptResult);
	}
	
	public int IJavaAgent_GetIterationNum(){
		return m_iterationsCompleted;
	}

	/**
	 * Transitions are serialized on the status poll report, and states 16, 21, 1 and 19 also force
	 * this VU to report. From state 13 only a move to 16 is accepted; from any other state every
	 * value is accepted except 13 while in 16 and 4 while in 6. Example: in state 6, setState(4)
	 * is ignored but setState(16) takes effect. The new and the resulting state must be valid
	 * indices of VUSER_STATE_STRING for the debug line.
	 */
	public void setState(int newState)
	{
		if(m_statusPollReport != null) {
			synchronized(m_statusPollReport) {
				if(newState == 16 || newState == 21 || 
				   newState == 1 || newState == 19) {
					m_vuserInfo.setReport(true);  // We want to make sure that vusers in these states always report
				}
				
				if(m_statusPollReport.getState() != 13)
				{
					//we cannot change state from aborting back to complete
					//and we cannot change state back to running from state 6
					if(!(newState==13 && m_statusPollReport.getState()==16)
						&& !(newState==4 && m_statusPollReport.getState()==6))
					{
						m_statusPollReport.setState(newState);
					}
				}
				else
				{
					if(newState==16)
						m_statusPollReport.setState(newState); //from state 13 only completion is allowed
				}
				m_logger.debug("ChangeVUserState("+IReport.VUSER_STATE_STRING[newState]+"), m_state="+IReport.VUSER_STATE_STRING[m_statusPollReport.getState()]);
			}
		} else {
			m_logger.debug("ChangeVUserState("+IReport.VUSER_STATE_STRING[newState]+"), m_statusPollReport==NULL");
		}
	}
	
	private void pauseBetweenIterations() {
		
		
		// A setting of 0 or less skips the pause entirely.
		long delayBtwnIterations = m_vuserInfo.getRunSettings().getDelayBetweenIterationsInMs();
		
		if (delayBtwnIterations > 0) {
			m_logger.debug("Delaying between iterations for "+delayBtwnIterations);
			delay(delayBtwnIterations);
		}
	}

	/**
	 * Enters state 10 and waits on the shared condition for up to the given time; userStop or a
	 * satisfied sync wakes it early. Returns false only when interrupted, and true after either a
	 * timeout or a signal. The state stays 10 until another call changes it.
	 */
	public boolean delay(long milliseconds)
	{
		setState(10);
		try
		{
			m_delayLock.lock();
			m_delaySignal.await(milliseconds, TimeUnit.MILLISECONDS);
		} 
		catch (InterruptedException e) 
		{
			return false;
		} 
		finally
		{
			m_delayLock.unlock();
		}
		return true;
	}
	
	/**
	 * Same wait as delay, but in state 11.
	 */
	public boolean think(long milliseconds)
	{
		setState(11);
		try
		{
			m_delayLock.lock();
			m_delaySignal.await(milliseconds, TimeUnit.MILLISECONDS);
		} 
		catch (InterruptedException e) 
		{
			return false;
		} 
		finally
		{
			m_delayLock.unlock();
		}
		return true;
	}
	
	/**
	 * Queues a sync report through notify and, unless the name is listed as already woken, waits
	 * on the shared condition for up to the sync point's timeout in seconds. A sync point unknown
	 * to the script info still moves the VU to state 9 but sends no report and does not wait; an
	 * interruption returns quietly.
	 */
	public void await(String name)
	{
		try
		{
			m_delayLock.lock();
			notify(name);

			if(m_toBeWakeupSyncPoints.contains(name))  //if this sync point was already signalled, don't await
				m_toBeWakeupSyncPoints.remove(name);
			else
			{
				ScriptPackage p = m_script.IRunItem_getScriptPackage();
				SyncPointInfo syncInfo=p.getScriptInfo().getSyncPointInfo(name);
				if(syncInfo != null)
				{	
					m_delaySignal.await(syncInfo.getTimeout(), TimeUnit.SECONDS);
				}
			}
		} catch (InterruptedException e) 
		{
			return;
		} 
		finally
		{
			m_delayLock.unlock();
		}
	}

	/**
	 * Enters state 9 and queues a SyncReport that passes the sync point's timeout twice;
	 * IJavaAgent_HandleStatusPollReport forwards sync reports even from VUs that don't report.
	 */
	private void notify(String name) {
		
		setState(9);

		// Send a message to controller to let it know that we should be monitored.
		ScriptPackage p = m_script.IRunItem_getScriptPackage();
		SyncPointInfo syncInfo=p.getScriptInfo().getSyncPointInfo(name);
		if(syncInfo!=null)
		{
			SyncReport syncReport = new SyncReport(m_vuserInfo.getVUserID(), m_statusPollReport.getState(), name, syncInfo.getTimeout(), syncInfo.getTimeout());
			m_statusPollReport.IStatusPoll_PushPending(syncReport);
		}
	}
	
	/**
	 * Checked in order: soft stop, hard stop, then the run settings' own rules, evaluated against
	 * the controller's current time, the start time and the completed count; the first true result
	 * ends the run.
	 */
	public boolean IJavaAgent_shouldIStop(long start, long now, int iterationsCompleted)
	{		
			if(m_softStop)
				return true;  // m_statusPollReport can be null at this point, so it has to be a local var check

			if(m_stop)
				return true;

			if(m_vuserInfo.getRunSettings().shouldIStop(m_vuserInfo.getCurrentControllerTime(), start, now, iterationsCompleted))
				return true;
		
		return false;
	}
	
	/**
	 * Precondition: m_counterManager is a VUserCounter, because it is cast before merging.
	 */
	@Override
	public void IJavaAgent_MergeCounterData(ICounter mergeTo)
	{
		super.IJavaAgent_MergeCounterData(mergeTo); 
		((VUserCounter)m_counterManager).mergeCounterData(mergeTo);
	}
	
	/**
	 * A hard stop fires the abort hook before the base stop handling and then sets m_stop and
	 * wakes every wait through userStop. A soft stop only sets m_softStop and state 13, so the
	 * current iteration and any pending wait go on until the loop's next check. Returns true
	 * either way.
	 */
	@Override
	public boolean IJavaAgent_RCCStopVUser(boolean soft)
	{
		if (!soft) {
			super.IJavaAgent_OnAbort();
		}
		super.IJavaAgent_RCCStopVUser(soft);
		m_logger.info(IJavaAgent_GetVUserID()+".IJavaAgent_RCCStopVUser(soft="+soft+")");
		if(soft)
		{
			m_softStop=true;
			
			setState(13);
		}
		else
		{
			userStop();//hard stop
		}
		
		return true;
	}
	
	/**
	 * Wakes every waiter on the shared condition, so a pending delay or think time ends early too,
	 * not only sync point waits.
	 */
	@Override
    public boolean IJavaAgent_RCCSatisfiedSync()
	{
		super.IJavaAgent_RCCSatisfiedSync();

		m_logger.info(IJavaAgent_GetVUserID()+".IJavaAgent_RCCSatisfiedSync()");
				
		try
		{
			m_delayLock.lock();
			m_delaySignal.signalAll();
		}
		finally
		{
			m_delayLock.unlock();
		}
		
		return true;
	}
	
	/**
	 * Stamps a finish time only on steps not yet finished, so an earlier finish time is kept; the
	 * hook gets a helper even when stepResult is null.
	 */
	public void endStep(StepResult stepResult)
	{
		// stepResult can be null
		if((stepResult != null)  && (stepResult.getFinishTime() == 0)) {
			stepResult.setFinishTime(System.currentTimeMillis());
		}

		super.IJavaAgent_OnStepEnd(new StepResultHelper(stepResult));
	}
	
	
	// This means that the VUser has been resumed, not that we are fixing a halted result
	public void userResume()
	{		
		// Clears only the hard-stop flag; m_softStop keeps its value, and the state change to 4
		// follows the rules in setState.
		m_stop = false;
		setState(4);
	}
	
	/**
	 * The volatile flag lets the run thread's stop check see the request. State 13 is set first,
	 * and all delay, think and sync waits are then signalled, so the thread reaches that check
	 * without waiting out its timeouts.
	 */
	public void userStop() // Forcible Stop
	{
		Tracer.logMessage("IteratingAgent userStop called");
		m_stop = true;
		
		// Wake up any threads waiting on a delay, think time or sync point
		setState(13);
		m_delayLock.lock();
		try
		{
			m_delaySignal.signalAll();
		}
		finally
		{
			m_delayLock.unlock();
		}
	}
	
	/**
	 * Records only that the user has taken over the count, after which processOnIterationResult
	 * stops updating it; the argument is not stored here.
	 */
	public void userSetTotalIterationsCompleted(int totalIterationsCompleted)
	{
		m_userSetTotalIterationsCompleted = true;
	}	
		
	/**
	 * Each section starts with a cleared error flag, so step events can report state 4 again.
	 */
	@Override
	public void IJavaAgent_OnIterationBegin(IScriptResult iterationResult)
	{
		m_runWithError = false; 
		super.IJavaAgent_OnIterationBegin(iterationResult);
		setState(4);
	}
	
	/**
	 * Under the controller named "AgentController", a VU that finished within one aggregation
	 * interval sleeps for one full interval. Example: aggregation level 5 gives 5000 ms, so a VU
	 * done 3000 ms after start sleeps another 5000 ms. Then comes state 16, one failed transaction
	 * if the script ended with an error, and the base hook.
	 */
	@Override public void IJavaAgent_OnFinished(long lastTimeFinish) 
	{
		// When run by the agent controller, make sure at least one aggregation interval has passed
		if ("AgentController".equalsIgnoreCase(m_controller.getAgentName())) {
			final long oltAggregateInterval = m_vuserInfo.getSession().getAggLevel() * 1000;

			if((lastTimeFinish - m_startTime) < oltAggregateInterval) {
				try {
					final Thread thread = Thread.currentThread();

					thread.sleep(oltAggregateInterval);
				}
				catch(InterruptedException ie) {
					// Safe to continue.
				}
			}
		}
	
		setState(16);   //<-- this is when we should set vustate COMPLETE, now .. not at "softstop" point
		if(m_scriptResult.getLastError() != null) {
			IJavaAgent_FailOneTransaction(m_scriptResult);
		}
		super.IJavaAgent_OnFinished(lastTimeFinish);	}
	
	/**
	 * Any error or error string on a step keeps the VU in state 6 for the rest of the section;
	 * otherwise state 4 is requested.
	 */
	@Override public void IJavaAgent_OnStepEnd(IStepResult stepResult) 
	{
		super.IJavaAgent_OnStepEnd(stepResult);
		if (stepResult.getError() != null || stepResult.getErrorString() != null)
		{
			m_runWithError = true;
		}
		if (m_runWithError)
			setState(6);
		else 
			setState(4);
	}
	
	/**
	 * Begin-step events follow the same error rule as step ends, so a step that starts with an
	 * error already moves the VU to state 6.
	 */
	@Override public void IJavaAgent_OnBeginStep(IStepResult stepResult) 
	{
		super.IJavaAgent_OnBeginStep(stepResult);
		if (stepResult.getError() != null || stepResult.getErrorString() != null)
		{
			m_runWithError = true;
		}
		if (m_runWithError)
			setState(6);
		else 
			setState(4);
	}
	
	/**
	 * Example: a 404 or 500 response marks the section as having an error, while a 302 does not.
	 */
	@Override public void IJavaAgent_OnHitsEnd(INavResult navResult) 
	{
		super.IJavaAgent_OnHitsEnd(navResult);
		if(navResult.getResponseCode()>=400)
		{
			m_runWithError = true;
		}
		if (m_runWithError)
			setState(6);
		else 
			setState(4);
	}
	
	/**
	 * Copies a changed VUser setting into the run settings, skipping null values, then attaches or
	 * detaches the local logger according to m_vudOptions. Precondition: m_iteratingVU exists.
	 */
	@Override public void onSettingChanged(String settingName) {
		 final String settingValue = m_iteratingVU.settings.get(settingName);
		 if (settingValue != null) {
			 m_vuserInfo.getRunSettings().updateSetting(settingName, settingValue);
		 }
		 if(m_vudOptions.isEnableLocalLogging()) {	
				attachLocalLogger();
		    } else {
				detachLocalLogger();
		    }
	 }
	 
	/**
	 * Synchronized with detachLocalLogger so setting changes can't interleave attach and detach;
	 * the logger is created once and attached again on each call.
	 */
	private synchronized void attachLocalLogger() {
		 if(m_vudLogger != null) {
			 if (m_localLogger == null) {
				 m_localLogger = new VUMessageLogger(m_vudOptions, this);
			 }
			 m_vudLogger.attachVUDisplayLogger(m_localLogger);
		 }
	}

	private synchronized void detachLocalLogger() {
		if(m_vudLogger != null && m_localLogger != null) {
			m_vudLogger.removeVUDisplayLogger(m_localLogger);
		}
	}

	public boolean isDataBankEnabled() {
	   return m_vuserInfo.getRunSettings().isUsingDatabank();
	}
    
    /**
	 * Creates a ScriptPackage for a script fetched from a remote location.
	 * 
	 * @param repository - the repository that contains the folders for scripts
	 * @param workspace - Workspace of the module to run.
	 * @param scriptName - name of module.
	 * @return ScriptPackage of module
	 * @throws ScriptCreationException
	 */
    public ScriptPackage findOrCreateScriptPackage(String repository, String workspace, String scriptName) throws ScriptCreationException{
		// Fetches the script asset from the controller with a 30000 ms timeout. An IOException
		// becomes a read error and a null file a not-found error; ScriptCreationExceptions pass
		// through unchanged, and any other exception is wrapped.
		try {
			File jwgFile = null;
			try {
				jwgFile = getController().getRemoteAsset(IAsset.Type.SCRIPT, repository, workspace, scriptName, true, 30000, TimeUnit.MILLISECONDS);
			} catch (IOException e) {
				throw ScriptCreationException.createExceptionReadingScript(scriptName, e);
			}
	
			if (jwgFile == null) {
				throw ScriptCreationException.createScriptNotFound(scriptName, workspace, repository, null);
			}
			
			ScriptInfo scriptInfo = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptInfo(repository, workspace, scriptName);
			ScriptPackage scriptPackage = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptPackage(scriptInfo, jwgFile);
		
			return scriptPackage;
		} catch (ScriptCreationException e) {
			throw e;
		} catch (Exception e) {
			throw new ScriptCreationException(e);
		}
	}
	
	/**
	 * Creates a ScriptPackage for a script at the given local path.
	 * 
	 * @param path - path of the script
	 * @return ScriptPackage of module
	 * @throws ScriptCreationException
	 */
	public ScriptPackage findOrCreateScriptPackage(String path) throws ScriptCreationException{
    	try {
    		// The path must exist; the script info is read from the file itself rather than built
    		// from repository and workspace names.
    		File jwgFile = new File(path);

    		if (!jwgFile.exists()) {
    			throw ScriptCreationException.createScriptPathNotFound(path, null);
    		}

    		ScriptInfo scriptInfo = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptInfo(jwgFile);
    		ScriptPackage scriptPackage = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptPackage(scriptInfo, jwgFile);
    		
    		return scriptPackage;
    	} catch (ScriptCreationException e) {
    		throw e;
    	} catch (Exception e) {
			throw new ScriptCreationException(e);
		}
	}
    
    /**
     * Fetches the databank file through the controller, which must be a LocalController, with a
     * 30000 ms timeout, then delegates to the path overload. A null file, an empty path or a read
     * failure raises a creation exception, and every exception, those included, is wrapped once
     * more in a DatabankCreationException.
     */
    public void findOrCreateDynamicDatabank(String databankAlias, String repository, String folderPath, String databankName, boolean override, String databankSettings) throws DatabankCreationException {
    	File databankFile=null;
    	LocalController controller = (LocalController)getController();
    	try{
	    	try {
				databankFile = controller.getDynamicDatabank(repository, folderPath, databankName, 30000, TimeUnit.MILLISECONDS);
				if(databankFile == null || databankFile.getPath().equals("")){
					throw DatabankCreationException.createDatabankFileNotFoundException(databankFile, repository, databankName);
				}
			} catch (IOException e) {
				throw DatabankCreationException.createDatabankReadException(repository, folderPath, databankName, e);
			}
	    	
	    	this.findOrCreateDynamicDatabank(databankAlias, databankFile.getPath(), override, databankSettings);
    	}catch (Exception e) {
			throw new DatabankCreationException(e);
		}
    }
	
    /**
     * Keeps an existing session for the alias unless override is true. Otherwise it takes the
     * controller's provider, or builds a standalone one from the running script's package, parses
     * the settings text into options and a dynamic databank info, registers that info on the
     * script, and stores the new session under the alias, replacing any earlier one. An empty or
     * null path is rejected before any provider work.
     */
    public void findOrCreateDynamicDatabank(String databankAlias, String databankFilePath, boolean override, String databankSettings) throws DatabankCreationException {
    	try{
	    	LocalController controller = (LocalController)getController();
	    	DatabankSession session = this.databankSessions.get(databankAlias);
	    	//if the session is null
	    	if(session == null || override == true){
		    	DatabankProvider databankProvider = controller.getDatabankProvider();
		    	ScriptPackage databankScriptPackage = m_script.IRunItem_getScriptPackage();
		    	
		    	if(databankFilePath == null || databankFilePath.equals("")){
		    		throw DatabankCreationException.createDatabankFileNotFoundException(databankFilePath);
		    	}
		    	
		    	if(databankProvider == null){
		    		try {
						databankProvider = controller.createStandaloneDatabankProvider(databankScriptPackage);
					} catch (Exception e) {
						throw DatabankCreationException.createDatabankNoProviderConfigured(databankFilePath, e);
					}
		    	}
		    	ScriptInfo scriptInfo = databankScriptPackage.getScriptInfo();
		    	StandaloneDatabankContext context = (StandaloneDatabankContext) databankProvider.getDatabankContext(scriptInfo.getScriptRuntimeID());
		    	DatabankOptions databankOptions = RuntimeDatabankSettingsManager.stringToImprovedDbOptions(databankSettings);
		    	DataBankInfo dbInfo = RuntimeDatabankSettingsManager.createDynamicDatabankInfo(databankAlias, databankFilePath, databankOptions, databankSettings);
		    	boolean active;
		    	// The factory keeps the context in static state, so setting it and checking
		    	// whether the alias is active must happen under one class-wide lock.
		    	synchronized(DynamicDatabankSessionFactory.class){
		    		DynamicDatabankSessionFactory.setDatabankContext(context); //set dynamic databank settings for runtime
		    		active = override || DynamicDatabankSessionFactory.verifyAliasIsActive(scriptInfo, databankAlias);
		    	}
		    	
		    	//this is how we 'add' a new dbInfo to the dbInfo list
		    	if(active){
		    		// An active or overridden alias replaces its existing info; any other info is
		    		// appended to the script's list.
		    		scriptInfo.setDatabankInfo(dbInfo);
		    	}else{
		    		scriptInfo.getDatabankInfos().add(dbInfo);
		    	}
		    	try{
		    		// Uses the encryption service of the running VUser's script; any failure is
		    		// reported only as a session load failure for the file path.
		    		DynamicDatabankSessionFactory.createDataBankSession(context, databankScriptPackage, dbInfo, controller, m_iteratingVU.getScript().getScriptPackage().getEncryptionSerivce(), override);
		    		
		    		// With override, put updates an existing alias entry or adds a new alias.
		    		this.databankSessions.put(dbInfo.getAlias(), context.getSession(dbInfo.getAlias()));
		    	}catch (Exception e) {
    				throw DatabankCreationException.failedToLoadDatabankSession(databankFilePath);
    			}
	    	}
    	}catch (Exception e) {
    		throw new DatabankCreationException(e);
		}
    }
	
	public int getIterationNum() {
		return m_iterationsCompleted;
	} 

	ScriptSection getScriptSection() {
		return m_scriptSection;
	}

	// Used by the iteratingVU to handle events
	@Override
	public void onEvent(IteratingVUserEvent event) {
		// Every event first sets the script result's top-level flag from the VUser that raised it.
		// Before-section events record the section; a top-level VUser then gets a new iteration
		// result, while a called script gets a step named after the section and its alias.
		// After-section events end the open step, and step, think-time and action events go to the
		// matching agent hooks.
		IteratingVUser thisUser = event.getVUser();

		boolean isTopLevelScript = ! thisUser.isInheritedVU();
		m_scriptResult.setTopLevel(isTopLevelScript);
		
		switch(event.getType()) {
		case beforeScriptInitialize: case beforeScriptRun: case beforeScriptFinish:
			if(event.getType() == IteratingVUserEvent.EventType.beforeScriptInitialize) {
				m_scriptSection = ScriptSection.Initialize;
			} else if(event.getType() == IteratingVUserEvent.EventType.beforeScriptRun) {
				m_scriptSection = ScriptSection.Run;
			} else if(event.getType() == IteratingVUserEvent.EventType.beforeScriptFinish) {
				m_scriptSection = ScriptSection.Finish;
			}
			
			if(isTopLevelScript) {
				createIterationResult(thisUser, m_scriptSection);
				IJavaAgent_OnIterationBegin(m_scriptResult);
			} else {
				try {
					String scriptName = thisUser.getScriptAlias() != null ? thisUser.getScriptAlias() : thisUser.scriptPackage.getScriptName();
					String iterationName = scriptName;
					// Example: alias "login" with an iteration count of "2" in the Run section
					// gives the iteration name "login2"; in other sections the count is not
					// appended.
					String iterationStr = thisUser.getVariables().get(CallableScript.INTERNAL_ITERATION_COUNT_KEY, Variables.Scope.LOCAL);
					if (m_scriptSection == ScriptSection.Run && iterationStr != null) {
						iterationName += iterationStr;
					}
					CounterSegment segment = new CounterSegment(m_scriptSection.name(), iterationName);
					createScriptResult(thisUser, segment);
				} catch (AbstractScriptException e) {
					m_logger.debug("failed to start a new step", e);
				}
				
				IJavaAgent_OnIterationBegin(m_scriptResult);
			}
			return;
			
		// For the top-level VUser the section is counted like an iteration and then taken back, so
		// initialize and finish don't raise the count: 0 becomes 1 and returns to 0. With no break
		// here, control falls through to the shared step-ending code after the switch.
		case afterScriptInitialize: case afterScriptFinish:
			if(isTopLevelScript) {
				endInititializeOrFinalizeSection(thisUser.iterationResult); // This will set the iteration count
				m_iterationsCompleted--;
				m_iteratingVU.iteration.internalSetTotalIterationsCompleted(m_iterationsCompleted);
				
				if(thisUser.stepResult != thisUser.iterationResult) { 
					try {
						thisUser.endStep(thisUser.iterationResult);
						} catch (AbstractScriptException e) {
						}
				}
			}
		case afterScriptRun :	
		break;
		
		// Step-end events carry the finished step result as their first argument.
		case afterEndStep:
			IJavaAgent_OnStepEnd(new StepResultHelper((StepResult)event.getArguments()[0]));
			return;
		case beforeThinkTime:
			IJavaAgent_OnBeforeThinkTime();
			return;
		case afterThinkTime:
			IJavaAgent_OnAfterThinkTime();
			return;
		case afterAction:
			IJavaAgent_OnHitsEnd((NavigateResult)event.getArguments()[0]);
			return;
		case thinking:
			IJavaAgent_OnThinking((ThinkTimeResult)event.getArguments()[0]);
			return;
		default: 
			return;
		}
	
		// Called scripts pass their current step's warnings up to their iteration result and mark
		// them as coming from children.
		if(!isTopLevelScript && thisUser.stepResult.getWarnings() != null) {
			thisUser.iterationResult.addWarnings(thisUser.stepResult.getWarnings());
			thisUser.iterationResult.setIsWarningFromChildren(true);
		}
		
		// Ending the current step here closes the section for both kinds of VUser; script
		// exceptions from it are ignored.
		try {
			thisUser.endStep(thisUser.stepResult);
		} catch (AbstractScriptException e) {
		}

	}
	
	/**
	 * Numbers the new section one past the VUser's completed total, so 4 completed gives iteration
	 * 5, and names it from the section and the script alias or package name. The result is added
	 * to the script result and becomes both the VUser's iteration result and its current step, so
	 * later steps nest under it. The result is always stored on m_iteratingVU; the vu argument
	 * only supplies the name.
	 */
	private IterationResult createIterationResult(IteratingVUser vu, ScriptSection section) {
		
		int iterationNum = m_iteratingVU.iteration.getTotalIterationsCompleted() + 1;

		m_scriptResult.setLastTimeStart(System.currentTimeMillis());
		
		String scriptName = vu.getScriptAlias()!=null?vu.getScriptAlias():vu.scriptPackage.getScriptName(); 
	
		CounterSegment segment = new CounterSegment(section.name(), scriptName);
		IterationResult thisSectionResult = new IterationResult(segment.toString(), section);
		thisSectionResult.setIterationNum(iterationNum);
		
		m_iteratingVU.iterationResult = thisSectionResult;
		m_iteratingVU.iterationResult.setStartTime(m_scriptResult.getLastTimeStart());
		m_scriptResult.addIterationResults(thisSectionResult);
		m_iteratingVU.stepResult = m_iteratingVU.iterationResult;
		m_iterationResult = m_iteratingVU.iterationResult;
		
		return m_iterationResult;
	}

	/**
	 * Opens a step named after the segment, logs it and shows it in the status. If the current
	 * step is still open (finish time 0) the new step nests inside it; otherwise it goes directly
	 * under the iteration result. Either way it becomes the current step, and the begin-step hook
	 * fires, which may set state 6.
	 */
	public IScriptStepResult createScriptResult(IteratingVUser vu, CounterSegment segment) throws AbstractScriptException
	{
		String stepName = segment.toString();
		vu.logger.info("Step: "+stepName);
		vu.status.setStepName(stepName);
		
		StepResult newStepResult = new StepResult(stepName );
		newStepResult.setStartTime(System.currentTimeMillis());
		
		if (vu.stepResult != null && vu.stepResult.getFinishTime()==0) { // There was a forgotten endStep call, put this stepResult as a child.
			vu.stepResult.addStep(newStepResult);   
			vu.stepResult = newStepResult;
		} else { // For analysis purposes, the iteration result frame is basically the same as a stepResult
			vu.iterationResult.addStep(newStepResult);  
			vu.stepResult = newStepResult;
		}
		
		IJavaAgent_OnBeginStep(new StepResultHelper(vu.stepResult));
		
		return vu.stepResult;
	}
	
	/**
	 * Adds a VUserCounter built from the run settings, then every OSGi service registered as
	 * IJavaAgentEventListener2 with ClassName=HardwareEstimationMonitorListener. Each such service
	 * must also be a Dictionary, because the VUser id and profile name are put into it before it
	 * is added. An invalid filter is only logged.
	 */
	@Override
	public void initializeEventListeners(AgentInfoVUser info) throws JavaAgentException {
		super.initializeEventListeners(info);
				
		addEventListener(new VUserCounter(info.getRunSettings()));  
	
		
		//attach the available hardware estimation listeners
		try {
			ServiceReference[] listeners = BasicApiPlugin.getDefault().getBundleContext().getServiceReferences(IJavaAgentEventListener2.class.getName(), "(ClassName=HardwareEstimationMonitorListener)");
			if(listeners != null){
				for(ServiceReference reference : listeners){
					IJavaAgentEventListener2 listener = (IJavaAgentEventListener2) BasicApiPlugin.getDefault().getBundleContext().getService(reference);
					((Dictionary) listener).put("VuID", Integer.toString(info.getVUserID())); // Attach the VUserID to the MonitorTarget
					((Dictionary) listener).put("ScriptName", info.getProfileName()); // Attach the ScriptName to the MonitorTarget
					addEventListener(listener);
				}
			}
		} catch (InvalidSyntaxException e) {
			m_logger.error(e);
		}
	}
	
	/**
	 * Creates the line number string for error messages.
	 * @param t The Throwable whose stack trace should be searched for the line number in the script.
	 * @return The line number in parentheses, or the localized unknown line number text.
	 */
	public String createErrorLineNumberString(Throwable t) {
		// Example: a found line "42" gives "(42)", no line gives the localized unknown text
		// without parentheses, and an exception during the search gives that text inside
		// parentheses.
		final String UNKNOWN_LINE_NUMBER = MainResources.getLocalizedMessage("UNKNOWN_LINE_NUMBER");
		try {
			String scriptClassName = IteratingAgent.DEFAULT_SCRIPT_CLASS;
			String lineNumber = oracle.oats.jagent.exception.ExceptionUtilities.findErrorLineNumber(scriptClassName, t);
			if (lineNumber == null) {
				return UNKNOWN_LINE_NUMBER;
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append('(');
				sb.append(lineNumber);
				sb.append(')');
				return sb.toString();
			}
		} catch (Exception e) {
			return "(" + UNKNOWN_LINE_NUMBER + ")";
		}
	}
	
	/**
	 * Reflects only the hard-stop flag; a soft stop is not shown here.
	 */
	public boolean getShouldStopFlag() {
		return this.m_stop;
	}
}
