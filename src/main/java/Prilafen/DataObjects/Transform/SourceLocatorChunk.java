/*
 * Holds a list of data source locators and a dictionary of header source locators, and passes the
 * WebTransform set on the chunk down to them through their own set_Transform. set_Data and
 * set_Headers push the current transform onto the new part, and set_Transform pushes a new
 * transform onto whichever parts exist, so the order of these calls does not matter. IsMatch
 * treats this chunk as a pattern: a part this chunk lacks accepts only a missing part (or, for
 * headers, an empty one), and a part it has defers to that part's own IsMatch. Copy duplicates
 * data and headers but not the transform. The nested SourceLocatorChunkAttrib registers the
 * class's members by name and builds attribute objects on request, resolving each attribute Type
 * once and caching it in a static field.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Scripts.Web.WebTransform;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Pairs a list of data source locators with a dictionary of header source locators.
 */
final public class SourceLocatorChunk extends system.Object 
    implements Cloneable, ITypeableImplementable {
  /**
   * The nested metadata class repeats these two constants with the same values.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;
  /**
   * Filled lazily by _GetType on its first call and reused after that.
   */
  private static Class thisClass;
  /**
   * May be null; IsMatch and Copy both treat null as a chunk with no data.
   */
  private SourceLocatorList 
    m_data;
  private SourceLocatorListDictionary
    m_headers;
  /**
   * Shared with m_data and m_headers through their set_Transform; Copy does not carry it over.
   */
  private WebTransform 
    m_transform;
  
  public SourceLocatorListDictionary get_Headers()
  {
    SourceLocatorListDictionary retValue = null;
    
    retValue = this.m_headers;
    
    return retValue;
  }
  
  public void set_Headers(SourceLocatorListDictionary value)
  {
    this.m_headers = value;
    
    // A null value clears the headers and leaves the previous dictionary untouched, so it keeps
    // whatever transform it had.
    if(this.m_headers != null)
    {
      this.m_headers.set_Transform(this.m_transform);
    }
  }
  
  public SourceLocatorList get_Data()
  {
    SourceLocatorList retValue = null;
    
    retValue = this.m_data;
    
    return retValue;
  }
  
  public void set_Data(SourceLocatorList value)
  {
    this.m_data = value;
    
    if(this.m_data != null)
    {
      this.m_data.set_Transform(this.m_transform);
    }
  }
  
  public WebTransform get_Transform()
  {
    WebTransform retValue = null;
    
    retValue = this.m_transform;
    
    return retValue;
  }
  
  public void set_Transform(WebTransform value)
  {
    this.m_transform = value;
    
    // A part assigned later receives this value in its own setter, so a part that is null now is
    // not left out.
    if(this.m_data != null)
    {
      this.m_data.set_Transform(this.m_transform);
    }
    
    if(this.m_headers != null)
    {
      this.m_headers.set_Transform(this.m_transform);
    }
  }
  
  
  /**
   * @return boolean
   * @param chunk SourceLocatorChunk
   */
  public boolean IsMatch(SourceLocatorChunk chunk)
  {
    boolean retValue = false;
    
    //default the return value to false
    retValue = false;
    
    if(chunk == null)
    {
      //if we aren't being passed a chunk, we
      //fail - this is the assumption that if
      //there is a null chunk, there is no data
      retValue = false;
    }
    else
    {
      // The test is not symmetric: null data on this side rejects a chunk that has data, but
      // non-null data here is handed the other chunk's data even when that is null, leaving that
      // case to SourceLocatorList.IsMatch.
      if((this.m_data == null && chunk.m_data != null))
      {
        //if our data is null and we are being 
        //passed a chunk with data, we fail
        retValue = false;
      }
      else if((this.m_headers == null && 
                chunk.m_headers != null && 
                chunk.m_headers.get_Count() > 0))
      {
        //if we don't have headers but we are 
        //being passed a chunk which has them, fail
        retValue = false;
      }
      else if((this.m_data != null && 
                !this.m_data.IsMatch(chunk.m_data)))
      {
        //if we have data, but what we are being passed
        //doesn't match what we have, fail
        retValue = false;
      }
      else if((this.m_headers != null && 
                !this.m_headers.IsMatch(chunk.m_headers)))
      {
        //if we have headers, but what we are 
        //being passed doesn't have matching
        //headers, then fail
        retValue = false;
      }
      else
      {
        //if all of the above are ok, we succeed
        retValue = true;
      }
    }
    
    return retValue;
  }

  public SourceLocatorChunk Copy()
  {
    SourceLocatorChunk newChunk = null;

    SourceLocatorChunk retValue = null;  
  
    // The new chunk comes from the no-argument constructor, so its transform is null. Fields are
    // set directly rather than through the setters, so nothing here sets a transform on the copied
    // parts; calling set_Transform on the copy pushes one down to both.
    newChunk = new SourceLocatorChunk();
    
    if(this.m_data != null)
    {
      newChunk.m_data = this.m_data.Copy();
    }
    
    if(this.m_headers != null)
    {
      newChunk.m_headers = this.m_headers.Copy();
    }
    
    retValue = newChunk;
    
    return retValue;
  }


  
  /**
   * Creates an empty chunk with no data, headers or transform.
   */
  public SourceLocatorChunk()
  {
    super();

    // A chunk built this way matches, in IsMatch, only chunks that have no data and either no
    // headers or an empty dictionary.
    this.m_data = null;
    this.m_headers = null;
    this.m_transform = null;
  }
  /**
   * Resolves the class by name once and caches it in thisClass. When the runtime class is that
   * class, it returns the single shared metadata instance; otherwise it returns null.
   */
  public  Type _GetType() throws ClassNotFoundException {
    if (SourceLocatorChunk.thisClass == null) {
      SourceLocatorChunk.thisClass = Class.forName("Prilafen.DataObjects.Transform.SourceLocatorChunk");
    }
    Type theType = null;
    boolean typesMatch = SourceLocatorChunk.thisClass == this.getClass();
    if (typesMatch) {
      theType = SourceLocatorChunk.SourceLocatorChunkAttrib._INSTANCE;
    }
    return theType;
  }
  /**
   * Type metadata for SourceLocatorChunk: the create*Data methods register members by name, and
   * the methodAttr_ and propAttr_ names given in those entries point to the callbacks below that
   * supply each member's attributes.
   */
  static public class SourceLocatorChunkAttrib extends TypeInfo implements Cloneable {
// Serialization-related fields.
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1592598101L;
    private static Type debuggerHiddenHeadersType;
    private static Type debuggerHiddenDataType;
    private static Type debuggerStepThroughType;
    private static Type xmlIgnoreType;
    /**
     * Built once in the static initializer and returned by _GetType for every matching instance.
     */
    public static final SourceLocatorChunk.SourceLocatorChunkAttrib _INSTANCE;

    static {
      _INSTANCE = SourceLocatorChunk.SourceLocatorChunkAttrib.createSourceLocatorChunkAttrib();
    }

    public SourceLocatorChunkAttrib() {
    }
    /**
     * Add data for the methods of the SourceLocatorChunk class.
     */
    public  void createMethodData() {
      // In each array, position 0 describes the return value and later positions describe the
      // parameters, so setters begin with a null slot and IsMatch lists System.Boolean before
      // chunk.
      addMethodData("get_Headers", null, 2182, 0, "methodAttr_1", null, new ParameterInfo[] { TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 0, 0) });
      addMethodData("set_Headers", null, 2182, 0, null, null, new ParameterInfo[] { null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 1, 0) });
      addMethodData("get_Data", null, 2182, 0, "methodAttr_3", null, new ParameterInfo[] { TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0) });
      addMethodData("set_Data", null, 2182, 0, null, null, new ParameterInfo[] { null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0) });
      addMethodData("get_Transform", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[] { TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0) });
      addMethodData("set_Transform", null, 2182, 0, null, null, new ParameterInfo[] { null, TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0) });
      addMethodData("IsMatch", null, 134, 0, null, null, new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("chunk", "Prilafen.DataObjects.Transform.SourceLocatorChunk", 1, 0) });
      addMethodData("Copy", null, 134, 0, null, null, new ParameterInfo[] { TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorChunk", 0, 0) });
    }
    /**
     * Add data for the constructors of the SourceLocatorChunk class.
     */
    public  void createConstructorData() {
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
    }
    /**
     * Add data for the properties of the SourceLocatorChunk class.
     *
     */
    public  void createPropertyData() {
      // Each property names its accessors above; only Transform has an attribute callback,
      // propAttr_1, which supplies XmlIgnoreAttribute.
      addPropertyData("Headers", "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 0, "get_Headers", "set_Headers", null, null);
      addPropertyData("Data", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_Data", "set_Data", null, null);
      addPropertyData("Transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform", "set_Transform", null, "propAttr_1");
    }
    /**
     * Add data for the event fields of the SourceLocatorChunk class.
     *
     */
    public  void createEventData() {
    }
    /**
     * Add data for the fields of the SourceLocatorChunk class.
     *
     */
    public  void createFieldData() {
      // The entries mirror the three private fields and their declared types.
      addFieldData("m_data", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, null);
      addFieldData("m_headers", "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 1, null);
      addFieldData("m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
    }
    /**
     * Add the base type data for the SourceLocatorChunk class.
     *
     */
    public  void createTypeData() {
      addTypeData("Prilafen.DataObjects.Transform.SourceLocatorChunk", "Framework", 1048833, null);
    }
    /**
     * Answers an attribute query for get_Headers. If the requested type can be assigned from
     * DebuggerHiddenAttribute, the single slot gets a new attribute when isDefined is false or a
     * boxed true when it is; otherwise the slot stays null.
     */
    public Object[] methodAttr_1(Type type, boolean isDefined) {
      try {
        Object[] attrs = null;
        attrs = new Object[1];
        // The attribute Type is looked up by its CLR name only while the static cache is still
        // null.
        if (SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerHiddenHeadersType == null) {
          SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerHiddenHeadersType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        Type debuggerHiddenHeadersType = Type.GetTypeFromHandle(SourceLocatorChunkAttrib.debuggerHiddenHeadersType);
        
        if (type.IsAssignableFrom(debuggerHiddenHeadersType)) {
          if (isDefined == false) {
            attrs[0] = createDebuggerHiddenAttributeForHeaders();
          } else if(type != null) {
            attrs[0] = Boxer.Box(true);
          }
        }
        return attrs;
      } catch (Throwable thrown) {
        // Any failure, including ClassNotFoundException from the lookup, leaves unchecked through
        // rethrowUnchecked.
        throw rethrowUnchecked(thrown);
      }
    }
    /**
     * Same as methodAttr_1, but for get_Data, using its own cached DebuggerHiddenAttribute type.
     */
    public Object[] methodAttr_3(Type type, boolean isDefined) {
      try {
        Object[] attrs = null;
        attrs = new Object[1];
        if (SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerHiddenDataType == null) {
          SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerHiddenDataType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
        }
        Type debuggerHiddenDataType = Type.GetTypeFromHandle(SourceLocatorChunkAttrib.debuggerHiddenDataType);
        
        if (type.IsAssignableFrom(debuggerHiddenDataType)) {
          if (isDefined == false) {
            attrs[0] = createDebuggerHiddenAttributeForData();
          } else if(type != null) {
            attrs[0] = Boxer.Box(true);
          }
        }
        return attrs;
      } catch (Throwable thrown) {
        throw rethrowUnchecked(thrown);
      }
    }
    /**
     * Same pattern for get_Transform, answering for DebuggerStepThroughAttribute.
     */
    public Object[] methodAttr_5(Type type, boolean isDefined) {
      try {
        Object[] attrs = null;
        attrs = new Object[1];
        if (SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerStepThroughType == null) {
          SourceLocatorChunk.SourceLocatorChunkAttrib.debuggerStepThroughType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
        }
        Type debuggerStepThroughType = Type.GetTypeFromHandle(SourceLocatorChunkAttrib.debuggerStepThroughType);
        
        if (type.IsAssignableFrom(debuggerStepThroughType)) {
          if (isDefined == false) {
            attrs[0] = createDebuggerStepThroughAttribute();
          } else if(type != null) {
            attrs[0] = Boxer.Box(true);
          }
        }
        return attrs;
      } catch (Throwable thrown) {
        throw rethrowUnchecked(thrown);
      }
    }
    /**
     * Serves the Transform property and answers for XmlIgnoreAttribute, so XML serializers that
     * read this metadata leave Transform out.
     */
    public Object[] propAttr_1(Type type, boolean isDefined) {
      try {
        Object[] attrs = null;
        attrs = new Object[1];
        if (SourceLocatorChunk.SourceLocatorChunkAttrib.xmlIgnoreType == null) {
          SourceLocatorChunk.SourceLocatorChunkAttrib.xmlIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
        }
        Type xmlIgnoreType = Type.GetTypeFromHandle(SourceLocatorChunkAttrib.xmlIgnoreType);
        
        if (type.IsAssignableFrom(xmlIgnoreType)) {
          if (isDefined == false) {
            attrs[0] = createXmlIgnoreAttribute();
          } else if(type != null) {
            attrs[0] = Boxer.Box(true);
          }
        }
        return attrs;
      } catch (Throwable thrown) {
        throw rethrowUnchecked(thrown);
      }
    }
    /**
     * Hands the ITypeable straight to the TypeInfo constructor.
     */
    public SourceLocatorChunkAttrib(ITypeable obj) {
      super(obj);
    }
    public static SourceLocatorChunk.SourceLocatorChunkAttrib createSourceLocatorChunkAttrib() {
      return new SourceLocatorChunk.SourceLocatorChunkAttrib();
    }
    public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForHeaders() {
      return new DebuggerHiddenAttribute();
    }
    public static DebuggerHiddenAttribute createDebuggerHiddenAttributeForData() {
      return new DebuggerHiddenAttribute();
    }
    public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute() {
      return new DebuggerStepThroughAttribute();
    }
    public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
      return new XmlIgnoreAttribute();
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to the type variable is erased and performs no runtime check, so the original
      // throwable propagates unchanged. The RuntimeException return type lets callers write throw
      // before the call, so the compiler sees that path end.
      throw (T) thrown;
    }
  }
  
  /**
   * Passes the ITypeable to the base constructor; all three fields keep their default null values.
   */
  public SourceLocatorChunk(ITypeable obj) {
    super(obj);
  }
  /**
   * Same result as the no-argument constructor, with no data, headers or transform.
   */
  public static SourceLocatorChunk createSourceLocatorChunk() {
    return new SourceLocatorChunk();
  }
}
