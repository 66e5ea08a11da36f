/*
 * Runs one test script from the command line and reports its results back to a server. `main`
 * reads the arguments and, if a package XML is given, takes the script, workspace, repository and
 * server details from it. It then builds run options with a unique result folder, creates and
 * starts an agent that has the single instance as its event listener, and blocks reading console
 * commands. When the agent reports `onFinished`, or when startup fails with -1, the results are
 * zipped in memory with the package file and a summary and POSTed to the server named in the
 * package. `main` must fill the static fields `packagePath`, `resultPath`, `m_package` and
 * `exceptionString` before `onFinished` reads them, and each normal path through `onFinished` ends
 * the process.
 */
package oracle.oats.jagent.applications.otm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.repository.RepositoryProviderFactory;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jwgPro.CommandlineBundleBindEventListener;
import oracle.oats.jwgPro.CommandlinePlugin;
import oracle.oats.jwgPro.JWGController;
import oracle.oats.jwgPro.JWGLauncherEntryPoint;
import oracle.oats.jwgPro.PluginFramework;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJobHeader;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;

/**
 * Serves both as the program's entry point and as the agent's event listener, where only
 * `onFinished` and `onPageEnd` act on events.
 */
public class OTMLauncherEntryPoint extends JWGLauncherEntryPoint implements
		IJavaAgentEventListener {
	private static final ScriptPackageFactory DEFAULT_SCRIPT_PACKAGE_FACTORY = ScriptPackageFactory
			.getInstance(RepositoryProviderFactory.getDefaultInstance());

	/**
	 * The agent that `main` creates; the console's stop and abort commands act on it.
	 */
	private static AbstractJavaAgent g_runningVU = null;
	/**
	 * Built when the class loads, so `main` can register it as the listener and call the instance
	 * helpers before the agent exists.
	 */
	private static OTMLauncherEntryPoint g_theOnlyInstance = new OTMLauncherEntryPoint();
	/**
	 * Stays null unless `-package` is given, and `onFinished` then skips posting.
	 */
	private static Package m_package;
	/**
	 * Replaced by the `-package` argument; `onFinished` copies whatever file this names into the
	 * zip as package.xml.
	 */
	private static String packagePath = "c:\\results\\Session1\\package.xml";
	/**
	 * Overwritten in `main` with a per-run folder before any agent runs.
	 */
	private static String resultPath = "c:\\tempResults";
	/**
	 * Set by `main` when startup fails and shown in the HTML page that `writeDetailedResults`
	 * builds.
	 */
	private static String exceptionString = "";
	/**
	 * Name of the archive that `zipDirectory` creates inside the Session1 folder.
	 */
	private static String resultZip = "results.zip";
	/**
	 * Name of the first entry in the posted zip.
	 */
	private static String packageResultZip = "detailedResult.zip";

	/**
	 * Returns the only instance of this OTMLauncherEntryPoint object.
	 * 
	 * @return OTMLauncherEntryPoint
	 */
	private static OTMLauncherEntryPoint getSingleton() {
		return g_theOnlyInstance;
	}

	private static Logger g_logger = Logger
			.getLogger(OTMLauncherEntryPoint.class);

	/**
	 * Command-line entry point. Runs the script named by the arguments or by
	 * the package file and posts the results to the server given in the
	 * package.
	 */
	public static void main(String[] args) throws Exception {
		// Configure system settings
		SystemConfig.Config();

		// Log out the arguments we started with
		if (g_logger.isInfoEnabled()) {
			// Joins the arguments with a trailing space each, so `-jwg a.jwg` logs as "-jwg a.jwg
			// ".
			String argString = null;
			if (args != null) {
				StringBuffer result = new StringBuffer();
				for (int i = 0; i < args.length; i++) {
					result.append(args[i]);
					result.append(" ");

				}
				argString = result.toString();
			}
			g_logger.info("Started with arguments: " + argString);
		}

		// Get the script and repository we shall use to find our script
		String m_repository = null;
		String m_workspace = null;
		String m_scriptName = null;
		String jwgFileName = null;
		// The bound stops one short of the end, so a flag given as the last argument, with no
		// value after it, is ignored.
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equalsIgnoreCase("-defaultRepository")) {
				String sTempRepository = args[++i];
				// Keeps only the text before '=', so "MyRepo=/path/to/repo" gives "MyRepo"; with
				// no '=' or a leading '=' the repository stays unset.
				int tokenIndex = sTempRepository.indexOf("=");
				if (tokenIndex > 0) {
					m_repository = sTempRepository
							.substring(0, tokenIndex);
				}
			}
			if (args[i].equalsIgnoreCase("-workspace")) {
				m_workspace = args[++i];
			}
			if (args[i].equalsIgnoreCase("-script")) {
				m_scriptName = args[++i];
			}

			// A package file overrides any -script, -workspace or -defaultRepository seen before
			// it, but a later one of those flags overrides the package again. onFinished needs
			// m_package for the post URL, so a run without -package posts no results.
			if (args[i].equalsIgnoreCase("-package")) {
				// The later `-script`, `-workspace` and `-defaultRepository` checks see the
				// advanced `i`, so they test the package path itself, not the next flag.
				packagePath = args[++i];
				FileInputStream packageStream = new FileInputStream(packagePath);
				try {
					m_package = PackageXmlReader
							.createPackageFromXml(packageStream);
				} finally {
					packageStream.close();
				}
				m_scriptName = m_package.getScriptFile();
				m_workspace = m_package.getWorkspace();
				m_repository = m_package.getRepository();

			}

			// The value is read without advancing `i`, and the `break` ends this loop, so flags
			// after `-jwg` are not parsed here; `RunOptions` still receives the whole argument
			// array.
			if (args[i].equalsIgnoreCase("-jwg")) {
				jwgFileName = args[i + 1];
				// Strips one pair of surrounding double quotes, so "\"C:\\s\\a.jwg\"" becomes
				// C:\s\a.jwg.
				if ((jwgFileName.charAt(0) == '\"')
						&& (jwgFileName.charAt(jwgFileName.length() - 1) == '\"'))
				{
					jwgFileName = jwgFileName.substring(1,
							jwgFileName.length() - 1);
				}
				break;
			}
		}

		String propertiesPath = null;

		// A separate scan, so `-propertiesPath` is found even when it comes after `-jwg`.
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equalsIgnoreCase("-propertiesPath")) {
				propertiesPath = args[i + 1];
				if ((propertiesPath.charAt(0) == '\"')
						&& (propertiesPath.charAt(propertiesPath.length() - 1) == '\"'))
				{
					propertiesPath = propertiesPath.substring(1,
							propertiesPath.length() - 1);
				}
				break;
			}
		}

		// The default base is the JVM temp folder; a `resultReportFolder` setting moves it.
		resultPath = System.getProperty("java.io.tmpdir") + File.separator
				+ "tempResult" + File.separator + "tempResult";

		RunOptions runOptions = RunOptions.constructFromCmdLineArgs(args);
		String resultPathPassed = runOptions.getSetting(
				"resultReportFolder", "");

		if (resultPathPassed != null && !(resultPathPassed.trim().isEmpty())) {
			resultPath = resultPathPassed + File.separator + "tempResult"
					+ File.separator + "tempResult";

		}

		// The UUID is appended with no separator, giving a folder such as
		// .../tempResult/tempResult3f1c..., so concurrent runs don't share results.
		resultPath += UUID.randomUUID().toString();

		File folder = new File(resultPath);
		if (!(folder.isDirectory() && folder.exists())) {
			folder.mkdirs();
		}

		// Clears any Session1 folder left under this path; `deleteDir` returns false for a missing
		// folder, and that result is ignored.
		deleteDir(new File(resultPath + File.separator + "Session1"));
		// Points the agent's reports at the per-run folder, because `onFinished` reads them from
		// `resultPath/Session1`.
		runOptions.setSetting("resultReportFolder",
				resultPath);

		// Writes the value back so the setting is present as an explicit boolean, defaulting to
		// true, even when the caller never gave it.
		Boolean userSetting = runOptions.getBooleanSetting(
				"browser.closeAfterPlayback", true);
		runOptions.setSetting(
				"browser.closeAfterPlayback",
				userSetting.booleanValue());

		if (propertiesPath != null) {
			// Properties from the file become the base, and the command-line settings are merged
			// into them through `addSettings`.
			RunOptions properties_options = RunOptions
					.constructFromPropertiesFile(propertiesPath);
			properties_options.addSettings(runOptions);

			// A `dbopts` property is turned into databank options, which
			// `setDefaultSettingsForCLI` then leaves alone.
			String db_options = properties_options.getProperty("dbopts");
			if ((db_options != null) && (db_options.length() > 0)) {
				properties_options
						.setDatabankOptions(RunOptions
								.stringToImprovedDbOptions(db_options));

			}
			runOptions = properties_options;
		}

		System.getProperties();

		// Create the JWGController object
		JWGController controller = JWGController.getInstance();
		// The controller gets the repository options before it resolves any script path below.
		controller.setRepositoryOptions(runOptions.getRepositoryOptions());

		// Clean up OATS temporary folder
		OatsTempFolder.cleanOatsTempFolders();
		// Started on its own (not inside an OSGi host), the program runs its plug-in in a framework.
		if (CommandlinePlugin.getDefault() == null)
			PluginFramework.start(CommandlinePlugin.class.getName(),
					oracle.oats.jagent.applications.common.Activator.class.getName(),
					oracle.oats.scripting.modules.basic.api.BasicApiPlugin.class.getName());

		// Create a script package, which at this point isn't actually packaging
		// anything
		// but simply a container of resources for the script
		ScriptPackage scriptPackage = null;

		try {
			// A `-jwg` file wins; the repository, workspace and script lookup runs only when no
			// JWG was given or the package came back null.
			if (jwgFileName != null) {
				scriptPackage = controller.createScriptPackage(jwgFileName);
			}
			if (scriptPackage == null) {
				// Locate the JWG file from repository, workspace and script name
				String jwgFile = controller.getJWGPath(m_repository,
						m_workspace, m_scriptName);
				scriptPackage = controller.createScriptPackage(jwgFile);
			}
		} catch (Exception e) {
			g_logger.error("Failed to create script package from JWG file "
					+ jwgFileName, e);
			exceptionString = e.toString();
			// Reports the failure with code -1, which makes `onFinished` zip an error page instead
			// of the agent's reports.
			getSingleton().onFinished(-1);
			return;
		}

		// Generate the encryption settings for this run
		Map<String, String> encryptionSettings = OTMLauncherEntryPoint
				.generateEncryptionSettings(scriptPackage, runOptions);
		runOptions.setAllEncryptPasswords(encryptionSettings);

		// Runs after the options are final, so it only fills databank options when none came from
		// arguments or properties.
		setDefaultSettingsForCLI(runOptions);

		try {
			System.out.println("Running \""
					+ scriptPackage.getScriptInfo().getName() + "\" ...");
			g_logger.info("Running \""
					+ scriptPackage.getScriptInfo().getName() + "\" ...");
			// The singleton is the listener, so the agent's `onFinished` call triggers the zipping
			// and posting below.
			g_runningVU = controller.createAgent(scriptPackage,
					OTMLauncherEntryPoint.getSingleton(), runOptions);
			g_runningVU
					.addEventListener(new CommandlineBundleBindEventListener(
							g_runningVU.IJavaAgent_GetInfo().getVUserID()));
			controller.startAgent(g_runningVU);
			// Blocks on console input while the agent runs on its own threads.
			OTMLauncherEntryPoint.getSingleton().processCommandInput();
		} catch (Exception e) {
			exceptionString = e.toString();

			getSingleton().onFinished(-1);
			g_logger.error("Unknown failure", e); //$NON-NLS-1$
			System.err.println(e.toString());
			System.exit(-1);
		}

	}

	/**
	 * This method will allow the user a direct line of communication with the
	 * agent via the console. This can be used to stop or abort the agent.
	 */
	private void processCommandInput() {
		try {
			System.out.println("Agent started. Available commands:");
			System.out
					.println("  stop    - Stop the virtual user after it finishes the current iteration.");
			System.out
					.println("  abort   - Abort the virtual user cleanly, before it finishes the current iteration.");
			System.out
					.println("  exit    - Terminate the process immediately");
			System.out.println();
			System.out.println("You may type the above commands at any time.");
			System.out.println();

			// Wait for user to exit
			String line = "";
			// The first read happens only if input is already waiting; otherwise the empty line
			// fails tokenizing, is skipped, and the loop moves on to polling.
			BufferedReader input = new BufferedReader(new InputStreamReader(
					System.in));
			if (System.in.available() > 0) {
				line = input.readLine();
			}

			// Only "exit", in any letter case, ends the loop, and the process then ends with
			// status 0 even if the agent is still running.
			while (!"exit".equalsIgnoreCase(line)) {
				// Parse line for commands
				try {
					StringTokenizer token = new StringTokenizer(line);
					String cmd = token.nextToken();

					if ("stop".equalsIgnoreCase(cmd)) {
						System.out.println("Stopping virtual user (soft stop)");
						g_runningVU.IJavaAgent_RCCStopVUser(true);
					}
					if ("abort".equalsIgnoreCase(cmd)) {
						System.out.println("Stopping virtual user (hard stop)");
						g_runningVU.IJavaAgent_RCCStopVUser(false);
					}
				} catch (NoSuchElementException e) {
					// Skip over empty commands
				} catch (Exception e) {
					System.out.println(e);
				}

				System.out.println();

				// Wait for more input and read again
				int amountToSleep = 100;
				while (!input.ready()) {
					Thread.sleep(amountToSleep);
					if (amountToSleep < 1000)
						amountToSleep += 100;
				}

				line = input.readLine();
			}

		} catch (Exception e) {
			// Any failure reading the console also falls through to the exit below.
			System.err.println(e);
			System.out.print(">> ");
		}

		System.out.println("User exited via console.");
		System.exit(0);

	}

	@SuppressWarnings("unused")
	private static void printUsage() {

		System.out
				.print("Usage: <JWGLauncherEntryPoint -jwg|runScript.bat> pathToScriptJWGFile [runOptions]\n"
						+ "\t-iterations n\n"
						+ "\t\tRun n iterations of the script\n"
						+ "\t-dboptions alias:index:mode,...\n"
						+ "\t\tSpecify which databank records to use when playing back the script\n"
						+ "\t-logLocalVUDisplay\n"
						+ "\t\tCreate VUDisplay.txt and VUDisplay.csv output files in the jagent folder\n"
						+ "\t-iterationDelay n\n"
						+ "\t\tPause for n seconds between iterations\n"
						+ "\t-delayPercentage mode\n"
						+ "\t\tSpecify how long to delay between steps in a script\n");

	}

	public OTMLauncherEntryPoint() {

	}

	/**
	 * These callbacks are left empty; the console commands reach the agent directly, not through
	 * `onRCCStopVUser`.
	 */
	@Override
	public void onFailOneTransaction(IScriptResult scriptResult) {
	}

	@Override
	public void onFinished(long lastTimeFinish) {
		/**
		 * Zip the results, the package file and the summary report, and post
		 * the zip to the servlet given in the package.
		 */

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			ZipOutputStream out = new ZipOutputStream(bos);

			try {
				out.putNextEntry(new ZipEntry(packageResultZip));
				// -1 is the failure code passed from `main`: an HTML page with the exception text
				// is written into Session1 and copied in place of the agent's reports.
				if (lastTimeFinish == -1) {

					new File(resultPath, "Session1").mkdirs();
					OutputStream resultStream = new FileOutputStream(
							resultPath + File.separator + "Session1"
									+ File.separator + "detailedResults.htm");
					try {
						getSingleton().writeDetailedResults(resultStream);
					} finally {
						resultStream.close();
					}
					getSingleton().writeResults(
							out,
							resultPath + File.separator + "Session1"
									+ File.separator + "detailedResults.htm");
				} else {

					// On success the top-level files of Session1 are first packed into `resultZip`
					// there, and that archive is copied into the outgoing zip.
					out.putNextEntry(new ZipEntry("detailedResults.zip"));
					System.out.println("ResultPath is" + resultPath);
					getSingleton().zipDirectory(
							resultPath + File.separator + "Session1", resultZip);
					getSingleton().writeResults(
							out,
							resultPath + File.separator + "Session1"
									+ File.separator + resultZip);
				}
				out.closeEntry();
			} catch (Exception e) {
				g_logger.error("Failure when zipping results", e);
				System.err.println(e.toString());
				System.exit(-1);
			}

			// Copies the package file, or the default path when no `-package` was given; if that
			// file can't be opened, `writeResults` leaves the entry empty.
			out.putNextEntry(new ZipEntry("package.xml"));
			getSingleton().writeResults(out, packagePath);
			out.closeEntry();

			out.putNextEntry(new ZipEntry("results.xml"));
			// On failure an empty Script element stands in for the summary; otherwise
			// generalReport.xml is used, and `writeResults` may fall back to another *Report.xml
			// file in Session1.
			if (lastTimeFinish == -1) {
				getSingleton().writeSummaryResults(out);
			} else {
				getSingleton().writeResults(
						out,
						resultPath + File.separator + "Session1"
								+ File.separator + "generalReport.xml");
			}
			// Closing finishes the zip's central directory, so `bos` holds a complete archive
			// before its bytes are taken below.
			out.close();
		} catch (IOException e) {
			g_logger.error("Exception creating ZIPped results", e);
			System.err.println(e.toString());
			System.exit(-1);
		}

		// the package determines the endpoint of the agent servlet:
		// http://hostname:port/servletmapping
		if (m_package == null) {
			System.out.println("No package given, results are not posted.");
			System.out.println("Agent Finished, exiting.");
			System.exit(0);
		}
		StringBuilder sUrl = new StringBuilder();

		String server = m_package.getServer();
		sUrl.append("http://").append(server);
		int port = m_package.getPort();
		sUrl.append(":").append(port);
		sUrl.append(m_package.getServletMapping());

		// The whole zip is sent from memory as the POST body.
		byte[] zipBytes = bos.toByteArray();

		// new browser instance will post result
		BrowserConfig cfg = new BrowserConfig(
				new CaseInsensitiveProperties(System.getProperties()));
		RBrowser browser = new RBrowser(cfg);
		ArrayList<HTTPJobHeader> alHeaders = new ArrayList<HTTPJobHeader>();
		alHeaders.add(new HTTPJobHeader("User-Agent", "ETesterEx",
				2));
		alHeaders.add(new HTTPJobHeader("FileName", "PlayBackResultsZip.zip",
				1));
		alHeaders.add(new HTTPJobHeader("connection", "close",
				2));

		System.out.println("Posting results to " + sUrl.toString());

		try {
			HTTPJob job = new HTTPJob(new URL(sUrl.toString()), zipBytes, (String) null,
					alHeaders
							.toArray(new HTTPJobHeader[alHeaders.size()]));
			job.setMethod(HTTPJob.HTTPMethod.POST);
			browser.Navigate(job, true);
			browser.Navigate(job);
		} catch (Exception e) {
			g_logger.error("Exception posting ZIPped results to ", e);
			System.err.println("Exception posting ZIPped results to "
					+ sUrl.toString());
			System.exit(-1);
		}
		System.out.println("Agent Finished, exiting.");
		System.exit(0);

	}

	@Override
	public void onHitsEnd(INavResult navResult) {
	}

	@Override
	public void onInitialize(AbstractJavaAgent vu, Master threadPool,
			AgentInfoVUser infor, IDBManagers dbManagers,
			AbstractController controller) {
	}

	@Override
	public void onIterationBegin(IScriptResult iterationResult) {
	}

	@Override
	public void onIterationEnd(IScriptResult iterationResult) {
	}

	@Override
	public void onMergeCounterData(ICounter mergeTo) {
	}

	@Override
	public void onNewDatabankValues(Map dbTable) {
	}

	@Override
	public void onPageEnd(IPageResult pageResult) {
		// Only page-level events are logged; no result data is collected here.
		g_logger.info("page end:" + pageResult.getPageTitle());
	}

	@Override
	public void onPrepareForNewIteration() {
	}

	@Override
	public void onRCCRestart() {
	}

	@Override
	public void onRCCSatisfiedSync() {
	}

	@Override
	public void onRCCSetReport(boolean bReport) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {
	}

	@Override
	public void onRCCStopVUser(boolean soft) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStartScript() {
	}

	@Override
	public void onTransactionEnd(IScriptResult scriptResult) {
	}

	@Override
	public void onStepEnd(IStepResult stepResult) {
	}

	@Override
	public void onBeginStep(IStepResult stepResult) {
	}

	private void writeResults(OutputStream out, String inFileName)
			throws IOException {
		// The extension is taken after the last '.', or "htm" when there is none; it also chooses
		// the fallback search below.
		int index = inFileName.lastIndexOf(".");
		String query = "htm";
		if (index != -1) {
			query = inFileName.substring(index + 1);
		}

		FileInputStream in = null;
		File inFile = new File(inFileName);

		File parent = inFile.getParentFile();

		// When the named file is missing, the first file in its parent whose name contains
		// "Report.<ext>" is used, e.g. a missing generalReport.xml can be replaced by
		// summaryReport.xml.
		if (!inFile.exists() && parent != null && parent.isDirectory()) {
			File[] files = parent
					.listFiles(new QueryFilter(query, true));

			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().indexOf("Report." + query) != -1) {
					inFileName = parent.getAbsolutePath() + File.separator
							+ files[i].getName();
					break;
				}
			}
		}
		System.out.println("FileName " + inFileName);

		// Failure to open is only logged; the method then returns and the caller's zip entry stays
		// empty.
		try {
			in = new FileInputStream(new File(inFileName));
		} catch (Exception e) {
			System.out.println("error finding result report.");
			g_logger.error("error finding result report.", e);
			System.err.println("error finding result report."
					+ e.toString());
		}
		if (in == null) {
			return;
		}
		// The input stream is closed once it has been copied.
		try {
			FileUtility.copyStream(in, out);
		} finally {
			in.close();
		}
	}

	private byte[] loadBytes(String path) throws IOException {
		byte[] b = null;

		// Null, empty or non-file paths are rejected with `FileNotFoundException` before any read.
		if (path == null || "".equals(path)) {
			throw new FileNotFoundException("no path specified");
		}

		File file = new File(path);

		if (!file.exists() || !file.isFile()) {
			throw new FileNotFoundException(path);
		}

		try {
			FileInputStream stream = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			byte[] buf = new byte[512];
			// Copies in 512-byte chunks until `read` returns -1 at end of file.
			for (int len = stream.read(buf); len > 0; len = stream.read(buf)) {
				bos.write(buf, 0, len);
			}

			b = bos.toByteArray();
		} catch (IOException ioe) {
			throw ioe;
		}
		return b;
	}

	/**
	 * Compress the files of the given directory into a zip file placed in
	 * that directory.
	 */
	private void zipDirectory(String dir, String zipfile) throws IOException,
			IllegalArgumentException {
		// Check that the directory is a directory, and get its contents
		File d = new File(dir);
		// Fails before any file is created when `dir` is not a directory.
		if (!d.isDirectory())
			throw new IllegalArgumentException("Not a directory:  " + dir);
		// The listing is taken before the archive is created in the same folder, so the new
		// archive is not packed into itself.
		String[] entries = d.list();
		byte[] buffer = new byte[4096]; // Create a buffer for copying
		int bytesRead;

		// Create a stream to compress data and write it to the zipfile
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(
				dir, zipfile)));

		// Loop through all entries in the directory
		for (int i = 0; i < entries.length; i++) {
			File f = new File(d, entries[i]);
			// Only top-level files are stored, under their bare names, so nested report folders
			// are left out.
			if (f.isDirectory())
				continue; // Don't zip sub-directories
			FileInputStream in = new FileInputStream(f); // Stream to read file
			ZipEntry entry = new ZipEntry(entries[i]); // Make a ZipEntry
			out.putNextEntry(entry); // Store entry

			while ((bytesRead = in.read(buffer)) != -1)
				// Copy bytes
				out.write(buffer, 0, bytesRead);
			in.close(); // Close input stream
		}
		out.close(); // Close output stream
	}

	private static boolean deleteDir(File dir) {
		// Deletes depth-first and stops at the first child that can't be deleted, leaving the rest
		// in place; a missing path returns false from `delete`.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * Accepts files by extension for `writeResults`' fallback search, with extensions given as a
	 * '|'-separated list.
	 */
	class QueryFilter implements FileFilter {
		private List<String> m_types = null;

		private boolean m_allowDirs = false;

		public QueryFilter(String filter, boolean allowDirs) {
			this.m_allowDirs = allowDirs;
			// Null or "*" leaves `m_types` null, and `accept` then lets every file through.
			if ((filter == null) || filter.equals(ANY)) {
				return;
			}

			m_types = new ArrayList<String>();

			// Splits on '|', so "xml|htm" yields ["xml", "htm"]; a filter without '|' yields a
			// single type.
			int index = filter.indexOf(FILTER_SEPARATOR);

			while (index >= 0) {
				String type = filter.substring(0, index);
				filter = filter.substring(index + 1);
				index = filter.indexOf(FILTER_SEPARATOR);
				m_types.add(type);
			}

			m_types.add(filter);
		}

		protected static final char FILTER_SEPARATOR = '|';

		protected static final String ANY = "*";

		protected static final char DOT = '.';

		/**
		 * Returns true if this file should be present in the list of available
		 * files.
		 * 
		 * @param file
		 *            the file in question
		 * @return boolean indicating if file should be displayed in list
		 */
		public boolean accept(File file) {
			if (m_types == null) {
				return true;
			}

			// Directories pass only when `allowDirs` is set; otherwise they are judged by their
			// name's extension like files.
			if (file.isDirectory() && m_allowDirs) {
				return true;
			}

			String name = file.getName();
			int index = name.lastIndexOf(DOT);

			if (index < 0) {
				return false;
			}

			// Only the text after the last dot counts, so "a.tar.gz" matches "gz", compared
			// ignoring case; a name without a dot never matches.
			String extension = name.substring(index + 1);

			for (int i = 0; i < m_types.size(); i++) {
				if (extension.equalsIgnoreCase(m_types.get(i))) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Use all databanks from the first record, looping forever, when no
	 * databank options are given.
	 */
	private static void setDefaultSettingsForCLI(RunOptions options) {
		// Runs only for null or empty databank options; options given on the command line or in a
		// properties file are kept as they are.
		if (options.getDatabankOptions() == null
				|| options.getDatabankOptions().length == 0) {
			DatabankOptions dbOption = new DatabankOptions();
			dbOption.setAlias("*");
			dbOption.setStartIndex(1);
			dbOption.setDataUsageMode(ScriptInfo.DataUsageType.LOOP_FOREVER);
			options.setDatabankOptions(new DatabankOptions[] { dbOption });
		}
	}

	/**
	 * This is used for generating summary for the script in the result report.
	 */
	private void writeSummaryResults(OutputStream out) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<Script>");
		sb.append("</Script>");
		// Writes the bytes in the platform's default charset.
		out.write(sb.toString().getBytes());
	}

	private void writeDetailedResults(OutputStream out) throws IOException {

		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("<body>");

		// The text saved by `main` on failure goes into the page body; otherwise a generic failure
		// message is written.
		if ((exceptionString != null) && (exceptionString != "")) {
			sb.append(exceptionString);
		} else {
			sb.append("Exception Occured when running the agent.");

		}
		sb.append("</body>");
		sb.append("</html>");
		out.write(sb.toString().getBytes());
		return;
	}

}
