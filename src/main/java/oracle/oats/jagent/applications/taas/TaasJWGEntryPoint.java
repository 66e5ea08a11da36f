/*
 * Launches one virtual user that plays back a script file given on the command line and adds
 * run-specific options. `main` parses the arguments into the shared `runOptions`. It fills in
 * missing keys from a `playbackSettings.properties` two folders above the script folder, builds
 * `scriptPackage`, and overrides its databank infos from an `assets.xml` beside the script. It
 * then creates and starts the agent with its listeners and blocks on console commands. The static
 * fields are set in that order, and later steps read what earlier ones stored. The process ends
 * through `System.exit`: on failure, on the console `exit` command, or when `onFinished` is
 * called.
 */
package oracle.oats.jagent.applications.taas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.script.AssetList;
import oracle.oats.client.script.IAsset;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.applications.taas.log.TaasLogger;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jwgPro.AdditionalCLIListeners;
import oracle.oats.jwgPro.CommandlineBundleBindEventListener;
import oracle.oats.jwgPro.CommandlinePlugin;
import oracle.oats.jwgPro.JWGController;
import oracle.oats.jwgPro.JWGLauncherEntryPoint;
import oracle.oats.jwgPro.PluginFramework;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.packageReader.AssetsReader;
import oracle.oats.runitem.packageReader.DataBankInfoCreator;
import oracle.oats.runitem.packageReader.DatabankDatabaseAsset;
import oracle.oats.runitem.packageReader.DelegatingLocation;
import oracle.oats.util.ArrayUtil;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;

public class TaasJWGEntryPoint extends JWGLauncherEntryPoint
{
	/**
	 * Agent returned by `createAgent` in `main`; `processCommandInput` sends stop and abort
	 * requests to it.
	 */
	private static AbstractJavaAgent g_runningVU = null;
	/**
	 * Passed to `createAgent` as the event receiver, so `onFinished` and `onPageEnd` below run on
	 * this instance.
	 */
	private static TaasJWGEntryPoint g_instance = new TaasJWGEntryPoint();
	private static TaasEventListener g_listener = null;
	
	private static final String POSTFIX_PASSWORD = "encrypt.password";
	private static final String ASSET_CONFIG_FILE = "assets.xml";
	private static final String PLAYBACK_SETTINGS_FILE = "playbackSettings.properties";
	/**
	 * Set in `main` before `applyModifiedAsset`, `generateEncryptionSettings` and `createAgent`
	 * read it.
	 */
	private static ScriptPackage scriptPackage = null;

	private static TaasCliOptions options = null;
	private static RunOptions runOptions = null;
	/**
	 * Cache for `getScriptFolder`; filled on the first successful lookup and never cleared.
	 */
	private static String scriptFolder = null;

	private static TaasJWGEntryPoint getSingleton()
	{
		return g_instance;
	}

	private static Logger g_logger = Logger.getLogger(TaasJWGEntryPoint.class);
	
	private static TaasLogger t_logger = new TaasLogger(g_logger);
	
	public static void main(String[] args) throws Exception
	{
		SystemConfig.Config();

		if (t_logger.isInfoEnabled())
		{
			t_logger.info("Started with arguments: " + Arrays.asList(args));
		}

		System.getProperties();

		boolean usePlaintextPassword = false;

		// Stops one short of the end, so a matching flag in last position, which has no value
		// after it, is not counted. Because `endsWith` is checked first, an empty argument never
		// reaches `charAt(0)`.
		for (int i = 0; i < args.length - 1; i++)
		{
			if (args[i].endsWith(POSTFIX_PASSWORD) && args[i].charAt(0) == '-')
			{
				usePlaintextPassword = true;
				break;
			}
		}

		// handle runOptions
		runOptions = configureRunOptions(args);

		// Must follow `configureRunOptions`, because it finds the script folder through the `jwg`
		// property of `runOptions`.
		applyModifiedPlaybackSettings();

		String jwgFileName = runOptions.getProperty("jwg");

		// Without a script path nothing can run, so the usage text is printed and the process
		// exits with -1.
		if (jwgFileName == null)
		{
			printUsage();
			System.exit(-1);
			return;
		}

		JWGController controller = JWGController.getInstance();
		controller.setRepositoryOptions(runOptions.getRepositoryOptions());

		// Clean up any old files created in the OATS temporary directory
		OatsTempFolder.cleanOatsTempFolders();
		// Started on its own (not by its Application inside an OSGi host), the program runs its plug-in in a framework.
		if (CommandlinePlugin.getDefault() == null)
			PluginFramework.start(CommandlinePlugin.class.getName(),
					oracle.oats.jagent.applications.common.Activator.class.getName(),
					oracle.oats.scripting.modules.basic.api.BasicApiPlugin.class.getName());

		try
		{
			t_logger.info("Creating package and resolving assets for script file... " + jwgFileName);
			scriptPackage = controller.createScriptPackage(jwgFileName);
			// Runs after `createScriptPackage` because it rewrites databank infos inside the new
			// package's `ScriptInfo`.
			applyModifiedAsset(jwgFileName);
			t_logger.info("Assets were resolved successfully. Script package created");
		}
		catch (Exception e)
		{
			t_logger.error("Failed to create script package from JWG file " + jwgFileName, e);
			e.printStackTrace();
			t_logger.info("Terminating process..");
			System.exit(-1);
			return;
		}

		// Runs after the package exists, so databank defaults and encryption settings apply to the
		// final run options.
		setDefaultSettingsForCLI(runOptions);
		
		Map<String, String> encryptionSettings = generateEncryptionSettings(scriptPackage, runOptions);
		runOptions.setAllEncryptPasswords(encryptionSettings);

		// Set by the argument scan at the top of `main`.
		if (usePlaintextPassword)
		{
			warningUsingPlainTextPassword();
		}

		try
		{
			t_logger.info("Running \"" + scriptPackage.getScriptInfo().getName() + "\" ...");
			controller.createAgent(scriptPackage, TaasJWGEntryPoint.getSingleton(), runOptions);
			// This agent is the one stored, given the listeners and started.
			g_runningVU = controller.createAgent(scriptPackage, TaasJWGEntryPoint.getSingleton(), runOptions);

			// Adds the command-line bundle bind event listener
			g_runningVU.addEventListener(new CommandlineBundleBindEventListener(g_runningVU.IJavaAgent_GetInfo().getVUserID()));
			// May return null, in which case no extra listener is added.
			IJavaAgentEventListener2 additionalListeners = AdditionalCLIListeners.getAdditionalCLIListeners(g_runningVU.IJavaAgent_GetInfo().getVUserID());
			if (additionalListeners != null)
			{
				g_runningVU.addEventListener(additionalListeners);
			}
			
			// May exit the process with usage text when `trialId` or `execGUID` is missing. This
			// happens after the agent is created but before it starts.
			options = analyzeTaasCmdOptions(runOptions);
			g_listener = new TaasEventListener(options, scriptPackage.getScriptInfo());
			g_runningVU.addEventListener(g_listener);

			controller.startAgent(g_runningVU);
			// Blocks the main thread on console input while the agent runs.
			TaasJWGEntryPoint.getSingleton().processCommandInput();
		}
		catch (Exception e)
		{
			t_logger.error("Unknown failure", e);
			
			t_logger.info("Terminating process..");
			System.exit(-1);
		}
	}

	private static String getScriptFolder()
	{
		if (scriptFolder != null)
		{
			return scriptFolder;
		}
		
		String jwgFileName = runOptions.getProperty("jwg");
		// A missing `jwg` property or a missing file yields null and nothing is cached, so later
		// calls try again.
		if (jwgFileName == null)
		{
			return null;
		}
		
		File jwgFile = new File(jwgFileName);
		if (jwgFile == null || jwgFile.exists() == false)
		{
			return null;
		}
		
		// For a bare file name with no folder part, `getParent` returns null.
		scriptFolder = jwgFile.getParent();
		
		return scriptFolder;
	}

	/**
	 * Analyze the command line options for TaaS runtime. 
	 * 
	 * @param options Run options
	 */
	private static TaasCliOptions analyzeTaasCmdOptions(RunOptions options)
	{
		if (options != null)
		{
			String taasDebug = options.getSetting("taasDebug", null);
			t_logger.debug("Command line option for taas debug is " + taasDebug);
			if ("true".equalsIgnoreCase(taasDebug))
			{
				TaasLogger.enableDebug();
			}
			else
			{
				TaasLogger.disableDebug();
			}

			int trialId = options.getIntSetting("trialId", -1);
			// A missing value comes back as the default -1, so both absent and non-positive IDs
			// end the process with exit code -1.
			if (trialId <= 0)
			{
				printUsage();
				System.exit(-1);
			}
			t_logger.debug("Command line option for trial id is " + trialId);

			String execGUID = options.getSetting("execGUID", null);
			// An empty GUID is rejected the same way as an absent one.
			if (execGUID == null || "".equals(execGUID))
			{
				printUsage();
				System.exit(-1);
			}
			t_logger.debug("Command line option for execution GUID is " + execGUID);

			String localResult = options.getSetting("localResult", null);
			t_logger.debug("Command line option for local result folder is " + localResult);

			String rfsMntFolder = options.getSetting("rfsMntFolder", null);
			t_logger.debug("Command line option for RFS mount folder is " + rfsMntFolder);

			String rfsAccessUrl = options.getSetting("rfsAccessUrl", null);
			t_logger.debug("Command line option for RFS HTTP access URL is " + rfsAccessUrl);

			// The last three values are optional and may be null here.
			return new TaasCliOptions(trialId, execGUID, localResult, rfsMntFolder, rfsAccessUrl);
		}
		return null;
	}

	/**
	 * Updates the script's databank infos from the assets file in the script folder
	 */
	private static void applyModifiedAsset(String jwgFileName) throws DatabankException
	{
		if (jwgFileName == null || "".equals(jwgFileName))
		{
			return;
		}

		byte[] entryData = (byte[]) null;
		FileInputStream assetStream = null;
		try
		{
			File jwgFile = new File(jwgFileName);
			String scriptFolder = getScriptFolder();
			// The assets file is looked up in the same folder as the script file.
			String assetFileName = scriptFolder + File.separator + ASSET_CONFIG_FILE;

			File assetFile = new File(assetFileName);
			if (assetFile.exists() == false)
			{
				return;
			}

			assetStream = new FileInputStream(assetFile);

			// Get the size of the entry, or zero if unknown
			int entrySize = 0;

			// The file length is cast to `int` and used as the expected size for reading the whole
			// file.
			entrySize = (int) assetFile.length();

			// Read the entry data from the stream
			entryData = ArrayUtil.readUntilEOF(assetStream, entrySize);

			// The script's own location is handed to the reader together with the raw data.
			DelegatingLocation currentLocation = DelegatingLocation.createAbsoluteLocation(jwgFile.getPath(), IAsset.Type.SCRIPT);

			if (currentLocation == null)
			{
				return;
			}

			AssetsReader reader = new AssetsReader();

			AssetList assetList = reader.readAssetConfigurationFromData(entryData, currentLocation);

			if (assetList == null)
			{
				return;
			}

			ScriptInfo scriptInfo = scriptPackage.getScriptInfo();

			if (scriptInfo == null)
			{
				return;
			}

			List<DataBankInfo> infos = scriptInfo.getDatabankInfos();
			if (infos == null)
			{
				return;
			}

			DataBankInfoCreator dbInfoCreator = new DataBankInfoCreator();
			// Each databank-database asset replaces every databank info with the same alias. For
			// example, an asset with alias `customers` makes `DataBankInfoCreator` build a new
			// info, which `setDatabankInfo` stores in place of the old `customers` entry.
			for (IAsset asset : assetList.getAll())
			{
				if (asset instanceof DatabankDatabaseAsset)
				{
					DatabankDatabaseAsset dbAsset = (DatabankDatabaseAsset) asset;
					// find the databankInfo with this *alias*
					for (DataBankInfo info : infos)
					{
						// a databank info without an alias is treated as unused
						if (info.getAlias() != null && info.getAlias().equals(dbAsset.getAlias()))
						{
							DataBankInfo newInfo = dbInfoCreator.createInfo(dbAsset, scriptPackage);
							scriptInfo.setDatabankInfo(newInfo);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Errors are logged, not rethrown, so `main` goes on with the package as
			// `createScriptPackage` built it.
			t_logger.error("Failed to update the modified assets", e);
		}
		finally
		{
			// Closes the stream on every path, including the early returns after it was opened.
			try
			{
				if (assetStream != null)
				{
					assetStream.close();
				}
			}
			catch (IOException e) 
			{
				t_logger.error("Failed to close the stream to analysize assets' changes", e);
			}
		}
	}

	private static void applyModifiedPlaybackSettings()
	{
		if (runOptions == null)
		{
			return;
		}

		String scriptFolderPath = getScriptFolder();
		if (scriptFolderPath == null)
		{
			return;
		}

		File scriptFolder = new File(scriptFolderPath);

		if (scriptFolder == null || scriptFolder.exists() == false)
		{
			return;
		}

		// Walks up two levels from the script folder. For `/a/b/c/s.jwg` the folder is `/a/b/c`,
		// and the settings file is `/a/playbackSettings.properties`.
		File folderAll = scriptFolder.getParentFile();
		if (folderAll == null || folderAll.exists() == false)
		{
			return;
		}

		File grandParntFolder = folderAll.getParentFile();
		if (grandParntFolder == null || grandParntFolder.exists() == false)
		{
			return;
		}

		String settingsFilePath = grandParntFolder.getPath() + File.separator + PLAYBACK_SETTINGS_FILE;
		File settingsFile = new File(settingsFilePath);
		if (settingsFile.exists() == false)
		{
			return;
		}

		RunOptions settings = RunOptions.constructFromPropertiesFile(settingsFilePath);
		if (settings != null)
		{
			Iterator<Object> iter = settings.keySet().iterator();
			while (iter.hasNext())
			{
				String key = (String) iter.next();
				// Only keys absent from the command line are copied, so command-line values always
				// take precedence over the file.
				if (runOptions.containsKey(key) == false)
				{
					runOptions.setProperty(key, (String) settings.get(key));
				}
			}
		}

	}

	private static void setDefaultSettingsForCLI(RunOptions options)
	{
		// With no `-dboptions` given, one option is set: every alias (`*`), starting at record 1,
		// looping forever through the data.
		if (options.getDatabankOptions() == null || options.getDatabankOptions().length == 0)
		{
			// Default: all databanks, starting at the first record, looping forever

			DatabankOptions dbOption = new DatabankOptions();
			dbOption.setAlias("*");
			dbOption.setStartIndex(1);
			dbOption.setDataUsageMode(ScriptInfo.DataUsageType.LOOP_FOREVER);
			options.setDatabankOptions(new DatabankOptions[] { dbOption });
		}
	}

	/**
	 * Processes user console input.
	 */
	private void processCommandInput()
	{
		try
		{
			t_logger.info("Agent started. Available commands:");
			t_logger.info("  stop    - Stop the virtual user after it finishes the current iteration.");
			t_logger.info("  abort   - Abort the virtual user cleanly, before it finishes the current iteration.");
			t_logger.info("  exit    - Terminate the process immediately");
			t_logger.info();
			t_logger.info("You may type the above commands at any time.");
			t_logger.info();

			String line = "";
			StringTokenizer token;
			BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
			// Reads a first line only if input is already waiting. Otherwise `line` stays empty,
			// the tokenizer throws `NoSuchElementException`, and the loop goes straight to
			// waiting.
			if (System.in.available() > 0)
			{
				line = input.readLine();
			}
			// `exit` is matched case-insensitively against the whole line, not just its first
			// token.
			while (!"exit".equalsIgnoreCase(line))
			{
				try
				{
					token = new StringTokenizer(line);
					// Only the first token counts; any other command is silently ignored.
					String cmd = token.nextToken();
					if ("stop".equalsIgnoreCase(cmd))
					{
						t_logger.info("Stopping virtual user (soft stop)");
						// `true` requests the soft stop after the current iteration; the abort
						// branch passes `false` for the hard stop.
						g_runningVU.IJavaAgent_RCCStopVUser(true);
					}
					if ("abort".equalsIgnoreCase(cmd))
					{
						t_logger.info("Stopping virtual user (hard stop)");
						g_runningVU.IJavaAgent_RCCStopVUser(false);
					}
				}
				catch (NoSuchElementException nse)
				{
				}
				catch (Exception e)
				{
					t_logger.error(e);
				}
				t_logger.info();

				// Polling backs off 100 ms per wait, from 100 up to 1000 ms. Once `amountToSleep`
				// reaches 1000 it stays there: 100, 200, …, 900, 1000, 1000, ….
				int amountToSleep = 100;

				while (!input.ready())
				{
					Thread.sleep(amountToSleep);
					if (amountToSleep < 1000)
					{
						amountToSleep += 100;
					}
				}
				line = input.readLine();
			}
		}
		catch (Exception e)
		{
			// Any failure outside the per-command handling ends the loop and reaches the normal
			// exit below with code 0.
			t_logger.error(e);
		}

		t_logger.info("User exited via console.");
		System.exit(0);
	}

	private static void warningUsingPlainTextPassword() throws InterruptedException
	{
		t_logger.info("Warning! It's not a secure way to specify password in plain-text.");
		t_logger.info("Two secure ways for specifying encryption passwords are recommanded:");
		t_logger.info("1. Using -propertiesPath to specify a properties file containing encryption passwords.");
		t_logger.info("2. Using -streamProperties to input password via console interaction.");
		// Holds the run for two seconds after the warning.
		Thread.sleep(2000);
	}

	private static void printUsage()
	{
		t_logger.info("Usage: <TaasJWGEntryPoint -jwg|taasRunScript.bat> pathToScriptJWGFile [runOptions]\n" + "\t-iterations n\n" + "\t\tRun n iterations of the script\n"
				+ "\t-dboptions alias:index:mode,...\n" + "\t\tSpecify which databank records to use when playing back the script\n" + "\t-logLocalVUDisplay\n"
				+ "\t\tCreate VUDisplay.txt and VUDisplay.csv output files in the jagent folder\n" + "\t-iterationDelay n\n" + "\t\tPause for n seconds between iterations\n"
				+ "\t-delayPercentage mode\n" + "\t\tSpecify how long to delay between steps in a script\n" + "\t-trialId\n" + "\t\tID of a running TaaS trial\n" + "\t-execGUID\n"
				+ "\t\tGlobally unique ID for the current TaaS execution\n" + "\t-localResult\n" + "\t\tPath specifying the folder to store result data locally\n");
	}

	@Override
	public void onFinished(long lastTimeFinish)
	{
		t_logger.info("Agent Finished, exiting.");

		System.exit(0);
	}

	@Override
	public void onPageEnd(IPageResult pageResult)
	{
		t_logger.info("page end:" + pageResult.getPageTitle());
	}
}
