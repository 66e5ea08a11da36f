/*
 * Represents a forwarded event as an AppEvent subtype with no fields of its own, so copying relies
 * entirely on the inherited DeepCopy. Clone goes through createCopy to the copy constructor, which
 * always yields a plain ForwardEvent. The nested ForwardEventAttrib publishes metadata for Clone
 * and both constructors, and it supplies an XmlRoot attribute naming the serialized root element
 * ForwardEvent in a fixed namespace.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

/** 
 Encapsulates information needed to forward an event.
*/
public class ForwardEvent extends AppEvent implements Cloneable, ITypeableImplementable { 
	/**
	  Constructor, create a new Forward event
	  */
	public ForwardEvent() {}
	
	/**
	  Constructor, creates a new Forward event and copies the properties of another
	  Forward event.

	  @param forward The Forward to copy.
	*/
	public ForwardEvent(ForwardEvent forward) {
		// All copying is done by the inherited DeepCopy; ForwardEvent declares no fields of its
		// own that would need copying here.
		DeepCopy(forward) ;
	}
	
	/**
	  Creates a copy of this ForwardEvent.

	  @return The ForwardEvent clone.
	*/
	public Object Clone () {
		Object result = null ;
		// Goes through createCopy, so a subclass calling Clone still gets a plain ForwardEvent,
		// not an instance of its own class.
		result = createCopy( this ) ;
		return result ;
	}
	
	public static class ForwardEventAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		static private Type xmlRootAttributeType;
		public ForwardEventAttrib() {}
		public ForwardEventAttrib(ITypeable proxy) { super(proxy); }
		
		public static final ForwardEventAttrib _INSTANCE = createAttrib();
		public static ForwardEventAttrib createAttrib () {return new ForwardEventAttrib(); }
		public void createMethodData()
		{
			int attributes;			
			
			attributes = 198;			
			ParameterInfo[] params = new ParameterInfo[] { null};
			params[0] = createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("Clone", null, attributes, 0, null, null, params);
		}
		public void createConstructorData()
		{
			int attributes;			

			attributes = 6278;
			addConstructorData(".ctor", attributes, 0, null, null, new ParameterInfo[] { null});
			
			attributes = 6278;
			ParameterInfo[] params = new ParameterInfo[] { null, null};
			// Registers the copy constructor; reflection reports its parameter as e, not as the
			// Java name forward.
			params[1] = createParameterInfo("e", "Prilafen.DataObjects.Scripts.ForwardEvent", 1, 0);
			addConstructorData(".ctor", attributes, 0, null, null, params);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			int typeAttribute;
		    typeAttribute = 1048577;
			addTypeData("Prilafen.DataObjects.Scripts.ForwardEvent", "Framework", 
				typeAttribute, "ForwardEvent");
		}
		
		// class attributes, looked up by name from the type data
		public Object[] ForwardEvent(Type attributeType, boolean create)
		{
			try {
			Object[] objAttrib = null;
			objAttrib = new Object[1];
			if (xmlRootAttributeType == null)
				xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));

			// The else binds to the inner if: a matching type with create false yields an
			// XmlRootAttribute named ForwardEvent with its namespace set, create true yields a
			// boxed true, and any other type leaves the slot null.
			if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
	        if (create == false)
			{
            objAttrib[0] = createXmlRoot("ForwardEvent");
			((XmlRootAttribute)objAttrib[0]).set_Namespace("http://www.vendor.example/Script/3000/");
			}
		else if (attributeType != null)
            objAttrib[0] = Boxer.Box(true);
		
			return objAttrib;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}
		
		public static XmlRootAttribute createXmlRoot(String name)
		{
			return new XmlRootAttribute(name);
		}
		
		// rethrows any exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T) thrown;
		}
		
	}
	private static Class thisClass;
    
	public Type _GetType() throws ClassNotFoundException
	{
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.ForwardEvent");
        // ForwardEvent is not final, so an instance of a subclass gets null here unless that
        // subclass overrides _GetType.
        if (thisClass != getClass())
            return null;
        else
            return ForwardEventAttrib._INSTANCE;
	}
	
	public ForwardEvent(ITypeable proxy)
	{
		super(proxy);
	}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * The single entry point for copying, used by Clone.
	 */
	public static ForwardEvent createCopy(ForwardEvent forward) {
		return new ForwardEvent(forward) ;
	}
}
