// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Attribute values by key.
package oracle.cabo.ui.collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.ui.AttributeKey;

public class AttributeMap
{
    private final Map m_values = new LinkedHashMap();

    public Object getAttribute(AttributeKey key)
    {
        return m_values.get(key);
    }

    public void setAttribute(AttributeKey key, Object value)
    {
        if (value == null)
            m_values.remove(key);
        else
            m_values.put(key, value);
    }

    public int size()
    {
        return m_values.size();
    }
}
