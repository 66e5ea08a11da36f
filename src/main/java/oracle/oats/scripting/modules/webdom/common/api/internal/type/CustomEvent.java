/*
 * Describes a custom event by name, with an optional tag and an array of name and value
 * conditions. The one-argument constructor leaves the tag and conditions null.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class CustomEvent 
{
	private String m_name 						= null;
	private String m_tag 						= null;
	private NameValuePair[] m_conditions 		= null;
	
	public CustomEvent(String name)
	{
		this.m_name = name;
	}
	
	/**
	 * The conditions array is stored by reference, and setConditions can replace it later.
	 */
	public CustomEvent(String name, String tag, NameValuePair[] conditions)
	{
		this.m_name			= name;
		this.m_tag 			= tag;
		this.m_conditions 	= conditions;
	}
	
	public String getName()
	{
		return this.m_name;
	}
	
	public String getTag()
	{
		return this.m_tag;
	}
	
	public NameValuePair[] getConditions()
	{
		return this.m_conditions;
	}
	
	public void setConditions(NameValuePair[] conditions)
	{
		this.m_conditions = conditions;
	}
	
}
