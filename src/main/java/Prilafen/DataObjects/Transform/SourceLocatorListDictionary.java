/*
 * Keeps an ordered list of name/value pairs of source locator lists on top of CollectionBase's
 * inner list, and holds one WebTransform reference that is pushed into every pair it holds. Add,
 * Insert and set_Item hand the current transform to each pair as it enters, and set_Transform
 * re-pushes the transform to all pairs already present. Copy builds a deep copy by copying each
 * pair's name and value lists, and IsMatch compares two dictionaries position by position. A
 * nested TypeInfo subclass describes the class's methods, constructor, properties, field and type
 * to the runtime's reflection layer. It also supplies the attribute callbacks, named by string,
 * that those descriptions refer to, and _GetType hands out its shared instance.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Scripts.Web.WebTransform;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Entries are positional: lookups, matching and copying all go by index, not by name, so two pairs
 * with equal names can coexist.
 */
public final class SourceLocatorListDictionary extends CollectionBase implements Cloneable, ITypeableImplementable
{
    /**
     * Transform shared by every pair in the list; null until set_Transform is called.
     */
    private WebTransform m_transform = null;
    public WebTransform get_Transform()
    {
        WebTransform result = null;
        result = this.m_transform;
        return result;
    }

    /**
     * Stores the new transform first, then walks the current pairs so each one sees it; pairs
     * added later pick it up in Add, Insert or set_Item instead.
     */
    public void set_Transform(WebTransform value)
    {
        SourceLocatorListPair slp = null;
        IEnumerator ie = null;
        IDisposable disp = null;
        this.m_transform = value;
        //For each pair item, set the transform property.
        if (super.get_InnerList() != null)
        {
            ie = super.get_InnerList().GetEnumerator();
            try
            {
                while (ie.MoveNext())
                {
                    slp = ((SourceLocatorListPair)(ie.get_Current()));
                    slp.set_Transform(this.m_transform);
                }
            }
            finally
            {
                // Runs in finally so the enumerator is disposed even when a pair's setter or the
                // cast throws mid-walk.
                disp = (ie instanceof IDisposable) ? ((IDisposable)(ie)) : null;
                if (disp != null)
                {
                    disp.Dispose();
                }
            }
            
        }
        
    }

    /**
     * The pair goes into the list before it receives the transform, so it sees the dictionary's
     * current value, which may be null.
     */
    public void Add(SourceLocatorListPair sllp)
    {
        super.get_InnerList().Add(sllp);
        sllp.set_Transform(this.m_transform);
    }

    /**
     * Wraps the two lists in a new pair and routes it through Add so the transform is set the same
     * way; Copy calls this with null for a name or value that was null in the source.
     */
    public void Add(SourceLocatorList name, SourceLocatorList val)
    {
        SourceLocatorListPair sllp = null;
        sllp = createSourceLocatorListPair(name, val);
        this.Add(sllp);
    }

    /**
     * Index bounds are those of the inner list; after inserting, the pair gets the dictionary's
     * transform just like Add.
     */
    public void Insert(int index, SourceLocatorListPair sllp)
    {
        super.get_InnerList().Insert(index, sllp);
        sllp.set_Transform(this.m_transform);
    }

    /**
     * Only takes the pair out of the list; the transform already assigned to that pair is left as
     * it was.
     */
    public void Remove(SourceLocatorListPair sllp)
    {
        super.get_InnerList().Remove(sllp);
    }

    /**
     * Indexed read; the stored element is cast back to a pair, and the index range is enforced by
     * the inner list.
     */
    public SourceLocatorListPair get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(int index)
    {
        SourceLocatorListPair result = null;
        result = ((SourceLocatorListPair)(super.get_InnerList().get_Item(index)));
        return result;
    }

    /**
     * Replaces the element at the index and gives the new pair the current transform, matching Add
     * and Insert.
     */
    public void set_Item(int index, SourceLocatorListPair value)
    {
        super.get_InnerList().set_Item(index, value);
        value.set_Transform(this.m_transform);
    }

    /**
     * New pairs are built for every entry, and their name and value lists come from each list's
     * own Copy, so the result shares no lists with this dictionary. The copy starts with a null
     * transform, so its pairs also get null until set_Transform is called on it.
     */
    public SourceLocatorListDictionary Copy()
    {
        SourceLocatorListDictionary slld = null;
        SourceLocatorListPair slp = null;
        SourceLocatorList sllName = null;
        SourceLocatorList sllVal = null;
        SourceLocatorListDictionary result = null;
        IEnumerator ie = null;
        IDisposable disp = null;
        slld = createSourceLocatorListDictionary();
        ie = super.get_InnerList().GetEnumerator();
        try
        {
            while (ie.MoveNext())
            {
                slp = ((SourceLocatorListPair)(ie.get_Current()));
                //copy name
                sllName = null;
                // A null name stays null in the copy rather than being copied.
                if (slp.get_Name() != null)
                {
                    sllName = slp.get_Name().Copy();
                }
                
                //copy value
                sllVal = null;
                if (slp.get_Value() != null)
                {
                    sllVal = slp.get_Value().Copy();
                }
                
                //add pair to the list
                slld.Add(sllName, sllVal);
            }
        }
        finally
        {
            disp = (ie instanceof IDisposable) ? ((IDisposable)(ie)) : null;
            if (disp != null)
            {
                disp.Dispose();
            }
        }
        
        result = slld;
        return result;
    }

    /**
     * Null argument matches only an empty dictionary: Count 0 with null gives true, Count 3 with
     * null gives false. Otherwise counts must be equal, all names are compared index by index
     * first, and then all values. For two lists of 2 pairs each, pair 0 names, pair 1 names, pair
     * 0 values, pair 1 values are checked in that order, and the first failure returns false.
     */
    public boolean IsMatch(SourceLocatorListDictionary slld)
    {
        boolean result = false;
        if (slld == null && super.get_Count() > 0)
        {
            result = false;
        }
        else if (slld == null)
        {
            result = true;
        }
        else
        {
            //check diff collections sizes
            if (super.get_Count() == ((CollectionBase)(slld)).get_Count())
            {
                //check each item
                for (int i = 0;i < super.get_Count();i++)
                {
                    // A position where both names are null counts as matching and is skipped; if
                    // exactly one is null the dictionaries differ.
                    if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name() != null || slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name() != null)
                    {
                        if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name() == null || slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name() == null)
                        {
                            result = false;
                            return result;
                        }
                        
                        if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name().IsMatch(slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Name()) == false)
                        {
                            result = false;
                            return result;
                        }
                        
                    }
                    
                }
                // Values are checked only after every name has matched, using the same null rules
                // as the name pass.
                for (int i = 0;i < super.get_Count();i++)
                {
                    if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value() != null || slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value() != null)
                    {
                        if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value() == null || slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value() == null)
                        {
                            result = false;
                            return result;
                        }
                        
                        if (this.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value().IsMatch(slld.get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$(i).get_Value()) == false)
                        {
                            result = false;
                            return result;
                        }
                        
                    }
                    
                }
                result = true;
            }
            else
            {
                result = false;
            }
            
        }
        
        return result;
    }

    /**
     * Describes the outer class to the reflection layer: each create*Data method registers one
     * kind of member, and the callbacks below answer attribute queries for the members whose
     * descriptions name them.
     */
    public static class SourceLocatorListDictionaryAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Single shared descriptor, built when the nested class loads and returned by _GetType.
         */
        public static final SourceLocatorListDictionaryAttrib _INSTANCE = createSourceLocatorListDictionaryAttrib();
        /**
         * Attribute types are resolved lazily by name on first query and cached in these static
         * fields for later calls.
         */
        private static Type defaultMemberType;
        private static Type stepThroughType;
        private static Type getItemStepThroughType;
        private static Type xmlIgnoreType;
        public SourceLocatorListDictionaryAttrib()
        {
        }

        /**
         * In each ParameterInfo array slot 0 describes the return type and the parameters start at
         * slot 1, with the position also passed as the third argument. Methods that return nothing
         * leave slot 0 null. The attribute strings "methodAttr_1" and "methodAttr_7" name callback
         * methods further down in this class, so they must be renamed together.
         */
        public void createMethodData()
        {
            ParameterInfo[] pi = null;
            pi = new ParameterInfo [1];
            pi[0] = super.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, 0);
            super.addMethodData("get_Transform", null, 2182, 0, "methodAttr_1", null, pi);
            pi = new ParameterInfo [2];
            pi[1] = super.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, 0);
            super.addMethodData("set_Transform", null, 2182, 0, null, null, pi);
            pi = new ParameterInfo [2];
            pi[1] = super.createParameterInfo("sllp", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 1, 0);
            super.addMethodData("Add", null, 134, 0, null, null, pi);
            pi = new ParameterInfo [3];
            pi[1] = super.createParameterInfo("name", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0);
            pi[2] = super.createParameterInfo("val", "Prilafen.DataObjects.Transform.SourceLocatorList", 2, 0);
            super.addMethodData("Add", null, 134, 0, null, null, pi);
            pi = new ParameterInfo [3];
            pi[1] = super.createParameterInfo("index", "System.Int32", 1, 0);
            pi[2] = super.createParameterInfo("sllp", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 2, 0);
            super.addMethodData("Insert", null, 134, 0, null, null, pi);
            pi = new ParameterInfo [2];
            pi[1] = super.createParameterInfo("sllp", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 1, 0);
            super.addMethodData("Remove", null, 134, 0, null, null, pi);
            pi = new ParameterInfo [2];
            pi[0] = super.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorListPair", 0, 0);
            pi[1] = super.createParameterInfo("index", "System.Int32", 1, 0);
            // The public name get_Item is registered together with the Java method that implements
            // it.
            super.addMethodData("get_Item", "get_Item$LPrilafen_DataObjects_Transform_SourceLocatorListPair$$$SourceLocatorListDictionary$I$", 2182, 0, "methodAttr_7", null, pi);
            pi = new ParameterInfo [3];
            pi[1] = super.createParameterInfo("index", "System.Int32", 1, 0);
            pi[2] = super.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 2, 0);
            super.addMethodData("set_Item", null, 2182, 0, null, null, pi);
            pi = new ParameterInfo [1];
            pi[0] = super.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 0, 0);
            super.addMethodData("Copy", null, 134, 0, null, null, pi);
            pi = new ParameterInfo [2];
            pi[0] = super.createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = super.createParameterInfo("slld", "Prilafen.DataObjects.Transform.SourceLocatorListDictionary", 1, 0);
            super.addMethodData("IsMatch", null, 134, 0, null, null, pi);
        }

        /**
         * Registers the parameterless constructor under the name ".ctor".
         */
        public void createConstructorData()
        {
            ParameterInfo[] pi = null;
            pi = new ParameterInfo [1];
            super.addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        /**
         * Item is indexed by a single System.Int32 and has no attribute callback; Transform uses
         * propAttr_1.
         */
        public void createPropertyData()
        {
            super.addPropertyData("Transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 0, "get_Transform", "set_Transform", null, "propAttr_1");
            super.addPropertyData("Item", "Prilafen.DataObjects.Transform.SourceLocatorListPair", 0, "get_Item", "set_Item", "System.Int32;", null);
        }

        public void createEventData()
        {
        }

        /**
         * Registers the backing field of the Transform property.
         */
        public void createFieldData()
        {
            super.addFieldData("m_transform", "Prilafen.DataObjects.Scripts.Web.WebTransform", 1, null);
        }

        public void createTypeData()
        {
            // Registers the full type name together with the assembly name "Framework" and the
            // short name.
            super.addTypeData("Prilafen.DataObjects.Transform.SourceLocatorListDictionary", "Framework", 1048833, "SourceLocatorListDictionary");
        }

        /**
         * Type-level attribute callback, the same shape as the callbacks below: it returns a
         * one-element array whose slot stays null when the queried type is not assignable from the
         * attribute type. When it is assignable, a false isDefined puts a new attribute instance
         * in the slot, and a true isDefined puts a boxed true there. Here the attribute is
         * DefaultMember naming Item, tying the indexer to the Item property.
         */
        public Object[] SourceLocatorListDictionary(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] Result = new Object[1];
                if (defaultMemberType == null)
                {
                    defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
                {
                    if (isDefined == false)
                    {
                        Result[0] = createDefaultMemberAttribute("Item");
                    }
                    else if (attribType != null)
                    {
                        Result[0] = Boxer.Box(true);
                    }

                }

                return Result;
            }
            catch (Throwable thrown)
            {
                // The generic cast is unchecked, so checked exceptions pass through without being
                // declared; the RuntimeException return type only lets the call site write throw.
                throw rethrow(thrown);
            }
        }

        /**
         * Callback named by the get_Transform description; answers for DebuggerStepThrough.
         */
        public Object[] methodAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] Result = new Object[1];
                if (stepThroughType == null)
                {
                    stepThroughType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType)))
                {
                    if (isDefined == false)
                    {
                        Result[0] = createDebuggerStepThroughAttribute();
                    }
                    else if (attribType != null)
                    {
                        Result[0] = Boxer.Box(true);
                    }

                }

                return Result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Callback named by the get_Item description; answers for DebuggerStepThrough through its
         * own cached type and factory.
         */
        public Object[] methodAttr_7(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] Result = new Object[1];
                if (getItemStepThroughType == null)
                {
                    getItemStepThroughType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getItemStepThroughType)))
                {
                    if (isDefined == false)
                    {
                        Result[0] = createGetItemStepThroughAttribute();
                    }
                    else if (attribType != null)
                    {
                        Result[0] = Boxer.Box(true);
                    }

                }

                return Result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        /**
         * Callback named by the Transform property; answers for XmlIgnore.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined)
        {
            try
            {
                Object[] Result = new Object[1];
                if (xmlIgnoreType == null)
                {
                    xmlIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType)))
                {
                    if (isDefined == false)
                    {
                        Result[0] = createXmlIgnoreAttribute();
                    }
                    else if (attribType != null)
                    {
                        Result[0] = Boxer.Box(true);
                    }

                }

                return Result;
            }
            catch (Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }

        public SourceLocatorListDictionaryAttrib(ITypeable childInfo)
        {
            super(childInfo);
        }

        public static SourceLocatorListDictionaryAttrib createSourceLocatorListDictionaryAttrib()
        {
            return new SourceLocatorListDictionaryAttrib();
        }

        public static DefaultMemberAttribute createDefaultMemberAttribute(String param0)
        {
            return new DefaultMemberAttribute(param0);
        }

        public static DebuggerStepThroughAttribute createDebuggerStepThroughAttribute()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static DebuggerStepThroughAttribute createGetItemStepThroughAttribute()
        {
            return new DebuggerStepThroughAttribute();
        }

        public static XmlIgnoreAttribute createXmlIgnoreAttribute()
        {
            return new XmlIgnoreAttribute();
        }

        // Rethrows any throwable unchecked, without wrapping it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }

    }

    private static Class thisClass;
    /**
     * Returns the shared descriptor only when the runtime class is exactly this one; for any other
     * class the result is null. The Class object is looked up by name once and kept in a static
     * field.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Type result = null;
        boolean flag = false;
        //get the class object that corresponds to this class type, if necessary.
        if ( thisClass == null )
        {
            thisClass = Class.forName("Prilafen.DataObjects.Transform.SourceLocatorListDictionary");
        }

        // If this is the matching class, then get the singleton for the TypeInfo object...
        flag = ( thisClass == this.getClass() ) ? true : false;
        result = flag ? (SourceLocatorListDictionaryAttrib._INSTANCE) : null;
        return result;
    }

    /**
     * Starts empty with no transform.
     */
    public SourceLocatorListDictionary()
    {
        super();
        //initialize instance variables
        this.m_transform = null;
    }

    public SourceLocatorListDictionary(ITypeable childInfo)
    {
        super(childInfo);
    }

    /**
     * Factory used by Add(name, val) to build a pair.
     */
    public static SourceLocatorListPair createSourceLocatorListPair(SourceLocatorList param0, SourceLocatorList param1)
    {
        return new SourceLocatorListPair(param0, param1);
    }

    public static SourceLocatorListDictionary createSourceLocatorListDictionary()
    {
        return new SourceLocatorListDictionary();
    }

    /**
     * Same values as the constants in the nested descriptor class.
     */
    public static final long serialVersionUID = 13303790L; 
    public static final long versionSignature = 1592598101L;
}
