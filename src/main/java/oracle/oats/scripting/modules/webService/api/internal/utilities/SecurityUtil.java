/*
 * Turns a SOAP request into a secured one. ConstructRequest parses the input as XML text, or as a
 * file path if that fails, removes existing soap:Header elements, adds a WS-Security header driven
 * by the Properties keys, and pretty-prints the result. ApplySecurity and CleanSoap pass a null
 * document straight through, and every parse or serialize failure surfaces as XMLParserException.
 * toOM separately converts a DOM element into an Axiom tree.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.scripting.modules.webService.api.exceptions.XMLParserException;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.XMLUtils;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.om.util.StAXUtils;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecTimestamp;
import org.apache.ws.security.message.WSSecUsernameToken;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utils to add the security header to the soap message
 * 
 * 
 */
public class SecurityUtil {
	/**
	 * Used both to set the JAXP system property and to create this class's own parser factory.
	 */
	private static final String DEFAULT_DOCUMENT_BUILDER_FACTORY = "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl"; 
	
	/**
	 * props must be non-null once doc is; Boolean.parseBoolean gives false for an absent
	 * useSecurity key, so only the assertion block can then add a header.
	 */
	private Document ApplySecurity(Document doc, Properties props) throws XMLParserException {
		if (doc == null){
			return null;
		}
		boolean useSecurity = Boolean.parseBoolean(props.getProperty(SecurityConstants.USE_SECURITY));
		String username = props.getProperty(SecurityConstants.USER_NAME);
		String usercode = props.getProperty(SecurityConstants.USER_CODE);
		String timeToLive = props.getProperty(SecurityConstants.TIME_TO_LIVE);
		String strAddNonce = props.getProperty(SecurityConstants.ADD_NONCE);
		String strAddCreated = props.getProperty(SecurityConstants.ADD_CREATED_HEADER);
		String strPlainText = props.getProperty(SecurityConstants.PLAIN_TEXT_CODE);
		
		boolean addNonce = strAddNonce == null ? false : Boolean.parseBoolean(strAddNonce);
		boolean addCreated = strAddCreated == null ? false : Boolean.parseBoolean(strAddCreated);
		boolean usePlainText = strPlainText == null ? false : Boolean.parseBoolean(strPlainText);
		
		// Sets a JVM-wide property, so every later DocumentBuilderFactory.newInstance() in the
		// process uses this implementation.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", DEFAULT_DOCUMENT_BUILDER_FACTORY);
		
		WSSecHeader header = new WSSecHeader();
		if (useSecurity){
			header.setMustUnderstand(true);
			header.insertSecurityHeader(doc);
			
			// A non-numeric value throws NumberFormatException, which is not wrapped; "-1" skips
			// the timestamp, while "300" adds one with that time to live.
			if (timeToLive != null && Integer.parseInt(timeToLive) != -1) {
				WSSecTimestamp ts = new WSSecTimestamp();
				ts.setTimeToLive(Integer.parseInt(timeToLive));
				doc = ts.build(doc, header);
			}
			// A username token is added only when both user name and password are given.
			if (username != null && usercode != null) {
				WSSecUsernameToken unt = new WSSecUsernameToken();
				unt.setUserInfo(username, usercode);
				if (addNonce) {
					unt.addNonce();
				}
				if (addCreated) {
					unt.addCreated();
				}
				// The plaintext flag chooses PasswordText; otherwise the token carries a password
				// digest.
				if(usePlainText){
					unt.setPasswordType(WSConstants.PASSWORD_TEXT);
				}
				else{
					unt.setPasswordType(WSConstants.PASSWORD_DIGEST);
				}
				doc = unt.build(doc, header);
			}
		}
		// The assertion is handled outside the useSecurity branch, so it is added even when
		// useSecurity is false.
		String assertion = props.getProperty(SecurityConstants.ASSERTION);
		if (assertion != null && assertion.trim().length() > 0) {
			header.setMustUnderstand(true);
			header.insertSecurityHeader(doc);

			// The assertion string may be XML or a file path, as in getDocument; its first child
			// is deep-imported because a node from another Document cannot be appended directly.
			Node node = doc.importNode(getDocument(assertion).getFirstChild(), true);
			header.getSecurityHeader().appendChild(node);
		}
		return doc;
	}
	private Document CleanSoap(Document doc){
		if (doc == null){
			return null;
		}
		// Matches only the literal prefix "soap:Header"; headers under another prefix are kept.
		// The live NodeList shrinks as nodes are removed, so this loop walks it from the end.
		NodeList list = doc.getElementsByTagName("soap:Header");
		for (int i = list.getLength() - 1; i >= 0; i--){
			Node node = list.item(i);
			node.getParentNode().removeChild(node);
		}
		return doc;
	}
	/**
	 * Headers are stripped before security is applied, so the returned request carries the header
	 * built here in place of any soap:Header the input had.
	 */
	public String ConstructRequest(String soap,String soapAction, Properties props) throws XMLParserException{
		Document doc = getDocument(soap);
		doc = CleanSoap(doc);		
		doc = ApplySecurity(doc, props);
		String xml = xmlToString(doc);
		return xml;
	}
	/**
	 * Re-parses the root element with XmlBeans to pretty-print it; a null document yields null,
	 * and any failure is wrapped.
	 */
	public String xmlToString(Document doc) throws XMLParserException
	{
		if(doc == null){
			return null;
		}
		StringWriter writer = new StringWriter();
		try {
			XmlObject xmlObject = XmlObject.Factory.parse(doc.getDocumentElement());
			XMLUtils.prettySerialize(xmlObject, writer);
			return writer.toString();
		} catch(Exception e)	{
			throw new XMLParserException(e);
		}
	}
	/**
	 * Input is tried first as XML text; if that parse fails, the same string is opened as a file
	 * path, and a failure there is the one wrapped.
	 */
	private Document getDocument(String envelope) throws XMLParserException{
		DocumentBuilderFactory docBuilderFactory;
		Document doc = null;
		try {
			// The named factory is loaded through the thread's context class loader instead of the
			// default JAXP lookup.
			docBuilderFactory = DocumentBuilderFactory.newInstance(DEFAULT_DOCUMENT_BUILDER_FACTORY, Thread.currentThread().getContextClassLoader());
			// Namespace awareness keeps namespace URIs on elements and attributes.
			docBuilderFactory.setNamespaceAware(true);
			// SOAP messages carry no DTD; refuse one to keep external entities out
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			try
			{
				doc = docBuilder.parse(new InputSource(new StringReader(envelope)));
			} catch (Exception e) {
				doc = docBuilder.parse(new FileInputStream(envelope));
			}
		}catch(Exception e) {
			throw new XMLParserException(e);
		}
		return doc;
	}
	
	/**
	 * Serializes the element with an identity transform into bytes, then re-reads them through
	 * StAX to build an Axiom element.
	 */
	public static OMElement toOM(Element element) throws XMLParserException
	    {
	        Source source = new DOMSource(element);
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        Result result = new StreamResult(baos);
	        try {
	            Transformer xformer = TransformerFactory.newInstance().newTransformer();
	            xformer.transform(source, result);
	            ByteArrayInputStream input = new ByteArrayInputStream(baos.toByteArray());
	        
	            XMLStreamReader reader = StAXUtils.createXMLStreamReader(input);
	
	            StAXOMBuilder builder = new StAXOMBuilder(reader);

	            // Caching and build() read the whole tree before builder.close(), so the returned
	            // element does not depend on the closed parser.
	            builder.setCache(true);
	            builder.releaseParserOnClose(true);
	            OMElement omElement = builder.getDocumentElement();
	            omElement.build();
	            builder.close();
	            return omElement;
	        } catch (Exception e) {
	            throw new XMLParserException(e);
	        }
	    }
}
