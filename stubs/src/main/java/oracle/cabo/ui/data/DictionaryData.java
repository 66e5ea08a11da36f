// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A data object whose values are selected by key from a table.
package oracle.cabo.ui.data;

import java.util.Hashtable;

import oracle.cabo.ui.RenderingContext;

public class DictionaryData implements DataObject
{
    private final Hashtable m_table = new Hashtable();

    public DictionaryData()
    {
    }

    public DictionaryData(Object key, Object value)
    {
        put(key, value);
    }

    public void put(Object key, Object value)
    {
        if (value == null)
            m_table.remove(key);
        else
            m_table.put(key, value);
    }

    public Object get(Object key)
    {
        return m_table.get(key);
    }

    public Object selectValue(RenderingContext context, Object select)
    {
        return select == null ? null : m_table.get(select);
    }
}
