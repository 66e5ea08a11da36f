package Prilafen.DataObjects.Scripts;

import Prilafen.Services.ISearcher;

import system.ObjectRefWrapper;

/**
 * Frames: the child frames of a frame, or the top-level frames of one state of a page.
 */
public class FrameCollection extends system.Collections.CollectionBase implements Cloneable
{
    private Frame m_parentFrame;
    private Page m_page;

    public FrameCollection()
    {
    }

    /** A state holding frame f (or a reference to it when reference is true). */
    public FrameCollection(Frame f, boolean reference)
    {
        Add(reference ? f.MakeReference() : f);
    }

    public FrameCollection(FrameCollection source)
    {
        for (int i = 0; i < source.get_Count(); i++)
        {
            Add(new Frame(source.get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i)));
        }
    }

    public FrameCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Object Clone()
    {
        return new FrameCollection(this);
    }

    void set_ParentFrame(Frame value) { m_parentFrame = value; }

    /** The page whose state this is. */
    public Page get_Page() { return m_page; }
    void set_Page(Page value) { m_page = value; }

    private void adopt(Frame f)
    {
        if (m_parentFrame != null)
        {
            f.set_ParentFrame(m_parentFrame);
        }
        else
        {
            f.set_ParentFrame(null);
            f.set_StateCollection(this);
        }
    }

    public void Add(Frame f)
    {
        adopt(f);
        get_InnerList().Add(f);
    }

    public void Insert(int index, Frame f)
    {
        adopt(f);
        get_InnerList().Insert(index, f);
    }

    public void Remove(Frame f)
    {
        get_InnerList().Remove(f);
    }

    public Frame get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(int index)
    {
        return (Frame) get_InnerList().get_Item(index);
    }

    /** A state of references to these frames. */
    public FrameCollection MakeReference()
    {
        FrameCollection c = new FrameCollection();
        for (int i = 0; i < get_Count(); i++)
        {
            c.Add(get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i).MakeReference());
        }
        return c;
    }

    /**
     * A state of references to these frames, where the frame held by replaced stands for the
     * frame it replaces; replaced is set to the new reference of that frame.
     */
    public FrameCollection MakeReference(ObjectRefWrapper replaced)
    {
        FrameCollection c = new FrameCollection();
        Frame old = (Frame) replaced.getValue();
        for (int i = 0; i < get_Count(); i++)
        {
            Frame f = get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            Frame r = f.MakeReference();
            if (f == old)
            {
                replaced.setValue(r);
            }
            c.Add(r);
        }
        return c;
    }

    /** The frame (searched depth first) whose URL is url, ignoring case when ignoreCase. */
    public Frame Find(String url, boolean ignoreCase)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Frame f = get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            String u = f.get_Url();
            if (u != null && (ignoreCase ? u.equalsIgnoreCase(url) : u.equals(url)))
            {
                return f;
            }
            Frame child = f.get_Children().Find(url, ignoreCase);
            if (child != null)
            {
                return child;
            }
        }
        return null;
    }

    /** The frame (searched depth first) named name. */
    public Frame FindByName(String name)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Frame f = get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            if (name != null && name.equals(f.get_Name()))
            {
                return f;
            }
            Frame child = f.get_Children().FindByName(name);
            if (child != null)
            {
                return child;
            }
        }
        return null;
    }

    /** The frame (searched depth first) whose generated path matches path. */
    public Frame FindByPath(ISearcher dom, DomPath path)
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Frame f = get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            if (dom.MatchQueries(f.GeneratePaths(), path))
            {
                return f;
            }
            Frame child = f.get_Children().FindByPath(dom, path);
            if (child != null)
            {
                return child;
            }
        }
        return null;
    }

    /** Points each reference frame of the state back at the frame it refers to. */
    public void ResolveReferences()
    {
        for (int i = 0; i < get_Count(); i++)
        {
            Frame f = get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(i);
            if (f.get_Reference() != null)
            {
                f.Copy(f.get_Reference());
            }
            f.get_Children().ResolveReferences();
        }
    }
}
