/*
 * Rebuilds agent-side run objects (session, authentication table, download rules, profiles, run
 * items, ramp-up, virtual users, and start and init requests) from nested VariantList messages.
 * Some readers take values at fixed positions. Others walk a shared cursor with resetIndex and
 * advanceIndex, so values must be read in exactly the order they were sent, and nested readers
 * such as constructAgentRunItem continue from where their caller stopped. constructStartUsers is
 * the top-level path: session, then profiles cached by name in the caller's map, then ramp-up,
 * then one virtual user per entry, each looking up its profile in that map. Authentication strings
 * are decrypted with a static encryption service set in the static initializer, while profile
 * passwords use a caller-supplied password.
 */
package oracle.oats.jagent.ivus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import oracle.oats.client.controller.SyncPointInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.jagent.AgentProcessSettings;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.util.CommandLineArgumentsUtil;
import oracle.oats.utilities.DateUtil;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.JAEncryptionService;
import oracle.oats.utilities.PBECrypt;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class VariantListConstructor {
	private static final Logger s_logger = Logger.getLogger(VariantListConstructor.class);
	/**
	 * Shared by every caller and assigned once in the static initializer at class load, so it is
	 * set before any static method here can run.
	 */
	private static EncryptionService g_crypt;

	/**
	 * Reads fixed positions 0 to 8, where position 4 is itself a nested list holding the encrypted
	 * authentication table.
	 */
	public static AgentInfoSession constructAgentInfoSession(VariantList list) throws Exception {
		return new AgentInfoSession((String) list.getObject(0), (String) list.getObject(1), list.getInteger(2),
				list.getInteger(3), constructAgentAuthMan((VariantList) list.get(4)), list.getIntArray(5),
				list.getBoolean(6), list.getInteger(7), list.getInteger(8));
	}

	public static AgentAuthMan constructAgentAuthMan(VariantList list) throws Exception {
		// A null or empty list yields a default AgentAuthMan with no table.
		if (list != null && list.size() > 0) {
			list.resetIndex(0);
			// A negative first value acts as a marker, and the count follows it; for example [-1,
			// 2, ...] gives size 2, while [3, ...] gives size 3.
			int size = list.getInteger(list.advanceIndex());
			if (size < 0) {
				size = list.getInteger(list.advanceIndex());
			}
			String[][] data = new String[size][5];
			// Each entry consumes exactly five encrypted strings from the cursor, so size 2 reads
			// ten strings after the count.
			for (int i = 0; i < size; i++) {
				data[i][0] = VariantListConstructor.g_crypt
						.decrypt((String) list.getObject(list.advanceIndex()));
				data[i][1] = VariantListConstructor.g_crypt
						.decrypt((String) list.getObject(list.advanceIndex()));
				data[i][2] = VariantListConstructor.g_crypt
						.decrypt((String) list.getObject(list.advanceIndex()));
				data[i][3] = VariantListConstructor.g_crypt
						.decrypt((String) list.getObject(list.advanceIndex()));
				data[i][4] = VariantListConstructor.g_crypt
						.decrypt((String) list.getObject(list.advanceIndex()));
			}
			return new AgentAuthMan(data);
		}
		return new AgentAuthMan();
	}

	/**
	 * Each element is a five-value rule list; a null or empty outer list gives a manager with no
	 * rules.
	 */
	public static AgentDownloadManager constructAgentDownloadManager(final VariantList list) throws Exception {
		AgentDownloadManager mgr = new AgentDownloadManager();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); ++i) {
				VariantList listRules = (VariantList) list.getObject(i);
				// Reading stops at the first null element but keeps the rules added before it, so
				// [r1, null, r3] yields only r1.
				if (listRules == null) {
					return mgr;
				}
				mgr.addRule(new AgentDownloadManagerRule(listRules.getBoolean(0), (String) listRules.getObject(1),
						(String) listRules.getObject(2), (String) listRules.getObject(3),
						(String) listRules.getObject(4)));
			}
			return mgr;
		}
		return mgr;
	}

	
	/**
	 * Walks the list with one cursor from the start; the four sections, the settings and the
	 * trailing values must all appear in this exact order.
	 */
	public static AgentInfoProfile constructAgentInfoProfile(final VariantList list, final VUsInit ivusInit,
			String decryptionPwd) throws Exception {
		AgentInfoProfile profile = new AgentInfoProfile();
		list.resetIndex(0);
		// the leading value is read but not used
		list.getInteger(list.advanceIndex());
		// Each section is a count followed by that many run items, and constructAgentRunItem
		// advances this same cursor while reading each item.
		int num = list.getInteger(list.advanceIndex());
		profile.m_prelist = new IAgentRunItem[num];
		for (int i = 0; i < num; ++i) {
			profile.m_prelist[i] = constructAgentRunItem(list, ivusInit);
		}
		num = list.getInteger(list.advanceIndex());
		profile.m_runSection = new IAgentRunItem[num];
		for (int i = 0; i < num; ++i) {
			profile.m_runSection[i] = constructAgentRunItem(list, ivusInit);
		}
		num = list.getInteger(list.advanceIndex());
		profile.m_postlist = new IAgentRunItem[num];
		for (int i = 0; i < num; ++i) {
			profile.m_postlist[i] = constructAgentRunItem(list, ivusInit);
		}
		num = list.getInteger(list.advanceIndex());
		profile.m_errorSection = new IAgentRunItem[num];
		for (int i = 0; i < num; ++i) {
			profile.m_errorSection[i] = constructAgentRunItem(list, ivusInit);
		}

		// These five floats are read in this order: iteration delay, socket timeout, delay
		// percentage, minimum delay and maximum delay.
		final float delayBetweenIterations = list.getFloat(list.advanceIndex());
		final float socketTimeoutSeconds = list.getFloat(list.advanceIndex());
		final float delayPercentage = list.getFloat(list.advanceIndex());
		final float delayMinSeconds = list.getFloat(list.advanceIndex());
		final float delayMaxSeconds = list.getFloat(list.advanceIndex());
		final String runFlagsXml = (String) list.getObject(list.advanceIndex());
		final AgentRunSettings runSettings = AgentRunSettings.createFromXML(runFlagsXml);
		final int winInetObjectFlags = list.getInteger(list.advanceIndex());
		final String dialogSpyFilename = (String) list.getObject(list.advanceIndex());
		long exitCriteriaAbsoluteTime;
		long exitCriteriaRelativeTime;
		// versions before 8.0 send the exit criteria as dates, later ones as doubles
		if (new Float(System.getProperty("expected.eload.version","0.00")).floatValue() < (float)8.0) {
			exitCriteriaAbsoluteTime = DateUtil.convertVBDateDoubleToUnixLong(true,
				list.getDate(list.advanceIndex()));
			exitCriteriaRelativeTime = DateUtil.convertVBDateDoubleToUnixLong(false,
				list.getDate(list.advanceIndex()));
		}
		
		else {
			exitCriteriaAbsoluteTime = DateUtil.convertVBDateDoubleToUnixLong(true,
                list.getDouble(list.advanceIndex()));
			exitCriteriaRelativeTime = DateUtil.convertVBDateDoubleToUnixLong(false,
                list.getDouble(list.advanceIndex()));
		}
		
		
		int maxRunsCount;
		int cachingMethod;
		final int maxRunsCountEx = list.getInteger(list.advanceIndex());
		maxRunsCount = maxRunsCountEx;		
		cachingMethod = list.getInteger(list.advanceIndex());
		// Only caching methods 1 to 5 are accepted; for example 0 or 6 throws here before the
		// remaining values are read.
		if (cachingMethod != 1 && cachingMethod != 2 && cachingMethod != 3 && cachingMethod != 5
				&& cachingMethod !=4) {
			throw new IllegalArgumentException(
					new StringBuilder().append("Unrecognized caching method: ").append(cachingMethod).toString());
		}
		
		final String profileName = (String) list.getObject(list.advanceIndex());
		
		// skip an unused entry
		list.advanceIndex();
		final String userAgentString = (String) list.getObject(list.advanceIndex());
		// Each value is replaced by its decrypted form under the same key, so the map passed in
		// ends up holding decrypted passwords.
		Map<String,String> encryptionPasswords = (Map<String,String>)list.getObject(list.advanceIndex());
		if(encryptionPasswords != null)
		{
			for(String guid: encryptionPasswords.keySet())
			{
				String password = PBECrypt.decrypt(decryptionPwd, encryptionPasswords.get(guid));
				encryptionPasswords.put(guid, password);
			}
		}
		profile.setProfileName(profileName);
		profile.m_runSettings = runSettings;
		runSettings.setUserAgentString(userAgentString);
		runSettings.setCachingMethod(cachingMethod);
		runSettings.setSocketTimeout(socketTimeoutSeconds);
		runSettings.setDelayPercentage(delayPercentage);
		runSettings.setDelayMinSeconds(delayMinSeconds);
		runSettings.setDelayMaxSeconds(delayMaxSeconds);
		runSettings.setDelayLowerPercent(delayMinSeconds);
		runSettings.setDelayUpperPercent(delayMaxSeconds);
		runSettings.setDelayBetweenIterations(delayBetweenIterations);
		runSettings.setWinInetObjectFlags(winInetObjectFlags);
		runSettings.setDialogSpyFilename(dialogSpyFilename);
		runSettings.setStopAfterTime(exitCriteriaAbsoluteTime);
		runSettings.setStopAfterSeconds(exitCriteriaRelativeTime);
		runSettings.setIterations(maxRunsCount);
		runSettings.setAllEncryptPasswords(encryptionPasswords);
		final IAgentRunItem[] runItems = profile.getRunList();
		// Databank options from every script's options string are concatenated in run-list order
		// into one array for the profile's settings.
		List<DatabankOptions> dbOptions = new ArrayList<DatabankOptions>();
		for(int i = 0; i<runItems.length; i++)
		{
			AgentItemScript script = (AgentItemScript)runItems[i];
			String dbOptionsStr = script.getDboptionsStr();
			if(dbOptionsStr != null)
			{
				DatabankOptions[] dboptionsinArray = RunOptions.stringToImprovedDbOptions(dbOptionsStr);
				for(int j = 0; dboptionsinArray!=null && j < dboptionsinArray.length; j++)
				{
					dbOptions.add(dboptionsinArray[j]);
				}
			}
		}
		runSettings.setDatabankOptions(dbOptions.toArray(new DatabankOptions[dbOptions.size()]), true);
		return profile;
	}

	/**
	 * A type tag comes first, followed by the item's own fields: 0 reads a sync item, 1 reads a
	 * script, and 2 returns null without consuming anything more.
	 */
	public static IAgentRunItem constructAgentRunItem(final VariantList list, final VUsInit ivusInit)
			throws Exception {
		final int type = list.getInteger(list.advanceIndex());
		switch (type) {
		case 0: {
			return constructAgentItemSync(list);
		}
		case 1: {
			return constructAgentItemScript(list, ivusInit);
		}
		case 2: {
			return null;
		}
		default: {
			throw new Exception("Unknown script item type");
		}
		}
	}

	/**
	 * Reads positions 0, 1 and 3 only; the download rules sit at position 3 as a nested list.
	 */
	public static AgentInfoRampup constructAgentInfoRampup(final VariantList list) throws Exception {
		final AgentInfoRampup ramp = new AgentInfoRampup();
		ramp.m_stableRuns = list.getInteger(0);
		ramp.m_groupID = list.getInteger(1);
		VariantList downloadManager = (VariantList) list.getObject(3); 
		ramp.m_agentDownloadManager = constructAgentDownloadManager(downloadManager);
		return ramp;
	}

	/**
	 * Reads the virtual user's id, action, report flag and machine number from positions 0, 4, 5
	 * and 6, and uses position 3 as the key into the profiles map.
	 */
	public static AgentInfoVUser constructAgentInfoVUser(final VariantList vuserInformation,
			final AgentInfoSession session, final Map<String, AgentInfoProfile> profiles,
			final AgentInfoRampup rampup, final Random random, final VUsInit ivusInit, long agentServerTimeDelta)
			throws Exception {
		final AgentInfoVUser info = new AgentInfoVUser();
		info.setProcessSettings(ivusInit.getProcessSettings());
		info.setVUserID(vuserInformation.getInteger(0));
		info.setAction(vuserInformation.getInteger(4));
		info.setReport(vuserInformation.getBoolean(5));
		info.setMachineUniqueNumber(vuserInformation.getInteger(6));
		info.setSession(session);
		info.setRampup(rampup);
		final AgentInfoProfile m_profile = profiles.get(vuserInformation.getObject(3));
		info.setProfile(m_profile);
		info.setRandom(random);
		// The executor comes from the run item of the profile's first script; when it is null or
		// empty, the HTTP virtual user class is used.
		String executer = info.getProfile().getFirstScript().getScriptPackage().getRunItem().IRunItem_getExecutor();
		if(executer != null && !executer.isEmpty())
		{
			info.setAgentClassName(executer);
		}
		else
		{
			info.setAgentClassName("oracle.oats.pro.HTTPVUser");
		}
		info.setAgentServerTimeDelta(agentServerTimeDelta);
		AgentRunSettings runSettings = info.getRunSettings(); 
		runSettings.setProperty("REPORT_COUNTERS", ivusInit.getProcessSettings().getIsReportCounters());
		// Copies the profile's merged databank options and decrypted passwords into the settings
		// returned for this virtual user.
		runSettings.setDatabankOptions(m_profile.m_runSettings.getDatabankOptions(),true);
		runSettings.setAllEncryptPasswords(m_profile.m_runSettings.getAllEncryptPasswords());
		setAdditionalArguments(runSettings);
		return info;
	}

	/**
	 * Splits ADDITIONAL_ARGUMENTS into properties with lower-cased keys; for example "-Debug
	 * -level 3 name" sets debug=true and level="3", and ignores "name".
	 */
	private static void setAdditionalArguments(AgentRunSettings runSettings) {
		String additional_value = runSettings.getProperty("ADDITIONAL_ARGUMENTS"); 
		if (additional_value != null) {
			String[] args = CommandLineArgumentsUtil.parseCmdLineArgs(additional_value);
			for (int i=0 ; i<args.length ; i++) {
				String arg = args[i];
				String nextArg;
				if (i<args.length-1)
					nextArg = args[i+1];
				else
					nextArg = null;
				if ((arg.length()>0) && (arg.charAt(0)=='-')) {
					String key = arg.substring(1).toLowerCase();
					String value = nextArg;
					// The next token counts as a value when it is empty or does not start with
					// '-', and it is then skipped; a flag at the end, or one followed by another
					// flag, is stored as true.
					if ((value!=null) && ((value.length()<=0) || (value.charAt(0)!='-'))) {
						runSettings.setProperty(key, value);
						i++;
					} else
						runSettings.setProperty(key, true);
				}
			}
		}
	}
	
	/**
	 * The script layout is: name, runtime id, version, a byte array that is read and discarded,
	 * one skipped entry, repository, workspace, parameter names, sync points and the databank
	 * options string.
	 */
	public static AgentItemScript constructAgentItemScript(final VariantList list, final VUsInit ivusInit)
			throws Exception {
		final String scriptName = (String) list.getObject(list.advanceIndex());
		final String scriptRuntimeId = (String) list.getObject(list.advanceIndex());
		final float version = list.getFloat(list.advanceIndex());
		list.getByteArray(list.advanceIndex());
		list.advanceIndex();
		String repository = (String) list.getObject(list.advanceIndex());
		String workspace = (String) list.getObject(list.advanceIndex());
		String[] paramNames = (String[]) list.getObject(list.advanceIndex());
		ArrayList<SyncPointInfo> getsyncPoints = (ArrayList<SyncPointInfo>) list.getObject(list.advanceIndex());;
		String dboptionsStr = (String) list.getObject(list.advanceIndex());
		return new AgentItemScript(repository, workspace , scriptName, scriptRuntimeId, version,
				paramNames, true, ivusInit.getScriptPackageFactory(), getsyncPoints, dboptionsStr);
	}

	public static AgentItemSync constructAgentItemSync(final VariantList list) throws Exception {
		final String name = (String) list.getObject(list.advanceIndex());
		final int timeout = list.getInteger(list.advanceIndex());
		return new AgentItemSync(name, timeout);
	}

	/**
	 * Takes the session from position 1, profiles from 2, virtual users from 3 and the ramp-up
	 * from 4; a null session entry falls back to the session passed in.
	 */
	public static StartUsers constructStartUsers(final int callbackId, final boolean isSendingData,
			final VariantList list, final Random random, final Map<String, AgentInfoProfile> allProfiles,
			final AgentInfoSession session, final AgentDownloadManager downloadManager, final VUsInit ivusInit, long agentServerTimeDelta, String decryptionPwd)
			throws Exception {
		final StartUsers su = new StartUsers();
		su.m_callbackID = callbackId;
		su.m_useDatapump = isSendingData;
		final VariantList array = list; 
		final VariantList sessionInformation = (VariantList) array.getObject(1);
		if (sessionInformation != null) {
			su.m_session = constructAgentInfoSession(sessionInformation);
		} else {
			su.m_session = session;
		}

		final VariantList profileInformations = (VariantList) array.getObject(2);
		if (profileInformations != null) {
			for (int profileIndex = 0; profileIndex < profileInformations.size(); ++profileIndex) {
				final VariantList profileInformation = (VariantList) profileInformations.getObject(profileIndex);
				final String profileName = (String) profileInformation.getObject(0);
				// A profile name already in allProfiles is not rebuilt, so the first definition
				// stays in the caller's map across calls.
				if (allProfiles.get(profileName) == null) {
					final VariantList profileStreams = (VariantList) profileInformation.get(1);
					allProfiles.put(profileName, constructAgentInfoProfile(profileStreams, ivusInit, decryptionPwd));
				}
			}
		}

		final VariantList vstartInformation = (VariantList) array.getObject(4);
		if (vstartInformation != null) {
			su.m_agentInfoRampup = constructAgentInfoRampup(vstartInformation);
		}
		
		// The caller's download manager replaces the ramp-up's own only when the ramp-up has no
		// enabled rules.
		if (downloadManager != null && su.m_agentInfoRampup.m_agentDownloadManager.getEnabledRules().size() == 0) {
			su.m_agentInfoRampup.setAgentDownloadManager(downloadManager);
		}
		su.m_agentVusers = new ArrayList<AgentInfoVUser>();
		final VariantList vuserInformations = (VariantList) array.getObject(3);
		if (vuserInformations != null) {
			// The total user count equals the number of virtual user entries, and those users are
			// built after the profiles so that their map lookups can succeed.
			su.m_agentInfoRampup.setTotalUsers(vuserInformations.size());
			for (int vuserIndex = 0; vuserIndex < vuserInformations.size(); ++vuserIndex) {
				final VariantList vuserInformation = (VariantList) vuserInformations.get(vuserIndex);
				su.m_agentVusers.add(constructAgentInfoVUser(vuserInformation, su.m_session, allProfiles,
						su.m_agentInfoRampup, random, ivusInit, agentServerTimeDelta));
			}
		}
		// Registers the built request through StartUsers' static setter before returning it.
		StartUsers.setInitialStartUsers(su);
		return su;
	}

	/**
	 * Reads the run-as value, the process settings XML and the unique key from positions 0 to 2.
	 */
	public static VUsInit constructVUsInit(final int callbackId, final VariantList list, ScriptPackageFactory scriptPackageFactory) throws Exception {
		final VUsInit init = new VUsInit();
		init.m_callbackID = callbackId;
		final VariantList array = list;
		init.m_runAs = array.getInteger(0);
		final String processSettingsXML = (String) array.getObject(1);
		init.m_processSettings = AgentProcessSettings.createFromXML(processSettingsXML);
		init.m_uniqueKey = (String) array.getObject(2);
		init.scriptPackageFactory = scriptPackageFactory;
		// When REPORT_SENDER_INTERVAL is missing, -1 is passed on; a non-numeric value makes
		// parseInt throw NumberFormatException.
		int reportInterval = Integer.parseInt(init.m_processSettings.getProperty("REPORT_SENDER_INTERVAL","-1"));
		ReportSender.setReportSenderInterval(reportInterval);
		return init;
	}

	static {
		VariantListConstructor.g_crypt = JAEncryptionService.getOldEncryptionService();
	}
}
