/*
 * Holds process-wide tester state in static fields, exposes it through get_/set_ accessor pairs,
 * and describes those members to the runtime through the nested TesterAttrib. ProductName is a
 * constant. HWnd and LearningMode are plain static values that any caller can overwrite.
 * SubSystem, Service and Directory are built on first read and cached. TesterAttrib registers
 * type, method, property, constructor and field records with TypeInfo, and each method record
 * carries the name of one methodAttr_N method that answers attribute queries for that accessor.
 * _GetType hands out the shared TesterAttrib instance only to objects whose class is exactly
 * Tester.
 */
package Prilafen.DataObjects;

import Prilafen.Services.PrilafenDirectoryInfo;
import Prilafen.Services.ServiceInterface;
import Prilafen.SubSystems.SubSystemInterface;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * All data members are static, so every Tester instance shares the same handle, learning mode and
 * cached services.
 */
public class Tester extends system.Object implements Cloneable, ITypeableImplementable
{
    public Tester()
    {
        super();
    }

    /**
     * Descriptor for Tester: the create*Data methods register records with the TypeInfo base, and
     * methodAttr_1 to methodAttr_8 answer attribute lookups for the accessors named in
     * createMethodData.
     */
    public static class TesterAttrib
        extends TypeInfo implements Cloneable
    {
        /**
         * Filled lazily by methodAttr_1 the first time it runs, so the Class.forName lookup is
         * done once rather than on every query.
         */
        private static Type hiddenAttributeType;
        /**
         * One cached Type per step-through callback, methodAttr_2 to methodAttr_8 in order; all
         * seven resolve the same attribute name, and each is filled separately on its callback's
         * first call.
         */
        private static Type stepThroughAttributeType1;
        private static Type stepThroughAttributeType2;
        private static Type stepThroughAttributeType3;
        private static Type stepThroughAttributeType4;
        private static Type stepThroughAttributeType5;
        private static Type stepThroughAttributeType6;
        private static Type stepThroughAttributeType7;

        /**
         * Single shared descriptor returned by Tester._GetType, built when TesterAttrib is
         * initialized.
         */
        public static final TesterAttrib _INSTANCE = createTesterAttrib();
        /**
         * The same two values appear on Tester, TesterConstants and TesterConstantsAttrib.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Tester", "Framework", 1048577, null);
        }
        public void createMethodData()
        {
            ParameterInfo param_0 = null;
            ParameterInfo param_1 = null;
            ParameterInfo param_2 = null;
            ParameterInfo param_3 = null;
            ParameterInfo param_4 = null;
            ParameterInfo param_5 = null;
            ParameterInfo param_6 = null;
            ParameterInfo param_7 = null;
            // Getters put an unnamed entry of their property type in the first array slot; setters
            // leave the first slot null and add the named "value" entry second. The attribute
            // callbacks map in order: methodAttr_1 for get_ProductName, then methodAttr_2 to
            // methodAttr_8 for the remaining accessors as listed.
            addMethodData("get_ProductName", null, 2198, 0, "methodAttr_1", null, new ParameterInfo[] { param_0 = createParameterInfo(null, "System.String", 0, 0), });
            addMethodData("get_HWnd", null, 2198, 0, "methodAttr_2", null, new ParameterInfo[] { param_1 = createParameterInfo(null, "System.Int32", 0, 0), });
            addMethodData("set_HWnd", null, 2198, 0, "methodAttr_3", null, new ParameterInfo[] { null, createParameterInfo("value", "System.Int32", 1, 0), });
            addMethodData("get_LearningMode", null, 2198, 0, "methodAttr_4", null, new ParameterInfo[] { param_2 = createParameterInfo(null, "Prilafen.DataObjects.LearningModeType", 0, 0), });
            addMethodData("set_LearningMode", null, 2198, 0, "methodAttr_5", null, new ParameterInfo[] { null, createParameterInfo("value", "Prilafen.DataObjects.LearningModeType", 1, 0), });
            addMethodData("get_SubSystem", null, 2198, 0, "methodAttr_6", null, new ParameterInfo[] { param_3 = createParameterInfo(null, "Prilafen.SubSystems.SubSystemInterface", 0, 0), });
            addMethodData("get_Service", null, 2198, 0, "methodAttr_7", null, new ParameterInfo[] { param_4 = createParameterInfo(null, "Prilafen.Services.ServiceInterface", 0, 0), });
            addMethodData("get_Directory", null, 2198, 0, "methodAttr_8", null, new ParameterInfo[] { param_5 = createParameterInfo(null, "Prilafen.Services.PrilafenDirectoryInfo", 0, 0), });
        }
        public void createPropertyData()
        {
            // Properties refer to their accessors by the method names registered in
            // createMethodData, so a rename must be made in both places; read-only properties pass
            // null for the setter.
            addPropertyData("ProductName", "System.String", 0, "get_ProductName", null, null, null);
            addPropertyData("HWnd", "System.Int32", 0, "get_HWnd", "set_HWnd", null, null);
            addPropertyData("LearningMode", "Prilafen.DataObjects.LearningModeType", 0, "get_LearningMode", "set_LearningMode", null, null);
            addPropertyData("SubSystem", "Prilafen.SubSystems.SubSystemInterface", 0, "get_SubSystem", null, null, null);
            addPropertyData("Service", "Prilafen.Services.ServiceInterface", 0, "get_Service", null, null, null);
            addPropertyData("Directory", "Prilafen.Services.PrilafenDirectoryInfo", 0, "get_Directory", null, null, null);
        }
        /**
         * Tester declares no events, so nothing is registered.
         */
        public void createEventData()
        {
        }
        public void createConstructorData()
        {
            ParameterInfo param_0 = null;
            ParameterInfo param_1 = null;
            // One record for the static initializer (.cctor) and one for the public no-argument
            // constructor (.ctor).
            addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[] { null, });
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, });
        }
        public void createFieldData()
        {
            // Field records use the same names as the static fields declared on Tester below.
            addFieldData("PRODUCT_NAME", "System.String", 32849, null);
            addFieldData("s_subSystem", "Prilafen.SubSystems.SubSystemInterface", 17, null);
            addFieldData("s_service", "Prilafen.Services.ServiceInterface", 17, null);
            addFieldData("s_directory", "Prilafen.Services.PrilafenDirectoryInfo", 17, null);
            addFieldData("m_hwnd", "System.Int32", 17, null);
            addFieldData("m_learningMode", "Prilafen.DataObjects.LearningModeType", 17, null);
        }
        /**
         * Attribute query for get_ProductName, which carries DebuggerHiddenAttribute. It returns a
         * one-slot array. If attribType is that attribute or a supertype of it, the slot holds a
         * new attribute when isDefined is false, or boxed true when isDefined is true; otherwise
         * the slot stays null. Example: a query for DebuggerStepThroughAttribute yields {null},
         * while one for System.Attribute matches.
         */
        public Object[] methodAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                // Resolves the attribute's Type on first use by mapping the CLR name to a Java
                // class name; if Class.forName fails, the exception reaches the catch below.
                if (hiddenAttributeType == null)
                {
                    hiddenAttributeType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                // IsAssignableFrom lets a query for a base type such as System.Attribute match as
                // well as the exact attribute type.
                if (attribType.IsAssignableFrom(hiddenAttributeType))
                {
                    if (!isDefined)
                        attribs[0] = createDebuggerHiddenAttribute();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                // rethrow passes on the original throwable unwrapped, including checked ones such
                // as ClassNotFoundException.
                throw rethrow(thrown);
            }
        }
        /**
         * Same pattern as methodAttr_1, but for get_HWnd, reporting DebuggerStepThroughAttribute
         * and caching its type in stepThroughAttributeType1.
         */
        public Object[] methodAttr_2(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType1 == null)
                {
                    stepThroughAttributeType1 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType1))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute1();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for set_HWnd, cached in stepThroughAttributeType2.
         */
        public Object[] methodAttr_3(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType2 == null)
                {
                    stepThroughAttributeType2 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType2))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute2();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for get_LearningMode, cached in stepThroughAttributeType3.
         */
        public Object[] methodAttr_4(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType3 == null)
                {
                    stepThroughAttributeType3 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType3))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute3();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for set_LearningMode, cached in stepThroughAttributeType4.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType4 == null)
                {
                    stepThroughAttributeType4 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType4))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute4();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for get_SubSystem, cached in stepThroughAttributeType5.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType5 == null)
                {
                    stepThroughAttributeType5 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType5))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute5();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for get_Service, cached in stepThroughAttributeType6.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType6 == null)
                {
                    stepThroughAttributeType6 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType6))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute6();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Same step-through pattern for get_Directory, cached in stepThroughAttributeType7.
         */
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
        {
            try
            {
                Object param_0 = null;
                Object[] attribs = new Object[1];
                if (stepThroughAttributeType7 == null)
                {
                    stepThroughAttributeType7 = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }
                if (attribType.IsAssignableFrom(stepThroughAttributeType7))
                {
                    if (!isDefined)
                        attribs[0] = createStepThroughAttribute7();
                    else if (attribType != null)
                    {
                        attribs[0] = clr.compiler.Boxer.Box(true);
                    }
                }
                return attribs;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        /**
         * Factory called by the _INSTANCE initializer.
         */
        public static TesterAttrib createTesterAttrib()
        {
            return new Tester.TesterAttrib();
        }
        public TesterAttrib()
        {
            super();
        }

        /**
         * Each call returns a fresh attribute object, so no two queries share an instance.
         */
        public static DebuggerHiddenAttribute createDebuggerHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * One factory per step-through callback; each of the seven builds a new
         * DebuggerStepThroughAttribute.
         */
        public static DebuggerStepThroughAttribute createStepThroughAttribute1()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute2()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute3()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute4()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute5()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute6()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createStepThroughAttribute7()
        {
            return new DebuggerStepThroughAttribute();
        }

        /**
         * Wraps an existing ITypeable; the no-argument constructor is the one used for _INSTANCE.
         */
        public TesterAttrib(clr.compiler.ITypeable nativeObject)
        {
            super(nativeObject);
        }

        // Rethrows any throwable unchecked, so the methodAttr_* methods need no throws clause.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

    }

    /**
     * Class object for Tester, looked up once by _GetType and then reused.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    private static final String PRODUCT_NAME = "ÜberTester";
    /**
     * These three start null and are created by their getters; while a field is null, the next
     * read builds a new object.
     */
    private static SubSystemInterface s_subSystem = null;
    private static ServiceInterface s_service = null;
    private static PrilafenDirectoryInfo s_directory = null;
    /**
     * m_hwnd starts at 0 and m_learningMode at 1; because both are static, a set call changes the
     * value that every later get returns.
     */
    private static int m_hwnd = 0;
    private static int m_learningMode = 1;

    public static String get_ProductName()
    {
        String result = null;
        result = PRODUCT_NAME;
        return result;
    }
    public static int get_HWnd()
    {
        int result = 0;
        result = m_hwnd;
        return result;
    }
    public static void set_HWnd(int value)
    {
        m_hwnd = value;
    }
    public static int get_LearningMode()
    {
        int result = 0;
        result = m_learningMode;
        return result;
    }
    public static void set_LearningMode(int value)
    {
        m_learningMode = value;
    }
    /**
     * Builds the subsystem on the first call and returns the same cached object on every later
     * call.
     */
    public static SubSystemInterface get_SubSystem()
    {
        SubSystemInterface result = null;
        if (s_subSystem == null)
        {
            s_subSystem = createSubSystemInterface();
        }
        result = s_subSystem;
        return result;
    }
    /**
     * Same lazy build-and-cache as get_SubSystem, for the service.
     */
    public static ServiceInterface get_Service()
    {
        ServiceInterface result = null;
        if (s_service == null)
        {
            s_service = createServiceInterface();
        }
        result = s_service;
        return result;
    }
    /**
     * Same lazy build-and-cache, for the directory info.
     */
    public static PrilafenDirectoryInfo get_Directory()
    {
        PrilafenDirectoryInfo result = null;
        if (s_directory == null)
        {
            s_directory = createPrilafenDirectoryInfo();
        }
        result = s_directory;
        return result;
    }
    /**
     * Returns the shared descriptor only when this object's runtime class is exactly Tester; for a
     * subclass instance the classes differ and null is returned. A failed class lookup throws
     * ClassNotFoundException to the caller.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Tester");
        return thisClass != this.getClass() ? null : TesterAttrib._INSTANCE;
    }
    /**
     * Factories used by the lazy getters; each call returns a new object.
     */
    public static SubSystemInterface createSubSystemInterface()
    {
        return new SubSystemInterface();
    }

    public static ServiceInterface createServiceInterface()
    {
        return new ServiceInterface();
    }

    public static PrilafenDirectoryInfo createPrilafenDirectoryInfo()
    {
        return new PrilafenDirectoryInfo();
    }


    /**
     * Wraps an existing ITypeable through the system.Object constructor.
     */
    public Tester(clr.compiler.ITypeable nativeObject)
    {
        super(nativeObject);
    }

}
