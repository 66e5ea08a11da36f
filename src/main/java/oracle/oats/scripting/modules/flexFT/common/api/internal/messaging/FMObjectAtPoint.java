/*
 * Reads the reply to an object-at-point search: the constructor takes the AutomationId child text
 * and turns the DocumentPath child's XML into a printed path through the base class, using the
 * given object identifications.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.messaging;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;

/**
 * Message holding the result of an object-at-point search.
 * 
 * 	Contains:
 * 		{	
 * 		  string AutomationId		( AutomationID of the found object )
 * 		  string DocumentPath		( Path of the document containing the object )
 * 		}
 */
public class FMObjectAtPoint extends FlexFTMessage 
{
	private String m_automationId;
	private String m_docPath;
	
	public FMObjectAtPoint(int id, Element element, List<ObjectIdentification> oids) 
	{
		super(id);
		
		m_automationId = XMLUtil.getChildText(element, FlexFTConstants.TAG_AUTOMATIONID, null);
		// DocumentPath defaults to an empty string before conversion, whereas AutomationId
		// defaults to null.
		m_docPath = getDocumentPath(XMLUtil.getChildText(element, FlexFTConstants.TAG_DOCUMENTPATH, ""), oids);
	}

	public String getAutomationId()
	{
		return m_automationId;
	}

	public String getDocPath()
	{
		return m_docPath;
	}
}
