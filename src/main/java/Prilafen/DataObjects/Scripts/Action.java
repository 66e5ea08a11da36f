package Prilafen.DataObjects.Scripts;

import system.DateTime;
import system.Guid;

/**
 * One step of a page: an event the user caused or a request the browser sent. An action belongs
 * to a page, runs in a frame, and may carry the actions that it triggered (its children).
 */
public class Action extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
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

    public system.Type _GetType() throws ClassNotFoundException
    {
        return getClass() == Action.class ? ActionAttrib._INSTANCE : null;
    }

    /**
     * Type information for Action: its serialized members and the derived types it includes.
     */
    public static class ActionAttrib extends clr.compiler.TypeInfo
    {
        public static final ActionAttrib _INSTANCE = new ActionAttrib();

        public void createTypeData()
        {
            addTypeData("Prilafen.DataObjects.Scripts.Action", "Framework", 1048577, "Action");
        }

        public void createPropertyData()
        {
            addPropertyData("Id", "System.Guid", 0, "get_Id", "set_Id", null, "propAttr_1");
            addPropertyData("Enabled", "System.Boolean", 0, "get_Enabled", "set_Enabled", null, "propAttr_2");
            addPropertyData("Automatic", "System.Boolean", 0, "get_Automatic", "set_Automatic", null, "propAttr_3");
            addPropertyData("Delay", "System.Double", 0, "get_Delay", "set_Delay", null, "propAttr_4");
            addPropertyData("DelayModifier", "System.Double", 0, "get_DelayModifier", "set_DelayModifier", null, "propAttr_5");
            addPropertyData("Page", "Prilafen.DataObjects.Scripts.Page", 0, "get_Page", "set_Page", null, "propAttr_6");
            addPropertyData("Frame", "Prilafen.DataObjects.Scripts.Frame", 0, "get_Frame", "set_Frame", null, "propAttr_7");
            addPropertyData("Index", "System.Int32", 0, "get_Index", null, null, "propAttr_8");
            addPropertyData("TimeStamp", "System.DateTime", 0, "get_TimeStamp", "set_TimeStamp", null, "propAttr_9");
            addPropertyData("Children", "Prilafen.DataObjects.Scripts.ActionCollection", 0, "get_Children", null, null, null);
        }

        /** The derived types the serializer must know. */
        public Object[] Action(system.Type attribType, boolean getcustom) throws ClassNotFoundException
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Event"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.Request"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.TimerAction"))),
                new system.Xml.Serialization.XmlIncludeAttribute(system.Type.GetTypeFromHandle(Class.forName("Prilafen.DataObjects.Scripts.VsaAction")))
            });
        }

        public Object[] propAttr_1(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("id")});
        }

        public Object[] propAttr_2(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("enabled")});
        }

        public Object[] propAttr_3(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("automatic")});
        }

        public Object[] propAttr_4(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("delay")});
        }

        public Object[] propAttr_5(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlAttributeAttribute("delayModifier")});
        }

        public Object[] propAttr_6(system.Type attribType, boolean getcustom)
        {
            return Script.ScriptAttrib.Select(attribType, new Object[] {new system.Xml.Serialization.XmlIgnoreAttribute()});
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

    }
}
