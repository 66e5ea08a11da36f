/*
 * Turns an AmfMessage into an XML string. writeString resets the reference table, then
 * processAmfMessage builds an AmfElement tree of headers and bodies and hands it to ElementWriter
 * for rendering. Each header or body payload goes through processObjects. That method sends
 * strings, numbers, booleans and dates to processSimpleObject, and everything else to
 * processComplexObject, which dispatches to lists, maps, ASObjects, XML documents or reflective
 * bean output. Lists, maps and beans recurse into processObjects for each item, entry or property,
 * so nested data becomes nested elements. The caller of each recursion sets the type attribute on
 * the element it creates.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.ASObject;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfBody;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfHeader;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.XMLDocumentWrapper;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.ArrayCollection;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfSerializationUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfVersionUtil;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.XmlConverter;
import oracle.oats.utilities.XmlEncoder;

import org.w3c.dom.Element;

/**
 * Class used by the XMlSerializer to represent a serializable <b>AmfMessage</b>
 * object as an XML string.
 */
public class AmfXmlWriter {

	/**
	 * Prepended once per writeString call; it ends with CR LF so the root element starts on its
	 * own line.
	 */
	public static final String XML_DIRECTIVE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n";

	/**
	 * Keys are compared by identity, not equals, so two equal but distinct ASObjects each get
	 * their own index. The value is the insertion position as a decimal string.
	 */
	private final Map<Object, String> m_storedObjects = new IdentityHashMap<Object, String>();

	/**
	 * Writes the XML representation of the AMF message.
	 * 
	 * @param message
	 *            The AMF message object.
	 * @return String The String representation of XML
	 */
	public String writeString(AmfMessage message) {
		// Clearing makes reference indexes restart at "0" for each message; otherwise a reused
		// writer would emit references to objects from an earlier message.
		m_storedObjects.clear();
		StringBuilder sb = new StringBuilder();
		sb.append(XML_DIRECTIVE);
		sb.append(processAmfMessage(message));
		return sb.toString();
	}

	private String processAmfMessage(AmfMessage message) {

		int version = AmfVersionUtil.getIntFromAmfVersion(message.getVersion());
		List<AmfHeader> headers = message.getHeaders();
		List<AmfBody> bodies = message.getBodies();
		
		AmfElement rootElem = new AmfElement("amf");
		rootElem.setAttribute("version", String.valueOf(version));
		// The headers element is created even when there are no headers, so the output always
		// contains it; ElementWriter then renders it self-closing as an empty element.
		AmfElement headersElem = rootElem.createChild("headers");

		for (int i = 0, headerCount = headers.size(); i < headerCount; i++) {
			AmfHeader amfHeader = headers.get(i);
			processAmfHeader(amfHeader, headersElem);
		}

		AmfElement bodiesElem = rootElem.createChild("bodies");

		for (int i = 0, bodyCount = bodies.size(); i < bodyCount; i++) {
			AmfBody amfBody = bodies.get(i);
			processAmfBody(amfBody, bodiesElem);
		}

		return ElementWriter.writeString(rootElem);
	}


	private void processAmfHeader(AmfHeader amfHeader, AmfElement headersElem) {

		String name = amfHeader.getName();
		boolean mustUnderstand = amfHeader.getMustUnderstand();
		Object data = amfHeader.getData();

		AmfElement headerElem = headersElem.createChild("header");
		headerElem.setAttribute("name", name);
		// mustUnderstand is written as the literal "true" or "false".
		headerElem.setAttribute("required", String.valueOf(mustUnderstand));

		processObjects(data, headerElem);
	}

	private void processAmfBody(AmfBody amfBody, AmfElement bodiesElem) {

		String targetURI = amfBody.getTargetURI();
		String responseURI = amfBody.getResponseURI();
		Object data = amfBody.getData();

		AmfElement bodyElem = bodiesElem.createChild("body");

		bodyElem.setAttribute("operation", targetURI);
		bodyElem.setAttribute("response", responseURI);

		processObjects(data, bodyElem);
	}
	
	private String processObjects(Object obj, AmfElement parentElem) {
	    
		// A null payload adds nothing, leaving the parent element without children or text.
		if (obj == null)
			return null;
		// a nested AmfMessage is rendered as its own XML string
		if (obj instanceof AmfMessage) {
			return processAmfMessage((AmfMessage) obj);
		}
		// The returned type name is only used here as a yes/no test for simple values.
		String propertyType = getSimpleType(obj);
		if (propertyType != null) {
			processSimpleObject(obj, parentElem);
		} else {
			processComplexObject(obj, parentElem);

		}
		return null;
	}
	
	private void processComplexObject(Object obj, AmfElement parentElem) {
		// convert all arrays to lists
		if (obj.getClass().isArray()) {
			// Array.get boxes primitives: int[]{1,2} becomes a list of Integer 1 and 2, later
			// written as a list with two items of type int.
			int length = Array.getLength(obj);
			List<Object> list = new ArrayList<Object>(length);

			for (int i = 0; i < length; i++) {

				list.add(Array.get(obj, i));
			}

			obj = list;
		}
		if (obj instanceof List<?>) {
			processArrayList((List<?>) obj, parentElem);
		} else if (obj instanceof Map<?, ?>) {
			// ASObject is tested inside the Map branch, so it gets an asobject element and
			// reference tracking. Other maps become plain map elements without reference tracking.
			if (obj instanceof ASObject) {
				processASObject((ASObject) obj, parentElem);
			} else {
				processGenericMap((Map<?, ?>) obj, parentElem);
			}
		} else if (obj instanceof XMLDocumentWrapper) {
			processXmlDocument((XMLDocumentWrapper) obj, parentElem);
		} else {
			processUnknownObject(obj, parentElem);
		}

	}
	
	private void processSimpleObject(Object obj, AmfElement element) {
		// Stays "" for any type not matched below, and then no text is written.
		String value = "";
		if (obj instanceof String || obj instanceof Character) {
			value = String.valueOf(obj);
			value = escape(value);

		} else if (obj instanceof Number) {

			// Integer types and big numbers keep their exact toString form, e.g. BigDecimal 1.10
			// stays "1.10".
			if ((obj instanceof Integer) || (obj instanceof Short)
					|| (obj instanceof Long) || (obj instanceof Byte)
					|| (obj instanceof BigInteger)
					|| (obj instanceof BigDecimal)) {

				value = String.valueOf(obj);

			} else {
				// Other numbers such as Float are widened to double, e.g. 2.5f gives "2.5".
				value = String.valueOf(((Number) obj).doubleValue());
			}

		}

		else if (obj instanceof Boolean) {

			value = Boolean.toString((Boolean) obj);

		} else if (obj instanceof Date) {

			// Dates and Calendars are written as milliseconds since the epoch, e.g. new Date(0)
			// gives "0".
			Date date = (Date) obj;
			long time = date.getTime();
			value = String.valueOf(time);
		} else if (obj instanceof Calendar) {

			Calendar c = (Calendar) obj;
			Date date = c.getTime();
			long time = date.getTime();
			value = String.valueOf(time);

		}
		// An empty or whitespace-only value sets no text, so "" and "   " produce the same bare
		// element.
		if (value != null && value.trim().length() > 0) {
			element.setText(value);
		}

	}

	/**
	 * Returns null for null and for every non-simple type, which callers use to choose the complex
	 * path. BigInteger and BigDecimal report "string" even though their digits are written
	 * unquoted.
	 */
	private String getSimpleType(Object value) {

		String type = null;
		if (value == null)
			return null;
		if (value instanceof String || value instanceof Character) {
			type = "string";
		} else if (value instanceof Number) {
			if ((value instanceof Integer) || (value instanceof Short)
					|| (value instanceof Byte) || (value instanceof Long)) {

				type = "int";

			} else if ((value instanceof BigInteger)
					|| (value instanceof BigDecimal)) {
				type = "string";

			} else {
				type = "double";
			}
		}

		else if (value instanceof Boolean) {

			type = "boolean";

		} else if (value instanceof Date || value instanceof Calendar) {
			type = "date";
		}
		return type;
	}

	private void processASObject(ASObject asObject, AmfElement parentElem) {

		// For an already-seen instance, the objectReference type and index are set on the parent
		// element itself (the entry or item made by the caller), and no asobject child is created.
		if (verifyAndAddRefObject(asObject, parentElem))
			return;

		AmfElement asObjElem = parentElem.createChild("asobject");

		String type = asObject.getType();
		// A null or blank ActionScript type falls back to "object".
		if (type == null || type.trim().length() == 0)
			asObjElem.setAttribute("type", "object");
		else
			asObjElem.setAttribute("type", type);

		processMapEntries(asObject, asObjElem);
	}

	private void processGenericMap(Map<?, ?> map, AmfElement parentElem) {

		AmfElement mapElem = parentElem.createChild("map");
		processMapEntries(map, mapElem);
		
	}

	private void processMapEntries(Map<?, ?> map, AmfElement mapElem) {
		
		Set<?> keys = map.entrySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext()) {

			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();

			// Keys are stringified, so a null key becomes "null", and keys such as Integer 1 and
			// "1" yield the same key attribute.
			String key = String.valueOf(entry.getKey());
			AmfElement properTyElem = mapElem.createChild("entry");
			properTyElem.setAttribute("key", key);

			Object propertyValue = entry.getValue();

			String propertyType = getSimpleType(propertyValue);
			if (propertyType != null) {
				properTyElem.setAttribute("type", propertyType);
			} else {

				// A null value gets type object with isNull true and no child; continue skips
				// processObjects for it.
				if (propertyValue == null) {

					properTyElem.setAttribute("type", "object");
					properTyElem.setAttribute("isNull", String.valueOf(true));
					continue;

				}
				properTyElem.setAttribute("type", "object");
			}
			processObjects(propertyValue, properTyElem);

		}
		
	}

	private boolean verifyAndAddRefObject(Object value, AmfElement valueElem) {
		String index = m_storedObjects.get(value);
		if (index != null) {
			valueElem.setAttribute("type", "objectReference");
			valueElem.setAttribute("index", index);
			return true;
		} else {
			// The index is the table size before insertion: the first ASObject gets "0", the
			// second "1".
			m_storedObjects.put(value, String.valueOf(m_storedObjects.size()));
			return false;
		}
	}

	private void processArrayList(List<?> arrayList, AmfElement parentElem) {
		
		// ArrayCollection is itself a List; giving it its own element name keeps it
		// distinguishable from a plain list in the output.
		String name = (arrayList instanceof ArrayCollection) ? "collection" : "list";
		
		AmfElement arrElem = parentElem.createChild(name);

		processListItems(arrayList, arrElem);

		
	}

	private void processListItems(List<?> arrayList, AmfElement parentElem) {
		
		for (Object obj : arrayList) {

			AmfElement paramElem = parentElem.createChild("item");

			String propertyType = getSimpleType(obj);
			if (propertyType != null) {

				paramElem.setAttribute("type", propertyType);
			} else {

				if (obj == null) {

					paramElem.setAttribute("type", "object");
					paramElem.setAttribute("isNull", String.valueOf(true));
					continue;

				}
				paramElem.setAttribute("type", "object");

			}
			processObjects(obj, paramElem);

		}
		
	}

	/**
	 * The wrapper's own type string is set as the type attribute of the parent element, and the
	 * document becomes that element's text.
	 */
	private void processXmlDocument(XMLDocumentWrapper document,
			AmfElement parentElem) {
		
		
		Element docElement = (document.getXml()).getDocumentElement();
		String xmlContents = XmlConverter.convertDOMToString(docElement);
		// The serialized DOM is escaped so its markup is carried as text content of the parent
		// rather than as child elements.
		xmlContents = escape(xmlContents);
		parentElem.setAttribute("type", document.getType());
		parentElem.setText(xmlContents);
		
	}

	private void processUnknownObject(Object obj, AmfElement parentElem) {
	    
		if (obj == null)
			throw new NullPointerException("object cannot be null");
		try {
			// extract the object properties
			PropertyDescriptor[] properties = null;

			// An IntrospectionException leaves properties null; the check below replaces that with
			// an empty array, so the bean becomes an element with no property children.
			try {
				BeanInfo beanInfo = Introspector.getBeanInfo(obj.getClass());
				properties = beanInfo.getPropertyDescriptors();
			} catch (IntrospectionException e) {
			}
			if (properties == null) {
				properties = new PropertyDescriptor[0];
			}

			// create a bean element
			String asClass = AmfSerializationUtil.getASClassName(obj.getClass());
			// The element name is the ActionScript class name when one is returned, otherwise the
			// fully qualified Java class name.
			AmfElement objElem = parentElem.createChild(asClass != null ? asClass : obj
					.getClass().getName());

			// map each property
			for (int i = 0; i < properties.length; i++) {
				// skip the "class" property
				if (!properties[i].getName().equals("class")) {
					// get the property name and value
					String propertyName = properties[i].getName();
					// A write-only property has no read method; its value stays null and it is
					// written with isNull true.
					Method readMethod = properties[i].getReadMethod();
					Object propertyValue = null;
					if (readMethod != null) {
						// Checked exceptions from invoke, such as InvocationTargetException or
						// IllegalAccessException, fall to the wrapping catch below.
						propertyValue = readMethod.invoke(obj);
					}

					AmfElement properTyElem = objElem.createChild(propertyName);

					String propertyType = getSimpleType(propertyValue);
					if (propertyType != null) {
						properTyElem.setAttribute("type", propertyType);
					} else {

						if (propertyValue == null) {

							properTyElem.setAttribute("type", "object");
							properTyElem.setAttribute("isNull",
									String.valueOf(true));
							continue;

						}
						properTyElem.setAttribute("type", "object");
					}
					// Each property recurses, so a bean property holding a list or map is written
					// as a nested element.
					processObjects(propertyValue, properTyElem);
				}
			}

		} catch (RuntimeException e) {
			// Runtime exceptions propagate; checked exceptions from invoke are wrapped and
			// rethrown, so a partly written bean is never returned as complete.
			throw e;
		} catch (Exception e) {
			// The wrapper names the bean class so the failing object can be located in a nested
			// structure.
			throw new RuntimeException("Failed to read bean properties of "
					+ obj.getClass().getName(), e);
		}

	}
	
	
	/**
	 * Used for string values and serialized XML documents before they are set as element text.
	 */
	private static String escape(String s) {
		return XmlEncoder.xmlEncode(s);
	}

}
