/*
 * Recorded event parsed from XML: ODS and Action texts are null when absent, and the parameter
 * value is decoded by the inherited valueFromXml from Params/Value. The Properties element is kept
 * unparsed for callers to read. Setters let the action, ODS and parameters be replaced after
 * parsing.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;

public class SMRecordedEvent extends SiebelMessage
{
	private String m_ods;
	private String m_action;
	private Object m_params;
	private Element m_properties;
	
	public SMRecordedEvent(int version, Element element)
	{
		super(version);
			
		m_ods = XMLUtil.getChildText(element, "ODS", null);
		m_action = XMLUtil.getChildText(element, "Action", null);
		Element params = XMLUtil.getChild(element, "Params");
		// When the Params element is missing, valueFromXml receives null instead of a child looked
		// up under null.
		Element value = params == null ? null : XMLUtil.getChild(params, "Value");
        m_params = valueFromXml(value);
		m_properties = XMLUtil.getChild(element, "Properties");
	}
	
	public String getAction()
	{
		return m_action;
	}
	
	public void setAction(String action)
	{
		m_action = action;
	}

	public Object getParams()
	{
		return m_params;
	}
	
	public void setParams(Object params)
	{
		m_params = params;
	}

	public String getODS()
	{
		return m_ods;
	}
	
	public void setODS(String ods)
	{
		m_ods = ods;
	}

	public Element getProperties()
	{
		return m_properties;
	}
}
