package oracle.oats.jagent.exevuser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.exception.JavaAgentException;
import oracle.oats.jagent.exevuser.bundles.ExeVUserResources;
import oracle.oats.jagent.exevuser.script.ExeScript;
import oracle.oats.jagent.exevuser.script.Step;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.ivus.IAgentRunItem;
import oracle.oats.regexp.PatternSolver;
import oracle.oats.runitem.ResourceFile;
import oracle.oats.util.workpool.IWork;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;

/**
 * Agent that runs the single executable attached to its script, then checks each step's regex
 * against the process's standard output.
 */
public class ExeVUser extends AbstractJavaAgent {
	private AgentInfoVUser m_vuserInfo;
	private Master m_threadPool;
	
	/**
	  * Reads one console stream of a process on its own thread
	  * so that the process does not hang on a full output buffer
	  */
	public static class ProcessHandler extends Thread {
	    InputStream inpStr;
	    String strType;
	    StringBuilder buffer = new StringBuilder();

	    public ProcessHandler(InputStream inpStr, String strType) {
	        this.inpStr = inpStr;
	        this.strType = strType;
	    }
	    
	    public StringBuilder getBuffer(){
	    	return buffer;
	    }

	    public void run() {
	    	try{
	    		InputStreamReader inpStrd = new InputStreamReader(inpStr);
	    		BufferedReader buffRd = new BufferedReader(inpStrd);
	    		String line = null;
	    		while ((line = buffRd.readLine()) != null) {
	    			// Lines are rejoined with CRLF whatever the platform, so step regexes see
	    			// "\r\n" line ends.
	    			synchronized (buffer) {
	    				buffer.append(line).append("\r\n");
	    			}
	    		}
	    		buffRd.close();
	    	}catch(Exception e){
	    		System.out.println(e);
	    	}
	    }
	}
	
	private static Logger s_logger = LoggerHelper.getLogger(ExeVUser.class.getName());
	private ExeScript m_script;
	private ExeScriptResult m_scriptResult;

	@Override
	public String IJavaAgent_GetVUserID() { 
		return new StringBuilder().append(m_vuserInfo.getVUserID()).toString();
	}

	@Override
	public void IJavaAgent_Initialize(Master threadPool, AgentInfoVUser vuserInfo, IDBManagers dbManagers, AbstractController controller) throws JavaAgentException {
		m_threadPool = threadPool;
		m_vuserInfo = vuserInfo;
		AgentInfoProfile profile = m_vuserInfo.getProfile();
		IAgentRunItem[] runList = profile.getRunList();
		// Exactly one run item is accepted; the cast below assumes it is an ExeScript.
		if(runList.length != 1) {
			s_logger.error("Expected only 1 script in the profile");
			throw new JavaAgentException("Expected only 1 script in the profile");
		}
		m_script = ((ExeScript) runList[0].getRunItem());
		s_logger.info(new StringBuilder("Initialized ExeVUser with script ").append(m_script).toString());
		super.IJavaAgent_Initialize(threadPool, vuserInfo, dbManagers, controller);
	}
	
	@Override
	public void IJavaAgent_Start() throws JavaAgentException {
		m_threadPool.addNewWork(new ExeWork());
		super.IJavaAgent_Start();
	}

	private class ExeWork implements IWork {
		public ExeWork() {}
		
		@Override
		public String IWork_getID() {
			return m_script.IRunItem_getID();
		}
		
		@Override
		public void IWork_setMaster(Master m) {}

		@Override
		public void run() {
			m_scriptResult = new ExeScriptResult();
			m_scriptResult.setLastDownloadTime(0);
			m_scriptResult.setLastError(null);
			m_scriptResult.setLastTimeStart(System.currentTimeMillis());

			// Get the name of the executable we are to run
			String sAttachmentFileName = m_script.getAttachmentFileName();
			m_scriptResult.setAttachmentFileName(sAttachmentFileName);
			s_logger.info(new StringBuilder("Saving ").append(sAttachmentFileName).toString());
			
			// Get the file from the script package
			ResourceFile file = m_script.IRunItem_getScriptPackage().getResourceFileObject(sAttachmentFileName);
			if (file == null) {
				ExeVUserException e = new ExeVUserException(new StringBuilder("Specified file ").append(sAttachmentFileName).append(" does not exist in script package.").toString());
				m_scriptResult.setLastError(e);
				scriptFailed(e);
				return;
			}
			
			File fileToRun = null;
			// Create a temp file for the executable/script with a prefix     
			String output;
			try {
				// The attachment name is used as the suffix so the temp file keeps its extension,
				// which matters for launching on Windows.
				fileToRun = File.createTempFile((new StringBuilder("Exe").append(m_vuserInfo.getVUserID()).append("_").toString()), file.getFileName());
				FileOutputStream os = new FileOutputStream(fileToRun);
				try {
					// Store the executable/script into the temp file
					os.write(file.getData());
				} finally {
					os.close();
				}
				
			} catch (IOException e) {
				ExeVUserException e2 = new ExeVUserException(new StringBuilder("Failed to create temporary file for attachment ").append(file.getFileName()).toString(), e);
				m_scriptResult.setLastError(e2);
				scriptFailed(e2);
				return;
			}

			try {
				s_logger.info(new StringBuilder("Running file ").append(fileToRun.getAbsolutePath()).toString());
				// Run the executable/script
				output = shellAndSaveOutput(fileToRun.getAbsolutePath(), getProcessTimeoutSeconds());
			} catch (IOException e) {
				ExeVUserException e2 = new ExeVUserException(new StringBuilder("An exception occurred while trying to run file ").append(fileToRun.getAbsolutePath()).toString(), e);
				// Unlike the other branches, the raw IOException is stored here; scriptFailed then
				// replaces it with e2.
				m_scriptResult.setLastError(e);
				scriptFailed(e2);
				return;
			} finally {
				// Delete the executable/script
				fileToRun.delete();
			}
			
			// Store the console output to the scriptResult
			m_scriptResult.setConsoleOutput(output);

			Step[] steps = (Step[]) m_script.IRunItem_getSteps();
			for (int i = 0; i < steps.length; i++) {
				Step step = steps[i];
				s_logger.info(new StringBuilder("Running step ").append(step.toString()).append(", regex=").append(step.getRegex()).toString());

				// Process the steps and store step results in stepResult
				ExeStepResult stepResult = runStep(step, output);
				
				// Report the step result
				IJavaAgent_OnPageEnd(stepResult);
				// Later failed steps overwrite earlier errors, so only the last failure is
				// reported, yet every step still runs and is reported.
				if(stepResult.getPageFailed()) {
					// Set the lastError for the scriptResult to the error from step
					m_scriptResult.setLastError(stepResult.getLastError());
				}
			}
			
			// Determine if lastError is not null because of a script failure and handle it
			if (m_scriptResult.getLastError() != null){
				scriptFailed(m_scriptResult.getLastError());
				return;
			}
			
			// Report the script result
			m_scriptResult.setLastTimeFinish(System.currentTimeMillis());
			IJavaAgent_OnTransactionEnd(m_scriptResult);
			IJavaAgent_OnFinished(System.currentTimeMillis());
		}
	}
		
		
	/**
	 * Marks the transaction failed before ending it, and records the finish time.
	 */
	private void scriptFailed(Exception e){
		s_logger.error(e);
		m_scriptResult.setLastError(e);
		m_scriptResult.setLastTimeFinish(System.currentTimeMillis());
		IJavaAgent_FailOneTransaction(m_scriptResult);
		IJavaAgent_OnTransactionEnd(m_scriptResult);
		IJavaAgent_OnFinished(System.currentTimeMillis());
	}
	
	/**
	 * Process timeout in seconds, read from the system property
	 * exevuser.process.timeout; 30 if unset or not a number.
	 */
	private int getProcessTimeoutSeconds() {
		try {
			// With "exevuser.process.timeout=5" the process gets about 5 seconds; zero or negative
			// means no wait before destroy.
			return Integer.parseInt(System.getProperty("exevuser.process.timeout", "30"));
		} catch (NumberFormatException nfe) {
			return 30;
		}
	}
	
	/**
	 * 
	 * Output of the step matched by regex. If none found, fail the step
	 * 
	 */
	private ExeStepResult runStep(Step step, String output) {

		s_logger.info(new StringBuilder("Executing step ").append(step).toString());

		ExeStepResult stepResult = new ExeStepResult(step);
		
		stepResult.setStartTime(System.currentTimeMillis());
		String regex = step.getRegex();

		if (regex == null) {
			s_logger.warn(new StringBuilder("No regex defined for step ").append(step.getIndex()).toString());
		} else {
			List results = PatternSolver.solveIt(PatternSolver.getPerlPattern(regex), output);
			// If the regex is violated, fail this step
			if (results == null) {
				ExeVUserException e = new ExeVUserException(new StringBuilder().append(ExeVUserResources.getLocalizedMessage("NotMatching.regex")).append(regex).toString());
				stepResult.setLastError(e);

				stepResult.setEndTime(System.currentTimeMillis());
				stepResult.setPageFailed(true);
				return stepResult;
			}
		}
		
		stepResult.setEndTime(System.currentTimeMillis());
		stepResult.setPageFailed(false);
		return stepResult;
	}

	
	private static boolean isWindows() {
		String os = System.getProperty("os.name");
		if (os != null && os.toLowerCase().contains("win")) {
			return true;
		} else {
			return false;
		}
	}


	  /**
	  * shellAndSaveOutput(String filePath,int waitForSecs)
	  * 1. starts the file specified by filePath and
	  * 2. waits waitForSecs for process to terminate
	  * 3. Collects all console output
	  *
	  */
	private static String shellAndSaveOutput(String filePath,int waitForSecs) throws IOException {
		Runtime rTime = Runtime.getRuntime();   
		
		String[] env = (String[]) null;
		String[] args = (String[]) null;
		if (isWindows()) {
			args = new String[]{ filePath };
		} else {
			File execFile = new File (filePath);
			if (!execFile.canExecute()) {
				execFile.setExecutable(true);
			}
			// Non-Windows files run through /bin/sh, so the attachment is treated as a shell
			// script.
			args = new String[] { "/bin/sh", filePath };
		}
		StringBuilder argList = new StringBuilder();
		for (String s : args) {
			argList.append(s).append(" ");
		}
		s_logger.info(new StringBuilder("Executing: ").append(argList.toString()).toString());
		
		// A null environment makes the child inherit this process's environment.
		Process proc = rTime.exec(args, env);
		ProcessHandler inHandler = new ProcessHandler(proc.getInputStream(), "stdout");
		ProcessHandler errHandler = new ProcessHandler(proc.getErrorStream(), "stderr");
		
		//start handlers
		long startTime = System.currentTimeMillis();

		inHandler.start();
		errHandler.start();

		// Wait for process to finish or timeout
		int timeoutMax = waitForSecs*1000;
		// Polls once a second, so completion is noticed up to a second late; an interrupt ends the
		// wait early.
		while ((System.currentTimeMillis() - startTime) < timeoutMax) {
			try {
				proc.exitValue();
				break;
			} catch (IllegalThreadStateException il){
				try {Thread.sleep(1000);} catch (InterruptedException e) {break;}
			}
		}
	
		s_logger.info("Finishing process");
		// If the process finished, the readers take the rest of its output within what is left of the
		// timeout (a child still holding the pipe cannot hold them longer); after a timeout they get
		// a moment before the process is destroyed (which closes its streams).
		boolean exited = !proc.isAlive();
		long readersWait = exited ? Math.max(1000, timeoutMax - (System.currentTimeMillis() - startTime)) : 1000;
		try {inHandler.join(readersWait); errHandler.join(readersWait);} catch (InterruptedException e) {}
		proc.destroy();

		StringBuilder out = inHandler.getBuffer();
		synchronized (out) {
			return out.toString();
		}
	}

}
