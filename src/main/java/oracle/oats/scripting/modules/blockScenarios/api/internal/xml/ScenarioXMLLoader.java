package oracle.oats.scripting.modules.blockScenarios.api.internal.xml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenarioRuntimeException;
import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Scenario;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML loader class.
 */
public class ScenarioXMLLoader {
	
    /**
     * Creates a structure element from xml file.
     * 
     * @param scenarioXML script file.
     * @return a new structure element tree.
     * @throws BlockScenariosException if the loading fails.
     */
    public static Scenario createScenario(InputStream scenarioXML) throws BlockScenariosException {
		try {
		    // Create sax factory
		    SAXParserFactory factory = SAXParserFactory.newInstance();
		    // Do not resolve external entities or DTDs
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		    // External parameter entities are switched off too, so no outside content is pulled in
		    // during the parse.
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			
		    // Create sax parser
		    SAXParser saxParser = factory.newSAXParser();
		    // The stream is always decoded as UTF-8, whatever the XML declaration says.
		    Reader reader = new InputStreamReader(scenarioXML,"UTF-8");
		    
	        InputSource is = new InputSource(reader);
	        // Records the encoding as well; the reader above already fixes how the bytes are
	        // decoded.
	        is.setEncoding("UTF-8");
		    
		    ScenarioXMLHandler handler  = new ScenarioXMLHandler();
		    // parse!
		    saxParser.parse(is, handler);
		    // return structure element built by XML sax handler
		    return handler.getScenario();
		} catch (SAXException e) {
			// An error raised from a handler callback is unwrapped, so callers get the original
			// scenario exception rather than a generic XML one.
			if (e.getException()!=null && e.getException() instanceof BlockScenarioRuntimeException)
				throw ((BlockScenarioRuntimeException) e.getException()).getRootException();
			// Any other SAX error is reported as malformed XML.
			throw BlockScenariosException.createInvalidXmlException(e);
		} catch (Exception e) {
			// I/O and parser configuration failures, including unsupported features, end up here.
			throw BlockScenariosException.createXmlParsingException(e);
		}
	}
}
