// Stand-in for the converted class library's System.Collections.DictionaryEntry.
package system.Collections;

public class DictionaryEntry extends system.ValueType
{
    private java.lang.Object key;
    private java.lang.Object value;

    public DictionaryEntry() {}

    public DictionaryEntry(java.lang.Object key, java.lang.Object value) { this.key = key; this.value = value; }

    public java.lang.Object get_Key() { return key; }
    public void set_Key(java.lang.Object k) { key = k; }
    public java.lang.Object get_Value() { return value; }
    public void set_Value(java.lang.Object v) { value = v; }
}
