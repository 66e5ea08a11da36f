// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A DataObjectList held in a list.
package oracle.cabo.ui.data;

import java.util.ArrayList;
import java.util.List;

public class ListDataObjectList implements DataObjectList
{
    private final List m_items = new ArrayList();

    public void addItem(DataObject item)
    {
        m_items.add(item);
    }

    public int getLength()
    {
        return m_items.size();
    }

    public DataObject getItem(int index)
    {
        return (DataObject)m_items.get(index);
    }
}
