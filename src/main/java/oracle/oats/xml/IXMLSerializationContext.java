package oracle.oats.xml;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Defines the interface for the serialization context. This is an internal object
 * used during serialization to maintain context during serialization and deserialization.
 * This object can be used as a factory for {@link Element} instances within the same
 * {@link Document} The state of this object should not be modified!
 * 
 * <p>Serialization are deserialization of most primitive types is supported directly 
 * by the context:
 * 
 * <b>Enumerated types (any class where {@code theClass.isEnum()} evaluates to <code>true<code>) 
 * but not yet supported by the framework.</b>
 * 
 *
 */
public interface IXMLSerializationContext {
	
	/**
	 * Returns the {@link Document} this context is bound to.
	 * 
	 * @return ({@link Document}
	 */
	public Document getDocument();
	
	/**
	 * Returns the parent of the current element.
	 * 
	 * @return the Node representing the parent element
	 */
	public Node getParentElement();
	
	
	/**
	 * Creates an {@link Element} using the current {@link Document}
	 * 
	 * @param tag
	 *            the tag name
	 * @return the {@link Element}
	 */
	public Element createElement(String tag);
	
	/**
	 * Creates an {@link Element} using the current {@link Document}
	 * 
	 * @param namespace
	 *            the namespace of the element
	 * @param tag
	 *            the tag name
	 * @return the {@link Element}
	 */
	public Element createElementNS(String namespace, String tag);
	
	/**
	 * Creates a new context for the provided Element and returns it.
	 * 
	 * @param elmParent // the {@link Element} to create the context for
	 * @return A new {@link IXMLSerializationContext} 
	 */
	public IXMLSerializationContext createChildContext(Element elmParent);
	
	/**
	 * Returns a direct child {@link Element} of the parent element of this context's parent
	 * 
	 * @param elmParent the parent element
	 * @param qName the fully-qualified name of the element
	 * @return // an {@link Element}
	 */
	public Element getChildElement(Node elmParent, String qName)
	throws XMLSerializationException;
	
	/**
	 * Serializes the {@link List} <code>list</code> <i>as a child element</i> of <code>elmParent</code>
	 * using the name <code>qName</code>.
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name 
	 * @param list // the {@link List} to serialized; if <code>null</code> the operation is silently ignored
	 * @throws XMLSerializationException
	 */
	public void serializeList(Node elmParent, String qName, List list)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns a {@link List} <i>child element</i> of <code>elmParent</code>
	 * using the name <code>qName</code>. The instance returned is guaranteed to be a new instance
	 * of the same exact class as the {@link List} provided through <code>listPrototype</code>. If
	 * <code>listPrototype</code> is <code>null</code> the a new {@link List} will be created and returned.
	 * 
	 * <p>The contents of listPrototype are ignored. This merely serves as a prototype for creation.
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name 
	 * @param listPrototype // the {@link List} prototype to use
	 * @return the deserialized {@link List} instance
	 * @throws XMLSerializationException
	 */
	public List deserializeList(Node elmParent, String qName, List listPrototype)
	throws XMLSerializationException;

	/**
	 * Serializes the {@link Map} <code>map</code> using the name <code>qName</code>.
	 * The {@link Map} is saved as a single element with each key/value pair a child
	 * element of the base element for each key/value pair.
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name
	 * @param map // the Map
	 * @throws XMLSerializationException
	 */
	public void serializeMap(Node elmParent, String qName, Map map)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns a {@link Map} <i>child element<i> of <code>elmParent</code>
	 * using the name <code>qName</code>. The instance returned is guaranteed to be a new instance
	 * of the same exact class as the {@link Map} provided through <code>mapPrototype</code>. If
	 * <code>mapPrototype</code> is <code>null</code> the a new {@link Map} will be created and returned.
	 * 
	 * <p>The contents of mapPrototype are ignored. This merely serves as a prototype for creation.
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name
	 * @param mapPrototype // the {@link Map} prototype to use
	 * @return // a new {@link Map}
	 * @throws XMLSerializationException
	 */
	public Map deserializeMap(Node elmParent, String qName, Map mapPrototype)
	throws XMLSerializationException;
	
	/**
	 * Serializes the {@link Collection} <code>col</code> using the name <code>qName</code>. Note that the
	 * serialized order of a plain collection is not guaranteed unless it is re-ordered into a sorted collection
	 * by the serialization process.
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name 
	 * @param col // the collection to serialize
	 * @throws XMLSerializationException
	 */
	public void serializeCollection(Node elmParent, String qName, Collection col)
	throws XMLSerializationException;
	
	/**
	 * Serializes the Object array <code>array</code> <i>as a child element</i> of <code>elmParent</code>
	 * using the name <code>qName</code>
	 * 
	 * @param elmParent // the parent {@link Element}
	 * @param qName // the fully qualified name 
	 * @param array // the array to serialized; if <code>null</code> the operation is silently ignored
	 * @throws XMLSerializationException
	 */
	public void serializeArray(Node elmParent, String qName, Object[] array)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns a {@link Object} <i>child element</i><code>elmParent</code>
	 * using the name <code>qName</code>. The instance returned is guaranteed to be a new instance
	 * of the same exact class as the object provided through <code>arrayPrototype</code>. If
	 * <code>arrayPrototype</code> is <code>null</code> the a new object array will be created and
	 * returned.
	 * 
	 * <p>The contents of arrayPrototype are ignored. This merely serves as a prototype for creation.
	 * 
	 * @param elmParent the parent {@link Element}
	 * @param qName the fully qualified name 
	 * @param arrayPrototype the object array prototype to use 
	 * @return the deserialized object array
	 * @throws XMLSerializationException
	 */
	public Object[] deserializeArray(Node elmParent, String qName, Object[] arrayPrototype)
	throws XMLSerializationException;
	
	/**
	 * Serializes an object as a child element of <code>elmParent</code>
	 * using the name <code>qName</code>.
	 * 
	 * <p>If the method {@link IXMLSerializable#saveToXML} generates an Element
	 * <i>foo</i>, the serialized form will be:
	 * 
	 * <pre>
	 * {@code
	 *  <qName>
	 *    <foo> ... </foo>
	 *  </qName>
	 * }
	 * </pre>
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully-qualified name
	 * @param o the {@link IXMLSerializable} to serialize
	 * 
	 * @throws XMLSerializationException
	 */
	public void serializeObject(Node parent, String QName, Object o)
	throws XMLSerializationException;

	/**
	 * Deserializes and returns an object that was serialized via {@link #serializeObject}.
	 * The XML Element passed to <code>elmContainer</code> is NOT the object itself but rather
	 * an XML container element whos' tag is unspecified but <i>should be consistent with the 
	 * object being serialized</i>. The tag of <code>elmContainer</code> is <b>not</b> used by
	 * this method.
	 * 
	 * <p>As an example, 
	 * <pre>
	 * {@code
	 *  <object>
	 *  	<name>Foo</name>
	 *      <height>1.5</height>
	 *  </object>
	 * }
	 * </pre>
	 * 
	 * <p>The <code>elmContainer</code> is the Element with the tag "object". The tag "object" was not
	 * specified but was returned from the object's <code>saveToXML</code> method.
	 * 
	 * 
	 * @param elmContainer The Parent element that <i>contains</i> the serialized object
	 * @param QName the fully qualified name of the object element
	 * @return the deserialized object
	 * @throws XMLSerializationException
	 */
	public Object deserializeObject(Element elmContainer, String QName)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the int to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, int value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the short to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, short value)
	throws XMLSerializationException;

	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the long to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, long value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the float to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, float value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the double to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, double value)
	throws XMLSerializationException;
	

	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the byte to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, byte value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the char to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, char value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the boolean to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, boolean value)
	throws XMLSerializationException;
	
	/**
	 * Serializes <code>value</code> using the fully-qualified name <code>QName</code> as a child
	 * {@link Element} to <code>parent</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name 
	 * @param value the String to serialize
	 * @throws XMLSerializationException
	 */
	public void serialize(Node parent, String QName, String value)
	throws XMLSerializationException;

	
	/**
	 * Serializes <code>value</code> as a CDATA item to the
	 * {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @param value the String to serialize
	 * @throws XMLSerializationException
	 */
	public void serializeCDATA(Node parent, String QName, String value)
	throws XMLSerializationException;
	
	
	/**
	 * Deserializes and returns an <code>int</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized int
	 * @throws XMLSerializationException
	 */
	public int deserializeInt(Node parent, String QName)
	throws XMLSerializationException;

	/**
	 * Deserializes and returns an <code>short</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized short
	 * @throws XMLSerializationException
	 */
	public short deserializeShort(Node parent, String QName)
	throws XMLSerializationException;

	/**
	 * Deserializes and returns an <code>long</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized long
	 * @throws XMLSerializationException
	 */
	public long deserializeLong(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>float</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized float
	 * @throws XMLSerializationException
	 */
	public float deserializeFloat(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>double</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized double
	 * @throws XMLSerializationException
	 */
	public double deserializeDouble(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>char</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized char
	 * @throws XMLSerializationException
	 */
	public char deserializeChar(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>byte</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized byte
	 * @throws XMLSerializationException
	 */
	public byte deserializeByte(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>boolean</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized boolean
	 * @throws XMLSerializationException
	 */
	public boolean deserializeBoolean(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>String</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized String
	 * @throws XMLSerializationException
	 */
	public String deserializeString(Node parent, String QName)
	throws XMLSerializationException;
	
	/**
	 * Deserializes and returns an <code>String</code> from the {@link Element} denoted by <code>parent</code> and using
	 * <code>QName</code>.
	 * 
	 * @param parent the parent {@link Element}
	 * @param QName the fully qualified name
	 * @return the deserialized String
	 * @throws XMLSerializationException
	 */
	public String deserializeCDATA(Node parent, String QName)
	throws XMLSerializationException;

}
