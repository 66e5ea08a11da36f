/*
 * Builds a one-element XML message with the StAX event API and rewrites carriage returns and line
 * feeds as character references, so the result fits on a single line.
 */
package oracle.oats.scripting.modules.browser.api.utilities;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

public class XMLUtil 
{
    public static final String RETURN_CHARACTER = "&#xD;";
    public static final String NEW_LINE_CHARACTER = "&#xA;";
    public static final String Encoding = "UTF8";
	
	/**
	 * Emits a Message element whose name attribute is functionName, or "" when it is null; no
	 * document declaration is written because no start-document event is added.
	 */
	public static String ToXML(String functionName) throws XMLStreamException {
		String xml = null;

		String name = functionName;
				
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		ByteArrayOutputStream out = new ByteArrayOutputStream();		
		XMLEventWriter writer = outputFactory.createXMLEventWriter(out, Encoding);
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();

		Attribute attribute = xmlEventFactory.createAttribute("name",
				name == null ? "" : name);

		List<Attribute> attributeList = Arrays.asList(attribute);

		StartElement startElement = xmlEventFactory.createStartElement(
				"", "", "Message",
				attributeList.iterator(), Arrays.<javax.xml.stream.events.Namespace>asList().iterator());
		writer.add(startElement);		 
				
		EndElement endElement = xmlEventFactory.createEndElement("", "",
				"Message");
		writer.add(endElement);
		
        // Flush and close must come before reading the buffer, or buffered events may not yet be
        // in the byte stream.
        writer.flush();
        writer.close();
        
		try {
			// Decodes with the same charset name the writer used; Java accepts "UTF8" as an alias.
			// An encoding failure is rethrown as XMLStreamException so callers handle one
			// exception type.
			xml = escapeXML(out.toString(XMLUtil.Encoding)); 
		} catch (UnsupportedEncodingException e) {
			throw new XMLStreamException(e);
		}

		return xml;
	}
	
	/**
	 * Returns null for null input. Only \r and \n are replaced: "a\r\nb" becomes "a&#xD;&#xA;b",
	 * while other characters are left as they are.
	 */
	public static String escapeXML(String rawXML) {
		if (rawXML == null)
			return null;
		
		String escaped = rawXML.replace("\r", XMLUtil.RETURN_CHARACTER).replace("\n", XMLUtil.NEW_LINE_CHARACTER);
		
		return escaped;
	}	
}
