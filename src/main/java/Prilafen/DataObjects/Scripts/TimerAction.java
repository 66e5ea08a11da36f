/*
 * Holds the state of a named timer action (on flag, mode, result code, start time, elapsed time,
 * and a lower and an upper limit) as plain properties, and describes that shape to a reflection
 * layer. TimerAction's constructors, Clone and accessors only store and return values; no method
 * here measures time or compares the elapsed time with the limits. The nested TimerActionAttrib is
 * a TypeInfo whose create*Data methods register the methods, constructors, properties and fields
 * by name. Each registered member points by name at an attribute method (TimerAction, methodAttr_N
 * or propAttr_N) that builds or confirms one attribute on request. _GetType links the two classes
 * by returning the shared _INSTANCE, but only for objects whose class is exactly TimerAction.
 */
package Prilafen.DataObjects.Scripts;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.DateTime;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Every stored value passes through the get_/set_ pairs below, and the type data registers those
 * pairs as properties. The copy constructor reads its source only through these getters, so a
 * subclass that overrides a getter changes what gets copied.
 */
public class TimerAction extends Action implements Cloneable, ITypeableImplementable
{
    /**
     * Standard Java serialization version id; TimerActionAttrib repeats both this value and
     * versionSignature.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Filled lazily by _GetType with the Class resolved from this type's full name; shared by all
     * instances and never reset once set.
     */
    private static Class thisClass;

    /**
     * Starts a timer that is off, with an empty name, both limits and the elapsed time at 0.0,
     * result and mode at 0, and the start time taken from the clock at construction.
     */
    public TimerAction()
    {
        super();
        // Each constructor gives the object its own DateTime first, because m_startTime is later
        // only written through __Copy__ and never reassigned. Without this line the __Copy__ call
        // below would throw NullPointerException.
        this.m_startTime = new DateTime();

        this.m_on = false;
        this.m_name = StringStaticWrapper.Empty;
        this.m_minLimit = 0.0;
        this.m_maxLimit = 0.0;

        // The clock is read once here, so two timers built a moment apart get different start
        // times; the copy constructor takes the source's value instead.
        DateTime tempDateTime = DateTime.get_Now();
        this.m_startTime.__Copy__(tempDateTime);

        this.m_elapsedTime = 0.0;
        this.m_result = 0;
        this.m_mode = 0;
    }

    /**
     * Builds a field-by-field copy of t. A null t fails with NullPointerException no later than
     * the first getter call.
     */
    public TimerAction(TimerAction t)
    {
        super(t);
        this.m_startTime = new DateTime();

        // Values come through t's getters rather than its fields, so an overriding getter in a
        // subclass of t decides what is copied.
        this.m_on = t.get_On();
        this.m_name = t.get_Name();
        this.m_minLimit = t.get_MinLimit();
        this.m_maxLimit = t.get_MaxLimit();

        // get_StartTime already returns a __Clone__ result, and __Copy__ then writes that value
        // into this object's freshly allocated DateTime, so the two objects never hold the same
        // m_startTime reference.
        DateTime tempDateTime1 = t.get_StartTime();
        this.m_startTime.__Copy__(tempDateTime1);

        // Elapsed time, result and mode are copied as raw values; nothing recomputes elapsed time
        // from the copied start time.
        this.m_elapsedTime = t.get_ElapsedTime();
        this.m_result = t.get_Result();
        this.m_mode = t.get_Mode();
    }

    /**
     * Static copy factory used by Clone; it always builds an object of exact class TimerAction
     * through the copy constructor.
     */
    public static TimerAction newCopy(TimerAction src)
    {
        return new TimerAction(src);
    }

    /**
     * Because this goes through newCopy, cloning a subclass instance still yields a plain
     * TimerAction, and _GetType does return the shared type info for that plain TimerAction.
     */
    public Object Clone()
    {
        Object newObj = null;

        newObj = newCopy(this);

        return newObj;
    }

    /**
     * Returns the stored reference as is. After the default constructor it is
     * StringStaticWrapper.Empty, and after the ITypeable constructor it is null until set_Name
     * runs.
     */
    public String get_Name()
    {
        String result = null;
        result = this.m_name;
        return result;
    }

    /**
     * Stores any string, null included, without checks.
     */
    public void set_Name(String value)
    {
        this.m_name = value;
    }

    /**
     * The flag is only stored; nothing in this class starts, stops or resets timing when it
     * changes.
     */
    public boolean get_On()
    {
        boolean result = false;
        result = this.m_on;
        return result;
    }

    /**
     * Setting On leaves StartTime and ElapsedTime untouched.
     */
    public void set_On(boolean value)
    {
        this.m_on = value;
    }

    /**
     * Returns what __Clone__ produces from m_startTime, cloned once more, rather than the field
     * itself; the copy constructor reads a source's start time through this getter.
     */
    public DateTime get_StartTime()
    {
        DateTime result = new DateTime();
        result = (DateTime) this.m_startTime.__Clone__();
        return (DateTime) result.__Clone__();
    }

    /**
     * A null value throws NullPointerException at value.__Clone__() before m_startTime is touched,
     * so a failed call leaves the old start time in place.
     */
    public void set_StartTime(DateTime value)
    {
        // The incoming value is cloned before __Copy__ writes it into the existing m_startTime, so
        // this object keeps the DateTime instance its constructor allocated.
        DateTime tempDateTime = (DateTime) value.__Clone__();
        this.m_startTime.__Copy__(tempDateTime);
    }

    /**
     * Elapsed time is a plain stored double. Nothing here derives it from StartTime or the clock;
     * it changes only through set_ElapsedTime or a constructor.
     */
    public double get_ElapsedTime()
    {
        double result = 0.0;
        result = this.m_elapsedTime;
        return result;
    }

    /**
     * No range check: negative, NaN or infinite values are stored as given.
     */
    public void set_ElapsedTime(double value)
    {
        this.m_elapsedTime = value;
    }

    /**
     * Lower limit, 0.0 after the default constructor. Nothing here checks it against MaxLimit, so
     * a MinLimit above MaxLimit can be stored.
     */
    public double get_MinLimit()
    {
        double result = 0.0;
        result = this.m_minLimit;
        return result;
    }

    public void set_MinLimit(double value)
    {
        this.m_minLimit = value;
    }

    public double get_MaxLimit()
    {
        double result = 0.0;
        result = this.m_maxLimit;
        return result;
    }

    /**
     * Like set_MinLimit, this accepts any double, including one below the current lower limit.
     */
    public void set_MaxLimit(double value)
    {
        this.m_maxLimit = value;
    }

    /**
     * Returns the raw int in m_mode; the type data publishes Mode under an enum type name while
     * the Java field and accessors use int.
     */
    public int get_Mode()
    {
        int result = 0;
        result = this.m_mode;
        return result;
    }

    /**
     * Accepts any int, including values outside the enum that the type data names.
     */
    public void set_Mode(int value)
    {
        this.m_mode = value;
    }

    /**
     * Result code as a raw int: 0 after the default constructor and copied unchanged by the copy
     * constructor.
     */
    public int get_Result()
    {
        int result = 0;
        result = this.m_result;
        return result;
    }

    /**
     * Stored without validation, as in set_Mode.
     */
    public void set_Result(int value)
    {
        this.m_result = value;
    }

    /**
     * Connects an instance to its reflection description. It resolves this class from its full
     * name once, then compares that Class with the runtime class of this object.
     */
    @Override
    public Type _GetType() throws ClassNotFoundException
    {
        Type targetType = null;

        // Class.forName can throw ClassNotFoundException, which propagates from this method; after
        // the first success the cached Class is reused.
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.TimerAction");

        // Type info is only provided for exact instances, not subclasses
        if (thisClass != getClass())
            targetType = null;
        else
            targetType = TimerActionAttrib._INSTANCE;

        // Example: new TimerAction()._GetType() returns TimerActionAttrib._INSTANCE, while an
        // instance of any subclass gets null.
        return targetType;
    }

    /**
     * Passes info to Action and only allocates m_startTime. The other fields keep Java defaults:
     * m_on false, m_mode and m_result 0, both limits and m_elapsedTime 0.0, and m_name null.
     */
    public TimerAction(ITypeable info)
    {
        super(info);

        // Without this allocation, a later set_StartTime or get_StartTime call would hit a null
        // m_startTime.
        this.m_startTime = new DateTime();
    }
    /**
     * createFieldData registers these eight names as plain strings, so renaming a field here is
     * not reflected there automatically.
     */
    private boolean m_on;
    private int m_mode; // TimerModeEnum
    private String m_name;
    private double m_minLimit;
    private double m_maxLimit;
    /**
     * Owned DateTime instance: each constructor creates it, and afterwards it is only overwritten
     * through __Copy__, never replaced.
     */
    private DateTime m_startTime;
    private double m_elapsedTime;
    private int m_result; // TestResultEnum

    /**
     * Reflection description of TimerAction. The shared _INSTANCE lists the members through the
     * create*Data overrides and supplies their attributes through the methods below, which those
     * registrations reference by name.
     */
    public static class TimerActionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built eagerly when TimerActionAttrib is initialized; TimerAction._GetType returns this
         * object for exact TimerAction instances.
         */
        public static final TimerActionAttrib _INSTANCE = createTimerActionAttrib();
        /**
         * Cached attribute Types, one per attribute method, each filled on that method's first
         * successful call. All sixteen DebuggerHidden caches resolve the same class name, as do
         * all eight XmlAttribute caches.
         */
        private static Type xmlRootAttributeType;
        private static Type getNameDebuggerHiddenType;
        private static Type setNameDebuggerHiddenType;
        private static Type getOnDebuggerHiddenType;
        private static Type setOnDebuggerHiddenType;
        private static Type getStartTimeDebuggerHiddenType;
        private static Type setStartTimeDebuggerHiddenType;
        private static Type getElapsedTimeDebuggerHiddenType;
        private static Type setElapsedTimeDebuggerHiddenType;
        private static Type getMinLimitDebuggerHiddenType;
        private static Type setMinLimitDebuggerHiddenType;
        private static Type getMaxLimitDebuggerHiddenType;
        private static Type setMaxLimitDebuggerHiddenType;
        private static Type getModeDebuggerHiddenType;
        private static Type setModeDebuggerHiddenType;
        private static Type getResultDebuggerHiddenType;
        private static Type setResultDebuggerHiddenType;
        private static Type nameXmlAttributeType;
        private static Type onXmlAttributeType;
        private static Type startTimeXmlAttributeType;
        private static Type elapsedTimeXmlAttributeType;
        private static Type minLimitXmlAttributeType;
        private static Type maxLimitXmlAttributeType;
        private static Type modeXmlAttributeType;
        private static Type resultXmlAttributeType;

        /**
         * Registers Clone and the sixteen accessors. Each accessor entry carries the name of the
         * methodAttr_N method that builds its attributes, while Clone passes null and has no
         * attribute method. These links are plain strings, so a rename on either side is not
         * caught at build time.
         */
        @Override
        public void createMethodData()
        {
            Object getterInfo = null;
            Object setterInfo = null;
            Object indexerInfo = null;
            Object returnTypeAttrInfo = null;
            Object parametersInfo = null;
            Object typeParametersInfo = null;
            Object genericMethodInfo = null;

            // For getters, slot 0 holds an unnamed entry with the member's value type at position
            // 0; Clone uses the same shape with System.Object.
            ParameterInfo[] params3 = new ParameterInfo[1];
            params3[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("Clone", null, 198, 0, null, null, params3);

            ParameterInfo[] params4 = new ParameterInfo[1];
            params4[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Name", null, 2182, 0, "methodAttr_2", null, params4);

            // Setters use a two-slot array: slot 1 holds the named parameter "value" at position
            // 1, and slot 0 stays null.
            ParameterInfo[] params5 = new ParameterInfo[2];
            params5[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", null, 2182, 0, "methodAttr_3", null, params5);

            ParameterInfo[] params6 = new ParameterInfo[1];
            params6[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_On", null, 2182, 0, "methodAttr_4", null, params6);

            ParameterInfo[] params7 = new ParameterInfo[2];
            params7[1] = createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_On", null, 2182, 0, "methodAttr_5", null, params7);

            ParameterInfo[] params8 = new ParameterInfo[1];
            params8[0] = createParameterInfo(null, "System.DateTime", 0, 0);
            addMethodData("get_StartTime", null, 2182, 0, "methodAttr_6", null, params8);

            ParameterInfo[] params9 = new ParameterInfo[2];
            params9[1] = createParameterInfo("value", "System.DateTime", 1, 0);
            addMethodData("set_StartTime", null, 2182, 0, "methodAttr_7", null, params9);

            ParameterInfo[] params10 = new ParameterInfo[1];
            params10[0] = createParameterInfo(null, "System.Double", 0, 0);
            addMethodData("get_ElapsedTime", null, 2182, 0, "methodAttr_8", null, params10);

            ParameterInfo[] params11 = new ParameterInfo[2];
            params11[1] = createParameterInfo("value", "System.Double", 1, 0);
            addMethodData("set_ElapsedTime", null, 2182, 0, "methodAttr_9", null, params11);

            ParameterInfo[] params12 = new ParameterInfo[1];
            params12[0] = createParameterInfo(null, "System.Double", 0, 0);
            addMethodData("get_MinLimit", null, 2182, 0, "methodAttr_10", null, params12);

            ParameterInfo[] params13 = new ParameterInfo[2];
            params13[1] = createParameterInfo("value", "System.Double", 1, 0);
            addMethodData("set_MinLimit", null, 2182, 0, "methodAttr_11", null, params13);

            ParameterInfo[] params14 = new ParameterInfo[1];
            params14[0] = createParameterInfo(null, "System.Double", 0, 0);
            addMethodData("get_MaxLimit", null, 2182, 0, "methodAttr_12", null, params14);

            ParameterInfo[] params15 = new ParameterInfo[2];
            params15[1] = createParameterInfo("value", "System.Double", 1, 0);
            addMethodData("set_MaxLimit", null, 2182, 0, "methodAttr_13", null, params15);

            // Mode and Result are described with enum type names here, although the Java accessors
            // take and return int.
            ParameterInfo[] params16 = new ParameterInfo[1];
            params16[0] = createParameterInfo(null, "Prilafen.DataObjects.TimerModeEnum", 0, 0);
            addMethodData("get_Mode", null, 2182, 0, "methodAttr_14", null, params16);

            ParameterInfo[] params17 = new ParameterInfo[2];
            params17[1] = createParameterInfo("value", "Prilafen.DataObjects.TimerModeEnum", 1, 0);
            addMethodData("set_Mode", null, 2182, 0, "methodAttr_15", null, params17);

            ParameterInfo[] params18 = new ParameterInfo[1];
            params18[0] = createParameterInfo(null, "Prilafen.DataObjects.TestResultEnum", 0, 0);
            addMethodData("get_Result", null, 2182, 0, "methodAttr_16", null, params18);

            ParameterInfo[] params19 = new ParameterInfo[2];
            params19[1] = createParameterInfo("value", "Prilafen.DataObjects.TestResultEnum", 1, 0);
            addMethodData("set_Result", null, 2182, 0, "methodAttr_17", null, params19);
        }

        /**
         * Registers two of the three Java constructors. The parameterless one gets a one-slot
         * array left null, and the copy constructor gets its parameter t at slot 1; the ITypeable
         * constructor is not listed.
         */
        @Override
        public void createConstructorData()
        {
            Object parametersInfo = null;
            ParameterInfo[] params2 = new ParameterInfo[1];

            addConstructorData(".ctor", 6278, 0, null, null, params2);

            ParameterInfo[] params3 = new ParameterInfo[2];
            params3[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params3);
        }

        /**
         * Each property ties a name and runtime type to the getter and setter names used in
         * createMethodData and to one propAttr_N method. All eight are registered the same way,
         * with 0 as the third argument and null as the sixth.
         */
        @Override
        public void createPropertyData()
        {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
            addPropertyData("On", "System.Boolean", 0, "get_On", "set_On", null, "propAttr_2");
            addPropertyData("StartTime", "System.DateTime", 0, "get_StartTime", "set_StartTime", null, "propAttr_3");
            addPropertyData("ElapsedTime", "System.Double", 0, "get_ElapsedTime", "set_ElapsedTime", null, "propAttr_4");
            addPropertyData("MinLimit", "System.Double", 0, "get_MinLimit", "set_MinLimit", null, "propAttr_5");
            addPropertyData("MaxLimit", "System.Double", 0, "get_MaxLimit", "set_MaxLimit", null, "propAttr_6");
            addPropertyData("Mode", "Prilafen.DataObjects.TimerModeEnum", 0, "get_Mode", "set_Mode", null, "propAttr_7");
            addPropertyData("Result", "Prilafen.DataObjects.TestResultEnum", 0, "get_Result", "set_Result", null, "propAttr_8");
        }

        /**
         * Lists the eight private instance fields by their Java names. Mode and Result again carry
         * enum type names over int storage.
         */
        @Override
        public void createFieldData()
        {
            Object constantVal = null;
            addFieldData("m_on", "System.Boolean", 1, null);
            addFieldData("m_mode", "Prilafen.DataObjects.TimerModeEnum", 1, null);
            addFieldData("m_name", "System.String", 1, null);
            addFieldData("m_minLimit", "System.Double", 1, null);
            addFieldData("m_maxLimit", "System.Double", 1, null);
            addFieldData("m_startTime", "System.DateTime", 1, null);
            addFieldData("m_elapsedTime", "System.Double", 1, null);
            addFieldData("m_result", "Prilafen.DataObjects.TestResultEnum", 1, null);
        }

        @Override
        public void createEventData()
        {
        }

        /**
         * Registers the full and short type name with the literal "Framework" and a flag value.
         * The full name is the same string that _GetType resolves with Class.forName.
         */
        @Override
        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.TimerAction", "Framework", 1048577, "TimerAction");
        }

        public TimerActionAttrib()
        {
        }

        // Class-level attributes; looked up by name through the type data
        public Object[] TimerAction(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                // Protocol shared by every attribute method in this class: the result always has
                // exactly one slot. If the requested type is assignable from the attribute's type,
                // checkOnly false fills the slot with a new attribute and checkOnly true fills it
                // with a boxed true; otherwise the slot stays null. Example: asking for
                // XmlRootAttribute with checkOnly true gives [true], and asking for an unrelated
                // attribute gives [null].
                attrArray = new Object[1];
                // Resolved once through TypeUtils.getJavaClassName and Class.forName, then kept in
                // the static cache. A failed lookup throws before the assignment and leaves the
                // cache null, so the next call retries.
                if (xmlRootAttributeType == null)
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));

                // A request for a base type of XmlRootAttribute also matches, because the test is
                // assignability and not equality.
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
                {
                    if (!checkOnly)
                    {
                        // Names the root element TimerAction; the namespace set on the next line
                        // qualifies it, so both must stay unchanged for previously written XML to
                        // be read back the same way.
                        attrArray[0] = createXmlRootAttribute("TimerAction");
                        ((XmlRootAttribute)attrArray[0]).set_Namespace("http://www.toolmaker.example/Script/3000/");
                    }
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                // Any failure, including ClassNotFoundException from the lookup, leaves through
                // rethrow as the original exception, neither declared nor wrapped.
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_Name, named in createMethodData. It follows the one-slot
         * protocol above, and DebuggerHiddenAttribute is its only attribute.
         */
        public Object[] methodAttr_2(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                // Each methodAttr_N keeps its own cache field even though all of them resolve the
                // same class, so the first call of each one performs its own lookup.
                if (getNameDebuggerHiddenType == null)
                    getNameDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getNameDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetName();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_Name: returns [DebuggerHiddenAttribute], [true] when checkOnly
         * is set, or [null] for any type it does not match.
         */
        public Object[] methodAttr_3(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setNameDebuggerHiddenType == null)
                    setNameDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setNameDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetName();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_On, following the same protocol and cached in
         * getOnDebuggerHiddenType.
         */
        public Object[] methodAttr_4(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getOnDebuggerHiddenType == null)
                    getOnDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getOnDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetOn();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_On, following the same protocol and cached in
         * setOnDebuggerHiddenType.
         */
        public Object[] methodAttr_5(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setOnDebuggerHiddenType == null)
                    setOnDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setOnDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetOn();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_StartTime, following the same protocol and cached in
         * getStartTimeDebuggerHiddenType.
         */
        public Object[] methodAttr_6(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getStartTimeDebuggerHiddenType == null)
                    getStartTimeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getStartTimeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetStartTime();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_StartTime, following the same protocol and cached in
         * setStartTimeDebuggerHiddenType.
         */
        public Object[] methodAttr_7(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setStartTimeDebuggerHiddenType == null)
                    setStartTimeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setStartTimeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetStartTime();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_ElapsedTime, following the same protocol and cached in
         * getElapsedTimeDebuggerHiddenType.
         */
        public Object[] methodAttr_8(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getElapsedTimeDebuggerHiddenType == null)
                    getElapsedTimeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getElapsedTimeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetElapsedTime();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_ElapsedTime, following the same protocol and cached in
         * setElapsedTimeDebuggerHiddenType.
         */
        public Object[] methodAttr_9(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setElapsedTimeDebuggerHiddenType == null)
                    setElapsedTimeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setElapsedTimeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetElapsedTime();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_MinLimit, following the same protocol and cached in
         * getMinLimitDebuggerHiddenType.
         */
        public Object[] methodAttr_10(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getMinLimitDebuggerHiddenType == null)
                    getMinLimitDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getMinLimitDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetMinLimit();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_MinLimit, following the same protocol and cached in
         * setMinLimitDebuggerHiddenType.
         */
        public Object[] methodAttr_11(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setMinLimitDebuggerHiddenType == null)
                    setMinLimitDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setMinLimitDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetMinLimit();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_MaxLimit, following the same protocol and cached in
         * getMaxLimitDebuggerHiddenType.
         */
        public Object[] methodAttr_12(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getMaxLimitDebuggerHiddenType == null)
                    getMaxLimitDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getMaxLimitDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetMaxLimit();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_MaxLimit, following the same protocol and cached in
         * setMaxLimitDebuggerHiddenType.
         */
        public Object[] methodAttr_13(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setMaxLimitDebuggerHiddenType == null)
                    setMaxLimitDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setMaxLimitDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetMaxLimit();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_Mode, following the same protocol and cached in
         * getModeDebuggerHiddenType.
         */
        public Object[] methodAttr_14(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getModeDebuggerHiddenType == null)
                    getModeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getModeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetMode();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_Mode, following the same protocol and cached in
         * setModeDebuggerHiddenType.
         */
        public Object[] methodAttr_15(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setModeDebuggerHiddenType == null)
                    setModeDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setModeDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetMode();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for get_Result, following the same protocol and cached in
         * getResultDebuggerHiddenType.
         */
        public Object[] methodAttr_16(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (getResultDebuggerHiddenType == null)
                    getResultDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(getResultDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForGetResult();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Attribute method for set_Result, the last accessor entry in createMethodData, following
         * the same protocol and cached in setResultDebuggerHiddenType.
         */
        public Object[] methodAttr_17(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (setResultDebuggerHiddenType == null)
                    setResultDebuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(setResultDebuggerHiddenType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createDebuggerHiddenForSetResult();
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Property attribute for Name, referenced as "propAttr_1" in createPropertyData. Its
         * single attribute is an XmlAttributeAttribute that serializes Name as the XML attribute
         * "name" rather than as a child element.
         */
        public Object[] propAttr_1(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (nameXmlAttributeType == null)
                    nameXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(nameXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForName("name");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps On to the XML attribute "on" under the same one-slot protocol.
         */
        public Object[] propAttr_2(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (onXmlAttributeType == null)
                    onXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(onXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForOn("on");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps StartTime to the XML attribute "startTime".
         */
        public Object[] propAttr_3(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (startTimeXmlAttributeType == null)
                    startTimeXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(startTimeXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForStartTime("startTime");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps ElapsedTime to the XML attribute "elapsed". Among the eight properties, this is the
         * only XML name that differs from its property name by more than the case of the first
         * letter.
         */
        public Object[] propAttr_4(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (elapsedTimeXmlAttributeType == null)
                    elapsedTimeXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(elapsedTimeXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForElapsedTime("elapsed");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps MinLimit to the XML attribute "minLimit".
         */
        public Object[] propAttr_5(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (minLimitXmlAttributeType == null)
                    minLimitXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(minLimitXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForMinLimit("minLimit");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps MaxLimit to the XML attribute "maxLimit".
         */
        public Object[] propAttr_6(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (maxLimitXmlAttributeType == null)
                    maxLimitXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(maxLimitXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForMaxLimit("maxLimit");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps Mode to the XML attribute "mode"; the value written is whatever the enum-typed Mode
         * property yields for the stored int.
         */
        public Object[] propAttr_7(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (modeXmlAttributeType == null)
                    modeXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(modeXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForMode("mode");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Maps Result to the XML attribute "result", the last of the eight property attributes
         * registered in createPropertyData.
         */
        public Object[] propAttr_8(Type type, boolean checkOnly)
        {
            try
            {
                Object[] attrArray = null;
                Object singleAttr = null;

                attrArray = new Object[1];
                if (resultXmlAttributeType == null)
                    resultXmlAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));

                if (type.IsAssignableFrom(Type.GetTypeFromHandle(resultXmlAttributeType)))
                {
                    if (!checkOnly)
                        attrArray[0] = createXmlAttributeForResult("result");
                    else if (type != null)
                        attrArray[0] = Boxer.Box(true);
                }

                return attrArray;
            }
            catch (Throwable ex)
            {
                throw rethrow(ex);
            }
        }

        /**
         * Passes type straight to TypeInfo; _INSTANCE is built with the parameterless constructor
         * instead.
         */
        public TimerActionAttrib(ITypeable type)
        {
            super(type);
        }

        /**
         * Factory behind _INSTANCE; each call builds a new, separate TimerActionAttrib.
         */
        public static TimerActionAttrib createTimerActionAttrib()
        {
            return new TimerActionAttrib();
        }

        /**
         * Builds the root attribute from the element name; TimerAction(Type, boolean) then sets
         * its namespace.
         */
        public static XmlRootAttribute createXmlRootAttribute(String para)
        {
            return new XmlRootAttribute(para);
        }

        /**
         * Each DebuggerHidden factory returns a new attribute per call, so repeated requests for
         * the same accessor never receive the same instance.
         */
        public static DebuggerHiddenAttribute createDebuggerHiddenForGetName()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetName()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetOn()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetOn()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetStartTime()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetStartTime()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetElapsedTime()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetElapsedTime()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetMinLimit()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetMinLimit()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetMaxLimit()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetMaxLimit()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetMode()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetMode()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForGetResult()
        {
            return new DebuggerHiddenAttribute();
        }

        public static DebuggerHiddenAttribute createDebuggerHiddenForSetResult()
        {
            return new DebuggerHiddenAttribute();
        }

        /**
         * The XmlAttribute factories pass the name given by their propAttr_N caller straight to
         * the XmlAttributeAttribute constructor.
         */
        public static XmlAttributeAttribute createXmlAttributeForName(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForOn(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForStartTime(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForElapsedTime(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForMinLimit(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForMaxLimit(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForMode(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        public static XmlAttributeAttribute createXmlAttributeForResult(String para)
        {
            return new XmlAttributeAttribute(para);
        }

        // Rethrows any exception, checked or not, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is erased at run time and cannot fail, so thrown leaves unchanged, and
            // a null argument ends in NullPointerException. The RuntimeException return type only
            // lets callers write throw rethrow(ex); no call ever returns normally.
            throw (T) thrown;
        }
    }
}
