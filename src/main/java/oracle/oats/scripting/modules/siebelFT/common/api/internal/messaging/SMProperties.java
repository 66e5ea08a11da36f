/*
 * Reply whose Properties element is flattened into a java.util.Properties map from each child's
 * tag name to its text, defaulting to an empty string. A repeated tag name keeps the last value
 * read. The no-argument constructor leaves the map null, so getProperties then returns null.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import java.util.Properties;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SMProperties extends SiebelMessage
{
	private Properties m_properties;
	
	public SMProperties()
	{
		super(31);
	}
	
	public SMProperties(int id, Element root)
	{
		super(31);
		
		m_properties = new Properties();

		Element eleProperties = XMLUtil.getChild(root, "Properties");

		NodeList nodes = eleProperties.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			// Every child node is cast to Element, so the Properties element is expected to hold
			// only element children.
			Element ele = (Element)nodes.item(i);
			String name = ele.getTagName();
			String value = XMLUtil.getText(ele, "");
			m_properties.put(name, value);
		}
	}
	
	public String getProperty(String name)
	{
		return (String)m_properties.get(name);
	}
	
	public java.util.Properties getProperties()
	{
		return m_properties;
	}
}
