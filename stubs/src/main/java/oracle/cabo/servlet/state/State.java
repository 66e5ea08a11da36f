// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// State kept between requests: values by key.
package oracle.cabo.servlet.state;

import java.util.HashMap;
import java.util.Map;

public class State
{
    private final Map m_values = new HashMap();

    public Object getValue(Object key)
    {
        return m_values.get(key);
    }

    public void putValue(Object key, Object value)
    {
        m_values.put(key, value);
    }
}
