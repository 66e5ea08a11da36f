// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A key naming an attribute of a UI node; one instance per name.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

public class AttributeKey
{
    private static final Map s_keys = new HashMap();
    private final String m_name;

    private AttributeKey(String name)
    {
        m_name = name;
    }

    public static synchronized AttributeKey getAttributeKey(String name)
    {
        AttributeKey key = (AttributeKey)s_keys.get(name);
        if (key == null)
        {
            key = new AttributeKey(name);
            s_keys.put(name, key);
        }
        return key;
    }

    public String getAttributeName()
    {
        return m_name;
    }

    public String toString()
    {
        return m_name;
    }
}
