package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.Services.ISearcher;

import system.Guid;

/**
 * A browser window or frame of a page state, with the URL it showed and its child frames. A
 * later state that still shows the same frame holds a reference frame pointing at the original.
 */
public class Frame extends Resource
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

    /** The path of the frame: one query per frame from the top window down to this one. */
    public DomPath GeneratePaths()
    {
        DomPath path = m_parent == null ? new DomPath() : m_parent.GeneratePaths();
        String tag = m_parent == null ? "WINDOW" : "FRAME";
        path.get_Queries().Add(tag + "(name=\"" + m_name + "\" url=\"" + m_url + "\")");
        return path;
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
}
