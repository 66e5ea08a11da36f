/*
 * Holds a project's script items in a VsaItemCollection and lets callers add, look up, clear or
 * replace them, either locally or across a remoting boundary. Every public instance method first
 * checks whether this instance is a transparent proxy. If it is, the method packs its arguments
 * into an Object array and forwards the call through RemotingHelper with a signature string;
 * otherwise it works on m_items directly. The nested VsaProjectAttrib builds the type metadata
 * (methods, constructor, property, field and XmlRoot attribute) that _GetType hands out as one
 * shared instance, and the proxy paths use that type to build their MethodInfo. Caught throwables
 * leave through rethrow unchanged.
 */
package Prilafen.DataObjects;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.MarshalByRefObject;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

public class VsaProject extends MarshalByRefObject implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature = 1592598101;
    /// <summary> Version UID for serialization </summary>
    public static final long serialVersionUID = 13303790;
    /**
     * Cached Class of this type, loaded on the first _GetType call and compared there against
     * getClass().
     */
    private static Class thisClass = null;
    /**
     * Only the no-argument constructor fills this with an empty collection, so the proxy and
     * ITypeable constructors leave it null, and set_PersistentItems may replace it with any value,
     * including null.
     */
    private VsaItemCollection m_items = null;

    // Immediate RPC calls:
    public void Clear()
    {
        try 
        {
            // The proxy check comes before any use of m_items, because a proxy instance never gets
            // its own collection and its field stays null.
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[0];
                // Uses the same signature form as the other forwarders here: the method name, then
                // each parameter type followed by a semicolon inside the parentheses, with empty
                // parentheses for no parameters.
                RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Clear()", this._GetType()), args);
                return;
            }

            // its just the collection's own clear method:
            ((CollectionBase)m_items).Clear();
        }
        catch (Throwable e)
        {
            // Any throwable, checked or not, leaves unwrapped; the generic cast in rethrow lets a
            // checked one pass without a throws clause.
            throw rethrow(e);
        }
    }



    /**
     * Appends a new item without checking for an existing one of the same name, so duplicates are
     * kept and GetItem later finds the earlier one first.
     */
    public void AddItem(String name, String itemCode)
    {
        try 
        {
            VsaItem vsaItemObject = null;
     
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[2];
                args[0] = name;
                args[1] = itemCode;
                RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("AddItem(System.String;System.String;)", this._GetType()), args);
                return;
            }

            // The static factory only calls the VsaItem constructor with the two strings in the
            // same order.
            vsaItemObject = VsaProject.createItem(name, itemCode);
            m_items.Add(vsaItemObject);
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }



    /**
     * Scans m_items in enumeration order and returns the data of the first item whose name equals
     * name, or an empty string if none does. For example, with items (a, x) and (a, y),
     * GetItem("a") gives x and GetItem("b") gives "". On a proxy, the remote result is cast back
     * to String instead.
     */
    public String GetItem(String name)
    {
        try 
        {
            String theItem = null;
            IEnumerator enumerator = null;
            IDisposable disposable = null;
     
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[1];
                args[0] = name;
                Object ret;
                ret = RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("GetItem(System.String;)", this._GetType()), args);
                return StringStaticWrapper.StringCastClass(ret);
            }

            enumerator = ((CollectionBase)m_items).GetEnumerator();
            try
            {
                while (enumerator.MoveNext())
                {
                    VsaItem item = (VsaItem)enumerator.get_Current();
                    // op_Equality compares string contents, not references.
                    if (StringStaticWrapper.op_Equality(item.get_Name(), name))
                    {
                        theItem = item.get_Data();
                        // Returning from inside the try still runs the finally below, so the
                        // enumerator is disposed on a hit as well as after a full scan.
                        return theItem;
                    }
                }
            }
            finally
            {
                // Only enumerators that implement IDisposable are disposed; others are left as
                // they are.
                disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
                if (disposable != null)
                {
                    disposable.Dispose();
                }
            }
            theItem = "";
            return theItem;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    // Public Properties:

    public VsaItemCollection get_PersistentItems()
    {
        try 
        {
            VsaItemCollection result = null;
     
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[0];
                 // The remote result is cast straight to VsaItemCollection; any other type raises
                 // a ClassCastException, which the catch passes on through rethrow.
                 return (VsaItemCollection) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_PersistentItems()", this._GetType()), args);
            }

            // Hands back the live collection itself, so changes made through the result are seen
            // by AddItem, GetItem and Clear on this project.
            result =  m_items;
            return result;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }
    /**
     * Replaces the backing collection by reference, with no copy and no null check; later calls
     * work on value.
     */
    public void set_PersistentItems(VsaItemCollection value)
    {
        try 
        {
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[1];
                args[0] = value;
                RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_PersistentItems(Prilafen.DataObjects.VsaItemCollection;)", this._GetType()), args);
                return;
            }

            m_items = value;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

 
/// <summary>
/// Obtain a lifetime service object to control the lifetime policy for this instance.
/// </summary>

    public Object InitializeLifetimeService()
    {
        try 
        {
            Object result = null;
     
            if(this.__isTransparentProxy__)
            {
                // call into RPC
                Object[] args = new Object[0];
                 Object ret;
                 ret = RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("InitializeLifetimeService()", this._GetType()), args);
                 return ObjectStaticWrapper.ObjectCastClass(ret);
            }

            // no lease object: the instance is not given a limited lifetime
            result = null;
            return result;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }
    /**
     * Loads this class by name once and caches it; Class.forName is the source of the declared
     * ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.VsaProject");
        }
        // type metadata is only given for this exact class, not for subclasses
        return thisClass == this.getClass() ? VsaProjectAttrib._INSTANCE : null;
    }

    /**
     * Type metadata for VsaProject, kept as one instance created in the static initializer. Its
     * create methods register the methods, the constructor, the PersistentItems property, the
     * m_items field and the type entry with the TypeInfo base, and its attribute method supplies
     * the XmlRoot attribute.
     */
    public static class VsaProjectAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature = 1592598101;
        /// <summary> Version UID for serialization </summary>
        public static final long serialVersionUID = 13303790;
        public static final VsaProject.VsaProjectAttrib _INSTANCE;
        /**
         * Cached Type of XmlRootAttribute, resolved on the first attribute query.
         */
        private static Type xmlRootAttributeType = null;

        static 
        {
            _INSTANCE = VsaProject.VsaProjectAttrib.createAttrib();
        }

        /**
         * Each ParameterInfo array keeps slot 0 for the return value and puts the declared
         * parameters from slot 1 on, passing the same position as the third argument. Methods with
         * no result, such as Clear, AddItem and set_PersistentItems, leave slot 0 null.
         */
        public void createMethodData()
        {
            ParameterInfo[] parameters;
            parameters = null;


            // Clear
            parameters = new ParameterInfo[1 ];
            this.addMethodData("Clear", null, 134 , 0, null, null, parameters);

            // AddItem
            parameters = new ParameterInfo[3 ];
            parameters[1] = TypeInfo.createParameterInfo("name", "System.String", 1 , 0);
            parameters[2] = TypeInfo.createParameterInfo("itemCode", "System.String", 2 , 0);
            this.addMethodData("AddItem", null, 134 , 0, null, null, parameters);

            // GetItem
            parameters = new ParameterInfo[2 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0 , 0);
            parameters[1] = TypeInfo.createParameterInfo("name", "System.String", 1 , 0);
            this.addMethodData("GetItem", null, 134 , 0, null, null, parameters);

            // get_PersistentItems
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.VsaItemCollection", 0 , 0);
            this.addMethodData("get_PersistentItems", null, 2182 , 0, null, null, parameters);

            // set_PersistentItems
            parameters = new ParameterInfo[2 ];
            parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.VsaItemCollection", 1 , 0);
            this.addMethodData("set_PersistentItems", null, 2182 , 0, null, null, parameters);

            // InitializeLifetimeService
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0 , 0);
            this.addMethodData("InitializeLifetimeService", null, 198 , 0, null, null, parameters);
        }

        /**
         * One constructor entry with no parameters, for the public no-argument constructor; slot 0
         * stays null, as it does for methods with no result.
         */
        public void createConstructorData()
        {
            ParameterInfo[] parameters;
            parameters = null;
            parameters = new ParameterInfo[1 ];
            this.addConstructorData(".ctor", 6278 , 0, null, null, parameters);
        }

        public void createPropertyData()
        {
            // Links the property to the accessor names registered in createMethodData, so renaming
            // an accessor means changing both places.
            this.addPropertyData("PersistentItems", "Prilafen.DataObjects.VsaItemCollection", 0, "get_PersistentItems", "set_PersistentItems", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_items", "Prilafen.DataObjects.VsaItemCollection", 1 , null);
        }

        public void createTypeData()
        {
            this.addTypeData("Prilafen.DataObjects.VsaProject", "Framework", 1048577, "VsaProject");
        }

        // custom attributes of the type: its XmlRoot
        public Object[] VsaProject(Type attribType, boolean isDefined)
        {
            try 
            {
                Object value = null;
                // The result always has length one, and its slot stays null when attribType cannot
                // take an XmlRootAttribute.
                Object[] attribValues = new Object[1 ];
    
                // Resolves the attribute's Java class from its .NET name once and keeps it in the
                // static field.
                if (xmlRootAttributeType == null)
                {
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
    
                if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType)))
                {
                    // When the caller only asks whether the attribute is defined, a boxed true is
                    // returned in the slot. Otherwise every call builds a new XmlRootAttribute
                    // with element name VsaProject and a fixed namespace.
                    if (!isDefined)
                    {
                        value = attribValues[0] = VsaProjectAttrib.createXmlRootAttribute();
                        ((XmlRootAttribute)value).set_ElementName("VsaProject");
                        ((XmlRootAttribute)value).set_Namespace("http://www.prilafen.com/Script/3000/");
                    }
                    else if (attribType != null)
                    {
                        attribValues[0] = Boxer.Box(true);
                    }
                }
        
                return attribValues;
            }
            catch (Throwable e)
            {
                throw rethrow(e);
            }
        }
        public VsaProjectAttrib(ITypeable instance)
        {
            super(instance);
        }

        public VsaProjectAttrib()
        {
            super();
        }
    /**
     * Used by the static initializer to build _INSTANCE.
     */
    static public Prilafen.DataObjects.VsaProject.VsaProjectAttrib createAttrib()
    {
        return new Prilafen.DataObjects.VsaProject.VsaProjectAttrib();
    }

    static public XmlRootAttribute createXmlRootAttribute()
    {
        return new XmlRootAttribute();
    }


     /**
      * T is erased, so the cast checks nothing and e is thrown as it is. The RuntimeException
      * return type lets callers write throw rethrow(e), so the compiler sees that branch end.
      */
     private static <T extends Throwable> RuntimeException rethrow (Throwable e) throws T {throw (T)e;}
    }
    /**
     * The only constructor that creates the item collection, starting empty.
     */
    public VsaProject()
    {
        super();
        m_items = VsaProject.createItemCollection();
    }

    /**
     * Proxy-side constructor: m_items is not created, so this instance depends on the forwarding
     * paths in its methods.
     */
    public VsaProject(RealProxy proxy, boolean typeOnly)
    {
        super(proxy, typeOnly);
    }

    public VsaProject(ITypeable instance)
    {
        super(instance);
    }

    static public Prilafen.DataObjects.VsaItemCollection createItemCollection()
    {
        return new Prilafen.DataObjects.VsaItemCollection();
    }



    static public Prilafen.DataObjects.VsaItem createItem(String name, String itemCode)
    {
        return new Prilafen.DataObjects.VsaItem(name, itemCode);
    }

   
    /**
     * Same rethrow helper as in the nested class, used by VsaProject's own methods.
     */
    private static <T extends Throwable> RuntimeException rethrow (Throwable e) throws T {throw (T)e;}
}
