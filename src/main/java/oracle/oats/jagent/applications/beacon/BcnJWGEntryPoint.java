/*
 * Runs one .jwg script as a single virtual user from the command line, then reports its timing as
 * one pipe-delimited line on standard output and as a result map. runTransaction reads the -jwg
 * path and run options, builds a session name from the bundle symbolic name, creates the script
 * package through BcnJWGController and starts the user with a BeaconListener bound to this object.
 * It then blocks in a wait loop on this object until finishedRunning clears the running flag;
 * setTimingObject supplies the timing tree read afterwards. Session databanks, the factory
 * registry and the session temp folder are cleaned before any result is returned. Failures before
 * the run return a result with zeroed timings and an error description.
 */
package oracle.oats.jagent.applications.beacon;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.applications.common.Activator;
import oracle.oats.jagent.applications.common.OSGIScriptJWGLoader;
import oracle.oats.jagent.applications.common.PackageReaderFactory;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jwgPro.CommandlineBundleBindEventListener;
import oracle.oats.jwgPro.CommandlinePlugin;
import oracle.oats.jwgPro.JWGLauncherEntryPoint;
import oracle.oats.jwgPro.PluginFramework;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.jwgPro.databank.DatabankManager;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.util.RuntimeSession;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

@SuppressWarnings("deprecation")
public class BcnJWGEntryPoint extends JWGLauncherEntryPoint {
	/**
	 * Root of the timing tree handed over through setTimingObject; read only after the wait loop
	 * ends, for both the printed line and the result map.
	 */
	private StepTimingObject m_timingObj = null;
	/**
	 * Set to true at the start of each runTransaction call and cleared by finishedRunning or by a
	 * failed start; the wait loop in runTransaction spins on it.
	 */
	private boolean m_isRunning = true;
	/**
	 * Stays null when runVuser throws, which runTransaction later uses to pick the failure result.
	 */
	private AbstractJavaAgent m_runningVU;
	
	private static final String CUSTOM_SCRIPT_DELIMITER = "|";
	private static final String STEP_LEVEL_SEPARATOR = " >> ";
	
    /**
     * Decides whether printResultToOut prints a header line; it is set from the arguments only
     * after the -jwg check, so the output for a missing -jwg uses the value it held before.
     */
    private boolean m_isBeaconVerbose = false;
    
	public static void main(String[] args) throws Exception {
		BcnJWGEntryPoint entryPoint = new BcnJWGEntryPoint();
		
		// The loop body runs exactly once.
		for (int i = 0; i < 1; i++) {
			entryPoint.runTransaction(args);
		}
		// ends the plug-in framework that a run outside a host started
		PluginFramework.stop();
	}
	
	private static Logger g_logger = Logger.getLogger(BcnJWGEntryPoint.class.getName());
	/**
	 * Matched with case-sensitive equals, unlike -jwg, which is matched ignoring case.
	 */
	private static String BEACON_VERBOSE = "-beaconVerbose";
	private static String BEACON_CUSTOM = "-beaconCustom";
	private static String BEACON_RUN_ONLY = "-beaconRunOnly";
	
	public Object runTransaction(String[] args) {
		OSGIScriptJWGLoader.overrideScriptJWGLoader();
		PackageReaderFactory.overridePackageFactory();
		
		// load settings
		SystemConfig.Config();
		
        if (args != null) {
        	for (String arg : args) { g_logger.debug(arg); }
        }
		m_isRunning = true;
		if (g_logger.isInfoEnabled()) {
			g_logger.info("Started with arguments: " + Arrays.toString(args));
		}
		RunOptions runOptions;
		String jwgFileName = null;
		
        // Stops one short of the end so args[i + 1] always exists; a -jwg given as the last
        // argument is therefore not recognised and leads to the usage failure.
        for (int i = 0; i < args.length-1; i++) {
            if (args[i].equalsIgnoreCase("-jwg")) {
                jwgFileName = args[i + 1];

                // If this is a quoted string string double quote and return the string.
                if ((jwgFileName != null)
                    && (jwgFileName.length() >= 2)
                    && (jwgFileName.charAt(0) == '"')
                    && (jwgFileName.charAt(jwgFileName.length() - 1) == '"')) {
                    // For example the argument "C:\s\a.jwg" in quotes becomes C:\s\a.jwg without
                    // them; a single quote character (length 1) is left unchanged.
                    jwgFileName = jwgFileName.substring(1, jwgFileName.length()-1);
                }
                break;
            }
        }

        if (jwgFileName == null) {
        	printUsage();
        	return buildFailedReturn("No jwgFileName passed.");
        }
        
        m_isBeaconVerbose = isBeaconVerbose(args);

        try {
			runOptions = configureRunOptions(args);
		} catch (Exception e) {
			g_logger.error("Failed to construct run options from commandline", e);
			e.printStackTrace();
        	return buildFailedReturn("Failed to construct run options from commandline");
		}
        
        // clean up directory
		OatsTempFolder.cleanOatsTempFolders();

		final BcnJWGController controller = BcnJWGController.getInstance();
			
		String sessionName = null;
		final ScriptPackage scriptPackage;

		try {
			String symbolicName = getSymbolicName(jwgFileName);
			// Gives names like Session_my.bundle_<random UUID>, so repeated runs of the same
			// script get distinct databank sessions and temp folders; a null symbolic name is
			// formatted as the text null.
			sessionName = String.format("Session_%s_%s", symbolicName, UUID.randomUUID().toString());
		} catch (Exception e1) {
			g_logger.error("Failed to get symbolic name from JWG file " + jwgFileName, e1);
			e1.printStackTrace();
        	return buildFailedReturn("Failed to get symbolic name from JWG file " + jwgFileName);
		}
		
		try {
			// Started on its own (not inside an OSGi host), the program runs its plug-ins in a framework.
			if (CommandlinePlugin.getDefault() == null)
				PluginFramework.start(CommandlinePlugin.class.getName(), Activator.class.getName(), BasicApiPlugin.class.getName());
			RuntimeSession session = new RuntimeSession(sessionName);
			// Needs the plug-in framework above to be running, which is why the framework start
			// and package creation share one try block.
			scriptPackage = controller.createScriptPackage(jwgFileName, session);
		} catch (Exception e) {
			g_logger.error("Failed to create script package from JWG file " + jwgFileName, e);
			e.printStackTrace();
        	return buildFailedReturn("Failed to create script package from JWG file " + jwgFileName);
		}
		
		try {
			// Encryption passwords depend on the script package, so this must follow package
			// creation and precede the run.
			Map<String, String> encryptionSettings = generateEncryptionSettings(scriptPackage, runOptions);
			runOptions.setAllEncryptPasswords(encryptionSettings);
		} catch (Exception e) {
			g_logger.error("Failed to parse encryption passwords from arguments.");
			e.printStackTrace();
        	return buildFailedReturn("Failed to parse encryption passwords from arguments.");
		}
		
		// Fills in a catch-all databank option only when the command line gave none, before the
		// options reach runVuser.
		setDefaultDatabankSettings(runOptions);
		
		// run the vuser
		try {
			g_logger.info("Running \"" + scriptPackage.getScriptInfo().getName() + "\" ...");
			// the BeaconListener receives the results and sets the timing object
			m_runningVU = controller.runVuser(scriptPackage, new BeaconListener(this), runOptions);
			
			// adding listener for bundle bind events
			m_runningVU.addEventListener(new CommandlineBundleBindEventListener(m_runningVU.IJavaAgent_GetInfo().getVUserID()));
		} catch (Exception e) {
			g_logger.error("Unknown failure", e);
			System.err.println("Unknown failure: " + e.toString());
			e.printStackTrace();
			// Clearing the flag here lets the wait loop below fall straight through when the user
			// never started.
			m_isRunning = false;
		}
		
		// The loop re-checks m_isRunning after every wake-up, so a wake-up while the flag is still
		// true just waits again.
		synchronized(this) {
			while (m_isRunning) {
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					g_logger.error("Cuahgt InterruptedException: " + e.toString());
				}
			}
		}
		
		g_logger.debug("After JWGBeaconEntryPoint's run()");
		// Both listener counts are only logged; they query the OSGi registry of the command-line
		// plug-in.
		g_logger.debug("All IJavaAgentEventListener size=" + getRegisteredEventListeners().size());
		// m_runningVU is still null if runVuser threw, so this line is skipped in that case.
		if (m_runningVU != null) {
			g_logger.debug("My IJavaAgentEventListener size=" + 
					getRegisteredEventListeners(m_runningVU.IJavaAgent_GetInfo().getVUserID()).size());
		}
		
		// Close session databanks
		g_logger.debug("Closing session databanks...");
		String closeError = null;
		try {
			// Only closes databanks when the run options report databank use; the session name
			// ties the close to this run's databanks.
			if (runOptions.isUsingDatabank()) {
				DatabankManager.getInstance().closeSessionDatabanks(sessionName);
			}
		} catch (DatabankException dbme) {
			g_logger.error("Failed to close session databanks for jwg: " + jwgFileName, dbme);
			dbme.printStackTrace();
        	// A databank close failure is returned as the failure result after the registry
        	// and temp folder cleanup below.
        	closeError = "Failed to close session databanks for jwg: " + jwgFileName;
		}
		
		// clean up the registry of the DEFAULT_SCRIPT_PACKAGE_FACTORY
		BcnJWGLauncher.DEFAULT_SCRIPT_PACKAGE_FACTORY.cleanRegistry();
		
		g_logger.debug("Deleting temporary session folder");
		// Removes the per-run temp folder named after sessionName; the earlier
		// cleanOatsTempFolders call cleans before the run starts.
		OatsTempFolder.cleanFolderForSession(sessionName);
		
		if (closeError != null) {
			return buildFailedReturn(closeError);
		}
		// A failed start is reported only here, after the databank, registry and temp-folder
		// cleanup have already run.
		if (m_runningVU == null) {
			return buildFailedReturn("Failed to run the virtual user for jwg: " + jwgFileName);
		}
		
        // POST-PROCESSING: print results
		m_timingObj.aggregateTiming(isBeaconRunOnly(args));
		
        // Order matters: printResultToOut reads index 5 as total time, indexes 1 to 4 as network
        // times, 6 to 8 as Forms times and index 9 as the error; index 0 (duration) is not
        // printed.
        ArrayList<Object> resultArray = new ArrayList<Object>();
        resultArray.add(m_timingObj.getDuration());
        resultArray.add(m_timingObj.getDnsLookupMillis());
        resultArray.add(m_timingObj.getConnectionMillis());
        resultArray.add(m_timingObj.getFirstByteMillis());
        resultArray.add(m_timingObj.getBodyDownloadMillis());
        resultArray.add(m_timingObj.getManualTotalTime());
        resultArray.add(m_timingObj.getFormsTotalTime());
        resultArray.add(m_timingObj.getFormsServerTime());
        resultArray.add(m_timingObj.getFormsDBTime());
        // A null at index 9 is what makes the printed status 1 (success); any root cause makes it
        // 0.
        resultArray.add(m_timingObj.getError() != null ? m_timingObj.getRootCause() : null);

        printResultToOut(resultArray);
        
        // With -beaconCustom, an error ends the process with return code 1
        if (isBeaconCustom(args) && m_timingObj.getError() != null) {
            if (g_logger.isDebugEnabled()) {
                g_logger.debug("Exiting with return code 1");
            }
            // Ends the JVM immediately, so with -beaconCustom and an error no result map is
            // returned.
            System.exit(1);
        }
       
        // map to result object
        HashMap<String, Object> result = buildResultObject(m_timingObj);

		// ...and return
        return result;
	}

	/**
	 * Transaction-level data comes from the whole timing tree, while step data is taken only from
	 * under the Run section; when no Run section exists only the transaction data is present.
	 */
	private static HashMap<String, Object> buildResultObject(StepTimingObject timingObj) {
		ResultMapper mapper = new ResultMapper();
		mapper.putTransactionData(StepTimingObject.convertToMap(timingObj));
		// Find Run section
		StepTimingObject runTimingRoot = findStepForSection(timingObj, ScriptSection.Run);
		addStepData(runTimingRoot, new LinkedList<String>(), mapper);
		return mapper.getResultObj();
	}

	/**
	 * Walks the tree depth first, keeping the path of step names in stack so each entry is named
	 * by its full path.
	 */
	private static void addStepData(StepTimingObject parentStep, LinkedList<String> stack, ResultMapper mapper) {
		if (parentStep == null || parentStep.getChildTimingObjs() == null) return;
		for (StepTimingObject childStep : parentStep.getChildTimingObjs()) {
			// Skipping comment steps with continue also skips their whole subtree, since the
			// recursion below is never reached for them.
			if (childStep.getStepType() == IStepResult.StepType.CommentResult) continue;
			stack.addLast(childStep.getStepName());
			HashMap<String, Object> map = StepTimingObject.convertToMap(childStep, createStepName(stack));
			mapper.putStepData(map);
			
			addStepData(childStep, stack, mapper);
			// Popping after the recursive call restores the stack for the next sibling, so
			// siblings do not inherit each other's names.
			stack.removeLast();
		}
		
	}

	/**
	 * Joins the path with " >> " and no trailing separator: stack [Login, Submit] gives "Login >>
	 * Submit", one entry gives just that name, an empty stack gives an empty string.
	 */
	private static String createStepName(LinkedList<String> stack) {
		StringBuilder sb = new StringBuilder();
		int len = stack.size();
		for (int i=0; i<len; i++) {
			sb.append(stack.get(i));
			if (i < (len-1)) sb.append(STEP_LEVEL_SEPARATOR);
		}
		return sb.toString();
	}

	/**
	 * Returns the first direct child whose script section matches, not a deeper one; null when the
	 * tree is null, has no children or has no such section.
	 */
	private static StepTimingObject findStepForSection(StepTimingObject timingObj, ScriptSection section) {
		StepTimingObject sectionTimingObj = null;
		if (timingObj == null || timingObj.getChildTimingObjs() == null) return sectionTimingObj;
		
		for (Iterator<StepTimingObject> iterator = timingObj.getChildTimingObjs().iterator(); iterator
				.hasNext();) {
			StepTimingObject childStep = iterator.next();
			if (childStep.getScriptSection() == section) {
				sectionTimingObj = childStep;
				break;
			}
		}
		return sectionTimingObj;
	}

	/**
	 * Reads Bundle-SymbolicName from the .jwg manifest; null if the jar has no manifest or no such
	 * header.
	 */
	private String getSymbolicName(String jwgFileName) throws FileNotFoundException, IOException, BundleException {
		JarInputStream jarStream = null;
		FileInputStream fileStream = null;
		String originalBundlString = null;
		try {
			fileStream = new FileInputStream(jwgFileName);
			jarStream = new JarInputStream(fileStream);
			Manifest mf = jarStream.getManifest();
			
			originalBundlString = getBundleName(mf);
		} finally {
			// Closing the JarInputStream also closes the wrapped file stream; the else branch only
			// covers the case where the JarInputStream could not be built.
			if (jarStream != null) { jarStream.close(); }
			else if (fileStream != null) { fileStream.close(); }
		}
		return originalBundlString;
	}

	/**
	 * Prints the same pipe line as a real run, here status 0 with every time 0, and returns a map
	 * holding only error_description.
	 */
	private HashMap<String, Object> buildFailedReturn(String errorTxt) {
		// Setting all data about the timing of the transaction to 0
		ArrayList<Object> resultArray = new ArrayList<Object>();
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
		resultArray.add(Long.valueOf(0));
        resultArray.add(errorTxt);
        printResultToOut(resultArray);
        ResultMapper helper = new ResultMapper();
        HashMap<String, Object> txnData = new HashMap<String, Object>();
        txnData.put("error_description", errorTxt);
        helper.putTransactionData(txnData);
        return helper.getResultObj();
	}
	
	private void printResultToOut(ArrayList<Object> resultArray) {
        if (resultArray == null) return;

        String errorText = null;
        // Status defaults to 0 (failed) and becomes 1 only when no error text is present; retries
        // are always printed as 0.
        Long status = 0l;
        Long numRetries = 0l;
        
        try {
	        errorText = (String) resultArray.get(9);
        } catch (ArrayIndexOutOfBoundsException e) {
        	System.err.println(e);
        	System.out.println(0);
        	return;
        }
        
        StringBuilder headers = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        
        if (errorText == null) {
        	status = 1l;
        }
        
        // output: status | total time | retries | dns | connect | first byte | body download | forms total | forms server | forms db
        
        // pull values from result array
        headers.append("Status").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(status).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("Total Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(5)).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("Number of Retries").
		append(CUSTOM_SCRIPT_DELIMITER);
		sb.append(numRetries).
		append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("DNS Lookup Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(1)).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("Connect Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(2)).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("First Byte Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(3)).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("Body Download Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(4)).
        append(CUSTOM_SCRIPT_DELIMITER);
        
        headers.append("Forms Total Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(6)).
        append(CUSTOM_SCRIPT_DELIMITER);

        headers.append("Forms Server Time (ms)").
        append(CUSTOM_SCRIPT_DELIMITER);
        sb.append(resultArray.get(7)).
        append(CUSTOM_SCRIPT_DELIMITER);

        headers.append("Forms Database Time (ms)");
        sb.append(resultArray.get(8));
        // No trailing delimter

        // print results
        if(m_isBeaconVerbose){
            System.out.println(headers.toString());
        }
        System.out.println(sb.toString());
    }

    /**
     * Gets each registered IJavaAgentEventListener service and releases it right away, so the
     * returned objects are only fit for counting; any registry error is logged and whatever was
     * collected so far is returned.
     */
    private List<IJavaAgentEventListener> getRegisteredEventListeners() {
        List<IJavaAgentEventListener> registeredListeners = new ArrayList<IJavaAgentEventListener>();
        // Requires the command-line plug-in to be active; runTransaction only calls this after the
        // framework start.
        BundleContext bc = CommandlinePlugin.getDefault().getBundleContext();
        try {
            ServiceReference[] res = bc.getServiceReferences(IJavaAgentEventListener.class.getName(), null);
            if(res != null) {
                for (ServiceReference re : res) {
                    IJavaAgentEventListener eventListener = (IJavaAgentEventListener) bc.getService(re);
                    registeredListeners.add(eventListener);
                    bc.ungetService(re);
                }
            }
        } catch (Exception e) {
            g_logger.error("Failed to get the registered IJavaAgentEventListener", e);
        }
        return registeredListeners;
    }

    private List<IJavaAgentEventListener> getRegisteredEventListeners(int vuID) {
        List<IJavaAgentEventListener> registeredListeners = new ArrayList<IJavaAgentEventListener>();
        BundleContext bc = CommandlinePlugin.getDefault().getBundleContext();
        try {
            // The LDAP filter selects services whose VUserID property equals the given id, e.g.
            // (VUserID=3).
            ServiceReference[] res = bc.getServiceReferences(IJavaAgentEventListener.class.getName(), "(VUserID=" + vuID + ")");
            if(res != null) {
                for (ServiceReference re : res) {
                    IJavaAgentEventListener eventListener = (IJavaAgentEventListener) bc.getService(re);
                    registeredListeners.add(eventListener);
                    bc.ungetService(re);
                }
            }
        } catch (Exception e) {
            g_logger.error("Failed to get the registered IJavaAgentEventListener for a vuID:" + vuID, e);
        }
        return registeredListeners;
    }

	private static void printUsage() {
		System.out.println("Usage: JWGBeaconEntryPoint -jwg pathToScriptJWGFile [runOptions]");
	}
    
    /**
     * Must be called before the wait loop in runTransaction ends, since the timing object is read
     * right after it.
     */
    public void setTimingObject(StepTimingObject timingObj) {
    	m_timingObj = timingObj;
    }
	
	public void finishedRunning() {
		// Only clears the flag; the wait loop in runTransaction stops once it wakes and sees the
		// flag false.
		m_isRunning = false;
	}
    
    /**
     * returns true if -beaconVerbose has been passed in the arguments.
     */
	private static void setDefaultDatabankSettings(RunOptions options)
	{
		// The default option uses alias "*", start index 1 and endless looping; in
		// BcnJWGLauncher.runVUser a databank whose alias matches no option falls back to the first
		// option, so this one option applies to every databank of the script.
		if (options.getDatabankOptions() == null || options.getDatabankOptions().length == 0)
		{
			DatabankOptions dbOption = new DatabankOptions();
			dbOption.setAlias("*");
			dbOption.setStartIndex(1);
			dbOption.setDataUsageMode(ScriptInfo.DataUsageType.LOOP_FOREVER);
			options.setDatabankOptions(new DatabankOptions[] { dbOption });
		}
	}

    /**
     * Also read by runTransaction before the run options are built, to set the verbose flag.
     */
    public static boolean isBeaconVerbose(String[] args){
        for (String arg : args) {
            if(BEACON_VERBOSE.equals(arg)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * returns true if -beaconCustom has been passed in the arguments.
     */
    private boolean isBeaconCustom(String[] args){
        for (String arg : args) {
            if(BEACON_CUSTOM.equals(arg)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * returns true if -beaconRunOnly has been passed in the arguments.
     */
    private boolean isBeaconRunOnly(String[] args){
        for (String arg : args) {
            if(BEACON_RUN_ONLY.equals(arg)){
                return true;
            }
        }
        return false;
    }
	
	private String getBundleName(Manifest mf) throws BundleException {
		// A missing manifest is passed on as a null header value, which makes parseHeader return
		// null and this method return null.
		ManifestElement[] bsnHeader = ManifestElement.parseHeader(
				Constants.BUNDLE_SYMBOLICNAME, mf == null ? null : mf.getMainAttributes().getValue(
						"Bundle-SymbolicName"));
		String completeBundleName = null;
		if (bsnHeader != null) {
			// getValue returns the name without attributes or directives, so a header like
			// my.bundle;singleton:=true yields my.bundle; only the first element is used.
			completeBundleName = bsnHeader[0].getValue();
			g_logger.debug("original bundle ID: " + completeBundleName);
		}
		return completeBundleName;
	}
}
