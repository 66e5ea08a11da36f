/*
 * Keeps an ordered list of event bundlers, starting with a single form bundler, and passes each
 * call on to every bundler in list order. Bundle runs two separate passes: the first empties every
 * bundler's bundles and clears its bundled flag, and only then does the second ask each bundler to
 * rebuild from the page. AddAction and DeleteAction are forwarded to all bundlers, while Find
 * stops at the first bundler that returns a bundle. Each loop disposes its enumerator in a finally
 * block whenever that enumerator implements IDisposable.
 */
package Prilafen.DataObjects.Bundler;

import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.Page;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class EventBundlerMgr extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Holds the bundlers in the order they were added; every loop casts each element to
     * EventBundler, so any other element type raises ClassCastException.
     */
    private ArrayList m_alBundlers;

    public EventBundlerMgr()
    {
        // The no-argument constructor is the one that creates this list and puts the form bundler
        // into it.
        this.m_alBundlers = EventBundlerMgr.createBundlerList();
        this.m_alBundlers.Add(EventBundlerMgr.createFormBundler());
    }

    public void Bundle(Page page)
    {
        IEnumerator iter = null;
        IEnumerator iter1 = null;

        EventBundler ebr;

        try
        {
            iter = this.m_alBundlers.GetEnumerator();
            while( iter.MoveNext() )
            {
                ebr = (EventBundler)iter.get_Current();
                // Resetting every bundler before any of them bundles means no bundler rebuilds on
                // top of bundles left from an earlier page.
                ebr.get_Bundles().Clear();
                ebr.set_Bundled(false);
            }
        }
        finally
        {
            // The check only disposes the enumerator when it implements IDisposable, and the
            // finally block runs even if a reset throws.
            if( iter instanceof IDisposable )
            {
                ((IDisposable)iter).Dispose();
            }
        }

        // This second pass starts only after all bundlers are reset, so they rebuild in list order
        // from an empty state.
        try
        {
            iter1 = this.m_alBundlers.GetEnumerator();
            while( iter1.MoveNext() )
            {
                ebr = (EventBundler)iter1.get_Current();
                ebr.Bundle(page);
            }
        }
        finally
        {
            if( iter1 instanceof IDisposable )
            {
                ((IDisposable)iter1).Dispose();
            }
        }
    }

    public void AddAction(Action action)
    {
        IEnumerator iter = null;

        try
        {
            iter = this.m_alBundlers.GetEnumerator();
            while( iter.MoveNext() )
            {
                EventBundler ebr = (EventBundler)iter.get_Current();
                ebr.AddAction(action);
            }
        }
        finally
        {
            if( iter instanceof IDisposable )
            {
                ((IDisposable)iter).Dispose();
            }
        }
    }

    public void DeleteAction(Action action)
    {
        IEnumerator iter = null;

        try
        {
            iter = this.m_alBundlers.GetEnumerator();
            while( iter.MoveNext() )
            {
                EventBundler ebr = (EventBundler)iter.get_Current();
                ebr.DeleteAction(action);
            }
        }
        finally
        {
            if( iter instanceof IDisposable )
            {
                ((IDisposable)iter).Dispose();
            }
        }
    }

    /**
     * Returns the first non-null bundle in bundler order, or null when the list is empty or no
     * bundler knows the action; the finally block still disposes the enumerator after the early
     * return.
     */
    public EventBundle Find(Action action)
    {
        IEnumerator iterator = null;

        try
        {
            iterator = this.m_alBundlers.GetEnumerator();
            while( iterator.MoveNext() )
            {
                EventBundler bundler = (EventBundler)iterator.get_Current();
                EventBundle retBundler = bundler.Find(action);
                if( retBundler != null )
                {
                    return retBundler;
                }
            }
            return null;
        }
        finally
        {
            if( iterator instanceof IDisposable )
            {
                ((IDisposable)iterator).Dispose();
            }
        }
    }

    public static ArrayList createBundlerList()
    {
        return new ArrayList();
    }

    public static FormEventBundler createFormBundler()
    {
        return new FormEventBundler();
    }

    /**
     * Caches the Class object looked up by name, so the lookup happens only on the first _GetType
     * call.
     */
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Bundler.EventBundlerMgr");
        }
        // Returns the shared type description only when the runtime class is exactly
        // EventBundlerMgr; an instance of a subclass that does not override this method gets null.
        return (thisClass != this.getClass()) ? null : EventBundlerMgr.EventBundlerMgrAttrib._INSTANCE;
    }

    /**
     * Passes the shadow object to the base constructor.
     */
    public EventBundlerMgr(ITypeable constructShadow)
    {
        super(constructShadow);
    }

    /**
     * Describes this class's methods, constructor, field and type by name and type string for the
     * clr.compiler type system; _INSTANCE is built once when the class loads.
     */
    public static class EventBundlerMgrAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public final static EventBundlerMgr.EventBundlerMgrAttrib _INSTANCE = createAttrib();

        public void createMethodData()
        {
            // Slot zero of each parameter array describes the return value: it is null for void
            // methods such as Bundle, and holds an EventBundle entry for Find.
            addMethodData("Bundle", null, 0x86, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 0x1, 0) });
            addMethodData("AddAction", null, 0x86, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x1, 0) });
            addMethodData("DeleteAction", null, 0x86, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x1, 0) });
            addMethodData("Find", null, 0x86, 0, null, null, new ParameterInfo[] { clr.compiler.TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Bundler.EventBundle", 0x0, 0), clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x1, 0) });
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[] { null });
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("m_alBundlers", "System.Collections.ArrayList", 0x1, null);
        }

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Bundler.EventBundlerMgr", "Framework", 0x100001, null);
        }

        public EventBundlerMgrAttrib()
        {
            super();
        }

        public EventBundlerMgrAttrib(ITypeable constructShadow)
        {
            super(constructShadow);
        }

        public static EventBundlerMgr.EventBundlerMgrAttrib createAttrib()
        {
            return new EventBundlerMgr.EventBundlerMgrAttrib();
        }
    }
}
