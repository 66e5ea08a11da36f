/*
 * Groups a page's actions into bundles, one for each form that contains the action's DOM target.
 * Bundle replaces the dictionary and sends every page action through AddAction, which picks the
 * DOM path by action type and hands it to AddToBundle. AddToBundle asks the tester's searcher for
 * the form path, reuses the bundle whose key matches that path or creates one named after the
 * form, and records a new bundle both in m_dictBundles and in the inherited bundle list, so the
 * two must stay in step. Bundle does not clear the inherited list itself; EventBundlerMgr.Bundle
 * clears it before calling.
 */
package Prilafen.DataObjects.Bundler;

import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.DomSetDataEvent;
import Prilafen.DataObjects.Scripts.Page;
import Prilafen.DataObjects.Scripts.Web.DomEvent;
import Prilafen.DataObjects.Scripts.Web.WindowsEvent;
import Prilafen.DataObjects.Scripts.WindowsSetDataEvent;
import Prilafen.DataObjects.Tester;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Collections.CollectionBase;
import system.Collections.DictionaryEntry;
import system.Collections.IDictionaryEnumerator;
import system.Collections.IEnumerator;
import system.Collections.Specialized.ListDictionary;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class FormEventBundler extends EventBundler implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Maps a form path string to its EventBundle; because keys are compared with MatchQueries
     * rather than by equality, lookups walk every entry.
     */
    private ListDictionary m_dictBundles = FormEventBundler.createBundleDictionary();
    private static final String CURRENT_BUNDLE_VERSION = "v1.0";
    /**
     * This holds the same text that the constructor passes as a literal to set_Name.
     */
    private static final String BUNDLE_NAME = "FormEventBundle";

    public FormEventBundler()
    {
        set_Name("FormEventBundle");
        set_Version(CURRENT_BUNDLE_VERSION);
    }

    public void Bundle(Page page)
    {
        IEnumerator iter = null;

        // A fresh dictionary keeps form paths from an earlier page from matching actions on this
        // one.
        m_dictBundles = FormEventBundler.createBundleDictionary();
        try
        {
            // The cast assumes the page's action collection derives from CollectionBase; the
            // actions are added in the order it enumerates them.
            iter = ((CollectionBase)page.get_Actions()).GetEnumerator();
            while( iter.MoveNext() )
            {
                Action action = (Action)iter.get_Current();
                AddAction(action);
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

    public void AddAction(Action action)
    {
        // Only DomEvent and DomSetDataEvent actions are bundled; the two Windows types and any
        // other action type are skipped without error.
        if( action instanceof DomEvent )
        {
            // The two DOM types expose their path through different getters, get_DomPath and
            // get_Path, so each needs its own cast.
            AddToBundle(((DomEvent)action).get_DomPath(), action);
        }
        else if( action instanceof DomSetDataEvent )
        {
            AddToBundle(((DomSetDataEvent)action).get_Path(), action);
        }
        else if( action instanceof WindowsEvent )
        {
            // windows events are not bundled
        }
        else if( action instanceof WindowsSetDataEvent )
        {
            // windows events are not bundled
        }
    }

    public void DeleteAction(Action action)
    {
        IEnumerator iter = null;

        try
        {
            iter = get_Bundles().GetEnumerator();
            while( iter.MoveNext() )
            {
                EventBundle bundle = (EventBundle)iter.get_Current();
                // Removes the action from every bundle that holds it, not just the first one
                // found; a bundle left empty stays in the bundle list and in the dictionary.
                if( bundle.get_Contents().Contains(action) )
                {
                    bundle.get_Contents().Remove(action);
                }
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

    private void AddToBundle(DomPath query, Action action)
    {
        String formPath = null;
        EventBundle bundle = null;
        DictionaryEntry dictEntry = new DictionaryEntry();
        IDictionaryEnumerator dictIter = null;

        // A null form path means the searcher found no form for the target, and the action then
        // joins no bundle.
        formPath = Tester.get_Service().get_Searcher().GetFormPath(query);
        if( formPath != null )
        {
            bundle = null;

            try
            {
                dictIter = m_dictBundles.GetEnumerator$LSystem_Collections_IDictionaryEnumerator$$$IDictionary$$();
                while( dictIter.MoveNext() )
                {
                    dictEntry = (DictionaryEntry)dictIter.get_Current();
                    // The first key the enumerator yields that MatchQueries accepts decides the
                    // bundle, and break stops the scan there.
                    if( Tester.get_Service().get_Searcher().MatchQueries((String)dictEntry.get_Key(), formPath) )
                    {
                        bundle = (EventBundle)dictEntry.get_Value();
                        break;
                    }
                }
            }
            finally
            {
                if( dictIter instanceof IDisposable )
                {
                    ((IDisposable)dictIter).Dispose();
                }
            }
            // When no key matches, a new bundle is named from the form's "name" description and
            // registered in both the dictionary and the bundle list, so later actions can find it
            // and DeleteAction can reach it.
            if( bundle == null )
            {
                bundle = FormEventBundler.createEventBundle();
                bundle.set_BundleType("Form Bundle");
                String formName = Tester.get_Service().get_Searcher().GetTargetDescription(formPath, "name");
                bundle.set_Name(formName);
                m_dictBundles.Add(formPath, bundle);
                get_Bundles().Add(bundle);
            }
            // Actions are appended without a duplicate check: for example, two input events inside
            // one form give a single bundle with two contents, and the same action added twice
            // appears twice.
            bundle.get_Contents().Add(action);
        }
    }

    public static ListDictionary createBundleDictionary()
    {
        return new ListDictionary();
    }

    public static EventBundle createEventBundle()
    {
        return new EventBundle();
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Bundler.FormEventBundler");
        }
        // As in EventBundlerMgr, a subclass instance that does not override this method gets null
        // here instead of the shared description.
        return (thisClass != this.getClass()) ? null : FormEventBundler.FormEventBundlerAttrib._INSTANCE;
    }

    /**
     * Type description for FormEventBundler, built once as _INSTANCE when the class loads; it
     * includes the private AddToBundle and the two string constants.
     */
    public static class FormEventBundlerAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public final static FormEventBundler.FormEventBundlerAttrib _INSTANCE = createAttrib();

        public void createMethodData()
        {
            addMethodData("Bundle", null, 0xc6, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 0x1, 0) });
            addMethodData("AddAction", null, 0xc6, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x1, 0) });
            addMethodData("DeleteAction", null, 0xc6, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x1, 0) });
            // AddToBundle's entry lists two parameters after the void return slot, query and
            // action, each with its own numeric value.
            addMethodData("AddToBundle", null, 0x81, 0, null, null, new ParameterInfo[] { null, clr.compiler.TypeInfo.createParameterInfo("query", "Prilafen.DataObjects.Scripts.DomPath", 0x1, 0), clr.compiler.TypeInfo.createParameterInfo("action", "Prilafen.DataObjects.Scripts.Action", 0x2, 0) });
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
            addFieldData("CURRENT_BUNDLE_VERSION", "System.String", 0x8051, null);
            addFieldData("BUNDLE_NAME", "System.String", 0x8051, null);
            addFieldData("m_dictBundles", "System.Collections.Specialized.ListDictionary", 0x1, null);
        }

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Bundler.FormEventBundler", "Framework", 0x100001, null);
        }

        public FormEventBundlerAttrib()
        {
            super();
        }

        public FormEventBundlerAttrib(ITypeable constructShadow)
        {
            super(constructShadow);
        }

        public static FormEventBundler.FormEventBundlerAttrib createAttrib()
        {
            return new FormEventBundler.FormEventBundlerAttrib();
        }
    }

    /**
     * Java still runs the field initializer here, so this constructor also creates an empty bundle
     * dictionary before its body runs.
     */
    public FormEventBundler(ITypeable constructShadow)
    {
        super(constructShadow);
    }
}
