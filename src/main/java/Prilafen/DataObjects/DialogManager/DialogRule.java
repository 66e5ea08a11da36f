/*
 * DialogRule holds one dialog rule: a type string, a URL, a DomPath and an ActionCollection, read
 * and written through get_/set_ accessor pairs. The copy constructor and Clone build new DomPath
 * and ActionCollection objects through the static factory helpers, while the two strings are
 * shared by reference. The nested DialogRuleAttrib describes the class's type, fields, methods,
 * constructors and properties to TypeInfo, and answers attribute queries through methods whose
 * names those descriptions pass as strings. _GetType hands out its single _INSTANCE only when the
 * runtime class is exactly DialogRule. Each attribute method looks up and caches its attribute
 * Type on first use, then returns either a new attribute object or a boxed true, depending on
 * isDefined.
 */
package Prilafen.DataObjects.DialogManager;

import Prilafen.DataObjects.Scripts.ActionCollection;
import Prilafen.DataObjects.Scripts.DomPath;

import clr.System.StringStaticWrapper;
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
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Class that contains information relative to a specific dialog url and
 * reference
 */
@SuppressWarnings("all")
public class DialogRule extends system.Object implements ITypeableImplementable, Cloneable, ICloneable
{
  /**
   * The default constructor sets this to the empty string, and the copy constructor copies the
   * reference. propAttr_1 maps it to the XML attribute "type".
   */
  private String m_type;
  /**
   * No constructor here gives this a value of its own, so it stays null until set_Url or the copy
   * constructor assigns it. propAttr_2 maps it to the XML attribute "url".
   */
  private String m_url;
  /**
   * The default constructor makes this non-null, but set_Path may store null. The copy constructor
   * turns a null source path into a fresh empty DomPath.
   */
  private DomPath m_dialogPath;
  /**
   * Handled like m_dialogPath: non-null after the default constructor, nullable through
   * set_Actions, and replaced by an empty collection when a null one is copied.
   */
  private ActionCollection m_actions;
  
  /**
   * Default constructor
   */
  public DialogRule()
  {
    // Each instance gets its own new collection and path, so two rules built this way never share
    // the same action list object.
    m_actions = DialogRule.newActionCollection();
    m_dialogPath = DialogRule.newDomPath();
    m_type = StringStaticWrapper.Empty;
  }
  
  /**
   * Copy constructor
   */
  public DialogRule(DialogRule importer)
  {
    // The null check is needed because set_Actions accepts null. Without it, copying a rule whose
    // actions were cleared would pass null to the ActionCollection copy factory.
    if (importer.get_Actions() != null)
    {
      // The result is a new ActionCollection object built from the source's collection, so adding
      // to or removing from the copy's collection object does not touch the source's collection
      // object.
      m_actions = DialogRule.copyActionCollection(importer.get_Actions());
    }
    else
    {
      m_actions = DialogRule.newActionCollection();
    }
    // Java strings are immutable, so sharing these two references cannot let a change through one
    // rule show up in the other.
    m_type = importer.get_Type();
    m_url = importer.get_Url();
    // Same null guard as for the actions: a null source path becomes a new empty DomPath, so a
    // copy always has a non-null path even when the source does not.
    if (importer.get_Path() != null)
    {
      m_dialogPath = DialogRule.copyDomPath(importer.get_Path());
    }
    else
    {
      m_dialogPath = DialogRule.newDomPath();
    }
  }
  
  /**
   * 
   * @return Return an object that is a Type-safe cloned of this object.
   */
  public final Object Clone()
  {
    Object result = null;
    
    // Clone goes through the copy constructor via copyDialogRule, so it follows the same
    // null-replacement rules. It returns Object, so callers must cast the result to DialogRule.
    result = DialogRule.copyDialogRule(this);
    return result;
  }
  
  /**
   * Gets the type of the url
   */
  public String get_Type()
  {
    String result = null;
    
    // The stored reference is returned as is, with no defensive copy.
    result = m_type;
    return result;
  }
  
  /**
   * Sets the type of the url
   */
  public void set_Type(String value)
  {
    // No validation: null and empty are both accepted, unlike the default constructor, which
    // starts from the empty string.
    m_type = value;
  }
  
  /**
   * Gets the dialog url
   */
  public String get_Url()
  {
    String result = null;
    
    result = m_url;
    return result;
  }
  
  /**
   * Sets the dialog url
   */
  public void set_Url(String value)
  {
    m_url = value;
  }
  
  /**
   * Gets the dom path to the call
   */
  public DomPath get_Path()
  {
    DomPath result = null;
    
    // This returns the live DomPath, so changes made through it alter this rule. It can be null
    // after set_Path(null).
    result = m_dialogPath;
    return result;
  }
  
  /**
   * Sets the dom path to the call
   */
  public void set_Path(DomPath value)
  {
    // This stores the caller's object itself, so the caller and this rule share it afterwards.
    m_dialogPath = value;
  }
  
  /**
   * Gets the collection of actions relative to this url
   */
  public ActionCollection get_Actions()
  {
    ActionCollection result = null;
    
    // The live collection is returned, so adding actions through it changes this rule directly.
    result = m_actions;
    return result;
  }
  
  /**
   * Sets the collection of actions relative to this url
   */
  public void set_Actions(ActionCollection value)
  {
    // Null is accepted here. get_Actions then returns null until the copy constructor replaces it
    // with an empty collection in a copy.
    m_actions = value;
  }
  
  /**
   * Unlike the default constructor, this one leaves all four fields null and passes its argument
   * straight to the superclass constructor.
   */
  public DialogRule(ITypeable dummy)
  {
    super(dummy);
  }
  
  /**
   * The constructors create their collections and paths only through these static helpers, so each
   * kind of creation happens in one place.
   */
  public static ActionCollection newActionCollection()
  {
    return new ActionCollection();
  }
  
  public static DomPath newDomPath()
  {
    return new DomPath();
  }
  
  public static ActionCollection copyActionCollection(ActionCollection importer)
  {
    return new ActionCollection(importer);
  }
  
  public static DomPath copyDomPath(DomPath importer)
  {
    return new DomPath(importer);
  }
  
  /**
   * Clone relies on this helper, which simply runs the copy constructor.
   */
  public static DialogRule copyDialogRule(DialogRule importer)
  {
    return new DialogRule(importer);
  }
  
  public Type _GetType()
    throws ClassNotFoundException
  {
    // The Class object is looked up by name on the first call and kept in the static thisClass for
    // later calls.
    if (DialogRule.thisClass == null)
    {
      DialogRule.thisClass = Class.forName("Prilafen.DataObjects.DialogManager.DialogRule");
    }
    // For a plain DialogRule, thisClass equals getClass(), the ternary yields 1, and the shared
    // _INSTANCE is returned. For an instance of a subclass the ternary yields 0, so the result is
    // null.
    return ((DialogRule.thisClass != this.getClass()?0:1) != 0)?DialogRule.DialogRuleAttrib._INSTANCE:null;
  }
  
  private static Class thisClass;
  
  public static final long serialVersionUID = 13303790L;
  
  public static final long versionSignature = 1592598101L;
  
  /**
   * Reflective description of DialogRule. Its create*Data methods register metadata, and its
   * attribute methods are named by string in those registrations.
   */
  public static class DialogRuleAttrib extends TypeInfo implements Cloneable
  {
    public DialogRuleAttrib()
    {
    }
    
    public DialogRuleAttrib(ITypeable dummy)
    {
      super(dummy);
    }
    
    public static DialogRule.DialogRuleAttrib newDialogRuleAttrib()
    {
      return new DialogRule.DialogRuleAttrib();
    }
    
    public static XmlRootAttribute newXmlRootAttribute(String elementName)
    {
      return new XmlRootAttribute(elementName);
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute2()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute3()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute4()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute5()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute6()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute7()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute8()
    {
      return new DebuggerHiddenAttribute();
    }
    
    public static XmlAttributeAttribute newXmlAttributeAttribute(String attributeName)
    {
      return new XmlAttributeAttribute(attributeName);
    }
    
    public static XmlAttributeAttribute newXmlAttributeAttribute2(String attributeName)
    {
      return new XmlAttributeAttribute(attributeName);
    }
    
    public void createTypeData()
    {
      // Registers the full type name, a group name, a flag value and a short name. The short name
      // "DialogRule" matches the attribute method DialogRule(Type, boolean) below.
      addTypeData("Prilafen.DataObjects.DialogManager.DialogRule", "Framework", 1048577, "DialogRule");
    }
    
    /**
     * Each block registers one field with its declared type name and no attribute method, since
     * the last argument is null.
     */
    public void createFieldData()
    {
      {
        addFieldData("m_dialogPath", "Prilafen.DataObjects.Scripts.DomPath", 1, null);
      }
      {
        addFieldData("m_type", "System.String", 1, null);
      }
      {
        addFieldData("m_actions", "Prilafen.DataObjects.Scripts.ActionCollection", 1, null);
      }
      {
        addFieldData("m_url", "System.String", 1, null);
      }
    }
    
    /**
     * Getters get a one-slot ParameterInfo array whose slot 0 describes the return type. Setters
     * get a two-slot array whose slot 1 describes "value" and whose slot 0 stays null. The fifth
     * argument names the attribute method, so get_Type links to methodAttr_2, and so on up to
     * set_Actions and methodAttr_9.
     */
    public void createMethodData()
    {
      {
        {
          {
            // Only pi[0] is ever filled and passed on. The outer array just holds that single
            // parameter array.
            ParameterInfo[][] pi = new ParameterInfo[1][];
            {
              ParameterInfo[] p1 = new ParameterInfo[1];
              p1[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
              pi[0] = p1;
            }
            // Clone passes null as its attribute method name, so no attribute method is linked to
            // it.
            addMethodData("Clone", null, 486, 0, null, null, pi[0]);
          }
        }
      }
      {
        {
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[1][];
              {
                ParameterInfo[] p1 = new ParameterInfo[1];
                p1[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                pi[0] = p1;
              }
              addMethodData("get_Type", null, 2182, 0, "methodAttr_2", null, pi[0]);
            }
          }
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[2][];
              {
                ParameterInfo[] p1 = new ParameterInfo[2];
                // Slot 0 is left null here, which marks that the setter has no described return
                // value, unlike the getters' slot 0.
                p1[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
                pi[0] = p1;
              }
              addMethodData("set_Type", null, 2182, 0, "methodAttr_3", null, pi[0]);
            }
          }
        }
      }
      {
        {
          {
            ParameterInfo[][] pi = new ParameterInfo[1][];
            {
              ParameterInfo[] p1 = new ParameterInfo[1];
              p1[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
              pi[0] = p1;
            }
            addMethodData("get_Url", null, 2182, 0, "methodAttr_4", null, pi[0]);
          }
        }
        {
          {
            ParameterInfo[][] pi = new ParameterInfo[2][];
            {
              ParameterInfo[] p1 = new ParameterInfo[2];
              p1[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
              pi[0] = p1;
            }
            addMethodData("set_Url", null, 2182, 0, "methodAttr_5", null, pi[0]);
          }
        }
      }
      {
        {
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[1][];
              {
                ParameterInfo[] p1 = new ParameterInfo[1];
                p1[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
                pi[0] = p1;
              }
              addMethodData("get_Path", null, 2182, 0, "methodAttr_6", null, pi[0]);
            }
          }
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[2][];
              {
                ParameterInfo[] p1 = new ParameterInfo[2];
                p1[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
                pi[0] = p1;
              }
              addMethodData("set_Path", null, 2182, 0, "methodAttr_7", null, pi[0]);
            }
          }
        }
      }
      {
        {
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[1][];
              {
                ParameterInfo[] p1 = new ParameterInfo[1];
                p1[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.ActionCollection", 0, 0);
                pi[0] = p1;
              }
              addMethodData("get_Actions", null, 2182, 0, "methodAttr_8", null, pi[0]);
            }
          }
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[2][];
              {
                ParameterInfo[] p1 = new ParameterInfo[2];
                p1[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.ActionCollection", 1, 0);
                pi[0] = p1;
              }
              addMethodData("set_Actions", null, 2182, 0, "methodAttr_9", null, pi[0]);
            }
          }
        }
      }
    }
    
    /**
     * Registers two constructors with the same flag value: one with no described parameters, and
     * one with a single parameter named "rule" of type DialogRule in slot 1.
     */
    public void createConstructorData()
    {
      {
        {
          {
            ParameterInfo[][] pi = new ParameterInfo[1][];
            {
              ParameterInfo[] p1 = new ParameterInfo[1];
              // The single slot stays null, so the parameterless constructor describes no
              // parameters.
              pi[0] = p1;
            }
            addConstructorData(".ctor", 6278, 0, null, null, pi[0]);
          }
        }
        {
          {
            {
              ParameterInfo[][] pi = new ParameterInfo[1][];
              {
                ParameterInfo[] p1 = new ParameterInfo[2];
                p1[1] = TypeInfo.createParameterInfo("rule", "Prilafen.DataObjects.DialogManager.DialogRule", 1, 0);
                pi[0] = p1;
              }
              addConstructorData(".ctor", 6278, 0, null, null, pi[0]);
            }
          }
        }
      }
    }
    
    public void createPropertyData()
    {
      // Each property is linked to its getter and setter by name. Type and Url link to propAttr_1
      // and propAttr_2, while Path and Actions pass null and so carry no attributes.
      addPropertyData("Type", "System.String", 0, "get_Type", "set_Type", null, "propAttr_1");
      addPropertyData("Url", "System.String", 0, "get_Url", "set_Url", null, "propAttr_2");
      addPropertyData("Path", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_Path", "set_Path", null, null);
      addPropertyData("Actions", "Prilafen.DataObjects.Scripts.ActionCollection", 0, "get_Actions", "set_Actions", null, null);
    }
    
    /**
     * Left empty: DialogRule declares no events, so nothing is registered.
     */
    public void createEventData()
    {
    }
    
    /**
     * Attribute provider for the type itself. When the requested attribute type matches, it
     * returns either a configured XmlRootAttribute or a boxed true, depending on isDefined.
     */
    public Object[] DialogRule(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        // A one-slot result. The slot stays null when the requested type does not match, so
        // callers get [null] rather than an empty array.
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.xmlRootAttributeType == null)
        {
          // The .NET type name is turned into a Java class name, loaded, and wrapped as a Type.
          // This happens once, and the result is cached in the static field.
          DialogRule.DialogRuleAttrib.xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
        }
        // This matches when attribType is XmlRootAttribute itself or any supertype of it, so
        // asking for a base attribute type also returns this attribute.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.xmlRootAttributeType)))
        {
          if (!isDefined)
          {
            // A new attribute object is built on every call, with the element name "DialogRule"
            // and a fixed namespace, so callers never share an instance.
            attribs[0] = DialogRule.DialogRuleAttrib.newXmlRootAttribute("DialogRule");
            ((XmlRootAttribute) attribs[0]).set_Namespace("http://www.vendor.example/Script/3000/");
          }
          else if (attribType != null)
          {
            // When isDefined is true, the caller only needs to know whether the attribute is
            // present, so a boxed true takes the place of an attribute instance.
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        // Any Throwable is rethrown unchanged without wrapping, including the checked
        // ClassNotFoundException from Class.forName, even though this method declares no
        // exceptions.
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for get_Type. It follows the same pattern with DebuggerHiddenAttribute
     * and its own cached Type in debuggerHiddenType.
     */
    public Object[] methodAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for set_Type. It uses debuggerHiddenType2 and
     * newDebuggerHiddenAttribute2, but otherwise behaves like methodAttr_2.
     */
    public Object[] methodAttr_3(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType2 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType2)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute2();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for get_Url. It caches into debuggerHiddenType3 and builds its attribute
     * through newDebuggerHiddenAttribute3.
     */
    public Object[] methodAttr_4(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType3 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType3)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute3();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for set_Url, using debuggerHiddenType4 and newDebuggerHiddenAttribute4.
     */
    public Object[] methodAttr_5(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType4 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType4)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute4();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for get_Path, using debuggerHiddenType5 and newDebuggerHiddenAttribute5.
     */
    public Object[] methodAttr_6(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType5 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType5)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute5();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for set_Path, using debuggerHiddenType6 and newDebuggerHiddenAttribute6.
     */
    public Object[] methodAttr_7(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType6 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType6)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute6();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for get_Actions, using debuggerHiddenType7 and
     * newDebuggerHiddenAttribute7.
     */
    public Object[] methodAttr_8(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType7 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType7)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute7();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for set_Actions, using debuggerHiddenType8 and
     * newDebuggerHiddenAttribute8. It is the last of the accessor providers named in
     * createMethodData.
     */
    public Object[] methodAttr_9(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.debuggerHiddenType8 == null)
        {
          DialogRule.DialogRuleAttrib.debuggerHiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.debuggerHiddenType8)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newDebuggerHiddenAttribute8();
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for the Type property. On a match it returns an XmlAttributeAttribute
     * named "type", or a boxed true when isDefined is set.
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.xmlAttributeType == null)
        {
          DialogRule.DialogRuleAttrib.xmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.xmlAttributeType)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newXmlAttributeAttribute("type");
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Attribute provider for the Url property. It returns an XmlAttributeAttribute named "url" and
     * keeps its own cached Type in xmlAttributeType2.
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined)
    {
      try
      {
        Object dobj = null;
        
        Object[] attribs = new Object[1];
        if (DialogRule.DialogRuleAttrib.xmlAttributeType2 == null)
        {
          DialogRule.DialogRuleAttrib.xmlAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DialogRule.DialogRuleAttrib.xmlAttributeType2)))
        {
          if (!isDefined)
          {
            attribs[0] = DialogRule.DialogRuleAttrib.newXmlAttributeAttribute2("url");
          }
          else if (attribType != null)
          {
            attribs[0] = Boxer.Box(true);
          }
        }
        return attribs;
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
    /**
     * Rethrows the given throwable without the caller having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
      throws T
    {
      // Because of erasure, the cast to T is not checked, and because T is inferred as an
      // unchecked type, callers need no throws clause. It never returns normally; the
      // RuntimeException return type just lets callers write "throw rethrow(e)".
      throw (T) thrown;
    }
    
    /**
     * A single shared descriptor, created when the class loads and returned by DialogRule._GetType
     * for exact DialogRule instances.
     */
    public static final DialogRule.DialogRuleAttrib _INSTANCE = DialogRule.DialogRuleAttrib.newDialogRuleAttrib();
    
    /**
     * Same values as the outer class's constants.
     */
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1592598101L;
    
    /**
     * Each cached Type is filled on the first call of the one attribute method that uses it.
     * Methods that ask for the same attribute still keep separate fields.
     */
    private static Type xmlRootAttributeType;
    
    private static Type debuggerHiddenType;
    
    private static Type debuggerHiddenType2;
    
    private static Type debuggerHiddenType3;
    
    private static Type debuggerHiddenType4;
    
    private static Type debuggerHiddenType5;
    
    private static Type debuggerHiddenType6;
    
    private static Type debuggerHiddenType7;
    
    private static Type debuggerHiddenType8;
    
    private static Type xmlAttributeType;
    
    private static Type xmlAttributeType2;
  }
}
