/*
 * Models one path query as a query string, an integer type code, an enabled flag and a
 * multiple-match flag, with constructors, copy and value-equality support. Persistence goes
 * through the _Query property, which passes the string through UtilEncode, while the plain Query
 * property is tagged to be ignored by XML serialization. The nested EmPathQueryAttrib describes
 * the class's members, constructors, properties and fields for a runtime reflection layer, and
 * _GetType hands out its single shared instance. That layer reads attributes through the
 * methodAttr_N and propAttr_N callbacks, whose names are registered alongside each accessor or
 * property.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.Utilities.UtilEncode;

import clr.System.ObjectStaticWrapper;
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
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Identifies a single path query and its options.
 */
public final class EmPathQuery extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
  /**
   * Default constructor.
   * <p>
   */
  public EmPathQuery()
  {
    // Every value-taking constructor starts from these defaults: no query, type 0, enabled, and
    // single-match; the later assignments then overwrite only the fields their arguments supply.
    super();
    this.m_query = null;
    this.m_type = 0;
    this.m_enabled = true;
    this.m_multiple = false;
  } //constructor



  /**
   * Copy constructor.
   * <p>
   *
   * @param   toCopy           Query to copy
   */
  public EmPathQuery(EmPathQuery toCopy)
  {
    super();
    this.m_query = null;
    this.m_type = 0;
    this.m_enabled = true;
    this.m_multiple = false;
    // toCopy must not be null, since its getters are called directly; all four fields are copied,
    // including the multiple flag that equals does not compare.
    this.m_query = toCopy.get_Query();
    this.m_type = toCopy.get_Type();
    this.m_enabled = toCopy.get_Enabled();
    this.m_multiple = toCopy.get_Multiple();
  } //constructor



  /**
   * String constructor.
   * <p>
   *
   * @param   query           Query string
   */
  public EmPathQuery(String query)
  {
    super();
    this.m_query = null;
    this.m_type = 0;
    this.m_enabled = true;
    this.m_multiple = false;
    // Only the query is taken from the argument, so the type stays 0, the query stays enabled and
    // the multiple flag stays false.
    this.m_query = query;
  } //constructor



  /**
   * String constructor.
   * <p>
   *
   * @param   query           Query string
   * @param   type            Query type
   */
  public EmPathQuery(String query, int type)
  {
    super();
    this.m_query = null;
    this.m_type = 0;
    this.m_enabled = true;
    this.m_multiple = false;
    this.m_query = query;
    // The type is stored as a plain int, while the reflection data describes it as
    // Prilafen.DataObjects.EmPathQueryType; callers must pass a value valid for that type.
    this.m_type = type;
  } //constructor



  /**
   * Raw query text as callers set it; it may be null, as the defaults leave it, and toString and
   * hashCode both have to handle that case.
   */
  private String m_query;

  /**
   * Access the actual query.
   * <p>
   *
   * @return  Query string
   */
  public String get_Query()
  {
    // Returns the stored reference as is, with no encoding; use get__Query for the form written to
    // XML.
    String result = null;
    result = m_query;
    return result;
  } //get_Query

  /**
   * Set the actual query.
   * <p>
   *
   * @param   value            Query string
   */
  public void set_Query(String value)
  {
    // Stores the value unchanged, so a null here leaves the query unset, as the default
    // constructor does.
    m_query = value;
  } //set_Query

  /**
   * Access the actual query in its cleaned (encoded) form.
   * <p>
   *
   * @return  Query string
   */
  public String get__Query()
  {
    String result = null;
    // Computed on every read from m_query through UtilEncode.CleanData, so nothing is cached and
    // later changes to the query show up at once.
    result = UtilEncode.CleanData(m_query);
    return result;
  } //get__Query

  /**
   * Set the actual query from its cleaned (encoded) form.
   * <p>
   *
   * @param   value            Query string
   */
  public void set__Query(String value)
  {
    // Paired with get__Query: the value arrives in its encoded form, is converted back by
    // UtilEncode.DecleanData and only the decoded text is stored.
    m_query = UtilEncode.DecleanData(value);
  } //set__Query


  /**
   * Defaults to true in the value-taking constructors, but stays false after the reflection
   * constructor, which assigns no fields.
   */
  private boolean m_enabled;

  /**
   * Is this element enabled?
   * <p>
   *
   * @return  Query enabled?
   */
  public boolean get_Enabled()
  {
    boolean result = false;
    result = m_enabled;
    return result;
  } //get_Enabled

  /**
   * Enable or disable this element.
   * <p>
   *
   * @param   value            enabled?
   */
  public void set_Enabled(boolean value)
  {
    m_enabled = value;
  } //set_Enabled


  /**
   * Kept and copied by the copy constructor and Clone, but it takes no part in equals or hashCode.
   */
  private boolean m_multiple;

  /**
   * Expect many matches?
   * <p>
   *
   * @return  Query matches more than one location
   */
  public boolean get_Multiple()
  {
    boolean result = false;
    result = m_multiple;
    return result;
  } //get_Multiple

  /**
   * Set the match multiplicity.
   * <p>
   *
   * @param   value            Match multiple?
   */
  public void set_Multiple(boolean value)
  {
    m_multiple = value;
  } //set_Multiple


  /**
   * Held as a plain int, even though the reflection data for this field and its property declare
   * the EmPathQueryType type.
   */
  private int m_type;

  /**
   * Query type.
   * <p>
   */
  public int get_Type()
  {
    int result = 0;
    result = m_type;
    return result;
  } //get_Type

  /**
   * Set the query type.
   * <p>
   *
   * @param   value            Query type
   */
  public void set_Type(int value)
  {
    m_type = value;
  } //set_Type


  /**
   * Visual representation of this object.
   * <p>
   *
   * @return String
   */
  public String toString()
  {
    String result = null;
    // Enabled queries print as the bare query text; disabled ones get a prefix, so a disabled
    // query "a/b" prints as "Disabled: a/b".
    if (m_enabled)
    {
      result = m_query;
      return result;
    }
    // Reached only when m_enabled is false.
    result = StringStaticWrapper.Concat("Disabled: ", m_query);
    return result;
  } //ToString


  /**
   * Are these objects the same?
   * <p>
   *
   * @param   obj              Compare to this object
   *
   * @return  Objects have identical content?
   */
  public boolean equals(Object obj)
  {
    EmPathQuery query = null;
    boolean result = false;
    Object other = obj;
    // A null argument or an object of another class fails the instanceof test and gives false,
    // before any cast that could throw.
    if ((EmPathQuery)((other instanceof EmPathQuery) ? other : null) == null)
    {
      result = false;
      return result;
    }
    query = (EmPathQuery)obj;
    // Equality uses the enabled flag, the type code and the query text compared by the String
    // equality operator; two queries that differ only in the multiple flag are equal.
    result = (query.get_Enabled() == this.get_Enabled()) && ((query.get_Type() == this.get_Type()) && StringStaticWrapper.op_Equality(query.get_Query(), this.get_Query()));
    return result;
  } //Equals



  /**
   * Generate hash code for this object.
   * <p>
   *
   * @return  Hash code for this object
   */
  public int hashCode()
  {
    int result = 0;
    // The hash depends only on the query, which equals requires to match, so equal objects hash
    // alike; a null query is hashed as "", so null and empty queries share a hash.
    if (m_query != null)
      result = ObjectStaticWrapper.hashCode(m_query);
    else
      result = ObjectStaticWrapper.hashCode("");
    return result;
  } //GetHashCode



  /**
   * Clone a copy of this object.
   * <p>
   *
   * @return  Copy of this object
   */
  public final Object Clone()
  {
    Object result = null;
    // Goes through the copy constructor, so the clone is a new object with the same four field
    // values; sharing the query string is harmless because Java strings are immutable.
    result = createEmPathQuery(this);
    return result;
  } //Clone


  /**
   * Used by Java serialization to check class compatibility; the nested attribute class repeats
   * the same pair of values.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  /**
   * Interface method.
   * <p>
   *
   * @throws ClassNotFoundException if internal dependent Class cannot be found
   * @return Type instance.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    // The Class object is resolved by name on the first call and kept in the static field for
    // later calls.
    if (thisClass == null)
    {
      thisClass = Class.forName("Prilafen.DataObjects.Scripts.EmPathQuery");
    }
    // The shared attribute instance is returned only when this object's runtime class is the one
    // loaded by name; otherwise the method returns null.
    boolean _tmp_0 = (thisClass != ((Object)this).getClass() ? false : true);
    return _tmp_0 ? EmPathQuery.EmPathQueryAttrib._INSTANCE : null;
  } //_GetType()

  /**
   * Skeletal constructor for reflection.
   * <p>
   *
   * @param arg   type information source
   */
  public EmPathQuery(ITypeable arg)
  {
    // Passes the type information source to the base class and assigns no fields, so they keep
    // Java's defaults: null query, type 0 and both flags false.
    super(arg);
  } //constructor

  /**
   * Static factory used by Clone; it behaves exactly like the copy constructor, including its need
   * for a non-null argument.
   */
  public static EmPathQuery createEmPathQuery(EmPathQuery copy)
  {
    return new EmPathQuery(copy);
  } //createEmPathQuery

  /**
   * Lazily filled cache for _GetType, shared by all instances.
   */
  private static Class thisClass;

  /**
   * Holds reflection metadata for EmPathQuery: the create*Data methods register members by name,
   * and the methodAttr_N and propAttr_N callbacks answer attribute queries for the members that
   * list them.
   */
  public static class EmPathQueryAttrib extends TypeInfo implements Cloneable
  {
    public EmPathQueryAttrib()
    {
    } //constructor

    public void createMethodData()
    {
      ParameterInfo parameters[];

      // In every parameter array, slot 0 describes the return value with no name and position 0,
      // and slots 1 and up describe the arguments at matching positions.
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.String",
        0,
        0
      );
      // Each registration names the method, an optional Java method name, numeric flags, the name
      // of its attribute callback and the parameter array; get_Query uses methodAttr_1.
      addMethodData("get_Query",
                    null,
                    2182,
                    0,
                    "methodAttr_1",
                    null,
                    parameters);
      // A new array is built for each method, so reassigning the local does not change arrays
      // already passed to earlier registrations; setters leave slot 0 null because they return
      // nothing.
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "value",
         "System.String",
         1,
         0
      );
      addMethodData("set_Query",
                    null,
                    2182,
                    0,
                    "methodAttr_2",
                    null,
                    parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.String",
        0,
        0
      );
      addMethodData("get__Query",
                    null,
                    2182,
                    0,
                    "methodAttr_3",
                    null,
                    parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "value",
         "System.String",
         1,
         0
      );
      addMethodData("set__Query",
                    null,
                    2182,
                    0,
                    "methodAttr_4",
                    null,
                    parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.Boolean",
        0,
        0
      );
      addMethodData("get_Enabled",
                    null,
                    2182,
                    0,
                    "methodAttr_5",
                    null,
                    parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "value",
         "System.Boolean",
         1,
         0
      );
      addMethodData("set_Enabled",
                    null,
                    2182,
                    0,
                    "methodAttr_6",
                    null,
                    parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.Boolean",
        0,
        0
      );
      addMethodData("get_Multiple",
                    null,
                    2182,
                    0,
                    "methodAttr_7",
                    null,
                    parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "value",
         "System.Boolean",
         1,
         0
      );
      addMethodData("set_Multiple",
                    null,
                    2182,
                    0,
                    "methodAttr_8",
                    null,
                    parameters);
      // The return type is declared as EmPathQueryType although get_Type returns an int.
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "Prilafen.DataObjects.EmPathQueryType",
        0,
        0
      );
      addMethodData("get_Type",
                    null,
                    2182,
                    0,
                    "methodAttr_9",
                    null,
                    parameters);
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "value",
         "Prilafen.DataObjects.EmPathQueryType",
         1,
         0
      );
      addMethodData("set_Type",
                    null,
                    2182,
                    0,
                    "methodAttr_10",
                    null,
                    parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.String",
        0,
        0
      );
      // ToString, Equals and GetHashCode register a second name, mapping them to toString, equals
      // and hashCode, and have no attribute callback.
      addMethodData("ToString",
            "toString",
            198,
            0,
            null,
            null,
            parameters);
      parameters = new ParameterInfo[2];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.Boolean",
        0,
        0
      );
      parameters[1] = TypeInfo.createParameterInfo(
         "obj",
         "System.Object",
         1,
         0
      );
      addMethodData("Equals",
            "equals",
            198,
            0,
            null,
            null,
            parameters);
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.Int32",
        0,
        0
      );
      addMethodData("GetHashCode",
            "hashCode",
            198,
            0,
            null,
            null,
            parameters);
      // Clone returns Object and has neither a Java method name nor an attribute callback.
      parameters = new ParameterInfo[1];
      parameters[0] = TypeInfo.createParameterInfo(
        null,
        "System.Object",
        0,
        0
      );
      addMethodData("Clone",
                    null,
                    486,
                    0,
                    null,
                    null,
                    parameters);
      return ;
    } //createMethodData

    public void createConstructorData()
    {
      // Constructor arrays follow the same slot rule as methods but leave slot 0 null since
      // constructors return nothing; the parameterless constructor gets a one-slot array with only
      // that empty slot.
      ParameterInfo parameters[];


      /* c'tor */
      addConstructorData(
        ".ctor",
        6278,
        0,
        null,
        null,
        new ParameterInfo[1]);

      /* c'tor */
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "toCopy",
         "Prilafen.DataObjects.Scripts.EmPathQuery",
         1,
         0
      );
      addConstructorData(
        ".ctor",
        6278,
        0,
        null,
        null,
        parameters);

      /* c'tor */
      parameters = new ParameterInfo[2];
      parameters[1] = TypeInfo.createParameterInfo(
         "query",
         "System.String",
         1,
         0
      );
      addConstructorData(
        ".ctor",
        6278,
        0,
        null,
        null,
        parameters);

      /* c'tor */
      parameters = new ParameterInfo[3];
      parameters[1] = TypeInfo.createParameterInfo(
         "query",
         "System.String",
         1,
         0
      );
      // The second argument sits at slot and position 2 and is declared as EmPathQueryType,
      // matching the int parameter of the two-argument constructor.
      parameters[2] = TypeInfo.createParameterInfo(
         "type",
         "Prilafen.DataObjects.EmPathQueryType",
         2,
         0
      );
      addConstructorData(
        ".ctor",
        6278,
        0,
        null,
        null,
        parameters);
      return ;
    } //createConstructorData

    public void createPropertyData()
    {
      // Query is bound to propAttr_1, which reports XmlIgnore, so the raw query is kept out of XML
      // output.
      addPropertyData("Query",
                 "System.String",
                 0,
                 "get_Query",
                 "set_Query",
                 null,
                 "propAttr_1");
      // _Query is bound to propAttr_2, which maps it to the XML attribute "query"; this is how the
      // encoded query text reaches XML.
      addPropertyData("_Query",
                 "System.String",
                 0,
                 "get__Query",
                 "set__Query",
                 null,
                 "propAttr_2");
      addPropertyData("Enabled",
                 "System.Boolean",
                 0,
                 "get_Enabled",
                 "set_Enabled",
                 null,
                 "propAttr_3");
      addPropertyData("Multiple",
                 "System.Boolean",
                 0,
                 "get_Multiple",
                 "set_Multiple",
                 null,
                 "propAttr_4");
      // Type is declared as EmPathQueryType and is bound to get_Type and set_Type, which work with
      // the int field.
      addPropertyData("Type",
                 "Prilafen.DataObjects.EmPathQueryType",
                 0,
                 "get_Type",
                 "set_Type",
                 null,
                 "propAttr_5");
      return ;
    } //createPropertyData

    public void createEventData()
    {
      // EmPathQuery declares no events, so nothing is registered.
      return ;
    } //createEventData

    public void createFieldData()
    {
      // All four private fields are listed with the same numeric flag and the types the reflection
      // layer sees, including EmPathQueryType for m_type.
      addFieldData("m_query",
                   "System.String",
                   1,
                   null);
      addFieldData("m_type",
                   "Prilafen.DataObjects.EmPathQueryType",
                   1,
                   null);
      addFieldData("m_enabled",
                   "System.Boolean",
                   1,
                   null);
      addFieldData("m_multiple",
                   "System.Boolean",
                   1,
                   null);
      return ;
    } //createFieldData

    public void createTypeData()
    {
      // Registers the full class name together with the "Framework" string and a numeric flag.
      addTypeData("Prilafen.DataObjects.Scripts.EmPathQuery",
                   "Framework",
                   1048833,
                   null);
      return ;
    } //createTypeData

    /**
     * Answers attribute queries for get_Query; the result is a one-element array whose slot stays
     * null when the requested type is not assignable from DebuggerHiddenAttribute.
     */
    public java.lang.Object[] methodAttr_1(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        // The Type for DebuggerHiddenAttribute is resolved from its mapped Java class name once
        // and cached in this method's own static field.
        if (debuggerHiddenType1 == null)
          debuggerHiddenType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        // Matches when attrType is DebuggerHiddenAttribute or one of its base types, so asking for
        // the base attribute type also finds it.
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType1));
        if (!isaDebuggerHidden)
          return obj;
        // Without inherits, a new attribute instance is returned; with inherits, a boxed true is
        // returned in its place.
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute1();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        // Any failure, including ClassNotFoundException from Class.forName, leaves through rethrow
        // unchanged and undeclared.
        throw rethrow(t);
      }
    } //methodAttr_1

    /**
     * Same check as methodAttr_1 for set_Query, using its own cached type field.
     */
    public java.lang.Object[] methodAttr_2(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType2 == null)
          debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType2));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute2();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_2

    /**
     * Same check for get__Query, with its own cached type.
     */
    public java.lang.Object[] methodAttr_3(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType3 == null)
          debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType3));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute3();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_3

    /**
     * Same check for set__Query, with its own cached type.
     */
    public java.lang.Object[] methodAttr_4(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType4 == null)
          debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType4));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute4();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_4

    /**
     * Same check for get_Enabled, with its own cached type.
     */
    public java.lang.Object[] methodAttr_5(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType5 == null)
          debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType5));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute5();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_5

    /**
     * Same check for set_Enabled, with its own cached type.
     */
    public java.lang.Object[] methodAttr_6(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType6 == null)
          debuggerHiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType6));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute6();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_6

    /**
     * Same check for get_Multiple, with its own cached type.
     */
    public java.lang.Object[] methodAttr_7(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType7 == null)
          debuggerHiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType7));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute7();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_7

    /**
     * Same check for set_Multiple, with its own cached type.
     */
    public java.lang.Object[] methodAttr_8(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType8 == null)
          debuggerHiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType8));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute8();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_8

    /**
     * Same check for get_Type, with its own cached type.
     */
    public java.lang.Object[] methodAttr_9(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType9 == null)
          debuggerHiddenType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType9));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute9();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_9

    /**
     * Same check for set_Type, with its own cached type.
     */
    public java.lang.Object[] methodAttr_10(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (debuggerHiddenType10 == null)
          debuggerHiddenType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        boolean isaDebuggerHidden = attrType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType10));
        if (!isaDebuggerHidden)
          return obj;
        if (!inherits)
          obj[0] = newDebuggerHiddenAttribute10();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //methodAttr_10

    /**
     * Attribute callback for the Query property: it matches XmlIgnoreAttribute and its base types,
     * and otherwise returns a one-element array with a null slot.
     */
    public java.lang.Object[] propAttr_1(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (xmlIgnoreType == null)
          xmlIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        boolean isaXmlIgnore = attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType));
        if (!isaXmlIgnore)
          return obj;
        if (!inherits)
          obj[0] = newXmlIgnoreAttribute();
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //propAttr_1

    public java.lang.Object[] propAttr_2(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        // Each XML attribute callback caches the XmlAttributeAttribute Type in its own static
        // field on first use.
        if (xmlAttributeType1 == null)
          xmlAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        boolean isaXmlAttribute = attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType1));
        if (!isaXmlAttribute)
          return obj;
        // The attribute carries the XML name "query", so the encoded text from get__Query is
        // written under that name.
        if (!inherits)
          obj[0] = newXmlAttributeAttribute1("query");
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //propAttr_2

    /**
     * Callback for Enabled; a matching request yields an attribute named "enabled".
     */
    public java.lang.Object[] propAttr_3(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (xmlAttributeType2 == null)
          xmlAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        boolean isaXmlAttribute = attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType2));
        if (!isaXmlAttribute)
          return obj;
        if (!inherits)
          obj[0] = newXmlAttributeAttribute2("enabled");
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //propAttr_3

    /**
     * Callback for Multiple; a matching request yields an attribute named "multiple".
     */
    public java.lang.Object[] propAttr_4(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (xmlAttributeType3 == null)
          xmlAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        boolean isaXmlAttribute = attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType3));
        if (!isaXmlAttribute)
          return obj;
        if (!inherits)
          obj[0] = newXmlAttributeAttribute3("multiple");
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //propAttr_4

    /**
     * Callback for Type; a matching request yields an attribute named "type".
     */
    public java.lang.Object[] propAttr_5(system.Type attrType, boolean inherits)
    {
      try
      {
        Object obj[] = new Object[1];
        if (xmlAttributeType4 == null)
          xmlAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
        boolean isaXmlAttribute = attrType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType4));
        if (!isaXmlAttribute)
          return obj;
        if (!inherits)
          obj[0] = newXmlAttributeAttribute4("type");
        else if (attrType != null)
          obj[0] = Boxer.Box(true);
        return obj;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    } //propAttr_5

    /**
     * Used only to build _INSTANCE when the class is initialised.
     */
    public static EmPathQuery.EmPathQueryAttrib newEmPathQueryAttrib()
    {
      return new EmPathQuery.EmPathQueryAttrib();
    } //newEmPathQueryAttrib

    /**
     * Because the cast to T is erased, the original throwable is thrown as it is, checked or not;
     * the RuntimeException return type lets callers write "throw rethrow(t)" so the compiler sees
     * the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T)t;
    } //rethrow

    /**
     * Same serialization constants as the outer class.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Ten separate caches, one per methodAttr_N callback, each filled on that callback's first
     * call and kept for the life of the class.
     */
    private static Type debuggerHiddenType1;
    private static Type debuggerHiddenType2;
    private static Type debuggerHiddenType3;
    private static Type debuggerHiddenType4;
    private static Type debuggerHiddenType5;
    private static Type debuggerHiddenType6;
    private static Type debuggerHiddenType7;
    private static Type debuggerHiddenType8;
    private static Type debuggerHiddenType9;
    private static Type debuggerHiddenType10;
    /**
     * Cache for propAttr_1; xmlAttributeType1 to 4 serve propAttr_2 to 5 in order.
     */
    private static Type xmlIgnoreType;
    private static Type xmlAttributeType1;
    private static Type xmlAttributeType2;
    private static Type xmlAttributeType3;
    private static Type xmlAttributeType4;

    /**
     * Each factory returns a new instance on every call, so callers never share attribute objects.
     */
    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute1()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute1

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute2()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute2

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute3()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute3

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute4()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute4

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute5()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute5

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute6()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute6

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute7()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute7

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute8()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute8

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute9()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute9

    public static DebuggerHiddenAttribute newDebuggerHiddenAttribute10()
    {
      return new DebuggerHiddenAttribute();
    } //newDebuggerHiddenAttribute10

    public static XmlIgnoreAttribute newXmlIgnoreAttribute()
    {
      return new XmlIgnoreAttribute();
    } //newXmlIgnoreAttribute

    /**
     * The name passed in becomes the XML attribute name; the callbacks supply "query", "enabled",
     * "multiple" and "type".
     */
    public static XmlAttributeAttribute newXmlAttributeAttribute1(String pName)
    {
      return new XmlAttributeAttribute(pName);
    } //newXmlAttributeAttribute1

    public static XmlAttributeAttribute newXmlAttributeAttribute2(String pName)
    {
      return new XmlAttributeAttribute(pName);
    } //newXmlAttributeAttribute2

    public static XmlAttributeAttribute newXmlAttributeAttribute3(String pName)
    {
      return new XmlAttributeAttribute(pName);
    } //newXmlAttributeAttribute3

    public static XmlAttributeAttribute newXmlAttributeAttribute4(String pName)
    {
      return new XmlAttributeAttribute(pName);
    } //newXmlAttributeAttribute4


    /* Skeletal constructor for reflection. */
    public EmPathQueryAttrib(ITypeable arg)
    {
      // Passes the type information source to TypeInfo and sets nothing else.
      super(arg);
    } //constructor

    /**
     * Created once when the nested class is initialised; _GetType hands out this same object for
     * every matching EmPathQuery.
     */
    public static final EmPathQuery.EmPathQueryAttrib _INSTANCE = newEmPathQueryAttrib();
  } //EmPathQueryAttrib

} //EmPathQuery
