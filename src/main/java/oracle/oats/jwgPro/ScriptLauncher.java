/*
 * Builds and starts a Java agent that runs one script package for the JWG controller. The public
 * createAgent first runs init, which configures SystemConfig and sets the shared static logger. It
 * then turns the RunOptions into an AgentInfoVUser and hands that to the private createAgent. That
 * overload loads the script's executor class, initializes it with a worker pool, the database
 * managers and the controller, starts report sending, and registers the agent. startAgent is then
 * called on the returned agent to begin the run.
 */
package oracle.oats.jwgPro;

import java.io.File;
import java.util.Timer;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.AgentVUserList;
import oracle.oats.jagent.BytesReportConsumerTimerTask;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.jagent.ivus.AgentDownloadManager;
import oracle.oats.jagent.ivus.AgentDownloadManagerRule;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoRampup;
import oracle.oats.jagent.ivus.AgentInfoSession;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.IRunItem;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.JAEncryptionService;

import org.apache.log4j.Logger;

/**
 * Main static class controlling the Relation between JWG Controller and the Java
 * Agent. Initializes agent's options, and later starts it.
 */
public class ScriptLauncher {
    
    /**
     * Null until init runs; the private createAgent logs through it, so that overload may only be
     * reached after init, as the public createAgent does.
     */
    private static Logger g_logger = null;

    /**
     * Causes the given java agent to start running.
     */
    static public void startAgent(AbstractJavaAgent ja) 
    	throws Exception{

    	// The agent's own start method does the work, and any exception it throws passes straight
    	// to the caller.
    	ja.IJavaAgent_Start();

    }
    
	/**
	 * Creates Java Agent for current case.
     *
     * @return Creates instance of abstract java agent
	 */
    public static AbstractJavaAgent createAgent (ScriptPackage scriptPackage, IJavaAgentEventListener resultsListener,
            RunOptions options, IDBManagers dbManagers, AbstractController controller) throws Exception {
        // init must come first so the logger is set before the private overload uses it.
        init ();
        AgentInfoVUser info = createAgentInfoVUser (scriptPackage, options);
        return createAgent (scriptPackage, resultsListener, info, dbManagers, controller);
    }
    
    private static void init() {
    	// initializes the static entities used in this class
    	SystemConfig.Config();
    	
        g_logger = Logger.getLogger(ScriptLauncher.class.getName());
    }

	/**
	 * Creates Java Agent for current case.
	 */
    private static AbstractJavaAgent createAgent (ScriptPackage scriptPackage, IJavaAgentEventListener resultsListener,
            AgentInfoVUser info, IDBManagers dbManagers, AbstractController controller) throws Exception {
        // The run item names the executor class to instantiate; a package without one is rejected
        // with a localized JavaAgentException before any pool or reporter is started.
        IRunItem script = scriptPackage.getRunItem();
        if (script == null) {
            
            throw new JavaAgentException (
            ExceptionUtilities.getLocalizedMessage("ja.exception.JavaAgentException.noscript"));
        }

        // instantiate the threadpool
        // $$TODO: Make number of workers as a property with default value 5
        Master threadPool = Master.startThreadPool(5, "ScriptLauncher");
        
        // update the encryption properties file
        updateEncryptionPropertiesFile(info.getRunSettings());
                
        Class classScript;
        try {
            // The name is first resolved through this class's own loader; if that throws, it is
            // loaded through the script package's agent class loader without initialization, so
            // executors that only the package's loader can see still resolve.
            classScript = Class.forName (script.IRunItem_getExecutor ());
        } catch (Exception e) {
            classScript = Class.forName (
                    script.IRunItem_getExecutor (), 
                    false, 
                    scriptPackage.getAgentClassLoader());
        }
        // The executor must have an accessible no-argument constructor and extend
        // AbstractJavaAgent, otherwise this line throws.
        AbstractJavaAgent ja = (AbstractJavaAgent)classScript.newInstance ();
        // The listeners from info are set up, then the caller's results listener is added, and
        // only then is IJavaAgent_Initialize called with the pool, info, databases and controller.
        ja.initializeEventListeners (info);
        ja.addEventListener(resultsListener);
        ja.IJavaAgent_Initialize (threadPool, info, dbManagers, controller);
        
        // configure and start the reporter timer
        ReportSender.getTheReportSender().setCallback(
                ((JWGController)controller).getReportSenderCallback());

        // The callback set just above comes from casting the controller to JWGController, so any
        // other controller type fails before the sender starts work.
        ReportSender.getTheReportSender().startWork();
        
        BytesReportConsumerTimerTask bytesReportTimerTask = BytesReportConsumerTimerTask.getDefaultInstance();

        bytesReportTimerTask.setOptions(5, 51200);

        
        // The interval comes from javaagent.reportSenderInterval and defaults to 5000. Timer
        // treats it as milliseconds. A non-numeric value throws NumberFormatException, and zero or
        // less makes Timer.schedule throw IllegalArgumentException.
        int reportInterval = new Integer(
                System.getProperty("javaagent.reportSenderInterval", "5000")).intValue();

        // A daemon Timer thread runs the task, which fires at once and then every interval.
        new java.util.Timer(true).schedule(bytesReportTimerTask, 0, reportInterval);

        // The agent is added to the vuser list only after it is fully initialized and reporting is
        // running.
        AgentVUserList.addVuser (ja);
        
        if (g_logger.isDebugEnabled ()) g_logger.debug ( info.toString ());
        
        return ja;
    }  
    




	/**
	 * Creates AgentInfoVUser for current case.
	 */
    private static AgentInfoVUser createAgentInfoVUser (ScriptPackage scriptPackage, RunOptions options) {
        // The profile is built from the package, the session from the options' auth manager, and
        // the options are copied in as process properties.
        AgentInfoVUser info = new AgentInfoVUser (options);
        info.setProfile (new AgentInfoProfile (scriptPackage), false);
        AgentRunSettings runSettings = info.getRunSettings ();
        AgentInfoSession session = new AgentInfoSession (options.getAuthMan ());
        info.setSession (session);
        info.getProcessSettings ().addAll (options.toProperties ());

        // When images are requested, a rampup carrying the image download manager is attached and
        // the run settings flag is turned on to match.
        if (options.isImages()) {

            AgentInfoRampup infoRampup = new AgentInfoRampup();

            info.setRampup(infoRampup);
            infoRampup.setAgentDownloadManager(createImagesDownloadManager());

            runSettings.setIsDownloadManagerOn(true);
        }


        // Only vuser id 1 is ever assigned, so each agent runs a single user.
        info.setVUserID (1); /* Numbers the vuser: WARNING supporting one user. */
        
        // default values protect against clients accidentally specifying 0
        if (runSettings.getSocketTimeout()==0f) runSettings.setSocketTimeout(120);
        // Any iteration count below 1, including 0 or a negative value, becomes 1.
        if (runSettings.getIterations()<1) runSettings.setIterations(1);
        // Databank use is on when the first databank option starts at index 1 or more. Otherwise
        // it is off only when the databank index is -1. For example, no options with index 0 gives
        // on, and no options with index -1 gives off.
        if (options.getDatabankOptions()!=null && options.getDatabankOptions().length > 0 && 
                options.getDatabankOptions()[0].getStartIndex() >= 1) { 
            
            runSettings.setIsUsingDatabank(true);
            
        } else if (options.getDatabankIndex() == -1) {
            runSettings.setIsUsingDatabank(false);
        } else {
            runSettings.setIsUsingDatabank(true);
        }
        
        runSettings.setLogLocalVUDisplayFile(options.isLogLocalVUDisplay());
        info.setScriptClass(options.getScriptClass());
        
        return info;
    }

    /**
     * Builds one rule each for the img, script and link tags, naming the src attribute for the
     * first two and href for link.
     */
    private static AgentDownloadManager createImagesDownloadManager() {
        AgentDownloadManager agentDownloadManager = new AgentDownloadManager();

        AgentDownloadManagerRule rule;
        rule = new AgentDownloadManagerRule(true, "img", "[Any]", "", "src");
        agentDownloadManager.addRule(rule);

        rule = new AgentDownloadManagerRule(true, "script", "[Any]", "", "src");
        agentDownloadManager.addRule(rule);

        rule = new AgentDownloadManagerRule(true, "link", "[Any]", "", "href");
        agentDownloadManager.addRule(rule);

        return agentDownloadManager;
    }


   
    /**
     * Updates encryption properties file by adding the missing keys
     */
	private static void updateEncryptionPropertiesFile(
			AgentRunSettings runOptions) {
		
		String encryptionPropertiesFilePath = runOptions.getEncryptionPropertiesFile();
		
		// With no encryption properties file configured, nothing is updated.
		if ( encryptionPropertiesFilePath != null ) {
			File encryptionPropertiesFile = new File ( encryptionPropertiesFilePath );
			JAEncryptionService.updatePropertyFile(encryptionPropertiesFile);
		}
	}
}
