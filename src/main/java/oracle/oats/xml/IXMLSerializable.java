package oracle.oats.xml;

import java.lang.reflect.Method;

import org.w3c.dom.Element;

/**
 * Defines the necessary interface for an object to perform self-serialization
 * to and deserialization from an XML document.
 * 
 *
 */
public interface IXMLSerializable {

	/**
	 * Returns the method the serialization framework should use to create
	 * instances of this object for purposes of <b>saving</b> their state. If <code>null</code>
	 * the framework will use reflection to locate a constructor that accepts a 
	 * {@link IXMLSerializationContext} object:
	 * 
	 * <code>
	 * public <i>SerializableClassName</i>(IXMLSerializationContext ctx) ...
	 * </code>
	 * 
	 * @return the creation {@link Method} or <code>null</code>
	 */
	public Method creationMethod();
	
	/**
	 * Returns the class the serialization framework should use to create
	 * instances of this object for purposes of **restoring** their state. If <code>null</code>
	 * the framework will use reflection to locate a constructor that accepts a 
	 * {@link IXMLSerializationContext} object:
	 * 
	 * <code>
	 * public <i>SerializableClassName</i>(IXMLSerializationContext ctx) ...
	 * </code>
	 * 
	 * @return the creation {@link Class} or <code>null</code>
	 */
	public Class creationClass();
	
	/**
	 * Returns the {@link Element} instance representing the XML form of this object.
	 * 
	 * @param ctx // the {@link IXMLSerializationContext} to use
	 * @return the {@link Element} representing this object
	 * @throws XMLSerializationException  
	 */
	public Element saveToXML(IXMLSerializationContext ctx)
	throws XMLSerializationException;
	
	/**
	 * Restores the state of this object from its XML form.
	 * 
	 * <p>If state restoration occurs <b>immediately</b> after an instance of this class has been 
	 * created via its implementation of {@link #creationMethod} or reflection, then the parameter
	 * <code>elmData</code> is guaranteed to be valid (the same object would have been returned from
	 * {@link #saveToXML}). However in cases where state restoration is required in a <b>different</b>
	 * context than that of instance creation, the argument <code>elmData</code> will be
	 * <code>null</code> and the instance will be responsible for maintaining all required
	 * state independant of this method.
	 * 
	 * <p>Some consideration should be taken when creating instances using the creation class and/or
	 * method. For reflective creation, there is no guarantee on the type of the object passed as the
	 * context argument. However, if the implementation of creation via {@link #creationMethod}, the method
	 * MUST accept a {@link IXMLSerializationContext} as its argument. For example, assume a class
 	 * "MyClass" whose creation method is set to <code>MyClass.MyClassFactory()</code>:
	 * 
	 * <code>
	 *     public static MyClass MyClassFactory(IXMLSerializationContext context) {...}
	 * </code>
	 * 
	 * <p>The {@link IXMLSerializationContext} should be captured by this method and passed on to
	 * The constructor:
	 * 
	 * <code>
	 * 	public MyClass(IXMLSerializationContext ctx) { ... }
	 * </code>
	 * 
	 * <p>Keep in mind that because the object has not yet been initialized, it should no perform
	 * operations on that object prior to construction. The serialization mechanism will, upon return
	 * of the creation method, invoke the {@link #restoreFromXML} method.
	 * 
	 * @param ctx {@link IXMLSerializationContext} to use
	 * @param elmData the {@link Element} to restore state from or <code>null</code>
	 * @throws XMLSerializationException
	 */	
	public void restoreFromXML(IXMLSerializationContext ctx, Element elmData)
	throws XMLSerializationException;
	
}
