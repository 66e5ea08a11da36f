// Stand-in helper of the converted class library: an IEnumerator over a java.util.List snapshot.
package system.Collections;

import java.util.List;

public class ListEnumerator implements IEnumerator
{
    private final List<?> items;
    private int index = -1;

    public ListEnumerator(List<?> items) { this.items = items; }

    public boolean MoveNext() { return ++index < items.size(); }

    public java.lang.Object get_Current()
    {
        if (index < 0 || index >= items.size()) throw new IllegalStateException("Enumeration not positioned on an item");
        return items.get(index);
    }

    public void Reset() { index = -1; }
}
