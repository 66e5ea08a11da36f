/*
 * Describes which attributes to keep for an HTML tag, optionally under a tClass alias, and loads a
 * list of such entries from XML held in a file or a string. All loading goes through
 * loadElementAttributesConfigurationFromMemento, which streams the document with StAX. An Element
 * start tag opens a new entry from its tag and tClass attributes, each Attribute start tag adds
 * its name to the open entry, and the Element end tag appends the entry to the result. Failures
 * are logged rather than thrown, and whatever was collected so far is returned.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

public class ElementAttrConfiguration {
	public static final String XML_TAG_ROOT = "ConfigElementAttributes";
	public static final String XML_TAG_ELEMENT = "Element";
	public static final String XML_TAG_ATTRIBUTE = "Attribute";
	public static final String XML_ATTR_TAG = "tag";
	public static final String XML_ATTR_TCLASS = "tClass";
	public static final String XML_ATTR_NAME = "name";

	String m_tag;//HTML tag name,e.g., div
	String m_tClass;//Alias Node e.g., ButtonList
	/**
	 * Ordered and allows duplicates; removeAttribute removes only the first equal entry.
	 */
	List<String> m_attributes = new ArrayList<String>();//Attributes to retain, for example only "Id" and "name"
	private static final Logger m_logger = Logger.getLogger(ElementAttrConfiguration.class.getName());
	
	public ElementAttrConfiguration(){
		
	}
	
	public ElementAttrConfiguration(String tag){
		this.m_tag = tag;
	}
	
	public List<String> getAttributes() {
		return m_attributes;
	}
	
	public void setTClass(String alias){
		m_tClass = alias;
		
	}
	
	public String getTClass(){
		return this.m_tClass;
	}

	public void setTag(String name) {
		this.m_tag = name;
	}
	
	public String getTag(){
		return this.m_tag;
	}

	/**
	 * Null names are ignored, so the list never holds null.
	 */
	public void addAttribute(String attribute) {
		if(attribute == null)
			return;
		this.m_attributes.add(attribute);
	}
	
	public void removeAttribute(String attribute){
		if (attribute == null)
			return;
		this.m_attributes.remove(attribute);
	}
	
	/**
	 * Replaces the list rather than clearing it, so a list obtained earlier from getAttributes
	 * keeps its old contents.
	 */
	public void removeAllAttributes(){
		this.m_attributes = new ArrayList<String>();
	}
	
	/**
	 * If the file cannot be opened, the error is logged and an empty list is returned.
	 */
	public static List<ElementAttrConfiguration> loadElementAttributesConfigurationFromFile(File file){
		try {
			FileReader reader = new FileReader(file);
			try {
				List<ElementAttrConfiguration> roots = loadElementAttributesConfigurationFromMemento(reader);
				return roots;
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		} catch (IOException e) {
			m_logger.error("There is an error occurred when accessing defaultElementAttrConfig.xml.", e);
		}
		return new ArrayList<ElementAttrConfiguration>();
	}
	
	/**
	 * Empty text gives an empty list without starting a parser; a null string throws
	 * NullPointerException at length().
	 */
	public static List<ElementAttrConfiguration> parseElementAttributesConfigurationToList(String xml){
		if (xml.length() == 0)
			return new ArrayList<ElementAttrConfiguration>();
		Reader reader = new StringReader(xml);
		List<ElementAttrConfiguration> roots = loadElementAttributesConfigurationFromMemento(reader);
		return roots;
	}
	
	public static List<ElementAttrConfiguration> loadElementAttributesConfigurationFromMemento(Reader reader){
		List<ElementAttrConfiguration> elements = new ArrayList<ElementAttrConfiguration>();
		
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Do not resolve external entities
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader streamReader = null;
		try {
			streamReader = factory.createXMLStreamReader(reader);
			// Start reading elements from stream until end of document
			ElementAttrConfiguration element = null;
			// Starts from the reader's current event, START_DOCUMENT for a fresh reader, and
			// advances only while hasNext is true, so the final event is still handled by the
			// switch.
			int event = streamReader.getEventType();
			while (true) {
				switch (event) {
				// Names are compared through QName.toString, so a namespaced Element or Attribute
				// tag, which prints as {uri}local, does not match.
				case XMLStreamConstants.START_ELEMENT:
					// If new node has been found, create new tree node and set
					// its attributes from stream reader
					if (XML_TAG_ELEMENT.equals(streamReader.getName().toString())) {
						element = new ElementAttrConfiguration();

						for (int i = 0; i < streamReader.getAttributeCount(); i++) {
							if (XML_ATTR_TAG.equals(streamReader.getAttributeName(i).toString())) {
								element.setTag(streamReader.getAttributeValue(i));
							} else if (XML_ATTR_TCLASS.equals(streamReader.getAttributeName(i).toString())) {
								element.setTClass(streamReader.getAttributeValue(i));
							}
						}
					}
					else if (XML_TAG_ATTRIBUTE.equals(streamReader.getName().toString())) {
						for (int i = 0; i < streamReader.getAttributeCount(); i++) {
							// Only the first name attribute on an Attribute tag is used.
							if (XML_ATTR_NAME.equals(streamReader.getAttributeName(i).toString())) {
								element.addAttribute(streamReader.getAttributeValue(i));
								break;
							}
						}
					}
					break;

				case XMLStreamConstants.END_ELEMENT:

					// An entry is added only when its end tag is reached, so a document that
					// breaks off inside an Element loses that entry.
					if (XML_TAG_ELEMENT.equals(streamReader.getName().toString())) {
						if(element!=null)
							elements.add(element);
					}
					break;
				}
				if (!streamReader.hasNext())
					break;
				event = streamReader.next();
			}
		} catch (Exception e) {
			// Any failure, including malformed XML, is logged and ends parsing; entries completed
			// before it are still returned.
			m_logger.error("There is an error occurred when parsing the xml message.", e);
		} finally {
			try {
				if (streamReader != null) {
					streamReader.close();
					streamReader = null;
				}
			} catch (XMLStreamException e) {
			}
		}
		return elements;
	}
}
