/*
 * Parses XML input sources into DOM documents and serializes DOM nodes back to indented text. One
 * factory is shared by all instances and set up once, when the class loads, so that it does not
 * load external entities or DTDs. Each parse call takes a fresh builder from that factory.
 * Serialization is static and needs no instance.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class FormsLTDOMParser {
	
	/**
	 * Static and shared by every parser instance, so its settings apply to all parse calls.
	 */
	private static DocumentBuilderFactory mDbf = DocumentBuilderFactory.newInstance();
	
	// do not resolve external entities or DTDs while parsing
	static{
		try{
			mDbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mDbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mDbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}catch(ParserConfigurationException e){
			// parser does not support these features; keep its defaults
		}
		// Entity references stay in the tree as reference nodes instead of being replaced by their
		// text.
		mDbf.setExpandEntityReferences(false);
	}
	
	public static FormsLTDOMParser newInstance() throws Exception{
		return new FormsLTDOMParser();
	}
	
	/**
	 * Private, so instances come only from newInstance.
	 */
	private FormsLTDOMParser() throws Exception{
		
	}
	
	/**
	 * A new DocumentBuilder is created for each call rather than kept on the instance.
	 */
	public Document parse(InputSource source) throws Exception{
		return mDbf.newDocumentBuilder().parse(source);
	}
	
	public static String serializeNode(Node e, boolean omitXMLDeclaration) throws TransformerConfigurationException, TransformerException{
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		// Passing true writes no XML declaration; passing false puts one at the start of the
		// output.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, omitXMLDeclaration ? "yes" : "no");
		
		StringWriter res = new StringWriter();
		transformer.transform(new DOMSource(e), new StreamResult(res));
		return res.toString();
	}
	
	/**
	 * Uses the no-declaration form, so the result is only the indented node markup.
	 */
	public static String serializeNode(Node e) throws TransformerConfigurationException, TransformerException{
		return serializeNode(e, true);
	}

}
