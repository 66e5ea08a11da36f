/*
 * Base class for platform installers that find installed JREs and run Java helper processes
 * against them. Subclasses supply the JRE list, the java executable name and the deployment file
 * locations. This class checks JRE homes, wraps the static and dynamic install steps, starts child
 * JVMs and collects their output, and builds the helper's JVM option string from a properties
 * template. Version checks run java -version in a child process through JREInfo. The last entry of
 * the subclass's JRE list is cached as the maximum plugin on first use.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public abstract class Installer {

	/**
	 * Property key read from the optTemplate file by getVMOptions; a missing or blank value is an
	 * error there.
	 */
	public static final String ARGS_TEMPLATE_JRE = "FormsHelper.startup.args.jre";

	/**
	 * Replaced in the template by File.pathSeparator, which is ";" on Windows and ":" elsewhere.
	 */
	public static final String PATH_SEPARATOR_TAG = "%PATHSEPARATOR%";

	public static final String MAINCLASS_JREINSTALLER = "oracle.oats.scripting.modules.forms.common.helperInstaller.JREHelperInstaller";

	protected Map<String, File> optMap;

	protected File optTemplate;

	protected File crackerHome;

	protected File jreInstaller;

	protected File jinitiatorInstaller;

	protected String formsFtPolicyFilePath;

	protected File accessibilityPropertiesPath;

	protected List<File> extJarFiles;

	private boolean installed = false;

	public static final String CACHE_KEY_INSTALLEDJRE = "Installed_JRE";

	public static final String CACHE_KEY_INSTALLEDJINIT = "Installed_Jinitiator";

	/**
	 * Set lazily by getMaxInstalledJREPlugin and never cleared, so later changes to the installed
	 * JRE list are not seen by this instance once it is set.
	 */
	private JREPluginInfo maxJREPlugin;

	private static final String FORCE_FRESH_INSTALL = "forms.forcefreshinstall";

	private static final Logger m_logger = Logger.getLogger(Installer.class.getName());

	/**
	 * Computed once when the class loads, from java.io.tmpdir at that moment.
	 */
	public static final File PATH_FORMSFT_TEMP_HOME = new File(System
			.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");

	/**
	 * The JVM prints these lines on stderr when the matching environment variables are set. The
	 * runCommand overload that takes a main class logs them as warnings instead of failing.
	 */
	private static final String[] ignoreErrorMessages = { "Picked up JAVA_TOOL_OPTIONS:",
			"Picked up _JAVA_OPTIONS:" };

	public Installer(File optTemplate, Map<String, File> optMap,
			File crackerHome, File jreInstaller, File jinitiatorInstaller) {
		this.optTemplate = optTemplate;
		this.optMap = optMap;

		this.crackerHome = crackerHome;
		this.jreInstaller = jreInstaller;
		this.jinitiatorInstaller = jinitiatorInstaller;
	}

	public void setFormsFtPolicyFilePath(String policyFilePath) {
		this.formsFtPolicyFilePath = policyFilePath;
	}

	public void setAccesibilityPropertiesFilePath(File accessibilityPropertiesPath) {
		this.accessibilityPropertiesPath = accessibilityPropertiesPath;		
	}

	public void setExtJarFiles(List<File> jarFiles) {
		extJarFiles = jarFiles;
	}

	/**
	 * Starts the JRE's java -version through JREInfo and throws, quoting the detected version and
	 * home, when JREHelperInstaller rejects it; otherwise returns normally.
	 */
	public void verifyJREIsOfficiallyForbidden(String jreHome)
			throws Exception {

		JREInfo jre = new JREInfo(jreHome);
		if (JREHelperInstaller.isForbiddenOfficially(jre.getVersion())) {
			throw new Exception("Unsupported JRE version: " + jre.getVersion()
					+ "(" + jre.getHome() + "): " + "OpenScript supports JRE "
					+ "1.6.0_10" + " and above. "
					+ "Please uninstall this version to avoid any failures. ");
		}
	}

	/**
	 * Only checks that at least one installed JRE was found; it throws when the subclass list is
	 * null or empty.
	 */
	public void doUserInstall() throws Exception {

		if (!canProceed()) {
			throw new Exception("No JRE installed!");
		}
	}

	public void doUserUninstall() throws Exception {
		if (!canProceed()) {
			throw new Exception("No JRE installed!");
		}
	}

	/**
	 * Checks that the home exists and that its version is allowed before delegating to
	 * staticInstall; failures are reshaped in the catch below.
	 */
	public void doStaticInstall(String jreHome) throws Exception {
		if (!(new File(jreHome).exists())) {
			throw new Exception("Can not find specified JRE: " + jreHome + ".");
		}

		JREInfo jre = new JREInfo(jreHome);
		if (JREHelperInstaller.isForbiddenOfficially(jre.getVersion())) {
			throw new Exception("DO not support JRE: " + jreHome + ".");
		}

		try {
			staticInstall(jreHome);
		} catch (Exception e) {
			e.printStackTrace();
			// Only the text before the first line separator is matched. For "Exec failed
			// java.lang.RuntimeException: bad path" followed by a newline and more text, the new
			// exception's message is "bad path" and the original is its cause. A message with no
			// separator, or with one at index 0, is rethrown unchanged.
			String msg = e.getMessage();
			int pos = (msg == null) ? -1 : msg.indexOf(System.getProperty("line.separator"));
			String pattern = "(.*)java\\.lang\\.RuntimeException: (.+)";
			if (pos > 0) {
				Matcher m = Pattern.compile(pattern).matcher(
						msg.substring(0, pos));
				if (m.matches()) {
					throw new Exception(m.group(2), e);
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}
	}

	/**
	 * Unlike doStaticInstall, this checks only that the home exists, not its version.
	 */
	public void doStaticUninstall(String jreHome) throws Exception {
		if (!(new File(jreHome).exists())) {
			throw new Exception("Can not find specified JRE: " + jreHome + ".");
		}

		staticUninstall(jreHome);
	}

	public List<JREPluginInfo> doDynamicInstall(JREPluginInfo[] jres)
			throws Exception {
		try {
			List<JREPluginInfo> installedJREs = dynamicInstall(jres);
			return installedJREs;
		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			int pos = (msg == null) ? -1 : msg.indexOf(System.getProperty("line.separator"));
			String pattern = "(.*)java\\.lang\\.RuntimeException: (.+)";
			if (pos > 0) {
				Matcher m = Pattern.compile(pattern).matcher(
						msg.substring(0, pos));
				if (m.matches()) {
					throw new Exception(m.group(2), e);
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}
	}

	protected abstract List<JREPluginInfo> dynamicInstall(JREPluginInfo[] jres)
			throws Exception;

	/**
	 * Empty by default, so where a subclass does not override it, a static install succeeds once
	 * doStaticInstall's checks pass.
	 */
	protected void staticInstall(String jreHome) throws Exception {

	}

	protected void staticUninstall(String jreHome) throws Exception {

	}

	public enum StaticInstallStatus {
		ENABLED, DISABLED, MISMATCH
	};

	/**
	 * The base implementation reports DISABLED without looking at jreHome.
	 */
	public StaticInstallStatus verifyStaticInstall(String jreHome) {
		return StaticInstallStatus.DISABLED;
	}

	/**
	 * The first call triggers the lazy JRE list lookup in getMaxInstalledJREPlugin.
	 */
	public boolean canProceed() {
		return (this.getMaxInstalledJREPlugin() != null);
	}
	
	/**
	 * Runs javaBin with the given arguments and returns all of stderr if it is non-empty, else
	 * stdout. java -version writes to stderr, which is how JREInfo receives the version text.
	 */
	protected String runCommand(String javaBin, String[] params) throws Exception
	{
		File bin = new File(javaBin);
		if(!bin.exists()) throw new Exception(javaBin + " does not exist");
		int paramsLen = (params == null) ? 0 : params.length;
		
		List cmdList = new ArrayList();
		cmdList.add(javaBin);
		
		for(int i=0; i<paramsLen; i++)
		{
			cmdList.add(params[i]);
		}
		
		String [] cmdarr = (String [])(cmdList.toArray(new String[cmdList.size()]));
		Process p = Runtime.getRuntime().exec(cmdarr);
		
		StreamReader errorLog = new StreamReader(p.getErrorStream());
		StreamReader outputLog = new StreamReader(p.getInputStream());
		
		// Both pipes are drained on their own threads while waiting, so a child that fills one
		// pipe cannot stall. The joins ensure all output is in before it is read.
		errorLog.start();
		outputLog.start();
		p.waitFor();
		errorLog.join();
		outputLog.join();
			
		if(!"".equals(errorLog.getResult())) return  errorLog.getResult();
		return outputLog.getResult();
	}
	
	/**
	 * Builds javaBin -cp cpLib, then params, mainClass and args in that order. For example, params
	 * {"-Xmx64m"} and args {"list"} give: java -cp lib.jar -Xmx64m Main list.
	 */
	protected String runCommand(String javaBin, String cpLib, String [] params, String mainClass, String [] args) throws Exception
	{
		File bin = new File(javaBin);
		if(!bin.exists()) throw new Exception(javaBin + " does not exist");
		int paramsLen = (params == null) ? 0 : params.length;
		int argsLen = (args == null) ? 0 : args.length;
		
		List cmdList = new ArrayList();
		cmdList.add(javaBin);
		cmdList.add("-cp");
		cmdList.add(cpLib);
		boolean debug = false;
		// When debug is true, the child JVM suspends until a debugger attaches on socket port
		// 5012.
		if(debug)
		{
			cmdList.add("-Xdebug");
			cmdList.add("-Xnoagent");
			cmdList.add("-Djava.compiler=NONE");
			cmdList.add("-Xrunjdwp:transport=dt_socket,server=y,suspend=y,address=5012");
		}
		
		for(int i=0; i<paramsLen; i++)
		{
			cmdList.add(params[i]);
		}
		
		cmdList.add(mainClass);
		for(int i=0; i<argsLen; i++)
		{
			cmdList.add(args[i]);
		}
		
		String [] cmdarr = (String [])(cmdList.toArray(new String[cmdList.size()]));
		Process p = Runtime.getRuntime().exec(cmdarr);
		
		StreamReader errorLog = new StreamReader(p.getErrorStream());
		StreamReader outputLog = new StreamReader(p.getInputStream());
		
		errorLog.start();
		outputLog.start();
		p.waitFor();
		errorLog.join();
		outputLog.join();
			
		String errorLogString = errorLog.getResult();
		// Each stderr line must contain an ignoreErrorMessages entry. The first line that does not
		// throws with the whole stderr text, after earlier lines were logged as warnings. If every
		// line is ignorable, stdout is returned.
		if(!"".equals(errorLogString))
		{
			String [] errorLogStrings = errorLogString.split("\n");
			for(int i=0; i<errorLogStrings.length; i++)
			{
				boolean ifShouldIgnore = false;
				for(int j=0; j<ignoreErrorMessages.length; j++)
				{
					if(errorLogStrings[i].contains(ignoreErrorMessages[j]))
					{
						ifShouldIgnore = true;
						break;
					}
				}
				if(!ifShouldIgnore)
				{
					throw new Exception(errorLogString);
				}
				else
				{
					m_logger.warn(errorLogStrings[i]);
				}
			}
			return outputLog.getResult();
		}
		else
		{
			return outputLog.getResult();
		}
	}

	/**
	 * The path separator tag is replaced before the optMap keys. For example, "-cp
	 * %A%%PATHSEPARATOR%%B%" with keys "%A%" and "%B%" mapped to existing files becomes "-cp
	 * /x/a.jar:/x/b.jar" on Linux.
	 */
	protected String getVMOptions() throws Exception {
		InputStream in = null;
		try {
			in = new FileInputStream(optTemplate);
			Properties ps = new Properties();
			ps.load(in);

			String formsHelperArgs = ps.getProperty(ARGS_TEMPLATE_JRE);
			if (formsHelperArgs == null
					|| "".equals(formsHelperArgs.trim())) {
				throw new Exception("[" + ARGS_TEMPLATE_JRE
						+ "] not found in " + "jvmOpt.template" + ": "
						+ optTemplate);
			}

			/** Set path separator */
			formsHelperArgs = formsHelperArgs.replaceAll(PATH_SEPARATOR_TAG,
					File.pathSeparator);

			for (Map.Entry<String, File> entry : optMap.entrySet()) {
				String argName = entry.getKey();
				File argVal = entry.getValue();

				// Keys are used as regular expressions and paths as literal replacement text.
				// Missing files become "<INVALID PATH:...>" instead of failing.
				formsHelperArgs = formsHelperArgs.replaceAll(argName,
						Matcher.quoteReplacement(formatPath(argVal)));
			}

			return formsHelperArgs;
		} finally {
			// The stream is closed in every case, including when the property is missing and the
			// method throws.
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * @return JRE cached jpi
	 */
	protected abstract File getCachedJREDeployment();

	/**
	 * @return JRE bak
	 */
	protected abstract File getJREDeploymentBak();

	/**
	 * @return JRE current jpi
	 */
	protected abstract File getJREDeployment();

	/**
	 * @return JRE cached jpi/ini
	 */
	protected abstract File getCachedJREDeploymentIni();

	/**
	 * @return true if a fresh install is needed
	 */
	protected abstract boolean needFreshInstall();

	/**
	 * Joins the versions with commas and no spaces; 1.6.0_20 and 1.7.0_45 give
	 * "1.6.0_20,1.7.0_45". An empty list gives "" and null gives null.
	 */
	protected String getAllDetectedJREVersion(List<JREPluginInfo> jreInfos) {
		if (jreInfos == null) {
			return null;
		}

		StringBuilder detectedJREs = new StringBuilder();
		for (int i = 0; i < jreInfos.size(); i++) {
			JREPluginInfo ji = jreInfos.get(i);
			detectedJREs.append(ji.getVersion());
			if (i < jreInfos.size() - 1) {
				detectedJREs.append(",");
			}
		}

		return detectedJREs.toString();
	}

	/**
	 * The last element is taken as the maximum, so the result depends on the order the subclass
	 * returns. With a null or empty list the field stays null, so the lookup runs again on the
	 * next call.
	 */
	private JREPluginInfo getMaxInstalledJREPlugin() {
		if (maxJREPlugin == null) {
			Vector<JREPluginInfo> allJREs = getInstalledJREPluginList();

			if (allJREs == null) {
				return null;
			}

			int size = allJREs.size();
			if (size > 0) {
				maxJREPlugin = (JREPluginInfo) allJREs.get(size - 1);
			}
		}

		return maxJREPlugin;
	}

	/**
	 * Never returns null: null becomes "<NULL>" and a missing file becomes "<INVALID PATH:...>"
	 * with the path as given. Only existing files are made absolute.
	 */
	public String formatPath(File path) {
		if (path == null) {
			return "<NULL>";
		}
		if (!path.exists()) {
			return "<INVALID PATH:" + path + ">";
		}
		return path.getAbsolutePath();
	}

	protected abstract String getJavaBin();

	public abstract Vector<JREPluginInfo> getInstalledJREPluginList();

	/**
	 * The base class returns null; a subclass must override this to report JInitiator installs.
	 */
	public Vector<JREPluginInfo> getInstalledJInitiatorList() {
		return null;
	}

	/**
	 * An inner class because version detection calls the outer instance's getJavaBin and
	 * runCommand. Constructing one therefore starts a child process and throws when no version
	 * text is found.
	 */
	public class JREInfo {
		private String version;

		private String home;

		/**
		 * Holds the text before the first '_' or, if there is none, before the first '-'. isJava6
		 * and isJava7 compare it with "1.6.0" and "1.7.0".
		 */
		private String majarVersion;

		private String updateVersion;

		@SuppressWarnings("unused")
		private String identifier;

		public JREInfo(String home) throws Exception {

			this.home = home;

			initVersion();
		}

		/**
		 * Parses the text after 'java version "'. For "1.6.0_20-b02" the major version is "1.6.0",
		 * the update is "20" and the identifier is "b02". Output that uses the 'openjdk version'
		 * wording leaves versionStart at -1 and fails with an exception.
		 */
		private void initVersion() throws Exception {

			// A separator is added after home only when it does not already end with one.
			String javaBin = home
					+ (home.endsWith(File.separator) ? "" : File.separator)
					+ "bin" + File.separator + getJavaBin();

			String result = runCommand(javaBin,
					new String[] { "-version" });
			int versionStart = result.indexOf("java version \"");
			if (versionStart < 0) {
				throw new Exception("Can not read JRE version from: " + javaBin);
			}
			// If no closing quote follows, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			int versionEnd = result.indexOf("\"", versionStart
					+ "java version \"".length());
			version = result.substring(versionStart + "java version \""
					.length(), versionEnd);

			// '_' takes precedence over '-'. "1.7.0-ea" has no '_', so it splits at '-' and gives
			// "1.7.0".
			int suffixIndex = version.indexOf("_") >= 0 ? version.indexOf("_")
					: version.indexOf("-");
			if (suffixIndex >= 0) {
				majarVersion = version.substring(0, suffixIndex);
			} else {
				majarVersion = version;
			}

			if (version.indexOf("_") >= 0) {
				int updateStart = version.indexOf("_") + 1;
				// The update runs from after '_' to the first '-' or to the end; "1.7.0_45" gives
				// "45".
				int updateEnd = (version.indexOf("-") >= 0) ? version
						.indexOf("-") : version.length();
				updateVersion = version.substring(updateStart, updateEnd);
			}

			if (version.indexOf("-") >= 0) {
				identifier = version.substring(version.indexOf("-") + 1);
			}
		}

		public String getVersion() {
			return version;
		}

		public String getHome() {
			return home;
		}

		public boolean isJava6() {
			return "1.6.0".equals(majarVersion);
		}

		public boolean isJava7() {
			return "1.7.0".equals(majarVersion);
		}

		/**
		 * Returns 0 when there is no '_' part. A non-numeric update such as "20a" makes parseInt
		 * throw NumberFormatException.
		 */
		public int getUpdateVersion() {
			if (updateVersion != null && updateVersion.length() > 0) {
				return Integer.parseInt(updateVersion);
			}

			return 0;
		}
	}

	/**
	 * 
	 * Class for JRE Plugin info
	 * 
	 */
	public static class JREPluginInfo {

		private String version;

		private String home;

		public JREPluginInfo(String version, String home) {

			this.version = version;
			this.home = home;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getVersion() {
			return version;
		}

		public String getHome() {
			return home;
		}

		/**
		 * Unlike JREInfo, a separator is always inserted after home, so a home that already ends
		 * in one gives a doubled separator.
		 */
		public String getFullJavaBin(String bin) {
			return home + File.separator + "bin" + File.separator + bin;
		}

		/**
		 * Versions are compared as strings, character by character, not as numbers. "1.4.0" falls
		 * in the first range and gives jaws.jar, "1.4.2_05" gives plugin.jar, and "1.5.0" gives
		 * deploy.jar.
		 */
		public String getDeploymentLib() {
			if ((version.compareTo("1.3.1") >= 0)
					&& (version
							.compareTo("1.4.1_07") <= 0)) {
				return home + File.separator + "lib" + File.separator
						+ "jaws.jar";
			} else if ((version
					.compareTo("1.4.2") >= 0)
					&& (version
							.compareTo("1.4.2_19") <= 0)) {
				return home + File.separator + "lib" + File.separator
						+ "plugin.jar";
			} else {
				return home + File.separator + "lib" + File.separator
						+ "deploy.jar";
			}
		}

		public String toString() {
			return version + " | " + home;
		}
	}

	/**
	 * 
	 * Class to read console
	 * 
	 */
	private static class StreamReader extends Thread {

		private InputStream is;

		private Writer writer = new StringWriter();

		public StreamReader(InputStream is) {
			this.is = is;
		}

		public void run() {
			try {
				int c;
				while ((c = is.read()) != -1)
					writer.write(c);
			} catch (IOException e) {
				// On a read error the trace is printed and the output read so far is kept.
				e.printStackTrace();
			}
		}

		/**
		 * Complete only after the thread has been joined, as both runCommand overloads do.
		 */
		public String getResult() {
			return writer.toString();
		}
	}
	
	private static final String CACHE_TAG = "oracle.formsFT.helper.cacheEnabled";
	/**
	 * An absent property means enabled. Any other value counts as true only when it equals "true"
	 * ignoring case, so "yes" gives false.
	 */
	public static boolean isCachedEnabled()
	{
		String flag = System.getProperty(CACHE_TAG);
		if(flag == null) return true;
		try{
			boolean b = Boolean.valueOf(flag).booleanValue();
			return b;
		}catch(Exception e)
		{
			return true;
		}
	}
	
	/**
	 * Starts the executable and waits for it. It then diffs the javaw.exe PIDs listed before and
	 * after to find one new process, and kills it by PID. The sleeps give the new process time to
	 * appear and then to end. When no single new PID is found, -1 is passed to taskkill.
	 */
	private static void startAndCloseJPL(String jplPath) throws Exception
	{
		List<Integer> before = getAllProcess();
		Process p = Runtime.getRuntime().exec(jplPath);
		p.waitFor();
		Thread.sleep(2000);
		
		List<Integer> after = getAllProcess();
		int pid = getNewProcess(before, after);
		
		Thread.sleep(500);
		killProcessByID(pid);
		Thread.sleep(2000);
	}
	
	private static void killProcessByID(int pid) throws Exception
	{
		// Uses the Windows taskkill command; the method waits for it to finish but does not look
		// at its exit status.
		String command = "taskkill /PID " + pid;
		Process p = Runtime.getRuntime().exec(command);
		p.waitFor();
	}
	
	/**
	 * Reads headerless tasklist rows (/NH) filtered to javaw.exe. Each row is split on whitespace,
	 * and its second field is kept when it parses as an integer. For example, "javaw.exe 4312
	 * Console 1 25,000 K" adds 4312. An informational row whose second word is not a number is
	 * skipped.
	 */
	private static List<Integer> getAllProcess() throws Exception
	{
		List<Integer> r = new ArrayList<Integer>();
		
		String command = "tasklist /FI \"IMAGENAME eq javaw.exe\" /NH";
    	Process proc = Runtime.getRuntime().exec(command);
    	InputStream stdin = proc.getInputStream();
    	InputStreamReader isr = new InputStreamReader(stdin);
    	BufferedReader br = new BufferedReader(isr);
    	String line = null;
    	while ( (line = br.readLine()) != null)
    	{
    		line = line.trim();
    		if(line.length() > 0)
    		{
	    		String [] x = line.split("\\s+");
	    		if(x.length >= 2 && isInteger(x[1]))
	    		{
	    			r.add(Integer.parseInt(x[1].trim()));
	    		}
    		}
    	}
    	// Waits only after the output has been read to the end, so the child cannot block on a
    	// full pipe.
    	proc.waitFor();
		return r;
	}
	
	/**
	 * Requires exactly one more PID after than before. Before [10,20] and after [10,20,35] give
	 * 35. Any other size difference, or a swap such as after [10,30,35], gives -1. Each x is an
	 * Integer, so remove works by value, not by index, and the caller's list b is changed in
	 * place.
	 */
	private static int getNewProcess(List<Integer> a, List<Integer> b)
	{
		if(b.size() != a.size() + 1) return -1;
		
		for(Integer x : a)
		{
			b.remove(x);
		}
		
		if(b.size() != 1) return -1;
		
		return b.get(0).intValue();
	}
	
	private static boolean isInteger(String s)
	{
		// Any failure gives false, including a NullPointerException from null input.
		try{
			Integer.parseInt(s.trim());
			return true;
		}catch(Exception e)
		{
		}
		return false;
	}
	
	public abstract void createFormsOatsDirectory() throws Exception;
	
	public abstract void createFormsTempDirectory() throws Exception;

	/**
	 * Builds a JREInfo from the cached last-listed JRE, which starts java -version again. With no
	 * JRE found, jrePluginInfo is null and getHome throws NullPointerException. canProceed reports
	 * whether a JRE will be found.
	 */
	public JREInfo getFormsAppletJrePath() throws Exception {
		JREPluginInfo jrePluginInfo = getMaxInstalledJREPlugin();
		String path = jrePluginInfo.getHome();
		JREInfo jreInfo = new JREInfo(path);
		return jreInfo;
	}
	
}
