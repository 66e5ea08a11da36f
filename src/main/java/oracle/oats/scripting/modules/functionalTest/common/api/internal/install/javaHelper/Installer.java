/*
 * Installs and removes a helper in the local Java runtime by editing two files: the JRE's
 * java.policy, where each grant block gets an AllPermission line, and the per-user
 * deployment.properties, where the plugin JVM arguments for the detected JRE version are built
 * from a template. install runs updateSecurity then updateAppletOption, and unInstall runs
 * recoverSecurity then recoverAppletOption. Each wraps any failure in InstallJavaHelperException
 * after logging it. Subclasses supply the JRE home, profile home and version through the three
 * abstract methods, which each file step calls anew. The jars, template, swap file and initiator
 * are fixed at construction and read only when applet options are updated.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

public abstract class Installer {
	private static final String POLICY_FILE_PATH = File.separator + "lib" + File.separator + "security" + File.separator + "java.policy";
	/**
	 * Text that replaces each "grant {" opening. Its trailing marker comment is what
	 * updateSecurity looks for and recoverSecurity strips, so its "\r\n" endings must match the
	 * endings both methods use when rebuilding the file.
	 */
	private static final String POLICY_GRANT_STATEMENT = "grant {\r\n" + 
			"        permission java.security.AllPermission;//added by openscript\r\n";
			
	/**
	 * Resolved under the profile home from getJREProfileHome, not under the JRE home.
	 */
	private static final String DEPLOYEMENT_FILE_PATH = File.separator + "Deployment" + File.separator + "deployment.properties";

	
	private static final Logger g_logger = Logger.getLogger(Installer.class);

	
	/**
	 * Joined in list order into the boot class path option; this is the manager's own list object,
	 * so jars it adds later are seen here too.
	 */
	protected List<File> m_bootJars;
	
	/**
	 * Properties file whose JavaHelper.startup.args entry holds the argument template with the
	 * %...% placeholders.
	 */
	protected File m_optionTemplate;
	
	/**
	 * Substituted for %OptionSwapFile%; null becomes the text <NULL> via formatPath.
	 */
	protected File m_swapFile;
	
	/**
	 * May be null, in which case the initiator placeholder is removed instead of filled.
	 */
	protected String m_initiatorClass;

	
	public Installer(File optTemplate, List<File> bootJars, File swapFile, String initiatorClass) {
		m_optionTemplate = optTemplate;
		m_bootJars = bootJars;
		m_swapFile = swapFile;
		m_initiatorClass = initiatorClass;
	}
	
	
	/**
	 * Reads the whole policy file and rejoins every line with "\r\n", so the marker search works
	 * however the file was saved. If the marker is absent, every "grant {" is replaced and the
	 * file is rewritten. A second run finds the marker and leaves the file alone. A policy with no
	 * grant block is rewritten with only its line endings changed.
	 */
	protected void updateSecurity()				
			throws Exception {
		String policyFilename = getJREHome() + POLICY_FILE_PATH;
		Reader fileReader = new FileReader(policyFilename);
		BufferedReader bufReader = new BufferedReader(fileReader);
		StringBuffer policy = new StringBuffer();
		String line = null;

		while ((line = bufReader.readLine()) != null) {
			policy.append(line).append("\r\n");
		}
		
		fileReader.close();
		bufReader.close();

		if(policy.toString().indexOf(POLICY_GRANT_STATEMENT) < 0){		
			//need update java.policy to allow the permissions used in jvmOpt.template and other additional one
			String newPolicy = policy.toString().replaceAll("grant \\{", 
					Matcher.quoteReplacement(POLICY_GRANT_STATEMENT));

			// Opening the FileWriter truncates the file, so the new text must be fully built
			// before this point.
			Writer fileWriter = new FileWriter(policyFilename);
			PrintWriter writer = new PrintWriter(fileWriter, true);
			
			writer.write(newPolicy);
			writer.close();
			fileWriter.close();
		}
	}
	
	
	/**
	 * Builds the argument string from the template and stores it under
	 * deployment.javapi.jre.<version>.args, keeping the deployment file's other properties. It
	 * throws if the deployment file is absent, or if the template value is missing or blank.
	 */
	protected void updateAppletOption() throws Exception {
		File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
		if(!deployFile.exists()) {
			String message = "[ JRE deployment file ] not found: " + deployFile;
			throw new InstallJavaHelperException(message);
		}
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(m_optionTemplate);
			Properties ps = new Properties();
			ps.load(in);
			in.close();
			String jvmOptionArgs = ps.getProperty(InstallerConsts.JVM_OPTION);
			if((jvmOptionArgs == null) || (jvmOptionArgs.trim().length() == 0)) {
				String message = "[ " + InstallerConsts.JVM_OPTION + "] not found in " +  InstallerConsts.JVMOPT_TEMPLATE;
				throw new InstallJavaHelperException(message);
			}
			// Clearing lets the same Properties object load the deployment file without carrying
			// the template key into it.
			ps.clear();
			
			in = new FileInputStream(deployFile);
			ps.load(in);
			in.close();
			
			StringBuffer bootJars = new StringBuffer();
			
			// Entries are separated by File.pathSeparator, e.g. "A;B" on Windows. A jar that no
			// longer exists is not dropped; formatPath turns it into an <INVALID PATH:...> marker
			// in the text.
			for (int i = 0; i < m_bootJars.size(); i++) {
				File entry = m_bootJars.get(i); 
				
				if(i != 0) {
					bootJars.append(File.pathSeparator);
				}
				
				bootJars.append(formatPath(entry));
			}

			// With jars, only the first %BootJarPaths% becomes "-Xbootclasspath/p:" plus the list.
			// With none, every occurrence is removed, so no empty option is left behind.
			int indexBoot = jvmOptionArgs.indexOf(InstallerConsts.BOOT_CLASS_PATH_REPLACE);

			if(indexBoot != -1) {
				if (bootJars.length() > 0) {
					jvmOptionArgs = jvmOptionArgs.substring(0, indexBoot) + InstallerConsts.BOOT_CLASS_PATH_OPTION + bootJars.toString() + 
							jvmOptionArgs.substring(indexBoot + InstallerConsts.BOOT_CLASS_PATH_REPLACE.length());
				} else {
					jvmOptionArgs = jvmOptionArgs.replaceAll(InstallerConsts.BOOT_CLASS_PATH_REPLACE, 
							Matcher.quoteReplacement(bootJars.toString()));
				}
			}

			// Only the first %OptionSwapFile% is replaced.
			int indexSwap = jvmOptionArgs.indexOf(InstallerConsts.OPTIONSWAP_PATH_REPLACE);
			
			if(indexSwap != -1){
				jvmOptionArgs = jvmOptionArgs.substring(0, indexSwap) + formatPath(m_swapFile) + 
						jvmOptionArgs.substring(indexSwap + InstallerConsts.OPTIONSWAP_PATH_REPLACE.length());
			}
			
			// A non-null initiator turns the first placeholder into
			// -Djavax.accessibility.assistive_technologies=<class>; null removes every occurrence.
			int indexInitiator = jvmOptionArgs.indexOf(InstallerConsts.INITIATOR_CLASS_REPLACE);
			
			if(indexInitiator != -1){
				if(m_initiatorClass != null){
					jvmOptionArgs = jvmOptionArgs.substring(0, indexInitiator)  + InstallerConsts.INITIATOR_CLASS + m_initiatorClass + 
						jvmOptionArgs.substring(indexInitiator + InstallerConsts.INITIATOR_CLASS_REPLACE.length()) ;
				}else{
					jvmOptionArgs = jvmOptionArgs.replaceAll(InstallerConsts.INITIATOR_CLASS_REPLACE, "");
				}
			}
			
			// Properties.store rewrites the whole file with its own date comment line, so comments
			// in the original file are not kept.
			ps.setProperty("deployment.javapi.jre." + getJREVersion() + ".args", jvmOptionArgs);
			out = new FileOutputStream(deployFile);
			ps.store(out, null);
			out.close();
		} finally {
			if(in != null) in.close();
			if(out != null) out.close();
		}
	}
	
	
	/**
	 * The policy is updated before the applet options, so if the second step fails the policy
	 * change stays in place. Errors of this package's type pass through as they are, others are
	 * wrapped with a generic message, and all are logged first.
	 */
	public void install() throws InstallJavaHelperException {
		try{
			updateSecurity();
			updateAppletOption();
		}
		catch(Exception e){
			InstallJavaHelperException throwit = null;
			if (e instanceof InstallJavaHelperException) {
				throwit = (InstallJavaHelperException) e;
			} 
			else {
				throwit = new InstallJavaHelperException("Failed to install java helper.", e);
			}
			g_logger.error("Failed to install java helper.", e);
			throw throwit;
		}
	}
	
	
	/**
	 * Mirrors install in the same order, so a failure while restoring applet options leaves the
	 * policy already restored.
	 */
	public void unInstall() throws InstallJavaHelperException {
		try{
			recoverSecurity();
			recoverAppletOption();		
		}
		catch(Exception e){
			InstallJavaHelperException throwit = null;
			if (e instanceof InstallJavaHelperException) {
				throwit = (InstallJavaHelperException) e;
			} 
			else {
				throwit = new InstallJavaHelperException("Failed to uninstall java helper.", e);
			}
			g_logger.error("Failed to uninstall java helper.", e);
			throw throwit;
		}
	}
	
	
	/**
	 * Null gives <NULL> and a missing file gives <INVALID PATH:...>, both inserted into the
	 * argument text as is. On Windows each backslash is doubled, so C:\a\b.jar becomes
	 * C:\\a\\b.jar. After Properties.store escapes it again, a later load gives back the doubled
	 * form.
	 */
	private static String formatPath(File path){
		if(path == null){
			return "<NULL>";
		}
		
		if(!path.exists()){
			return "<INVALID PATH:" + path + ">";
		}

		if (File.separator.equals("\\")) {
			return path.getAbsolutePath().replaceAll("\\\\", Matcher.quoteReplacement("\\\\"));
		}
		
		return path.getAbsolutePath();
	}
	
	
	/**
	 * Reverses updateSecurity only when the marker is present. Each "grant {" followed by exactly
	 * that AllPermission line collapses back to "grant {\r\n", and grant blocks without the line
	 * are left as they are.
	 */
	protected void recoverSecurity() throws Exception {
		String policyFilename = getJREHome() + POLICY_FILE_PATH;
		Reader fileReader = new FileReader(policyFilename);
		BufferedReader bufReader = new BufferedReader(fileReader);
		StringBuffer policy = new StringBuffer();
		String line = null;

		while ((line = bufReader.readLine()) != null) {
			policy.append(line).append("\r\n");
		}
		fileReader.close();
		bufReader.close();

		if(policy.toString().indexOf(POLICY_GRANT_STATEMENT) >= 0){
			
			//update java.policy to original value
			String newPolicy = policy.toString().replaceAll("grant \\{\r\n        permission java\\.security\\.AllPermission;//added by openscript\r\n", Matcher.quoteReplacement("grant {\r\n"));

			Writer fileWriter = new FileWriter(policyFilename);
			PrintWriter writer = new PrintWriter(fileWriter, true);
			
			writer.write(newPolicy);
			writer.close();
			fileWriter.close();
		}
	}
	
	
	/**
	 * Sets this version's args entry to an empty string rather than restoring any earlier value.
	 * The output stream, which truncates the file, opens only after load has read it completely.
	 */
	protected void recoverAppletOption() throws Exception {
		File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
		
		if(!deployFile.exists()) {
			String message = "JRE deployment file Not found!";
			throw new InstallJavaHelperException(message);
		}

		InputStream in = null;
		OutputStream out = null;
		
		try {
			in = new FileInputStream(deployFile);
			Properties ps = new Properties();
			ps.load(in);
			out = new FileOutputStream(deployFile);
			ps.setProperty("deployment.javapi.jre." + getJREVersion() + ".args", "");
			ps.store(out, null);
		} finally {
			if (in != null) in.close();
			if (out != null) out.close();
		}
	}

	
	/**
	 * Folder under which Deployment/deployment.properties is expected for the current user.
	 */
	protected abstract String getJREProfileHome()throws InstallJavaHelperException;
	
	
	/**
	 * Becomes the middle part of the deployment.javapi.jre.<version>.args key.
	 */
	protected abstract String getJREVersion()throws InstallJavaHelperException;

	
	/**
	 * JRE installation folder; lib/security/java.policy is resolved under it.
	 */
	protected abstract String getJREHome()throws InstallJavaHelperException;
}
