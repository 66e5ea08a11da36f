// Stand-in for the converted class library's System.Collections.CollectionBase: base of typed collections.
package system.Collections;

public abstract class CollectionBase extends system.Object implements IList
{
    private final ArrayList list = new ArrayList();

    public CollectionBase() {}

    public CollectionBase(clr.compiler.ITypeable dummy) { super(dummy); }

    public ArrayList get_InnerList() { return list; }

    public IList get_List() { return this; }

    public int get_Count() { return list.get_Count(); }

    public void Clear() { list.Clear(); }

    public void RemoveAt(int index) { list.RemoveAt(index); }

    public IEnumerator GetEnumerator() { return list.GetEnumerator(); }

    public int Add(java.lang.Object value) { return list.Add(value); }

    public void Insert(int index, java.lang.Object value) { list.Insert(index, value); }

    public void Remove(java.lang.Object value) { list.Remove(value); }

    public int IndexOf(java.lang.Object value) { return list.IndexOf(value); }

    public boolean Contains(java.lang.Object value) { return list.Contains(value); }

    public java.lang.Object get_Item(int index) { return list.get_Item(index); }

    public void set_Item(int index, java.lang.Object value) { list.set_Item(index, value); }
}
