// Stand-in for the converted class library's System.Collections.ArrayList, on java.util.ArrayList.
package system.Collections;

import java.util.Collections;
import java.util.Comparator;

public class ArrayList extends system.Object implements IList, Cloneable
{
    protected final java.util.ArrayList<java.lang.Object> items = new java.util.ArrayList<java.lang.Object>();

    public ArrayList() {}

    public ArrayList(int capacity) { items.ensureCapacity(capacity); }

    public ArrayList(ICollection c) { AddRange(c); }

    public int Add(java.lang.Object value) { items.add(value); return items.size() - 1; }

    public void AddRange(ICollection c)
    {
        IEnumerator e = c.GetEnumerator();
        while (e.MoveNext()) items.add(e.get_Current());
    }

    public void Insert(int index, java.lang.Object value) { items.add(index, value); }

    public void Remove(java.lang.Object value)
    {
        int i = IndexOf(value);
        if (i >= 0) items.remove(i);
    }

    public void RemoveAt(int index) { items.remove(index); }

    public int IndexOf(java.lang.Object value) { return items.indexOf(value); }

    public boolean Contains(java.lang.Object value) { return items.contains(value); }

    public void Clear() { items.clear(); }

    public int get_Count() { return items.size(); }

    public java.lang.Object get_Item(int index) { return items.get(index); }

    public void set_Item(int index, java.lang.Object value) { items.set(index, value); }

    public IEnumerator GetEnumerator() { return new ListEnumerator(new java.util.ArrayList<java.lang.Object>(items)); }

    /** Sorts by the items' natural order (IComparable). */
    @SuppressWarnings("unchecked")
    public void Sort()
    {
        Collections.sort(items, new Comparator<java.lang.Object>()
        {
            public int compare(java.lang.Object a, java.lang.Object b)
            {
                if (a == b) return 0;
                if (a == null) return -1;
                if (b == null) return 1;
                return ((Comparable<java.lang.Object>) a).compareTo(b);
            }
        });
    }

    public java.lang.Object Clone()
    {
        ArrayList copy = new ArrayList();
        copy.items.addAll(items);
        return copy;
    }
}
