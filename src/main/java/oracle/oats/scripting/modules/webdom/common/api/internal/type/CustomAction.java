/*
 * Holds the attributes of one custom action as an ordered list of name and value pairs.
 * getAttribute finds a value by name without regard to case.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class CustomAction implements MessageNode
{
	private List<NameValuePair> m_attributes 	= new ArrayList<NameValuePair>();
	
	public CustomAction() 
	{
		
	}

	public void addAttribute(NameValuePair attribute)
	{
		m_attributes.add(attribute);
	}
	
	public void addAttribute(String name, String value)
	{
		m_attributes.add(new NameValuePair(name, value));
	}

	public List<NameValuePair> getAttributes()
	{
		return m_attributes;
	}
	
	public String getAttribute(String key)
	{
		if(key==null)
		{
			return null;
		}
		
		// A linear scan that returns the first match, so among duplicate names the earliest added
		// wins. With ("Name","a") then ("name","b"), getAttribute("NAME") returns "a"; no match
		// returns null.
		for(NameValuePair attr : m_attributes)
		{
			if(key.equalsIgnoreCase(attr.getName()))
			{
				return attr.getValue();
			}
		}
		
		return null;
	}
}
