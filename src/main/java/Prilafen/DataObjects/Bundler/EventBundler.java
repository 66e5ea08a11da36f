/*
 * Holds an event bundler's name, version, list of prerequisite strings, list of EventBundle
 * objects and a bundled flag, and finds the bundle holding a given Action. The nested
 * EventBundlerAttrib type describes EventBundler to the TypeInfo base: its methods, constructor,
 * properties, fields and type. Through its methodAttr_N methods it also answers attribute queries
 * for the eight property accessors, reporting DebuggerHiddenAttribute on each. _GetType hands out
 * the single shared EventBundlerAttrib instance, and only for objects whose runtime class is
 * exactly EventBundler.
 */
package Prilafen.DataObjects.Bundler;

import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.Page;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.Collections.Specialized.StringCollection;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Its public state is reached through get_/set_ accessor pairs, and the property names registered
 * in EventBundlerAttrib.createPropertyData map onto those pairs.
 */
public class EventBundler extends system.Object implements Cloneable, ITypeableImplementable
{
    
    /**
     * Null until set_Name is called, because neither constructor assigns it.
     */
    private String m_sName;
    /**
     * Created empty by the no-argument constructor; it has no setter, so callers change it through
     * the reference returned by get_Prerequisite.
     */
    private StringCollection m_scPrerequisite;
    /**
     * Expected to hold only EventBundle elements, because Find casts every element to EventBundle.
     */
    private ArrayList m_alBundles;
    /**
     * Null until set_Version is called.
     */
    private String m_sVersion;
    private boolean m_bBundled;
    
    
    /**
     * Fills both collections with new empty instances, so get_Prerequisite, get_Bundles and Find
     * work on a new object without null checks.
     */
    public EventBundler()
    {
        super();
        this.m_scPrerequisite = this.createStringCollection();
        this.m_alBundles = this.createArrayList();
        this.m_bBundled = false;
    }
    
    public void Bundle(Page page)
    {
    }
    
    public void AddAction(Action action)
    {
    }
    
    public void DeleteAction(Action action)
    {
    }
    
    /**
     * Scans m_alBundles in list order and returns the first bundle whose Contains(action, false)
     * is true. For example, with bundles [A, B] where only B holds the action, A is checked first
     * and B is returned; if A and B both hold it, A wins. An empty list, or no match, gives null.
     */
    public EventBundle Find(Action action)
    {
        EventBundle bundle = null;
        IEnumerator enumerator = null;
        IDisposable disposable = null;
        enumerator = this.m_alBundles.GetEnumerator();
        try
        {
            // Any element that is not an EventBundle makes the cast below throw
            // ClassCastException, and the finally block still runs.
            while(enumerator.MoveNext() != false)
            {
                bundle = ((EventBundle)(enumerator.get_Current()));
                if(bundle.Contains(action, false) != false)
                {
                    return bundle;
                }
            }
        }
        finally
        {
            // Also runs on the early return inside the loop, so the enumerator is released whether
            // or not a match was found.
            disposable = ((!(enumerator instanceof IDisposable)) ? null : ((IDisposable)enumerator));
            if(disposable != null)
            {
                disposable.Dispose();
            }
        }
        // Reached only after every bundle was checked without a match.
        bundle = null;
        return bundle;
    }
    
    public String get_Name()
    {
        String name = null;
        name = this.m_sName;
        return name;
    }
    
    public void set_Name(String value)
    {
        this.m_sName = value;
    }
    
    public String get_Version()
    {
        String version = null;
        version = this.m_sVersion;
        return version;
    }
    
    public void set_Version(String value)
    {
        this.m_sVersion = value;
    }
    
    /**
     * Returns the live collection rather than a copy, so callers that add or remove strings change
     * this object's prerequisites directly.
     */
    public StringCollection get_Prerequisite()
    {
        StringCollection prerequisite = null;
        prerequisite = this.m_scPrerequisite;
        return prerequisite;
    }
    
    /**
     * Returns the live list that Find scans, so bundles added through this reference are found by
     * later Find calls.
     */
    public ArrayList get_Bundles()
    {
        ArrayList bundles = null;
        bundles = this.m_alBundles;
        return bundles;
    }
    
    /**
     * False from the no-argument constructor until set_Bundled(true) is called.
     */
    public boolean get_Bundled()
    {
        boolean bundled = false;
        bundled = this.m_bBundled;
        return bundled;
    }
    
    public void set_Bundled(boolean value)
    {
        this.m_bBundled = value;
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
    	// Resolves the Class object once and stores it in the static thisClass field, which later
    	// calls then reuse.
    	if(EventBundler.thisClass == null)
    	{
    		EventBundler.thisClass = Class.forName("Prilafen.DataObjects.Bundler.EventBundler");
    	}
        // Type info is only exposed for this exact class, not for subclasses
        return (EventBundler.thisClass != this.getClass()? null: EventBundler.EventBundlerAttrib._INSTANCE);
    }
    
    /**
     * Lazy cache filled by _GetType; it stays null until the first call.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Only passes typeable to the base and creates no collections, so on objects built this way
     * get_Prerequisite and get_Bundles return null and Find throws NullPointerException.
     */
    public EventBundler(ITypeable typeable)
    {
        super(typeable);
    }
    
    /**
     * Metadata for EventBundler: each create*Data method registers one kind of member with the
     * TypeInfo base, and methodAttr_5 to methodAttr_12 answer attribute queries for the accessors.
     */
    public static class EventBundlerAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built once while the class initializes, and returned by EventBundler._GetType.
         */
        public static final EventBundler.EventBundlerAttrib _INSTANCE = createEventBundlerAttrib();
        /**
         * Each of these eight fields caches the resolved DebuggerHiddenAttribute type for one
         * accessor; it is null until that accessor's methodAttr_N method first runs.
         */
        private static Type getNameHiddenType;
        private static Type setNameHiddenType;
        private static Type getVersionHiddenType;
        private static Type setVersionHiddenType;
        private static Type getPrerequisiteHiddenType;
        private static Type getBundlesHiddenType;
        private static Type getBundledHiddenType;
        private static Type setBundledHiddenType;
        
        public EventBundlerAttrib()
        {
            super();
        }
        
        /**
         * Slot 0 of each parameter array holds the return type and slots 1 and up hold the
         * parameters, so void methods leave slot 0 null and getters use a one-slot array. Find,
         * for example, has slot 0 set to EventBundle and slot 1 set to action. The numeric
         * arguments are passed as they stand.
         */
        public void createMethodData()
        {
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 1, 0);
            super.addMethodData("Bundle", null, 454, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 1, 0);
            super.addMethodData("AddAction", null, 454, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 1, 0);
            super.addMethodData("DeleteAction", null, 454, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Bundler.EventBundle", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 1, 0);
            super.addMethodData("Find", null, 134, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // The attribute-method name links this accessor to methodAttr_5; set_Name through
            // set_Bundled map in order onto methodAttr_6 to methodAttr_12.
            super.addMethodData("get_Name", null, 2182, 0, "methodAttr_5", null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            super.addMethodData("set_Name", null, 2182, 0, "methodAttr_6", null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            super.addMethodData("get_Version", null, 2182, 0, "methodAttr_7", null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            super.addMethodData("set_Version", null, 2182, 0, "methodAttr_8", null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Collections.Specialized.StringCollection", 0, 0);
            super.addMethodData("get_Prerequisite", null, 2182, 0, "methodAttr_9", null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
            super.addMethodData("get_Bundles", null, 2182, 0, "methodAttr_10", null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            super.addMethodData("get_Bundled", null, 2182, 0, "methodAttr_11", null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            super.addMethodData("set_Bundled", null, 2182, 0, "methodAttr_12", null, parameters);
        }
        
        /**
         * Registers one constructor whose one-slot array leaves the return slot null and has no
         * parameter slots, which matches the no-argument constructor; the ITypeable constructor is
         * not described.
         */
        public void createConstructorData()
        {
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[1];
            super.addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }
        
        /**
         * Accessor names must match the ones registered in createMethodData. Prerequisite and
         * Bundles pass null for the setter, so they are registered as read-only.
         */
        public void createPropertyData()
        {
            super.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            super.addPropertyData("Version", "System.String", 0, "get_Version", "set_Version", null, null);
            super.addPropertyData("Prerequisite", "System.Collections.Specialized.StringCollection", 0, "get_Prerequisite", null, null, null);
            super.addPropertyData("Bundles", "System.Collections.ArrayList", 0, "get_Bundles", null, null, null);
            super.addPropertyData("Bundled", "System.Boolean", 0, "get_Bundled", "set_Bundled", null, null);
        }
        
        public void createEventData()
        {
        }
        
        /**
         * Field names repeat the Java field names exactly, and each is paired with its platform
         * type name.
         */
        public void createFieldData()
        {
            super.addFieldData("m_sName", "System.String", 1, null);
            super.addFieldData("m_scPrerequisite", "System.Collections.Specialized.StringCollection", 1, null);
            super.addFieldData("m_alBundles", "System.Collections.ArrayList", 1, null);
            super.addFieldData("m_sVersion", "System.String", 1, null);
            super.addFieldData("m_bBundled", "System.Boolean", 1, null);
        }
        
        public void createTypeData()
        {
            super.addTypeData("Prilafen.DataObjects.Bundler.EventBundler", "Framework", 1048577, null);
        }
        
        /**
         * Answers attribute queries on get_Name by resolving DebuggerHiddenAttribute once and
         * checking whether attribType is assignable from it. If it is, slot 0 gets a new attribute
         * instance when isDefined is false, or a boxed true when isDefined is true. Otherwise the
         * one-slot array comes back with a null slot.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.getNameHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.getNameHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.getNameHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createGetNameHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for set_Name, with its own cache field setNameHiddenType.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.setNameHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.setNameHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.setNameHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createSetNameHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for get_Version, caching in getVersionHiddenType.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.getVersionHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.getVersionHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.getVersionHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createGetVersionHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for set_Version, caching in setVersionHiddenType.
         */
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.setVersionHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.setVersionHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.setVersionHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createSetVersionHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for get_Prerequisite, caching in
         * getPrerequisiteHiddenType.
         */
        public Object[] methodAttr_9(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.getPrerequisiteHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.getPrerequisiteHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.getPrerequisiteHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createGetPrerequisiteHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for get_Bundles, caching in getBundlesHiddenType.
         */
        public Object[] methodAttr_10(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.getBundlesHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.getBundlesHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.getBundlesHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createGetBundlesHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for get_Bundled, caching in getBundledHiddenType.
         */
        public Object[] methodAttr_11(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.getBundledHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.getBundledHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.getBundledHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createGetBundledHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * Same pattern as methodAttr_5, for set_Bundled, caching in setBundledHiddenType.
         */
        public Object[] methodAttr_12(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] attributes = new Object[1];
                if(EventBundler.EventBundlerAttrib.setBundledHiddenType == null)
                {
                    EventBundler.EventBundlerAttrib.setBundledHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(EventBundler.EventBundlerAttrib.setBundledHiddenType)) != false)
                {
                    if(isDefined == false)
                    {
                        attributes[0] = EventBundler.EventBundlerAttrib.createSetBundledHiddenAttribute();
                    }
                    else
                    {
                        if(attribType != null)
                        {
                            attributes[0] = Boxer.Box(true);
                        }
                    }
                }
                return attributes;
            }
            catch(Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        public EventBundlerAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        /**
         * Called once by the _INSTANCE initializer.
         */
        public static EventBundler.EventBundlerAttrib createEventBundlerAttrib()
        {
            return new EventBundler.EventBundlerAttrib();
        }
        
        /**
         * Each call returns a new attribute object; the eight create*HiddenAttribute factories are
         * identical apart from their names, and each serves the matching methodAttr_N when
         * isDefined is false.
         */
        public static DebuggerHiddenAttribute createGetNameHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createSetNameHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createGetVersionHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createSetVersionHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createGetPrerequisiteHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createGetBundlesHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createGetBundledHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        public static DebuggerHiddenAttribute createSetBundledHiddenAttribute()
        {
            return new DebuggerHiddenAttribute();
        }
        
        // Rethrows checked exceptions (e.g. from Class.forName) without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to T is unchecked and erased at runtime, so it never throws
            // ClassCastException. The declared RuntimeException return type lets callers write
            // "throw rethrow(...)", so the compiler treats that path as ending there.
            throw (T) thrown;
        }
    }
    
    /**
     * Static factory used by the no-argument constructor; each call returns a new, empty
     * collection.
     */
    public static StringCollection createStringCollection()
    {
        StringCollection collection = null;
        collection = new StringCollection();
        return collection;
    }
    
    /**
     * Static factory used by the no-argument constructor; each call returns a new, empty list.
     */
    public static ArrayList createArrayList()
    {
        ArrayList list = null;
        list = new ArrayList();
        return list;
    }
}
