package Prilafen.DataObjects.Bundler;

import Prilafen.DataObjects.Scripts.Action;

import system.Collections.ArrayList;

/**
 * Recorded actions grouped into one bundle (for example all the actions on one form).
 */
public class EventBundle extends system.Object
{
    private String m_name;
    private String m_bundleType;
    private ArrayList m_contents = new ArrayList();

    public EventBundle()
    {
    }

    public EventBundle(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    /** What kind of bundle it is ("Form Bundle", ...). */
    public String get_BundleType() { return m_bundleType; }
    public void set_BundleType(String value) { m_bundleType = value; }

    /** The actions of the bundle, in order. */
    public ArrayList get_Contents() { return m_contents; }

    /** Whether the bundle holds action; with deep, also as a child of an action it holds. */
    public boolean Contains(Action action, boolean deep)
    {
        if (m_contents.Contains(action))
        {
            return true;
        }
        if (deep)
        {
            for (int i = 0; i < m_contents.get_Count(); i++)
            {
                Object o = m_contents.get_Item(i);
                if (o instanceof Action && ((Action) o).get_Children().Contains(action))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
