package oracle.oats.utilities.serialization;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Writes an object graph as the XML that {@link XmlLoader} reads back.
 * <ul>
 * <li>The top element is named after the object's class, with its package in <code>_package_</code>;
 * classes of that package are named ".Name" elsewhere in the document.</li>
 * <li>Properties with a getter and a setter of a primitive or String type are attributes.
 * Other properties are child elements named after the property; a child gets <code>_class_</code>
 * when its class is not the declared type of the property. Collections, maps and arrays that
 * have only a getter are filled in place.</li>
 * <li>Collection and array items and map entries are <code>Entry</code> children (arrays with
 * <code>_index_</code>; map entries with <code>key</code> and <code>value</code> children).
 * Primitive and string items carry <code>_class_</code> ("int", "string", ...) and <code>value</code>;
 * a one-dimensional primitive array is one <code>value</code> of comma-separated items.</li>
 * <li>A null item is <code>_null_="true"</code>; null properties are left out.</li>
 * <li>An object met again is written as <code>_refId_</code> of the <code>_objId_</code> it got first.</li>
 * </ul>
 */
public class XmlWriter {

	private final Object m_object;
	private final Map<Object, Integer> m_ids = new IdentityHashMap<Object, Integer>();
	private String m_package;

	public XmlWriter(Object object) {
		m_object = object;
	}

	/** Whether the property name is one the writer and loader leave alone ("class" and the names of the format). */
	public static boolean isKeyword(String name) {
		return "class".equals(name) || (name.startsWith("_") && name.endsWith("_"));
	}

	/**
	 * The name the format gives a class: "int", "string" and so on for primitives and their
	 * wrappers, "T[]" for arrays, ".Name" for classes of the given package, else the full name.
	 */
	public static String getClassName(String pkg, Class<?> type) {
		if (type.isArray())
			return getClassName(pkg, type.getComponentType()) + "[]";
		String p = primitiveName(type);
		if (p != null)
			return p;
		String name = type.getName();
		if (pkg != null && type.getPackage() != null && pkg.equals(type.getPackage().getName()))
			return name.substring(pkg.length());
		return name;
	}

	private static String primitiveName(Class<?> type) {
		if (type == String.class)
			return "string";
		if (type == Boolean.class || type == boolean.class)
			return "boolean";
		if (type == Byte.class || type == byte.class)
			return "byte";
		if (type == Short.class || type == short.class)
			return "short";
		if (type == Integer.class || type == int.class)
			return "int";
		if (type == Long.class || type == long.class)
			return "long";
		if (type == Float.class || type == float.class)
			return "float";
		if (type == Double.class || type == double.class)
			return "double";
		if (type == Character.class || type == char.class)
			return "char";
		return null;
	}

	public String serialize() throws XmlSerializationException {
		Class<?> type = m_object.getClass();
		m_package = type.getPackage() == null ? null : type.getPackage().getName();
		String tag = m_package == null ? type.getName() : type.getName().substring(m_package.length() + 1);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		StringBuilder attrs = new StringBuilder();
		if (m_package != null)
			attr(attrs, "_package_", m_package);
		writeObject(sb, tag, attrs, m_object, false, 0);
		return sb.toString();
	}

	private static void attr(StringBuilder sb, String name, String value) {
		sb.append(' ').append(name).append("=\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
		sb.append('"');
	}

	private static void indent(StringBuilder sb, int depth) {
		for (int i = 0; i < depth; i++)
			sb.append("  ");
	}

	/**
	 * Writes one element for value. attrs already holds the element's own attributes (such as
	 * _index_); withClass adds _class_.
	 */
	private void writeObject(StringBuilder sb, String tag, StringBuilder attrs, Object value, boolean withClass, int depth)
			throws XmlSerializationException {
		indent(sb, depth);
		sb.append('<').append(tag).append(attrs);
		if (value == null) {
			attr(sb, "_null_", "true");
			sb.append("/>\n");
			return;
		}
		Class<?> type = value.getClass();
		if (primitiveName(type) != null) {
			attr(sb, "_class_", primitiveName(type));
			attr(sb, "value", String.valueOf(value));
			sb.append("/>\n");
			return;
		}
		Integer id = m_ids.get(value);
		if (id != null) {
			attr(sb, "_refId_", String.valueOf(id));
			sb.append("/>\n");
			return;
		}
		id = m_ids.size() + 1;
		m_ids.put(value, id);
		if (withClass)
			attr(sb, "_class_", getClassName(m_package, type));
		attr(sb, "_objId_", String.valueOf(id));
		if (value instanceof AbstractConstantEnum) {
			attr(sb, "value", value.toString());
			sb.append("/>\n");
			return;
		}
		if (type.isEnum())
			throw new XmlSerializationException("Cannot write enum " + type.getName() + "; only AbstractConstantEnum is supported.");
		StringBuilder children = new StringBuilder();
		if (type.isArray())
			writeArray(sb, children, value, depth);
		else if (value instanceof Collection<?>)
			writeItems(children, (Collection<?>) value, depth);
		else if (value instanceof Map<?, ?>)
			writeEntries(children, (Map<?, ?>) value, depth);
		else
			writeProperties(sb, children, value, depth);
		if (children.length() == 0)
			sb.append("/>\n");
		else {
			sb.append(">\n").append(children);
			indent(sb, depth);
			sb.append("</").append(tag).append(">\n");
		}
	}

	private void writeArray(StringBuilder sb, StringBuilder children, Object array, int depth) throws XmlSerializationException {
		int length = Array.getLength(array);
		attr(sb, "_length_", String.valueOf(length));
		Class<?> component = array.getClass().getComponentType();
		if (component.isPrimitive()) {
			StringBuilder values = new StringBuilder();
			for (int i = 0; i < length; i++)
				values.append(i > 0 ? "," : "").append(Array.get(array, i));
			attr(sb, "value", values.toString());
			return;
		}
		for (int i = 0; i < length; i++) {
			StringBuilder a = new StringBuilder();
			attr(a, "_index_", String.valueOf(i));
			writeObject(children, "Entry", a, Array.get(array, i), true, depth + 1);
		}
	}

	private void writeItems(StringBuilder children, Collection<?> items, int depth) throws XmlSerializationException {
		for (Object item : items)
			writeObject(children, "Entry", new StringBuilder(), item, true, depth + 1);
	}

	private void writeEntries(StringBuilder children, Map<?, ?> map, int depth) throws XmlSerializationException {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			indent(children, depth + 1);
			children.append("<Entry>\n");
			writeObject(children, "key", new StringBuilder(), e.getKey(), true, depth + 2);
			if (e.getValue() != null)
				writeObject(children, "value", new StringBuilder(), e.getValue(), true, depth + 2);
			indent(children, depth + 1);
			children.append("</Entry>\n");
		}
	}

	private void writeProperties(StringBuilder sb, StringBuilder children, Object obj, int depth) throws XmlSerializationException {
		PropertyDescriptor[] properties;
		try {
			BeanInfo info = Introspector.getBeanInfo(obj.getClass());
			properties = info.getPropertyDescriptors();
		} catch (Exception e) {
			throw new XmlSerializationException("Cannot inspect class " + obj.getClass().getName() + ".", e);
		}
		for (PropertyDescriptor pd : properties) {
			String name = pd.getName();
			Method get = pd.getReadMethod();
			Method set = pd.getWriteMethod();
			if (name == null || isKeyword(name) || get == null)
				continue;
			Class<?> declared = pd.getPropertyType();
			boolean container = declared != null && (declared.isArray() || Collection.class.isAssignableFrom(declared)
					|| Map.class.isAssignableFrom(declared));
			if (set == null && !container)
				continue;
			Object value;
			try {
				value = get.invoke(obj);
			} catch (Exception e) {
				throw new XmlSerializationException("Cannot read property " + name + " of " + obj.getClass().getName() + ".", e);
			}
			if (value == null)
				continue;
			if (set != null && (declared.isPrimitive() || declared == String.class)) {
				attr(sb, name, String.valueOf(value));
				continue;
			}
			boolean withClass = set != null && value.getClass() != declared;
			writeObject(children, name, new StringBuilder(), value, withClass, depth + 1);
		}
	}
}
