/*
 * Groups download rules by their lowercased tag and derives the sets of tags and attributes worth
 * inspecting. addRule files each rule under its tag but stores only enabled ones. getTagInterested
 * and getAttributeInterested build both sets on first call from the rules present at that moment.
 * Rules added after that call never reach the sets, so add all rules before asking for either set.
 */
package oracle.oats.jagent.ivus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AgentDownloadManager
{
	/**
	 * Keys are lowercased tags, because the rule lowercases its tag.
	 */
	private Map<String,ArrayList<AgentDownloadManagerRule>> m_hashOfRules=new HashMap<String,ArrayList<AgentDownloadManagerRule>>();// Tag, array of rules
	/**
	 * Used as a set: each key maps to itself. Filled together with m_attributeInterested by
	 * prepareTagInterested.
	 */
	private Map<String,String> m_tagInterested;//HashSet
	private Map<String,String> m_attributeInterested;//HashSet
	public AgentDownloadManager()
	{
	}

	/**
	 * A disabled rule still creates an empty list for its tag, so the tag shows up as a key and in
	 * toString with no rules under it.
	 */
	public void addRule(AgentDownloadManagerRule newRule)
	{
		String key=newRule.getTag();
		ArrayList<AgentDownloadManagerRule> alRules=null;
		if (m_hashOfRules.containsKey(key))
		{
			alRules=m_hashOfRules.get(key);
		}else
		{
			alRules=new ArrayList<AgentDownloadManagerRule>();
			m_hashOfRules.put( key, alRules );
		}

		if (newRule.getEnabled())
		{
			alRules.add(newRule);
		}
	}

	/**
	 * Returns the live map, so changes by the caller alter this manager. Disabled rules were never
	 * stored in it.
	 */
	public Map<String,ArrayList<AgentDownloadManagerRule>> getEnabledRules()
	{
		return m_hashOfRules;
	}

	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		buf.append("<DownloadManager>\n");
		if (m_hashOfRules.size()>0)
		{
			Iterator iterEntry=m_hashOfRules.keySet().iterator();

			String keyTag;
			while (iterEntry.hasNext())
			{
				keyTag=(String)iterEntry.next();

				buf.append("<").append(keyTag).append(">\n");
				ArrayList alRules=m_hashOfRules.get(keyTag);
				AgentDownloadManagerRule rule;
				for (int i=0;i<alRules.size();i++)
				{
					rule=(AgentDownloadManagerRule)alRules.get(i);
					buf.append(rule.toString()).append("\n");
				}
				buf.append("</").append(keyTag).append(">\n");
			}
		}
		buf.append("</DownloadManager>");

		return buf.toString();
	}

	public Map<String,String> getTagInterested()
	{
		if (m_tagInterested==null)
		{
			prepareTagInterested();
		}

		return m_tagInterested;
	}

	public Map<String,String> getAttributeInterested()
	{
		if (m_attributeInterested==null)
		{
			prepareTagInterested();
		}

		return m_attributeInterested;
	}

	/**
	 * Example: rules (img, src) and ([any], href) give tags {img, _all_tag_} and attributes {src,
	 * href}. The [any] tag and [any] attribute become the wildcard names.
	 */
	private void prepareTagInterested()
	{
		m_tagInterested=new HashMap<String,String>();
		m_attributeInterested=new HashMap<String,String>();

		if (m_hashOfRules.size()>0)
		{
			Iterator iterEntry=m_hashOfRules.keySet().iterator();

			String keyTag;

			while (iterEntry.hasNext())
			{
				keyTag=(String)iterEntry.next();
				// Tags are already lowercased by the rule, so the lowercased key still finds its
				// list in the map.
				keyTag=keyTag.toLowerCase();

				ArrayList alRules=m_hashOfRules.get(keyTag);
				AgentDownloadManagerRule rule;
				for (int i=0;i<alRules.size();i++)
				{
					rule=(AgentDownloadManagerRule)alRules.get(i);
					String attr=rule.getAttr().toLowerCase();

					// Runs after the map lookup, so the replaced keyTag affects only the sets.
					if(keyTag.equals("[any]"))keyTag="_all_tag_";
					if(attr.equals("[any]"))attr="_all_attr_";

					if (!m_tagInterested.containsValue(keyTag))
					{
						m_tagInterested.put(keyTag,keyTag);
					}

					if (!m_attributeInterested.containsValue(attr))
					{
						m_attributeInterested.put(attr,attr);
					}
				}
			}
		}
	}
}
