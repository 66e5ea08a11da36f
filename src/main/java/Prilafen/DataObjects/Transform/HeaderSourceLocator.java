/*
 * Resolves a string value for one header-related source of a frame against an IDomLayer, picking
 * the source from an integer type. The sources are a Set-Cookie header matched by cookie name or
 * position, a value computed from the VariableReference held in the base class's m_dclCode, a
 * hanging cookie looked up by name, and the frame's URL without its fragment. The constructors set
 * the type, cookie name, cookie index or a pointer-built VariableReference, and Evaluate switches
 * on that type, throwing SourceNotFoundException when the data it needs is absent. Copy rebuilds a
 * locator from the same fields, and IsMatch compares them before deferring to the base comparison.
 * The nested HeaderSourceLocatorAttrib registers method, constructor, property, field and type
 * metadata with TypeInfo and answers attribute queries; _GetType returns its shared instance.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.Exceptions.SourceNotFoundException;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.Specialized.StringCollection;
import system.Collections.Specialized.StringEnumerator;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public final class HeaderSourceLocator extends SourceLocator implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID=13303790L;
    public static final long versionSignature=1592598101L;
    /**
     * Chooses the branch Evaluate takes. Values 1 to 6 reach a case there, and any other value
     * makes Evaluate return null.
     */
    private int m_type;
    /**
     * Cookie name used by Evaluate for types 1 and 3, and compared by IsMatch.
     */
    private String m_cookieName;
    /**
     * Position into the Set-Cookie header list, read only by type 1 when no header's cookie name
     * matches m_cookieName.
     */
    private int m_cookieIndex;
    
    public int get_Type()
    {
        int value=0;
        value = m_type;
        return value;
    }
    
    public void set_Type(int value)
    {
        m_type = value;
    }
    
    public String get_CookieName()
    {
        String value=null;
        value = m_cookieName;
        return value;
    }
    
    public void set_CookieName(String value)
    {
        m_cookieName = value;
    }
    
    public int get_CookieIndex()
    {
        int value=0;
        value = m_cookieIndex;
        return value;
    }
    
    public void set_CookieIndex(int value)
    {
        m_cookieIndex = value;
    }
    
    public boolean get_SendNull()
    {
        boolean value=false;
        // True or false according to Compare.cmp of the current type against 3. The value is
        // always derived from m_type and never stored.
        value = Compare.cmp(get_Type(), 3);
        return value;
    }
    
    public boolean get_DecrementReference()
    {
        boolean value=false;
        // Type 1 yields true directly. Any other type defers to Compare.cmp against 4, and the
        // result is read-only, as the property metadata below has no setter for it.
        value = (get_Type() == 1)?true:Compare.cmp(get_Type(), 4);
        return value;
    }
    
    /**
     * Leaves the frame id to the base no-argument constructor. The type stays 0, so Evaluate
     * returns null until set_Type is called.
     */
    public HeaderSourceLocator()
    {
        super();
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
    }
    
    public HeaderSourceLocator(Guid frameId,int type)
    {
        // frameId must be non-null, because __Clone__ is called on it before the base constructor
        // runs. The same holds for every frameId constructor.
        super((Guid)frameId.__Clone__());
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
        // The fields are first reset to their defaults and then overwritten from the arguments, so
        // only the type differs from a default-built locator.
        m_type = type;
    }
    
    public HeaderSourceLocator(Guid frameId,int type,String name,int index)
    {
        // Full form used for Set-Cookie lookups (type 1), where both the name and the fallback
        // index matter.
        super((Guid)frameId.__Clone__());
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
        m_type = type;
        m_cookieName = name;
        m_cookieIndex = index;
    }
    
    public HeaderSourceLocator(Guid frameId,int type,String name)
    {
        // Name-only form. The index stays 0, so a type 1 lookup that finds no name match falls
        // back to the first Set-Cookie header.
        super((Guid)frameId.__Clone__());
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
        m_type = type;
        m_cookieName = name;
    }
    
    /**
     * Builds a VariableReference from pointer and stores it as the base m_dclCode. Evaluate reads
     * that code for types 2, 5 and 6, and throws if it is absent.
     */
    public HeaderSourceLocator(Guid frameId,int type,int pointer)
    {
        super((Guid)frameId.__Clone__());
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
        VariableReference valueVariableReference=null;
        m_type = type;
        // The reference is created through the static factory and given its pointer before it is
        // published to the base field.
        valueVariableReference = HeaderSourceLocator.createVariableReference();
        valueVariableReference.set_Pointer(pointer);
        super.m_dclCode = valueVariableReference;
    }
    
    /**
     * Pointer-only form with no frame id. The type is fixed to 5, which Evaluate serves from case
     * 4 by running m_dclCode and converting the result to a string.
     */
    public HeaderSourceLocator(int pointer)
    {
        super();
        m_type = 0;
        m_cookieName = null;
        m_cookieIndex = 0;
        VariableReference valueVariableReference=null;
        m_type = 5;
        valueVariableReference = HeaderSourceLocator.createVariableReference();
        valueVariableReference.set_Pointer(pointer);
        super.m_dclCode = valueVariableReference;
    }
    
    /**
     * Produces the string for the current type, or throws SourceNotFoundException when the DOM has
     * no usable data. Types outside 1 to 6 return null rather than throwing.
     */
    public String Evaluate(IDomLayer dom)
    {
        String value=null;
        int type=0;
        StringCollection dataStringCollection=null;
        StringEnumerator baseStringEnumerator=null;
        IDisposable baseIDisposable=null;
        String dValueString=null;
        int index=0;
        String cookieValueString=null;
        String uRLString=null;
        java.lang.Object responseObject=null;
        // Read once through the getter, so every branch below works from the same value.
        type = get_Type();
        // header types start at 1, the cases below at 0
        switch(type - 1)
        {
            // Type 2 runs the stored m_dclCode on the DOM's virtual machine and cleans the result
            // up as a cookie value. Example: " =abc=; path" is cut at ';' to " =abc=", trimmed to
            // "=abc=", and stripped of one leading and one trailing '=' to give "abc".
            case 1:
            {;
                // With no code attached, responseObject stays null and the null check below
                // throws.
                if(super.m_dclCode != null)
                {
                    responseObject = super.m_dclCode.GetValue(dom.get_VirtualMachine());
                }
                if(responseObject == null)
                {
                    throw HeaderSourceLocator.createSourceNotFoundException(HeaderSourceLocator.this);
                }
                cookieValueString = ObjectStaticWrapper.toString(responseObject);
                // Everything from the first ';' on is dropped, such as cookie attributes. A string
                // without ';' is kept whole.
                index = StringStaticWrapper.IndexOf(cookieValueString,";");
                if(index >= 0)
                {
                    cookieValueString = StringStaticWrapper.Substring(cookieValueString,0,index);
                }
                cookieValueString = StringStaticWrapper.Trim(cookieValueString);
                // Only one leading '=' is removed. "==x" becomes "=x".
                if(StringStaticWrapper.StartsWith(cookieValueString,"="))
                {
                    cookieValueString = StringStaticWrapper.Substring(cookieValueString,1);
                }
                // Only one trailing '=' is removed, and this runs after the leading strip. A lone
                // "=" becomes "" at the previous step and is left as it is here.
                if(StringStaticWrapper.EndsWith(cookieValueString,"="))
                {
                    cookieValueString = StringStaticWrapper.Substring(cookieValueString,0,StringStaticWrapper.get_Length(cookieValueString) - 1);
                }
                value = cookieValueString;
            }
            break;
            
            case 2:
            {
                // Type 3 asks the DOM directly for the hanging cookie named m_cookieName. Whatever
                // the DOM returns, null included, is passed back without a not-found exception.
                value = dom.GetHangingCookie(m_cookieName);
            }
            break;
            
            case 3:
            {
                // Type 4 looks up the URL of this locator's frame. A missing URL is an error, not
                // an empty result.
                uRLString = dom.FindUrl(get_FrameId());
                if(uRLString == null)
                {
                    throw HeaderSourceLocator.createSourceNotFoundException(HeaderSourceLocator.this);
                }
                // Drops the fragment. "page.html#top" becomes "page.html", and a URL without '#'
                // is returned unchanged.
                index = StringStaticWrapper.IndexOf(uRLString,"#");
                if(index >= 0)
                {
                    uRLString = StringStaticWrapper.Substring(uRLString,0,index);
                }
                value = uRLString;
            }
            break;
            
            // The empty case 4 falls through into case 5, so types 5 and 6 share the same
            // handling.
            case 4:;
            case 5:
            {
                // Types 5 and 6 evaluate m_dclCode the same way as type 2 but return its plain
                // string form, with no cutting or trimming.
                if(super.m_dclCode != null)
                {
                    responseObject = super.m_dclCode.GetValue(dom.get_VirtualMachine());
                }
                if(responseObject == null)
                {
                    throw HeaderSourceLocator.createSourceNotFoundException(HeaderSourceLocator.this);
                }
                value = ObjectStaticWrapper.toString(responseObject);
            }
            break;
            
            case 0:
            {;
                // Type 1 scans this frame's Set-Cookie headers. A null or empty collection throws
                // right away through the outer else.
                dataStringCollection = dom.GetHeaders("Set-Cookie",get_FrameId());
                if(dataStringCollection != null && dataStringCollection.get_Count() > 0)
                {
                    // The enumerator is taken outside the try so that the finally block can
                    // release it, including on the early return below.
                    baseStringEnumerator = dataStringCollection.GetEnumerator$LSystem_Collections_Specialized_StringEnumerator$$$StringCollection$$();
                    try
                    {
                        StringEnumerator headerEnumerator = baseStringEnumerator;
                        while(headerEnumerator.MoveNext())
                        {
                            String header = headerEnumerator.get_Current();
                            dValueString = header;
                            // Each header is cut at its first ';' to get the "name=value" part.
                            // For "sid=abc; Path=/" this gives "sid=abc".
                            index = StringStaticWrapper.IndexOf(dValueString,";");
                            cookieValueString = dValueString;
                            if(index >= 0)
                            {
                                cookieValueString = StringStaticWrapper.Substring(dValueString,0,index);
                            }
                            // uRLString is reused here to hold the cookie name, the text before
                            // the first '='. For "sid=abc" that is "sid", and a part without '='
                            // is used whole as the name.
                            index = StringStaticWrapper.IndexOf(cookieValueString,"=");
                            uRLString = cookieValueString;
                            if(index >= 0)
                            {
                                uRLString = StringStaticWrapper.Substring(cookieValueString,0,index);
                            }
                            // a cookie with the wanted name takes precedence over the index
                            if(StringStaticWrapper.Compare(uRLString,m_cookieName,true) == 0)
                            {
                                // On a match the whole "name=value" part is returned, not just the
                                // value. Headers later in the list are not examined.
                                value = cookieValueString;
                                return value;
                            }
                            
                        }
                    }
                    finally
                    {
                        // Runs on both the normal loop exit and the early return, and releases the
                        // enumerator only when it implements IDisposable.
                        baseIDisposable = ((baseStringEnumerator instanceof IDisposable)?(IDisposable)baseStringEnumerator:null);
                        if(baseIDisposable != null)
                        {
                            baseIDisposable.Dispose();
                        }
                    }
                    // Positional fallback. With two headers, index 1 picks the second and index 2
                    // throws. The picked header is cut at ';' the same way as in the name scan.
                    if(dataStringCollection.get_Count() > m_cookieIndex)
                    {
                        // The indexed item is fetched up to three times. The ';' position is
                        // computed from the same entry that is then cut.
                        index = StringStaticWrapper.IndexOf(dataStringCollection.get_Item$LSystem_String$$$StringCollection$I$(m_cookieIndex),";");
                        cookieValueString = dataStringCollection.get_Item$LSystem_String$$$StringCollection$I$(m_cookieIndex);
                        if(index >= 0)
                        {
                            cookieValueString = StringStaticWrapper.Substring(dataStringCollection.get_Item$LSystem_String$$$StringCollection$I$(m_cookieIndex),0,index);
                        }
                        value = cookieValueString;
                    }
                    else
                    {
                        throw HeaderSourceLocator.createSourceNotFoundException(HeaderSourceLocator.this);
                    }
                }
                else
                {
                    throw HeaderSourceLocator.createSourceNotFoundException(HeaderSourceLocator.this);
                }
            }
            break;
            
            default:
            {;
                // Unknown types give null, which callers see instead of an exception.
                value = null;
            }
            break;
        }
        return value;
    }
    
    /**
     * Builds a new locator through the two-argument factory, so the frame id goes through the same
     * __Clone__ step as in the constructor, and then copies the cookie fields over.
     */
    public SourceLocator Copy()
    {
        HeaderSourceLocator valueHeaderSourceLocator=null;SourceLocator value=null;    
        valueHeaderSourceLocator = HeaderSourceLocator.createHeaderSourceLocator(get_FrameId(),get_Type());
        if(super.m_dclCode != null)
        {
            // The code is duplicated through its own Copy, so the new locator does not hold the
            // same m_dclCode object unless that Copy returns it. Without code, the copy also has
            // none.
            valueHeaderSourceLocator.m_dclCode = super.m_dclCode.Copy();
        }
        // Strings are immutable, so sharing the name reference between the two locators is
        // harmless.
        valueHeaderSourceLocator.m_cookieName = m_cookieName;
        valueHeaderSourceLocator.m_cookieIndex = m_cookieIndex;
        value = valueHeaderSourceLocator;
        return value;
    }
    
    /**
     * Returns false for null or any object that is not a HeaderSourceLocator. Otherwise type,
     * cookie name and index must all be equal before the base comparison is consulted.
     */
    public boolean IsMatch(SourceLocator sl)
    {
        HeaderSourceLocator headerSourceLocatorSloc=null;boolean value=false;    
        if(sl == null)
        {
            value = false;
        }
        else if(!(sl instanceof HeaderSourceLocator))
        {
            value = false;
        }
        else
        {
            headerSourceLocatorSloc = (HeaderSourceLocator)sl;
            if(m_type != headerSourceLocatorSloc.get_Type())
            {
                value = false;
            }
            else if(StringStaticWrapper.op_Inequality(m_cookieName,headerSourceLocatorSloc.get_CookieName()))
            {
                value = false;
            }
            else if(m_cookieIndex != headerSourceLocatorSloc.get_CookieIndex())
            {
                value = false;
            }
            else
            {
                // The base check runs last, only after every field of this class has matched.
                value = super.IsMatch(headerSourceLocatorSloc);
            }
        }
        return value;
    }
    
    /**
     * Caches the Class object looked up by name on the first _GetType call.
     */
    private static Class thisClass;
    /**
     * Returns the shared metadata instance when the runtime class is the one found by name, and
     * null otherwise. It can throw ClassNotFoundException from the first lookup.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.Transform.HeaderSourceLocator");
        }
        return (thisClass == getClass()) ? HeaderSourceLocatorAttrib._INSTANCE:null;
    }
    
    /**
     * Passes the source straight to the base. This class's fields keep Java defaults: type 0, null
     * name and index 0.
     */
    public HeaderSourceLocator(ITypeable source)
    {
        super(source);
    }
    
    public static VariableReference createVariableReference()
    {
        return new VariableReference();
    }
    
    public static SourceNotFoundException createSourceNotFoundException(SourceLocator sl)
    {
        return new SourceNotFoundException(sl);
    }
    
    /**
     * Used by Copy. Cookie name and index start at null and 0 here and are set by the caller
     * afterwards.
     */
    public static HeaderSourceLocator createHeaderSourceLocator(Guid frameId,int type)
    {
        return new HeaderSourceLocator(frameId,type);
    }
    
    
    /**
     * Metadata for HeaderSourceLocator. The create* methods register members with TypeInfo, and
     * each *Attr_N method answers attribute queries for one member.
     */
    public static class HeaderSourceLocatorAttrib extends TypeInfo  implements Cloneable
    {
        public static final long serialVersionUID=13303790L;
        public static final long versionSignature=1592598101L;
        /**
         * Created once during class initialization and handed out by _GetType.
         */
        public static final HeaderSourceLocatorAttrib _INSTANCE=HeaderSourceLocatorAttrib.createHeaderSourceLocatorAttrib();
        
        public HeaderSourceLocatorAttrib()
        {
        }
        
        /**
         * Slot 0 of each ParameterInfo array describes the return value, with a null name, and
         * real parameters start at slot 1. The setters leave slot 0 null because they return
         * nothing.
         */
        public void createMethodData()
        {
            Object[][] dependants=null;
            ParameterInfo[] paramInfos=null;
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.HeaderType", 0, 0);
            // The string "methodAttr_1" matches a method defined below in this class that supplies
            // this member's attributes. dependants is null for every entry.
            addMethodData("get_Type", dependants, 2182, 0, "methodAttr_1", null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.HeaderType", 1, 0);
            addMethodData("set_Type", dependants, 2182, 0, "methodAttr_2", null, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_CookieName", dependants, 2182, 0, "methodAttr_3", null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_CookieName", dependants, 2182, 0, "methodAttr_4", null, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_CookieIndex", dependants, 2182, 0, "methodAttr_5", null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_CookieIndex", dependants, 2182, 0, "methodAttr_6", null, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            // The two computed getters carry no attribute method, so null is passed where the
            // others give a methodAttr name.
            addMethodData("get_SendNull", dependants, 2246, 0, null, null, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_DecrementReference", dependants, 2246, 0, null, null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            paramInfos[1] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0);
            // Evaluate is described with a String result in slot 0 and the dom parameter in slot
            // 1.
            addMethodData("Evaluate", dependants, 198, 0, null, null, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
            addMethodData("Copy", dependants, 198, 0, null, null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            paramInfos[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            addMethodData("IsMatch", dependants, 198, 0, null, null, paramInfos);
        }
        
        /**
         * Registers six constructors: the no-argument one and the five frameId or pointer
         * overloads. The ITypeable constructor is not among them.
         */
        public void createConstructorData()
        {
            Object[][] dependants=null;
            ParameterInfo[] paramInfos=null;
            paramInfos = new ParameterInfo[1];
            // A length-one array with an empty slot 0 stands for a constructor with no parameters.
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
            paramInfos = new ParameterInfo[3];
            paramInfos[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.HeaderType", 2, 0);
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
            paramInfos = new ParameterInfo[5];
            paramInfos[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.HeaderType", 2, 0);
            paramInfos[3] = TypeInfo.createParameterInfo("name", "System.String", 3, 0);
            paramInfos[4] = TypeInfo.createParameterInfo("index", "System.Int32", 4, 0);
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
            paramInfos = new ParameterInfo[4];
            paramInfos[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.HeaderType", 2, 0);
            paramInfos[3] = TypeInfo.createParameterInfo("name", "System.String", 3, 0);
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
            paramInfos = new ParameterInfo[4];
            paramInfos[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.HeaderType", 2, 0);
            paramInfos[3] = TypeInfo.createParameterInfo("pointer", "System.Int32", 3, 0);
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
            paramInfos = new ParameterInfo[2];
            paramInfos[1] = TypeInfo.createParameterInfo("pointer", "System.Int32", 1, 0);
            addConstructorData(".ctor", 6278, 0, dependants, null, paramInfos);
        }
        
        /**
         * Five properties are mapped to their getter and setter names. SendNull and
         * DecrementReference get a null setter, and they have no attribute method either.
         */
        public void createPropertyData()
        {
            Object[] annotations=null;
            addPropertyData("Type", "Prilafen.DataObjects.HeaderType", 0, "get_Type", "set_Type", annotations, "propAttr_1");
            addPropertyData("CookieName", "System.String", 0, "get_CookieName", "set_CookieName", annotations, "propAttr_2");
            addPropertyData("CookieIndex", "System.Int32", 0, "get_CookieIndex", "set_CookieIndex", annotations, "propAttr_3");
            addPropertyData("SendNull", "System.Boolean", 0, "get_SendNull", null, annotations, null);
            addPropertyData("DecrementReference", "System.Boolean", 0, "get_DecrementReference", null, annotations, null);
        }
        
        public void createEventData()
        {
        }
        
        /**
         * Describes the three private fields with the same type names as the matching properties.
         */
        public void createFieldData()
        {
            Object[] annotations=null;
            addFieldData("m_type", "Prilafen.DataObjects.HeaderType", 1, annotations);
            addFieldData("m_cookieName", "System.String", 1, annotations);
            addFieldData("m_cookieIndex", "System.Int32", 1, annotations);
        }
        
        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Transform.HeaderSourceLocator", "Framework", 1048833, "HeaderSourceLocator");
        }
        
        // type level attributes, looked up by the type's name
        public Object[] HeaderSourceLocator(Type attribType,boolean isDefined)
        {
            try
            {
                // The reply is always a one-element array. Its slot stays null when the requested
                // attribute type does not match.
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                // Resolved lazily and cached in a static field, so later queries skip the class
                // lookup.
                if(HeaderSourceLocatorAttrib.typeXmlRootAttribute == null)
                {
                    HeaderSourceLocatorAttrib.typeXmlRootAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.typeXmlRootAttribute)))
                {
                    // When isDefined is false the caller receives an attribute instance. When it
                    // is true the caller receives a boxed true.
                    if(!isDefined)
                    {
                        // The XML root element is named after the type and given a fixed namespace
                        // string.
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createXmlRootAttribute("HeaderSourceLocator");
                        ((XmlRootAttribute)responseObjectArray[0]).set_Namespace("http://www.vendor.example/Script/3000/");
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                // Checked exceptions from Class.forName leave this method unchanged, even though
                // it declares none.
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type typeXmlRootAttribute;
        /**
         * Attributes of get_Type. Like methodAttr_2 through methodAttr_6, it reports a
         * DebuggerStepThroughAttribute, caching the resolved type in its own static field.
         */
        public Object[] methodAttr_1(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.getTypeAttribType == null)
                {
                    HeaderSourceLocatorAttrib.getTypeAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.getTypeAttribType)))
                {
                    if(!isDefined)
                    {
                        // A fresh attribute object is built on every non-isDefined query. Only the
                        // resolved Type is cached.
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createGetTypeAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type getTypeAttribType;
        /**
         * Attributes of set_Type.
         */
        public Object[] methodAttr_2(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.setTypeAttribType == null)
                {
                    HeaderSourceLocatorAttrib.setTypeAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.setTypeAttribType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createSetTypeAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type setTypeAttribType;
        /**
         * Attributes of get_CookieName.
         */
        public Object[] methodAttr_3(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.getCookieNameAttribType == null)
                {
                    HeaderSourceLocatorAttrib.getCookieNameAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.getCookieNameAttribType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createGetCookieNameAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type getCookieNameAttribType;
        /**
         * Attributes of set_CookieName.
         */
        public Object[] methodAttr_4(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.setCookieNameAttribType == null)
                {
                    HeaderSourceLocatorAttrib.setCookieNameAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.setCookieNameAttribType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createSetCookieNameAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type setCookieNameAttribType;
        /**
         * Attributes of get_CookieIndex.
         */
        public Object[] methodAttr_5(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.getCookieIndexAttribType == null)
                {
                    HeaderSourceLocatorAttrib.getCookieIndexAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.getCookieIndexAttribType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createGetCookieIndexAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type getCookieIndexAttribType;
        /**
         * Attributes of set_CookieIndex.
         */
        public Object[] methodAttr_6(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.setCookieIndexAttribType == null)
                {
                    HeaderSourceLocatorAttrib.setCookieIndexAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.setCookieIndexAttribType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createSetCookieIndexAttrib();
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type setCookieIndexAttribType;
        /**
         * Attributes of the Type property. It reports an XmlAttributeAttribute named "type", so
         * the property maps to an XML attribute of that name.
         */
        public Object[] propAttr_1(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.typeAttributeType == null)
                {
                    HeaderSourceLocatorAttrib.typeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.typeAttributeType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createXmlAttributeAttribute("type");
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type typeAttributeType;
        /**
         * Attributes of the CookieName property, mapped to the XML attribute "cookieName".
         */
        public Object[] propAttr_2(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.cookieNameAttributeType == null)
                {
                    HeaderSourceLocatorAttrib.cookieNameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.cookieNameAttributeType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createXmlAttributeAttribute("cookieName");
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type cookieNameAttributeType;
        /**
         * Attributes of the CookieIndex property, mapped to the XML attribute "cookieIndex".
         */
        public Object[] propAttr_3(Type attribType,boolean isDefined)
        {
            try
            {
                Object[] responseObjectArray=null;
                responseObjectArray = new Object[1];
                if(HeaderSourceLocatorAttrib.cookieIndexAttributeType == null)
                {
                    HeaderSourceLocatorAttrib.cookieIndexAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(HeaderSourceLocatorAttrib.cookieIndexAttributeType)))
                {
                    if(!isDefined)
                    {
                        responseObjectArray[0] = HeaderSourceLocatorAttrib.createXmlAttributeAttribute("cookieIndex");
                    }
                    else if(attribType != null)
                    {
                        responseObjectArray[0] = Boxer.Box(true);
                    }
                }
                return responseObjectArray;
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }
        
        private static Type cookieIndexAttributeType;
        /**
         * Passes the source straight to TypeInfo.
         */
        public HeaderSourceLocatorAttrib(ITypeable source)
        {
            super(source);
        }
        
        /**
         * Used only to build the shared _INSTANCE.
         */
        public static HeaderSourceLocatorAttrib createHeaderSourceLocatorAttrib()
        {
            return new HeaderSourceLocatorAttrib();
        }
        
        public static XmlRootAttribute createXmlRootAttribute(String elementName)
        {
            return new XmlRootAttribute(elementName);
        }
        
        public static DebuggerStepThroughAttribute createGetTypeAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        public static DebuggerStepThroughAttribute createSetTypeAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        public static DebuggerStepThroughAttribute createGetCookieNameAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        public static DebuggerStepThroughAttribute createSetCookieNameAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        public static DebuggerStepThroughAttribute createGetCookieIndexAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        public static DebuggerStepThroughAttribute createSetCookieIndexAttrib()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        /**
         * Shared by the three property attribute methods, each passing its own attribute name.
         */
        public static XmlAttributeAttribute createXmlAttributeAttribute(String attributeName)
        {
            return new XmlAttributeAttribute(attributeName);
        }
        
        // rethrows any throwable, checked ones included, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            // The cast to T is unchecked and erased at run time, so the original throwable
            // propagates unchanged. The declared RuntimeException return lets call sites write
            // "throw sneakyThrow(...)" and satisfy the compiler.
            throw (T) thrown;
        }
    }
}
