// Stand-in for the converted class library's System.Collections.IDictionary.
package system.Collections;

public interface IDictionary extends ICollection
{
    java.lang.Object get_Item(java.lang.Object key);
    void set_Item(java.lang.Object key, java.lang.Object value);
    void Add(java.lang.Object key, java.lang.Object value);
    void Remove(java.lang.Object key);
    boolean Contains(java.lang.Object key);
    void Clear();
    IDictionaryEnumerator GetEnumerator$LSystem_Collections_IDictionaryEnumerator$$$IDictionary$$();
}
