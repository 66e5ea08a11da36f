/*
 * Small static helpers over the standard DOM API. loadXML turns a string into a root Element, and
 * the rest read child elements, text and attributes with a caller-supplied default, or build raw
 * tag and CDATA strings. Readers go through getText, parseBool and parseInt, so missing or
 * unparsable data becomes the default instead of an exception. Nothing is escaped when building
 * markup.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.utilities;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility class for working with xml
 */
public class XMLUtil {
	/** Logger */
	private static Logger _logger = Logger.getLogger(XMLUtil.class.getName());

	/**
	 * Loads xml string and validates against root element
	 * @param xml - xml content
	 * @param tagRoot - expected root element
	 * @return the root element of the document if matches else null
	 */
	public static Element loadXML(String xml, String tagRoot) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations to prevent external entity resolution
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Load xml from a string
			Document doc = builder.parse(new InputSource(new StringReader(xml)));

			// A null tagRoot accepts any root; a mismatch returns null, just like a parse failure.
			if (tagRoot != null && !tagRoot.equals(doc.getDocumentElement().getTagName())) {
				return null;
			}

			return doc.getDocumentElement();
		}
		catch (Exception e) {
			// Any failure, including a parser that rejects the feature setting, is logged at debug
			// level and reported as null.
			_logger.debug("Error happened when parsing the xml string", e);
			return null;
		}
	}

	/**
	 * gets the first descendant element by tagname
	 * @param parent - the parent node
	 * @param sChild - the tagname to match
	 * @return the element or null if not found
	 */
	public static Element getChild(Element parent, String sChild) {
		// getElementsByTagName searches all descendants in document order, so the match may be a
		// grandchild, unlike getChildrenByTagName, which looks at direct children only.
		NodeList nodes = parent.getElementsByTagName(sChild);
		if (nodes.getLength() >= 1) {
			return (Element)nodes.item(0);
		}
		return null;
	}

	/**
	 * Gets children by tag name
	 * @param parent - parent element
	 * @param sTag - tag name
	 * @return the array of matching children or zero length array
	 */
	public static Element[] getChildrenByTagName(Element parent, String sTag) {
		NodeList nodes = parent.getChildNodes();
		if (nodes.getLength() == 0) {
			return new Element[0];
		}
		ArrayList<Element> eles = new ArrayList<Element>();
		for(int i = 0; i< nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element) {
				// Only element nodes whose tag name matches exactly are kept; text, comments and
				// other tags are skipped.
				if (sTag.equals(((Element)node).getTagName())) {
					eles.add((Element)node);
				}
			}
		}
		return eles.toArray(new Element[eles.size()]);
	}

    public static String getChildText(Element parent, String sChild, String sDefault){
        Element child = getChild(parent, sChild);
        return getText(child, sDefault);
    }

    public static String getText(Element element, String sDefault){
        if (element != null) {
            String sResult = null;

            // Only the first child counts: text or CDATA there is returned. Otherwise the
            // element's own node value is used, which DOM defines as null for elements, so the
            // default applies. Text split across several nodes returns just the first piece.
            Node text = element.getFirstChild();
            if (text != null && (text.getNodeType()==Node.TEXT_NODE || text.getNodeType()==Node.CDATA_SECTION_NODE)) {
                sResult = text.getNodeValue();
            }
            else {
                sResult = element.getNodeValue();
            }

            // Empty text is treated like missing text and gives the default.
            if (sResult != null && sResult.length() > 0){
                return sResult;
            }
        }

        return sDefault;
    }

    /**
     * Parses string into Boolean
     * @param s - string to parse
     * @param bDefault - default value if cannot be parsed
     * @return the Boolean instance or default
     */
    public static Boolean parseBool(String s, Boolean bDefault) {
        if (s != null) {
            s = s.toLowerCase();
            // Matching is by prefix after lower-casing, so TRUE, 1 and 10 give true, and 0x gives
            // false. Anything else, including null, gives bDefault, which may itself be null.
            if (s.startsWith("true") || s.startsWith("1") ) {
                return true;
            } else if (s.startsWith("false") || s.startsWith("0")) {
                return false;
            }
        }
        return bDefault;
    }

    /**
     * Parses string into integer
     * @param s - the string to parse
     * @param iDefault - default value
     * @return the integer value or default
     */
    public static Integer parseInt(String s, Integer iDefault) {
    	Integer i = iDefault;
        if (s != null) {
            try{
                // Decimal only; surrounding whitespace or a value outside the int range fails
                // parsing and keeps iDefault.
                i = Integer.parseInt(s);
            }
            catch(NumberFormatException e) {}
        }
        return i;
    }

    public static boolean getChildBool(Element ele, String sChild, boolean bDefault){
        String sValue = getChildText(ele, sChild, null);
        Boolean b = parseBool(sValue, bDefault);
        return b == null ? bDefault : b.booleanValue();
    }

    public static int getChildInt(Element ele, String sChild, int iDefault){
        String sValue = getChildText(ele, sChild, null);
        // The returned Integer is unboxed; the default is boxed from a primitive, so it is never
        // null.
        return parseInt(sValue, iDefault);
    }

    public static boolean getBool(Element ele, boolean bDefault){
    	String sValue = getText(ele, null);
    	return parseBool(sValue, bDefault);
    }

    public static int getInt(Element ele, int iDefault){
    	String sValue = getText(ele, null);
        return parseInt(sValue, iDefault);
    }

    /**
     * Gets attribute value from element
     * @param ele - element
     * @param attr - attribute
     * @param sDefault - default value
     * @return attribute value
     */
    public static String getAttr(Element ele, String attr, String sDefault){
    	String value = ele.getAttribute(attr);
    	return ele.hasAttribute(attr) ? value : sDefault;
    }

    /**
     * Gets integer attribute value from element
     * @param ele - element
     * @param attr - attribute
     * @param iDefault - default value
     * @return attribute value
     */
    public static int getAttrInt(Element ele, String attr, int iDefault){
    	String sValue = ele.getAttribute(attr);
        // An attribute that does not parse as a decimal int yields iDefault.
        return parseInt(sValue, iDefault);
    }

    /**
     * Gets boolean attribute value from element
     * @param ele - element
     * @param attr - attribute
     * @param bDefault - default value
     * @return attribute value
     */
    public static boolean getAttrBool(Element ele, String attr, boolean bDefault){
    	String sValue = ele.getAttribute(attr);
        return parseBool(sValue, bDefault);
    }

    /**
     * wraps string in "tag" syntax
     * @param tag - the tag name
     * @param contents - inner tag contents
     * @return the xml tag string
     */
    public static String XMLTag(String tag, String contents) {
    	StringBuffer sb = new StringBuffer();
    	sb.append('<').append(tag).append('>');
    	// Tag and contents are inserted verbatim, so contents must already be well-formed markup
    	// or escaped text.
    	sb.append(contents);
    	sb.append("</").append(tag).append('>');
    	return sb.toString();
    }

    /**
     * wraps string in CDATA section
     * @param contents - the section contents
     * @return the CDATA section string
     */
    public static String CData(String contents) {
    	StringBuffer sb = new StringBuffer();
    	// Contents must not contain the sequence ]]>, which would end the section early.
    	sb.append("<![CDATA[").append(contents).append("]]>");
    	return sb.toString();
    }

}
