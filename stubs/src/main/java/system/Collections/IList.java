// Stand-in for the converted class library's System.Collections.IList.
package system.Collections;

public interface IList extends ICollection
{
    int Add(java.lang.Object value);
    void Insert(int index, java.lang.Object value);
    void Remove(java.lang.Object value);
    void RemoveAt(int index);
    int IndexOf(java.lang.Object value);
    boolean Contains(java.lang.Object value);
    void Clear();
    java.lang.Object get_Item(int index);
    void set_Item(int index, java.lang.Object value);
}
