/*
 * Builds the run configuration for one virtual user from a script package and run options, then
 * creates and starts the agent that runs the script in the current JVM. The public RunVUser
 * configures the system and logger through init and fills an AgentInfoVUser via
 * createAgentInfoVUser. It then names BcnJWGController in the run settings and hands off to the
 * private overload. That overload starts a new thread pool, applies the encryption properties file
 * and loads the executor class. It then initializes, registers and starts the agent. init must run
 * before the private overload, because that overload logs through g_logger.
 */
package oracle.oats.jagent.applications.beacon;

import java.io.File;
import java.util.Date;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.AgentVUserList;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jagent.ivus.AgentDownloadManagerRule;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoRampup;
import oracle.oats.jagent.ivus.AgentInfoSession;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.JAEncryptionService;

import org.apache.log4j.Logger;

public class BcnScriptLauncher {

	/**
	 * Set by init on each public RunVUser call and null until then, so the private overload
	 * depends on init having run first.
	 */
	private static Logger g_logger = null;

	/**
	 * Launches a vuser in the local VM
	 */
	public static AbstractJavaAgent RunVUser(ScriptPackage scriptPackage, IJavaAgentEventListener resultsListener, RunOptions options,
			IDBManagers idm, AbstractController controller) throws Exception {
		init();
		AgentInfoVUser info = createAgentInfoVUser(scriptPackage, options);
		// Added here rather than in createAgentInfoVUser, so only launches through this method
		// carry the "customizedController" setting.
		info.getRunSettings().setProperty("customizedController", BcnJWGController.class.getName());
		return RunVUser(scriptPackage, resultsListener, info, idm, controller);
	}

	private static void init() {
		SystemConfig.Config();
		g_logger = Logger.getLogger(BcnScriptLauncher.class.getName());
	}

	private static AbstractJavaAgent RunVUser(ScriptPackage scriptPackage, IJavaAgentEventListener resultsListener, AgentInfoVUser info,
			IDBManagers idm, AbstractController controller) throws Exception {
		IRunItem script = scriptPackage.getRunItem();

		// A package without a run item fails here, before any thread pool is started.
		if (script == null)
			throw new JavaAgentException(ExceptionUtilities.getLocalizedMessage("ja.exception.JavaAgentException.noscript"));

		// Create a new Threadpool
		Master threadPool = Master.startThreadPool(5, "BcnScriptLauncher" + (new Date()).getTime());
		g_logger.debug("Starting another threadPool");
		// Applied before the executor class is loaded and the agent initialized; the path comes
		// from the run settings built by createAgentInfoVUser.
		updateEncryptionService(info.getRunSettings());
		Class cls;
		try {
			// Tries the default class loader first; if that throws, it retries with the package's
			// agent class loader, without initializing the class.
			cls = java.lang.Class.forName(script.IRunItem_getExecutor());
		} catch (Exception e) {
			cls = java.lang.Class.forName(script.IRunItem_getExecutor(), false, scriptPackage.getAgentClassLoader());
		}

		// The executor must be an AbstractJavaAgent subclass with an accessible no-argument
		// constructor, or this line throws.
		AbstractJavaAgent ja = (AbstractJavaAgent) cls.newInstance();

		// Listeners from the run info and then the caller's listener are attached before
		// IJavaAgent_Initialize, so all of them are present for initialization and start events.
		ja.initializeEventListeners(info);

		ja.addEventListener(resultsListener);
		ja.IJavaAgent_Initialize(threadPool, info, idm, controller);
		// The agent is added to the shared vuser list before it is started.
		AgentVUserList.addVuser(ja);

		if (g_logger.isDebugEnabled())
			g_logger.debug(info.toString());

		ja.IJavaAgent_Start();
		g_logger.debug("ja.IJavaAgentStart() called. " + ja.toString());

		return ja;
	}

	/**
	 * Builds the run info from the options alone; the caller adds any controller setting
	 * afterwards.
	 */
	public static AgentInfoVUser createAgentInfoVUser(ScriptPackage scriptPackage, RunOptions options) {
		AgentInfoVUser info = new AgentInfoVUser(options);
		info.setProfile(new AgentInfoProfile(scriptPackage), false);
		AgentRunSettings runSettings = info.getRunSettings();

		// Session Information
		AgentInfoSession session = new AgentInfoSession(options.getAuthMan());
		info.setSession(session);

		// Process Settings
		info.getProcessSettings().addAll(options.toProperties());

		// Only with images on does the user get a rampup whose download manager carries the img,
		// script and link rules, and the download manager is switched on.
		if (options.isImages()) {
			// Rampup Information
			AgentInfoRampup infoRampup = new AgentInfoRampup(); 
			info.setRampup(infoRampup);
			infoRampup.setAgentDownloadManager(createImagesDownloadManager());

			runSettings.setIsDownloadManagerOn(true);
		}

		// The single virtual user built here always gets ID 1.
		info.setVUserID(1);

		// Fills defaults: a socket timeout of 0 becomes 120.0, and 0 or negative iterations become
		// 1.
		if (runSettings.getSocketTimeout() == 0) {
			runSettings.setSocketTimeout(120.0F);
		}
		if (runSettings.getIterations() < 1) {
			runSettings.setIterations(1);
		}

		// Databank use is on when the first databank option starts at index 1 or higher. Otherwise
		// it is off only when the databank index is -1. For example, with no databank options and
		// index 3, it is on.
		if (options.getDatabankOptions() != null && options.getDatabankOptions().length > 0
				&& options.getDatabankOptions()[0].getStartIndex() >= 1) {
			runSettings.setIsUsingDatabank(true);
		} else if (options.getDatabankIndex() == -1) {
			runSettings.setIsUsingDatabank(false);
		} else {
			runSettings.setIsUsingDatabank(true);
		}
		runSettings.setIsExecutingUserDefinedTests(true);

		runSettings.setLogLocalVUDisplayFile(options.isLogLocalVUDisplay());

		info.setScriptClass(options.getScriptClass());

		return info;
	}

	/**
	 * Three enabled rules, each matching any value: src of img tags, src of script tags and href
	 * of link tags.
	 */
	private static AgentDownloadManager createImagesDownloadManager() {
		AgentDownloadManager agentDownloadManager = new AgentDownloadManager();
		AgentDownloadManagerRule rule = new AgentDownloadManagerRule(true, "img", "[Any]", "", "src");
		agentDownloadManager.addRule(rule);
		rule = new AgentDownloadManagerRule(true, "script", "[Any]", "", "src");
		agentDownloadManager.addRule(rule);
		rule = new AgentDownloadManagerRule(true, "link", "[Any]", "", "href");
		agentDownloadManager.addRule(rule);
		return agentDownloadManager;
	}

	private static void updateEncryptionService(AgentRunSettings runOptions) {
		String encryptionPropertiesFilePath = runOptions.getEncryptionPropertiesFile();
		// When no file is named, the encryption service is left as it is.
		if (encryptionPropertiesFilePath != null) {
			File encryptionPropertiesFile = new File(encryptionPropertiesFilePath);
			JAEncryptionService.updatePropertyFile(encryptionPropertiesFile);
		}
	}

}
