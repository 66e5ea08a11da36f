/*
 * Holds one script statement that carries a DOM path, an integer insertion type, a data expression
 * and an integer key, and forwards all four unchanged to IVirtualMachine.InsertHtml when executed.
 * Copy builds a new statement from copies of the path and data, and toString renders the data,
 * path and key as one line of text. The nested InsertHtmlAttrib is a TypeInfo singleton that
 * registers CLR-style metadata for the class: method, constructor, property and field signatures
 * by type name, plus attribute provider methods named by strings in that metadata. _GetType joins
 * the two by handing out that singleton.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlElementAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * The class is final, and all state sits in four private fields that Execute, Copy and toString
 * read directly rather than through the accessors.
 */
public final class InsertHtml extends Statement implements Cloneable, ITypeableImplementable
{
    /**
     * These two constants are repeated with the same values in InsertHtmlAttrib below.
     */
    public static final long serialVersionUID=13303790L;
    public static final long versionSignature=1592598101L;
    
    /**
     * Filled lazily by _GetType with the Class for this type's own name, then reused on later
     * calls.
     */
    private static Class thisClass;
    
    /**
     * Target location handed to the virtual machine. It may be null: Copy and toString both handle
     * a null path.
     */
    private DomAttribute m_path;
    /**
     * Kept as a plain int, but the metadata below registers the field and its property under the
     * DomInsertionType type name.
     */
    private int m_type;
    /**
     * Expression supplying the content to insert. It may be null: Copy skips it and toString
     * renders it through ObjectStaticWrapper.
     */
    private RightSide m_data;
    /**
     * Passed through to the virtual machine with no checks. The metadata registers it as
     * System.Int32 and serializes it as the XML attribute "key".
     */
    private int m_key;
    /**
     * Leaves path and data null and both ints zero, so a statement built this way forwards nulls
     * to the virtual machine unless the setters are called first.
     */
    public InsertHtml()
    {
        m_path=null;
        m_type=0;
        m_data=null;
        m_key=0;
    }
    /**
     * Stores the four arguments as given, with no null or range checks. Copy uses this constructor
     * through createInsertHtml.
     */
    public InsertHtml(DomAttribute path, int type, RightSide data, int key)
    {
        m_path=path;
        m_type=type;
        m_data=data;
        m_key=key;
    }
    /**
     * Wraps the pointer and string in a new VariableReference and uses it as the data expression.
     * For example, pointer 3 with data "x" becomes new VariableReference(3, "x"), and the other
     * three arguments go through unchanged.
     */
    public InsertHtml(DomAttribute path, int type, int pointer, String data, int key)
    {
        this(path, type, createVariableReference(pointer, (Object)data), key);
    }
    /**
     * Getters and setters read and write the fields directly, with no validation. Each one is
     * listed in the metadata below with its own methodAttr_N provider.
     */
    public DomAttribute get_Path()
    {
        DomAttribute result=null;
        
        result=m_path;
        return result;
    }
    public void set_Path(DomAttribute value)
    {
        m_path=value;
    }
    public int get_Type()
    {
        int result=0;
        
        result=m_type;
        return result;
    }
    public void set_Type(int value)
    {
        m_type=value;
    }
    public RightSide get_Data()
    {
        RightSide result=null;
        
        result=m_data;
        return result;
    }
    public void set_Data(RightSide value)
    {
        m_data=value;
    }
    public int get_Key()
    {
        int result=0;
        
        result=m_key;
        return result;
    }
    public void set_Key(int value)
    {
        m_key=value;
    }
    /**
     * Hands the stored fields, not copies, to the virtual machine in the order path, type, data,
     * key. A null dclvm throws NullPointerException here.
     */
    public void Execute(IVirtualMachine dclvm)
    {
        ((dclvm)).InsertHtml(m_path, m_type, m_data, m_key);
    }
    /**
     * Builds a new statement instead of sharing references: each non-null part comes from its own
     * Copy call, and the two ints are copied by value.
     */
    public Statement Copy()
    {
        DomAttribute newPath=null;
        RightSide newData=null;
        Statement copy=null;
        Statement result=null;
        
        newPath=null;
        // A null path stays null in the copy rather than failing on a Copy call.
        if(m_path != null)
        {
            // The copy goes through the RightSide view and is cast back to DomAttribute, so a Copy
            // result that is not a DomAttribute throws ClassCastException here.
            newPath=(DomAttribute)((RightSide)m_path).Copy();
        }
        newData=null;
        // A null data expression stays null in the copy, for the same reason as the path.
        if(m_data != null)
        {
            newData=(m_data).Copy();
        }
        // After building the copy from the new parts, the code calls CopyData on it with this
        // statement as the source, so base-class state handled there follows the fields set here.
        copy=createInsertHtml(newPath, m_type, newData, m_key);
        (copy).CopyData((Statement)((((Object)this)))
        );
        result=copy;
        return result;
    }
    /**
     * The six parts are joined in order. For example, key 7 ends the text with ", key=7", preceded
     * by "Insert ", the data text, " at " and the path text.
     */
    public String toString()
    {
        String result=null;
        Object[] parts=null;
        
        parts=new Object[6];
        parts[0]=String.valueOf("Insert ");
        // Data goes through ObjectStaticWrapper.toString rather than a direct toString call,
        // matching the handling of the path below.
        parts[1]=ObjectStaticWrapper.toString(get_Data());
        parts[2]=String.valueOf(" at ");
        // The path part goes through ObjectStaticWrapper.toString as well, so building the text
        // does not rely on a path having been set.
        parts[3]=ObjectStaticWrapper.toString(get_Path());
        parts[4]=String.valueOf(", key=");
        // The key is boxed because the parts array holds objects only.
        parts[5]=Boxer.Box(get_Key());
        result=StringStaticWrapper.Concat(parts);
        return result;
    }
    /**
     * ClassNotFoundException comes only from the first lookup of this class by name. After that
     * the cached Class is reused.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass==null)thisClass=Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.InsertHtml");
        // Returns the shared metadata singleton only when the runtime class is identical to the
        // Class looked up by name. Otherwise the result is null.
        return (getClass() != thisClass) ? null: InsertHtmlAttrib._INSTANCE;
    }
    /**
     * Metadata holder for InsertHtml. The create*Data methods register signatures by type name,
     * and each provider method returns a one-slot array holding an attribute instance or a boxed
     * true.
     */
    public static class InsertHtmlAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID=13303790L;
        public static final long versionSignature=1592598101L;
        
        /**
         * The Type cache fields below have no initializers, so creating this instance during
         * static initialization does not lead to them being reset afterwards.
         */
        public static final InsertHtmlAttrib _INSTANCE = createInstance();
        /**
         * Each provider method below has its own cache field, filled on first call by resolving
         * the attribute's CLR name to a Java class.
         */
        private static Type xmlRootAttributeType;
        private static Type debuggerStepThroughAttributeType1;
        private static Type debuggerStepThroughAttributeType2;
        private static Type debuggerStepThroughAttributeType3;
        private static Type debuggerStepThroughAttributeType4;
        private static Type debuggerStepThroughAttributeType5;
        private static Type debuggerStepThroughAttributeType6;
        private static Type debuggerStepThroughAttributeType7;
        private static Type debuggerStepThroughAttributeType8;
        private static Type xmlElementAttributeType1;
        private static Type xmlAttributeAttributeType1;
        private static Type xmlElementAttributeType2;
        private static Type xmlAttributeAttributeType2;
        public InsertHtmlAttrib()
        {
        }
        /**
         * Registers one entry per accessor, plus Execute, Copy and ToString. The attribute
         * provider is named by string only for the accessors, and each string matches a
         * methodAttr_N method further down.
         */
        public void createMethodData()
        {
            Object attrib1=null;
            Object attrib2=null;
            Object attrib3=null;
            Object attrib4=null;
            Object attrib5=null;
            Object attrib6=null;
            Object attrib7=null;
            Object attrib8=null;
            Object attrib9=null;
            Object attrib10=null;
            ParameterInfo[] parameterInfos;
            
            // Slot 0 holds the return type, with a null name and position 0. Argument slots start
            // at 1, so each setter uses a two-slot array and leaves slot 0 null.
            parameterInfos=new ParameterInfo[1];
            parameterInfos[0]=createParameterInfo((String)null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 0, 0);
            addMethodData("get_Path", null, 2182, 0, "methodAttr_1", null, parameterInfos);
            parameterInfos=new ParameterInfo[2];
            parameterInfos[1]=createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 1, 0);
            addMethodData("set_Path", null, 2182, 0, "methodAttr_2", null, parameterInfos);
            parameterInfos=new ParameterInfo[1];
            // Same pattern as for Path, but the type name is DomInsertionType even though get_Type
            // returns int.
            parameterInfos[0]=createParameterInfo((String)null, "Prilafen.DataObjects.DomInsertionType", 0, 0);
            addMethodData("get_Type", null, 2182, 0, "methodAttr_3", null, parameterInfos);
            parameterInfos=new ParameterInfo[2];
            parameterInfos[1]=createParameterInfo("value", "Prilafen.DataObjects.DomInsertionType", 1, 0);
            addMethodData("set_Type", null, 2182, 0, "methodAttr_4", null, parameterInfos);
            parameterInfos=new ParameterInfo[1];
            parameterInfos[0]=createParameterInfo((String)null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            addMethodData("get_Data", null, 2182, 0, "methodAttr_5", null, parameterInfos);
            parameterInfos=new ParameterInfo[2];
            parameterInfos[1]=createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
            addMethodData("set_Data", null, 2182, 0, "methodAttr_6", null, parameterInfos);
            parameterInfos=new ParameterInfo[1];
            parameterInfos[0]=createParameterInfo((String)null, "System.Int32", 0, 0);
            addMethodData("get_Key", null, 2182, 0, "methodAttr_7", null, parameterInfos);
            parameterInfos=new ParameterInfo[2];
            parameterInfos[1]=createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Key", null, 2182, 0, "methodAttr_8", null, parameterInfos);
            // Execute has one argument and no return type, so slot 0 stays null and the VM
            // argument sits at position 1.
            parameterInfos=new ParameterInfo[2];
            parameterInfos[1]=createParameterInfo("dclvm", "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
            addMethodData("Execute", null, 198, 0, null, null, parameterInfos);
            parameterInfos=new ParameterInfo[1];
            parameterInfos[0]=createParameterInfo((String)null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.Statement", 0, 0);
            addMethodData("Copy", null, 198, 0, null, null, parameterInfos);
            parameterInfos=new ParameterInfo[1];
            parameterInfos[0]=createParameterInfo((String)null, "System.String", 0, 0);
            // The CLR name ToString is mapped to the Java method toString. The other entries pass
            // null there and use the same name on both sides.
            addMethodData("ToString", "toString", 198, 0, null, null, parameterInfos);
        }
        /**
         * Registers three constructors: parameterless, the four-argument form, and the
         * five-argument form with pointer and string. The exemplar constructor is not registered.
         */
        public void createConstructorData()
        {
            Object attrib1=null;
            Object attrib2=null;
            Object attrib3=null;
            
            // The parameterless constructor gets a one-slot array whose only slot is null, since
            // it has neither return type nor arguments.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] parameterInfos;
            
            // Argument positions 1 to 4 follow the Java parameter order, and slot 0 is left null.
            parameterInfos=new ParameterInfo[5];
            parameterInfos[1]=createParameterInfo("path", "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 1, 0);
            parameterInfos[2]=createParameterInfo("type", "Prilafen.DataObjects.DomInsertionType", 2, 0);
            parameterInfos[3]=createParameterInfo("data", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 3, 0);
            parameterInfos[4]=createParameterInfo("key", "System.Int32", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
            // Five arguments fill positions 1 to 5, with pointer and string in place of the single
            // data expression.
            parameterInfos=new ParameterInfo[6];
            parameterInfos[1]=createParameterInfo("path", "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 1, 0);
            parameterInfos[2]=createParameterInfo("type", "Prilafen.DataObjects.DomInsertionType", 2, 0);
            parameterInfos[3]=createParameterInfo("pointer", "System.Int32", 3, 0);
            parameterInfos[4]=createParameterInfo("data", "System.String", 4, 0);
            parameterInfos[5]=createParameterInfo("key", "System.Int32", 5, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }
        /**
         * Each property names its getter and setter by string and its provider by a propAttr_N
         * string that matches a method below.
         */
        public void createPropertyData()
        {
            addPropertyData("Path", "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 0, "get_Path", "set_Path", null, "propAttr_1");
            // Type and Key become XML attributes, while Path and Data become XML elements, as set
            // by the providers below.
            addPropertyData("Type", "Prilafen.DataObjects.DomInsertionType", 0, "get_Type", "set_Type", null, "propAttr_2");
            addPropertyData("Data", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, "get_Data", "set_Data", null, "propAttr_3");
            addPropertyData("Key", "System.Int32", 0, "get_Key", "set_Key", null, "propAttr_4");
        }
        public void createEventData()
        {
        }
        /**
         * Field names and type names here match the Java fields, except that m_type is listed
         * under DomInsertionType.
         */
        public void createFieldData()
        {
            addFieldData("m_path", "Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", 1, null);
            addFieldData("m_type", "Prilafen.DataObjects.DomInsertionType", 1, null);
            addFieldData("m_data", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, null);
            addFieldData("m_key", "System.Int32", 1, null);
        }
        /**
         * The last argument names the type-level attribute provider, which is the InsertHtml
         * method below.
         */
        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.InsertHtml", "Framework", 1048833, "InsertHtml");
        }
        /**
         * Type-level provider. The array always has length 1, and slot 0 stays null when
         * attribType does not accept XmlRootAttribute.
         */
        public Object[] InsertHtml(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                // Resolves the CLR attribute name to a Java class once, then caches the resulting
                // Type.
                if(InsertHtml.InsertHtmlAttrib.xmlRootAttributeType==null) InsertHtml.InsertHtmlAttrib.xmlRootAttributeType=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                // The check runs in the widening direction: a request for XmlRootAttribute or any
                // supertype of it matches.
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.xmlRootAttributeType)))
                {
                    // Asked for instances, it builds a fresh root attribute named InsertHtml and
                    // sets its namespace before returning, so each call gets a new object.
                    if(!isDefined)
                    {
                        Object elem=createXmlRootAttribute("InsertHtml");
                        result[0]=elem;
                        ((XmlRootAttribute)(elem)).set_Namespace("http://www.vendor.example/Script/3000/");
                    }
                    else
                    {
                        // Asked only whether the attribute is defined, the provider answers with a
                        // boxed true instead of an instance.
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                // Any failure, checked exceptions included, reaches the caller unchanged rather
                // than wrapped.
                throw rethrow(thrown);
            }
        }
        /**
         * methodAttr_1 to methodAttr_8 serve the eight accessors, in the order registered above.
         * Each reports a new DebuggerStepThroughAttribute, or a boxed true, for matching requests.
         */
        public Object[] methodAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                // Each of the eight providers fills and reads its own cache field, so they share
                // no state.
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType1==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType1=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType1)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute1();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType2==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType2=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType2)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute2();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType3==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType3=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType3)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute3();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType4==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType4=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType4)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute4();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType5==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType5=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType5)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute5();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_6(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType6==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType6=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType6)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute6();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType7==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType7=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType7)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute7();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType8==null) InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType8=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.debuggerStepThroughAttributeType8)))
                {
                    if(!isDefined)
                    {
                        Object elem=createDebuggerStepThroughAttribute8();
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Serializes Path as an XML element named "Path".
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.xmlElementAttributeType1==null) InsertHtml.InsertHtmlAttrib.xmlElementAttributeType1=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.xmlElementAttributeType1)))
                {
                    if(!isDefined)
                    {
                        Object elem=createXmlElementAttribute1("Path");
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Serializes Type as an XML attribute named "type", in lowercase.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                // This cache is separate from the one propAttr_4 uses, although both resolve the
                // same attribute class.
                if(InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType1==null) InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType1=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType1)))
                {
                    if(!isDefined)
                    {
                        Object elem=createXmlAttributeAttribute1("type");
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Serializes Data as an XML element named "Data".
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.xmlElementAttributeType2==null) InsertHtml.InsertHtmlAttrib.xmlElementAttributeType2=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.xmlElementAttributeType2)))
                {
                    if(!isDefined)
                    {
                        Object elem=createXmlElementAttribute2("Data");
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Serializes Key as an XML attribute named "key", in lowercase.
         */
        public Object[] propAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result=null;
                Object attrib=null;
                
                result=new Object[1];
                if(InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType2==null) InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType2=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(InsertHtml.InsertHtmlAttrib.xmlAttributeAttributeType2)))
                {
                    if(!isDefined)
                    {
                        Object elem=createXmlAttributeAttribute2("key");
                        result[0]=elem;
                    }
                    else
                    {
                        if(attribType != null) result[0]=Boxer.Box(true);
                    }
                }
                return result;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Passes the exemplar straight to TypeInfo and registers nothing itself.
         */
        public InsertHtmlAttrib(ITypeable exemplar)
        {
            super(exemplar);
        }
        /**
         * Factory behind _INSTANCE. Each call builds a new, separate holder.
         */
        public static InsertHtml.InsertHtmlAttrib createInstance()
        {
            return new InsertHtmlAttrib();
        }
        /**
         * Factories like this one return a new attribute object on every call, so no provider call
         * returns the same instance twice.
         */
        public static XmlRootAttribute createXmlRootAttribute(String elementName) {
                    return new XmlRootAttribute(elementName);
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute1() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute2() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute3() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute4() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute5() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute6() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute7() {
                    return new DebuggerStepThroughAttribute();
        }
        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute8() {
                    return new DebuggerStepThroughAttribute();
        }
        public static XmlElementAttribute createXmlElementAttribute1(String elementName) {
                    return new XmlElementAttribute(elementName);
        }
        public static XmlAttributeAttribute createXmlAttributeAttribute1(String attributeName) {
                    return new XmlAttributeAttribute(attributeName);
        }
        public static XmlElementAttribute createXmlElementAttribute2(String elementName) {
                    return new XmlElementAttribute(elementName);
        }
        public static XmlAttributeAttribute createXmlAttributeAttribute2(String attributeName) {
                    return new XmlAttributeAttribute(attributeName);
        }
        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
        }
    }
    /**
     * Hands the exemplar to Statement and sets nothing here, so the four fields keep Java
     * defaults: null path and data, and zero for both ints.
     */
    public InsertHtml(ITypeable exemplar)
    {
        super(exemplar);
    }
    /**
     * Used only by the five-argument constructor, with the string data passed as Object.
     */
    public static VariableReference createVariableReference(int pointer, Object data) {
                return new VariableReference(pointer,data);
        }
    /**
     * Used by Copy to build the duplicate through the four-argument constructor.
     */
    public static InsertHtml createInsertHtml(DomAttribute path, int type, RightSide data, int key) {
                return new InsertHtml(path,type,data,key);
        }
}
