// Stand-in for the converted class library's System.Collections.Specialized.StringCollection.
package system.Collections.Specialized;

import system.Collections.IEnumerator;
import system.Collections.ListEnumerator;

public class StringCollection extends system.Object implements system.Collections.IList
{
    private final java.util.ArrayList<java.lang.Object> items = new java.util.ArrayList<java.lang.Object>();

    public StringCollection() {}

    public int Add(String value) { items.add(value); return items.size() - 1; }

    public int Add(java.lang.Object value) { return Add((String) value); }

    public void Insert(int index, java.lang.Object value) { items.add(index, value); }

    public void Remove(java.lang.Object value) { items.remove(value); }

    public void RemoveAt(int index) { items.remove(index); }

    public int IndexOf(java.lang.Object value) { return items.indexOf(value); }

    public boolean Contains(java.lang.Object value) { return items.contains(value); }

    public void Clear() { items.clear(); }

    public int get_Count() { return items.size(); }

    public java.lang.Object get_Item(int index) { return items.get(index); }

    public String get_Item$LSystem_String$$$StringCollection$I$(int index) { return (String) items.get(index); }

    public void set_Item(int index, java.lang.Object value) { items.set(index, value); }

    public IEnumerator GetEnumerator() { return new ListEnumerator(new java.util.ArrayList<java.lang.Object>(items)); }

    public StringEnumerator GetEnumerator$LSystem_Collections_Specialized_StringEnumerator$$$StringCollection$$()
    {
        return new StringEnumerator(GetEnumerator());
    }
}
