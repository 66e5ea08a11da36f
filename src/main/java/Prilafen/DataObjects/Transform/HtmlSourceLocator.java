/*
 * Models an abstract locator for a spot in an HTML source: a DOM path of queries, an attribute
 * name, a numeric address, parse keys, an expression and a match index, each held in a plain
 * mutable field behind get_/set_ accessors. IsMatch decides whether another locator points at the
 * same place by checking the attribute and the first DOM query, then deferring to
 * SourceLocator.IsMatch. The match index is an int where -1 means unset, and a string-valued twin
 * property converts to and from that form for XML serialization, while the int property itself is
 * tagged XmlIgnore. The nested HtmlSourceLocatorAttrib registers reflection metadata for the
 * methods, constructors, properties, fields and type, and builds attribute instances on request
 * through callbacks named in that metadata.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Scripts.DomPath;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlIncludeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public abstract class HtmlSourceLocator extends SourceLocator implements Cloneable, ITypeableImplementable
{
   /**
    * Class object for exactly this type, resolved by _GetType on its first call and then reused;
    * it is static, so every instance and subclass shares the one cached value.
    */
   private static Class thisClass;
   
   // member variables
   protected DomPath m_domPath;
   /**
    * Stored exactly as set, with no range check here; IsMatch does not look at it, so two locators
    * that differ only in this address can still match.
    */
   protected int m_dclAddr;
   /**
    * Attribute name that IsMatch compares first; a difference here rejects the match before any
    * DOM query is examined.
    */
   protected String m_attribute;
   /**
    * Parse key, 0 by default; like the address, it plays no part in IsMatch in this class.
    */
   protected int m_parseKey;
   /**
    * Child parse keys, null by default; the array reference is stored and handed out as is, never
    * copied, so a caller that edits the array edits this locator's state.
    */
   protected int[] m_childParseKeys;
   /**
    * Expression text; the full constructor has no parameter for it, so it stays null until
    * set_Expression is called, and propAttr_4 maps it to the XML attribute named expression.
    */
   protected String m_expression;
   /**
    * Match index where -1 means unset: both constructors start it at -1, set__MatchIndex falls
    * back to -1 on null or unparsable text, and get__MatchIndex renders any negative value as
    * null.
    */
   protected int m_matchIndex;
   
   /**
    * Java serialization stream id; altering it makes previously serialized instances fail to load
    * against this class. The nested metadata class declares the same pair of values.
    */
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1592598101L;
   
   // properties
   public DomPath get_DomPath() 
   {
      DomPath __ret = null;
      __ret = m_domPath; 
      return __ret;
   }
   /**
    * The DomPath is kept by reference, so later edits to its items change what IsMatch compares
    * without going through this setter.
    */
   public void set_DomPath(DomPath domPath) 
   {
      m_domPath = domPath;
   }
   public int get_DCLAddress() 
   {
      int __ret = 0;
      __ret = m_dclAddr; 
      return __ret;
   }
   public void set_DCLAddress(int value) 
   {
      m_dclAddr = value;
   }
   public String get_Attribute() 
   {
      String __ret = null;
      __ret = m_attribute; 
      return __ret;
   }
   public void set_Attribute(String value) 
   {
      m_attribute = value;
   }
   public int get_ParseKey() 
   {
      int __ret = 0;
      __ret = m_parseKey; 
      return __ret;
   }
   public void set_ParseKey(int value) 
   {
      m_parseKey = value;
   }
   /**
    * Returns the stored array itself, or null when unset; callers must not assume they own a copy.
    */
   public int[] get_ChildParseKeys() 
   {
      int[] __ret = null;
      __ret = m_childParseKeys; 
      return __ret;
   }
   /**
    * Stores the caller's array reference directly; the parentheses do not copy, so the caller and
    * this locator share one array from here on.
    */
   public void set_ChildParseKeys(int[] value) 
   {
      m_childParseKeys = (value);
   }
   public String get_Expression() 
   {
      String __ret = null;
      __ret = m_expression; 
      return __ret;
   }
   public void set_Expression(String expression) 
   {
      m_expression = expression;
   }
   public int get_MatchIndex() 
   {
      int __ret = 0;
      __ret = m_matchIndex; 
      return __ret;
   }
   public void set_MatchIndex(int value) 
   {
      m_matchIndex = value;
   }
   /**
    * String view of the match index used for XML serialization, as propAttr_6 names it matchIndex;
    * returning null for an unset index leaves the value absent rather than writing a negative
    * number.
    */
   public String get__MatchIndex()  
   {
      String __ret = null;
      // Any negative value counts as unset, not just -1: for example -1 and -7 both give null,
      // while 0 gives "0" and 12 gives "12".
      if(m_matchIndex < 0)
      {
         __ret = ((String)(null));
      }
      else
      {
         __ret = (String.valueOf(m_matchIndex));
      }
      return __ret;
   }
   /**
    * Inverse of get__MatchIndex: text is parsed to an int and any failure collapses to the -1
    * unset marker instead of propagating, so reading never fails on a bad value here.
    */
   public void set__MatchIndex(String matchIndex) 
   {
      if(matchIndex != null)
      {
         try
         {
            // A successful parse returns at once and skips the fallback below; for example "7"
            // stores 7 and "-3" stores -3, which get__MatchIndex would later render as null.
            m_matchIndex = ClrInt32.Parse(matchIndex);
            return;
         }
         catch (Throwable __dummyCatchVar0)
         {
         }
         
      }
      // Reached for null input and for any throwable from parsing, such as "abc" or a number too
      // large for an int, leaving the index at -1.
      m_matchIndex = -1;
   }
   
   // constructors
   public  HtmlSourceLocator()
   {
      super();
      m_domPath = null;
      m_dclAddr = 0;
      m_attribute = null;
      m_parseKey = 0;
      m_childParseKeys = null;
      m_expression = null;
      // -1 rather than 0 so that get__MatchIndex yields null for a freshly built locator.
      m_matchIndex = -1;
   }
   
   /**
    * Full constructor; frameId must be non-null because its __Clone__ is called before anything
    * else runs, so a null frameId throws before any field is set.
    */
   public  HtmlSourceLocator(Guid frameId, DomPath queries, int dclAddr, String attribute, int parseKey, int[] childParseKeys)
   {
      // The base class receives the result of frameId.__Clone__() instead of the caller's own
      // object.
      super(((Guid)(frameId.__Clone__())));
      // Fields are first reset to the same defaults as the no-argument constructor and then
      // overwritten from the parameters; m_expression and m_matchIndex keep their defaults of null
      // and -1 since no parameter feeds them.
      m_domPath = null;
      m_dclAddr = 0;
      m_attribute = null;
      m_parseKey = 0;
      m_childParseKeys = null;
      m_expression = null;
      m_matchIndex = -1;
      m_domPath = queries;
      m_dclAddr = dclAddr;
      m_attribute = attribute;
      m_parseKey = parseKey;
      // The array reference is kept as passed, with the same sharing as set_ChildParseKeys.
      m_childParseKeys = (childParseKeys);
   }
   
   // public member functions
   public boolean IsMatch(SourceLocator sl)
   {
      // IsMatch rejects a null or non-HtmlSourceLocator argument, then requires equal attributes,
      // then requires both DOM paths to be empty or both non-empty; when both are non-empty, only
      // the first query of each path is compared. When every check passes, the answer comes from
      // SourceLocator.IsMatch, so base-class fields decide the final result.
      HtmlSourceLocator hsl = null;
      boolean __ret = false;
      // A null argument is a plain non-match, never an exception.
      if(sl == null)
      {
         __ret = false;
         return __ret;
      }
      boolean __boolTemp1 = false;
      {
         // Safe cast in the style of an "as" operator: any SourceLocator that is not an
         // HtmlSourceLocator becomes null and is rejected below.
         HtmlSourceLocator __dummyCast0 = (sl instanceof HtmlSourceLocator ? (HtmlSourceLocator)(sl) : null);
         hsl = __dummyCast0;
         __boolTemp1 = (hsl == null);
      }
      if(__boolTemp1)
      {
         __ret = false;
         return __ret;
      }
      {
         hsl = ((HtmlSourceLocator)sl);
         boolean __boolTemp2 = false;
         {
            // Attributes are compared by value with the string inequality operator; a mismatch
            // such as "href" against "src" ends the check before the DOM path is considered.
            String x1 = m_attribute;
            String x2 = hsl.get_Attribute();
            {
               __boolTemp2 = StringStaticWrapper.op_Inequality(x1, x2);
            }
         }
         if(__boolTemp2)
         {
            __ret = false;
            return __ret;
         }
         
         // This locator has at least one query, so the other locator must also have one for a
         // match to be possible.
         if((m_domPath != null) && (m_domPath.get_Count() > 0))
         {
            // the other locator has no query to compare against
            if((hsl.get_DomPath() == null) || (hsl.get_DomPath().get_Count() == 0))
            {
               __ret = false;
               return __ret;
            }
            // Compares only item 0 of each path; later items in either path are not examined, so
            // paths that share a first query but differ afterwards pass this step.
            boolean __boolTemp3 = false;
            {
               String x1 = m_domPath.get_Item(0).get_Query();
               String x2;
               {
                  // Only the other locator's query has CRLF pairs turned into LF before the
                  // comparison; this locator's query is used as stored. For example, stored "a\nb"
                  // against other "a\r\nb" compares "a\nb" with "a\nb" and passes.
                  x2 = StringStaticWrapper.Replace(hsl.get_DomPath().get_Item(0).get_Query(), "\r\n", "\n");
               }
               __boolTemp3 = StringStaticWrapper.op_Inequality(x1, x2);
            }
            if(__boolTemp3)
            {
               __ret = false;
               return __ret;
            }
            
            // Attribute and first query agree, so the base class decides; a false result from it
            // still rejects the match.
            __ret = super.IsMatch(hsl);
            return __ret;
         }
         else if((hsl.get_DomPath() != null) && (hsl.get_DomPath().get_Count() > 0))
         {
            // This locator has no queries but the other has some, so they cannot match regardless
            // of the base-class fields.
            __ret = false;
            return __ret;
         }
         else
         {
            // Neither side has any queries and the attributes agree, so only the base-class
            // comparison remains.
            __ret = super.IsMatch(hsl);
            return __ret;
         }
         
      }
   }
   
   /**
    * Returns the shared metadata singleton only when the runtime class is exactly
    * HtmlSourceLocator; for any other runtime class it returns null. The first call resolves the
    * class by name, which is why ClassNotFoundException is declared.
    */
   public Type _GetType() throws ClassNotFoundException
   {
      if(thisClass == null)
      {
         thisClass = Class.forName("Prilafen.DataObjects.Transform.HtmlSourceLocator");
      }
      // Compares Class objects by identity, which is exact for classes loaded by the same loader.
      boolean isExactType = thisClass == getClass(); 
      return (isExactType) ? HtmlSourceLocatorAttrib._INSTANCE : null;
   }
   /**
    * Reflection metadata for HtmlSourceLocator: the create*Data methods register members under
    * their names, and each attribute callback, named in that data by strings such as
    * "methodAttr_3", returns the attribute objects for one member on request.
    */
   public static class HtmlSourceLocatorAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1592598101L;
      /**
       * Built during class initialization; the no-argument constructor body is empty, so the Type
       * caches declared after this field need not be set yet.
       */
      final static public HtmlSourceLocatorAttrib _INSTANCE = createHtmlSourceLocatorAttrib();
      /**
       * Each attribute callback keeps its own lazily filled Type cache, even when several caches
       * resolve the same attribute class; each is filled once, on that callback's first call.
       */
      static private Type xmlRootAttributeType;
      static private Type xmlIncludeAttributeType;
      static private Type formElementSourceLocatorType;
      static private Type xmlIncludeAttributeType2;
      static private Type urlSourceLocatorType;
      /**
       * Fourteen caches, one per methodAttr_N callback, all resolving DebuggerStepThroughAttribute
       * independently.
       */
      static private Type debuggerStepThroughAttributeType;
      static private Type debuggerStepThroughAttributeType2;
      static private Type debuggerStepThroughAttributeType3;
      static private Type debuggerStepThroughAttributeType4;
      static private Type debuggerStepThroughAttributeType5;
      static private Type debuggerStepThroughAttributeType6;
      static private Type debuggerStepThroughAttributeType7;
      static private Type debuggerStepThroughAttributeType8;
      static private Type debuggerStepThroughAttributeType9;
      static private Type debuggerStepThroughAttributeType10;
      static private Type debuggerStepThroughAttributeType11;
      static private Type debuggerStepThroughAttributeType12;
      static private Type debuggerStepThroughAttributeType13;
      static private Type debuggerStepThroughAttributeType14;
      /**
       * Caches for propAttr_1 to propAttr_4; xmlAttributeAttributeType5 after the XmlIgnore cache
       * serves propAttr_6.
       */
      static private Type xmlAttributeAttributeType;
      static private Type xmlAttributeAttributeType2;
      static private Type xmlAttributeAttributeType3;
      static private Type xmlAttributeAttributeType4;
      static private Type xmlIgnoreAttributeType;
      static private Type xmlAttributeAttributeType5;
      
      public  HtmlSourceLocatorAttrib()
      {
      }
      
      /**
       * Registers the accessors and IsMatch; slot 0 of each ParameterInfo array describes the
       * return value with a null name and position 0, and later slots describe the arguments by
       * name and position.
       */
      public void createMethodData() 
      {
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            // Getters use a one-slot array holding only the return type, since they take no
            // arguments.
            parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            addMethodData("get_DomPath", null, 2182, 0, "methodAttr_1", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            // Setters use two slots with slot 0 left null, as they return nothing, and slot 1
            // describing the single "value" argument.
            parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("set_DomPath", null, 2182, 0, "methodAttr_2", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_DCLAddress", null, 2182, 0, "methodAttr_3", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_DCLAddress", null, 2182, 0, "methodAttr_4", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Attribute", null, 2182, 0, "methodAttr_5", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Attribute", null, 2182, 0, "methodAttr_6", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ParseKey", null, 2182, 0, "methodAttr_7", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ParseKey", null, 2182, 0, "methodAttr_8", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32[]", 0, 0);
            addMethodData("get_ChildParseKeys", null, 2182, 0, "methodAttr_9", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32[]", 1, 0);
            addMethodData("set_ChildParseKeys", null, 2182, 0, "methodAttr_10", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Expression", null, 2182, 0, "methodAttr_11", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Expression", null, 2182, 0, "methodAttr_12", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_MatchIndex", null, 2182, 0, "methodAttr_13", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_MatchIndex", null, 2182, 0, "methodAttr_14", null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // The string match-index accessors get no attribute callback, unlike the int
            // accessors, which each point to a methodAttr_N.
            addMethodData("get__MatchIndex", null, 2182, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set__MatchIndex", null, 2182, 0, null, null, parameters);
         }
         {
            // IsMatch fills both slots: slot 0 for the boolean result and slot 1 for the "sl"
            // argument of type SourceLocator.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            addMethodData("IsMatch", null, 198, 0, null, null, parameters);
         }
      }
      /**
       * Registers both constructors under ".ctor"; slot 0 of each array stays null because
       * constructors return nothing.
       */
      public void createConstructorData() 
      {
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
         }
         {
            // Seven slots for six arguments, the names and order matching the full
            // HtmlSourceLocator constructor, with position numbers running 1 to 6.
            ParameterInfo[] parameters = new ParameterInfo[7];
            parameters[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("dclAddr", "System.Int32", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("attribute", "System.String", 4, 0);
            parameters[5] = TypeInfo.createParameterInfo("parseKey", "System.Int32", 5, 0);
            parameters[6] = TypeInfo.createParameterInfo("childParseKeys", "System.Int32[]", 6, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
         }
      }
      /**
       * Registers each property with its getter and setter names and an attribute callback name,
       * or null where no attributes apply.
       */
      public void createPropertyData() 
      {
         // DomPath and ChildParseKeys have no callback, so no XML attribute mapping is supplied
         // for them here.
         addPropertyData("DomPath", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_DomPath", "set_DomPath", null, null);
         addPropertyData("DCLAddress", "System.Int32", 0, "get_DCLAddress", "set_DCLAddress", null, "propAttr_1");
         addPropertyData("Attribute", "System.String", 0, "get_Attribute", "set_Attribute", null, "propAttr_2");
         addPropertyData("ParseKey", "System.Int32", 0, "get_ParseKey", "set_ParseKey", null, "propAttr_3");
         addPropertyData("ChildParseKeys", "System.Int32[]", 0, "get_ChildParseKeys", "set_ChildParseKeys", null, null);
         addPropertyData("Expression", "System.String", 0, "get_Expression", "set_Expression", null, "propAttr_4");
         // MatchIndex points to propAttr_5, which supplies XmlIgnore, while _MatchIndex points to
         // propAttr_6, which maps it to the XML attribute matchIndex; the string form is the one
         // serialized.
         addPropertyData("MatchIndex", "System.Int32", 0, "get_MatchIndex", "set_MatchIndex", null, "propAttr_5");
         addPropertyData("_MatchIndex", "System.String", 0, "get__MatchIndex", "set__MatchIndex", null, "propAttr_6");
      }
      /**
       * No events are registered for this type.
       */
      public void createEventData() 
      {
      }
      /**
       * Registers the seven instance fields by name and type; thisClass is static and is not
       * listed.
       */
      public void createFieldData() 
      {
         addFieldData("m_domPath", "Prilafen.DataObjects.Scripts.DomPath", 4, null);
         addFieldData("m_dclAddr", "System.Int32", 4, null);
         addFieldData("m_attribute", "System.String", 4, null);
         addFieldData("m_parseKey", "System.Int32", 4, null);
         addFieldData("m_childParseKeys", "System.Int32[]", 4, null);
         addFieldData("m_expression", "System.String", 4, null);
         addFieldData("m_matchIndex", "System.Int32", 4, null);
      }
      public void createTypeData() 
      {
         addTypeData("Prilafen.DataObjects.Transform.HtmlSourceLocator", "Framework", 1048705, "HtmlSourceLocator");
      }
      /**
       * Type-level attribute callback returning three slots: an XmlRoot with element name
       * HtmlSourceLocator in slot 0 and XmlInclude entries for FormElementSourceLocator and
       * UrlSourceLocator in slots 1 and 2, which tell the XML serializer about those derived
       * types. Slots whose attribute type was not requested stay null.
       */
      public Object[] HtmlSourceLocator(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[3];
            // Resolved by name through TypeUtils.getJavaClassName on first use only; later calls
            // reuse the cached Type.
            if(xmlRootAttributeType == null)
              {
                xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
              }
            // IsAssignableFrom holds when the requested type is the attribute type itself or one
            // of its bases, so a broad request can match every check in this method.
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
              {
                // With inherit false, a fresh attribute object is built on each call; the root one
                // also gets its namespace set right after creation.
                if(!inherit)
                  {
                    tmpArray[0] = createXmlRootAttribute("HtmlSourceLocator");
                    ((XmlRootAttribute)tmpArray[0]).set_Namespace("http://www.scriptvendor.example/Script/3000/");
                  }
                else
                  {
                    // With inherit true, slot 0 receives a boxed true instead of an attribute
                    // object.
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            if(xmlIncludeAttributeType == null)
              {
                xmlIncludeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType)))
              {
                if(!inherit)
                  {
                    // The derived type is resolved lazily by name, so a failed lookup surfaces as
                    // a throwable and goes through rethrow below.
                    if(formElementSourceLocatorType == null)
                      {
                        formElementSourceLocatorType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Transform.FormElementSourceLocator")));
                      }
                    tmpArray[1] = createXmlIncludeAttribute(Type.GetTypeFromHandle(formElementSourceLocatorType));
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            // A second, separate cache for the same XmlIncludeAttribute class, used for the
            // UrlSourceLocator entry.
            if(xmlIncludeAttributeType2 == null)
              {
                xmlIncludeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType2)))
              {
                if(!inherit)
                  {
                    if(urlSourceLocatorType == null)
                      {
                        urlSourceLocatorType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Transform.UrlSourceLocator")));
                      }
                    tmpArray[2] = createXmlIncludeAttribute2(Type.GetTypeFromHandle(urlSourceLocatorType));
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            // Slots for attribute types that were not requested are left null.
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            // Any throwable, including the checked ClassNotFoundException from Class.forName, is
            // rethrown unchanged without being declared.
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_DomPath: slot 0 holds a new DebuggerStepThroughAttribute when that
       * type, or a base of it, is requested with inherit false, a boxed true when inherit is true,
       * and otherwise null.
       */
      public Object[] methodAttr_1(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType == null)
              {
                debuggerStepThroughAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            // When the requested type is unrelated, the one-slot array comes back with a null slot
            // rather than as an empty array.
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType)))
              {
                if(!inherit)
                  {
                    // A new instance on each call, so callers never share attribute objects.
                    tmpArray[0] = createDebuggerStepThroughAttribute();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_DomPath, built the same way as methodAttr_1 with its own Type cache.
       */
      public Object[] methodAttr_2(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType2 == null)
              {
                debuggerStepThroughAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType2)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute2();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_DCLAddress; same shape as methodAttr_1.
       */
      public Object[] methodAttr_3(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType3 == null)
              {
                debuggerStepThroughAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType3)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute3();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_DCLAddress; same shape as methodAttr_1.
       */
      public Object[] methodAttr_4(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType4 == null)
              {
                debuggerStepThroughAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType4)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute4();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_Attribute; same shape as methodAttr_1.
       */
      public Object[] methodAttr_5(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType5 == null)
              {
                debuggerStepThroughAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType5)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute5();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_Attribute; same shape as methodAttr_1.
       */
      public Object[] methodAttr_6(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType6 == null)
              {
                debuggerStepThroughAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType6)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute6();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_ParseKey; same shape as methodAttr_1.
       */
      public Object[] methodAttr_7(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType7 == null)
              {
                debuggerStepThroughAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType7)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute7();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_ParseKey; same shape as methodAttr_1.
       */
      public Object[] methodAttr_8(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType8 == null)
              {
                debuggerStepThroughAttributeType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType8)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute8();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_ChildParseKeys; same shape as methodAttr_1.
       */
      public Object[] methodAttr_9(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType9 == null)
              {
                debuggerStepThroughAttributeType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType9)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute9();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_ChildParseKeys; same shape as methodAttr_1.
       */
      public Object[] methodAttr_10(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType10 == null)
              {
                debuggerStepThroughAttributeType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType10)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute10();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_Expression; same shape as methodAttr_1.
       */
      public Object[] methodAttr_11(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType11 == null)
              {
                debuggerStepThroughAttributeType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType11)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute11();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_Expression; same shape as methodAttr_1.
       */
      public Object[] methodAttr_12(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType12 == null)
              {
                debuggerStepThroughAttributeType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType12)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute12();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for get_MatchIndex; same shape as methodAttr_1.
       */
      public Object[] methodAttr_13(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType13 == null)
              {
                debuggerStepThroughAttributeType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType13)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute13();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Attributes for set_MatchIndex; the last of the fourteen accessor callbacks.
       */
      public Object[] methodAttr_14(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(debuggerStepThroughAttributeType14 == null)
              {
                debuggerStepThroughAttributeType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughAttributeType14)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createDebuggerStepThroughAttribute14();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for DCLAddress: serialized as an XML attribute named dclAddress rather
       * than as a child element.
       */
      public Object[] propAttr_1(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlAttributeAttributeType == null)
              {
                xmlAttributeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlAttributeAttribute("dclAddress");
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for Attribute: serialized as the XML attribute attribute.
       */
      public Object[] propAttr_2(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlAttributeAttributeType2 == null)
              {
                xmlAttributeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType2)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlAttributeAttribute2("attribute");
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for ParseKey: serialized under the shorter XML attribute name key, so
       * renaming the property does not change the XML name.
       */
      public Object[] propAttr_3(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlAttributeAttributeType3 == null)
              {
                xmlAttributeAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType3)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlAttributeAttribute3("key");
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for Expression: serialized as the XML attribute expression.
       */
      public Object[] propAttr_4(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlAttributeAttributeType4 == null)
              {
                xmlAttributeAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType4)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlAttributeAttribute4("expression");
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for MatchIndex: XmlIgnore keeps the int form out of the XML, leaving
       * _MatchIndex to carry the value.
       */
      public Object[] propAttr_5(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlIgnoreAttributeType == null)
              {
                xmlIgnoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlIgnoreAttribute();
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Property attributes for _MatchIndex: serialized as the XML attribute matchIndex; because
       * get__MatchIndex returns null for negative indexes, an unset index is left out.
       */
      public Object[] propAttr_6(Type type, boolean inherit)
      {
        try
          {
            Object[] tmpArray = null;
            tmpArray = new Object[1];
            if(xmlAttributeAttributeType5 == null)
              {
                xmlAttributeAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
              }
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeAttributeType5)))
              {
                if(!inherit)
                  {
                    tmpArray[0] = createXmlAttributeAttribute5("matchIndex");
                  }
                else
                  {
                    if(type != null)
                      tmpArray[0] = Boxer.Box(true);
                  }
              }
            return tmpArray;
          }
        catch (Throwable thrown)
          {
            throw rethrow(thrown);
          }
      }
      /**
       * Passes an ITypeable straight to TypeInfo; the no-argument constructor is the one used for
       * _INSTANCE.
       */
      public  HtmlSourceLocatorAttrib(ITypeable tt)
      {
        super(tt);
      }
      
      /**
       * Factory used by the _INSTANCE initializer.
       */
      static public HtmlSourceLocatorAttrib createHtmlSourceLocatorAttrib()
      {
        return new HtmlSourceLocatorAttrib();
      }
      /**
       * Each attribute kind has its own numbered factory, one per call site; all of them just
       * construct and return a new instance.
       */
      static public XmlRootAttribute createXmlRootAttribute(String elementName)
      {
        return new XmlRootAttribute(elementName);
      }
      static public XmlIncludeAttribute createXmlIncludeAttribute(Type type)
      {
        return new XmlIncludeAttribute(type);
      }
      static public XmlIncludeAttribute createXmlIncludeAttribute2(Type type)
      {
        return new XmlIncludeAttribute(type);
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute2()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute3()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute4()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute5()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute6()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute7()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute8()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute9()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute10()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute11()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute12()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute13()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public DebuggerStepThroughAttribute createDebuggerStepThroughAttribute14()
      {
        return new DebuggerStepThroughAttribute();
      }
      static public XmlAttributeAttribute createXmlAttributeAttribute(String attributeName)
      {
        return new XmlAttributeAttribute(attributeName);
      }
      static public XmlAttributeAttribute createXmlAttributeAttribute2(String attributeName)
      {
        return new XmlAttributeAttribute(attributeName);
      }
      static public XmlAttributeAttribute createXmlAttributeAttribute3(String attributeName)
      {
        return new XmlAttributeAttribute(attributeName);
      }
      static public XmlAttributeAttribute createXmlAttributeAttribute4(String attributeName)
      {
        return new XmlAttributeAttribute(attributeName);
      }
      /**
       * Takes no arguments, since XmlIgnore carries no name.
       */
      static public XmlIgnoreAttribute createXmlIgnoreAttribute()
      {
        return new XmlIgnoreAttribute();
      }
      static public XmlAttributeAttribute createXmlAttributeAttribute5(String attributeName)
      {
        return new XmlAttributeAttribute(attributeName);
      }
      
      // rethrows any throwable, checked or not, without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
      {
        // T is inferred as RuntimeException at each call site, so this unchecked cast never fails
        // and the original throwable propagates as is; the RuntimeException return type exists
        // only so callers can write throw rethrow(...) and satisfy the compiler.
        throw (T) thrown;
      }
   }
   /**
    * Passes an ITypeable straight to the SourceLocator constructor and leaves every field of this
    * class at the Java default, so m_matchIndex is 0 here, not the -1 set by the other
    * constructors.
    */
   public HtmlSourceLocator(ITypeable tt)
   {
      super(tt);
   }
}
