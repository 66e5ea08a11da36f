package oracle.dss.table;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.model.OneDModel;

/**
 * The items of a table header; items can be added (such as the row that says more rows are
 * being fetched) and removed.
 */
public class HeaderData implements OneDModel
{
    private final List m_items = new ArrayList();

    public int getItemCount()
    {
        return m_items.size();
    }

    public Object getData(int index)
    {
        return m_items.get(index);
    }

    public void setData(int index, Object data)
    {
        m_items.set(index, data);
    }

    /** Adds count empty items before the item at index. */
    public void addItems(int index, int count)
    {
        for (int i = 0; i < count; i++)
            m_items.add(index, null);
    }

    /** Removes count items from the item at index. */
    public void removeItems(int index, int count)
    {
        for (int i = 0; i < count && index < m_items.size(); i++)
            m_items.remove(index);
    }
}
