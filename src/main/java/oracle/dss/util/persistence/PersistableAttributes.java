package oracle.dss.util.persistence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The descriptive attributes of a stored object (type, title and others by name).
 */
public class PersistableAttributes implements Cloneable
{
    public static final String OBJECT_TYPE = "objectType";
    public static final String TITLE = "title";
    public static final String OBJECT_TYPE_VERSION = "objectTypeVersion";

    private Hashtable m_attrs = new Hashtable();

    public Object getAttribute(String name)
    {
        return m_attrs.get(name);
    }

    public void setAttribute(String name, Object value)
    {
        if (value == null)
            m_attrs.remove(name);
        else
            m_attrs.put(name, value);
    }

    public Enumeration getAttributeNames()
    {
        return m_attrs.keys();
    }

    public String getObjectType()
    {
        return (String)getAttribute(OBJECT_TYPE);
    }

    public void setObjectType(String type)
    {
        setAttribute(OBJECT_TYPE, type);
    }

    /** The first subtype of the component, such as a graph's type name. */
    public void setCompSubType1(String subType)
    {
        setAttribute("compSubType1", subType);
    }

    public String getCompSubType1()
    {
        return (String)getAttribute("compSubType1");
    }

    public String getTitle()
    {
        return (String)getAttribute(TITLE);
    }

    public void setTitle(String title)
    {
        setAttribute(TITLE, title);
    }

    /** The version of the saved object's format. */
    public int getObjectTypeVersion()
    {
        Object version = getAttribute(OBJECT_TYPE_VERSION);
        return version instanceof Integer ? ((Integer)version).intValue() : 0;
    }

    public void setObjectTypeVersion(int version)
    {
        setAttribute(OBJECT_TYPE_VERSION, new Integer(version));
    }

    /** Copies every attribute of the given set into this one. */
    public void merge(PersistableAttributes attrs)
    {
        if (attrs != null)
            m_attrs.putAll(attrs.m_attrs);
    }

    public Object clone()
    {
        PersistableAttributes copy = new PersistableAttributes();
        copy.m_attrs.putAll(m_attrs);
        return copy;
    }
}
