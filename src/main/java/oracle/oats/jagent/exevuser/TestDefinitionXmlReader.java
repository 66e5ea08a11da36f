/*
 * Turns a test definition XML document into an ExeScript by SAX parsing. createExeScriptFromXml
 * makes a fresh handler per call and returns whatever script the callbacks built, which is null
 * when no testcaseid element carried text. startElement records the current element and creates
 * steps, characters fills in the id and attachment name, and endElement clears the element and its
 * text. Element names are matched case-insensitively, and testcaseid must appear before teststep
 * and testattachment, since those are ignored while no script exists.
 */
package oracle.oats.jagent.exevuser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.oats.jagent.exevuser.script.ExeScript;
import oracle.oats.jagent.exevuser.script.Step;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class TestDefinitionXmlReader extends DefaultHandler implements ContentHandler {
	private static final int ELEM_TEST_CASE_ID = 1;
	private static final int ELEM_TEST_ATTACHMENT = 2;
	private static final int ELEM_TEST_STEP = 3;

	/**
	 * Parser and handler are created per call, so calls share no parse state; malformed XML
	 * surfaces as a SAXException from parse.
	 */
	public static ExeScript createExeScriptFromXml(byte[] data) throws SAXException, IOException, ParserConfigurationException  {

		XMLReader reader = makeXMLReader();
		
        TestDefinitionXmlReader sink = new TestDefinitionXmlReader();
        reader.setContentHandler(sink);
		
		reader.parse(new InputSource(new ByteArrayInputStream(data)));

		ExeScript myScript = sink.getExeScript();

		return myScript;
	}
	
	private static final XMLReader makeXMLReader() throws SAXException ,ParserConfigurationException {
		
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		// Do not resolve external entities or DTDs
		saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser saxParser = saxParserFactory.newSAXParser();
		XMLReader parser = saxParser.getXMLReader();

		return parser;
	}

	private static Map<String,Integer> s_elemTable = new HashMap<String,Integer>();

	static{
		s_elemTable.put("testcaseid", new Integer(ELEM_TEST_CASE_ID));
		s_elemTable.put("testattachment", new Integer(ELEM_TEST_ATTACHMENT));
		s_elemTable.put("teststep", new Integer(ELEM_TEST_STEP));
	}

	private ExeScript m_exeScript;
	/**
	 * Code of the element now open, 0 when it is not one of the three known names or after any end
	 * tag; text is only used while it is 1 or 2.
	 */
	private int m_curElement;
	private final StringBuilder m_text = new StringBuilder();

	public ExeScript getExeScript() {
		return m_exeScript;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		m_curElement = 0;
		m_text.setLength(0);
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)throws SAXException {
		super.characters(ch, start, length);

		// SAX may split one text node across several calls; the text gathered so far in the
		// current element is used as the value.
		String textNode = m_text.append(ch, start, length).toString();

		// Each chunk of testcaseid text replaces the script with a new one holding the text so
		// far, so after the last chunk the script has the full id; an id such as "abc" sets the id
		// string but not the numeric test case id.
		switch (m_curElement) {
			case ELEM_TEST_CASE_ID:{
				m_exeScript = new ExeScript();
				m_exeScript.setId(textNode);
				try{
					m_exeScript.setTestCaseId(Integer.parseInt(textNode));
				}catch(NumberFormatException nfe){
					// a non-numeric id leaves the test case id unset
				}
				break;
			}
			case ELEM_TEST_ATTACHMENT: {
				if(m_exeScript != null){
					m_exeScript.setAttachmentFileName(textNode);
				}
				break;
			}

			default:{
				break;
			}
		}
	}

	@Override
	public void startElement(String namespaceURI, String sName, String qName,Attributes attrs) throws SAXException {
		String eName = sName;
		if ("".equals(eName)) {
			eName = qName;
		}

		int elemId = transElemStrToInt(eName);

		switch (elemId) {
			case ELEM_TEST_STEP:{
				if(m_exeScript != null){
					Step step = new Step();
					// stepNumber and testStepId must be present and numeric, or parseInt throws
					// and parsing stops; a missing regex attribute leaves the step's regex null.
					step.setStepNumber(Integer.parseInt(attrs.getValue("stepNumber")));
					step.setDescription(attrs.getValue("description"));
					step.setRegex(attrs.getValue("regex"));
					step.setTestStepId(Integer.parseInt(attrs.getValue("testStepId")));
					step.setTestCaseId(m_exeScript.getTestCaseId());
					m_exeScript.addStep(step);
				}
				break;
			}
			default:{
				break;
			}
		}
		
		m_curElement = elemId;
		m_text.setLength(0);
		super.startElement(namespaceURI, sName, qName, attrs);
	}

	private static int transElemStrToInt(String elemName){
		Integer val = s_elemTable.get(elemName.toLowerCase());
		if(val != null){
			return val.intValue();
		}

		return 0;
	}

}
