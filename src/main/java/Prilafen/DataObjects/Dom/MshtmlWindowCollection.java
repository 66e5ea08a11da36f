/*
 * Keeps an ordered list of browser window objects on top of CollectionBase. Add, Remove, get_Item
 * and set_Item all delegate to the inner list, and reads cast elements back to IWebBrowserApp. The
 * nested MshtmlWindowCollectionAttrib registers these members, the parameterless constructor, the
 * indexed Item property and a DefaultMember attribute naming Item. _GetType returns that
 * description only for instances of this exact class.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import shdocvw.IWebBrowserApp;

import system.Collections.CollectionBase;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * A collection of web browser windows.
 */
public class MshtmlWindowCollection extends CollectionBase implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Shared through _INSTANCE; the names passed to its registrations must match Java methods of
     * the outer class.
     */
    public static class MshtmlWindowCollectionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final MshtmlWindowCollectionAttrib _INSTANCE = createInstance ();

        public MshtmlWindowCollectionAttrib ()
        {
        }

        public MshtmlWindowCollectionAttrib (ITypeable self)
        {
            super(self);
        }

        public static MshtmlWindowCollectionAttrib createInstance ()
        {
            return new MshtmlWindowCollectionAttrib ();
        } 
        
        public static DefaultMemberAttribute createDefaultMemberAttribute(final String argument0)
        {
            return (new DefaultMemberAttribute (argument0));
        } 
        
        
        public void createMethodData ()  
        {   ParameterInfo parameter;
            ParameterInfo [] parameters;
            parameter = createParameterInfo("window", "shdocvw.IWebBrowserApp", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter });
            addMethodData ("Add", null, /*Attribs*/134, 0, null, null, parameters);
            parameter = createParameterInfo("window", "shdocvw.IWebBrowserApp", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter });
            addMethodData ("Remove", null, /*Attribs*/134, 0, null, null, parameters);
            parameter = createParameterInfo("index", "System.Int32", 1, 0);
            parameters = (new ParameterInfo [] { createParameterInfo(null, "shdocvw.IWebBrowserApp", 0, 0), parameter });
            // The second argument maps the registered name get_Item to the mangled Java method
            // that implements the getter, so renaming that method requires changing this string.
            addMethodData ("get_Item", "get_Item$Lshdocvw_IWebBrowserApp$$$MshtmlWindowCollection$I$", /*Attribs*/2182, 0, null, null, parameters);
            parameter = createParameterInfo("index", "System.Int32", 1, 0);
            parameters = (new ParameterInfo [] { null, parameter, createParameterInfo("value", "shdocvw.IWebBrowserApp", 2, 0) });
            addMethodData ("set_Item", null, /*Attribs*/2182, 0, null, null, parameters);
        }

        public void createConstructorData ()  
        {
            addConstructorData (".ctor", /*Attribs*/6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData ()  
        {
            // "System.Int32;" lists the index parameter types, which makes Item an indexed
            // property read by get_Item and written by set_Item, each taking an int index.
            addPropertyData("Item", "shdocvw.IWebBrowserApp", 0, "get_Item", "set_Item", "System.Int32;", null /* custom attributes */);
        }

        public void createEventData ()
        {
        }

        public void createFieldData ()
        {
        }

        public void createTypeData ()  
        {
            // The last argument names the method MshtmlWindowCollection below, which supplies the
            // type's custom attributes.
            addTypeData("Prilafen.DataObjects.Dom.MshtmlWindowCollection", "Framework", /*Attribs*/1048577, "MshtmlWindowCollection");
        }
        
        /**
         * Cached after the first successful Class.forName lookup, so later calls skip the name
         * resolution.
         */
        private static Type defaultMemberAttributeType;
        
        /**
         * Custom attributes declared on the type (DefaultMember "Item").
         */
        public Object[] MshtmlWindowCollection(Type attribType, boolean isDefined)
        {
            try
            {
                // Returns a one-element array that stays null unless the requested type is
                // assignable from DefaultMemberAttribute. On a match, isDefined false yields a new
                // DefaultMemberAttribute naming Item, and isDefined true yields a boxed true.
                Object[] attribs = new Object[1];
                if(attribType.IsAssignableFrom ( defaultMemberAttributeType != null ? defaultMemberAttributeType : 
                    (defaultMemberAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName ("System.Reflection.DefaultMemberAttribute"))))))        
                {
                    if(!isDefined)
                    {                   
                        attribs[0] = createDefaultMemberAttribute("Item");
                    }//if
                    else
                        if(attribType != null)
                        attribs[0] = Boxer.Box(true);
                }//if
                return attribs;
            }
            catch (Throwable thrown)
            {
                // Failures, including ClassNotFoundException from the first lookup, pass through
                // unchanged via rethrow.
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }//class MshtmlWindowCollectionAttrib

    /**
     * Adds an MSHTML Window object to the collection
     * @param	window	The MSHTML Window object that is added 
     */
    public void Add(IWebBrowserApp window)
    {
        // Appends to the inner list without checking for duplicates, so adding the same window
        // twice stores it twice.
        this.get_InnerList ().Add (window);
    }//Add

    /**
     * Removes an MSHTML Window object from the collection
     * @param 	window	The MSHTML Window object that is removed 
     */
    public void Remove(IWebBrowserApp window)
    {
        this.get_InnerList ().Remove (window);
    }//Remove

    /**
     * Gets an MSHTML Window object from the collection
     * @param 	index	Index to the MSHTML Window object
     */
    public IWebBrowserApp get_Item$Lshdocvw_IWebBrowserApp$$$MshtmlWindowCollection$I$(int index)
    {
        IWebBrowserApp windowCollectionItem = null;
        // The index goes straight to the inner list, so valid values run from 0 to the count minus
        // 1. The cast throws ClassCastException if the stored element is not an IWebBrowserApp.
        windowCollectionItem = (IWebBrowserApp)((CollectionBase)this).get_InnerList().get_Item(index);
        return windowCollectionItem;
    }//get_Item

    /**
     * Sets an MSHTML Window object in the collection
     * @param 	index	Index to the MSHTML window object
     * @param	value	The MSHTML Window object that is set 
     */
    public void set_Item(int index, IWebBrowserApp value)
    {
        ((CollectionBase)this).get_InnerList().set_Item(index, value);
    }//set_Item

    public MshtmlWindowCollection()
    {
    }//MshtmlWindowCollection
    
    /**
     * Forwards self to CollectionBase with no further setup.
     */
    public MshtmlWindowCollection (ITypeable self)
    {
        super(self);
    }
    
    private static Class thisClass = null;
    public Type _GetType () throws ClassNotFoundException
    {
        // Loads this type's Class by name on the first call and keeps it in a static field.
        if(MshtmlWindowCollection.thisClass == null)
            MshtmlWindowCollection.thisClass = Class.forName("Prilafen.DataObjects.Dom.MshtmlWindowCollection");
        // Subclass instances get null, because the description covers only this exact class.
        return MshtmlWindowCollection.thisClass != this.getClass() ? null: MshtmlWindowCollectionAttrib._INSTANCE;
    }//_GetType
    
}//MshtmlWindowCollection class
