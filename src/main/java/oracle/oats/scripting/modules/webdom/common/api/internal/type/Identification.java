/*
 * Records a name, taken at creation from the simple class name of a given object, and writes it as
 * an XML Identification element whose only attribute is that name. toXMLMessage runs
 * identificationToXmlWrite against an in-memory stream and returns the result as a string.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

public class Identification{
	private String m_name;

	/**
	 * Private, so instances come only from initializeIdentification; a null element throws
	 * NullPointerException here.
	 */
	private Identification(Object element) {
		m_name = element.getClass().getSimpleName();
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}
	
	public static Identification initializeIdentification(Object element) {
		Identification identification = new Identification(element);
		return identification;
	}
	
	/**
	 * serialize object to xml
	 * 
	 * @return the XML string, or null if writing fails
	 */
	public String toXMLMessage() {
		// No start-document event is written, so the output has no XML declaration; out.toString
		// decodes the bytes with the platform default charset.
		XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEventWriter writer;
		String xmlStr = null;
		try {
			writer = outputFactory.createXMLEventWriter(out);
			identificationToXmlWrite(writer);
			writer.flush();
			writer.close();
		} catch (XMLStreamException e) {
			return xmlStr;
		}
		xmlStr = out.toString();
		return xmlStr;
	}
	
	public void identificationToXmlWrite(XMLEventWriter writer)
			throws FactoryConfigurationError, XMLStreamException {
		XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
		// An empty namespace list with a blank prefix and URI gives an unqualified element, e.g.
		// name Foo yields an Identification element with name="Foo".
		List nsList = Arrays.asList(new Object[] {});
		Attribute nameAttr = xmlEventFactory.createAttribute("name", m_name);
		List attrList = Arrays.asList(nameAttr);
		StartElement idenElement = xmlEventFactory.createStartElement("", "",
				"Identification", attrList.iterator(), nsList.iterator());
		writer.add(idenElement);
		EndElement endIdenElement = xmlEventFactory.createEndElement("", "",
				"Identification");
		writer.add(endIdenElement);
	}
}
