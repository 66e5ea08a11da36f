/*
 * Holds the settings of a page-text check (the search text, three flags and a search mode), with
 * constructors, a copy-based Clone and get_/set_ accessors, and pairs it with a nested TypeInfo
 * subclass that describes the class to the clr runtime. _GetType hands out the single descriptor
 * instance, but only for exact TextMatchingTest objects. The descriptor's create*Data methods
 * register methods, constructors, properties, fields and the type by name. Several of those
 * entries name an attribute accessor such as "methodAttr_2" or "propAttr_1", which are methods
 * further down that build attribute objects on request.
 */
package Prilafen.DataObjects.Scripts.Web.Test;

import Prilafen.DataObjects.Scripts.Property;
import Prilafen.DataObjects.Scripts.Test;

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
import system.Xml.Serialization.XmlRootAttribute;

/// <summary>
/// This test is designed to verify (or un-verify) the presence or absence of
/// specific text on the target page
/// </summary>
public class TextMatchingTest extends Test implements Cloneable, ITypeableImplementable
{
  // Fields
  private Property m_searchText;
  /**
   * When true, whitespace is meant to be skipped during the search. The default and Test
   * constructors set it to true, the ITypeable constructor leaves the Java default false, and the
   * copy constructor takes the source's value.
   */
  private boolean m_ignoreWhitespace;
  private boolean m_ignoreTags;
  private boolean m_matchCase;
  /**
   * Held as a plain int, while the descriptor reports both this field and the SearchMode property
   * as TextMatchingEnum. The set_SearchMode setter stores any int without a range check.
   */
  private int m_searchMode;

  // Constructors
  public TextMatchingTest()
  {
    // Assigns the inherited m_type slot with the kind code for this test class; the Test-based
    // constructor repeats the same assignment.
    m_type = 8;
    // Starts with an empty-string Property rather than null, so get_SearchText on a freshly built
    // test returns an object.
    m_searchText = createProperty(StringStaticWrapper.Empty);
    m_ignoreWhitespace = true;
    m_ignoreTags = true;
    m_matchCase = true;
    m_searchMode = 0;
  }
  
  /**
   * Copy constructor used by Clone. The base state, including m_type, comes from super(t), and the
   * four value fields are copied directly.
   */
  public TextMatchingTest(TextMatchingTest t)
  {
    super(t);
    // Stores the result of Clone() on the source's search text instead of the source's reference,
    // so the new test holds a different Property object. A null search text on the source makes
    // this line throw a NullPointerException.
    m_searchText = (Property) t.get_SearchText().Clone();
    m_ignoreWhitespace = t.get_IgnoreWhitespace();
    m_ignoreTags = t.get_IgnoreTags();
    m_matchCase = t.get_MatchCase();
    m_searchMode = t.get_SearchMode();
  }
  
  /**
   * Converts a generic Test: super(t) carries over the base state, then m_type and every field of
   * this class are reset to the same defaults as the no-argument constructor. Nothing
   * text-specific can be read from a plain Test.
   */
  public TextMatchingTest(Test t)
  {
    super(t);
    // Overwrites whatever kind code super(t) copied from the source, so the result always reports
    // this class's code.
    m_type = 8;
    m_searchText = createProperty(StringStaticWrapper.Empty);
    m_ignoreWhitespace = true;
    m_ignoreTags = true;
    m_matchCase = true;
    m_searchMode = 0;
  }
  
  // Methods
  public Object Clone()
  {
    Object result = null;
    // Goes through the copy constructor via newTextMatchingTest, so the clone has the same flags
    // and mode and its own Property from SearchText.Clone().
    result = newTextMatchingTest(this);
    return result;
  }
  
  // Getters/setters
  /// <summary>
  /// Gets or sets a flag that determines whether this test will ignore 
  /// whitespace during a search
  /// </summary>
  public boolean get_IgnoreWhitespace()
  {
    // The local starts at false and is immediately replaced by the field, so the returned value is
    // always m_ignoreWhitespace.
    boolean result = false;
    result = m_ignoreWhitespace;
    return result;
  }
  
  /**
   * Plain store with no side effects; nothing else in the class reacts to the change.
   */
  public void set_IgnoreWhitespace(boolean value)
  {
    m_ignoreWhitespace = value;
  }
  
  
  /// <summary>
  /// Gets or sets a flag that determines whether this test will ignore HTML
  /// and XML tags when searching for text
  /// </summary>
  public boolean get_IgnoreTags()
  {
    // Returns m_ignoreTags as it stands: true after the default or Test constructor, false after
    // the ITypeable constructor unless a setter changed it.
    boolean result = false;
    result = m_ignoreTags;
    return result;
  }
  
  /**
   * Plain store; the descriptor's propAttr_2 maps this property to the XML attribute "ignoreTags".
   */
  public void set_IgnoreTags(boolean value)
  {
    m_ignoreTags = value;
  }
  
  
  /// <summary>
  /// Gets or sets a flag that determines whether this test will perform a
  /// case-sensitive search for text
  /// </summary>
  public boolean get_MatchCase()
  {
    // Returns m_matchCase directly. A new test built by the default constructor matches case.
    boolean result = false;
    result = m_matchCase;
    return result;
  }
  
  /**
   * Plain store; the descriptor's propAttr_3 maps this property to the XML attribute "matchCase".
   */
  public void set_MatchCase(boolean value)
  {
    m_matchCase = value;
  }
  
  
  /// <summary>
  /// Gets or sets the text used to search the target web page during
  /// the test
  /// </summary>
  public Property get_SearchText()
  {
    // Returns the held reference itself, so changes a caller makes to the returned Property show
    // up in this test. It is null after the ITypeable constructor until set_SearchText is called.
    Property result = null;
    result = m_searchText;
    return result;
  }
  
  /**
   * Accepts null. A later Clone or copy constructor then throws, because the copy calls Clone() on
   * this value.
   */
  public void set_SearchText(Property value)
  {
    m_searchText = value;
  }
  
  
  /// <summary>
  /// Gets or sets the validation mode for this test.
  /// </summary>
  public int get_SearchMode()
  {
    // Returns the raw int. The default and Test constructors leave it at 0.
    int result = 0;
    result = m_searchMode;
    return result;
  }
  
  /**
   * No check against the enum's range: any int, negative values included, is stored as given.
   */
  public void set_SearchMode(int value)
  {
    m_searchMode = value;
  }
  
  
  /**
   * Runtime type lookup. It resolves and caches this class's Class object on the first call, then
   * returns the shared descriptor only when the receiver's class is exactly TextMatchingTest. A
   * subclass instance gets null.
   */
  public Type _GetType() throws ClassNotFoundException      
  {  
      Type ret = null;
      // The static cache is filled only once. After that, every call compares against the cached
      // Class without calling Class.forName again.
      if(thisClass == null)    
      {    
          // Loads by the literal fully qualified name. If the class is renamed or moved without
          // updating this string, a ClassNotFoundException reaches the caller.
          thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Test.TextMatchingTest");
      }    
      
      // Exact class comparison, not instanceof: for an object of a subclass the two Class objects
      // differ, so ret stays null.
      if (thisClass != this.getClass())    
      {    
        ret = null;    
      }    
      else    
      {    
        // Every call on an exact TextMatchingTest returns the same static descriptor object, not a
        // new one.
        ret = TextMatchingTestAttrib._INSTANCE;      
      }    
      
      return ret;   
  }
  
  /**
   * Passes the argument to the base class only. This class's fields keep the Java defaults: null
   * search text, all three flags false and mode 0.
   */
  public TextMatchingTest(ITypeable A_1)
  {
      super(A_1);
  }
  
  
  
  /**
   * Factory used by the default and Test constructors to wrap a string in a new Property.
   */
  public static Property createProperty(String A_0)
  {
      return new Property(A_0);
  }
  
  /**
   * Factory that Clone calls; it runs the copy constructor on its argument.
   */
  public static TextMatchingTest newTextMatchingTest(TextMatchingTest A_0)
  {
      return new TextMatchingTest(A_0);
  }
  
  /**
   * Java serialization version identifier. Changing it makes previously serialized instances
   * unreadable.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  
  /**
   * Lazily set by _GetType and shared by all instances.
   */
  private static Class thisClass;
  
  /**
   * Runtime description of TextMatchingTest. The create*Data methods register members by name, and
   * the methodAttr_*, propAttr_* and class-named methods build attribute objects when a registered
   * member's attributes are asked for.
   */
  public static class TextMatchingTestAttrib extends TypeInfo implements Cloneable
  {
    /**
     * Built once at class initialization through createInstance. _GetType returns this same
     * object.
     */
    public static final TextMatchingTestAttrib _INSTANCE = createInstance();
    /**
     * Each Type field below caches one resolved attribute type for exactly one accessor method. It
     * is null until that accessor's first call.
     */
    private static Type xmlRootType;
    private static Type debuggerHiddenType2;
    private static Type debuggerHiddenType3;
    private static Type debuggerHiddenType4;
    private static Type debuggerHiddenType5;
    private static Type debuggerHiddenType6;
    private static Type debuggerHiddenType7;
    private static Type debuggerHiddenType8;
    private static Type debuggerHiddenType9;
    private static Type debuggerHiddenType10;
    private static Type debuggerHiddenType11;
    private static Type xmlAttributeType1;
    private static Type xmlAttributeType2;
    private static Type xmlAttributeType3;
    private static Type xmlAttributeType4;
    
    // Constructors
    public TextMatchingTestAttrib()
    {
    }
    
    /**
     * Registers the eleven methods of the outer class by name. For each method, slot 0 of the
     * ParameterInfo array describes the return type, and slots from 1 upward describe the
     * arguments.
     */
    public void createMethodData()
    {
      Object unused = null;
      Object unused1 = null;
      Object unused2 = null;
      Object unused3 = null;
      Object unused4 = null;
      Object unused5 = null;
      Object unused6 = null;
      Object unused7 = null;
      Object unused8 = null;
      Object unused9 = null;
      Object unused10 = null;
      
      
      
      // Clone: a one-slot array holding only the System.Object return type and no attribute
      // accessor name, so Clone has no attributes to report.
      ParameterInfo[] paramInfo = new ParameterInfo[1];
      paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      this.addMethodData("Clone", null, 198, 0, null, null, paramInfo);
      paramInfo = new ParameterInfo[1];
      paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      // The string argument names the attribute accessor for this getter. It must match a method
      // of this class, here methodAttr_2, which reports DebuggerHiddenAttribute.
      this.addMethodData("get_IgnoreWhitespace", null, 2182, 0, "methodAttr_2", null, paramInfo);
      // Setters need two slots: slot 0 stays null because the return type is void, and slot 1
      // describes the single "value" argument.
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      this.addMethodData("set_IgnoreWhitespace", null, 2182, 0, "methodAttr_3", null, paramInfo);
      paramInfo = new ParameterInfo[1];
      paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      this.addMethodData("get_IgnoreTags", null, 2182, 0, "methodAttr_4", null, paramInfo);
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      this.addMethodData("set_IgnoreTags", null, 2182, 0, "methodAttr_5", null, paramInfo);
      paramInfo = new ParameterInfo[1];
      paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      this.addMethodData("get_MatchCase", null, 2182, 0, "methodAttr_6", null, paramInfo);
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      this.addMethodData("set_MatchCase", null, 2182, 0, "methodAttr_7", null, paramInfo);
      paramInfo = new ParameterInfo[1];
      paramInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Property", 0, 0);
      this.addMethodData("get_SearchText", null, 2182, 0, "methodAttr_8", null, paramInfo);
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Property", 1, 0);
      this.addMethodData("set_SearchText", null, 2182, 0, "methodAttr_9", null, paramInfo);
      paramInfo = new ParameterInfo[1];
      // SearchMode is described here as TextMatchingEnum even though the Java getter returns int.
      paramInfo[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.TextMatchingEnum", 0, 0);
      this.addMethodData("get_SearchMode", null, 2182, 0, "methodAttr_10", null, paramInfo);
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.TextMatchingEnum", 1, 0);
      this.addMethodData("set_SearchMode", null, 2182, 0, "methodAttr_11", null, paramInfo);
    }
    
    /**
     * Registers three constructors in this order: no-argument, copy from TextMatchingTest, and
     * conversion from Test.
     */
    public void createConstructorData()
    {
      Object unused = null;
      Object unused1 = null;
      Object unused2 = null;
      
      
      
      // A one-slot array with nothing filled in describes the no-argument constructor, which has
      // no parameters.
      ParameterInfo[] paramInfo = new ParameterInfo[1];
      this.addConstructorData(".ctor", 6278, 0, null, null, paramInfo);
      paramInfo = new ParameterInfo[2];
      // Slot 1 names the parameter "t", matching the copy constructor's parameter name and type.
      paramInfo[1] = TypeInfo.createParameterInfo("t", "Prilafen.DataObjects.Scripts.Web.Test.TextMatchingTest", 1, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, paramInfo);
      paramInfo = new ParameterInfo[2];
      paramInfo[1] = TypeInfo.createParameterInfo("t", "Prilafen.DataObjects.Scripts.Test", 1, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, paramInfo);
    }
    
    /**
     * Links each property name to its get_/set_ method names and, where present, an attribute
     * accessor. SearchText passes null, so no XML attribute mapping is reported for it, unlike the
     * other four properties.
     */
    public void createPropertyData()
    {
      // The accessor propAttr_1 maps IgnoreWhitespace to the XML attribute "ignoreSpace", not
      // "ignoreWhitespace".
      this.addPropertyData("IgnoreWhitespace", "System.Boolean", 0, "get_IgnoreWhitespace", "set_IgnoreWhitespace", null, "propAttr_1");
      this.addPropertyData("IgnoreTags", "System.Boolean", 0, "get_IgnoreTags", "set_IgnoreTags", null, "propAttr_2");
      this.addPropertyData("MatchCase", "System.Boolean", 0, "get_MatchCase", "set_MatchCase", null, "propAttr_3");
      this.addPropertyData("SearchText", "Prilafen.DataObjects.Scripts.Property", 0, "get_SearchText", "set_SearchText", null, null);
      this.addPropertyData("SearchMode", "Prilafen.DataObjects.TextMatchingEnum", 0, "get_SearchMode", "set_SearchMode", null, "propAttr_4");
    }
    
    /**
     * Registers nothing: the class declares no events.
     */
    public void createEventData()
    {
    }
    
    /**
     * Lists the five instance fields in alphabetical order, not declaration order, with
     * m_searchMode described as TextMatchingEnum.
     */
    public void createFieldData()
    {
      this.addFieldData("m_ignoreTags", "System.Boolean", 1, null);
      this.addFieldData("m_ignoreWhitespace", "System.Boolean", 1, null);
      this.addFieldData("m_matchCase", "System.Boolean", 1, null);
      this.addFieldData("m_searchMode", "Prilafen.DataObjects.TextMatchingEnum", 1, null);
      this.addFieldData("m_searchText", "Prilafen.DataObjects.Scripts.Property", 1, null);
    }
    
    /**
     * Registers the outer class's full name together with the simple name "TextMatchingTest",
     * which is also the name of the class-level attribute accessor below.
     */
    public void createTypeData()
    {
      this.addTypeData("Prilafen.DataObjects.Scripts.Web.Test.TextMatchingTest", "Framework", 1048577, "TextMatchingTest");
    }
    
    // Class attribute accessor; its name is registered in createTypeData
    public Object[] TextMatchingTest(Type attribType, boolean isDefined)
    {
      // Every attribute accessor follows the same pattern and always returns a one-element array.
      // When the requested type is compatible it holds a new attribute object (isDefined false) or
      // boxed true (isDefined true); otherwise it holds null. For example, asking for
      // XmlRootAttribute with isDefined true yields [true], while asking for
      // DebuggerHiddenAttribute yields [null].
      try
      {
        Object[] attribs = new Object[1];
        // Resolves the XmlRootAttribute type through TypeUtils' Java class name on the first call
        // only, then reuses the cached value.
        if (TextMatchingTest.TextMatchingTestAttrib.xmlRootType == null)
          TextMatchingTest.TextMatchingTestAttrib.xmlRootType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
        // IsAssignableFrom matches the attribute type itself or any base type of it, so a request
        // for a general attribute base type also receives the XmlRootAttribute.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.xmlRootType)))
        {
          if (!isDefined)
          {
            // Builds the root element name "TextMatchingTest" and then sets a fixed XML namespace
            // on it, so serialized tests use that root element and namespace.
            attribs[0] = createXmlRootAttribute("TextMatchingTest");
            ((XmlRootAttribute)attribs[0]).set_Namespace("http://www.prilafen.com/Script/3000/");
          }
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        // The slot is still null if the requested type did not match.
        return attribs;

      }
      catch (Throwable e)
      {
        // Any failure, including ClassNotFoundException from Class.forName, is rethrown unchanged
        // rather than wrapped.
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute accessor for get_IgnoreWhitespace: it reports DebuggerHiddenAttribute.
     * methodAttr_3 through methodAttr_11 repeat this for the remaining getters and setters, each
     * with its own cache field and factory.
     */
    public Object[] methodAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType2 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType2)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute2();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for set_IgnoreWhitespace. It uses debuggerHiddenType3 as its cache, separate from
     * methodAttr_2's.
     */
    public Object[] methodAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType3 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType3)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute3();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for get_IgnoreTags, matching the "methodAttr_4" name registered in
     * createMethodData.
     */
    public Object[] methodAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType4 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType4)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute4();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for set_IgnoreTags.
     */
    public Object[] methodAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType5 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType5)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute5();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for get_MatchCase.
     */
    public Object[] methodAttr_6(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType6 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType6)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute6();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for set_MatchCase.
     */
    public Object[] methodAttr_7(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType7 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType7)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute7();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for get_SearchText. The method carries DebuggerHiddenAttribute even though its
     * property has no XML attribute accessor.
     */
    public Object[] methodAttr_8(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType8 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType8)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute8();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for set_SearchText.
     */
    public Object[] methodAttr_9(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType9 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType9)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute9();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for get_SearchMode.
     */
    public Object[] methodAttr_10(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType10 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType10)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute10();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Accessor for set_SearchMode, the last of the ten accessor names registered in
     * createMethodData.
     */
    public Object[] methodAttr_11(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType11 == null)
          TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.debuggerHiddenType11)))
        {
          if (!isDefined)
            attribs[0] = createDebuggerHiddenAttribute11();
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Property accessor for IgnoreWhitespace: it reports an XmlAttributeAttribute named
     * "ignoreSpace", so the flag is written as an XML attribute under that name.
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType1 == null)
          TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType1)))
        {
          if (!isDefined)
            attribs[0] = createXmlAttributeAttribute1("ignoreSpace");
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Property accessor for IgnoreTags, mapped to the XML attribute "ignoreTags".
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType2 == null)
          TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType2)))
        {
          if (!isDefined)
            attribs[0] = createXmlAttributeAttribute2("ignoreTags");
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Property accessor for MatchCase, mapped to the XML attribute "matchCase".
     */
    public Object[] propAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType3 == null)
          TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType3)))
        {
          if (!isDefined)
            attribs[0] = createXmlAttributeAttribute3("matchCase");
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Property accessor for SearchMode, mapped to the XML attribute "searchMode". The value
     * written is whatever int set_SearchMode stored.
     */
    public Object[] propAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object[] attribs = new Object[1];
        if (TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType4 == null)
          TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(TextMatchingTest.TextMatchingTestAttrib.xmlAttributeType4)))
        {
          if (!isDefined)
            attribs[0] = createXmlAttributeAttribute4("searchMode");
          else if (attribType != null)
            attribs[0] = Boxer.Box(true);
        }
        return attribs;

      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    
    
    /**
     * Passes the argument to the TypeInfo base. The shared _INSTANCE is built with the no-argument
     * constructor instead.
     */
    public TextMatchingTestAttrib(ITypeable A_1)
    {
        super(A_1);
    }
    
    
    
    /**
     * Called once, from the _INSTANCE initializer.
     */
    public static TextMatchingTestAttrib createInstance()
    {
        return new TextMatchingTestAttrib();
    }
    
    /**
     * Each create* factory below returns a new attribute object on every call, so repeated lookups
     * never share an attribute instance.
     */
    public static XmlRootAttribute createXmlRootAttribute(String A_0)
    {
        return new XmlRootAttribute(A_0);
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute3()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute5()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute7()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute9()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute10()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute createDebuggerHiddenAttribute11()
    {
        return new DebuggerHiddenAttribute();
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute1(String A_0)
    {
        return new XmlAttributeAttribute(A_0);
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute2(String A_0)
    {
        return new XmlAttributeAttribute(A_0);
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute3(String A_0)
    {
        return new XmlAttributeAttribute(A_0);
    }
    
    public static XmlAttributeAttribute createXmlAttributeAttribute4(String A_0)
    {
        return new XmlAttributeAttribute(A_0);
    }
    
    /**
     * Throws any Throwable without declaring it. At the call site T is inferred as an unchecked
     * type, and the cast has no effect after erasure, so checked exceptions pass through
     * unchanged. The RuntimeException return type lets callers write "throw rethrow(e)" to satisfy
     * definite-return checks.
     */
    private static final <T extends Throwable> RuntimeException rethrow(Throwable x) throws T
    {
      throw (T)x;
    }
    
    /**
     * Same serialization identifier and signature values as the outer class.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
}
}
