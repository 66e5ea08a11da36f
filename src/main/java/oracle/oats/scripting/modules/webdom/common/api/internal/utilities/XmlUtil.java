/*
 * Builds XML message strings with StAX event writers that write into an in-memory buffer, and
 * parses a Select/Option XML string back into an HTMLElement tree. ObjectToXML writes a Message
 * element with child sections, using DOMNodesToXML for the node path and generateJSMessage for
 * script text. ObjectToXMLService instead puts the name and parameters as attributes on one
 * Message element, and generateGlobalJSMessage writes a GlobalJS element. Each of these three
 * string builders decodes its buffer with the same charset it wrote with, then passes the text
 * through escapeXML.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNodes;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Identification;

import org.apache.log4j.Logger;

/**
 * Utility class to create and parse the XML messages.
 */
public class XmlUtil
{
    /**
     * Used only by xmlToSelect, to log a parse failure before it returns null.
     */
    private static final Logger m_logger = Logger.getLogger(XmlUtil.class.getName());
	/**
	 * escapeXML substitutes this for each carriage return in the finished string; since that
	 * happens after serialization, the writer never escapes the ampersand a second time.
	 */
	public static final String RETURN_CHARACTER = "&#xD;";
	public static final String NEW_LINE_CHARACTER = "&#xA;";
	/**
	 * Charset name given to every writer and used again to decode the buffered bytes; the two must
	 * match or non-ASCII text would be garbled.
	 */
	public static final String Encoding = "UTF8";

	/**
	 * Writes one Path element holding a Node element per child, in list order, typed by its class
	 * string; each name/value pair of that node becomes an empty Attribute child. A node of class
	 * "A" with pair id=x yields Path > Node type="A" > Attribute name="id" value="x". The caller
	 * owns the writer: this method neither flushes nor closes it.
	 */
	private static void DOMNodesToXML( DOMNodes nodes, XMLEventWriter writer, XMLEventFactory xmlEventFactory )
			throws XMLStreamException
	{
		List<DOMNode> children = nodes.getChildren();
		StartElement pathElement = xmlEventFactory.createStartElement("", "", "Path");
		writer.add(pathElement);
		for( DOMNode child : children )
		{
			List<NameValuePair> pairs = child.getAttributes();
			String type = child.getTClass();
			Attribute attr = xmlEventFactory.createAttribute("type", type);
			// The empty namespace iterator passed with each start element keeps xmlns declarations
			// out of the output.
			List<Attribute> attrList = Arrays.asList(attr);
			StartElement nodeElement = xmlEventFactory.createStartElement("", "", "Node", attrList.iterator(), Arrays
					.<Namespace>asList().iterator());
			writer.add(nodeElement);
			for( NameValuePair pair : pairs )
			{
				String strName = pair.getName();
				String strValue = pair.getValue();
				Attribute nameAttr = xmlEventFactory.createAttribute("name", strName);
				Attribute valueAttr = xmlEventFactory.createAttribute("value", strValue);
				StartElement attrElement = xmlEventFactory.createStartElement("", "", "Attribute", Arrays.asList(
						nameAttr, valueAttr).iterator(), Arrays.<Namespace>asList().iterator());
				writer.add(attrElement);
				EndElement endAttrElement = xmlEventFactory.createEndElement("", "", "Attribute");
				writer.add(endAttrElement);
			}
			EndElement endNodeElement = xmlEventFactory.createEndElement("", "", "Node");
			writer.add(endNodeElement);
		}
		EndElement endPathElement = xmlEventFactory.createEndElement("", "", "Path");
		writer.add(endPathElement);
	}

	/**
	 * Encodes the message as XML.
	 */
	public static String ObjectToXML( BHOMessageObject message ) throws XMLStreamException
	{
		String xmlStr = null;
		String name = message.getName();
		List<NameValuePair> parameters = message.getParameters();
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEventWriter writer = outputFactory.createXMLEventWriter(out, Encoding);
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
		// A null name becomes an empty string, so the Message element always carries a name
		// attribute.
		Attribute attribute = xmlEventFactory.createAttribute("name", name == null ? "" : name);
		List<Attribute> attributeList = Arrays.asList(attribute);
		StartElement startElement = xmlEventFactory.createStartElement("", "", "Message", attributeList.iterator(),
				Arrays.<Namespace>asList().iterator());
		writer.add(startElement);
		if( parameters != null )
		{
			for( NameValuePair parameter : parameters )
			{
				// A pair with a null name or value would give an unusable attribute, so it is
				// skipped rather than written.
				if( parameter.getName() == null || parameter.getValue() == null )
					continue;
				// The parameter's own name becomes the attribute name, so timeout=5 is written as
				// a Parameter element with attribute timeout="5".
				Attribute attr = xmlEventFactory.createAttribute(parameter.getName(), parameter.getValue());
				List<Attribute> attrList = Arrays.asList(attr);
				StartElement paramElement = xmlEventFactory.createStartElement("", "", "Parameter",
						attrList.iterator(), Arrays.<Namespace>asList().iterator());
				writer.add(paramElement);
				EndElement endParamElement = xmlEventFactory.createEndElement("", "", "Parameter");
				writer.add(endParamElement);
			}
		}
		Identification identification = message.getIdentification();
		if( identification != null )
		{
			// The identification writes its own events into this same writer, so it lands after
			// the Parameter elements and before the RequiredAttribute elements; the section order
			// is fixed by the order of these steps.
			identification.identificationToXmlWrite(writer);
		}

		// Add the required attributes into the message
		List<oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute> requiredAttributes = message
				.getRequiredAttributes();
		if( requiredAttributes != null && requiredAttributes.size() > 0 )
		{
			for( oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute curAttr : requiredAttributes )
			{
				List<Attribute> requiredAttributeList = new ArrayList<Attribute>();
				Attribute nameAttr = xmlEventFactory.createAttribute("name", curAttr.getName());
				Attribute valueAttr = xmlEventFactory.createAttribute("value", curAttr.getValue());
				// A null operator or logic value is written as an empty string, so each
				// RequiredAttribute element always has all four attributes.
				String op = curAttr.getOperator() == null ? "" : curAttr.getOperator().toString();
				Attribute opAttr = xmlEventFactory.createAttribute("operator", op);
				String logicOp = curAttr.getAndOrOperator() == null ? "" : curAttr.getAndOrOperator().toString();
				Attribute logicAttr = xmlEventFactory.createAttribute("logic", logicOp);
				requiredAttributeList.add(nameAttr);
				requiredAttributeList.add(valueAttr);
				requiredAttributeList.add(opAttr);
				requiredAttributeList.add(logicAttr);
				StartElement paramElement = xmlEventFactory.createStartElement("", "", "RequiredAttribute",
						requiredAttributeList.iterator(), Arrays.<Namespace>asList().iterator());
				writer.add(paramElement);
				EndElement endParamElement = xmlEventFactory.createEndElement("", "", "RequiredAttribute");
				writer.add(endParamElement);
			}
		}

		DOMNodes nodes = message.getNodes();
		if( nodes != null )
		{
			DOMNodesToXML(nodes, writer, xmlEventFactory);
		}
		String javaScript = message.getJavaScript();
		// An empty or null script adds no JavaScriptToExecute element at all.
		if( javaScript != null && javaScript.length() > 0 )
		{
			generateJSMessage(javaScript, writer);
		}
		EndElement endElement = xmlEventFactory.createEndElement("", "", "Message");
		writer.add(endElement);
		// The writer must be flushed and closed before the buffer is read, or trailing events may
		// still be held in the writer.
		writer.flush();
		writer.close();
		try
		{
			// Decoding precedes escaping, so line breaks inside attribute values and CDATA end up
			// as character references in the returned text.
			xmlStr = escapeXML(out.toString(Encoding));
		}
		catch( UnsupportedEncodingException e )
		{
			// UTF8 is always supported, so this is not expected
			throw new XMLStreamException(e);
		}

		return xmlStr;
	}

	/**
	 * Encodes the message name and parameters as attributes of a single Message element.
	 */
	public static String ObjectToXMLService( BHOMessageObject message ) throws XMLStreamException
	{
		String xmlStr = null;
		String name = message.getName();
		List<NameValuePair> parameters = message.getParameters();
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The writer is created with the same charset that is used below to decode the bytes, as
		// in ObjectToXML.
		XMLEventWriter writer = outputFactory.createXMLEventWriter(out, Encoding);
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
		// Every attribute is collected first because a start element takes its attributes all at
		// once; for name "Open" and url=a the result is one Message element with name="Open"
		// url="a".
		List<Attribute> attributeList = new ArrayList<Attribute>();
		Attribute attribute = xmlEventFactory.createAttribute("name", name == null ? "" : name);
		attributeList.add(attribute);
		if( parameters != null )
		{
			for( NameValuePair parameter : parameters )
			{
				// As in ObjectToXML, a parameter with a null name or a null value is left out.
				if( parameter.getName() == null || parameter.getValue() == null )
					continue;
				Attribute attr = xmlEventFactory.createAttribute(parameter.getName(), parameter.getValue());
				attributeList.add(attr);
			}
		}
		StartElement startElement = xmlEventFactory.createStartElement("", "", "Message", attributeList.iterator(),
				Arrays.<Namespace>asList().iterator());
		writer.add(startElement);
		EndElement endElement = xmlEventFactory.createEndElement("", "", "Message");
		writer.add(endElement);
		writer.flush();
		writer.close();
		// Unlike ObjectToXML, decoding here goes through a Charset object, so no
		// UnsupportedEncodingException has to be caught.
		xmlStr = escapeXML(new String(out.toByteArray(), Charset.forName(Encoding)));
		return xmlStr;
	}

	/**
	 * Adds a JavaScriptToExecute element, with the script as CDATA, to a writer the caller opened
	 * and will close. CDATA lets characters such as < and & in the script pass without entity
	 * escaping.
	 */
	public static void generateJSMessage( String jsContent, XMLEventWriter writer ) throws XMLStreamException
	{
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
		List<Attribute> attrList = new ArrayList<Attribute>();
		Characters jsContentChars = xmlEventFactory.createCData(jsContent);
		StartElement startElement = xmlEventFactory.createStartElement("", "", "JavaScriptToExecute",
				attrList.iterator(), Arrays.<Namespace>asList().iterator());
		writer.add(startElement);
		writer.add(jsContentChars);
		EndElement endElement = xmlEventFactory.createEndElement("", "", "JavaScriptToExecute");
		writer.add(endElement);
	}

	/**
	 * Generate Global JS Message
	 * 
	 * @param globalJSContent
	 * @param moduleId
	 * @return the escaped GlobalJS XML message
	 * @throws XMLStreamException
	 */
	public static String generateGlobalJSMessage( String globalJSContent, String moduleId ) throws XMLStreamException
	{
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEventWriter writer = outputFactory.createXMLEventWriter(out, Encoding);
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
		List<Attribute> attrList = new ArrayList<Attribute>();
		// The script text is kept as CDATA inside GlobalJS, and the module id is the element's
		// only attribute.
		Characters jsContent = xmlEventFactory.createCData(globalJSContent);
		Attribute attr = xmlEventFactory.createAttribute("moduleId", moduleId);
		attrList.add(attr);
		StartElement startElement = xmlEventFactory.createStartElement("", "", "GlobalJS", attrList.iterator(),
				Arrays.<Namespace>asList().iterator());
		writer.add(startElement);
		writer.add(jsContent);
		EndElement endElement = xmlEventFactory.createEndElement("", "", "GlobalJS");
		writer.add(endElement);
		writer.flush();
		writer.close();
		String xmlStr = escapeXML(new String(out.toByteArray(), Charset.forName(Encoding)));
		return xmlStr;
	}

	/**
	 * Reads the XML and returns the Select element, with one child per Option, each carrying all
	 * of its XML attributes as name/value pairs. For a Select holding an Option with value="1",
	 * the result is a select whose one child has the pair value=1. It returns null when there is
	 * no Select or when any exception occurs, which is logged.
	 */
	public static HTMLElement xmlToSelect( String domPath )
	{
		StringReader reader = new StringReader(domPath);
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Turning off DTD support and external entities stops the parser from loading declarations
		// or outside content named by the input.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		try
		{
			XMLStreamReader r = factory.createXMLStreamReader(reader);
			// The loop starts from the reader's current event, so the first call to next is made
			// only after that event has been handled.
			int event = r.getEventType();
			HTMLElement select = null;
			HTMLElement option = null;
			while( true )
			{
				switch( event )
				{
					case XMLStreamConstants.START_ELEMENT:
						// QName.toString puts a namespace URI in braces before the local name, so
						// only unqualified Select and Option tags match.
						if( "Select".equals(r.getName().toString()) )
						{
							// A later Select replaces an earlier one, so only options that follow
							// the last Select are returned.
							select = new HTMLElement();
						}
						else if( "Option".equals(r.getName().toString()) )
						{
							option = new HTMLElement();
							for( int i = 0; i < r.getAttributeCount(); i++ )
							{
								option.addAttribute(new NameValuePair(r.getAttributeName(i).toString(), r
										.getAttributeValue(i)));
							}

							// An Option seen before any Select is built and then dropped, since
							// nothing holds it.
							if( select != null )
							{
								select.addChild(option);
								option.setParentElement(select);
							}
						}
				}
				// Once the reader has no further event, after the end of the document, the loop
				// ends.
				if( r.hasNext() )
					event = r.next();
				else
					break;
			}

			return select;
		}
		catch( Exception ex )
		{
			m_logger.error("There is an error occurred when parsing the xml message.", ex);
		}
		return null;
	}

	// The \r and \n would be altered by the xml parser, so they are put
	// into the xml as character references instead.
	public static String escapeXML( String rawXML )
	{
		// A null input returns null, so callers may pass an unchecked value.
		if( rawXML == null )
			return null;
		// The replacement texts contain neither character, so the two replacements can run in
		// either order; "a\r\nb" becomes "a&#xD;&#xA;b".
		rawXML = rawXML.replace("\r", RETURN_CHARACTER);
		rawXML = rawXML.replace("\n", NEW_LINE_CHARACTER);
		return rawXML;
	}

	/**
	 * Builds a one-element list holding an ObjectIdentification named "Message" and returns
	 * without writing or printing anything.
	 */
	public static void main( String[] args ) throws FileNotFoundException, XMLStreamException
	{
		List<ObjectIdentification> ids = new ArrayList<ObjectIdentification>();
		ObjectIdentification oneID = new ObjectIdentification();
		oneID.setName("Message");
		ids.add(oneID);
	}
}
