/*
 * Holds a named group bounded by a start index and an end index, with get_/set_ accessors, a copy
 * constructor and Clone, which copy all three values. Type metadata sits in the nested
 * DatabankGroupAttrib, a single shared TypeInfo instance that registers descriptions of the
 * accessors, DeepCopy, Clone, two constructors, three properties and three fields, each under a
 * System type name. _GetType hands out that shared instance only to objects whose runtime class is
 * exactly DatabankGroup. The handler methods named in those registrations lazily resolve and cache
 * an attribute Type in static fields. Each handler then either builds a fresh
 * DebuggerHiddenAttribute or XmlAttributeAttribute, or reports that the attribute is present with
 * a boxed true.
 */
package Prilafen.DataObjects.Databank;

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

public class DatabankGroup extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
    /**
     * The nested DatabankGroupAttrib declares the same two values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Filled on the first _GetType call and shared by all instances; compared with getClass() to
     * tell exact instances from subclasses.
     */
    private static Class thisClass;
    /**
     * Null until set_Name or a copy assigns it.
     */
    private String m_name;
    /**
     * No relation between the start and end index is enforced; any int, including negative values,
     * is stored as given.
     */
    private int m_startIndex;
    private int m_endIndex;

    /**
     * Leaves the name null and both indices at 0.
     */
    public DatabankGroup()
    {
        
    }
    
    /**
     * Copies all three values from d; a null d throws NullPointerException at the first getter
     * call in DeepCopy.
     */
    public DatabankGroup(DatabankGroup d)
    {
        DeepCopy(d);
    }    

    /**
     * Reads the source through its getters, so a subclass that overrides them supplies the copied
     * values. The String reference is shared rather than duplicated, which is enough because Java
     * strings are immutable. The ints are copied by value, so later setter calls on either object
     * do not affect the other.
     */
    private void DeepCopy(DatabankGroup d)
    {
        this.m_name = d.get_Name();
        this.m_startIndex = d.get_StartIndex();
        this.m_endIndex = d.get_EndIndex();
    }
    
    /**
     * Routes through newInstance and so through the copy constructor, returning a new
     * DatabankGroup typed as Object that callers must cast.
     */
    public final Object Clone()
    {
        Object returnValue = null;
        returnValue = DatabankGroup.newInstance(this);
        return returnValue;
    }

    public String get_Name()
    {
        String returnValue = null;
        returnValue = this.m_name;
        return returnValue;
    }

    /**
     * Accepts null, which get_Name then returns unchanged.
     */
    public void set_Name(String value)
    {
        this.m_name = value;
    }

    public int get_StartIndex()
    {
        int returnValue = 0;
        returnValue = this.m_startIndex;
        return returnValue;
    }

    /**
     * Not checked against the end index: setting start 5 while end is 2 stores both as they are.
     */
    public void set_StartIndex(int value)
    {
        this.m_startIndex = value;
    }

    public int get_EndIndex()
    {
        int returnValue = 0;
        returnValue = this.m_endIndex;
        return returnValue;
    }

    public void set_EndIndex(int value)
    {
        this.m_endIndex = value;
    }

    /**
     * Returns the shared DatabankGroupAttrib._INSTANCE for exact DatabankGroup objects and null
     * otherwise. It declares ClassNotFoundException because the class is looked up by name on
     * first use.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Type thisType = null;
        // The Class is resolved once by name and cached in the static field; later calls skip the
        // lookup.
        if (DatabankGroup.thisClass == null)
        {
            DatabankGroup.thisClass = Class.forName("Prilafen.DataObjects.Databank.DatabankGroup");
        }
        // Type info is only supplied for exact instances, not subclasses
        boolean needType = DatabankGroup.thisClass == this.getClass();
        if (needType)
        {
            thisType = DatabankGroup.DatabankGroupAttrib._INSTANCE;
        }
        return thisType;
    }

    /**
     * Hands the typeable to the base constructor; the three fields keep their defaults of null, 0
     * and 0.
     */
    public DatabankGroup(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Single construction point used by Clone; it always produces a copy of source, so source must
     * not be null.
     */
    public static DatabankGroup newInstance(DatabankGroup source)
    {
        return new DatabankGroup(source);
    }

    /**
     * Metadata for DatabankGroup expressed with System type names. The create*Data methods
     * describe members by name, and the methodAttr_/propAttr_ methods answer attribute queries for
     * the members that carry attributes.
     */
    public static class DatabankGroupAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built once during class initialisation and returned by DatabankGroup._GetType, so every
         * exact DatabankGroup shares this one object.
         */
        public static final DatabankGroup.DatabankGroupAttrib _INSTANCE = DatabankGroup.DatabankGroupAttrib.createInstance();
        /**
         * Each of these static fields caches the Type for one handler, filled the first time that
         * handler runs; the six debugger fields resolve the same attribute class, as do the three
         * XML fields.
         */
        private static Type debuggerHiddenTypeForGetName;
        private static Type debuggerHiddenTypeForSetName;
        private static Type debuggerHiddenTypeForGetStartIndex;
        private static Type debuggerHiddenTypeForSetStartIndex;
        private static Type debuggerHiddenTypeForGetEndIndex;
        private static Type debuggerHiddenTypeForSetEndIndex;
        private static Type xmlAttributeTypeForName;
        private static Type xmlAttributeTypeForStartIndex;
        private static Type xmlAttributeTypeForEndIndex;

        public DatabankGroupAttrib()
        {
            
        }

        /**
         * Each ParameterInfo array keeps slot 0 for the return type and the parameters from slot 1
         * on; the third argument of createParameterInfo matches that slot in every call here. For
         * example, get_Name has one slot holding System.String at 0, while set_Name has two slots
         * with slot 0 left null and value at slot 1.
         */
        public void createMethodData()
        {
            Object methodAttr_1 = null;
            Object methodAttr_2 = null;
            Object methodAttr_3 = null;
            Object methodAttr_4 = null;
            Object methodAttr_5 = null;
            Object methodAttr_6 = null;
            Object methodAttr_7 = null;
            Object methodAttr_8 = null;
            ParameterInfo[] DeepCopy_params;
            DeepCopy_params = new ParameterInfo[2];
            // Slot 0 stays null and the only parameter, d, sits at slot 1.
            DeepCopy_params[1] = TypeInfo.createParameterInfo("d", "Prilafen.DataObjects.Databank.DatabankGroup", 1, 0);
            this.addMethodData("DeepCopy", null, 129, 0, null, null, DeepCopy_params);
            ParameterInfo[] Clone_params;
            Clone_params = new ParameterInfo[1];
            // No parameters, so the array holds only the System.Object return type at slot 0.
            Clone_params[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("Clone", null, 486, 0, null, null, Clone_params);
            ParameterInfo[] get_Name_params;
            get_Name_params = new ParameterInfo[1];
            get_Name_params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // The fifth argument names the handler method methodAttr_3 in this class, which
            // answers attribute queries for get_Name; renaming either side breaks the pairing.
            this.addMethodData("get_Name", null, 2182, 0, "methodAttr_3", null, get_Name_params);
            ParameterInfo[] set_Name_params;
            set_Name_params = new ParameterInfo[2];
            // Same layout as DeepCopy: slot 0 is left null and value is at slot 1.
            set_Name_params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_Name", null, 2182, 0, "methodAttr_4", null, set_Name_params);
            ParameterInfo[] get_StartIndex_params;
            get_StartIndex_params = new ParameterInfo[1];
            get_StartIndex_params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_StartIndex", null, 2182, 0, "methodAttr_5", null, get_StartIndex_params);
            ParameterInfo[] set_StartIndex_params;
            set_StartIndex_params = new ParameterInfo[2];
            set_StartIndex_params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            this.addMethodData("set_StartIndex", null, 2182, 0, "methodAttr_6", null, set_StartIndex_params);
            ParameterInfo[] get_EndIndex_params;
            get_EndIndex_params = new ParameterInfo[1];
            get_EndIndex_params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("get_EndIndex", null, 2182, 0, "methodAttr_7", null, get_EndIndex_params);
            ParameterInfo[] set_EndIndex_params;
            set_EndIndex_params = new ParameterInfo[2];
            set_EndIndex_params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            this.addMethodData("set_EndIndex", null, 2182, 0, "methodAttr_8", null, set_EndIndex_params);
        }

        public void createConstructorData()
        {
            Object ctor_1 = null;
            Object ctor_2 = null;
            // The parameterless constructor is described by a one-slot array whose only entry
            // stays null.
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] ctor_params;
            ctor_params = new ParameterInfo[2];
            // The copy constructor, with d at slot 1; the ITypeable constructor has no entry here.
            ctor_params[1] = TypeInfo.createParameterInfo("d", "Prilafen.DataObjects.Databank.DatabankGroup", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, ctor_params);
        }

        public void createPropertyData()
        {
            // Each property links its getter and setter by method name and names its attribute
            // handler; Name uses propAttr_1, StartIndex propAttr_2 and EndIndex propAttr_3.
            this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
            this.addPropertyData("StartIndex", "System.Int32", 0, "get_StartIndex", "set_StartIndex", null, "propAttr_2");
            this.addPropertyData("EndIndex", "System.Int32", 0, "get_EndIndex", "set_EndIndex", null, "propAttr_3");
        }

        /**
         * DatabankGroup declares no events, so nothing is registered.
         */
        public void createEventData()
        {
            
        }

        public void createFieldData()
        {
            // Describes the three private backing fields by name and System type; the names must
            // match the fields declared in DatabankGroup.
            this.addFieldData("m_name", "System.String", 1, null);
            this.addFieldData("m_startIndex", "System.Int32", 1, null);
            this.addFieldData("m_endIndex", "System.Int32", 1, null);
        }

        public void createTypeData()
        {
            // Registers the fully qualified name used by _GetType's Class.forName lookup.
            this.addTypeData("Prilafen.DataObjects.Databank.DatabankGroup", "Framework", 1048577, null);
        }

        /**
         * Answers an attribute query for get_Name and always returns a one-element array. If
         * attribType is DebuggerHiddenAttribute or a type it can be assigned to, slot 0 holds
         * either a new attribute instance or a boxed true, depending on isDefined. Any other
         * attribType leaves slot 0 null. A null attribType fails with NullPointerException at
         * IsAssignableFrom, which the catch block rethrows.
         */
        public Object[] methodAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                // Resolves the attribute class once, converting its System name to a Java class
                // name first; a missing class raises ClassNotFoundException, which reaches the
                // catch block.
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetName == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetName = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                // The match runs from the requested type toward the attribute. A request for
                // DebuggerHiddenAttribute itself, or for a base type of it, passes; a request for
                // an unrelated attribute type does not.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetName)))
                {
                    // With isDefined false the caller wants attribute objects, so a new instance
                    // is built on every call. With isDefined true it only wants to know whether
                    // the attribute is present.
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createGetNameDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                // On no match this is still a length-one array whose only entry is null.
                return returnValue;
            }
            catch (Throwable thrown)
            {
                // Passes the original throwable on unchanged, checked or not, since the method
                // declares no exceptions.
                throw rethrow(thrown);
            }
        }

        /**
         * Same logic as methodAttr_3, applied to set_Name with its own cached Type field.
         */
        public Object[] methodAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetName == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetName = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetName)))
                {
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createSetNameDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same logic as methodAttr_3, applied to get_StartIndex.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetStartIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetStartIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetStartIndex)))
                {
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createGetStartIndexDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same logic as methodAttr_3, applied to set_StartIndex.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetStartIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetStartIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetStartIndex)))
                {
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createSetStartIndexDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same logic as methodAttr_3, applied to get_EndIndex.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetEndIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetEndIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForGetEndIndex)))
                {
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createGetEndIndexDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same logic as methodAttr_3, applied to set_EndIndex.
         */
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetEndIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetEndIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.debuggerHiddenTypeForSetEndIndex)))
                {
                    if (!isDefined)
                    {
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createSetEndIndexDebuggerHiddenAttribute();
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Follows the same match and isDefined rules as the method handlers, but for
         * XmlAttributeAttribute on the Name property. With System.Xml.Serialization this maps the
         * property to an XML attribute rather than an element.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForName == null)
                {
                    DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForName = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForName)))
                {
                    if (!isDefined)
                    {
                        // The XML attribute is named name, in lower case, unlike the property
                        // Name.
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createNameXmlAttribute("name");
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same rules as propAttr_1, for StartIndex.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForStartIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForStartIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForStartIndex)))
                {
                    if (!isDefined)
                    {
                        // Serialised under the attribute name startIndex.
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createStartIndexXmlAttribute("startIndex");
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Same rules as propAttr_1, for EndIndex.
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object attr_1 = null;
                Object[] returnValue = new Object[1];
                if (DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForEndIndex == null)
                {
                    DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForEndIndex = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankGroup.DatabankGroupAttrib.xmlAttributeTypeForEndIndex)))
                {
                    if (!isDefined)
                    {
                        // Serialised under the attribute name endIndex.
                        attr_1 = DatabankGroup.DatabankGroupAttrib.createEndIndexXmlAttribute("endIndex");
                        returnValue[0] = attr_1;
                    }
                    else if (attribType != null)
                    {
                        returnValue[0] = Boxer.Box(true);
                    }
                }
                return returnValue;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Passes the typeable to the TypeInfo base constructor.
         */
        public DatabankGroupAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Used only to initialise _INSTANCE; each call returns a separate object.
         */
        public static DatabankGroup.DatabankGroupAttrib createInstance()
        {
            return new DatabankGroup.DatabankGroupAttrib();
        }

        /**
         * Each call returns a new attribute, so callers that ask twice get two distinct objects.
         */
        public static DebuggerHiddenAttribute createGetNameDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Returns a new DebuggerHiddenAttribute for set_Name queries.
         */
        public static DebuggerHiddenAttribute createSetNameDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Returns a new DebuggerHiddenAttribute for get_StartIndex queries.
         */
        public static DebuggerHiddenAttribute createGetStartIndexDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Returns a new DebuggerHiddenAttribute for set_StartIndex queries.
         */
        public static DebuggerHiddenAttribute createSetStartIndexDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Returns a new DebuggerHiddenAttribute for get_EndIndex queries.
         */
        public static DebuggerHiddenAttribute createGetEndIndexDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Returns a new DebuggerHiddenAttribute for set_EndIndex queries.
         */
        public static DebuggerHiddenAttribute createSetEndIndexDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Builds the attribute with the XML name supplied by propAttr_1.
         */
        public static XmlAttributeAttribute createNameXmlAttribute(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        /**
         * Builds the attribute with the XML name supplied by propAttr_2.
         */
        public static XmlAttributeAttribute createStartIndexXmlAttribute(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        /**
         * Builds the attribute with the XML name supplied by propAttr_3.
         */
        public static XmlAttributeAttribute createEndIndexXmlAttribute(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        // Rethrows any throwable, checked or not, without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // At each call site T is inferred as RuntimeException, and the cast is erased at run
            // time, so the original throwable propagates unchanged. The RuntimeException return
            // type lets callers write throw rethrow(thrown) so their method body ends in a throw
            // statement, though this line never returns.
            throw (T) thrown;
        }
    }
}
