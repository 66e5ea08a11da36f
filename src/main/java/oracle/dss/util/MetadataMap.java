package oracle.dss.util;

import java.util.Vector;

/**
 * A set of metadata types (such as "value", "label") that a view asks a data source for, or that
 * a data source supports.
 */
public class MetadataMap implements Cloneable
{
    protected Vector m_types = new Vector();

    public MetadataMap()
    {
    }

    public MetadataMap(String[] types)
    {
        if (types != null)
            for (int i = 0; i < types.length; i++)
                addType(types[i]);
    }

    /** A map of the types in <code>supported</code>. */
    public MetadataMap(MetadataMap supported)
    {
        if (supported != null)
            m_types.addAll(supported.m_types);
    }

    public void addType(String type)
    {
        if (type != null && !m_types.contains(type))
            m_types.addElement(type);
    }

    public void removeType(String type)
    {
        m_types.removeElement(type);
    }

    /** @return the index of the type in the map, or -1 (AbstractMap.MAP_TYPE_NOT_FOUND) when it is not there */
    public int containsType(String type)
    {
        return m_types.indexOf(type);
    }

    /** Whether the map holds the type. */
    public boolean contains(String type)
    {
        return containsType(type) != -1;
    }

    public String[] getTypes()
    {
        return (String[])m_types.toArray(new String[m_types.size()]);
    }

    public Object clone()
    {
        return new MetadataMap(this);
    }
}
