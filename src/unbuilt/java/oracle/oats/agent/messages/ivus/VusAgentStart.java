/*
 * Builds the start-users message for one agent process from a set of dynamic profiles. The
 * constructor asks the VU manager to start each profile's users and builds a VUser entry for each
 * one. Per-profile run data is added once per process, and session data is added only on the first
 * start of the process. The shared uniqueKeyHelper map holds this state across calls: it records
 * whether a process has sent its session data and whether a profile has been sent to a process. It
 * also holds a per-target user counter. toVariant and toXML hand off to the resulting StartUsers,
 * or return null when no VU was started.
 */
package oracle.oats.agent.messages.ivus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.agent.messages.IAgentMessage;
import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.controller.SyncPointInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankVariable;
import oracle.oats.client.enumerations.AgentCachingTypes;
import oracle.oats.client.enumerations.AgentPacingTypes;
import oracle.oats.client.enumerations.AgentTypes;
import oracle.oats.core.IDynamicProfileImpl;
import oracle.oats.core.IStartUserData;
import oracle.oats.core.IVUManager;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.StorageManager.IStorageManager;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.utilities.VariantList;
import oracle.oats.utilities.repository.RepositoryPaths;

import org.apache.log4j.Logger;

public class VusAgentStart implements IAgentMessage
{

	private static final Logger logger = Logger.getLogger(VusAgentStart.class);

	/**
	 * Shared file loaded from the Default repository for the first start message of a process;
	 * VARIANT_HEADER is passed with it to loadBytes.
	 */
	private static final String SHARED_VBA_FILE = "rsw" + ".vba";
	private static final String JA_USER_MODE = "Java Client";

	private static final int VARIANT_HEADER = 12;
	private static final int PAGEID_OLDSTYLE = 0;
	private static final int PAGEID_FILENAME = 1;
	private static final int PAGEID_FRAMENAME = 2;
	private static final int PAGEID_PAGENUMBER = 3;
	private static final int PAGEID_PROFILENAME = 4;

	// member variables
	private StartUsers m_startInfo;

	/**
	 * Constructor.
	 */
	public VusAgentStart(String sessionId, IVUManager vuManager, String agentProcessKey,
			ConcurrentMap<String, Object> uniqueKeyHelper, String sessionName, int aggLevel, IStorageManager storage,
			ISettingsManager settingsManager, DynamicProfile[] profiles, boolean warmUp, int iterations, int rampId)
			throws StorageException, OperationFailedException
	{

		AgentInfoSession session;
		AgentInfoRampup rampup;
		Map<String, AgentInfoProfile> profilesMap;
		List<AgentInfoVUser> vusersList;
		Object dlManagerVariant;
		
		// default value
		int reportLevel = 5;
		int[] pageIDOrder = new int[1];

		boolean reportOccasionaly = true;

		// When these settings are absent, the report interval bounds fall back to 30 and 60.
		int nonVisReportMinSecs = settingsManager.lookupInt("oracle.load.Preferences.nonVisReportMin", 30);
		int nonVisReportMaxSecs = settingsManager.lookupInt("oracle.load.Preferences.nonVisReportMax", 60);

		// Get session variables: name and authentication data
		AgentAuthMan authMan = vuManager.getAuthenticationData();
		byte[] rswVbaBytes = null;

		// only the first start message for this agent process carries the session data
		String key = "SessionInfo" + agentProcessKey;
		// putIfAbsent makes this check atomic across concurrent starts that share uniqueKeyHelper.
		// Only the call that inserts the key gets session, shared VBA bytes and download data;
		// later calls send null for all three.
		Object existingKey = uniqueKeyHelper.putIfAbsent(key, agentProcessKey);
		if (existingKey != null)
		{
			session = null;
			dlManagerVariant = null;
			rswVbaBytes = null;
		}
		else
		{
			session = new AgentInfoSession(sessionName, aggLevel, reportLevel, authMan, pageIDOrder, reportOccasionaly,
					nonVisReportMinSecs, nonVisReportMaxSecs);
			rswVbaBytes = getRswVbaArray(storage, "Default");
			
			// The download manager variant goes out only when there are no profiles or the first
			// profile is not THICK. When vuManager has none, a default AgentDownloadManager is
			// used instead.
			if (profiles.length==0 || profiles[0].queryAgentProperty() != AgentTypes.THICK)
			{
				AgentDownloadManager downloadManager = vuManager.getDownloadData();
				if (downloadManager != null)
				{
					dlManagerVariant = downloadManager.toVariant();
				}
				else
				{
					// make 'default' download manager
					dlManagerVariant = new AgentDownloadManager().toVariant();
				}
			}
			else
			{
				dlManagerVariant = null;
			}
		}
		{
			// Iterations and ramp id are always sent, even when the session part was already sent
			// on an earlier call.
			rampup = new AgentInfoRampup(iterations, rampId, rswVbaBytes, dlManagerVariant);

			// Creates and initializes objects for sending data to the agent
			profilesMap = new HashMap<String, AgentInfoProfile>();
			vusersList = new ArrayList<AgentInfoVUser>();

			for (int profileCount = 0; profileCount < profiles.length; profileCount++)
			{
				DynamicProfile dynProfile = profiles[profileCount];
				try
				{
					this.startProfileUsers(sessionId, dynProfile, vuManager, agentProcessKey, uniqueKeyHelper, storage,
							profilesMap, vusersList, warmUp, rampId);
				}
				catch (Exception e)
				{
					// an error occurred while starting the users. Marks the users as ERROR
					logger.error("an error occurred while starting VUs", e);
					// On failure, every VU gathered so far in vusersList is reported as errored
					// and removed, including VUs of earlier profiles in this call. The profile is
					// then marked, and the loop goes on to the next profile.
					for (Iterator iter = vusersList.iterator(); iter.hasNext();)
					{
						AgentInfoVUser vu = (AgentInfoVUser) iter.next();
						vuManager.errorUser(vu.getVUserID(), e.toString());
						iter.remove();
					}
					((IDynamicProfileImpl)dynProfile).markWithStartError();
				}
			} // end for loop that processes each profile

			// When no VU is left, m_startInfo stays null, so toVariant and toXML return null to
			// show there is nothing to send.
			if (vusersList.size() > 0)
				m_startInfo = new StartUsers(session, rampup, profilesMap, vusersList);
		}
	}

	private void startProfileUsers(String sessionId, DynamicProfile dynProfile, IVUManager vuManager,
			String agentProcessKey, ConcurrentMap<String, Object> uniqueKeyHelper, IStorageManager storage,
			Map<String, AgentInfoProfile> profilesMap, List<AgentInfoVUser> vusersList, boolean warmUp, int rampId)
			throws Exception
	{
		IStartUserData startData;

		startData = null;
		
		// vuManager allocates the VUs. The returned data gives their count, the first user index
		// and which indices are visible.
		startData = vuManager.startUsers(dynProfile.queryVUCount(), agentProcessKey, dynProfile,
				dynProfile.queryRunSettings(), warmUp, null, rampId);

		String newTargetKey = "SessionInfo" + dynProfile.getTarget();
		AtomicInteger newAgentUniqueUserNumber = new AtomicInteger(1);
		// One counter per target, shared through uniqueKeyHelper; putIfAbsent returns the existing
		// counter when there is one, or null when this new one was inserted.
		AtomicInteger agentUniqueUserNumber = (AtomicInteger) uniqueKeyHelper.putIfAbsent(newTargetKey,
				newAgentUniqueUserNumber);

		agentUniqueUserNumber = (agentUniqueUserNumber == null ? newAgentUniqueUserNumber : agentUniqueUserNumber);

		String profileUniqueName = dynProfile.queryReportedName();
		String profileAgentUniqueKey = agentProcessKey + "_" + profileUniqueName;

		// getAndAdd reserves a contiguous block. For example, with the counter at 1 and 3 users,
		// agentVUID is 1, the users get 1, 2 and 3, and the next profile on that target starts at
		// 4.
		int agentVUID = agentUniqueUserNumber.getAndAdd(startData.getUserCount());
		int firstVurIndex = startData.getFirstUserId();
		int vuserCount = 0;

		Set visIds = startData.getVisibleUserIds();

		// Create VUser objects and fill them in
		for (vuserCount = 0; vuserCount < startData.getUserCount(); vuserCount++)
		{
			AgentInfoVUser vuserInfo = new AgentInfoVUser();
			// Set report value
			vuserInfo.setReport(visIds.contains(new Integer(firstVurIndex)));
			// Each VU carries two ids: the manager's sequential index and its per-target number.
			vuserInfo.setVUserID(firstVurIndex++, agentVUID + vuserCount);
			// start the vuser
			vuserInfo.setAction(0);

			vuserInfo.setProfileName(profileUniqueName);
			vusersList.add(vuserInfo);
		}

		putProfileInfoForSessionAgent(uniqueKeyHelper, profilesMap, storage, profileAgentUniqueKey, dynProfile, warmUp);

	}

	private void putProfileInfoForSessionAgent(ConcurrentMap<String, Object> uniqueKeyHelper,
			Map<String, AgentInfoProfile> profilesMap, IStorageManager storage, String profileAgentUniqueKey,
			DynamicProfile dynProfile, boolean warmUp) throws Exception
	{
		AgentInfoProfile infoProfile = null;
		Object marker = new Object();
		// The marker key is the agent process key plus the reported profile name, so each process
		// gets the profile details once, however many start calls add users to it.
		if (uniqueKeyHelper.putIfAbsent(profileAgentUniqueKey, marker) == null)
		{
			try
			{
				// Create a new profile
				infoProfile = new AgentInfoProfile(dynProfile.queryReportedName());
				infoProfile.setCachingMethod(AgentCachingTypes.CME_GET_FROM_SERVER_ALWAYS);
				infoProfile.setDelayBetweenRuns(dynProfile.getFloatProperty("IterationDelay"));
				try
				{
					// If this value is not a number, the exception is ignored and the exit
					// criterion is left unset; the same applies to the max delay below.
					int vInt = dynProfile.getIntProperty("ExitInfoMaxRunsCount");
					infoProfile.setExitCriteriaInfoMaxRunsCount(vInt);
				}
				catch (NumberFormatException e2)
				{
				}
				try
				{
					int vInt = dynProfile.getIntProperty("ExitInfoMaxDelay");
					infoProfile.setExitCriteriaInfoRelativeTime(vInt);
				}
				catch (NumberFormatException e2)
				{
				}
				infoProfile.setPacingType(dynProfile.queryPacingProperty());

				// Recorded pacing -/+ uses the upper and lower bounds
				if (dynProfile.queryPacingProperty() == AgentPacingTypes.V_PACING_RANDOM_MINMAXED_AROUND_RECORDED)
				{
					infoProfile.setIntervalPacingMax(dynProfile.getFloatProperty("PacingUpper"));
					infoProfile.setIntervalPacingMin(dynProfile.getFloatProperty("PacingLower"));
				}
				// otherwise use the min and max values
				else
				{
					infoProfile.setIntervalPacingMax(dynProfile.getFloatProperty("PacingMax"));
					infoProfile.setIntervalPacingMin(dynProfile.getFloatProperty("PacingMin"));
				}

				infoProfile.setServerTimeOutSecs(dynProfile.getIntProperty("SocketTimeout"));

				// Browser user-agent string
				infoProfile.setUserAgentString(dynProfile.queryBrowserUserAgentProperty());
				infoProfile.setWinInetObjectFlags(0);
				infoProfile.setPolledPathErrorHandling(false);
				infoProfile.setDialogSpyFilename("");

				List<Object> preList = null;
				if (warmUp)
				{
					preList = new ArrayList<Object>();
					if (dynProfile.getBaseProfile().getPreList() != null)
					{
						preList.addAll(dynProfile.getBaseProfile().getPreList());
					}
					preList.add(0, SyncPointInfo.getWarmupSyncPoint());
				}
				else
				{
					preList = dynProfile.getBaseProfile().getPreList();
				}

				// Set run items
				infoProfile.setRunList(createRunItemArray(dynProfile, dynProfile.getBaseProfile().getRunList(), storage));

				// Set run settings
				infoProfile.setRunSettings(dynProfile.queryRunSettings());

				// set encryption passwords
				infoProfile.setEncryptionPasswords(dynProfile.getEncryptionPasswords());

				profilesMap.put(infoProfile.getProfileName(), infoProfile);

			}
			catch (Exception e)
			{

				// The two-argument remove deletes the key only if it still maps to this call's
				// marker, so a later start can try building the profile again.
				uniqueKeyHelper.remove(profileAgentUniqueKey, marker);
				throw e;
			}

		}
	}

	/**
	 * @see oracle.oats.agent.messages.IAgentMessage#toVariant()
	 */
	public VariantList toVariant() throws MarshallingException
	{
		if (m_startInfo == null)
			return null;
		return m_startInfo.toVariant();
	}

	/**
	 * @see oracle.oats.agent.messages.IAgentMessage#toXML()
	 */
	public String toXML()
	{
		if (m_startInfo == null)
			return null;
		return m_startInfo.toXML();
	}

	private IAgentRunItem[] createRunItemArray(DynamicProfile profile, List list, IStorageManager storage)
			throws StorageException
	{
		// A null or empty run list gives null rather than an empty array.
		if ((list != null) && (list.size() != 0))
		{
			IAgentRunItem[] runList = new IAgentRunItem[list.size()];
			for (int i = 0; i < runList.length; i++)
			{
				if (list.get(i) instanceof ScriptInfo)
				{
					ScriptInfo script = (ScriptInfo) list.get(i);
					byte[] scriptBytes = null;
					byte[] vbaBytes = null;

					// Java based VUsers get an empty script instead of null
					if (profile.queryAgentProperty() == AgentTypes.JAVA)
					{
						scriptBytes = new byte[0];
					}

					List<String> dbVarNames = new ArrayList<String>();
					List<DataBankInfo> dbInfos = ScriptInfo.getAllDatabankInfos(script);
					String dbOptionsStr = "";

					if (dbInfos != null)
					{
						for (DataBankInfo dbInfo : dbInfos)
						{
							for (DatabankVariable dbVar : dbInfo.getVariables())
							{
								// Variable names join alias and variable, so alias db1 with
								// variable user gives db1_SPLIT_ME_user.
								String varName = dbInfo.getAlias() + "_SPLIT_ME_" + dbVar.getName();
								dbVarNames.add(varName);
							}
							// The databank options are joined with commas in list order, with no
							// leading comma before the first entry.
							if (dbOptionsStr.trim().length() > 0)
							{
								dbOptionsStr = dbOptionsStr + "," + dbInfo.toString();
							}
							else
							{
								dbOptionsStr = dbInfo.toString();
							}
						}
					}

					ArrayList<SyncPointInfo> syncPointInfos = script.getSyncPointInfos();

					// The slot is filled only for the JAVA agent type; for other agent types it
					// stays null in the returned array.
					if (profile.queryAgentProperty() == AgentTypes.JAVA)
					{
						((Object[]) runList)[i] = new AgentItemScript(script.getRepository(), RepositoryPaths
								.get(script.getWorkspace()).toString(), script.getName(), script.getScriptRuntimeID(),
								scriptBytes, vbaBytes, dbVarNames.toArray(new String[0]), syncPointInfos, dbOptionsStr);
					}

				}
				else
				{
					// Any run item that is not a ScriptInfo aborts the whole profile, and the
					// exception reaches the per-profile catch in the constructor.
					throw new StorageException("Profile items of type '" + list.get(i).getClass().getName()
							+ "' are not supported yet.", null, null);
				}

			}
			return runList;
		}
		return null;
	}

	private byte[] getRswVbaArray(IStorageManager storage, String repository)
	{
		// With no storage or no repository, the message is built without the shared VBA bytes.
		if (storage == null || repository == null)
		{
			return null;
		}
		try
		{
			return storage.loadBytes(repository, SHARED_VBA_FILE, VARIANT_HEADER);
		}
		catch (StorageException e)
		{
			// A storage failure is turned into null, so the session data is still sent without the
			// file.
			return null;
		}
	}

	public void setStartInfo(StartUsers users)
	{
		// Replaces whatever the constructor built; a null here makes toVariant and toXML return
		// null.
		m_startInfo = users;
	}

}
