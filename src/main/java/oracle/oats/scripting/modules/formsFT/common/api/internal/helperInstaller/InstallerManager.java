/*
 * Finds the helper jars, policy templates and library folders named by the FileEntry descriptors,
 * builds one Installer from them, and uses it to enable Forms functional-test automation in the
 * installed JREs, either statically for one JRE home or dynamically across all found JREs. A
 * single shared instance holds that Installer, and each public install call delegates to it.
 * Before a static or dynamic install, callers push two things onto the installer: a freshly
 * generated policy file path and the list of extension jars. Generating the policy file also
 * rewrites the grant file and copies the helper jars into the global FormsFT helper folder. A
 * separate properties "option swap" file in the temp directory receives settings whose values are
 * "TYPE,value" strings.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.helperInstaller;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.forms.common.helperInstaller.AbstractInstallerManager;
import oracle.oats.scripting.modules.forms.common.helperInstaller.Installer;
import oracle.oats.scripting.modules.forms.common.helperInstaller.Installer.JREPluginInfo;
import oracle.oats.scripting.modules.forms.common.helperInstaller.Installer.StaticInstallStatus;
import oracle.oats.scripting.modules.forms.common.helperInstaller.InstallerFactory;
import oracle.oats.scripting.modules.forms.common.utility.FileUtility;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.RuleGenerator;

import org.apache.log4j.Logger;

/**
 * The installer manager.
 */
public class InstallerManager extends AbstractInstallerManager {

	/**
	 * Name of the properties file, inside a folder under java.io.tmpdir, that storeProperties
	 * rewrites whole and storeProperty updates one key at a time.
	 */
	private static final String FILE_OPTIONSWAP = "OptionSwap.ini";

	/**
	 * Each descriptor holds a key, a display label, a module name and a path relative to it;
	 * getPathImpl turns one into a File. This template is handed to InstallerFactory in the
	 * constructor.
	 */
	private static final FileEntry PATH_JVMOPT_TEMPLATE = new FileEntry("PATH_JVMOPT_TEMPLATE",
            "JVM Options Template", "oracle.oats.scripting.modules.formsFT.common.api", "jvmOpt.template");

	private static final FileEntry PATH_JAVAPOLICY = new FileEntry("PATH_JAVAPOLICY",
            "JRE Policy File", "oracle.oats.scripting.modules.forms.common", "java.policy_forms");

	private static final FileEntry PATH_JINITPOLICY = new FileEntry("PATH_JINITPOLICY",
            "Jinitiator Policy File", "oracle.oats.scripting.modules.forms.common", "jinit.policy_forms");

	private static final FileEntry PATH_JINITINSTALLER = new FileEntry("PATH_JINITINSTALLER",
            "Jinitiator Helper Installer", "oracle.oats.scripting.modules.forms.common", "JinitiatorHelperInstaller.jar");

	private static final FileEntry PATH_JREINSTALLER = new FileEntry("PATH_JREINSTALLER",
            "JRE Helper Installer", "oracle.oats.scripting.modules.forms.common", "JREHelperInstaller.jar");

	private static final FileEntry PATH_CRACKER = new FileEntry("PATH_CRACKER",
            "FormsFT Cracker", "oracle.oats.scripting.modules.formsFT.cracker", "FormsFTCracker.jar");

	private static final FileEntry PATH_BCEL = new FileEntry("PATH_BCEL",
            "BCEL Library", "oracle.oats.scripting.modules.forms.lib3rdparty", "lib/bcel52/bcel-5.2.jar");

	private static final FileEntry PATH_HELPER = new FileEntry("PATH_HELPER",
            "FormsFT Helper", "oracle.oats.scripting.modules.formsFT.helper", "oracle.oats.scripting.modules.formsFT.helper.jar");

	private static final FileEntry PATH_AUTOMATION = new FileEntry("PATH_AUTOMATION",
            "FormsFT Automation", "oracle.oats.scripting.modules.formsFT.common.api", "oracle.oats.scripting.modules.formsFT.common.api.jar");

	private static final FileEntry PATH_XPATH_RULE = new FileEntry("PATH_XPATH_RULE",
            "FormsFT XPath Rule", "oracle.oats.scripting.modules.formsFT.helper", "rule/XPathGenerationRules_FORMS.xml");

	/**
	 * The relative path is empty, so getJreCrackerHome uses what getPathImpl gives for this entry
	 * only as a base and appends lib/jrePatch itself.
	 */
	private static final FileEntry PATH_PATCH_HOME = new FileEntry("PATH_PATCH_HOME",
            "Dynamic Patch Home", "oracle.oats.scripting.modules.forms.lib3rdparty", "");

	/**
	 * The DIR_ entries name folders rather than single jars; getExtJarFiles adds the jar files
	 * that addLibToFiles finds in each.
	 */
	private static final FileEntry DIR_REGEX = new FileEntry("DIR_REGEX",
            "RegEx Library", "oracle.oats.scripting.modules.formsFT.lib3rdparty", "lib/regex");

	private static final FileEntry DIR_LOG4J = new FileEntry("DIR_LOG4J",
            "Log4j Library", "oracle.oats.scripting.modules.formsFT.lib3rdparty", "lib/log4j");

	private static final FileEntry DIR_XALAN = new FileEntry("DIR_XALAN",
            "Xalan Library", "oracle.oats.scripting.modules.formsFT.lib3rdparty", "lib/xalan271");

	private static final FileEntry DIR_JAXB1 = new FileEntry("DIR_JAXB1",
            "Jaxb1 Library", "oracle.oats.scripting.modules.formsFT.lib3rdparty", "lib/xmlbeans104");

    private static final FileEntry PATH_HELPER_APPLET = new FileEntry("PATH_HELPER_APPLET",
            "Applet Helper", "oracle.oats.scripting.modules.applet.helper", "AppletHelper.jar");

    private static final FileEntry PATH_COMMONAPI_APPLET = new FileEntry("PATH_COMMONAPI_APPLET",
            "Applet CommonAPI", "oracle.oats.scripting.modules.applet.common.api", "oracle.oats.scripting.modules.applet.common.api.jar");

    private static final FileEntry PATH_BASIC_API = new FileEntry("PATH_BASIC_API",
    		"Basic API", "oracle.oats.scripting.modules.basic.api", "oracle.oats.scripting.modules.basic.api.jar");

    private static final FileEntry PATH_BASIC_XPATH_API = new FileEntry("PATH_BASIC_XPATH_API",
    		"Basic XPath API", "oracle.oats.scripting.modules.basic.xpath.api", "oracle.oats.scripting.modules.basic.xpath.api.jar");

    private static final FileEntry PATH_FUNCTIONALTEST_API = new FileEntry("PATH_FUNCTIONALTEST_API",
    		"Functional Test API", "oracle.oats.scripting.modules.functionalTest.api", "oracle.oats.scripting.modules.functionalTest.api.jar");

    private static final FileEntry PATH_FUNCTIONALTEST_COMMON_API = new FileEntry("PATH_FUNCTIONALTEST_COMMON_API",
    		"Functional Test Common API", "oracle.oats.scripting.modules.functionalTest.common.api", "oracle.oats.scripting.modules.functionalTest.common.api.jar");

    private static final FileEntry PATH_APPLET2_HELPER = new FileEntry("PATH_APPLET2_HELPER",
    		"Applet2 Helper", "oracle.oats.scripting.modules.applet2.helper", "oracle.oats.scripting.modules.applet2.helper.jar");

    private static final FileEntry PATH_APPLET2_COMMON_API = new FileEntry("PATH_APPLET2_COMMON_API",
    		"Applet2 Common API", "oracle.oats.scripting.modules.applet.common.api", "oracle.oats.scripting.modules.applet.common.api.jar");

    private static final FileEntry PATH_FORMSAPPLET_HELPER = new FileEntry("PATH_FORMSAPPLET_HELPER",
    		"Forms Applet Helper", "oracle.oats.scripting.modules.formsApplet.helper", "oracle.oats.scripting.modules.formsApplet.helper.jar");

	private static final String ARGS_FORMSCRACKERPATH = "%FormsCrackerPath%";
	
	private static final String ARGS_BCELPATH = "%BCELPath%";
	
	private static final String ARGS_JAVAPOLICYPATH = "%JavaPolicyPath%";
	
	private static final String ARGS_JINITPOLICYPATH = "%JinitPolicyPath%";
	
	/**
	 * Keys in the generated properties whose values carry the TOLOAD prefix;
	 * getFormsFtPolicyFilePath grants permissions to exactly those paths.
	 */
	private static final String PROP_AUTOMATIONPATH = "AutomationPath";

    /**
     * Key under which generateProperties stores the port reported by HelperServiceConnector.
     */
    private static final String PROP_HELPERSERVICEPORT = "HELPER_SERVICE_PORT";
	
	private static final String PROP_FORMSHELPERPATH = "FormsHelperPath";
    
    private static final String PROP_APPLETHELPERPATH = "AppletHelperPath";
    
    private static final String PROP_APPLETCOMMONAPIPATH = "AppletCommonAPIPath";
    
    /**
     * File name of the grant file that getFormsFtPolicyFilePath writes into the FormsFT folder
     * under OATS_HOME.
     */
    private static final String USER_SECURITY_FILE = "oats_forms_test.java.policy";

	/**
	 * Set only through setPort, which keeps it within 1..65535.
	 */
	private static int port;
	
	/**
	 * Every generated property value starts with one of these two type tags followed by
	 * VAL_DELIMITER, e.g. "PROPERTY,true" or "TOLOAD,C:/h/a.jar".
	 */
	public static final String TYPE_PROPERTY = "PROPERTY";
    
    public static final String TYPE_TOLOAD = "TOLOAD";

	public static final String VAL_DELIMITER = ",";
	
    /**
     * Created once by the constructor and shared by every install, verify and uninstall call on
     * the single manager.
     */
    private Installer installer;

	private static final Logger m_logger = Logger.getLogger(InstallerManager.class.getName());
    
    private static InstallerManager manager;
    
    /**
     * The args map passed to the factory starts empty. Any failure while resolving the template,
     * cracker home or installer jars propagates, so no manager is stored.
     */
    private InstallerManager() throws Exception {
    	Map<String,File> args = new HashMap<String,File>();
		installer = InstallerFactory.newInstance(getJvmOptTemplatePath(), args, getJreCrackerHome(), getJREInstallerPath(),
				getJinitiatorInstallerPath());
    }
    
    /**
     * Builds the manager on first use and returns the same one afterwards; if the constructor
     * throws, manager stays null and the next call tries again.
     */
    public static InstallerManager getInstance() throws Exception {
    	if (manager == null) {
    		manager = new InstallerManager();
    	}
    	return manager;
    }
    
    /**
     * With OATS_HOME unset, File(String, String) treats the null parent as absent and yields a
     * relative path "FormsFT".
     */
    public static File getOATSFormsFTDir(){
    	return new File(System.getenv("OATS_HOME"), "FormsFT");
    }
    
    public static File getOATSFormsFTHelperDir(){
    	return new File(getOATSFormsFTDir(), "FormsFTHelper");
    }

    /*
     * Do dynamic enable installation
     */
    public void doDynamicInstall() throws FormsFTAutomationException {
    	// Stays null when no JRE needs dynamic enabling; the null checks below rely on that.
    	List<JREPluginInfo> dynamiced = null;
    	ArrayList<JREPluginInfo> staticed = new ArrayList<JREPluginInfo>();
        Vector<JREPluginInfo> jres = installer.getInstalledJREPluginList();
    	ArrayList<JREPluginInfo> toDynamic = new ArrayList<JREPluginInfo>();
        try {
		    // An empty or null JRE list is reported through the same catch, so it surfaces as code
		    // 6010 with this message.
		    if (jres == null || jres.size() <= 0) {
		    	throw new Exception("Dynamic enable formsFT failed, no installed JRE found.");
		    }
		    /*
		     * do dynamic enable
		     */
		    for (int jreIndex = 0; jreIndex < jres.size(); jreIndex++) {
		    	// Every JRE goes through this check before it is classified; an exception from it
		    	// stops the whole method, including for JREs not yet examined.
		    	installer.verifyJREIsOfficiallyForbidden(jres.get(jreIndex).getHome());
		    	// verifyStaticInstall pushes a new policy path and jar list to the installer on
		    	// every call, so the policy file is regenerated once per JRE here.
		    	if (verifyStaticInstall(jres.get(jreIndex).getHome()) == StaticInstallStatus.ENABLED) {
    				staticed.add(jres.get(jreIndex));
    			} else {
		    		toDynamic.add(jres.get(jreIndex));
    			}
		    }
		    // Policy path, jar list and the two folders are set up only when at least one JRE
		    // needs dynamic enabling, and always before installer.doDynamicInstall runs.
		    if(toDynamic.size() > 0){
			    installer.setFormsFtPolicyFilePath(getFormsFtPolicyFilePath());
			    installer.setExtJarFiles(getExtJarFiles());
			    installer.createFormsTempDirectory();
			    installer.createFormsOatsDirectory();
		    	dynamiced = installer.doDynamicInstall(toDynamic.toArray(new JREPluginInfo[toDynamic.size()]));
		    }
		    // The method fails only when nothing at all got enabled; partial success drops through
		    // to the warning summary below.
		    if (staticed.size() == 0 && (dynamiced ==null || dynamiced.size()==0)) {
		    	throw new Exception("Dynamic enable formsFT failed, no any JRE is static or dynamic enabled.");
		    }
			String log = "";
		    // Counts JREs that are neither static nor dynamic enabled. For example, 5 found, 2
		    // static and 2 dynamic leaves 1, which is then listed by name.
		    int notEnabledCount = jres.size();
			notEnabledCount = notEnabledCount - staticed.size();
			if (dynamiced !=null) notEnabledCount = notEnabledCount -dynamiced.size(); 
			if (notEnabledCount > 0) {
				log += "Note: Following "+notEnabledCount+" JRE(s) are not feasible for automatic enabling,\n";
				log += "your formsFT automation may fail when your Forms/Applet application use them.\n";
				log += "When needed, please use menu 'Tools -> Manage EBS/Forms automation' or FormsAutomationEnabler.bat\n";
				log += "to enable your JRE for formsFT automation manually:\n";
		    	for (int jreIndex = 0; jreIndex < jres.size(); jreIndex++) {
		    		// Membership uses JREPluginInfo.equals, matching the objects taken from the
		    		// same jres vector.
		    		if (!staticed.contains(jres.get(jreIndex)) &&
		    				(dynamiced == null || !dynamiced.contains(jres.get(jreIndex)))){
			    		log += jres.get(jreIndex).toString() + "\n";
		    		}
		    	}
		    	log += "\n";
			}
			log += "FormsFT dynamic enabling finished, summary information:\n";
			log += jres.size() + " Installed JRE(s) found: " + jres + "\n";
			if (dynamiced == null) {
				log += "0 JRE(s) dynamic enabled\n";
			}else{
				log += dynamiced.size() + " JRE(s) dynamic enabled: " + dynamiced + "\n";
			}
			log += staticed.size() + " JRE(s) static enabled: " + staticed;
			// Logged at warn level even on success, so the summary appears under a warn threshold.
			m_logger.warn(log);
        } catch (Exception e) {
        	e.printStackTrace();
        	// Every failure above, including the two thrown by this method itself, is rewrapped as
        	// error 6010 with the cause's message as its only argument.
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }
    
    /**
     * Before asking whether a JRE home is statically enabled, refreshes the installer's policy
     * path and extension jars; getFormsFtPolicyFilePath has the side effects of rewriting the
     * grant file and copying helper jars.
     */
    public StaticInstallStatus verifyStaticInstall(String jreHome) throws FormsFTAutomationException {
        try {
    	    installer.setFormsFtPolicyFilePath(getFormsFtPolicyFilePath());
    	    installer.setExtJarFiles(getExtJarFiles());
    		return installer.verifyStaticInstall(jreHome);
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }

    /**
     * The forbidden-JRE check runs first, so the policy file and jar copies are not produced for a
     * JRE it rejects by throwing; failures are logged and rewrapped as 6010.
     */
    public void doStaticInstall(String jreHome) throws FormsFTAutomationException {
        try {
        	installer.verifyJREIsOfficiallyForbidden(jreHome);
    	    installer.setFormsFtPolicyFilePath(getFormsFtPolicyFilePath());
    	    installer.setExtJarFiles(getExtJarFiles());
    	    installer.doStaticInstall(jreHome);
        } catch (Exception e) {
        	m_logger.error("FormsFT static enable failed",e);
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }

    /**
     * Only the jar list is refreshed here; no policy file is generated for uninstalling.
     */
    public void doStaticUninstall(String jreHome) throws FormsFTAutomationException {
        try {
    	    installer.setExtJarFiles(getExtJarFiles());
        	installer.doStaticUninstall(jreHome);
        } catch (Exception e) {
        	m_logger.error("FormsFT static disable failed",e);
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }

    /**
     * Delegates straight to the installer; unlike the static calls, a failure is rewrapped without
     * being logged.
     */
    public void doUserInstall() throws FormsFTAutomationException {
        try {
        	installer.doUserInstall();
        } catch (Exception e) {
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }

    public void doUserUninstall() throws FormsFTAutomationException {
        try {
        	installer.doUserUninstall();
        } catch (Exception e) {
        	throw new FormsFTAutomationException(6010, new String[]{e.getMessage()}, e, null);
        }
    }

    public Installer getInstaller() {
    	return this.installer;
    }
    
    /**
     * Builds the properties written to the option swap file.
     * @throws Exception 
     */
    private Properties generateProperties(final VUserSettings settings) throws Exception {
    	// Each value is a type tag, a comma and the content. This runs with null settings when
    	// building the policy file, and with real settings when writing the option swap file.
    	Properties props = new Properties();
    	//Adding Forms rule
    	props.setProperty("ft.matchFormat", TYPE_PROPERTY + VAL_DELIMITER +System.getProperty("ft.matchFormat"));
		// getXpathRulePath clears the ruleFile system property, so only the first call after it is
		// set can pick up an override rule.
		props.setProperty("oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms",
        		TYPE_PROPERTY + VAL_DELIMITER +getXpathRulePath().getAbsolutePath());
		//port of helper service
		props.setProperty(PROP_HELPERSERVICEPORT, TYPE_PROPERTY + VAL_DELIMITER + HelperServiceConnector.getHelperServicePort());
		//browser ID
		String browserID = System.getProperty("browserID");
		if (browserID != null) {
			props.setProperty("browserID", TYPE_PROPERTY + VAL_DELIMITER + browserID);
		}
		//suppress JP security dialog
		String val = System.getProperty("formsft.SUPPRESS_JPSECURITY_DIALOG");
		// Defaults to "true" when the system property is absent; eventDrivenRecording below
		// defaults to "false" the same way.
		props.setProperty("formsft.SUPPRESS_JPSECURITY_DIALOG", TYPE_PROPERTY + VAL_DELIMITER + (val==null ? "true" : val));
		//enable event driven recording or not
		val = System.getProperty("formsft.eventDrivenRecording");
		props.setProperty("formsft.eventDrivenRecording", TYPE_PROPERTY + VAL_DELIMITER + (val==null ? "false" : val));
		Boolean.getBoolean("formsft.eventDrivenRecording");
		//Add Forms Automation jar
		props.setProperty(PROP_AUTOMATIONPATH, TYPE_TOLOAD + VAL_DELIMITER + installer.formatPath(getAutomationPath()));
    	//Add Forms Helper jar
  		props.setProperty(PROP_FORMSHELPERPATH, TYPE_TOLOAD + VAL_DELIMITER + installer.formatPath(getFormsHelperPath()));
  		// Helper cache
  		String cacheEnabled = System.getenv().get("oracle.formsFT.helper.cacheEnabled");
  		props.setProperty("oracle.formsFT.helper.cacheEnabled", TYPE_PROPERTY + VAL_DELIMITER + (cacheEnabled == null ? "true" : cacheEnabled));
  		// Skipped for the policy-file call, so these keys only reach the option swap file.
  		if (settings != null) {
			//auto shut down browser after iteration or not
			props.setProperty("formsft.shutdownAfterIteration", TYPE_PROPERTY + VAL_DELIMITER + (settings.get("formsft.shutdownAfterIteration")));
			String formsLogLevel = settings.get("formsLogLevel");
			String logFilePath = settings.get("logFilePath");
			// Both values are stored raw, without a type tag, and only when both are present, so
			// one alone is dropped.
			if(formsLogLevel != null && logFilePath != null){
	  			//Forms log Level
	  			props.setProperty("formsLogLevel", formsLogLevel);
	  			//Forms log File path
	  			props.setProperty("logFilePath", logFilePath);
			}
		}
  		return props;
    }
    
	/*
	 * Store all generated properties to the option swap file.
	 */    
    public void storeProperties(final VUserSettings settings) throws Exception {
		OutputStream outStream = null;
		try {
			// The properties are generated before the output stream is opened, since opening it
			// truncates the option swap file; the exception is printed and rethrown.
			Properties props = generateProperties(settings);
			outStream = new FileOutputStream(getOptionSwapPath());
			
			// The comment line written at the top of the file is the current date and time as
			// text.
			props.store(outStream, Calendar.getInstance().getTime().toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (outStream != null) {
				outStream.close();
			}
		}
	}
    
	/*
	 * Store one property to the option swap file.
	 */
	public void storeProperty(String key, String value) throws Exception {
		// Need to load the old one first, then update it.
		Properties props = new Properties();
		// getOptionSwapPath creates an empty file when none exists, so load succeeds on the first
		// call and then holds only the new key.
		InputStream inputStream = null;
		OutputStream outputStream = null;
		
		try {
			// The existing file is read fully before it is reopened for writing, since opening the
			// output stream would truncate it. On failure the exception is printed and rethrown.
			inputStream = new FileInputStream(getOptionSwapPath());
			props.load(inputStream);
			// The value is written exactly as given; no type tag is added, so a caller who wants
			// the "TYPE,value" form must pass it already joined.
			props.setProperty(key, value);
			outputStream = new FileOutputStream(getOptionSwapPath());
			props.store(outputStream, Calendar.getInstance().getTime().toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}

			if (outputStream != null) {
				outputStream.close();
			}
		}
	}
    
	/**
	 * Keeps ports 1 to 65535 as given; anything else falls back to 44444. For example, 8080 stays
	 * 8080, while 0 or 70000 both become 44444.
	 */
	public static void setPort(int p) {
		if(p > 0 && p < 65536){
			port = p;
		} else {
			port = 44444;
		}
	}
    
	/*
	 * Register all jars under the directory as properties to load
	 */
	private void AddLibToProps(Properties props, File file){
		// A null target, a null folder or a missing folder is silently ignored.
		if(props == null || file == null || !file.exists()){
			return;
		}
		FileFilter nf = new FileFilter() {
            
            @Override
			public boolean accept(File file) {
                // Accepts readable regular files whose name ends in ".jar" in any case, so
                // "Lib.JAR" passes and "lib.zip" does not.
                if (file.canRead() && file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
                    return true;
                }
                return false;
            }
        };
		List<File> libs = listFiles(file, nf);
		for(File f : libs.toArray(new File[libs.size()])){
			// The key is the bare file name, so two jars with the same name under different
			// folders leave only the later one in props.
			props.setProperty(f.getName(), TYPE_TOLOAD + VAL_DELIMITER + installer.formatPath(f));
		}
	}

	/*
	 * Collect all jars under the directory
	 */
	private void addLibToFiles(List<File> files, File libDir){
		// A null list, a null folder or a missing folder leaves the list unchanged.
		if(files == null || libDir == null || !libDir.exists()){
			return;
		}
		FileFilter nf = new FileFilter() {
            
            @Override
			public boolean accept(File file) {
                if (file.canRead() && file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
                    return true;
                }
                return false;
            }
        };
		// The found jars are appended after whatever the list already holds, keeping the caller's
		// earlier entries first.
		List<File> libs = listFiles(libDir, nf);
		files.addAll(libs);
	}

    /**
     * Adds every file the filter accepts in dir, and recurses into any subfolder the filter also
     * accepts.
     */
    private List<File> listFiles(File dir, FileFilter filter) {
        List<File> result = new ArrayList<File>();
        File[] filesAndDirs = dir.listFiles(filter);
        for (int i=0;i<filesAndDirs.length;i++) {
            if (filesAndDirs[i].isFile()){
                result.add(filesAndDirs[i]);
            }else if(filesAndDirs[i].isDirectory()) {
                result.addAll(listFiles(filesAndDirs[i], filter));
            }
        }
        return result;
    }
	
	/*
	 * lib/jrePatch
	 */
    private File getJreCrackerHome() throws Exception {
		// The cracker home is created on demand; failure to create it throws, and because the
		// constructor calls this, getInstance then fails too.
		File home = getPathImpl(PATH_PATCH_HOME);
		File jreCrackerHome = new File(home, "lib/jrePatch");
		if (!jreCrackerHome.exists()) {
			if (!jreCrackerHome.mkdirs()) {
				String errMsg = "FormsCracker lib is missing!";
				Exception ex = new Exception(errMsg);
				m_logger.error(errMsg, ex);
				throw ex;
			}
		}
		return jreCrackerHome;
	}
    
    /*
     * Option Swap
     */
	private File getOptionSwapPath() throws Exception {
		// Both the folder and an empty file are created on first use, so each later call returns
		// the same existing path without changes.
		File formsFTTempHome = new File(System.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");
		if (!formsFTTempHome.exists()) {
			if (!formsFTTempHome.mkdirs()) {
				String errMsg = "Failed to locate Forms FT TMP directory!";
				m_logger.error(errMsg);
				throw new Exception(errMsg);
			}

			m_logger.info("Created Forms FT TMP directory at :" + formsFTTempHome);
		}
		File formsFTAppDataFile = new File(formsFTTempHome, FILE_OPTIONSWAP);
		if (!formsFTAppDataFile.exists()) {
			if (!formsFTAppDataFile.createNewFile()) {
				String errMsg = "Failed to locate Forms FT App Data File!";
				m_logger.error(errMsg);
				throw new Exception(errMsg);
			}

			m_logger.info("Created Forms FT App Data File at :" + formsFTAppDataFile);
		}
		return formsFTAppDataFile;
	}
    
    /*
     * JVM Options Template
     */
    private File getJvmOptTemplatePath() throws Exception {
    	return getPathImpl(PATH_JVMOPT_TEMPLATE);
    }
     
    /*
     * XPath Rule
     */
    public File getXpathRulePath() throws Exception {
    	try {
	    	// A ruleFile override is used only when RuleGenerator.checkRuleFile accepts that file;
	    	// otherwise the bundled rule is returned.
	    	String rulePath = System.getProperty("ruleFile");
	    	if (rulePath != null) {
	    		File rule = new File(rulePath);
	    		if (RuleGenerator.checkRuleFile(rule)) {
	    			return rule;
	    		}
	    	}
	    	return getPathImpl(PATH_XPATH_RULE);
    	} finally {
    		// Runs on every exit path, including when getPathImpl throws, making the override good
    		// for one lookup only.
    		System.clearProperty("ruleFile"); 
    	}
    }
    
    /**
     * Names a file in the global helper folder after the module jar with its version cut off;
     * copyFormsFTHelperToOATSGlobalDir copies to this same target.
     */
    private File getAutomationPath() throws Exception {
    	File dir = getOATSFormsFTHelperDir();
    	File plugin = getPathImpl(PATH_AUTOMATION);
    	return new File(dir, removeJarVersion(plugin.getName()));
    }
    private File getFormsHelperPath() throws Exception {
    	File dir = getOATSFormsFTHelperDir();
    	File plugin = getPathImpl(PATH_HELPER);
    	return new File(dir, removeJarVersion(plugin.getName()));
    }
    
    private File getBCELPath() throws Exception {
        return getPathImpl(PATH_BCEL);
    }

    private File getFormsCrackerPath() throws Exception {
        return getPathImpl(PATH_CRACKER);
    }

    private File getJaxb1Path() throws Exception {
    	return getPathImpl(DIR_JAXB1);
    }

    private File getXalanPath() throws Exception {
    	return getPathImpl(DIR_XALAN);
    }

    private File getLog4jPath() throws Exception {
    	return getPathImpl(DIR_LOG4J);
    }

    private File getRegexPath() throws Exception {
    	return getPathImpl(DIR_REGEX);
    }
   
    private File getJREInstallerPath() throws Exception {
    	return getPathImpl(PATH_JREINSTALLER);
    }

    private File getJinitiatorInstallerPath() throws Exception {
    	return getPathImpl(PATH_JINITINSTALLER);
    }
    
    /**
     * java policy file
     * @throws Exception
     */
    private File getAccesibilityPropertiesFilePath() throws Exception{
    	return getPathImpl(PATH_JAVAPOLICY);
    }
    
    /**
     * Extension jars for Forms + FormsFT automation
     * @return List<File>
     * @throws Exception
     */
    public List<File> getExtJarFiles() throws Exception{
    	List<File> files = new ArrayList<File>();
    	//common library
    	files.add(getPathImpl(PATH_BASIC_API));
    	files.add(getPathImpl(PATH_BASIC_XPATH_API));
    	files.add(getPathImpl(PATH_FUNCTIONALTEST_API));
    	files.add(getPathImpl(PATH_FUNCTIONALTEST_COMMON_API));
    	//applet2
    	files.add(getPathImpl(PATH_APPLET2_HELPER));
    	files.add(getPathImpl(PATH_APPLET2_COMMON_API));
    	//forms
    	files.add(getPathImpl(PATH_FORMSAPPLET_HELPER));
    	//3rd party library
    	addLibToFiles(files, getJaxb1Path());
    	addLibToFiles(files, getXalanPath());
    	addLibToFiles(files, getRegexPath());
    	addLibToFiles(files, getLog4jPath());
    	return files;
    }
    
    /**
     * Cuts at the first underscore and appends ".jar": "helper_1.2.3.jar" becomes "helper.jar" and
     * "a_b_c.jar" becomes "a.jar". A name without an underscore, or null, is returned as is.
     */
    private String removeJarVersion(String fileName){
    	String toFileName = fileName;
    	if(toFileName!=null && toFileName.contains("_")){
    		toFileName = toFileName.substring(0, toFileName.indexOf("_")) + ".jar";
    	}
        return toFileName;
    }

    /**
     * Copies the automation and helper jars from their module locations to the versionless names
     * that generateProperties advertises.
     */
    public void copyFormsFTHelperToOATSGlobalDir() throws Exception{
    	if(!getOATSFormsFTHelperDir().exists()){
    		getOATSFormsFTHelperDir().mkdirs();
    	}
    	FileUtility.copyFile(getPathImpl(PATH_AUTOMATION), getAutomationPath());
    	FileUtility.copyFile(getPathImpl(PATH_HELPER), getFormsHelperPath());
    }

    /**
     * Form Policy file
     * @return String
     * @throws Exception
     */
    public String getFormsFtPolicyFilePath() throws Exception{
    	// Builds one grant block for each TOLOAD property, overwrites the grant file in the
    	// FormsFT folder, refreshes the helper jar copies, and returns a "file:" URL using forward
    	// slashes. For example, C:\h\FormsFT\x.policy becomes "file:C:/h/FormsFT/x.policy".
    	String s=""; 
        Properties prop = generateProperties(null);
        // Properties is a hash table, so the order of the grant blocks follows hash order, not
        // insertion order.
        Enumeration e = prop.keys();
        List<File> files = new ArrayList<File>();
        while (e.hasMoreElements()) {
			Object key = e.nextElement();
			Object value = prop.get(key);
			if(value != null && value.toString().startsWith(InstallerManager.TYPE_TOLOAD)){
				// Splits only at the first comma: "TOLOAD,C:/h/a.jar" yields the path
				// "C:/h/a.jar", and any later commas stay part of the path.
				int pos = value.toString().indexOf(InstallerManager.VAL_DELIMITER);
				String val = value.toString().substring(pos+1);
				File file = new File(val);
				files.add(file);
				// The codebase must be a URL, so the file path is converted with toURI before
				// being placed in the grant text.
				String urlPath = file.toURI().toURL().toString();
				s += getGrantAllPermissionString(urlPath);
			}
			
		}
        //make sure the OATS forms directory exists
	    installer.createFormsOatsDirectory();

	    File formsFT = getOATSFormsFTDir();
	    File policyFile = new File(formsFT, USER_SECURITY_FILE);
	    oracle.oats.utilities.FileUtility.writeStringToFile(policyFile, s);
        //copy the latest helper jars to the global FormsFT helper directory
	    copyFormsFTHelperToOATSGlobalDir();
        return "file:" + policyFile.getAbsolutePath().replace("\\", "/");
    }

    /**
     * Produces one policy grant, e.g. grant codebase "file:/C:/h/a.jar" { permission
     * java.security.AllPermission; };, spread over lines with the platform line separator and
     * followed by a blank line so that blocks can be concatenated.
     */
    private String getGrantAllPermissionString(String urlFilePath) {
    	String s = "grant codebase \"";
    	s += urlFilePath;
    	s += "\" {";
    	s += ((System.getProperty("line.separator")));
    	s += "    permission java.security.AllPermission;";
    	s += ((System.getProperty("line.separator")));
    	s += "};";
    	s += ((System.getProperty("line.separator")));
    	s += ((System.getProperty("line.separator")));
    	return s;
    }
    
    private File getJavaPolicyPath() throws Exception {
		return getPathImpl(PATH_JAVAPOLICY);
	}
    
    private File getJinitPolicyPath() throws Exception {
    	return getPathImpl(PATH_JINITPOLICY);
    }

    private File getAppletHelperPath() throws Exception {
    	return getPathImpl(PATH_HELPER_APPLET);
    }
    
    private File getAppletCommonAPIPath() throws Exception {
    	return getPathImpl(PATH_COMMONAPI_APPLET);
    }
    
}
