package oracle.oats.utilities.xmlStream.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Numbers the objects of one conversion by identity, so that an object met again is written (and
 * read back) as a reference to the first one. The numbers are handed out in order and never
 * collide.
 */
public class ObjectIdDictionary
{
    private final Map<Object, Integer> m_ids     = new IdentityHashMap<Object, Integer>();

    private final Map<Integer, Object> m_objects = new HashMap<Integer, Object>();

    private int                        m_next    = 1;

    public boolean containsId(Object item)
    {
        return m_ids.containsKey(item);
    }

    public void associate(Object item)
    {
        associateWithHashcode(item, m_next++);
    }

    public void associateWithHashcode(Object item, Integer hashcode)
    {
        m_ids.put(item, hashcode);
        m_objects.put(hashcode, item);
    }

    public Integer lookupHashCode(Object item)
    {
        return m_ids.get(item);
    }

    public Object lookupObject(Integer hashcode)
    {
        if (!m_objects.containsKey(hashcode))
        {
            throw new IllegalArgumentException("No object with id " + hashcode);
        }
        return m_objects.get(hashcode);
    }
}
