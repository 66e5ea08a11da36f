/*
 * Converts XML between text, dom4j documents and W3C DOM documents, evaluates XPath expressions
 * over DOM trees, and builds XPath strings that locate a given DOM node. Text is parsed either by
 * parseDom4jText or by generateNodeFrom, and both turn off external entities and external DTD
 * loading before parsing. Several conversions go through text: namespace collection serializes a
 * DOM and reparses it with dom4j, and dom4jToDom3c does the reverse. XPath evaluation hands
 * XPathAPI a detached "Context" element whose xmlns attributes act as the prefix resolver. The
 * class keeps no state of its own, though newTransformerInstance may set a JVM-wide system
 * property.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.scripting.modules.basic.api.internal.InternalXML;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;

import org.apache.xpath.XPathAPI;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtil {
	/**
	 * System property key that JAXP consults when looking up a SAXParserFactory;
	 * newTransformerInstance sets it only when it is not already set.
	 */
	private static final String SAX_PARSER_FACTORY = "javax.xml.parsers.SAXParserFactory"; //$NON-NLS-1$
	/**
	 * Platform Default {@link DocumentBuilderFactory} implementation
	 */
	private static final String DEFAULT_DocumentBuilderFactoryImpl = "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl"; //$NON-NLS-1$
	/**
	 * Platform Default {@link TransformerFactory} implementation
	 */
	private static final String DEFAULT_TransformerFactoryImpl = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl"; //$NON-NLS-1$
	/**
	 * Platform Default {@link SAXParserFactory} implementation
	 */
	private static final String DEFAULT_SAXParserFactoryImpl = "org.apache.xerces.jaxp.SAXParserFactoryImpl"; //$NON-NLS-1$

	/**
	 * Joined with a prefix such as "soap" this gives "xmlns:soap". It names the declaration
	 * attributes placed on the XPath context element and the xpath suffix that selectNodeList
	 * treats as a declaration lookup.
	 */
	private static final String XML_NS = "xmlns:";

	/**
	 * Name of the default namespace declaration attribute, and the part before the colon in
	 * prefixed declarations, as compared in getNamespace.
	 */
	private static final String XML_NODENAME = "xmlns";

	private static final String LT_TAG = "<"; //$NON-NLS-1$

	/**
	 * Accepts text or application XML types, with an optional word-plus-sign suffix such as
	 * "soap+" or "xhtml+", in any letter case.
	 */
	private static final Pattern XML_PATTERN = Pattern.compile("(text|application)/(\\w+\\+)?xml", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	private static final String CONTENT_TYPE_MULTIPART = "multipart/"; //$NON-NLS-1$

	public static boolean isXmlContent(final String contentType) {
		if (null != contentType) {
		// find() looks anywhere in the string, so "application/xml; charset=UTF-8" matches; a null
		// content type is never XML.
		Matcher m = XML_PATTERN.matcher(contentType);
			return m.find();
		}
		return false;
	}

	public static boolean isMultiPart(final String contentType) {
		// Lowercases first, so "Multipart/Form-Data; boundary=x" counts as multipart; a null
		// content type does not.
		if (null != contentType && contentType.toLowerCase().contains(CONTENT_TYPE_MULTIPART)) {
			return true;
		}
		return false;
	}

	/**
	 * Read dom4j {@link Document} from xml document text;
	 *
	 * @param xml
	 * @return
	 * @throws Exception
	 */
	public static Document loadXmlToDom4j(final String xml) throws Exception {
		Document doc = null;
		try {
			// The text is parsed as given first; only if dom4j rejects it is the DOCTYPE stripped
			// and a single retry made, and a second failure propagates. A SAXException from
			// setting reader features is not retried.
			doc = parseDom4jText(xml);
		} catch (DocumentException e) {
			doc = parseDom4jText(fixDocType(xml));
		}
		return doc;
	}

	private static Document parseDom4jText(final String text) throws DocumentException, SAXException {
		SAXReader reader = new SAXReader();
		// The reader is asked to skip external general and parameter entities and not to fetch an
		// external DTD; if its parser does not recognise a feature, setFeature throws SAXException
		// to the caller.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new InputSource(new StringReader(text)));
	}

	/**
	 * Get all namepsace in {@link Document}
	 *
	 * @param doc
	 * @return
	 * @throws Exception
	 */
	public static Map<String, String> getAllNamespace(final Document doc) throws Exception {
		Map<String, String> prefix_NS = new HashMap<String, String>();
		List selectNodes = doc.selectNodes("//*");
		@SuppressWarnings("unchecked")
		List<Element> lst = selectNodes;
		for (Element element : lst) {
			element.getQName();
			@SuppressWarnings("unchecked")
			List attrs = element.content();
			for (int index = 0; index < attrs.size(); index++) {
				Object attr = attrs.get(index);
				if (attr instanceof Namespace) {
					Namespace ns = (Namespace) attr;
					// Example: xmlns:a="urn:one" on the root and xmlns:a="urn:two" on a child
					// leaves a mapped to urn:two.
					prefix_NS.put(ns.getPrefix(), ns.getURI());
				}
			}
		}
		return prefix_NS;
	}

	public static Map<String, String> getAllNamespace(final String xml) throws Exception {
		Document doc = loadXmlToDom4j(xml);
		return getAllNamespace(doc);
	}

	public static Map<String, String> getAllNamespace(final org.w3c.dom.Document domDoc) throws Exception {
		// The DOM is serialized using the platform file.encoding and reparsed by dom4j, so the map
		// reflects the declarations written in the text.
		Document doc = loadXmlToDom4j(parseDom3cToXml(domDoc));
		return getAllNamespace(doc);
	}

	/**
	 * Retrive the Namespace value of the given Namespace prefix.
	 *
	 * @param node
	 *            which contain the Namespace settings
	 * @param searchPrefix
	 *            which need to resolve the Namespace. Null or "" are the ones
	 *            which resolve default Namespace.
	 * @return
	 */
	public static String getNamespace(Node node, final String searchPrefix) {
		// Climbs to the nearest element. An attribute is reached through its owner element because
		// DOM attributes have no parent node; the node is expected to be an element or to sit
		// below one.
		while (!(node instanceof org.w3c.dom.Element)) {
			node = (node instanceof Attr) ? ((Attr) node).getOwnerElement() : node.getParentNode();
		}
		org.w3c.dom.Element el = (org.w3c.dom.Element) node;
		NamedNodeMap atts = el.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Node currentAttribute = atts.item(i);
			String currentNodeName = currentAttribute.getNodeName();
			// Prefixed attribute while searching for a prefix. Example: searching "soap" against
			// xmlns:soap="urn:a" splits the name into "xmlns" and "soap" and returns "urn:a".
			if (currentNodeName.contains(":") && !isEmpty(searchPrefix)) {
				String[] ns_localNames = currentNodeName.split(":");
				String ns = ns_localNames[0];
				String localName = ns_localNames[1];
				if (XML_NODENAME.equals(ns.trim()) && searchPrefix.trim().equals(localName.trim())) {
					return currentAttribute.getNodeValue();
				}
			} else if (isEmpty(searchPrefix) && XML_NODENAME.equals(currentNodeName)) {
				return currentAttribute.getNodeValue();
			}
		}
		// When nothing matches on this element, the search repeats on each ancestor element in
		// turn; once the parent is not an element (the document), the result is null.
		Node parent = el.getParentNode();
		if (parent instanceof org.w3c.dom.Element) {
			return getNamespace((org.w3c.dom.Element) parent, searchPrefix);
		}
		return null;
	}

	private static boolean isEmpty(final String str) {
		if ((str == null) || (str.length() == 0)) {
			return true;
		}
		return false;
	}

	private static String fixDocType(final String xml) {
		// Cuts from "<!DOCTYPE" up to the next "<". Example: "<!DOCTYPE r SYSTEM 'r.dtd'><r/>"
		// becomes "<r/>". Text with no DOCTYPE is returned unchanged.
		int startIndex = xml.indexOf("<!DOCTYPE"); //$NON-NLS-1$
		if (startIndex >= 0) {
			int endIndex = xml.indexOf(LT_TAG, startIndex + 1);
			// indexOf returns -1 when no later "<" exists, and this test leaves the text unchanged
			// in that case.
			if (endIndex > (startIndex + 1)) {
				// String.replace removes every occurrence of that exact substring, not only the
				// first.
				return xml.replace(xml.substring(startIndex, endIndex), "");
			}
		}
		return xml;
	}

	public static org.w3c.dom.Document dom4jToDom3c(final Document doc) throws Exception {
		if (null == doc) {
			return null;
		}
		// A null dom4j document gives null. Otherwise its text form is reparsed namespace-aware
		// into a separate DOM that does not share nodes with the dom4j tree.
		StringReader reader = new StringReader(doc.asXML());
		return generateNodeFrom(reader);
	}

	public static String parseDom3cToXml(final org.w3c.dom.Document doc) throws Exception {
		return parseDom3cToXml(doc, null);
	}

	public static final DocumentBuilderFactory newDocumentBuilderFactoryInstance() {
		// The named implementation is loaded through the thread's context class loader; JAXP
		// throws a configuration error, rather than falling back, if that class cannot be found.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(DEFAULT_DocumentBuilderFactoryImpl,
				Thread.currentThread().getContextClassLoader());
		return factory;
	}

	public static final Transformer newTransformerInstance(Source templateSource) {
		// initialize TransformerFactory and Transformer
		TransformerFactory factory = TransformerFactory.newInstance(DEFAULT_TransformerFactoryImpl,Thread.currentThread().getContextClassLoader());

		try {
			// Setting this property affects later SAXParserFactory lookups throughout the JVM, not
			// only this transformer.
			String factoryImpl = System.getProperty(SAX_PARSER_FACTORY);
			if (factoryImpl == null) {
				System.setProperty(SAX_PARSER_FACTORY, DEFAULT_SAXParserFactoryImpl);
			}
			if (factory == null) {
				return null;
			}
			// With a template source the transformer applies that stylesheet; without one it is an
			// identity transformer that copies input to output.
			if (null != templateSource) {
				return factory.newTransformer(templateSource);

			} else {
				return factory.newTransformer();

			}
		} catch (TransformerConfigurationException e) {
			// a configuration failure yields no transformer
		}
		// A TransformerConfigurationException ends here as a null return rather than an exception.
		return null;
	}

	public static String parseDom3cToXml(final org.w3c.dom.Document doc, final String charset) throws Exception {
		Transformer t = newTransformerInstance(null);
		// With no charset the platform file.encoding is used both to write and to decode the
		// bytes. Example: with UTF-8 the output declares encoding="UTF-8" and is read back as
		// UTF-8, so text and declaration agree.
		if (null == charset) {
			t.setOutputProperty(OutputKeys.ENCODING, System.getProperty("file.encoding")); //$NON-NLS-1$
		} else {
			t.setOutputProperty(OutputKeys.ENCODING, charset);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		t.transform(new DOMSource(doc), new StreamResult(bos));
		String str = null;
		if (null == charset) {
			str = bos.toString(System.getProperty("file.encoding"));
		} else {
			str = bos.toString(charset);
		}
		return str;
	}

	public static org.w3c.dom.Document loadXmlToDom3c(final String xml) throws Exception {
		// Defaults to a parser that is not namespace-aware, unlike the single-argument
		// generateNodeFrom.
		return loadXmlToDom3c(xml, false);
	}
	public static org.w3c.dom.Document loadXmlToDom3c(final String xml, final boolean nameSpaceAwareness) throws Exception {
		// Null or empty text yields null rather than a parse error.
		if (xml == null || xml.length() == 0) {
			return null;
		}
		StringReader reader = new StringReader(xml);
		return generateNodeFrom(reader,nameSpaceAwareness);
	}

	public static org.w3c.dom.Document generateNodeFrom(final Reader reader) throws InternalXMLServiceException {
		InputSource source = new InputSource(reader);
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance(DEFAULT_DocumentBuilderFactoryImpl,
				Thread.currentThread().getContextClassLoader());
		// This overload is always namespace-aware; the two-argument overload lets the caller
		// choose.
		documentBuilderFactory.setNamespaceAware(true);

		try {
			// keep external entities out of parsed content
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// DocumentBuilderFactory.setFeature throws ParserConfigurationException for a feature
			// the implementation does not support, and that case is wrapped below like any parse
			// failure.
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			return documentBuilder.parse(source);
		} catch (ParserConfigurationException e) {
			// Configuration, syntax and read failures all reach the caller as the same
			// InternalXMLServiceException type.
			throw InternalXMLServiceException.createXMLParserException(e);
		} catch (SAXException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		} catch (IOException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		}
	}

	public static org.w3c.dom.Document generateNodeFrom(final Reader reader, final boolean nameSpaceAwareness) throws InternalXMLServiceException {
		InputSource source = new InputSource(reader);
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance(DEFAULT_DocumentBuilderFactoryImpl,
				Thread.currentThread().getContextClassLoader());
		// Apart from this flag the steps match the single-argument overload, including the
		// disabled external entities and DTD loading.
		documentBuilderFactory.setNamespaceAware(nameSpaceAwareness);

		try {
			// keep external entities out of parsed content
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			return documentBuilder.parse(source);
		} catch (ParserConfigurationException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		} catch (SAXException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		} catch (IOException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		}
	}

	public static org.w3c.dom.Document createDocument() throws InternalXMLServiceException {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance(DEFAULT_DocumentBuilderFactoryImpl,
				Thread.currentThread().getContextClassLoader());
		// Returns an empty namespace-aware document with no root element yet.
		documentBuilderFactory.setNamespaceAware(true);

		try {
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			return documentBuilder.newDocument();
		} catch (ParserConfigurationException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		}
	}

	public static String parse2Xml(final Node node, final String encoding) throws Exception {
		Transformer t = newTransformerInstance(null);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The node and its subtree are written as bytes using the transformer's own output
		// settings.
		t.transform(new DOMSource(node), new StreamResult(bos));
		String str;
		if (null == encoding) {
			// With no encoding, the bytes are decoded with the output encoding the transformer
			// picked for writing them.
			str = bos.toString(t.getOutputProperty(OutputKeys.ENCODING));
		} else {
			// A given encoding is used only to decode the bytes; the transformer's output encoding
			// is left at its default.
			str = bos.toString(encoding);
		}
		return str;
	}

	public static String parse2Xml(final Node node) throws Exception {
		return parse2Xml(node, null);
	}

	/**
	 *
	 * @param xpath
	 * @param xml
	 * @return
	 * @throws InternalXMLServiceException
	 */
	public static String[] solveXpath(final String xpath, final InternalXML xml) throws InternalXMLServiceException {
		// Same matches and order as solveXpathToList, copied into an array.
		return solveXpathToList(xpath, xml).toArray(new String[] {});
	}

	/**
	 * Get XPath query result as a list of matched text values
	 *
	 * @param xPathExpression
	 *            XPath expression
	 * @param xml
	 *            InternalXML
	 * @return
	 * @throws InternalXMLServiceException
	 */
	public static List<String> solveXpathToList(final String xPathExpression, final InternalXML xml) throws InternalXMLServiceException {
		NodeList nodeList = solveXpathToNodeList(xPathExpression, xml);
		if (nodeList.getLength() > 0) {
			List<String> matchResults = new ArrayList<String>(nodeList.getLength());
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				// An element contributes the concatenated text of all its descendants, an
				// attribute or text node its own value, and any other node type an empty string.
				String matchedText = "";
				if (node instanceof org.w3c.dom.Element) {
					matchedText = node.getTextContent();
				} else if (node instanceof Attr || node instanceof Text) {
					matchedText = node.getNodeValue();
				}
				matchResults.add(matchedText);
			}
			return matchResults;
		} else {
			// No matches give an empty list, never null.
			return new ArrayList<String>(0);
		}
	}

	/**
	 * Get XPath query result as a Node List
	 *
	 * @param xPathExpression
	 *            XPath expression
	 * @param xml
	 *            InternalXML
	 * @return
	 * @throws InternalXMLServiceException
	 */
	public static NodeList solveXpathToNodeList(final String xPathExpression, final InternalXML xml) throws InternalXMLServiceException {
		org.w3c.dom.Document doc = null;
		// A raw Document is queried in place, so returned nodes belong to it; any other raw node
		// is serialized through toString and reparsed namespace-aware into a separate document.
		if (!(xml.getRawNode() instanceof org.w3c.dom.Document)) {
			StringReader reader = new StringReader(xml.toString());
			doc = generateNodeFrom(reader);
		} else {
			doc = (org.w3c.dom.Document) xml.getRawNode();
		}
		try {
			// The resolver element passed here carries no xmlns attributes of its own.
			org.w3c.dom.Element namespaceNode = createNamespaceNode(doc, null);
			return XPathAPI.selectNodeList(doc, xPathExpression, namespaceNode);
		} catch (TransformerException e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		}

	}
	public static List<Node> selectNodeList(final String xpath, final String xmlContents) throws InternalXMLServiceException {
		StringReader reader = new StringReader(xmlContents);
		// The text is parsed namespace-aware, and the third argument set to true makes the query
		// resolve the document's declared prefixes.
		org.w3c.dom.Document doc = generateNodeFrom(reader);
		return selectNodeList(xpath, doc, true);
	}

	public static List<Node> selectNodeList(final String xpath, final org.w3c.dom.Document contextNode) throws InternalXMLServiceException {
		// No prefix map is built here; XPathAPI is called without a separate namespace node.
		return selectNodeList(xpath, contextNode, false);
	}

	/**
	 *
	 * @param xpath
	 *            eg:Node/Node[1],Node/Node[1]/Node(Attribute Node),,Node/Node/text(),Node/Node[2]/text()
	 * @param contextNode
	 * @return
	 * @throws InternalXMLServiceException
	 */
	public static List<Node> selectNodeList(final String xpath, final org.w3c.dom.Document contextNode,
			final boolean nameSpaceAwareness) throws InternalXMLServiceException {
		List<Node> matchResults = null;
		try {
			org.w3c.dom.Document doc = contextNode;
			NodeList resultList = null;
			if (nameSpaceAwareness) {
				// Prefixes are gathered by serializing the document and reparsing it with dom4j,
				// then copied onto the context element as declarations.
				Map<String, String> prefix_NS = getAllNamespace(doc);
				org.w3c.dom.Element namespaceNode = createNamespaceNode(doc, prefix_NS);
				Set<String> keySets = prefix_NS.keySet();
				for (String key : keySets) {
					String prefixNS = XML_NS + key;
					// Declaration lookups skip XPath. Example: "/r/@xmlns:soap" ends with
					// "xmlns:soap", so the result is the root element's attribute of that name if
					// present, else an empty list; declarations on other elements are not
					// consulted.
					if (xpath.endsWith(prefixNS)) {
						matchResults = new ArrayList<Node>(1);
						Attr attr = doc.getDocumentElement().getAttributeNode(prefixNS);
						if (null != attr) {
							matchResults.add(attr);
						}
						return matchResults;
					}
				}
				resultList = XPathAPI.selectNodeList(doc, xpath, namespaceNode);
			} else {
				// Without a separate namespace node, XPathAPI resolves prefixes against the
				// document node passed as context.
				resultList = XPathAPI.selectNodeList(doc, xpath);
			}
			matchResults = new ArrayList<Node>(resultList.getLength());
			for (int i = 0; i < resultList.getLength(); i++) {
				Node node = resultList.item(i);
				matchResults.add(node);
			}
			return matchResults;
		} catch (Exception e) {
			throw InternalXMLServiceException.createXMLParserException(e);
		}
	}

	private static org.w3c.dom.Element createNamespaceNode(final org.w3c.dom.Document doc, final Map<String, String> prefix_NS)
			throws TransformerException {
		// Created through doc but never inserted into its tree; it exists only to hold namespace
		// declarations for XPath prefix resolution.
		org.w3c.dom.Element namespaceNode = doc.createElement("Context");
		if (null != prefix_NS) {
			for (String key : prefix_NS.keySet()) {
				// Example: key "soap" with "urn:a" becomes the attribute xmlns:soap="urn:a".
				namespaceNode.setAttribute(XML_NS + key, prefix_NS.get(key));
			}
			return namespaceNode;
		}
		return namespaceNode;
	}

	/**
	 * Generate xpath from {@link org.w3c.dom.Node}. The generated XPath looks like
	 * /*[local-name()='html']/*[local-name()='body'][1].
	 *
	 * @param node
	 * @return
	 */
	public static String generateXPath(final Node node) {
		// Starts the upward walk with an empty suffix; a null node gives null.
		return generateXPath("", node);
	}

	/**
	 * Generate xpath from {@link org.w3c.dom.Node}, prepending the steps of the node and its
	 * ancestors to the given expression.
	 *
	 * @param xpath
	 * @param node
	 * @return
	 */
	private static String generateXPath(final String xpath, final Node node) {
		if (node == null) {
			return null;
		}
		String xpathExpress = xpath;
		Node matchedNode = node;
		String nodeName = matchedNode.getNodeName();
		String[] ns_localNames = nodeName.split(":");
		int index = 1;
		// Position of the node among same-named siblings; attribute, text and comment nodes
		// recompute it for the element the path continues from.
		index = getMatchedIndex(index, nodeName, matchedNode);

		if (matchedNode instanceof Attr) {
			// An attribute step carries no position predicate, and the path continues from its
			// owner element.
			xpathExpress = "/@" + nodeName;
			Attr attr = (Attr) matchedNode;
			matchedNode = attr.getOwnerElement();
			nodeName = matchedNode.getNodeName();
			ns_localNames = nodeName.split(":");
			index = 1;
			index = getMatchedIndex(index, nodeName, matchedNode);

		} else if (matchedNode instanceof Text) {
			// Text nodes all share the name "#text", so the position counts only text siblings,
			// and comments likewise count "#comment" siblings.
			xpathExpress = "/text()" + "[" + index + "]";
			matchedNode = matchedNode.getParentNode();
			nodeName = matchedNode.getNodeName();
			ns_localNames = nodeName.split(":");
			index = 1;
			index = getMatchedIndex(index, nodeName, matchedNode);
		} else if (matchedNode instanceof Comment) {
			xpathExpress = "/comment()" + "[" + index + "]";
			matchedNode = matchedNode.getParentNode();
			nodeName = matchedNode.getNodeName();
			ns_localNames = nodeName.split(":");
			index = 1;
			index = getMatchedIndex(index, nodeName, matchedNode);
		}
		String localName = null;
		String nameSpaceURI = null;
		// For a prefixed name, the prefix is resolved to a URI through the in-scope declarations;
		// an unprefixed name is matched against the default namespace, and a null URI drops the
		// namespace-uri() test.
		if (ns_localNames.length > 1) {
			String ns = ns_localNames[0];
			localName = ns_localNames[1];
			nameSpaceURI = getNamespace(matchedNode, ns);
		} else {
			localName = nodeName;
			nameSpaceURI = getNamespace(matchedNode, "");
		}
		if (null != nameSpaceURI) {
			if (null != matchedNode.getParentNode() && matchedNode.getParentNode().getNodeType() != Node.DOCUMENT_NODE) {
				xpathExpress = "/*" + "[local-name()" + "=" + "'" + localName + "' and namespace-uri()=" + "'" + nameSpaceURI + "'" + "]" + "["
						+ index + "]" + xpathExpress;
			} else {
				xpathExpress = "/*" + "[local-name()" + "=" + "'" + localName + "' and namespace-uri()=" + "'" + nameSpaceURI + "'" + "]" + xpathExpress;
			}
		} else {
			if (null != matchedNode.getParentNode() && matchedNode.getParentNode().getNodeType() != Node.DOCUMENT_NODE) {
				xpathExpress = "/*" + "[local-name()" + "=" + "'" + localName + "'" + "]" + "[" + index + "]" + xpathExpress;
			} else {
				xpathExpress = "/*" + "[local-name()" + "=" + "'" + localName + "'" + "]" + xpathExpress;
			}
		}
		// Each call prepends one step and recurses to the parent until the document element is
		// reached, so the expression is built from the node upward.
		if (null != matchedNode.getParentNode() && matchedNode.getParentNode().getNodeType() != Node.DOCUMENT_NODE) {
			matchedNode = matchedNode.getParentNode();
			xpathExpress = generateXPath(xpathExpress, matchedNode);
		}
		return xpathExpress;
	}

	/**
	 * Counts earlier siblings whose node name equals nodeName, respecting case. For children a, b,
	 * A, a, the last "a" gets 2. A node with no parent keeps the given index.
	 */
	private static int getMatchedIndex(final int index, final String nodeName, final Node matchedNode) {
		int i = index;
		// An attribute or detached node has no parent, so the starting index is kept.
		if (matchedNode.getParentNode() == null) {
			return i;
		}
		NodeList lst = matchedNode.getParentNode().getChildNodes();
		for (int k = 0; k < lst.getLength(); k++) {
			// Compares full qualified names, so "x:a" and "a" are counted apart even when both
			// have the local name "a".
			if (lst.item(k).getNodeName().equals(nodeName)) {
				if (lst.item(k).isSameNode(matchedNode)) {
					return i;
				}
				i++;
			}
		}
		return i;
	}
}
