/*
 * Builds the XML messages sent to the browser helper and fills a path segment's attributes from
 * name-value pairs. Each buildMessage overload fills in null defaults and hands off to the
 * five-argument form, which loads a BHOMessageObject and serializes it with XmlUtil.ObjectToXML.
 * buildMessageForHelperService serializes a caller-built object with XmlUtil.ObjectToXMLService
 * instead. updateAttributesByIdentification looks up an object identification by
 * "namespace:testClass". It merges the pairs into that identification's attribute group when one
 * is found, and appends them directly to the segment when none is.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.ObjectIdentificationUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNodes;

@SuppressWarnings("restriction")
public class MessageUtil {

	public final static String ATTR_SEPERATOR = "|";
	public final static String PAIR_SEPERATOR = "=";

	public static String ATTR_NODE_TYPE = "nodeType";

	/**
	 * XMLStreamException is turned into a PlaybackException that carries only its message. Any
	 * other exception propagates unchanged through the throws clause.
	 */
	public static String buildMessageForHelperService(BHOMessageObject data) throws Exception {
		StringBuilder sb = new StringBuilder();
        try {
            sb.append(XmlUtil.ObjectToXMLService(data));
        } catch (XMLStreamException e) {
            throw PlaybackException.createBuildMessageException(e.getMessage());
        }
		return sb.toString();
	}

    /**
     * The lookup name joins namespace and test class with a colon: namespace "web" and test class
     * "button" give "web:button", and a null namespace yields "null:button".
     */
    public static void updateAttributesByIdentification(PathSegment pathSegment, List<NameValuePair> nvPairs,
            List<ObjectIdentification> identification) {
		String objectName = "" + pathSegment.getNamespace() + ":" + pathSegment.getTestClass();
		ObjectIdentification root = ObjectIdentificationUtil.findObjectIdentificationByName(objectName, identification);

        // These copies are built before the lookup but are only used when a matching
        // identification exists.
        List<IAttribute> cloneNVPairs = new ArrayList<IAttribute>();
        for (NameValuePair pair : nvPairs) {
            cloneNVPairs.add(copyNameValuePair(pair));
        }
		// Without a matching identification, each pair except tag, type and tClass is appended as
		// an equals, string-literal attribute joined with AND, and the segment's existing
		// attributes stay in place.
		if (root == null) {
            for (NameValuePair pair : nvPairs) {
                if (!pair.getName().equals("tag") && !pair.getName().equals("type")
						&& !pair.getName().equals("tClass")) {
                    Attribute attr = new Attribute(true, pair.getName(), Operator.EQUALS, pair.getValue(), AttributeType.StringLit);
					attr.setAndOrOperator(Operator.AND);
					pathSegment.addAttribute(attr);
				}
			}
			
			return;
		}
		
        // With a match, the group's attributes are updated from the copied pairs and then replace
        // the segment's whole attribute list.
        List<IAttribute> attributes = root.getClonedGroup().getAttributes();
        ObjectIdentificationUtil.updateAttributesBySourceAttributes(attributes, cloneNVPairs);
		
		pathSegment.setAttributes(attributes);
	}

    /**
     * The copy has a null attribute type, unlike the fallback branch, which uses
     * AttributeType.StringLit.
     */
    private static IAttribute copyNameValuePair(NameValuePair nvp) {
        return new Attribute(true, nvp.getName(), Operator.EQUALS, nvp.getValue(), null);
    }

    /**
     * Same as the five-argument form, with no nodes, required attributes or script.
     */
    public static String buildMessage(String function, List<NameValuePair> attributes) throws ParseMessageException {
	    String message = buildMessage(function, attributes, null,null);
		return message;
	}

    public static String buildMessage(String function, List<NameValuePair> attributes, DOMNodes nodes)
            throws ParseMessageException {
		String message = buildMessage(function, attributes, nodes,null);
		return message;
	}

    public static String buildMessage(String function, List<NameValuePair> attributes, DOMNodes nodes,
            List<Attribute> requiredAttributes) throws ParseMessageException {
        String message = buildMessage(function, attributes, nodes, requiredAttributes, null);
        return message;
    }

    /**
     * The script is set only when non-empty, so an empty string behaves like null. A serialization
     * failure becomes a ParseMessageException with no message.
     */
    public static String buildMessage(String function, List<NameValuePair> attributes, DOMNodes nodes,
            List<Attribute> requiredAttributes, String javaScript) throws ParseMessageException {
		
		StringBuilder sb = new StringBuilder();
		BHOMessageObject xmlData = new BHOMessageObject();
		xmlData.setName(function);
		xmlData.setParameters(attributes);
		xmlData.setNodes(nodes);
        xmlData.setRequiredAttributes(requiredAttributes);
        if (javaScript != null && javaScript.length() > 0) {
            xmlData.setJavaScript(javaScript);
        }
        try {
            sb.append(XmlUtil.ObjectToXML(xmlData));
        } catch (XMLStreamException e) {
            throw new ParseMessageException();
        }
		return sb.toString();
	}
}
