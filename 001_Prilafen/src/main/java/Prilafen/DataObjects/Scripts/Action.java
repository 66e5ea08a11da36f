package Prilafen.DataObjects.Scripts;

import system.DateTime;
import system.Guid;

/**
 * One step of a page: an event the user caused or a request the browser sent. An action belongs
 * to a page, runs in a frame, and may carry the actions that it triggered (its children).
 */
public class Action extends system.Object implements Cloneable
{
    protected Guid m_id = new Guid();
    private Page m_page;
    private Frame m_frame;
    private boolean m_enabled = true;
    private boolean m_automatic;
    private double m_delay;
    private double m_delayModifier;
    private DateTime m_timeStamp = DateTime.get_Now();
    private ActionCollection m_children;

    public Action()
    {
        m_id.__Copy__(Guid.NewGuid());
    }

    public Action(Action source)
    {
        m_id.__Copy__(Guid.NewGuid());
        DeepCopy(source);
    }

    public Action(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    protected void DeepCopy(Action source)
    {
        m_enabled = source.get_Enabled();
        m_automatic = source.get_Automatic();
        m_delay = source.get_Delay();
        m_delayModifier = source.get_DelayModifier();
        m_timeStamp = (DateTime) source.get_TimeStamp().__Clone__();
        m_frame = source.get_Frame();
        if (source.m_children != null)
        {
            m_children = new ActionCollection(source.m_children);
        }
    }

    public Object Clone()
    {
        return __Clone__();
    }

    public Guid get_Id() { return m_id; }
    public void set_Id(Guid value) { m_id.__Copy__(value); }

    /** The page the action belongs to. */
    public Page get_Page() { return m_page; }
    public void set_Page(Page value) { m_page = value; }

    /** The action's position in its page. */
    public int get_Index()
    {
        return m_page == null ? -1 : m_page.get_Actions().IndexOf(this);
    }

    public Frame get_Frame() { return m_frame; }
    public void set_Frame(Frame value) { m_frame = value; }

    public boolean get_Enabled() { return m_enabled; }
    public void set_Enabled(boolean value) { m_enabled = value; }

    /** Whether the browser did it by itself rather than the user. */
    public boolean get_Automatic() { return m_automatic; }
    public void set_Automatic(boolean value) { m_automatic = value; }

    /** Think time before the action, in seconds. */
    public double get_Delay() { return m_delay; }
    public void set_Delay(double value) { m_delay = value; }

    public double get_DelayModifier() { return m_delayModifier; }
    public void set_DelayModifier(double value) { m_delayModifier = value; }

    public DateTime get_TimeStamp() { return m_timeStamp; }
    public void set_TimeStamp(DateTime value) { m_timeStamp = value; }

    /** The actions this one triggered. */
    public ActionCollection get_Children()
    {
        if (m_children == null)
        {
            m_children = new ActionCollection();
        }
        return m_children;
    }
}
