/*
 * Gathers what one virtual user needs to run: id, profile, session, ramp-up data, process settings
 * and its own run settings. The run settings start as a fresh AgentRunSettings, or the one passed
 * in. setProcessSettings and setProfile then merge their settings into them. Auth data and the
 * download manager are reached through the session and ramp-up objects, and the getters return
 * null when those objects are missing.
 */
package oracle.oats.jagent.ivus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import oracle.oats.jagent.AgentProcessSettings;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.MutableResults;
import oracle.oats.utilities.CaseInsensitiveProperties;

public class AgentInfoVUser
{
	private int m_vuserID;

	public AgentInfoVUser()
	{
	}

	/**
	 * A null runSettings keeps the fresh default instance.
	 */
	public AgentInfoVUser(AgentRunSettings runSettings)
	{
		if (runSettings != null)
		{
			m_runSettings = runSettings;
		}
	}

	/**
	 * Builds a one-user setup for a single script: user 1, one iteration, no databank, no stop on
	 * error, zero time delta and a session without authentication.
	 */
	public static AgentInfoVUser CreateSimpleAgentInforVUser(ScriptPackage scriptPackage)
	{
		AgentInfoVUser vuser=new AgentInfoVUser();

		vuser.setVUserID(1);
		vuser.setProfile(new AgentInfoProfile(scriptPackage));
		vuser.getRunSettings().setIterations(1);
		vuser.getRunSettings().setIsUsingDatabank(false);
		vuser.getRunSettings().setIsOnErrorStopVu(false);
		vuser.setAgentServerTimeDelta(0L);
		vuser.setSession(new AgentInfoSession(null));

		return vuser;
	}

	private int m_machineUniqueNumber=0;

	private String m_agentClassName=null;
	private String m_scriptClass="script";

	private String m_vuserProfName=null;

	private int m_action;
	private AgentRunSettings m_runSettings=new AgentRunSettings();

	private boolean m_reportOn;

	private Random m_random;
	private AgentInfoSession m_session;
	private AgentInfoProfile m_profile;
	private AgentInfoRampup m_rampup;

	/**
	 * Controller clock minus local clock, in milliseconds.
	 */
	private long m_agentServerTimeDelta;//controller - local

	private AgentProcessSettings m_processSettings=new AgentProcessSettings();

	/**
	 * Also merges the given settings into m_runSettings. Passing null stores null and merges
	 * nothing.
	 */
	public void setProcessSettings(AgentProcessSettings processSettings)
	{
		m_processSettings=processSettings;
		//add to runSettings
		if (m_processSettings!=null)
		{
			m_runSettings.addAll(m_processSettings);
		}
	}

	public AgentProcessSettings getProcessSettings()
	{
		return m_processSettings;
	}

	public void setAgentServerTimeDelta(long millis)
	{
		m_agentServerTimeDelta=millis;
	}

	public long getAgentServerTimeDelta()
	{
		return m_agentServerTimeDelta;
	}

	/**
	 * For example, a local time of 10,000 ms and a delta of 250 give 10,250 ms on the controller's
	 * clock.
	 */
	public long getCurrentControllerTime()
	{
		return System.currentTimeMillis()+m_agentServerTimeDelta;
	}

	public int getAction()	{	return m_action;	}
	public void setAction(int action)	{	m_action=action;}

	public void setReport(boolean bReport)	{	m_reportOn=bReport;}
	public boolean getReport()	{return m_reportOn;	}

	public AgentInfoRampup getRampup()	{	return m_rampup;	}
	public void setRampup(AgentInfoRampup rampup)	{	m_rampup=rampup;	}

	public int getMachineUniqueNumber()	{	return m_machineUniqueNumber;	}
	public void setMachineUniqueNumber(int uniqueNumber)	{	m_machineUniqueNumber=uniqueNumber;	}

	public void setAgentClassName(String agentClassName){	m_agentClassName=agentClassName;}
	public String getAgentClassName(){return m_agentClassName;}

	public void setScriptClass(String scriptClass){	m_scriptClass=scriptClass;}
	public String getScriptClass(){

		return m_scriptClass;
	}

	/**
	 * Returns one script package per run item, across the four profile lists in order. Returns an
	 * empty array when there is no profile.
	 */
	public ScriptPackage[] getScriptPackages()
	{
		AgentInfoProfile profile=getProfile();
		ArrayList<ScriptPackage> packages=new ArrayList<ScriptPackage>();
		if (profile!=null)
		{
			IAgentRunItem[] list=profile.getAllRunItems();
			if (list!=null)
			{
				for (int i=0;i<list.length;i++)
				{
					packages.add(list[i].getRunItem().IRunItem_getScriptPackage());
				}
			}
		}

		return packages.toArray(new ScriptPackage[packages.size()]);
	}

	public AgentInfoProfile getProfile()	{	return m_profile;	}

	/**
	 * Uses overwrite mode, merging in all of the profile's settings.
	 */
	public void setProfile(AgentInfoProfile profile)
	{
		setProfile(profile,true);
	}

	/**
	 * Stores the profile even when it or its settings are null; in that case no settings are
	 * merged.
	 */
	public void setProfile(AgentInfoProfile profile,boolean overwrite)
	{
		m_profile=profile;
		if (m_profile==null || m_profile.m_runSettings==null)return;

		if (!overwrite)
		{
			// only fill in settings that are not already set
			CaseInsensitiveProperties properties=m_profile.m_runSettings.clone();
			// Example: the user has timeout 60 and an empty cookies value, and the profile has
			// timeout 120 and cookies true. The timeout stays 60 and cookies becomes true.
			Iterator<Object> iter=properties.keySet().iterator();
			String key;
			String existingProperty;
			while (iter.hasNext())
			{
				key=(String)iter.next();
				existingProperty=m_runSettings.getProperty(key);
				if (existingProperty==null||existingProperty.length()==0)
				{
					m_runSettings.setProperty(key,properties.getProperty(key));
				}
			}
		}else
		{
			m_runSettings.addAll(m_profile.m_runSettings);
		}
	}

	/**
	 * Created on first use unless setRandom supplied one, so callers can control the seed by
	 * passing in their own instance.
	 */
	public Random getRandom(){if (m_random==null){m_random=new Random();}return m_random;}
	public void setRandom(Random random){m_random=random;}

	public AgentRunSettings getRunSettings(){return m_runSettings;}

	public AgentInfoSession getSession()	{	return m_session;	}
	public void setSession(AgentInfoSession session){	m_session=session;	}

	public int getVUserID()	{		return m_vuserID;}
	public void setVUserID(int number){	m_vuserID=number;	}

	public String getVuserProfName(){return m_vuserProfName;}
	public void setVuserProfName(String profName){m_vuserProfName=profName;}

	//m_session
	public String[][] getAuthManData()
	{
		if (m_session == null || m_session.getAuthMan() == null)
		{
			return null;
		}
		return m_session.getAuthMan().getAuthData();
	}

	/**
	 * Has the same null cases, but resolves the DB fields against results.
	 */
	public String[][] getAuthManData(MutableResults results)
	{
		if (m_session ==null || m_session.getAuthMan() ==null)
		{
			return null;
		}
		return m_session.getAuthMan().getAuthData(results);
	}

	//rampup
	public AgentDownloadManager getDownloadManager()
	{
		if (m_rampup != null)
		{
			return m_rampup.getAgentDownloadManager();
		}
		return null;
	}

	/**
	 * Caches the profile's name on the first call, so a later setProfile does not change it unless
	 * setVuserProfName resets it. If the profile's name is null, it is fetched again on each call.
	 */
	public String getProfileName()
	{
		if (m_vuserProfName==null)
		{
			m_vuserProfName=getProfile().getProfileName();
		}
		return m_vuserProfName;
	}

	/**
	 * Writes the id, machine number, action and report flag. randomseed is always written as 0 and
	 * is not taken from m_random.
	 */
	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		buf.append("<VUserInfor ");
		buf.append("vuserID=\"").append(m_vuserID).append("\" ");
		buf.append("machineUniqueNumber=\"").append(m_machineUniqueNumber).append("\" ");
		buf.append("action=\"").append(m_action).append("\" ");
		buf.append("reportOn=\"").append(m_reportOn).append("\" ");

		buf.append("randomseed=\"").append("0").append("\" ");
		buf.append("/>\r\n");
		return buf.toString();
	}
}
