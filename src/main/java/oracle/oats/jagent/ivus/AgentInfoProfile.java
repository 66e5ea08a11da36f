/*
 * Describes what a virtual user runs: four lists of run items (pre, run, post and error) plus
 * default run settings. The default constructor fills in the settings and leaves every list empty.
 * The ScriptPackage constructor then places a single script item in the run list. Lookups walk the
 * lists in the fixed order pre, run, post, error, and getList selects one list by the PRELIST to
 * ERRORLIST constants.
 */
package oracle.oats.jagent.ivus;

import java.util.ArrayList;

import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.runitem.ScriptPackage;

public class AgentInfoProfile
{
	public static final int ITEM_SYNC=0;
	public static final int ITEM_SCRIPT=1;
	public static final int ITEM_SEPARATOR=2;

	public static final int PRELIST=0;
	public static final int RUNLIST=1;
	public static final int POSTLIST=2;
	public static final int ERRORLIST=3;

	public IAgentRunItem[] m_prelist;
	public IAgentRunItem[] m_runSection;
	public IAgentRunItem[] m_postlist;
	public IAgentRunItem[] m_errorSection;

	private String m_profileName;

	/**
	 * Holds the defaults set in the constructor. AgentInfoVUser.setProfile merges these into the
	 * user's own settings.
	 */
	public AgentRunSettings m_runSettings=new AgentRunSettings();
	public AgentInfoProfile()	{
		m_runSettings.setProperty("RUNFLAG_ON_ERROR_STOP_ITERATIONS",true);
		m_runSettings.setProperty("http.useCookies",true);
		m_runSettings.setProperty("http.connectionSpeed",0);
		m_runSettings.setDelayPercentage(-2f);
		m_runSettings.setDelayMinSeconds(0f);
		m_runSettings.setDelayMaxSeconds(5f);
		m_runSettings.setSocketTimeout(120f);
		m_runSettings.setCachingMethod(AgentRunSettings.HTTP_CACHE_EMULATION_getFromServerAlways);

		// Uses empty arrays rather than null, so loops over a fresh profile's lists run zero
		// times.
		m_prelist=new IAgentRunItem[0];
		m_runSection=new IAgentRunItem[0];
		m_postlist=new IAgentRunItem[0];
		m_errorSection=new IAgentRunItem[0];
	}

	public AgentInfoProfile(ScriptPackage scriptPackage)
	{
		// Runs the default constructor first so the settings defaults apply, then replaces the
		// empty run list.
		this();

		AgentItemScript itemScript=new AgentItemScript(scriptPackage);

		m_runSection=new IAgentRunItem[1];
		m_runSection[0]=itemScript;
	}

	public IAgentRunItem[] getPreList()
	{
		return m_prelist;
	}
	public IAgentRunItem[] getRunList()
	{
		return m_runSection;
	}
	public IAgentRunItem[] getPostList()
	{
		return m_postlist;
	}
	public IAgentRunItem[] getErrList()
	{
		return m_errorSection;
	}

	/**
	 * Returns the first AgentItemScript found, searching the pre, run, post and error lists in
	 * that order, or null if none holds one. For example, if the pre list holds only a non-script
	 * item and the run list holds a script, the run list's script is returned.
	 */
	public AgentItemScript getFirstScript()
	{
		AgentItemScript ret=null;
		if (m_prelist!=null)
		{
			for (int i=0;i<m_prelist.length;i++)
			{
				if (m_prelist[i] instanceof AgentItemScript)
				{
					ret=(AgentItemScript)m_prelist[i];
					break;
				}
			}
		}
		if (ret!=null)return ret;

		for (int i=0;m_runSection!=null&&i<m_runSection.length;i++)
		{
			if (m_runSection[i] instanceof AgentItemScript)
			{
				ret=(AgentItemScript)m_runSection[i];
				break;
			}
		}
		if (ret!=null)return ret;

		for (int i=0;m_postlist!=null&&i<m_postlist.length;i++)
		{
			if (m_postlist[i] instanceof AgentItemScript)
			{
				ret=(AgentItemScript)m_postlist[i];
				break;
			}
		}
		if (ret!=null)return ret;

		for (int i=0;m_errorSection!=null&&i<m_errorSection.length;i++)
		{
			if (m_errorSection[i] instanceof AgentItemScript)
			{
				ret=(AgentItemScript)m_errorSection[i];
				break;
			}
		}

		return ret;
	}

	/**
	 * Concatenates the four lists in order and casts each item to AgentItemScript. Null lists are
	 * skipped.
	 */
	public AgentItemScript[] getAllAgentItemScripts()
	{
		ArrayList<AgentItemScript> items=new ArrayList<AgentItemScript>();
		if (m_prelist!=null)
		{
			for (int i=0;i<m_prelist.length;i++)
			{
				items.add((AgentItemScript)m_prelist[i]);
			}
		}
		if (m_runSection!=null)
		{
			for (int i=0;i<m_runSection.length;i++)
			{
				items.add((AgentItemScript)m_runSection[i]);
			}
		}
		if (m_postlist!=null)
		{
			for (int i=0;i<m_postlist.length;i++)
			{
				items.add((AgentItemScript)m_postlist[i]);
			}
		}
		if (m_errorSection!=null)
		{
			for (int i=0;i<m_errorSection.length;i++)
			{
				items.add((AgentItemScript)m_errorSection[i]);
			}
		}

		return items.toArray(new AgentItemScript[items.size()]);
	}

	/**
	 * Uses the same order as getAllAgentItemScripts but does no casting, so every kind of item is
	 * kept.
	 */
	public IAgentRunItem[] getAllRunItems()
	{
		ArrayList<IAgentRunItem> items=new ArrayList<IAgentRunItem>();
		if (m_prelist!=null)
		{
			for (int i=0;i<m_prelist.length;i++)
			{
				items.add(m_prelist[i]);
			}
		}
		if (m_runSection!=null)
		{
			for (int i=0;i<m_runSection.length;i++)
			{
				items.add(m_runSection[i]);
			}
		}
		if (m_postlist!=null)
		{
			for (int i=0;i<m_postlist.length;i++)
			{
				items.add(m_postlist[i]);
			}
		}
		if (m_errorSection!=null)
		{
			for (int i=0;i<m_errorSection.length;i++)
			{
				items.add(m_errorSection[i]);
			}
		}

		return items.toArray(new IAgentRunItem[items.size()]);
	}

	/**
	 * Returns null for an unknown constant. Otherwise it returns the live array field.
	 */
	public IAgentRunItem[] getList(int listConstant)
	{
		switch (listConstant)
		{
			case PRELIST:return m_prelist;
			case RUNLIST:return m_runSection;
			case POSTLIST:return m_postlist;
			case ERRORLIST:return m_errorSection;
			default:return null;
		}

	}

	/**
	 * Replaces the whole run list with this one item and leaves the other lists unchanged.
	 */
	public void setAgentRunItem(IAgentRunItem runitem)
	{
		m_runSection=new IAgentRunItem[1];
		m_runSection[0]=runitem;
	}

	public String getProfileName()
	{
		return m_profileName;
	}

	public void setProfileName(String profileName)
	{
		m_profileName=profileName;
	}

	/**
	 * Returns the profile name, which is null until setProfileName is called.
	 */
	public String toString()
	{
		return m_profileName;
	}
}
