/*
 * Models a named, typed test difference with two properties, Name and Type, stored in m_name and
 * m_type. It offers copying through Clone, newCopy and a copy constructor. The nested
 * TestDifferenceAttrib describes the class to a reflection-style layer: it registers the type,
 * properties, fields, constructors and methods under string names. It also provides callbacks that
 * report the XML and debugger attributes on each member. _GetType returns the shared metadata
 * instance only for exact TestDifference objects. Every registered accessor or callback name must
 * match a real method, so renames need the strings updated in step.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.ICloneable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;

public class TestDifference extends system.Object implements Cloneable, ICloneable, ITypeableImplementable{

	  public static final long serialVersionUID = 13303790L;
	  public static final long versionSignature = 1592598101L;

	  /**
	   * Cache for the Class object that _GetType resolves by name; it is set on the first call.
	   */
	  private static Class thisClass;

	  /**
	   * Backing field for Name; it is protected, and the metadata registers it under the literal
	   * "m_name".
	   */
	  protected String m_name;
	  /**
	   * Held as a plain int, yet createFieldData and createPropertyData describe it as
	   * TestDifferenceEnum, so the metadata reports an enum type for an int field.
	   */
	  protected int m_type;
	
	  public TestDifference()
	  {
		  super();
		  // m_name is not assigned and stays null, so get_Name on a fresh object returns null.
		  m_type = 0;
	  }
	  
	  /**
	   * Copy constructor behind newCopy. With no explicit super call, Java runs the no-argument
	   * system.Object constructor first, then copies both fields; the String reference is shared.
	   */
	  public TestDifference(TestDifference t)
	  {
		  m_name  = t.m_name;
		  m_type = t.m_type;
	  }
	  
	  /**
	    * Makes a copy of this object.
	    * @return Object
	    */
	  public final Object Clone()
	  {
		Object result = null;
	    result = TestDifference.newCopy(this);
	    return result;
	  }
	  
	  /**
	   * Registered as the getter of the Name property; it returns null until set_Name is called or
	   * a copy source had a name.
	   */
	  public String get_Name()
	  {
	    String result = null;
	    result = m_name;
	    return result;
	  }

	  /**
	   * Accepts null with no check.
	   */
	  public void set_Name(String value)
	  {
	    m_name = value;
	  }

	  /**
	   * Registered as the getter of the Type property, typed as TestDifferenceEnum in the
	   * metadata.
	   */
	  public int get_Type()
	  {
		  int result = 0;
	    result = m_type;
	    return result;
	  }

	  /**
	   * Accepts any int; no range check ties it to the enum values.
	   */
	  public void set_Type(int value)
	  {
	    m_type = value;
	  }
	  
	  /**
	   * Returns the type metadata only for this exact class; subclasses get null.
	   */
	  public Type _GetType() throws ClassNotFoundException
	  {
	      // Lazy lookup; a ClassNotFoundException from Class.forName reaches the caller.
	      if (thisClass == null)
	      {
	          thisClass = Class.forName("Prilafen.DataObjects.Scripts.TestDifference");
	      }
	      // The Class comparison is by reference, which works because one loader holds one Class
	      // object per class.
	      return thisClass == getClass() ? TestDifferenceAttrib._INSTANCE : null;
	  }
	  
	  public TestDifference(ITypeable typeable)
	  {
	      // Hands the ITypeable to the base class; m_name stays null and m_type stays 0 by Java
	      // default.
	      super(typeable);
	  }
	  
	  public static TestDifference newCopy(TestDifference source)
	  {
	      TestDifference sh;
	      // Builds the copy with the copy constructor, so both fields come from source.
	      sh = new TestDifference(source);
	      return sh;
	  }

	/**
	 * Type metadata of TestDifference. The attribute methods are looked up by the
	 * names registered in the create*Data methods.
	 */
	public static class TestDifferenceAttrib extends TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1592598101L;

	    /**
	     * Shared metadata instance returned by _GetType.
	     */
	    public static final TestDifferenceAttrib _INSTANCE = TestDifferenceAttrib.newInstance();
	    
	    public TestDifferenceAttrib()
	    {
	    }
	    
	    public TestDifferenceAttrib(ITypeable typeable)
	    {
	        super(typeable);
	    }
	    
	    public static TestDifferenceAttrib newInstance()
	    {
	        return new TestDifferenceAttrib();
	    }
	    
	    public void createTypeData()
	    {
	        // The last argument is null, unlike in PropertyTest, where it names a type-attribute
	        // method; TestDifference defines no type-level attribute callback.
	        addTypeData("Prilafen.DataObjects.Scripts.TestDifference", "Framework", 1048577, null);
	    }
	    
	    public void createPropertyData()
	    {
	        // Links Name to its accessors and to the attribute callback propAttr_1 by name.
	        addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
	        // Links Type to get_Type, set_Type and propAttr_2, and declares its type as
	        // TestDifferenceEnum even though the accessors use int.
	        addPropertyData("Type", "Prilafen.DataObjects.TestDifferenceEnum", 0, "get_Type", "set_Type", null, "propAttr_2");
	    }
	    
	    public void createFieldData()
	    {
	        // Both fields use the same modifier code, 4, matching their shared protected
	        // declaration in Java.
	        addFieldData("m_name", "System.String", 4, null);
	        addFieldData("m_type", "Prilafen.DataObjects.TestDifferenceEnum", 4, null);
	    }
	    
	    public void createConstructorData()
	    {
	        // Index 0 of each parameter array is left null and parameters start at index 1. That
	        // gives a one-slot array for the no-argument constructor and a two-slot array for the
	        // copy constructor with "t".
	        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
	        ParameterInfo[] args1 = new ParameterInfo[2];
	        args1[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.TestDifference", 1, 0);
	        addConstructorData(".ctor", 6278, 0, null, null, args1);
	    }
	    
	    public void createMethodData()
	    {
	        // Index 0 carries the return type and parameters follow from index 1. The getters fill
	        // slot 0 with their return type, while the setters leave slot 0 null and put "value"
	        // in slot 1.
	        ParameterInfo[] args0 = new ParameterInfo[1];
	        args0[0] = createParameterInfo(null, "System.Object", 0, 0);
	        addMethodData("Clone", null, 486, 0, null, null, args0);
	        ParameterInfo[] args1 = new ParameterInfo[1];
	        args1[0] = createParameterInfo(null, "System.String", 0, 0);
	        // Maps get_Name to methodAttr_2 and set_Name to methodAttr_3. Below, get_Type maps to
	        // methodAttr_4 and set_Type to methodAttr_5, so the callback numbers do not follow the
	        // order of the code.
	        addMethodData("get_Name", null, 2182, 0, "methodAttr_2", null, args1);
	        ParameterInfo[] args2 = new ParameterInfo[2];
	        args2[1] = createParameterInfo("value", "System.String", 1, 0);
	        addMethodData("set_Name", null, 2182, 0, "methodAttr_3", null, args2);
	        ParameterInfo[] args3 = new ParameterInfo[1];
	        args3[0] = createParameterInfo(null, "Prilafen.DataObjects.TestDifferenceEnum", 0, 0);
	        addMethodData("get_Type", null, 2182, 0, "methodAttr_4", null, args3);
	        ParameterInfo[] args4 = new ParameterInfo[2];
	        args4[1] = createParameterInfo("value", "Prilafen.DataObjects.TestDifferenceEnum", 1, 0);
	        addMethodData("set_Type", null, 2182, 0, "methodAttr_5", null, args4);
	    }
	    
	    public void createEventData()
	    {
	    }
	    
	    /**
	     * Factory methods used by the attribute callbacks; each call returns a new attribute
	     * object, so no instance is shared between callers.
	     */
	    public static XmlAttributeAttribute newXmlAttributeAttribute(String name)
	    {
	        return (new XmlAttributeAttribute(name));
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute2()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute3()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute4()
	    {
	        return (new DebuggerHiddenAttribute());
	    }
	    
	    public static XmlAttributeAttribute newXmlAttributeAttribute2(String name)
	    {
	        return (new XmlAttributeAttribute(name));
	    }
	    
	    /**
	     * One lazily filled Type cache per attribute callback; several caches resolve the same
	     * attribute class independently.
	     */
	    private static Type xmlAttributeAttributeType;
	    private static Type debuggerHiddenAttributeType;
	    private static Type debuggerHiddenAttributeType2;
	    private static Type debuggerHiddenAttributeType3;
	    private static Type debuggerHiddenAttributeType4;
	    private static Type xmlAttributeAttributeType2;

	    // Name property attributes
	    public Object[] propAttr_1(Type attribType, boolean isDefined)
	    {
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (xmlAttributeAttributeType == null)
	            {
	                // Converts the .NET-style name to a Java class name, loads it, and caches the
	                // Type for later calls.
	                xmlAttributeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newXmlAttributeAttribute("name");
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
	            // Failures such as a missing class leave through rethrow without being wrapped.
	            throw rethrow(thrown);
	        }
	    }
	    
	    // get_Type attributes
	    public Object[] methodAttr_4(Type attribType, boolean isDefined)
	    {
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
	    
	    // set_Type attributes
	    public Object[] methodAttr_5(Type attribType, boolean isDefined)
	    {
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
	    
	    // Type property attributes
	    public Object[] propAttr_2(Type attribType, boolean isDefined)
	    {
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (xmlAttributeAttributeType2 == null)
	            {
	                xmlAttributeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType2)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newXmlAttributeAttribute2("type");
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
	    
	    // get_Name attributes
	    public Object[] methodAttr_2(Type attribType, boolean isDefined)
	    {
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (debuggerHiddenAttributeType3 == null)
	            {
	                debuggerHiddenAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType3)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newDebuggerHiddenAttribute3();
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
	    
	    // set_Name attributes
	    public Object[] methodAttr_3(Type attribType, boolean isDefined)
	    {
	        try
	        {
	            Object[] attribs = null;
	            attribs = new Object[1];
	            if (debuggerHiddenAttributeType4 == null)
	            {
	                debuggerHiddenAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	            }

	            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenAttributeType4)))
	            {
	                if (!isDefined)
	                {
	                    attribs[0] = newDebuggerHiddenAttribute4();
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
	        // The unchecked cast to T lets checked exceptions pass undeclared. Callers write
	        // "throw rethrow(...)" so the compiler sees the branch end, although this method
	        // itself never returns.
	        throw (T) thrown;
	    }
	}
}
