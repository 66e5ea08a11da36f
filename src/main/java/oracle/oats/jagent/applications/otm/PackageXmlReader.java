/*
 * Reads a small XML document into a Package object by streaming it through a SAX parser.
 * createPackageFromXml builds the parser and registers a fresh handler instance, then returns what
 * the handler collected. startElement maps each element name to a numeric code and clears the text
 * buffer, characters appends text to that buffer, and endElement passes the text to the matching
 * Package setter. A root element must open before any values are kept, because each setter is
 * skipped while the package is still null.
 */
package oracle.oats.jagent.applications.otm;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PackageXmlReader extends DefaultHandler implements ContentHandler {
	private final static int ELEM_ROOT = 1;
	private final static int ELEM_SERVER = 2;
	private final static int ELEM_PORT = 3;
	private final static int ELEM_SERVLET_MAPPING = 4;
	private final static int ELEM_SCRIPT = 5;
	private final static int ELEM_DATABANK = 6;
	private final static int ELEM_ITERATE = 7;
	private final static int ELEM_SAVE_ONLY = 8;
	private final static int ELEM_WORKSPACE = 9;
	private final static int ELEM_PACKAGE_PATH = 10;
	private final static int ELEM_ETEST_KEY = 11;
	private final static int ELEM_QUIET = 12;
	private final static int ELEM_TEST_CASE_ID = 13;
	private final static int ELEM_TEST_STEP = 14;
	private final static int ELEM_REPOSITORY = 15;

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The buffer was cleared at the matching startElement, so it holds only text that came
		// after the most recently opened element.
		String textNode = m_curText.toString();

		// Codes without a case here, such as ROOT, TEST_CASE_ID, TEST_STEP and the unknown code 0,
		// fall to default, so their text is dropped.
		switch (m_curElement) {
		case ELEM_SERVER:
			if (m_package != null)
				m_package.setServer(textNode);
			break;
		case ELEM_PORT:
			// Text that is not a whole integer, such as "80a" or " 80", throws inside parseInt and
			// is ignored, so the port keeps its earlier value.
			try {
				if (m_package != null)
					m_package.setPort(Integer.parseInt(textNode));
			} catch (NumberFormatException excp) {
			}
			break;
		case ELEM_SERVLET_MAPPING:
			if (m_package != null)
				m_package.setServletMapping(textNode);
			break;
		case ELEM_SCRIPT:
			if (m_package != null)
				m_package.setScriptFile(textNode);
			break;
		case ELEM_DATABANK:
			if (m_package != null)
				m_package.setDatabank(textNode);
			break;
		case ELEM_ITERATE:
			// Boolean.parseBoolean returns true only for "true" in any letter case; anything else,
			// including "yes" or an empty string, gives false.
			if (m_package != null)
				m_package.setIterate(Boolean.parseBoolean(textNode));
			break;
		case ELEM_SAVE_ONLY:
			if (m_package != null)
				m_package.setSaveOnly(Boolean.parseBoolean(textNode));
			break;
		case ELEM_WORKSPACE:
			if (m_package != null)
				m_package.setWorkspace(textNode);
			break;
		case ELEM_PACKAGE_PATH:
			if (m_package != null)
				m_package.setPackagePath(textNode);
			break;
		case ELEM_ETEST_KEY:
			if (m_package != null)
				m_package.setETestKey(textNode);
			break;
		case ELEM_QUIET:
			try {
				if (m_package != null)
					m_package.setQuiet(Integer.parseInt(textNode));
			} catch (NumberFormatException excp) {
			}
			break;
		case ELEM_REPOSITORY:
			if (m_package != null)
				m_package.setRepository(textNode);
			break;
		default:
			;
		}

		// After the reset, a parent's closing tag matches no case and stores nothing. For example,
		// in <server>h</server></root> the root end tag sees code 0.
		m_curElement = 0;
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		m_curText.append(new String(ch, start, length));
	}

	/**
	 * Returns null if the document has no root element with the expected name. Parse errors
	 * propagate as SAXException.
	 */
	public static Package createPackageFromXml(InputStream stream) throws SAXException, IOException, ParserConfigurationException {
		XMLReader reader = makeXMLReader();
		PackageXmlReader sink = new PackageXmlReader();
		reader.setContentHandler(sink);

		reader.parse(new InputSource(stream));
		Package myScript = sink.getPackage();

		return myScript;
	}

	private static final XMLReader makeXMLReader() throws SAXException, ParserConfigurationException {
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// do not resolve external entities or DTDs
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The features must be set before newSAXParser so the new parser uses them, and setFeature
		// throws if the parser does not support one.
		SAXParser saxParser = saxParserFactory.newSAXParser();
		XMLReader parser = saxParser.getXMLReader();
		return parser;
	}

	private static Map<String, Integer> s_elemTable = new HashMap<String, Integer>();
	private Package m_package;
	private int m_curElement;

	public Package getPackage() {
		return m_package;
	}

	private StringBuilder m_curText = null;

	static {
		// Names are stored in lower case because transElemStrToInt lowercases its input, so
		// "Server" and "SERVER" both map to ELEM_SERVER.
		s_elemTable.put("customtest-eme-package-data", new Integer(ELEM_ROOT));
		s_elemTable.put("server", new Integer(ELEM_SERVER));
		s_elemTable.put("port", new Integer(ELEM_PORT));
		s_elemTable.put("servletmaping", new Integer(ELEM_SERVLET_MAPPING));
		s_elemTable.put("script", new Integer(ELEM_SCRIPT));
		s_elemTable.put("databank", new Integer(ELEM_DATABANK));
		s_elemTable.put("iterate", new Integer(ELEM_ITERATE));
		s_elemTable.put("saveonly", new Integer(ELEM_SAVE_ONLY));
		s_elemTable.put("workspace", new Integer(ELEM_WORKSPACE));
		s_elemTable.put("packagepath", new Integer(ELEM_PACKAGE_PATH));
		s_elemTable.put("etestkey", new Integer(ELEM_ETEST_KEY));
		s_elemTable.put("quiet", new Integer(ELEM_QUIET));
		s_elemTable.put("testcaseid", new Integer(ELEM_TEST_CASE_ID));
		s_elemTable.put("teststep", new Integer(ELEM_TEST_STEP));
		s_elemTable.put("repository", new Integer(ELEM_REPOSITORY));

		s_elemTable.put("script", new Integer(ELEM_SCRIPT));
	}

	@Override
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		String eName = sName; // element name
		if ("".equals(eName))
			eName = qName; // namespaceAware = false
		int elemId = transElemStrToInt(eName);
		switch (elemId) {
		case ELEM_ROOT:
			// A second root element replaces the package, which discards the values read so far.
			m_package = new Package();
			break;
		}
		m_curElement = elemId;
		m_curText = new StringBuilder("");
		super.startElement(namespaceURI, sName, qName, attrs);
	}

	private static int transElemStrToInt(String elemName) {
		Integer val = s_elemTable.get(elemName.toLowerCase());
		if (val != null)
			return val.intValue();
		// Zero is used for unrecognised names, and no constant uses that value.
		return 0;
	}
}
