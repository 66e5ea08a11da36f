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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * <li>the class of java Installer</li>
 */
public abstract class Installer {

    public static final String ARGS_TEMPLATE_JRE = "FormsHelper.startup.args.jre";
    public static final String PATH_SEPARATOR_TAG = "%PATHSEPARATOR%";
    public static final String MAINCLASS_JREINSTALLER = "oracle.oats.scripting.modules.forms.common.helperInstaller.JREHelperInstaller";
    public static final String CACHE_KEY_INSTALLEDJRE = "Installed_JRE";
    public static final String CACHE_KEY_INSTALLEDJINIT = "Installed_Jinitiator";
    public static final File PATH_FORMSFT_TEMP_HOME = new File(System
            .getProperty("java.io.tmpdir"), "OpenScript_FormsFT");

    protected Map<String, File> optMap;
    protected File optTemplate;
    protected File crackerHome;
    protected File jreInstaller;
    protected File jinitiatorInstaller;
    protected String formsFtPolicyFilePath;
    protected File accessibilityPropertiesPath;
    protected List<File> extJarFiles;

    
    private boolean installed = false;
    private JREPluginInfo maxJREPlugin;

    private static final String FORCE_FRESH_INSTALL = "forms.forcefreshinstall";

    private static final Logger m_logger = Logger.getLogger(Installer.class.getName());
    // stdErr lines containing these messages are logged instead of treated as errors
    private static final String[] ignoreErrorMessages = new String[]{"Picked up JAVA_TOOL_OPTIONS:","Picked up _JAVA_OPTIONS:"};
    private static final String CACHE_TAG = "oracle.formsFT.helper.cacheEnabled";
    
    /**
     * Constructor
     */
    public Installer(File optTemplate, Map<String, File> optMap,
            File crackerHome, File jreInstaller, File jinitiatorInstaller) {
        this.optTemplate = optTemplate;
        this.optMap = optMap;
        this.crackerHome = crackerHome;
        this.jreInstaller = jreInstaller;
        this.jinitiatorInstaller = jinitiatorInstaller;
    }

    /**
     * set formsFtPolicyFilePath property
     */
    public void setFormsFtPolicyFilePath(String policyFilePath) {
        this.formsFtPolicyFilePath = policyFilePath;
    }

    /**
     * set accessibilityProperties property
     */
    public void setAccesibilityPropertiesFilePath(
            File accessibilityPropertiesPath) {
        this.accessibilityPropertiesPath = accessibilityPropertiesPath;
    }

    /**
     * set ExtJarFiles property
     */
    public void setExtJarFiles(List<File> jarFiles) {
        this.extJarFiles = jarFiles;
    }

    /**
     * The method is to verify whether the passed in JRE version is forbidden
     * officially (OpenScript does not support). JRE ver < 1.6.0_10 are not
     * supported officially.
     * 
     * @param jreHome
     *            the path of JRE_HOME
     * @throws Exception
     *             if the passed in jre version is forbidden officially
     */
    public void verifyJREIsOfficiallyForbidden(String jreHome)
            throws Exception {
        JREInfo jre = new JREInfo(jreHome);
        // Only the version string from the JRE's own "-version" banner is used; a JRE whose banner
        // cannot be parsed fails in the JREInfo constructor before this check.
        if (JREHelperInstaller.isForbiddenOfficially(jre.getVersion())) { 
            throw new Exception("Unsupported JRE version: " + jre.getVersion()
                    + "(" + jre.getHome() + "): "
                    + "OpenScript supports JRE "
                    + "1.6.0_10" + " and above. "
                    + "Please uninstall this version to avoid any failures. ");
        }
    }

    /**
     * try to install the plugins for dynamic and static modes
     * 
     * @throws Exception
     *             if no JRE is installed
     */
    public void doUserInstall() throws Exception {
        // The base class only checks that a JRE plugin exists; subclasses add the actual install
        // steps after calling this.
        if (!canProceed()) {
            throw new Exception("No JRE installed!");
        }
    }

    /**
     * try to uninstall the plugins for dynamic and static modes
     * 
     * @throws Exception
     *             if no JRE is installed
     */
    public void doUserUninstall() throws Exception {
        if (!canProceed()) {
            throw new Exception("No JRE installed!");
        }

    }

    /**
     * do a static install for the passed in JRE
     * 
     * @throws Exception
     *             if the JRE is missing, forbidden officially or the install fails
     */
    public void doStaticInstall(String jreHome) throws Exception {
        if (!new File(jreHome).exists()) {
            throw new Exception("Can not find specified JRE: " + jreHome + ".");
        }
        JREInfo jre = new JREInfo(jreHome);
        // jre is never null here, since a constructor either returns an object or throws.
        if (jre != null
                && JREHelperInstaller.isForbiddenOfficially(jre.getVersion())) {
            throw new Exception("DO not support JRE: " + jreHome + ".");
        }
        try {
            staticInstall(jreHome);
        }

        catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            // Only the first line of the message is inspected; a message whose first line is empty
            // (pos 0) or that has no line separator at all (pos -1) is rethrown unchanged.
            int pos = (msg == null) ? -1 : msg.indexOf(System.getProperty("line.separator"));
            // A first line such as "xyz java.lang.RuntimeException: bad home" is rethrown as an
            // Exception with message "bad home", keeping the original as its cause.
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
     * to uninstall a static JRE
     * @param jreHome the home directory of the passed in JRE
     * @throws Exception if the JRE home does not exists
     */
    public void doStaticUninstall(String jreHome) throws Exception {
        if (!new File(jreHome).exists()) {
            throw new Exception("Can not find specified JRE: " + jreHome + ".");
        }
        staticUninstall(jreHome);
    }

    /**
     *  do a dynamic install
     * @param jres the array contains the list of detected dynamic JRE versions
     * @return the list of JREs installed successfully installed
     * @throws Exception
     */
    public List<JREPluginInfo> doDynamicInstall(JREPluginInfo[] jres)
            throws Exception {
        try {
            return dynamicInstall(jres);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            // Same unwrapping as in doStaticInstall: only a first line ending in
            // "java.lang.RuntimeException: <text>" is shortened to <text>; anything else is
            // rethrown as it is.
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
     * A dynamic install issues a runtime/operating level change to add a plugin to an installed JRE.
     * @param jres - An array of Java Runtime Environments IDs and their corresponding homes.  This list should contain the verified
     * runtimes capable of being updated with the plugin.
     * @return A list of JRE Plugin information resulting from the plugin.
     * @throws Exception - if either all the JREs could not be modified or if there is an unexpected failure.
     */
    protected abstract List<JREPluginInfo> dynamicInstall(JREPluginInfo[] jres)
            throws Exception;

    /**
     * @throws Exception if the static installation was unsuccessful.
     */
    protected void staticInstall(String jreHome) throws Exception {
        // do nothing
    }

    protected void staticUninstall(String jreHome) throws Exception {
        // do nothing
    }

    /**
     * This enumeration represents the different status of static JRE plugin installs.
     * <li><code>ENABLED</code> - represents a working static install which is consistent with the JRE plugin version across x86 and x64 (Windows) installations.
     * <li><code>DISABLED</code> - represents that no static install is present.
     * <li><code>MISMATCH</code> - represents that the static plugin is out of sync with the current JRE plugin version.  This is not necessarily a bad
     * thing however and depends on which JRE is selected (e.g. the Default JRE). 
     */
    public static enum StaticInstallStatus {
 ENABLED, DISABLED, MISMATCH
    }

    /**
     * This method will verify the static install scenario.
     * @param jreHome the home directory of the JRE to check.
     * @return a static plugin status reflecting the current status of the static install.
     */
    public StaticInstallStatus verifyStaticInstall(String jreHome) {
        return StaticInstallStatus.DISABLED;
    }

    /**
     * return true if the Installer class can proceed with install/uninstall.
     * plugins
     */
    public boolean canProceed() {
        // True once getInstalledJREPluginList has returned at least one entry.
        return getMaxInstalledJREPlugin() != null;
    }

    /**
     * method to run a cmd
     */
    protected String runCommand(String javaBin, String[] params)
            throws Exception {
        File bin = new File(javaBin);
        if (!bin.exists()) {
            throw new Exception(javaBin + " does not exist");
        }

        String[] cmdarr;
        int i;
        // A null params array is treated as no arguments.
        int paramsLen = (params == null) ? 0 : params.length;

        List cmdList = new ArrayList();

        cmdList.add(javaBin);

        for (i = 0; i < paramsLen; i++) {
            cmdList.add(params[i]);
        }

        cmdarr = (String[]) cmdList.toArray(new String[cmdList.size()]);

        Process p = Runtime.getRuntime().exec(cmdarr);

        // Both streams are drained on their own threads before waitFor, so a child that fills its
        // stdout or stderr pipe cannot block while this thread waits for it to exit.
        StreamReader errorLog = new StreamReader(p.getErrorStream());
        StreamReader outputLog = new StreamReader(p.getInputStream());

        errorLog.start();
        outputLog.start();

        p.waitFor();

        // make sure to get everything from Stream
        errorLog.join();
        outputLog.join();

        // Any stderr output wins over stdout; "java -version" prints its banner on stderr, which
        // is what JREInfo parses.
        if (!"".equals(errorLog.getResult())) {
            return errorLog.getResult();
        } else {
            return outputLog.getResult();
        }
    }

    /**
     * method to run a cmd
     */
    protected String runCommand(String javaBin, String cpLib, String[] params,
            String mainClass, String[] args) throws Exception {
        File bin = new File(javaBin);
        if (!bin.exists()) {
            throw new Exception(javaBin + " does not exist");
        }

        String[] cmdarr;
        int i;
        int paramsLen = (params == null) ? 0 : params.length;
        int argsLen = (args == null) ? 0 : args.length;

        List cmdList = new ArrayList();

        cmdList.add(javaBin);
        cmdList.add("-cp");
        cmdList.add(cpLib);
        
        boolean debug = false;
        // Fixed to false, so the JDWP options below are never added; when enabled they go before
        // params and the main class, because JVM options must precede the class name.
        if (debug)
        {
            cmdList.add("-Xdebug");
            cmdList.add("-Xnoagent");
            cmdList.add("-Djava.compiler=NONE");
            cmdList.add("-Xrunjdwp:transport=dt_socket,server=y,suspend=y,address=5012");
        }

        for (i = 0; i < paramsLen; i++) {
            cmdList.add(params[i]);
        }

        cmdList.add(mainClass);

        for (i = 0; i < argsLen; i++) {
            cmdList.add(args[i]);
        }

        cmdarr = (String[]) cmdList.toArray(new String[cmdList.size()]);

        Process p = Runtime.getRuntime().exec(cmdarr);

        StreamReader errorLog = new StreamReader(p.getErrorStream());
        StreamReader outputLog = new StreamReader(p.getInputStream());

        errorLog.start();
        outputLog.start();

        p.waitFor();

        // make sure to get everything from Stream
        errorLog.join();
        outputLog.join();
        
        String errorLogString = errorLog.getResult();
        
        if (!"".equals(errorLogString))
        {
            // Each stderr line is checked on its own; the first line not matching
            // ignoreErrorMessages throws with the full stderr text, and lines seen before it are
            // still logged as warnings.
            String [] errorLogStrings = errorLogString.split("\n");
            
            for (i = 0; i < errorLogStrings.length; i++)
            {
                boolean ifShouldIgnore = false;
                
                for (int j = 0; j < ignoreErrorMessages.length; j++)
                {
                    if (errorLogStrings[i].contains(ignoreErrorMessages[j]))
                    {
                        ifShouldIgnore = true;
                        break;
                    }
                }
                
                if (ifShouldIgnore)
                {
                    m_logger.warn(errorLogStrings[i]);
                }
                else
                {
                    throw new Exception(errorLogString);
                }
            }
            
            // Reached only when every stderr line matched an ignored message, so the call succeeds
            // with stdout.
            return outputLog.getResult();
        }
        else
        {
            return outputLog.getResult();
        }
    }

    /**
     * method to return JVM options according to current system environment
     */
    protected String getVMOptions() throws Exception {
        InputStream in = null;
        try {
            in = new FileInputStream(optTemplate);
            Properties ps = new Properties();
            ps.load(in);
            String argsToSet = ARGS_TEMPLATE_JRE;
            String formsHelperArgs = ps
                    .getProperty(ARGS_TEMPLATE_JRE);

            // A missing or blank template entry is an error rather than producing an empty option
            // string.
            if (formsHelperArgs == null || "".equals(formsHelperArgs.trim())) {
                throw new Exception("[" + ARGS_TEMPLATE_JRE
                        + "] not found in jvmOpt.template: " + optTemplate);
            }

            // replaceAll treats the tag as a regex and the replacement as a replacement string, so
            // ";" or ":" are inserted literally here, but a map key holding regex characters would
            // be matched as a pattern.
            formsHelperArgs = formsHelperArgs.replaceAll(PATH_SEPARATOR_TAG,
                    File.pathSeparator);

            Iterator<Map.Entry<String, File>> itr = optMap.entrySet()
                    .iterator();
            while (itr.hasNext()) {
                Map.Entry<String, File> entry = itr.next();
                String argName = entry.getKey();
                File argVal = entry.getValue();
                // Each optMap key is substituted with the absolute path of its file, or with
                // "<NULL>" or "<INVALID PATH:...>" from formatPath, so a missing file shows up in
                // the generated arguments instead of failing here.
                formsHelperArgs = formsHelperArgs.replaceAll(argName,
                        Matcher.quoteReplacement(formatPath(argVal)));
            }
            return formsHelperArgs;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * RuleEngine Cached JRE Deployment, when FormsRuleEngien has been launch
     */
    protected abstract File getCachedJREDeployment();

    /**
     * RuleEngie Cached JRE Deployment's BAK, when FromsFT startup and restore
     * deployment.
     */
    protected abstract File getJREDeploymentBak();

    /**
     * The current JRE Deployment that will be used launch any applets.
     */
    protected abstract File getJREDeployment();

    /**
     * Getting the ini file used by RuleEngine to cache the JRE deployment
     */
    protected abstract File getCachedJREDeploymentIni();

    /**
     * Check current when is FormsFT startup, regarding to clear the Forms
     * cached files, JRE deployments if ture
     */
    protected abstract boolean needFreshInstall();

    /**
     * return all detected JRE versions as a string
     */
    protected String getAllDetectedJREVersion(List<JREPluginInfo> jreInfos) {
        // A null list gives null, an empty list gives "", and a list of 1.6.0_45 and 1.7.0_10
        // gives "1.6.0_45,1.7.0_10".
        if (jreInfos == null)
            return null;
        StringBuilder detectedJREs = new StringBuilder();
        JREPluginInfo ji;
        for (int i = 0; i < jreInfos.size(); i++) {
            ji = jreInfos.get(i);
            detectedJREs.append(ji.getVersion());
            if (i < jreInfos.size() - 1) {
                detectedJREs.append(",");
            }
        }

        return detectedJREs.toString();
    }

    /**
     * return JREInfo which has the max version
     */
    private JREPluginInfo getMaxInstalledJREPlugin() {
        // The result is cached once found; when the list is empty, nothing is cached and the list
        // is queried again on the next call.
        if (maxJREPlugin == null) {
            Vector<JREPluginInfo> allJREs = getInstalledJREPluginList();
            if (allJREs == null){
                return null;
            }
            
            int size = allJREs.size();
            if (size > 0) {
                // The last entry is taken as the highest version, so getInstalledJREPluginList
                // must return plugins in ascending version order.
                maxJREPlugin = allJREs.get(size - 1);
            }
        }

        return maxJREPlugin;
    }


    /**
     * The method to format a passed in path.
     * @param path the path of path to decorate
     * @return a formatted path name.
     */
    public String formatPath(File path) {
        // The markers are returned in place of a path so they show in the built JVM arguments.
        if (path == null) {
            return "<NULL>";
        } else if (!path.exists()) {
            return "<INVALID PATH:" + path + ">";
        }
        return path.getAbsolutePath();
    }

    /**
     * return the java executable name appropriate for the platform.
     */
    protected abstract String getJavaBin();

    /**
     * return the list installed jre plugin information as JREPluginInfo objects
     */
    public abstract Vector<JREPluginInfo> getInstalledJREPluginList();

    /**
     * Utility class to pick the JRE version out of its full version string
     */
    public class JREInfo {
        private String version;
        private String home;
        private String majarVersion;
        private String updateVersion;
        private String identifier;

        public JREInfo(String home) throws Exception {
            this.home = home;
            initVersion();
        }

        private void initVersion() throws Exception {
            String javaBin = home
                    + (home.endsWith(File.separator) ? "" : File.separator)
                    + "bin" + File.separator + getJavaBin();

            String result = runCommand(javaBin, new String[] { "-version" });

            final String startTag = "java version \"";

            // Expects a banner like java version "1.6.0_45-b06". A banner without this tag gives
            // quoteStart -1 and fails with an exception.
            int quoteStart = result.indexOf(startTag);
            if (quoteStart < 0) {
                throw new Exception("Can not read JRE version from: " + javaBin);
            }
            int quoteEnd = result.indexOf("\"", quoteStart + startTag.length());

            version = result.substring(quoteStart + startTag.length(),
                    quoteEnd);

            // For "1.6.0_45-b06": majarVersion "1.6.0", updateVersion "45", identifier "b06". For
            // "1.7.0-ea": majarVersion "1.7.0", no update, identifier "ea".
            int splitIndex = version.indexOf("_") >= 0 ? version.indexOf("_")
                    : version.indexOf("-");

            if (splitIndex >= 0) {
                majarVersion = version.substring(0, splitIndex);
            } else {
                majarVersion = version;
            }

            if (version.indexOf("_") >= 0) {
                int updateStart = version.indexOf("_") + 1;
                int updateEnd = version.indexOf("-") >= 0 ? version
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

        public int getUpdateVersion() {
            // A missing update part counts as 0; a non-numeric one makes parseInt throw
            // NumberFormatException.
            if (updateVersion != null && updateVersion.length() > 0) {
                return Integer.parseInt(updateVersion);
            } else {
                return 0;
            }
        }
    }

    /**
     * Utility class to hold JRE version and home information in a list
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

        public String getFullJavaBin(String bin) {
            return home + File.separator + "bin" + File.separator + bin;
        }

        public String getDeploymentLib() {
            // The version ranges are compared as plain strings, not numerically, so "1.4.1_10"
            // sorts before "1.4.1_07" and "1.10" before "1.3.1"; anything outside the two ranges
            // falls through to deploy.jar.
            if (version.compareTo("1.3.1") >= 0
                    && version.compareTo("1.4.1_07") <= 0) {
                return home + File.separator + "lib" + File.separator
                        + "jaws.jar";
            } else if (version.compareTo("1.4.2") >= 0
                    && version.compareTo("1.4.2_19") <= 0) {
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
     * Utility class to cache the stream output from a process's stdErr.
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

                // Reads one character at a time until end of stream; an IOException stops reading
                // and leaves whatever was collected so far as the result.
                while ((c = is.read()) != -1) {
                    writer.write(c);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public String getResult() {
            return writer.toString();
        }
    }

    /**
     * return a list of Jinitiator plugin information
     */
    public Vector<JREPluginInfo> getInstalledJInitiatorList() {
        return null;
    }
    

    /**
     * Check whether caching is enabled by reading the system property
     * oracle.formsFT.helper.cacheEnabled. By default, the cache is enabled;
     * pass -Doracle.formsFT.helper.cacheEnabled=false to disable it.
     * @return <code>true</code> to enable caching; <code>false</code> to disable
     */
    public static boolean isCachedEnabled()
    {
        String flag = System.getProperty(CACHE_TAG);
        
        if (flag == null)
            return true;
        
        try
        {
            // Boolean.valueOf does not throw; any value other than "true" in any case turns
            // caching off.
            return Boolean.valueOf(flag);
        }
        catch (Exception e)
        {
            return true;
        }
    }

    private static void startAndCloseJPL(String jplPath) throws Exception {
        // The new applet process is found by comparing javaw.exe pids before and after launching;
        // any other javaw started or ended in between makes getNewProcess return -1.
        List<Integer> before = getAllProcess();
        Process p = Runtime.getRuntime().exec(jplPath);
        p.waitFor();
        // The sleeps give the launched process time to appear in tasklist and to shut down after
        // taskkill.
        Thread.sleep(2000);

        List<Integer> after = getAllProcess();
        int pid = getNewProcess(before, after);

        Thread.sleep(500);

        // pid may be -1 when no single new process was found; it is passed to taskkill as it is.
        killProcessByID(pid);
        Thread.sleep(2000);
    }

    /**
     * Kill a running forms java process with specified process ID
     * 
     * @param pid
     *            Process ID.
     * @throws Exception
     */
    private static void killProcessByID(int pid) throws Exception {
        String command = "taskkill /PID " + pid;
        Process p = Runtime.getRuntime().exec(command);
        p.waitFor();
    }

    /**
     * Get current process list
     * 
     * @return List<Integer> - List of pids of the running javaw processes.
     * @throws Exception
     */
    private static List<Integer> getAllProcess() throws Exception {
        List<Integer> r = new ArrayList<Integer>();
        String command = "tasklist /FI \"IMAGENAME eq javaw.exe\" /NH";
        Process proc = Runtime.getRuntime().exec(command);
        InputStream stdin = proc.getInputStream();
        InputStreamReader isr = new InputStreamReader(stdin);
        BufferedReader br = new BufferedReader(isr);
        String line = null;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.length() > 0) {
                // tasklist /NH lines look like "javaw.exe  1234 Console 1 20,000 K", so the second
                // column is the pid; other lines, such as an info message when nothing matches,
                // are skipped by the integer check.
                String[] x = line.split("\\s+");
                if (x.length >= 2 && isInteger(x[1])) {
                    r.add(Integer.parseInt(x[1].trim()));
                }
            }
        }

        proc.waitFor();

        return r;
    }

    /**
     * Get single pid which is newly added since the previous call to
     * getAllProcess(). Return value of -1 means something unexpected is seen
     * while performing calculation.
     * 
     * @param a the pids before the process was started
     * @param b the pids after the process was started
     * @return the new pid, or -1
     */
    private static int getNewProcess(List<Integer> a, List<Integer> b) {
        // Exactly one more pid is required after the launch; any other difference, including
        // processes that exited, gives -1.
        if (b.size() != a.size() + 1) {
            // Something wrong. never have new process added
            return -1;
        }

        // get new pid
        for (Integer x : a) {
            // This changes the caller's "after" list; remove(Object) is used because x is an
            // Integer, so pids are removed by value rather than by index.
            b.remove(x);
        }

        if (b.size() != 1) {
            // unexpected happened (2 or more process added).
            return -1;
        }

        return b.get(0);
    }
    
    private static boolean isInteger(String s)
    {
        try
        {
            Integer.parseInt(s.trim());
            return true;
        }
        catch (Exception e) {}
        
        return false;
    }
    
    /**
     * create C:\Oatsuser\formirt\ folder for writing the JPL when launch FormsFT applications
     */
    public abstract void createFormsOatsDirectory() throws Exception;
    
    /**
     * create the temp folder for writing logs
     */
    public abstract void createFormsTempDirectory() throws Exception;
    
    /**
     * get the JRE of the max installed JRE plugin to launch Forms applets
     */
    public JREInfo getFormsAppletJrePath() throws Exception {
        // Throws NullPointerException when no JRE plugin is installed; callers are expected to
        // check canProceed first.
        JREPluginInfo jrePluginInfo = this.getMaxInstalledJREPlugin();
        
        String path = jrePluginInfo.getHome();
        

        return new JREInfo(path);
    }
}
