// Stand-in for the converted class library's System.Collections.Hashtable (insertion-ordered here).
package system.Collections;

import java.util.LinkedHashMap;
import java.util.Map;

public class Hashtable extends system.Object implements IDictionary, Cloneable
{
    protected final LinkedHashMap<java.lang.Object, java.lang.Object> map = new LinkedHashMap<java.lang.Object, java.lang.Object>();

    public Hashtable() {}

    public Hashtable(int capacity) {}

    public Hashtable(int capacity, float loadFactor) {}

    public java.lang.Object get_Item(java.lang.Object key) { return map.get(key); }

    public void set_Item(java.lang.Object key, java.lang.Object value) { map.put(key, value); }

    public void Add(java.lang.Object key, java.lang.Object value)
    {
        if (key == null) throw new IllegalArgumentException("key is null");
        if (map.containsKey(key)) throw new IllegalArgumentException("An item with the same key has already been added: " + key);
        map.put(key, value);
    }

    public void Remove(java.lang.Object key) { map.remove(key); }

    public boolean Contains(java.lang.Object key) { return map.containsKey(key); }

    public boolean ContainsKey(java.lang.Object key) { return map.containsKey(key); }

    public void Clear() { map.clear(); }

    public int get_Count() { return map.size(); }



    public IEnumerator GetEnumerator() { return GetEnumerator$LSystem_Collections_IDictionaryEnumerator$$$IDictionary$$(); }

    public IDictionaryEnumerator GetEnumerator$LSystem_Collections_IDictionaryEnumerator$$$IDictionary$$()
    {
        return new MapEnumerator(map);
    }

    public java.lang.Object Clone()
    {
        Hashtable copy = new Hashtable();
        copy.map.putAll(map);
        return copy;
    }


    /** Enumerates a map's entries as DictionaryEntry values (snapshot). */
    public static class MapEnumerator implements IDictionaryEnumerator
    {
        private final java.util.List<Map.Entry<java.lang.Object, java.lang.Object>> entries;
        private int index = -1;

        public MapEnumerator(Map<java.lang.Object, java.lang.Object> map)
        {
            entries = new java.util.ArrayList<Map.Entry<java.lang.Object, java.lang.Object>>(map.entrySet());
        }

        public boolean MoveNext() { return ++index < entries.size(); }

        public void Reset() { index = -1; }

        public java.lang.Object get_Current() { return get_Entry(); }

        public DictionaryEntry get_Entry()
        {
            Map.Entry<java.lang.Object, java.lang.Object> e = entries.get(index);
            return new DictionaryEntry(e.getKey(), e.getValue());
        }

        public java.lang.Object get_Key() { return entries.get(index).getKey(); }

        public java.lang.Object get_Value() { return entries.get(index).getValue(); }
    }
}
