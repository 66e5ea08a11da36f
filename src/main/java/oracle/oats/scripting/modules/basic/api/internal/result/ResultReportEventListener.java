/*
 * Collects one virtual user's agent events into a result model and writes the result reports for
 * that run. The constructor reads the controller, registers the listener as an OSGi service and
 * resolves the output folder. onBeforeInitialize then builds the model context, unless one was
 * passed in: a network store in the scripting case, otherwise an embedded store in a new numbered
 * Session folder. Step and iteration events push results into the model. The first
 * onTransactionEnd, or a hard stop, generates the final report once, guarded by repGenLock and the
 * volatile reportGenerated flag, and then commits and destroys the model.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;
import java.io.FileFilter;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jwgPro.JWGController;
import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.stores.database.ResultOverviewStore;
import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.StopScriptRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.UserStopScriptRunException;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.api.internal.utilities.Tracer;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.osgi.framework.ServiceRegistration;

/**
 * 
 * Class call back handler for result reporting from IterativeVUser
 * 
 */
public class ResultReportEventListener implements IJavaAgentEventListener2
{
   private static final String RESULTS_FOLDER = "results";
   /**
    * Prefix of the numbered session folders, for example "Session3", that getNextSessionName scans
    * and creates.
    */
   private static final String SESSION = "Session";
   /**
    * Settings key under which onBeforeInitialize publishes the absolute path of the session result
    * folder.
    */
   public static final String RESULT_DIR_PATH = "OATS_SESSION_RESULT_DIR";

   /**
    * Passed in by the editor constructor or built in onBeforeInitialize; every event method that
    * updates results dereferences it, so it must be set before the first step event.
    */
   private ScriptRunContext m_context;
   /**
    * True only for a local ScriptingController; it selects the network store, turns on line-number
    * tracking, and moves the commit from onTransactionEnd to onFinished.
    */
   private boolean m_isScriptingContext;
   /**
    * Class name matched against stack frames in setCurrentLineNumber to find the script line that
    * produced a step.
    */
   private String m_scriptClass = "script"; 
   /**
    * Backup reports carry this suffix, or this suffix followed by "1" while they are still being
    * written.
    */
   public static final String BACKUP_POSTFIX="backup";

   /**
    * Set to true only under repGenLock, after the final report has been written; volatile so that
    * the unlocked fast checks in other threads see it.
    */
   private volatile boolean reportGenerated=false;
   private ServiceRegistration m_registration;
   private ScriptInfo m_scriptInfo;
   private List<String> m_scriptModules;
   private final String m_outputFolder;
   private final String m_reportName;

   /**
    * These stay at their defaults unless the constructor copies them from a JWGController or
    * initJWGContext fills them.
    */
   private String m_resultStoreSessionName = null;
   private int m_resultStorePortNumber = -1;
   private File m_resultStoreFolder = null;
   private BackupReportGenerator bkpReportGen=null;
   private String m_sessionGuid;
   /**
    * Serializes final and backup report generation so that two threads never write reports at the
    * same time.
    */
   private ReentrantLock repGenLock=new ReentrantLock();
   
   private IteratingVUser vu;

   private static final Logger logger = Logger.getLogger(ResultReportEventListener.class.getName());

   /**
    * A timer task flags itsTime and notifies backupGenLoc; a daemon worker thread waits on that
    * monitor, writes reports with postfix "backup1", and then renames them to end in "backup".
    */
   class BackupReportGenerator{
       TimerTask inTask;
       Runnable reportJob;
       final  Object backupGenLoc=new Object();
       /**
        * Non-null means a timer tick is pending that the worker has not handled yet.
        */
       Object itsTime=null;
       volatile boolean runIt;
       Timer t =null;

       public BackupReportGenerator() {
           inTask=new TimerTask(){
	           public void run(){
	               synchronized(backupGenLoc){
	                   itsTime=new Object();
	                   backupGenLoc.notifyAll();
	               }
	           }
           };
           
           runIt=true;
           reportJob=new Runnable(){
               public void run(){
                   // The wait is capped at one second so the loop notices setStop even when no
                   // tick arrives.
                   while(runIt){
	                   synchronized (backupGenLoc) {
	                       try {
	                           if (itsTime==null){                         
	                               backupGenLoc.wait(1000);
	                           }
	                       } catch (InterruptedException e) {}
	                       // A timeout or a spurious wakeup without a tick goes back to the top of
	                       // the loop.
	                       if (itsTime == null){
	                           continue;
	                       }
	                   }//sync
	                   itsTime=null;
	                   // Takes the agent's script result as it stands at the moment of the tick,
	                   // so each backup shows the progress so far.
	                   IScriptResult result=vu.getIteratingAgent().m_scriptResult;
	                   try{
	                       repGenLock.lock();
	                       Tracer.logMessage(
				       "BackupReportGenearator about to call generateReport in thread "
				       + Thread.currentThread().getName());
	                       generateReport(result, "backup1");
	                   }finally{
	                       repGenLock.unlock();
	                   }
	                   Tracer.logMessage("BackupReportGenearator about to rename backup reports");

	                   renameBackupReports();
                   }
               }
               
           };
       }
       
       /**
        * Removes the trailing "1", so "x.backup1" becomes "x.backup"; an existing target is
        * deleted first because File.renameTo can fail when the target exists.
        */
       public void renameBackupReports(){
           FileFilter ff = new FileFilter(){

                @Override
               public boolean accept(File f) {
                    if(f.getPath().endsWith(BACKUP_POSTFIX + "1")){
                        
                        return true;
                    }else 
                    
                    {
                        return false;
                    }
                }
               
           };
            File[] freshBackups= m_resultStoreFolder.listFiles(ff);
            for(File f:freshBackups){
                String fp=f.getPath();
                String rp=fp.substring(0,fp.length()-1);
                File renameTo=new File(rp);
                if(renameTo.exists()){
                    renameTo.delete();
                }
                f.renameTo(new File(rp));
            }
           
           
       }
       
       /**
        * Both arguments are in seconds and are converted to milliseconds; start(1,30) ticks after
        * 1000 ms and then every 30000 ms. The timer and the worker are both daemon threads, so
        * neither keeps the JVM alive.
        */
       public void start(int initDelay, int repetionsTime){ // seconds
            t = new Timer("backupReportGenTimer",true);
            t.schedule(inTask, initDelay*1000, repetionsTime*1000);
            Thread reportThread=new Thread(reportJob,"backupReportThread");
            reportThread.setDaemon(true);
            reportThread.start();
       }
       
       /**
        * Only ends the worker loop, within a second or after the current generation finishes;
        * cancelTimer stops the ticks.
        */
       public void setStop(){
           runIt=false;
       }
       public void cancelTimer(){
           if(t!=null){
            t.cancel();
           }
       }
   }
   
   public ResultReportEventListener(IteratingVUser vu)
   {
      // A null context makes onBeforeInitialize build one.
      this(vu, null);
   }

   /*
    * Constructor to used when IJavaAgentEventListener is being used from an
    * editor. In this case the context where vu result will be updated
    *  by input.
    */
   public ResultReportEventListener(IteratingVUser vu,
      ScriptRunContext context)
   {
      this.vu = vu;
      m_context = context;
      if (vu.isInheritedVU())
      {
         m_scriptClass = "script";
      }
      else {
         m_scriptClass = vu.getIteratingAgent().IJavaAgent_GetInfo()
               .getScriptClass();
      }
      JWGController controller = null;
      // The store folder, port, session name and GUID are read only from a local JWGController;
      // initScriptingContext uses them, and initJWGContext replaces the folder and session name.
      if (vu.getController().isLocalHandler())
      {
         if (vu.getController() instanceof JWGController)
         {
            controller = (JWGController) vu.getController();
        	 m_resultStoreFolder = controller.getResultStoreFolder();
        	 m_resultStorePortNumber = controller.getResultStorePortNumber();
            m_resultStoreSessionName = controller.getResultStoreSessionName();
            m_sessionGuid = controller.getSessionGuid();

         }
         if (vu.getController() instanceof ScriptingController)
         {
            m_isScriptingContext = true;
         }
      }
      // The VUserID property ties this service to one user; commitModelAndDestroy unregisters it.
      Hashtable<String, String> props = new Hashtable<String, String>();
      props.put("VUserID", vu.getId());
      m_registration = BasicApiPlugin.getDefault().getBundleContext()
            .registerService(IJavaAgentEventListener.class.getName(), this,
                  props);
      m_scriptModules = vu.getIteratingAgent().getRunItem()
            .IRunItem_getScriptPackage().getScriptInfo().getModules();
      // May be null, in which case generateReport leaves the main reporter's own output file name
      // unchanged.
      m_reportName = vu.settings.get("reportName");
      m_scriptInfo = vu.getIteratingAgent().getRunItem()
            .IRunItem_getScriptPackage().getScriptInfo();
      String outputFolderSetting = vu.settings.getResultReportFolder();
      // ResultReportSettings creates the folder if it is missing, so later session lookups can
      // list it.
      m_outputFolder = getOutputFolder(m_scriptInfo, outputFolderSetting);
   }

   /**
    * Opens a network result store on localhost using the port and GUID from the controller, with a
    * listener that forwards model changes to the remote controller; m_resultStoreFolder must
    * already be set.
    */
   private ScriptRunContext initScriptingContext()
   {

      ResultModelChangeListener rmcl = null;
      rmcl = new ResultModelChangeListener(ScriptingController.getInstance()
            .getRemoteController());
      return initVUResultContext(ResultOverviewStore.accessNetworkStore(
            m_resultStoreFolder, "localhost", m_resultStorePortNumber,
            m_sessionGuid), rmcl);

   }

   /**
    * Creates the next free Session folder under the output folder, writes the initial reports
    * there and opens an embedded store in it.
    */
   private ScriptRunContext initJWGContext()
   {
      m_resultStoreSessionName = getNextSessionName(m_outputFolder);
      File resultFolder = new File(m_outputFolder + File.separator
            + m_resultStoreSessionName);
      if (!resultFolder.exists()){
         resultFolder.mkdir();
         // The folder is replaced by its absolute form before it is stored.
         resultFolder = new File(resultFolder.getAbsolutePath());
      }
      m_resultStoreFolder = resultFolder;
      InitialReportsGenerator.generateInitialReports(resultFolder);
      return initVUResultContext(ResultOverviewStore
            .newEmbeddedStore(m_resultStoreFolder), null);
   }

   
    private void startBackupReportGenerator(){
       bkpReportGen=new BackupReportGenerator();
       bkpReportGen.start(1,30);
    }

   /**
    * Helpers
    */
   private ScriptRunContext initVUResultContext(
         ResultOverviewStore modelStore, ResultModelChangeListener rmcl)
   {
      // The composite stays empty for the embedded store, because no remote listener exists in
      // that case.
      CompositeModelChangeListener resultsListener = new CompositeModelChangeListener();
      if (rmcl != null)
      {
         resultsListener.addListener(rmcl);
      }
      ResultModel resultModel = new ResultModel(modelStore, resultsListener,
            m_scriptInfo.getName(), m_resultStoreSessionName);

      ScriptRunContext context = new ScriptRunContext();
      context.setResultModel(resultModel);
      // m_resultStoreFolder must be non-null here; both init paths make sure of that before
      // calling.
      context.setResultFolder(m_resultStoreFolder.getAbsolutePath());
      return context;
   }

   private static String getOutputFolder(ScriptInfo scriptInfo,
         String outputFolder)
   {
      return ResultReportSettings.getOutputFolder(scriptInfo, outputFolder);

   }

   /**
    * This method is used to update the result model during the execution of the
    * script.
    * 
    * @param scriptResult
    */
   private void updateScriptResults(IScriptResult scriptResult,
         ScriptRunContext context)
   {
      // Applies the script's root step result to the model in one transaction; errors are logged
      // and not rethrown, so one failed update does not stop the run.
      IStepResult stepResult = scriptResult.getStepResults();
      try
      {
         List<IResultsCreator> resultsCreators = ResultsCreators
               .getResultsCreators(null);
         // Assumes the StepResultHelper implementation; any other type throws a
         // ClassCastException, which is caught and logged below.
         StepResult result = ((StepResultHelper) stepResult).getStepResult();
         ResultModelUpdater updater = new ResultModelUpdater(result, context, 
            resultsCreators);
         context.getResultModel().execTransaction(updater);
      }
      catch (Exception e)
      {
         logger.error("Failed to update Script Result Model", e);
      }
   }

   private void updateStepResults(IStepResult stepResult,
	         ScriptRunContext context)
	   {
	      try
	      {
	         List<IResultsCreator> resultsCreators = ResultsCreators
	               .getResultsCreators(null);
	         // Same conversion and transaction as updateScriptResults, but for a single step
	         // result rather than a script's root step.
	         StepResult result = ((StepResultHelper) stepResult).getStepResult();
	         ResultModelUpdater updater = new ResultModelUpdater(result, context, 
	            resultsCreators);
	         context.getResultModel().execTransaction(updater);
	      }
	      catch (Exception e)
	      {
	         logger.error("Failed to update Step Result Model", e);
	      }
	   }

   // IJavaAgentEventListener Implementations
   public void onFailOneTransaction(IScriptResult scriptResult)
   {
   }

   public void onHitsEnd(INavResult navResult)
   {
   }

   public void onInitialize(AbstractJavaAgent vu, Master threadPool,
         AgentInfoVUser infor, IDBManagers dbManagers,
         AbstractController controller)
   {
   }

   public void onIterationBegin(IScriptResult iterationResult)
   {
      logger.info("Iteration Begin");
      // Records the iteration as started in the model before any of its steps report.
      updateScriptResults(iterationResult, m_context);
   }

   public void onIterationEnd(IScriptResult iterationResult)
   {
      logger.info("Iteration Complete");
      updateScriptResults(iterationResult, m_context);
   }

   public void onMergeCounterData(ICounter mergeTo)
   {
   }

   public void onNewDatabankValues(Map dbTable)
   {
   }

   public void onPageEnd(IPageResult pageResult)
   {
   }

   public void onPrepareForNewIteration()
   {
   }

   public void onRCCAddRunSettings(AgentRunSettings newRunSettings)
   {
   }

   public void onRCCRestart()
   {
   }

   public void onRCCSatisfiedSync()
   {
   }

   public void onRCCSetReport(boolean report)
   {
   }

   public void onRCCStopVUser(boolean soft)
   {
      Tracer.logMessage("ResultReportEventListener: onRCCStopVuser called in thread "
		      + Thread.currentThread().getName());
      // only a hard stop outside the scripting context triggers the abort sequence
      if(!soft && !m_isScriptingContext){
	   	// Hard stops are coalesced: the abort thread and onTransactionEnd both check
	   	// reportGenerated, so only one of them writes the final report.
	   	initiateAbortSequence();
	   }
   }

	// prepares the thread that generates the report after a hard stop
    private void initiateAbortSequence(){
		Tracer.logMessage("ResultReportEventListener: intitiateAbortSequence called");
		if (reportGenerated) {
			Tracer.logMessage("ResultReportEventListener: intitiateAbortSequence report already generated return");
			return;
		}	
		
    	// Waits 60 ms so a normal transaction end can finish first. If no report exists by then, a
    	// daemon timer runs onTransactionEnd with a user-stop error; 50 ms later, backups are
    	// deleted if the report is done.
    	new Thread("GenRepOnAbortThread"){
    		public void run() { 
    			try {
					Thread.sleep(60);
				} catch (InterruptedException e) {
					return;
				}
    			if (reportGenerated){
    				Tracer.logMessage("ResultReportEventListener: GenRepOnAbortThread report already generated return");
    				return;
    			}
    			TimerTask tt=new TimerTask(){
					@Override
					public void run() {
						 IScriptResult result=vu.getIteratingAgent().m_scriptResult;
						 Tracer.logMessage("ResultReportEventListener: about execute TimerTask by calling OnTransactionEnd");
						 // Marks the result as stopped by the user, so the generated reports show
						 // the run as aborted and not as passed.
						 result.setLastError(new UserStopScriptRunException(new StopScriptRuntimeException()));
						 onTransactionEnd(result);	
					}
    			};

    			Timer t=new Timer("reportOnAbortTimer",true);
    			t.schedule(tt,0);
    			
    			try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
				// check if it has been already been generated and then remove backups
				if (reportGenerated){
					Tracer.logMessage("ResultReportEventListener: GenReportOnAbort thread, line 448, about to delete backup reports");
					deleteBKPReports();
				}
				return;
			}
    		
    		private void renameBKPReportsToNormal(){
    	           FileFilter ff = new FileFilter(){

    	                @Override
    	               public boolean accept(File f) {
    	                    if(f.getPath().endsWith(BACKUP_POSTFIX)){
    	                        
    	                        return true;
    	                    }else 
    	                    
    	                    {
    	                        return false;
    	                    }
    	                }
    	               
    	           };
    	            File[] freshBackups= m_resultStoreFolder.listFiles(ff);
    	            for(File f:freshBackups){
    	                String fp=f.getPath();
    	                String rp=fp.substring(0,fp.length()- BACKUP_POSTFIX.length());
    	                File renameTo=new File(rp);
    	                if(renameTo.exists()){
    	                    renameTo.delete();
    	                }
    	                f.renameTo(new File(rp));
    	            }
    	           
    	           
    	       }
    		

    		
    	};
    	
    	
    }
	// 2 backups possible for final report, so delete
	private void deleteBKPReports(){
		// Matches both backup stages, finished ("backup") and in progress ("backup1"), so neither
		// is left beside the final report.
		FileFilter ff = new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.getPath().endsWith("backup")
						|| f.getPath().endsWith("backup1")) {
					return true;
				} else {
					return false;
				}
			}
		};
		File[] freshBackups = m_resultStoreFolder.listFiles(ff);
		for (File f : freshBackups) {
			f.delete();
		}
	}

   public void onAfterGC()
   {
   }

   public void onAfterInitialize()
   {
   }

   public void onAfterThinkTime()
   {
   }

   public void onBeforeFinish()
   {
   }

   public void onBeforeThinkTime()
   {
   }

   public void onThinking(IThinkTimeResult thinkTimeResult)
   {
   }

   public void onBeforeInitialize(Object retainedObject)
   {
      // Only builds a context when the constructor did not receive one; the flag chooses between
      // the network store and the embedded store.
      if (m_context == null)
      {
         m_context = m_isScriptingContext ? initScriptingContext()
               : initJWGContext();
      }
      // Lets the script read its session result folder from settings under RESULT_DIR_PATH.
      if (m_resultStoreFolder != null)
      {
         vu.settings.set(RESULT_DIR_PATH, m_resultStoreFolder
               .getAbsolutePath());
      }
   }

   public void onStart()
   {
   }

   public void onStartScript()
   {
   }

   public void onStepEnd(IStepResult stepResult)
   {
      logger.info("Step Complete: " + stepResult.getStepName());
      if (m_isScriptingContext)
      {
         // Must run before the model update so that the step is stored with its line number.
         setCurrentLineNumber(stepResult);
      }
      // Script results go through updateScriptResults, which applies their root step result; plain
      // steps are applied directly.
      if (stepResult instanceof IScriptResult)
      {
         updateScriptResults((IScriptResult) stepResult, m_context);
      }
      else
      {
	 updateStepResults(stepResult, m_context);
      }
   }

   /**
    * Thread.getStackTrace lists the innermost frame first, and the loop keeps the last match, so
    * the outermost frame of m_scriptClass wins; with no match the line number is 0.
    */
   private void setCurrentLineNumber(IStepResult stepResult)
   {
      StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      int lineNumber = 0;
      if (trace != null)
      {
         for (StackTraceElement element : trace)
         {
            if (element.getClassName().equals(m_scriptClass))
            {
               lineNumber = element.getLineNumber();
            }
         }
      }
      stepResult.setLineNumber(lineNumber);
   }

   private ResultScriptInfo initializeResultScriptInfo(ScriptRunContext context)
   {
      // mkdir creates only the last folder level, and the output folder normally exists already
      // from ResultReportSettings.
      File folder = new File(m_outputFolder);
      if (!folder.exists())
      {
         folder.mkdir();
      }
      File script = new File(m_scriptInfo.getScriptPath()).getParentFile();
      return new ResultScriptInfo(folder, script, context.getResultModel()
            .getScriptName(), m_scriptInfo.getWorkspace());
   }

   public void onTransactionEnd(IScriptResult scriptResult)
   {
	  Tracer.logMessage("ResultReportEventListener: onTransactionEnd called, thread "+ Thread.currentThread().getName());
	  // The fast check skips the lock. The flag is volatile and is set while the lock is held, and
	  // it is checked again under the lock so only one caller generates.
	  if (reportGenerated){
		  Tracer.logMessage("ResultReportEventListener: onTransactionEnd report already generated return");
		  return;
	  }
      try
      {
         logger.info("Transaction Complete");
         
         // The flag is set only after generateReport returns. If generation throws, the flag stays
         // false, the outer catch logs the error, and a later call may try again.
         try{
            repGenLock.lock();
            if (reportGenerated){
               Tracer.logMessage("ResultReportEventListener: onTransactionEnd report already generated return");
               return;
            }
            generateReport(scriptResult,"");
            reportGenerated=true;
			// In the scripting context, onFinished does the commit instead.
			if (!m_isScriptingContext){
				Tracer.logMessage("ResultReportEventListener: onTransactionEnd about to call CommitModelAndDestroy");
		        commitModelAndDestroy();
			}
         }finally{
            repGenLock.unlock();
         }
      }
      catch (Throwable t)
      {
         logger.error("Failed to trigger onTransactionEnd on listener "
               + this.getClass().getName(), t);
      }
   }
   
   /**
    * Refreshes the model with the given script result, then lets every reporter write its report.
    * The postfix is "" for the final report and "backup1" for backups; only the main reporter is
    * renamed to m_reportName.
    */
   private void generateReport(IScriptResult scriptResult,String postfix){
	  Tracer.logMessage("ResultReportEventListener: generateReport called");
      updateScriptResults(scriptResult, m_context);
      List<IResultReporter> resultReporters = ResultReporters
            .getResultReporters(null);
      ResultScriptInfo resultScriptInfo = initializeResultScriptInfo(m_context);
      resultScriptInfo.setPostfix(postfix);
      String mainReportID = findMainReportIDFromModules(resultReporters,
            m_scriptModules);
      for (int j = 0; j < resultReporters.size(); j++)
      {
         IResultReporter reporter = resultReporters.get(j);
         // IDs compare case-insensitively: with modules ["xyz"] and reporter IDs "ABC" and "XYZ",
         // the main ID is "xyz" and reporter "XYZ" takes the report name.
         if (reporter.getReportID().equalsIgnoreCase(mainReportID))
         {
            String currentReportName = m_reportName != null ? m_reportName
                  : reporter.getOutputFileName();
            reporter.setOutputFileName(currentReportName);
         }
         reporter.createReport(resultScriptInfo, m_context.getResultModel());
      }
   }


   public void onAbort()
   {
	  Tracer.logMessage("ResultReportEventListener: onAbort called");
      // Marks the session as aborted in the model, so the reports show the run as aborted;
      // m_context must already exist.
      m_context.getResultModel().setSessionAborted(true);
   }

   public void onFinished(long lastTimeFinish)
   {
      try
      {
         // Outside the scripting context, onTransactionEnd commits instead.
         if (m_isScriptingContext)
         {
            commitModelAndDestroy();
         }
      }
      catch (Throwable e)
      {
         logger.error("Failed to trigger onFinisthed on listener "
               + this.getClass().getName(), e);
      }
   }

   /**
    * Commits the store, deletes backups once the final report exists, and destroys the model even
    * if the commit fails, then unregisters the OSGi service.
    */
   private void commitModelAndDestroy()
   {
      try
      {
         m_context.getResultModel().getModelStore().commit(
               new NullProgressMonitor());
         if(reportGenerated){
             deleteBKPReports();
         }
      }
      catch (ModelStoreException e)
      {
         logger.error("Failed to commit result model", e);
      }
      finally
      {
    	  Tracer.logMessage("ResultReportEventListener: commitModelAndDestroy, line 714, thread "+ Thread.currentThread().getName());
          m_context.getResultModel().destroy();
      }
      if (m_registration != null)
      {
         m_registration.unregister();
      }
   }

   /**
    * Returns the first module, in module order, that matches any reporter ID, using the module's
    * own spelling; otherwise the first reporter's ID, or null when there are no reporters. With
    * modules [a,b] and reporters [b,a] it returns "a".
    */
   private static String findMainReportIDFromModules(
         List<IResultReporter> reporters, List<String> modules)
   {
      if (reporters == null || reporters.size() < 1)
      {
         return null;
      }
      String retVal = reporters.get(0).getReportID();
      if (modules != null && modules.size() > 0)
      {
         for (String moduleID : modules)
         {
            for (IResultReporter reporter : reporters)
            {
               if (moduleID.equalsIgnoreCase(reporter.getReportID()))
               {
                  retVal = moduleID;
                  return retVal;
               }
            }
         }
      }
      return retVal;
   }

   private static String getNextSessionName(String outputFolder)
   {

      File resultsFolder = new File(outputFolder);
      // Assumes outputFolder is an existing directory, which ResultReportSettings.getOutputFolder
      // ensures.
      File[] folders = resultsFolder.listFiles();
      int maxSessionId = 0;
      for (File folder : folders)
      {
         if (folder.isDirectory()
               && folder.getName().startsWith(SESSION))
         {
            try
            {
               // With folders Session1, Session7 and SessionX, X fails to parse and is skipped,
               // the maximum is 7 and "Session8" is returned; with no session folders it returns
               // "Session1".
               int sessionId = Integer.parseInt(folder.getName().substring(
                     SESSION.length()));
               maxSessionId = sessionId > maxSessionId ? sessionId
                     : maxSessionId;
            }
            catch (Exception e)
            {
               // This is normal
            }
         }

      }
      return SESSION + (maxSessionId + 1);
   }

   public void onBeginStep(IStepResult stepResult)
   {
      logger.info("BeginStep: " + stepResult.getStepName());
      // Adds the step to the model when it starts, so it appears before onStepEnd fills in its
      // outcome.
      updateStepResults(stepResult, m_context);
   }

}
