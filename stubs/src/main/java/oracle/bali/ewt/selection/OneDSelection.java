// Stand-in for the outside UI toolkit's oracle.bali.ewt.selection.OneDSelection: a selection of items of a list or header.
// Written from its callers.
package oracle.bali.ewt.selection;

import java.util.BitSet;

public class OneDSelection
{
    private final BitSet m_items = new BitSet();

    public OneDSelection()
    {
    }

    /** A selection of the one item. */
    public OneDSelection(int item)
    {
        m_items.set(item);
    }

    public boolean contains(int item)
    {
        return item >= 0 && m_items.get(item);
    }

    public void add(int item)
    {
        m_items.set(item);
    }

    public void remove(int item)
    {
        m_items.clear(item);
    }

    public boolean isEmpty()
    {
        return m_items.isEmpty();
    }
}
