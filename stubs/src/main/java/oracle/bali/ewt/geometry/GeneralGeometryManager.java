// Stand-in for the outside UI toolkit's oracle.bali.ewt.geometry.GeneralGeometryManager: the sizes of the items (columns
// or rows) of a grid or header, each the default size unless set.
// Written from its callers.
package oracle.bali.ewt.geometry;

import java.util.HashMap;
import java.util.Map;

public class GeneralGeometryManager
{
    private int m_defaultSize;
    private int m_minimumSize = 1;
    private final Map m_sizes = new HashMap();

    public GeneralGeometryManager(int defaultSize)
    {
        m_defaultSize = defaultSize;
    }

    public int getItemSize(int item)
    {
        Integer s = (Integer)m_sizes.get(new Integer(item));
        return Math.max(m_minimumSize, s == null ? m_defaultSize : s.intValue());
    }

    public void setItemSize(int item, int size)
    {
        m_sizes.put(new Integer(item), new Integer(size));
    }

    public int getDefaultItemSize()
    {
        return m_defaultSize;
    }

    public void setDefaultItemSize(int size)
    {
        m_defaultSize = size;
    }

    public void setDefaultMinimumItemSize(int size)
    {
        m_minimumSize = size;
    }

    /** The start of the item, with all items before it at their sizes. */
    public int getItemStart(int item)
    {
        int start = 0;
        for (int i = 0; i < item; i++)
            start += getItemSize(i);
        return start;
    }

    /** The item at the position, or -1 when the position is outside the first count items. */
    public int getItemAt(int position, int count)
    {
        int start = 0;
        for (int i = 0; i < count; i++)
        {
            start += getItemSize(i);
            if (position < start)
                return position < 0 ? -1 : i;
        }
        return -1;
    }
}
