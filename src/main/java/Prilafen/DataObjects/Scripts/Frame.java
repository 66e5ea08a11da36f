package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.Services.ISearcher;

import system.Guid;

/**
 * A browser window or frame of a page state, with the URL it showed and its child frames. A
 * later state that still shows the same frame holds a reference frame pointing at the original.
 */
public class Frame extends Resource implements clr.compiler.ITypeableImplementable
{
    private Guid m_id = new Guid();
    private String m_name = "";
    private String m_url = "";
    private int m_contentType;
    private boolean m_deletable = true;
    private boolean m_isResource;
    private Frame m_reference;
    private Frame m_parent;
    private FrameCollection m_state;
    private FrameCollection m_children;
    private WebRequest m_request;

    public Frame()
    {
        m_id.__Copy__(Guid.NewGuid());
        m_children = new FrameCollection();
        m_children.set_ParentFrame(this);
    }

    public Frame(Frame source)
    {
        this();
        Copy(source);
        for (int i = 0; i < source.get_Children().get_Count(); i++)
        {
            m_children.Add(new Frame(source.get_Children().get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i)));
        }
    }

    public Frame(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new Frame(this);
    }

    /** Takes the name, URL, content type and flags of source (not its id, place or children). */
    public void Copy(Frame source)
    {
        if (source == null)
        {
            return;
        }
        m_name = source.get_Name();
        m_url = source.get_Url();
        m_contentType = source.get_ContentType();
        m_deletable = source.get_Deletable();
        m_isResource = source.get_IsResource();
        m_request = source.get_Request();
    }

    public Guid get_Id() { return m_id; }
    public void set_Id(Guid value) { m_id.__Copy__(value); }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    public String get_Url() { return m_url; }
    public void set_Url(String value) { m_url = value; }

    public int get_ContentType() { return m_contentType; }
    public void set_ContentType(int value) { m_contentType = value; }

    public boolean get_Deletable() { return m_deletable; }
    public void set_Deletable(boolean value) { m_deletable = value; }

    public boolean get_IsResource() { return m_isResource; }
    public void set_IsResource(boolean value) { m_isResource = value; }

    /** The frame of an earlier state this one stands for, or null for an original frame. */
    public Frame get_Reference() { return m_reference; }
    public void set_Reference(Frame value) { m_reference = value; }

    /** The request that loaded the frame. */
    public WebRequest get_Request() { return m_request; }
    public void set_Request(WebRequest value) { m_request = value; }

    public Frame get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$() { return m_parent; }
    void set_ParentFrame(Frame value) { m_parent = value; }

    public FrameCollection get_Children() { return m_children; }

    /** The state (top-level frame collection) the frame is in. */
    public FrameCollection get_State()
    {
        Frame top = this;
        while (top.m_parent != null)
        {
            top = top.m_parent;
        }
        return top.m_state;
    }

    void set_StateCollection(FrameCollection value) { m_state = value; }

    /** The frame's position among its siblings (or in its state). */
    public int get_Index()
    {
        if (m_parent != null)
        {
            return m_parent.get_Children().IndexOf(this);
        }
        return m_state == null ? -1 : m_state.IndexOf(this);
    }

    /** A frame that refers to this one, with references to its children. */
    public Frame MakeReference()
    {
        Frame r = new Frame();
        r.Copy(this);
        r.m_reference = m_reference != null ? m_reference : this;
        for (int i = 0; i < m_children.get_Count(); i++)
        {
            r.m_children.Add(m_children.get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i).MakeReference());
        }
        return r;
    }

    /**
     * The path of the frame, written as the recorder writes window paths:
     * \WINDOW(url<~"..." name="..." index="0")\BFRAME(url<~"..." name="..." index="1").
     */
    public DomPath GeneratePaths()
    {
        DomPath path = new DomPath();
        path.get_Queries().Add(PathQuery());
        return path;
    }

    private String PathQuery()
    {
        StringBuilder query = new StringBuilder(m_parent == null ? "" : m_parent.PathQuery());
        query.append(m_parent == null ? "\\WINDOW(" : "\\BFRAME(");
        if (m_url != null && m_url.length() > 0)
        {
            query.append("url<~\"").append(m_url).append("\" ");
        }
        if (m_name != null && m_name.length() > 0)
        {
            query.append("name=\"").append(m_name).append("\" ");
        }
        return query.append("index=\"").append(get_Index()).append("\")").toString();
    }

    /** Whether the frame's state comes after the state of other in their page. */
    public boolean OccursAfter(Frame other)
    {
        FrameCollection mine = get_State();
        FrameCollection theirs = other.get_State();
        if (mine == null || theirs == null || mine.get_Page() == null)
        {
            return false;
        }
        StateCollection states = mine.get_Page().get_States();
        return states.IndexOf(mine) > states.IndexOf(theirs);
    }

    /** The frame of the state before this one that has the same path, or null. */
    public Frame FindReplacedFrame(ISearcher dom, DomPath path)
    {
        FrameCollection state = get_State();
        if (state == null || state.get_Page() == null)
        {
            return null;
        }
        StateCollection states = state.get_Page().get_States();
        int index = states.IndexOf(state);
        if (index <= 0)
        {
            return null;
        }
        return states.get_Item$LPrilafen_DataObjects_Scripts_FrameCollection$$$StateCollection$I$(index - 1).FindByPath(dom, path);
    }

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Frame.class ? FrameAttrib._INSTANCE : null;
    }

    /**
     * Type information for Frame: its serialized members and the derived types it includes.
     */
    public static class FrameAttrib extends clr.compiler.TypeInfo
    {
        public static final FrameAttrib _INSTANCE = new FrameAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Frame", "Framework", 1048577, null);
        }

        public void createPropertyData()
        {
            addPropertyData("Id", "System.Guid", 0, "get_Id", "set_Id", null, "propAttr_1");
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_2");
            addPropertyData("Url", "System.String", 0, "get_Url", "set_Url", null, "propAttr_3");
            addPropertyData("ContentType", "System.Int32", 0, "get_ContentType", "set_ContentType", null, "propAttr_4");
            addPropertyData("Deletable", "System.Boolean", 0, "get_Deletable", "set_Deletable", null, "propAttr_5");
            addPropertyData("IsResource", "System.Boolean", 0, "get_IsResource", "set_IsResource", null, "propAttr_6");
            addPropertyData("Reference", "Prilafen.DataObjects.Scripts.Frame", 0, "get_Reference", "set_Reference", null, "propAttr_7");
            addPropertyData("Request", "Prilafen.DataObjects.Scripts.Web.WebRequest", 0, "get_Request", "set_Request", null, "propAttr_8");
            addPropertyData("State", "Prilafen.DataObjects.Scripts.FrameCollection", 0, "get_State", null, null, "propAttr_9");
            addPropertyData("Index", "System.Int32", 0, "get_Index", null, null, "propAttr_10");
            addPropertyData("Children", "Prilafen.DataObjects.Scripts.FrameCollection", 0, "get_Children", null, null, null);
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("id")});
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("name")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("url")});
        }

        public Object[] propAttr_4(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("contentType")});
        }

        public Object[] propAttr_5(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("deletable")});
        }

        public Object[] propAttr_6(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("isResource")});
        }

        public Object[] propAttr_7(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

        public Object[] propAttr_8(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

        public Object[] propAttr_9(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

        public Object[] propAttr_10(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
        }

    }
}
