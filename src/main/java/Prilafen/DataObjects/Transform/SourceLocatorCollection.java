/*
 * Keeps a set of SourceLocator objects with no duplicates and no nulls, all pointing back at one
 * shared parent SourceLocatorList. Elements sit in the base class's inner list. Add and set_Item
 * tag each stored locator with m_parentList. set_ParentList changes the parent and re-tags every
 * stored locator. Copy builds a new collection by copying each element through Add. The nested
 * SourceLocatorCollectionAttrib class registers the methods, properties, field and attributes of
 * this type with the TypeInfo runtime, and _GetType hands that description out.
 */
package Prilafen.DataObjects.Transform;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.IEnumerator;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class SourceLocatorCollection extends system.Collections.CollectionBase implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
    
    public SourceLocatorCollection()
    {
        super();
        // The parent stays null until set_ParentList is called, so locators added before then are
        // tagged with null.
        m_parentList = null;
    }
    
    public void Add(Prilafen.DataObjects.Transform.SourceLocator sl)
    {
        // HasLocator scans the whole list, so each Add costs O(n) and filling a collection of n
        // locators costs O(n²). A duplicate or null argument is silently dropped and raises no
        // error.
        if (HasLocator(sl) == false)
        {
            get_InnerList().Add(sl);
            (sl).set_ParentList(m_parentList);
        }
        
    }
    
    public void Remove(Prilafen.DataObjects.Transform.SourceLocator sl)
    {
        // The removed locator is not re-tagged and still refers to this collection's parent list.
        get_InnerList().Remove(sl);
    }
    
    public Prilafen.DataObjects.Transform.SourceLocator get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$(int index)
    {
        SourceLocator returnval = null;
        // Anything that is not a SourceLocator, stored through the base class's inner list, makes
        // this cast throw ClassCastException.
        returnval = ((SourceLocator)get_InnerList().get_Item(index));
        return returnval;
    }
    
    public void set_Item(int index, Prilafen.DataObjects.Transform.SourceLocator set_value)
    {
        // Unlike Add, this does not call HasLocator, so the same locator can end up at two
        // indexes.
        get_InnerList().set_Item(index, set_value);
        (set_value).set_ParentList(m_parentList);
    }
    
    public Prilafen.DataObjects.Transform.SourceLocatorList get_ParentList()
    {
        SourceLocatorList returnval = null;
        returnval = m_parentList;
        return returnval;
    }
    
    public void set_ParentList(Prilafen.DataObjects.Transform.SourceLocatorList set_value)
    {
        SourceLocator sl = null;
        IEnumerator i = null;
        IDisposable disposable = null;
        // The field is assigned before the loop, so the loop tags locators with the new value, and
        // so do later Add and set_Item calls.
        m_parentList = set_value;
        if ((get_InnerList() != null))
        {
            i = get_InnerList().GetEnumerator();
            try
            {
                while (i.MoveNext())
                {
                    sl = ((SourceLocator) i.get_Current());
                    (sl).set_ParentList(m_parentList);
                }
            }
            finally
            {
                // Disposal runs in finally, so the enumerator is released even if a cast or a
                // child's set_ParentList throws.
                disposable = (i instanceof IDisposable ? (IDisposable) i : null);
                if (disposable != null)
                {
                    disposable.Dispose();
                }
            }
        }
    }
    
    public Prilafen.DataObjects.Transform.SourceLocatorCollection Copy()
    {
        SourceLocatorCollection slc = null;
        SourceLocator sl = null;
        SourceLocatorCollection returnval = null;
        IEnumerator i = null;
        IDisposable disposable = null;
        SourceLocator new_sl = null;
        // The new collection comes from the default constructor, so its parent is null and Add
        // tags every copy with null. Callers must call set_ParentList on the result to attach it
        // to a list.
        slc = SourceLocatorCollection.createSourceLocatorCollection();
        i = get_InnerList().GetEnumerator();
        try
        {
            while (i.MoveNext())
            {
                sl = ((SourceLocator) i.get_Current());
                new_sl = sl.Copy();
                // Going through Add means the duplicate check applies again. If two elements
                // stored via set_Item compare equal, the result holds fewer locators than the
                // source.
                slc.Add(new_sl);
            }
        }
        finally
        {
            disposable = (i instanceof IDisposable ? (IDisposable) i : null);
            if (disposable != null)
            {
                disposable.Dispose();
            }
        }
        returnval = (slc);
        return returnval;
    }
    
    private boolean HasLocator(Prilafen.DataObjects.Transform.SourceLocator sl)
    {
        SourceLocator inList = null;
        boolean returnval = false;
        IEnumerator i = null;
        IDisposable disposable = null;
        // a null locator counts as present, so Add never stores it
        if (sl == null)
        {
            returnval = true;
        }
        else
        {
            // The labelled block lets a match jump out of the loop and skip the false assignment
            // below, while the finally clause still disposes the enumerator.
            found:
            {
                i = get_InnerList().GetEnumerator();
                try
                {
                    while (i.MoveNext())
                    {
                        inList = ((SourceLocator) i.get_Current());
                        // The test uses ObjectStaticWrapper.equals rather than reference identity,
                        // so a different instance that compares equal also counts as present.
                        if (ObjectStaticWrapper.equals(sl, inList) == true)
                        {
                            returnval = true;
                            break found;
                        }
                    }
                    
                    // This is reached only when the loop ends without a match, including on an
                    // empty list.
                    returnval = false;
                }
                finally
                {
                    disposable = (i instanceof IDisposable ? (IDisposable) i : null);
                    if (disposable != null)
                    {
                        disposable.Dispose();
                    }
                }
            }
        }
        
        return returnval;
    }
    
    // type info is only handed out for this exact class, not for subclasses
    public system.Type _GetType() throws ClassNotFoundException
    {
        // The class is looked up by name on the first call and cached in a static field. A failed
        // lookup surfaces as ClassNotFoundException.
        if (SourceLocatorCollection.thisClass == null) SourceLocatorCollection.thisClass = java.lang.Class.forName("Prilafen.DataObjects.Transform.SourceLocatorCollection");
        return SourceLocatorCollection.thisClass == getClass() ? SourceLocatorCollection.SourceLocatorCollectionAttrib._INSTANCE : null;
    }

    private Prilafen.DataObjects.Transform.SourceLocatorList m_parentList;
    
    public static final long serialVersionUID = 13303790L; 
    public static final long versionSignature = 1592598101l; 
    private static java.lang.Class thisClass; 
     
    /**
     * This constructor passes the ITypeable to the base class and leaves m_parentList at its
     * default of null.
     */
    public SourceLocatorCollection(ITypeable typeable)
    {
        super(typeable);
    }
    
    public static SourceLocatorCollection createSourceLocatorCollection()
    {
        return new SourceLocatorCollection(); 
    }
    
    /**
     * Describes the outer type to the TypeInfo runtime through the add*Data calls. Attribute
     * callbacks are referenced by their method names as strings, so renaming methodAttr_3,
     * methodAttr_5, propAttr_1 or the class-named callback needs a matching change to those
     * strings.
     */
    public static class SourceLocatorCollectionAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {
        private static system.Type defaultMemberAttributeType; 
        private static system.Type debuggerStepThroughAttributeType1; 
        private static system.Type debuggerStepThroughAttributeType; 
        private static system.Type xmlIgnoreAttributeType; 
        
        public static final long serialVersionUID = 13303790L; 
        public static final long versionSignature = 1592598101l; 
        /**
         * This single shared instance is the one _GetType returns.
         */
        public static final SourceLocatorCollectionAttrib _INSTANCE = createSourceLocatorCollectionAttrib(); 
        
        public SourceLocatorCollectionAttrib()
        {
            super();
        }
        
        // slot 0 of each parameter array describes the return value
        public void createMethodData()
        {
            //begin methoddata Add
            ParameterInfo[] addParams = new ParameterInfo[2];
            addParams[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            // Add returns nothing, so slot 0 stays null and the array has one more slot than the
            // method has parameters.
            addMethodData("Add", null, 134, 0, null, null, addParams);
            //end  methoddata Add 
            
            //begin methoddata Remove
            ParameterInfo[] removeParams = new ParameterInfo[2];
            removeParams[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            addMethodData("Remove", null, 134, 0, null, null, removeParams);
            //end  methoddata Remove 
            
            //begin methoddata get_Item
            ParameterInfo[] getItemParams = new ParameterInfo[2];
            getItemParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
            getItemParams[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            // The second argument gives the Java method name, because the getter's Java name
            // differs from get_Item. methodAttr_3 is named as the callback that supplies the
            // getter's attributes.
            addMethodData("get_Item", "get_Item$LPrilafen_DataObjects_Transform_SourceLocator$$$SourceLocatorCollection$I$", 2182, 0, "methodAttr_3", null, getItemParams);
            //end  methoddata get_Item 
            
            //begin methoddata set_Item
            ParameterInfo[] setItemParams = new ParameterInfo[3];
            setItemParams[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            // set_Item has two parameters, so the value goes in slot 2 and slot 0 stays null for
            // the void result.
            setItemParams[2] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocator", 2, 0);
            addMethodData("set_Item", null, 2182, 0, null, null, setItemParams);
            //end  methoddata set_Item 
            
            //begin methoddata get_ParentList
            ParameterInfo[] getParentListParams = new ParameterInfo[1];
            getParentListParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0);
            addMethodData("get_ParentList", null, 2182, 0, "methodAttr_5", null, getParentListParams);
            //end  methoddata get_ParentList 
            
            //begin methoddata set_ParentList
            ParameterInfo[] setParentListParams = new ParameterInfo[2];
            setParentListParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0);
            addMethodData("set_ParentList", null, 2182, 0, null, null, setParentListParams);
            //end  methoddata set_ParentList 
            
            //begin methoddata Copy
            ParameterInfo[] copyParams = new ParameterInfo[1];
            copyParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorCollection", 0, 0);
            addMethodData("Copy", null, 134, 0, null, null, copyParams);
            //end  methoddata Copy 
            
            //begin methoddata HasLocator
            ParameterInfo[] hasLocatorParams = new ParameterInfo[2];
            hasLocatorParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            hasLocatorParams[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            // The private helper is registered like the public methods, with its Boolean result in
            // slot 0.
            addMethodData("HasLocator", null, 129, 0, null, null, hasLocatorParams);
            //end  methoddata HasLocator 
        } 
        
        public void createConstructorData()
        {
            // The single null slot matches a constructor with no parameters and no return value.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        } 
        
        public void createPropertyData()
        {
            // Item is registered as an indexed property with one Int32 index and is paired with
            // get_Item and set_Item. Its name matches the DefaultMemberAttribute built by the
            // class-level callback.
            addPropertyData("Item", "Prilafen.DataObjects.Transform.SourceLocator", 0, "get_Item", "set_Item", "System.Int32;", null);
            // ParentList names propAttr_1 as its attribute callback, which supplies
            // XmlIgnoreAttribute.
            addPropertyData("ParentList", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_ParentList", "set_ParentList", null, "propAttr_1");
        } 
        
        public void createEventData()
        {
            
        } 
        
        public void createFieldData()
        {
            addFieldData("m_parentList", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, null);
        } 
        
        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Transform.SourceLocatorCollection", "Framework", 1048577, "SourceLocatorCollection");
        } 
        
        /**
         * This is the class-level attribute callback. It returns a one-slot array holding a
         * DefaultMemberAttribute for "Item" when isDefined is false, or a boxed true when it is
         * true. The slot stays null when the requested type does not match.
         */
        public java.lang.Object[] SourceLocatorCollection(system.Type attribType, boolean isDefined)
        {
            try
            {
                java.lang.Object[] attributes = null;
                java.lang.Object attrib = null;
                
                attributes = new java.lang.Object[1]; 
                if (defaultMemberAttributeType == null) 
                { 
                    // The attribute type is resolved from its name on first use and cached in a
                    // static field for later calls.
                    defaultMemberAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute"))); 
                } 
                
                // The match uses IsAssignableFrom, so asking for a base type of
                // DefaultMemberAttribute, such as System.Attribute, also matches.
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(defaultMemberAttributeType)) == true) 
                { 
                    if (isDefined == false)  
                    { 
                        attrib = createDefaultMemberAttribute("Item"); 
                        attributes[0] = attrib; 
                    } 
                    else if (attribType != null) { attributes[0] = clr.compiler.Boxer.Box(true); }
                } 
                
                return attributes;
            }
            catch (java.lang.Throwable thrown)
            {
                // rethrow never returns normally. Writing throw in front of the call tells the
                // compiler that this path ends, so no return is needed after the catch.
                throw rethrow(thrown);
            }
        } 
        
        /**
         * This is the attribute callback for the Item getter and follows the same one-slot pattern
         * with DebuggerStepThroughAttribute.
         */
        public java.lang.Object[] methodAttr_3(system.Type attribType, boolean isDefined)
        {
            try
            {
                java.lang.Object[] attributes = null;
                
                attributes = new java.lang.Object[1]; 
                if (debuggerStepThroughAttributeType == null) 
                { 
                    debuggerStepThroughAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))); 
                } 
                
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(debuggerStepThroughAttributeType)) == true) 
                { 
                    if (isDefined == false)  
                    { 
                        attributes[0] = createItemStepThroughAttribute(); 
                    } 
                    else if (attribType != null) { attributes[0] = clr.compiler.Boxer.Box(true); }
                } 
                
                return attributes;
            }
            catch (java.lang.Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        public java.lang.Object[] methodAttr_5(system.Type attribType, boolean isDefined)
        {
            try
            {
                java.lang.Object[] attributes = null;
                
                attributes = new java.lang.Object[1]; 
                // This callback uses its own cache field, separate from methodAttr_3, even though
                // both resolve the same attribute type.
                if (debuggerStepThroughAttributeType1 == null) 
                { 
                    debuggerStepThroughAttributeType1 = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))); 
                } 
                
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(debuggerStepThroughAttributeType1)) == true) 
                { 
                    if (isDefined == false)  
                    { 
                        attributes[0] = createParentListStepThroughAttribute(); 
                    } 
                    else if (attribType != null) { attributes[0] = clr.compiler.Boxer.Box(true); }
                } 
                
                return attributes;
            }
            catch (java.lang.Throwable thrown)
            {
                throw rethrow(thrown);
            }
        }
        
        /**
         * This is the attribute callback for the ParentList property and follows the same one-slot
         * pattern with XmlIgnoreAttribute.
         */
        public java.lang.Object[] propAttr_1(system.Type attribType, boolean isDefined)
        {
            try
            {
                java.lang.Object[] attributes = null;
                
                attributes = new java.lang.Object[1]; 
                if (xmlIgnoreAttributeType == null) 
                { 
                    xmlIgnoreAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute"))); 
                } 
                
                if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(xmlIgnoreAttributeType)) == true) 
                { 
                    if (isDefined == false)  
                    { 
                        attributes[0] = createXmlIgnoreAttribute(); 
                    } 
                    else if (attribType != null) { attributes[0] = clr.compiler.Boxer.Box(true); }
                } 
                
                return attributes;
            }
            catch (java.lang.Throwable thrown)
            {
                throw rethrow(thrown);
            }
        } 
        
        public SourceLocatorCollectionAttrib(ITypeable typeable)
        {
            super(typeable);
        } 
        
        /**
         * The static _INSTANCE field is built through this factory when the class initializes.
         */
        public static SourceLocatorCollectionAttrib createSourceLocatorCollectionAttrib()
        {
            return new SourceLocatorCollectionAttrib(); 
        }
        
        /**
         * Each call builds a fresh attribute object, so no attribute instance is shared between
         * requests.
         */
        public static DefaultMemberAttribute createDefaultMemberAttribute(String memberName)
        {
            return new DefaultMemberAttribute(memberName);
        }
        
        /**
         * Each call returns a new instance; the getter's callback in methodAttr_3 uses this one.
         */
        public static DebuggerStepThroughAttribute createItemStepThroughAttribute()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        /**
         * Each call returns a new instance; the ParentList getter's callback in methodAttr_5 uses
         * this one.
         */
        public static DebuggerStepThroughAttribute createParentListStepThroughAttribute()
        {
            return new DebuggerStepThroughAttribute();
        }
        
        /**
         * Each call returns a new instance for propAttr_1.
         */
        public static XmlIgnoreAttribute createXmlIgnoreAttribute()
        {
            return new XmlIgnoreAttribute();
        }
        
        // rethrows any throwable, checked ones included, without declaring it
        private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T
        {
            // The cast to T is erased, so nothing is checked at run time and the original
            // throwable propagates unchanged.
            throw (T) thrown;
        }
    }
}
