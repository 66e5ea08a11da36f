package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.Databank.DatabankGroupCollection;
import Prilafen.DataObjects.Variable.VariableCollection;
import Prilafen.DataObjects.VsaProject;

import system.Collections.Hashtable;
import system.Text.Encoding;
import system.Type;
import system.Xml.Serialization.XmlSerializer;
import system.Xml.XmlTextReader;
import system.Xml.XmlTextWriter;

/**
 * A recorded web test: its pages in order, the variables and data bank groups they use, and the
 * project of its script code. Saved and loaded as XML through the serializer.
 */
public class Script extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
    private String m_name;
    private PageCollection m_pages;
    private VariableCollection m_variables;
    private DatabankGroupCollection m_databankGroups;
    private VsaProject m_vsaProject;

    public Script()
    {
        m_name = "";
        m_pages = new PageCollection(this);
        m_variables = new VariableCollection();
        m_databankGroups = new DatabankGroupCollection();
        m_vsaProject = new VsaProject();
    }

    public Script(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    public PageCollection get_Pages() { return m_pages; }

    public VariableCollection get_Variables() { return m_variables; }

    public DatabankGroupCollection get_DatabankGroups() { return m_databankGroups; }

    /** The project that holds the script code of the script's actions. */
    public VsaProject get_VsaProjectObject() { return m_vsaProject; }

    /** Every frame of every page state and every action of the script, by id. */
    public Hashtable get_Nodes()
    {
        Hashtable nodes = new Hashtable();
        for (int p = 0; p < m_pages.get_Count(); p++)
        {
            Page page = m_pages.get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(p);
            for (int s = 0; s < page.get_States().get_Count(); s++)
            {
                AddFrames(nodes, page.get_States().get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(s));
            }
            AddActions(nodes, page.get_Actions());
        }
        return nodes;
    }

    private static void AddFrames(Hashtable nodes, FrameCollection frames)
    {
        for (int i = 0; i < frames.get_Count(); i++)
        {
            Frame f = frames.get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            nodes.set_Item(f.get_Id(), f);
            AddFrames(nodes, f.get_Children());
        }
    }

    private static void AddActions(Hashtable nodes, ActionCollection actions)
    {
        for (int i = 0; i < actions.get_Count(); i++)
        {
            Action a = actions.get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i);
            nodes.set_Item(a.get_Id(), a);
            AddActions(nodes, a.get_Children());
        }
    }

    /** Writes the script as XML to filename. */
    public void Save(String filename)
    {
        try
        {
            XmlTextWriter writer = new XmlTextWriter(filename, Encoding.get_UTF8());
            try
            {
                new XmlSerializer(Type.GetTypeFromHandle(Script.class)).Serialize(writer, this);
            }
            finally
            {
                writer.Close();
            }
        }
        catch (Exception e)
        {
            throw new system.Exception("Cannot save " + filename + ": " + e, e);
        }
    }

    /** Reads a script written by Save. */
    public static Script Load(String filename)
    {
        try
        {
            XmlTextReader reader = new XmlTextReader(filename);
            try
            {
                reader.set_XmlResolver(null);
                Script script = (Script) new XmlSerializer(Type.GetTypeFromHandle(Script.class)).Deserialize(reader);
                script.Adopt();
                return script;
            }
            finally
            {
                reader.Close();
            }
        }
        catch (Exception e)
        {
            throw new system.Exception("Cannot load " + filename + ": " + e, e);
        }
    }

    /** Makes every page, state and action point at its owner again (after loading). */
    private void Adopt()
    {
        for (int p = 0; p < m_pages.get_Count(); p++)
        {
            Page page = m_pages.get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(p);
            page.set_Script(this);
            page.get_Actions().set_Parent(page);
            page.get_Actions().AdoptAll();
            page.get_States().set_Parent(page);
            page.get_States().AdoptAll();
        }
    }

    public Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Script.class ? ScriptAttrib._INSTANCE : null;
    }

    /**
     * The pages of a script; an added page belongs to the script.
     */
    public static class PageCollection extends system.Collections.CollectionBase
    {
        private Script m_script;

        public PageCollection()
        {
        }

        PageCollection(Script script)
        {
            m_script = script;
        }

        public void Add(Page page)
        {
            page.set_Script(m_script);
            get_InnerList().Add(page);
        }

        public void Remove(Page page)
        {
            get_InnerList().Remove(page);
        }

        public Page get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(int index)
        {
            return (Page) get_InnerList().get_Item(index);
        }
    }

    /**
     * Type information for Script: the XML root and its members.
     */
    public static class ScriptAttrib extends clr.compiler.TypeInfo
    {
        public static final ScriptAttrib _INSTANCE = new ScriptAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Script", "Framework", 1048577, "Script");
        }

        public void createPropertyData()
        {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
            addPropertyData("Pages", "Prilafen.DataObjects.Scripts.Script+PageCollection", 0, "get_Pages", null, null, null);
            addPropertyData("Variables", "Prilafen.DataObjects.Variable.VariableCollection", 0, "get_Variables", null, null, null);
            addPropertyData("DatabankGroups", "Prilafen.DataObjects.Databank.DatabankGroupCollection", 0, "get_DatabankGroups", null, null, null);
        }

        /** XmlRoot of the script. */
        public Object[] Script(Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            system.Xml.Serialization.XmlRootAttribute root = new system.Xml.Serialization.XmlRootAttribute("Script");
            root.set_Namespace("http://www.prilafen.com/Script/3000/");
            return Select(attribType, new Object[] {root});
        }

        /** The name is an XML attribute. */
        public Object[] propAttr_1(Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("name")});
        }

        /**
         * The attributes (custom attribute objects) that are of attribType; the array has at
         * least one slot, null when none is.
         */
        public static Object[] Select(Type attribType, Object[] attributes)
        {
            java.util.List<Object> found = new java.util.ArrayList<Object>();
            for (Object attribute : attributes)
            {
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribute.getClass())))
                {
                    found.add(attribute);
                }
            }
            return found.isEmpty() ? new Object[1] : found.toArray();
        }
    }
}
