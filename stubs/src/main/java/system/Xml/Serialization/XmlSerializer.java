// Stand-in for the converted class library's System.Xml.Serialization.XmlSerializer. It reads and writes XML from
// the type metadata that the converted classes record (clr.compiler.TypeInfo): the root name and namespace from
// XmlRoot, each property through its getter/setter, named and placed by its XmlAttribute / XmlElement / XmlText /
// XmlIgnore markers; collections become one child element per item, named after the item's class.
package system.Xml.Serialization;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import clr.compiler.TypeInfo;
import system.Collections.IEnumerator;
import system.Collections.IList;
import system.Xml.XmlCDataSection;
import system.Xml.XmlTextReader;
import system.Xml.XmlTextWriter;

public class XmlSerializer extends system.Object
{
    private static final String XSI = XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI;

    private final system.Type type;

    public XmlSerializer(system.Type type) { this.type = type; }

    /** How one serializable property maps to XML. */
    private static final class Member
    {
        String name;
        Method getter;
        Method setter;
        String xmlName;
        boolean attribute;
        boolean text;
    }

    // ---------------------------------------------------------------- writing

    public void Serialize(XmlTextWriter writer, java.lang.Object o) throws Exception
    {
        Serialize(writer.get_Stream(), o, writer.get_Encoding().get_Charset().name());
    }

    public void Serialize(OutputStream out, java.lang.Object o, String encoding) throws Exception
    {
        Document doc = newBuilder(true).newDocument();
        String ns = null;
        String rootName = type.get_Name();
        XmlRootAttribute root = classAttribute(type.get_JavaClass(), XmlRootAttribute.class);
        if (root != null)
        {
            if (root.get_ElementName() != null) rootName = root.get_ElementName();
            ns = root.get_Namespace();
        }
        Element e = doc.createElementNS(ns, rootName);
        e.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsi", XSI);
        doc.appendChild(e);
        writeObject(doc, e, o, ns);
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty(OutputKeys.ENCODING, encoding);
        t.transform(new DOMSource(doc), new StreamResult(out));
        out.flush();
    }

    private void writeObject(Document doc, Element e, java.lang.Object o, String ns) throws Exception
    {
        if (o instanceof IList)
        {
            writeItems(doc, e, (IList) o, ns);
        }
        for (Member m : members(o.getClass()))
        {
            java.lang.Object v = m.getter.invoke(o);
            if (v == null) continue;
            if (m.attribute)
            {
                e.setAttribute(m.xmlName, toText(v));
            }
            else if (m.text)
            {
                e.appendChild(doc.createTextNode(toText(v)));
            }
            else if (v instanceof XmlCDataSection)
            {
                Element c = doc.createElementNS(ns, m.xmlName);
                c.appendChild(doc.createCDATASection(((XmlCDataSection) v).get_Data()));
                e.appendChild(c);
            }
            else if (isSimple(v.getClass()))
            {
                Element c = doc.createElementNS(ns, m.xmlName);
                c.setTextContent(toText(v));
                e.appendChild(c);
            }
            else
            {
                Element c = doc.createElementNS(ns, m.xmlName);
                if (v.getClass() != m.getter.getReturnType() && !(v instanceof IList))
                {
                    c.setAttributeNS(XSI, "xsi:type", v.getClass().getSimpleName());
                }
                e.appendChild(c);
                writeObject(doc, c, v, ns);
            }
        }
    }

    private void writeItems(Document doc, Element e, IList list, String ns) throws Exception
    {
        IEnumerator it = list.GetEnumerator();
        while (it.MoveNext())
        {
            java.lang.Object item = it.get_Current();
            if (item == null) continue;
            Element c = doc.createElementNS(ns, item instanceof String ? "string" : item.getClass().getSimpleName());
            e.appendChild(c);
            if (isSimple(item.getClass())) c.setTextContent(toText(item));
            else writeObject(doc, c, item, ns);
        }
    }

    // ---------------------------------------------------------------- reading

    public java.lang.Object Deserialize(XmlTextReader reader) throws Exception
    {
        return Deserialize(reader.get_Stream(), reader.get_ResolvesExternal());
    }

    public java.lang.Object Deserialize(InputStream in, boolean resolveExternal) throws Exception
    {
        Document doc = newBuilder(resolveExternal).parse(in);
        Element root = doc.getDocumentElement();
        Class<?> c = type.get_JavaClass();
        java.lang.Object o = c.getDeclaredConstructor().newInstance();
        readObject(root, o, c);
        return o;
    }

    private void readObject(Element e, java.lang.Object o, Class<?> declared) throws Exception
    {
        Map<String, Member> byXml = new LinkedHashMap<String, Member>();
        Member textMember = null;
        for (Member m : members(o.getClass()))
        {
            if (m.text) textMember = m;
            else byXml.put((m.attribute ? "@" : "") + m.xmlName, m);
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Node a = attrs.item(i);
            if (XSI.equals(a.getNamespaceURI()) || XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) continue;
            Member m = byXml.get("@" + localName(a));
            if (m != null && m.setter != null) m.setter.invoke(o, fromText(a.getNodeValue(), m.setter.getParameterTypes()[0]));
        }
        StringBuilder text = new StringBuilder();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
            {
                text.append(n.getNodeValue());
                continue;
            }
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            Element c = (Element) n;
            Member m = byXml.get(localName(c));
            if (m == null)
            {
                if (o instanceof IList) ((IList) o).Add(readItem(c, itemClass(o.getClass())));
                continue;
            }
            Class<?> pt = m.getter.getReturnType();
            if (pt == XmlCDataSection.class)
            {
                if (m.setter != null) m.setter.invoke(o, new XmlCDataSection(c.getTextContent()));
            }
            else if (isSimple(pt))
            {
                if (m.setter != null) m.setter.invoke(o, fromText(c.getTextContent(), m.setter.getParameterTypes()[0]));
            }
            else
            {
                java.lang.Object v = m.setter == null ? m.getter.invoke(o) : null;
                if (v == null)
                {
                    v = newInstance(resolve(c.getAttributeNS(XSI, "type"), pt), c);
                    readObject(c, v, pt);
                    if (m.setter != null) m.setter.invoke(o, v);
                }
                else
                {
                    readObject(c, v, pt);
                }
            }
        }
        if (textMember != null && textMember.setter != null && text.length() > 0)
        {
            textMember.setter.invoke(o, fromText(text.toString(), textMember.setter.getParameterTypes()[0]));
        }
    }

    private java.lang.Object readItem(Element c, Class<?> itemClass) throws Exception
    {
        if (localName(c).equals("string")) return c.getTextContent();
        Class<?> k = resolve(localName(c), itemClass);
        if (isSimple(k)) return fromText(c.getTextContent(), k);
        java.lang.Object v = newInstance(k, c);
        readObject(c, v, k);
        return v;
    }

    private static java.lang.Object newInstance(Class<?> k, Element c) throws Exception
    {
        try
        {
            java.lang.reflect.Constructor<?> ctor = k.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        }
        catch (NoSuchMethodException e)
        {
            throw new InvalidOperationException("No parameterless constructor for " + k.getName() + " (<" + localName(c) + ">)");
        }
    }

    /** The class an element names: the declared class, a type it includes, or a class of its package. */
    private Class<?> resolve(String simpleName, Class<?> declared)
    {
        if (simpleName == null || simpleName.length() == 0 || declared.getSimpleName().equals(simpleName)) return declared;
        List<Class<?>> candidates = new ArrayList<Class<?>>();
        candidates.add(declared);
        candidates.add(type.get_JavaClass());
        for (Class<?> k : candidates)
        {
            Class<?> inc = included(k, simpleName, new java.util.HashSet<Class<?>>());
            if (inc != null) return inc;
        }
        for (Class<?> k : candidates)
        {
            for (Class<?> p = k; p != null; p = p.getSuperclass())
            {
                try
                {
                    return Class.forName(p.getPackage().getName() + "." + simpleName);
                }
                catch (ClassNotFoundException e)
                {
                    // try the next package
                }
            }
        }
        throw new InvalidOperationException("The type " + simpleName + " was not expected.");
    }

    /** The type named simpleName among the types k includes, their includes, and so on. */
    private static Class<?> included(Class<?> k, String simpleName, java.util.Set<Class<?>> seen)
    {
        for (Class<?> c = k; c != null && c != java.lang.Object.class; c = c.getSuperclass())
        {
            if (!seen.add(c)) continue;
            for (Class<?> inc : includes(c))
            {
                if (inc.getSimpleName().equals(simpleName)) return inc;
                Class<?> deeper = included(inc, simpleName, seen);
                if (deeper != null) return deeper;
            }
        }
        return null;
    }

    /** The item class of a typed collection: the parameter of its own Add method. */
    private static Class<?> itemClass(Class<?> collection)
    {
        for (Method m : collection.getMethods())
        {
            if (m.getName().equals("Add") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] != java.lang.Object.class)
            {
                return m.getParameterTypes()[0];
            }
        }
        return java.lang.Object.class;
    }

    // ---------------------------------------------------------------- metadata

    private static List<Member> members(Class<?> c) throws Exception
    {
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> k = c; k != null && k != java.lang.Object.class; k = k.getSuperclass()) chain.add(0, k);
        Map<String, Member> found = new LinkedHashMap<String, Member>();
        for (Class<?> k : chain)
        {
            system.Type t = system.Type.GetTypeFromHandle(k);
            if (!(t instanceof TypeInfo) || t.get_JavaClass() != k) continue;
            TypeInfo info = (TypeInfo) t;
            for (TypeInfo.MemberData p : info.get_Properties())
            {
                if (p.getter == null) continue;
                java.lang.Object[] attrs = info.GetCustomAttributes(p.attrMethod, system.Type.GetTypeFromHandle(system.Attribute.class));
                Member m = new Member();
                m.name = p.name;
                m.xmlName = p.name;
                boolean ignore = false;
                for (java.lang.Object a : attrs)
                {
                    if (a instanceof XmlIgnoreAttribute) ignore = true;
                    else if (a instanceof XmlAttributeAttribute)
                    {
                        m.attribute = true;
                        if (((XmlAttributeAttribute) a).get_AttributeName() != null) m.xmlName = ((XmlAttributeAttribute) a).get_AttributeName();
                    }
                    else if (a instanceof XmlElementAttribute)
                    {
                        if (((XmlElementAttribute) a).get_ElementName() != null) m.xmlName = ((XmlElementAttribute) a).get_ElementName();
                    }
                    else if (a instanceof XmlTextAttribute) m.text = true;
                }
                if (ignore)
                {
                    found.remove(p.name);
                    continue;
                }
                m.getter = find(c, p.getter, 0);
                m.setter = p.setter == null ? null : find(c, p.setter, 1);
                if (m.getter == null) continue;
                if (m.setter == null && !IList.class.isAssignableFrom(m.getter.getReturnType())) continue;
                found.remove(p.name);
                found.put(p.name, m);
            }
        }
        return new ArrayList<Member>(found.values());
    }

    private static Method find(Class<?> c, String name, int params)
    {
        for (Class<?> k = c; k != null; k = k.getSuperclass())
        {
            for (Method m : k.getDeclaredMethods())
            {
                if (m.getName().equals(name) && m.getParameterTypes().length == params && !m.isBridge())
                {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private static <A> A classAttribute(Class<?> c, Class<A> kind)
    {
        system.Type t = system.Type.GetTypeFromHandle(c);
        if (!(t instanceof TypeInfo)) return null;
        for (java.lang.Object a : ((TypeInfo) t).GetCustomAttributes(system.Type.GetTypeFromHandle(kind), false))
        {
            if (kind.isInstance(a)) return kind.cast(a);
        }
        return null;
    }

    private static List<Class<?>> includes(Class<?> c)
    {
        List<Class<?>> list = new ArrayList<Class<?>>();
        system.Type t = system.Type.GetTypeFromHandle(c);
        if (!(t instanceof TypeInfo)) return list;
        for (java.lang.Object a : ((TypeInfo) t).GetCustomAttributes(system.Type.GetTypeFromHandle(XmlIncludeAttribute.class), false))
        {
            if (a instanceof XmlIncludeAttribute && ((XmlIncludeAttribute) a).get_Type() != null)
            {
                list.add(((XmlIncludeAttribute) a).get_Type().get_JavaClass());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- values

    private static boolean isSimple(Class<?> k)
    {
        return k.isPrimitive() || k == String.class || Number.class.isAssignableFrom(k) || k == Boolean.class
            || k == system.Guid.class || k == system.DateTime.class || k == system.ClrInt32.class
            || k == system.ClrBoolean.class || k == system.ClrDouble.class;
    }

    private static String toText(java.lang.Object v)
    {
        if (v instanceof Boolean) return ((Boolean) v).booleanValue() ? "true" : "false";
        if (v instanceof system.ClrBoolean) return ((system.ClrBoolean) v).getValue() ? "true" : "false";
        if (v instanceof Double && ((Double) v).doubleValue() == Math.rint((Double) v) && !((Double) v).isInfinite())
        {
            return Long.toString(((Double) v).longValue());
        }
        if (v instanceof system.DateTime) return Long.toString(((system.DateTime) v).get_Ticks() / 10000L);
        return v.toString();
    }

    private static java.lang.Object fromText(String s, Class<?> k)
    {
        if (k == String.class || k == java.lang.Object.class) return s;
        String t = s.trim();
        if (k == int.class || k == Integer.class) return Integer.valueOf(t);
        if (k == long.class || k == Long.class) return Long.valueOf(t);
        if (k == double.class || k == Double.class) return Double.valueOf(t);
        if (k == float.class || k == Float.class) return Float.valueOf(t);
        if (k == short.class || k == Short.class) return Short.valueOf(t);
        if (k == byte.class || k == Byte.class) return Byte.valueOf(t);
        if (k == boolean.class || k == Boolean.class) return Boolean.valueOf(t.equalsIgnoreCase("true") || t.equals("1"));
        if (k == char.class || k == Character.class) return Character.valueOf(s.charAt(0));
        if (k == system.Guid.class) return new system.Guid(t);
        if (k == system.DateTime.class) return new system.DateTime(Long.parseLong(t));
        if (k == system.ClrInt32.class) return new system.ClrInt32(Integer.parseInt(t));
        if (k == system.ClrBoolean.class) return new system.ClrBoolean(Boolean.parseBoolean(t));
        if (k == system.ClrDouble.class) return new system.ClrDouble(Double.parseDouble(t));
        throw new InvalidOperationException("Cannot read " + k.getName() + " from text");
    }

    private static String localName(Node n) { return n.getLocalName() != null ? n.getLocalName() : n.getNodeName(); }

    private static DocumentBuilder newBuilder(boolean resolveExternal) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        if (!resolveExternal)
        {
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setExpandEntityReferences(false);
        }
        return f.newDocumentBuilder();
    }

    /** The serializer's error (System.InvalidOperationException). */
    public static class InvalidOperationException extends system.Exception
    {
        public InvalidOperationException(String message) { super(message); }
    }
}
