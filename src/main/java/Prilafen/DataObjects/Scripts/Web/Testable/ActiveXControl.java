/*
 * Models an embedded control in a web test script as four text attributes (x, y, width and
 * height). These are filled from a DOM element or copied from another instance, and the control is
 * compared and reported by position only. The nested ActiveXControlAttrib supplies reflection
 * metadata. Its create*Data methods register methods, constructors, properties and fields by name,
 * and they refer by string to attribute-provider methods (methodAttr_n, propAttr_n, and one named
 * after the class). Each provider lazily resolves an attribute Type, caches it in a static field,
 * and answers with either a fresh attribute object or a boxed true. _GetType hands out the single
 * eagerly built _INSTANCE, and only for objects whose runtime class is exactly ActiveXControl.
 */
package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.TestableObject;
import Prilafen.Services.IOptions;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public class ActiveXControl extends EmbeddedObject implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  /**
   * Cached Class object for this type, resolved by name on the first _GetType call and reused
   * afterwards so later calls skip Class.forName.
   */
  private static Class thisClass;
  
  /**
   * These names match the string literals the DOM constructor reads and the XML attribute names
   * the propAttr providers give, so a rename must change all three places together.
   */
  private static final String PROPERTY_X = "x";
  private static final String PROPERTY_Y = "y";
  private static final String PROPERTY_WIDTH = "width";
  private static final String PROPERTY_HEIGHT = "height";
  /**
   * Held as raw text with no parsing or range check; each stays null when never set or when the
   * DOM element lacked the attribute.
   */
  private String m_x;
  private String m_y;
  private String m_height;
  private String m_width;
  
  /**
   * Leaves all four position and size fields null.
   */
  public ActiveXControl() {}
  
  /**
   * Copies the four values through the source's getters after the base copy; whatever
   * EmbeddedObject copies is decided by its own constructor.
   */
  public ActiveXControl(ActiveXControl l)
  {
    super(l);
    m_x = l.get_X();
    m_y = l.get_Y();
    m_width = l.get_Width();
    m_height = l.get_Height();
  }
  
  /**
   * Reads only the attributes the element actually has, so for example an element with just x and
   * y leaves width and height null.
   */
  public ActiveXControl(IDomElement t)
  {
    super(t);
    // The Contains guard keeps GetAttribute from being called for a missing name, and the
    // attribute order here has no effect on the result.
    if (t.Contains("width")) {
      // GetAttribute returns an object, which ObjectStaticWrapper.toString turns into the stored
      // text.
      m_width = ObjectStaticWrapper.toString(t.GetAttribute("width"));
    }
    if (t.Contains("height")) {
      m_height = ObjectStaticWrapper.toString(t.GetAttribute("height"));
    }
    if (t.Contains("x")) {
      m_x = ObjectStaticWrapper.toString(t.GetAttribute("x"));
    }
    if (t.Contains("y")) {
      m_y = ObjectStaticWrapper.toString(t.GetAttribute("y"));
    }
  }
  
  /**
   * Delegates to the static copy helper, so a clone is built by the copy constructor and gets the
   * same four values.
   */
  public Object Clone()
  {
    Object result = null;
    
    result = copy(this);
    return result;
  }
  
  /**
   * Plain accessor with no defaulting, so callers must expect null when the value was never
   * supplied.
   */
  public String get_X()
  {
    String result = null;
    
    result = m_x;
    return result;
  }
  
  /**
   * Stores the value as given; null and non-numeric text are accepted.
   */
  public void set_X(String value)
  {
    m_x = value;
  }
  
  public String get_Y()
  {
    String result = null;
    
    result = m_y;
    return result;
  }
  
  public void set_Y(String value)
  {
    m_y = value;
  }
  
  public String get_Width()
  {
    String result = null;
    
    result = m_width;
    return result;
  }
  
  public void set_Width(String value)
  {
    m_width = value;
  }
  
  public String get_Height()
  {
    String result = null;
    
    result = m_height;
    return result;
  }
  
  public void set_Height(String value)
  {
    m_height = value;
  }
  
  /**
   * Always reports the same fixed code; the metadata registers this getter as returning a
   * ContentTypeEnum.
   */
  public int get_ContentType()
  {
    int result = 0;
    
    result = 11;
    return result;
  }
  
  /**
   * Equality of recorded data, by position only: two controls at the same x and y are equal even
   * when width or height differ.
   */
  public boolean DataIsEqual(TestableObject obj, IOptions optionsService)
  {
    ActiveXControl otherObject = null;
    boolean result = false;
    
    // The cast throws ClassCastException when obj is not an ActiveXControl, so callers must pass
    // matching types.
    otherObject = (ActiveXControl)obj;
    // x is compared first and y only when x matches; for example x "10", y "20" against x "10", y
    // "25" gives false.
    result = StringStaticWrapper.op_Equality(m_x, otherObject.get_X()) ? StringStaticWrapper.op_Equality(m_y, otherObject.get_Y()) : false;
    return result;
  }
  
  /**
   * Fixed label for the existence check, paired with the position text from
   * ExistenceAttributeValue.
   */
  public String ExistenceAttributeName()
  {
    String result = null;
    
    result = "Position";
    return result;
  }
  
  public String ExistenceAttributeValue()
  {
    String result = null;
    
    // Joins the two coordinates with a comma and space, so x "10" and y "20" give "10, 20".
    result = StringStaticWrapper.Concat(m_x, ", ", m_y);
    return result;
  }
  
  /**
   * Resolves the class lazily and throws ClassNotFoundException only if that name lookup fails.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Testable.ActiveXControl");
    }
    // Type info is only supplied for this exact class, not for subclasses
    boolean isExactType = (thisClass == getClass());
    if (isExactType) {
      return ActiveXControl.ActiveXControlAttrib._INSTANCE;
    }
    return null;
  }
  
  /**
   * Hands the typeable to the base constructor and sets none of the four fields, which stay null.
   */
  public ActiveXControl(ITypeable typeable)
  {
    super(typeable);
  }
  
  /**
   * Static copy used by Clone, building a new instance through the copy constructor.
   */
  public static ActiveXControl copy(ActiveXControl source)
  {
    ActiveXControl dest = new ActiveXControl(source);
    return dest;
  }
  
  /**
   * Reflection description of ActiveXControl: the base TypeInfo calls the create*Data methods to
   * register members, and attribute lookups reach the provider methods below by the names given
   * there.
   */
  public static class ActiveXControlAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    
    /**
     * Built once when the nested class is initialized; _GetType returns this shared instance
     * rather than a new one.
     */
    public static final ActiveXControlAttrib _INSTANCE = createInstance();
    
    /**
     * Cached Type of XmlRootAttribute for the class-level provider, resolved on first use.
     */
    private static Type xmlRootAttributeType;
    
    /**
     * Each accessor's provider keeps its own cached DebuggerHiddenAttribute Type, resolved
     * separately on that provider's first call.
     */
    private static Type getXHiddenAttributeType;
    
    private static Type setXHiddenAttributeType;
    
    private static Type getYHiddenAttributeType;
    private static Type setYHiddenAttributeType;
    
    private static Type getWidthHiddenAttributeType;
    
    private static Type setWidthHiddenAttributeType;
    
    private static Type getHeightHiddenAttributeType;
    
    private static Type setHeightHiddenAttributeType;
    
    /**
     * Cached XmlAttributeAttribute Types for the four text properties, one per provider.
     */
    private static Type xAttributeType;
    
    private static Type yAttributeType;
    private static Type widthAttributeType;
    private static Type heightAttributeType;
    /**
     * Cached XmlIgnoreAttribute Type used by the ContentType property provider.
     */
    private static Type xmlIgnoreAttributeType;
    
    public ActiveXControlAttrib() {}
    
    /**
     * Registers each public method with a parameter array in which slot 0 describes the return
     * type and later slots the real parameters.
     */
    public void createMethodData()
    {
      ParameterInfo[] methodParameters = new ParameterInfo[1];
      
      // Clone registers a System.Object return and passes null as its provider name, so it carries
      // no custom attributes.
      methodParameters[0] = createParameterInfo(null, "System.Object", 0, 0);
      addMethodData("Clone", null, 198, 0, null, null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      // The provider name "methodAttr_2" is resolved later by name, so renaming that method breaks
      // the link silently.
      addMethodData("get_X", null, 2182, 0, "methodAttr_2", null, methodParameters);
      // A setter needs two slots: slot 0 stays null because nothing is returned, and slot 1 holds
      // the value parameter at position 1.
      methodParameters = new ParameterInfo[2];
      
      methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_X", null, 2182, 0, "methodAttr_3", null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Y", null, 2182, 0, "methodAttr_4", null, methodParameters);
      methodParameters = new ParameterInfo[2];
      
      methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Y", null, 2182, 0, "methodAttr_5", null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Width", null, 2182, 0, "methodAttr_6", null, methodParameters);
      methodParameters = new ParameterInfo[2];
      
      methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Width", null, 2182, 0, "methodAttr_7", null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Height", null, 2182, 0, "methodAttr_8", null, methodParameters);
      methodParameters = new ParameterInfo[2];
      
      methodParameters[1] = createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Height", null, 2182, 0, "methodAttr_9", null, methodParameters);
      methodParameters = new ParameterInfo[1];
      // ContentType is described with the enum type even though the Java getter returns an int.
      methodParameters[0] = createParameterInfo(null, "Prilafen.DataObjects.ContentTypeEnum", 0, 0);
      addMethodData("get_ContentType", null, 2246, 0, null, null, methodParameters);
      // DataIsEqual takes three slots: the Boolean return at 0, then obj at position 1 and
      // optionsService at position 2.
      methodParameters = new ParameterInfo[3];
      
      methodParameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      methodParameters[1] = createParameterInfo("obj", "Prilafen.DataObjects.Scripts.TestableObject", 1, 0);
      methodParameters[2] = createParameterInfo("optionsService", "Prilafen.Services.IOptions", 2, 0);
      addMethodData("DataIsEqual", null, 198, 0, null, null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("ExistenceAttributeName", null, 198, 0, null, null, methodParameters);
      methodParameters = new ParameterInfo[1];
      methodParameters[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("ExistenceAttributeValue", null, 198, 0, null, null, methodParameters);
    }
    
    /**
     * Registers constructors under the name ".ctor", with slot 0 left empty in each parameter
     * array.
     */
    public void createConstructorData()
    {
      ParameterInfo[] constructorParameters = null;
      // The parameterless constructor gets a one-slot array holding only the empty slot 0.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
      constructorParameters = new ParameterInfo[2];
      
      // Copy constructor parameter l sits at slot 1, position 1.
      constructorParameters[1] = createParameterInfo("l", "Prilafen.DataObjects.Scripts.Web.Testable.ActiveXControl", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
      constructorParameters = new ParameterInfo[2];
      // DOM constructor parameter t sits at slot 1, position 1.
      constructorParameters[1] = createParameterInfo("t", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
    }
    
    /**
     * Links each property to its getter and setter by method name and to its attribute provider by
     * name.
     */
    public void createPropertyData()
    {
      addPropertyData("X", "System.String", 0, "get_X", "set_X", null, "propAttr_1");
      addPropertyData("Y", "System.String", 0, "get_Y", "set_Y", null, "propAttr_2");
      addPropertyData("Width", "System.String", 0, "get_Width", "set_Width", null, "propAttr_3");
      addPropertyData("Height", "System.String", 0, "get_Height", "set_Height", null, "propAttr_4");
      // ContentType has no setter, so it is registered as read-only, and its provider marks it to
      // be skipped by XML serialization.
      addPropertyData("ContentType", "Prilafen.DataObjects.ContentTypeEnum", 0, "get_ContentType", null, null, "propAttr_5");
    }
    
    /**
     * The type has no events to register.
     */
    public void createEventData() {}
    
    /**
     * Registers the four name constants and the four backing fields in declaration order, height
     * before width.
     */
    public void createFieldData()
    {
      addFieldData("PROPERTY_X", "System.String", 32849, null);
      addFieldData("PROPERTY_Y", "System.String", 32849, null);
      addFieldData("PROPERTY_WIDTH", "System.String", 32849, null);
      addFieldData("PROPERTY_HEIGHT", "System.String", 32849, null);
      addFieldData("m_x", "System.String", 1, null);
      addFieldData("m_y", "System.String", 1, null);
      addFieldData("m_height", "System.String", 1, null);
      addFieldData("m_width", "System.String", 1, null);
    }
    
    /**
     * The last argument, the short type name, is also the name of the class-level attribute
     * provider method below.
     */
    public void createTypeData()
    {
      addTypeData("Prilafen.DataObjects.Scripts.Web.Testable.ActiveXControl", "Framework", 1048577, "ActiveXControl");
    }
    
    /**
     * Passes the typeable to TypeInfo and sets nothing here.
     */
    public ActiveXControlAttrib(ITypeable typeable)
    {
      super(typeable);
    }
    
    // Class-level attributes; looked up by the type name given in createTypeData
    public Object[] ActiveXControl(Type attribType, boolean isDefined)
    {
      try
      {
        // One result slot; it stays null when the requested attribute type does not match, which
        // tells the caller no such attribute exists.
        Object[] attributes = new Object[1];
        // The .NET attribute name is mapped to a Java class name, loaded once, and cached.
        if (xmlRootAttributeType == null) {
          xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
        }
        // Matches when the requested type is XmlRootAttribute or one of its base types, so a broad
        // request also finds it.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
          // When isDefined is false the caller wants the attribute instance, an XmlRootAttribute
          // named "ActiveXControl" with its namespace set; when true a boxed true only reports
          // that it is present.
          if (!isDefined) {
            attributes[0] = createXmlRootAttribute("ActiveXControl");
            ((XmlRootAttribute)attributes[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        // Any failure, including a checked ClassNotFoundException from Class.forName, leaves the
        // method unchecked.
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for get_X, reporting DebuggerHiddenAttribute with the same match, create or
     * boxed-true steps as the class-level provider.
     */
    public Object[] methodAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (getXHiddenAttributeType == null) {
          getXHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getXHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createGetXHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for set_X, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (setXHiddenAttributeType == null) {
          setXHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setXHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createSetXHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for get_Y, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (getYHiddenAttributeType == null) {
          getYHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getYHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createGetYHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for set_Y, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (setYHiddenAttributeType == null) {
          setYHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setYHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createSetYHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for get_Width, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_6(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (getWidthHiddenAttributeType == null) {
          getWidthHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getWidthHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createGetWidthHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for set_Width, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_7(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (setWidthHiddenAttributeType == null) {
          setWidthHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setWidthHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createSetWidthHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for get_Height, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_8(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (getHeightHiddenAttributeType == null) {
          getHeightHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getHeightHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createGetHeightHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for set_Height, reporting DebuggerHiddenAttribute.
     */
    public Object[] methodAttr_9(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (setHeightHiddenAttributeType == null) {
          setHeightHiddenAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setHeightHiddenAttributeType))) {
          if (!isDefined) {
            attributes[0] = createSetHeightHiddenAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for property X, mapping it to the XML attribute "x", the same name the DOM
     * constructor reads.
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (xAttributeType == null) {
          xAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xAttributeType))) {
          if (!isDefined) {
            // A new attribute object is built on every non-isDefined request; nothing is cached
            // but the Type.
            attributes[0] = createXAttribute("x");
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for property Y, mapping it to the XML attribute "y".
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (yAttributeType == null) {
          yAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(yAttributeType))) {
          if (!isDefined) {
            attributes[0] = createYAttribute("y");
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for property Width, mapping it to the XML attribute "width".
     */
    public Object[] propAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (widthAttributeType == null) {
          widthAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(widthAttributeType))) {
          if (!isDefined) {
            attributes[0] = createWidthAttribute("width");
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for property Height, mapping it to the XML attribute "height".
     */
    public Object[] propAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (heightAttributeType == null) {
          heightAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(heightAttributeType))) {
          if (!isDefined) {
            attributes[0] = createHeightAttribute("height");
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Provider for property ContentType, which attaches XmlIgnoreAttribute so XML serialization
     * leaves the computed value out.
     */
    public Object[] propAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attributes = new Object[1];
        if (xmlIgnoreAttributeType == null) {
          xmlIgnoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
          if (!isDefined) {
            attributes[0] = createXmlIgnoreAttribute();
          } else if (attribType != null) {
            attributes[0] = Boxer.Box(true);
          }
        }
        return attributes;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    }
    
    /**
     * Factory used only by the static initializer of _INSTANCE.
     */
    public static ActiveXControlAttrib createInstance()
    {
      ActiveXControlAttrib activeXControlAttrib = new ActiveXControlAttrib();
      return activeXControlAttrib;
    }
    
    /**
     * Wraps the element name in a new XmlRootAttribute; the caller sets the namespace afterwards.
     */
    public static XmlRootAttribute createXmlRootAttribute(String elementName)
    {
      XmlRootAttribute rootAttribute = new XmlRootAttribute(elementName);
      return rootAttribute;
    }
    
    /**
     * Each factory returns a fresh DebuggerHiddenAttribute, so repeated lookups never share
     * attribute instances.
     */
    public static DebuggerHiddenAttribute createGetXHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createSetXHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createGetYHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createSetYHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createGetWidthHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createSetWidthHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createGetHeightHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    public static DebuggerHiddenAttribute createSetHeightHiddenAttribute()
    {
      DebuggerHiddenAttribute hiddenAttribute = new DebuggerHiddenAttribute();
      return hiddenAttribute;
    }
    
    /**
     * Builds an XmlAttributeAttribute for the given XML attribute name; the Y, Width and Height
     * factories below do the same.
     */
    public static XmlAttributeAttribute createXAttribute(String attributeName)
    {
      XmlAttributeAttribute attribute = new XmlAttributeAttribute(attributeName);
      return attribute;
    }
    
    public static XmlAttributeAttribute createYAttribute(String attributeName)
    {
      XmlAttributeAttribute attribute = new XmlAttributeAttribute(attributeName);
      return attribute;
    }
    
    public static XmlAttributeAttribute createWidthAttribute(String attributeName)
    {
      XmlAttributeAttribute attribute = new XmlAttributeAttribute(attributeName);
      return attribute;
    }
    
    public static XmlAttributeAttribute createHeightAttribute(String attributeName)
    {
      XmlAttributeAttribute attribute = new XmlAttributeAttribute(attributeName);
      return attribute;
    }
    
    /**
     * Returns a fresh XmlIgnoreAttribute for the ContentType provider.
     */
    public static XmlIgnoreAttribute createXmlIgnoreAttribute()
    {
      XmlIgnoreAttribute ignoreAttribute = new XmlIgnoreAttribute();
      return ignoreAttribute;
    }
    
    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
      // The unchecked cast to T lets checked exceptions pass undeclared; the RuntimeException
      // return type only lets callers write throw rethrow(t), and the method never actually
      // returns.
      throw (T)thrown;
    }
  }
}
