package oracle.oats.scripting.modules.basic.api.internal;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.dom4j.XMLFormatUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This helper class wraps a DOM node and offers access to its
 * children, attributes and value.
 */
public class InternalXML {
	
	/**
	 * Wraps one DOM node; parent and root links are kept only for nodes reached through
	 * getChildren.
	 */
	private final Node m_node;
	
	private final InternalXML m_parent;
	
	private final InternalXML m_root;

	public InternalXML(String xmlContents) throws InternalXMLServiceException   {
		this(new StringReader(xmlContents));
	}
	
	public InternalXML(Reader reader) throws InternalXMLServiceException   {
		m_node = XmlUtil.generateNodeFrom(reader);
		// A node parsed from text is its own root and has no parent.
		m_root = this;
		m_parent = null;
	}
	
	public InternalXML(Node node, InternalXML parent, InternalXML root) {
		m_node = node;
		m_parent = parent;
		m_root = root;
	}
	
	/**
	 * Returns the root
	 * @return InternalXML
	 */
	public InternalXML getRoot() {
		return m_root;
	}
	
	/**
	 * Returns immediate parent
	 * @return InternalXML
	 */
	public InternalXML getParent() {
		return m_parent;
	}
	
	/**
	 * Returns all children
	 * @return InternalXML[]
	 */
	public InternalXML[] getChildren() {
		List<InternalXML> childList = new ArrayList<InternalXML>();
		NodeList children = m_node.getChildNodes();
		// Only element children are wrapped; text, comment and other node types are skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				childList.add(new InternalXML(node, this, m_root));
			}
		}
		return childList.toArray(new InternalXML[] {});
	}

	/**
	 * Returns all names of attributes
	 * @return String[]
	 */
	public String[] getAttributeNames() {
		List<String> namesList = new ArrayList<String>();
		NamedNodeMap attributes = m_node.getAttributes();
		// getAttributes returns null for non-element nodes, giving an empty array.
		if(attributes != null) {
			for(int i = 0; i < attributes.getLength(); i++) {
				Node node = attributes.item(i);
				namesList.add(node.getNodeName());
			}
		}
		return namesList.toArray(new String[] {});
	}
	
	/**
	 * Returns attribute value for a specific name
	 * @return String
	 */
	public String getAttribute(final String name) {
		NamedNodeMap attributes = m_node.getAttributes();
		if(attributes != null) {
			Node node = attributes.getNamedItem(name);
			if(node != null) {
				return node.getNodeValue();
			}
		}
		return null;
	}
	
	/**
	 * Returns the value
	 * @return String
	 */
	public String getValue() {
		// Returns the concatenated text of this node and all its descendants.
		return m_node.getTextContent();
	}
	
	/**
	 * Returns the tagName
	 * @return String
	 */
	public String getTagName(){
		return m_node.getNodeName();
	}

	/**
	 * Find in XML subelement specified by XPath.
	 * 
	 * @param xpath - XPath expression
	 * @return array of {@link String}
	 * @throws InternalXMLServiceException
	 */
	public String[] findByXPath(String xpath) throws InternalXMLServiceException {
		return XmlUtil.solveXpath(xpath, this);
	}
	
	/**
	 * Find in given XML subelement specified by XPath.
	 * 
	 * @param xpath - XPath expression
	 * @return array of {@link String}
	 * @throws InternalXMLServiceException
	 */
	public String[] findByXPath(String xpath, InternalXML xml) throws InternalXMLServiceException {
		return XmlUtil.solveXpath(xpath, xml);
	}

	@Override
	public String toString() {
		try {
			return XMLFormatUtil.formatXML(XmlUtil.parse2Xml(m_node));
		} catch (Exception e) {
			// Falls back to the default Object string if formatting fails, so toString never
			// throws.
			return super.toString();
		}
	}

	/**
	 * Find in XML subelements specified by XPath or NULL if not found.
	 * 
	 * @param xpath - XPath expression
	 * @return array of DOM {@link InternalXML}
	 * @throws InternalXMLServiceException
	 */
	public InternalXML[] findByXPath2(String xpath) throws InternalXMLServiceException {
		NodeList nodeList = XmlUtil.solveXpathToNodeList(xpath, this);
		// An empty match gives null, not an empty array.
		if(nodeList != null && nodeList.getLength() > 0){
			int length = nodeList.getLength();
			InternalXML[] ixs = new InternalXML[length];
			for (int i = 0; i < length; i++) {
				// Nodes found this way carry no parent or root, so getRoot and getParent return
				// null on them.
				InternalXML ix = new InternalXML(nodeList.item(i), null, null);
				ixs[i]= ix;
			}
			return ixs;
		}else{
			return null;
		}
	}
	
	/**
	 * get node inside of this instance
	 * 
	 * @return {@link Node}
	 */
	public Node getRawNode() {
		return m_node;
	}	
}
