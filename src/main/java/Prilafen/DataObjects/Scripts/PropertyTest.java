/*
 * Models a script test that carries one string value, plus the reflection-style metadata that
 * describes it. PropertyTest keeps that value in m_value and can be built new, copied from another
 * PropertyTest, or converted from a plain Test. The nested PropertyTestAttrib registers type,
 * property, field, constructor and method descriptions by string name. It also supplies callbacks
 * that report the XML and debugger attributes attached to those members. _GetType hands out the
 * shared PropertyTestAttrib instance, and the registered names tie each member to its callback, so
 * a rename must also change the matching string.
 */
package Prilafen.DataObjects.Scripts;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.Serialization.XmlTextAttribute;

public class PropertyTest extends Test implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Cache for the Class object that _GetType resolves by name; it is filled on the first call
	 * and reused afterwards.
	 */
	private static Class thisClass;

	/**
	 * Backing field for the Value property; createFieldData registers it under the literal name
	 * "m_value", so a rename has to change that string as well.
	 */
	private String  m_value;
	
	
	public PropertyTest()
	{
		super();
		// Sets the inherited type code to 5, the same code the Test conversion constructor forces.
		m_type = 5;
		// Value starts as an empty string rather than null, so get_Value on a fresh object never
		// returns null.
		m_value = StringStaticWrapper.Empty;
	}
	
	/**
	 * Copy constructor used by newCopy, and so by Clone; unlike the Test overload it does not
	 * assign m_type here.
	 */
	public PropertyTest(PropertyTest t)
	{
		super(t);
		 // Strings are immutable, so the copy shares the same String instance without any later
		 // changes leaking between the two objects.
		 m_value = t.get_Value();
	}
	
	/**
	 * Turns a generic Test into a PropertyTest: whatever type code super(t) copied is overwritten
	 * with 5, and Value is reset to empty.
	 */
	public PropertyTest(Test t)
	{
		super(t);
		m_type = 5;
		m_value = StringStaticWrapper.Empty;
	}
	
	/**
	 * Makes a copy of this object.
	 * @return Object
	 */
	public Object Clone()
	{
		Object result = null;

		// Goes through newCopy and the copy constructor, so the result is always a plain
		// PropertyTest, even when Clone is called on a subclass instance.
		result = PropertyTest.newCopy(this);
		return result;
	}
	
	/**
	 * Getter registered under the name "get_Value" for the Value property; it returns null only
	 * after set_Value(null) or when built through the ITypeable constructor.
	 */
	public String get_Value()
	{
		String result = null;
		result = m_value;
		return result;
	}
	
	/**
	 * Stores the reference as given, with no null check.
	 */
	public void set_Value(String value) 
	{
		m_value = value;
	}
	
	/**
	 * Returns the type metadata only for this exact class; subclasses get null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// Resolves the class lazily on the first call; a ClassNotFoundException from Class.forName
		// propagates to the caller.
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.Scripts.PropertyTest");
		}
		// A reference comparison is enough because a class loader holds one Class object per
		// class.
		return thisClass == getClass() ? PropertyTestAttrib._INSTANCE : null;
	}
	
	public PropertyTest(ITypeable typeable)
	{
		// Passes only the ITypeable on; m_value is not assigned here and stays null.
		super(typeable);
	}
	
	public static PropertyTest newCopy(PropertyTest source)
	{
		PropertyTest sh;
		// Builds the new object through the copy constructor, so m_value is copied from source.
		sh = new PropertyTest(source);

		return sh;
	}
	

	/**
	 * Type metadata of PropertyTest. The attribute methods are looked up by the
	 * names registered in the create*Data methods.
	 */
	public static class PropertyTestAttrib extends TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1592598101L;
	
	    /**
	     * The shared metadata instance that _GetType returns.
	     */
	    public static final PropertyTestAttrib _INSTANCE = PropertyTestAttrib.newInstance();
	    
	    public PropertyTestAttrib()
	    {
	    }
	    
	    public PropertyTestAttrib(ITypeable typeable)
	    {
	        super(typeable);
	    }
	    
	    public static PropertyTestAttrib newInstance()
	    {
	        return new PropertyTestAttrib();
	    }
	    
	    public void createTypeData()
	    {
	        // The last argument, "PropertyTest", matches the name of the method below that
	        // supplies type-level attributes.
	        addTypeData("Prilafen.DataObjects.Scripts.PropertyTest", "Framework", 1048577, "PropertyTest");
	    }
	    
	    public void createPropertyData()
	    {
	        // Ties the Value property to its getter, setter and attribute method purely by name,
	        // so each string must match a real method.
	        addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, "propAttr_1");
	    }
	    
	    public void createFieldData()
	    {
	        addFieldData("m_value", "System.String", 1, null);
	    }
	    
	    public void createConstructorData()
	    {
	        // Each entry takes a parameter array in which index 0 is left null and the parameters
	        // follow from index 1. The no-argument constructor therefore gets a one-slot array,
	        // and each one-argument overload gets a two-slot array.
	        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
	        ParameterInfo[] args1 = new ParameterInfo[2];
	        args1[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.PropertyTest", 1, 0);
	        addConstructorData(".ctor", 6278, 0, null, null, args1);
	        ParameterInfo[] args2 = new ParameterInfo[2];
	        args2[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.Test", 1, 0);
	        addConstructorData(".ctor", 6278, 0, null, null, args2);
	    }
	    
	    public void createMethodData()
	    {
	        // For methods, index 0 holds the return type and parameters start at index 1: Clone
	        // returns System.Object, get_Value returns System.String, and set_Value leaves slot 0
	        // null and takes "value" in slot 1.
	        ParameterInfo[] args0 = new ParameterInfo[1];
	        args0[0] = createParameterInfo(null, "System.Object", 0, 0);
	        addMethodData("Clone", null, 198, 0, null, null, args0);
	        ParameterInfo[] args1 = new ParameterInfo[1];
	        args1[0] = createParameterInfo(null, "System.String", 0, 0);
	        addMethodData("get_Value", null, 2182, 0, "methodAttr_2", null, args1);
	        ParameterInfo[] args2 = new ParameterInfo[2];
	        args2[1] = createParameterInfo("value", "System.String", 1, 0);
	        addMethodData("set_Value", null, 2182, 0, "methodAttr_3", null, args2);
	    }
	    
	    public void createEventData()
	    {
	    }
	    
	    public static XmlRootAttribute newXmlRootAttribute(String name)
	    {
	        return (new XmlRootAttribute(name));
	    }
	    
	    public static XmlTextAttribute newXmlTextAttribute()
	    {
	        return (new XmlTextAttribute());
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute2()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    /**
	     * Each lazily resolved attribute Type is cached once per attribute method.
	     */
	    private static Type xmlRootAttributeType;
	    private static Type debuggerHiddenAttributeType;
	    private static Type debuggerHiddenAttributeType2;
	    private static Type xmlTextAttributeType;

	    // type attributes
	    public Object[] PropertyTest(Type attribType, boolean isDefined)
	    {
	        // Type-level attribute callback. When attribType is assignable from XmlRootAttribute,
	        // it returns an XmlRootAttribute named "PropertyTest" with its namespace set if
	        // isDefined is false, or boxed true if isDefined is true. Otherwise slot 0 stays null.
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (xmlRootAttributeType == null)
	            {
	                // Maps the .NET-style name to a Java class name, loads it, and caches the
	                // resulting Type for later calls.
	                xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newXmlRootAttribute("PropertyTest");
	                    ((XmlRootAttribute)attribs[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
	                }
	                else {
	                    if (attribType != null)
	                    {
	                        attribs[0] = Boxer.Box(true);
	                    }
	                }
	            }
	            return (attribs);
	        }
	        catch (Throwable thrown)
	        {
	            // Any failure, such as ClassNotFoundException from the lookup above, leaves here
	            // unchanged through rethrow.
	            throw rethrow(thrown);
	        }
	    }
	    
	    // get_Value attributes
	    public Object[] methodAttr_2(Type attribType, boolean isDefined)
	    {
	        // Attribute callback registered for get_Value. It follows the same pattern as the type
	        // callback but checks against DebuggerHiddenAttribute and returns a new instance of
	        // it.
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (debuggerHiddenAttributeType == null)
	            {
	                debuggerHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newDebuggerHiddenAttribute();
	                }
	                else {
	                    if (attribType != null)
	                    {
	                        attribs[0] = Boxer.Box(true);
	                    }
	                }
	            }
	            return (attribs);
	        }
	        catch (Throwable thrown)
	        {
	            throw rethrow(thrown);
	        }
	    }
	    
	    // Value property attributes
	    public Object[] propAttr_1(Type attribType, boolean isDefined)
	    {
	        // Attribute callback registered for the Value property. It marks the property with
	        // XmlTextAttribute, returning a new instance or boxed true depending on isDefined.
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (xmlTextAttributeType == null)
	            {
	                xmlTextAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlTextAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlTextAttributeType)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newXmlTextAttribute();
	                }
	                else {
	                    if (attribType != null)
	                    {
	                        attribs[0] = Boxer.Box(true);
	                    }
	                }
	            }
	            return (attribs);
	        }
	        catch (Throwable thrown)
	        {
	            throw rethrow(thrown);
	        }
	    }
	    
	    // set_Value attributes
	    public Object[] methodAttr_3(Type attribType, boolean isDefined)
	    {
	        // Attribute callback registered for set_Value. It has its own cache field and factory
	        // but the same DebuggerHiddenAttribute result as methodAttr_2.
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (debuggerHiddenAttributeType2 == null)
	            {
	                debuggerHiddenAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType2)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newDebuggerHiddenAttribute2();
	                }
	                else {
	                    if (attribType != null)
	                    {
	                        attribs[0] = Boxer.Box(true);
	                    }
	                }
	            }
	            return (attribs);
	        }
	        catch (Throwable thrown)
	        {
	            throw rethrow(thrown);
	        }
	    }
	    
	    // rethrows checked exceptions without declaring them
	    @SuppressWarnings("unchecked")
	    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	    {
	        // The unchecked cast lets a checked Throwable escape without a throws clause. Callers
	        // write "throw rethrow(...)", so the compiler treats the path as ending, even though
	        // this method never actually returns.
	        throw (T) thrown;
	    }
	}
}
