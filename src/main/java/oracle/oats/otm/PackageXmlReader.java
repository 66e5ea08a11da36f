/*
 * Parses a package description XML document with SAX into a Package object. createPackageFromXml
 * builds a reader that loads no external entities or DTDs, registers a fresh handler, and parses
 * the byte buffer. startElement maps each tag name, ignoring case, to an id; it creates the
 * Package at the root tag and records teststep elements. characters collects text, and endElement
 * copies that text into the matching Package property. A testcaseid element creates the ExeScript
 * that later teststep elements attach to, so it must come before them.
 */
package oracle.oats.otm;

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

public class PackageXmlReader extends DefaultHandler implements ContentHandler {

    
    private static final int ELEM_ROOT                = 1;
    private static final int ELEM_SERVER              = 2;
    private static final int ELEM_PORT                = 3; 
    private static final int ELEM_SERVLET_MAPPING     = 4;
    private static final int ELEM_SCRIPT_FILE         = 5;
    private static final int ELEM_DATABANK            = 6;
    private static final int ELEM_ITERATE             = 7;
    private static final int ELEM_SAVE_ONLY           = 8;
    private static final int ELEM_WORKSPACE           = 9;
    private static final int ELEM_PACKAGE_PATH        = 10;
    private static final int ELEM_ETEST_KEY           = 11;
    private static final int ELEM_QUIET               = 12;
    private static final int ELEM_TEST_CASE_ID        = 13; 
    private static final int ELEM_TEST_STEP           = 14;
    private static final int ELEM_AUX_ZIP_PATH        = 15;

    /**
     * Tag name to element id. Keys must be lowercase because transElemStrToInt lowercases before
     * the lookup, so "ScriptFile" matches "scriptfile".
     */
    private static Map<String, Integer> elementTable = new HashMap<String, Integer>();

    public Package getPackage() {
        return pkg;
    }

    static {
        elementTable.put("customtest-eme-package-data", new Integer(ELEM_ROOT));
        
        elementTable.put("server", new Integer(ELEM_SERVER));
        elementTable.put("port", new Integer(ELEM_PORT));
        elementTable.put("servletmaping", new Integer(ELEM_SERVLET_MAPPING));
        elementTable.put("scriptfile", new Integer(ELEM_SCRIPT_FILE));
        elementTable.put("databank", new Integer(ELEM_DATABANK));
        elementTable.put("iterate", new Integer(ELEM_ITERATE));
        elementTable.put("saveonly", new Integer(ELEM_SAVE_ONLY));
        elementTable.put("workspace", new Integer(ELEM_WORKSPACE));
        elementTable.put("packagepath", new Integer(ELEM_PACKAGE_PATH));
        elementTable.put("etestkey", new Integer(ELEM_ETEST_KEY));
        elementTable.put("quiet", new Integer(ELEM_QUIET));
        elementTable.put("testcaseid", new Integer(ELEM_TEST_CASE_ID));
        elementTable.put("teststep", new Integer(ELEM_TEST_STEP));
        elementTable.put("auxzippath", new Integer(ELEM_AUX_ZIP_PATH));
    }

    /**
     * Stays null until the root element opens. Every Package setter in endElement checks for null,
     * so values that appear before the root are dropped.
     */
    private Package  pkg;
    private ExeScript exeScript;

    /**
     * Holds the id of the most recently opened element. A nested child overwrites it and
     * endElement resets it to 0, so an outer element that closes after a child stores nothing.
     */
    private int currentElement;

    /**
     * Replaced at each start tag, so it holds only the text seen since the latest opening tag.
     */
    private StringBuilder currentText = null;
    /**
     * Unknown names map to 0, which every switch treats as the default case and ignores.
     */
    private static int transElemStrToInt(String e) {
    	Integer val = elementTable.get(e.toLowerCase());
    	if (val!=null) {
    		return val;
    	}
        return 0;
    }

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes attrs) throws SAXException {
        // A parser that is not namespace-aware, as the factory default is, passes an empty local
        // name, so the qualified name is used instead.
        String elementName = localName;
        if ("".equals(elementName)) {
            elementName = qName;
        }
        int elementId  = transElemStrToInt(elementName);
        switch (elementId) {
        case PackageXmlReader.ELEM_ROOT:
            pkg = new Package();
            break;
        case PackageXmlReader.ELEM_TEST_STEP:
        	// Steps that appear before any testcaseid element are ignored.
        	if (exeScript != null) {
        		Step step = new Step();
        		// A missing or non-numeric stepNumber or testStepId makes parseInt throw
        		// NumberFormatException. That exception is not caught here, so it ends the parse.
        		step.setStepNumber(Integer.parseInt(attrs.getValue("stepNumber")));
        		step.setDescription(attrs.getValue("description"));
        		step.setRegex(attrs.getValue("regex"));
        		step.setTestStepAttachmentId(attrs.getValue("testStepAttachmentId"));
        		step.setAttachmentFileName(attrs.getValue("attachmentFileName"));
        		step.setTestStepId(Integer.parseInt(attrs.getValue("testStepId")));
        		// Each step takes the test case id of the script that is current when it opens.
        		step.setTestCaseId(exeScript.getTestCaseId());
        		exeScript.addStep(step);
        	}
        	break;
        default:
            break;
        }
        currentElement = elementId;

        currentText = new StringBuilder("");
        super.startElement(namespaceURI, localName, qName, attrs);
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The text is not trimmed. A port of " 8080" therefore fails parseInt, the exception is
        // ignored, and the port stays unset.
        String textNode = currentText.toString();
        switch (currentElement) {
        case PackageXmlReader.ELEM_SERVER:
            if (pkg != null) {
                pkg.setServer(textNode);
            }
            break;
        case PackageXmlReader.ELEM_PORT:
            try {
                if (pkg != null) {
                    pkg.setPort(Integer.parseInt(textNode));
                }
            } catch (NumberFormatException nfe) {
                // ignore
            }
            break;
        case PackageXmlReader.ELEM_SERVLET_MAPPING:
            if (pkg != null) {
                pkg.setServletMapping(textNode);
            }
            break;
        case PackageXmlReader.ELEM_SCRIPT_FILE:
            if (pkg != null) {
                pkg.setScriptFile(textNode);
            }
            break;
        case PackageXmlReader.ELEM_DATABANK:
            if (pkg != null) {
                pkg.setDatabank(textNode);
            }
            break;
        case PackageXmlReader.ELEM_ITERATE:
            if (pkg != null) {
                // parseBoolean gives true only for "true" in any letter case. Any other text,
                // including empty text, gives false.
                pkg.setIterate(Boolean.parseBoolean(textNode));
            }
            break;
        case PackageXmlReader.ELEM_SAVE_ONLY:
            if (pkg != null) {
                pkg.setSaveOnly(Boolean.parseBoolean(textNode));
            }
            break;
        case PackageXmlReader.ELEM_WORKSPACE:
            if (pkg != null) {
                pkg.setWorkspace(textNode);
            }
            break;
        case PackageXmlReader.ELEM_PACKAGE_PATH:
            if (pkg != null) {
                pkg.setPackagePath(textNode);
            }
            break;
        case PackageXmlReader.ELEM_ETEST_KEY:
            if (pkg != null) {
                pkg.setETestKey(textNode);
            }
            break;
        case PackageXmlReader.ELEM_QUIET:
            try {
                if (pkg != null) {
                    pkg.setQuiet(Integer.parseInt(textNode));
                }
            } catch (NumberFormatException nfe) {
                // ignore
            }
            break;
        case PackageXmlReader.ELEM_TEST_CASE_ID:
        	// Each testcaseid element replaces the script, so later steps go to the new one. This
        	// case does not depend on pkg. The id is always stored as a string, but the numeric
        	// test case id is set only when the text parses, for example "42".
        	exeScript = new ExeScript();
        	exeScript.setId(textNode);
        	try {
        		exeScript.setTestCaseId(Integer.parseInt(textNode));
        	} catch (NumberFormatException nfe) {
          	  // ignore
        	}
        	break;
        case PackageXmlReader.ELEM_AUX_ZIP_PATH:
            if (pkg != null) {
                pkg.setAuxZipPath(textNode);
            }
        	break;
        default:
            break;
        }
        // Reset so that the closing tag of an enclosing element does not apply its case to text
        // that belongs to its children.
        currentElement = 0;
        super.endElement(uri, localName, qName);
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // One text node may arrive over several calls, so the pieces are appended rather than
        // replacing each other.
        currentText.append(new String(ch, start, length));
    }

    public static Package createPackageFromXml(byte[] buffer) throws SAXException, IOException, ParserConfigurationException {
        XMLReader reader = makeXMLReader();
        // A new handler is made for each call, so the state of one parse never reaches another.
        PackageXmlReader sink = new PackageXmlReader();
        reader.setContentHandler(sink);
        reader.parse(new InputSource(new ByteArrayInputStream(buffer)));
        // Null if the document has no root element with the expected name.
        Package pkg = sink.getPackage();
        return pkg;
    }

    private final static XMLReader makeXMLReader() throws SAXException,
            ParserConfigurationException {
        SAXParserFactory saxParserFactory = SAXParserFactory
                .newInstance();
        // do not resolve external entities or load external DTDs
        saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        SAXParser saxParser = saxParserFactory.newSAXParser();
        XMLReader parser = saxParser.getXMLReader();
        return parser;
    }
}
