/*
 * Builds a tree of custom objects. Each node has an ordered attribute list, child nodes, a parent
 * link and an optional HTMLElement. getAttribute matches names without regard to case and returns
 * the first hit, or null. The parent link is set only through setParent.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class CustomObject implements MessageNode
{
	private List<NameValuePair> m_attributes 	= new ArrayList<NameValuePair>();
	private List<CustomObject> m_children 		= new ArrayList<CustomObject>();
	private CustomObject m_parent 				= null;
	private HTMLElement m_rootElement 			= null;

	public void setHTMLElement(HTMLElement rootElement)
	{
		m_rootElement = rootElement;
	}

	public HTMLElement getHTMLElement()
	{
		return m_rootElement;
	}

	public CustomObject() 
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
		
		for(NameValuePair attr : m_attributes)
		{
			if(key.equalsIgnoreCase(attr.getName()))
			{
				return attr.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Only appends to the child list; call setParent on the child separately if getParent must
	 * return this node.
	 */
	public void addChild(CustomObject element)
	{
		m_children.add(element);
	}
	
	public List<CustomObject> getChildren()
	{
		return m_children;
	}
	
	public CustomObject getChild(int index)
	{
		// Out-of-range indexes return null instead of throwing. With two children, getChild(2) and
		// getChild(-1) both return null.
		if(index<m_children.size() && index>=0)
		{
			return m_children.get(index);
		}
		
		return null;
	}
	
	public void setParent(CustomObject parent)
	{
		m_parent = parent;
	}
	
	public CustomObject getParent()
	{
		return m_parent;
	}
}
