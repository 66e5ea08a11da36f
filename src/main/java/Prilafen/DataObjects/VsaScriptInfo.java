/*
 * Builds a read-only summary of a script or control job: its name, its VsaProject, a page count
 * and a list of VsaActionData entries. The Script constructor walks every page and every action
 * inside it. It counts pages and records the name and page index of each action that is a
 * VsaAction, in page order and then action order. The ControlJob constructor copies only the name
 * and project, so the page count stays 0 and the action list stays null. VsaScriptInfoAttrib
 * registers the getters, both constructors, the fields and the type entry that _GetType returns.
 */
package Prilafen.DataObjects;

import Prilafen.DataObjects.Control.ControlJob;
import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.Page;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Scripts.VsaAction;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class VsaScriptInfo extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long versionSignature = 1592598101;
    /// <summary> Version UID for serialization </summary>
    public static final long serialVersionUID = 13303790;
    /**
     * Cached Class for this type, filled on the first _GetType call.
     */
    private static Class thisClass = null;
    /**
     * Counts every page the Script constructor visits, including pages with no VsaAction.
     */
    private int m_numPages = 0;
    private String m_name = null;
    private VsaProject m_vsaProject = null;
    /**
     * Holds VsaActionData entries; it is null when built from a ControlJob, so callers of
     * get_VsaActions must allow for that.
     */
    private ArrayList m_actions = null;

    /**
     * A null job fails on the first getter call; no pages or actions are read here.
     */
    public VsaScriptInfo(ControlJob job)
    {
        super();
        m_name = job.get_Name();
        m_vsaProject = job.get_VsaProjectObject();
    }

    /**
     * For example, take a script whose page with index 0 holds a VsaAction named A and a plain
     * Action, and whose page with index 1 holds a VsaAction named B. The result has NumPages 2 and
     * the actions (A, 0) then (B, 1).
     */
    public VsaScriptInfo(Script script)
    {
        VsaActionData action = null;
        Action current = null;
        Page page = null;
        VsaAction vsaAction = null;
        IEnumerator actionEnumerator = null;
        IEnumerator pageEnumerator = null;
        IDisposable pageDisposable = null;
        IDisposable actionDisposable = null;

        m_vsaProject = script.get_VsaProjectObject();
        m_name = script.get_Name();
        m_actions = VsaScriptInfo.createActions();

        // The outer try/finally disposes the page enumerator even if reading a page or its actions
        // throws.
        pageEnumerator = ((CollectionBase)script.get_Pages()).GetEnumerator();
        try
        {
            while (pageEnumerator.MoveNext())
            {
                page = (Page)pageEnumerator.get_Current();
                m_numPages++;

                // A fresh action enumerator is taken for each page and disposed in the inner
                // finally before the next page is read.
                actionEnumerator = ((CollectionBase)page.get_Actions()).GetEnumerator();
                try
                {
                    while (actionEnumerator.MoveNext())
                    {
                        current = (Action)actionEnumerator.get_Current();
                        // Actions that are not VsaAction instances are skipped and add no entry.
                        vsaAction = current instanceof VsaAction ? (VsaAction)current : null;
                        if (vsaAction != null)
                        {
                            // Records the index the page reports through get_Index, not the loop
                            // position.
                            action = VsaScriptInfo.createActionData(vsaAction.get_Name(), page.get_Index());
                            m_actions.Add(action);                            
                        }
                    }
                }
                finally
                {
                    // Same dispose-if-possible rule as for the page enumerator.
                    actionDisposable = actionEnumerator instanceof IDisposable ? (IDisposable)actionEnumerator : null;
                    if (actionDisposable != null)
                    {
                        actionDisposable.Dispose();
                    }
                }
            }
        }
        finally
        {
            pageDisposable = pageEnumerator instanceof IDisposable ? (IDisposable)pageEnumerator : null;
            if (pageDisposable != null)
            {
                pageDisposable.Dispose();
            }
        }
    }

    // Public Properties:

    public VsaProject get_VsaProject()
    {
        VsaProject result = null;
        result =  m_vsaProject;
        return result;
    }
    public String get_Name()
    {
        String result = null;
        result =  m_name;
        return result;
    }
    public int get_NumPages()
    {
        int result = 0;
        result =  m_numPages;
        return result;
    }
    public ArrayList get_VsaActions()
    {
        ArrayList result = null;
        // The live list is returned, so changes made by the caller show in this object.
        result =  m_actions;
        return result;
    }
    /**
     * Loads and caches this class once, then hands out the shared metadata instance.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Prilafen.DataObjects.VsaScriptInfo");
        }
        // type metadata is only given for this exact class, not for subclasses
        return thisClass == this.getClass() ? VsaScriptInfoAttrib._INSTANCE : null;
    }

    /**
     * Shared metadata for VsaScriptInfo, built once in the static initializer.
     */
    public static class VsaScriptInfoAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature = 1592598101;
        /// <summary> Version UID for serialization </summary>
        public static final long serialVersionUID = 13303790;
        public static final VsaScriptInfo.VsaScriptInfoAttrib _INSTANCE;

        static 
        {
            _INSTANCE = VsaScriptInfo.VsaScriptInfoAttrib.createAttrib();
        }

        /**
         * Every getter's array holds only its return type in slot 0, since none of them takes
         * parameters.
         */
        public void createMethodData()
        {
            ParameterInfo[] parameters;
            parameters = null;


            // get_VsaProject
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.VsaProject", 0 , 0);
            this.addMethodData("get_VsaProject", null, 2182 , 0, null, null, parameters);

            // get_Name
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0 , 0);
            this.addMethodData("get_Name", null, 2182 , 0, null, null, parameters);

            // get_NumPages
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0 , 0);
            this.addMethodData("get_NumPages", null, 2182 , 0, null, null, parameters);

            // get_VsaActions
            parameters = new ParameterInfo[1 ];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0 , 0);
            this.addMethodData("get_VsaActions", null, 2182 , 0, null, null, parameters);
        }

        /**
         * Registers the ControlJob and Script constructors in declaration order, each with slot 0
         * empty and its single parameter at position 1; the ITypeable constructor is not listed.
         */
        public void createConstructorData()
        {
            ParameterInfo[] parameters;
            parameters = null;
            parameters = new ParameterInfo[2 ];
            parameters[1] = TypeInfo.createParameterInfo("job", "Prilafen.DataObjects.Control.ControlJob", 1 , 0);
            this.addConstructorData(".ctor", 6278 , 0, null, null, parameters);
            parameters = new ParameterInfo[2 ];
            parameters[1] = TypeInfo.createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1 , 0);
            this.addConstructorData(".ctor", 6278 , 0, null, null, parameters);
        }

        public void createPropertyData()
        {
            // Setter names are null, so every property is registered as read-only.
            this.addPropertyData("VsaProject", "Prilafen.DataObjects.VsaProject", 0, "get_VsaProject", null, null, null);
            this.addPropertyData("Name", "System.String", 0, "get_Name", null, null, null);
            this.addPropertyData("NumPages", "System.Int32", 0, "get_NumPages", null, null, null);
            this.addPropertyData("VsaActions", "System.Collections.ArrayList", 0, "get_VsaActions", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            this.addFieldData("m_numPages", "System.Int32", 1 , null);
            this.addFieldData("m_name", "System.String", 1 , null);
            this.addFieldData("m_vsaProject", "Prilafen.DataObjects.VsaProject", 1 , null);
            this.addFieldData("m_actions", "System.Collections.ArrayList", 1 , null);
        }

        public void createTypeData()
        {
            this.addTypeData("Prilafen.DataObjects.VsaScriptInfo", "Framework", 1056769, null);
        }

        public VsaScriptInfoAttrib(ITypeable instance)
        {
            super(instance);
        }

        public VsaScriptInfoAttrib()
        {
            super();
        }
    static public Prilafen.DataObjects.VsaScriptInfo.VsaScriptInfoAttrib createAttrib()
    {
        return new Prilafen.DataObjects.VsaScriptInfo.VsaScriptInfoAttrib();
    }
    }
    /**
     * Leaves every field at its default: name and project null, no action list and zero pages.
     */
    public VsaScriptInfo(ITypeable instance)
    {
        super(instance);
    }

    static public system.Collections.ArrayList createActions()
    {
        return new system.Collections.ArrayList();
    }


    /**
     * Factory used by the Script constructor for each recorded VsaAction, passing the action name
     * and page index through unchanged.
     */
    static public Prilafen.DataObjects.VsaActionData createActionData(String name, int index)
    {
        return new Prilafen.DataObjects.VsaActionData(name, index);
    }
}
