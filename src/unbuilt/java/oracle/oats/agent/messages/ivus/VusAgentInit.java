package oracle.oats.agent.messages.ivus;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.client.enumerations.AgentTypes;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.SettingsManager.ISettingsNamespace;
import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.services.SettingsManager.SettingsManager;
import oracle.oats.util.CommandLineArgumentsUtil;
import oracle.oats.utilities.VariantList;

/**
 * Collects the agent id, the agent type, the users allowed per process and the process settings
 * from a dynamic profile. VUsInit then encodes these for the agent.
 */
public class VusAgentInit 
{

	// member variables
	private String m_agentId;
	private AgentTypes m_agentType;
	private int m_maxUsers;
	private ProcessSettings m_processSettings;
	
	/**
	 * Constructor.
	 * @ parameter agentId - vusagentinit will be sent to the agent
	 * 							 vusers will have a key that will be used to identify them
	 * @ parameter dynProfile - this is where the vus get most of their info from
	 */
	public VusAgentInit(String agentId,DynamicProfile dynProfile)
	{
		this.m_agentId=agentId;
		
		// Set the agent type
		this.m_agentType=dynProfile.queryAgentProperty();
		
		// getMaxUsers is read by VUsInit. A value above 1 or equal to -1 selects a multi-user run
		// type.
		this.m_maxUsers=dynProfile.getIntProperty("MaxUsersPerProcess");
		
		// process settings
		this.m_processSettings=new ProcessSettings();
		fillProcessSettings(dynProfile);
	}
	
	/**
	 * Copies each profile setting marked as a process setting into the process settings, keyed by
	 * its agent setting id. If the namespace query fails, the method returns early and RANDOM_SEED
	 * is not set either.
	 */
	private void fillProcessSettings(DynamicProfile dynProfile)
	{
		ISettingsManager settingsManager = getSettingsManager();
		List list = null;
		try
		{
			list = settingsManager.queryNamespaces("oracle.load.profile.*");
		}
		catch (SettingsException e)
		{
		}
		if (list == null)
			return;
		// Read Profile namespaces to get corresponding properties
		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			ISettingsNamespace setting = (ISettingsNamespace) iter.next();
			if ((setting == null) || (setting.getShortName() == null))
				continue;
			ISettingData profileSetting = setting.getSetting("ProcessSetting");
			if ((profileSetting == null) || (!Boolean.valueOf(profileSetting.getData())))
				continue;
			ISettingData agentSetting = setting.getSetting("AgentSettingId");
			if (agentSetting == null)
				continue;
			// The property is copied only when the profile has a value for it, so absent settings
			// are left unset.
			if(dynProfile.getProperty(setting.getShortName()) != null)
				m_processSettings.setProperty(agentSetting.getData(), dynProfile.getProperty(setting.getShortName()));
			
			// handling of complex settings structures (additional arguments)
			if ("ADDITIONAL_ARGUMENTS".equals(agentSetting.getData()))
			{
				String additional_value = dynProfile.getProperty(setting.getShortName());
				// The additional-arguments string is split into tokens. A token starting with '-'
				// becomes a lower-cased key. If the next token does not start with '-', it is the
				// value and is consumed. Otherwise the key is set to true. For example, "-Xa -Foo
				// bar" gives xa=true and foo=bar. Tokens that start without '-' and are not
				// consumed as values are ignored.
				String[] args = CommandLineArgumentsUtil.parseCmdLineArgs(additional_value);
				for (int i = 0; i < args.length; i ++)
				{
					String arg = args[i];
					String nextArg;
					if (i < (args.length - 1))
						nextArg = args[i + 1];
					else
						nextArg = null;
					if ((arg.length() > 0) && (arg.charAt(0) == '-'))
					{
						//this is a command
						String key = arg.substring(1).toLowerCase();
						String value = nextArg;
						if ((value == null) || ((value.length() > 0) && (value.charAt(0) == '-')))
						{
							m_processSettings.setProperty(key, true);
						}
						else
						{
							m_processSettings.setProperty(key, value);
							i++;
						}
					}
				}
			}
		}
		
		// A fresh seed is set on every init, so runs are not repeatable.
		Random randomIzer = new Random(System.currentTimeMillis());
		m_processSettings.setProperty("RANDOM_SEED", randomIzer.nextLong());
		
	}

	public VariantList toVariant() throws MarshallingException
	{
		VUsInit initInfo = null;
		try
		{
			// If the agent type is unknown, the marshalling exception is passed to the caller.
			initInfo=new VUsInit(this);
		}
		catch (MarshallingException e)
		{
			e.printStackTrace();
			throw e;
		}
		return initInfo.toVariant();
	}
	
	public String getAgentId()
	{
		return m_agentId;
	}
	
	public AgentTypes getAgentType()
	{
		return m_agentType;
	}
	
	public int getMaxUsers()
	{
		return m_maxUsers;
	}

	
	public ProcessSettings getProcessSettings()
	{
		return m_processSettings;
	}

	/**
	 * Looks up the settings manager.
	 * 
	 * @return the settings manager
	 */
	private ISettingsManager getSettingsManager()
	{
		ISettingsManager manager = (ISettingsManager) JndiLookup.lookupEJB("oracle_oats_common_SettingsManager",
				SettingsManager.GeneralSettingsManagerRemote.class);
		return manager;
	}

}
