/*
 * Holds the settings of one databank variable (a default value, group, file name, column and
 * integer offset) on top of the Variable base class, with plain getters and setters and a deep
 * copy used by the copy constructor, copyOf and Clone. The nested DatabankVariableAttrib class is
 * a type descriptor. Its create*Data methods register this type's constructors, methods,
 * properties and fields by name with the TypeInfo base. Its provider methods answer attribute
 * lookups for the type, the accessors and the properties. _GetType hands out the one shared
 * descriptor, _INSTANCE, and the providers resolve the attribute Type they compare against once
 * and cache it in static fields.
 */
package Prilafen.DataObjects.Databank;

import Prilafen.DataObjects.Variable.Variable;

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
 * Implements both Java Cloneable and the platform ICloneable. The Clone method below serves the
 * latter by building a new instance through the copy constructor rather than calling Object.clone.
 */
public final class DatabankVariable extends Variable implements Cloneable, ICloneable, ITypeableImplementable
{
    /**
     * The nested descriptor class declares the same serialVersionUID and versionSignature values
     * as this class.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    /**
     * Like the other string fields, this starts as null on an instance made with the no-argument
     * constructor. It is exposed as the Default property, and propAttr_1 maps it to the XML
     * attribute named default.
     */
    private String m_default;

    private String m_group;

    private String m_filename;

    private String m_column;

    /**
     * Starts at 0 and has no range check in set_Offset, so negative values are stored as given.
     */
    private int m_offset;

    /**
     * Leaves all five databank fields at their Java defaults (null strings, offset 0) and runs the
     * base no-argument constructor.
     */
    public DatabankVariable()
    {
    }

    /**
     * Copy constructor that Clone and copyOf rely on. It fills every databank field and, through
     * super.DeepCopy, the base fields from v. A null v throws NullPointerException at the first
     * getter call.
     */
    public DatabankVariable(DatabankVariable v)
    {
        DeepCopy(v);
    }

    /**
     * Copies the five databank fields from v, then the Variable base fields. The caller must pass
     * a non-null v, because its getters are called unguarded.
     */
    private void DeepCopy(DatabankVariable v)
    {
        // Values are read through the getters of v, so the copy reflects what v holds at this
        // moment; later changes to v do not reach this instance.
        m_default = v.get_Default();
        m_group = v.get_Group();
        m_column = v.get_Column();
        m_filename = v.get_Filename();
        m_offset = v.get_Offset();
        // The base copy runs last and receives v as a Variable; it is reached only if all five
        // databank reads above succeed.
        super.DeepCopy(v);
    }

    /**
     * Returns a distinct DatabankVariable built by copyOf, so calling setters on the clone leaves
     * this instance unchanged. The string fields end up referring to the same String objects,
     * which cannot be modified because String is immutable.
     */
    public Object Clone()
    {
        Object result = null;
        result = DatabankVariable.copyOf(this);
        return result;
    }

    /**
     * Returns the stored reference directly, which is null when set_Default was never called and
     * nothing was copied in.
     */
    public String get_Default()
    {
        String result = null;
        result = m_default;
        return result;
    }

    /**
     * Accepts null or any string without checks; the value is stored as given.
     */
    public void set_Default(String value)
    {
        m_default = value;
    }

    /**
     * Same pattern as get_Default; null until set or copied.
     */
    public String get_Group()
    {
        String result = null;
        result = m_group;
        return result;
    }

    public void set_Group(String value)
    {
        m_group = value;
    }

    /**
     * Returns the file name exactly as stored, without any path handling.
     */
    public String get_Filename()
    {
        String result = null;
        result = m_filename;
        return result;
    }

    public void set_Filename(String value)
    {
        m_filename = value;
    }

    /**
     * Returns the stored column string; no conversion to a number takes place.
     */
    public String get_Column()
    {
        String result = null;
        result = m_column;
        return result;
    }

    public void set_Column(String value)
    {
        m_column = value;
    }

    /**
     * Returns 0 when neither set_Offset nor a copy has supplied a value.
     */
    public int get_Offset()
    {
        int result = 0;
        result = m_offset;
        return result;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void set_Offset(int value)
    {
        m_offset = value;
    }

    /**
     * Cached on the first _GetType call, so Class.forName runs only until it succeeds once. Being
     * static, it is shared by all instances.
     */
    private static Class thisClass;

    /**
     * Returns the shared descriptor _INSTANCE when the runtime class of this object is the class
     * loaded by name, and null otherwise. Because the class is final, getClass() is
     * DatabankVariable for every instance. A ClassNotFoundException from the first lookup
     * propagates and leaves thisClass null, so the next call tries again.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.Databank.DatabankVariable");
        }
        // The inner conditional yields 0 on a mismatch and 1 on a match. Only the nonzero result
        // selects _INSTANCE.
        return ((thisClass != this.getClass())?0:1) != 0 ? DatabankVariableAttrib._INSTANCE : null;
    }

    /**
     * Passes the ITypeable to the Variable base and sets none of the databank fields, so they keep
     * their defaults.
     */
    public DatabankVariable(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Static entry point used by Clone, with the same effect as the copy constructor, including
     * the NullPointerException for a null source.
     */
    public static DatabankVariable copyOf(DatabankVariable source)
    {
        return new DatabankVariable(source);
    }

    /**
     * Describes DatabankVariable to the TypeInfo machinery. The create*Data calls register members
     * by name. The methodAttr_n, propAttr_n and DatabankVariable methods supply attribute
     * instances for the members whose registration passes that method's name as a string.
     */
    public static class DatabankVariableAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        /**
         * Used by createDatabankVariableAttrib to build _INSTANCE.
         */
        public DatabankVariableAttrib()
        {
        }

        // Flag arguments are CLR MethodAttributes bit values.
        public void createMethodData()
        {
            Object methodAttr_3 = null;
            Object methodAttr_4 = null;
            Object methodAttr_5 = null;
            Object methodAttr_6 = null;
            Object methodAttr_7 = null;
            Object methodAttr_8 = null;
            Object methodAttr_9 = null;
            Object methodAttr_10 = null;
            Object methodAttr_11 = null;
            Object methodAttr_12 = null;
            // Each ParameterInfo array keeps slot 0 for the return value and later slots for
            // parameters. DeepCopy returns nothing, so slot 0 stays null and slot 1 describes v.
            ParameterInfo[] deepCopy_0_params = new ParameterInfo[2];
            deepCopy_0_params[1] = createParameterInfo("v", "Prilafen.DataObjects.Databank.DatabankVariable",1,0) ;
            // Unlike the accessors below, DeepCopy and Clone pass null in the position where the
            // accessors name a methodAttr_n provider.
            this.addMethodData("DeepCopy", null, 129, 0, null, null, deepCopy_0_params);
            ParameterInfo[] clone_1_params = new ParameterInfo[1];
            // Clone takes no parameters, so its one-slot array holds only the System.Object return
            // type.
            clone_1_params[0] = createParameterInfo(null, "System.Object",0,0) ;
            this.addMethodData("Clone", null, 198, 0, null, null, clone_1_params);
            ParameterInfo[] get_Default_2_params = new ParameterInfo[1];
            get_Default_2_params[0] = createParameterInfo(null, "System.String",0,0) ;
            // The string methodAttr_3 matches the provider method below that yields a
            // DebuggerHiddenAttribute. Each accessor gets its own provider, numbered 3 to 12 in
            // registration order from get_Default to set_Offset.
            this.addMethodData("get_Default", null, 2182, 0, "methodAttr_3", null, get_Default_2_params);
            ParameterInfo[] set_Default_3_params = new ParameterInfo[2];
            // Setters use a two-slot array: slot 0 stays null because there is no return value,
            // and slot 1 describes the parameter value.
            set_Default_3_params[1] = createParameterInfo("value", "System.String",1,0) ;
            this.addMethodData("set_Default", null, 2182, 0, "methodAttr_4", null, set_Default_3_params);
            ParameterInfo[] get_Group_4_params = new ParameterInfo[1];
            get_Group_4_params[0] = createParameterInfo(null, "System.String",0,0) ;
            this.addMethodData("get_Group", null, 2182, 0, "methodAttr_5", null, get_Group_4_params);
            ParameterInfo[] set_Group_5_params = new ParameterInfo[2];
            set_Group_5_params[1] = createParameterInfo("value", "System.String",1,0) ;
            this.addMethodData("set_Group", null, 2182, 0, "methodAttr_6", null, set_Group_5_params);
            ParameterInfo[] get_Filename_6_params = new ParameterInfo[1];
            get_Filename_6_params[0] = createParameterInfo(null, "System.String",0,0) ;
            this.addMethodData("get_Filename", null, 2182, 0, "methodAttr_7", null, get_Filename_6_params);
            ParameterInfo[] set_Filename_7_params = new ParameterInfo[2];
            set_Filename_7_params[1] = createParameterInfo("value", "System.String",1,0) ;
            this.addMethodData("set_Filename", null, 2182, 0, "methodAttr_8", null, set_Filename_7_params);
            ParameterInfo[] get_Column_8_params = new ParameterInfo[1];
            get_Column_8_params[0] = createParameterInfo(null, "System.String",0,0) ;
            this.addMethodData("get_Column", null, 2182, 0, "methodAttr_9", null, get_Column_8_params);
            ParameterInfo[] set_Column_9_params = new ParameterInfo[2];
            set_Column_9_params[1] = createParameterInfo("value", "System.String",1,0) ;
            this.addMethodData("set_Column", null, 2182, 0, "methodAttr_10", null, set_Column_9_params);
            ParameterInfo[] get_Offset_10_params = new ParameterInfo[1];
            // Offset uses the CLR name System.Int32, matching the Java int field and accessors.
            get_Offset_10_params[0] = createParameterInfo(null, "System.Int32",0,0) ;
            this.addMethodData("get_Offset", null, 2182, 0, "methodAttr_11", null, get_Offset_10_params);
            ParameterInfo[] set_Offset_11_params = new ParameterInfo[2];
            set_Offset_11_params[1] = createParameterInfo("value", "System.Int32",1,0) ;
            this.addMethodData("set_Offset", null, 2182, 0, "methodAttr_12", null, set_Offset_11_params);
        }

        public void createConstructorData()
        {
            Object constructorAttr_0 = null;
            Object constructorAttr_1 = null;
            ParameterInfo[] _ctor_0_params = new ParameterInfo[1];
            // A one-slot array with slot 0 left null describes the parameterless constructor. The
            // next entry describes the copy constructor, with v in slot 1.
            this.addConstructorData(".ctor", 6278, 0, null, null, _ctor_0_params);
            ParameterInfo[] _ctor_1_params = new ParameterInfo[2];
            _ctor_1_params[1] = createParameterInfo("v", "Prilafen.DataObjects.Databank.DatabankVariable",1,0) ;
            this.addConstructorData(".ctor", 6278, 0, null, null, _ctor_1_params);
        }

        public void createPropertyData()
        {
            // Each property links getter and setter names that were registered in createMethodData
            // and names a propAttr_n provider. The order Default, Group, Filename, Column, Offset
            // matches providers 1 to 5.
            this.addPropertyData("Default", "System.String", 0, "get_Default", "set_Default", null, "propAttr_1");
            this.addPropertyData("Group", "System.String", 0, "get_Group", "set_Group", null, "propAttr_2");
            this.addPropertyData("Filename", "System.String", 0, "get_Filename", "set_Filename", null, "propAttr_3");
            this.addPropertyData("Column", "System.String", 0, "get_Column", "set_Column", null, "propAttr_4");
            this.addPropertyData("Offset", "System.Int32", 0, "get_Offset", "set_Offset", null, "propAttr_5");
        }

        /**
         * Registers no events; the body is empty.
         */
        public void createEventData()
        {

        }

        /**
         * Registers the five databank fields under their Java names with CLR type names. The
         * fields of the Variable base are not registered here.
         */
        public void createFieldData()
        {
            this.addFieldData("m_default", "System.String", 1, null);
            this.addFieldData("m_group", "System.String", 1, null);
            this.addFieldData("m_filename", "System.String", 1, null);
            this.addFieldData("m_column", "System.String", 1, null);
            this.addFieldData("m_offset", "System.Int32", 1, null);
        }

        public void createTypeData()
        {
            // Registers the type under its fully qualified Java name and its short name
            // DatabankVariable, passing the string Framework as the second argument.
            this.addTypeData("Prilafen.DataObjects.Databank.DatabankVariable", "Framework", 1048833, "DatabankVariable");
        }

        /**
         * Resolved once from the CLR name through TypeUtils.getJavaClassName and Class.forName,
         * then reused by every later call of the type-level provider.
         */
        private static Type xmlRootAttributeType;

        /**
         * Type-level attribute provider. It returns a one-element array in three cases. If the
         * requested type accepts XmlRootAttribute and isDefined is false, the slot holds a new
         * XmlRootAttribute named DatabankVariable with its namespace set. For the same match with
         * isDefined true, it holds boxed true. For any other requested type, it holds a single
         * null.
         */
        public Object[] DatabankVariable(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlRootAttribute_0 = null;
                // The array always has length 1, even when no attribute applies, so callers must
                // check result[0] for null rather than the length.
                result = new Object[1];
                if (DatabankVariableAttrib.xmlRootAttributeType == null)
                {
                    // If Class.forName fails, the exception reaches the catch below and the field
                    // stays null, so the next call repeats the lookup.
                    DatabankVariableAttrib.xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
                // IsAssignableFrom tests whether the requested type can hold an XmlRootAttribute,
                // so a request for a base type of XmlRootAttribute also matches. attribType must
                // be non-null because it is dereferenced here first.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlRootAttributeType)))
                {
                    // isDefined false asks for attribute instances. isDefined true only asks
                    // whether one exists, and the answer is boxed true.
                    if (!isDefined)
                    {
                        // A fresh attribute is built on every call, so a caller that modifies the
                        // returned object does not affect later lookups.
                        result[0] = DatabankVariableAttrib.createXmlRootAttribute("DatabankVariable");
                        ((XmlRootAttribute)(result[0])).set_Namespace("http://www.scripting.example/Script/3000/");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                // Any throwable, checked or not, propagates unchanged rather than wrapped. The
                // throw keyword only satisfies the compiler, since rethrow never returns normally.
                throw rethrow(thrown);
            }
        }

        /**
         * One cache field per accessor provider, although all ten resolve the same
         * DebuggerHiddenAttribute type. Each is filled on its own provider's first call.
         */
        private static Type debuggerHiddenAttributeType1;
        private static Type debuggerHiddenAttributeType2;
        private static Type debuggerHiddenAttributeType3;
        private static Type debuggerHiddenAttributeType4;
        private static Type debuggerHiddenAttributeType5;
        private static Type debuggerHiddenAttributeType6;
        private static Type debuggerHiddenAttributeType7;
        private static Type debuggerHiddenAttributeType8;
        private static Type debuggerHiddenAttributeType9;
        private static Type debuggerHiddenAttributeType10;

        /**
         * Provider for get_Default, the accessor registered with methodAttr_3. Example trace:
         * attribType DebuggerHiddenAttribute with isDefined false gives an array holding a new
         * DebuggerHiddenAttribute; the same type with isDefined true gives boxed true; attribType
         * XmlRootAttribute gives an array holding null.
         */
        public Object[] methodAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_0 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType1 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                // Must be non-null attribType; a call for an unrelated attribute type falls
                // through and returns the array with its slot still null.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType1)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute1();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_Default. It works like methodAttr_3 but fills its own cache field,
         * debuggerHiddenAttributeType2.
         */
        public Object[] methodAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_1 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType2 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType2)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute2();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                // Exceptions from the lazy type lookup leave through rethrow unchanged, as in
                // every provider.
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_Group, registered as methodAttr_5, using cache field
         * debuggerHiddenAttributeType3.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_2 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType3 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType3)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute3();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_Group, registered as methodAttr_6, using cache field
         * debuggerHiddenAttributeType4.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_3 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType4 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType4)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute4();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_Filename, registered as methodAttr_7, using cache field
         * debuggerHiddenAttributeType5.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_4 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType5 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType5)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute5();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_Filename, registered as methodAttr_8, using cache field
         * debuggerHiddenAttributeType6.
         */
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_5 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType6 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType6)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute6();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_Column, registered as methodAttr_9, using cache field
         * debuggerHiddenAttributeType7.
         */
        public Object[] methodAttr_9(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_6 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType7 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType7)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute7();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_Column, registered as methodAttr_10, using cache field
         * debuggerHiddenAttributeType8.
         */
        public Object[] methodAttr_10(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_7 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType8 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType8)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute8();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_Offset, registered as methodAttr_11, using cache field
         * debuggerHiddenAttributeType9.
         */
        public Object[] methodAttr_11(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_8 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType9 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType9)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute9();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_Offset, registered as methodAttr_12, using cache field
         * debuggerHiddenAttributeType10.
         */
        public Object[] methodAttr_12(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object debuggerHiddenAttribute_9 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.debuggerHiddenAttributeType10 == null)
                {
                    DatabankVariableAttrib.debuggerHiddenAttributeType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.debuggerHiddenAttributeType10)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createDebuggerHiddenAttribute10();
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Five caches for the XmlAttributeAttribute type, one per property provider, each filled
         * on its provider's first call.
         */
        private static Type xmlAttributeAttributeType1;
        private static Type xmlAttributeAttributeType2;
        private static Type xmlAttributeAttributeType3;
        private static Type xmlAttributeAttributeType4;
        private static Type xmlAttributeAttributeType5;

        /**
         * Provider for the Default property. A match with isDefined false yields an
         * XmlAttributeAttribute named default, so XML serialization writes and reads the property
         * as an attribute with that name rather than as an element.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlAttributeAttribute_0 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.xmlAttributeAttributeType1 == null)
                {
                    DatabankVariableAttrib.xmlAttributeAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlAttributeAttributeType1)))
                {
                    if (!isDefined)
                    {
                        // The name passed here is the one that appears in serialized XML. Changing
                        // it changes which attribute is read back from existing documents.
                        result[0] = DatabankVariableAttrib.createXmlAttribute1("default");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the Group property. On a match with isDefined false, it maps Group to the
         * XML attribute group.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlAttributeAttribute_1 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.xmlAttributeAttributeType2 == null)
                {
                    DatabankVariableAttrib.xmlAttributeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlAttributeAttributeType2)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createXmlAttribute2("group");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the Filename property. On a match with isDefined false, it maps Filename to
         * the XML attribute filename.
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlAttributeAttribute_2 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.xmlAttributeAttributeType3 == null)
                {
                    DatabankVariableAttrib.xmlAttributeAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlAttributeAttributeType3)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createXmlAttribute3("filename");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the Column property. On a match with isDefined false, it maps Column to the
         * XML attribute column.
         */
        public Object[] propAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlAttributeAttribute_3 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.xmlAttributeAttributeType4 == null)
                {
                    DatabankVariableAttrib.xmlAttributeAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlAttributeAttributeType4)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createXmlAttribute4("column");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the Offset property. On a match with isDefined false, it maps the int
         * Offset to the XML attribute offset, written as its decimal text.
         */
        public Object[] propAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] result = null;
                Object xmlAttributeAttribute_4 = null;
                result = new Object[1];
                if (DatabankVariableAttrib.xmlAttributeAttributeType5 == null)
                {
                    DatabankVariableAttrib.xmlAttributeAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(DatabankVariableAttrib.xmlAttributeAttributeType5)))
                {
                    if (!isDefined)
                    {
                        result[0] = DatabankVariableAttrib.createXmlAttribute5("offset");
                    }
                    else if (attribType != null)
                    {
                        result[0] = Boxer.Box(true);
                    }
                }
                return result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Passes the ITypeable to the TypeInfo base. _INSTANCE uses the no-argument constructor
         * instead.
         */
        public DatabankVariableAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Factory whose only use in this file is building _INSTANCE.
         */
        public static DatabankVariableAttrib createDatabankVariableAttrib()
        {
            return new DatabankVariableAttrib();
        }

        /**
         * Builds the type-level root attribute; the caller then sets its namespace.
         */
        public static XmlRootAttribute createXmlRootAttribute(String name)
        {
            return new XmlRootAttribute(name);
        }

        /**
         * Each numbered factory returns a new DebuggerHiddenAttribute. Factory n serves provider
         * methodAttr_(n+2), so this one serves methodAttr_3.
         */
        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute1()
        {
            return new DebuggerHiddenAttribute();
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

        /**
         * The numbered XML attribute factories pair with propAttr_1 to propAttr_5 and take the
         * attribute name chosen there.
         */
        public static XmlAttributeAttribute createXmlAttribute1(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        public static XmlAttributeAttribute createXmlAttribute2(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        public static XmlAttributeAttribute createXmlAttribute3(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        public static XmlAttributeAttribute createXmlAttribute4(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        public static XmlAttributeAttribute createXmlAttribute5(String name)
        {
            return new XmlAttributeAttribute(name);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to the type parameter is unchecked, so it never throws ClassCastException,
            // and the original throwable leaves this method unchanged.
            throw (T) thrown;
        }

        /**
         * Created during class initialization and shared by every DatabankVariable through
         * _GetType.
         */
        public static final DatabankVariableAttrib _INSTANCE = DatabankVariableAttrib.createDatabankVariableAttrib();
    }
}
