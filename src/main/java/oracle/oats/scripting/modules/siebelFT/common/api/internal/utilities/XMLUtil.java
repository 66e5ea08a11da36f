package oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers over the DOM for the siebelFT messages and CAS definitions: load a document,
 * read child elements, text and attributes with a default, and build tag and CDATA markup.
 */
public class XMLUtil {
	private static final Logger m_logger = Logger.getLogger(XMLUtil.class.getName());

	/**
	 * @return the root element of the xml, or null when it does not parse or its tag is not
	 *         tagRoot (a null tagRoot accepts any root)
	 */
	public static Element loadXML(String xml, String tagRoot) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
			if (tagRoot != null && !tagRoot.equals(root.getTagName()))
				return null;
			return root;
		} catch (Exception e) {
			m_logger.debug("Cannot load xml", e);
			return null;
		}
	}

	/** @return the first descendant element named sChild, or null */
	public static Element getChild(Element parent, String sChild) {
		NodeList nodes = parent.getElementsByTagName(sChild);
		return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
	}

	/** @return the direct child elements named sTag */
	public static Element[] getChildrenByTagName(Element parent, String sTag) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && sTag.equals(((Element) node).getTagName()))
				children.add((Element) node);
		}
		return children.toArray(new Element[children.size()]);
	}

	public static String getChildText(Element parent, String sChild, String sDefault) {
		return getText(getChild(parent, sChild), sDefault);
	}

	/** @return the element's first text or CDATA child, or sDefault when there is none or it is empty */
	public static String getText(Element element, String sDefault) {
		if (element == null)
			return sDefault;
		Node text = element.getFirstChild();
		if (text != null && (text.getNodeType() == Node.TEXT_NODE || text.getNodeType() == Node.CDATA_SECTION_NODE)) {
			String s = text.getNodeValue();
			if (s != null && s.length() > 0)
				return s;
		}
		return sDefault;
	}

	public static int getChildInt(Element ele, String sChild, int iDefault) {
		return parseInt(getChildText(ele, sChild, null), iDefault);
	}

	public static boolean getBool(Element ele, boolean bDefault) {
		return parseBool(getText(ele, null), bDefault);
	}

	public static int getInt(Element ele, int iDefault) {
		return parseInt(getText(ele, null), iDefault);
	}

	/** @return the attribute's value, or sDefault when the element does not have it */
	public static String getAttr(Element ele, String attr, String sDefault) {
		return ele.hasAttribute(attr) ? ele.getAttribute(attr) : sDefault;
	}

	public static int getAttrInt(Element ele, String attr, int iDefault) {
		return parseInt(getAttr(ele, attr, null), iDefault);
	}

	public static boolean getAttrBool(Element ele, String attr, boolean bDefault) {
		return parseBool(getAttr(ele, attr, null), bDefault);
	}

	/** Wraps contents, taken as markup, in the tag. */
	public static String XMLTag(String tag, String contents) {
		return "<" + tag + ">" + contents + "</" + tag + ">";
	}

	public static String CData(String contents) {
		return "<![CDATA[" + contents + "]]>";
	}

	/** true/1 and false/0 (by prefix, any case); anything else gives bDefault */
	private static boolean parseBool(String s, boolean bDefault) {
		if (s == null)
			return bDefault;
		s = s.toLowerCase();
		if (s.startsWith("true") || s.startsWith("1"))
			return true;
		if (s.startsWith("false") || s.startsWith("0"))
			return false;
		return bDefault;
	}

	private static int parseInt(String s, int iDefault) {
		if (s == null)
			return iDefault;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return iDefault;
		}
	}
}
