/*
 * Runs one JWG script as a single virtual user from the command line and waits for console
 * commands while it runs. main builds options from the arguments, optionally merged with a
 * properties file and extra arguments read from STDIN. It then creates the script package and
 * works out a password for the top script and each encrypted nested script. Passwords come from
 * explicit options, a console prompt or a global password, and are keyed by script GUID. The agent
 * is created with the static singleton as its event listener, and main blocks in
 * processCommandInput until the process exits through a console command, onFinished or an error.
 */
package oracle.oats.jwgPro;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DatabankOptions;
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
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.AssetPackageRuntimeReference;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.OatsTempFolder;
import oracle.oats.utilities.ScriptEncryptionUtil;

import org.apache.log4j.Logger;

@SuppressWarnings({ "rawtypes", "unused" })
public class JWGLauncherEntryPoint implements IJavaAgentEventListener
{
	// Agent created in main and used by the command loop to send soft or hard stop requests; it
	// stays null until createAgent returns.
	private static AbstractJavaAgent g_runningVU;
	// Created eagerly at class load; the same instance is registered as the agent's listener and
	// runs the command loop.
	private static JWGLauncherEntryPoint g_theOnlyInstance = new JWGLauncherEntryPoint();
	// Property name suffix for passwords: the bare name applies to the top script, and
	// "<alias>.encrypt.password" applies to the nested script with that alias.
	protected static final String POSTFIX_PASSWORD = "encrypt.password";
	protected static final String POSTFIX_PROPERTIES_PATH = "propertiesPath";
	protected static final String POSTFIX_STREAM_PROPERTIES = "streamProperties";
	protected static final String POSTFIX_STREAM_CHARSET = "streamCharset";
	// When set to true, passwords not given explicitly are asked for on the console instead of
	// taken from the global password.
	protected static final String POSTFIX_PROMPT = "encrypt.password.prompt";
	// Password used for any script that has no explicit password; in prompt mode it is used only
	// when it verifies.
	protected static final String POSTFIX_GLOBAL_PASSWORD = "encrypt.password.global";
	// The Java literal is a backslash followed by "endStream"; it marks the end of the arguments
	// read from STDIN.
	protected static final String SUFFIX_STREAMARGS = "\\endStream";

	private static Logger g_logger = Logger.getLogger(JWGLauncherEntryPoint.class);

	private static JWGLauncherEntryPoint getSingleton()
	{
		return g_theOnlyInstance;
	}

	// Links a script's alias, as written by the user and shown in prompts, to its GUID and folder;
	// the maps that hold it use the lower-cased alias as key.
	public static class EncryptionInfo
	{
		private String alias;
		private String guid;
		private File scriptFolder;

		public EncryptionInfo(String alias, String guid, File scriptFolder)
		{
			this.alias = alias;
			this.guid = guid;
			this.scriptFolder = scriptFolder;
		}

		public String getAlias()
		{
			return alias;
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		public String getGuid()
		{
			return guid;
		}

		public void setGuid(String guid)
		{
			this.guid = guid;
		}

		public File getScriptFolder()
		{
			return scriptFolder;
		}

		public void setScriptFolder(File scriptFolder)
		{
			this.scriptFolder = scriptFolder;
		}
	}

	/**
	 * Main
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
		SystemConfig.Config();

		if (g_logger.isInfoEnabled())
		{
			g_logger.info("Started with arguments: " + Arrays.asList(args));
		}

		System.getProperties();

		// Check if user inputs plain-text passwords.
		boolean usePlaintextPassword = false;
		// The bound stops one short of the end, so a password flag given as the last argument with
		// no value is not counted. The endsWith test runs first, so charAt is never reached on an
		// empty argument. Passwords from a properties file or from STDIN do not set this flag.
		for (int i = 0; i < (args.length - 1); i++)
		{
			if (args[i].endsWith(POSTFIX_PASSWORD) && (args[i].charAt(0) == '-'))
			{
				usePlaintextPassword = true;
				break;
			}
		}

		// Fill run options object and set a number of default parameters
		RunOptions runOptions = configureRunOptions(args);
		// The jwg option is the only required one; without it the usage text is printed and the
		// process exits with -1.
		String jwgFileName = runOptions.getProperty("jwg");

		if (jwgFileName == null)
		{
			printUsage();
			System.exit(-1);
			return;
		}

		JWGController controller = JWGController.getInstance();
		controller.setRepositoryOptions(runOptions.getRepositoryOptions());

		OatsTempFolder.cleanOatsTempFolders();
		// Started on its own (not inside an OSGi host), the program runs its plug-in in a framework.
		if (CommandlinePlugin.getDefault() == null)
			PluginFramework.start(CommandlinePlugin.class.getName(),
					oracle.oats.jagent.applications.common.Activator.class.getName(),
					oracle.oats.scripting.modules.basic.api.BasicApiPlugin.class.getName());

		ScriptPackage scriptPackage;

		try
		{
			g_logger.info("Creating package and resolving assets for script file... " + jwgFileName);
			// Resolves the script and its assets; any failure ends the process with -1 before
			// options or passwords are processed further.
			scriptPackage = controller.createScriptPackage(jwgFileName);
			g_logger.info("Assets were resolved successfully. Script package created");
		}
		catch (Exception e)
		{
			g_logger.error("Failed to create script package from JWG file " + jwgFileName, e);
			e.printStackTrace();
			g_logger.info("Terminating process..");
			System.exit(-1);
			// The return lets the compiler treat scriptPackage as definitely assigned below, since
			// it cannot know that System.exit never returns.
			return;
		}

		// Apply default databank options if none were specified.
		setDefaultSettingsForCLI(runOptions);

		// Generate passwords for all encrypted scripts.
		Map<String, String> encryptionSettings = generateEncryptionSettings(scriptPackage, runOptions);
		// Passwords are keyed by script GUID; explicitly given ones take precedence over prompted
		// or global ones.
		runOptions.setAllEncryptPasswords(encryptionSettings);

		// warning the plain-text password after generating successful
		// passwords.
		if (usePlaintextPassword)
		{
			// The warning comes only after all passwords are resolved, so it follows any console
			// prompts; it also pauses for two seconds.
			warningUsingPlainTextPassword();
		}

		// ------------------------------------------------------------------
		// Start and manage VU
		// ------------------------------------------------------------------
		try
		{
			System.out.println("Running \"" + scriptPackage.getScriptInfo().getName() + "\" ...");
			g_logger.info("Running \"" + scriptPackage.getScriptInfo().getName() + "\" ...");

			// Create VU
			g_runningVU = controller.createAgent(scriptPackage, getSingleton(), runOptions);

			// add the listeners
			g_runningVU
					.addEventListener(new CommandlineBundleBindEventListener(g_runningVU.IJavaAgent_GetInfo().getVUserID()));

			// Optional extra listener; null means none is registered.
			IJavaAgentEventListener2 additionalListeners = AdditionalCLIListeners
					.getAdditionalCLIListeners(g_runningVU.IJavaAgent_GetInfo().getVUserID());
			if (additionalListeners != null)
			{
				g_runningVU.addEventListener(additionalListeners);
			}

			// After the agent starts, the main thread blocks in the command loop and never returns
			// normally, because that loop always ends in System.exit.
			controller.startAgent(g_runningVU);

			// suspend this thread, wait for user input
			getSingleton().processCommandInput();
		}
		catch (Exception e)
		{
			g_logger.error("Unknown failure", e);
			System.err.println(e.toString());
			e.printStackTrace();
			g_logger.info("Terminating process..");
			System.exit(-1);
		}
	}

	/**
	 * Generate assets of encryption settings.
	 * 
	 * @param scriptPackage
	 * @param runOptions
	 * @return
	 * @throws Exception
	 */
	protected static Map<String, String> generateEncryptionSettings(ScriptPackage scriptPackage, RunOptions runOptions)
			throws Exception
	{
		// Stream input is read first so that passwords, the prompt flag and the global password
		// given on STDIN are seen by the lookups below. parseBoolean of an absent property yields
		// false.
		boolean useStream = Boolean.parseBoolean(runOptions.getProperty(POSTFIX_STREAM_PROPERTIES));
		if (useStream)
		{
			String encoding = runOptions.getProperty(POSTFIX_STREAM_CHARSET);
			encoding = encoding == null ? "UTF-8" : encoding;
			loadArgsFromStream(encoding, runOptions);
		}

		// Generate passwords for script encryption.
		Map<String, String> encryptionSettings;
		String globalPassword = runOptions.getProperty(POSTFIX_GLOBAL_PASSWORD);
		boolean usePrompt = Boolean.parseBoolean(runOptions.getProperty(POSTFIX_PROMPT));

		// Holds the top script under the key "" plus an entry for every encrypted nested script
		// found.
		Map<String, EncryptionInfo> encryptionInfo = mappingUniqueAliasToEncryptionInfo(scriptPackage);
		encryptionSettings = new HashMap<String, String>();
		// Explicit passwords go in first; the two fill-in methods only add GUIDs that are not yet
		// present.
		Map<String, String> specifiedPasswords = retrievePasswordsFromRunOptions(encryptionInfo, runOptions);
		if (specifiedPasswords != null && !specifiedPasswords.isEmpty())
		{
			encryptionSettings.putAll(specifiedPasswords);
		}

		// Fill in passwords not given explicitly, either from the prompt or
		// from the global password.
		if (usePrompt)
		{
			// Prompting needs the top script's folder; if it cannot be resolved or does not exist,
			// no prompt happens, even for nested scripts, and the global password is not used
			// either.
			File scriptFolder = getScriptFolderFromScriptInfo(scriptPackage.getScriptInfo());
			if (scriptFolder != null && scriptFolder.exists())
			{
				retrieveUnspecifiedPasswordsFromCLIPrompt(encryptionSettings, scriptPackage,
						encryptionInfo, scriptFolder, globalPassword);
			}
		}
		else
		{
			// With neither prompt nor global password, only the explicitly given passwords are
			// returned.
			if (globalPassword != null)
			{
				retireveUnspecifiedPasswordsFromGlobalPassword(encryptionSettings, scriptPackage,
						encryptionInfo, globalPassword);
			}
		}
		return encryptionSettings;
	}

	/**
	 * Set default settings for Command-line-interface, such as data-bank
	 * options.
	 * 
	 * @param options
	 */
	private static void setDefaultSettingsForCLI(RunOptions options)
	{
		// Applied only when no databank option was given: every alias ("*") starts at record 1 and
		// loops forever.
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
	 * Retrieve password of script from the console. If console is unavailable,
	 * "" will be returned. Return null if script is not encrypted. May return ""
	 * if no console is available.
	 * 
	 * @param alias
	 * @param scriptFolder
	 * @param globalPassword
	 * @param console
	 * @return
	 */
	private static String getPasswordFromConsole(String alias, File scriptFolder,
			String globalPassword, Console console) throws Exception
	{

		// A null result means the script is not encrypted, and the caller stores that null as its
		// password.
		ScriptEncryptionUtil.EncryptInfo encryptInfo = ScriptEncryptionUtil.loadEncryptInfo(scriptFolder);
		// Script is not encrypted.
		if (encryptInfo == null)
		{
			return null;
		}
		// Script's password is equal to global password.
		if (globalPassword != null)
		{
			// The global password is used only if it verifies; otherwise the user is prompted.
			if (ScriptEncryptionUtil.verifyPassword(encryptInfo, globalPassword))
			{
				return globalPassword;
			}
		}
		// Looking for passwords in from console.
		String password = null;
		// Repeats until the user enters an empty or a verified password, so a wrong password is
		// asked for again without limit. With no console the loop is skipped and "" is returned.
		while (console != null)
		{
			char[] entered = console.readPassword("%s%s%s", "Enter password for Script <", alias, "> :");
			// readPassword returns null at end of input; treating that as empty ends the loop
			// instead of prompting forever.
			password = entered == null ? "" : new String(entered);
			if (password == null || password.isEmpty())
			{
				g_logger.info("Warning! Will playback script \"" + alias + "\" without password");
			}
			// If password is empty, return without verification. In other case,
			// do password verification.
			if (password.isEmpty() || verifyPassword(encryptInfo, password, alias))
			{
				return password;
			}
		}
		g_logger.info("Console cannot be retrieved. Will playback without password.");
		return "";
	}

	/**
	 * @param encryptInfo
	 * @param password
	 * @param alias
	 * @return
	 */
	private static boolean verifyPassword(ScriptEncryptionUtil.EncryptInfo encryptInfo, String password, String alias)
	{
		boolean result = ScriptEncryptionUtil.verifyPassword(encryptInfo, password);
		if (!result)
		{
			g_logger.info("Invalid encryption password for script:" + alias);
		}
		return result;
	}

	/**
	 * command handler
	 */
	private void processCommandInput()
	{
		try
		{
			System.out.println("Agent started. Available commands:");
			System.out.println("  stop    - Stop the virtual user after it finishes the current iteration.");
			System.out.println("  abort   - Abort the virtual user cleanly, before it finishes the current iteration.");
			System.out.println("  exit    - Terminate the process immediately");
			System.out.println();
			System.out.println("You may type the above commands at any time.");
			System.out.println();

			String line = "";

			BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

			int amountToSleep = 0;

			// A first line is read only if input is already waiting; otherwise line stays "" and
			// the first pass hits the empty-token case before the wait loop below.
			if (System.in.available() > 0)
			{
				line = input.readLine();
			}
			while (!"exit".equalsIgnoreCase(line))
			{
				try
				{
					StringTokenizer token = new StringTokenizer(line);
					// nextToken throws NoSuchElementException on a blank or empty line, which the
					// catch below treats as no command.
					String cmd = token.nextToken();

					if ("stop".equalsIgnoreCase(cmd))
					{
						System.out
								.println("Stopping virtual user (soft stop) at:" + new Date(System.currentTimeMillis()));
						// true requests a soft stop after the current iteration, and false
						// requests a hard stop, as described in the help text printed above.
						g_runningVU.IJavaAgent_RCCStopVUser(true);
					}
					if ("abort".equalsIgnoreCase(cmd))
					{
						System.out
								.println("Stopping virtual user (hard stop) at:" + new Date(System.currentTimeMillis()));
						g_runningVU.IJavaAgent_RCCStopVUser(false);
					}
				}
				catch (NoSuchElementException e)
				{
					// Empty line: just print the prompt and continue
				}
				catch (Exception e)
				{
					System.out.println(e);
				}
				System.out.println();

				// Polls stdin with growing pauses of 100, 200, ... up to 1000 ms, then stays at
				// 1000 ms; the pause resets to 100 ms after each command.
				amountToSleep = 100;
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
			System.err.println(e);
			System.out.print(">> ");
		}
		System.out.println("User exited via console.");
		// Exits with status 0 whether or not the agent has finished; this is how the exit command
		// terminates the process immediately.
		System.exit(0);
	}

	/**
	 * Initialize RunOptions object from the command line arguments, merged
	 * with the properties file given by -propertiesPath, if any.
	 * 
	 * @param appArgs
	 *            Application arguments
	 * @throws Exception
	 *             Exception
	 */
	protected static RunOptions configureRunOptions(String[] appArgs) throws Exception
	{
		// The command line is parsed first because it names the optional properties file.
		RunOptions runOptions = RunOptions.constructFromCmdLineArgs(appArgs);
		String propertiesPath = runOptions.getProperty(POSTFIX_PROPERTIES_PATH);

		g_logger.debug("runOptions parsed cml:" + runOptions);

		if (propertiesPath != null)
		{
			// The file's options become the base, and the command-line settings are added into
			// them.
			RunOptions properties_options = RunOptions.constructFromPropertiesFile(propertiesPath);
			g_logger.debug("runOptions parsed from file:" + properties_options);
			properties_options.addSettings(runOptions);

			// The dbopts value of the merged options is converted into databank options, replacing
			// any parsed earlier.
			String db_options = properties_options.getProperty("dbopts");
			if ((db_options != null) && (db_options.length() > 0))
			{
				properties_options.setDatabankOptions(RunOptions.stringToImprovedDbOptions(db_options));
			}

			// Repository options are carried over from the command-line object, because the
			// file-based object replaces it.
			properties_options.setRepositoryOptions(runOptions.getRepositoryOptions());
			runOptions = properties_options;

			g_logger.debug("runOptions parsed combined:" + properties_options);
		}

		return runOptions;
	}

	/**
	 * Map all nested asset's alias to encryption info.
	 * 
	 * @param scriptPackage
	 * @param parentAlias
	 * @param visitedScriptGuidSet
	 * @return
	 */
	private static Map<String, EncryptionInfo> mapAssetAliasToEncryptionInfo(
			ScriptPackage scriptPackage, String parentAlias, Set<String> visitedScriptGuidSet)
	{
		// Insertion order follows the asset traversal, so console prompts come in that order.
		Map<String, EncryptionInfo> allEncryptionInfo = new LinkedHashMap<String, EncryptionInfo>();
		Map<String, AssetPackageRuntimeReference> assetRefMap = scriptPackage.getScriptAssets();
		// A package without assets returns a new mutable map before its GUID is marked visited.
		if (assetRefMap == null || assetRefMap.isEmpty())
		{
			return allEncryptionInfo;
		}

		String guid = scriptPackage.getScriptInfo().getScriptGUID();
		// A GUID already seen contributes nothing, which stops cycles and repeated subtrees. For a
		// top-level call the fresh set never rejects, so that call always returns a mutable map.
		if (!visitedScriptGuidSet.add(guid))
		{
			return Collections.emptyMap();
		}

		Iterator<Map.Entry<String, AssetPackageRuntimeReference>> iterator = assetRefMap
				.entrySet().iterator();
		while (iterator.hasNext())
		{

			Map.Entry<String, AssetPackageRuntimeReference> entry = iterator.next();

			AssetPackageRuntimeReference ref = entry.getValue();
			// Assets that are not script packages are skipped together with anything below them.
			if (ref.get() instanceof ScriptPackage)
			{
				ScriptPackage assetPackage = ref.get();
				ScriptInfo assetScriptInfo = assetPackage.getScriptInfo();
				String assetAlias;
				if (parentAlias != null)
				{
					// Example: asset "login" found inside asset "common" of the top script gets
					// the alias "login@common".
					assetAlias = ref.getAlias() + "@" + parentAlias;
				}
				else
				{
					assetAlias = ref.getAlias();
				}
				
				File assetFolder = getScriptFolderFromScriptInfo(assetScriptInfo);
				if (assetFolder != null && assetFolder.exists())
				{
					boolean isEncrypted = ScriptEncryptionUtil.isProjectEncrypted(assetFolder);
					if (isEncrypted)
					{
						String childGuid = assetPackage.getScriptInfo().getScriptGUID();
						EncryptionInfo info = new EncryptionInfo(assetAlias, childGuid,
								assetFolder);
						// The key is lower-cased so that aliases taken from property names match
						// case-insensitively; a second asset with the same lower-cased alias
						// replaces the first.
						allEncryptionInfo.put(assetAlias.toLowerCase(), info);
					}
				}

				// Recursion runs even when this asset is not encrypted, so encrypted scripts
				// deeper down are still found.
				Map<String, EncryptionInfo> assetEncryptionInfo = mapAssetAliasToEncryptionInfo(
						assetPackage, assetAlias, visitedScriptGuidSet);
				if (assetEncryptionInfo != null && !assetEncryptionInfo.isEmpty())
				{
					allEncryptionInfo.putAll(assetEncryptionInfo);
				}
			}
		}
		return allEncryptionInfo;
	}

	/**
	 * @param scriptInfo
	 * @return
	 */
	private static File getScriptFolderFromScriptInfo(ScriptInfo scriptInfo)
	{
		File scriptFolder = null;
		ScriptInfo.LocationType locationType = scriptInfo.getLocationType();
		switch (locationType)
		{
		// The folder is the parent of the script path, set only when that file exists.
		case ABSOLUTE:

			File jwgFile = new File(scriptInfo.getScriptPath());
			if (jwgFile.exists())
			{
				scriptFolder = jwgFile.getParentFile();
			}
			break;
		case REPOSITORY:
		case RELATIVE_TOREPOSITORY:
			// Repository locations find the JWG through the helper; RELATIVE_TOREPOSITORY then
			// appends the script's relative path to the JWG's folder.
			String jwgPath = RelativeAssetHelper.getInstance().getJWGPath(
					scriptInfo.getRepository(), scriptInfo.getWorkspace(), scriptInfo.getName());
			jwgFile = new File(jwgPath);
			if (jwgFile.exists())
			{
				scriptFolder = jwgFile.getParentFile();
				scriptFolder = locationType == ScriptInfo.LocationType.REPOSITORY ? scriptFolder : new File(
						scriptFolder, scriptInfo.getRelativePath());
			}
			break;
		case RELATIVE_TOABSOLUTE:
			// The script path is taken as a folder and the relative path is appended without an
			// existence check; within this case the ternary always takes its second branch.
			scriptFolder = new File(scriptInfo.getScriptPath());
			scriptFolder = locationType == ScriptInfo.LocationType.ABSOLUTE ? scriptFolder : new File(
					scriptFolder, scriptInfo.getRelativePath());
			break;
		default:
			// Any other location type yields null, which callers check before use.
			break;
		}
		return scriptFolder;
	}

	/**
	 * Mapping unique alias to it's encryption info, include GUID, script folder,
	 * etc.
	 * 
	 * @param scriptPackage
	 * @return
	 */
	private static Map<String, EncryptionInfo> mappingUniqueAliasToEncryptionInfo(
			ScriptPackage scriptPackage)
	{
		// The alias of the top-level script package is always "".

		Map<String, EncryptionInfo> allEncryptionInfo = mapAssetAliasToEncryptionInfo(
				scriptPackage, null, new HashSet<String>());
		File scriptFolder = getScriptFolderFromScriptInfo(scriptPackage.getScriptInfo());
		// The top script is stored under "" even if its folder is null, so that a bare
		// "encrypt.password" property maps to its GUID.
		EncryptionInfo info = new EncryptionInfo("", scriptPackage.getScriptInfo().getScriptGUID(),
				scriptFolder);
		allEncryptionInfo.put("", info);
		return allEncryptionInfo;
	}

	/**
	 * Return passwords in Map(GUID --> String) format. Remove all passwords
	 * related option from runOptions.
	 * 
	 * @param allEncryptionInfo
	 * @param runOptions
	 * @return
	 */
	private static Map<String, String> retrievePasswordsFromRunOptions(
			Map<String, EncryptionInfo> allEncryptionInfo, RunOptions runOptions)
	{
		// The result maps script GUID to password.
		Map<String, String> encryptPasswords = new HashMap<String, String>();
		List<Object> passwordRelatedOptions = new ArrayList<Object>();
		Iterator<Map.Entry<Object, Object>> iterator = runOptions.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<Object, Object> entry = iterator.next();
			// Entries with non-String keys are skipped.
			if (!(entry.getKey() instanceof String))
			{
				continue;
			}
			String propertyName = (String) entry.getKey();
			if (propertyName.endsWith(POSTFIX_PASSWORD))
			{
				// Example: "login.encrypt.password" gives index 6, and substring(0, 5) gives the
				// alias "login", dropping the separator character.
				int index = propertyName.indexOf(POSTFIX_PASSWORD);
				String alias = null;
				if (index == 0)
				{
					alias = "";
				}
				else if (index > 1)
				{
					alias = propertyName.substring(0, index - 1);
				}
				else
				{
					continue;
				}

				// Aliases that match no encrypted script are ignored, but the option is still
				// removed below.
				if (allEncryptionInfo.containsKey(alias.toLowerCase()))
				{
					EncryptionInfo info = allEncryptionInfo.get(alias.toLowerCase());
					String password = (String) entry.getValue();
					encryptPasswords.put(info.getGuid(), password);
				}
				passwordRelatedOptions.add(propertyName);
			}
		}
		// Removal happens after the loop, since removing during entry iteration would break the
		// iterator; afterwards these keys are gone from runOptions before it is passed to
		// createAgent.
		for (Object obj : passwordRelatedOptions)
		{
			runOptions.remove(obj);
		}

		return encryptPasswords;
	}

	/**
	 * Retrieve all password with empty value in Map(GUID --> String) from CLI
	 * prompt.
	 * 
	 * @param encryptInfos
	 * @param messages
	 * @param scriptFolder
	 * @param globalPassword
	 * @throws Exception
	 */
	private static void retrieveUnspecifiedPasswordsFromCLIPrompt(
			Map<String, String> encryptInfos, ScriptPackage scriptPackage,
			Map<String, EncryptionInfo> messages, File scriptFolder, String globalPassword)
			throws Exception
	{
		// The top script is asked for first, named by its folder name.
		if (ScriptEncryptionUtil.isProjectEncrypted(scriptFolder))
		{
			if (!encryptInfos.containsKey(scriptPackage.getScriptInfo().getScriptGUID()))
			{
				String password = getPasswordFromConsole(scriptFolder.getName(), scriptFolder,
						globalPassword, System.console());
				encryptInfos.put(scriptPackage.getScriptInfo().getScriptGUID(), password);
			}
		}
		Iterator<Map.Entry<String, EncryptionInfo>> iterator = messages.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, EncryptionInfo> entry = iterator.next();
			EncryptionInfo message = entry.getValue();
			// The GUID check skips the top script's "" entry once it is handled, and avoids asking
			// twice when one script is reached under several aliases.
			if (!encryptInfos.containsKey(message.getGuid())
					&& ScriptEncryptionUtil.isProjectEncrypted(message.getScriptFolder()))
			{
				String password = getPasswordFromConsole(message.getAlias(),
						message.getScriptFolder(), globalPassword, System.console());
				encryptInfos.put(message.getGuid(), password);
			}
		}
	}

	/**
	 * Retrieve all password with empty value in Map(GUID --> String) from global
	 * password.
	 * 
	 * @param encryptInfos
	 * @param messages
	 * @param globalPassword
	 */
	private static void retireveUnspecifiedPasswordsFromGlobalPassword(
			Map<String, String> encryptInfos, ScriptPackage scriptPackage,
			Map<String, EncryptionInfo> messages, String globalPassword)
	{
		// Unlike prompt mode, the global password is assigned to the top script and every
		// collected entry with no encryption check and no verification.
		if (!encryptInfos.containsKey(scriptPackage.getScriptInfo().getScriptGUID()))
		{
			encryptInfos.put(scriptPackage.getScriptInfo().getScriptGUID(), globalPassword);
		}
		Iterator<Map.Entry<String, EncryptionInfo>> iterator = messages.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, EncryptionInfo> entry = iterator.next();
			EncryptionInfo message = entry.getValue();
			String guid = message.getGuid();
			{
				if (!encryptInfos.containsKey(guid))
				{
					encryptInfos.put(guid, globalPassword);
				}
			}
		}

	}

	/**
	 * Logger warning output if user inputs password in plain-text.
	 * 
	 * @throws InterruptedException
	 */
	private static void warningUsingPlainTextPassword() throws InterruptedException
	{
		g_logger.info("Warning! It's not a secure way to specify password in plain-text.");
		g_logger.info("Two secure ways for specifying encryption passwords are recommanded:");
		g_logger.info("1. Using -propertiesPath to specify a properties file containing encryption passwords.");
		g_logger.info("2. Using -streamProperties to input password via console interaction.");
		// Pauses so that the warning can be read before run output follows.
		Thread.sleep(2000);
	}

	/**
	 * Load more run options from STDIN until encounter "\endStream" mark.
	 * 
	 * @param encoding
	 * @param runOptions
	 * @throws Exception
	 */
	protected static void loadArgsFromStream(String encoding, RunOptions runOptions)
			throws Exception
	{
		// This reader applies the streamCharset encoding and is used only when no console is
		// attached.
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in,
				Charset.forName(encoding)));
		boolean useConsole;
		if (System.console() == null)
		{
			useConsole = false;
			g_logger.info("The -streamProperties is specified, CLI is reading more arguments from STDIN... until it reads \""
					+ SUFFIX_STREAMARGS + "\" and CRLF. ");
		}
		else
		{
			useConsole = true;
			g_logger.info("The -streamProperties is specified, so please enter more arguments and type \""
					+ SUFFIX_STREAMARGS
					+ "\" and ENTER to finishing entering.\n"
					+ "It is more convenient and secure to use the -"
					+ POSTFIX_PROMPT
					+ " to interactively specify the password of each script when CLI is launched in a console.");
		}

		boolean isStreamEnd = false;
		StringBuffer streamArg = new StringBuffer();
		do
		{

			// With a console attached, lines come from Console.readLine, so the chosen encoding
			// applies only to piped input.
			String result = useConsole ? System.console().readLine() : reader.readLine();
			if (result == null)
			{
				// End of input before the marker stops reading and keeps what was collected.
				break;
			}
			isStreamEnd = result.endsWith(SUFFIX_STREAMARGS);
			if (result.endsWith(SUFFIX_STREAMARGS))
			{
				// Text before the marker on the same line is kept: "-iterations 2 \endStream"
				// contributes "-iterations 2". Lines are joined with spaces.
				result = result.substring(0, result.indexOf(SUFFIX_STREAMARGS)).trim();
			}
			streamArg.append(result);
			streamArg.append(" ");

		}
		while (!isStreamEnd);
		// The whole stream is parsed as one command line and its settings are added into the
		// existing options.
		RunOptions streamRunOptions = RunOptions.constructFromCmdLineArgs(streamArg.toString());
		runOptions.addSettings(streamRunOptions);
	}

	/**
	 * Prints usage for this entry point.
	 */
	private static void printUsage()
	{
		System.out.print("Usage: <JWGLauncherEntryPoint -jwg|runScript.bat> pathToScriptJWGFile [runOptions]\n");
		System.out.print("\t-iterations n\n");
		System.out.print("\t\tRun n iterations of the script\n");
		System.out.print("\t-dboptions alias:index:mode,...\n");
		System.out.print("\t\tSpecify which databank records to use when playing back the script\n");
		System.out.print("\t-logLocalVUDisplay\n");
		System.out.print("\t\tCreate VUDisplay.txt and VUDisplay.csv output files in the jagent folder\n");
		System.out.print("\t-iterationDelay n\n");
		System.out.print("\t\tPause for n seconds between iterations\n");
		System.out.print("\t-delayPercentage mode\n");
		System.out.print("\t\tSpecify how long to delay between steps in a script\n");
	}

	// Of the callbacks below, only onFinished and onPageEnd act; the others have empty bodies.
	@Override
	public void onFailOneTransaction(IScriptResult scriptResult)
	{
		;
	}

	// Exits with status 0 when the agent reports it has finished, which also ends the blocked
	// command loop.
	@Override
	public void onFinished(long lastTimeFinish)
	{
		System.out.println("Agent Finished, exiting.");
		System.exit(0);
	}

	@Override
	public void onHitsEnd(INavResult navResult)
	{
		;
	}

	@Override
	public void onInitialize(AbstractJavaAgent vu, Master threadPool, AgentInfoVUser infor,
			IDBManagers dbManagers, AbstractController controller)
	{
		;
	}

	@Override
	public void onIterationBegin(IScriptResult iterationResult)
	{
		;
	}

	@Override
	public void onIterationEnd(IScriptResult iterationResult)
	{
		;
	}

	@Override
	public void onMergeCounterData(ICounter mergeTo)
	{
		;
	}

	@Override
	public void onNewDatabankValues(Map dbTable)
	{
		;
	}

	@Override
	public void onPageEnd(IPageResult pageResult)
	{
		// Logs the title of each finished page at info level.
		g_logger.info("page end:" + pageResult.getPageTitle());
	}

	@Override
	public void onPrepareForNewIteration()
	{
		;
	}

	@Override
	public void onRCCRestart()
	{
		;
	}

	@Override
	public void onRCCSatisfiedSync()
	{
		;
	}

	@Override
	public void onRCCSetReport(boolean bReport)
	{
		;
	}

	@Override
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings)
	{
		;
	}

	@Override
	public void onRCCStopVUser(boolean soft)
	{
		;
	}

	@Override
	public void onStart()
	{
		;
	}

	@Override
	public void onStartScript()
	{
		;
	}

	@Override
	public void onTransactionEnd(IScriptResult scriptResult)
	{
		;
	}

	@Override
	public void onStepEnd(IStepResult stepResult)
	{
		;
	}

	@Override
	public void onBeginStep(IStepResult stepResult)
	{
		;
	}

}
