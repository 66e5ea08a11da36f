// Stand-in for the outside UI toolkit's oracle.bali.share.collection.ImmutableArray: a read-only array.
// Written from its callers.
package oracle.bali.share.collection;

public class ImmutableArray
{
    private final Object[] m_items;

    public ImmutableArray(Object[] items)
    {
        m_items = items == null ? new Object[0] : (Object[])items.clone();
    }

    public int size()
    {
        return m_items.length;
    }

    public Object get(int index)
    {
        return m_items[index];
    }
}
