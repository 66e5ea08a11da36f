package oracle.oats.jwgPro;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.CLIException;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.databank.DbOptionsHelper;
import oracle.oats.common.databank.DatabankCreationException;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.ivus.AgentAuthMan;
import oracle.oats.util.CommandLineArgumentsUtil;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.PropertySerializer;

import org.apache.log4j.Logger;

public class RunOptions extends AgentRunSettings implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(RunOptions.class.getName());

	/*
	 * These are the only recognised props for cmd lines. For just setting
	 * properties, any valid jagent setting (e.g. as used in .jproperties files)
	 * can be passed as a cmd line arg. Jagent props must also be prefixed
	 * with '-'
	 */
	public static final String SETTING_DBINDEX = "dbindex";// deprecated - using databankOptions instead
	public static final String SETTING_LOGLOCALVUDISPLAY = "loglocalvudisplay";
	public static final String SETTING_IMAGES = "images";
	public static final String SETTING_ITERATIONS = "iterations";
	public static final String SETTING_DBOPTIONS = "dboptions"; // deprecated - use SETTING_IMPROVED_DBOPTS instead
	public static final String SETTING_REPOSITORYOPTIONS = "repository";// value holds repository name=value pairs
	public static final String SETTING_SCRIPTREPOSITORY = "defaultrepository"; // This will map to name=value
	public static final String SETTING_USELOCALSETTINGS = "uselocalsettings";
	public static final String SETTING_SCRIPT_CLASS = "scriptclass";
	public static final String SETTING_CHROME_DEVICEMODE = "browser.chromeDeviceMode";
	public static final String SETTING_IMPROVED_DBOPTS = "dbopts"; 
	public static final String SETTING_USE_PBE_ENCRYPTION = "usePBEEncryption";

	/**
	 * Holds the result store connection values. It is created once by
	 * setResultStoreConnectionParameters and never replaced.
	 */
	private class ResultStoreOptions implements Serializable {
		private static final long serialVersionUID = 1L;
		private String resultSessionName;
		private int resultStorePortNumber = -1;
		private File resultsStoreFolder;
		private String sessionGuid;

		ResultStoreOptions(String sessionName, int portNumber, File resultsFolder, String sessionGuid) {
			resultSessionName = sessionName;
			resultStorePortNumber = portNumber;
			resultsStoreFolder = resultsFolder;
			this.sessionGuid = sessionGuid;
		}

		public String getSessionGuid() {
			return sessionGuid;
		}

		public String getResultSessionName() {
			return resultSessionName;
		}

		public int getResultPortNumber() {
			return resultStorePortNumber;
		}

		public File getResultStoreFolder() {
			return resultsStoreFolder;
		}
	}

	private AgentAuthMan authMan;

	/**
	 * Defaults to "script" when no "-scriptclass" option is given.
	 */
	private String m_scriptClass = "script";
	private RepositoryOptions m_repositoryOptions;
	private ResultStoreOptions m_resultStoreOptions;
	private boolean m_useDatabanks;

	/**
	 * Every mutation of the inherited property map locks on this object. It is Serializable so
	 * that serializing RunOptions does not fail on it.
	 */
	private Object m_setLock = new InternalLock();

	class InternalLock implements Serializable {
		private static final long serialVersionUID = 1L;

	}

	/**
	 * Constructs a new RunOptions object.
	 */
	public RunOptions() {
		m_repositoryOptions = new RepositoryOptions();
	}

	/**
	 * Gets a persistable copy of the settings held by this object, suitable
	 * for use as a property map to start another client.
	 * @return the copied settings.
	 */

	public Properties toProperties() {
		Properties p = new Properties();

		// For stability
		synchronized (m_setLock) {
			// Copying under the same lock as the setters means the snapshot never sees a
			// half-applied addSettings.
			p.putAll(this);
		}

		return p;
	}

	/**
	 * @return the authMan
	 */
	public AgentAuthMan getAuthMan() {
		return authMan;
	}

	/**
	 * @param authMan
	 *            the authMan to set
	 */
	public void setAuthMan(AgentAuthMan authMan) {
		this.authMan = authMan;
	}

	/**
	 * Gets the value of a setting.
	 *
	 * @param settingName
	 *            the name of the setting (completely discretionary)
	 * @param defaultValue
	 *            the default value to return if no setting by the name can be
	 *            found
	 */

	public String getSetting(String settingName, String defaultValue) {
		return getProperty(settingName, defaultValue);
	}

	public int getIntSetting(String settingName, int defaultValue) {
		return getIntProperty(settingName, defaultValue);
	}

	public boolean getBooleanSetting(String settingName, boolean defaultValue) {
		return getBooleanProperty(settingName, defaultValue);
	}

	public void setSetting(String settingName, String value) {
		// If string value is null, then remove the setting of the same name
		synchronized (m_setLock) {
			if (value == null) {
				remove(settingName);
			} else {
				setProperty(settingName, value);
			}
		}
	}

	public void setSetting(String settingName, int value) {
		synchronized (m_setLock) {
			setProperty(settingName, Integer.toString(value));
		}
	}

	public void setSetting(String settingName, boolean value) {
		synchronized (m_setLock) {
			setProperty(settingName, Boolean.toString(value));
		}
	}

	/**
	 * Adds a set of default property name-value pairs into this settings object.
	 * Stringified values only.
	 * @param settings The set of settings.
	 */

	public void addSettings(Map settings) {
		// For stability
		synchronized (m_setLock) {
			addAll(settings);
		}
	}

	/**
	 * Adds a set of default run options settings into this settings object.
	 * @param otherOptions The set of more base settings.
	 */

	public void addSettings(RunOptions otherOptions) {
		addSettings(otherOptions.toProperties());
	}

	/**
	 * Deprecated as we now use databankOptions instead of dbIndex
	 * Obtains the default databank index to start all agents with (0 or above)
	 *
	 * @return the index to start at or < 0 for all databanks
	 */

	@Deprecated
	public int getDatabankIndex() {
		int databankIndex = getIntSetting(SETTING_DBINDEX, -1);
		// A stored value of 0 is reported as -1 (all databanks), so callers can never get 0 back
		// from here.
		return databankIndex == 0 ? -1 : databankIndex; // Treat 0 like < 0, as
														// 0 is Agent specific
														// value
	}

	/**
	 * Sets the default databank index to start all agents with (0 or above)
	 *
	 * @param databankIndex
	 *            the index to start at or < 0 for all databanks
	 */

	@Deprecated
	public void setDatabankIndex(int databankIndex) {
		setSetting(SETTING_DBINDEX, databankIndex);
	}

	/**
	 * Obtains the images setting.
	 * @return true if Images are enabled in the Agent.
	 */
	public boolean isImages() {
		return getBooleanSetting(SETTING_IMAGES, false);
	}

	/**
	 * Sets the default for Images.
	 * @param images The default setting value.
	 */
	public void setImages(boolean images) {
		setSetting(SETTING_IMAGES, images);
	}

	/**
	 * Obtains the Local Virtual UserDisplay setting.
	 * @return If display, in-line logging console display is enabled.
	 */
	public boolean isLogLocalVUDisplay() {
		return getBooleanSetting(SETTING_LOGLOCALVUDISPLAY, false);
	}

	/**
	 * Enables or disables the in-line logging console display.
	 * @param logLocalVUDisplay Enable to true, disable to false.
	 */
	public void setLogLocalVUDisplay(boolean logLocalVUDisplay) {
		setSetting(SETTING_LOGLOCALVUDISPLAY, logLocalVUDisplay);
	}

	/**
	 * Sets the parameters so as to allow the agent to connect to the result
	 * store. Only the first call has an effect.
	 *
	 * @param sessionName
	 *            the session name to use to connect to the result store
	 * @param portNumber
	 *            the TCP port for the result store server.
	 * @param resultsFolder
	 *            the folder where results should be stored.
	 */
	public void setResultStoreConnectionParameters(String sessionName, int portNumber, File resultsFolder,
			String sessionGuid) {
		// Only the first call takes effect. Later calls with different parameters are silently
		// ignored, and the options cannot be cleared once set.
		if (m_resultStoreOptions == null) {
			m_resultStoreOptions = new ResultStoreOptions(sessionName, portNumber, resultsFolder, sessionGuid);
		}
	}

	public String getResultSessionName() {
		return m_resultStoreOptions != null ? m_resultStoreOptions.getResultSessionName() : null;
	}

	public int getResultStorePortNumber() {
		return m_resultStoreOptions != null ? m_resultStoreOptions.getResultPortNumber() : -1;
	}

	public File getResultStoreFolder() {
		return m_resultStoreOptions != null ? m_resultStoreOptions.getResultStoreFolder() : null;
	}

	public String getSessionGuid() {
		return m_resultStoreOptions != null ? m_resultStoreOptions.getSessionGuid() : null;
	}

	public RepositoryOptions getRepositoryOptions() {
		return m_repositoryOptions;
	}

	public void setRepositoryOptions(RepositoryOptions repositoryOptions) {
		m_repositoryOptions = repositoryOptions;
	}

	@Override
	public int getIterations() {
		return getIntSetting(SETTING_ITERATIONS, 1);
	}

	@Override
	public void setIterations(int iterations) {
		setSetting(SETTING_ITERATIONS, iterations);
	}

	/**
	 * @return the m_useDatabanks
	 */
	public boolean isUseDatabanks() {
		return m_useDatabanks;
	}

	/**
	 * @param useDatabanks
	 *            the m_useDatabanks to set
	 */
	public void setUseDatabanks(boolean useDatabanks) {
		m_useDatabanks = useDatabanks;
	}

	public boolean isIgnoreIterationCount() {

		// Integer.MAX_VALUE is the marker for "ignore the count", written by
		// setIgnoreIterationCount. A real request for that many iterations reads the same way.
		if (getIterations() == Integer.MAX_VALUE)
			return true;
		else
			return false;
	}

	public void setIgnoreIterationCount() {
		setIterations(Integer.MAX_VALUE);
	}


	public void setScriptClass(String scriptClass) {
		m_scriptClass = scriptClass;

	}

	public String getScriptClass() {
		return m_scriptClass;
	}

	/**
	 * Constructs a new RunOptions object from the specified command line
	 * arguments.
	 * @param args the arguments
	 * @return a RunOptions object.
	 * @throws CLIException
	 * @throws DatabankCreationException
	 */
	public static RunOptions constructFromCmdLineArgs(String args) throws CLIException, DatabankCreationException {
		return constructFromCmdLineArgs(CommandLineArgumentsUtil.parseCmdLineArgs(args));
	}

	/**
	 * Constructs a new RunOptions object from the specified arguments.
	 *
	 * @param args
	 * @return
	 * @throws CLIException
	 * @throws DatabankCreationException
	 */

	public static RunOptions constructFromCmdLineArgs(String[] args) throws CLIException, DatabankCreationException {
		return constructFromCmdLineArgs(args, new RunOptions());
	}

	public static RunOptions constructFromPropertiesFile(String filePath) {

		RunOptions options = new RunOptions();

		FileInputStream ifs = null;
		try {
			ifs = new FileInputStream(filePath);
			Properties defaults = new Properties();

			// Any failure, including a missing file, leaves the options empty with no signal to
			// the caller. The stream is closed once loading ends.
			PropertySerializer.load(defaults, ifs);
			options.addSettings(defaults);

		} catch (Exception e) {

			// ignore; the options stay empty
		} finally {
			FileUtility.close(ifs);
		}
		return options;

	}

	/**
	 *
	 * @param args
	 * @param options
	 * @param ignoreValueSetToTrue
	 *            if true, an option directly followed by another option (other
	 *            than a negative number) is set to true. If false, the following
	 *            option is taken as its value.
	 * @return
	 * @throws CLIException
	 * @throws DatabankCreationException
	 */
	public static RunOptions constructFromCmdLineArgs(String[] args, RunOptions options, boolean ignoreValueSetToTrue)
			throws CLIException, DatabankCreationException {

		if (options == null) {
			options = new RunOptions();
		}

		for (int i = 0; i < args.length; i++) {

			String arg = args[i];
			String nextArg;

			if (i < args.length - 1) {
				nextArg = args[i + 1];
			} else {
				nextArg = null;
			}

			if ((arg.length() > 0) && (arg.charAt(0) == '-')) {
				// Option names are lowercased, so "-Iterations" and "-iterations" set the same
				// key; the value keeps its case. Only "dbopts" and "browser.chromeDeviceMode" are
				// also compared ignoring case, and the lowercased key still matches them.
				String key = arg.substring(1).toLowerCase();
				String value = nextArg;

				// A missing or dash-led next argument means this option may have no value of its
				// own. A null next argument (last on the line) always sets the option to "true".
				if ((value == null) || (value.length() > 0 && value.charAt(0) == '-')) {
					if (value != null) {
						// a negative number is a value, not another option
						if (isNumeric(value.substring(1))) {
							options.setSetting(key, value);
							i++;
						} else if (ignoreValueSetToTrue) {
							options.setSetting(key, true);
						}else {
							options.setSetting(key, value);
							i++;
						}
					}else {
						options.setSetting(key, true);
					}


				} else {
					if (key.equals(SETTING_DBOPTIONS))
						options.setDatabankOptions(stringToDbOptions(value));
					else if (key.equalsIgnoreCase(SETTING_IMPROVED_DBOPTS)) {
						options.setDatabankOptions(stringToImprovedDbOptions(value), true);
					} else if (key.equals(SETTING_REPOSITORYOPTIONS)
							|| key.equals(SETTING_SCRIPTREPOSITORY)) {
						RepositoryOptions repositoryOptions = options.getRepositoryOptions();


						repositoryOptions.addSettings(stringToRepositoryOptions(value));
					} else if (key.equals(SETTING_USELOCALSETTINGS)) {
						RepositoryOptions repositoryOptions = options.getRepositoryOptions();
						repositoryOptions.setUseLocalSettings(true);

					} else if (key.equals(SETTING_SCRIPT_CLASS)) {
						options.setScriptClass(value);
					} else if (key.equalsIgnoreCase(SETTING_CHROME_DEVICEMODE)) { // The device name could be
						// multiple words.

						int nameIndex = i + 2;
						// Later words are joined with single spaces until the next argument that
						// starts with '-'. For "-browser.chromeDeviceMode Galaxy S5 -images", the
						// value is "Galaxy S5". An empty argument here throws
						// StringIndexOutOfBoundsException from charAt(0).
						while (nameIndex < args.length && args[nameIndex].charAt(0) != '-') {
							value = value + " " + args[nameIndex++];
						}

						options.setSetting(key, value);
						// nameIndex - 2 combines with the i++ below and the loop's i++ so that the
						// next argument read is args[nameIndex], the first one not absorbed into
						// the device name.
						i = nameIndex - 2;

					} else
						options.setSetting(key, value);

					// Consumes the value argument that this option just used.
					i++; // skip it next.
				}
			} else {
				// Arguments without a leading '-' (including empty ones) are logged and dropped.
				// They are not treated as values.
				logger.warn("Setting " + arg + " should start with a '-' character.");
			}
		}

		return options;
	}


	/**
	 * Constructs RunOptions from the command line; an option directly followed
	 * by another option is set to true.
	 * @param args
	 * @param options
	 * @return
	 * @throws CLIException
	 * @throws DatabankCreationException
	 */
	public static RunOptions constructFromCmdLineArgs(String[] args, RunOptions options)
			throws CLIException, DatabankCreationException {

		return constructFromCmdLineArgs(args, options, true);
	}

	/**
	 * Extract encryption passwords from the command line argument string
	 */
	public void constructEncryptionPasswordsFromCmdLineArgs(String argString) {
		String[] args = CommandLineArgumentsUtil.parseCmdLineArgs(argString);
		Map<String, String> passwords = constructEncryptionPasswordsFromCmdLineArgs(args);
		if (passwords != null) {
			setAllEncryptPasswords(passwords);
		}
	}

	/**
	 * Constructs password properties from the command line
	 * @param args contains passwords
	 * @return the password entry HashMap
	 **/

	private static Map<String, String> constructEncryptionPasswordsFromCmdLineArgs(String[] args) {
		Map<String, String> results = new HashMap<String, String>();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			String nextArg;

			if (i < args.length - 1) {
				nextArg = args[i + 1];
			} else {
				nextArg = null;
			}

			if ((arg.length() > 0) && (arg.charAt(0) == '-')) {
				String key = arg.substring(1);
				String value = nextArg;
				// Unlike the main parser, this keeps key case and never treats a dash-led argument
				// as a value, so a negative number here is skipped rather than stored.
				if ((value != null) && (value.length() <= 0 || value.charAt(0) != '-')) {
					results.put(key, value);
					i++;
				}
			}
		}
		return results;
	}

	/**
	 * Returns true if the string contains only digits (and optional white space).
	 *
	 * @param str
	 *            the string to test
	 * @return true only if the string contains only digits
	 */
	private static boolean isNumeric(String str) {
		str = str.trim();

		for (int i = 0; i < str.length(); i++)
			if (!Character.isDigit(str.charAt(i)))
				return false;

		return true;
	}

	/**
	 * Gets the command line options as a string, suitable for use as the command
	 * line for a Java application.
	 */

	public String toCmdLineString() {

		StringBuilder sb = new StringBuilder();

		// Only inherited property entries are written here. Databank options and the script class
		// are appended separately below, so toCmdLineArray, which omits them, is not a full round
		// trip.
		for (Object settingName : keySet()) {
			sb.append("-").append(settingName).append(" ");
			sb.append(escape(getSetting((String) settingName, "")));
			sb.append(" ");
		}

		// The format written here must match the key that the parser dispatches on: "dbopts" goes
		// to stringToImprovedDbOptions and "dboptions" goes to stringToDbOptions.
		if (isImprovedFormat()) {
			if (m_dbOptions != null && m_dbOptions.length > 0) {
				sb.append("-").append(SETTING_IMPROVED_DBOPTS).append(" ");
				sb.append(escape(improvedDbOptionsToString(m_dbOptions)));
				sb.append(" ");
			}

		} else {
			if (m_dbOptions != null && m_dbOptions.length > 0) {
				sb.append("-").append(SETTING_DBOPTIONS).append(" ");
				sb.append(escape(dbOptionsToString(m_dbOptions)));
				sb.append(" ");
			}
		}

		// The script class is always emitted, even at its default "script", so a re-parse restores
		// it.
		sb.append("-").append(SETTING_SCRIPT_CLASS).append(" ");
		sb.append(escape(m_scriptClass));
		sb.append(" ");

		return sb.toString();
	}

	/**
	 * Gets the command line options as a string array, suitable for use as the
	 * command line for a Java application.
	 */

	public String[] toCmdLineArray()

	{
		// The array has two slots per key: the "-name" and then its value.
		String[] args = new String[keySet().size() * 2];

		int i = 0;

		for (Object settingName : keySet()) {
			args[i++] = "-" + settingName;
			args[i++] = getSetting((String) settingName, "");
		}

		return args;
	}

	/**
	 * Performs the core of the repositoryString analysis. we expect the
	 * repositoryString to be of the following format, <pre>
	 * [name1=value1][,name2=value2]
	 * </pre>
	 * Pairs without exactly one '=' are skipped.
	 * @param repositoryString The format string.
	 * @return the repository name/values list.
	 */

	public static Map<String, String> stringToRepositoryOptions(String repositoryString) {
		Map<String, String> options = new HashMap<String, String>();

		if (repositoryString != null && repositoryString.length() > 0) {
			String[] repositories = repositoryString.split(",");

			for (String nameValuePair : repositories) {
				if (nameValuePair.length() > 0 && nameValuePair.contains("=")) {
					// Both "a=b=c" (three parts) and "a=" (split drops the trailing empty part)
					// fail the length check and are skipped. For "url = x", the stored pair is
					// "url" -> "x" after trimming.
					String[] keyValues = nameValuePair.split("=");
					if (keyValues.length == 2) {
						options.put(keyValues[0].trim(), keyValues[1].trim());
					}
				}
			}
		}

		return options;
	}

	/**
	 * Obtains the list of Databank options extracted from, for example, a run
	 * command. The string is a comma-separated list of entries, each parsed by
	 * {@link DbOptionsHelper#stringToImprovedDBOptions(String)}.
	 *
	 * @param dbOptsString
	 * @return
	 * @throws CLIException
	 * @throws DatabankCreationException
	 */

	public static DatabankOptions[] stringToImprovedDbOptions(String dbOptsString)
			throws CLIException, DatabankCreationException {

		List<DatabankOptions> dbOptions = new ArrayList<DatabankOptions>();
		if ((dbOptsString != null) && (dbOptsString.length() > 0)) {
			// Entries are split on commas before being passed to DbOptionsHelper, so a comma
			// inside one entry would break it into two.
			String[] options = dbOptsString.split(",");
			for (String option : options) {

				dbOptions.add(DbOptionsHelper.stringToImprovedDBOptions(option));

			}
		}
		return dbOptions.toArray(new DatabankOptions[dbOptions.size()]);

	}

	/**
	 * Obtains the list of Databank options extracted from, for example, a run
	 * command. A string of format specified as
	 *
	 * <pre>
	 *  alias1:startIndex[:dataUsageMode[:rangeMin:rangeMax]][,alias2:...]
	 * </pre>
	 *
	 * The data usage mode defaults to LOOP_FOREVER. Entries with fewer than two
	 * parts are skipped.
	 *
	 * @param dbOptionsString
	 * @return
	 */

	private static DatabankOptions[] stringToDbOptions(String dbOptionsString) {

		List<DatabankOptions> dbOptions = new ArrayList<DatabankOptions>();

		if (dbOptionsString != null && dbOptionsString.length() > 0) {
			String[] allDatabankOptions = dbOptionsString.split(",");

			for (String oneDatabankOptions : allDatabankOptions) {
				String[] oneDatabankOption = oneDatabankOptions.split(":");

				// Entries need at least alias and start index. For "db1:3:SEQUENTIAL:2:5", the
				// range 2..5 is used. For "db1:3", the mode is LOOP_FOREVER and there is no range.
				if (oneDatabankOption.length > 1) {
					DatabankOptions dbOption = new DatabankOptions();

					dbOption.setAlias(oneDatabankOption[0]);
					dbOption.setStartIndex(parseInt(oneDatabankOption[1], 0, "starting index"));
					// Does it define a range?
					dbOption.setUseRange(oneDatabankOption.length > 3);
					dbOption.setDataUsageMode(ScriptInfo.DataUsageType.LOOP_FOREVER);

					if (oneDatabankOption.length >= 3) {
						String dataUsageMode = oneDatabankOption[2].toUpperCase();

						try {
							// The mode text is uppercased first, so the mode matches regardless of
							// the case it was given in.
							dbOption.setDataUsageMode(ScriptInfo.DataUsageType.toEnum(dataUsageMode));
						} catch (OperationFailedException e) {
							logger.warn("Invalid data usage mode: " + dataUsageMode + ". Using LOOP_FOREVER.");
						}

					}

					if (dbOption.isUseRange()) {
						dbOption.setRangeMinimum(parseInt(oneDatabankOption[3], 1, "range minimum"));
						dbOption.setRangeMaximum(parseInt(oneDatabankOption.length > 4 ? oneDatabankOption[4] : null,
								-1, "range maximum"));

						// Only a maximum of -1 disables the range. A minimum that fails to parse
						// silently defaults to 1, and min > max is not checked.
						if (dbOption.getRangeMaximum() == -1) {
							dbOption.setUseRange(false);
							logger.warn("Invalid databank range for " + dbOption.getAlias() + " " + oneDatabankOptions);
						}
					}

					dbOptions.add(dbOption);
				} else {
					logger.warn("Invalid databank option: " + oneDatabankOptions);
				}

			}
		}
		return dbOptions.toArray(new DatabankOptions[dbOptions.size()]);
	}

	private static int parseInt(String value, int defaultValue, String fieldName) {
		try {
			// Integer.parseInt(null) also throws NumberFormatException, so a missing field falls
			// back to defaultValue.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			logger.warn("Invalid databank " + fieldName + " " + value, e);
			return defaultValue;
		}
	}

	/**
	 * Generates a String representation of the {@link DatabankOptions} in dbOptions
	 *
	 * @param dbOptions - the databank options containing data.
	 * @return - the new String - or null if dbOptions was empty.
	 */
	private String improvedDbOptionsToString(DatabankOptions[] dbOptions) {

		StringBuilder sb = new StringBuilder();

		for (DatabankOptions dbOption : dbOptions) {

			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append("alias=").append(dbOption.getAlias());
			sb.append(":startIndex=");
			sb.append(dbOption.getStartIndex());

			try {
				String whenOutValue = DbOptionsHelper.getStringByUsageMode(dbOption.getLoopingMode());
				sb.append(":whenOut=");
				sb.append(whenOutValue);
			} catch (CLIException e) {

				// if there's a error converting the usage mode, skip that parameter

			}

			if (dbOption.isUseRange()) {
				sb.append(":rangeMin=");
				sb.append(dbOption.getRangeMinimum());
				sb.append(":rangeMax=");
				sb.append(dbOption.getRangeMaximum());
			}

			try {
				UsageMode.SelectionMode select = dbOption.getSelectionMode();
				String selectValue = DbOptionsHelper.getStringByUsageMode(select);
				sb.append(":select=");
				sb.append(selectValue);
				if (UsageMode.SelectionMode.RANDOM_UNIQUE.equals(select)
						|| UsageMode.SelectionMode.RANDOM.equals(select)) {
					// The seed is written only for random selection modes, and only when it is
					// non-zero. A zero seed leaves the seed unset on re-parse.
					sb.append(dbOption.getSeed() == 0 ? "" : ":select-seed=" + dbOption.getSeed());
				}
			} catch (CLIException e) {

				// if there's a error converting the usage mode, skip that parameter
			}

			try {
				UsageMode.NextMode advance = dbOption.getNextMode();
				String advanceValue = DbOptionsHelper.getStringByUsageMode(advance);
				sb.append(":advance=");
				sb.append(advanceValue);
				if (UsageMode.NextMode.ON_VARIABLE.equals(advance)) {
					String advanceBy = dbOption.getNextAdvanceBy();
					if (advanceBy != null) {
						sb.append(":advance-column=").append(advanceBy);
					}
				}
			} catch (CLIException e) {

				// if there's a error converting the usage mode, skip that parameter
			}

		}

		// Returns null only for an empty array. toCmdLineString calls this only when the array is
		// non-empty, so escape is never given null from there.
		return sb.length() > 0 ? sb.toString() : null;

	}

	/**
	 * Generates a String representation of the {@link DatabankOptions} in dbOptions
	 *
	 * @param dbOptions - the databank options containing data.
	 * @return - the new String - or null if dbOptions was empty.
	 */

	private String dbOptionsToString(DatabankOptions[] dbOptions) {
		StringBuilder sb = new StringBuilder();

		for (DatabankOptions dbOption : dbOptions) {

			if (sb.length() > 0)
				sb.append(',');

			sb.append(dbOption.getAlias());
			sb.append(':');
			sb.append(dbOption.getStartIndex());
			sb.append(':');
			// The mode is written with toString(). The parser reads it back through toEnum on the
			// uppercased text, so both must agree for a round trip.
			sb.append(dbOption.getDataUsageMode().toString());

			if (dbOption.isUseRange()) {
				sb.append(':');
				sb.append(dbOption.getRangeMinimum());
				sb.append(':');
				sb.append(dbOption.getRangeMaximum());
			}
		}

		return sb.length() > 0 ? sb.toString() : null;

	}

	/*
	 * Helper to enclose a string in quote and escape as needed.
	 */

	private static String escape(String settingValue)

	{
		StringBuilder sb = new StringBuilder();

		sb.append('"');

		// Only double quotes are backslash-escaped; existing backslashes are left as they are. For
		// example, a"b becomes "a\"b". A null settingValue throws NullPointerException.
		for (char c : settingValue.toCharArray()) {
			switch (c) {
				case '"':
					sb.append('\\');
					break;
				}

			sb.append(c);
		}

		sb.append('"');
		return sb.toString();
	}

	/**
	 * Returns the command line form of these options.
	 */

	@Override
	public String toString() {
		return toCmdLineString();
	}

}
