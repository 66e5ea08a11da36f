package oracle.dss.util.persistence;

import java.util.Hashtable;

/**
 * Named objects that are in scope while a tree of objects is written to or read from XML.
 */
public class ObjectScope
{
    private final Hashtable m_objects = new Hashtable();

    public Object getObject(String name)
    {
        return name == null ? null : m_objects.get(name);
    }

    public void putObject(String name, Object value)
    {
        if (value == null)
            m_objects.remove(name);
        else
            m_objects.put(name, value);
    }

    /** Puts the named object in scope, as putObject does. */
    public void addObject(String name, Object value)
    {
        putObject(name, value);
    }
}
