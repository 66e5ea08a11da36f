/*
 * Base for messages exchanged as XML: fromMessageXml parses incoming text and picks a subclass by
 * the root's msgid, and toMessageXml serializes outgoing messages by wrapping each subclass's
 * getMessageContents in the root tag carrying the ID. Subclasses also share getDocumentPath to
 * turn path XML into a printed path.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.messaging;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.XMLUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Base class for flex messages.  Sub-classes initialize themselves from the contents 
 * of a DOM Element passed into the ctor.
 * 
 * Messages contain common parts:
 * <p>
 * <code>
 * {
 *   int ID            ( ID of the message so the type can be identified )
 * }
 * </code>
 */
@SuppressWarnings("nls")
public class FlexFTMessage 
{
	private static Logger m_logger = Logger.getLogger(FlexFTMessage.class.getName());

	private int m_id;

	protected FlexFTMessage(int id) 
	{
		m_id = id;
	}

	public int getId() 
	{
		return m_id;
	}

	public void setId(int id) 
	{
		m_id = id;
	}

	public static FlexFTMessage fromMessageXml(String xml, List<ObjectIdentification> oids) 
	{
		// expects tag_message as the root element
		Element root = XMLUtil.loadXML(xml, FlexFTConstants.TAG_MESSAGE);

		// verify that we found the root element
		if(root == null) 
		{
			// Null is returned when loadXML finds no root of the expected tag, the same result as
			// an unknown ID, so callers must check for null.
			return null;
		}

		// read the message id
		int id = XMLUtil.getAttrInt(root, FlexFTConstants.ATTR_MSGID, 0);

		// A missing msgid reads as 0 and falls to the default branch.
		switch(id) 
		{
		case FlexFTConstants.MSGID_RECORDEDEVENT:
		{
			return new FMRecordedEvent(id, root, oids);
		}

		case FlexFTConstants.MSGID_OBJECTATPOINT:
		{
			return new FMObjectAtPoint(id, root, oids);
		}

		default:
			m_logger.error(new StringBuilder("Unknown message id: ").append(id).toString());
			return null;
		}
	}
	
	protected String getDocumentPath(String xmlNodes, List<ObjectIdentification> oids)
	{
		// The path nodes are wrapped as <Message><Path>...</Path></Message> so the shared handler
		// can parse them with the object identifications before the segments are printed.
		String xml = new StringBuilder("<Message><Path>").append(xmlNodes).append("</Path></Message>").toString();
		
		BHOMessageObject data = BHOMessageHandler.getInstance().xmlToObject(xml, oids, null);
		
		String path = PathUtil.printPath(data.getPathSegments());
		
		return path;
	}

	public String toMessageXml() 
	{
		StringBuffer sb = new StringBuffer();

		sb.append('<').append(FlexFTConstants.TAG_MESSAGE);
		// For ID 101 the root is written as <FlexFTMessage msgid='101'>, followed by the contents
		// and the closing tag.
		sb.append(' ').append(FlexFTConstants.ATTR_MSGID).append("='").append(getId()).append("'>");

		sb.append(getMessageContents());

		sb.append("</").append(FlexFTConstants.TAG_MESSAGE).append('>');

		return sb.toString();
	}

	protected String getMessageContents() 
	{
		return "";
	}
}
