/*
 * Converts between the path, automation-id and XML value forms used with the agent. The path
 * helpers split a parsed path at the first segment whose name starts with SEGMENT_PREFIX. The part
 * before it is the document path, and the prefixed segments become name{value type} blocks joined
 * by pipes, which AutomationId parses back. The value helpers write Java values as nested Value
 * elements that carry a type attribute and read such elements back, and checkResults unpacks the
 * agent's reply lines. All members are static and the only shared state is the logger.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.utilities;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexTestObject;
import oracle.oats.scripting.modules.flexFT.common.api.internal.exceptions.FlexFTException;
import oracle.oats.scripting.modules.flexFT.common.api.internal.paths.AutomationId;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * A collection of utility methods. Operations may depend on global variables,
 * plugin properties etc
 */
public class FlexUtil {

	/** logger */
	private static Logger _logger = Logger.getLogger(FlexUtil.class.getName());

	/** position paths */
	public static final String SEGMENT_PREFIX = "flex:";

	/** Value encoding. UTF-8 */
	private static final String VALUE_ENCODING = "UTF-8";

	/** Value type */
	public static final String ATTR_VALUETYPE = "type";

	/** runscript task value */
	public static final String ATTR_VALUE = "value";

	/** Parameter type string */
	public static final String TYPE_STRING ="string";

	/** Parameter type int */
	public static final String TYPE_INT ="int";

	/** Parameter type bool */
	public static final String TYPE_BOOL ="bool";

	/** Parameter type array */
	public static final String TYPE_ARRAY ="array";

	/** Root tag of the ODS xml */
	public static final String TAG_ODS = "ODS";

	/** Action tag */
	public static final String TAG_ACTION = "Action";

	/** Params tag */
	public static final String TAG_PARAMS = "Params";

	/** Param tag */
	public static final String TAG_PARAM = "Param";

	/** PID tag (Path Id) */
	public static final String TAG_PID = "PID";

	/** Value tag inside Param tag */
	public static final String TAG_VALUE = "Value";

	/**
	 * Gets parameter type given the parameter name and value obtained
	 * @param name - the parameter name
	 * @param value - the parameter value
	 * @return the type string
	 */
	private static String getTypeString(String name, String value) {
		{
			// The name argument is not consulted; only the exact strings true and false count as
			// boolean, and anything else is string. The word returned is the type used inside
			// automation-id blocks, as in editable{true boolean}, not TYPE_BOOL from the Value
			// XML.
			if ("true".equals(value) || "false".equals(value)) {
				return "boolean";
			}
			return TYPE_STRING;
		}
	}

	/**
	 * Gets the automation class name from the full automation id
	 * @param automationId - full automation Id
	 * @return the automation class name or null
	 */
	public static String classnameFromAutomationId(String automationId) {
		// An id that fails to parse makes getInnerAutomationClass return null, so malformed input
		// gives null rather than an exception.
		AutomationId id = new AutomationId(automationId);
		return (id == null ? null : id.getInnerAutomationClass());
	}

	/**
	 * Gets the automation name from the full automation id
	 * @param automationId - full automation Id
	 * @return the automation name or null
	 */
	public static String automationnameFromAutomationId(String automationId) {
		AutomationId id = new AutomationId(automationId);
		return (id == null ? null : id.getInnerAutomationName());
	}

	/**
	 * Iterate path segments and keep only the segments preceding the first flex segment
	 * @param pathString - full path containing flex segments
	 * @return the document path or null if there is none
	 */
	public static String pathToDocumentPath(String pathString) {
		// Any parse or printing failure is swallowed and reported as null.
		try {
			PathSegments path = PathUtil.parsePath(pathString);
			PathSegments documentPath = new PathSegments();
			PathSegment segment;
			Iterator<PathSegment> iter = path.iterator();
			while (iter.hasNext()) {
				segment = iter.next();
				// Everything from the first prefixed segment on is dropped, so segments [A, B,
				// flex:x, C] keep only A and B. A path that starts with a prefixed segment has no
				// document part and yields null.
				if (segment.getName().startsWith(SEGMENT_PREFIX)) {
					break;
				}
				documentPath.add(segment);
			}
			if (documentPath.size() == 0) {
				return null;
			}
			return PathUtil.printPath(documentPath);
		}
		catch(Exception e) {
			return null;
		}
	}

	/**
	 * Translates object path to automation id path to get closest parent object by that id
	 * @param pathString - the segment to translate
	 * @return id path string
	 */
	public static String pathToAutomationIdString(String pathString) {
		try {
			StringBuilder sb = new StringBuilder();
			PathSegments path = PathUtil.parsePath(pathString);
			PathSegment segment;
			List<IAttribute> attrs;
			Iterator<PathSegment> iter = path.iterator();
			Attribute attr;
			String name;
			String value;
			// Non-prefixed segments add no blocks. The pipe is added only once the builder already
			// holds text, so leading document segments produce no separator.
			while (iter.hasNext()) {
				if (sb.length() > 0) {
					sb.append('|');
				}
				segment = iter.next();
				if (!segment.getName().startsWith(SEGMENT_PREFIX)) {
					continue;
				}
				attrs = segment.getAttributes();
				for (IAttribute iAttribute : attrs) {
					// An IAttribute that is not an Attribute fails this cast, and the whole call
					// returns null through the catch.
					attr = (Attribute)iAttribute;
					name = attr.getName();
					value = attr.getValue();
					// Values go in unescaped, while AutomationIdSegment keeps only the text before
					// the first space and ends a block at the first '}'. Spaces or braces in a
					// value therefore change how the id reads back. Example: automationName=f1
					// becomes automationName{f1 string}.
					sb.append(name).append('{');
					sb.append(value);
					sb.append(' ').append(getTypeString(name, value));
 					sb.append('}');
				}
			}
			return sb.toString();
		}
		catch(Exception e) {
			return null;
		}
	}

	/**
	 * Gets the application id from the automation id of the target element if id is for the application itself
	 * @return application id
	 */
	public static String applicationIdFromAutomationId(String id) {
		AutomationId autoId = new AutomationId(id);
		if (!autoId.isValid()) {
			return null;
		}
		// The first segment is the outermost object; its id property is returned only when that
		// object has the application automation class.
		AutomationId.AutomationIdSegment segment = autoId.getSegments().get(0);
		if (!"FlexApplication".equals(segment.getAutomationClass())) {
			return null;
		}
		return segment.getPropertyValue("id");
	}

	/**
	 * Gets object from value xml node
	 * @param ele - XML node that contains value information
	 * @return the object
	 */
	public static Object valueFromXml(Element ele) {
		if (ele == null) return null;
		// Dispatches on the type attribute. int, bool and string read the value attribute or else
		// the element's text as valueToXml writes it, with defaults 0, false and "", the text of a
		// string being URL-decoded, and array recurses over child Value elements. Any other type
		// falls back to the element's own text.
		String type = XMLUtil.getAttr(ele, ATTR_VALUETYPE, TYPE_STRING);
		if (TYPE_INT.equals(type)) {
			return Integer.valueOf(XMLUtil.parseInt(XMLUtil.getAttr(ele, ATTR_VALUE, XMLUtil.getText(ele, null)), 0));
		}
		else if (TYPE_BOOL.equals(type)) {
			return Boolean.valueOf(XMLUtil.parseBool(XMLUtil.getAttr(ele, ATTR_VALUE, XMLUtil.getText(ele, null)), false));
		}
		else if (TYPE_STRING.equals(type)) {
			return XMLUtil.getAttr(ele, ATTR_VALUE, decodeString(XMLUtil.getText(ele, "")));
		}
		else if (TYPE_ARRAY.equals(type)) {
			return arrayFromXml(ele);
		}
		return XMLUtil.getText(ele, "");
	}

	/**
	 * Get value object from document string
	 * @param xml - xml string
	 * @param docTag - root doc tag to assert if not null
	 * @return the parsed value.
	 */
	public static Object valueFromXmlDoc(String xml, String docTag) {
		Element root = XMLUtil.loadXML(xml, docTag);
		if (root == null) {
			return null;
		}
		// The Value element must be the root's very first child node, as valueToXmlDoc writes it
		// with nothing in between.
		return valueFromXml((Element)root.getFirstChild());
	}

	/**
	 * Get array from xml.
	 * @param parent - parent XML node that contains all array elements
	 * @return the array
	 */
	private static Object arrayFromXml(Element parent) {
		// Only direct Value children are read, in document order; nested arrays come back as
		// nested Object[].
		Element[] children = XMLUtil.getChildrenByTagName(parent, TAG_VALUE);
		Object[] values = new Object[children.length];
		for(int i = 0; i < children.length; i++) {
			values[i] = valueFromXml(children[i]);
		}
		return values;
	}

	/**
	 * Serialize object as a runscripttask xml value component for Param tag
	 * @param o - object to serialize. All unknown objects would be serialized as strings
	 * @return the xml string
	 */
	public static String valueToXml(Object o) {
		// Null maps to no XML at all rather than to an empty Value element.
		if (o == null) {
			return "";
		}
		if (o instanceof Object[]) {
			return arrayToXml((Object[])o);
		}
		else if (o instanceof String) {
			// Strings are URL-encoded so markup characters cannot break the XML, e.g. "a b&c"
			// becomes "a+b%26c". Objects of other types are written as the encoded text of toString.
			return valueToXml(encodeString((String)o), TYPE_STRING);
		}
		else if (o instanceof Integer) {
			return valueToXml(Integer.toString((Integer)o), TYPE_INT);
		}
		else if (o instanceof Boolean) {
			return valueToXml(Boolean.toString((Boolean)o), TYPE_BOOL);
		}
		else {
			return valueToXml(encodeString(o.toString()), TYPE_STRING);
		}
	}

	/**
	 * Serialize a Object[] into array xml string
	 * @param arr Object[] containing the values
	 * @return the main Value tag xml string that includes the array
	 */
	private static String arrayToXml(Object[] arr) {
		// An empty array produces no Value element, the same output as null.
		if (arr.length == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(getValueStartTag(TYPE_ARRAY));
		for (Object o : arr) {
			sb.append(valueToXml(o));
		}
		sb.append(getValueEndTag());
		return sb.toString();
	}

	/**
	 * Serialize simple value
	 * @param value - value to serialize
	 * @param type - the type indicator
	 * @return the Value tag
	 */
	private static String valueToXml(String value, String type) {
		StringBuffer sb = new StringBuffer();
		sb.append(getValueStartTag(type));
		// The value is inserted verbatim; callers pass either encoded strings or number and
		// boolean text that needs no escaping.
		sb.append(value);
		sb.append(getValueEndTag());
		return sb.toString();
	}

	/**
	 * Wraps given value xml in a doc tag
	 * @param o - an object to serialize
	 * @param docTag - root doc tag
	 * @return document xml string
	 */
	public static String valueToXmlDoc(Object o, String docTag) {
		String xml = valueToXml(o);
		// Example: valueToXmlDoc(Integer.valueOf(5), TAG_ODS) gives <ODS><Value
		// type='int'>5</Value></ODS>.
		return XMLUtil.XMLTag(docTag, xml);
	}

	/**
	 * Gets value start tag
	 * @param type - type of object in value
	 * @return the open tag as string
	 */
	private static String getValueStartTag(String type) {
		StringBuffer sb = new StringBuffer();
		sb.append('<').append(TAG_VALUE);
		// The type goes inside single quotes unescaped; every caller here passes one of the TYPE_
		// constants.
		sb.append(' ').append(ATTR_VALUETYPE).append("='").append(type).append("'");
		sb.append('>');
		return sb.toString();
	}

	/**
	 * Gets value end tag
	 * @return the end tag as string
	 */
	private static String getValueEndTag() {
		StringBuffer sb = new StringBuffer();
		sb.append("</").append(TAG_VALUE).append('>');
		return sb.toString();
	}


	/**
	 * Encodes string value so xml does not get broken by chars.
	 * @param s - string to encode
	 * @return the encoded string
	 */
	private static String encodeString(String s) {
		try {
			// UTF-8 is a charset every Java runtime must support, so the fallback of logging and
			// returning the raw string is not expected to run.
			return URLEncoder.encode(s, VALUE_ENCODING);
		}
		catch(UnsupportedEncodingException x) {
			_logger.error("Error encoding value:" + s, x);
			return s;
		}
	}

	/**
	 * Decodes string value encoded by encodeString.
	 * @param s - string to decode
	 * @return the decoded string, or the input if it cannot be decoded
	 */
	private static String decodeString(String s) {
		try {
			return URLDecoder.decode(s, VALUE_ENCODING);
		}
		catch(Exception x) {
			return s;
		}
	}

	/**
	 * Creates a FlexTestObject for given path
	 * @param tclass - the object class
	 * @param path - the path
	 * @return the new test object
	 */
	public static FlexTestObject createTestObject(String tclass, String path) {
		FlexTestObject to = new FlexTestObject();
		// The path is stored as the object's path attribute, and the class is set separately.
		to.setAttribute("path", path);
		to.setTClass(tclass);
		return to;
	}

	/**
	 * Return the checked results
	 * @param results - raw results. Array of strings. First value is integer result value formatted as string.
	 * @throws AbstractScriptException - if rc is non zero.
	 * @return remaining set of lines after rc as other reply values
	 */
	public static String[] checkResults(String[] results) throws AbstractScriptException {
		if (results == null || results.length < 2) {
			throw new FlexFTException("Invalid response from flex agent");
		}
		int rc = Integer.parseInt(results[0]);
		if (rc != 0) {
			throw new FlexFTException(results[1]);
		}
		// A reply of exactly two lines with code 0 yields an empty array.
		String[] data = new String[results.length - 2];
		System.arraycopy(results, 2, data, 0, results.length - 2);
		return data;
	}

	/**
	 * Gets a properties file for flex application environment
	 * @return the file with properties or null
	 */
	public static File getFlexEnvironmentConfig() {
		String bundlename = "oracle.oats.scripting.modules.flexFT.common.api";
		String filename = "config/OSFlexEnv.xml";
		// The bundle name and the relative file name together locate the environment configuration
		// inside the plugin's external resources.
		File file = BundleUtil.getExternalPluginResourceAsFile(bundlename, filename);
		return file;
	}

	/**
	 * Decode percent-encoded id value as UTF-8
	 * @param s - string to convert
	 * @return the decoded string, or the input if it cannot be decoded
	 */
	public static String decodeAutoId(String s) {
		// Strings without a percent sign are returned as they are, with no byte conversion.
		if (s.indexOf('%') < 0) return s;
		try {
			// Each character yields at most one byte, so a buffer of s.length() bytes is always
			// large enough.
			ByteBuffer bb = ByteBuffer.allocate(s.length());
			int b;
			int i = 0;
			while(i < s.length()) {
				b = s.charAt(i++);
				if (b == '%') {
					// A percent sign needs two hex digits after it. A truncated escape or non-hex
					// digits throw, and the method then returns the input unchanged.
					if (i + 2 > s.length()) {
						throw new Exception("Invalid encoding");
					}
					b = Integer.parseInt(s.substring(i, i + 2), 16);
					i += 2;
				}
				// Example: "a%C3%A9" puts bytes 61, C3 and A9, which decode as UTF-8 to a followed
				// by e-acute.
				bb.put((byte) b);
			}
			// Only the filled part of the buffer, up to position(), is decoded.
			return new String(bb.array(), 0, bb.position(), "utf8");
		}
		catch(Exception e) {}
		return s;
	}
}
