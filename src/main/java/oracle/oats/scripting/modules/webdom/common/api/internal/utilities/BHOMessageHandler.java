package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.ObjectIdentificationUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageConstants;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

import org.apache.log4j.Logger;

/**
 * Reads a browser-helper message (XML) into a {@link BHOMessageObject}: each element goes to the
 * node handler of its tag (a prefix such as "ie:" is ignored), with the node made for the
 * enclosing element as parent. An element without a handler passes its parent on to its
 * children. With object identifications, the message's path nodes also become path segments.
 */
public class BHOMessageHandler {

	private static final Logger m_logger = Logger.getLogger(BHOMessageHandler.class);

	private static final BHOMessageHandler s_instance = new BHOMessageHandler();

	private final Map<String, IMessageNodeHandler> m_handlers = new HashMap<String, IMessageNodeHandler>();

	private BHOMessageHandler() {
		m_handlers.put(BHOMessageConstants.XML_TAG_MESSAGE, new RootNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_PARAMETER, new ParameterNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_PATH, new PathNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_NODE, new NodeNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_ATTRIBUTE, new AttributeNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_IDENTIFICATION, new IdentificationNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_ROOT_ELEMENT, new RootElementNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_JS_OBJECT, new JsObjectNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_JS_PROPERTY, new JsPropertyNodeHandler());
		m_handlers.put(BHOMessageConstants.XML_TAG_JS_VALUE, new JsValueNodeHandler());
	}

	public static BHOMessageHandler getInstance() {
		return s_instance;
	}

	/**
	 * @return the message, or null when the text is no well-formed XML
	 */
	public BHOMessageObject xmlToObject(String xml) {
		return xmlToObject(xml, null, null);
	}

	/**
	 * As {@link #xmlToObject(String)}; the path nodes also become path segments whose
	 * attributes are those that the object identification of the node's type names (the node's
	 * own attributes when none does), into data when it is given.
	 */
	public BHOMessageObject xmlToObject(String xml, List<ObjectIdentification> oids, BHOMessageObject data) {
		if (xml == null)
			return null;
		if (data == null)
			data = new BHOMessageObject();
		try {
			XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
			LinkedList<MessageNode> parents = new LinkedList<MessageNode>();
			while (r.hasNext()) {
				int event = r.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					MessageNode parent = parents.peek();
					IMessageNodeHandler handler = m_handlers.get(r.getLocalName());
					parents.push(handler == null ? parent : handler.handleMessage(r, data, parent));
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					parents.pop();
				}
			}
			r.close();
		} catch (Exception e) {
			m_logger.error("cannot read message " + xml, e);
			return null;
		}
		if (oids != null && data.getNodes() != null)
			data.setPathSegments(toPathSegments(data.getNodes().getChildren(), oids));
		return data;
	}

	/**
	 * The path segments of the nodes (outermost first), with the attributes that the object
	 * identification of each node's type names; with no identifications, the nodes' own attributes.
	 */
	public PathSegments generatePathSegments(List<DOMNode> nodes, List<ObjectIdentification> oids) {
		return toPathSegments(nodes, oids);
	}

	private static PathSegments toPathSegments(List<DOMNode> nodes, List<ObjectIdentification> oids) {
		PathSegments segments = new PathSegments();
		for (DOMNode node : nodes) {
			List<IAttribute> own = new ArrayList<IAttribute>();
			for (NameValuePair pair : node.getAttributes())
				if (!BHOMessageConstants.XML_ATTR_TCLASS.equals(pair.getName()))
					own.add(new Attribute(true, pair.getName(), Operator.EQUALS, pair.getValue(), AttributeType.StringLit));
			ObjectIdentification oid = ObjectIdentificationUtil.findObjectIdentificationByName(node.getTClass(), oids);
			List<IAttribute> attributes = own;
			if (oid != null && oid.getClonedGroup() != null) {
				AttributeGroup group = oid.getClonedGroup();
				ObjectIdentificationUtil.updateAttributesBySourceAttributes(group.getAttributes(), own);
				attributes = group.getAttributes();
			}
			PathSegment segment = new PathSegment(node.getTClass());
			segment.setAttributes(attributes);
			segments.add(segment);
		}
		return segments;
	}
}
