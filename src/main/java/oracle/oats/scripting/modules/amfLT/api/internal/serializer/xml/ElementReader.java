package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Class used by the XMLSerializer to read AMF messages from an XML.
 */
public class ElementReader {

	/**
	 * Xerces is named explicitly, so creation fails with a RuntimeException when that parser is
	 * not on the classpath.
	 */
	protected static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	private final XMLReader m_reader;

	/**
	 * Constructor for use with the xerces library
	 * @throws RuntimeException
	 *             if the reader cannot be created.
	 */
	public ElementReader() throws RuntimeException {

		try {
			m_reader = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
			// do not resolve external entities
			m_reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			m_reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates a new instance of an <b>AmfElement</b> object from the XML String.
	 * 
	 * @param xmlString
	 *            The XML String.
	 * @return AmfElement The root element of the DOM object tree.
	 */
	public AmfElement readElement(String xmlString) {

		return stringToElement(xmlString);
	}

	private AmfElement stringToElement(String xmlString) {

		XmlContentHandler contentHandler = new XmlContentHandler();

		// The single reader is shared by every call and gets a new handler each time, so one
		// ElementReader must not parse on two threads at once.
		XMLReader parser = m_reader;
		parser.setContentHandler(contentHandler);

		InputSource in = new InputSource(new StringReader(xmlString));
		try {
			parser.parse(in);
		} catch (Exception e) {
			e.printStackTrace();
			// Parse errors are wrapped unchecked, so callers get a RuntimeException instead of a
			// SAXException or IOException.
			throw new RuntimeException (e);
		}

		return contentHandler.getRootElement();

	}

}
