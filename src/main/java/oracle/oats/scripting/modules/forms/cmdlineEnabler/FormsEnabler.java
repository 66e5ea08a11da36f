/*
 * Switches Java Runtime Environments on the local machine into or out of a mode where Forms
 * applets can be driven for testing, choosing the direction from the command flag that execute()
 * reads through isCmdOn(). Enabling first copies the helper jars into the OATS_HOME FormsFT area
 * and writes a policy file that grants those jars full permissions. Then, for each chosen JRE, it
 * registers that policy in java.security, copies the support jars into lib/ext and installs an
 * assistive-technology hook in accessibility.properties. Disabling undoes the same three edits.
 * Each edit leaves an oats.formsft.created marker, and the enable side skips any file that already
 * carries it.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.FileUtil;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.JREInfo;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.JREUtil;

public class FormsEnabler extends Enabler {

	/**
	 * Prefixes for the encoded values built by generateProperties, written as "TYPE,value", for
	 * example "TOLOAD,/x/helper.jar"; only TOLOAD values are turned into policy grants.
	 */
	public static final String TYPE_PROPERTY = "PROPERTY";
	public static final String TYPE_TOLOAD = "TOLOAD";
	public static final String VAL_DELIMITER = ",";

	/**
	 * Name of the generated policy file, written under OATS_HOME/FormsFT.
	 */
	private static final String USER_SECURITY_FILE = "oats_forms_test.java.policy";

	private static final String HELPER_SERVICE_PORT = "HELPER_SERVICE_PORT";
	/**
	 * Port used when the HELPER_SERVICE_PORT environment variable is unset.
	 */
	private static int DEFAULT_SERVICE_PORT = 7979;

	private static final String PROP_FORMSHELPERPATH = "FormsHelperPath";
	private static final String PROP_FORMSHELPEREBSPATH = "FormsHelperEBSPath";
	private static final String PROP_APPLETHELPERPATH = "AppletHelperPath";
	private static final String PROP_APPLETCOMMONAPIPATH = "AppletCommonAPIPath";
	private static final String PROP_AUTOMATIONPATH = "AutomationPath";
	private static final String PROP_HELPERSERVICEPORT = HELPER_SERVICE_PORT;

	/**
	 * Plugin locations that PluginHandler.getPathImpl resolves against the install directory;
	 * PATH_HELPER and PATH_HELPER_EBS name the same plugin and jar, so both helper copies come
	 * from one source.
	 */
	private static final FileEntry PATH_XPATH_RULE= new FileEntry("PATH_XPATH_RULE","FormsFT XPath Rule","oracle.oats.scripting.modules.formsFT.helper", "rule/XPathGenerationRules_FORMS.xml");
	private static final FileEntry PATH_HELPER = new FileEntry("PATH_HELPER","FormsFT Helper","oracle.oats.scripting.modules.formsFT.helper", "oracle.oats.scripting.modules.formsFT.helper.jar");
	private static final FileEntry PATH_HELPER_EBS = new FileEntry("PATH_HELPER_EBS","FormsFT Helper (EBS)","oracle.oats.scripting.modules.formsFT.helper", "oracle.oats.scripting.modules.formsFT.helper.jar");
	private static final FileEntry PATH_AUTOMATION = new FileEntry("PATH_AUTOMATION","FormsFT Automation","oracle.oats.scripting.modules.formsFT.common.api", "oracle.oats.scripting.modules.formsFT.common.api.jar");
	private static final FileEntry PATH_HELPER_APPLET = new FileEntry("PATH_HELPER_APPLET","Applet Helper","oracle.oats.scripting.modules.applet.helper", "oracle.oats.scripting.modules.applet.helper.jar");
	private static final FileEntry PATH_COMMONAPI_APPLET = new FileEntry("PATH_COMMONAPI_APPLET","Applet CommonAPI","oracle.oats.scripting.modules.applet.common.api", "oracle.oats.scripting.modules.applet.common.api.jar");

	private static final FileEntry PATH_BASIC_API = new FileEntry("PATH_BASIC_API","Basic API","oracle.oats.scripting.modules.basic.api", "oracle.oats.scripting.modules.basic.api.jar");
	private static final FileEntry PATH_BASIC_XPATH_API = new FileEntry("PATH_BASIC_XPATH_API","Basic XPath API","oracle.oats.scripting.modules.basic.xpath.api", "oracle.oats.scripting.modules.basic.xpath.api.jar");
	private static final FileEntry PATH_FUNCTIONALTEST_API = new FileEntry("PATH_FUNCTIONALTEST_API","Functional Test API","oracle.oats.scripting.modules.functionalTest.api", "oracle.oats.scripting.modules.functionalTest.api.jar");
	private static final FileEntry PATH_FUNCTIONALTEST_COMMON_API = new FileEntry("PATH_FUNCTIONALTEST_COMMON_API","Functional Test Common API","oracle.oats.scripting.modules.functionalTest.common.api", "oracle.oats.scripting.modules.functionalTest.common.api.jar");

	private static final FileEntry PATH_APPLET2_HELPER= new FileEntry("PATH_APPLET2_HELPER","Applet2 Helper","oracle.oats.scripting.modules.applet2.helper","oracle.oats.scripting.modules.applet2.helper.jar");
	private static final FileEntry PATH_APPLET2_COMMON_API = new FileEntry("PATH_APPLET2_COMMON_API","Applet2 Common API","oracle.oats.scripting.modules.applet.common.api","oracle.oats.scripting.modules.applet.common.api.jar");

	private static final FileEntry PATH_FORMSAPPLET_HELPER= new FileEntry("PATH_FORMSAPPLET_HELPER","Forms Applet Helper","oracle.oats.scripting.modules.formsApplet.helper","oracle.oats.scripting.modules.formsApplet.helper.jar");

	/**
	 * Library directories rather than single jars; getExtJarFiles lists every readable .jar inside
	 * them.
	 */
	private static final FileEntry DIR_REGEX = new FileEntry("DIR_REGEX","RegEx Library","oracle.oats.scripting.modules.formsFT.lib3rdparty","lib/regex/");
	private static final FileEntry DIR_LOG4J = new FileEntry("DIR_LOG4J","Log4j Library","oracle.oats.scripting.modules.formsFT.lib3rdparty","lib/log4j/");
	private static final FileEntry DIR_XALAN = new FileEntry("DIR_XALAN","Xalan Library","oracle.oats.scripting.modules.formsFT.lib3rdparty","lib/xalan271/");
	private static final FileEntry DIR_JAXB1 = new FileEntry("DIR_JAXB1","Jaxb1 Library","oracle.oats.scripting.modules.formsFT.lib3rdparty","lib/xmlbeans104/");
	
	/**
	 * Policy URL computed by enableForms before doEnable runs, because setJavaSecurityFile writes
	 * it into each java.security.
	 */
	private String formsFtPolicyFilePath;
    private java.io.File accessibilityPropertiesPath;
	/**
	 * Jars to copy into, or remove from, each JRE's lib/ext; filled before doEnable or doDisable
	 * and read by their per-JRE steps.
	 */
	private java.util.List<File> extJarFiles;
	private String jreDir;
	/**
	 * Outcome of the last enable or disable, read by getExeReport; stays false until execute has
	 * run.
	 */
	private boolean exeResult;

	public FormsEnabler(boolean cmdValue) {
		super(cmdValue);
	}


	public void execute() {
		if (isCmdOn()) {
			enableForms();
		} else {
			disableForms();
		}
	}


	public String getJreDir() {
		return jreDir;
	}


	public void setJreDir(String jreDir) {
		this.jreDir = jreDir;
	}
	
	/**
	 * Builds a one-line summary, e.g. flag on, no JRE given and success gives "formsFT enable on
	 * JRE(null) succeeded.".
	 */
	public String getExeReport() {
		String report = "formsFT";
		if (isCmdOn())
			report+=" enable";
		else
			report+=" disable";
		report+=" on JRE("+getJreDir()+")";
		
		if (exeResult)
			report+=" succeeded.";
		else
			report+=" failed.";
		
		return report;
	}

	private void disableForms() {
		try{
			// The jar list is needed on disable too, so removeExtJarFiles can compute the same
			// lib/ext names that copyExtJarFiles created.
			extJarFiles = getExtJarFiles();
			doDisable();
			exeResult=true;
		}catch(Exception e){
			exeResult=false;
			Main.exitWithError("Can not disable Forms", e);
		}
	}

	private void enableForms() {
		try{
			// Must run before doEnable: it produces the policy URL that setJavaSecurityFile
			// appends, and it copies the helper jars that the policy grants cover.
			formsFtPolicyFilePath = getFormsFtPolicyFilePath();
			extJarFiles = getExtJarFiles();
			doEnable();
			exeResult=true;
		}catch(Exception e){
			exeResult=false;
			Main.exitWithError("Can not enable Forms",e);
		}
	}

	/**
	 * Picks the target JREs: no directory given means only the one JREUtil.getHighestJREpath
	 * reports, "all" in any case means every JRE from JREUtil.getJREList, and anything else is
	 * taken as one JRE path.
	 */
	private String[] getJREDirs() throws Exception{
		String[] jreDirs;
		if (getJreDir() == null) {
			jreDirs = new String[]{JREUtil.getHighestJREpath()};
		} else if (getJreDir().equalsIgnoreCase("all")) {
			jreDirs = JREUtil.getJREList();
		} else {
			jreDirs = new String[]{getJreDir()};
		}
		return jreDirs;
	}

	private void doEnable() throws Exception{
		String[] jreDirs = getJREDirs();

		ArrayList<JREInfo> enabled = new ArrayList<JREInfo>();
		ArrayList<JREInfo> notEnabled = new ArrayList<JREInfo>();

		FileUtil.createFormsTempDirectory();

		// JREs for which Main.verifyJREIsOfficiallyForbiden returns true are left untouched and
		// only reported; the others get the security, lib/ext and accessibility edits in that
		// order.
		for (int i = 0; i < jreDirs.length; i++) {
			JREInfo jre = new JREInfo(jreDirs[i]);
			if(!Main.verifyJREIsOfficiallyForbiden(jre)){
				setJavaSecurityFile(jreDirs[i]);
				copyExtJarFiles(jreDirs[i]);
				setAccessibilityPropertiesFile(jreDirs[i]);
				enabled.add(jre);
			}
			else{
				notEnabled.add(jre);
			}
		}
		System.out.println("Summary of formsFT enabling result:");
        System.out.println(jreDirs.length+" installed JREs:");
		System.out.println(enabled.size()+" of them enabled successfully: "+enabled+".");
		if(notEnabled.size()>0){
			// The supported version range printed here is a fixed text and is not taken from the
			// check above.
			System.out.println(notEnabled.size()+" of them are not enabled as not supported by OATS(supported JRE versions: "+"1.6.0_10"+"- "+"1.7.0_65"+"): "+notEnabled+".");
		}
		System.out.println(" ");

	}

	private void doDisable() throws Exception{
		String[] jreDirs = getJREDirs();

		// Undoes the enable steps in reverse order for each JRE; a JRE never enabled has no marker
		// keys, so the accessibility and security steps change nothing there.
		for (int i = 0; i < jreDirs.length; i++) {
			unsetAccessibilityPropertiesFile(jreDirs[i]);
			unsetJavaSecurityFile(jreDirs[i]);
			removeExtJarFiles(jreDirs[i]);
		}
	}

	/**
	 * Installs the assistive-technology class in the JRE's lib/accessibility.properties. An
	 * existing file is backed up once, and its backup path and any earlier assistive_technologies
	 * value are stored under oats.formsft keys so unsetAccessibilityPropertiesFile can restore
	 * them. A file that already has the marker is left alone, which keeps repeated enables from
	 * replacing the saved original.
	 */
	private void setAccessibilityPropertiesFile(String jre) throws IOException {
        java.io.File accFile = new java.io.File(jre,"lib"+java.io.File.separator+"accessibility.properties");
        java.util.Properties prop;
        if (accFile.exists()) {
            prop = FileUtil.loadProperties(accFile);
            if(!prop.containsKey("oats.formsft.created")){
            	java.io.File backup = FileUtil.backupFile(accFile);
                prop.put("oats.formsft.backupfile", backup.getAbsolutePath());
                if(prop.containsKey("assistive_technologies")){
                	prop.put("oats.formsft.backup_assistive_technologies", prop.get("assistive_technologies"));
                }
                prop.put("assistive_technologies","oracle.oats.scripting.modules.formsApplet.helper.observer.FormsInitiator");
                prop.put("oats.formsft.created","true");
                FileUtil.saveProperties(prop, accFile);
            }
        } 
        else {
        	prop = new java.util.Properties();
            prop.put("assistive_technologies","oracle.oats.scripting.modules.formsApplet.helper.observer.FormsInitiator");
            prop.put("oats.formsft.created","true");
            FileUtil.saveProperties(prop, accFile);
        }
	}

	/**
	 * Restores accessibility.properties by one of three paths: with no recorded backup the created
	 * file is deleted, with a backup still on disk it is copied back, and otherwise the original
	 * value is rebuilt from the saved keys. Files without the marker are not touched.
	 */
	private void unsetAccessibilityPropertiesFile(String jre) throws IOException {
        java.io.File accFile = new java.io.File(jre,"lib"+java.io.File.separator+"accessibility.properties");
        java.util.Properties prop;
        if (accFile.exists()) {
            prop = FileUtil.loadProperties(accFile);

            if (prop.containsKey("oats.formsft.created")) {
            	String backupFilePath = prop.getProperty("oats.formsft.backupfile");
            	if(backupFilePath==null || backupFilePath.length()<=0){
            		accFile.delete();
            	}
            	else{
	            	java.io.File backupFile = new java.io.File(backupFilePath);
	                if (backupFile.exists()) {
	                    FileUtil.copyFile(backupFile, accFile);
	                } else {
	                	System.out.println("WARN:Recovering Accessibility Properties File: backup file does not exist, try to recover it via accessibility.properties self's content. ("+backupFilePath+")");
	                	// Copy of the current file is taken before it is rewritten in place.
	                	FileUtil.backupFile(accFile);
	                    if (prop.containsKey("oats.formsft.backup_assistive_technologies")) {
	                    	prop.put("assistive_technologies", prop.get("oats.formsft.backup_assistive_technologies"));
	                    	prop.remove("oats.formsft.backup_assistive_technologies");
	                    } else {
	                    	prop.remove("assistive_technologies");
	                    }
	                    prop.remove("oats.formsft.backupfile");
	                    prop.remove("oats.formsft.created");
                        FileUtil.saveProperties(prop, accFile);
	                }
	            }
            }
        }
	}

	/**
	 * Each jar lands in lib/ext under its name after PluginHandler.removeJarVersion; two sources
	 * mapping to the same name overwrite each other, the later one in the list winning.
	 */
	private void copyExtJarFiles(String jre) throws IOException {
		for (int i = 0; i < extJarFiles.size(); i++) {
			java.io.File fromFile = extJarFiles.get(i);
			java.io.File toFile = new java.io.File(jre,"lib"+java.io.File.separator + "ext"+ java.io.File.separator +
					PluginHandler.removeJarVersion(fromFile.getName()));
			FileUtil.copyFile(fromFile, toFile);
		}
	}

	/**
	 * Uses the same name mapping as copyExtJarFiles so it deletes exactly the names copied there;
	 * names absent from lib/ext are skipped.
	 */
	private void removeExtJarFiles(String jre) throws IOException {
		for (int i = 0; i < extJarFiles.size(); i++) {
			java.io.File fromFile = extJarFiles.get(i);
			java.io.File toFile = new java.io.File(jre,"lib"+java.io.File.separator + "ext"+ java.io.File.separator +
					PluginHandler.removeJarVersion(fromFile.getName()));
			if(toFile.exists()){
				toFile.delete();
			}
		}
	}
	
	/**
	 * Registers the policy URL under the first free policy.url index: with policy.url.1 and
	 * policy.url.2 present, n ends at 3. Lines are appended instead of re-saving through
	 * Properties, so the rest of the original text and its layout stay as they were.
	 */
	private void setJavaSecurityFile(String jre) throws IOException {
        java.io.File securityFile = new java.io.File(jre,"lib"+java.io.File.separator+"security"+java.io.File.separator+"java.security");
        java.util.Properties prop = FileUtil.loadProperties(securityFile);

        if (!prop.containsKey("oats.formsft.created")) {
            // first unused policy.url index
            int n = 1;
            while (prop.containsKey("policy.url." + n)) {
                n++;
            }

        	// Backup is taken before anything is appended, so it holds the unmodified file.
        	java.io.File backup = FileUtil.backupFile(securityFile);
            FileUtil.appendStringToFile(securityFile, System.getProperty("line.separator"));
            // This marker text is the split point that unsetJavaSecurityFile uses when no backup
            // can be found.
            FileUtil.appendStringToFile(securityFile, "#The following properties were added by Oracle Application Testing Suite:" + System.getProperty("line.separator"));
            FileUtil.appendStringToFile(securityFile, "policy.url." + n + "=" + formsFtPolicyFilePath + System.getProperty("line.separator"));
            FileUtil.appendStringToFile(securityFile, "oats.formsft.created=true" + System.getProperty("line.separator"));
            // The path is escaped because a properties loader treats backslashes, as in Windows
            // paths, as escape characters.
            FileUtil.appendStringToFile(securityFile, "oats.formsft.backupfile=" + FileUtil.escapePropertyValue(backup.getAbsolutePath())
                    + System.getProperty("line.separator"));
        } 
    }
	
	/**
	 * Restores java.security from the recorded backup when it exists; otherwise it keeps only the
	 * text before the appended marker comment, dropping everything the enable step added.
	 */
	private void unsetJavaSecurityFile(String jre) throws IOException {
        java.io.File securityFile = new java.io.File(jre,"lib"+java.io.File.separator+"security"+java.io.File.separator+"java.security");
        java.util.Properties prop = FileUtil.loadProperties(securityFile);

        if(prop.containsKey("oats.formsft.created")){
        	String backupFilePath = prop.getProperty("oats.formsft.backupfile");
        	java.io.File backupFile = new java.io.File(backupFilePath);
            if (backupFile.exists()) {
                FileUtil.copyFile(backupFile, securityFile);
            } else {
            	System.out.println("WARN:Recovering Java Security File: backup file does not exist, try to recover it via java.security self's content. ("+backupFilePath+")");
            	FileUtil.backupFile(securityFile);
            	String content =  FileUtil.fileToString(securityFile);
            	String recovered = content.split("#The following properties were added by Oracle Application Testing Suite")[0];
            	FileUtil.writeStringToFile(securityFile, recovered);
            }
        }
    }
	
	/**
	 * Seven single jars followed by every .jar found in four library directories; a missing
	 * directory adds nothing rather than failing.
	 */
	private java.util.List<File> getExtJarFiles() throws Exception {
		java.util.List<File> files = new java.util.ArrayList<File>();
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_BASIC_API));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_BASIC_XPATH_API));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_FUNCTIONALTEST_API));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_FUNCTIONALTEST_COMMON_API));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_APPLET2_HELPER));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_APPLET2_COMMON_API));
		files.add(PluginHandler.getPathImpl(getInstallDir(),PATH_FORMSAPPLET_HELPER));
		addLibToFiles(files,PluginHandler.getPathImpl(getInstallDir(), DIR_JAXB1));
		addLibToFiles(files,PluginHandler.getPathImpl(getInstallDir(), DIR_XALAN));
		addLibToFiles(files,PluginHandler.getPathImpl(getInstallDir(), DIR_REGEX));
		addLibToFiles(files,PluginHandler.getPathImpl(getInstallDir(), DIR_LOG4J));
		return files;
	}

	private void addLibToFiles(java.util.List<File> files, java.io.File libDir) {
		if (files == null || libDir == null || !libDir.exists()) return;
		java.io.FileFilter nf = new java.io.FileFilter() {
            public boolean accept(File file) {
                // Only readable regular files ending in .jar, in any letter case, pass.
                return file.canRead() && file.isFile() && file.getName().toLowerCase().endsWith(".jar"); 
            }
        };
		java.util.List<File> libs = listFiles(libDir,nf);
		files.addAll(libs);
	}
	
	 /**
	  * Collects the files the filter lets through in dir, descending into any subdirectory the
	  * filter also returns.
	  */
	 private java.util.List<File> listFiles(java.io.File dir, java.io.FileFilter filter) {
		 java.util.List<File> result = new java.util.ArrayList<File>();
	     File[] filesAndDirs = dir.listFiles(filter);
	     for (int i = 0 ; i < filesAndDirs.length ; i++){ 
	         if (filesAndDirs[i].isFile()) {
	             result.add(filesAndDirs[i]);
	         }
	         else if (filesAndDirs[i].isDirectory()){
	            result.addAll(listFiles(filesAndDirs[i], filter));
	         }
	     }
	     return result;
	} 
	
	/**
	 * Copies the automation, helper and EBS helper jars to OATS_HOME/FormsFT/FormsFTHelper under
	 * version-free names, creating that directory if needed.
	 */
	public void copyFormsFTHelperToOATSGlobalDir()  throws Exception{
        if(!FormsEnabler.getOATSFormsFTHelperDir().exists()){
        	FormsEnabler.getOATSFormsFTHelperDir().mkdirs();
        }
		FileUtil.copyFile(
				PluginHandler.getPathImpl(getInstallDir(),PATH_AUTOMATION),
				getAutomationPath());
		FileUtil.copyFile(
				PluginHandler.getPathImpl(getInstallDir(),PATH_HELPER),
				getFormsHelperPath());
		FileUtil.copyFile(
				PluginHandler.getPathImpl(getInstallDir(),PATH_HELPER_EBS),
				getFormsHelperEBSPath());
	}
	
	/**
	 * Writes OATS_HOME/FormsFT/oats_forms_test.java.policy with a full-permission grant for each
	 * TOLOAD entry and returns its URL. The text after the first comma of each value is the jar
	 * path, and it is turned into a file: URL for the codebase. The result uses forward slashes,
	 * e.g. C:\x\FormsFT\oats_forms_test.java.policy becomes
	 * "file:C:/x/FormsFT/oats_forms_test.java.policy".
	 */
	private String getFormsFtPolicyFilePath() throws Exception{
		String s = "";
        // The helper jars are copied first, so the paths granted in the policy file point at files
        // that exist.
        copyFormsFTHelperToOATSGlobalDir();
        Properties prop = generateProperties();
        Enumeration e = prop.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = prop.get(key);
            if(value!=null && value.toString().startsWith(TYPE_TOLOAD)){
              int pos = value.toString().indexOf(VAL_DELIMITER);
              String val = value.toString().substring(pos+1);
              String urlPath = new File(val).toURI().toURL().toString();
              s+=getGrantAllPermissionString(urlPath);
            }
        }
        // Throws when OATS_HOME is unset or empty, so in that case no policy file is written.
        createFormsOatsDirectory();
        File formsFT = new File(System.getenv("OATS_HOME"),"FormsFT");
		File policyFile = new File(formsFT,USER_SECURITY_FILE);
        FileUtil.writeStringToFile(policyFile, s);
        return "file:"+policyFile.getAbsolutePath().replace("\\","/");
	}
	
	/**
	 * Builds one grant block, e.g. grant codebase "file:/h/helper.jar" { permission
	 * java.security.AllPermission; }; spread over separate lines and followed by a blank line.
	 */
	private String getGrantAllPermissionString(String urlFilePath){
		String s = "grant codebase \"";
		s+=urlFilePath;
		s+="\" {";
        s+=System.getProperty("line.separator");
        s+="    permission java.security.AllPermission;";
        s+=System.getProperty("line.separator");
        s+="};";
        s+=System.getProperty("line.separator");
        s+=System.getProperty("line.separator");
		return s;
	}
	
	public static File getOATSFormsFTDir(){
		return new File(System.getenv("OATS_HOME"),"FormsFT");
	}
	
	public static File getOATSFormsFTHelperDir(){
		return new File(FormsEnabler.getOATSFormsFTDir(),"FormsFTHelper");
	}
	
	/**
	 * Cuts the name at its first underscore and adds ".jar", so "helper_1.2.jar" becomes
	 * "helper.jar"; a name with no underscore is returned unchanged, and a name whose first
	 * underscore comes before a dot loses that dot part.
	 */
	private String removeJarVersion(String fileName){
		String toFileName = fileName;
        if (toFileName != null && toFileName.contains("_")){
        	toFileName = toFileName.substring(0, toFileName.indexOf("_"))+".jar";
        }
        return toFileName;
	}
	
	/**
	 * The target names here must match those that copyFormsFTHelperToOATSGlobalDir writes, since
	 * the policy grants are built from these paths.
	 */
	private File getAutomationPath() throws Exception{
		java.io.File dir = FormsEnabler.getOATSFormsFTHelperDir();
    	java.io.File plugin = PluginHandler.getPathImpl(getInstallDir(),PATH_AUTOMATION);
    	return new java.io.File(dir, removeJarVersion(plugin.getName()));
    }
	
	private File getFormsHelperPath() throws Exception{
		java.io.File dir = FormsEnabler.getOATSFormsFTHelperDir();
		java.io.File plugin = PluginHandler.getPathImpl(getInstallDir(), PATH_HELPER);
		return new java.io.File(dir, removeJarVersion(plugin.getName()));
    }
	
	private File getFormsHelperEBSPath() throws Exception{
		java.io.File dir = FormsEnabler.getOATSFormsFTHelperDir();
		java.io.File plugin = PluginHandler.getPathImpl(getInstallDir(), PATH_HELPER_EBS);
		return new java.io.File(dir, removeJarVersion(plugin.getName()));	
     }
	
	/**
	 * Builds the settings map whose TOLOAD entries getFormsFtPolicyFilePath turns into grants.
	 * Unset system properties fall back to defaults: SUPPRESS_JPSECURITY_DIALOG becomes true,
	 * eventDrivenRecording false and cacheEnabled true. ft.matchFormat has no default, so when it
	 * is unset its value reads "PROPERTY,null".
	 */
	private Properties generateProperties() throws Exception {
    	Properties props = new Properties();
    	
		props.setProperty("ft.matchFormat", TYPE_PROPERTY+VAL_DELIMITER + System.getProperty("ft.matchFormat"));
		props.setProperty("oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms", TYPE_PROPERTY+VAL_DELIMITER + getXpathRulePath().getAbsolutePath());
		props.setProperty("HELPER_SERVICE_PORT", TYPE_PROPERTY+VAL_DELIMITER + getHelperServicePort());
		
        String browserID = System.getProperty("browserID");
        if (browserID != null)
			props.setProperty("browserID", TYPE_PROPERTY+VAL_DELIMITER + browserID);
        
        String val = System.getProperty("formsft.SUPPRESS_JPSECURITY_DIALOG");
		props.setProperty("formsft.SUPPRESS_JPSECURITY_DIALOG", TYPE_PROPERTY+VAL_DELIMITER + (val == null ? "true" : val));
		
        val = System.getProperty("formsft.eventDrivenRecording");
        props.setProperty("formsft.eventDrivenRecording", TYPE_PROPERTY+VAL_DELIMITER + (val == null ? "false" : val));
        
        props.setProperty(PROP_AUTOMATIONPATH, TYPE_TOLOAD+VAL_DELIMITER + FileUtil.formatPath(getAutomationPath()));
                
        props.setProperty(PROP_FORMSHELPERPATH, TYPE_TOLOAD+VAL_DELIMITER + FileUtil.formatPath(getFormsHelperPath()));
        props.setProperty(PROP_FORMSHELPEREBSPATH, TYPE_TOLOAD+VAL_DELIMITER + FileUtil.formatPath(getFormsHelperEBSPath()));
               
        // Read from the environment, not the system properties used for the other entries.
        String cacheEnabled = System.getenv().get("oracle.formsFT.helper.cacheEnabled");
        props.setProperty("oracle.formsFT.helper.cacheEnabled", TYPE_PROPERTY+VAL_DELIMITER + (cacheEnabled == null ? "true" : cacheEnabled));
                
        return props;
    }

	/**
	 * A ruleFile system property overrides the rule file bundled with the plugin. The property is
	 * cleared on every call, so only the first call sees the override and later calls return the
	 * bundled file.
	 */
	public java.io.File getXpathRulePath() throws Exception {
        try {
            java.lang.String rulePath = System.getProperty("ruleFile");

            if (rulePath != null) {
                java.io.File rule = new java.io.File(rulePath);
                return rule;
            } else {
            	return PluginHandler.getPathImpl(getInstallDir(),PATH_XPATH_RULE);
            }
        } finally {
            System.clearProperty("ruleFile");
        }
    }
	
	/**
	 * Ensures OATS_HOME/FormsFT and its ext, backup and cache subdirectories exist; mkdir creates
	 * one level only, which is why FormsFT is made before its children.
	 */
	public void createFormsOatsDirectory() throws Exception{
		String OATS_HOME = System.getenv("OATS_HOME");
		if(OATS_HOME==null || OATS_HOME.length()==0)
		{
			throw new Exception("%OATS_HOME% environment variable is undefined.");
		}
		File formsFT = new File(System.getenv("OATS_HOME"),"FormsFT");
		if(!formsFT.exists()){
			formsFT.mkdir();
		}
		File extDir = new File(formsFT,"ext");
		if(!extDir.exists()){
			extDir.mkdir();
		}
		File backup = new File(formsFT,"backup");
		if(!backup.exists()){
			backup.mkdir();
		}
		File cache = new File(formsFT,"cache");
		if(!cache.exists()){
			cache.mkdir();
		}
	}
	
    /**
     * A set but non-numeric HELPER_SERVICE_PORT makes Integer.parseInt throw
     * NumberFormatException; "8080" gives 8080, and an unset variable gives 7979.
     */
    int getHelperServicePort(){
        String port = System.getenv(HELPER_SERVICE_PORT);
        if (port != null)
            return Integer.parseInt(port);
        return DEFAULT_SERVICE_PORT;
    }

}
