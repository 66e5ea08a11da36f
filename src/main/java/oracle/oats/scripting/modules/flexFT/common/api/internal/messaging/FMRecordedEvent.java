/*
 * Parses a recorded-event message: the constructor pulls the document path, automation ID, action
 * name, password flag, the Value inside Params and a Properties map out of the message element.
 * Params becomes a Java object through FlexUtil.valueFromXml, and Properties children become
 * name/text pairs. Action, params and automation ID can be replaced later through setters, while
 * the rest stay as parsed.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.messaging;

import java.util.List;
import java.util.Properties;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains details of a recorded event.
 * <p>
 * Contains:
 * 	{ 
 * 	  string Action				( Name of the action that was performed )
 *    object Params				( Parameter value related to the action )
 *    Properties Properties		( Properties of the object )
 *    string AutomationId		( Automation Id of the object )
 *    string DocumentPath		( Path of the document containing the object )
 *    bool PasswordField		( Whether the object is a password field )
 * 	}
 */
public class FMRecordedEvent extends FlexFTMessage 
{
	private String m_automationId;
	private String m_docPath;
	private String m_action;
	private Object m_params;
	private boolean m_bPasswordField;
	private Properties m_properties;

	public FMRecordedEvent(int id, Element element, List<ObjectIdentification> oids) 
	{
		super(id);

		// The document path goes through the base class, so the given object identifications shape
		// the printed path.
		m_docPath = getDocumentPath(XMLUtil.getChildText(element, FlexFTConstants.TAG_DOCUMENTPATH, ""), oids);
		m_automationId = XMLUtil.getChildText(element, FlexFTConstants.TAG_AUTOMATIONID, null);
		m_action = XMLUtil.getChildText(element, FlexFTConstants.TAG_ACTION, null);
		
		m_bPasswordField = XMLUtil.getChildBool(element, FlexFTConstants.TAG_PASSWORDFIELD, false);
		
		Element params = XMLUtil.getChild(element, FlexFTConstants.TAG_PARAMS);
		// When Params is absent, null is passed to valueFromXml instead of searching for Value.
		Element value = (params == null) ? null : XMLUtil.getChild(params, FlexFTConstants.TAG_VALUE);
		m_params = FlexUtil.valueFromXml(value);

		// Properties stays null, not an empty map, when the message has no Properties element.
		m_properties = loadProperties(XMLUtil.getChild(element, FlexFTConstants.TAG_PROPERTIES));

	}
	
	/**
	 * Only element children count; text and other nodes are skipped. A tag that appears twice
	 * keeps the later text, since put overwrites. For example
	 * <Properties><label>OK</label><enabled>true</enabled></Properties> gives label=OK and
	 * enabled=true, both as strings.
	 */
	private Properties loadProperties(Element root)
	{
		if(root == null)
		{
			return null;
		}
		
		Properties props = new Properties();
		NodeList nodelist = root.getChildNodes();
		
		for(int i = 0; i < nodelist.getLength(); i++)
		{
			Node node = nodelist.item(i);
			
			if(node instanceof Element)
			{
				Element element = (Element) node;
				
				String name = element.getTagName();
				String value = XMLUtil.getText(element, "");
				
				props.put(name, value);
			}
		}

		return props;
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
	
	public String getAutomationId()
	{
		return m_automationId;
	}

	public void setAutomationId(String automationId)
	{
		m_automationId = automationId;
	}
	
	public Properties getProperties()
	{
		return m_properties;
	}
	
	public String getDocPath()
	{
		return m_docPath;
	}
	
	public boolean isPasswordField()
	{
		return m_bPasswordField;
	}
}
